/*
 * Shows open tabs as a grid of thumbnails and lets the user switch to one or close one. Each tap
 * keeps the AppConstant fragment stack, the saved showFragment preference and the stored TabInfo
 * rows in step. The list runs in the opposite order to AppConstant.fragments, so list position p
 * maps to fragment index fragments.size() - (p + 1), and both click handlers and the highlight
 * rule use that mapping.
 */
package com.drarelor.snf.ykao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.PreferenceUtil;
import com.drarelor.snf.ykao.wighet.GlideRoundTransform;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;

public class ItemTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<TabInfo> list;

    private RecyclerViewClickListener mRecyclerViewClickListener;

    /**
     * Screen width, and screen height minus multi_window_top, in pixels, read once in the
     * constructor to size every thumbnail.
     */
    private int width;
    private int height;


    public List<TabInfo> getList() {
        return list;
    }

    public ItemTabAdapter(Context context, List<TabInfo> list, RecyclerViewClickListener mRecyclerViewClickListener) {
        this.context = context;
        this.list = list;
        this.mRecyclerViewClickListener = mRecyclerViewClickListener;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        height = dm.heightPixels - context.getResources().getDimensionPixelOffset(R.dimen.multi_window_top);
        width = dm.widthPixels;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder mItem = (ItemHolder) holder;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mItem.iv_item_tab.getLayoutParams();

        //设置宽高，按屏幕宽高比例计算
        layoutParams.width = width / 2;
        // Width 1080 and height 2000 give 540 by 540 * 2000 / 1080 = 1000; width / 2 is integer
        // division, so an odd width drops its remainder first.
        layoutParams.height = (int) (width / 2 * ((double) height / width));

        //将更改好宽高的布局设置给控件
        mItem.iv_item_tab.setLayoutParams(layoutParams);

        // A tab with no Base64 snapshot in bm loads its path; otherwise the snapshot is decoded to
        // bytes and Glide loads those, with the same GlideRoundTransform either way.
        if (TextUtils.isEmpty(list.get(position).getBm())) {
            Glide.with(context)
                    .load(list.get(position).getPath())
                    .transform(new GlideRoundTransform(context, 10))
                    .into(mItem.iv_item_tab);
        } else {
            byte[] decode = Base64.decode(list.get(position).getBm(), Base64.DEFAULT);
            Glide.with(context)
                    .load(decode)
                    .transform(new GlideRoundTransform(context, 10))
                    .into(mItem.iv_item_tab);
        }


        mItem.rl_item_tab_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //因为 viewPager 栈存放与list相反，这里计算 在viewPage中的第几个
                if (AppConstant.fragments.size() - (position + 1) <= AppConstant.currentFragmentCount) {
                    if (AppConstant.currentFragmentCount != 0) {
                        AppConstant.currentFragmentCount--;
                        PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
                    }
                    EventBus.getDefault().post(AppConstant.fragments.size() - (position + 1), "closeTab");
                } else {
                    EventBus.getDefault().post("" + (AppConstant.fragments.size() - (position + 1)), "closeFrontTab");
                }

                if (list != null && list.size() != 0) {
                    // The row is matched by its time, read before the list is replaced; the reload
                    // is reversed to keep the opposite order, and an empty result calls
                    // onCloseClick with an empty string.
                    LitePal.deleteAll(TabInfo.class, "time=?", "" + list.get(position).getTime());
                    list = LitePal.findAll(TabInfo.class);
                    Collections.reverse(list);
                    notifyDataSetChanged();
                    if (list.size() == 0) {
                        mRecyclerViewClickListener.onCloseClick("");
                    }
                }

            }
        });

        mItem.rl_item_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes this tab's fragment index current and saves it before passing the list
                // position to the listener.
                AppConstant.currentFragmentCount = AppConstant.fragments.size() - (position + 1);
                Log.e("1905", "adapter: " + AppConstant.currentFragmentCount);
                PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
                mRecyclerViewClickListener.onRecyclerViewClickListener(position);
            }
        });

        // With 3 fragments and currentFragmentCount 0, only position 2 gets bg_item_tab.
        if (position == AppConstant.fragments.size() - (AppConstant.currentFragmentCount + 1)) {
            mItem.rl_item_tab.setBackgroundResource(R.drawable.bg_item_tab);
        } else {
            mItem.rl_item_tab.setBackgroundResource(R.drawable.bg_multi);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView iv_item_tab;
        public ImageView iv_item_close;
        public RelativeLayout rl_item_tab;
        public RelativeLayout rl_item_tab_close;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_item_tab = itemView.findViewById(R.id.iv_item_tab);
            iv_item_close = itemView.findViewById(R.id.iv_item_close);
            rl_item_tab = itemView.findViewById(R.id.rl_item_tab);
            rl_item_tab_close = itemView.findViewById(R.id.rl_item_tab_close);
        }
    }

}
