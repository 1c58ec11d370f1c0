/*
 * Models one consumption entry read by Gson, linking a shop (CoId, CorpUid, CoName) to an order
 * (OrderId, OrderName, OrderMoney) along with its FanXianMoney, UpdateDt and IsFlag values. Every
 * field is a String, so {"OrderMoney":"88.00","FanXianMoney":"4.40"} is stored as those exact
 * texts and no arithmetic happens here.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class ConsumeRecord {
	@SerializedName("CoId")
	String	coId;
	@SerializedName("CorpUid")
	String  corpUid;
	@SerializedName("CoName")
	String	shopName;
	@SerializedName("OrderId")
	String 	orderId;
	@SerializedName("OrderName")
	String 	orderName;
	@SerializedName("OrderMoney")
	String       orderMoney;
	/**
	 * This key is "FanXianMoney", whereas Order reads a similar value from "FanXian". Each class
	 * therefore leaves this value null when given the other's JSON.
	 */
	@SerializedName("FanXianMoney")
	String	fanXianMoney;
	@SerializedName("UpdateDt")
	String 	date;
	@SerializedName("IsFlag")
	String	isFlag;
	/**
	 * The nine parameters follow field order. Swapping any two of these adjacent String arguments
	 * still compiles without error.
	 */
	public ConsumeRecord(String coId, String corpUid, String shopName,
			String orderId, String orderName, String orderMoney,
			String fanXianMoney, String date, String isFlag) {
		super();
		this.coId = coId;
		this.corpUid = corpUid;
		this.shopName = shopName;
		this.orderId = orderId;
		this.orderName = orderName;
		this.orderMoney = orderMoney;
		this.fanXianMoney = fanXianMoney;
		this.date = date;
		this.isFlag = isFlag;
	}
	public String getCoId() {
		return coId;
	}
	public void setCoId(String coId) {
		this.coId = coId;
	}
	public String getCorpUid() {
		return corpUid;
	}
	public void setCorpUid(String corpUid) {
		this.corpUid = corpUid;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderName() {
		return orderName;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public String getOrderMoney() {
		return orderMoney;
	}
	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}
	public String getFanXianMoney() {
		return fanXianMoney;
	}
	public void setFanXianMoney(String fanXianMoney) {
		this.fanXianMoney = fanXianMoney;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getIsFlag() {
		return isFlag;
	}
	public void setIsFlag(String isFlag) {
		this.isFlag = isFlag;
	}
	


}
