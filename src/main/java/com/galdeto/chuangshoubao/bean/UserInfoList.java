package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "PingLunList" key holds the user's profile as User objects.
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
