/*
 * Builds the "my" tab: it shows the signed-in user's profile, six account balances and a grid of
 * entry points, each of which opens another screen. initView wires the click handlers,
 * pull-to-refresh and an "updateUserInfo" broadcast receiver, and it loads the profile and
 * balances only when the stored Uid parses to a positive number. getUserInfo and getAccountList
 * post asynchronous requests and copy the results into fields. onClick later reads those fields
 * and the balance TextViews' current text and passes them as intent extras. The broadcast receiver
 * re-runs the login check and both loaders when login state changes, and onDestroy unregisters it.
 */
package com.galdeto.chuangshoubao.view.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.Account;
import com.galdeto.chuangshoubao.bean.Accountlist;
import com.galdeto.chuangshoubao.bean.User;
import com.galdeto.chuangshoubao.bean.UserInfoList;
import com.galdeto.chuangshoubao.service.UpdateService;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.NetUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.util.OkHttpClientManager.Param;
import com.galdeto.chuangshoubao.util.OkHttpClientManager.ResultCallback;
import com.galdeto.chuangshoubao.view.activity.AboutActivity;
import com.galdeto.chuangshoubao.view.activity.ApplyForShopActivity;
import com.galdeto.chuangshoubao.view.activity.ConsumeRecordActivity;
import com.galdeto.chuangshoubao.view.activity.GetMoneyActivity;
import com.galdeto.chuangshoubao.view.activity.LoginActivity;
import com.galdeto.chuangshoubao.view.activity.MyAccountActivity;
import com.galdeto.chuangshoubao.view.activity.MyAllMessageActivity;
import com.galdeto.chuangshoubao.view.activity.MyBankCardActivity;
import com.galdeto.chuangshoubao.view.activity.MyJiangPinActivity;
import com.galdeto.chuangshoubao.view.activity.MyOrderActivity;
import com.galdeto.chuangshoubao.view.activity.MyPocketActivity;
import com.galdeto.chuangshoubao.view.activity.MyRelationActivity;
import com.galdeto.chuangshoubao.view.activity.SetTiXianPassword;
import com.galdeto.chuangshoubao.view.activity.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class MainMyFragment extends BaseFragment implements OnClickListener {

	@Bind(R.id.myAccount)
	RelativeLayout myAccount;
	@Bind(R.id.sharedToFriend)
	RelativeLayout sharedToFriend;
	@Bind(R.id.xiaofeiRecord)
	RelativeLayout xiaofeiRecord;
	@Bind(R.id.applyToShop)
	RelativeLayout applyToShop;
	@Bind(R.id.headPic)
	SimpleDraweeView headPic;
	@Bind(R.id.nickName)
	TextView nickName;
	@Bind(R.id.mytel)
	TextView myTel;
	@Bind(R.id.login_res)
	TextView login_res;
	@Bind(R.id.versionUpdate)
	RelativeLayout versionUpdate;

	@Bind(R.id.textView_fanXianMoney)
	TextView yesfanXianMoney;
	@Bind(R.id.textView_jieSuanFanXian)
	TextView jieSuanFanXian;
	@Bind(R.id.textView_tuiGuangMoney)
	TextView tuiGuangMoney;
	@Bind(R.id.textView_jieSuanTuiGuang)
	TextView jieSuanTuiGuang;
	@Bind(R.id.textView_BaseMoney)
	TextView baseMoney;
	@Bind(R.id.yesterday)
	TextView fanXian;
	@Bind(R.id.image_Left_top)
	ImageView image_Left_top;
	@Bind(R.id.image_right_top)
	ImageView image_right_top;
	@Bind(R.id.image_Left_below)
	ImageView image_Left_below;
	@Bind(R.id.image_right_xia)
	ImageView image_right_xia;
	@Bind(R.id.message)
	ImageView message;
	@Bind(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView pullToRefreshScrollView;
	@Bind(R.id.myBankCard)
	LinearLayout myBankCard;
	@Bind(R.id.myGetMoney)
	LinearLayout myGetMoney;
	@Bind(R.id.setPassword)
	RelativeLayout setPassword;
	@Bind(R.id.zongyue)
	LinearLayout zongYuE;
	@Bind(R.id.zuoRiShouYi)
	LinearLayout zuoRiShouYi;
	@Bind(R.id.tuiGuangHuiYuan)
	LinearLayout tuiGuangHuiYuan;
	@Bind(R.id.leiJiShouYi)
	LinearLayout leiJiShouYi;
	@Bind(R.id.myOrderList)
	RelativeLayout myOrderList;
	@Bind(R.id.myRelation)
	RelativeLayout myRelation;
	@Bind(R.id.myJiangPin)
	RelativeLayout myJiangPin;
	@Bind(R.id.daiJieSuan)
	LinearLayout daiJieSuan;
	@Bind(R.id.tuiGuangDaiJieSuan)
	LinearLayout tuiGuangDaiJieSuan;
	@Bind(R.id.about)
	RelativeLayout about;
	@Bind(R.id.versionCode)
	TextView versionCode;

	/**
	 * Set from the shared-preference Uid only when that value parses above zero, and reset to ""
	 * when the broadcast finds the user logged out. It is null until then; the myAccount click
	 * treats both null and "" as logged out.
	 */
	private String uId;
	/**
	 * Profile values copied from the first user of the latest getUserInfo response and forwarded
	 * as extras to MyAccountActivity. They keep these defaults, or the previous user's values,
	 * until a response with a non-empty list arrives.
	 */
	private String userInfoId = "";
	private String nName = "";
	private String sex = "0";
	private String birthday = "";
	public static int tag = 0;
	private String qq = "";
	private String isAuth = "";
	private String Pic = "";
	private String name = "";
	private String phone = "";

	private String versionName = "";

	/**
	 * Last user loaded. It is only replaced when a response has at least one entry, so onAfter
	 * redraws this user even when a later response is empty.
	 */
	private User user;
	private ArrayList<User> userList;
	/**
	 * First entry of the latest account-list response; the six balance TextViews and APP.baseMoney
	 * are filled from it.
	 */
	private Account account = null;
	/**
	 * Second half of the update-check response. It is kept as a field because the dialog's confirm
	 * button reads it after onResponse has returned.
	 */
	private String downLoadUrl;
	Intent updateIntent;
	/**
	 * Holds only the most recently created explanation popup; each initPopwindow call replaces it.
	 */
	PopupWindow pop;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_main_my;
	}

	@Override
	protected void initView() {

		// 检测网络是否通畅
		if (!NetUtils.isConnected(getActivity())) {
			// Being offline only produces a toast; the rest of setup still runs and the requests
			// below fail through their onError callbacks.
			showToast("无网络链接！");
		}

		// 获取版本号
		versionCode.setText("v" + AppUtils.getVersionName(getActivity()));

		setListener();

		// A pull gesture reloads only the balances, not the profile, and reads the Uid fresh from
		// shared preferences so it reflects the latest login state.
		pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getAccountList(getActivity(), AppUtils.getUidByShare(getActivity()));
			}
		});

		// Registered on the host activity, not the fragment, which is why onDestroy must
		// unregister it through getActivity(); without that call the receiver would outlive the
		// fragment.
		getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("updateUserInfo"));

		// Logged-in test: "12" loads profile and balances; an empty value or "0" shows the login
		// prompt and hides phone and nickname instead. A non-numeric stored value would make
		// Integer.parseInt throw.
		if (!TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) && Integer.parseInt(AppUtils.getUidByShare(getActivity())) > 0) {
			uId = AppUtils.getUidByShare(getActivity());
			getUserInfo(uId);
			getAccountList(getActivity(), uId);
		} else {
			login_res.setVisibility(View.VISIBLE);
			myTel.setVisibility(View.GONE);
			nickName.setVisibility(View.GONE);
		}
	}

	/** 弹出说明窗口 */
	private void initPopwindow(ImageView imageView, String content) {
		// Inflates a small layout holding only a text view, puts the explanation text into it and
		// shows it centred on screen.
		View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_my_account, null);

		TextView T_content = (TextView) convertView.findViewById(R.id.content);
		T_content.setText(content);

		// The last argument makes the popup focusable, so it takes input while it is shown.
		pop = new PopupWindow(convertView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pop.setTouchable(true);
		pop.setOutsideTouchable(true);
		// A background drawable plus outside-touchable lets a tap outside the popup dismiss it;
		// the transparent colour keeps the layout's own look.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		pop.setBackgroundDrawable(dw);
		// The anchor view only supplies the window to attach to. Placement is the screen centre,
		// shifted down 25 pixels, not next to the tapped icon.
		pop.showAtLocation(imageView, Gravity.CENTER, 0, 25);
	}

	/**
	 * Every view is routed to this fragment's onClick, which tells them apart by view id; a view
	 * registered here with no matching case falls to default and does nothing.
	 */
	private void setListener() {
		myAccount.setOnClickListener(this);

		versionUpdate.setOnClickListener(this);

		xiaofeiRecord.setOnClickListener(this);

		image_Left_top.setOnClickListener(this);
		image_Left_below.setOnClickListener(this);
		image_right_top.setOnClickListener(this);
		image_right_xia.setOnClickListener(this);
		message.setOnClickListener(this);
		applyToShop.setOnClickListener(this);

		myBankCard.setOnClickListener(this);
		myGetMoney.setOnClickListener(this);
		setPassword.setOnClickListener(this);
		zongYuE.setOnClickListener(this);
		zuoRiShouYi.setOnClickListener(this);
		tuiGuangHuiYuan.setOnClickListener(this);
		leiJiShouYi.setOnClickListener(this);
		sharedToFriend.setOnClickListener(this);
		myOrderList.setOnClickListener(this);

		myRelation.setOnClickListener(this);
		myJiangPin.setOnClickListener(this);

		about.setOnClickListener(this);

		daiJieSuan.setOnClickListener(this);
		tuiGuangDaiJieSuan.setOnClickListener(this);
		versionCode.setOnClickListener(this);
	}

	/**
	 * Posts the Uid to the user-info URL. onResponse parses a UserInfoList and copies the first
	 * user into the profile fields. onAfter then draws the avatar, nickname and phone from the
	 * user field.
	 */
	public void getUserInfo(String uId) {

		OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getUsrInfo), new Param[] { new Param("Uid", uId), }, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response) {
				// An empty body or a failed parse leaves every field, including user, as it was.
				if (!TextUtils.isEmpty(response)) {
					UserInfoList userInfoList = JsonUtil.fromJson(response, new TypeToken<UserInfoList>() {
					});
					if (null != userInfoList) {
						userList = new ArrayList<User>();
						userList = userInfoList.getUserInfoList();
						// Only index 0 is used; any further users in the list are ignored.
						if (userList.size() != 0) {
							user = userList.get(0);
							userInfoId = user.getUserInfoId();
							nName = user.getNickName();
							qq = user.getQq();
							sex = user.getSex();
							isAuth = user.getIsAuth();
							birthday = user.getBirthday();
							Pic = user.getHeadPicUrl();
							name = user.getName();
							phone = user.getPhone();
						}
					}
				}
			}

			@Override
			public void onAfter() {
				// Skips drawing while no user has ever been loaded. The avatar is only replaced
				// when the URL is non-empty, so an empty URL keeps whatever image is showing.
				if (null != user) {
					if (!TextUtils.isEmpty(user.getHeadPicUrl())) {
						headPic = (SimpleDraweeView) rootView.findViewById(R.id.headPic);
						headPic.setImageURI(Uri.parse(user.getHeadPicUrl()));
					}
					nickName.setText(user.getNickName());
					myTel.setText(user.getPhone());
				}
			}
		});
	}

	/**
	 * Dispatches on the clicked view's id. Most cases are login-gated and open a detail screen;
	 * the four info icons open explanation popups; invite, apply, about and update need no login.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.message:
			Intent intentMes = new Intent(getActivity(), MyAllMessageActivity.class);
			startActivity(intentMes);
			break;

		case R.id.myAccount:
			// Uses the uId field rather than re-reading preferences, so it depends on initView or
			// the broadcast having run the positive-Uid check.
			if (TextUtils.isEmpty(uId)) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent = new Intent();
				intent.putExtra("headPic", Pic);
				intent.putExtra("userInfoId", userInfoId);
				intent.putExtra("nickName", nName);
				intent.putExtra("sex", sex);
				intent.putExtra("birthday", birthday);
				intent.putExtra("qq", qq);
				intent.putExtra("isAuth", isAuth);
				intent.putExtra("name", name);
				intent.putExtra("uId", uId);
				intent.putExtra("phone", phone);
				intent.setClass(getActivity(), MyAccountActivity.class);
				startActivity(intent);
			}
			break;
		// Balance tiles open MyPocketActivity with an accountId/type pair: total balance 1/"",
		// cumulative 2/"", yesterday 2/"1", pending cashback 2/"2", referral 4/"", pending
		// referral 4/"3".
		case R.id.leiJiShouYi:
			// Logged-out test for the gated cases: a stored Uid that is empty or exactly "0". The
			// user gets a centred toast and is sent to LoginActivity.
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent3 = new Intent(getActivity(), MyPocketActivity.class);
				intent3.putExtra("accountId", "2");
				intent3.putExtra("type", "");
				// moneyNum is the TextView's current text, so it carries whatever getAccountList
				// last drew there, or the layout's initial text before the first load.
				intent3.putExtra("moneyNum", fanXian.getText().toString());
				startActivity(intent3);
			}
			break;
		case R.id.zuoRiShouYi:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent4 = new Intent(getActivity(), MyPocketActivity.class);
				intent4.putExtra("accountId", "2");
				intent4.putExtra("type", "1");
				intent4.putExtra("moneyNum", yesfanXianMoney.getText().toString());
				startActivity(intent4);
			}
			break;
		case R.id.image_Left_top:
			// Each info icon shows a fixed explanation of the figure beside it, anchored to that
			// icon.
			initPopwindow(image_Left_top, "昨日平台返给用户的金额，包括消费立返和每日返现。");
			break;
		case R.id.daiJieSuan:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent3 = new Intent(getActivity(), MyPocketActivity.class);
				intent3.putExtra("accountId", "2");
				intent3.putExtra("type", "2");
				intent3.putExtra("moneyNum", jieSuanFanXian.getText().toString());
				startActivity(intent3);
			}
			break;
		case R.id.image_right_top:
			initPopwindow(image_right_top, "最近7天返现账户里的金额，该金额还未结算到总余额。");
			break;
		case R.id.tuiGuangHuiYuan:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent2 = new Intent(getActivity(), MyPocketActivity.class);
				intent2.putExtra("accountId", "4");
				intent2.putExtra("type", "");
				intent2.putExtra("moneyNum", tuiGuangMoney.getText().toString());
				startActivity(intent2);
			}
			break;
		case R.id.image_Left_below:
			initPopwindow(image_Left_below, "推广会员产生消费，自己所得的推广总收益。");
			break;
		case R.id.tuiGuangDaiJieSuan:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent3 = new Intent(getActivity(), MyPocketActivity.class);
				intent3.putExtra("accountId", "4");
				intent3.putExtra("type", "3");
				intent3.putExtra("moneyNum", jieSuanTuiGuang.getText().toString());
				startActivity(intent3);
			}
			break;
		case R.id.image_right_xia:
			initPopwindow(image_right_xia, "最近7天推广账户里的金额，该金额还未结算到总余额。");
			break;

		case R.id.zongyue:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent = new Intent(getActivity(), MyPocketActivity.class);
				// The total balance tile uses accountId "1" with an empty type and passes the
				// baseMoney text.
				intent.putExtra("accountId", "1");
				intent.putExtra("type", "");
				intent.putExtra("moneyNum", baseMoney.getText().toString());
				startActivity(intent);
			}
			break;

		case R.id.myGetMoney:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				// Withdrawal does not open directly; isSetPayPsw asks the server first and routes
				// according to the status it returns.
				isSetPayPsw();
			}
			break;
		case R.id.myBankCard:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				// The bank-card, consumption-record, order, prize and relation cases share the
				// same gate and differ only in the activity they open; the last three use
				// showToast instead of a centred long toast.
				startActivity(new Intent(getActivity(), MyBankCardActivity.class));
			}
			break;
		case R.id.xiaofeiRecord:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), ConsumeRecordActivity.class));
			}
			break;
		case R.id.myOrderList:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				showToast("请登录后操作！");
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), MyOrderActivity.class));
			}
			break;
		case R.id.myJiangPin:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				showToast("请登录后操作！");
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), MyJiangPinActivity.class));
			}
			break;

		case R.id.myRelation:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				showToast("请登录后操作！");
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), MyRelationActivity.class));
			}
			break;
		case R.id.sharedToFriend:
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebViewActivity.class);
			// Not gated by login: the stored Uid is appended as the query value exactly as read,
			// even when it is empty or "0".
			intent.putExtra("inviteFriend", "http://203.0.113.10:8082/yaoqing.htm?Uid=" + AppUtils.getUidByShare(getActivity()));
			startActivity(intent);
			break;
		case R.id.setPassword:
			if (TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) || AppUtils.getUidByShare(getActivity()).equals("0")) {
				Toast toast = Toast.makeText(getActivity(), "请登录后查看！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				// The payment-password entry also goes through a server check, isUserInfo, before
				// SetTiXianPassword opens.
				isUserInfo();
			}
			break;
		case R.id.applyToShop:
			startActivity(new Intent(getActivity(), ApplyForShopActivity.class));
			break;
		case R.id.about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		// Runs the server version check; the dialogs appear only after the response arrives.
		case R.id.versionUpdate:
			isUpdate();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the installed version name with type "1" and expects a "code;url" body. Code 0 means
	 * the app is current, 1 offers an update that may be declined, and 2 offers one whose cancel
	 * button ends the process.
	 */
	public void isUpdate() {
		versionName = AppUtils.getVersionName(getActivity());
		OkHttpClientManager.postAsyn(getResources().getString(R.string.url_isUpdate), new Param[] { new Param("verson_movemain", versionName), new Param("tyPe", "1"), }, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response) {
				// Example: "1;some-url" splits into two parts, so code is "1" and the url is kept.
				// "0" alone or "0;" split into one part, because split drops trailing empty
				// strings, and the response is ignored without a dialog.
				if (!TextUtils.isEmpty(response) && response.split(";").length == 2) {
					String[] response1 = response.split(";");
					String code = response1[0];
					downLoadUrl = response1[1];

					// The three code checks are separate ifs, not else-ifs, but since code holds
					// one value at most one dialog appears; any other code shows nothing.
					if (code.equals("0")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setMessage("已是最新版本");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}

					if (code.equals("1")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setMessage("检测到有新版本,是否立即更新?");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								updateIntent = new Intent(getActivity(), UpdateService.class);
								updateIntent.putExtra("downLoadUrl", downLoadUrl);
								// Stops any running UpdateService before starting it, so the
								// service receives this intent with the current download URL.
								getActivity().stopService(updateIntent);
								getActivity().startService(updateIntent);
							}
						});

						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						builder.create();
						// Not cancelable, so back and outside taps cannot close it; the user must
						// press a button.
						builder.setCancelable(false);
						builder.show();
					}

					// Same prompt as code 1, but confirm starts the service without stopping it
					// first.
					if (code.equals("2")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setMessage("检测到有新版本,是否立即更新?");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								updateIntent = new Intent(getActivity(), UpdateService.class);
								updateIntent.putExtra("downLoadUrl", downLoadUrl);
								getActivity().startService(updateIntent);
							}
						});

						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Declining this update terminates the whole process after the
								// dialog closes.
								System.exit(0);
							}
						});
						builder.create();
						builder.setCancelable(false);
						builder.show();
					}
				}
			}
		});
	}

	/**
	 * Handles the "updateUserInfo" action. If the stored Uid is positive it shows the profile row
	 * and reloads the user; otherwise it restores the logged-out look and clears uId. Either way
	 * it then reloads the balances.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("updateUserInfo")) {
				if (!TextUtils.isEmpty(AppUtils.getUidByShare(getActivity())) && Integer.parseInt(AppUtils.getUidByShare(getActivity())) > 0) {
					// The three views are looked up again from rootView before their visibility is
					// switched.
					login_res = (TextView) rootView.findViewById(R.id.login_res);
					myTel = (TextView) rootView.findViewById(R.id.mytel);
					nickName = (TextView) rootView.findViewById(R.id.nickName);
					login_res.setVisibility(View.GONE);
					myTel.setVisibility(View.VISIBLE);
					nickName.setVisibility(View.VISIBLE);
					uId = AppUtils.getUidByShare(getActivity());
					getUserInfo(uId);
				} else {
					login_res.setVisibility(View.VISIBLE);
					myTel.setVisibility(View.GONE);
					nickName.setVisibility(View.GONE);
					headPic.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/2130837574"));
					// Clearing uId makes the myAccount click route to LoginActivity.
					uId = "";
				}
				// Called with the Uid as stored, including an empty or "0" value after logout.
				getAccountList(getActivity(), AppUtils.getUidByShare(getActivity()));
			}
		}
	};

	/**
	 * Pairs with the registerReceiver call in initView; both use the host activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * 获取用户的账户余额
	 */
	private void getAccountList(Context context, String uId) {
		// Requests the balances for the given Uid and shows the first returned account in six
		// TextViews. onRefreshComplete is called from both callbacks so the pull-to-refresh
		// indicator is released whether the request succeeds or fails.
		NetApi.getAccountList(context, uId, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				pullToRefreshScrollView.onRefreshComplete();
			}

			@Override
			public void onResponse(String response) {
				if (TextUtils.isEmpty(response))
					pullToRefreshScrollView.onRefreshComplete();

				// Parsed into an Accountlist; when the result is null or the list is empty, the
				// TextViews keep their previous amounts.
				Accountlist accountlist = JsonUtil.fromJson(response, new TypeToken<Accountlist>() {
				});
				if (null != accountlist) {
					if (accountlist.getAccountlist().size() != 0) {
						account = accountlist.getAccountlist().get(0);
						fanXian = (TextView) rootView.findViewById(R.id.yesterday);
						yesfanXianMoney = (TextView) rootView.findViewById(R.id.textView_fanXianMoney);
						jieSuanFanXian = (TextView) rootView.findViewById(R.id.textView_jieSuanFanXian);
						tuiGuangMoney = (TextView) rootView.findViewById(R.id.textView_tuiGuangMoney);
						jieSuanTuiGuang = (TextView) rootView.findViewById(R.id.textView_jieSuanTuiGuang);
						baseMoney = (TextView) rootView.findViewById(R.id.textView_BaseMoney);

						// fanXian (the yesterday view) gets the cumulative cashback, while
						// yesfanXianMoney gets yesterday's cashback; the balance tiles in onClick
						// read these same views.
						fanXian.setText(account.getFanXianMoney());
						baseMoney.setText(account.getBaseMoney());
						yesfanXianMoney.setText(account.getYesterFanXianMoney());
						jieSuanFanXian.setText(account.getJieSuanFanXianMoney());
						tuiGuangMoney.setText(account.getTuiGuangMoney());
						jieSuanTuiGuang.setText(account.getJieSuanTuiGuangMoney());
						pullToRefreshScrollView.onRefreshComplete();
						// Also stored in the shared APP.baseMoney so other screens can read the
						// latest base balance.
						APP.baseMoney = account.getBaseMoney();
					}
				}
				// Reached on every onResponse path, so the indicator stops even when no account
				// was shown.
				pullToRefreshScrollView.onRefreshComplete();
			}

		});
	}

	/** 检查是否设置支付密码、个人信息是否完整 */
	private void isSetPayPsw() {
		// Asks the server whether withdrawal may proceed and acts on the integer status in the
		// body. A positive value opens GetMoneyActivity; -3, -2 and -1 each show a prompt that
		// leads to another screen.
		NetApi.isSetPayPsw(getActivity(), new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response) {
				// Expects the body to be a plain integer string, such as "1" or "-3".
				int statuCode = Integer.parseInt(response);// 返回值
				// 大于0时进入提现页面
				if (statuCode > 0) {
					startActivity(new Intent(getActivity(), GetMoneyActivity.class));
				}

				// Positive statuses already opened the withdrawal screen and fall to default here;
				// 0 and unlisted negative values do nothing.
				switch (statuCode) {
				// -3: no payment password yet; the confirm button opens SetTiXianPassword.
				case -3:
					AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
					builder1.setMessage("请设置支付密码");
					builder1.setTitle("提示");
					builder1.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(getActivity(), SetTiXianPassword.class));
						}
					});
					builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder1.create();
					builder1.show();
					break;
				// -2: profile incomplete; the confirm button opens MyAccountActivity without the
				// profile extras that the myAccount click supplies.
				case -2:
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage("请完善个人信息");
					builder.setTitle("提示");
					builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(getActivity(), MyAccountActivity.class));
						}
					});

					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create();
					builder.show();
					break;
				// -1: the server treats the user as logged out, so the user is sent to
				// LoginActivity.
				case -1:
					showToast("请先登录！");
					startActivity(new Intent(getActivity(), LoginActivity.class));
					break;

				default:
					break;
				}
			}
		});
	}

	/** 是否完善个人数据 */
	private void isUserInfo() {
		AppUtils.getUidByShare(getActivity());
		// Asks the server whether the profile is complete before allowing a payment password to be
		// set. A positive status opens SetTiXianPassword, "-1" leads to login and "-2" to
		// MyAccountActivity.
		NetApi.isUserInfo(getActivity(), new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response) {
				// The numeric test and the string switch below read the same body: "3" opens the
				// password screen, while "-2" fails this test and matches a case below.
				if (Integer.parseInt(response) > 0)
					startActivity(new Intent(getActivity(), SetTiXianPassword.class));

				// Matched as exact strings. Positive values were handled above, and any other
				// value opens nothing.
				switch (response) {
				case "-1":
					showToast("请先登录");
					startActivity(new Intent(getActivity(), LoginActivity.class));
					break;
				case "-2":
					showToast("请先完善个人信息");
					startActivity(new Intent(getActivity(), MyAccountActivity.class));
					break;
				}
			}
		});
	}
}
