/*
 * Lets Gson turn the UserRelationlist JSON array into a list of UserRelation objects.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for the "UserRelationlist" array.
 */
public class UserRelationlist {
    /**
     * The key's lowercase l must match the response exactly, and a mismatch leaves the list null.
     */
    @SerializedName("UserRelationlist")
    ArrayList<UserRelation> userRelationlist;

    public UserRelationlist(ArrayList<UserRelation> userRelationlist) {
        this.userRelationlist = userRelationlist;
    }

    public ArrayList<UserRelation> getUserRelationlist() {
        return userRelationlist;
    }

    public void setUserRelationlist(ArrayList<UserRelation> userRelationlist) {
        this.userRelationlist = userRelationlist;
    }
}
