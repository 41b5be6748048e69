/*
 * Hosts every screen of the app as a fragment in one full-screen activity that keeps looping
 * background music running. onCreate builds one instance of each screen fragment and shows the
 * splash screen, and the screens then move the user along by calling the add and remove pairs
 * here. onAttachFragment records the last attached fragment other than the header and footer, and
 * each button handler passes that fragment to the shared global event listener. The activity also
 * holds values the screens read and write through accessors, such as score, the play-again view
 * and the resource flags that checkFilesInDir uses.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import com.calrolin.baalaamodinipremium.fragments.Padajatham.LaunchMainmenu;
import com.calrolin.baalaamodinipremium.fragments.Padajatham.LauncherFromTopic;
import com.calrolin.baalaamodinipremium.fragments.Padajatham.SplashScreen;
import com.calrolin.baalaamodinipremium.fragments.Padajatham.SubMenu;
import com.calrolin.baalaamodinipremium.fragments.Padajatham.UserDetails;
import com.calrolin.frameworkfragments.Padajatham.DragandDrop;
import com.calrolin.frameworkfragments.Padajatham.LearnPoemFramework;
import com.calrolin.frameworkfragments.Padajatham.LearnWordFramwork;
import com.calrolin.frameworkfragments.Padajatham.ListenAndTap;
import com.calrolin.frameworkfragments.Padajatham.PickAWord;
import com.calrolin.frameworkfragments.Padajatham.ScoreDisplay;
import com.calrolin.frameworkfragments.Padajatham.TellMeMore;
import com.calrolin.frameworkfragments.Padajatham.VideoFramework;
import com.calrolin.padajatham.R;

import java.io.File;

public class  MainFragmentManager extends FragmentActivity{

    private String TAG = "MainFragmentManager";
    /**
     * Id of the main content container; splash and user-details screens use fullScreenLayout
     * instead, and header and footer have their own holders.
     */
    private int fragmentHolderId;
    private SplashScreen splashScreen;
    private UserDetails userDetails;
    private HeaderFragment headerFragment;
    private FooterFragment footerFragment;
    private LaunchMainmenu launchMainmenu;
    private SubMenu subMenu;
    private VideoFramework videoFramework;
    private LearnWordFramwork learnWordFramework;
    private LearnPoemFramework learnPoemFramework;
    private ListenAndTap listenAndTap;
    private LauncherFromTopic launcherFromTopic;
    private DragandDrop dragdrop;
    private ScoreDisplay scoredisplay;
    private TellMeMore tellmemore;
    private PickAWord pickaword;
    private LoadScreen objLoadScreen;
    /**
     * Private preferences file named by VERSIONING_PREF_NAME, opened once in onCreate and handed
     * out through getPrefs.
     */
    private SharedPreferences prefs;
    private String VERSIONING_PREF_NAME="versioningPrefs";
    /**
     * Stored only here and set and read through the accessors below; nothing in this class acts on
     * these values itself.
     */
    private boolean initiatedFromLauncher;
    private int changableImage;
    private int score;
    /**
     * Media the current fragment registered, so onPause can pause it along with the background
     * music; both stay null until a fragment sets them.
     */
    private VideoView fragmentVideoView;
    private MediaPlayer fragmentMediaPlayer;
    private MediaPlayer mediaPlayer;
    private CommonFunctionality commonFunctionality;
    private GlobalEventListener globalEventListener;
    /**
     * Fragment the button handlers report to the global event listener, kept up to date by
     * onAttachFragment.
     */
    private Fragment activeFragment;
    private View playAgainView;
    /**
     * Set by a screen via setAllWins and read back via getAllWins; this class does not compute it.
     */
    private boolean allWins;
    private ProgressDialog dialog;

    public int getChangableImage() {
        return changableImage;
    }

    public void setChangableImage(int changableImage) {
        this.changableImage = changableImage;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isInitiatedFromLauncher() {
        return initiatedFromLauncher;
    }

    public void setInitiatedFromLauncher(boolean initiatedFromLauncher) {
        this.initiatedFromLauncher = initiatedFromLauncher;
    }

    public void setFragmentVideoView(VideoView fragmentVideoView) {
        this.fragmentVideoView = fragmentVideoView;
    }

    public void setFragmentMediaPlayer(MediaPlayer fragmentMediaPlayer) {
        this.fragmentMediaPlayer = fragmentMediaPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // The title feature must be requested before setContentView, or the window refuses the
        // change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragmentmanager);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Each screen fragment is made once here and reused for every later add and remove, so its
        // fields live as long as the activity unless refreshFragments replaces it.
        commonFunctionality = new CommonFunctionality();
        prefs=this.getSharedPreferences(VERSIONING_PREF_NAME, Context.MODE_PRIVATE);
        objLoadScreen = LoadScreen.getInstance();
        globalEventListener = GlobalEventListener.getInstance();
        // Holds the resolved id of the fragmentHolder view, which is the same as
        // R.id.fragmentHolder; it fails if the layout lacks that view.
        fragmentHolderId = findViewById(R.id.fragmentHolder).getId();
        splashScreen = new SplashScreen();
        userDetails = new UserDetails();
        headerFragment = new HeaderFragment();
        footerFragment = new FooterFragment();
        launchMainmenu = new LaunchMainmenu();
        subMenu = new SubMenu();
        videoFramework = new VideoFramework();
        learnWordFramework = new LearnWordFramwork();
        learnPoemFramework = new LearnPoemFramework();
        dragdrop = new DragandDrop();
        listenAndTap=new ListenAndTap();
        launcherFromTopic=new LauncherFromTopic();
        scoredisplay=new ScoreDisplay();
        tellmemore=new TellMeMore();
        pickaword=new PickAWord();
        // The splash transaction is only queued here, so the fragment attaches after onCreate
        // returns.
        addSplashScreen();
        // Background music is only prepared and set to loop here; onResume, which runs after
        // onCreate, starts it.
        mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.backgroundsound);
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Header and footer are attached alongside the content screens, so they are skipped to
        // keep activeFragment pointing at the screen in the main area.
        if (!fragment.equals(headerFragment) && !fragment.equals(footerFragment)) {
            activeFragment = fragment;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onpause");
        // pause() keeps the player prepared, so start() in onResume plays on from where it was.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // An IllegalStateException from either isPlaying or pause releases the fragment's player
        // instead of propagating out of onPause.
        try {
            if(fragmentVideoView != null && fragmentVideoView.isPlaying()) {
                fragmentVideoView.pause();
            }
            if(fragmentMediaPlayer != null && fragmentMediaPlayer.isPlaying()) {
                fragmentMediaPlayer.pause();
            }
        } catch(IllegalStateException e) {
            fragmentMediaPlayer.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState()"+outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState"+savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onresume");
        // start() resumes from the position paused in onPause, and on first launch begins playback
        // of the player prepared in onCreate.
        if(mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        Log.i(TAG, "onresumefragments");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Log.i(TAG, "onPostresume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "ondestroy");
        // Frees the background player and asks three game fragments to free their own resources;
        // these fields are never null after onCreate.
        mediaPlayer.release();
        dragdrop.releaseAllResources();
        listenAndTap.releaseAllResources();
        launcherFromTopic.releaseAllResources();
        finish();
    }

    /**
     * Each call begins a fresh transaction, so every add and remove below is committed on its own.
     */
    private FragmentTransaction startTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = startTransaction();
        fragmentTransaction.remove(fragment);
        // commitAllowingStateLoss does not throw after onSaveInstanceState as commit() would, but
        // the removal may be lost if the activity is then recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Tags the fragment with the given name; an instance that is still added cannot be added
     * again, so each add must follow the matching remove.
     */
    private void addFragment(Fragment fragment, int fragmentHolderId, String fragmentName) {
        FragmentTransaction fragmentTransaction = startTransaction();
        fragmentTransaction.add(fragmentHolderId, fragment, fragmentName);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resolves a string resource to the text used as a fragment tag.
     */
    public String getTAG(int resourceID) {
        return getResources().getString(resourceID);
    }

    public void addHeader() {
        String fragmentName = getTAG(R.string.headerFragment);
        // Header and footer each go into their own holder, so they stay on screen while content
        // screens change in the main holder.
        int holderId = findViewById(R.id.headerFragmentHolder).getId();
        addFragment(headerFragment, holderId, fragmentName);
    }

    public void addFooter() {
        String fragmentName = getTAG(R.string.footerFragment);
        int holderId = findViewById(R.id.footerFragmentHolder).getId();
        addFragment(footerFragment, holderId, fragmentName);
    }

    public void removeFooter() {
        removeFragment(footerFragment);
    }

    public void addSplashScreen() {
        String fragmentName = getTAG(R.string.splashScreen);
        // Splash and user details fill the whole screen rather than the main content holder.
        int holderId = findViewById(R.id.fullScreenLayout).getId();
        addFragment(splashScreen, holderId, fragmentName);
    }

    public void removeSplashScreen() {
        removeFragment(splashScreen);
    }

    public void addUserDetails() {
        String fragmentName = getTAG(R.string.userDetails);
        int holderId = findViewById(R.id.fullScreenLayout).getId();
        addFragment(userDetails, holderId, fragmentName);
    }

    public void removeUserDetails() {
        removeFragment(userDetails);
    }

    public void addLaunchMainmenu() {
        String fragmentName = getTAG(R.string.launchMainMenu);
        addFragment(launchMainmenu, fragmentHolderId, fragmentName);
    }

    public void removeLaunchMainmenu() {
        removeFragment(launchMainmenu);
    }

    public void addSubMenu() {
        String fragmentName = getTAG(R.string.subMenu);
        addFragment(subMenu, fragmentHolderId, fragmentName);
    }

    public void removeSubMenu() {
        removeFragment(subMenu);
    }

    public void addVideoFramework() {
        String fragmentName = getTAG(R.string.videoFramework);
        addFragment(videoFramework, fragmentHolderId, fragmentName);
    }

    public void removeVideoFramwork() {
        removeFragment(videoFramework);
    }

    public void  addLearnWordFramework() {
        String fragmentName = getTAG(R.string.learnWordFramework);
        addFragment(learnWordFramework, fragmentHolderId, fragmentName);
    }

    public void removeLearnWordFramwork() {
        removeFragment(learnWordFramework);
    }

    public void  addLearnPoemFramework() {
        String fragmentName = getTAG(R.string.learnPoemFramework);
        addFragment(learnPoemFramework, fragmentHolderId, fragmentName);
    }

    public void removeLearnPoemFramwork() {
        removeFragment(learnPoemFramework);
    }
    public void addListenAndTap() {
        String fragmentName = getTAG(R.string.listenAndTap);
        addFragment(listenAndTap, fragmentHolderId, fragmentName);
    }

    public void removeListenAndTap() {
        removeFragment(listenAndTap);
    }

    public void addLauncherFromTopic() {
        String fragmentName = getTAG(R.string.launcherFromTopic);
        addFragment(launcherFromTopic, fragmentHolderId, fragmentName);
    }

    public void removeLauncherFromTopic() {
        removeFragment(launcherFromTopic);
    }
    public void addDragAndDrop() {
        String fragmentName = getTAG(R.string.DragAndDrop);
        addFragment(dragdrop, fragmentHolderId, fragmentName);
    }

    public void removeDragAndDrop() {
        removeFragment(dragdrop);
    }

    public void addScoreDisplay() {
        String fragmentName = getTAG(R.string.scoreDisplay);
        addFragment(scoredisplay, fragmentHolderId, fragmentName);
    }

    public void removesScoreDisplay() {
        removeFragment(scoredisplay);
    }

    public void addTellMeMore() {
        String fragmentName = getTAG(R.string.TellMeMore);
        addFragment(tellmemore, fragmentHolderId, fragmentName);
    }

    public void removesTellMeMore() {
        removeFragment(tellmemore);
    }
    public void addPickAWord() {
        String fragmentName = getTAG(R.string.PickAWord);
        addFragment(pickaword, fragmentHolderId, fragmentName);
    }

    public void removesPickAWord() {
        removeFragment(pickaword);
    }

    public VideoFramework getVideoFramework() {
        return videoFramework;
    }

    public LearnWordFramwork getLearnWordFramework() {
        return learnWordFramework;
    }

    public LearnPoemFramework getLearnPoemFramework() {
        return learnPoemFramework;
    }

    public LoadScreen getObjLoadScreen(){
        return objLoadScreen;
    }

    public SplashScreen getSplashScreenFragment() {
        return splashScreen;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public SubMenu getSubMenu() {
        return subMenu;
    }

    public GlobalEventListener getGlobalEventListener() {
        return globalEventListener;
    }

    public LauncherFromTopic getLauncherFromTopic() {
        return launcherFromTopic;
    }

    public ListenAndTap getListenAndTap() {
        return listenAndTap;
    }

    public DragandDrop getDragAndDrop() {
        return dragdrop;
    }

    public ScoreDisplay getScoreDisplay() {
        return scoredisplay;
    }

    public CommonFunctionality getUtil(){
        return commonFunctionality;
    }

    public TellMeMore getTellmemore() {
        return tellmemore;
    }

    public HeaderFragment getHeader() {
        return headerFragment;
    }

    public FooterFragment getFooter() {
        return footerFragment;
    }

    public PickAWord getPickAWord() {
        return pickaword;
    }

    /**
     * Button handlers from the shared layouts; each hands the view and the current screen to the
     * global event listener, which decides what the click does.
     */
    public void mainMenuClicked(View view) {
        globalEventListener.mainMenuClicked(view, activeFragment);
    }

    public void closeButtonClicked(View view) {
        globalEventListener.closeButtonClicked(view, activeFragment);
    }

    public void previousClicked(View view) {
        globalEventListener.previousClicked(view, activeFragment);
    }

    public void topicButtonClicked(View view) {
        globalEventListener.topicButtonClicked(view, activeFragment);
    }

    public void playGameButtonClicked(View view) {
        globalEventListener.playGameButtonClicked(view, activeFragment);
    }

    public void nextButtonClicked(View view) {
        globalEventListener.nextButtonClicked(view, activeFragment);
    }

    /**
     * Replaces five screen instances with new ones so their next add starts from fresh state; call
     * only after the old instances are removed, as the old ones stay in the fragment manager
     * otherwise. Other screens keep their instances.
     */
    public void refreshFragments() {
        videoFramework = new VideoFramework();
        learnWordFramework = new LearnWordFramwork();
        learnPoemFramework = new LearnPoemFramework();
        launcherFromTopic=new LauncherFromTopic();
        tellmemore=new TellMeMore();
    }

    public View getPlayAgain() {
        return playAgainView;
    }

    public void setPlayAgain(View playAgain) {
        playAgainView = playAgain;
    }

    public void setAllWins(boolean check){
        allWins=check;
    }

    public boolean getAllWins() {
        return allWins;
    }

    public SharedPreferences getPrefs(){
        return prefs;
    }

    /**
     * Does not call super, so the back key never closes the activity; it only shows a hint to use
     * the on-screen buttons.
     */
    public void onBackPressed(){
        Toast.makeText(getApplicationContext(), "Use the buttons on screen to navigate.",Toast.LENGTH_LONG).show();
    }

    /**
     * Reports true only when a default network exists and is connected; getActiveNetworkInfo
     * returns null with no active network, giving false.
     */
    public boolean checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        boolean status = false;
        if (network != null && network.isConnected()) {
            Log.i(TAG, "Network Available");
            status = true;
        } else {
            Log.i(TAG, "No Network");
        }
        return status;
    }

    /**
     * Checks the three subfolders named 1, 2 and 3 under dirPath, one per flag set by
     * followingResources, and a category whose flag is false passes whatever its folder holds.
     */
    public boolean checkFilesInDir(String dirPath) {
        boolean status;
        // Example: with images and audio required and videos not, folder 1 holding three non-empty
        // files gives true, but a missing folder 3 gives false, so the result is false.
        boolean imagesStatus = CheckFilesBasedOnResource(getFiles(dirPath + "/1"));
        boolean videosStatus = CheckFilesBasedOnResource(getFiles(dirPath + "/2"));
        boolean audioStatus = CheckFilesBasedOnResource(getFiles(dirPath + "/3"));
        // All three checks run even when a flag is false, so missing folders are probed but
        // ignored.
        status = (!images || imagesStatus) && (!videos || videosStatus) && (!audio || audioStatus);
        return status;
    }

    /**
     * Returns null when the path does not exist or is not a directory, which the checker treats as
     * a failure.
     */
    private File[] getFiles(String dirPath) {
        File dir = new File(dirPath);
        return dir.listFiles();
    }

    /**
     * Passes only for a non-null, non-empty list where every file is at least one byte long.
     */
    private boolean CheckFilesBasedOnResource(File[] files) {
        final double MIN_LENGTH = 1.0;
        boolean status = false;
        if (files != null) {
            Log.d(TAG, "no of files " + files.length);
            // An empty folder yields false here and the loop below does not run, so it stays
            // false.
            status = (files.length > 0);
        }
        if (files == null) {
            return false;
        }

        for (File file : files) {
            double length = file.length();
            // File.length reports zero for an empty or unreadable entry, which fails the whole
            // folder at the first such file.
            if (length < MIN_LENGTH) {
                status = false;
                break;
            }
        }
        return status;
    }

    /**
     * Which resource kinds checkFilesInDir requires; all default to false, so before
     * followingResources is called every category passes.
     */
    private boolean images;
    private boolean videos;
    private boolean audio;

    /**
     * Must be called before checkFilesInDir for the kinds to be enforced; the values persist for
     * all later checks until set again.
     */
    public void followingResources(boolean images, boolean videos, boolean audio) {
        this.images = images;
        this.videos = videos;
        this.audio = audio;
    }

    /**
     * Keeps the dialog a screen shows so another part of the app can later close it through
     * dismissProgressBar.
     */
    public void setProgressBar(ProgressDialog progressDialog){
        dialog=progressDialog;
    }

    public void dismissProgressBar(){
        // Does nothing when no dialog was set or it is already hidden, so repeated calls are
        // harmless.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
