/*
 * Stand-in for Android-PullToRefresh's loading layout (com.handmark.pulltorefresh.library), a
 * library published only as an Android library project/AAR, which this Maven/Robolectric host
 * cannot load. The header or footer of a PullToRefreshBase: a line of text that is hidden until
 * the view is pulled, then shows the pull, release or refreshing label.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LoadingLayout extends TextView implements ILoadingLayout {

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, CharSequence pullLabel, CharSequence refreshingLabel,
                         CharSequence releaseLabel) {
        super(context);
        mPullLabel = pullLabel;
        mRefreshingLabel = refreshingLabel;
        mReleaseLabel = releaseLabel;
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        reset();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    void pullToRefresh() {
        show(mPullLabel);
    }

    void releaseToRefresh() {
        show(mReleaseLabel);
    }

    void refreshing() {
        show(mRefreshingLabel);
    }

    void reset() {
        setVisibility(View.GONE);
    }

    private void show(CharSequence label) {
        setText(label);
        setVisibility(View.VISIBLE);
    }
}
