/*
 * Looks up BindBankCardActivity's six views by id in bind and casts each into its field, then sets
 * all six to null in unbind. Three fields carry the T_ prefix while their ids do not, so R.id.name
 * fills T_name, R.id.cardNum fills T_cardNum and R.id.idCardNum fills T_idCardNum.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.bankList, "field 'bankList'");
    target.bankList = finder.castView(view, R.id.bankList, "field 'bankList'");
    // The description string names the field, not the id, so a failed lookup here reports
    // 'T_name'.
    view = finder.findRequiredView(source, R.id.name, "field 'T_name'");
    target.T_name = finder.castView(view, R.id.name, "field 'T_name'");
    view = finder.findRequiredView(source, R.id.cardNum, "field 'T_cardNum'");
    target.T_cardNum = finder.castView(view, R.id.cardNum, "field 'T_cardNum'");
    view = finder.findRequiredView(source, R.id.idCardNum, "field 'T_idCardNum'");
    target.T_idCardNum = finder.castView(view, R.id.idCardNum, "field 'T_idCardNum'");
    view = finder.findRequiredView(source, R.id.ensure, "field 'ensure'");
    target.ensure = finder.castView(view, R.id.ensure, "field 'ensure'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.bankList = null;
    target.T_name = null;
    target.T_cardNum = null;
    target.T_idCardNum = null;
    target.ensure = null;
  }
}
