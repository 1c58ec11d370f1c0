/*
 * Holds one entry of the "CorpOrderList" array when it is parsed through CorpOrderList99, carrying
 * OrderId, BiaoTi, Price, IsFlag and CreateDt as Strings.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class Order99 {
	@SerializedName("OrderId")
	String orderId;
	@SerializedName("BiaoTi")
	String biaoTi;
	/**
	 * Price is text, so "19.90" comes back unchanged from getPrice(). Amounts can be compared or
	 * added only after parsing, and entries that lack the key return null.
	 */
	@SerializedName("Price")
	String price;
	@SerializedName("IsFlag")
	String isFlag;
	@SerializedName("CreateDt")
	String createDt;

	public Order99(String orderId, String biaoTi, String price,
			String isFlag, String createDt) {
		super();
		this.orderId = orderId;
		this.biaoTi = biaoTi;
		this.price = price;
		this.isFlag = isFlag;
		this.createDt = createDt;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBiaoTi() {
		return biaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		this.biaoTi = biaoTi;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIsFlag() {
		return isFlag;
	}

	public void setIsFlag(String isFlag) {
		this.isFlag = isFlag;
	}

	public String getCreateDt() {
		return createDt;
	}

	public void setCreateDt(String createDt) {
		this.createDt = createDt;
	}

}
