/*
 * Exercises the shop tab and the purchase flow under Robolectric, against the backend Robo.server
 * provides. openShopTab fills the shared fields main, tab and shops, which open, pick and reload
 * then use. A filter popup is opened, an entry is clicked, and the test waits for the shop list's
 * adapter to be replaced before it reads the names. The payment tests go from a shop row to its
 * page, bill and confirmation, with WeChatPay.setPaid deciding whether a payment completes. They
 * then read the consume records, comments and order info. Robo.reply sets the status and body of
 * the following requests, and reply(0, null) in finally blocks undoes it.
 */
package com.galdeto.chuangshoubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeto.chuangshoubao.bean.Shop;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.view.activity.ConfirmPayAcyivity;
import com.galdeto.chuangshoubao.view.activity.ConsumeRecordActivity;
import com.galdeto.chuangshoubao.view.activity.EditShopCommentActivity;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.OrderInfoActivity;
import com.galdeto.chuangshoubao.view.activity.ShopDetailActivity;
import com.galdeto.chuangshoubao.view.activity.ShopPayActivity;
import com.galdeto.chuangshoubao.view.activity.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wxpay.WeChatPay;

/** The shop tab's filters, a shop's page and its bill, consume records, comments and order info. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The activity under test, built by openShopTab or directly by the comment test.
     */
    private MainActivity main;
    /**
     * Root view of the shop page (pager position 1); filter bars and their labels are looked up
     * inside it.
     */
    private View tab;
    /**
     * The list inside the pull-to-refresh view. names() reads only the items that are Shop.
     */
    private ListView shops;

    @Before
    public void setUp() {
        Robo.server();
        APP.areaCode = null; // as at a fresh start (a static, other tests may have set it)
        // Toast count and latest text start empty in each test, so toast assertions see only that
        // test's toasts.
        ShadowToast.reset();
    }

    @Test
    public void categoryFilterNarrowsTheList() {
        openShopTab();
        // The first page holds 10 shops.
        assertEquals(10, names().size());
        Robo.reply(500, ""); // a pull-up that fails adds nothing, and the next one still gets page 2
        try {
            pullUp();
            // The test waits until the loading text 正在载入 is gone, so the failed request has ended
            // before the count is checked.
            Robo.waitFor(() -> !Robo.texts(tab).contains("正在载入"));
        } finally {
            // Normal replies are restored even if the wait fails, so later requests and tests are
            // unaffected.
            Robo.reply(0, null);
        }
        assertEquals(10, names().size());
        pullUp();
        // The next pull brings the second page, two more shops: 10 + 2 = 12.
        Robo.waitFor(() -> names().size() == 12);

        // Picking a category fills the sub-list beside it, and picking a sub-category reloads the
        // shops. 美食 at index 1 offers 全部 first, then three sub-categories.
        ListView main1 = open(R.id.allsort, R.id.classify_mainlist);
        pick(main1, 1); // 美食
        ListView more1 = (ListView) main1.getRootView().findViewById(R.id.classify_morelist);
        assertEquals(Arrays.asList("全部", "火锅", "自助餐", "小吃快餐"), Robo.texts(more1));
        // Sub-entry 1 (火锅) leaves two shops, and the bar shows the sub-category's name.
        reload(() -> pick(more1, 1));
        assertEquals(Arrays.asList("老北京涮肉坊", "川味火锅城"), names());
        assertEquals("火锅", text(R.id.allSortText));

        // reopened: the category and its sub-category are the ones marked
        main1 = open(R.id.allsort, R.id.classify_mainlist);
        assertTrue(marked(main1, 1) && !marked(main1, 0));
        assertTrue(marked(more1, 1) && !marked(more1, 0));
        reload(() -> pick(more1, 0)); // 全部 of 美食
        assertEquals(Arrays.asList("老北京涮肉坊", "海洋自助餐厅", "阿香米线", "川味火锅城", "宫廷糕点铺"), names());
        // Picking 全部 inside a category puts the category's name, not 全部, on the bar.
        assertEquals("美食", text(R.id.allSortText));

        ListView again = open(R.id.allsort, R.id.classify_mainlist);
        reload(() -> pick(again, 0)); // 全部分类
        assertEquals(10, names().size());
        assertEquals("全部分类", text(R.id.allSortText));
    }

    @Test
    public void areaDistanceAndSortFiltersNarrowTheList() {
        openShopTab();
        // The area popup has two lists: districts with 附近 first, and, for 附近, the distance choices
        // with 全城 first.
        ListView main2 = open(R.id.allcity, R.id.classify_mainlist);
        ListView more2 = (ListView) main2.getRootView().findViewById(R.id.classify_morelist);
        assertEquals(Arrays.asList("附近", "长安区", "桥西区", "新华区", "裕华区"), Robo.texts(main2));
        assertEquals(Arrays.asList("全城", "1千米", "3千米", "5千米", "10千米"), Robo.texts(more2));
        reload(() -> pick(more2, 1)); // 1 km around the city centre (no position fix)
        assertEquals(Arrays.asList("老北京涮肉坊", "欢乐迪KTV"), names());
        assertEquals("1千米", text(R.id.allcityText));
        open(R.id.allcity, R.id.classify_mainlist);
        reload(() -> pick(more2, 0)); // 全城: no limit
        assertEquals(10, names().size());

        ListView areas = open(R.id.allcity, R.id.classify_mainlist);
        // Picking a district swaps the sub-list to its business areas. Entry 0, 全部, covers the
        // whole district.
        pick(areas, 2); // 桥西区
        assertEquals(Arrays.asList("全部", "万达广场", "怀特商城"), Robo.texts(more2));
        reload(() -> pick(more2, 0));
        assertEquals(Arrays.asList("阿香米线", "川味火锅城", "万达影城"), names());
        assertEquals("桥西区", text(R.id.allcityText));

        // The sort popup uses only the sub-list, and open returns it as soon as it has an adapter.
        ListView sorts = open(R.id.sort, R.id.classify_morelist);
        reload(() -> pick(sorts, 1)); // 好评优先
        // The same three 桥西区 shops, now ordered by rating.
        assertEquals(Arrays.asList("川味火锅城", "万达影城", "阿香米线"), names());
        assertEquals("好评优先", text(R.id.sortText));

        // A distance is picked and then a district's area. The area replaces the 1 km limit and
        // narrows the list to the two shops at 万达广场, which keep the rating order chosen above.
        ListView areas2 = open(R.id.allcity, R.id.classify_mainlist);
        pick(areas2, 0);
        reload(() -> pick(more2, 1)); // 1千米, which the district below replaces
        pick(open(R.id.allcity, R.id.classify_mainlist), 2);
        reload(() -> pick(more2, 1)); // 万达广场
        assertEquals(Arrays.asList("万达影城", "阿香米线"), names());
    }

    @Test
    public void aShopOpensItsPageAndOnlyItsPaidBillBecomesAConsumeRecord() {
        Robo.loggedIn("10002", "13900139000"); // a user without consume records
        openShopTab();
        // Row 1 is expected to hold 老北京涮肉坊, as the detail page checked below shows. Its coId 101
        // and cropUid 2001 travel as extras.
        shops.performItemClick(shops.getAdapter().getView(1, null, shops), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("coId"));
        assertEquals("2001", detail.getStringExtra("cropUid"));

        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get();
        Robo.waitFor(() -> "老北京涮肉坊".equals(((TextView) page.findViewById(R.id.shopName)).getText().toString()));
        assertTrue(Robo.texts(page.findViewById(android.R.id.content)).contains("地址: 长安区中山东路39号"));
        page.findViewById(R.id.shopDetail).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page's address ends with the shop's CoId parameter, here 101.
        assertTrue(web.getStringExtra("shopDetail").endsWith("CoId=101"));
        page.findViewById(R.id.pay).performClick();
        Intent payIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopPayActivity.class.getName(), payIntent.getComponent().getClassName());

        ShopPayActivity bill = Robolectric.buildActivity(ShopPayActivity.class, payIntent).setup().get();
        assertEquals("老北京涮肉坊", ((TextView) bill.findViewById(R.id.shopName)).getText().toString());
        // An empty amount is refused before ordering, and 0 fails at ordering. 88 is ordered, but
        // because WeChatPay is not set to paid, the payment does not complete.
        assertEquals("支付金额为空！", pay(bill, ""));
        assertEquals("下单失败，请重新操作！", pay(bill, "0"));
        assertEquals("支付未完成", pay(bill, "88"));

        // From here every payment completes. finally sets it back so other tests see unpaid
        // payments again.
        WeChatPay.setPaid(true);
        try {
            Activity confirm = confirm(bill, "88");
            confirm.findViewById(R.id.pay).performClick();
            OrderInfoActivity info = Robo.next(confirm, OrderInfoActivity.class);
            TextView name = (TextView) info.findViewById(R.id.shopName);
            Robo.waitFor(() -> name.getText().toString().contains("老北京涮肉坊"));
            // The rebate is 5% of the amount: 88.00 × 0.05 = 4.40.
            assertEquals(Arrays.asList("支付金额:  88.00元", "立返金额:  4.40元"), Arrays.asList(
                    Robo.text(info, R.id.zhifuMoney), Robo.text(info, R.id.xiaofeiMoney)));
            String orderId = info.getIntent().getStringExtra("orderId");
            // The order number label ends with the orderId extra that the info page received.
            assertTrue(Robo.text(info, R.id.orderId).endsWith(orderId));

            info.findViewById(R.id.orderRecord).performClick();
            ListView list = (ListView) Robo.next(info, ConsumeRecordActivity.class).findViewById(R.id.listView);
            Robo.waitFor(() -> list.getAdapter() != null);
            assertEquals(1, list.getAdapter().getCount()); // the unpaid bill left none
            List<String> row = Robo.texts(row(list, 0));
            // The new record's row shows the shop, amount, order number and 评价, since it has not
            // been commented.
            assertTrue(row.containsAll(Arrays.asList("老北京涮肉坊", "消费金额:  88.00元", "订单号码:  " + orderId, "评价")));
        } finally {
            WeChatPay.setPaid(false);
        }
    }

    @Test
    public void aConsumeRecordIsCommentedOnceAndThenShowsCommented() {
        Robo.loggedIn("10004", "13600136000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my).performClick();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        Robo.waitFor(() -> pages.getItem(3).getView() != null);
        pages.getItem(3).getView().findViewById(R.id.xiaofeiRecord).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsumeRecordActivity.class.getName(), open.getComponent().getClassName());
        ConsumeRecordActivity records = Robolectric.buildActivity(ConsumeRecordActivity.class, open).setup().get();
        ListView list = (ListView) records.findViewById(R.id.listView);
        Robo.waitFor(() -> list.getAdapter() != null);
        // Row 0 is already commented, row 1 is not.
        assertEquals("评价", comment(list, 1));
        assertEquals("已评价", comment(list, 0));
        row(list, 0).findViewById(R.id.Comment).performClick();
        // Tapping 已评价 starts nothing.
        assertNull(shadowOf(records).getNextStartedActivity());
        // Tapping the shop name opens that shop's page with coId 103 and cropUid 2003.
        row(list, 1).findViewById(R.id.shopName).performClick();
        Intent shop = shadowOf(records).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("103", shop.getStringExtra("coId"));
        assertEquals("2003", shop.getStringExtra("cropUid"));

        row(list, 1).findViewById(R.id.Comment).performClick();
        Intent edit = shadowOf(records).getNextStartedActivity();
        assertEquals(EditShopCommentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("XF201605020004", edit.getStringExtra("orderId"));
        assertEquals("评论失败！", comment(edit, "")); // empty text is refused, the record stays open
        assertEquals("评价", comment(list, 1));
        assertEquals("评论成功！", comment(edit, "米线很好吃"));
        // The same list's row turns to 已评价 without the test rebuilding the records screen. The
        // wait covers the reply.
        Robo.waitFor(() -> "已评价".equals(comment(list, 1)));
        assertEquals("评论失败！", comment(edit, "再评一次")); // once only

        // the order info of an older record shows that record
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent().putExtra("orderId", "XF201605020004")).setup().get();
        Robo.waitFor(() -> Robo.text(info, R.id.orderId).endsWith("XF201605020004"));
    }

    /** A later page that fails or lacks its list adds nothing; one with records is added where the list stands. */
    @Test
    public void consumeRecordPagesAddOnlyWhatArrivesAndKeepThePlace() {
        Robo.loggedIn("10001", "13800138000");
        ListView list = (ListView) Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get().findViewById(R.id.listView);
        Robo.waitFor(() -> list.getAdapter() != null);
        // n is whatever size the first page has for user 10001; later counts are taken relative to
        // it.
        int n = list.getCount();
        // A page of ten minimal records, each carrying only IsFlag "1".
        String ten = "{\"XiaoFeiList\":[" + String.join(",", Collections.nCopies(10, "{\"IsFlag\":\"1\"}")) + "]}";
        // Replies for the next four loads: a 500, an object without XiaoFeiList, then two full
        // pages. The expected sizes follow as n, n, n + 10, n + 20.
        String[][] pages = {{"500", ""}, {"200", "{}"}, {"200", ten}, {"200", ten}};
        int[] counts = {n, n, n + 10, n + 20};
        try {
            for (int i = 0; i < pages.length; i++) {
                Robo.reply(Integer.parseInt(pages[i][0]), pages[i][1]);
                Robo.scrollToEnd(list);
                // The first visible row is read right after the scroll and compared once the load
                // settles, so an added page must not move the list back to the top.
                int first = list.getFirstVisiblePosition();
                Robo.settle();
                assertEquals(counts[i], list.getCount());
                assertEquals(first, list.getFirstVisiblePosition());
            }
        } finally {
            Robo.reply(0, null);
        }
    }

    // ----- helpers

    private void openShopTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shop).performClick();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        // Waits for page 1's view and then for the first shops, so every caller starts from a
        // loaded list.
        Robo.waitFor(() -> pages.getItem(1).getView() != null);
        tab = pages.getItem(1).getView();
        shops = ((PullToRefreshListView) tab.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Robo.waitFor(() -> names().size() > 0);
    }

    /** Scrolls the shop list to its bottom and pulls it up. */
    private void pullUp() {
        Robo.toBottom(tab.findViewById(R.id.pull_refresh_list));
        // The list must truly be at its end, unable to scroll further down, before the pull is
        // made.
        assertFalse(shops.canScrollVertically(1));
        Robo.pull(tab.findViewById(R.id.pull_refresh_list), false);
    }

    private List<String> names() {
        // Collects shop names in list order, skipping any item that is not a Shop.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < shops.getCount(); i++) {
            if (shops.getItemAtPosition(i) instanceof Shop) {
                out.add(((Shop) shops.getItemAtPosition(i)).getShopName());
            }
        }
        return out;
    }

    private String text(int id) {
        // Text of a view in the shop page, such as a filter bar's label.
        return Robo.text(tab, id);
    }

    /** Taps a filter bar entry and returns the popup's list, once filled by the reply (if any). */
    private ListView open(int bar, int listId) {
        tab.findViewById(bar).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(listId);
        // The popup's list may still hold the adapter from its last opening. For the category and
        // area bars the wait therefore needs a different adapter; the sort bar's list is taken
        // once it has any.
        Adapter before = list.getAdapter();
        Robo.waitFor(() -> list.getAdapter() != null && (bar == R.id.sort || list.getAdapter() != before));
        return list;
    }

    private static void pick(ListView list, int position) {
        // Builds a fresh row view for the position to click with; the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Runs the action and waits for the shop list to be replaced by the reply. */
    private void reload(Runnable action) {
        // The old adapter is taken before the action, so even a reply that arrives at once is seen
        // as a change.
        Adapter before = shops.getAdapter();
        action.run();
        Robo.waitFor(() -> shops.getAdapter() != before);
    }

    private static boolean marked(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // A row counts as marked when its background colour is plain white.
        return ((ColorDrawable) row.getBackground()).getColor() == Color.WHITE;
    }

    private static Activity confirm(ShopPayActivity bill, String money) {
        ((EditText) bill.findViewById(R.id.money)).setText(money);
        bill.findViewById(R.id.pay).performClick();
        Intent next = shadowOf(bill).getNextStartedActivity();
        assertEquals(ConfirmPayAcyivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmPayAcyivity.class, next).setup().get();
    }

    /** Confirms the bill with WeChat pay and returns what the screen tells. */
    private static String pay(ShopPayActivity bill, String money) {
        Activity confirm = confirm(bill, money);
        // Toasts from the bill step are cleared, so Robo.toast reports only what the payment click
        // caused.
        ShadowToast.reset();
        confirm.findViewById(R.id.pay).performClick();
        return Robo.toast();
    }

    private static View row(ListView list, int position) {
        // A fresh row view for the position, so it reflects the adapter's data at the time of the
        // call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String comment(ListView list, int position) {
        // The Comment view's label: 评价 while open, 已评价 once commented.
        return ((TextView) row(list, position).findViewById(R.id.Comment)).getText().toString();
    }

    /** Saves a comment on the editor the intent opens and returns what the screen tells. */
    private static String comment(Intent edit, String text) {
        // Each call builds a new editor from the same intent, so a second comment for the same
        // orderId is a separate save attempt.
        EditShopCommentActivity editor = Robolectric.buildActivity(EditShopCommentActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.E_commmetInfo)).setText(text);
        // Earlier toasts are cleared, so Robo.toast returns only what the save caused.
        ShadowToast.reset();
        editor.findViewById(R.id.save).performClick();
        return Robo.toast();
    }
}
