/*
 * Robolectric tests of the link-id main screen. start expects onCreate to throw z_2 because the
 * SDK has no instance, yet the splash logo is already on screen, so the half-created activity is
 * still used. dialog drains the main looper, then checks the latest alert's title, its fixed
 * prefix plus detail, and its OK button; assertClosedWithError checks that the screen finished
 * with errorType PROFILE_REGISTER_CANCEL. Closing the dialog with OK or by cancelling it ends the
 * screen either way.
 */
package com.galratix.games.android.sdk.link.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.z_2;

import com.wgame.resqrush.global.R;

import errors.LinkIdErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DmmGamesLinkIdSdkMainActivityTest {

    // Opens the screen: the logo is shown, then the documented z_2 is raised.
    private static DmmGamesLinkIdSdkMainActivity start() {
        var controller = Robolectric.buildActivity(DmmGamesLinkIdSdkMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DmmGamesLinkIdSdkMainActivity.class));
        assertEquals("Call first DmmGamesStoreSdk#createInstance method.", assertThrows(z_2.class, controller::create).getMessage());
        assertNotNull(controller.get().findViewById(R.id.splash_logo));
        // get() still returns the instance even though create() threw.
        return controller.get();
    }

    private static AlertDialog dialog(String message) {
        // The dialog may have been posted from another thread, so the queued work runs first.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        assertEquals("Profile registration was cancelled.\n" + message, shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    private static void assertClosedWithError(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals("PROFILE_REGISTER_CANCEL", shadowOf(a).getResultIntent().getStringExtra("errorType"));
    }

    @Test
    public void showsLogoThenErrorDialogFromAnyThread() throws Exception {
        var a = start();
        Thread worker = new Thread(() -> a.showErrorDialog(LinkIdErrorType.PROFILE_REGISTER_CANCEL, "detail"));
        worker.start();
        // join makes sure the call has been made before dialog drains the looper.
        worker.join();
        dialog("detail").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertClosedWithError(a);
    }

    @Test
    public void cancelledProfileRegistrationReportsAndShowsDialog() {
        var a = start();
        // onActivityResult is called directly for request 10001 with no data.
        a.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertEquals("category 1, code 10020", ShadowLog.getLogsForTag("ErrorReporter").get(0).msg);
        // The dialog shows the same 10020 code that was reported.
        dialog("10020").cancel();
        assertClosedWithError(a);
    }
}
