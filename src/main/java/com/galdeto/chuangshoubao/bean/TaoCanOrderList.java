/*
 * Wraps the JSON array under TaoCanOrderList so that Gson yields a list of MyOrder.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaoCanOrderList {
    /**
     * The field has the same name as the class, and the lowercase constructor and setter parameter
     * keeps the unqualified assignments on the field.
     */
    @SerializedName("TaoCanOrderList")
    ArrayList<MyOrder> TaoCanOrderList;

    public TaoCanOrderList(ArrayList<MyOrder> taoCanOrderList) {
        TaoCanOrderList = taoCanOrderList;
    }

    public ArrayList<MyOrder> getTaoCanOrderList() {
        return TaoCanOrderList;
    }

    public void setTaoCanOrderList(ArrayList<MyOrder> taoCanOrderList) {
        TaoCanOrderList = taoCanOrderList;
    }
}
