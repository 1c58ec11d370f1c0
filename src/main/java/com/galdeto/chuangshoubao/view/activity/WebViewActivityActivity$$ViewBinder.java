/*
 * Wires WebViewActivityActivity's webTitle, bar, back, buying and myOrder fields to their views:
 * bind finds each by id and casts it to the field's type, and unbind nulls all five.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class WebViewActivityActivity$$ViewBinder<T extends WebViewActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes the lookup or the cast throw, naming the
    // field.
    view = finder.findRequiredView(source, R.id.webTitle, "field 'webTitle'");
    target.webTitle = finder.castView(view, R.id.webTitle, "field 'webTitle'");
    // bar is bound to the view with id myProgressBar; the other fields share their ids' names.
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'bar'");
    target.bar = finder.castView(view, R.id.myProgressBar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.buying, "field 'buying'");
    target.buying = finder.castView(view, R.id.buying, "field 'buying'");
    view = finder.findRequiredView(source, R.id.myOrder, "field 'myOrder'");
    target.myOrder = finder.castView(view, R.id.myOrder, "field 'myOrder'");
  }

  @Override public void unbind(T target) {
    target.webTitle = null;
    target.bar = null;
    target.back = null;
    target.buying = null;
    target.myOrder = null;
  }
}
