/*
 * Stand-in for Android-PullToRefresh's PullToRefreshListView (com.handmark.pulltorefresh.library),
 * a library published only as an Android library project/AAR, which this Maven/Robolectric host
 * cannot load. Wraps a real ListView. The loading layouts are the list's header and footer rows,
 * so the list's first data row is at position 1 (the app's item clicks read position - 1).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    @Override
    protected void addRefreshableView(LoadingLayout header, ListView listView, LoadingLayout footer) {
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
        addViewInternal(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
