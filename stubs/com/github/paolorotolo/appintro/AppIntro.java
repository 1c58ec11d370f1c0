/*
 * Stand-in for AppIntro (com.github.paolorotolo.appintro), a library published only as an AAR,
 * which this Maven/Robolectric host cannot load. Written from GuideActivity: a FragmentActivity
 * whose onCreate builds a ViewPager, calls init(Bundle), in which the subclass adds its slides with
 * addSlide(Fragment), and pages through them; below the pages a SKIP and a DONE button call
 * onSkipPressed() and onDonePressed().
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends FragmentActivity {

    /** The pager's id, fixed so that its slides find their container again after a restart. */
    private static final int PAGER_ID = 0x00a1a001;

    private final List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        ViewPager pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        pager.setAdapter(mPagerAdapter);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        Button skip = new Button(this);
        skip.setText("SKIP");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed();
            }
        });
        Button done = new Button(this);
        done.setText("DONE");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed();
            }
        });
        bar.addView(skip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        init(savedInstanceState);
    }

    /** Adds the slides, with addSlide. */
    public abstract void init(Bundle savedInstanceState);

    public abstract void onSkipPressed();

    public abstract void onDonePressed();

    /** Adds a page after those already added. */
    public void addSlide(Fragment fragment) {
        mFragments.add(fragment);
        mPagerAdapter.notifyDataSetChanged();
    }
}
