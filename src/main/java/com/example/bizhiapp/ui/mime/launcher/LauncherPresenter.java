/*
 * Contract for the launch screen's presenter; enterMain moves the flow toward the main screen.
 */
package com.example.bizhiapp.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {

    void enterMain();

}
