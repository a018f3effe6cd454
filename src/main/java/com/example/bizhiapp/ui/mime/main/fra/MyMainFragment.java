/*
 * Builds its view in code as a vertical column of buttons, one per saved-picture list, and each
 * button starts that list's activity when tapped.
 */
package com.example.bizhiapp.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.example.bizhiapp.ui.mime.fourpage.DownloadActivity;
import com.example.bizhiapp.ui.mime.fourpage.HistoryActivity;
import com.example.bizhiapp.ui.mime.fourpage.LikeAvaterActivity;
import com.example.bizhiapp.ui.mime.fourpage.LikeWallPaperActivity;

/**
 * Tab four: entries for the four lists.
 */
public class MyMainFragment extends Fragment {
    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Labels and screens are parallel arrays in which index i pairs a label with its activity,
        // so both must keep the same length and order; for example, index 0, 我的下载, opens
        // DownloadActivity.
        String[] words = {"我的下载", "浏览历史", "喜欢的头像", "喜欢的壁纸"};
        Class<?>[] screens = {DownloadActivity.class, HistoryActivity.class, LikeAvaterActivity.class, LikeWallPaperActivity.class};
        for (int i = 0; i < words.length; i++) {
            Button entry = new Button(inflater.getContext());
            entry.setText(words[i]);
            // Copied to a local so that the lambda captures this button's class rather than the
            // loop index.
            Class<?> screen = screens[i];
            entry.setOnClickListener(v -> startActivity(new Intent(getContext(), screen)));
            layout.addView(entry);
        }
        return layout;
    }
}
