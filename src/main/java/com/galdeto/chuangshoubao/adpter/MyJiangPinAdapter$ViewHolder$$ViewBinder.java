/*
 * Connects the name, isFlag and date views of a row to MyJiangPinAdapter.ViewHolder: bind looks up
 * each required id in source and casts it into its field, and unbind sets all three back to null.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MyJiangPinAdapter$ViewHolder$$ViewBinder<T extends MyJiangPinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.isFlag, "field 'isFlag'");
    target.isFlag = finder.castView(view, R.id.isFlag, "field 'isFlag'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.isFlag = null;
    target.date = null;
  }
}
