/*
 * Contract for the main screen's presenter; loadHomeData starts the home data fetch.
 */
package com.example.bizhiapp.ui.mime.main;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {


	void loadHomeData();
}
