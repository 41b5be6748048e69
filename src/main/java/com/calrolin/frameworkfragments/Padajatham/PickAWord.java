/*
 * Builds a word-picking round: a grid mixes the current word's letters into a pool of letter
 * images, and each tapped tile is appended as a small image to a row of picked letters.
 * initializegame picks an unused word, builds the pool and binds it to the grid through
 * GridViewAdapter. gameWon adds the round score to the total, and gameLost lowers the round score
 * and hides the check view a few seconds later. The round score starts at 4 for each word.
 */
package com.calrolin.frameworkfragments.Padajatham;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.GridViewAdapter;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class PickAWord extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView checkView;
    private Button instruction;
    private Button repeatSound;
    private TextView scoreDisplay;
    private TextView totalScoreDisplay;
    private LinearLayout pickedLettersLayout;
    private ImageView letterImage;
    private GridView gridView;
    private int score;
    private int totalScore;
    private int wordIndex;
    private int i = 0;

    private ArrayList<Integer> letterslist;
    private ArrayList<Integer> mixedWordsAndLetters;
    private ArrayList<ArrayList<Integer>> wordslist;
    private ArrayList<Integer> usedwordslist;
    private ArrayList<Integer> currentword;
    private ArrayList<Integer> pickedletterslist;

    private MainFragmentManager mainFragmentManager;

    private CommonFunctionality commonFunctionality;

    public void setLetterslist(ArrayList<Integer> letterslist) {
        this.letterslist = letterslist;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.pickaword, container, false);

        return v;
    }


    /**
     * letterslist must hold at least 40 entries, and checkView, gridView and the word lists must
     * be in place before this runs.
     */
    public void initializegame() {
        checkView.setVisibility(View.VISIBLE);
        score = 4;
        mixedWordsAndLetters.clear();

        while (!getCurrentWord(wordslist)) ;

        currentword = wordslist.get(wordIndex);
        usedwordslist.add(wordIndex);
        Log.i("currentword", currentword.size() + "");
        i = 0;
        while (i < 40) {
            mixedWordsAndLetters.add(letterslist.get(i));
            i++;
        }


        Log.i("currentword", currentword.size() + "");


        i = 0;
        // take the current word's letters out of the pool before adding the word itself
        while (i < currentword.size()) {

            // remove takes an Integer here, so it removes the first equal resource id, not an
            // index; a word letter missing from the pool removes nothing. Example: a 3-letter word
            // whose letters are all in the pool gives 37 plus 3, 40 tiles, with the word's letters
            // last.
            mixedWordsAndLetters.remove(currentword.get(i));
            i++;
        }

        mixedWordsAndLetters.addAll(currentword);

        GridViewAdapter adapter = new GridViewAdapter(mainFragmentManager, mixedWordsAndLetters, R.layout.griditem);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this);


    }


    /**
     * Picks a random word index into wordIndex; returns true only if that word has not been used
     * yet.
     */
    public boolean getCurrentWord(ArrayList<ArrayList<Integer>> wordslist) {

        wordIndex = new Random().nextInt(wordslist.size());
        Log.i("wordslist", "" + wordslist.size());
        // currentword is set even when the draw is rejected; initializegame reads it again from
        // wordIndex.
        currentword = wordslist.get(wordIndex);
        if (!usedwordslist.contains(wordIndex)) {
            return true;
        }
        return false;

    }

    /**
     * Only the last ImageView built by the loop is kept. Each tap records the tile's resource id
     * in pickedletterslist and adds a 40 by 40 pixel image of it to the picked-letters row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (i = 0; i < letterslist.size(); i++) {
            letterImage = new ImageView(mainFragmentManager);
            letterImage.setImageResource(mixedWordsAndLetters.get(position));

        }
        pickedletterslist.add(mixedWordsAndLetters.get(position));
        pickedLettersLayout.addView(letterImage, new LinearLayout.LayoutParams(40, 40));


    }


    @Override
    public void onClick(View v) {


    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen zeroes both scores, so the total starts over after a pause.
        score = 0;
        totalScore = 0;
    }


    public void playSound(int resid) {

        //initialize the mediaPlayer

        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mp.setDataSource(getActivity(), Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + resid));
            mp.prepare();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            // A player that could not be prepared is released instead of started.
            e.printStackTrace();
            mp.release();
            return;
        }
        mp.start();

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });


    }


    public void gameWon() {
        playSound(R.raw.right);
        // Adds what remains of the round score, so a word solved after two misses adds 4 - 2 = 2.
        totalScore = totalScore + score;
        scoreDisplay.setText(score + "");
        totalScoreDisplay.setText(totalScore + "");


    }


    public void gameLost() {
        playSound(R.raw.wrong);
        // score has no lower bound here: five misses from 4 give -1. checkView is hidden 5 seconds
        // later, and initializegame shows it again.
        score--;
        scoreDisplay.setText(score + "");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                checkView.setVisibility(View.INVISIBLE);
            }
        }, 5000);


    }

    /**
     * Hands the check view and both buttons to CommonFunctionality for releasing.
     */
    public void releaseAllResources() {

        if (commonFunctionality != null) {
            commonFunctionality.releaseResource(checkView);
            commonFunctionality.releaseResource(instruction);
            commonFunctionality.releaseResource(repeatSound);
        }
    }


}
