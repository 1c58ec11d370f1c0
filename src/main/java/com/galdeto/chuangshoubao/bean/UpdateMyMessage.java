package com.galdeto.chuangshoubao.bean;

/**
 * 获取系统消息
 */

public class UpdateMyMessage {
}
