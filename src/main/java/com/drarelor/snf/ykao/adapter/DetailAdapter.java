/*
 * Lists Sort.ItemSort entries; each row shows the entry's title, its icon and the same category
 * text, and a tap passes the entry's URL to the RecyclerViewClickListener through onCloseClick.
 * The list and title are fixed at construction and there is no setter, so rows change only if the
 * caller changes the given list and notifies the adapter.
 */
package com.drarelor.snf.ykao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.bean.Sort;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Sort.ItemSort> list;

    /**
     * Category label shared by every row, shown in tv_item_detail_category.
     */
    private String mTitle;

    private RecyclerViewClickListener mRecyclerViewClickListener;


    public DetailAdapter(Context context, List<Sort.ItemSort> list, String title,
                         RecyclerViewClickListener mRecyclerViewClickListener) {
        this.context = context;
        this.list = list;
        this.mTitle = title;
        this.mRecyclerViewClickListener = mRecyclerViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses item_detail, so viewType is not consulted.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder mItem = (ItemHolder) holder;

        mItem.tv_item_detail_name.setText(list.get(position).getTitle());
        mItem.tv_item_detail_category.setText(mTitle);
        // The icon is whatever getIcon returns, loaded by Glide with no placeholder or error image
        // set here.
        Glide.with(context).load(list.get(position).getIcon()).into(mItem.iv_item_detail);

        // Set again on each bind so the click reports the entry currently at this position.
        mItem.rl_item_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerViewClickListener.onCloseClick(list.get(position).getUrl());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView iv_item_detail;
        public TextView tv_item_detail_name;
        public TextView tv_item_detail_category;
        public RelativeLayout rl_item_detail;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_item_detail = itemView.findViewById(R.id.iv_item_detail);
            tv_item_detail_name = itemView.findViewById(R.id.tv_item_detail_name);
            tv_item_detail_category = itemView.findViewById(R.id.tv_item_detail_category);
            rl_item_detail = itemView.findViewById(R.id.rl_item_detail);
        }
    }


}
