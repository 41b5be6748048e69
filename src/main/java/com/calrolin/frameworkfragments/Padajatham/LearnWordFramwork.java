/*
 * Shows a word-learning screen as a support Fragment: up to ten thumbnail ImageViews, a word image
 * on the right, a VideoView behind a masking background, an English button, a next/previous set
 * button and an instructions dialog. The owner configures it through the setters (resource lists,
 * hide flags, mixed, factor, vertical, texts) before the view is built, and onCreateView reads
 * those fields to wire the layout and fill the thumbnails. Each thumbnail stores the resource id
 * it should play in its content description. Clicks go from onClick to imageClicked, which either
 * plays a video through playVideo and the handler or plays audio and shows the matching image.
 * currentVideoIndex remembers the last tapped thumbnail so the English button can find its
 * translation.
 */
package com.calrolin.frameworkfragments.Padajatham;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrolin.baalaamodinipremium.Padajatham.InstructionsDialog;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;
import com.calrolin.utils.padajatham.ImageUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LearnWordFramwork extends Fragment implements View.OnClickListener {
    /**
     * Resource id of the current audio, kept as a decimal string; it is taken from
     * audioResources.get(0) or from a thumbnail's content description.
     */
    private String audioResourceId;
    /**
     * Thumbnails in the order of the id array in onCreateView, so index 0 is img1 and index 9 is
     * img10; onClick relies on this mapping.
     */
    private ArrayList<ImageView> imageViews;
    private String TAG = "LearnWordFramework";
    private View view;
    private ImageView imageOnRight;
    private LinearLayout columnTwoLayout;
    private VideoView wordVideoView;
    private Button instruction;
    private Uri video_URI;
    private Button translateInEnglish;
    private Button nextSet;
    /**
     * Copy of the last mute argument to playVideo, read later by the prepared listener that the
     * handler installs.
     */
    private boolean mute;
    private boolean looping;
    /**
     * Index into imageViews of the last tapped thumbnail; it starts at 0, so pressing English
     * before any tap uses the first thumbnail.
     */
    private int currentVideoIndex;
    /**
     * In mixed mode a thumbnail whose index is a multiple of factor is a video word and the rest
     * are image-and-audio words; it is used as a modulo divisor, so it must be nonzero when mixed
     * is set. The value 5 also changes how the English button and the video words behave.
     */
    private int factor;
    private MainFragmentManager mainFragmentManager;
    private FrameLayout maskedBackground;
    private MediaPlayer currentVideoMediaPlayer;
    /**
     * The hide flags are read only in onCreateView; hideImageOnRight without mixed also selects
     * video mode in the click handlers.
     */
    private boolean hideImageOnRight;
    private boolean hideShowVideoView;
    private boolean hideTranslateInEnglish;
    private boolean hideNextSet;
    private boolean hideColumnTwoLayout;
    private boolean hideInstrunctionButton;
    private boolean mixed;
    private String instructionTextString;
    private InstructionsDialog instructionDialog;
    private String instructionDialogText;
    private TextView instructionText;
    private boolean vertical;
    /**
     * Passed unchanged to playScreen when the view is created.
     */
    private int changableImage;
    /**
     * wordResources holds the thumbnail images of the first set, and wordVideoResources holds the
     * ids to play for them; the English lists are looked up at the same positions.
     */
    private ArrayList<Integer> wordResources;
    private ArrayList<Integer> wordVideoResources;
    /**
     * Second set, shown after the next-set button is pressed; the englishAudioNextButton and
     * englishStringNextButton lists run parallel to nextButtonVideoResources.
     */
    private ArrayList<Integer> nextButtonResources;
    private ArrayList<Integer> nextButtonVideoResources;
    private ArrayList<Integer> audioResources;
    private ArrayList<Integer> imageResources;
    private ArrayList<Integer> englishAudioResources;
    private ArrayList<Integer> englishAudioNextButtonResourcesUrls;
    private ArrayList<Integer> englishStringResources;
    private ArrayList<Integer> englishStringNextButton;

    public void setChangableImage(int changableImage) {
        this.changableImage = changableImage;
    }

    /**
     * Drops the resource lists and the view references and makes the thumbnails unclickable; the
     * English string lists are kept. The setters must be called again before the view is rebuilt,
     * because onCreateView reads these lists.
     */
    public void refresh(){
        wordResources = null;
        wordVideoResources = null;
        nextButtonResources = null;
        nextButtonVideoResources = null;
        audioResources = null;
        imageResources = null;
        englishAudioResources = null;
        englishAudioNextButtonResourcesUrls = null;
        if(imageViews != null) {
            for (ImageView imageView : imageViews) {
                imageView.setBackgroundResource(0);
                imageView.setClickable(false);
            }
        }
        wordVideoView = null;
        view = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is always inflated, but widgets are bound and listeners attached only when
        // savedInstanceState is null, so a restored fragment returns a bare layout.
        view = inflater.inflate(R.layout.learnword,container,false);
        Log.i("fromonCreate","-------fromonCreate");
        if (savedInstanceState == null){
            // The hosting activity must be a MainFragmentManager, or this cast throws
            // ClassCastException.
            mainFragmentManager = (MainFragmentManager) getActivity();
            this.imageViews = new ArrayList<ImageView>();
            maskedBackground = (FrameLayout)view.findViewById(R.id.maskedbackground);

            // The returned list replaces the empty one created above; the order of the ids fixes
            // the index that onClick passes to imageClicked.
            imageViews = mainFragmentManager.getUtil().initializeImageViews(view,
                    new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6,
                            R.id.img7, R.id.img8, R.id.img9,
                            R.id.img10});
            instructionText = (TextView)view.findViewById(R.id.description);
            instructionText.setText(instructionTextString);
            imageOnRight = (ImageView) view.findViewById(R.id.wordImage);
            if(hideImageOnRight){
                imageOnRight.setVisibility(View.GONE);
            } else{
                // imageResources must hold at least one entry when the right image is shown.
                imageOnRight.setImageResource(this.imageResources.get(0));
            }
            wordVideoView = (VideoView) view.findViewById(R.id.wordview);
            if(hideShowVideoView){
                maskedBackground.setVisibility(View.INVISIBLE);
                wordVideoView.setVisibility(View.GONE);
            } else{
                // Registers the VideoView with the activity; setZOrderOnTop places its surface
                // above the window so the video is drawn over the other views.
                mainFragmentManager.setFragmentVideoView(wordVideoView);
                wordVideoView.setZOrderOnTop(true);
            }
            translateInEnglish = (Button)view.findViewById(R.id.english);
            if (hideTranslateInEnglish){
                translateInEnglish.setVisibility(View.GONE);
            }
            // The listener is attached even when the button is hidden.
            translateInEnglish.setOnClickListener(this);
            nextSet = (Button)view.findViewById(R.id.nextset);
            if (hideNextSet){
                nextSet.setVisibility(View.GONE);
            }else{
                nextSet.setOnClickListener(this);
                // The button text is used as state: an empty string means the first set is showing
                // and a single space means the second set is; onClick toggles between them.
                nextSet.setText("");
            }
            columnTwoLayout = (LinearLayout)view.findViewById(R.id.column2layout);
            if (hideColumnTwoLayout){
                columnTwoLayout.setVisibility(View.GONE);
            }
            instruction = (Button)view.findViewById(R.id.instruction);
            if (hideInstrunctionButton){
                instruction.setVisibility(View.GONE);
            }else{
                instruction.setOnClickListener(this);
                // The dialog exists only when the button is shown, which is the only case in which
                // the instruction click can arrive.
                instructionDialog = new InstructionsDialog(getActivity());
                instructionDialog.setTextViewString(instructionDialogText);
            }

            // There are three modes. In video mode (right image hidden, not mixed) the thumbnails
            // show wordResources tagged with video ids. In mixed mode, which wins even when the
            // right image is hidden, setMixedWords runs. Otherwise the thumbnails show
            // imageResources tagged with audioResources.
            if ((this.hideImageOnRight)&&(!this.mixed)){
                this.setWordsForImages(this.wordResources, this.wordVideoResources);

            }else if(this.mixed){
                this.setMixedWords(this.factor, this.wordResources, this.wordVideoResources, this.audioResources);
                // audioResources must be non-empty in mixed and default modes, since get(0) is
                // read here.
                this.audioResourceId = this.audioResources.get(0).toString();
            } else
            {
                instructionText.setText("");
                this.setWordsForImages(imageResources, audioResources);
                this.audioResourceId = this.audioResources.get(0).toString();
            }

            mainFragmentManager.getUtil().playScreen(mainFragmentManager,view,0,changableImage);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("fromonSaveInstanceState","-------fromonSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("fromonStart","-------fromonStart");
    }

    public void setLoopingToVideo(boolean looping) {
        this.looping = looping;
    }

    public Uri getUri(int resource,MainFragmentManager activity) {
        return Uri.parse("android.resource://" + activity.getPackageName() + "/" + resource);
    }


    /**
     * Loading and starting happen on the handler (message 0), whose prepared listener replaces the
     * one set here when setVideoPath runs. The handler reads the mute argument from the mute
     * field, which is set here.
     */
    public void playVideo(int resource, final boolean mute){
            video_URI = getUri(resource, (MainFragmentManager)this.getActivity());
            this.mute = mute;

                // A playing video is paused before reloading. Both branches post message 0, so
                // loading happens on the handler's thread after this method returns, not inside
                // it.
                if(wordVideoView.isPlaying()){
                wordVideoView.pause();
                handler.sendEmptyMessage(0);
        }else{
                handler.sendEmptyMessage(0);
        }

        wordVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                currentVideoMediaPlayer = mp;
                mainFragmentManager.setFragmentMediaPlayer(currentVideoMediaPlayer);
                if (mute) {
                    mp.setVolume(0.0F, 0.0F);
                    wordVideoView.start();
                } else {
                    wordVideoView.start();
                }
                // When looping, the player is muted, set to loop and restarted 10 ms in; otherwise
                // reset returns it to the idle state, so it must be prepared again before it can
                // play.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d(TAG, "on Completeee Listener");
                        if (looping) {
                            mp.setVolume(0.0F, 0.0F);
                            mp.setLooping(looping);
                            mp.seekTo(10);
                            wordVideoView.start();
                        } else {
                            mp.reset();
                        }
                    }
                });
                // After 400 ms the timer thread posts message 1, so the mask is hidden on the
                // handler's thread, because views may only be changed on the thread that owns
                // them.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);

                    }


                }, 400);


            }
        });
    }

    // 0 loads and starts the current video, 1 hides the masking background
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                     // setVideoPath starts an asynchronous prepare. VideoView calls whatever
                     // prepared listener is set when preparation finishes, so the listener set
                     // just below still takes effect.
                     wordVideoView.setVideoPath(video_URI.toString());
                    Log.d(TAG,"inside Handler");
                    wordVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(final MediaPlayer mp) {
                            wordVideoView.setVisibility(View.VISIBLE);
                            Log.d(TAG,"onPrepared()");
                            currentVideoMediaPlayer = mp;
                            mainFragmentManager.setFragmentMediaPlayer(currentVideoMediaPlayer);

                            // Muted playback resumes from the current position with the volume at
                            // zero; unmuted playback first seeks to 100 ms and then starts.
                            if(mute){
                                mp.setVolume(0.0F, 0.0F);
                                wordVideoView.start();
                            } else{
                                wordVideoView.seekTo(100);
                                wordVideoView.start();
                                wordVideoView.setVisibility(View.VISIBLE);
                                Log.d(TAG,"Video Started");
                            }
                            // Same completion handling as in playVideo: loop muted from 10 ms, or
                            // reset the player.
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    Log.d(TAG, "on Completeee Listener");
                                    if(looping) {
                                        mp.setVolume(0.0F, 0.0F);
                                        mp.setLooping(looping);
                                        mp.seekTo(10);
                                        wordVideoView.start();
                                    } else {
                                        mp.reset();
                                    }
                                }
                            });
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(1);
                                    // Cancelling after the single task ends the timer's background
                                    // thread.
                                    timer.cancel();
                                }
                            },400);


                        }
                    });


                    break;
                case 1:
                     // Message 1 removes the mask entirely with GONE, while imageClicked uses
                     // INVISIBLE or VISIBLE for it.
                     maskedBackground.setVisibility(View.GONE);
                    break;
            }



            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for this anonymous callback handler.
            return false;
        }
    });



    @Override
    public void onResume() {
        super.onResume();
        Log.i("fromonResume","-------fromonResume");
    }

    /**
     * Plays the audio through the util helper and then shows the image. setImageURI receives the
     * bare id string, but the setImageResource call that follows decides what is displayed, so
     * imageResourceId must be a decimal integer string or valueOf throws NumberFormatException.
     */
    private void showImageAndPlayAudio(String audioResourceId, String imageResourceId) {
        this.mainFragmentManager.getUtil().playAudio(this.mainFragmentManager, audioResourceId);
        this.imageOnRight.setBackgroundResource(0);
        this.imageOnRight.setImageURI(Uri.parse(imageResourceId));
        this.imageOnRight.setImageResource(Integer.valueOf(imageResourceId));
    }

    /**
     * In horizontal layout thumbnail i gets imageList[i] and audioList[i], so imageList may hold
     * at most ten entries and audioList must be at least as long.
     */
    private void setWordsForImages(ArrayList<Integer> imageList, ArrayList<Integer> audioList) {
        this.resetAllImageViews();
        if(!this.vertical){
            for (int index = 0; index < imageList.size(); index++) {
                this.linkImageViewAndResources(imageList, audioList, imageViews.get(index), index, index);
            }
        }else {
            this.setWordsVertically(imageList, audioList);
        }
    }

    /**
     * Only even-index thumbnails receive words: view 0 gets item 0, view 2 gets item 1, up to view
     * 8 with item 4, and the odd views stay cleared. Both lists therefore need at least five
     * entries.
     */
    private void setWordsVertically(ArrayList<Integer> imageList, ArrayList<Integer> audioList) {
        this.resetAllImageViews();
        int j = 0;
        for(int i = 0; i < this.imageViews.size();i++){
            if(i%2 ==0){
                // Java evaluates arguments left to right, so j and j++ both pass the same value,
                // and j is incremented only afterwards.
                this.linkImageViewAndResources(imageList, audioList, imageViews.get(i), j, j++);
            }
        }
    }

    /**
     * The image always comes from imageList[index], but the id stored depends on the position.
     * With count 5 and ten images, views 0 and 5 store imageListForAudio[0] and [1], and views 1–4
     * and 6–9 store audioList[0] through audioList[7].
     */
    private void setMixedWords(int count, ArrayList<Integer> imageList, ArrayList<Integer> imageListForAudio, ArrayList<Integer> audioList) {
        this.resetAllImageViews();
        int audioIndex = 0;
        int imageListIndex = 0;
        for (int index = 0; index < imageList.size(); index++) {
            if (index % count == 0) {
                this.linkImageViewAndResources(imageList, imageListForAudio, imageViews.get(index), index, imageListIndex);
                imageListIndex++;
            } else {
                this.linkImageViewAndResources(imageList, audioList, imageViews.get(index), index, audioIndex);
                audioIndex++;
            }
        }
    }

    /**
     * The id to play is stored as the content description string, and the click handlers parse it
     * back with Integer.parseInt or Integer.valueOf. The image is decoded through ImageUtils with
     * 100, 100 as the requested size.
     */
    private void linkImageViewAndResources(ArrayList<Integer> imageList, ArrayList<Integer> audioList, ImageView imageView, int imageIndex, int audioIndex) {
        Log.d(TAG, "linked Resources" + String.valueOf(audioList.get(audioIndex)));
        imageView.setContentDescription(audioList.get(audioIndex).toString());
        Log.d(TAG,"content Desc" + imageView.getContentDescription().toString());
        imageView.setImageBitmap(
                ImageUtils.decodeSampledBitmapFromResource(this.getResources(), imageList.get(imageIndex), 100, 100)
        );
        imageView.setClickable(true);
        imageView.setOnClickListener(this);
    }

    /**
     * Clears the background and image of each thumbnail and makes it unclickable, so thumbnails
     * left unused by a smaller set do not respond to taps.
     */
    private void resetAllImageViews() {
        for (ImageView imageView : imageViews) {
            imageView.setBackgroundResource(0);
            imageView.setImageDrawable(null);
            imageView.setClickable(false);
        }

    }

    /**
     * The hide setters take effect only on the next onCreateView, because the flags are read
     * nowhere else for visibility.
     */
    public void setHideImageOnRight(boolean hideImageOnRight) {
        this.hideImageOnRight = hideImageOnRight;
    }

    public void setHideShowVideoView(boolean hideShowVideoView) {
        this.hideShowVideoView = hideShowVideoView;
    }

    public void setHideTranslateInEnglish(boolean hideTranslateInEnglish) {
        this.hideTranslateInEnglish = hideTranslateInEnglish;
    }

    public void setHideNextSet(boolean hideNextSet) {
        this.hideNextSet = hideNextSet;
    }

    public void setHideColumnTwoLayout(boolean hideColumnTwoLayout) {
        this.hideColumnTwoLayout = hideColumnTwoLayout;
    }

    public void setHideInstrunctionButton(boolean hideInstrunctionButton) {
        this.hideInstrunctionButton = hideInstrunctionButton;
    }

    public void setMixed(boolean mixed) {
        this.mixed = mixed;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public ArrayList<Integer> getWordResources() {
        return wordResources;
    }

    public void setWordResources(ArrayList<Integer> wordResources) {
        this.wordResources = wordResources;
    }

    public ArrayList<Integer> getWordVideoResources() {
        return wordVideoResources;
    }

    public void setWordVideoResources(ArrayList<Integer> wordVideoResources) {
        this.wordVideoResources = wordVideoResources;
    }

    public ArrayList<Integer> getNextButtonResources() {
        return nextButtonResources;
    }

    public void setNextButtonResources(ArrayList<Integer> nextButtonResources) {
        this.nextButtonResources = nextButtonResources;
    }

    public ArrayList<Integer> getNextButtonVideoResourcesUrls() {
        return nextButtonVideoResources;
    }

    public void setNextButtonVideoResources(ArrayList<Integer> nextButtonVideoResources) {
        this.nextButtonVideoResources = nextButtonVideoResources;
    }

    public ArrayList<Integer> getAudioResources() {
        return audioResources;
    }

    public void setAudioResources(ArrayList<Integer> audioResources) {
        this.audioResources = audioResources;
    }

    public ArrayList<Integer> getImageResources() {
        return imageResources;
    }

    public void setImageResources(ArrayList<Integer> imageResources) {
        this.imageResources = imageResources;
    }

    public ArrayList<Integer> getEnglishAudioResources() {
        return englishAudioResources;
    }

    public void setEnglishAudioResources(ArrayList<Integer> englishAudioResources) {
        this.englishAudioResources = englishAudioResources;
    }

    public ArrayList<Integer> getEnglishAudioNextButtonResourcesUrls() {
        return englishAudioNextButtonResourcesUrls;
    }

    public void setEnglishAudioNextButton(ArrayList<Integer> englishAudioNextButtonResourcesUrls) {
        this.englishAudioNextButtonResourcesUrls = englishAudioNextButtonResourcesUrls;
    }

    public void setEnglishStringResources(ArrayList<Integer> englishStringResources) {
        this.englishStringResources = englishStringResources;
    }

    public ArrayList<Integer> getEnglishStringNextButton() {
        return englishStringNextButton;
    }

    public void setEnglishStringNextButton(ArrayList<Integer> englishStringNextButton) {
        this.englishStringNextButton = englishStringNextButton;
    }

    public void setInstructionText(String instructionTextString) {
        this.instructionTextString = instructionTextString;
    }
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setInstructionDialogText(String instructionDialogText) {
        this.instructionDialogText = instructionDialogText;
    }

    /**
     * Dispatches on the view id. The thumbnail cases convert img1 to img10 into indexes 0 to 9 for
     * imageClicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.instruction: //displays instructions for the Word Screen
                instructionDialog.setCancelable(false);
                instructionDialog.show();
                break;
            case R.id.img1: //image1
                imageClicked(0);
                break;
            case R.id.img2: //image2
                imageClicked(1);
                break;
            case R.id.img3: //image3
                imageClicked(2);
                break;
            case R.id.img4: //image4
                imageClicked(3);
                break;
            case R.id.img5: //image5
                imageClicked(4);
                break;
            case R.id.img6: //image6
                imageClicked(5);
                break;
            case R.id.img7: //image7
                imageClicked(6);
                break;
            case R.id.img8: //image8
                imageClicked(7);
                break;
            case R.id.img9: //image9
                imageClicked(8);
                break;
            case R.id.img10: //image10
                imageClicked(9);
                break;
            case R.id.nextset: // Next Set of Words
                // A single-space text means the second set is showing, so this branch restores the
                // first set and the next icon; the other branch shows the second set and the
                // previous icon.
                if (nextSet.getText().equals(" ")){
                    this.resetAllImageViews();
                    setWordsForImages(this.wordResources,this.wordVideoResources);
                    nextSet.setBackgroundResource(R.drawable.fnext);
                    nextSet.setText("");
                } else {
                    this.resetAllImageViews();
                    setWordsForImages(this.nextButtonResources,this.nextButtonVideoResources);
                    nextSet.setBackgroundResource(R.drawable.fprevious);
                    nextSet.setText(" ");

                }
                // replaces nextSet icon with next and invert vise versa
                break;
            case R.id.english: //translates the word into english
                // In video mode the current thumbnail's video is replayed muted, but in looping
                // mode only if nothing is playing. The English audio and text are then taken at
                // the position of that video id in the list of the set that is showing, so the id
                // must be present there or indexOf returns -1 and get throws.
                if (this.hideImageOnRight && (!this.mixed)) {
                    Log.d(TAG,"Content" + imageViews.get(currentVideoIndex).getContentDescription().toString());
                    if (!looping){
                        playVideo(Integer.parseInt(imageViews.get(currentVideoIndex).getContentDescription().toString()),true);
                    }else if (looping && !wordVideoView.isPlaying()) {
                        playVideo(Integer.parseInt(imageViews.get(currentVideoIndex).getContentDescription().toString()),true);
                    }

                    if(!this.hideNextSet){
                        if (nextSet.getText().equals("")){
                            int index = this.wordVideoResources.indexOf(Integer.valueOf(imageViews.get(currentVideoIndex).getContentDescription().toString()));
                            this.mainFragmentManager.getUtil().playAudio(mainFragmentManager, this.englishAudioResources.get(index).toString());
                            // The list holds Integer values, so this call unboxes to setText(int)
                            // and the value is treated as a string resource id.
                            instructionText.setText(this.englishStringResources.get(index));
                        }else{
                            int index = this.nextButtonVideoResources.indexOf(Integer.valueOf(imageViews.get(currentVideoIndex).getContentDescription().toString()));
                            this.mainFragmentManager.getUtil().playAudio(mainFragmentManager,this.englishAudioNextButtonResourcesUrls.get(index).toString());
                            instructionText.setText(this.englishStringNextButton.get(index));
                        }
                    }else{
                        int index = this.wordVideoResources.indexOf(Integer.valueOf(imageViews.get(currentVideoIndex).getContentDescription().toString()));
                        this.mainFragmentManager.getUtil().playAudio(mainFragmentManager, this.englishAudioResources.get(index).toString());
                        instructionText.setText(this.englishStringResources.get(index));
                    }
                } else {
                    // With factor 5 the thumbnail's video plays muted and currentVideoIndex is
                    // used directly as the index into the English lists. Any other factor looks up
                    // the tapped id in audioResources; for example, in default mode thumbnail 3
                    // tagged with audioResources[3] yields index 3.
                    if(this.factor == 5) {
                        playVideo(Integer.parseInt(imageViews.get(currentVideoIndex).getContentDescription().toString()), true);
                        this.mainFragmentManager.getUtil().playAudio(mainFragmentManager, this.englishAudioResources.get(currentVideoIndex).toString());
                        instructionText.setText(this.englishStringResources.get(currentVideoIndex));
                    }else { String resourceId = imageViews.get(currentVideoIndex).getContentDescription().toString();
                    int index = this.audioResources.indexOf(Integer.valueOf(resourceId));
                        Log.d("indexval",index + "");

                this.mainFragmentManager.getUtil().playAudio(mainFragmentManager, this.englishAudioResources.get(index).toString());
                        instructionText.setText(this.englishStringResources.get(index));
                }}
                break;
        }
    }

    /**
     * In video mode the tapped id is played with sound. In mixed mode the thumbnail's position
     * decides between video and image. In default mode the matching image is shown and its audio
     * played. Each branch records the tapped index for the English button.
     */
    private void imageClicked(int imageAtIndex) {
        if(hideImageOnRight && (!mixed)){
            // instructionTextString must be non-null here, because equals is called on it.
            if(instructionTextString.equals("")) {
                instructionText.setText("");
            }
            playVideo(Integer.parseInt(imageViews.get(imageAtIndex).getContentDescription().toString()),false);
            currentVideoIndex = imageAtIndex;
        } else if (mixed){
            currentVideoIndex = imageAtIndex;
            // Positions that are not multiples of factor are image words: the video and mask are
            // hidden, and the right image shows wordResources at the same position as the
            // thumbnail, as setMixedWords laid it out.
            if (imageAtIndex % factor != 0){
                instructionText.setText("");
                wordVideoView.setVisibility(View.GONE);
                maskedBackground.setVisibility(View.INVISIBLE);
                imageOnRight.setVisibility(View.VISIBLE);
                translateInEnglish.setVisibility(View.VISIBLE);
                this.audioResourceId = imageViews.get(imageAtIndex).getContentDescription().toString();
                String resourceString = this.wordResources.get(imageAtIndex).toString();
                this.showImageAndPlayAudio(audioResourceId, resourceString);

            } else{
                instructionText.setText("");
                maskedBackground.setVisibility(View.VISIBLE);
                wordVideoView.setVisibility(View.VISIBLE);
                // The English button is hidden for video words unless factor is 5, the only factor
                // for which the English case replays the video.
                if(this.factor != 5)
                translateInEnglish.setVisibility(View.GONE);
                imageOnRight.setVisibility(View.GONE);
                playVideo(Integer.parseInt(imageViews.get(imageAtIndex).getContentDescription().toString()),false);
            }
        } else{
            currentVideoIndex = imageAtIndex;
            instructionText.setText("");
            this.audioResourceId = imageViews.get(imageAtIndex).getContentDescription().toString();
            Log.d("audioresid",this.audioResources.indexOf(Integer.valueOf(this.audioResourceId))+"");
            // Finds the position of the tapped audio id in audioResources and shows imageResources
            // at that position; for example, thumbnail 2 tagged with audioResources[2] shows
            // imageResources[2].
            String resourceString = this.imageResources.get(this.audioResources.indexOf(Integer.valueOf(this.audioResourceId))).toString();
            this.showImageAndPlayAudio(audioResourceId, resourceString);


        }

    }

    public boolean isVertical() {
        return vertical;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("fromonPause","-------fromonPause");
    }

    @Override
    public void onDestroy() {
        // Clears the button backgrounds and listeners, stops playback and releases the VideoView's
        // media resources, then refresh drops the resource lists.
        super.onDestroy();
        Log.i("fromdestroy","-------fromdestroy");
        releaseResource(instruction);
        releaseResource(nextSet);
        releaseResource(translateInEnglish);
        if(imageOnRight != null){
            imageOnRight.setOnTouchListener(null);
            imageOnRight = null;
        }
        columnTwoLayout = null;
        if(wordVideoView != null){
            wordVideoView.stopPlayback();
            wordVideoView.suspend();
        }
        refresh();


    }

    /**
     * Null-safe, because the buttons stay null when the view was restored without binding.
     */
    private void releaseResource(View view) {
        if (view != null){
            view.setBackgroundResource(0);
            view.setOnClickListener(null);
        }
    }


}
