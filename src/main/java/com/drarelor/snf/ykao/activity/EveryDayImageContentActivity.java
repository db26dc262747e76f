package com.drarelor.snf.ykao.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;

/**
 * One content card of the browse-only screen. Extras: "src" (image resource id), "title" and
 * "text"; the image, title and text scroll together.
 */
public class EveryDayImageContentActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView ivImage = findViewById(R.id.iv_every_day_image);
        TextView tvTitle = findViewById(R.id.tv_every_day_title);
        TextView tvText = findViewById(R.id.tv_every_day_text);
        ivImage.setImageResource(getIntent().getIntExtra("src", 0));
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.tv_every_day_back).setOnClickListener(v -> finish());
    }
}
