package com.elvano.push.bcore.entity;

import java.util.Map;

/**
 * The JSON handed to the game: {"code","msg","data"}; a null data is left out.
 */
public class BackGameEntity {
    private int code;
    private String msg;
    private Map<String, Object> data;

    public BackGameEntity(int code, String msg, Map<String, Object> data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
