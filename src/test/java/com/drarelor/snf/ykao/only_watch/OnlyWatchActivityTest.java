/*
 * Starts the app from SplashActivity, picks browse-only on the disclaimer dialog, and walks the
 * browse-only screens: the cards and the content each opens, the position dots under the card row,
 * the about pages, and the way back to full mode. onlyWatch is the common start of each test and
 * returns the OnlyWatchActivity. resId reads which drawable resource an ImageView was built from,
 * so image checks compare resource ids rather than pixels.
 */
package com.drarelor.snf.ykao.only_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.snf.ykao.AppTestBase;
import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.StartApp;
import com.drarelor.snf.ykao.activity.AboutNoticeActivity;
import com.drarelor.snf.ykao.activity.ContactUsActivity;
import com.drarelor.snf.ykao.activity.EveryDayImageContentActivity;
import com.drarelor.snf.ykao.activity.EveryDayLongActivity;
import com.drarelor.snf.ykao.activity.SplashActivity;
import com.drarelor.snf.ykao.application.App;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Browse-only mode (OnlyWatchActivity, OnlyWatchFragment, OnlyAboutActivity). */
public class OnlyWatchActivityTest extends AppTestBase {

    /** Starts the app and picks "browse only" on the disclaimer. */
    private Activity onlyWatch() throws Exception {
        host.launch(SplashActivity.class, null);
        idle(300);
        // The disclaimer is the latest dialog once the splash has idled; after its browse-only
        // button is clicked, idle returns the activity now on top.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_notice_only_watch));
        Activity top = idle(300);
        assertTrue(top instanceof OnlyWatchActivity);
        return top;
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardsOpenTheirContent() throws Exception {
        Activity watch = onlyWatch();
        // The four arrays are parallel, index i holding card i's id, picture, title and text;
        // cl_function_six is not among them because it opens EveryDayLongActivity, which is
        // checked after the loop.
        int[] cards = {R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three,
                R.id.cl_function_four, R.id.cl_function_five, R.id.cl_function_seven};
        int[] images = {R.mipmap.ic_history_title, R.mipmap.ic_geography_title, R.mipmap.ic_workspace_title,
                R.mipmap.ic_cn_sports_famous_title, R.mipmap.ic_baby_book_title, R.mipmap.ic_financial_app_rank_title};
        int[] titles = {R.string.history_title, R.string.geography_title, R.string.workspace_title,
                R.string.cn_sports_famous_title, R.string.baby_book_title, R.string.financial_app_rank_title};
        int[] texts = {R.string.history_content, R.string.geography_content, R.string.workspace_content,
                R.string.cn_sports_famous_content, R.string.baby_book_content, R.string.financial_app_rank_content};
        for (int i = 0; i < cards.length; i++) {
            Activity content = click(watch.findViewById(cards[i]));
            assertTrue("card " + i, content instanceof EveryDayImageContentActivity);
            assertEquals(images[i], resId(content.findViewById(R.id.iv_every_day_image)));
            assertEquals(watch.getString(titles[i]), ((TextView) content.findViewById(R.id.tv_every_day_title)).getText().toString());
            assertEquals(watch.getString(texts[i]), ((TextView) content.findViewById(R.id.tv_every_day_text)).getText().toString());
            // The back text returns to watch, so every round starts from the same screen.
            assertEquals(watch, click(content.findViewById(R.id.tv_every_day_back)));
        }

        Activity longImage = click(watch.findViewById(R.id.cl_function_six));
        assertTrue(longImage instanceof EveryDayLongActivity);
        ImageView image = longImage.findViewById(R.id.iv_every_day_long);
        assertEquals(R.mipmap.ic_tea_content, resId(image));
        int screenWidth = longImage.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams size = image.getLayoutParams();
        assertEquals(screenWidth, size.width);
        // Height is the width scaled by 2436/1122, multiplied first so integer division drops only
        // the fraction; a width of 320 gives 779520 / 1122 = 694.
        assertEquals(screenWidth * 2436 / 1122, size.height);
    }

    @Test
    public void dotsFollowTheScroll() throws Exception {
        Activity watch = onlyWatch();
        HorizontalScrollView cards = watch.findViewById(R.id.hsv_function);
        int[] dots = {R.id.iv_bottom_point_one, R.id.iv_bottom_point_two, R.id.iv_bottom_point_three,
                R.id.iv_bottom_point_four, R.id.iv_bottom_point_five, R.id.iv_bottom_point_six, R.id.iv_bottom_point_seven};
        // One step of the row: a card's width plus 16 dp in pixels, rounded; at density 2 that is
        // the card width plus 32.
        int item = watch.findViewById(R.id.cl_function_one).getWidth()
                + Math.round(16 * watch.getResources().getDisplayMetrics().density);
        // {scroll x, selected dot}: the next dot once a third of a card (plus 4dp) has scrolled by;
        // at the end of the row the last dot
        int[][] steps = {{item / 3 + 8, 1}, {item / 3, 0}, {2 * item, 2}, {Integer.MAX_VALUE / 2, 6}, {0, 0}};
        for (int[] step : steps) {
            cards.scrollTo(step[0], 0);
            idle(100);
            // Every dot is checked, so exactly one may show the selected picture at each step.
            for (int d = 0; d < dots.length; d++) {
                int expected = d == step[1] ? R.mipmap.icon_fragment_c5_point_s : R.mipmap.icon_fragment_c5_point_n;
                assertEquals("x " + step[0] + " dot " + d, expected, resId(watch.findViewById(dots[d])));
            }
        }
    }

    @Test
    public void aboutOpensContactAndNotice() throws Exception {
        Activity watch = onlyWatch();
        Activity about = click(watch.findViewById(R.id.tv_base));
        assertTrue(about instanceof OnlyAboutActivity);

        Activity contact = click(about.findViewById(R.id.rl_setting_score));
        assertTrue(contact instanceof ContactUsActivity);
        assertEquals(about, click(contact.findViewById(R.id.tv_contact_back)));

        Activity notice = click(about.findViewById(R.id.rl_about_notice));
        assertTrue(notice instanceof AboutNoticeActivity);
        // The text gathered by StartApp.texts from the notice window's decor view is expected to
        // include the full notice string.
        assertTrue(StartApp.texts(notice.getWindow().getDecorView(), new ArrayList<>())
                .contains(notice.getString(R.string.notice_content)));
        assertEquals(about, click(notice.findViewById(R.id.tv_notice_back)));
        assertEquals(watch, click(about.findViewById(R.id.iv_back)));
    }

    @Test
    public void connectReturnsToTheFullStart() throws Exception {
        Activity watch = onlyWatch();
        // tv_connect opens the splash, finishes the browse-only activity and clears App's
        // isOnlyWatch flag.
        Activity splash = click(watch.findViewById(R.id.tv_connect));
        assertTrue(splash instanceof SplashActivity);
        assertTrue(watch.isFinishing());
        assertFalse(App.getInstance().isOnlyWatch);
        // full mode starts over: the disclaimer asks again
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
