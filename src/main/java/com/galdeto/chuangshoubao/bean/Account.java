/*
 * Holds a user's money figures as parsed from JSON by Gson, with each @SerializedName key giving
 * the server's name for a field. All six amounts are kept as Strings, so {"BaseMoney":"12.50"}
 * makes getBaseMoney() return "12.50", and any sum needs the caller to parse the text first. Keys
 * missing from the reply leave their fields null.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class Account {
	/**
	 * Gson matches keys case-sensitively, so "BaseMoney" and "baseMoney" are different keys. With
	 * this annotation present, Gson ignores the Java field name.
	 */
	@SerializedName("BaseMoney")
	String  baseMoney	;
	@SerializedName("FanXianMoney")
	String  fanXianMoney;
	@SerializedName("YesterFanXianMoney")
	String  yesterFanXianMoney;
	@SerializedName("JieSuanFanXianMoney")
	String  jieSuanFanXianMoney;
	@SerializedName("TuiGuangMoney")
	String tuiGuangMoney;
	@SerializedName("JieSuanTuiGuangMoney")
	String jieSuanTuiGuangMoney;
	public String getBaseMoney() {
		return baseMoney;
	}
	
	/**
	 * Takes the six values in the same order as the fields. Gson does not call this constructor
	 * when parsing, because the class has no no-argument constructor, so it only matters for
	 * objects built in code.
	 */
	public Account(String baseMoney, String fanXianMoney,
			String yesterFanXianMoney, String jieSuanFanXianMoney,
			String tuiGuangMoney, String jieSuanTuiGuangMoney) {
		super();
		this.baseMoney = baseMoney;
		this.fanXianMoney = fanXianMoney;
		this.yesterFanXianMoney = yesterFanXianMoney;
		this.jieSuanFanXianMoney = jieSuanFanXianMoney;
		this.tuiGuangMoney = tuiGuangMoney;
		this.jieSuanTuiGuangMoney = jieSuanTuiGuangMoney;
	}

	public void setBaseMoney(String baseMoney) {
		this.baseMoney = baseMoney;
	}
	public String getFanXianMoney() {
		return fanXianMoney;
	}
	public void setFanXianMoney(String fanXianMoney) {
		this.fanXianMoney = fanXianMoney;
	}
	public String getYesterFanXianMoney() {
		return yesterFanXianMoney;
	}
	public void setYesterFanXianMoney(String yesterFanXianMoney) {
		this.yesterFanXianMoney = yesterFanXianMoney;
	}
	public String getJieSuanFanXianMoney() {
		return jieSuanFanXianMoney;
	}
	public void setJieSuanFanXianMoney(String jieSuanFanXianMoney) {
		this.jieSuanFanXianMoney = jieSuanFanXianMoney;
	}
	public String getTuiGuangMoney() {
		return tuiGuangMoney;
	}
	public void setTuiGuangMoney(String tuiGuangMoney) {
		this.tuiGuangMoney = tuiGuangMoney;
	}
	public String getJieSuanTuiGuangMoney() {
		return jieSuanTuiGuangMoney;
	}
	public void setJieSuanTuiGuangMoney(String jieSuanTuiGuangMoney) {
		this.jieSuanTuiGuangMoney = jieSuanTuiGuangMoney;
	}
	

}
