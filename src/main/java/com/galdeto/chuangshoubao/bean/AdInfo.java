/*
 * Pairs the value of the "AdPic" key with the value of "AdSrc", both read by Gson into Strings.
 * Either one stays null when its key is absent.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

public class AdInfo {
	@SerializedName("AdPic")
	String AdpicUrl;
	@SerializedName("AdSrc")
	String AdSrc;

	public AdInfo(String adpicUrl, String adSrc) {
		super();
		AdpicUrl = adpicUrl;
		AdSrc = adSrc;
	}

	public String getAdpicUrl() {
		return AdpicUrl;
	}

	public void setAdpicUrl(String adpicUrl) {
		AdpicUrl = adpicUrl;
	}

	public String getAdSrc() {
		return AdSrc;
	}

	public void setAdSrc(String adSrc) {
		AdSrc = adSrc;
	}

}
