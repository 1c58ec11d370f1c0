/*
 * Gson bean for one referred member: the member's picture, nickname and phone, and the money the
 * user earned from them, all as text.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One referred member with what the user earned from them.
 */
public class UserRelation {
    @SerializedName("Pic")
    String pic;
    @SerializedName("NickName")
    String nickName;
    @SerializedName("Phone")
    String phone;
    /**
     * The earning as the server's text; parse it before adding up several members.
     */
    @SerializedName("Money")
    String money;

    public UserRelation(String pic, String nickName, String phone, String money) {
        this.pic = pic;
        this.nickName = nickName;
        this.phone = phone;
        this.money = money;
    }

    public String getPic() {
        return pic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getMoney() {
        return money;
    }
}
