/*
 * Robolectric tests that drive the account screens by taps and typed text, then check what the
 * user would see: toasts, view texts, the avatar Uri and the intents a screen starts. setUp runs
 * Robo.server() and opens a fresh MainActivity on its My tab, kept in main and my. Server replies
 * arrive asynchronously, so the tests wait with Robo.waitFor wherever a check depends on them. The
 * private helpers handle registering with the code the server sent, typing, tapping while
 * collecting the toast, and making picture files of a given size.
 */
package com.galdeto.chuangshoubao;

import static com.galdeto.chuangshoubao.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.view.activity.FindPassword1Activity;
import com.galdeto.chuangshoubao.view.activity.FindPassword2Activity;
import com.galdeto.chuangshoubao.view.activity.LoginActivity;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.MyAccountActivity;
import com.galdeto.chuangshoubao.view.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import server.BackendServer;

/** Register, log in, find password, the profile with its avatar, log out, the My tab's header and balances. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The password each account made through register gets.
     */
    private static final String PASSWORD = "pass12345678";
    /**
     * The My tab header of the seeded user 13700137000 once logged in: nickname, then phone.
     */
    private static final List<String> WANG_WU = Arrays.asList("王五", "13700137000");

    private MainActivity main;
    private View my;

    /**
     * Runs before every test, so each test begins logged out, or as the last test left it, on a
     * new main screen.
     */
    @Before
    public void setUp() {
        Robo.server();
        openMyTab();
    }

    /** Jobs 37, 39, 57, 60, 63, 68-71, 54: a new phone registers from the My tab and fills its profile with a picked avatar. */
    @Test
    public void newUserRegistersFillsProfileWithGalleryAvatarAndMyTabShowsIt() throws Exception {
        // Logged out, the header holds the single text 登录/注册.
        assertEquals(Arrays.asList("登录/注册"), header());
        my.findViewById(R.id.myAccount).performClick();
        LoginActivity login = Robo.next(main, LoginActivity.class);
        login.findViewById(R.id.zhuce).performClick();
        MyAccountActivity account = register(Robo.next(login, RegisterActivity.class), "15870070001");

        account.findViewById(R.id.headPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectPicture).performClick();
        IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        // 127 is CropHelper.REQUEST_GALLERY.
        assertEquals(127, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.fromFile(picture(640, 480));
        // The gallery answers with a file Uri, so CropHelper decodes the picture by its path.
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap cropped = BitmapFactory.decodeFile(avatar(account).getPath()); // a square of at most 300 in the crop folder
        // A 640x480 picture gives a centred 480 square that is scaled to 300x300; the regex keeps
        // only the "/crop" part of the path.
        assertEquals("/crop 300x300", avatar(account).getPath().replaceAll(".*(/crop)/.*", "$1") + " " + cropped.getWidth() + "x" + cropped.getHeight());

        account.findViewById(R.id.birthday).performClick();
        TimePopupWindow picker = (TimePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // GregorianCalendar months count from 0, so month 2 is March and the field shows
        // 1990-03-05.
        picker.setTime(new GregorianCalendar(1990, 2, 5).getTime()); // the user turns the wheels
        ArrayList<View> ok = new ArrayList<View>();
        picker.getContentView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals("1990-03-05", text(account, R.id.selectbirthday));
        setText(account, R.id.nickName, "新用户");
        setText(account, R.id.name, "陈七");
        account.findViewById(R.id.woman).performClick();
        assertEquals("保存成功！", tap(account, R.id.save));

        // The header only changes after the server has answered the save, hence the wait.
        Robo.waitFor(() -> header().equals(Arrays.asList("新用户", "15870070001")));
        assertEquals("0.00", text(my, R.id.textView_BaseMoney));
        // After the save the My tab loads the avatar from the local server's upload folder rather
        // than from the crop file.
        assertTrue(avatar(my).toString().startsWith("http://127.0.0.1:18082/upload/"));
        my.findViewById(R.id.myAccount).performClick(); // the profile opens with what the server keeps
        Intent open = shadowOf(main).getNextStartedActivity();
        // Choosing woman is sent as sex "0".
        assertEquals("1990-03-05/0/陈七", open.getStringExtra("birthday") + "/" + open.getStringExtra("sex") + "/" + open.getStringExtra("name"));
    }

    /** Jobs 70-71 (camera): the camera writes to the crop file, which is cropped and sent with the profile, with no birthday unless one is picked. */
    @Test
    public void cameraPictureIsCroppedAndUploaded() throws Exception {
        // Registers MediaProvider under the MediaStore authority before the camera result is
        // delivered.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MyAccountActivity account = register(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "15870070002");
        account.findViewById(R.id.headPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePicture).performClick();
        IntentForResult shot = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(128, shot.requestCode);
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to the same Uri that the activity's CropParams holds.
        assertEquals(account.getCropParams().uri, out);
        assertTrue(out.getPath().startsWith(account.getExternalCacheDir().getPath() + "/crop/")); // the camera app can write there
        // 300x500 gives a 300 square, which is not scaled because 300 is not greater than
        // OUTPUT_SIZE.
        picture(300, 500).renameTo(new File(out.getPath()));
        shadowOf(account).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The profile shows the crop file itself, which is params.uri.
        assertEquals(out, avatar(account));
        setText(account, R.id.nickName, "拍照的人");
        assertEquals("保存成功！", tap(account, R.id.save));
        Robo.waitFor(() -> "拍照的人".equals(text(my, R.id.nickName)));
        assertTrue(avatar(my).getPath().startsWith("/upload/"));
        my.findViewById(R.id.myAccount).performClick(); // no birthday was picked: none was saved
        // With no birthday picked the extra is an empty string, not null.
        assertEquals("", shadowOf(main).getNextStartedActivity().getStringExtra("birthday"));
    }

    /** Jobs 37-39, 72, 54, 55, 58: a seeded user logs in, refreshes, logs out and logs back in with the kept password. */
    @Test
    public void logInShowsBalancesLogOutClearsAndLogInBringsItBack() {
        my.findViewById(R.id.myAccount).performClick();
        LoginActivity login = Robo.next(main, LoginActivity.class);
        logIn(login, "13700137000", "ghi123456789");
        // Ticking the checkbox keeps phone and password, which the login screen shows again after
        // logging out.
        login.findViewById(R.id.checkbox).performClick();
        assertEquals("登录成功", tap(login, R.id.login));
        Robo.waitFor(() -> header().equals(WANG_WU) && "5.00".equals(text(my, R.id.textView_BaseMoney)));

        ((TextView) my.findViewById(R.id.textView_BaseMoney)).setText("");
        Robo.pull(my.findViewById(R.id.pull_refresh_scrollview), true);
        Robo.waitFor(() -> "5.00".equals(text(my, R.id.textView_BaseMoney)));

        my.findViewById(R.id.myAccount).performClick();
        MyAccountActivity account = Robo.next(main, MyAccountActivity.class);
        assertEquals("王五", text(account, R.id.nickName));
        account.findViewById(R.id.logout).performClick();
        Robo.waitFor(() -> header().equals(Arrays.asList("登录/注册")) && "0.00".equals(text(my, R.id.textView_BaseMoney)));
        // After logging out the avatar is a resource Uri whose last segment is the id of the
        // default head picture.
        assertEquals(R.drawable.default_head_pic, Integer.parseInt(avatar(my).getLastPathSegment()));
        // Logging out leaves the stored uid as "0".
        assertEquals("0", AppUtils.getUidByShare(main));

        my.findViewById(R.id.myAccount).performClick();
        login = Robo.next(main, LoginActivity.class);
        assertEquals("13700137000", text(login, R.id.userName));
        assertEquals("ghi123456789", text(login, R.id.password));
        login.findViewById(R.id.login).performClick();
        Robo.waitFor(() -> header().equals(WANG_WU));
        // A new main screen replaces main and my; the header it shows proves the login was stored,
        // not just held in the old screen.
        openMyTab(); // the next start of the app shows the logged-in header
        Robo.waitFor(() -> header().equals(WANG_WU));
    }

    /** Jobs 56, 65-67: a forgotten password is reset with the sent code and then logs in; with the mistakes these screens and the server check. */
    @Test
    public void forgottenPasswordIsResetAndUsed() {
        // Makes 15870070003 an existing user, then closes the profile so the test goes on from the
        // login screen.
        register(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "15870070003").finish();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.findPassword).performClick();
        FindPassword2Activity step1 = Robo.next(login, FindPassword2Activity.class);
        setText(step1, R.id.E_phoneNum, "15870070999");
        assertEquals("该用户不存在！", tap(step1, R.id.getYanZhengCode));
        setText(step1, R.id.E_phoneNum, "15870070003");
        assertEquals("验证码已发送至您的手机！", tap(step1, R.id.getYanZhengCode));
        // "0" is a wrong code: this screen goes on without checking it, and the server refuses it
        // at the next step.
        setText(step1, R.id.yanZhengCode, "0");
        step1.findViewById(R.id.next).performClick();
        FindPassword1Activity step2 = Robo.next(step1, FindPassword1Activity.class);
        setText(step2, R.id.newPassword, "newpass123456");
        setText(step2, R.id.newPasswordAgian, "newpass654321");
        assertEquals("密码不一致！", tap(step2, R.id.Sure));
        setText(step2, R.id.newPasswordAgian, "newpass123456");
        assertEquals("验证码不正确", tap(step2, R.id.Sure)); // the server checks the code
        step2.findViewById(R.id.back).performClick();

        login.findViewById(R.id.findPassword).performClick(); // again, with the code from the SMS
        step1 = Robo.next(login, FindPassword2Activity.class);
        setText(step1, R.id.E_phoneNum, "15870070003");
        assertEquals("验证码已发送至您的手机！", tap(step1, R.id.getYanZhengCode));
        // The code the server sent to this phone.
        setText(step1, R.id.yanZhengCode, BackendServer.sms("15870070003"));
        step1.findViewById(R.id.next).performClick();
        step2 = Robo.next(step1, FindPassword1Activity.class);
        setText(step2, R.id.newPassword, "newpass123456");
        setText(step2, R.id.newPasswordAgian, "newpass123456");
        assertEquals("修改成功！", tap(step2, R.id.Sure));
        // A successful reset opens the login screen, where the new password works.
        logIn(login = Robo.next(step2, LoginActivity.class), "15870070003", "newpass123456");
        assertEquals("登录成功", tap(login, R.id.login));
    }

    /** A save answered with an error page (not a number), without and with a picture: a failed save, the screen stays. */
    @Test
    public void saveAnsweredWithAPageFails() throws Exception {
        // Logs in as uid 10003 without going through the screens.
        Robo.loggedIn("10003", "13700137000");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // From here every request gets a 200 reply with an HTML body; the finally block calls
        // reply(0, null) even when an assertion fails.
        Robo.reply(200, "<html>502 Bad Gateway</html>");
        try {
            assertEquals("保存失败！", tap(account, R.id.save));
            // A picture in the private field file makes the second save take the path that sends a
            // picture too.
            ReflectionHelpers.setField(account, "file", picture(10, 10));
            assertEquals("保存失败！", tap(account, R.id.save));
            assertFalse(account.isFinishing());
        } finally {
            Robo.reply(0, null);
        }
    }

    /** The log-in and register mistakes, once each. */
    @Test
    public void loginAndRegisterMistakesAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "", "x");
        assertEquals("用户名不能为空", tap(login, R.id.login));
        logIn(login, "12345", "x");
        assertEquals("手机号格式不正确", tap(login, R.id.login));
        logIn(login, "13700137000", "wrongpassword");
        assertEquals("用户名或密码错误", tap(login, R.id.login));

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        setText(reg, R.id.E_phoneNum, "13700137000");
        reg.findViewById(R.id.getYanZhengCode).performClick();
        // The taken-number dialog appears only after the server answers, so the wait checks both
        // its presence and its message.
        Robo.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "此号码已存在,请登录或找回密码！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The negative button leads to FindPassword2Activity, the forgotten-password screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Robo.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(FindPassword2Activity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

        setText(reg, R.id.E_phoneNum, "15870070004");
        setText(reg, R.id.yanZhengCode, "2"); // the reply to the taken number is no code: the server refuses it
        setText(reg, R.id.Password, PASSWORD);
        assertEquals("验证码输入有误！", tap(reg, R.id.res));
        // A valid code for the new number, so the next refusals come from the terms box and the
        // invitation code.
        setText(reg, R.id.yanZhengCode, requestCode(reg, "15870070004"));
        // One tap unticks the terms, which registering requires; the second tap below ticks them
        // again.
        reg.findViewById(R.id.ckb_tiaoKuan).performClick();
        assertEquals("阅读并同意使用条款！", tap(reg, R.id.res));
        reg.findViewById(R.id.ckb_tiaoKuan).performClick();
        setText(reg, R.id.E_yaoQingCode, "YQ99999");
        assertEquals("邀请码不存在！", tap(reg, R.id.res));
        // None of the refused attempts started a screen; the earlier started activity was already
        // taken out at the dialog step.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app's main screen and goes to its My tab. */
    private void openMyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my).performClick();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        // The My tab is the fourth page, at index 3; its fragment's view exists only after the
        // pager has made the page.
        Robo.waitFor(() -> tabs.getItem(3).getView() != null);
        my = tabs.getItem(3).getView();
    }

    /** The device's media provider: Android has a targetSdk < 30 app's file:// camera output scanned; this answers the file's own Uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Answers the scan call with the file Uri of the path given as arg; the other methods are
         * empty stubs.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Registers phone with the code the server sent; the profile screen it opens. */
    private MyAccountActivity register(RegisterActivity reg, String phone) {
        setText(reg, R.id.yanZhengCode, requestCode(reg, phone));
        setText(reg, R.id.Password, PASSWORD);
        reg.findViewById(R.id.B_noCode).performClick();
        // Registering opens MyAccountActivity, which the caller uses next.
        assertEquals("注册成功！", tap(reg, R.id.res));
        return Robo.next(reg, MyAccountActivity.class);
    }

    /** The code the server sent for phone (the SMS a user would read). */
    private String requestCode(RegisterActivity reg, String phone) {
        setText(reg, R.id.E_phoneNum, phone);
        // The register screen's toast differs from the forgotten-password screen's, so each caller
        // checks its own text.
        assertEquals("验证码已发送至您的手机,请查收！", tap(reg, R.id.getYanZhengCode));
        return BackendServer.sms(phone);
    }

    /** Taps a view and returns the toast it brings (now or with the server's reply). */
    private static String tap(Object where, int id) {
        // Clearing the toasts first makes the returned toast the one this tap caused.
        ShadowToast.reset();
        view(where, id).performClick();
        return Robo.toast();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        setText(login, R.id.userName, phone);
        setText(login, R.id.password, password);
    }

    private static File picture(int width, int height) throws Exception {
        // A PNG of the given size in the app's files folder, read by path like a gallery picture.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** What the My tab's header shows. */
    private List<String> header() {
        // All texts inside the myAccount view, in order: 登录/注册 when logged out, nickname and phone
        // when logged in.
        return Robo.texts(my.findViewById(R.id.myAccount));
    }

    private static Uri avatar(Object where) {
        return ((SimpleDraweeView) view(where, R.id.headPic)).getImageUri();
    }

    private static View view(Object where, int id) {
        // Lets the helpers look up ids in an activity or in a view such as the My tab's root.
        return where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
    }
}
