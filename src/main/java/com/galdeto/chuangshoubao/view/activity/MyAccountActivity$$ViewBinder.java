/*
 * Connects the account screen's widgets to MyAccountActivity. bind looks up each of twelve views
 * by its resource id in the given source and assigns it, cast to the field's declared type, to the
 * matching field of the target. unbind clears the same twelve fields. Each lookup passes a
 * description that names the field, so a failure report points at that field.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets one binder fill an instance of MyAccountActivity or of any subclass.
 * Every field it writes is package-private in that class, which is what makes the direct
 * assignments possible.
 */
public class MyAccountActivity$$ViewBinder<T extends com.galdeto.chuangshoubao.view.activity.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is the required variant, so a layout lacking any of these ids stops binding
   * instead of leaving a null field. The radioGroup field is bound to the id group, not to an id
   * of its own name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headPic, "field 'headPic'");
    target.headPic = finder.castView(view, R.id.headPic, "field 'headPic'");
    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    view = finder.findRequiredView(source, R.id.woman, "field 'woman'");
    target.woman = finder.castView(view, R.id.woman, "field 'woman'");
    view = finder.findRequiredView(source, R.id.group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.selectbirthday, "field 'selectbirthday'");
    target.selectbirthday = finder.castView(view, R.id.selectbirthday, "field 'selectbirthday'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Nulls each field that bind set, so the target no longer holds references to its views; code
   * reading these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.headPic = null;
    target.man = null;
    target.woman = null;
    target.radioGroup = null;
    target.name = null;
    target.birthday = null;
    target.selectbirthday = null;
    target.qq = null;
    target.nickName = null;
    target.save = null;
    target.logout = null;
    target.back = null;
  }
}
