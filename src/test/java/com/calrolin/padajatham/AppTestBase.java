package com.calrolin.padajatham;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.registrationserver.RegistrationServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Gives the app what a device would (sound, an android_id, the registration server on this
 * machine) and drives it as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Every other sound lasts 500 ms of looper time, so it ends within ten waitFor passes.
     */
    protected static final int SOUND_MS = 500;
    protected static final int MUSIC_MS = 3600000;

    /** Every sound the app has loaded, in order. */
    protected final List<DataSource> sounds = new ArrayList<>();
    protected ActivityController<MainFragmentManager> controller;
    protected MainFragmentManager app;
    protected String deviceId;
    /** The player made last. */
    protected ShadowMediaPlayer lastPlayer;

    @Before
    public void giveDevice() throws IOException {
        // Each test starts the server; register reads its address from the system property named
        // by BASE_URL_PROPERTY.
        RegistrationServer.start();
        // A player keeps to a device's rules once it has its source (MediaPlayer.create in
        // Robolectric breaks them itself before that).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = shadow);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            lastPlayer.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            // Recorded every time a source is set, repeats included, so played() sees any load of
            // a sound.
            sounds.add(source);
            // The background music is a long track, and loops in ShadowMediaPlayer pile up.
            return new ShadowMediaPlayer.MediaInfo(source.equals(sound(R.raw.backgroundsound)) ? MUSIC_MS : SOUND_MS, 0);
        });
        // A fresh id per test keeps one test's registration from counting in another.
        deviceId = "device-" + UUID.randomUUID();
        Settings.System.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected MainFragmentManager startApp() {
        controller = Robolectric.buildActivity(MainFragmentManager.class).setup();
        app = controller.get();
        return app;
    }

    /** Registers this device with the server, starts the app and waits for the lesson grid. */
    protected void startAtLessonMenu() throws IOException {
        register(deviceId);
        startApp();
        // The grid appears only after background work, so a single idle is not enough.
        waitFor(() -> app.getSubMenu().isResumed());
    }

    protected static void register(String deviceId) throws IOException {
        String body = "{\"userName\":\"Asha Rao\",\"email\":\"asha@example.com\",\"phone\":\"+919876543210\","
                + "\"deviceId\":\"" + deviceId + "\"}";
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty(RegistrationServer.BASE_URL_PROPERTY) + "user/addNewUser").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for its answer; the answer itself
        // is not checked.
        connection.getResponseCode();
    }

    /** Lets the main thread, the background tasks and the clock run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, while the looper clock moves 50 ms per pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached");
            }
            // Moves the main looper 50 ms, then sleeps 10 ms of real time so worker threads such
            // as AsyncTask can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: down and up on the view's centre, which a disabled view ignores. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, so it reads as a tap and not a long press; idle then
        // runs what the tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The app must load sounds by this same android.resource URI form, or played() will not match
     * them.
     */
    protected static DataSource sound(int rawId) {
        return DataSource.toDataSource(context(),
                Uri.parse("android.resource://" + context().getPackageName() + "/" + rawId));
    }

    protected boolean played(int rawId) {
        return sounds.contains(sound(rawId));
    }

    protected static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected boolean showing(Fragment fragment) {
        // Being added is not enough; the fragment's view must exist too.
        return fragment.isAdded() && fragment.getView() != null;
    }

    protected <T extends View> T view(int id) {
        return app.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
