/*
 * Checks the lesson grid that a registered device reaches at start: its heading, which header and
 * footer buttons are masked, usable or hidden, and the picture in each of its ten cells.
 * assertMasked and assertUsable are shared with the other test classes.
 */
package com.calrolin.padajatham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

public class LessonMenuTest extends AppTestBase {

    /**
     * Masked means shown at half alpha and disabled, so a tap does nothing.
     */
    static void assertMasked(View button) {
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(0.5f, button.getAlpha(), 0f);
        assertFalse(button.isEnabled());
    }

    static void assertUsable(View button) {
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(1f, button.getAlpha(), 0f);
        assertTrue(button.isEnabled());
    }

    @Test
    public void theLessonMenuShowsTenLessonsUnderItsHeading() throws Exception {
        startAtLessonMenu();

        assertEquals(R.drawable.padajathammainheading, backgroundOf(view(R.id.changablehead)));
        assertMasked(view(R.id.commonmenu));
        assertUsable(view(R.id.commoncancel));
        assertEquals(View.INVISIBLE, view(R.id.previous).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.topic).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.next).getVisibility());
        assertMasked(view(R.id.tellmemore));
        assertUsable(view(R.id.playgame));

        // getView with no view to reuse builds each cell afresh, so the check does not depend on
        // what the grid has laid out.
        GridView grid = view(R.id.gridview);
        assertEquals(10, grid.getAdapter().getCount());
        int[] lessons = {R.drawable.lesson1, R.drawable.lesson2, R.drawable.lesson3, R.drawable.lesson4,
                R.drawable.lesson5, R.drawable.lesson6, R.drawable.lesson7, R.drawable.lesson8,
                R.drawable.lesson9, R.drawable.lesson10};
        for (int position = 0; position < 10; position++) {
            ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
            assertEquals(lessons[position], imageOf(cell));
        }
    }
}
