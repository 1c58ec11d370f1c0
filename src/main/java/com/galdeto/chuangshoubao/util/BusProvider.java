package com.galdeto.chuangshoubao.util;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The one event bus of the app. Events are posted from the main thread, and from any other
 * thread the poster happens to be on.
 */
public final class BusProvider {
    /**
     * No thread check: subscribers run on whatever thread posted.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
