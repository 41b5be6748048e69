/*
 * Fragment that shows up to five buttons whose backgrounds and visibility callers configure before
 * it is displayed. Callers set the resources, the hide flags and the tellMemore mode through the
 * setters. onCreateView or refresh then applies them through initialize, which also resets the
 * shared header and footer and disables footer buttons according to the load screen's main tag. A
 * click hands the view to MainFragmentManager, may start a game from Padhajathamu, and then
 * removes this launcher. releaseAllResources frees the buttons through CommonFunctionality once
 * that helper has been obtained.
 */
package com.calrolin.baalaamodinipremium.fragments.Padajatham;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.FooterFragment;
import com.calrolin.baalaamodinipremium.Padajatham.HeaderFragment;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.frameworkfragments.Padajatham.ListenAndTap;
import com.calrolin.maintopics.Padajatham.Padhajathamu;
import com.calrolin.padajatham.R;

public class LauncherFromTopic extends Fragment implements  View.OnClickListener{

    private MainFragmentManager mainFragmentManager;
    private Button buttonOne;
    private Button buttonTwo;
    private Button buttonThree;
    private Button buttonFour;
    private Button buttonFive;

    /**
     * These are drawable resource ids for the button backgrounds, and they stay 0 until the
     * matching setter is called.
     */
    private int buttonOneResource;
    private int buttonTwoResource;
    private int buttonThreeResource;
    private int buttonFourResource;
    private int buttonFiveResource;

    /**
     * When a flag is true, initialize hides its button with GONE so it takes no layout space.
     * Button one has no flag and is always shown.
     */
    private boolean hideButtonTwo;
    private boolean hideButtonThree;
    private boolean hideButtonFour;
    private boolean hideButtonFive;
    
    /**
     * Selects the mode: when true, onClick starts no game, and initialize disables only the
     * footer's tell-me-more button unless the main tag is 1 or 11.
     */
    private boolean tellMemore;

    private CommonFunctionality commonFunctionality;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.launcherfromtopic,container, false);
        mainFragmentManager = (MainFragmentManager)getActivity();
        commonFunctionality = mainFragmentManager.getUtil();

        buttonOne = (Button)view.findViewById(R.id.button1);
        buttonTwo = (Button)view.findViewById(R.id.button2);
        buttonThree = (Button)view.findViewById(R.id.button3);
        buttonFour = (Button)view.findViewById(R.id.button4);
        buttonFive = (Button)view.findViewById(R.id.button5);

        // initialize needs the buttons looked up above, so it must run after the findViewById
        // calls.
        initialize();

        return view;
     }

    private void initialize() {
        // Every button is made visible first, so a refresh after the hide flags change brings back
        // buttons that were hidden before.
        buttonOne.setVisibility(View.VISIBLE);
        buttonTwo.setVisibility(View.VISIBLE);
        buttonThree.setVisibility(View.VISIBLE);
        buttonFour.setVisibility(View.VISIBLE);
        buttonFive.setVisibility(View.VISIBLE);

        // Button one is configured on every pass, whatever the hide flags are.
        buttonOne.setBackgroundResource(buttonOneResource);
        buttonOne.setOnClickListener(this);

        if(hideButtonTwo) {
            buttonTwo.setVisibility(View.GONE);
        } 
        else {
            buttonTwo.setBackgroundResource(buttonTwoResource);
            buttonTwo.setOnClickListener(this);
        }

        if(hideButtonThree) {
            buttonThree.setVisibility(View.GONE);
        } 
        else {
            buttonThree.setBackgroundResource(buttonThreeResource);
            buttonThree.setOnClickListener(this);
        }

        if(hideButtonFour)
        {
            buttonFour.setVisibility(View.GONE);
        } 
        else {
            
            buttonFour.setBackgroundResource(buttonFourResource);
            buttonFour.setOnClickListener(this);
        }

        if(hideButtonFive)
        {
            buttonFive.setVisibility(View.GONE);
        }
        else {
           
            buttonFive.setBackgroundResource(buttonFiveResource);
            buttonFive.setOnClickListener(this);
        }

        HeaderFragment headerFragment = mainFragmentManager.getHeader();

        headerFragment.resetAll();
        headerFragment.subHeadingVisibility(View.INVISIBLE);

        FooterFragment footerFragment = mainFragmentManager.getFooter();

        footerFragment.resetAll();
        // The five arguments map to the footer's buttons in order, so only the middle three are
        // shown.
        footerFragment.buttonsVisibility(View.INVISIBLE,
                View.VISIBLE,
                View.VISIBLE,
                View.VISIBLE,
                View.INVISIBLE);

        int mainTag = mainFragmentManager.getObjLoadScreen().getMainTag();

        // For main tag 1 or 11, both the play-game and the tell-me-more buttons are disabled. For
        // any other tag, exactly one is disabled: tell me more when tellMemore is true, play game
        // when it is false.
        if( mainTag == 1 || mainTag == 11 ) {

            footerFragment.disablePlayGameButton(true);
            footerFragment.disableTellMeMoreButton(true);

        } else{

            if(tellMemore) {
                footerFragment.disableTellMeMoreButton(true);
            } else {
                footerFragment.disablePlayGameButton(true);
            }

        }
    }

   @Override
   public void onClick(View view) {

     // The clicked view is handed to setPlayAgain before any game is started.
     mainFragmentManager.setPlayAgain(view);
     ListenAndTap listenAndTap = mainFragmentManager.getListenAndTap();

     if(!tellMemore) {

        // Only button1 and button2 start games; clicks on buttons three to five fall through and
        // just close the launcher.
        switch (view.getId()) {

            case R.id.button1:

                 Padhajathamu.getInstance().gameOne(mainFragmentManager,listenAndTap,null);
                break;

            case R.id.button2:

                Padhajathamu.getInstance().gameTwo(mainFragmentManager,null);
                break;

        }
    }
     // This runs for every click in both modes, so the launcher is removed after any button press.
     mainFragmentManager.removeLauncherFromTopic();

  }

    /**
     * Only the flags change here; the buttons change on the next onCreateView or refresh.
     */
    public  void hideTheFollowing(boolean hideButtonTwo, boolean hideButtonThree, boolean hideButtonFour, boolean hideButtonFive) {

       this.hideButtonTwo = hideButtonTwo;
       this.hideButtonThree = hideButtonThree;
       this.hideButtonFour = hideButtonFour;
       this.hideButtonFive = hideButtonFive;
    }

    /**
     * Clears only the hide flags; the background resources and tellMemore keep their values.
     */
    public void reset() {

       hideButtonTwo = false;
       hideButtonThree = false;
       hideButtonFour = false;
       hideButtonFive = false;

    }

    public void setButtonOneResource(int buttonOneResource) {

       this.buttonOneResource = buttonOneResource;

    }

    public void setButtonTwoResource(int buttonTwoResource) {

       this.buttonTwoResource = buttonTwoResource;
    }

    public void setButtonThreeResource(int buttonThreeResource) {

       this.buttonThreeResource = buttonThreeResource;

    }

    public void setButtonFourResource(int buttonFourResource) {

       this.buttonFourResource = buttonFourResource;

    }

    public void setButtonFiveResource(int buttonFiveResource) {

        this.buttonFiveResource = buttonFiveResource;
    }

    public void setTellMemore(boolean tellMemore) {

        this.tellMemore = tellMemore;

    }

    /**
     * Needs onCreateView to have run first, since the button fields are assigned there.
     */
    public void refresh() {

        initialize();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void releaseAllResources() {
        // commonFunctionality is assigned only in onCreateView, so the buttons are released only
        // after the view has been created.
        if( commonFunctionality != null) {
            commonFunctionality.releaseResource(buttonOne);
            commonFunctionality.releaseResource(buttonTwo);
            commonFunctionality.releaseResource(buttonThree);
            commonFunctionality.releaseResource(buttonFour);
            commonFunctionality.releaseResource(buttonFive);
        }
    }

}
