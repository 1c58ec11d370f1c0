/*
 * Attaches the four TextViews of a MyPocketAdapter.ViewHoloder row. bind looks up descrip, date,
 * money and type by id within the source view, requires each one, and casts it. unbind clears the
 * same four fields.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyPocketAdapter$ViewHoloder$$ViewBinder<T extends MyPocketAdapter.ViewHoloder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the field name given here.
    view = finder.findRequiredView(source, R.id.descrip, "field 'descrip'");
    target.descrip = finder.castView(view, R.id.descrip, "field 'descrip'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
  }

  @Override public void unbind(T target) {
    target.descrip = null;
    target.date = null;
    target.money = null;
    target.type = null;
  }
}
