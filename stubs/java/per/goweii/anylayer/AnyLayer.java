/*
 * Stand-in for AnyLayer's dialog layer (per.goweii.anylayer). Real replacement: a view layer
 * added over the activity's content.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dialog made of views: a full-size FrameLayout with the background colour, added over the
 * activity's content (android.R.id.content), with the content layout inflated in it at the
 * gravity. A tap on the background outside the content dismisses it when cancelableOnTouchOutside
 * is on. show() inflates, wires the clicks, runs the data binder, then the in-animation; dismiss()
 * removes the layer at once. The back key is left to the activity.
 */
public class AnyLayer {

    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnTouchOutside;
    private int backgroundColor;
    private int gravity = Gravity.CENTER;
    private long animDuration = -1;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    /** Click listeners by view id; dismissing ones are in dismissIds. */
    private final SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();
    private final SparseArray<Boolean> dismissIds = new SparseArray<>();

    private FrameLayout layerView;
    private View contentView;
    private Animator runningAnim;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /** A layer over the content of the activity that the context is (or wraps). */
    public static AnyLayer with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("AnyLayer needs an Activity context");
        }
        return new AnyLayer((Activity) c);
    }

    /** The layout inflated as the layer's content. */
    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Whether a tap on the background outside the content dismisses the layer. */
    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** Accepted for the callers; the layer does not take the back key, the activity does. */
    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        return this;
    }

    /** The colour of the full-size background behind the content. */
    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Where the content sits in the layer (Gravity constants). */
    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The duration given to the content's in-animation. */
    public AnyLayer defaultContentAnimDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    /** The animators of the content. */
    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    /** Calls the listener when the view with this id is clicked. */
    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        dismissIds.remove(viewId);
        return this;
    }

    /** Dismisses the layer when the view with this id is clicked. */
    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    /** Dismisses the layer, then calls the listener, when the view with this id is clicked. */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        dismissIds.put(viewId, Boolean.TRUE);
        return this;
    }

    /** Runs on show, once the views exist. */
    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    /** Adds the layer over the activity's content; does nothing while it is shown. */
    public void show() {
        if (layerView != null) {
            return;
        }
        ViewGroup parent = activity.findViewById(android.R.id.content);
        layerView = new FrameLayout(activity);
        layerView.setBackgroundColor(backgroundColor);
        layerView.setClickable(true);
        layerView.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        contentView = LayoutInflater.from(activity).inflate(layoutId, layerView, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = gravity;
        // Taps on the content must not reach the background behind it.
        contentView.setClickable(true);
        layerView.addView(contentView, params);
        parent.addView(layerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        for (int i = 0; i < clicks.size(); i++) {
            final int id = clicks.keyAt(i);
            final LayerManager.OnLayerClickListener listener = clicks.valueAt(i);
            final boolean dismissing = dismissIds.get(id) != null;
            View view = layerView.findViewById(id);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (dismissing) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(this, v);
                }
            });
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        if (contentAnim != null) {
            runningAnim = contentAnim.inAnim(contentView);
            if (runningAnim != null) {
                if (animDuration >= 0) {
                    runningAnim.setDuration(animDuration);
                }
                runningAnim.start();
            }
        }
    }

    /** Removes the layer at once; does nothing when it is not shown. */
    public void dismiss() {
        if (layerView == null) {
            return;
        }
        if (runningAnim != null) {
            runningAnim.cancel();
            runningAnim = null;
        }
        ViewGroup parent = (ViewGroup) layerView.getParent();
        if (parent != null) {
            parent.removeView(layerView);
        }
        layerView = null;
        contentView = null;
    }

    /** True between show() and dismiss(). */
    public boolean isShow() {
        return layerView != null;
    }

    /** The view of the layer with this id; null when the layer is not shown or has none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return layerView == null ? null : (V) layerView.findViewById(id);
    }
}
