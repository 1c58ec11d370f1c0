/*
 * Binds the six views behind GetMoneyActivity's @Bind fields, looking each one up by resource id
 * in the given source and casting it to the field's type; unbind clears all six fields. bind must
 * run after the layout is set, or the ids cannot resolve.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class GetMoneyActivity$$ViewBinder<T extends GetMoneyActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // each of these six views must exist in the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.getMoneyRecord, "field 'getMoneyRecord'");
        target.getMoneyRecord = finder.castView(view, R.id.getMoneyRecord, "field 'getMoneyRecord'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
        target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
        view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
        target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
        view = finder.findRequiredView(source, R.id.addBankCard1, "field 'addBankCard1'");
        target.addBankCard1 = finder.castView(view, R.id.addBankCard1, "field 'addBankCard1'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released once the activity is unbound.
        target.back = null;
        target.getMoneyRecord = null;
        target.listView = null;
        target.alipay = null;
        target.wechat = null;
        target.addBankCard1 = null;
    }
}
