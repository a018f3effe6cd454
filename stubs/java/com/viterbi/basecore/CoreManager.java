/*
 * Plain stand-in for the maker's ad SDK (com.viterbi.basecore), which no registry serves: it is
 * ready at once, shows no splash ad and never blocks touch.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class CoreManager {
    public interface ReadyListener {
        void onReady();
    }

    public interface FinishListener {
        void onFinish();
    }

    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void prepare(Activity activity, String channelType, ReadyListener listener) {
        listener.onReady();
    }

    public void showSplash(Activity activity, ViewGroup container, FinishListener listener) {
        listener.onFinish();
    }

    public boolean shouldBlockTouch() {
        return false;
    }

    public void bindActivity(Activity activity) {
    }
}
