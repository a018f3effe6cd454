/*
 * On first resume, loads the "rm" feed rows from the database, downloads each picture as a bitmap
 * on an io thread and hands the list to a three-column StickersAdapter. A tap arrives as a handler
 * message whose arg1 indexes pictures, and that row is passed on to the avatar screen.
 */
package com.example.bizhiapp.ui.mime.main.fra;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.bizhiapp.dao.MyDatabase;
import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.ui.adapter.PictureAdapter;
import com.example.bizhiapp.ui.adapter.threepage.StickersAdapter;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowAvaterActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Tab three: the cached "rm" pictures as avatars; a tap opens ShowAvaterActivity.
 */
public class ThreeMainFragment extends Fragment {
    /**
     * Stays null until rows are found; its order matches the bitmap list, because the fetch keeps
     * the source order.
     */
    private List<FlashEnitity> pictures;
    /**
     * Runs on the main looper; messages other than code 1 are consumed and ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            startActivity(new Intent(getContext(), ShowAvaterActivity.class).putExtra("image", pictures.get(msg.arg1)));
        }
        return true;
    });
    /**
     * Given null data here; the bitmaps arrive later through addAllAndClear.
     */
    private final StickersAdapter adapter = new StickersAdapter(null, handler, 1);

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PictureAdapter.grid(inflater.getContext(), adapter, 3);
    }

    /**
     * The first time the tab is shown with pictures cached, they are fetched as bitmaps off the
     * main thread and added once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Setting pictures below makes this load run once per fragment instance; an empty feed
        // leaves it null, so the next resume queries again.
        if (pictures != null) {
            return;
        }
        List<FlashEnitity> rows = MyDatabase.getInstance(requireContext()).getFlashDao().getByType("rm");
        if (rows.isEmpty()) {
            return;
        }
        pictures = rows;
        Observable.fromIterable(rows)
                .map(row -> {
                    // A failed connection, or a stream that BitmapFactory cannot decode (it
                    // returns null, which RxJava rejects), ends the whole chain in the error
                    // handler, and then no avatars are shown.
                    try (InputStream in = new URL(row.getImage()).openStream()) {
                        return BitmapFactory.decodeStream(in);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::addAllAndClear, e -> Log.e("ThreeMainFragment", "avatars failed", e));
    }
}
