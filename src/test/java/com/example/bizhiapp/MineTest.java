/*
 * Tests the four list screens reached from the fourth tab, all backed by FourNoteDao. fill seeds
 * two cached pictures with several note rows each. The tests then open a screen, tap or long-press
 * its rows, answer its dialogs and check both the adapter's count and the rows left in the DAO.
 */
package com.example.bizhiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.bizhiapp.dao.FourNoteDao;
import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.entitys.FourNoteEnitity;
import com.example.bizhiapp.ui.mime.fourpage.DownloadActivity;
import com.example.bizhiapp.ui.mime.fourpage.HistoryActivity;
import com.example.bizhiapp.ui.mime.fourpage.LikeAvaterActivity;
import com.example.bizhiapp.ui.mime.fourpage.LikeWallPaperActivity;
import com.example.bizhiapp.ui.mime.main.MainActivity;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowAvaterActivity;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowImageActivity;
import com.lhzlhz.yddmg.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class MineTest extends AppTest {
    /**
     * Set when JUnit builds the test instance, before setUpApp runs; it belongs to the same
     * singleton database, so the table clearing still applies to it.
     */
    private final FourNoteDao notes = db().getFourNoteDao();

    /** Caches pictures a and b, each viewed and liked both ways, a then b. */
    private void fill() {
        // Each picture gets three notes, each with one of the first, third or fourth flags set;
        // "b" is inserted after "a", so newest-first lists show "b" at position 0. The second
        // flag, which the download test sets, is never set here.
        for (String picture : new String[]{"a", "b"}) {
            cache(picture);
            notes.insert(new FourNoteEnitity(picture, true, false, false, false));
            notes.insert(new FourNoteEnitity(picture, false, false, true, false));
            notes.insert(new FourNoteEnitity(picture, false, false, false, true));
        }
    }

    private static int shown(Activity screen) {
        // Every one of these screens keeps its list under the id rv.
        return ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void mineTabOpensTheFourLists() throws Exception {
        MainActivity main = MainActivityTest.startWithFeeds();
        main.findViewById(R.id.tab_four).performClick();
        String[] words = {"我的下载", "浏览历史", "喜欢的头像", "喜欢的壁纸"};
        Class<?>[] screens = {DownloadActivity.class, HistoryActivity.class, LikeAvaterActivity.class, LikeWallPaperActivity.class};
        // nextStarted consumes each intent, so each iteration checks only the screen its own click
        // opened.
        for (int i = 0; i < words.length; i++) {
            // The page is looked up again on every pass, and each label is clicked in turn.
            click(MainActivityTest.page(main, 3), words[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void listsShowTheirRowsNewestFirstAndOpenTheDetail() {
        fill();
        List<Class<? extends Activity>> screens = List.of(HistoryActivity.class, LikeWallPaperActivity.class, LikeAvaterActivity.class);
        Class<?>[] details = {ShowImageActivity.class, ShowImageActivity.class, ShowAvaterActivity.class};
        for (int i = 0; i < details.length; i++) {
            Activity screen = Robolectric.buildActivity(screens.get(i)).setup().get();
            // Two rows, one each for "a" and "b".
            assertEquals(2, shown(screen));
            tap(screen.findViewById(R.id.rv), 0, false);
            Intent opened = nextStarted();
            assertEquals(details[i].getName(), opened.getComponent().getClassName());
            // The tapped top row carries "b", the later insert, which shows newest-first ordering.
            assertEquals("b", ((FlashEnitity) opened.getSerializableExtra("image")).getImage());
        }
        // Downloads stay empty because fill never sets the download flag.
        assertEquals(0, shown(Robolectric.buildActivity(DownloadActivity.class).setup().get()));
    }

    @Test
    public void likesGoOneByOneAndAllAfterConfirm() {
        fill();
        Activity screen = Robolectric.buildActivity(LikeAvaterActivity.class).setup().get();
        // Long-pressing the top row removes only the "b" like and leaves "a".
        tap(screen.findViewById(R.id.rv), 0, true);
        assertEquals(1, shown(screen));
        assertEquals("a", notes.getLikeAvaterList(true).get(0).getPicture());
        screen.findViewById(R.id.delete_btn).performClick();
        // Declining the confirmation leaves the remaining like in place.
        answer(false);
        assertEquals(1, notes.getLikeAvaterList(true).size());
        screen.findViewById(R.id.delete_btn).performClick();
        // Confirming clears every avatar like, while the wallpaper likes (2) stay.
        answer(true);
        assertEquals(0, shown(screen));
        assertEquals(0, notes.getLikeAvaterList(true).size());
        assertEquals(2, notes.getLikeWallpaperList(true).size());
    }

    @Test
    public void clearingDownloadsDeletesFilesOnlyWithPermission() throws Exception {
        File file = File.createTempFile("download", ".jpg");
        // A download note whose picture is a real file path, so clearing can delete that file.
        notes.insert(new FourNoteEnitity(file.getPath(), false, true, false, false));
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        screen.findViewById(R.id.delete_btn).performClick();
        // Two dialogs are confirmed in a row before the permission result arrives.
        answer(true);
        answer(true);
        // Request code 1 with both results -1, the denied value, so neither the file nor the row
        // may be removed.
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        assertTrue(file.exists());
        assertEquals(1, notes.getDownloadList(true).size());

        // With storage granted, a single confirmation is enough to delete both the file and its
        // row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        screen.findViewById(R.id.delete_btn).performClick();
        answer(true);
        assertFalse(file.exists());
        assertEquals(0, notes.getDownloadList(true).size());
    }
}
