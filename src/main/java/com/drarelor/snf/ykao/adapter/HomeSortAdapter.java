/*
 * Shows the home page categories, each Sort as a tile with its title and icon. A tap hands the
 * category's sub-items, its title and its URL to a DetailClickListener. The sub-items travel as a
 * Gson JSON string, so the receiver has to parse that string back into the item type.
 */
package com.drarelor.snf.ykao.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.bean.Sort;
import com.drarelor.snf.ykao.listener.DetailClickListener;
import com.google.gson.Gson;

import java.util.List;

public class HomeSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Sort> list;

    private DetailClickListener mDetailClickListener;

    public HomeSortAdapter(Context context, List<Sort> list, DetailClickListener mDetailClickListener) {
        this.context = context;
        this.list = list;
        this.mDetailClickListener = mDetailClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder mItem = (ItemHolder) holder;
        mItem.tv_item_sort.setText(list.get(position).getTitle());

        // DiskCacheStrategy.ALL keeps both the fetched source and the resized image on disk, so
        // tiles scrolled back into view load from disk rather than from the network.
        Glide.with(context).
                load(list.get(position).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mItem.iv_item_sort);

        mItem.rl_item_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Gson is built on each tap to serialize getItemSort; with Gson's default
                // settings a null value becomes the string null.
                mDetailClickListener.onDetailClickListener(new Gson().toJson(list.get(position).getItemSort()),
                        list.get(position).getTitle(), list.get(position).getUrl());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView iv_item_sort;
        public TextView tv_item_sort;
        public RelativeLayout rl_item_sort;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_item_sort = itemView.findViewById(R.id.iv_item_sort);
            tv_item_sort = itemView.findViewById(R.id.tv_item_sort);
            rl_item_sort = itemView.findViewById(R.id.rl_item_sort);
        }
    }

    private String imageTranslateUri(int resId) {
        Resources r = context.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                r.getResourcePackageName(resId) + "/" +
                r.getResourceTypeName(resId) + "/" +
                r.getResourceEntryName(resId);
        return Uri.parse(uriPath).toString();
    }


}
