/*
 * Drives the game launcher and its two games on a registered device, using taps and drags
 * delivered through the window, and checks screens, sounds and scores. Each answer is worked out
 * from what is on screen: the resource arrays map a question's picture to its index, and each
 * view's content description ties it to the entry it stands for. The private helpers read that
 * state for one round and play it, and every test begins with openLauncher, which reaches the
 * launcher from the lesson grid.
 */
package com.calrolin.padajatham;

import static com.calrolin.padajatham.LessonMenuTest.assertMasked;
import static com.calrolin.padajatham.LessonMenuTest.assertUsable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.util.ArrayList;
import java.util.List;

public class GameTest extends AppTestBase {

    private static final int[] LETTER_VIEWS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};

    /**
     * Resolves each entry of a typed-array resource to its resource id, or 0 where an entry has
     * none, and recycles the TypedArray afterwards as the platform requires.
     */
    private int[] array(int id) {
        TypedArray typed = app.getResources().obtainTypedArray(id);
        int[] ids = new int[typed.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = typed.getResourceId(i, 0);
        }
        typed.recycle();
        return ids;
    }

    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    private void openLauncher() throws Exception {
        startAtLessonMenu();
        tap(view(R.id.playgame));
        assertTrue(showing(app.getLauncherFromTopic()));
    }

    // ---- game 1: listen and tap ----

    /** The index of this round's picture, and the letter views that do and do not go with it. */
    private int round(List<View> wrong, View[] right) {
        // The answer is the shown picture's position in PadajathamGame1Images; each letter view's
        // content description holds its index into PadajathamGame1letterresources, and the assert
        // checks that the view shows that letter. Example: if the picture is entry 7, the view
        // described as 7 goes into right[0] and the other three go into wrong.
        int answer = indexOf(array(R.array.PadajathamGame1Images), imageOf(view(R.id.bigqstn)));
        int[] letters = array(R.array.PadajathamGame1letterresources);
        for (int id : LETTER_VIEWS) {
            ImageView letter = view(id);
            int index = Integer.parseInt(letter.getContentDescription().toString());
            assertEquals(letters[index], imageOf(letter));
            if (index == answer) {
                right[0] = letter;
            } else {
                wrong.add(letter);
            }
        }
        return answer;
    }

    /** Answers the round right and waits for the next one, or for the end of the game. */
    private void playRound() {
        View[] right = new View[1];
        round(new ArrayList<>(), right);
        // A round ends when birdresult returns to rectangledefault, or, after the last round, when
        // the game screen is gone.
        tap(right[0]);
        waitFor(() -> !showing(app.getListenAndTap())
                || backgroundOf(view(R.id.birdresult)) == R.drawable.rectangledefault);
    }

    private void playGameOne() {
        // Twenty clean rounds make a full game.
        for (int round = 1; round <= 20; round++) {
            assertTrue(showing(app.getListenAndTap()));
            playRound();
        }
        waitFor(() -> showing(app.getScoreDisplay()));
    }

    @Test
    public void playGameOpensTheLauncherFromTheMenuAndFromALesson() throws Exception {
        openLauncher();

        // Only the first two games are offered; buttons 3 to 5 are gone.
        assertEquals(R.drawable.game1, backgroundOf(view(R.id.button1)));
        assertEquals(R.drawable.game2, backgroundOf(view(R.id.button2)));
        for (int id : new int[] {R.id.button3, R.id.button4, R.id.button5}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
        // On the launcher, topic is the way out, while playgame and tellmemore stay masked.
        assertUsable(view(R.id.topic));
        assertMasked(view(R.id.playgame));
        assertMasked(view(R.id.tellmemore));

        tap(view(R.id.topic));
        assertTrue(showing(app.getSubMenu()));
        assertFalse(app.getLauncherFromTopic().isAdded());

        // Position 5 opens a lesson, and its playgame button replaces that lesson with the
        // launcher.
        app.getSubMenu().getGridView().performItemClick(null, 5, 5);
        idle();
        assertTrue(showing(app.getLearnWordFramework()));
        tap(view(R.id.playgame));
        assertTrue(showing(app.getLauncherFromTopic()));
        assertFalse(app.getLearnWordFramework().isAdded());
    }

    @Test
    public void gameOneScoresEachRoundAndShowsTheTotalAfterTwenty() throws Exception {
        openLauncher();
        tap(view(R.id.button1));
        assertTrue(showing(app.getListenAndTap()));
        assertFalse(app.getLauncherFromTopic().isAdded());
        assertEquals(R.drawable.heading11, imageOf(view(R.id.changablehead)));

        List<View> wrong = new ArrayList<>();
        View[] right = new View[1];
        int firstPicture = round(wrong, right);
        assertEquals(3, wrong.size());
        tap(wrong.get(0));
        assertTrue(played(R.raw.wrong));
        assertEquals(R.drawable.wrong, backgroundOf(view(R.id.birdresult)));
        tap(right[0]);
        assertTrue(played(R.raw.right));
        assertEquals(R.drawable.correct, backgroundOf(view(R.id.birdresult)));
        // One miss before the right tap leaves 4 for the round.
        assertEquals("4", text(R.id.scoredsply));
        assertEquals("4", text(R.id.totaldsply));

        // A tap after the round is answered adds nothing.
        tap(wrong.get(1));
        assertEquals("4", text(R.id.totaldsply));
        // After pause and resume, the newest player is playing again.
        controller.pause();
        controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer.getState());
        waitFor(() -> backgroundOf(view(R.id.birdresult)) == R.drawable.rectangledefault);
        wrong.clear();
        assertNotEquals(firstPicture, round(wrong, right));

        // Six misses leave 0 for the round, while the total stays at 4.
        for (int miss = 0; miss < 6; miss++) {
            tap(wrong.get(0));
        }
        tap(right[0]);
        assertEquals("0", text(R.id.scoredsply));
        assertEquals("4", text(R.id.totaldsply));
        waitFor(() -> backgroundOf(view(R.id.birdresult)) == R.drawable.rectangledefault);

        // Rounds 3 to 20 are answered clean; 100 for twenty clean rounds means 5 each, so the
        // total is 4 + 0 + 18 × 5 = 94.
        for (int round = 3; round <= 20; round++) {
            assertTrue(showing(app.getListenAndTap()));
            playRound();
        }
        waitFor(() -> showing(app.getScoreDisplay()));
        assertFalse(app.getListenAndTap().isAdded());
        assertEquals("94", text(R.id.newscore));
        // No clap for 94, unlike the 100 in the next test.
        assertFalse(played(R.raw.clap));
    }

    private String instructions() {
        tap(view(R.id.instruct));
        // Reads the text of the dialog that instruct opened, which is the latest dialog
        // Robolectric has seen.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.instructionslist)).getText().toString();
    }

    @Test
    public void eachGamesInstructionsOpenItsText() throws Exception {
        openLauncher();
        tap(view(R.id.button1));
        assertEquals(app.getString(R.string.sarvanamaanigame1), instructions());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.instructioncancel));

        // Back to the grid by topic, then to the launcher again for game 2.
        tap(view(R.id.topic));
        tap(view(R.id.playgame));
        tap(view(R.id.button2));
        assertEquals(app.getString(R.string.padajathamgame2), instructions());
    }

    @Test
    public void theScoreScreenClapsForAllRightAndPlaysTheGameAgain() throws Exception {
        openLauncher();
        tap(view(R.id.button1));
        playGameOne();

        assertEquals("100", text(R.id.newscore));
        assertTrue(played(R.raw.clap));

        // Play again restarts game one with the total at 0 and birdresult reset.
        tap(view(R.id.playagain));
        assertTrue(showing(app.getListenAndTap()));
        assertFalse(app.getScoreDisplay().isAdded());
        assertEquals("0", text(R.id.totaldsply));
        assertEquals(R.drawable.rectangledefault, backgroundOf(view(R.id.birdresult)));
        playGameOne();
        assertEquals("100", text(R.id.newscore));
    }

    // ---- game 2: drag and drop ----

    /**
     * Touches the picture, which starts its drag, and lets the window deliver the drag as a device
     * would: started, the drop at the point, ended.
     */
    private void drag(View picture, View target, float x, float y) {
        // A press at (5, 5) starts the picture's drag, and Robolectric records the clip it was
        // given.
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        int[] origin = new int[2];
        target.getLocationInWindow(origin);
        ViewRootImpl window = target.getViewRootImpl();
        // Events go through the target's window at window coordinates, so the drop reaches
        // whichever view lies under the point; as on a device, the clip data rides only on
        // ACTION_DROP.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                    .setX(origin[0] + x).setY(origin[1] + y).setClipDescription(clip.getDescription())
                    .setClipData(action == DragEvent.ACTION_DROP ? clip : null).setResult(true).build());
            idle();
        }
    }

    private void drag(View picture, View target) {
        drag(picture, target, target.getWidth() / 2f, target.getHeight() / 2f);
    }

    /** The view with the id name + k, such as dragLayout3. */
    private <T extends View> T numbered(String name, int k) {
        // getIdentifier turns a name such as dragLayout3 into its id.
        return view(app.getResources().getIdentifier(name + k, "id", app.getPackageName()));
    }

    private View box(int k) {
        return numbered("dragLayout", k);
    }

    /** The picture that the box asks for. */
    private View pictureFor(View box) {
        // The box's content description holds the drawable id it wants; the ten pictures are
        // searched for the one showing it.
        int wanted = Integer.parseInt(box.getContentDescription().toString());
        for (int i = 1; i <= 10; i++) {
            ImageView picture = numbered("img", i);
            if (imageOf(picture) == wanted) {
                return picture;
            }
        }
        throw new AssertionError("no picture for the box");
    }

    @Test
    public void gameTwoScoresDropsOnTheBoxWithTheHint() throws Exception {
        openLauncher();
        tap(view(R.id.button2));
        assertTrue(showing(app.getDragAndDrop()));
        assertEquals(R.drawable.heading12, imageOf(view(R.id.changablehead)));
        int[] pictures = array(R.array.PadajathamGame2Images);
        int[] hints = array(R.array.PadajathamGame2hintres);
        for (int k = 1; k <= 10; k++) {
            // The wanted picture's index in PadajathamGame2Images picks its hint from the parallel
            // PadajathamGame2hintres array.
            int wanted = indexOf(pictures, Integer.parseInt(box(k).getContentDescription().toString()));
            assertEquals(hints[wanted], imageOf(numbered("righttext", k)));
        }

        View picture = pictureFor(box(1));
        // A drop on another box costs 2 and sends the picture back.
        drag(picture, box(2));
        assertEquals("-2", text(R.id.scoretextval));
        assertTrue(played(R.raw.wrong));
        waitFor(() -> picture.getVisibility() == View.VISIBLE);

        View background = view(R.id.rootLayout);
        // A drop near the bottom-left of the background hits no box and leaves the score alone.
        drag(picture, background, 2, background.getHeight() - 2);
        assertEquals("-2", text(R.id.scoretextval));
        waitFor(() -> picture.getVisibility() == View.VISIBLE);

        drag(picture, box(1));
        // The right box adds 10, so -2 + 10 = 8; the picture leaves its place and rightimg1 shows
        // it.
        assertEquals("8", text(R.id.scoretextval));
        assertTrue(played(R.raw.right));
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(imageOf((ImageView) picture), imageOf(numbered("rightimg", 1)));

        for (int k = 2; k <= 10; k++) {
            drag(pictureFor(box(k)), box(k));
        }
        // Nine more right drops give 8 + 9 × 10 = 98.
        assertEquals("98", text(R.id.scoretextval));
        waitFor(() -> showing(app.getScoreDisplay()));
        assertEquals("98", text(R.id.newscore));
        assertFalse(played(R.raw.clap));
    }
}
