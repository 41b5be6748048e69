/*
 * Runs a tap-the-right-letter quiz. Each round shows four letter images drawn from lettersList and
 * gives one of them as a prompt: a sound from audioList, an image, a looping video, or a mix of
 * images and videos. Setters fill the lists and mode flags before onCreateView, which wires the
 * views and calls initializeGame for the first round. onClick compares the tapped image's stored
 * position with currentAudioIndex. A win plays the right sound, whose completion starts the next
 * round or, once enough rounds are played, hands totalScore to MainFragmentManager and swaps in
 * the score display.
 */
package com.calrolin.frameworkfragments.Padajatham;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.FooterFragment;
import com.calrolin.baalaamodinipremium.Padajatham.HeaderFragment;
import com.calrolin.baalaamodinipremium.Padajatham.InstructionsDialog;
import com.calrolin.baalaamodinipremium.Padajatham.LoadScreen;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ListenAndTap extends Fragment implements View.OnClickListener {

    private String TAG = "ListenAndTap";
    private CommonFunctionality commonFunctionality;

    private ImageView first_Image;
    private ImageView second_Image;
    private ImageView third_Image;
    private ImageView fourth_Image;
    private ImageView animatedImageForResult;
    private ImageView resulted_Image_Screen;
    private Button repeat_Sound;
    private Button instruction;
    /**
     * Built in initializeGame as imageslist followed by videolist and read at currentAudioIndex in
     * the mixed mode, so its entries must line up with lettersList positions.
     */
    public ArrayList<Integer> mixedviewslist;
    private TextView scoreText;
    private TextView totalText;

    private InstructionsDialog instructionDialog;
    private String instructionDialogText;

    /**
     * audioList, imageslist and videolist are read at currentAudioIndex, the same position as in
     * lettersList, so the list a mode uses must be at least as long as lettersList.
     */
    private ArrayList<Integer> audioList;
    private ArrayList<Integer> lettersList;
    private ArrayList<Integer> randomizedLetters;
    private ArrayList<Integer> imageslist;
    private ArrayList<Integer> videolist;
    /**
     * Positions in lettersList already asked since creation; each round adds one, and
     * getCurrentLetter rejects these, so no letter is asked twice.
     */
    private ArrayList<Integer> usedLettersList;

    private MediaPlayer mediaPlayer;

    private VideoView videoview;


    /**
     * Position in lettersList of the letter asked this round; a tapped image wins when its content
     * description parses to this number.
     */
    private int currentAudioIndex;
    private int totalScore, score;
    /**
     * Points a win is worth this round; set by list size in initializeGame and lowered by each
     * wrong tap.
     */
    private int pointsForWin;
    /**
     * Loop counter used by getFourLetters.
     */
    private int i;
    private int layout;

    /**
     * Resource handed to the header as its background in onCreateView.
     */
    private int changableImage;

    /**
     * False means audio mode with a repeat-sound button; true means the prompt is shown in the
     * image or video view, and the layout has no sound button to look up.
     */
    private boolean checklayout;
    /**
     * Gates every click in onClick, including the instruction and repeat buttons; false from a win
     * until initializeGame opens the next round.
     */
    private boolean game_On;
    /**
     * Rounds started since creation; the win sound's completion compares it with the list size to
     * decide when the game ends.
     */
    private int gameCount = 0;
    /**
     * Stays true only while no wrong tap has been made since onCreateView; gameWon reports it only
     * while still true.
     */
    private boolean allWins;
    private MainFragmentManager mainFragmentManager;

    private HeaderFragment header;
    private FooterFragment footer;


    public void setChangableImage(int changableImage) {
        this.changableImage = changableImage;
    }

    /**
     * Selects the video-only prompt: the image view is hidden and videolist is played.
     */
    private boolean hideimageview;

    /**
     * With checklayout, selects the mixed prompt, where each mixedviewslist entry is shown as an
     * image or as a video.
     */
    private boolean bothviews;


    public void setBothviews(boolean bothviews) {
        this.bothviews = bothviews;
    }

    public void setHideimageview(boolean hideimageview) {
        this.hideimageview = hideimageview;
    }


    public boolean isChecklayout() {
        return checklayout;
    }

    public void setChecklayout(boolean checklayout) {
        this.checklayout = checklayout;
    }

    public int getLayout() {
        return layout;
    }

    /**
     * layout, lettersList and the mode flags must be set before the fragment is shown, because the
     * inflate and initializeGame both read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(this.layout, container, false);
        allWins = true;
        mainFragmentManager = (MainFragmentManager) getActivity();
        commonFunctionality = mainFragmentManager.getUtil();
        first_Image = (ImageView) v.findViewById(R.id.img1);
        second_Image = (ImageView) v.findViewById(R.id.img2);
        third_Image = (ImageView) v.findViewById(R.id.img3);
        fourth_Image = (ImageView) v.findViewById(R.id.img4);

        animatedImageForResult = (ImageView) v.findViewById(R.id.birdresult);
        resulted_Image_Screen = (ImageView) v.findViewById(R.id.bigqstn);
        videoview = (VideoView) v.findViewById(R.id.videoview);
        // The layout may have no video view. setZOrderOnTop places the VideoView's surface above
        // its window so the video is drawn over the other views.
        if (videoview != null) {
            videoview.setZOrderOnTop(true);
        }
        mainFragmentManager.setFragmentVideoView(videoview);

        registerListenersForLetters();

        instruction = (Button) v.findViewById(R.id.instruct);
        instruction.setOnClickListener(this);
        instructionDialog = new InstructionsDialog(getActivity());
        instructionDialog.setTextViewString(instructionDialogText);

        // Only the audio-mode layout has the sound button, so it is looked up just when
        // checklayout is false; the same check guards every later use of it.
        if (!checklayout) {
            repeat_Sound = (Button) v.findViewById(R.id.soundbtn);
            repeat_Sound.setOnClickListener(this);
        }

        scoreText = (TextView) v.findViewById(R.id.scoredsply);
        totalText = (TextView) v.findViewById(R.id.totaldsply);
        // Both counters start at zero here; initializeGame then overwrites score according to the
        // list size.
        score = 0;
        totalScore = 0;
        scoreText.setText(score + "");
        totalText.setText(totalScore + "");
        usedLettersList = new ArrayList<>();
        mixedviewslist = new ArrayList<>();
        initializeGame();
        header = mainFragmentManager.getHeader();
        header.resetAll();
        header.setBackgroundUri(changableImage);
        footer = mainFragmentManager.getFooter();
        footer.resetAll();
        // The footer always gets the same button visibility. Only the tell-me-more button differs:
        // it stays enabled only when launched from the launcher with a main tag other than 1 or
        // 11.
        if (mainFragmentManager.isInitiatedFromLauncher()) {

            LoadScreen objLoadScreen = mainFragmentManager.getObjLoadScreen();

            if (objLoadScreen.getMainTag() == 1 || objLoadScreen.getMainTag() == 11) {

                footer.disableTellMeMoreButton(true);
                footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
            } else {

                footer.disableTellMeMoreButton(false);
                footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
            }
        } else {

            footer.disableTellMeMoreButton(true);
            footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);


        }
        return v;
    }


    /**
     * Starts one round; called from onCreateView and from the win sound's completion, so gameCount
     * counts rounds.
     */
    private void initializeGame() {

        if (!checklayout) {
            repeat_Sound.setEnabled(true);
        }
        game_On = true;
        gameCount++;
        // The starting score depends on the list size: 20 letters gives 0 with pointsForWin at 5,
        // 25 gives 4 with pointsForWin at 4, 10 gives 10 with pointsForWin at 10; any other size
        // keeps the previous score and pointsForWin.
        if (lettersList.size() == 20) {
            score = 0;
            pointsForWin = 5;
        } else if (lettersList.size() == 25) {
            score = 4;
            pointsForWin = 4;
        } else if (lettersList.size() == 10) {
            score = 10;
            pointsForWin = 10;
        }
        scoreText.setText(score + "");
        Log.d(TAG, "GameCount" + gameCount);
        // getFourLetters retries until at least one of the four is unused, then getCurrentLetter
        // retries until it draws that one. For the 10, 20 and 25-letter sets the game ends after
        // that many rounds, so an unused letter remains whenever a round starts.
        while (!getFourLetters(lettersList))
            ;// run until we get the new letter

        // Each image's content description carries its lettersList position as text, which onClick
        // parses back to check the tap.
        updateContentDescriptionForImages(randomizedLetters);

        while (!getCurrentLetter(randomizedLetters))
            ;
        // sets currentAudioIndex to an unused letter index inside lettersList


        usedLettersList.add(currentAudioIndex);

        // Image n shows the letter at the n-th random position, matching the description set
        // above.
        first_Image.setImageResource(lettersList.get(randomizedLetters.get(0)));
        second_Image.setImageResource(lettersList.get(randomizedLetters.get(1)));
        third_Image.setImageResource(lettersList.get(randomizedLetters.get(2)));
        fourth_Image.setImageResource(lettersList.get(randomizedLetters.get(3)));

        // Clears the right or wrong mark left by the previous round.
        animatedImageForResult.setBackgroundResource(R.drawable.rectangledefault);
        // Each call appends imageslist and then videolist again, but lookups by currentAudioIndex
        // reach only the first copy; with 5 images and 5 videos, position 7 selects the third
        // video.
        if (videolist != null) {
            if (imageslist != null) {
                mixedviewslist.addAll(imageslist);
            }
            mixedviewslist.addAll(videolist);
        }

        Log.i(TAG, "current audio index " + currentAudioIndex);
        // Branches are tried in order: audio when checklayout is false and audioList is set; a
        // still image when checklayout is set and neither video flag is; video alone whenever
        // hideimageview is set; otherwise the mixed mode with bothviews.
        if (!checklayout && audioList != null) {

            playSound(audioList.get(currentAudioIndex), null, false);
            Log.i("listaudio", audioList + "");
        } else if (checklayout && !hideimageview && !bothviews) {
            videoview.setVisibility(View.GONE);

            resulted_Image_Screen.setImageResource(imageslist.get(currentAudioIndex));
        } else if (hideimageview) {
            resulted_Image_Screen.setVisibility(View.GONE);
            if (videoview != null) {
                videoview.setVisibility(View.VISIBLE);

                // The video list holds raw resource ids, played through their android.resource
                // URI.
                videoview.setVideoURI(Uri.parse("android.resource://" + mainFragmentManager.getPackageName() + "/" + videolist.get(currentAudioIndex)));
                // Playback starts only once the video is prepared, and it loops so the prompt
                // repeats until the round ends.
                videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        videoview.start();
                        mediaPlayer.setLooping(true);
                    }
                });


            }
        } else if (bothviews && checklayout && !hideimageview) {

            // A mixed entry is played as a video when the same id is in videolist; otherwise it is
            // shown as an image resource.
            if (videolist.contains(mixedviewslist.get(currentAudioIndex))) {

                if (videoview != null) {
                    resulted_Image_Screen.setVisibility(View.INVISIBLE);
                    videoview.setVisibility(View.VISIBLE);
                    videoview.setVideoURI(Uri.parse("android.resource://" + mainFragmentManager.getPackageName() + "/" + mixedviewslist.get(currentAudioIndex)));
                    videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            videoview.start();
                            mediaPlayer.setLooping(true);
                        }
                    });

                }
            } else {
                if (videoview != null) {
                    videoview.setVisibility(View.INVISIBLE);
                    resulted_Image_Screen.setVisibility(View.VISIBLE);
                    resulted_Image_Screen.setImageResource(mixedviewslist.get(currentAudioIndex));
                }
            }
        }
    }


    /**
     * Flags and counters go back to their defaults, so the owner must set the mode flags again
     * before reusing this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A sound paused in onPause never completes, so it is released here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        score = 0;
        pointsForWin = 0;
        totalScore = 0;
        gameCount = 0;
        hideimageview = false;
        checklayout = false;
        bothviews = false;
        scoreText.setText(String.valueOf(score));
        totalText.setText(String.valueOf(totalScore));
    }


    /**
     * Pauses both sound and video. A player already released by its completion listener throws
     * IllegalStateException from isPlaying, and the reference is then dropped so later calls skip
     * it.
     */
    @Override
    public void onPause() {
        try {

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }


        } catch (IllegalStateException e) {
            mediaPlayer = null;
        }

        try {
            if (videoview != null) {
                if (videoview.isPlaying())
                    videoview.pause();
            }
        } catch (IllegalStateException e) {
            mediaPlayer = null;
        }
        super.onPause();
    }

    /**
     * Resuming plays a paused player on from where it was, so its completion still moves the game
     * on; a released player throws IllegalStateException, which is caught below and the reference
     * dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying())
                    mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            mediaPlayer = null;
        }

        try {

            if (videoview != null) {
                if (!videoview.isPlaying()) {
                    videoview.start();
                }

            }

        } catch (IllegalStateException e) {
            videoview = null;
        }

    }


    /**
     * Drops all lists so the instance can be filled with another set; the setters must run again
     * before onCreateView, because initializeGame reads lettersList.
     */
    public void reset() {
        lettersList = null;
        randomizedLetters = null;
        imageslist = null;
        videolist = null;
        audioList = null;
        mixedviewslist = null;
    }


    private void updateContentDescriptionForImages(ArrayList<Integer> list) {
        first_Image.setContentDescription(list.get(0) + "");
        second_Image.setContentDescription(list.get(1) + "");
        third_Image.setContentDescription(list.get(2) + "");
        fourth_Image.setContentDescription(list.get(3) + "");
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }


    public void setVideolist(ArrayList<Integer> videolist) {
        this.videolist = videolist;
    }

    public void setLettersList(ArrayList<Integer> lettersList) {
        this.lettersList = lettersList;

    }




    public void setAudioList(ArrayList<Integer> audioList) {
        this.audioList = audioList;
    }

    public void setInstructionDialogText(String instructionDialogText) {
        this.instructionDialogText = instructionDialogText;
    }


    public void setImageslist(ArrayList<Integer> imageslist) {
        this.imageslist = imageslist;
    }


    /**
     * A list set here is replaced by a new empty list in onCreateView.
     */
    public void setMixedviewslist(ArrayList<Integer> mixedviewslist) {
        this.mixedviewslist = mixedviewslist;
    }

    /**
     * Fills randomizedLetters with four distinct positions in lettersList, reusing the same list
     * object. Returns false when all four were already asked, so the caller draws again.
     * lettersList must hold at least four entries, or the loop below never reaches four.
     */
    public boolean getFourLetters(ArrayList<Integer> lettersList) {

        if (randomizedLetters != null) {
            randomizedLetters.clear();
        } else {
            randomizedLetters = new ArrayList<>();
        }
        int currentRandom = 0;
        int lettersListSize = lettersList.size();
        Random r = new Random();
        do {

            //get a random number between 0 and the size of lettersList
            currentRandom = r.nextInt(lettersListSize);
            // check this random number of already contains in randomized letters
            if (!randomizedLetters.contains(currentRandom)) {
                randomizedLetters.add(currentRandom);
                Log.d(TAG, "random Number " + currentRandom);
            }

        } while (randomizedLetters.size() != 4);


        int letterUsedCount = 0;
        i = 0;
        // check for the all the letters that are stored in randomizedLetters
        // are already used present in the usedLettersList so for these usedCount get incremented
        // because here all possible Letters will be used and there has to be a variation.
        while (i < randomizedLetters.size()) {

            Log.d(TAG, usedLettersList + "");

            if (usedLettersList.contains(randomizedLetters.get(i))) {
                letterUsedCount++;
            }

            i++;
        }

        return letterUsedCount != 4; // this value will be true only if letterUsedcount is less than numbers of randomized letters
    }

    /**
     * Picks one of the four positions at random and stores it in currentAudioIndex even when it is
     * rejected; returns true only if that letter was not asked before. Example: randomizedLetters
     * [3, 9, 14, 1] and a draw of 2 set currentAudioIndex to 14.
     */
    public boolean getCurrentLetter(ArrayList<Integer> randomizedLetters) {

        currentAudioIndex = new Random().nextInt(randomizedLetters.size());
        currentAudioIndex = randomizedLetters.get(currentAudioIndex);
        if (!usedLettersList.contains(currentAudioIndex)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Plays the raw resource resid, or uri when it is non-null, on a new MediaPlayer that replaces
     * the field; each player releases itself on completion. Only gameWon passes isFinal as true,
     * so only the right-answer sound moves the game on.
     */
    public void playSound(int resid, String uri, final boolean isFinal) {

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            if (uri != null) {
                mediaPlayer.setDataSource(getActivity(), Uri.parse(uri));
            } else {
                mediaPlayer.setDataSource(getActivity(), Uri.parse("android.resource://" + mainFragmentManager.getPackageName() + "/" + resid));
            }
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The player is released first in every case, which is why onPause and onResume
                // must cope with a released player left in the field.
                mediaPlayer.release();
                if (isFinal) {
                    // The game ends when the rounds played reach the list size for the 25, 10 or
                    // 20-letter sets; with 10 letters, the tenth win ends it. An earlier round, or
                    // any other list size, starts the next round at once.
                    if (gameCount >= 25 && lettersList.size() == 25) {
                        // Header and footer clicks stay off during the 2-second delay. The timer
                        // task runs on its own thread, and message 0 to handler re-enables the
                        // clicks on the thread that created handler.
                        footer.disableClickForButtons(true);
                        header.disableClickForButtons(true);
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mainFragmentManager.setScore(totalScore);
                                mainFragmentManager.removeListenAndTap();
                                mainFragmentManager.addScoreDisplay();
                                handler.sendEmptyMessage(0);
                            }
                        }, 2000);

                        Log.d(TAG, "" + totalScore);

                    } else if (gameCount >= 10 && lettersList.size() == 10) {
                        footer.disableClickForButtons(true);
                        header.disableClickForButtons(true);
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mainFragmentManager.setScore(totalScore);
                                mainFragmentManager.removeListenAndTap();
                                mainFragmentManager.addScoreDisplay();
                                handler.sendEmptyMessage(0);
                            }
                        }, 2000);

                    } else if (gameCount >= 20 && lettersList.size() == 20) {
                        footer.disableClickForButtons(true);
                        header.disableClickForButtons(true);
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mainFragmentManager.setScore(totalScore);
                                mainFragmentManager.removeListenAndTap();
                                mainFragmentManager.addScoreDisplay();
                                handler.sendEmptyMessage(0);
                            }
                        }, 2000);

                    } else {
                        initializeGame();
                    }
                }

            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }
        });


    }

    /**
     * Image taps compare the tapped image's stored position with currentAudioIndex; a wrong tap
     * leaves game_On true, so the player can try again in the same round.
     */
    @Override
    public void onClick(View v) {
        if (game_On) {
            switch (v.getId()) {
                case R.id.img1:
                    if (Integer.parseInt(first_Image.getContentDescription() + "") == currentAudioIndex) {
                        gameWon();
                    } else {
                        gameLost();
                    }
                    break;

                case R.id.img2:

                    if (Integer.parseInt(second_Image.getContentDescription() + "") == currentAudioIndex) {
                        gameWon();
                    } else {
                        gameLost();
                    }
                    break;

                case R.id.img3:
                    if (Integer.parseInt(third_Image.getContentDescription() + "") == currentAudioIndex) {
                        gameWon();
                    } else {
                        gameLost();
                    }
                    break;

                case R.id.img4:

                    if (Integer.parseInt(fourth_Image.getContentDescription() + "") == currentAudioIndex) {
                        gameWon();
                    } else {
                        gameLost();
                    }

                    break;
                case R.id.instruct:
                    instructionDialog.setCancelable(false);
                    instructionDialog.show();
                    break;

                case R.id.soundbtn:
                    // Repeats the prompt with isFinal false, so it never advances the round.
                    playSound(audioList.get(currentAudioIndex), null, false);
                    break;
            }
        }
    }

    /**
     * Sets game_On false so taps are ignored until the right sound finishes and the next round
     * opens. In audio mode the big image also reveals the answer letter.
     */
    public void gameWon() {
        if (allWins) {
            mainFragmentManager.setAllWins(allWins);
        }
        game_On = false;
        if (!checklayout) {
            repeat_Sound.setEnabled(false);
        }
        playSound(R.raw.right, null, true);//true for final audio
        if (audioList != null) {

            resulted_Image_Screen.setImageResource(lettersList.get(currentAudioIndex));
        }
        animatedImageForResult.setBackgroundResource(R.drawable.correct);
        // A win shows and adds pointsForWin, not score. In the 20-letter mode it starts at 5 per
        // round and each wrong tap lowers it, so two misses give 5 - 2 = 3 points.
        scoreText.setText(pointsForWin + "");
        Log.d("score", score + "");
        totalScore = totalScore + pointsForWin;
        totalText.setText(totalScore + "");


    }


    /**
     * Clears allWins for the rest of this fragment's life and reports it; the wrong sound is not
     * final, so the round stays open.
     */
    public void gameLost() {
        allWins = false;
        mainFragmentManager.setAllWins(allWins);
        playSound(R.raw.wrong, null, false); // false for not final audio
        animatedImageForResult.setBackgroundResource(R.drawable.wrong);
        // pointsForWin is set again at the start of each round, and each miss lowers it down to 0
        // at most.
        if (pointsForWin > 0) {
            pointsForWin--;
        }
        // Shows score, which keeps its round-start value, not the lowered pointsForWin.
        scoreText.setText(score + "");

    }


    private void registerListenersForLetters() {
        first_Image.setOnClickListener(this);
        second_Image.setOnClickListener(this);
        third_Image.setOnClickListener(this);
        fourth_Image.setOnClickListener(this);
    }

    /**
     * Hands each view to CommonFunctionality for releasing and drops the two score text views.
     */
    public void releaseAllResources() {
        if (commonFunctionality != null) {
            commonFunctionality.releaseResource(first_Image);
            commonFunctionality.releaseResource(second_Image);
            commonFunctionality.releaseResource(third_Image);
            commonFunctionality.releaseResource(fourth_Image);
            commonFunctionality.releaseResource(animatedImageForResult);
            commonFunctionality.releaseResource(resulted_Image_Screen);
            commonFunctionality.releaseResource(instruction);
            commonFunctionality.releaseResource(repeat_Sound);
        }

        scoreText = null;
        totalText = null;
    }

    /**
     * Built when the fragment is constructed, so messages run on that thread's looper; message 0
     * re-enables header and footer clicks after the end-of-game swap. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 0) {
                footer.disableClickForButtons(false);
                header.disableClickForButtons(false);
            }
            return false;
        }
    });

}
