/*
 * Tests MainActivity's startup feed load and its tab bar against the stub server from AppTest.
 * startWithFeeds builds the activity and treats the latest dialog closing as the end of loading.
 * page looks up a ViewPager2 page fragment by tag, and shown counts the rows in that page's list.
 */
package com.example.bizhiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.bizhiapp.entitys.HomePageEnitity;
import com.example.bizhiapp.ui.mime.main.MainActivity;
import com.lhzlhz.yddmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class MainActivityTest extends AppTest {
    static MainActivity startWithFeeds() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes startup shows a dialog; getLatestDialog would be null otherwise and this would
        // throw.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    static View page(MainActivity main, int position) {
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which equals the
        // position here; the page must already have been created.
        return main.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    private static int shown(View page) {
        // A page that is a plain ViewGroup is taken to hold its list as child 1; a page that is
        // itself a RecyclerView is counted directly.
        View grid = page instanceof ViewGroup && !(page instanceof RecyclerView) ? ((ViewGroup) page).getChildAt(1) : page;
        return ((RecyclerView) grid).getAdapter().getItemCount();
    }

    @Test
    public void feedsReplaceTheCacheAndFillTabsOneAndTwo() throws Exception {
        // A stale cached row that the successful feed load must remove.
        cache("stale");
        MainActivity main = startWithFeeds();
        assertNull(db().getFlashDao().getImage("stale"));
        String[] tags = {"anime_day", "anime_month", "rm", "sc"};
        // Expected row counts per type from the stub feeds, checked tag by tag.
        int[] sizes = {2, 4, 2, 2};
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i], sizes[i], db().getFlashDao().getByType(tags[i]).size());
        }
        List<HomePageEnitity> home = db().getHomePageDao().getAll();
        assertEquals(5, home.size());
        assertEquals(3, home.stream().filter(row -> "anime_week".equals(row.vtbType)).count());

        assertEquals(2, shown(page(main, 0)));
        main.findViewById(R.id.tab_two).performClick();
        View two = page(main, 1);
        assertEquals(2, shown(two));
        // The counts after each label click, 3 and then 4, match the 3 anime_week home rows and
        // the 4 anime_month rows; the starting 2 matches anime_day.
        click(two, "周榜");
        assertEquals(3, shown(two));
        click(two, "月榜");
        assertEquals(4, shown(two));
    }

    @Test
    public void failedFeedKeepsTheCacheAndHidesTheDialog() throws Exception {
        // Nothing listens on 8867, so the feed request fails; setUpApp restores the stub host for
        // the next test.
        System.setProperty("feed.host", "http://127.0.0.1:8867/");
        cache("kept");
        startWithFeeds();
        // The single cached row survives the failed load.
        assertEquals(1, db().getFlashDao().getAll().size());
    }

    @Test
    public void tabsSwitchPagesAndTint() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pages = main.findViewById(R.id.main_page);
        View background = main.findViewById(R.id.main_bk);
        // The fourth tab selects page index 3 and changes both the background and that tab's text
        // colour.
        main.findViewById(R.id.tab_four).performClick();
        assertEquals(3, pages.getCurrentItem());
        assertEquals(Color.parseColor("#FFF5E9"), ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(Color.parseColor("#FE7F00"), ((TextView) main.findViewById(R.id.tab_four)).getCurrentTextColor());
        main.findViewById(R.id.tab_one).performClick();
        assertEquals(0, pages.getCurrentItem());
        // Returning to the first tab sets the background back to white.
        assertEquals(Color.WHITE, ((ColorDrawable) background.getBackground()).getColor());
    }
}
