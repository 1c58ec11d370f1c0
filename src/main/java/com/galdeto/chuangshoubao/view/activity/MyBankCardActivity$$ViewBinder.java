/*
 * Connects MyBankCardActivity's four view fields to its layout. bind finds each view by id in
 * source, casts it to the field's declared type and stores it on target. unbind sets the same four
 * fields back to null.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent from
        // source. castView then converts the view to the field's type, which is ImageView here.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.addBankCard0, "field 'addBankCard0'");
        target.addBankCard0 = finder.castView(view, R.id.addBankCard0, "field 'addBankCard0'");
        view = finder.findRequiredView(source, R.id.addBankCard1, "field 'addBankCard1'");
        target.addBankCard1 = finder.castView(view, R.id.addBankCard1, "field 'addBankCard1'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.back = null;
        target.addBankCard0 = null;
        target.addBankCard1 = null;
        target.listView = null;
    }
}
