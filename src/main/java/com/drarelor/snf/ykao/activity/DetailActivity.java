package com.drarelor.snf.ykao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.adapter.DetailAdapter;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.bean.Sort;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of one category of the feature navigation dialog. Extras: "itemSort" (the
 * entries as a JSON list of Sort.ItemSort) and "title". A tap returns result 101 with the entry's
 * "url" and finishes; the back control finishes without a result.
 */
public class DetailActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        List<Sort.ItemSort> items = new Gson().fromJson(getIntent().getStringExtra("itemSort"),
                new TypeToken<List<Sort.ItemSort>>() {
                }.getType());
        // A category without entries arrives as "null" or no extra at all; show an empty list.
        if (items == null) {
            items = new ArrayList<>();
        }
        TextView tvTitle = findViewById(R.id.tv_detail_title);
        tvTitle.setText(title);
        findViewById(R.id.tv_detail_back).setOnClickListener(v -> finish());

        RecyclerView rcDetail = findViewById(R.id.rc_detail);
        rcDetail.setLayoutManager(new LinearLayoutManager(this));
        rcDetail.setAdapter(new DetailAdapter(this, items, title, new RecyclerViewClickListener() {
            @Override
            public void onRecyclerViewClickListener(int pos) {
            }

            @Override
            public void onCloseClick(String url) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(101, intent);
                finish();
            }
        }));
    }
}
