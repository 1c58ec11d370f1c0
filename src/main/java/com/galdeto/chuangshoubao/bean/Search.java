/*
 * Groups four search values as Strings that are passed in together through the constructor and
 * stored without parsing or checks.
 */
package com.galdeto.chuangshoubao.bean;

public class Search {
    public String lan;
    public String lon;
    public String coName;
    public String cityId;

    public Search(String lan, String lon, String coName, String cityId) {
        this.lan = lan;
        this.lon = lon;
        this.coName = coName;
        this.cityId = cityId;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
