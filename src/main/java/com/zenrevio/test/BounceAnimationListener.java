/*
 * Handles the end of a BounceListView's bounce-back animation. When the animation starts, it marks
 * the list busy so that touches are ignored. When it ends, it clears the animation, lays the list
 * out again at the saved rectangle, empties that rectangle so the next drag saves fresh bounds,
 * and marks the list idle.
 */
package com.zenrevio.test;

import android.view.animation.Animation;

class BounceAnimationListener implements Animation.AnimationListener {
    final BounceListView bounceView;

    BounceAnimationListener(BounceListView view) {
        bounceView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    	bounceView.clearAnimation();
    	bounceView.layout(bounceView.originalRect.left, bounceView.originalRect.top, bounceView.originalRect.right,
                bounceView.originalRect.bottom);
        bounceView.originalRect.setEmpty();
        bounceView.idle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        bounceView.idle = false;
    }
}
