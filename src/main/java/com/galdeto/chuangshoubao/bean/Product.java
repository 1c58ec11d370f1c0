/*
 * Maps a product list entry's JSON keys onto fields with other names: GId to productId, PicLieB to
 * productPic, GName to productName, BiaoQian to productLable, Chuangshou to zhishu, MinPrice to
 * productPrice and SaleNumber to saleNumber. Every value stays a String, so
 * {"MinPrice":"5.00","SaleNumber":"120"} makes getProductPrice() return "5.00" and getSaleNumber()
 * return "120".
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a product list entry.
 */
public class Product {
	@SerializedName("GId")
	String productId;
	@SerializedName("PicLieB")
	String productPic;
	@SerializedName("GName")
	String productName;
	@SerializedName("BiaoQian")
	String productLable;
	@SerializedName("Chuangshou")
	String zhishu;
	@SerializedName("MinPrice")
	String productPrice;
	@SerializedName("SaleNumber")
	String saleNumber;

	
	/**
	 * Takes seven String parameters in field order, and swapping any two still compiles. Gson does
	 * not call this constructor when parsing.
	 */
	public Product(String productId, String productPic, String productName,
			String productLable, String zhishu, String productPrice,
			String saleNumber) {
		super();
		this.productId = productId;
		this.productPic = productPic;
		this.productName = productName;
		this.productLable = productLable;
		this.zhishu = zhishu;
		this.productPrice = productPrice;
		this.saleNumber = saleNumber;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductPic() {
		return productPic;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductLable() {
		return productLable;
	}

	public void setProductLable(String productLable) {
		this.productLable = productLable;
	}

	public String getZhishu() {
		return zhishu;
	}

	public void setZhishu(String zhishu) {
		this.zhishu = zhishu;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getSaleNumber() {
		return saleNumber;
	}

	public void setSaleNumber(String saleNumber) {
		this.saleNumber = saleNumber;
	}

}
