/*
 * Carries one JiangPin record from JSON: an id, the JpName, an IsFlag value and a CreateDt text.
 * All four are Strings and stay null when their keys are absent.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class JiangPin {

	@SerializedName("JiangPinUidId")
	String jiangPinUidId;
	@SerializedName("JpName")
	String JpName;
	@SerializedName("IsFlag")
	String IsFlag;
	@SerializedName("CreateDt")
	String CreateDt;

	/**
	 * Unlike the field order, the id comes last here. A call that passes it first would put the id
	 * into JpName without any compile error.
	 */
	public JiangPin(String jpName, String isFlag, String createDt,
			String jiangPinUidId) {
		super();
		JpName = jpName;
		IsFlag = isFlag;
		CreateDt = createDt;
		this.jiangPinUidId = jiangPinUidId;
	}

	public String getJiangPinUidId() {
		return jiangPinUidId;
	}

	public void setJiangPinUidId(String jiangPinUidId) {
		this.jiangPinUidId = jiangPinUidId;
	}

	public String getJpName() {
		return JpName;
	}

	public void setJpName(String jpName) {
		JpName = jpName;
	}

	public String getIsFlag() {
		return IsFlag;
	}

	public void setIsFlag(String isFlag) {
		IsFlag = isFlag;
	}

	public String getCreateDt() {
		return CreateDt;
	}

	public void setCreateDt(String createDt) {
		CreateDt = createDt;
	}

}
