/*
 * Scroll container that can cap its own height. When a positive maximum is set, measuring hands
 * the parent NestedScrollView an AT_MOST spec of that size instead of the incoming height spec;
 * otherwise it measures as usual.
 */
package com.veldalio.shicangapp.view.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaxHeightNestedScrollView extends NestedScrollView {
    /**
     * Maximum height in pixels; -1 means no cap, and so does any value of zero or less.
     */
    private int mMaxHeight = -1;

    public MaxHeightNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap replaces the incoming spec entirely, so it also overrides an EXACTLY spec: a cap
        // of 300 with a parent offering exactly 500 measures at most 300.
        super.onMeasure(widthMeasureSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

    /**
     * Takes raw pixels, unlike setMaxHeightDensity.
     */
    public void setMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
    }

    public void setMaxHeightDensity(int dp) {
        // Converts dp to pixels with the screen density and truncates, e.g. 10 dp at density 2.75
        // gives 27.5, stored as 27.
        this.mMaxHeight = (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
}
