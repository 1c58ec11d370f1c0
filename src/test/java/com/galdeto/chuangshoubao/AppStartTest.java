/*
 * Runs the app from the guide screen into the main screen in one Robolectric test. It calls
 * Robo.server, moves through the guide's four slides, taps the first Button found on the last
 * slide and checks that MainActivity is the next activity started. It then builds MainActivity
 * from that same intent and clicks each of the four tab buttons in turn. For each tab it waits for
 * the page, collects and prints its texts, and checks the first tab's texts in detail. findPager
 * and findOnClick are depth-first searches that return the first match, or null.
 */
package com.galdeto.chuangshoubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.view.activity.GuideActivity;
import com.galdeto.chuangshoubao.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start: the launcher's guide, its last slide's button, then MainActivity's four tabs, printing what each shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void guideOpensMainWithFourTabs() {
        Robo.server();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide's pager is found by type rather than by id, by searching the whole decor view;
        // a null result would make the next line throw.
        ViewPager slides = findPager((ViewGroup) guide.getWindow().getDecorView());
        FragmentPagerAdapter slideAdapter = (FragmentPagerAdapter) slides.getAdapter();
        assertEquals(4, slideAdapter.getCount());
        View lastSlide = null;
        // lastSlide keeps the view of the slide shown last, which after the loop is index 3, the
        // one whose button the test taps.
        for (int i = 0; i < 4; i++) {
            // Passing false switches the page without smooth scrolling, so getCurrentItem already
            // reports i on the next lines.
            slides.setCurrentItem(i, false);
            Robo.waitFor(() -> true);
            lastSlide = slideAdapter.getItem(slides.getCurrentItem()).getView();
            System.out.println("guide " + (i + 1) + ": " + Robo.texts(lastSlide));
        }
        // findOnClick returns the first Button in depth-first order; a slide without one gives
        // null and a NullPointerException here.
        findOnClick(lastSlide).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from next passes on whatever extras the guide put into the intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        FragmentPagerAdapter tabAdapter = (FragmentPagerAdapter) tabs.getAdapter();
        int[] tabIds = {R.id.home, R.id.shop, R.id.find, R.id.my};
        String[] names = {"home", "shops", "find", "my"};
        // tabIds and names are parallel arrays: index i must name the same tab in both, and i is
        // also the pager position expected after the click.
        for (int i = 0; i < 4; i++) {
            main.findViewById(tabIds[i]).performClick();
            final int index = i;
            // Both the pager position and the fragment's view are awaited, since Fragment.getView
            // stays null until the fragment has created its view.
            Robo.waitFor(() -> tabs.getCurrentItem() == index && tabAdapter.getItem(index).getView() != null);
            // let the tab's first loads arrive
            long until = System.currentTimeMillis() + 1500;
            // A wall-clock wait: the condition only becomes true once the current time passes
            // until, 1500 ms after it was taken.
            Robo.waitFor(() -> System.currentTimeMillis() > until);
            View page = tabAdapter.getItem(i).getView();
            List<String> shown = Robo.texts(page);
            // Tabs without a banner give null here and get no banner entry.
            ConvenientBanner banner = (ConvenientBanner) page.findViewById(R.id.convenientBanner);
            if (banner != null) {
                // The banner's inner pager count goes first in the list, so with two ads loaded
                // entry 0 reads "[banner: 2 pages]".
                shown.add(0, "[banner: " + ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() + " pages]");
            }
            System.out.println(names[i] + " tab: " + shown);
            // Every tab must show at least one text or the banner entry.
            assertTrue(shown.size() > 0);
            if (i == 0) {
                // the default city's shops and banner, from the backend stand-in's data
                assertEquals("[banner: 2 pages]", shown.get(0));
                assertTrue(shown.contains("老北京涮肉坊"));
            }
        }
    }

    /**
     * Depth-first search in child order. It returns the first ViewPager found without looking
     * inside it, or null when the tree holds none.
     */
    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The guide's last slide holds one button, whose onClick the layout names. */
    private static View findOnClick(View view) {
        // Any Button matches, whether or not it has an onClick; the first in depth-first order
        // wins.
        if (view instanceof android.widget.Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findOnClick(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
