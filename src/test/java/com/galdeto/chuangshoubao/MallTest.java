/*
 * Robolectric tests of the mall tab, which is main pager position 2, of the product list it opens
 * and of a product's detail screen. setUp calls Robo.server, builds MainActivity, clicks the find
 * tab and waits until the product grid has rows, so each test starts with the grid loaded. Further
 * screens are built from intents recorded by the shadow, after drain has cleared earlier ones.
 * Replies are forced with Robo.reply and reset in finally blocks. Failed loads are checked through
 * refreshing, which tells whether a pull's loading layout still shows, and through Robo.asked,
 * whose entries the tests match against request paths and forms.
 */
package com.galdeto.chuangshoubao;

import static com.galdeto.chuangshoubao.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.ProductActivity;
import com.galdeto.chuangshoubao.view.activity.ProductDetailActivity;
import com.galdeto.chuangshoubao.view.activity.WebViewActivity;
import com.handmark.pulltorefresh.library.LoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The Find tab (product mall), the product list and a product's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * Rebuilt in setUp for each test.
     */
    private MainActivity main;
    /**
     * Root view of the mall fragment, read once in setUp; grid() looks the grid up inside it on
     * each call.
     */
    private View mall;

    @Before
    public void setUp() {
        Robo.server();
        // Robolectric resets the clock for each test but not the animation clock's last time, which an
        // earlier test can leave ahead: initView's smoothScrollTo would then never end and take the pull.
        AnimationUtils.currentAnimationTimeMillis();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find).performClick();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        // Position 2 of the main pager, the page that the find button selects.
        mall = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2).getView();
        // grid() is called again on each check because reloads install a new adapter, as the
        // identity comparisons in later tests show.
        Robo.waitFor(() -> grid().getAdapter() != null && grid().getAdapter().getCount() > 0);
    }

    @Test
    public void findTabShowsTheProductsAndTheMallBanner() {
        List<String> shown = Robo.texts(grid());
        // Six products on the first page.
        assertEquals(6, grid().getAdapter().getCount());
        assertTrue(shown.toString(), shown.contains("【包邮】五常大米 5kg"));
        assertTrue(shown.contains("￥39.90"));
        assertTrue(shown.contains("【礼盒】手工桃酥礼盒"));
        // The banner loads apart from the grid, so it needs a wait of its own.
        Robo.waitFor(() -> bannerPager(mall).getAdapter() != null);
        assertEquals(2, bannerPager(mall).getAdapter().getCount());
    }

    @Test
    public void pullingTheFindTabReloadsAndAppendsWithoutRepeats() {
        View refresh = mall.findViewById(R.id.pull_refresh_scrollview);
        // Kept for an identity check: a completed load installs a new adapter, so a different
        // object marks the end of the pull.
        Adapter first = grid().getAdapter();
        Robo.toBottom(refresh);
        Robo.pull(refresh, false);
        Robo.waitFor(() -> grid().getAdapter() != first);
        // The count stays at six after the pull-up; the texts are the failure message, so a wrong
        // count shows what the grid held.
        assertEquals(Robo.texts(grid()).toString(), 6, grid().getAdapter().getCount());
        Adapter second = grid().getAdapter();
        ((ScrollView) ((PullToRefreshBase<?>) refresh).getRefreshableView()).scrollTo(0, 0);
        Robo.pull(refresh, true);
        Robo.waitFor(() -> grid().getAdapter() != second);
        assertEquals(6, grid().getAdapter().getCount());
    }

    @Test
    public void bannerTapShowsItsLinkAndOpensIt() {
        Robo.waitFor(() -> bannerPager(mall).getAdapter() != null && bannerPager(mall).getChildCount() > 0);
        // Clears intents started during setUp, so that getNextStartedActivity returns the one this
        // tap starts.
        drain(main);
        bannerPager(mall).getChildAt(0).performClick();
        // The tap both shows the link as a toast and starts the web screen with it under
        // bannerUrl.
        assertEquals("http://127.0.0.1:18082/page/ad_mall_1.htm", Robo.toast());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18082/page/ad_mall_1.htm", web.getStringExtra("bannerUrl"));
    }

    @Test
    public void chouJiangOpensTheProductList() {
        drain(main);
        mall.findViewById(R.id.choujiang).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        ProductActivity list = Robolectric.buildActivity(ProductActivity.class, next).setup().get();
        PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) list.findViewById(R.id.pull_refresh_list);
        ListView rows = (ListView) refresh.getRefreshableView();
        // the list also holds the pull layouts as a header and a footer
        Robo.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6 + 2);
        List<String> shown = Robo.texts(rows);
        assertTrue(shown.toString(), shown.contains("赵州雪花梨 10斤装"));
        assertTrue(shown.contains("已售512份"));
        Adapter first = rows.getAdapter();
        Robo.pull(refresh, true);
        Robo.waitFor(() -> rows.getAdapter() != first);
        // A pull-down reload still gives six products plus the two loading rows.
        assertEquals(6 + 2, rows.getAdapter().getCount());
    }

    @Test
    public void aProductOpensItsOwnDetailWithOnePicture() {
        ProductDetailActivity detail = openDetail(1);
        // Grid position 1 carries gId 2.
        assertEquals("2", detail.getIntent().getStringExtra("gId"));
        // Waits for both the comment adapter and the name, since the detail screen makes two
        // requests and either may arrive first.
        Robo.waitFor(() -> comments(detail).getAdapter() != null && text(detail, R.id.pName).length() > 0);
        assertEquals("赵州雪花梨 10斤装", text(detail, R.id.pName));
        assertEquals("39.90", text(detail, R.id.currentPrice));
        assertEquals("512", text(detail, R.id.already));
        assertEquals("8", text(detail, R.id.yunfei));
        assertEquals("快递", text(detail, R.id.fahuo));
        // This product has one picture, so its banner has a single page.
        assertEquals(1, bannerPager(detail.getWindow().getDecorView()).getAdapter().getCount());
        assertEquals(1, comments(detail).getCount());
        assertTrue(Robo.texts(comments(detail)).contains("梨很甜，水分足。"));
    }

    @Test
    public void commentPageTwoAppendsAndPullDownStartsOver() {
        ProductDetailActivity detail = openDetail(0);
        // Page 1 of comments holds ten.
        Robo.waitFor(() -> comments(detail).getAdapter() != null && comments(detail).getCount() == 10);
        assertEquals(2, bannerPager(detail.getWindow().getDecorView()).getAdapter().getCount());
        View refresh = detail.findViewById(R.id.pull_refresh_scrollview);
        Robo.toBottom(refresh);
        Robo.pull(refresh, false);
        // Ten plus the two from page 2 makes twelve.
        Robo.waitFor(() -> comments(detail).getCount() == 12);
        List<String> shown = Robo.texts(comments(detail));
        // page 2 (the two oldest) comes after page 1, whose newest comes first
        assertTrue(shown.toString(), shown.indexOf("物流快，包装好。") < shown.indexOf("米很香，煮粥特别好。"));
        assertTrue(shown.indexOf("米很香，煮粥特别好。") < shown.indexOf("包装结实，没有漏。"));
        assertTrue(shown.indexOf("包装结实，没有漏。") < shown.indexOf("一直吃这个牌子。"));
        ((ScrollView) ((PullToRefreshBase<?>) refresh).getRefreshableView()).scrollTo(0, 0);
        Robo.pull(refresh, true);
        // A pull-down starts again at page 1 and drops page 2's rows.
        Robo.waitFor(() -> comments(detail).getCount() == 10);
    }

    @Test
    public void emptyCommentPagesShowNothingMore() {
        ProductDetailActivity none = openDetail(2);
        Robo.waitFor(() -> comments(none).getAdapter() != null);
        // A product with no comments gets an empty adapter rather than none.
        assertEquals(0, comments(none).getCount());

        ProductDetailActivity one = openDetail(1);
        Robo.waitFor(() -> comments(one).getAdapter() != null && comments(one).getCount() == 1);
        View refresh = one.findViewById(R.id.pull_refresh_scrollview);
        Robo.toBottom(refresh);
        Robo.pull(refresh, false);
        // The pull first shows its loading layout, which must then go away even though the page
        // adds nothing.
        assertTrue(refreshing(refresh));
        Robo.waitFor(() -> !refreshing(refresh));
        // Still one comment: the empty next page appended no rows.
        assertEquals(1, comments(one).getCount());
    }

    @Test
    public void detailRowOpensTheDetailPageAndBackCloses() {
        ProductDetailActivity detail = openDetail(0);
        Robo.waitFor(() -> text(detail, R.id.pName).length() > 0);
        // The detail row starts the web screen with the product's info page under productdetail;
        // for the first product the page's GoodsInfoId is 1.
        detail.findViewById(R.id.detail).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.9:84/GoodsInfo.htm?GoodsInfoId=1", web.getStringExtra("productdetail"));
        detail.findViewById(R.id.back).performClick();
        // back finishes the screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void specPopupListsTheProductsOwnSpecs() {
        ProductDetailActivity pear = openDetail(1);
        View pop = openSpecs(pear);
        ListView specs = (ListView) pop.findViewById(R.id.guigeListView);
        Robo.waitFor(() -> specs.getAdapter() != null);
        // This product has a single spec.
        assertEquals(Collections.singletonList("10斤 箱装"), Robo.texts(specs));

        ProductDetailActivity rice = openDetail(0);
        View ricePop = openSpecs(rice);
        ListView riceSpecs = (ListView) ricePop.findViewById(R.id.guigeListView);
        Robo.waitFor(() -> riceSpecs.getAdapter() != null);
        assertEquals(2, riceSpecs.getAdapter().getCount());
        // Clicks the second spec with a real row view, and the popup's prices and spec id switch
        // to that spec.
        riceSpecs.performItemClick(riceSpecs.getAdapter().getView(1, null, riceSpecs), 1, 1);
        assertEquals("￥109.00", text(ricePop, R.id.xianjia));
        assertEquals("￥149.00", text(ricePop, R.id.yuanjia));
        assertEquals("商品规格编号:1002", text(ricePop, R.id.guiGeId));
        // The quantity starts at 1, so two plus clicks give 3 and one minus gives 2.
        ricePop.findViewById(R.id.plus).performClick();
        ricePop.findViewById(R.id.plus).performClick();
        assertEquals("3", text(ricePop, R.id.num));
        ricePop.findViewById(R.id.minus).performClick();
        assertEquals("2", text(ricePop, R.id.num));
    }

    /** Every request answered "-1" (a plain code, not the JSON asked for): the screens keep what they show. */
    @Test
    public void unusableRepliesLeaveTheScreensAsTheyWere() {
        ProductDetailActivity detail = openDetail(0);
        Robo.waitFor(() -> text(detail, R.id.pName).length() > 0);
        // Status 200 with body -1 for every request until the finally resets it.
        Robo.reply(200, "-1");
        try {
            ListView specs = (ListView) openSpecs(detail).findViewById(R.id.guigeListView);
            Robo.waitFor(() -> specs.getAdapter() != null);
            // The spec list still gets an adapter, but one without rows.
            assertEquals(0, specs.getAdapter().getCount());

            View refresh = mall.findViewById(R.id.pull_refresh_scrollview);
            Robo.pull(refresh, true);
            Robo.waitFor(() -> !refreshing(refresh));
            // The grid keeps its six products after the unusable reload.
            assertEquals(6, grid().getAdapter().getCount());

            drain(main);
            mall.findViewById(R.id.choujiang).performClick();
            // The request count before the list starts; the wait below ends once the list has
            // asked for its data.
            int before = Robo.asked.size();
            ProductActivity list = Robolectric.buildActivity(ProductActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            Robo.waitFor(() -> Robo.asked.size() > before);
            // The check comes after Robo.settle, so that it sees the list after the reply.
            Robo.settle();
            PullToRefreshBase<?> rows = (PullToRefreshBase<?>) list.findViewById(R.id.pull_refresh_list);
            // No adapter at all: the unusable reply never led to setAdapter.
            assertNull(((ListView) rows.getRefreshableView()).getAdapter());
        } finally {
            Robo.reply(0, null);
        }
    }

    /** A pull-up answered "-1" adds nothing and ends, and the next pull-up asks for that page again. */
    @Test
    public void aFailedPullUpAddsNothingAndTheNextAsksForThatPageAgain() {
        drain(main);
        mall.findViewById(R.id.choujiang).performClick();
        ProductActivity list = Robo.next(main, ProductActivity.class);
        View rows = list.findViewById(R.id.pull_refresh_list);
        ListView listView = (ListView) ((PullToRefreshBase<?>) rows).getRefreshableView();
        Robo.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 6 + 2);
        View refresh = mall.findViewById(R.id.pull_refresh_scrollview);
        Robo.reply(200, "-1");
        try {
            // The mall and the list are each pulled up twice, and every pull waits for its end
            // before the next one begins.
            for (View pulled : new View[] {refresh, rows, refresh, rows}) {
                pullAndWait(pulled, false);
            }
        } finally {
            Robo.reply(0, null);
        }
        assertEquals(6, grid().getAdapter().getCount());
        assertEquals(6 + 2, listView.getAdapter().getCount());
        // Four requests, one per pull, each asking for page 2 again: a failed pull-up moves
        // neither screen's page on.
        assertEquals(4, Robo.asked.size());
        for (String request : Robo.asked) {
            assertTrue(Robo.asked.toString(), request.startsWith("/getProductInfo page=2&"));
        }
    }

    /** A refresh that brings no ads keeps the banner's pages, and each still opens its own ad. */
    @Test
    public void anEmptyAdRefreshKeepsTheBannerAndItsLinks() {
        Robo.waitFor(() -> bannerPager(mall).getAdapter() != null && bannerPager(mall).getChildCount() > 0);
        View refresh = mall.findViewById(R.id.pull_refresh_scrollview);
        // A valid reply whose ad list is empty.
        Robo.reply(200, "{\"AdInfoList\":[]}");
        try {
            Robo.pull(refresh, true);
            // The pull-down makes two requests; both must have been made and the pull ended.
            Robo.waitFor(() -> Robo.asked.size() == 2 && !refreshing(refresh));
            Robo.settle();
        } finally {
            Robo.reply(0, null);
        }
        drain(main);
        bannerPager(mall).getChildAt(0).performClick();
        // The first page still opens the first ad's link.
        assertEquals("http://127.0.0.1:18082/page/ad_mall_1.htm", Robo.toast());
    }

    /**
     * Comments and details that fail at first: the pulls end, the detail row still opens its page, a
     * failed pull-up leaves the page count and the rows as they were, and a later page shows.
     */
    @Test
    public void failedCommentLoadsEndTheirPullsAndLaterPagesStillShow() {
        ProductDetailActivity[] opened = new ProductDetailActivity[1];
        Robo.reply(200, "-1");
        try {
            opened[0] = openDetail(0);
            // Opening the detail makes two requests, and both are answered -1.
            Robo.waitFor(() -> Robo.asked.size() == 2);
            Robo.settle();
            // The detail row is tapped while the details have failed, and it still yields the info
            // page checked below.
            opened[0].findViewById(R.id.detail).performClick();
        } finally {
            Robo.reply(0, null);
        }
        ProductDetailActivity detail = opened[0];
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals("http://203.0.113.9:84/GoodsInfo.htm?GoodsInfoId=1", web.getStringExtra("productdetail"));
        View refresh = detail.findViewById(R.id.pull_refresh_scrollview);
        Robo.reply(200, "-1");
        try {
            // A pull-down and a pull-up both fail here, and each must still end.
            pullAndWait(refresh, true);
            pullAndWait(refresh, false);
        } finally {
            Robo.reply(0, null);
        }
        // Succeeds: the list then holds just the two comments of page 2, because page 1's rows
        // never loaded.
        pullAndWait(refresh, false);
        List<String> shown = Robo.texts(comments(detail));
        assertTrue(shown.toString(), shown.contains("包装结实，没有漏。") && shown.contains("一直吃这个牌子。"));
        assertEquals(2, comments(detail).getCount());
        Robo.reply(200, "-1");
        try {
            // Another failed pull-up leaves those two rows as they are.
            pullAndWait(refresh, false);
        } finally {
            Robo.reply(0, null);
        }
        assertEquals(2, comments(detail).getCount());
    }

    private GridView grid() {
        return (GridView) mall.findViewById(R.id.gridView);
    }

    /** Taps the grid's product at position and builds the detail screen it starts. */
    private ProductDetailActivity openDetail(int position) {
        drain(main);
        // Passes a real row view, with the position used as both position and id.
        grid().performItemClick(grid().getAdapter().getView(position, null, grid()), position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
    }

    /** Taps the row that says 选择规格 and returns the popup's content. */
    private static View openSpecs(ProductDetailActivity detail) {
        TextView label = (TextView) detail.findViewById(R.id.select);
        // The select label must read 选择规格 before the tap; its parent row is the view that takes
        // the click.
        assertEquals("选择规格", label.getText().toString());
        ((View) label.getParent()).performClick();
        // The shadow application records the last PopupWindow shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    private static ListView comments(Activity detail) {
        return (ListView) detail.findViewById(R.id.commentList);
    }


    private static ViewPager bannerPager(View root) {
        // The ConvenientBanner's first child is cast to its pager.
        return (ViewPager) ((ConvenientBanner) root.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    /** Pulls down at the top or up at the end, and waits for the screen to end the refresh. */
    private static void pullAndWait(View refresh, boolean down) {
        if (!down) {
            // The view is scrolled to the bottom first, so that the pull counts as a pull-up.
            Robo.toBottom(refresh);
        }
        Robo.pull(refresh, down);
        // Checks that the pull started, so the wait below cannot pass before the refresh has
        // begun.
        assertTrue(refreshing(refresh));
        Robo.waitFor(() -> !refreshing(refresh));
    }

    /** True while a pull's loading layout shows, that is until the screen ends the refresh. */
    private static boolean refreshing(View refresh) {
        View inner = ((PullToRefreshBase<?>) refresh).getRefreshableView();
        if (inner instanceof ListView) {
            // a list's loading layouts are its header and footer rows
            List<String> shown = Robo.texts(inner);
            // Either loading label among the list's rows counts as refreshing.
            return shown.contains("正在刷新") || shown.contains("正在载入");
        }
        // For other views: any visible LoadingLayout child of the pull view.
        ViewGroup group = (ViewGroup) refresh;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof LoadingLayout && group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static void drain(Activity activity) {
        // getNextStartedActivity removes each intent it returns, so the loop ends once the queue
        // is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen started before the tap
        }
    }
}
