package com.galdeto.chuangshoubao.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galdeto.chuangshoubao.util.BusProvider;

/**
 * Base of the tab pages: inflates getLayoutResId() into rootView, binds the @Bind fields,
 * registers the page on the event bus for its @Subscribe methods, then calls initView. The bus
 * registration ends with the view in onDestroyView (the bus refuses a second registration, and
 * the handlers update views), so a page whose view is made again registers again.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here. The fragment's host adds the returned
        // view itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, rootView);
        // Registered after binding, so a handler run from now on finds the @Bind fields set.
        BusProvider.getInstance().register(this);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so no handler updates a destroyed view.
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
