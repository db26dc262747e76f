/*
 * Lists past search words, one text row per SearchHistory, and hands a tapped word to the
 * RecyclerViewClickListener through onCloseClick. The list is fixed at construction and read
 * directly by getItemCount and onBindViewHolder, so it must not be null.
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
import com.drarelor.snf.ykao.bean.SearchHistory;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<SearchHistory> list;

    private RecyclerViewClickListener mRecyclerViewClickListener;

    public SearchHistoryAdapter(Context context, List<SearchHistory> list, RecyclerViewClickListener mRecyclerViewClickListener) {
        this.context = context;
        this.list = list;
        this.mRecyclerViewClickListener = mRecyclerViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One layout serves every row, so viewType is not consulted.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder mItem = (ItemHolder) holder;
        mItem.tv_item_search_history.setText(list.get(position).getSearchWord());

        // The listener is set again on every bind so a recycled row reports the word of the entry
        // now bound at this position, not the one it showed before.
        mItem.rl_item_search_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The word itself, not the position, is passed on, so the listener needs no access
                // to this list.
                mRecyclerViewClickListener.onCloseClick(list.get(position).getSearchWord());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_search_history;
        public RelativeLayout rl_item_search_history;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_item_search_history = itemView.findViewById(R.id.tv_item_search_history);
            rl_item_search_history = itemView.findViewById(R.id.rl_item_search_history);
        }
    }

}
