/*
 * Hosts browser pages as AgentWebFragment instances in one frame, showing one page and hiding the
 * rest. The shared AppConstant.fragments list holds every page in the order it was opened.
 * lastSelectedPosition is the index of the visible page, and mAgentWebFragment is the page that
 * gets key events. Start-up wipes stored tab rows and the list, then opens a single page. Results
 * from the tab screen either add a new page (102) or reshow the page at
 * AppConstant.currentFragmentCount (103).
 */
package com.drarelor.snf.ykao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.bean.TabInfo;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;
import com.drarelor.snf.ykao.util.AppConstant;
import com.drarelor.snf.ykao.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

public class MyActivity extends BaseActivity {


    private FragmentManager fm;
    private AgentWebFragment currentFragment;
    private AgentWebFragment mAgentWebFragment;
    @BindView(R.id.frame_my)
    FrameLayout frame_my;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Index into AppConstant.fragments of the page shown now; toggleFragment(int) hides the page
     * at this index.
     */
    int lastSelectedPosition = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Stored tab rows are deleted at each start, so the tab screen's rows match the fresh,
        // empty page list.
        DataSupport.deleteAll(TabInfo.class);
        AppConstant.fragments.clear();
        mAgentWebFragment = AgentWebFragment.getInstance(new Bundle());
        AppConstant.fragments.add(mAgentWebFragment);
        fm = getSupportFragmentManager();

        FragmentTransaction fmTransaction = fm.beginTransaction();
        fmTransaction.add(R.id.frame_my, mAgentWebFragment, AgentWebFragment.class.getName());
        fmTransaction.commit();
        toggleFragment(0);
        mAgentWebFragment = AppConstant.fragments.get(0);
        AppConstant.currentFragmentCount = 0;

        // The shown index is also saved under the "showFragment" key.
        PreferenceUtil.put("showFragment", AppConstant.currentFragmentCount);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 102 and 103 change anything; any other result, 104 included, leaves the pages
        // as they are.
        if (resultCode == 102) {
            AgentWebFragment fragment = AgentWebFragment.getInstance(new Bundle());
            toggleFragment(fragment);
            // The new page was appended last: with pages at 0 to 2, it sits at 3, which becomes
            // the current index.
            AppConstant.currentFragmentCount = AppConstant.fragments.size() - 1;
            EventBus.getDefault().post("222", "changeTab");
        } else if (resultCode == 103) {
            Log.e("1905", "myActivity: " + AppConstant.currentFragmentCount);
            toggleFragment(AppConstant.currentFragmentCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the page to the container if it is not there yet, hides the current page, and always
     * appends the page to the shared list, so passing a page already in the list would put it in
     * twice.
     */
    private void toggleFragment(AgentWebFragment targetFragment) {

        FragmentTransaction transaction = fm.beginTransaction();
        if (targetFragment.isAdded()) {
            // 如果已经添加过，就直接show()出来
            transaction.hide(mAgentWebFragment).show(targetFragment);
        } else {
            // 添加新的fragment并且hide现在的fragment
            transaction.hide(mAgentWebFragment).add(R.id.frame_my, targetFragment);
        }
        // A plain commit throws once the activity has saved its state, which is possible when this
        // runs from onActivityResult; this form skips that check.
        transaction.commitAllowingStateLoss();

        AppConstant.fragments.add(targetFragment);

        mAgentWebFragment = targetFragment;

        // 更新索引
        lastSelectedPosition = AppConstant.fragments.size() - 1;

    }

    /**
     * Switches to the page at position, which must be a valid index of the shared list or get
     * throws.
     */
    private void toggleFragment(int position) {

        FragmentTransaction ft = fm.beginTransaction();
        AgentWebFragment targetFragment = AppConstant.fragments.get(position);
        mAgentWebFragment = targetFragment;

        // When the list has shrunk below the old index there is nothing valid to hide: old index 4
        // with 3 pages left only shows the target.
        if (lastSelectedPosition >= AppConstant.fragments.size()) {
            // 如果切换fragment时发现当前索引值大于fragments的大小，就只显示目标fragment
            ft.show(targetFragment);
        } else {

            ft.hide(AppConstant.fragments.get(lastSelectedPosition)).show(targetFragment);
        }
        ft.commitAllowingStateLoss();

        lastSelectedPosition = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWebFragment != null) {
            // The current page gets first say on each key; only keys it does not consume reach the
            // activity.
            if (mAgentWebFragment.onFragmentKeyDown(keyCode, event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
