/*
 * Stand-in for the support library's FragmentActivity: the platform Activity, whose fragment
 * manager holds the support Fragments, with the support callbacks the app overrides.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Every call gives a new wrapper, unlike the support library, which returns the same
        // manager each time.
        return new FragmentManager(getFragmentManager());
    }

    /** Called for each support Fragment as the platform attaches it. */
    public void onAttachFragment(Fragment fragment) {
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof Fragment) {
            onAttachFragment((Fragment) fragment);
        }
    }

    /** As in the support library, called from onPostResume once the fragments have resumed. */
    protected void onResumeFragments() {
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        onResumeFragments();
    }
}
