/*
 * Carries one list between Gson and callers; the JSON key and the element class share the name
 * UserRelationNum, while the Java field is userRelationNumList.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "UserRelationNum" key holds the array of UserRelationNum counts.
 */
public class UserRelaNumList {
    @SerializedName("UserRelationNum")
    ArrayList<UserRelationNum> userRelationNumList;

    public UserRelaNumList(ArrayList<UserRelationNum> userRelationNumList) {
        this.userRelationNumList = userRelationNumList;
    }

    /**
     * Returns the stored list itself, which is null if the key is absent.
     */
    public ArrayList<UserRelationNum> getUserRelationNumList() {
        return userRelationNumList;
    }

    public void setUserRelationNumList(ArrayList<UserRelationNum> userRelationNumList) {
        this.userRelationNumList = userRelationNumList;
    }
}
