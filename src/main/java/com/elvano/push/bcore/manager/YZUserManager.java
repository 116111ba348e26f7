package com.elvano.push.bcore.manager;

public class YZUserManager {
    private static final YZUserManager instance = new YZUserManager();

    public static YZUserManager getInstance() {
        return instance;
    }

    /**
     * No sign-in of this app sets a push user, so there is none.
     */
    public String getUserId() {
        return null;
    }
}
