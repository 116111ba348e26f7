package com.elvano.push.localpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tap on a local notification: opens the launcher activity. The background variant hands on the
 * entity, which LocalPushManagerImpl.dealIntent reports to the game.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Class<?> launcher = LocalUtils.getLauncherActivity(context);
        if (launcher == null) {
            return;
        }
        Intent open = new Intent(context, launcher);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!intent.getBooleanExtra("isBackGame", true)) {
            open.putExtra("localMsgId", true).putExtra("bundle", intent.getBundleExtra("bundle"));
        }
        context.startActivity(open);
    }
}
