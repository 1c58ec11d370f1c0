package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "Accountlist" key holds the array of Account summaries.
 */
public class Accountlist {
    /**
     * Null when the reply has no "Accountlist" key; an empty array gives an empty list.
     */
    @SerializedName("Accountlist")
    ArrayList<Account> accountlist;

    public Accountlist(ArrayList<Account> accountlist) {
        this.accountlist = accountlist;
    }

    public ArrayList<Account> getAccountlist() {
        return accountlist;
    }
}
