/*
 * Drives the app from its launcher under Robolectric. Each test reaches MainActivity through the
 * guide's last slide, then checks one area: the city-switch dialog against simulated location
 * fixes, the update offer and the UpdateService download, the My tab's about and apply entries,
 * and the tab bar with the double back press. The helpers keep no instance state. Tests share
 * state through Robolectric's shadows (latest dialog, started activities and services, toasts),
 * the static APP fields, the location SharedPreferences and the app version set through
 * BackendServer.setApp. Dialog buttons are pressed and then the main looper is idled, so their
 * listeners have run before the next assertion.
 */
package com.galdeto.chuangshoubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeto.chuangshoubao.service.UpdateService;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.view.activity.AboutActivity;
import com.galdeto.chuangshoubao.view.activity.ApplyForShopActivity;
import com.galdeto.chuangshoubao.view.activity.GuideActivity;
import com.galdeto.chuangshoubao.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import server.BackendServer;

/** The app shell: location and city switch, update check and download, about, apply, back to exit. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * The download address the tests expect in UpdateService's downLoadUrl extra.
     * failedDownloadIsToldToTheUser uses a sibling path on the same host and port, whose download
     * it expects to fail.
     */
    private static final String APK_URL = "http://127.0.0.1:18082/download/chuangshoubao.apk";

    @Before
    public void setUp() {
        // Every test talks to the backend that Robo.server provides. Its default app version
        // counts as up to date: updateBranches expects no dialog until setApp is called.
        Robo.server();
    }

    @After
    public void tearDown() {
        // setApp is a static call, so without this reset a newer version set by one test would
        // still be offered in the next.
        BackendServer.setApp(null, null);
    }

    @Test
    public void fixInAnotherCityOffersTheSwitchAndTheTabsReload() {
        // The fix is simulated before the activity starts, so the location lookup at startup
        // receives it.
        locate(36.61, 114.54); // 邯郸
        MainActivity main = startFromLauncher().get();
        // Waiting for the default city's shop first means the later disappearance of that shop
        // proves a reload rather than a first load.
        Robo.waitFor(() -> Robo.texts(tab(main, 0)).contains("老北京涮肉坊"));
        AlertDialog dialog = dialog("定位到当前城市邯郸,是否切换 ? ");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Both the home page (0) and the shop page (1) must reload for the new city, not just the
        // visible one.
        Robo.waitFor(() -> Robo.texts(tab(main, 0)).contains("丛台烤鸭店") && Robo.texts(tab(main, 1)).contains("丛台烤鸭店"));
        assertFalse(Robo.texts(tab(main, 0)).contains("老北京涮肉坊"));
        assertFalse(Robo.texts(tab(main, 1)).contains("老北京涮肉坊"));
        // The switch is kept in the static APP.cityId and in the location preferences. lan holds
        // the latitude as text, so 36.61 is stored as "36.61".
        assertEquals("1304", APP.cityId);
        SharedPreferences prefs = locationPrefs();
        assertEquals("1304", prefs.getString("cityId", ""));
        assertEquals("邯郸", prefs.getString("cityName", ""));
        assertEquals("36.61", prefs.getString("lan", ""));
    }

    @Test
    public void fixInTheSavedCityIsTakenSilentlyAndNoKeepsTheCity() {
        // a city switched to before is where the next start begins
        locationPrefs().edit().putString("cityId", "1304").commit();
        locate(36.62, 114.55); // 邯郸
        // The controller is kept so this first MainActivity can be paused, stopped and destroyed
        // before the second start.
        ActivityController<MainActivity> first = startFromLauncher();
        // The preferences take the new latitude even though no dialog appears: a fix inside the
        // saved city 1304 is adopted without asking.
        Robo.waitFor(() -> "36.62".equals(locationPrefs().getString("lan", "")));
        Robo.waitFor(() -> Robo.texts(tab(first.get(), 0)).contains("丛台烤鸭店"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("1304", APP.cityId);
        assertEquals("36.62", APP.lan);
        assertEquals("邯郸", APP.cityName);
        // Destroying the first activity leaves the saved cityId 1304 in place for the second
        // start.
        first.pause().stop().destroy();

        // A fix in another city now raises the offer. Declining must leave APP.cityId and the
        // saved cityId at 1304 and keep 邯郸's shops on the home page.
        locate(37.74, 115.67); // 衡水
        MainActivity main = startFromLauncher().get();
        press(dialog("定位到当前城市衡水,是否切换 ? "), DialogInterface.BUTTON_NEGATIVE);
        Robo.waitFor(() -> Robo.texts(tab(main, 0)).contains("丛台烤鸭店"));
        assertEquals("1304", APP.cityId);
        assertEquals("1304", locationPrefs().getString("cityId", ""));
        assertFalse(Robo.texts(tab(main, 0)).contains("衡水湖鱼馆"));
    }

    @Test
    public void newerVersionOnStartIsOfferedDownloadedAndInstalled() throws Exception {
        // Version 1.1 with flag "0" makes the backend report a newer version. updateBranches uses
        // "1" for the forced case.
        BackendServer.setApp("1.1", "0");
        MainActivity main = startFromLauncher().get();
        AlertDialog dialog = dialog("检测到有新版本,是否立即更新?");
        // Even this offer cannot be dismissed by back or an outside touch; only its buttons close
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Robolectric does not run started services by itself. The test therefore reads the start
        // request from the shadow and runUpdate builds the service from that same intent.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(APK_URL, service.getStringExtra("downLoadUrl"));

        Intent install = runUpdate(service);
        // The install request is an ACTION_VIEW of the downloaded file with the package-archive
        // MIME type. Reading the file as ISO-8859-1 maps each byte to one char, and an APK is a
        // zip archive whose content begins with the bytes "PK".
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK"));
    }

    @Test
    public void updateBranches() {
        // 0: nothing on start
        MainActivity upToDate = startFromLauncher().get();
        // After the first page loads, a further 500 ms gives a late version reply time to raise a
        // dialog, so the empty list of shown dialogs means something.
        Robo.waitFor(() -> Robo.texts(tab(upToDate, 0)).contains("老北京涮肉坊"));
        waitMs(500);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Finishing lets each branch start from a fresh MainActivity, built through the guide
        // again.
        upToDate.finish();

        // 1, cancelled: no download
        BackendServer.setApp("1.1", "0");
        MainActivity cancelled = startFromLauncher().get();
        AlertDialog offer = dialog("检测到有新版本,是否立即更新?");
        press(offer, DialogInterface.BUTTON_NEGATIVE);
        // Declining closes the dialog and starts no service, so getNextStartedService has nothing
        // to return.
        assertFalse(offer.isShowing());
        assertNull(shadowOf(cancelled).getNextStartedService());
        cancelled.finish();

        // 2, forced: the same offer, which cannot be dismissed, and 确认 downloads
        BackendServer.setApp("1.1", "1");
        // After the shown dialogs are reset, the dialog matched next can only be one raised by the
        // forced start.
        ShadowDialog.reset();
        MainActivity forced = startFromLauncher().get();
        AlertDialog must = dialog("检测到有新版本,是否立即更新?");
        // As with flag "0", the dialog is not cancelable, and the positive button starts the
        // download with the same URL.
        assertFalse(shadowOf(must).isCancelable());
        press(must, DialogInterface.BUTTON_POSITIVE);
        assertEquals(APK_URL, shadowOf(forced).getNextStartedService().getStringExtra("downLoadUrl"));
    }

    @Test
    public void failedDownloadIsToldToTheUser() {
        // A path the test expects to fail. Besides the failure toast, nothing may follow: no
        // activity, such as an install request, may be started.
        Intent service = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class)
                .putExtra("downLoadUrl", "http://127.0.0.1:18082/download-gone");
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        Robo.waitFor(() -> "下载失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void myTabVersionUpdate() {
        MainActivity main = startFromLauncher().get();
        // With the default version, the My tab's check reports 已是最新版本. After setApp, clicking the
        // same entry raises the update offer without restarting, so the check reads the current
        // version at each click.
        myTab(main).findViewById(R.id.versionUpdate).performClick();
        press(dialog("已是最新版本"), DialogInterface.BUTTON_POSITIVE);

        BackendServer.setApp("1.1", "0");
        myTab(main).findViewById(R.id.versionUpdate).performClick();
        press(dialog("检测到有新版本,是否立即更新?"), DialogInterface.BUTTON_POSITIVE);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(APK_URL, service.getStringExtra("downLoadUrl"));
    }

    @Test
    public void aboutFromMyTab() {
        MainActivity main = startFromLauncher().get();
        // The about page is built from the intent the My tab entry actually started. It must show
        // the app name and version 1.0, and its back view finishes it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, fromMyTab(main, R.id.about)).setup().get();
        assertTrue(Robo.texts(about.getWindow().getDecorView()).containsAll(Arrays.asList("创收宝", "版本号：1.0")));
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void applyFromMyTabIsSent() {
        MainActivity main = startFromLauncher().get();
        ApplyForShopActivity apply = Robolectric.buildActivity(ApplyForShopActivity.class,
                fromMyTab(main, R.id.applyToShop)).setup().get();
        // An 11-digit phone, a shop name and an address pass every check. The form is sent, and
        // after the success toast the activity finishes.
        fill(apply, "13512345678", "新开张小吃店", "桥西区自强路1号");
        Robo.waitFor(() -> "申请已提交，请等待审核！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void applyFormChecksEachField() {
        // Built directly rather than through the My tab, since only the form's own checks are
        // exercised.
        ApplyForShopActivity apply = Robolectric.buildActivity(ApplyForShopActivity.class).setup().get();
        // Each call leaves exactly one check failing, so each toast names that check. "12345" has
        // only five digits and fails the format check.
        fill(apply, "", "店", "址");
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        fill(apply, "12345", "店", "址");
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        fill(apply, "13512345678", "", "址");
        assertEquals("请填写商家名称！", ShadowToast.getTextOfLatestToast());
        fill(apply, "13512345678", "店", "");
        assertEquals("请填写商家地址！", ShadowToast.getTextOfLatestToast());
        // The pause lets any late toast appear, so exactly four toasts shows that nothing was
        // submitted alongside the validation.
        waitMs(300);
        assertEquals(4, ShadowToast.shownToastCount());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void tabBarAndBackTwiceToExit() {
        ActivityController<MainActivity> controller = startFromLauncher();
        MainActivity main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Parallel arrays: clicking tabs[i] must show page pages[i] and colour only labels[i]
        // orange. Home comes last, so the return to page 0 is also a change.
        int[] tabs = {R.id.shop, R.id.find, R.id.my, R.id.home};
        int[] pages = {1, 2, 3, 0};
        int[] labels = {R.id.shop_tv, R.id.find_tv, R.id.my_tv, R.id.home_tv};
        int orange = main.getResources().getColor(R.color.my_orange);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
            for (int label : labels) {
                int colour = ((TextView) main.findViewById(label)).getCurrentTextColor();
                // Each label is orange exactly when it belongs to the tab just clicked.
                assertEquals(label == labels[i], colour == orange);
            }
        }
        controller.pause().resume(); // the analytics calls

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns, and the activity stays.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出天天给利！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The window between two presses is shorter than 2100 ms. After the wait, the next press
        // warns again (toast count 2) instead of exiting. Only the third press, made at once,
        // finishes the activity.
        waitMs(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** The manifest's launcher: the guide's last slide's button opens MainActivity, which is then started. */
    private static ActivityController<MainActivity> startFromLauncher() {
        // The pager is found by type in the decor view: the first ViewPager in depth-first order.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager slides = (ViewPager) find((ViewGroup) guide.getWindow().getDecorView(), ViewPager.class);
        // Index 3 is taken as the last slide. Moving there without animation and idling the looper
        // lets the pager create that fragment's view, which getView returns as null until then.
        slides.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View slide = ((FragmentPagerAdapter) slides.getAdapter()).getItem(3).getView();
        // The first Button in that slide's views is the one expected to leave the guide.
        find((ViewGroup) slide, Button.class).performClick();
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the exact intent the guide started, so any extras the guide
        // set reach it.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * Depth-first search in child order: a matching child is returned before its later siblings
     * are looked at, and a non-matching ViewGroup is searched fully before the next sibling.
     * Returns null when nothing matches.
     */
    private static View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = type.isInstance(child) ? child
                    : child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Hands one network-provider fix, stamped with the current time, to the shadow
     * LocationManager. Its listeners and last known location then carry these coordinates.
     */
    private static void locate(double lat, double lon) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
    }

    private static SharedPreferences locationPrefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The file name comes from the app's locationInfo string resource, so the tests read the
        // same file the app writes.
        return app.getSharedPreferences(app.getString(R.string.locationInfo), Context.MODE_PRIVATE);
    }

    /**
     * Returns the view of the fragment at that pager position, or null until it has been created.
     * 0 is home, 1 shop and 3 my, as the tab bar test shows.
     */
    private static View tab(MainActivity main, int index) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Waits for the latest dialog to show the message. */
    private static AlertDialog dialog(String message) {
        // The latest dialog is read again at each check, because a newer dialog may replace it
        // during the wait. The message goes through String.valueOf because it is a CharSequence,
        // which String.equals compares only against another String.
        Robo.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static View myTab(MainActivity main) {
        // Clicks the My tab, then waits for page 3's view to exist before returning it.
        main.findViewById(R.id.my).performClick();
        Robo.waitFor(() -> tab(main, 3) != null);
        return tab(main, 3);
    }

    /** Clicks an entry of the My tab and returns what it starts. */
    private static Intent fromMyTab(MainActivity main, int entry) {
        myTab(main).findViewById(entry).performClick();
        // getNextStartedActivity takes the oldest start not yet read, so an earlier unread start
        // would be returned instead of this entry's.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void fill(ApplyForShopActivity apply, String phone, String shopName, String address) {
        ((EditText) apply.findViewById(R.id.phone)).setText(phone);
        ((EditText) apply.findViewById(R.id.shopName)).setText(shopName);
        ((EditText) apply.findViewById(R.id.address)).setText(address);
        // All three fields are set before the click, so every call is one complete submission.
        apply.findViewById(R.id.submit).performClick();
    }

    /** Runs UpdateService with the intent MainActivity started and waits for its install request. */
    private static Intent runUpdate(Intent service) {
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // A one-slot array lets the lambda store the intent it finds, because a captured local
        // must be effectively final. Each check takes one started activity, so the first activity
        // started after the service runs is returned.
        Intent[] install = new Intent[1];
        Robo.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return install[0];
    }

    /** A dialog button's listener runs from the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without idling, the next assertion could run before the queued button listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitMs(long ms) {
        // Measured on the wall clock: the double back test depends on 2100 ms of real time passing
        // between two presses.
        long until = System.currentTimeMillis() + ms;
        Robo.waitFor(() -> System.currentTimeMillis() >= until);
    }
}
