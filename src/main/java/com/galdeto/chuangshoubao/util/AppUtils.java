package com.galdeto.chuangshoubao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galdeto.chuangshoubao.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * The logged-in user's id from the user prefs (key "uId", written at login and register);
     * "0" when nobody is logged in.
     */
    public static String getUidByShare(Context context) {
        return userPrefs(context).getString("uId", "0");
    }

    /**
     * The logged-in user's phone number, which is the login name (key "userName"); "" when none.
     */
    public static String getPhoneByShare(Context context) {
        return userPrefs(context).getString("userName", "");
    }

    private static SharedPreferences userPrefs(Context context) {
        // The prefs file name comes from a string resource; reading and writing must use this same
        // name.
        return context.getSharedPreferences(context.getResources().getString(R.string.userinfo), Context.MODE_PRIVATE);
    }

    /**
     * MD5 of the UTF-8 bytes of s, as 32 lower-case hex digits.
     */
    public static String md5(String s) {
        try {
            // UTF-8 keeps the digest the same whatever the device's default charset; md5("abc") is
            // 900150983cd24fb0d6963f7d28e17f72.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255 and %02x pads, so byte -1 prints "ff" and 5 prints "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A mainland China mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobiles) {
        // Whole-string match: "13812345678" passes; "12812345678", "+8613812345678" and spaces
        // fail.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * The app's versionName from the manifest, "" when the package cannot be found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so that a ListView inside a
     * ScrollView shows all rows instead of scrolling by itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // 0 is UNSPECIFIED for both sides, so each row takes its natural, unwrapped size.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three 100 px rows with 2 px dividers give 300 + 2 × 2 = 304; an empty list gets 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
