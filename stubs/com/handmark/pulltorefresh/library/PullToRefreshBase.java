/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library), a
 * library published only as an Android library project/AAR, which this Maven/Robolectric host
 * cannot load. Written from the app's calls: a vertical container around a real scrolling view
 * (getRefreshableView) with a loading layout at its start and end. Dragging down while the view
 * is at its top, or up while it is at its bottom, far enough and letting go calls the refresh
 * listener; onRefreshComplete() ends the refresh, and no new pull starts before that.
 * Which ends can be pulled comes from the layout attribute ptrMode (an attr declared by the
 * app's res/values/attrs.xml with the flag values of Mode below); without it, only pulling down.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends can be pulled; the values are those of the ptrMode attribute. */
    public enum Mode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3);

        private final int mIntValue;

        Mode(int intValue) {
            mIntValue = intValue;
        }

        static Mode mapIntToValue(int intValue) {
            for (Mode mode : values()) {
                if (mode.mIntValue == intValue) {
                    return mode;
                }
            }
            return PULL_FROM_START;
        }

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called for a pull from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end that was pulled. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_THRESHOLD_DP = 60;
    private static final int PULL_NONE = 0;
    private static final int PULL_FROM_START = 1;
    private static final int PULL_FROM_END = 2;

    private final Mode mMode;
    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private final int mPullThreshold;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private int mPull = PULL_NONE;
    private float mInitialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMode = readMode(attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "正在刷新", "放开以刷新");
        mFooterLayout = new LoadingLayout(context, "上拉加载", "正在载入", "放开以加载");
        mRefreshableView = createRefreshableView(context);
        addRefreshableView(mHeaderLayout, mRefreshableView, mFooterLayout);
    }

    /** Makes the scrolling view this container wraps. */
    protected abstract T createRefreshableView(Context context);

    /**
     * Places the wrapped view and the two loading layouts; here the layouts sit above and below
     * the view.
     */
    protected void addRefreshableView(LoadingLayout header, T refreshableView, LoadingLayout footer) {
        addViewInternal(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    /** Children declared inside this view's tag in a layout go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** The labels of the start layout, the end layout, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final LoadingLayout start = includeStart ? mHeaderLayout : null;
        final LoadingLayout end = includeEnd ? mFooterLayout : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (start != null) start.setPullLabel(pullLabel);
                if (end != null) end.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (start != null) start.setRefreshingLabel(refreshingLabel);
                if (end != null) end.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (start != null) start.setReleaseLabel(releaseLabel);
                if (end != null) end.setReleaseLabel(releaseLabel);
            }
        };
    }

    /** Ends the refresh: hides the loading layouts and lets the view be pulled again. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                startPullIfReady(event.getY() - mInitialY);
                break;
        }
        return mPull != PULL_NONE;
    }

    /** Gets the drag once it is a pull, or when the wrapped view did not take the touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mInitialY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mPull = PULL_NONE;
                return mMode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    startPullIfReady(dy);
                }
                if (mPull != PULL_NONE) {
                    LoadingLayout layout = pulledLayout();
                    if (pulledDistance(dy) >= mPullThreshold) {
                        layout.releaseToRefresh();
                    } else {
                        layout.pullToRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != PULL_NONE) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulledDistance(dy) >= mPullThreshold) {
                        refresh(mPull == PULL_FROM_START);
                    } else {
                        pulledLayout().reset();
                    }
                    mPull = PULL_NONE;
                }
                return true;
        }
        return false;
    }

    private void startPullIfReady(float dy) {
        if (mRefreshing || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1)) {
            mPull = PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1)) {
            mPull = PULL_FROM_END;
        }
    }

    private LoadingLayout pulledLayout() {
        return mPull == PULL_FROM_START ? mHeaderLayout : mFooterLayout;
    }

    private float pulledDistance(float dy) {
        return mPull == PULL_FROM_START ? dy : -dy;
    }

    private void refresh(boolean fromStart) {
        mRefreshing = true;
        (fromStart ? mHeaderLayout : mFooterLayout).refreshing();
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private static Mode readMode(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    return Mode.mapIntToValue(attrs.getAttributeIntValue(i, Mode.PULL_FROM_START.mIntValue));
                }
            }
        }
        return Mode.PULL_FROM_START;
    }
}
