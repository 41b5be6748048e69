/*
 * Shows the header strip: a changeable sub-heading image and the main menu and cancel buttons.
 * onCreateView takes the hosting activity as a MainFragmentManager and looks up the views, so
 * every other method needs onCreateView to have run first. The two image setters clear both the
 * background and the image before setting one of them, so a heading set through either path does
 * not show through the next one.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.calrolin.padajatham.R;

public class HeaderFragment extends Fragment {

    private MainFragmentManager mainFragmentManager;

    private CommonFunctionality commonFunctionality;

    private ImageView subHeadingImageView;

    private Button mainMenuButton;

    private Button cancelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.header, container, false);
        // The cast throws ClassCastException if the host is any other activity type.
        mainFragmentManager = (MainFragmentManager)getActivity();
        commonFunctionality = mainFragmentManager.getUtil();
        subHeadingImageView = (ImageView)v.findViewById(R.id.changablehead);
        mainMenuButton = (Button)v.findViewById(R.id.commonmenu);
        cancelButton = (Button)v.findViewById(R.id.commoncancel);
        return v;
    }

    public void subHeadingVisibility(int visibilityConstant) {
        subHeadingImageView.setVisibility(visibilityConstant);
    }

    public void setBackgroundToSubHeading(int id) {
        if (subHeadingImageView.getVisibility() == View.VISIBLE)
            subHeadingImageView.setVisibility(View.VISIBLE);
        // The background and the image URI are both cleared first, so an image left by
        // setBackgroundUri does not cover the new background.
        subHeadingImageView.setBackgroundResource(0);
        subHeadingImageView.setImageURI(null);
        subHeadingImageView.setBackgroundResource(id);
    }

    public void setBackgroundUri(int res) {
        if (subHeadingImageView.getVisibility() == View.VISIBLE)
            subHeadingImageView.setVisibility(View.VISIBLE);
        // This is the opposite path: the source image is set instead of the background, after both
        // are cleared.
        subHeadingImageView.setBackgroundResource(0);
        subHeadingImageView.setImageURI(null);
        subHeadingImageView.setImageResource(res);
    }

    public void resetAll() {
        subHeadingVisibility(View.VISIBLE);
    }

    /**
     * true disables both header buttons and false enables them again.
     */
    public void disableClickForButtons(boolean b) {
        if (b == false) {
            mainMenuButton.setEnabled(true);
            cancelButton.setEnabled(true);
        } else {
            mainMenuButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }
    }

    /**
     * Masking is delegated to the footer, which applies the same look to the header's main menu
     * button.
     */
    public void disableMainmenu(boolean disable) {
        if (disable == false) {
            mainFragmentManager.getFooter().unMaskButton(mainMenuButton);
        } else {
            mainFragmentManager.getFooter().maskButton(mainMenuButton);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commonFunctionality.releaseResource(subHeadingImageView);
        commonFunctionality.releaseResource(mainMenuButton);
        commonFunctionality.releaseResource(cancelButton);
    }
}
