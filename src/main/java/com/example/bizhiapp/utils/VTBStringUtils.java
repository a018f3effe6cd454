/*
 * Builds the storage-permission refusal text: the app name from resources, followed by a fixed
 * Chinese request to enable the permission in settings.
 */
package com.example.bizhiapp.utils;

import android.content.Context;

import com.lhzlhz.yddmg.R;

public class VTBStringUtils {
    /**
     * Shown when storage permission is refused.
     */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.app_name) + "需要存储权限才能保存和删除图片，请在系统设置中开启";
    }
}
