/*
 * Represents one order entry from a CorpOrderList reply, with its id, name, amount, FanXian and
 * IsFlag values read as Strings by Gson.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class Order {
	@SerializedName("OrderId")
	String orderId;
	@SerializedName("OrderName")
	String orderName;
	@SerializedName("OrderMoney")
	String orderMoney;
	/**
	 * The key here is "FanXian", while ConsumeRecord uses "FanXianMoney". A reply that carries
	 * only "FanXianMoney" leaves this field null.
	 */
	@SerializedName("FanXian")
	String fanXian;
	@SerializedName("IsFlag")
	String isFlag;

	
	/**
	 * Parameters follow field order. Objects parsed by Gson skip this constructor and receive only
	 * the keys present in the reply.
	 */
	public Order(String orderId, String orderName, String orderMoney,
			String fanXian, String isFlag) {
		super();
		this.orderId = orderId;
		this.orderName = orderName;
		this.orderMoney = orderMoney;
		this.fanXian = fanXian;
		this.isFlag = isFlag;
	}

	public String getIsFlag() {
		return isFlag;
	}

	public void setIsFlag(String isFlag) {
		this.isFlag = isFlag;
	}

	public String getFanXian() {
		return fanXian;
	}

	public void setFanXian(String fanXian) {
		this.fanXian = fanXian;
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
}
