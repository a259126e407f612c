/*
 * Builds the server endpoint addresses once, at class load, by appending script names to base. The
 * fields are static and can be reassigned.
 */
package com.dalralin.latestversion.api;

public class Const {

    public static String base = "https://api.example/fix_jodi/api/";
    public static String result = base+"result.php";
    public static String slider = base+"slider.php";
    public static String lucky = base+"lucky.php";
    public static String single = base+"single.php";
    /**
     * These two share one script and differ only in type. Both already carry a query string, so
     * further parameters start with an ampersand.
     */
    public static String month_filter = base+"month_chart.php?type=filter";
    public static String month_chart = base+"month_chart.php?type=chart";
    public static String dev_link = "https://developer.example";
    public static String splashData = base+"xxx.php";
}
