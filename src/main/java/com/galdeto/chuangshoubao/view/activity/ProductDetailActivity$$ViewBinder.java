/*
 * Copies the activity's layout views into its fields and clears them again. bind looks up each id
 * in source through the finder's required lookup and casts the result to the field's type. The one
 * exception is parentView, which is kept as a plain View. unbind sets the same fifteen fields back
 * to null. The target must declare each field with a type the cast accepts, and bind must run
 * before the activity touches any of these fields.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in. The string passed with each id names the
   * field in the message the finder reports when the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // The pName view fills the field named pNameCoName; the description string follows the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.pName, "field 'pNameCoName'");
    target.pNameCoName = finder.castView(view, R.id.pName, "field 'pNameCoName'");
    view = finder.findRequiredView(source, R.id.already, "field 'already'");
    target.already = finder.castView(view, R.id.already, "field 'already'");
    view = finder.findRequiredView(source, R.id.currentPrice, "field 'currentPrice'");
    target.currentPrice = finder.castView(view, R.id.currentPrice, "field 'currentPrice'");
    view = finder.findRequiredView(source, R.id.oldPrice, "field 'oldPrice'");
    target.oldPrice = finder.castView(view, R.id.oldPrice, "field 'oldPrice'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'");
    target.yunfei = finder.castView(view, R.id.yunfei, "field 'yunfei'");
    view = finder.findRequiredView(source, R.id.fahuo, "field 'fahuo'");
    target.fahuo = finder.castView(view, R.id.fahuo, "field 'fahuo'");
    view = finder.findRequiredView(source, R.id.R_yiXuan, "field 'R_yiXuan'");
    target.R_yiXuan = finder.castView(view, R.id.R_yiXuan, "field 'R_yiXuan'");
    view = finder.findRequiredView(source, R.id.T_yixuan, "field 'T_yixuan'");
    target.T_yixuan = finder.castView(view, R.id.T_yixuan, "field 'T_yixuan'");
    // The commentList id fills the field commentListView, so the id and field names differ here
    // too.
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.commentList, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullToRefreshScrollView'");
    // There is no cast here because parentView is declared as View, so the found view is stored as
    // is; showPopwindow uses it as the popup's anchor.
    view = finder.findRequiredView(source, R.id.parent, "field 'parentView'");
    target.parentView = view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Nulls each field bound above so the activity no longer holds its views; any method call on one
   * of them then throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.detail = null;
    target.convenientBanner = null;
    target.pNameCoName = null;
    target.already = null;
    target.currentPrice = null;
    target.oldPrice = null;
    target.select = null;
    target.yunfei = null;
    target.fahuo = null;
    target.R_yiXuan = null;
    target.T_yixuan = null;
    target.commentListView = null;
    target.pullToRefreshScrollView = null;
    target.parentView = null;
    target.back = null;
  }
}
