package com.galdeto.chuangshoubao.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "please wait" dialog at a time, shown before a request and closed after it.
 */
public class ProgressDlgUtil {
    private static ProgressDialog progressDlg;

    /**
     * Shows msg in a new dialog on the given screen; a dialog still open from before is closed
     * first.
     */
    public static void showProgressDlg(String msg, Context context) {
        stopProgressDlg();
        progressDlg = new ProgressDialog(context);
        progressDlg.setMessage(msg);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.show();
    }

    /**
     * Closes the open dialog, if there is one, and drops the reference. Calling it again, or when
     * nothing is open, does nothing.
     */
    public static void stopProgressDlg() {
        if (progressDlg != null) {
            if (progressDlg.isShowing()) {
                progressDlg.dismiss();
            }
            // Cleared even when the dialog was already gone, so the next show always starts a new
            // dialog.
            progressDlg = null;
        }
    }
}
