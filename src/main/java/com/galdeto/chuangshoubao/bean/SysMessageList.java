/*
 * Wraps the JSON array under SysMessageList so that Gson builds a list of MyMessage from it.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SysMessageList {
    /**
     * The field has the same name as the class, and the lowercase constructor parameter keeps the
     * plain assignment aimed at the field.
     */
    @SerializedName("SysMessageList")
    ArrayList<MyMessage> SysMessageList;

    public SysMessageList(ArrayList<MyMessage> sysMessageList) {
        SysMessageList = sysMessageList;
    }

    public ArrayList<MyMessage> getSysMessageList() {
        return SysMessageList;
    }

    public void setSysMessageList(ArrayList<MyMessage> sysMessageList) {
        SysMessageList = sysMessageList;
    }
}
