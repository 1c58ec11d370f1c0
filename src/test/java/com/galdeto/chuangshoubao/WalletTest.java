package com.galdeto.chuangshoubao;

import static com.galdeto.chuangshoubao.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdeto.chuangshoubao.bean.BankCard;
import com.galdeto.chuangshoubao.bean.PsswordDialog;
import com.galdeto.chuangshoubao.view.activity.BindBankCardActivity;
import com.galdeto.chuangshoubao.view.activity.EditMoneyActivity;
import com.galdeto.chuangshoubao.view.activity.GetMoneyActivity;
import com.galdeto.chuangshoubao.view.activity.GetMoneyRecordActivity;
import com.galdeto.chuangshoubao.view.activity.LoginActivity;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.MyAccountActivity;
import com.galdeto.chuangshoubao.view.activity.MyBankCardActivity;
import com.galdeto.chuangshoubao.view.activity.MyPocketActivity;
import com.galdeto.chuangshoubao.view.activity.SetTiXianPassword;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer;

/** The wallet: balance tiles and account logs, pay password, bank cards, withdrawals and their records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The MainActivity from the latest myTab call; a test that calls myTab twice drops the first
     * one.
     */
    private MainActivity main;
    /**
     * Root view of the fragment on page 3, the My tab; balance tiles and wallet entries are looked
     * up under it.
     */
    private View tab;

    /**
     * Runs before each test: Robo.server() first, then user 10001 is logged in; tests that need
     * another user log in again.
     */
    @Before
    public void setUp() {
        Robo.server();
        Robo.loggedIn("10001", "13800138000");
    }

    /**
     * Tile i must open a MyPocketActivity titled titles[i], so the two arrays stay paired by
     * index; only tile 0 (balance carried over) and tile 2 (a log entry after the list loads) get
     * further checks.
     */
    @Test
    public void balanceTilesOpenTheirAccountLogs() throws IOException {
        myTab("10001");
        int[] tiles = {R.id.zongyue, R.id.zuoRiShouYi, R.id.leiJiShouYi, R.id.daiJieSuan, R.id.tuiGuangHuiYuan, R.id.tuiGuangDaiJieSuan};
        String[] titles = {"总余额(元)", "昨日收益(元)", "累计收益(元)", "待结算(元)", "推广会员(元)", "推广待结算(元)"};
        for (int i = 0; i < tiles.length; i++) {
            tab.findViewById(tiles[i]).performClick();
            MyPocketActivity pocket = Robo.next(main, MyPocketActivity.class);
            assertEquals(titles[i], text(pocket, R.id.name));
            if (i == 0) {
                assertEquals(text(tab, R.id.textView_BaseMoney), text(pocket, R.id.MoneyNum));
            } else if (i == 2) {
                ListView log = (ListView) pocket.findViewById(R.id.listView);
                Robo.waitFor(() -> log.getAdapter() != null);
                assertTrue(Robo.texts(log).contains("老北京涮肉坊消费返现"));
            }
        }
    }

    /** The "resolved when" run: pay password with the sent code, bind a card, withdraw 10 to it, see it, delete the card. */
    @Test
    public void setPasswordBindWithdrawAndDeleteTheCard() throws IOException {
        myTab("10001");
        // BigDecimal.equals also compares scale, so the later wait needs the tab to show the same
        // number of decimals, e.g. 100.00 before and 90.00 after.
        BigDecimal before = new BigDecimal(text(tab, R.id.textView_BaseMoney));
        String num = "6217000010004321";

        tab.findViewById(R.id.setPassword).performClick();
        SetTiXianPassword pwd = Robo.next(main, SetTiXianPassword.class);
        assertEquals("13800138000", text(pwd, R.id.E_phoneNum));
        // Asks the server directly for a pay-password code and expects the reply 1; the button
        // click below asks again, and the code is read back only through BackendServer.sms.
        assertEquals("1", post("sendMsgPayPwd", "UserName", "13800138000")); // the code goes by SMS only
        assertEquals("验证码已发送至您的手机,请查收！", toastAfter(pwd, R.id.getYanZhengCode));
        type(pwd, R.id.yanZhengCode, "0");
        type(pwd, R.id.Password, "246810");
        type(pwd, R.id.againPassword, "246810");
        // A code of 0 must be refused, so the check is not made by the form alone.
        assertEquals("验证码输入有误！", toastAfter(pwd, R.id.submit)); // the server checks the code
        type(pwd, R.id.yanZhengCode, BackendServer.sms("13800138000"));
        assertEquals("设置成功", toastAfter(pwd, R.id.submit));
        assertTrue(pwd.isFinishing());

        tab.findViewById(R.id.myBankCard).performClick();
        MyBankCardActivity cards = Robo.next(main, MyBankCardActivity.class);
        ListView cardList = (ListView) cards.findViewById(R.id.listView);
        Robo.waitFor(() -> cardList.getAdapter() != null);
        // Row count before binding; the wait after binding expects count + 1, and the delete at
        // the end expects count again.
        int count = cardList.getCount();
        cards.findViewById(R.id.addBankCard0).performClick();
        BindBankCardActivity bind = Robo.next(cards, BindBankCardActivity.class);
        Spinner banks = (Spinner) bind.findViewById(R.id.bankList);
        Robo.waitFor(() -> banks.getAdapter() != null);
        // Selection 1 must be the bank that the withdrawal form names below.
        banks.setSelection(1);
        type(bind, R.id.name, "张三");
        type(bind, R.id.cardNum, num);
        type(bind, R.id.idCardNum, "130102199003051234");
        assertEquals("添加成功！", toastAfter(bind, R.id.ensure));
        // Waits on the list of the card screen that is still open, so that screen must reload
        // after the bind screen reports success.
        Robo.waitFor(() -> cardList.getAdapter() != null && cardList.getCount() == count + 1);

        tab.findViewById(R.id.myGetMoney).performClick();
        GetMoneyActivity getMoney = Robo.next(main, GetMoneyActivity.class);
        ListView choose = (ListView) getMoney.findViewById(R.id.listView);
        Robo.waitFor(() -> choose.getAdapter() != null);
        // The row depends on the cards the user already had, so the bound card is found by its
        // number; its position is also passed as the item id.
        int card = row(choose, num);
        choose.performItemClick(null, card, card);
        EditMoneyActivity edit = Robo.next(getMoney, EditMoneyActivity.class);
        assertEquals("中国建设银行", text(edit, R.id.bankName));
        // 4321 is the tail of num.
        assertTrue(text(edit, R.id.name_endNum).startsWith("尾号 : 4321 "));
        // The form's total must equal the tab's balance read at the start.
        assertEquals(before, new BigDecimal(text(edit, R.id.totalMoney)));
        type(edit, R.id.money, "10");
        assertEquals("提交成功！", pay(edit, "246810"));
        GetMoneyRecordActivity records = Robo.next(edit, GetMoneyRecordActivity.class);
        ListView recordList = (ListView) records.findViewById(R.id.listView);
        Robo.waitFor(() -> recordList.getAdapter() != null);
        // Only row 0 is read, so the newest withdrawal must come first in the record list.
        List<String> first = Robo.texts(recordList.getAdapter().getView(0, null, recordList));
        assertTrue(first.toString(), first.contains("10.00") && first.contains("提到中国建设银行账户"));

        // Pulls the tab to refresh it, then waits until the balance has dropped by exactly 10.
        Robo.pull(tab.findViewById(R.id.pull_refresh_scrollview), true);
        Robo.waitFor(() -> new BigDecimal(text(tab, R.id.textView_BaseMoney)).equals(before.subtract(BigDecimal.TEN)));

        int row = row(cardList, num);
        // Calls the long-click listener directly with a null view, since only the position and id
        // reach it.
        cardList.getOnItemLongClickListener().onItemLongClick(cardList, null, row, row);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除此银行卡", shadowOf(confirm).getMessage().toString());
        // Reset after the dialog opens, so that Robo.toast returns the delete result.
        ShadowToast.reset();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("删除成功！", Robo.toast());
        assertEquals(count, cardList.getCount());
    }

    /**
     * Each case holds a uid, the entry clicked, the message expected and the activity that must
     * start. Messages starting with 请先 arrive as toasts, and the rest arrive as alert dialogs
     * whose positive button is pressed. Each case logs in its own uid while the tab built for
     * 10001 stays, so the entries must read the login at click time.
     */
    @Test
    public void withdrawAndPayPasswordEntriesFollowTheServersAnswers() throws IOException {
        // freshUser logs in its new user, so it runs before myTab, which logs 10001 back in.
        String fresh = freshUser();
        myTab("10001");
        Object[][] cases = {
                {"10002", R.id.myGetMoney, "请设置支付密码", SetTiXianPassword.class},
                {fresh, R.id.myGetMoney, "请完善个人信息", MyAccountActivity.class},
                {fresh, R.id.setPassword, "请先完善个人信息", MyAccountActivity.class},
                {"99999", R.id.myGetMoney, "请先登录！", LoginActivity.class},
                {"99999", R.id.setPassword, "请先登录", LoginActivity.class}};
        for (Object[] c : cases) {
            Robo.loggedIn((String) c[0], "13900139000");
            ShadowToast.reset();
            tab.findViewById((Integer) c[1]).performClick();
            String message = (String) c[2];
            if (message.startsWith("请先")) {
                assertEquals(message, Robo.toast());
            } else {
                Robo.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // The uid and message in the assertion text tell which case failed.
            assertEquals(c[0] + " " + message, ((Class<?>) c[3]).getName(), started(main).getComponent().getClassName());
            // Without this, the next case's wait could match the previous case's dialog.
            ShadowAlertDialog.reset();
        }
    }

    /**
     * The GetMoneyActivity is built once, while 10003 is logged in. After myTab switches the login
     * to 10001, the same screen opens a form that must show the newer balance, so the form reads
     * the login when it starts. The form checks run in order: missing account, 9.5 below the
     * minimum of 10, a bare dot as no amount. Then comes a wrong password, and finally an amount
     * above the balance.
     */
    @Test
    public void withdrawalIsRefusedBelowTheMinimumWithAWrongPasswordOrALowBalance() throws IOException {
        myTab("10003"); // balance 5.00
        Activity getMoney = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
        getMoney.findViewById(R.id.alipay).performClick();
        EditMoneyActivity poor = Robo.next(getMoney, EditMoneyActivity.class);
        assertEquals(View.VISIBLE, poor.findViewById(R.id.noMoney).getVisibility());
        assertFalse(poor.findViewById(R.id.ensure).isEnabled());

        myTab("10001");
        String balance = text(tab, R.id.textView_BaseMoney);
        getMoney.findViewById(R.id.wechat).performClick();
        EditMoneyActivity edit = Robo.next(getMoney, EditMoneyActivity.class);
        assertEquals(View.GONE, edit.findViewById(R.id.noMoney).getVisibility());
        assertEquals("请输入微信账户", toastAfter(edit, R.id.ensure));
        type(edit, R.id.account, "wx_zhangsan");
        type(edit, R.id.name, "张三");
        type(edit, R.id.money, "9.5");
        assertEquals("最低提现金额为10元", toastAfter(edit, R.id.ensure));
        type(edit, R.id.money, ".");
        assertEquals("请输入提现金额", toastAfter(edit, R.id.ensure));
        // None of the three refusals may get as far as the password dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PsswordDialog);
        String[][] tries = {{"10", "000000", "密码错误！"}, {"100000", "246810", "余额不足！"}};
        for (String[] t : tries) {
            type(edit, R.id.money, t[0]);
            assertEquals(t[2], pay(edit, t[1]));
        }
        // Both refused tries must leave the server's balance at its starting text.
        assertTrue(post("getAccountList", "Uid", "10001").contains("\"BaseMoney\":\"" + balance + "\""));
    }

    /**
     * The card is added by a direct post with an empty BankCardId, so the fresh user starts with
     * exactly one card.
     */
    @Test
    public void deletingTheLastCardShowsTheAddRowAndABoundCardReachesBothScreens() throws IOException {
        String uid = freshUser();
        post("addBankCard", "BankCardId", "", "Uid", uid, "BankName", "招商银行", "CardNum", "6225880011112222",
                "XingMing", "新用户", "IdCardNum", "110101199001011234");
        myTab(uid);
        tab.findViewById(R.id.myBankCard).performClick();
        MyBankCardActivity cards = Robo.next(main, MyBankCardActivity.class);
        ListView cardList = (ListView) cards.findViewById(R.id.listView);
        Robo.waitFor(() -> cardList.getAdapter() != null && cardList.getCount() == 1);
        cardList.getOnItemLongClickListener().onItemLongClick(cardList, null, 0, 0);
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("删除成功！", Robo.toast());
        // With no card left, the add row must show on the card screen.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.addBankCard1).getVisibility());

        Activity getMoney = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
        View addRow = getMoney.findViewById(R.id.addBankCard1);
        // GetMoneyActivity loads its cards on its own, so the wait covers that load.
        Robo.waitFor(() -> addRow.getVisibility() == View.VISIBLE);
        addRow.performClick();
        BindBankCardActivity bind = Robo.next(getMoney, BindBankCardActivity.class);
        Robo.waitFor(() -> ((Spinner) bind.findViewById(R.id.bankList)).getAdapter() != null);
        // Empty fields are refused in order: name first, then card number.
        assertEquals("请输入持卡人姓名", toastAfter(bind, R.id.ensure));
        type(bind, R.id.name, "新用户");
        assertEquals("请输入银行卡号", toastAfter(bind, R.id.ensure));
        type(bind, R.id.cardNum, "6222000033334444");
        type(bind, R.id.idCardNum, "110101199001011234");
        assertEquals("添加成功！", toastAfter(bind, R.id.ensure));
        ListView choose = (ListView) getMoney.findViewById(R.id.listView);
        // One bind must refresh both open screens, and both add rows must then hide.
        Robo.waitFor(() -> choose.getCount() == 1 && cardList.getCount() == 1);
        assertEquals(View.GONE, addRow.getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.addBankCard1).getVisibility());

        // a second card: both lists may lay out again before the new lists arrive
        cards.findViewById(R.id.addBankCard0).performClick();
        BindBankCardActivity again = Robo.next(cards, BindBankCardActivity.class);
        Robo.waitFor(() -> ((Spinner) again.findViewById(R.id.bankList)).getAdapter() != null);
        type(again, R.id.name, "新用户");
        type(again, R.id.cardNum, "6222000055556666");
        type(again, R.id.idCardNum, "110101199001011234");
        assertEquals("添加成功！", toastAfter(again, R.id.ensure));
        for (ListView list : new ListView[] {choose, cardList}) {
            // A layout with a top of 1 changes each list's bounds and forces a new layout pass
            // before the counts are read.
            list.layout(0, 1, list.getWidth(), list.getHeight() + 1);
        }
        Robo.waitFor(() -> choose.getCount() == 2 && cardList.getCount() == 2);
    }

    /** MainActivity on its My tab for the given user, once the balances have arrived. */
    private void myTab(String uid) throws IOException {
        Robo.loggedIn(uid, "13800138000");
        // The regex takes the BaseMoney string from the server's reply; find must succeed, or
        // group(1) below would throw.
        Matcher m = Pattern.compile("\"BaseMoney\":\"([^\"]*)\"").matcher(post("getAccountList", "Uid", uid));
        assertTrue(m.find());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) tabs.getAdapter();
        main.findViewById(R.id.my).performClick();
        // Page 3 is the My tab; its fragment view exists only after the pager has created it.
        Robo.waitFor(() -> tabs.getCurrentItem() == 3 && adapter.getItem(3).getView() != null);
        tab = adapter.getItem(3).getView();
        // Compares text exactly, so the tab must show the server's string unchanged.
        Robo.waitFor(() -> m.group(1).equals(text(tab, R.id.textView_BaseMoney)));
        // Drops earlier starts, so that started(main) sees only activities started by later
        // clicks.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Waits for a start, then takes it with getNextStartedActivity, which removes it, so a second
     * call sees the following start.
     */
    private static Intent started(Activity from) {
        Robo.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row of the list's card with that number. */
    private static int row(ListView list, String cardNum) {
        // Linear search from row 0; the card with that number must be in the list.
        int i = 0;
        while (!((BankCard) list.getAdapter().getItem(i)).getCardNum().equals(cardNum)) {
            i++;
        }
        return i;
    }

    /**
     * Reset before the click, so a toast left over from an earlier step is not returned.
     */
    private static String toastAfter(Activity activity, int clickId) {
        ShadowToast.reset();
        activity.findViewById(clickId).performClick();
        return Robo.toast();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** 确认 on the withdrawal form, the pay password into its dialog, OK; the toast that follows. */
    private static String pay(Activity edit, String password) {
        // The newest dialog is taken to be the pay-password dialog opened by this click; toasts
        // are reset only after the password is typed.
        edit.findViewById(R.id.ensure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.gridPassword)).setText(password);
        ShadowToast.reset();
        dialog.findViewById(R.id.dialog_ok).performClick();
        return Robo.toast();
    }

    /** A new user with a name-less profile, no pay password, no cards and no balance; logged in. */
    private static String freshUser() throws IOException {
        // 10000000 + nextInt(89999999) lies in 10000000..99999998, always 8 digits, so the phone
        // always has 11 digits; the random part makes a repeat of an earlier registration
        // unlikely.
        String phone = "159" + (10000000 + new Random().nextInt(89999999));
        post("getyanZhengCode", "UserName", phone);
        // The uid is the part of the registration reply before its first semicolon; the code is
        // whatever the server sent to that phone.
        String uid = post("getIsRes", "UserName", phone, "PassWord", "pass12345678", "Phone", "0", "Code", BackendServer.sms(phone)).split(";")[0];
        Robo.loggedIn(uid, phone);
        return uid;
    }

    /**
     * pairs alternate name and value, e.g. ("getAccountList", "Uid", "10001") posts Uid=10001 to
     * /getAccountList. Only values are URL-encoded, and an odd count runs past the array's end. An
     * error status makes getInputStream throw IOException.
     */
    private static String post(String name, String... pairs) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18082/" + name).openConnection();
        c.setDoOutput(true);
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
