package com.drarelor.snf.ykao.activity;

import android.os.Bundle;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;

/**
 * The disclaimer (strings notice_title / notice_content, the text NotifyUtil shows) with a back
 * control.
 */
public class AboutNoticeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_notice_back).setOnClickListener(v -> finish());
    }
}
