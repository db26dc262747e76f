/*
 * Wires OnlyAboutActivity's views in the ButterKnife style. The constructor looks up the status
 * image and five clickable views in the given root. It gives each clickable view a debouncing
 * listener that forwards to onViewClicked and keeps those views in fields. unbind later uses the
 * same fields to drop the listeners and clear the references, and may run only once per binding.
 */
package com.drarelor.snf.ykao.only_watch;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelor.snf.ykao.R;

public class OnlyAboutActivity_ViewBinding implements Unbinder {
    private OnlyAboutActivity target;

    /**
     * Kept only so unbind can remove the listener from each view.
     */
    private View ivBack;
    private View rlSettingScore;
    private View rlSettingInvited;
    private View rlTestGoogle;
    private View rlAboutNotice;

    /**
     * With no explicit root, the activity's decor view is searched, so the content layout must
     * already be set.
     */
    public OnlyAboutActivity_ViewBinding(OnlyAboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw when an id is missing and name the field or method in the
        // message, so a layout lacking any of these ids fails at bind time rather than on click.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBack = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main looper has
        // handled the first. This adds to the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
        rlSettingScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
        rlSettingInvited = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
        rlTestGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
        rlAboutNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OnlyAboutActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;

        // Listeners are removed before the fields are nulled, so the views stop holding anonymous
        // listeners that reference the activity.
        ivBack.setOnClickListener(null);
        ivBack = null;
        rlSettingScore.setOnClickListener(null);
        rlSettingScore = null;
        rlSettingInvited.setOnClickListener(null);
        rlSettingInvited = null;
        rlTestGoogle.setOnClickListener(null);
        rlTestGoogle = null;
        rlAboutNotice.setOnClickListener(null);
        rlAboutNotice = null;
    }
}
