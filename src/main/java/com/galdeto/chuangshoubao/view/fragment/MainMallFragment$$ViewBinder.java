/*
 * Binds MainMallFragment's four view fields by id, casting each view to its field's type, and
 * clears them on unbind. findRequiredView fails with the given field description when an id is
 * missing from the source, so the layout must contain all four views.
 */
package com.galdeto.chuangshoubao.view.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MainMallFragment$$ViewBinder<T extends MainMallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'refresh_scrollview'");
    target.refresh_scrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'refresh_scrollview'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.choujiang, "field 'chouJiang'");
    target.chouJiang = finder.castView(view, R.id.choujiang, "field 'chouJiang'");
  }

  /**
   * Nulling the fields drops the fragment's references to the views; the fragment must not use
   * them again until bind runs.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.refresh_scrollview = null;
    target.convenientBanner = null;
    target.chouJiang = null;
  }
}
