package com.drarelor.snf.ykao.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;

/**
 * A long image in a scroll view. Extras: "width" and "height" (the image's size in px) and "src"
 * (its resource id); it is shown at screen width with that height/width ratio.
 */
public class EveryDayLongActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        ImageView ivLong = findViewById(R.id.iv_every_day_long);
        ViewGroup.LayoutParams layoutParams = ivLong.getLayoutParams();
        layoutParams.width = screenWidth;
        // E.g. a 1122x2436 image on a 1080 px wide screen is drawn 1080x2344.
        layoutParams.height = (int) ((long) screenWidth * height / width);
        ivLong.setLayoutParams(layoutParams);
        ivLong.setImageResource(getIntent().getIntExtra("src", 0));
        findViewById(R.id.tv_every_day_long_back).setOnClickListener(v -> finish());
    }
}
