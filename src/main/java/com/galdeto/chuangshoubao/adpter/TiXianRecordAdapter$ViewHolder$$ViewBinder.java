/*
 * Fills and clears the five text-view fields of a TiXianRecordAdapter row holder for ButterKnife.
 * bind finds each id inside the row and casts it into the same-named holder field. unbind sets all
 * five fields back to null. The ids must stay in step with the @Bind annotations on
 * TiXianRecordAdapter.ViewHolder.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class TiXianRecordAdapter$ViewHolder$$ViewBinder<T extends TiXianRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.accountClass, "field 'accountClass'");
        target.accountClass = finder.castView(view, R.id.accountClass, "field 'accountClass'");
        view = finder.findRequiredView(source, R.id.accountName, "field 'accountName'");
        target.accountName = finder.castView(view, R.id.accountName, "field 'accountName'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the row's views held by the holder.
        target.money = null;
        target.accountClass = null;
        target.accountName = null;
        target.status = null;
        target.date = null;
    }
}
