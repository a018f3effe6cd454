package com.example.bizhiapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.lhzlhz.yddmg.R;

/**
 * The views of activity_launcher that the code reads; no data-binding compiler runs in this build.
 */
public class ActivityLauncherBinding {
    public final FrameLayout container;
    public final View masker;

    public ActivityLauncherBinding(View root) {
        container = root.findViewById(R.id.container);
        masker = root.findViewById(R.id.masker);
    }
}
