/*
 * Drives the app through its registration flow in Robolectric and checks which screen the splash
 * hands over to for each mix of network state, server answer and saved registration flag. It then
 * fills and submits the user form to check the field errors, the toasts and what the server
 * recorded. Every test calls waitForSplashToHandOver, which starts the app. The shared
 * RegistrationServer and the REGISTRATION shared preference carry state between the app and the
 * test. Tests that stop the server rely on the @After method to bring it back for the next test.
 */
package com.calrolin.padajatham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.fragments.Padajatham.SplashScreen;
import com.calrolin.registrationserver.RegistrationServer;
import com.calrolin.utils.padajatham.ErrorConstants.Errors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTestBase {

    /**
     * start() returns the running server, or opens a new one on the port already stored in
     * padajatham.baseUrl, so a stopped server comes back at the same address.
     */
    @After
    public void serverBackUp() throws Exception {
        RegistrationServer.start();
    }

    /**
     * Clearing the shadow's active network makes later connectivity checks see no connection;
     * checks made before the call are unaffected.
     */
    private void goOffline() {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Reads the flag stored under SplashScreen.REGISTRATION in a preferences file of the same
     * name, giving false when nothing was saved.
     */
    private boolean registeredPreference() {
        return context().getSharedPreferences(SplashScreen.REGISTRATION, Context.MODE_PRIVATE)
                .getBoolean(SplashScreen.REGISTRATION, false);
    }

    private void waitForSplashToHandOver() {
        startApp();
        // The splash fragment leaving is the sign that the hand-over happened; idle() then runs
        // pending main-thread work before the test inspects the screens.
        waitFor(() -> !app.getSplashScreenFragment().isAdded());
        idle();
    }

    private void fill(String name, String email, String phone) {
        ((EditText) view(R.id.userName)).setText(name);
        ((EditText) view(R.id.email)).setText(email);
        ((EditText) view(R.id.mobilenumber)).setText(phone);
    }

    private void submit() {
        tap(view(R.id.submit));
        // Returns once the most recent dialog is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onlineARegisteredDeviceGoesHome() throws Exception {
        register(deviceId);

        waitForSplashToHandOver();

        assertTrue(showing(app.getHeader()));
        assertTrue(showing(app.getFooter()));
        assertTrue(showing(app.getSubMenu()));
        assertFalse(app.getUserDetails().isAdded());
        // A true preference shows that the app saved the server's positive answer on the device.
        assertTrue(registeredPreference());
    }

    @Test
    public void onlineAnUnregisteredDeviceGoesToRegistration() {
        waitForSplashToHandOver();

        assertTrue(showing(app.getUserDetails()));
        // The form is placed in the same full-screen container the splash uses (see StartTest).
        assertEquals(view(R.id.fullScreenLayout), app.getUserDetails().getView().getParent());
        assertFalse(app.getSubMenu().isAdded());
    }

    @Test
    public void aFailingServerLeadsToRegistrationAndRefusesTheForm() {
        // With the server down the device check fails, and the app is expected to fall back to the
        // form rather than go home.
        RegistrationServer.stop();

        waitForSplashToHandOver();
        assertTrue(showing(app.getUserDetails()));

        fill("Asha Rao", "asha@example.com", "9876543210");
        submit();
        // The toast text must match the app's wording exactly.
        assertEquals("Please Contact local admin", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(app.getUserDetails()));
        assertFalse(registeredPreference());
    }

    @Test
    public void aFailingServerKeepsARegistrationSavedOnTheDevice() {
        // Saving the flag before start stands for a device registered earlier; with the server
        // down, this saved flag alone sends the app home.
        context().getSharedPreferences(SplashScreen.REGISTRATION, Context.MODE_PRIVATE).edit()
                .putBoolean(SplashScreen.REGISTRATION, true).commit();
        RegistrationServer.stop();

        waitForSplashToHandOver();

        assertTrue(showing(app.getSubMenu()));
        assertFalse(app.getUserDetails().isAdded());
    }

    @Test
    public void offlineTheSavedPreferenceDecides() {
        // Offline the flag is still unset, so the form appears; the flag is then set to true and
        // the app started a second time, which now goes home.
        goOffline();
        waitForSplashToHandOver();
        assertTrue(showing(app.getUserDetails()));

        context().getSharedPreferences(SplashScreen.REGISTRATION, Context.MODE_PRIVATE).edit()
                .putBoolean(SplashScreen.REGISTRATION, true).commit();
        waitForSplashToHandOver();
        assertTrue(showing(app.getSubMenu()));
    }

    @Test
    public void theCountryCodesComeFromTheAssetWithIndiaFirst() {
        waitForSplashToHandOver();

        Spinner countries = view(R.id.countrySpinner);
        // The count of 10 comes from the country code asset, and "+91" must be the entry selected
        // first.
        assertEquals(10, countries.getCount());
        assertEquals("+91", ((TextView) countries.getSelectedView()
                .findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void badOrEmptyFieldsShowTheirMessages() throws Exception {
        waitForSplashToHandOver();
        EditText name = view(R.id.userName);
        EditText email = view(R.id.email);
        EditText phone = view(R.id.mobilenumber);

        // The form is checked in three rounds: all fields empty, all malformed, then only the
        // phone wrong.
        fill("", "", "");
        submit();
        assertEquals(Errors.ENTER_USER_NAME.getErrorName(), name.getError().toString());
        assertEquals(Errors.ENTER_EMAIL_ID.getErrorName(), email.getError().toString());
        assertEquals(Errors.ENTER_MOBILE_NUMBER.getErrorName(), phone.getError().toString());

        // The name contains a digit, the email has no domain and the phone has only 5 digits.
        fill("As1", "asha@", "98765");
        submit();
        assertEquals(Errors.USERNAME_NOT_VALID.getErrorName(), name.getError().toString());
        assertEquals(Errors.EMAIL_NOT_VALID.getErrorName(), email.getError().toString());
        assertEquals(Errors.MOBILE_NO_VALID.getErrorName(), phone.getError().toString());

        // The name and email are now valid, but an 11-digit phone is still refused, so only its
        // error is checked.
        fill("Asha Rao", "asha@example.com", "98765432101");
        submit();
        assertEquals(Errors.MOBILE_NO_VALID.getErrorName(), phone.getError().toString());
        // Nothing is registered, which shows that no round reached the server.
        assertFalse(RegistrationServer.start().isRegistered(deviceId));
        assertTrue(showing(app.getUserDetails()));
    }

    @Test
    public void offlineTheFormOnlyShowsItsToast() {
        waitForSplashToHandOver();
        // The network is dropped only after the hand-over, so the splash still sees the server and
        // shows the form.
        goOffline();

        fill("Asha Rao", "asha@example.com", "9876543210");
        submit();

        // The expected text matches the app's spelling exactly.
        assertEquals("Please check internet connetion", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(app.getUserDetails()));
    }

    @Test
    public void aGoodFormRegistersTheDeviceAndShowsHome() throws Exception {
        waitForSplashToHandOver();

        fill("Asha Rao", "asha@example.com", "9876543210");
        // The test taps the button directly instead of calling submit, so it can catch the
        // progress dialog while it shows and then wait for home.
        tap(view(R.id.submit));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitFor(() -> showing(app.getSubMenu()));

        assertFalse(progress.isShowing());
        assertTrue(RegistrationServer.start().isRegistered(deviceId));
        assertTrue(registeredPreference());
        assertFalse(app.getUserDetails().isAdded());
        assertTrue(showing(app.getHeader()));
        // A null latest toast means no toast was shown at any point in the test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
