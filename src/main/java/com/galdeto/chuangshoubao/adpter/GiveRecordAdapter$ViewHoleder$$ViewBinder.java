/*
 * Connects ten views of a give record row to the fields of GiveRecordAdapter.ViewHoleder. bind
 * looks up each view by resource id inside source, casts it to the field's TextView type and
 * stores it, so the row must already be inflated and hold all ten ids. unbind sets the same ten
 * fields back to null, in the same order that bind assigns them.
 */
package com.galdeto.chuangshoubao.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class GiveRecordAdapter$ViewHoleder$$ViewBinder<T extends GiveRecordAdapter.ViewHoleder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here instead of
   * leaving a null field for onBindVHolder to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.giveDate, "field 'giveDate'");
    target.giveDate = finder.castView(view, R.id.giveDate, "field 'giveDate'");
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shopName, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.descrip, "field 'descrip'");
    target.descrip = finder.castView(view, R.id.descrip, "field 'descrip'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.isFlag, "field 'isFlag'");
    target.isFlag = finder.castView(view, R.id.isFlag, "field 'isFlag'");
  }

  /**
   * After this runs, the holder's fields stay null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.giveDate = null;
    target.shopName = null;
    target.descrip = null;
    target.price = null;
    target.address = null;
    target.tel = null;
    target.startTime = null;
    target.endTime = null;
    target.isFlag = null;
  }
}
