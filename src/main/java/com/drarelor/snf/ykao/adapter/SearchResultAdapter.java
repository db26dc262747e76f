/*
 * Lists search suggestions, one text row per Keyword.Results.Suggest, and hands a tapped
 * suggestion's text to the RecyclerViewClickListener through onCloseClick. setList lets the caller
 * swap in a fresh suggestion list, after which the caller has to notify the adapter.
 */
package com.drarelor.snf.ykao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.bean.Keyword;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Keyword.Results.Suggest> list;

    private RecyclerViewClickListener mRecyclerViewClickListener;

    /**
     * Only replaces the reference; rows already on screen keep their old text and listeners until
     * the adapter is notified.
     */
    public void setList(List<Keyword.Results.Suggest> list) {
        this.list = list;
    }

    public SearchResultAdapter(Context context, List<Keyword.Results.Suggest> list, RecyclerViewClickListener mRecyclerViewClickListener) {
        this.context = context;
        this.list = list;
        this.mRecyclerViewClickListener = mRecyclerViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder mItem = (ItemHolder) holder;

        mItem.tv_item_content.setText(list.get(position).getTxt());

        // The click uses the position from bind time, so after setList swaps in a shorter list a
        // stale row may point past its end; the bounds check drops that click instead of throwing.
        mItem.rl_item_search.setOnClickListener((v) -> {
            if (position < list.size()) {
                mRecyclerViewClickListener.onCloseClick(list.get(position).getTxt());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_content;
        public RelativeLayout rl_item_search;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_item_content = itemView.findViewById(R.id.tv_item_content);
            rl_item_search = itemView.findViewById(R.id.rl_item_search);
        }
    }


}
