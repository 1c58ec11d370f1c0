/*
 * Binds the shop fragment's view fields to the views in its layout and releases them again. bind
 * looks up each id in source through the finder, casts the view to the field's declared type and
 * stores it in target. unbind sets the same eleven fields to null, so none of them can be used
 * after that call until bind runs again.
 */
package com.galdeto.chuangshoubao.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.R;

public class MainShopFragment$$ViewBinder<T extends com.galdeto.chuangshoubao.view.fragment.MainShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: ButterKnife's findRequiredView reports a missing id with an error
    // that quotes the description string, so a layout without any of these ids fails here rather
    // than later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.allsort, "field 'allSort'");
    target.allSort = finder.castView(view, R.id.allsort, "field 'allSort'");
    view = finder.findRequiredView(source, R.id.allcity, "field 'allCity'");
    target.allCity = finder.castView(view, R.id.allcity, "field 'allCity'");
    view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
    target.sort = finder.castView(view, R.id.sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.allSortText, "field 'allSortText'");
    target.allSortText = finder.castView(view, R.id.allSortText, "field 'allSortText'");
    view = finder.findRequiredView(source, R.id.allcityText, "field 'allcityText'");
    target.allcityText = finder.castView(view, R.id.allcityText, "field 'allcityText'");
    view = finder.findRequiredView(source, R.id.sortText, "field 'sortText'");
    target.sortText = finder.castView(view, R.id.sortText, "field 'sortText'");
    view = finder.findRequiredView(source, R.id.allSortImag, "field 'allSortImag'");
    target.allSortImag = finder.castView(view, R.id.allSortImag, "field 'allSortImag'");
    view = finder.findRequiredView(source, R.id.allcityImg, "field 'allcityImg'");
    target.allcityImg = finder.castView(view, R.id.allcityImg, "field 'allcityImg'");
    view = finder.findRequiredView(source, R.id.sort_Img, "field 'sort_Img'");
    target.sort_Img = finder.castView(view, R.id.sort_Img, "field 'sort_Img'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled; the pull-to-refresh list is not among them, since the
    // fragment looks it up itself.
    target.allSort = null;
    target.allCity = null;
    target.sort = null;
    target.allSortText = null;
    target.allcityText = null;
    target.sortText = null;
    target.allSortImag = null;
    target.allcityImg = null;
    target.sort_Img = null;
    target.search = null;
    target.emptyView = null;
  }
}
