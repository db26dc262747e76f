/*
 * Stand-in for AnyLayer's AnimHelper (per.goweii.anylayer). Real replacement: real ObjectAnimators.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animators for a layer's content. The bottom ones move the view by the screen height, since
 * the content is not laid out yet when the layer is shown.
 */
public final class AnimHelper {

    private AnimHelper() {
    }

    /** Slides the view up from below the screen into place. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", screenHeight(target), 0f);
    }

    /** Slides the view down out of the screen. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", 0f, screenHeight(target));
    }

    /** Fades the view in. */
    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    }

    /** Fades the view out. */
    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
    }

    private static float screenHeight(View target) {
        return target.getResources().getDisplayMetrics().heightPixels;
    }
}
