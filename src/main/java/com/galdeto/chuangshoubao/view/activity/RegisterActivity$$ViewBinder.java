/*
 * Binds the ten views of the registration screen to the matching fields of a RegisterActivity by
 * resource id, and clears them again on unbind. bind must run before the activity's own handlers
 * touch any field, and unbind undoes exactly the same set of fields.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view by id and then casts it to the field's declared type.
   * The quoted text names the field in the error ButterKnife raises when the id is missing from
   * the layout, so one absent view stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.E_yaoQingCode, "field 'E_yaoQingCode'");
    target.E_yaoQingCode = finder.castView(view, R.id.E_yaoQingCode, "field 'E_yaoQingCode'");
    // The id and the field name differ here (B_noCode goes into noCode), so a rename on either
    // side needs both the id and the description updated.
    view = finder.findRequiredView(source, R.id.B_noCode, "field 'noCode'");
    target.noCode = finder.castView(view, R.id.B_noCode, "field 'noCode'");
    view = finder.findRequiredView(source, R.id.E_phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.E_phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.yanZhengCode, "field 'yanZhengCode'");
    target.yanZhengCode = finder.castView(view, R.id.yanZhengCode, "field 'yanZhengCode'");
    view = finder.findRequiredView(source, R.id.getYanZhengCode, "field 'getYanZhengCode'");
    target.getYanZhengCode = finder.castView(view, R.id.getYanZhengCode, "field 'getYanZhengCode'");
    view = finder.findRequiredView(source, R.id.Password, "field 'password'");
    target.password = finder.castView(view, R.id.Password, "field 'password'");
    view = finder.findRequiredView(source, R.id.res, "field 'res'");
    target.res = finder.castView(view, R.id.res, "field 'res'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tiaoKuan, "field 'tiaoKuan'");
    target.tiaoKuan = finder.castView(view, R.id.tiaoKuan, "field 'tiaoKuan'");
    view = finder.findRequiredView(source, R.id.ckb_tiaoKuan, "field 'ckb_tiaoKuan'");
    target.ckb_tiaoKuan = finder.castView(view, R.id.ckb_tiaoKuan, "field 'ckb_tiaoKuan'");
  }

  /**
   * Sets every field assigned in bind back to null so the target no longer holds its views; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.E_yaoQingCode = null;
    target.noCode = null;
    target.phoneNum = null;
    target.yanZhengCode = null;
    target.getYanZhengCode = null;
    target.password = null;
    target.res = null;
    target.back = null;
    target.tiaoKuan = null;
    target.ckb_tiaoKuan = null;
  }
}
