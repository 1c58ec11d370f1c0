/*
 * Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library), a
 * library published only as an Android library project/AAR, which this Maven/Robolectric host
 * cannot load. What getLoadingLayoutProxy(...) hands back: the app sets the three labels.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Shown while the view is pulled, before it is pulled far enough. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the view is pulled far enough that letting go starts a refresh. */
    void setReleaseLabel(CharSequence releaseLabel);
}
