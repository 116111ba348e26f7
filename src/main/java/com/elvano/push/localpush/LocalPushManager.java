/*
 * Abstract entry point for local push; newIntance returns the single LocalPushManagerImpl
 * instance.
 */
package com.elvano.push.localpush;

import com.elvano.push.bcore.module.BaseLocalPush;

/**
 * 接入工具类，初始化、推送本地信息等
 */
public abstract class LocalPushManager extends BaseLocalPush {

    public static LocalPushManager newIntance() {
        return LocalPushManagerImpl.getInstance();
    }
}
