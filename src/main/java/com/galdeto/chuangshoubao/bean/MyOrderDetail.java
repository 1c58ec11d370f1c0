/*
 * Gson bean for one item of a package order: the shop, its phone and address, the validity window
 * and the item's use state. GiveRecord extends it, adding the giver and the time of giving, so a
 * given item parses with the same fields. Everything stays text, so callers compare isFlag and
 * read the times as strings.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a package order. IsFlag: 0 unused, 1 used, 2 and above given away.
 */
public class MyOrderDetail {
    @SerializedName("CoName")
    String shopName;
    @SerializedName("Detail")
    String detail;
    @SerializedName("Price")
    String price;
    @SerializedName("Phone")
    String tel;
    @SerializedName("StartTime")
    String startTime;
    @SerializedName("EndTime")
    String endTime;
    /**
     * The JSON key here is lower-case "addres", unlike the capitalized keys around it; Gson
     * matches keys exactly, so changing the annotation's spelling would leave the field null.
     */
    @SerializedName("addres")
    String addres;
    @SerializedName("IsFlag")
    String isFlag;
    @SerializedName("OrderId")
    String orderId;
    @SerializedName("TaoCanOrderLogId")
    String taoCanOrderLogId;

    /**
     * GiveRecord's constructor passes its last ten arguments here in this same order.
     */
    public MyOrderDetail(String shopName, String detail, String price, String tel, String startTime, String endTime, String addres, String isFlag, String orderId, String taoCanOrderLogId) {
        this.shopName = shopName;
        this.detail = detail;
        this.price = price;
        this.tel = tel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.addres = addres;
        this.isFlag = isFlag;
        this.orderId = orderId;
        this.taoCanOrderLogId = taoCanOrderLogId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDetail() {
        return detail;
    }

    public String getPrice() {
        return price;
    }

    public String getTel() {
        return tel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddres() {
        return addres;
    }

    public String getIsFlag() {
        return isFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTaoCanOrderLogId() {
        return taoCanOrderLogId;
    }
}
