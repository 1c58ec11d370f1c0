/*
 * Wraps the "GoodsTypelist" array of GoodsType and serves as both the top-level list and each
 * type's second-level list. A type whose reply lacks GoodsSecondList gets null here, not an empty
 * wrapper.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsTypelist {
	@SerializedName("GoodsTypelist")
	ArrayList<GoodsType> goodsTypeList;

	public GoodsTypelist( ArrayList<GoodsType> goodsTypeList) {
		super();
		this.goodsTypeList = goodsTypeList;
	}

	public  ArrayList<GoodsType> getGoodsTypeList() {
		return goodsTypeList;
	}

	public void setGoodsTypeList( ArrayList<GoodsType> goodsTypeList) {
		this.goodsTypeList = goodsTypeList;
	}

}
