/*
 * Stand-in for AnyLayer's LayerManager (per.goweii.anylayer). Real replacement: here it only
 * holds the callback interfaces that AnyLayer takes; AnyLayer itself does the work.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/** Callback interfaces of AnyLayer. */
public final class LayerManager {

    private LayerManager() {
    }

    /** Makes the animators of the layer's content view. */
    public interface IAnim {
        /** Run on the content when the layer is shown. */
        Animator inAnim(View target);

        /** Kept for the callers; the layer is removed at once on dismiss, without it. */
        Animator outAnim(View target);
    }

    /** Told of a click on a view of the layer. */
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    /** Fills the layer's views once they exist, before it appears. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }
}
