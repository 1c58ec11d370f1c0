package com.galdeto.chuangshoubao.bean;

/**
 * 更新添加银行卡
 */

public class UpdateAddBankCard {
}
