package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One package item given to the user, with the giver's name and the time of giving.
 */
public class GiveRecord extends MyOrderDetail {
    /**
     * Keys here must not repeat MyOrderDetail's keys: Gson rejects a class declaring one JSON name
     * twice.
     */
    @SerializedName("UserName")
    String userName;
    @SerializedName("CreateDt")
    String createDt;

    public GiveRecord(String userName, String createDt, String shopName, String detail, String price, String tel, String startTime, String endTime, String addres, String isFlag, String orderId, String taoCanOrderLogId) {
        // Gson fills the inherited fields from the same JSON object.
        super(shopName, detail, price, tel, startTime, endTime, addres, isFlag, orderId, taoCanOrderLogId);
        this.userName = userName;
        this.createDt = createDt;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDt() {
        return createDt;
    }
}
