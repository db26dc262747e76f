/*
 * Shows the stored tabs as a two-column grid and reports the user's choice to the caller only
 * through result codes. Tabs can be picked, added, closed with done or back, or all deleted. Tab
 * rows come from LitePal's TabInfo table, while open pages live in the shared
 * AppConstant.fragments list, so deleting everything must clear both. Codes: 102 for a new tab or
 * after deleting all, 103 for done or back, 104 for a picked tab; MyActivity answers 102 with a
 * fresh page and 103 by reshowing its current page.
 */
package com.drarelor.snf.ykao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.adapter.ItemTabAdapter;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;
import com.drarelor.snf.ykao.util.AppConstant;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class MultiWindowActivity extends BaseActivity {


    /**
     * Set only when at least one stored tab exists; otherwise it stays null.
     */
    private ItemTabAdapter itemTabAdapter;
   @BindView(R.id.rc_all_tab)
    RecyclerView rc_all_tab;

    @Override
    protected int getLayout() {
        return R.layout.layout_multi_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Turns off the base class's swipe-back gesture, so the screen is left only through the
        // click and back handlers below.
        getSwipeBackLayout().setEnableGesture(false);
        initTitle();
        List<TabInfo> tabInfos = LitePal.findAll(TabInfo.class);
        // With no stored rows, neither a layout manager nor an adapter is set, and the grid shows
        // nothing.
        if (tabInfos.size()!=0){
            // Reverses the order findAll returned, so the row stored last comes first: rows A, B,
            // C appear as C, B, A.
            Collections.reverse(tabInfos);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            rc_all_tab.setLayoutManager(gridLayoutManager);
            itemTabAdapter = new ItemTabAdapter(this,tabInfos, new RecyclerViewClickListener() {
                @Override
                public void onRecyclerViewClickListener(int position) {
                    // The tapped position is not sent back; the caller learns only that code 104
                    // was chosen.
                    setResult(104);
                    finish();
                }
                @Override
                public void onCloseClick(String url) {
                    // Finishes without setting a result, so the caller receives RESULT_CANCELED.
                    finish();
                }
            });
            rc_all_tab.setAdapter(itemTabAdapter);
        }
    }


    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(MultiWindowActivity.this, R.style.DialogTheme);
        View inflate = View.inflate(MultiWindowActivity.this, R.layout.layout_dialog_delete, null);
        Button btnCancel = inflate.findViewById(R.id.btn_delete_cancel);
        Button btnDelete = inflate.findViewById(R.id.btn_delete_delete);
        TextView tvContent = inflate.findViewById(R.id.tv_delete_content);
        tvContent.setText("是否删除所有标签？");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored rows and the in-memory fragment list are cleared together so the two
                // stay in step; the tabs leave the caller's screen too.
                DataSupport.deleteAll(TabInfo.class);
                for (AgentWebFragment fragment : AppConstant.fragments) {
                    // commitAllowingStateLoss is used because a plain commit throws once the
                    // owning activity has saved its state, which can already have happened while
                    // this screen covers it.
                    fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                // The list is cleared after the loop rather than inside it, because removing from
                // a list during for-each iteration throws ConcurrentModificationException.
                AppConstant.fragments.clear();
                dialog.dismiss();
                // Code 102 makes MyActivity open one fresh page, so its page area is not left
                // empty.
                setResult(102);
                finish();
            }
        });
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得布局参数
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        //窗口的宽度充满全屏
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Integer division: on a 1920-pixel-high screen the dialog is 480 pixels tall.
        lp.height = getResources().getDisplayMetrics().heightPixels/4;
        //将参数设置给布局
        inflate.setLayoutParams(lp);
        dialogWindow.setWindowAnimations(R.style.popwin_anim_style);
        //显示Dialog
        dialog.show();

    }
    private void initTitle(){
        mImmersionBar.statusBarColor(R.color.black).statusBarDarkFont(false,0.0f).init();
    }
    /**
     * Adding is refused at 20 shared pages. With 19 open, code 102 goes back and the caller adds
     * the 20th; with 20 open, a toast appears and the screen stays.
     */
    @OnClick({R.id.iv_add_tabs, R.id.tv_multi_done,R.id.iv_multi_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_tabs:
                if (AppConstant.fragments.size()>=20){
                    Toast.makeText(this,"标签页已达到上限",Toast.LENGTH_SHORT).show();
                }else {
                    setResult(102);
                    finish();
                }
                break;
            case R.id.tv_multi_done:
                setResult(103);
                finish();
                break;
            case R.id.iv_multi_delete:
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(103);
        finish();
    }
}
