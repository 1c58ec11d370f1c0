/*
 * Links the verification screen's phone field, code field, send-code button, next button and back
 * icon to layout views, and clears all five references on unbind. A missing id makes
 * findRequiredView fail with the field named in its message. castView adapts each view to the
 * field's declared type, such as TextView for getYanZhengCode and LinearLayout for next.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class FindPassword2Activity$$ViewBinder<T extends FindPassword2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.E_phoneNum, "field 'E_phoneNum'");
    target.E_phoneNum = finder.castView(view, R.id.E_phoneNum, "field 'E_phoneNum'");
    view = finder.findRequiredView(source, R.id.yanZhengCode, "field 'yanZhengCode'");
    target.yanZhengCode = finder.castView(view, R.id.yanZhengCode, "field 'yanZhengCode'");
    view = finder.findRequiredView(source, R.id.getYanZhengCode, "field 'getYanZhengCode'");
    target.getYanZhengCode = finder.castView(view, R.id.getYanZhengCode, "field 'getYanZhengCode'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.E_phoneNum = null;
    target.yanZhengCode = null;
    target.getYanZhengCode = null;
    target.next = null;
    target.back = null;
  }
}
