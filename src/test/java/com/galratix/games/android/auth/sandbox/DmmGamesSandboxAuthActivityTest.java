/*
 * Drives DmmGamesSandboxAuthActivity under Robolectric against one account, alice with pw1, stored
 * in the sandbox_accounts preferences. The tests fill the id and password fields, set the save-id
 * box, press login, and wait until the activity finishes or shows an announcement. They then check
 * the result code, the token extra, and which fields a relaunched activity restores. Closing by
 * button and by back are covered too.
 */
package com.galratix.games.android.auth.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wgame.resqrush.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DmmGamesSandboxAuthActivityTest {

    private static DmmGamesSandboxAuthActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the account exists before the activity reads it; every
        // start reseeds it.
        app.getSharedPreferences("sandbox_accounts", Context.MODE_PRIVATE).edit().putString("alice", "pw1").commit();
        return Robolectric.buildActivity(DmmGamesSandboxAuthActivity.class, new Intent(app, DmmGamesSandboxAuthActivity.class)).setup().get();
    }

    // Presses login with the loading dialog shown, idling the main looper until the login has answered.
    private static TextView login(DmmGamesSandboxAuthActivity a, String id, String password, boolean saveId) throws Exception {
        a.loginIdForm.setText(id);
        a.loginPwForm.setText(password);
        a.cbIdChk.setChecked(saveId);
        a.findViewById(R.id.loginButton).performClick();
        assertTrue(a.prog.isShowing());
        TextView announce = a.findViewById(R.id.loginAnnounce);
        // Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each time to
        // run callbacks posted by the login; it stops once the activity is finishing, which means
        // success, or the announcement has text, which means refusal.
        for (int i = 0; i < 500 && !a.isFinishing() && announce.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(a.prog.isShowing());
        return announce;
    }

    private static void assertSaved(String id, String password) {
        DmmGamesSandboxAuthActivity a = start();
        // The box is checked exactly when a saved id is restored.
        assertEquals(!id.isEmpty(), a.cbIdChk.isChecked());
        assertEquals(id, a.loginIdForm.getText().toString());
        assertEquals(password, a.loginPwForm.getText().toString());
    }

    @Test
    public void signsInClosesWithTokenAndRestoresSavedId() throws Exception {
        DmmGamesSandboxAuthActivity a = start();
        login(a, "alice", "pw1", true);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent().getStringExtra("token"));
        // A fresh activity restores both the saved id and the password.
        assertSaved("alice", "pw1");
    }

    @Test
    public void refusedLoginShowsWhyAndUncheckedBoxForgetsId() throws Exception {
        // A successful login first saves alice; the refused login with the box unchecked then
        // leaves nothing saved, so a relaunch shows empty fields.
        login(start(), "alice", "pw1", true);
        DmmGamesSandboxAuthActivity a = start();
        assertEquals("Login failed. (SANDBOX_LOGIN_REFUSED)", login(a, "alice", "wrong", false).getText().toString());
        assertFalse(a.isFinishing());
        assertSaved("", "");
    }

    @Test
    public void closeButtonAndBackCancel() {
        DmmGamesSandboxAuthActivity a = start();
        // The close button and back each finish the activity.
        a.findViewById(R.id.closebutton).performClick();
        assertTrue(a.isFinishing());
        DmmGamesSandboxAuthActivity b = start();
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }
}
