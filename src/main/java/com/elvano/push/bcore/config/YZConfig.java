package com.elvano.push.bcore.config;

public class YZConfig {
    /**
     * Id of the next remote notification. It starts above the game's local identifiers, which
     * local notifications use as their ids.
     */
    public static int notificationCount = 100000;
}
