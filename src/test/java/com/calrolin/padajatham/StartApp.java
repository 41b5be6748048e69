package com.calrolin.padajatham;

import android.app.Fragment;

import org.junit.Test;

/**
 * The start: runs the app in Robolectric, its host here, as a device would, and prints which
 * screen is up. Not a test; run it with mvn test -Dtest=StartApp (see README.md).
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        startApp();
        System.out.println("Screen up: " + screens());
        waitFor(() -> !app.getSplashScreenFragment().isAdded());
        // Once the splash screen is removed, the next screen may not be added yet. This wait
        // ensures the second line names it.
        waitFor(() -> !screens().isEmpty());
        System.out.println("Screen up: " + screens());
    }

    /**
     * Joins the class names of the showing fragments with ", ". If none are showing, the result is
     * an empty string.
     */
    private String screens() {
        StringBuilder names = new StringBuilder();
        for (Fragment fragment : app.getFragmentManager().getFragments()) {
            if (showing(fragment)) {
                names.append(names.length() == 0 ? "" : ", ").append(fragment.getClass().getSimpleName());
            }
        }
        return names.toString();
    }
}
