/*
 * Stand-in for the support library's Fragment (only com.google.android:support-v4:r7 is served,
 * and it lacks FragmentActivity.onResumeFragments). It hands on to the platform's
 * android.app.Fragment.
 */
package android.support.v4.app;

/**
 * Unlike the support library, whose Fragment stands apart from android.app.Fragment, this one
 * extends the platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}
