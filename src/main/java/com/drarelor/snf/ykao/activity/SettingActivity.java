/*
 * Shows the settings screen: initView puts the app version and the current cache size into text
 * views, and a bottom dialog lets the user clear the cache. A successful clear sets
 * isNeedBackResult. The system back key, the back icon and the feedback row all check that flag,
 * so the activity finishes with result code 102 after a clear and with no result otherwise. Clicks
 * reach onViewClicked through the generated binder, which also fills the three bound view fields.
 */
package com.drarelor.snf.ykao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.util.CleanMessageUtil;
import com.drarelor.snf.ykao.util.CommonUtil;

/***
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_setting_moreapp)
    RelativeLayout rl_setting_moreapp;
    @BindView(R.id.tv_setting_version)
    TextView tv_setting_version;
    /**
     * Holds the size string that CleanMessageUtil reports; it is measured again after each
     * successful clear so the label shows the new size.
     */
    @BindView(R.id.tv_clean_cash)
    TextView tv_clean_cash;
    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Starts false and is set to true only inside the confirm handler, after clearing and
     * measuring both succeed; initView resets it so a fresh screen carries no pending result.
     */
    private boolean isNeedBackResult = false;
    /***
     * 初始化界面
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        isNeedBackResult = false;
        tv_setting_version.setText(CommonUtil.getVersionName(this));
        // Measuring the cache can throw; the error is only logged, the label keeps its layout text
        // and setup goes on.
        try {
            tv_clean_cash.setText(CleanMessageUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String mUrl = "";

    private void initTitle() {
        // Colours the status bar with the screen's background colour and switches to dark status
        // icons so they stay readable on it.
        mImmersionBar.statusBarColor(R.color.setting_bg)
                .statusBarDarkFont(true, 0.0f)
                .init();
    }

    /**
     * 显示删除弹窗
     */
    private void showDeleteDialog() {
        // A new dialog and view are built on every tap of the cache row; nothing keeps them, so
        // each tap opens its own dialog.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.layout_dialog_cache, null);
        Button btn_cache_confirm = inflate.findViewById(R.id.btn_cache_confirm);
        btn_cache_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before clearing. The toast and the result flag follow
                // only when clearing and re-measuring succeed.
                dialog.dismiss();
                try {
                    CleanMessageUtil.clearAllCache(SettingActivity.this);
                    tv_clean_cash.setText(CleanMessageUtil.getTotalCacheSize(SettingActivity.this));
                    Toast.makeText(SettingActivity.this, "Clean Success",Toast.LENGTH_SHORT).show();
                    isNeedBackResult = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setContentView(inflate);

        // The params are read after setContentView, because a view inflated with a null parent has
        // none until the dialog attaches it; for a 1080x2340 screen the sheet becomes 1080 px wide
        // and 585 px tall.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 4;
        inflate.setLayoutParams(layoutParams);

        // Bottom gravity plus the popup animation style make the dialog slide in as a sheet along
        // the bottom edge.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Same result rule as the back and feedback clicks: code 102 only after a successful
        // clear.
        if (isNeedBackResult) {
            setResult(102);
            finish();
        }else {
            finish();
        }
    }

    /***
     * 浏览器打开
     */
    private void openBrowser(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("file://")) {
            Toast.makeText(SettingActivity.this, url + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }


    /**
     * One handler for six ids; the score, more-app and invited rows are bound but their cases only
     * break.
     */
    @OnClick({R.id.rl_setting_cache, R.id.rl_setting_feedback, R.id.rl_setting_score, R.id.iv_setting_back, R.id.rl_setting_moreapp, R.id.rl_setting_invited})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_cache:
                showDeleteDialog();
                break;
            // The back icon and the feedback row fall through to the same finish logic.
            case R.id.iv_setting_back:
            case R.id.rl_setting_feedback:
                if (isNeedBackResult) {
                    setResult(102);
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.rl_setting_score:
                break;
            case R.id.rl_setting_moreapp:
                break;
            case R.id.rl_setting_invited:
                break;
        }
    }
}
