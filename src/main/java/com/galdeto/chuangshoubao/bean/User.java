/*
 * Gson bean for the user's profile as the server sends it, read through getters only. Every field
 * is text, sex and isAuth included, so checks compare strings.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile. Sex is "1" for man and "0" for woman.
 */
public class User {
    @SerializedName("UserInfoId")
    String userInfoId;
    @SerializedName("NickName")
    String nickName;
    @SerializedName("QQ")
    String qq;
    @SerializedName("Sex")
    String sex;
    @SerializedName("IsAuth")
    String isAuth;
    /**
     * Birth keeps the server's date text as is.
     */
    @SerializedName("Birth")
    String birthday;
    /**
     * TouXiang maps to headPicUrl, the URL of the profile picture.
     */
    @SerializedName("TouXiang")
    String headPicUrl;
    /**
     * Name and NickName are two distinct keys, so name is not the display nickname.
     */
    @SerializedName("Name")
    String name;
    /**
     * Comes from the reply, while AppUtils.getPhoneByShare reads the login phone from the prefs.
     */
    @SerializedName("Phone")
    String phone;

    public User(String userInfoId, String nickName, String qq, String sex, String isAuth, String birthday, String headPicUrl, String name, String phone) {
        this.userInfoId = userInfoId;
        this.nickName = nickName;
        this.qq = qq;
        this.sex = sex;
        this.isAuth = isAuth;
        this.birthday = birthday;
        this.headPicUrl = headPicUrl;
        this.name = name;
        this.phone = phone;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQq() {
        return qq;
    }

    public String getSex() {
        return sex;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
