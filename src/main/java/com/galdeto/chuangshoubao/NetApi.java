/*
 * Sends form-style POST requests to a backend, with one static method per server operation and no
 * state kept between calls. Each method reads its URL from the Context's string resources, except
 * push registration, which uses a fixed URL. It packs its fields as name/value Param pairs and
 * hands them, with the caller's ResultCallback<String>, to OkHttpClientManager.postAsyn. Every
 * method returns void, so the server's reply reaches the caller only through that callback. Many
 * methods take the user id from AppUtils.getUidByShare(context) rather than an argument, so they
 * send whatever id that lookup returns for the given Context.
 */
package com.galdeto.chuangshoubao;

import android.content.Context;

import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.util.OkHttpClientManager.Param;
import com.galdeto.chuangshoubao.util.OkHttpClientManager.ResultCallback;

public class NetApi {
	/**
	 * Unlike most methods here, the Uid comes from the caller rather than from
	 * AppUtils.getUidByShare, so a caller can query an id other than the stored one.
	 */
	public static void getAccountList(Context context, String Uid,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getAccountList),
				new Param[]{
				new Param("Uid",Uid)},
				callback);
	}

	/**
	 * This is the only method without a Context, because its URL is a literal rather than a string
	 * resource. Moving this endpoint therefore means editing the code, not the resources. All four
	 * ids are passed through as given.
	 */
	public static void getBaiduPush(String Uid, String UserType,
			String BaiduUserId, String ChannelId, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn("http://203.0.113.1:8082/ashx/baidupush.ashx",
				new Param[]{
				new Param("Uid",Uid),
				new Param("UserType",UserType),
				new Param("BaiduUserId",BaiduUserId),
				new Param("ChannelId",ChannelId)},
				callback);
	}

	/**
	 * Type is always sent as "3", and page travels as a string, so the caller formats the page
	 * number.
	 */
	public static void getSysMessageList(Context context, String page,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getSysMessageList),
				new Param[]{
				new Param("page",page),
				new Param("Type","3"),
				new Param("Uid",AppUtils.getUidByShare(context))},
				callback);
	}

	/**
	 * This uses the same resource URL and the same fixed Type and Uid as getSysMessageList. The
	 * only difference on the wire is the extra SysMessageId field.
	 */
	public static void getSysMessageDetail(Context context, String page,
			String MessageId, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getSysMessageList),
				new Param[]{
				new Param("page",page),
				new Param("Type","3"),
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("SysMessageId",MessageId)},
				callback);
	}

	/**
	 * This also posts to url_getSysMessageList, but with Type "4" and no Uid field, so the request
	 * carries nothing that identifies the user.
	 */
	public static void getSysMessageDetail1(Context context, String page,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getSysMessageList),
				new Param[]{
				new Param("page",page),
				new Param("Type","4")},
				callback);
	}

	/**
	 * No user id is attached here, only the three form values the caller supplies.
	 */
	public static void ApplyForShop(Context context, String Phone,
			String CorpName, String Address, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_applyForShop),
				new Param[]{
				new Param("Phone",Phone),
				new Param("CorpName",CorpName),
				new Param("Address",Address)},
				callback);
	}

	/**
	 * Type is fixed at "2", while Grade and PlInfo are forwarded unchanged. The method does no
	 * validation of the rating or the comment text.
	 */
	public static void addConment(Context context, String Uid, String CorpUid,
			String OrderId, String Grade, String PlInfo,ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_addComment),
				new Param[]{
				new Param("Uid",Uid),
				new Param("CorpUid",CorpUid),
				new Param("OrderId",OrderId),
				new Param("Grade",Grade),
				new Param("PlInfo",PlInfo),
				new Param("Type","2")},
				callback);
	}

	public static void getBankCardList(Context context, String Uid,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getBankCardList),
				new Param[]{
				new Param("Uid",Uid)},
				callback);
	}

	/**
	 * An empty Param array is passed rather than null, so the request goes out with no form
	 * fields.
	 */
	public static void getBankList(Context context,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getBankList),
				new Param[0],
				callback);
	}

	/**
	 * BankCardId is always sent as an empty value next to the card details. deleteBankList fills
	 * that same field name with a real id.
	 */
	public static void addBankCard(Context context, String Uid,
			String BankName, String CardNum, String XingMing, String IdCardNum,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_addBankCard),
				new Param[]{
				new Param("BankCardId",""),
				new Param("Uid",Uid),
				new Param("BankName",BankName),
				new Param("CardNum",CardNum),
				new Param("XingMing",XingMing),
				new Param("IdCardNum",IdCardNum)},
				callback);
	}

	/**
	 * BankCardId comes before Uid in the signature, and both are Strings. Swapping the arguments
	 * at a call site still compiles but sends each value under the wrong field name.
	 */
	public static void deleteBankList(Context context, String BankCardId,
			String Uid, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_deleteBankCard),
				new Param[]{
				new Param("BankCardId",BankCardId),
				new Param("Uid",Uid)},
				callback);
	}

	/**
	 * All eight values are Strings sent positionally, so the argument order must match the
	 * signature exactly. BankCardId, AlipayNum and WeixinNum are all sent on every call, whichever
	 * one the caller fills. PayPwd and Key are forwarded as given.
	 */
	public static void addTiXian(Context context, String Uid, String Money,
			String BankCardId, String AlipayNum, String WeixinNum,
			String XingMing, String PayPwd, String Key, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_addTiXianOrder),
				new Param[]{
				new Param("Uid",Uid),
				new Param("Money",Money),
				new Param("BankCardId",BankCardId),
				new Param("AlipayNum",AlipayNum),
				new Param("WeixinNum",WeixinNum),
				new Param("XingMing",XingMing),
				new Param("PayPwd",PayPwd),
				new Param("Key",Key)},
				callback);
	}

	/**
	 * The page number is sent under lowercase "page", and the user comes from the stored uid.
	 */
	public static void getTiXianList(Context context,String page,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getTiXianList),
				new Param[]{
				new Param("page",page),
				new Param("Uid",AppUtils.getUidByShare(context))},
				callback);
	}

	/**
	 * The only field is the stored uid. Any result reaches the caller through the callback's
	 * string.
	 */
	public static void isSetPayPsw(Context context,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_isSetPayPsw),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context))},
				callback);
	}

	/**
	 * This request identifies the user by UserName rather than by Uid.
	 */
	public static void sendMsgPayPwd(Context context, String UserName,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_sendMsgPayPwd),
				new Param[]{
				new Param("UserName",UserName)},
				callback);
	}

	/**
	 * The stored uid is sent together with the caller's PayPwd, Key and Code. The method does no
	 * checks of its own on these values.
	 */
	public static void payPwdUpdate(Context context, String PayPwd, String Key, String Code,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_payPwdUpdate),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("PayPwd",PayPwd),
				new Param("Key",Key),
				new Param("Code",Code)},
				callback);
	}

	public static void isUserInfo(Context context,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_isUserInfo),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context))},
				callback);
	}

	/**
	 * The field name "body" is lowercase, unlike the capitalised names elsewhere in this class.
	 * Renaming it to match would change what the server receives.
	 */
	public static void WeChatPayCreateOrder(Context context, String OrderId,
			String Money, String body, String Key,ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_WeChatPayCreateOrder),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("OrderId",OrderId),
				new Param("Money",Money),
				new Param("body",body),
				new Param("Key",Key)},
				callback);
	}

	/**
	 * The caller's type value is sent under the field name "Type", beside the stored uid,
	 * AccountId and page.
	 */
	public static void getAccountLog(Context context, String AccountId,
			String page,String type, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getAccountLog),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("AccountId",AccountId),
				new Param("page",page),
				new Param("Type",type)},
				callback);
	}

	/**
	 * This posts only the stored uid to the url_allCity99 resource.
	 */
	public static void orderCity99(Context context,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_allCity99),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context))},
				callback);
	}

	/**
	 * The resource is looked up under the name url_oederAllCity99. Renaming that string resource
	 * requires changing this reference too.
	 */
	public static void orderDetailCity99(Context context, String OrderId,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_oederAllCity99),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("OrderId",OrderId)},
				callback);
	}

	/**
	 * The capitalised Page argument is sent under the lowercase field name "page".
	 */
	public static void get99OrderList(Context context, String Page,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_get99orderList),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("page",Page)},
				callback);
	}

	/**
	 * Paging and OrderId are combined in one request, so each call fetches one page of detail for
	 * one order.
	 */
	public static void get99OrderDetailList(Context context, String Page,
			String OrderId, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_get99orderDetail),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("page",Page),
				new Param("OrderId",OrderId)},
				callback);
	}

	/**
	 * Both Page and Type come from the caller, and the user comes from the stored uid.
	 */
	public static void getUserRelationList(Context context, String Page,
			String Type, ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_userRelationList),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("page",Page),
				new Param("Type",Type)},
				callback);
	}

	/**
	 * The only field sent is the stored uid.
	 */
	public static void getUserRelationNum(Context context,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getUserRelationNum),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context))},
				callback);
	}

	/**
	 * OrderId, TaoCanOrderLogId and the recipient's Phone are sent together in one request, along
	 * with the stored uid of the sender.
	 */
	public static void giveFriend(Context context, String OrderId,
			String TaoCanOrderLogId, String Phone,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_giveFriend),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("OrderId",OrderId),
				new Param("TaoCanOrderLogId",TaoCanOrderLogId),
				new Param("Phone",Phone)},
				callback);
	}

	/**
	 * This sends the stored uid and the page number, the same shape as getJiangPin but to a
	 * different resource URL.
	 */
	public static void getGiveList(Context context, String Page,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getGiveList),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("page",Page)},
				callback);
	}

	/**
	 * This sends the stored uid and Page under "page" to the url_getJiangPinList resource.
	 */
	public static void getJiangPin(Context context, String Page,
			ResultCallback<String> callback) {
		OkHttpClientManager.postAsyn(
				context.getResources().getString(R.string.url_getJiangPinList),
				new Param[]{
				new Param("Uid",AppUtils.getUidByShare(context)),
				new Param("page",Page)},
				callback);
	}

	
}
