package com.galdeto.chuangshoubao.bean;

/**
 * Bus event: the located city was taken over as the current city (APP already holds it); the city
 * id it carries is not read by the subscribers.
 */
public class LocationChanged1 {
    private String cityId;

    /**
     * Only the event type matters; cityId has no getter.
     */
    public LocationChanged1(String cityId) {
        this.cityId = cityId;
    }
}
