/*
 * Stand-in for Umeng's MobclickAgent (com.umeng.analytics), an analytics service: its SDK is not
 * served as a jar and its servers are not reachable here. Sends nothing; each call is a no-op.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
