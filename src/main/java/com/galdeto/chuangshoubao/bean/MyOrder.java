/*
 * Gson bean for one package order in a list reply: its id, creation time, name and price, all kept
 * as the server's text.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One package order of a TaoCanOrderList.
 */
public class MyOrder {
    /**
     * MyOrderDetail has an OrderId key as well, so an item and its order carry the same id.
     */
    @SerializedName("OrderId")
    String orderId;
    @SerializedName("CreateDt")
    String createDt;
    @SerializedName("OrderName")
    String orderName;
    @SerializedName("Price")
    String price;

    public MyOrder(String orderId, String createDt, String orderName, String price) {
        this.orderId = orderId;
        this.createDt = createDt;
        this.orderName = orderName;
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCreateDt() {
        return createDt;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getPrice() {
        return price;
    }
}
