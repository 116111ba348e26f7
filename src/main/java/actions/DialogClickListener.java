package actions;

import android.app.Activity;
import android.content.Intent;

import com.galratix.games.android.sdk.link.id.DmmGamesLinkIdSdkMainActivity;

import errors.LinkIdErrorType;

/**
 * Kind 7, the error dialog's OK or cancel: the Link-ID screen ends with RESULT_CANCELED and the
 * error type.
 */
public final class DialogClickListener implements Runnable {
    public final DmmGamesLinkIdSdkMainActivity activity;
    public final LinkIdErrorType type;

    public DialogClickListener(DmmGamesLinkIdSdkMainActivity activity, int unusedKind, LinkIdErrorType type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("errorType", type.name()));
        activity.finish();
    }
}
