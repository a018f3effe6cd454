/*
 * Keeps three ranking lists and shows one at a time in a two-column grid; showtwo stores them and
 * shows the day list, and each button swaps in its own list.
 */
package com.example.bizhiapp.ui.mime.main.fra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.entitys.HomePageEnitity;
import com.example.bizhiapp.ui.adapter.FlashAdapter;
import com.example.bizhiapp.ui.adapter.PictureAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tab two: the day, week and month rankings, one at a time, switched by three buttons.
 */
public class TwoMainFragment extends Fragment {
    private final FlashAdapter adapter = new FlashAdapter();
    /**
     * Holds three empty lists until showtwo runs, so a button tapped earlier just empties the
     * grid; the wildcard lets the week list of home_page rows sit beside the others.
     */
    private List<List<? extends FlashEnitity>> rankings = Collections.nCopies(3, Collections.emptyList());

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(context);
        String[] words = {"日榜", "周榜", "月榜"};
        for (int i = 0; i < words.length; i++) {
            Button tab = new Button(context);
            tab.setText(words[i]);
            // Effectively final copy of the index for the lambda; for example, index 1, 周榜, shows
            // weekList.
            int which = i;
            tab.setOnClickListener(v -> adapter.addAllAndClear(rankings.get(which)));
            // Width 0 with weight 1 splits the row into three equal buttons.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(tabs);
        layout.addView(PictureAdapter.grid(context, adapter, 2));
        return layout;
    }

    public void showtwo(List<FlashEnitity> dayList, List<HomePageEnitity> weekList, List<FlashEnitity> monthList) {
        // Kept by reference; the adapter copies whichever list a button picks.
        rankings = Arrays.asList(dayList, weekList, monthList);
        adapter.addAllAndClear(dayList);
    }
}
