/*
 * Shows a horizontally scrolling row of seven function cards, seven indicator dots under it, and
 * one of two header variants. A card click opens a content screen with that card's image and text.
 * Header items open the about page, restart from the splash screen or close the host. On Android M
 * and later, the scroll listener turns the scroll offset into a card index, using the card stride
 * and content width measured after layout. setPoint then highlights the matching dot.
 */
package com.drarelor.snf.ykao.only_watch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.activity.EveryDayImageContentActivity;
import com.drarelor.snf.ykao.activity.EveryDayLongActivity;
import com.drarelor.snf.ykao.activity.MainActivity;
import com.drarelor.snf.ykao.activity.SplashActivity;
import com.drarelor.snf.ykao.application.App;
import com.drarelor.snf.ykao.base.BaseFragment;
import com.drarelor.snf.ykao.util.CommonUtil;

public class OnlyWatchFragment extends BaseFragment {

    @BindView(R.id.cl_top)
    ConstraintLayout cl_top;

    @BindView(R.id.cl_top_two)
    ConstraintLayout cl_top_two;

    @BindView(R.id.iv_screen)
    ImageView iv_screen;


    @BindView(R.id.cl_sv_width)
    ConstraintLayout cl_sv_width;

    @BindView(R.id.cl_function_one)
    ConstraintLayout cl_function_one;

    @BindView(R.id.hsv_function)
    HorizontalScrollView hsv_function;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_bottom_point_one)
    ImageView iv_bottom_point_one;

    @BindView(R.id.iv_bottom_point_two)
    ImageView iv_bottom_point_two;

    @BindView(R.id.iv_bottom_point_three)
    ImageView iv_bottom_point_three;

    @BindView(R.id.iv_bottom_point_four)
    ImageView iv_bottom_point_four;

    @BindView(R.id.iv_bottom_point_five)
    ImageView iv_bottom_point_five;

    @BindView(R.id.iv_bottom_point_six)
    ImageView iv_bottom_point_six;

    @BindView(R.id.iv_bottom_point_seven)
    ImageView iv_bottom_point_seven;


    /**
     * Index of the highlighted dot; it starts at 0, so a first report of position 0 changes no
     * image.
     */
    private int oldPos;

    /**
     * Pixel distance from one card to the next, card width plus 16dp. It stays 0 until measured,
     * and the scroll handler ignores events while it is 0, so getPos and the end-of-scroll
     * division never divide by zero.
     */
    private int itemWidth = 0;

    /**
     * Full pixel width of the scrolling content, measured in the same posted runnable as
     * itemWidth.
     */
    private int totalWidth;

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // isOnlyWatch picks the header. In the other variant the back arrow is hidden when hosted
        // by MainActivity but still takes its space, because INVISIBLE keeps its layout.
        if (App.getInstance().isOnlyWatch) {
            cl_top.setVisibility(View.VISIBLE);
            cl_top_two.setVisibility(View.GONE);
        } else {
            cl_top_two.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.GONE);
            if (requireActivity() instanceof MainActivity) {
                iv_back.setVisibility(View.INVISIBLE);
            }
        }
        setScrollListener();
        // Widths are read in a posted runnable because views report 0 width until they are laid
        // out.
        iv_bottom_point_one.post(new Runnable() {
            @Override
            public void run() {
                if (cl_function_one != null) {
                    itemWidth = cl_function_one.getWidth() + SizeUtils.dp2px(16f);
                }
                totalWidth = cl_sv_width.getWidth();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_only_watch;
    }

    /**
     * Each click is first filtered by isFastClick. Cards one to five and seven share
     * EveryDayImageContentActivity with their own image and string resources; card six alone goes
     * to EveryDayLongActivity with a fixed width, height and image.
     */
    @OnClick({R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four, R.id.cl_function_five, R.id.cl_function_six, R.id.cl_function_seven, R.id.iv_back, R.id.tv_base,R.id.tv_connect})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_function_one:
                intToImageAndContent(R.mipmap.ic_history_title, getString(R.string.history_title), getString(R.string.history_content));
                break;
            case R.id.cl_function_two:
                intToImageAndContent(R.mipmap.ic_geography_title, getString(R.string.geography_title), getString(R.string.geography_content));
                break;
            case R.id.cl_function_three:
                intToImageAndContent(R.mipmap.ic_workspace_title, getString(R.string.workspace_title), getString(R.string.workspace_content));
                break;
            case R.id.cl_function_four:
                intToImageAndContent(R.mipmap.ic_cn_sports_famous_title, getString(R.string.cn_sports_famous_title), getString(R.string.cn_sports_famous_content));
                break;
            case R.id.cl_function_five:
                intToImageAndContent(R.mipmap.ic_baby_book_title, getString(R.string.baby_book_title), getString(R.string.baby_book_content));
                break;
            case R.id.cl_function_six:
                intToContent(1122,2436,R.mipmap.ic_tea_content);
                break;
            case R.id.cl_function_seven:
                intToImageAndContent(R.mipmap.ic_financial_app_rank_title, getString(R.string.financial_app_rank_title), getString(R.string.financial_app_rank_content));
                break;
            case R.id.tv_base:
                startActivity(new Intent(requireContext(), OnlyAboutActivity.class));
                break;
            case R.id.tv_connect:
                // The splash screen is started before finish, so it replaces the host activity
                // rather than returning to it.
                startActivity(new Intent(requireContext(), SplashActivity.class));
                requireActivity().finish();
                break;
            case R.id.iv_back:
                requireActivity().finish();
                break;
        }

    }

    private void setScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no listener
        // is set and the dots never move.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsv_function.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (itemWidth == 0) return;
                // 4dp is subtracted before getPos, which moves each switch point 4dp further
                // along.
                int pos = getPos(scrollX - SizeUtils.dp2px(4f), itemWidth);
                // scrollWidth estimates the largest offset as content width minus screen width
                // minus 16dp. Once it is reached the last fitting index is forced, e.g. totalWidth
                // 2100 and itemWidth 300 give 2100 / 300 - 1 = 6, the seventh dot. A non-positive
                // scrollWidth, meaning content narrower than the screen, skips this.
                int scrollWidth = totalWidth - CommonUtil.getScreenWidth(requireActivity()) - SizeUtils.dp2px(16f);
                if (scrollX >= scrollWidth && scrollWidth > 0) {
                    pos = totalWidth / itemWidth - 1;
                }
                setPoint(pos);
            });
        }
    }

    /**
     * Gives the dot whose index equals pos the selected image and the other six the normal one; a
     * pos outside 0 to 6 leaves every dot normal. Calls repeating the same index, or made while
     * the fragment is not added, return early.
     */
    private void setPoint(int pos) {
        if (oldPos == pos || !isAdded()) return;
        oldPos = pos;
        iv_bottom_point_one.setImageResource(pos == 0 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_two.setImageResource(pos == 1 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_three.setImageResource(pos == 2 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_four.setImageResource(pos == 3 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_five.setImageResource(pos == 4 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_six.setImageResource(pos == 5 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
        iv_bottom_point_seven.setImageResource(pos == 6 ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n);
    }

    /**
     * Maps an offset to a card index, moving to the next card once a third of the current card has
     * scrolled past. With itemWidth 300, scrollX 90 gives -10, so 0; scrollX 150 gives 50, so 50 /
     * 300 + 1 = 1; scrollX 420 gives 320, so 320 / 300 + 1 = 2. Integer division truncates
     * throughout.
     */
    private int getPos(int scrollX, int itemWidth) {
        int pos = scrollX - itemWidth / 3;
        if (pos <= 0) {
            pos = 0;
        } else {
            pos = pos / itemWidth + 1;
        }
        return pos;
    }

    /**
     * Extras are keyed src, title and text; the receiving activity must read these same keys.
     */
    private void intToImageAndContent(int src, String title, String content) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", title);
        intent.putExtra("text", content);
        startActivity(intent);
    }

    /**
     * Extras are keyed width, height and src, passed unchanged from the caller.
     */
    private void intToContent(int w, int h, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", w);
        intent.putExtra("height", h);
        intent.putExtra("src", src);
        startActivity(intent);
    }

}
