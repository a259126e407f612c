/*
 * Stand-in for the auto image slider library (com.smarteist:autoimageslider), which no registry
 * here serves. Only the members that the app calls.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Shows one page of its adapter at a time and, once startAutoCycle is called, moves to the next
 * page every setScrollTimeInSec seconds, back to the first after the last. Pages change without
 * the transform and indicator animations, which this stand-in does not draw.
 */
public class SliderView extends FrameLayout {
    SliderViewAdapter<?> adapter;
    int position;
    int scrollTimeInSec = 2;

    private final Runnable next = () -> {
        showPage(position + 1);
        cycle();
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.sliderView = this;
        showPage(0);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        cycle();
    }

    private void cycle() {
        removeCallbacks(next);
        postDelayed(next, scrollTimeInSec * 1000L);
    }

    void showPage(int page) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        position = count == 0 ? 0 : page % count;
        if (count > 0) addView(adapter.pageView(this, position));
    }
}
