/*
 * Robolectric tests of the picture screens and the avatar tab. They check that opening and liking
 * write the right four_note rows, that download writes a file only after permission, that the
 * avatar tab opens the avatar screen with the tapped row, and that StickersAdapter sends its click
 * code by type.
 */
package com.example.bizhiapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.example.bizhiapp.dao.FourNoteDao;
import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.ui.adapter.threepage.StickersAdapter;
import com.example.bizhiapp.ui.mime.main.MainActivity;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowAvaterActivity;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowImageActivity;
import com.lhzlhz.yddmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DetailTest extends AppTest {
    /**
     * Served by AppTest's file server from stubs/feeds/img/rm1.png.
     */
    private static final String PICTURE = FEEDS + "img/rm1.png";

    private static ShowImageActivity open(Class<? extends ShowImageActivity> screen) {
        FlashEnitity image = new FlashEnitity();
        image.image = PICTURE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("image", image);
        // setup() runs the activity through create, start and resume, so the screen is fully built
        // when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void openingRecordsHistoryAndLikeRecordsItsKind() {
        FourNoteDao notes = db().getFourNoteDao();
        open(ShowImageActivity.class).findViewById(R.id.like_btn).performClick();
        // After one open there is one history row and one wallpaper like holding the picture's
        // URL.
        assertEquals(1, notes.getHistoryList(true).size());
        assertEquals(PICTURE, notes.getLikeWallpaperList(true).get(0).getPicture());
        open(ShowAvaterActivity.class).findViewById(R.id.like_btn).performClick();
        // The second open adds a second history row; the avatar screen's like goes to the avatar
        // list and leaves the wallpaper count at 1.
        assertEquals(2, notes.getHistoryList(true).size());
        assertEquals(PICTURE, notes.getLikeAvaterList(true).get(0).getPicture());
        assertEquals(1, notes.getLikeWallpaperList(true).size());
    }

    @Test
    public void downloadSavesTheFileOnlyWithPermission() throws Exception {
        ShowImageActivity screen = open(ShowImageActivity.class);
        screen.findViewById(R.id.download_btn).performClick();
        // Confirms the explanatory dialog so that the permission request goes out.
        answer(true);
        // -1 is PackageManager.PERMISSION_DENIED for both entries; the short sleep and idle give
        // any stray download time to show up before the test checks that nothing was saved.
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        Thread.sleep(200);
        idle();
        assertEquals(0, db().getFourNoteDao().getDownloadList(true).size());
        assertEquals(0, screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);

        // With the permissions granted, the test clicks again without answering any dialog and
        // waits for the io-thread download to record its row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        screen.findViewById(R.id.download_btn).performClick();
        waitFor(() -> db().getFourNoteDao().getDownloadList(true).size() == 1);
        String path = db().getFourNoteDao().getDownloadList(true).get(0).getPicture();
        // The saved file must equal the served stub byte for byte, which shows that the stored
        // path is the real file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/feeds/img/rm1.png")), Files.readAllBytes(Paths.get(path)));
    }

    @Test
    public void avatarTabShowsRmPicturesAndTapOpensAvatarScreen() throws Exception {
        MainActivity main = MainActivityTest.startWithFeeds();
        main.findViewById(R.id.tab_three).performClick();
        // Waits until page 2, the third tab, has a view.
        waitFor(() -> MainActivityTest.page(main, 2) != null);
        StickersAdapter stickers = (StickersAdapter) ((androidx.recyclerview.widget.RecyclerView) MainActivityTest.page(main, 2)).getAdapter();
        // A count of two means both rm pictures were fetched from the stub server and decoded.
        waitFor(() -> stickers.getItemCount() == 2);
        // Position 1 is the second rm row by id, so the opened screen receives rm2.png.
        tap(MainActivityTest.page(main, 2), 1, false);
        Intent opened = nextStarted();
        assertEquals(ShowAvaterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(FEEDS + "img/rm2.png", ((FlashEnitity) opened.getSerializableExtra("image")).getImage());
    }

    @Test
    public void stickerClickSendsCodeByType() {
        List<Message> sent = new ArrayList<>();
        // Message.obtain copies each message, because the looper recycles the original after
        // dispatch.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> sent.add(Message.obtain(msg)));
        Bitmap first = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Type 3 must send code 2, with arg1 set to the position and the bitmap itself as obj;
        // type 4 sends code 1.
        for (int type : new int[]{3, 4}) {
            StickersAdapter adapter = new StickersAdapter(List.of(first, second), handler, type);
            // Holder creation and binding are called directly, with no RecyclerView or layout
            // involved.
            StickersAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, 1);
            holder.itemView.performClick();
        }
        // Handler messages are queued, so the looper must run before the test checks what was
        // sent.
        idle();
        assertEquals(2, sent.get(0).what);
        assertEquals(1, sent.get(0).arg1);
        assertSame(second, sent.get(0).obj);
        assertEquals(1, sent.get(1).what);
    }
}
