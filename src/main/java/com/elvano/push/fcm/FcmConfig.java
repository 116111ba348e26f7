package com.elvano.push.fcm;

public class FcmConfig {
    /**
     * The msgid of the last remote message received.
     */
    public static String MSG_ID;
}
