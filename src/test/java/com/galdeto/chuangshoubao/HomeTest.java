/*
 * Robolectric tests of the main screen's first tab and the screens it starts. setUp calls
 * Robo.server before each test. Every activity is built through open, so tearDown can destroy them
 * in reverse order of creation. Further screens are reached through next, which clicks a view,
 * checks the class of the started intent and builds that activity from it. Server replies are
 * forced with Robo.reply(code, body) and put back with Robo.reply(0, null) in a finally block, so
 * an assertion that fails inside does not skip the reset. Login state is set with Robo.loggedIn,
 * and shown texts are read through Robo.texts.
 */
package com.galdeto.chuangshoubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.view.activity.ConfirmPayAcyivity;
import com.galdeto.chuangshoubao.view.activity.HotClassActivity;
import com.galdeto.chuangshoubao.view.activity.LoginActivity;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.MipcaActivityCapture;
import com.galdeto.chuangshoubao.view.activity.MyAllMessageActivity;
import com.galdeto.chuangshoubao.view.activity.MyJiangPinActivity;
import com.galdeto.chuangshoubao.view.activity.MyOrderActivity;
import com.galdeto.chuangshoubao.view.activity.NewCityList;
import com.galdeto.chuangshoubao.view.activity.SearchShopActivity;
import com.galdeto.chuangshoubao.view.activity.ShopDetailActivity;
import com.galdeto.chuangshoubao.view.activity.ShopPayActivity;
import com.galdeto.chuangshoubao.view.activity.WebViewActivity;
import com.galdeto.chuangshoubao.view.activity.WebViewActivityActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import camera.CameraDevice;
import server.BackendServer;

/** The home tab, the city choice, the search, the web pages and the QR scan, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Every controller built by open, in creation order; tearDown reverses it so that later
     * screens are destroyed before the ones that started them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by startHome; it stays null in tests that never call it.
     */
    private MainActivity main;
    /**
     * Root view of the home fragment, tab 0 of the main pager.
     */
    private View home;

    @Before
    public void setUp() {
        Robo.server();
    }

    @After
    public void tearDown() {
        // The list is reversed in place and never cleared, which causes no trouble because JUnit 4
        // builds a new instance of the class for each test method.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    @Test
    public void homeShowsTheCityShopsAndBannerAndAppendsPage2OnPullUp() {
        startHome();
        ListView shops = (ListView) home.findViewById(R.id.shop_list);
        // Page 1 of the city's shops holds ten rows; the condition asks for exactly ten.
        Robo.waitFor(() -> shops.getAdapter().getCount() == 10);
        assertTrue(Robo.texts(shops).contains("老北京涮肉坊"));
        ViewPager banner = banner();
        Robo.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        // a pull-up that fails on the network adds nothing, and the next one still gets page 2
        Robo.reply(500, "");
        try {
            pull(false);
            // The loading label 正在载入 leaving the page marks the end of the failed pull.
            Robo.waitFor(() -> !Robo.texts(home).contains("正在载入"));
        } finally {
            Robo.reply(0, null);
        }
        // Still ten: nothing from the failed page was appended.
        assertEquals(10, shops.getAdapter().getCount());
        pull(false);
        // Ten from page 1 plus two from page 2 makes twelve, which also shows that the failed pull
        // did not move the page number on.
        Robo.waitFor(() -> shops.getAdapter().getCount() == 12);
        assertTrue(Robo.texts(shops).contains("欢乐迪KTV"));
        pull(true);
        // A pull-down reloads from page 1 and replaces the twelve rows with ten.
        Robo.waitFor(() -> shops.getAdapter().getCount() == 10);

        // Position 2 is clicked with id 2; the extras checked below are those the screen puts into
        // the intent for that row.
        shops.performItemClick(null, 2, 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("coId"));
        assertEquals("2003", detail.getStringExtra("cropUid"));
    }

    @Test
    public void cityChoiceChangesLabelAndListsOfHomeAndShopTabs() {
        startHome();
        ListView shops = (ListView) home.findViewById(R.id.shop_list);
        Robo.waitFor(() -> shops.getAdapter().getCount() == 10);
        pull(false);
        Robo.waitFor(() -> shops.getAdapter().getCount() == 12);
        // The shop tab's view. Its list is also pulled up to page 2, so that the city change has
        // to reset both lists.
        View shopTab = tab(1);
        PullToRefreshListView shopPull = (PullToRefreshListView) shopTab.findViewById(R.id.pull_refresh_list);
        Robo.waitFor(() -> Robo.texts(shopTab).contains("老北京涮肉坊"));
        Robo.toBottom(shopPull);
        Robo.pull(shopPull, false);
        Robo.waitFor(() -> Robo.texts(shopTab).contains("欢乐迪KTV"));

        // next looks up the pickcity view in the home tab's view rather than in the activity root.
        NewCityList cities = (NewCityList) next(main, NewCityList.class, R.id.pickcity, home);
        cities.findViewById(R.id.handan).performClick();
        // Picking a city finishes the city list at once, and the home label is checked right away
        // without main being resumed.
        assertTrue(cities.isFinishing());
        assertEquals("邯郸", ((TextView) home.findViewById(R.id.city)).getText().toString());
        // page 1 of the new city, though the old lists had been pulled up to page 2
        Robo.waitFor(() -> Robo.texts(shops).contains("丛台烤鸭店") && shops.getAdapter().getCount() == 3);
        Robo.waitFor(() -> Robo.texts(shopTab).contains("丛台烤鸭店") && !Robo.texts(shopTab).contains("老北京涮肉坊"));
    }

    @Test
    public void searchKeywordFindsTheMatchingShops() {
        startHome();
        SearchShopActivity search = (SearchShopActivity) next(main, SearchShopActivity.class, R.id.edit_search, home);
        // With the keyword field empty, the search only shows a toast and starts nothing.
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.keyword)).setText("KTV");
        // root is null, so the search button is looked up in the search activity itself.
        HotClassActivity found = (HotClassActivity) next(search, HotClassActivity.class, R.id.search, null);
        View list = found.findViewById(R.id.pull_refresh_list);
        Robo.waitFor(() -> Robo.texts(list).contains("星光KTV"));
        List<String> shown = Robo.texts(list);
        assertTrue(shown.contains("欢乐迪KTV"));
        assertFalse(shown.contains("阿香米线"));

        // after a pull-up, another city's results start again at page 1 (Handan has no KTV)
        Robo.toBottom(list);
        Robo.pull(list, false);
        // open builds a new city list outside the search screen, and its choice must still reach
        // the result list that is already open.
        open(NewCityList.class, null).findViewById(R.id.handan).performClick();
        Robo.waitFor(() -> !Robo.texts(list).contains("星光KTV"));
    }

    @Test
    public void searchResultsComeWithAPullUpAfterAFailedFirstLoad() {
        // The result screen is started directly, with the keyword under the extra coName.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotClassActivity.class).putExtra("coName", "KTV");
        HotClassActivity found;
        Robo.reply(500, "");
        try {
            // The forced 500 stays in place until the 500 ms wall-clock wait ends, so the screen's
            // first request gets it.
            found = open(HotClassActivity.class, intent);
            long until = System.currentTimeMillis() + 500;
            Robo.waitFor(() -> System.currentTimeMillis() > until);
        } finally {
            Robo.reply(0, null);
        }
        View list = found.findViewById(R.id.pull_refresh_list);
        Robo.pull(list, false); // nothing shown yet: the first page
        // Both results show after a single pull, so that pull loaded the first page.
        Robo.waitFor(() -> Robo.texts(list).contains("星光KTV") && Robo.texts(list).contains("欢乐迪KTV"));

        Robo.reply(500, ""); // a pull-up that fails adds nothing
        try {
            Robo.pull(list, false);
            Robo.waitFor(() -> !Robo.texts(list).contains("正在载入"));
        } finally {
            Robo.reply(0, null);
        }
        // Exactly one 星光KTV: the failed pull-up appended no duplicate row.
        assertEquals(1, Collections.frequency(Robo.texts(list), "星光KTV"));
    }

    @Test
    public void scanNeedsLoginThenOpensTheScannedShopsPayScreen() {
        startHome();
        // Before login, the scan button only shows a toast and starts LoginActivity.
        home.findViewById(R.id.scanCode).performClick();
        assertEquals("请登录后操作！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Robo.loggedIn("10004", "13600136000");
        MipcaActivityCapture scan = (MipcaActivityCapture) next(main, MipcaActivityCapture.class, R.id.scanCode, home);
        // A plain white 200x200 picture holds no code and gives the not-recognized toast.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // The assertion right after this relies on the frame being decoded and handled within
        // setPicture.
        CameraDevice.setPicture(blank);
        assertEquals("未识别到二维码，请重新扫描！", ShadowToast.getTextOfLatestToast());
        // Content with two comma-separated fields is rejected as not a shop code, and the scan
        // screen stays open for another try.
        CameraDevice.setPicture(qr("1000001,55"));
        assertEquals("不是商家二维码！", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        // Three comma-separated fields pass, and the third is the name shown on the pay screen.
        CameraDevice.setPicture(qr("106,2006,万达影城"));
        Intent pay = shadowOf(scan).getNextStartedActivity();
        assertEquals(ShopPayActivity.class.getName(), pay.getComponent().getClassName());
        Activity payScreen = open(ShopPayActivity.class, pay);
        assertEquals("万达影城", ((TextView) payScreen.findViewById(R.id.shopName)).getText().toString());
    }

    @Test
    public void homeWebPagesLoadTheirPagesWithTheirTitles() {
        Robo.loggedIn("10004", "13600136000");
        startHome();
        ViewPager banner = banner();
        Robo.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Activity ad = open(WebViewActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("http://127.0.0.1:18082/page/ad_sjz_2.htm", loaded(ad));

        Activity invite = next(main, WebViewActivity.class, R.id.inviteFriend, home);
        assertEquals("分享好友", ((TextView) invite.findViewById(R.id.webTitle)).getText().toString());
        // The invite page's URL carries the logged-in user id, 10004, as Uid.
        assertEquals("http://203.0.113.10:8082/yaoqing.htm?Uid=10004", loaded(invite));
        Activity guide = next(main, WebViewActivity.class, R.id.makeMoneyMethod, home);
        assertEquals("赚钱攻略", ((TextView) guide.findViewById(R.id.webTitle)).getText().toString());

        Activity lottery = next(main, WebViewActivity.class, R.id.home_choujiang, home);
        assertEquals("大转盘", ((TextView) lottery.findViewById(R.id.webTitle)).getText().toString());
        // The key is the MD5 of uid, phone and the fixed suffix joined without separators, here
        // md5 of "10004" + "13600136000" + the suffix.
        assertTrue(loaded(lottery).endsWith("Uid=10004&phone=13600136000&key="
                + AppUtils.md5("1000413600136000SIGN_SALT_PLACEHOLDER")));
        next(lottery, MyJiangPinActivity.class, R.id.zhongJiangRecord, null);
        pageAsksLogin(lottery);
    }

    @Test
    public void campaignPageBuysThe99PackageForALoggedInUser() throws Exception {
        startHome();
        Activity page = next(main, WebViewActivityActivity.class, R.id.activity, home);
        assertEquals("活动", ((TextView) page.findViewById(R.id.webTitle)).getText().toString());
        assertEquals("http://203.0.113.10:8082/huodong.htm", loaded(page));
        // Before login, the buy button shows a toast and starts LoginActivity.
        page.findViewById(R.id.buying).performClick();
        assertEquals("请登录后购买！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        pageAsksLogin(page);

        // A fresh number: 158 followed by nanoTime modulo 10^8, zero-padded to eight digits, so a
        // remainder of 1234 gives 15800001234.
        String phone = "158" + String.format("%08d", System.nanoTime() % 100000000L);
        // Requests a verification code for the phone; BackendServer.sms(phone) then supplies the
        // Code field for registration.
        post("getyanZhengCode", "UserName=" + phone);
        // The part of the reply before the first ';' is used as the new user's id.
        String uid = post("getIsRes", "UserName=" + phone + "&PassWord=abc123456789&Phone=0&Code=" + BackendServer.sms(phone)).split(";")[0];
        Robo.loggedIn(uid, phone);
        page.findViewById(R.id.buying).performClick();
        // The pay screen starts only after a reply, so the test waits with
        // peekNextStartedActivity, which leaves the intent in place for the next line.
        Robo.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmPayAcyivity.class.getName(), pay.getComponent().getClassName());
        // The extra named 99 must consist of digits only.
        assertTrue(pay.getStringExtra("99").matches("\\d+"));
        next(page, MyOrderActivity.class, R.id.myOrder, null);
    }

    @Test
    public void homeShortcutsAndOfflineAndEmptyList() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the app is offline from before any tab starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // cityId is written to the preferences file named by the locationInfo string before
        // MainActivity is built and reads it.
        app.getSharedPreferences(app.getString(R.string.locationInfo), Context.MODE_PRIVATE).edit()
                .putString("cityId", "1399").commit();
        startHome();
        assertTrue(ShadowToast.showedToast("无网络链接！"));
        assertEquals(3, ShadowToast.shownToastCount()); // the home, shop and my tabs each tell it
        long until = System.currentTimeMillis() + 800;
        // The empty notice must be visible once the 800 ms wall-clock wait has passed.
        Robo.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noticeEmpty).getVisibility());

        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        home.findViewById(R.id.geilishangjia).performClick();
        // These shortcuts switch the main pager, geilishangjia to position 1 and myPocket to
        // position 3, instead of starting screens.
        assertEquals(1, tabs.getCurrentItem());
        home.findViewById(R.id.myPocket).performClick();
        assertEquals(3, tabs.getCurrentItem());
        next(main, MyAllMessageActivity.class, R.id.message, home);
    }

    /** The banner's pager (the stand-in ConvenientBanner's first child). */
    private ViewPager banner() {
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    /**
     * Builds MainActivity without an intent and keeps its first tab's view; any test that uses
     * home or main has to call this first.
     */
    private void startHome() {
        main = open(MainActivity.class, null);
        home = tab(0);
    }

    private View tab(int i) {
        // Reads the view of the fragment that the main pager's adapter returns for position i.
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible; the
        // controller is kept for tearDown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Clicks the view (in root, or in the activity), checks the screen it starts and opens it. */
    private Activity next(Activity from, Class<? extends Activity> type, int id, View root) {
        (root == null ? from.findViewById(id) : root.findViewById(id)).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees the next one started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private void pull(boolean down) {
        // The home tab scrolls as a whole inside this PullToRefreshScrollView.
        PullToRefreshScrollView ptr = (PullToRefreshScrollView) home.findViewById(R.id.pull_refresh_scrollview);
        ScrollView scroll = ptr.getRefreshableView();
        // Top for a pull-down, a large offset for a pull-up; ScrollView.scrollTo clamps to the end
        // of the content, so 100000 just means the bottom.
        scroll.scrollTo(0, down ? 0 : 100000);
        Robo.pull(ptr, down);
    }

    /** The page's script calls demo.clickOnAndroid(); a WebView on API 17+ allows only annotated methods. */
    private static void pageAsksLogin(Activity web) {
        try {
            // The object registered with the WebView under the name demo.
            Object demo = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("demo");
            Method call = demo.getClass().getMethod("clickOnAndroid");
            assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
            // setAccessible lets the invoke succeed even when the interface's class is not public.
            call.setAccessible(true);
            call.invoke(demo);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robo.waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    private static String loaded(Activity web) {
        // The URL last passed to the WebView's loadUrl, as the shadow records it.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A QR code as the camera sees it: black on opaque white. */
    private static Bitmap qr(String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8, so that the Chinese shop name in the content is encoded as such.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A 300x300 module matrix; BitMatrix.get takes x first, then y.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
            int[] pixels = new int[300 * 300];
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    // Row-major order: the pixel at (x, y) is stored at y * 300 + x.
                    pixels[y * 300 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String name, String form) throws Exception {
        // Calls the server directly over HTTP, outside the app, with a form-encoded POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18082/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // InputStream.readAllBytes needs Java 9 or later.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
