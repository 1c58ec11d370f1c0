package com.galdeto.chuangshoubao.bean;

/**
 * Bus event: the user picked a city in NewCityList ("shijiazhuang", "handan", "hengshui"; "" when
 * none was picked yet).
 */
public class LocationChanged {
    private String city;

    public LocationChanged(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    /**
     * Every subscriber gets this same object, so a change here is seen by later ones.
     */
    public void setCity(String city) {
        this.city = city;
    }
}
