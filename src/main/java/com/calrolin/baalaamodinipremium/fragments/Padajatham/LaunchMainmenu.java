/*
 * Fragment that shows the launch main menu layout inside a MainFragmentManager activity, resets
 * the shared header and sets its sub-heading background. It takes the activity's
 * CommonFunctionality helper, which onDestroy uses to release its three button fields.
 */
package com.calrolin.baalaamodinipremium.fragments.Padajatham;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.HeaderFragment;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

public class LaunchMainmenu extends Fragment implements View.OnClickListener {

    private CommonFunctionality commonFunctionality;
    private Button gamesButton;
    private Button tellMeMoreButton;
    private Button tutorialButton;
    private MainFragmentManager mainFragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.launchmainmenu,container, false);
        // The host activity must be a MainFragmentManager, because this cast throws
        // ClassCastException for any other activity.
        mainFragmentManager = (MainFragmentManager)getActivity();
        commonFunctionality = mainFragmentManager.getUtil();

        HeaderFragment headerFragment = mainFragmentManager.getHeader();
        // The header is reset first, so the previous screen's header state is cleared before the
        // new sub-heading background is applied.
        headerFragment.resetAll();
        headerFragment.setBackgroundToSubHeading(R.drawable.padajathammainheading);
        return view;
    }


    @Override
    public void onClick(View view) {

        view.getId();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The release runs after super.onDestroy and depends on onCreateView having set
        // commonFunctionality.
        commonFunctionality.releaseResource(tutorialButton);
        commonFunctionality.releaseResource(gamesButton);
        commonFunctionality.releaseResource(tellMeMoreButton);
    }
}
