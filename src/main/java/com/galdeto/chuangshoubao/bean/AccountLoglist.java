/*
 * Wraps a JSON object of the shape {"AccountLoglist":[...]} and lets Gson read the array into
 * AccountLog elements. If the key is missing, the list stays null rather than empty.
 */
package com.galdeto.chuangshoubao.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountLoglist {
	@SerializedName("AccountLoglist")
	ArrayList<AccountLog> accountLoglist;

	public AccountLoglist(ArrayList<AccountLog> accountLoglist) {
		super();
		this.accountLoglist = accountLoglist;
	}

	public ArrayList<AccountLog> getAccountLoglist() {
		return accountLoglist;
	}

	public void setAccountLoglist(ArrayList<AccountLog> accountLoglist) {
		this.accountLoglist = accountLoglist;
	}

}
