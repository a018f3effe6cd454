/*
 * Hosts four tab pages in a ViewPager2 with swiping turned off, so only the four radio buttons
 * change the page. initView creates the presenter, starts the home-data load, builds the fragments
 * and wires the tabs. The presenter later hands results back through showone and showtwo to the
 * first two pages. Tab state and page state are kept in step both ways: checking a tab moves the
 * pager and recolours the labels, and a page selection re-checks the matching tab with its
 * listener detached.
 */
package com.example.bizhiapp.ui.mime.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.bizhiapp.databinding.ActivityMainBinding;
import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.entitys.HomePageEnitity;
import com.example.bizhiapp.ui.mime.main.fra.MyMainFragment;
import com.example.bizhiapp.ui.mime.main.fra.OneMainFragment;
import com.example.bizhiapp.ui.mime.main.fra.ThreeMainFragment;
import com.example.bizhiapp.ui.mime.main.fra.TwoMainFragment;
import com.lhzlhz.yddmg.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainView {
    /**
     * Index order here matches mFragmentList, so tab i always maps to page i; colorchange and
     * onPageSelected both rely on that pairing.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Fragment references are kept so that presenter results can be forwarded to specific pages
     * instead of being looked up from the adapter.
     */
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    @Override
    public void onClickCallback(View view) {

    }

    /**
     * Forwards the featured list to the first page.
     */
    public void showone(List<FlashEnitity> featuredList){
        oneFra.showImage(featuredList);

    }
    /**
     * Forwards the day, week and month lists to the second page.
     */
    public void showtwo(List<FlashEnitity> dayList, List<HomePageEnitity> weekList,List<FlashEnitity> monthList){
        twoFra.showtwo(dayList,weekList,monthList);

    }
    public void showthree(){


    }
    public void showmine(){


    }
    @Override
    public void initView() {
        // The presenter also receives the context because it opens the local database in its
        // constructor.
        createPresenter(new MainPresenterImpl(this, mContext));
        presenter.loadHomeData();
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);
        radiobuttons.add(binding.tabOne);
        radiobuttons.add(binding.tabTwo);
        radiobuttons.add(binding.tabThree);
        radiobuttons.add(binding.tabFour);
        MainPager2Adapter pagerAdapter = new MainPager2Adapter(this,mFragmentList);
        // With four pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild fragment views.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(pagerAdapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 2 highlights the third label and checks tabThree.
                colorchange(position);
                 RadioButton bt = radiobuttons.get(position);
                 // Check the tab without re-triggering the page switch
                 bt.setOnCheckedChangeListener(null);
                 bt.setChecked(true);
                 bt.setOnCheckedChangeListener(onCheckedChangeListener);
            }

        });
        // Disables swiping, so page changes come only from setCurrentItem calls in the tab
        // listener.
        binding.mainPage.setUserInputEnabled(false);
        binding.tabOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.tabTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.tabThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.tabFour.setOnCheckedChangeListener(onCheckedChangeListener);
        
        CoreManager.getInstance().bindActivity(MainActivity.this);


    }
    /**
     * Gives the label at position the highlight color and every other label the gray one; an
     * out-of-range position leaves all four gray.
     */
    public void colorchange(int position){
        for(int i=0;i<radiobuttons.size();i++){
            if(i==position){
                radiobuttons.get(i).setTextColor(Color.parseColor("#FE7F00"));
            }else{
                radiobuttons.get(i).setTextColor(Color.parseColor("#CACED5"));
            }
        }
    }
    /**
     * Acts only on the checked callback, so the uncheck of the previously selected button triggers
     * no second page switch.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                switch (button.getId()) {
                    case R.id.tab_one:
                        binding.mainBk.setBackgroundColor(Color.WHITE);
                        // Passing false jumps to the page without a scroll animation.
                        binding.mainPage.setCurrentItem(0, false);
                        colorchange(0);
                        break;
                    case R.id.tab_two:
                        binding.mainBk.setBackgroundColor(Color.WHITE);
                        binding.mainPage.setCurrentItem(1,false);
                        colorchange(1);
                        break;
                    case R.id.tab_three:
                        binding.mainBk.setBackgroundColor(Color.WHITE);
                        binding.mainPage.setCurrentItem(2,false);
                        colorchange(2);
                        break;
                    case R.id.tab_four:
                        // Only the fourth tab tints the mainBk background; the other three reset
                        // it to white, so leaving the fourth tab clears the tint.
                        binding.mainBk.setBackgroundColor(Color.parseColor("#FFF5E9"));
                        binding.mainPage.setCurrentItem(3,false);
                        colorchange(3);
                        break;

                }
            }
        }
    };
    @Override
    public void networkstateChange(boolean is) {

    }
    @Override
    public void bindEvent() {


    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);



    }



}
