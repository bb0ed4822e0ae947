/*
 * Animates a view's layout height between zero and its unconstrained measured height, which is
 * taken once at construction. setExpanded calls expand or collapse; each starts a 300 ms
 * ValueAnimator, from 0 to 1 or from 1 to 0, whose updates scale the height through applyFraction.
 * The direction flags and the running-animator check make a repeated call in the same direction,
 * or any call during an animation, do nothing.
 */
package com.veldalio.basecomponent.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewHeightAnimator {

	private View targetView;

	/**
	 * Both flags start false, so the first call runs in either direction; each direction clears
	 * the other's flag.
	 */
	private boolean collapsed;

	private boolean expanded;

	/**
	 * Duration in milliseconds.
	 */
	private int duration = 300;

	private ValueAnimator animator;

	private int targetHeight;

	private boolean expanding;

	public ViewHeightAnimator(View targetView) {
		this.targetView = targetView;
		if (targetView != null) {
			// Measuring without limits gives the height the view wants at construction; later
			// content changes are not picked up, and a null view leaves the height at 0.
			targetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			targetHeight = targetView.getMeasuredHeight();
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		if (expanded) {
			expand();
		} else {
			collapse();
		}
	}

	private void expand() {
		// A call made while any animation is running is dropped, not queued.
		if (!expanding && (animator == null || !animator.isRunning())) {
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(duration);
			animator.start();
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float percent = (float) animation.getAnimatedValue();
					applyFraction(percent);
				}
			});
			// The flags change when the animation starts, not when it ends.
			collapsed = false;
			expanding = true;
		}
	}

	private void collapse() {
		// The collapsed flag blocks only a repeated collapse.
		if (!collapsed && (animator == null || !animator.isRunning())) {
			animator = ValueAnimator.ofFloat(1f, 0f);
			animator.setDuration(duration);
			animator.start();
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float percent = (float) animation.getAnimatedValue();
					applyFraction(percent);
				}
			});
			collapsed = true;
			expanding = false;
		}
	}

	private void applyFraction(float percent) {
		ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
		// The cast truncates, so targetHeight 200 at 0.333 gives 66. A value of 1 gives exactly
		// 200, so an expanded view keeps a fixed pixel height instead of wrapping its content.
		layoutParams.height = (int) (targetHeight * percent);
		targetView.setLayoutParams(layoutParams);
	}

}
