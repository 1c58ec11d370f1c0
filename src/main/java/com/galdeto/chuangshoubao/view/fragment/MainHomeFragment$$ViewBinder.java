/*
 * Connects the views of MainHomeFragment's layout to its @Bind fields and later releases them.
 * bind looks up each id in the source through the ButterKnife Finder, which fails when a required
 * view is missing, then casts the view to the field's type and stores it on the target. unbind
 * sets the same thirteen fields to null so the target stops holding those views. bind has to run
 * before the fragment touches any of these fields, and unbind only after their last use.
 */
package com.galdeto.chuangshoubao.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.R;

public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument of each call is the text ButterKnife puts in its error when the id is absent
   * or the cast fails. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scanCode, "field 'scanCode'");
    target.scanCode = finder.castView(view, R.id.scanCode, "field 'scanCode'");
    view = finder.findRequiredView(source, R.id.myPocket, "field 'myPocket'");
    target.myPocket = finder.castView(view, R.id.myPocket, "field 'myPocket'");
    view = finder.findRequiredView(source, R.id.geilishangjia, "field 'geilishangjia'");
    target.geilishangjia = finder.castView(view, R.id.geilishangjia, "field 'geilishangjia'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // The id is R.id.pickcity but the field is pickCity. The pairing comes from the @Bind
    // annotation, not from the field name.
    view = finder.findRequiredView(source, R.id.pickcity, "field 'pickCity'");
    target.pickCity = finder.castView(view, R.id.pickcity, "field 'pickCity'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.noticeEmpty, "field 'noticeEmpty'");
    target.noticeEmpty = finder.castView(view, R.id.noticeEmpty, "field 'noticeEmpty'");
    view = finder.findRequiredView(source, R.id.home_choujiang, "field 'home_choujiang'");
    target.home_choujiang = finder.castView(view, R.id.home_choujiang, "field 'home_choujiang'");
    view = finder.findRequiredView(source, R.id.inviteFriend, "field 'inviteFriend'");
    target.inviteFriend = finder.castView(view, R.id.inviteFriend, "field 'inviteFriend'");
    view = finder.findRequiredView(source, R.id.activity, "field 'activity'");
    target.activity = finder.castView(view, R.id.activity, "field 'activity'");
    view = finder.findRequiredView(source, R.id.makeMoneyMethod, "field 'makeMoneyMethod'");
    target.makeMoneyMethod = finder.castView(view, R.id.makeMoneyMethod, "field 'makeMoneyMethod'");
  }

  /**
   * Clears exactly the fields bind set, so both lists must change together when a binding is added
   * or removed.
   */
  @Override public void unbind(T target) {
    target.scanCode = null;
    target.myPocket = null;
    target.geilishangjia = null;
    target.convenientBanner = null;
    target.message = null;
    target.pickCity = null;
    target.city = null;
    target.edit_search = null;
    target.noticeEmpty = null;
    target.home_choujiang = null;
    target.inviteFriend = null;
    target.activity = null;
    target.makeMoneyMethod = null;
  }
}
