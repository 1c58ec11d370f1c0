/*
 * Stand-in for ConvenientBanner's CBPageAdapter (com.bigkoo.convenientbanner), a library
 * published only as an AAR, which this Maven/Robolectric host cannot load. The ViewPager adapter
 * of a ConvenientBanner: one page per item, each made by a new Holder from the creator
 * (createView, then UpdateUI with the page's position and item).
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {

    /** Builds and fills the view of one page. */
    public interface Holder<T> {
        View createView(Context context);

        void UpdateUI(Context context, int position, T data);
    }

    private final CBViewHolderCreator<? extends Holder<T>> mHolderCreator;
    private final List<T> mDatas;

    public CBPageAdapter(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Holder<T> holder = mHolderCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), position, mDatas.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
