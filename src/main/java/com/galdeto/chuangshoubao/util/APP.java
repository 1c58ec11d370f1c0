package com.galdeto.chuangshoubao.util;

/**
 * The app-wide location and filter state shared by the screens. MainActivity fills the city and
 * coordinates from the saved location and the location fixes; the shop filters write areaCode;
 * MainMyFragment writes baseMoney after loading the account.
 */
public class APP {
    /**
     * These stay null until set; Param sends a null as an empty field.
     */
    public static String cityId;
    public static String lan;
    public static String lon;
    public static String cityName;
    /**
     * Null until an area is picked in a shop filter.
     */
    public static String areaCode;
    /**
     * The withdrawable balance as text. It starts at "0" because EditMoneyActivity parses it as a
     * number even when the account was never loaded.
     */
    public static String baseMoney = "0";
}
