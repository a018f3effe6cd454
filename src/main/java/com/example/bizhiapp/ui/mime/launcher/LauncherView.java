/*
 * Contract that lets the launch presenter tell its screen to proceed through toMain.
 */
package com.example.bizhiapp.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {

    //通知首页
    void toMain();
}
