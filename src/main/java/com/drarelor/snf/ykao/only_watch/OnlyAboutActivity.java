/*
 * Shows an about page whose rows each open a destination: back closes the page, two rows start
 * in-app activities, and two rows open the user agreement and privacy pages through
 * BFYMethod.openUrl. ButterKnife wires the views and the click handler from the @BindView and
 * @OnClick annotations, and initView pads the top image for the status bar.
 */
package com.drarelor.snf.ykao.only_watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.AboutNoticeActivity;
import com.drarelor.snf.ykao.activity.ContactUsActivity;
import com.drarelor.snf.ykao.base.BaseActivity;

public class OnlyAboutActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_only_about;
    }

    /**
     * isFastClick from the base class drops rapid repeat taps before any navigation. The switch,
     * not the id names, decides each target, e.g. rl_setting_score opens ContactUsActivity.
     */
    @OnClick({R.id.iv_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_notice, R.id.rl_test_google})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_setting_score:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
        }
    }
}
