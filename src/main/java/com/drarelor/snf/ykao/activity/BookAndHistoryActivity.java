/*
 * Both lists are read from LitePal in initView, sorted by time descending and given to their
 * adapters with one shared click listener. historyRows turns the sorted history into header and
 * entry rows, and showTab switches which list is visible. The view fields are assigned at the top
 * of initView and showTab relies on them, so the first showTab call comes after that.
 */
package com.drarelor.snf.ykao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.adapter.BookmackAdapter;
import com.drarelor.snf.ykao.adapter.HistoryAdapter;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.bean.BookmarkInfo;
import com.drarelor.snf.ykao.bean.HistoryBean;
import com.drarelor.snf.ykao.bean.HistoryInfo;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;
import com.drarelor.snf.ykao.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Bookmarks and history from the database, newest first, with two tabs to switch between them.
 * The history list has a date header row (type 1) before each day's entries. A tap on an entry
 * returns result 101 with its "url" and finishes; the back control finishes without a result.
 */
public class BookAndHistoryActivity extends BaseActivity {

    private TextView tvTabBookmark;
    private TextView tvTabHistory;
    private RecyclerView rcBookmark;
    private RecyclerView rcHistory;

    @Override
    protected int getLayout() {
        return R.layout.activity_book_and_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTabBookmark = findViewById(R.id.tv_tab_bookmark);
        tvTabHistory = findViewById(R.id.tv_tab_history);
        rcBookmark = findViewById(R.id.rc_bookmark);
        rcHistory = findViewById(R.id.rc_history);
        findViewById(R.id.tv_book_history_back).setOnClickListener(v -> finish());
        tvTabBookmark.setOnClickListener(v -> showTab(true));
        tvTabHistory.setOnClickListener(v -> showTab(false));

        // Both adapters share this listener. Only onCloseClick acts, returning the tapped URL to
        // the caller; the position callback does nothing.
        RecyclerViewClickListener returnUrl = new RecyclerViewClickListener() {
            @Override
            public void onRecyclerViewClickListener(int pos) {
            }

            @Override
            public void onCloseClick(String url) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                // The result is set before finish so the calling activity receives code 101 with
                // the url extra.
                setResult(101, intent);
                finish();
            }
        };

        List<BookmarkInfo> bookmarks = LitePal.findAll(BookmarkInfo.class);
        // Comparing b to a orders by time descending. Collections.sort is stable, so entries with
        // equal times keep the order LitePal returned.
        Collections.sort(bookmarks, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        rcBookmark.setLayoutManager(new LinearLayoutManager(this));
        rcBookmark.setAdapter(new BookmackAdapter(this, bookmarks, returnUrl));

        rcHistory.setLayoutManager(new LinearLayoutManager(this));
        rcHistory.setAdapter(new HistoryAdapter(this, historyRows(), returnUrl));

        // The bookmarks tab is shown first, in black, each time the screen is created.
        showTab(true);
    }

    /**
     * The stored history, newest first, with a date header (type 1, "yyyy-MM-dd") before each day.
     */
    private List<HistoryBean> historyRows() {
        List<HistoryInfo> infos = LitePal.findAll(HistoryInfo.class);
        Collections.sort(infos, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        List<HistoryBean> rows = new ArrayList<>();
        // Starting from null means the first entry always gets a header, since no date string
        // equals null.
        String lastDate = null;
        for (HistoryInfo info : infos) {
            String date = CommonUtil.getDateToString(info.getTime());
            // Because infos is sorted newest first, one day's entries sit together, so each day
            // gets one header; e.g. entries on days A, A, B give header A, A, A, header B, B.
            if (!date.equals(lastDate)) {
                HistoryBean header = new HistoryBean();
                header.setType(1);
                header.setDate(date);
                rows.add(header);
                lastDate = date;
            }
            HistoryBean row = new HistoryBean();
            row.setType(0);
            row.setDate(date);
            row.setName(info.getName());
            row.setUrl(info.getUrl());
            rows.add(row);
        }
        // An empty table gives an empty list, so the history tab shows no rows.
        return rows;
    }

    /**
     * Shows the bookmarks (true) or the history (false); the chosen tab is drawn black.
     */
    private void showTab(boolean bookmarks) {
        // GONE rather than INVISIBLE, so the hidden list takes no layout space.
        rcBookmark.setVisibility(bookmarks ? View.VISIBLE : View.GONE);
        rcHistory.setVisibility(bookmarks ? View.GONE : View.VISIBLE);
        tvTabBookmark.setTextColor(bookmarks ? Color.BLACK : Color.GRAY);
        tvTabHistory.setTextColor(bookmarks ? Color.GRAY : Color.BLACK);
    }
}
