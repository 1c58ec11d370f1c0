package com.galdeto.chuangshoubao.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.util.BusProvider;

/**
 * Base of the app's screens: sets the layout from getLayoutResId() (none when it is 0), binds the
 * @Bind fields, registers the screen on the event bus for its @Subscribe/@Produce methods, then
 * calls initView. The bus registration ends in onDestroy.
 */
public abstract class BaseActivity extends Activity {
    /** This screen, for dialogs and adapters that need it as a Context. */
    protected Context context = this;

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of 0 means the subclass sets no layout here. getLayoutResId is called twice, so
        // it must return the same value both times.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so a finished screen gets no more bus events.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for null as well as "".
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
