package com.galdeto.chuangshoubao.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One intro slide of GuideActivity: shows the layout it was made with. The layout id is kept in
 * the arguments so that a re-created slide shows the same layout.
 */
public class SampleSlide extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    /**
     * Create slides only through this method. A re-created fragment gets its arguments back, not
     * fields set by a constructor.
     */
    public static SampleSlide newInstance(int layoutResId) {
        SampleSlide slide = new SampleSlide();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout id is read on every creation, including after a re-creation.
        return inflater.inflate(getArguments().getInt(ARG_LAYOUT_RES_ID), container, false);
    }
}
