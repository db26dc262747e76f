package com.drarelor.snf.ykao.activity;

import android.os.Bundle;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;

/**
 * Contact page of the about screen: a plain text and a back control.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_contact_back).setOnClickListener(v -> finish());
    }
}
