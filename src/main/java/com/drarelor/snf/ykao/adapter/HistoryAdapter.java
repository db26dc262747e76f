/*
 * Shows browsing history as one mixed list in which date header rows and page rows come from the
 * same HistoryBean list, told apart by each bean's type. getItemViewType feeds that type to
 * onCreateViewHolder, which picks the layout and holder class; onBindViewHolder then branches on
 * the holder class, so a bean's type must match the fields it fills. Tapping a page row hands its
 * URL to the RecyclerViewClickListener through onCloseClick, and header rows take no clicks.
 */
package com.drarelor.snf.ykao.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.bean.HistoryBean;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<HistoryBean> list;

    private RecyclerViewClickListener mRecyclerViewClickListener;

    public List<HistoryBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter afterward.
     */
    public void setList(List<HistoryBean> list) {
        this.list = list;
    }

    public HistoryAdapter(Context context, List<HistoryBean> list, RecyclerViewClickListener mRecyclerViewClickListener) {
        this.context = context;
        this.list = list;
        this.mRecyclerViewClickListener = mRecyclerViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("1904", "viewType: " + viewType);
        // Type 1 builds a date header; any other value, 0 included, builds a page row.
        if (viewType == 1) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_date, parent, false));
        } else {
            return new NoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HistoryBean bean = list.get(position);
        // Branching on the holder class rather than on the type again keeps binding consistent
        // with whatever onCreateViewHolder built.
        if (holder instanceof ItemHolder) {
            ItemHolder mItem = (ItemHolder) holder;
            mItem.tv_item_history_date.setText(bean.getDate());
        } else {
            NoteHolder mItem = (NoteHolder) holder;
            mItem.tv_item_history_name.setText(bean.getName());
            if (bean.getUrl() != null && !"".equals(bean.getUrl())) {
                Uri parse = Uri.parse(bean.getUrl());
                // Only the page's host is kept, under https with the root favicon path; a failed
                // load falls back to icon_default. A null or empty URL loads icon_default
                // directly, so a recycled row drops its old icon.
                String showUrl = "https://" + parse.getHost() + "/favicon.ico";
                Log.e("1905", "showUrl: " + showUrl);
                Glide.with(context)
                        .load(showUrl)
                        .error(R.mipmap.icon_default)
                        .into(mItem.iv_item_history_icon);
            } else {
                Glide.with(context).load(R.mipmap.icon_default).into(mItem.iv_item_history_icon);
            }

            mItem.ll_item_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is captured at bind time, so the click reports the URL of the entry
                    // bound here.
                    mRecyclerViewClickListener.onCloseClick(bean.getUrl());
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView tv_item_history_date;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_item_history_date = itemView.findViewById(R.id.tv_item_history_date);

        }
    }

    public class NoteHolder extends RecyclerView.ViewHolder {
        public ImageView iv_item_history_icon;
        public TextView tv_item_history_name;
        public LinearLayout ll_item_history;

        public NoteHolder(View itemView) {
            super(itemView);

            iv_item_history_icon = itemView.findViewById(R.id.iv_item_history_icon);
            tv_item_history_name = itemView.findViewById(R.id.tv_item_history_name);
            ll_item_history = itemView.findViewById(R.id.ll_item_history);

        }
    }


}
