/*
 * Stand-in for the auto image slider library (com.smarteist:autoimageslider), which no registry
 * here serves. Only the members that the app calls.
 */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
