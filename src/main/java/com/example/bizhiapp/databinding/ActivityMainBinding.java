/*
 * Holds the main screen's four tab buttons, its page container and its background view, each found
 * once by id under the given root.
 */
package com.example.bizhiapp.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.lhzlhz.yddmg.R;

/**
 * The views of activity_main that the code reads; no data-binding compiler runs in this build.
 */
public class ActivityMainBinding {
    public final RadioButton tabOne;
    public final RadioButton tabTwo;
    public final RadioButton tabThree;
    public final RadioButton tabFour;
    public final ViewPager2 mainPage;
    public final View mainBk;

    /**
     * root must already hold the inflated layout; an id missing under it leaves that field null,
     * since findViewById returns null.
     */
    public ActivityMainBinding(View root) {
        tabOne = root.findViewById(R.id.tab_one);
        tabTwo = root.findViewById(R.id.tab_two);
        tabThree = root.findViewById(R.id.tab_three);
        tabFour = root.findViewById(R.id.tab_four);
        mainPage = root.findViewById(R.id.main_page);
        mainBk = root.findViewById(R.id.main_bk);
    }
}
