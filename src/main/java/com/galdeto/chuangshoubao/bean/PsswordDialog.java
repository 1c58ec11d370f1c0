package com.galdeto.chuangshoubao.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdeto.chuangshoubao.R;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * The pay-password dialog of the withdrawal screen: a title, a password entry and an OK button
 * whose click the caller handles (and dismisses the dialog itself). The views exist as soon as
 * the dialog is made, so the caller can set them up before show().
 */
public class PsswordDialog extends Dialog {
    private TextView title;
    private GridPasswordView passwordView;
    private TextView ok;

    public PsswordDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_password);
        title = (TextView) findViewById(R.id.dialog_title);
        passwordView = (GridPasswordView) findViewById(R.id.gridPassword);
        ok = (TextView) findViewById(R.id.dialog_ok);
    }

    /**
     * Returns the password view itself, so the caller reads or clears the entry there.
     */
    public GridPasswordView getEditText() {
        return passwordView;
    }

    /**
     * An overload, not an override: only a String reaches this view; a CharSequence or resource id
     * sets Dialog's own title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        ok.setOnClickListener(listener);
    }
}
