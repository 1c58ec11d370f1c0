/*
 * Holds one Guige entry parsed by Gson: ids from GILId and Gid, two prices from Price and
 * PriceYuanj, a count from Num, and text from ZhanShiPic and DanWei. Prices and Num stay as
 * Strings, so {"Price":"9.90","Num":"3"} makes getPrice() return "9.90" and getNum() return "3",
 * and a caller must parse them before multiplying.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class Guige {
	@SerializedName("GGName_All")
	String GGName_All;
	@SerializedName("GILId")
	String gILId;
	/**
	 * The key is "Gid" with a lower-case d, while Product reads "GId". Gson matches keys
	 * case-sensitively, so the two are not interchangeable.
	 */
	@SerializedName("Gid")
	String gId;
	@SerializedName("Price")
	String price;
	/**
	 * The JSON key is spelled "PriceYuanj" and must match the reply exactly for priceYuan to be
	 * filled.
	 */
	@SerializedName("PriceYuanj")
	String priceYuan;
	@SerializedName("Num")
	String num;
	@SerializedName("ZhanShiPic")
	String ZhanShiPic;
	@SerializedName("DanWei")
	String danWei;
	

	public Guige(String gGName_All, String gILId, String gId, String price,
			String priceYuan, String num, String zhanShiPic, String danWei) {
		super();
		GGName_All = gGName_All;
		this.gILId = gILId;
		this.gId = gId;
		this.price = price;
		this.priceYuan = priceYuan;
		this.num = num;
		ZhanShiPic = zhanShiPic;
		this.danWei = danWei;
	}

	public String getgILId() {
		return gILId;
	}

	public void setgILId(String gILId) {
		this.gILId = gILId;
	}

	public String getgId() {
		return gId;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceYuan() {
		return priceYuan;
	}

	public void setPriceYuan(String priceYuan) {
		this.priceYuan = priceYuan;
	}

	


	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getZhanShiPic() {
		return ZhanShiPic;
	}

	public void setZhanShiPic(String zhanShiPic) {
		ZhanShiPic = zhanShiPic;
	}

	public String getDanWei() {
		return danWei;
	}

	public void setDanWei(String danWei) {
		this.danWei = danWei;
	}

	public String getGGName_All() {
		return GGName_All;
	}

	public void setGGName_All(String gGName_All) {
		GGName_All = gGName_All;
	}

}
