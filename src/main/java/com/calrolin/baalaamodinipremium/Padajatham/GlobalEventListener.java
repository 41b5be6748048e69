/*
 * Routes the header and footer button taps from any screen fragment to the hosting activity, which
 * is cast to MainFragmentManager, and swaps fragments in response. Close, previous and next each
 * guard themselves with their own boolean flag, which is set on a tap and cleared by a one-shot
 * Timer after TIMESTAMP_TO_LOCKBUTTON milliseconds, so repeat taps in that window are ignored.
 * Previous and next move the sub tag by one and replay a submenu grid click. Play game picks a
 * button layout from the main menu tag and shows or refreshes the LauncherFromTopic screen. A
 * single shared instance holds the flags, so every caller sees the same locks.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.calrolin.baalaamodinipremium.fragments.Padajatham.LaunchMainmenu;
import com.calrolin.baalaamodinipremium.fragments.Padajatham.LauncherFromTopic;
import com.calrolin.baalaamodinipremium.fragments.Padajatham.SubMenu;
import com.calrolin.frameworkfragments.Padajatham.DragandDrop;
import com.calrolin.frameworkfragments.Padajatham.LearnPoemFramework;
import com.calrolin.frameworkfragments.Padajatham.LearnWordFramwork;
import com.calrolin.frameworkfragments.Padajatham.ListenAndTap;
import com.calrolin.frameworkfragments.Padajatham.ScoreDisplay;
import com.calrolin.frameworkfragments.Padajatham.TellMeMore;
import com.calrolin.frameworkfragments.Padajatham.VideoFramework;
import com.calrolin.padajatham.R;

import java.util.Timer;
import java.util.TimerTask;

public class GlobalEventListener {
    private static GlobalEventListener globalEventListener;

    Fragment testFragment;

    /**
     * Lock for the close button; while true, further close taps do nothing.
     */
    private boolean closeButtonClicked;
    /**
     * Lock for the previous button, set on an accepted tap and cleared by its timer.
     */
    private boolean previousButtonClicked;
    /**
     * Lock for the next button, set on an accepted tap and cleared by its timer.
     */
    private boolean nextButtonClicked;

    private String TAG = "GlobalEventListener";

    /**
     * Lock window in milliseconds, used as the delay for java.util.Timer.schedule.
     */
    private int TIMESTAMP_TO_LOCKBUTTON = 1200;

    /**
     * Created lazily on the first call and kept in a static field, so every fragment gets the same
     * instance and the same button locks.
     */
    public static GlobalEventListener getInstance() {
        if (globalEventListener == null) {
            globalEventListener = new GlobalEventListener();
        }
        return globalEventListener;
    }

    public void mainMenuClicked(View v, Fragment currentFragment) {
        // Fragment.getActivity() returns null when the fragment is not attached, so the tap is
        // ignored then. A host activity that is not a MainFragmentManager would throw
        // ClassCastException in getMainFragmentManager.
        if (getMainFragmentManager(currentFragment) != null) {
            mainmenuTopicFunctionality(currentFragment);
        }
    }

    public void closeButtonClicked(View v, final Fragment currentFragment) {
        if (closeButtonClicked == false) {
            MainFragmentManager mainFM = getMainFragmentManager(currentFragment);
            if (mainFM != null) {
                // Set before any work so a double tap cannot open two dialogs; it is cleared only
                // by the timer below.
                closeButtonClicked = true;
                if (currentFragment instanceof VideoFramework) {
                    VideoFramework videoFMObj = (VideoFramework)currentFragment;
                    // The video is paused before the dialog opens so that it does not keep playing
                    // behind it.
                    if (videoFMObj.getVideoView().isPlaying()) {
                        videoFMObj.pauseVideo();
                    }
                }
                // The activity is passed as both of the first two arguments, and the labels are
                // the dialog's button texts.
                BuyDialog objBuyDialog = new BuyDialog(mainFM, mainFM, "Yes", "No");
                objBuyDialog.setFragment(currentFragment);
                objBuyDialog.setCancelable(false);
                objBuyDialog.show();

                // A new Timer is created for each accepted tap. The task cancels its own timer
                // after clearing the flag, so its background thread ends instead of staying alive.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        closeButtonClicked = false;
                        timer.cancel();
                    }
                }, TIMESTAMP_TO_LOCKBUTTON);
            }
        }
    }

    public void previousClicked(View v, Fragment currentFragment) {
        Log.d(TAG, "Previous button clicked");

        MainFragmentManager mainFragmentManager = getMainFragmentManager(currentFragment);
        if (mainFragmentManager != null) {
            // The sub tag is read before the lock check, but it is only used once the lock is
            // taken.
            int tag = mainFragmentManager.getObjLoadScreen().getSubTag();

            if (previousButtonClicked == false) {
                previousButtonClicked = true;

                // At tag 0 there is no earlier item, so nothing changes, but the lock is still
                // armed for the full window. For example, tag 3 becomes 2: the current fragment is
                // removed and performItemClick(null, 2, 0) fires the grid's item-click listener as
                // if position 2 had been tapped.
                if (tag != 0) {
                    tag--;
                    mainFragmentManager.removeFragment(currentFragment);
                    mainFragmentManager.getSubMenu().getGridView().performItemClick(null, tag, 0);
                }
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        previousButtonClicked = false;
                        timer.cancel();
                    }
                }, TIMESTAMP_TO_LOCKBUTTON);
            }
        }
    }

    public void topicButtonClicked(View v, Fragment currentFragment) {
        if (currentFragment instanceof LauncherFromTopic) {
            Log.d(TAG, "Launcher From Topic");
        }
        // Does the same as the main menu button: it removes the current fragment and shows the
        // submenu.
        if (getMainFragmentManager(currentFragment) != null) {
            mainmenuTopicFunctionality(currentFragment);
        }
    }

    public void playGameButtonClicked(View v, Fragment currentFragment) {
        Log.d(TAG, "Play game button clicked");

        MainFragmentManager manager = getMainFragmentManager(currentFragment);
        if (manager != null) {
            // These screens go straight to the launcher. lauchTellMeMoreOrPlaygame removes the
            // current fragment itself unless it is already a LauncherFromTopic, in which case that
            // screen is refreshed in place.
            if ((currentFragment instanceof LaunchMainmenu) || (currentFragment instanceof SubMenu)
                    || (currentFragment instanceof LauncherFromTopic)
                    || (currentFragment instanceof LearnWordFramwork)
                    || (currentFragment instanceof LearnPoemFramework)
                    || (currentFragment instanceof VideoFramework)) {
                // Passing false selects play-game mode, so game images are used instead of
                // tell-me-more images.
                lauchTellMeMoreOrPlaygame(manager, manager.getSubMenu().getMainMenuTag(), false, currentFragment);

            } else if ((currentFragment instanceof ScoreDisplay) || (currentFragment instanceof DragandDrop)
                    || (currentFragment instanceof ListenAndTap) || (currentFragment instanceof TellMeMore)) {
                // When not started from the launcher, the fragment is removed here before the
                // call, and the call removes it again unless it is a LauncherFromTopic. Fragments
                // outside both groups of types get no response.
                if (manager.isInitiatedFromLauncher() == false) {
                    manager.removeFragment(currentFragment);
                    lauchTellMeMoreOrPlaygame(manager, manager.getSubMenu().getMainMenuTag(), false, currentFragment);
                } else {
                    lauchTellMeMoreOrPlaygame(manager, manager.getSubMenu().getMainMenuTag(), false, currentFragment);
                }
            }
        }

    }

    public void nextButtonClicked(View v, Fragment currentFragment) {
        MainFragmentManager mainFragmentManager = getMainFragmentManager(currentFragment);
        if (mainFragmentManager != null) {
            int tag = mainFragmentManager.getObjLoadScreen().getSubTag();
            if (nextButtonClicked == false) {
                nextButtonClicked = true;
                // Tag 9 is the upper bound, so sub tags stepped here stay within 0 to 9. At 9 the
                // tap only arms the lock.
                if (tag != 9) {
                    Log.d(TAG, "nextButtonClicked()" + tag);
                    tag++;
                    Log.d(TAG, "nextButtonClicked()" + tag);
                    mainFragmentManager.removeFragment(currentFragment);
                    mainFragmentManager.getSubMenu().getGridView().performItemClick(null, tag, 0);
                }
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        nextButtonClicked = false;
                        timer.cancel();
                    }
                }, TIMESTAMP_TO_LOCKBUTTON);
            }
        }
    }

    /**
     * Callers have already checked that the activity is non-null. The current fragment is removed
     * first, then the submenu is added in its place.
     */
    private void mainmenuTopicFunctionality(Fragment currentFragment) {
        MainFragmentManager mainFM = getMainFragmentManager(currentFragment);
        mainFM.removeFragment(currentFragment);
        mainFM.addSubMenu();
    }

    /**
     * This is a plain cast, so it returns null when the fragment is detached and throws if the
     * host is another activity type.
     */
    private MainFragmentManager getMainFragmentManager(Fragment currentFragment) {
        return (MainFragmentManager)currentFragment.getActivity();
    }

    /**
     * The tag picks the arguments for loadLauncherFromTopic. In the five ints, a non-zero value
     * means that button is configured; the four booleans go to hideTheFollowing and also decide
     * the lock images. For example, tag 3 in game mode configures all five buttons with every hide
     * flag false, while tag 0 configures buttons one and two with b1 false and b2 to b4 true. A
     * tag outside 0 to 11 falls to default after the fragment has already been removed, so no
     * launcher is loaded.
     */
    private void lauchTellMeMoreOrPlaygame(MainFragmentManager fragmentManager, int tag, boolean visibility, Fragment currentFragment) {
        // A LauncherFromTopic is kept, because loadLauncherFromTopic refreshes it in place rather
        // than adding a new one.
        if (!(currentFragment instanceof LauncherFromTopic)) {
            fragmentManager.removeFragment(currentFragment);
        }
        LauncherFromTopic lft = fragmentManager.getLauncherFromTopic();
        switch (tag) {
            case 0:
                loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 0, 0, 0, false, true, true, true, currentFragment);
                break;
            case 1:
                loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 1, 0, 0, false, false, true, true, currentFragment);
                break;
            case 2:
                if (visibility) {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                } else {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 0, 0, 0, false, true, true, true, currentFragment);
                }
                break;
            case 3:
                if (visibility) {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                } else {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 1 ,1, 1, false, false, false, false, currentFragment);
                }
                break;
            case 4:
                if (visibility) {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                } else {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 0, 0, 0, false, true, true, true, currentFragment);
                }
                break;
            case 5:
                loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                break;
            case 6:
                loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                break;
            case 7:
                loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                break;
            case 8:
                if (visibility) {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                } else {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 0, 0, 0, false, true, true, true, currentFragment);
                }
                break;
            case 9:
                loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                break;
            case 10:
                loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 0, 0, 0, 0, true, true, true, true, currentFragment);
                break;
            case 11:
                if (visibility) {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 0, 0, 0, false, true, true, true, currentFragment);
                } else {
                    loadLauncherFromTopic(visibility, lft, fragmentManager, 1, 1, 0, 0, 0, false, true, true, true, currentFragment);
                }
                break;
            default:
                break;
        }
    }

    /**
     * First the launcher is reset and its tell-me-more mode is set. Then each configured button
     * gets either its normal image or a locked image, depending on isLOCK_PREMIUM_RESOURCES.
     * Finally the launcher is refreshed if it is already showing, or added otherwise. Tell-me-more
     * mode sets only buttons one and two, and game mode sets up to five.
     */
    private void loadLauncherFromTopic(boolean visibility, LauncherFromTopic lft, MainFragmentManager fragmentManager,
            int button1, int button2, int button3, int button4, int button5, boolean b1, boolean b2, boolean b3, boolean b4, Fragment currentFragment) {
        CommonFunctionality commonFunctionality = fragmentManager.getUtil();
        lft.reset();
        lft.setTellMemore(visibility);
        if (visibility) {
            if (button1 != 0) {
                // In tell-me-more mode, button one stays unlocked (tell1) whenever b1 is false,
                // even when premium resources are locked.
                if (b1 == false) {
                    lft.setButtonOneResource(R.drawable.tell1);
                } else {
                    if (commonFunctionality.isLOCK_PREMIUM_RESOURCES()) {
                        lft.setButtonOneResource(R.drawable.tellmemorelocked);
                    } else {
                        lft.setButtonOneResource(R.drawable.tell1);
                    }
                }
            }
            if (button2 != 0) {
                if (commonFunctionality.isLOCK_PREMIUM_RESOURCES()) {
                    lft.setButtonTwoResource(R.drawable.tellmemorelocked);
                } else {
                    lft.setButtonTwoResource(R.drawable.tell2);
                }
            }
            lft.hideTheFollowing(b1, b2, b3, b4);
        } else {
            if (button1 != 0) {
                // In game mode, button one is always game1 when all four hide flags are false. For
                // example, tag 3 gives game1, while tag 0 (b2 to b4 true) gives gamelocked when
                // premium resources are locked. Buttons two to five use only the lock flag.
                if ((b1 == false) && (b2 == false) && (b3 == false) && (b4 == false)) {
                    lft.setButtonOneResource(R.drawable.game1);
                } else {
                    if (commonFunctionality.isLOCK_PREMIUM_RESOURCES()) {
                        lft.setButtonOneResource(R.drawable.gamelocked);
                    } else {
                        lft.setButtonOneResource(R.drawable.game1);
                    }
                }
            }
            if (button2 != 0) {
                if (commonFunctionality.isLOCK_PREMIUM_RESOURCES()) {
                    lft.setButtonTwoResource(R.drawable.gamelocked);
                } else {
                    lft.setButtonTwoResource(R.drawable.game2);
                }
            }
            if (button3 != 0) {
                if (commonFunctionality.isLOCK_PREMIUM_RESOURCES()) {
                    lft.setButtonThreeResource(R.drawable.gamelocked);
                } else {
                    lft.setButtonThreeResource(R.drawable.game3);
                }
            }
            if (button4 != 0) {
                if (commonFunctionality.isLOCK_PREMIUM_RESOURCES()) {
                    lft.setButtonFourResource(R.drawable.gamelocked);
                } else {
                    lft.setButtonFourResource(R.drawable.game4);
                }
            }
            if (button5 != 0) {
                if (commonFunctionality.isLOCK_PREMIUM_RESOURCES()) {
                    lft.setButtonFiveResource(R.drawable.gamelocked);
                } else {
                    lft.setButtonFiveResource(R.drawable.game5);
                }
            }
            lft.hideTheFollowing(b1, b2, b3, b4);
        }
        // The current fragment was not removed when it was a LauncherFromTopic, so the existing
        // instance is redrawn. Otherwise a launcher is added in place of the removed fragment.
        if (currentFragment instanceof LauncherFromTopic) {
            fragmentManager.getLauncherFromTopic().refresh();
        } else {
            fragmentManager.addLauncherFromTopic();
        }
    }

    /**
     * The same rule is applied to the five buttons and then to the image, in that order. Each
     * view's content description decides what happens to it.
     */
    public void changeVisibilityForButtons(MainFragmentManager mainFM, Button button1,
                                           Button button2, Button button3, Button button4, Button button5, ImageView changeVispic) {
        performActionOnButton(mainFM, button1);
        performActionOnButton(mainFM, button2);
        performActionOnButton(mainFM, button3);
        performActionOnButton(mainFM, button4);
        performActionOnButton(mainFM, button5);
        performActionOnButton(mainFM, changeVispic);
    }

    /**
     * The content description is compared against string resources. An unset description gives
     * null from getContentDescription, so equals would throw; every view passed here needs one.
     * Hide entries become INVISIBLE, mask entries become half transparent and disabled, and
     * changableshowimage takes its background from getChangableImage. A match on the emptyString
     * resource restores the view to visible, fully opaque and enabled. Any other description
     * leaves the view unchanged.
     */
    private void performActionOnButton(MainFragmentManager mainFM, View button1) {
        if (button1.getContentDescription().equals(mainFM.getResources().getString(R.string.hide))) {
            button1.setVisibility(View.INVISIBLE);
        } else if (button1.getContentDescription().equals(mainFM.getResources().getString(R.string.mask))) {
            button1.setAlpha(0.5f);
            button1.setEnabled(false);
        } else if (button1.getContentDescription().equals(mainFM.getResources().getString(R.string.changablehide))) {
            button1.setVisibility(View.INVISIBLE);
        } else if (button1.getContentDescription().equals(mainFM.getResources().getString(R.string.changableshowimage))) {
            button1.setBackgroundResource(mainFM.getChangableImage());
        } else if (button1.getContentDescription().equals(mainFM.getResources().getString(R.string.emptyString))) {
            button1.setVisibility(View.VISIBLE);
            button1.setAlpha(1.0f);
            button1.setEnabled(true);
        }
    }
}
