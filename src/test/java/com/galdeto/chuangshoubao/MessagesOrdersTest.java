/*
 * Drives the app's My-tab, message, prize, referral, order and gift screens end to end under
 * Robolectric, against the backend started before each test. Each test logs in by writing the user
 * prefs, clicks views, builds every started activity from its intent, and polls the main looper
 * until replies that arrive on OkHttp's threads have been applied. Shared state is the `main`
 * field set by `tab()`, the toast record cleared in `setUp`, the reply override in `Robo`, and the
 * payment class's paid flag. Each test that sets the reply override or the paid flag puts it back
 * in a `finally`, so later tests reach the server again. QR checks decode the bitmap that the
 * dialog shows.
 */
package com.galdeto.chuangshoubao;

import static com.galdeto.chuangshoubao.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeto.chuangshoubao.adpter.GiveRecordAdapter;
import com.galdeto.chuangshoubao.bean.GiveRecord;
import com.galdeto.chuangshoubao.view.activity.*;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wxpay.WeChatPay;

/** Messages, prizes, referrals, the 99 package's orders and items, gifts. Seeded user 10001 is these tests'. */
@RunWith(RobolectricTestRunner.class)
public class MessagesOrdersTest {
    /**
     * Holds the MainActivity built by the latest `tab()` call; `Robo.next(main, ...)` reads the
     * activities that it started, so `tab()` must run before `main` is used.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Starts the backend before every test, so each test talks to it.
        Robo.server();
        // Clears the toast record so that `Robo.toast()` waits for this test's toast instead of
        // returning one left by an earlier test.
        ShadowToast.reset();
    }

    /** Jobs 110-115: a message is read from the My tab's message hub and then shows as read. */
    @Test
    public void messageIsReadAndListShowsItRead() {
        Robo.loggedIn("10001", "13800138000");
        tab(3).findViewById(R.id.message).performClick();
        MyAllMessageActivity hub = Robo.next(main, MyAllMessageActivity.class);
        hub.findViewById(R.id.myMessage).performClick();
        MyMessageActivity messages = Robo.next(hub, MyMessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.listView);
        // Replies arrive asynchronously, so the test waits until the adapter exists and holds all
        // three seeded messages.
        Robo.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(R.drawable.message_icon, icon(list, 0));

        // Tapping row 0 starts the detail screen for a result; Robolectric only records the
        // intent, so the test builds the detail itself from that intent.
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(messages).getNextStartedActivityForResult().intent;
        assertEquals("3", open.getStringExtra("messageId"));
        MyMessageDetailActivity detail = Robolectric.buildActivity(MyMessageDetailActivity.class, open).setup().get();
        Robo.waitFor(() -> text(detail, R.id.messageDetail).contains("星光KTV"));
        assertEquals("2016-05-09 22:41:00", text(detail, R.id.date));
        // After going back, the list is expected to reload: the wait holds until row 0 carries the
        // pressed icon while the count stays at 3.
        detail.onBackPressed();
        Robo.waitFor(() -> list.getAdapter().getCount() == 3 && icon(list, 0) == R.drawable.message_icon_press);
        // Row 1 still has the unread icon, so only the opened message changed state.
        assertEquals(R.drawable.message_icon, icon(list, 1));
    }

    /** Jobs 116-118: the notice, an unclaimed prize with its QR, claimed ones that cannot be tapped; closing the QR reloads; a page that fails or is empty is asked again. */
    @Test
    public void prizesShowNoticeAndQrOnlyForUnclaimed() throws Exception {
        Robo.loggedIn("10001", "13800138000");
        tab(3).findViewById(R.id.myJiangPin).performClick();
        MyJiangPinActivity prizes = Robo.next(main, MyJiangPinActivity.class);
        ListView list = (ListView) prizes.findViewById(R.id.listView);
        // Waits for both the adapter and the notice, because they can arrive separately.
        Robo.waitFor(() -> list.getAdapter() != null && text(prizes, R.id.notice).contains("领奖二维码"));
        assertEquals(10, list.getAdapter().getCount());
        // These five texts span the first two rows, so the order of texts inside a row is pinned
        // as well as their values.
        assertEquals("[奖品名称 : 电影票一张, 领取, 2016-05-02 14:00:00, 奖品名称 : 10元代金券, 已领取]",
                Robo.texts(list).subList(0, 5).toString());

        // Built with no recycled view, so it is a fresh unclaimed row.
        View unclaimed = row(list, 0);
        unclaimed.findViewById(R.id.isFlag).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("1,10001", decode(qr));
        // the list reuses the unclaimed row's view for a claimed prize: it must not be tappable
        View claimed = list.getAdapter().getView(1, unclaimed, list);
        assertEquals("已领取", ((TextView) claimed.findViewById(R.id.isFlag)).getText().toString());
        assertFalse(claimed.findViewById(R.id.isFlag).isEnabled());
        assertTrue(list.getAdapter().getView(0, claimed, list).findViewById(R.id.isFlag).isEnabled());

        // scrolled to the end (11 prizes), closing the QR reloads from the first page, appending nothing twice
        Robo.scrollToEnd(list);
        // The server has 11 prizes, so page 2 adds one row: 10 + 1 = 11.
        Robo.waitFor(() -> list.getAdapter().getCount() == 11);
        // Keeps the current adapter so the wait below ends when either a new adapter is set or the
        // count changes.
        Object before = list.getAdapter();
        qr.dismiss();
        Robo.waitFor(() -> list.getAdapter() != before || list.getAdapter().getCount() != 11);
        // A reload from the first page gives 10 rows, not 11 or 21, so nothing is appended twice.
        assertEquals(10, list.getAdapter().getCount());

        // a next page that fails or comes back empty is asked for again at the next scroll
        try {
            // First a 500 and then a 200 with an empty list; each time, `settle()` waits until the
            // request has finished and its reply has run.
            for (int code : new int[] {500, 200}) {
                Robo.reply(code, "{\"JiangPinList\":[]}");
                Robo.scrollToEnd(list);
                Robo.settle();
            }
        } finally {
            // Code 0 removes the interceptor so the real server answers again; this sits in
            // `finally` so that a failure cannot leak into later tests.
            Robo.reply(0, null);
        }
        Robo.scrollToEnd(list);
        // Reaching 11 proves that neither the failed page nor the empty page advanced the page
        // counter.
        Robo.waitFor(() -> list.getAdapter().getCount() == 11);
    }

    /** Jobs 119-122: referral counts per level, then each level's members with its title and money. */
    @Test
    public void referralsByLevel() {
        Robo.loggedIn("10001", "13800138000");
        tab(3).findViewById(R.id.myRelation).performClick();
        MyRelationActivity relation = Robo.next(main, MyRelationActivity.class);
        // Waits until the level-three count is filled with a non-zero value before reading the
        // counts.
        Robo.waitFor(() -> !text(relation, R.id.threeNum).isEmpty() && !text(relation, R.id.threeNum).equals("0"));
        int[] levels = {R.id.one, R.id.two, R.id.three};
        String[] titles = {"我的直接会员总收益", "我的二级会员总收益", "我的三级会员总收益"};
        String[] members = {"13900139000", "13700137000", "13600136000"};
        int[] counts = {R.id.oneNum, R.id.twoNum, R.id.threeNum};
        // For level i, the started intent carries type i+1 (1 to 3); the detail shows that level's
        // title and the passed money, lists that level's member, and has as many rows as the count
        // on the relation screen.
        for (int i = 0; i < 3; i++) {
            relation.findViewById(levels[i]).performClick();
            Intent open = shadowOf(relation).getNextStartedActivity();
            assertEquals(String.valueOf(i + 1), open.getStringExtra("type"));
            MyRelationDetailActivity detail = Robolectric.buildActivity(MyRelationDetailActivity.class, open).setup().get();
            assertEquals(titles[i], text(detail, R.id.whos));
            assertEquals(open.getStringExtra("money"), text(detail, R.id.money));
            ListView list = (ListView) detail.findViewById(R.id.listView);
            Robo.waitFor(() -> list.getAdapter() != null);
            assertTrue(Robo.texts(list).contains(members[i]));
            assertEquals(text(relation, counts[i]), String.valueOf(list.getAdapter().getCount()));
            detail.findViewById(R.id.icon_help).performClick();
            // The help icon shows a popup; its content is read through the application shadow's
            // latest popup.
            View rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(Robo.texts(rules).get(0).startsWith("规则 : "));
        }
    }

    /** A page that comes back empty or fails puts the counter back, so the next scroll to the end asks for it again. */
    @Test
    public void emptyOrFailedPageIsAskedForAgain() {
        Robo.loggedIn("10001", "13800138000");
        // Built directly, without MainActivity, because only the paging counter matters here.
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.listView);
        Robo.waitFor(() -> list.getAdapter() != null);
        // The three seeded messages fit on page 1, so page 2 comes back empty and `page` must
        // return to 1.
        Robo.scrollToEnd(list); // 3 messages: page 2 is empty
        Robo.waitFor(() -> ReflectionHelpers.<Integer>getField(messages, "page") == 1);

        Intent open = new Intent().putExtra("type", "1").putExtra("money", "0.00");
        MyRelationDetailActivity detail = Robolectric.buildActivity(MyRelationDetailActivity.class, open).setup().get();
        ListView members = (ListView) detail.findViewById(R.id.listView);
        Robo.waitFor(() -> members.getAdapter() != null);
        // Every request now gets a 500 with an empty body until the `finally` block clears it.
        Robo.reply(500, "");
        try {
            Robo.scrollToEnd(members);
            Robo.waitFor(() -> ReflectionHelpers.<Integer>getField(detail, "page") == 1);
        } finally {
            Robo.reply(0, null);
        }
    }

    /** Job 45 and the 99 package page: a package bought from the home tab's activity page is not had until it is paid, then shows its items. */
    @Test
    public void boughtPackageIsListedOnlyOncePaid() {
        Robo.loggedIn("10001", "13800138000");
        tab(0).findViewById(R.id.activity).performClick();
        WebViewActivityActivity page = Robo.next(main, WebViewActivityActivity.class);
        page.findViewById(R.id.buying).performClick();
        ConfirmPayAcyivity pay = Robo.next(page, ConfirmPayAcyivity.class);
        // The order id is read from the extra keyed "99".
        String orderId = pay.getIntent().getStringExtra("99");
        Robo.waitFor(() -> text(pay, R.id.money).contains("99.00"));
        // While the paid flag is false, paying fails with the "not completed" toast, and the order
        // must not appear in the order list.
        pay.findViewById(R.id.pay).performClick();
        assertEquals("支付未完成", Robo.toast());
        assertFalse(orders(page).contains("订单号码: " + orderId));

        // Makes the payment step succeed; the flag is static, so it is reset in `finally`.
        WeChatPay.setPaid(true);
        try {
            pay.findViewById(R.id.pay).performClick();
            MyOrderDetailActivity items = Robo.next(pay, MyOrderDetailActivity.class);
            assertEquals(orderId, items.getIntent().getStringExtra("orderId"));
            ListView itemList = (ListView) items.findViewById(R.id.listView);
            // Each of the three items of the package shows its QR label.
            Robo.waitFor(() -> itemList.getAdapter() != null && itemList.getAdapter().getCount() == 3);
            assertEquals(3, Collections.frequency(Robo.texts(itemList), "消费二维码"));
            // Once paid, the new order's heading is the list's first text.
            assertEquals("订单号码: " + orderId, orders(page).get(0));
        } finally {
            WeChatPay.setPaid(false);
        }
    }

    /** Jobs 123-128: an item's QR, giving it to another user of the data file, who sees it in its gift records. */
    @Test
    public void itemIsGivenAndFriendSeesItInGiftRecords() throws Exception {
        Robo.loggedIn("10001", "13800138000");
        tab(3).findViewById(R.id.myOrderList).performClick();
        MyOrderActivity orders = Robo.next(main, MyOrderActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.listView);
        Robo.waitFor(() -> list.getAdapter() != null);
        // Each order row yields four texts with the heading first, so dividing the heading's index
        // by 4 gives its row. For example, a heading at text 8 is row 2.
        int seeded = Robo.texts(list).indexOf("订单号码: 1000001") / 4;
        shadowOf(list).performItemClick(seeded);
        MyOrderDetailActivity items = Robo.next(orders, MyOrderDetailActivity.class);
        ListView itemList = (ListView) items.findViewById(R.id.listView);
        Robo.waitFor(() -> itemList.getAdapter() != null);
        List<String> shown = Robo.texts(itemList);
        // Pins the seeded order's first item text by text, ending with its used state.
        assertEquals("[商家名称 : 老北京涮肉坊, 订单详情 : 双人涮肉套餐一份, 原价 : 168.00元, 商家地址 : 长安区中山东路39号, "
                + "商家电话 : 0311-86012345, 活动时间 : 2016-01-01, 至, 2099-12-31, 已消费]", shown.subList(0, 9).toString());

        // a used item opens no QR and cannot be given
        View used = row(itemList, 0);
        assertEquals(View.GONE, used.findViewById(R.id.give).getVisibility());
        // Same-instance comparison: clicking a used item must create no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        used.findViewById(R.id.isFlag).performClick();
        assertTrue(before == ShadowDialog.getLatestDialog());

        row(itemList, 2).findViewById(R.id.isFlag).performClick();
        // Row 2 is unused, so its QR dialog opens and is decoded.
        assertEquals("1000001,3", decode(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        Robo.scrollToEnd(itemList);
        row(itemList, 2).findViewById(R.id.give).performClick();
        // The give button opens a dialog whose phone field and OK button `giveTo` drives.
        Dialog give = ShadowDialog.getLatestDialog();
        // The empty and malformed numbers are rejected without a server round trip.
        assertEquals("请输入手机号！", giveTo(give, ""));
        assertEquals("手机号格式不正确！", giveTo(give, "12345"));
        // Reset before each check that needs a server reply, so `toast()` waits for that reply's
        // toast instead of returning the previous one at once.
        ShadowToast.reset();
        assertEquals("该用户不存在！", giveTo(give, "13511112222"));
        ShadowToast.reset();
        assertEquals("赠送成功！", giveTo(give, "13700137000"));
        // After the gift, the item shows its given state and loses its give button.
        Robo.waitFor(() -> Robo.texts(itemList).contains("已赠送"));
        assertEquals(View.GONE, row(itemList, 2).findViewById(R.id.give).getVisibility());

        // Switches to the receiving user by overwriting the prefs; the hub is then built directly.
        Robo.loggedIn("10003", "13700137000");
        MyAllMessageActivity hub = Robolectric.buildActivity(MyAllMessageActivity.class).setup().get();
        hub.findViewById(R.id.giveRecord).performClick();
        GiveRecordActivity gifts = Robo.next(hub, GiveRecordActivity.class);
        ListView giftList = (ListView) gifts.findViewById(R.id.listView);
        Robo.waitFor(() -> giftList.getAdapter() != null);
        List<String> gift = Robo.texts(giftList);
        assertEquals("赠送人 : 13800138000", gift.get(0));
        assertTrue(gift.contains("订单详情 : 洗剪吹一次"));
        // The next gift page fails, and `settle()` lets the failed request and its reply finish.
        Robo.reply(500, ""); // a next page that fails is asked for again
        try {
            Robo.scrollToEnd(giftList);
            Robo.settle();
        } finally {
            Robo.reply(0, null);
        }
        // The page counter is back at 1, so the next scroll asks for the same page again.
        assertEquals(1, (int) ReflectionHelpers.getField(gifts, "page"));

        View giftRow = row(giftList, 0);
        giftRow.findViewById(R.id.isFlag).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // The receiver's QR carries the same text as the item's QR seen by the giver.
        assertEquals("1000001,3", decode(qr));
        // the list reuses that row for a consumed gift: it opens no QR
        GiveRecord consumed = new GiveRecord("13800138000", "", "", "", "", "", "", "", "", "3", "1000001", "1");
        // A one-record adapter recycles the unconsumed row's view for a consumed record.
        View reused = new GiveRecordAdapter(gifts, new ArrayList<>(Collections.singletonList(consumed))).getView(0, giftRow, giftList);
        reused.findViewById(R.id.isFlag).performClick();
        // Same dialog instance, so tapping the consumed gift opened no QR.
        assertTrue(qr == ShadowDialog.getLatestDialog());
        assertEquals("已消费", text(reused, R.id.isFlag));
    }

    /** Jobs 44-48 and the empty lists: the My tab's gates and entries; a user without orders or gifts sees empty lists. */
    @Test
    public void entriesGateAndEmptyLists() {
        // No login has been written yet, so the orders entry shows the login toast and opens the
        // login screen.
        View my = tab(3);
        my.findViewById(R.id.myOrderList).performClick();
        assertEquals("请登录后操作！", ShadowToast.getTextOfLatestToast());
        Robo.next(main, LoginActivity.class);
        // The hub's message entry is gated the same way.
        MyAllMessageActivity hub = Robolectric.buildActivity(MyAllMessageActivity.class).setup().get();
        hub.findViewById(R.id.myMessage).performClick();
        Robo.next(hub, LoginActivity.class);

        Robo.loggedIn("10004", "13600136000"); // no orders, nobody gives it anything
        my.findViewById(R.id.xiaofeiRecord).performClick();
        Robo.next(main, ConsumeRecordActivity.class);
        my.findViewById(R.id.sharedToFriend).performClick();
        // The share entry opens the web view with an invite address ending in the logged-in uid.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("inviteFriend").endsWith("yaoqing.htm?Uid=10004"));

        my.findViewById(R.id.myOrderList).performClick();
        MyOrderActivity orders = Robo.next(main, MyOrderActivity.class);
        hub.findViewById(R.id.giveRecord).performClick();
        GiveRecordActivity gifts = Robo.next(hub, GiveRecordActivity.class);
        // There is no condition to wait on for an empty reply, so the looper is run for one second
        // of wall time to let both lists' replies arrive.
        long until = System.currentTimeMillis() + 1000;
        Robo.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.emptyView).getVisibility());
    }

    // ----- helpers

    private View tab(int index) {
        // Builds a fresh MainActivity on every call and stores it in `main`.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 to 3 selects one of the four tab buttons.
        int[] ids = {R.id.home, R.id.shop, R.id.find, R.id.my};
        main.findViewById(ids[index]).performClick();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        // The fragment's view exists only after the pager has created it, so the test waits for
        // it.
        Robo.waitFor(() -> tabs.getItem(index).getView() != null);
        return tabs.getItem(index).getView();
    }

    /** The rows of 我的订单, opened from the given screen. */
    private static List<String> orders(Activity from) {
        // Opens the order list from the given screen and takes the activity that the screen
        // started.
        from.findViewById(R.id.myOrder).performClick();
        ListView list = (ListView) Robo.next(from, MyOrderActivity.class).findViewById(R.id.listView);
        Robo.waitFor(() -> list.getAdapter() != null);
        return Robo.texts(list);
    }

    private static View row(ListView list, int i) {
        // Passes no recycled view, so each call inflates a fresh row; tests that check recycling
        // pass a view themselves.
        return list.getAdapter().getView(i, null, list);
    }

    private static int icon(ListView list, int i) {
        // Compares drawables by the resource id that the flag's background was created from.
        return shadowOf(row(list, i).findViewById(R.id.isFlag).getBackground()).getCreatedFromResId();
    }

    private static String giveTo(Dialog give, String phone) {
        ((TextView) give.findViewById(R.id.phone)).setText(phone);
        // Each call overwrites the phone, presses OK and returns the latest toast.
        give.findViewById(R.id.ok).performClick();
        return Robo.toast();
    }

    /** Reads the QR code the dialog shows (black on transparent, so transparent counts as white). */
    private static String decode(Dialog dialog) throws Exception {
        // Expects the QR image to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.QRcode)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Pixels with zero alpha become opaque white, so 0x00000000 turns into 0xffffffff
            // while opaque black 0xff000000 is kept, giving the reader black on white.
            pixels[i] = (pixels[i] >>> 24) == 0 ? 0xffffffff : pixels[i];
        }
        // Binarizes the pixels and decodes them as a QR code; the reader throws if it finds none,
        // which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
