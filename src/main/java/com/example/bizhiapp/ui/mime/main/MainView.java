package com.example.bizhiapp.ui.mime.main;

import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.entitys.HomePageEnitity;
import com.viterbi.common.base.BaseView;

import java.util.List;

/**
 * Contract for the main screen: the presenter passes the featured list to showone and the day,
 * week and month lists to showtwo.
 */
public interface MainView extends BaseView {
	void showone(List<FlashEnitity> featuredList);
	void showtwo(List<FlashEnitity> dayList, List<HomePageEnitity> weekList,List<FlashEnitity> monthList);
}
