package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The JSON key is "PingLunList", although the field and class are named for user info. Elements
 * are bound as User objects.
 */
public class UserInfoList {
    @SerializedName("PingLunList")
    ArrayList<User> userInfoList;

    public UserInfoList(ArrayList<User> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public ArrayList<User> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(ArrayList<User> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
