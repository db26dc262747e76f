/*
 * Shows a list of BookmarkInfo entries as rows with a formatted time, a name and the site's
 * favicon. A tapped row's URL goes to the RecyclerViewClickListener through onCloseClick.
 * getItemCount and onBindViewHolder both read the list given to the constructor or to setList, so
 * that list must not be null.
 */
package com.drarelor.snf.ykao.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.bean.BookmarkInfo;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;
import com.drarelor.snf.ykao.util.CommonUtil;

import java.util.List;

public class BookmackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<BookmarkInfo> list;

    private RecyclerViewClickListener mRecyclerViewClickListener;


    public List<BookmarkInfo> getList() {
        return list;
    }

    /**
     * Swaps only the list reference and does not notify, so the caller has to call a notify method
     * for the rows to redraw.
     */
    public void setList(List<BookmarkInfo> list) {
        this.list = list;
    }

    public BookmackAdapter(Context context, List<BookmarkInfo> list, RecyclerViewClickListener mRecyclerViewClickListener) {
        this.context = context;
        this.list = list;
        this.mRecyclerViewClickListener = mRecyclerViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmack, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder mItem = (ItemHolder) holder;
        // The stored time is turned into display text by CommonUtil.getDateToBookmark.
        mItem.tv_item_book_time.setText(CommonUtil.getDateToBookmark(list.get(position).getTime()));
        mItem.tv_item_book_name.setText(list.get(position).getName());
        // A null or empty URL shows the default icon in place of what the row showed before.
        if (list.get(position).getUrl() != null && !"".equals(list.get(position).getUrl())) {
            Uri parse = Uri.parse(list.get(position).getUrl());
            // Only the host of the stored URL is kept, under https with the root favicon path, so
            // every page of one site shows the same icon; if that load fails, Glide shows
            // icon_default.
            String showUrl = "https://" + parse.getHost() + "/favicon.ico";
            Glide.with(context)
                    .load(showUrl)
                    .error(R.mipmap.icon_default)
                    .into(mItem.iv_item_bookmack);
        } else {
            Glide.with(context).load(R.mipmap.icon_default).into(mItem.iv_item_bookmack);
        }

        // A fresh listener is set on every bind so a recycled row reports the URL of the entry now
        // bound at this position, not the one it showed before.
        mItem.rl_item_bookmark.setOnClickListener(new View.OnClickListener() {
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
        public ImageView iv_item_bookmack;
        public TextView tv_item_book_name;
        public TextView tv_item_book_time;
        public RelativeLayout rl_item_bookmark;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_item_bookmack = itemView.findViewById(R.id.iv_item_bookmack);
            tv_item_book_name = itemView.findViewById(R.id.tv_item_book_name);
            tv_item_book_time = itemView.findViewById(R.id.tv_item_book_time);
            rl_item_bookmark = itemView.findViewById(R.id.rl_item_bookmark);

        }
    }


}
