/*
 * Application subclass holding three mutable static strings: a channel label plus the privacy and
 * terms texts.
 */
package com.example.bizhiapp.common;

import com.viterbi.common.base.VTBApplication;

public class App extends VTBApplication {
    public static String channelType = "default";
    public static String appPrivacy = "本应用只在本机保存浏览记录、喜欢和下载的图片，不收集、不上传个人信息。下载图片时需要存储权限。";
    public static String appTerms = "本应用展示的图片仅供个人欣赏及设置壁纸、头像使用，请勿用于商业用途。";
}
