package com.galdeto.chuangshoubao.bean;

/**
 * 更新消费记录
 */

public class UpdateConsumeRecord {
}
