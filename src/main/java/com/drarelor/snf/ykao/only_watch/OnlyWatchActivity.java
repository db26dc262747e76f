package com.drarelor.snf.ykao.only_watch;

import android.os.Bundle;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;

/**
 * Browse-only mode: hosts OnlyWatchFragment, which carries the whole screen and its back control.
 */
public class OnlyWatchActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_only_watch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_only_watch, new OnlyWatchFragment())
                    .commit();
        }
    }
}
