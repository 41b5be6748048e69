/*
 * Opens lessons from the grid and checks the lesson screen: its pictures and their sounds, the
 * English word, a sound that fails to load, the instructions dialog, previous and next between the
 * first and tenth lessons, and the prompt before closing. Header and footer buttons lock for a
 * while after a press, so each test calls afterButtonLock before pressing one again. Grid
 * positions count from 0, so position 2 is lesson 3.
 */
package com.calrolin.padajatham;

import static com.calrolin.padajatham.LessonMenuTest.assertMasked;
import static com.calrolin.padajatham.LessonMenuTest.assertUsable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.frameworkfragments.Padajatham.LearnWordFramwork;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

public class LessonTest extends AppTestBase {

    /**
     * Lesson 3's pictures and sounds, in the order of PICTURE_VIEWS.
     */
    private static final int[] LESSON_3_PICTURES = {R.drawable.image12_3_1, R.drawable.image12_3_2,
            R.drawable.image12_3_3, R.drawable.image12_3_4, R.drawable.image12_3_5, R.drawable.image12_3_6,
            R.drawable.image12_3_7, R.drawable.image12_3_8, R.drawable.image12_3_9, R.drawable.image12_3_10};
    private static final int[] LESSON_3_SOUNDS = {R.raw.audio12_3_1, R.raw.audio12_3_2, R.raw.audio12_3_3,
            R.raw.audio12_3_4, R.raw.audio12_3_5, R.raw.audio12_3_6, R.raw.audio12_3_7, R.raw.audio12_3_8,
            R.raw.audio12_3_9, R.raw.audio12_3_10};
    private static final int[] PICTURE_VIEWS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5,
            R.id.img6, R.id.img7, R.id.img8, R.id.img9, R.id.img10};

    /** The header and footer buttons lock for 1.2 s after a press. */
    private static void afterButtonLock() throws InterruptedException {
        // Sleeps 100 ms past the lock, in real time.
        Thread.sleep(1300);
    }

    private LearnWordFramwork openLesson(int position) {
        GridView grid = view(R.id.gridview);
        // idle runs the fragment change that the click starts.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return lessonShown();
    }

    private LearnWordFramwork lessonShown() {
        LearnWordFramwork lesson = app.getLearnWordFramework();
        assertTrue(showing(lesson));
        return lesson;
    }

    private int heading() {
        return imageOf(view(R.id.changablehead));
    }

    @Test
    public void aLessonPlaysItsPicturesInHindiAndEnglish() throws Exception {
        startAtLessonMenu();

        openLesson(2);

        assertFalse(app.getSubMenu().isAdded());
        assertEquals(R.drawable.heading3, heading());
        for (int k = 0; k < 10; k++) {
            ImageView picture = view(PICTURE_VIEWS[k]);
            // Each picture view's content description holds its sound's raw id as decimal text.
            assertEquals(String.valueOf(LESSON_3_SOUNDS[k]), picture.getContentDescription().toString());
            assertTrue(picture.getDrawable() != null);
        }
        assertMasked(view(R.id.tellmemore));
        assertUsable(view(R.id.previous));
        assertUsable(view(R.id.next));

        // Tapping a picture plays its sound and shows it large in wordImage.
        tap(view(R.id.img4));
        assertTrue(played(R.raw.audio12_3_4));
        assertEquals(LESSON_3_PICTURES[3], imageOf(view(R.id.wordImage)));

        // english plays the English sound of the picture tapped last and shows its English word.
        tap(view(R.id.english));
        assertTrue(played(R.raw.audioenglish12_3_4));
        assertEquals("Horse", text(R.id.description));

        tap(view(R.id.img10));
        tap(view(R.id.english));
        assertTrue(played(R.raw.audio12_3_10));
        assertTrue(played(R.raw.audioenglish12_3_10));
        assertEquals(LESSON_3_PICTURES[9], imageOf(view(R.id.wordImage)));
        assertEquals("Deer", text(R.id.description));
    }

    @Test
    public void aSoundThatCannotBeLoadedIsReleasedUnplayed() throws Exception {
        startAtLessonMenu();
        openLesson(2);
        // Loading this sound now throws; the player is expected to end released while the large
        // picture still changes.
        ShadowMediaPlayer.addException(sound(R.raw.audio12_3_4), new IOException("missing"));

        tap(view(R.id.img4));

        assertEquals(ShadowMediaPlayer.State.END, lastPlayer.getState());
        assertEquals(LESSON_3_PICTURES[3], imageOf(view(R.id.wordImage)));
    }

    @Test
    public void instructionsOpenInADialogThatItsCancelCloses() throws Exception {
        startAtLessonMenu();
        openLesson(0);

        tap(view(R.id.instruction));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.ekavachanamu),
                ((TextView) dialog.findViewById(R.id.instructionslist)).getText().toString());

        tap(dialog.findViewById(R.id.instructioncancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void previousAndNextMoveBetweenLessonsAndStopAtTheEnds() throws Exception {
        startAtLessonMenu();
        LearnWordFramwork first = openLesson(0);
        // On the first lesson previous is masked, so the tap below keeps the same fragment.
        assertMasked(view(R.id.previous));

        afterButtonLock();
        tap(view(R.id.previous));
        assertSame(first, lessonShown());

        afterButtonLock();
        // next puts a new fragment for lesson 2 in place of the first.
        tap(view(R.id.next));
        assertNotSame(first, lessonShown());
        assertEquals(R.drawable.heading2, heading());
        assertFalse(first.isAdded());

        afterButtonLock();
        tap(view(R.id.previous));
        assertEquals(R.drawable.heading1, heading());

        // Back to the grid to jump straight to the tenth lesson, whose next button is masked.
        tap(view(R.id.topic));
        assertTrue(showing(app.getSubMenu()));
        LearnWordFramwork last = openLesson(9);
        assertEquals(R.drawable.heading10, heading());
        assertMasked(view(R.id.next));
        afterButtonLock();
        tap(view(R.id.next));
        assertSame(last, lessonShown());

        // The menu button leaves the lesson for the grid.
        tap(view(R.id.commonmenu));
        assertTrue(showing(app.getSubMenu()));
        assertFalse(last.isAdded());
    }

    @Test
    public void closeAsksBeforeLeaving() throws Exception {
        startAtLessonMenu();
        LearnWordFramwork lesson = openLesson(4);

        afterButtonLock();
        // Close shows a prompt whose buttons, with the ids buy and later, read Yes and No.
        tap(view(R.id.commoncancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.promttext),
                ((TextView) dialog.findViewById(R.id.prompttext)).getText().toString());
        Button yes = dialog.findViewById(R.id.buy);
        Button no = dialog.findViewById(R.id.later);
        assertEquals("Yes", yes.getText().toString());
        assertEquals("No", no.getText().toString());

        // No only closes the prompt: the same lesson stays and the activity keeps running.
        tap(no);
        assertFalse(dialog.isShowing());
        assertSame(lesson, lessonShown());
        assertFalse(app.isFinishing());

        // The second press needs its own wait; Yes then finishes the activity.
        afterButtonLock();
        tap(view(R.id.commoncancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buy));
        assertTrue(app.isFinishing());
    }
}
