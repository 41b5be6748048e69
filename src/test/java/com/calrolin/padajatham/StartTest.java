/*
 * Starts the app in Robolectric and checks what the launch sets up: a full-screen window, the
 * splash in the full-screen container, looping music and a numbered folder tree on external
 * storage. Further tests cover how the music handles pause and resume, and how the back button
 * behaves.
 */
package com.calrolin.padajatham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.Environment;
import android.view.WindowManager;

import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

public class StartTest extends AppTestBase {

    /**
     * This is the tree's path below external storage; the tests probe its corners 1/1/1 and
     * 14/17/3.
     */
    private static final String TREE = "Android/data/com.calrolin.baalaamodinipremium/files/Baalaamodini";

    private MediaPlayer music() throws ReflectiveOperationException {
        // The player is a private field, read by reflection from the running activity; renaming
        // the field breaks these tests at run time with NoSuchFieldException.
        Field field = MainFragmentManager.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(app);
    }

    @Test
    public void startShowsTheSplashFullScreenWithMusicAndTheFolderTree() throws Exception {
        startApp();

        // A non-zero result of the mask means FLAG_FULLSCREEN is set among the window flags.
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(showing(app.getSplashScreenFragment()));
        assertEquals(view(R.id.fullScreenLayout), app.getSplashScreenFragment().getView().getParent());
        assertTrue(music().isPlaying());
        assertTrue(music().isLooping());
        File root = new File(Environment.getExternalStorageDirectory(), TREE);
        assertTrue(new File(root, "1/1/1").isDirectory());
        assertTrue(new File(root, "14/17/3").isDirectory());
        // Exactly 14 entries sit directly under the root, one for each top-level folder.
        assertEquals(14, root.list().length);
    }

    @Test
    public void startFillsInTheMissingFoldersOfAnExistingTree() {
        File root = new File(Environment.getExternalStorageDirectory(), TREE);
        // Asserting mkdirs is true proves the test itself made 2/5 before start, leaving the app
        // only the missing folders to add, such as 2/5/3.
        assertTrue(new File(root, "2/5").mkdirs());

        startApp();

        assertTrue(new File(root, "1/1/1").isDirectory());
        assertTrue(new File(root, "2/5/3").isDirectory());
        assertTrue(new File(root, "14/17/3").isDirectory());
    }

    @Test
    public void musicPausesWithTheActivityAndPlaysAgainOnResume() throws Exception {
        startApp();

        controller.pause();
        assertFalse(music().isPlaying());
        controller.resume();
        assertTrue(music().isPlaying());
    }

    @Test
    public void backButtonOnlyShowsItsHint() {
        startApp();

        app.onBackPressed();

        assertEquals("Use the buttons on screen to navigate.", ShadowToast.getTextOfLatestToast());
        // The activity must not start finishing after a back press.
        assertFalse(app.isFinishing());
    }
}
