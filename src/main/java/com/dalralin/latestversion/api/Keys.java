/*
 * Holds one static, reassignable string field, which is null until some code assigns it.
 */
package com.dalralin.latestversion.api;

public class Keys {

    public static String privacy;
}
