/*
 * Runs a matching game in which each image from the supplied list is shown on a left-side image
 * view, and each right-side drop box is assigned, through a random permutation, the resource id of
 * one image as its content description plus an optional hint. Touching a left image starts a
 * system drag whose clip text is that image's id, and MyDragListener compares that text with the
 * target box's content description on drop. A match hides the dragged view, shows the result image
 * in the box and adds 10 points, and once every image is matched it schedules the switch to the
 * score screen. A mismatch slides the view back and subtracts 2. The setters must run before
 * onCreateView, which reads the layout, the image list and the optional lists.
 */
package com.calrolin.frameworkfragments.Padajatham;

import android.content.ClipData;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.FooterFragment;
import com.calrolin.baalaamodinipremium.Padajatham.HeaderFragment;
import com.calrolin.baalaamodinipremium.Padajatham.InstructionsDialog;
import com.calrolin.baalaamodinipremium.Padajatham.LoadScreen;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the touch listener for every left image and as the click listener for the instruction
 * button and, when audio is given, for each drop box; separate MyDragListener instances handle the
 * boxes and the root layout but share this fragment's drag state.
 */
public class DragandDrop extends Fragment implements View.OnTouchListener,View.OnClickListener {

	private CommonFunctionality commonFunctionality;

	/**
	 * When true, a correctly filled box takes changableBackground as its background.
	 */
	private boolean fillBackground;
	private int changableBackground;

	/**
	 * When true and actualWordsList is set, a filled box's hint view shows the word image at the
	 * matched index.
	 */
	private boolean changeHint;

	private FooterFragment footer;

	private HeaderFragment header;

	private int layoutToInflate;
	private int changableImage;
	/**
	 * Counts correct drops; when it equals imageResources.size() the round ends.
	 */
	private int noOfWins;

	/**
	 * Set true in onCreateView and false on the first wrong drop into a box; at completion only a
	 * true value is passed to the activity, since gameLost already passed false.
	 */
	private boolean allWins;
	/**
	 * Resource ids of the images to match; its size (10, 15 or 25) picks how many slot ids are
	 * bound, and hints, words and audio are looked up by positions in this list.
	 */
	private ArrayList<Integer> imageResources;
	private ArrayList<Integer> hintsList;
	private ArrayList<Integer> actualWordsList;
	/**
	 * When non-null, boxes get the plain box background and a click listener, and hint views are
	 * not bound.
	 */
	private ArrayList<Integer> audioList;
	/**
	 * View ids of the bound left images, in the same order as imageResources, so a touched view's
	 * id maps back to its image position in setContent.
	 */
	private ArrayList<Integer> leftImageIdList;
	private MainFragmentManager mainFragmentManager;
	private List<ImageView> leftImageList,rightImageList,hintImageList;

	private Button instructionButton;
	private String instruction;

	private MediaPlayer mediaPlayer;

	private RelativeLayout rootLayout;
	private ArrayList<RelativeLayout> dragLayouts;

	private TextView scoreTextView;
	private int score;

	/**
	 * Set true on any drop and reset at each touch-down; if it is still false when the drag ends,
	 * the hidden view is shown again.
	 */
	private boolean image_DroppedInside;
	private View activeView;
	/**
	 * Touch position inside the dragged view at ACTION_DOWN, used as the end point when a view
	 * slides back.
	 */
	private float activeView_X,activeView_Y;

	/**
	 * Boxes in the order getRandomLayout picked them; entry k is the box chosen while filling slot
	 * k, which onClick uses to find the audio.
	 */
	private ArrayList<RelativeLayout> addedDragLayouts;

	/**
	 * Kept as a field so onClick can search it for a tapped box's id.
	 */
	private int [] dragLayoutIdsMain;

	private int[] leftImageIdsMain;
	private String TAG="DragandDrop";

/*
 * To reset all resources which are set to this class
 *
 *  */
	public void resetAllLists(){
		// onCreateView reads imageResources.size(), so after this the setters must be called again
		// before the view is created anew.
		imageResources=null;
		hintsList=null;
		actualWordsList=null;
		audioList=null;
		leftImageIdList=null;
	}

	public void setChangableBackground(int changableBackground) {
		this.changableBackground = changableBackground;
	}

	public void setLayoutToInflate(int layoutToInflate) {
		this.layoutToInflate = layoutToInflate;
	}

	public void setChangableImage(int changableImage) {
		this.changableImage = changableImage;
	}

	public void setImageResources(ArrayList<Integer> imageResources) {
		this.imageResources=imageResources;
	}

	public void setActualWordsList(ArrayList<Integer> actualWordsList) {
		this.actualWordsList=actualWordsList;
	}

	public void setHintsList(ArrayList<Integer> hintsList) {
		this.hintsList=hintsList;
	}
	public void setAudioList(ArrayList<Integer> audioList){
		this.audioList=audioList;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}
	public void setChangeHint(boolean changeHint){
		this.changeHint=changeHint;
	}
	public void setFillBackground(boolean fillBackground){
		this.fillBackground=fillBackground;
	}


	//Handler to perform UI tasks after Timer scheduled once.
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Message 0 is sent from the timer thread in gameCompleted; this callback runs on the
			// thread that built the fragment and re-enables the header and footer buttons there.
			if (msg.what == 0) {
				footer.disableClickForButtons(false);
				header.disableClickForButtons(false);
			}
			return false;
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(layoutToInflate, container,false);

		// The hosting activity must be a MainFragmentManager.
		mainFragmentManager=(MainFragmentManager) getActivity();
		commonFunctionality=mainFragmentManager.getUtil();
		allWins=true;

		// Recreated for each view because initializeAllResources appends to it.
		leftImageIdList=new ArrayList<>();

		rootLayout=(RelativeLayout) view.findViewById(R.id.rootLayout);
		// The root layout also listens, so drags that leave or land outside every box are seen; a
		// drop on it counts as a miss without a penalty.
		rootLayout.setOnDragListener(new MyDragListener());

		dragLayouts=new ArrayList<>();
		// Emptied here so the shuffle starts fresh for each view.
		addedDragLayouts=new ArrayList<>();

		instructionButton=	(Button) view.findViewById(R.id.instruct);
		instructionButton.setOnClickListener(this);

		scoreTextView=	(TextView)view.findViewById(R.id.scoretextval);//class variable
		score=0;//class variable

		noOfWins=0;

		scoreTextView.setText(String.valueOf(score));

		// Index k in each of these arrays names the views for slot k.
		leftImageIdsMain=new int[] {R.id.img1,R.id.img2,R.id.img3,R.id.img4,R.id.img5,R.id.img6,R.id.img7,R.id.img8,
				R.id.img9,R.id.img10,R.id.img11,R.id.img12,R.id.img13,R.id.img14,R.id.img15};

		dragLayoutIdsMain=new int[] {R.id.dragLayout1,R.id.dragLayout2,R.id.dragLayout3,R.id.dragLayout4,R.id.dragLayout5,
				R.id.dragLayout6,R.id.dragLayout7,R.id.dragLayout8,R.id.dragLayout9,R.id.dragLayout10,R.id.dragLayout11,
				R.id.dragLayout12,R.id.dragLayout13,R.id.dragLayout14,R.id.dragLayout15};


		int[] rightImageIdsMain=new int[]{R.id.rightimg1,R.id.rightimg2,R.id.rightimg3,R.id.rightimg4,R.id.rightimg5,R.id.rightimg6,R.id.rightimg7,R.id.rightimg8,
				R.id.rightimg9,R.id.rightimg10,R.id.rightimg11,R.id.rightimg12,R.id.rightimg13,R.id.rightimg14,R.id.rightimg15};

		int[] righttextIdsMain=new int[]{R.id.righttext1,R.id.righttext2,R.id.righttext3,R.id.righttext4,R.id.righttext5,R.id.righttext6,
				R.id.righttext7,R.id.righttext8,R.id.righttext9,R.id.righttext10,R.id.righttext11,R.id.righttext12,
				R.id.righttext13,R.id.righttext14, R.id.righttext15};

		// Only sizes 10, 15 and 25 bind views, each taking the first n ids of every array; for 10
		// images, ids img1 to img10 are bound.
		switch (imageResources.size()) {
			case 10:
				initializeAllResources(view, commonFunctionality, getArrayWithSpecifiedLength(leftImageIdsMain,10),
						getArrayWithSpecifiedLength(dragLayoutIdsMain,10),getArrayWithSpecifiedLength(rightImageIdsMain,10),
						getArrayWithSpecifiedLength(righttextIdsMain,10));
				break;

			case 15:
				initializeAllResources(view, commonFunctionality, getArrayWithSpecifiedLength(leftImageIdsMain,15),
						getArrayWithSpecifiedLength(dragLayoutIdsMain,15),getArrayWithSpecifiedLength(rightImageIdsMain,15),
						getArrayWithSpecifiedLength(righttextIdsMain,15));
				break;

			case 25:
				// The full arrays hold 15 ids of each kind, so at size 25 every list is shorter than
				// the image list.
				initializeAllResources(view, commonFunctionality, leftImageIdsMain,dragLayoutIdsMain,rightImageIdsMain,righttextIdsMain);
				break;

			default:
				break;
		}

		// False means fill every slot with a shuffled target; true is reserved for a correct drop,
		// which goes through fillSlot directly.
		setDataToAllResources(false);

		// Header and footer are reset to their defaults; the header shows changableImage as its
		// background.
		header= mainFragmentManager.getHeader();
		header.resetAll();
		header.setBackgroundUri(changableImage);
		footer=mainFragmentManager.getFooter();
		footer.resetAll();

		// Every branch hides the first and last footer buttons and shows the middle three;
		// tell-me-more is enabled only when started from the launcher with a main tag other than 1
		// or 11.
		if(mainFragmentManager.isInitiatedFromLauncher()){
			LoadScreen objLoadScreen=mainFragmentManager.getObjLoadScreen();
			if(objLoadScreen.getMainTag()==1 || objLoadScreen.getMainTag()==11){
				footer.disableTellMeMoreButton(true);
				footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			}else{
				footer.disableTellMeMoreButton(false);
				footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			}

		}else{
			footer.disableTellMeMoreButton(true);
			footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		}
		return view;
	}

	/**
	 *  This method initializes all the apropriate UI components
	 *  Each left side image has touch event listener and each RelativeLayout on right has DragListener and OnClickListener
	 * @param view
	 * @param commonFunctionality
	 * @param leftImageIdsArray
	 * @param dragLayoutIdsArray
	 */
	private void initializeAllResources(View view,CommonFunctionality commonFunctionality,int[] leftImageIdsArray,int [] dragLayoutIdsArray,int[] rightImageIds,int[] righttextIdsMain) {

		//Initialize all the layouts in the left side of the screen and set onTouch listeners for them
		leftImageList=commonFunctionality.initializeImageViews(view, leftImageIdsArray);
		commonFunctionality.setOnTouchListenersForImageViews(leftImageList, this);

		//Initialize all the layouts on right side of screen and set drag listeners and on CLickListsners
		dragLayouts=commonFunctionality.initializeRelativeLayouts(view,dragLayoutIdsArray);
		// All boxes share one listener instance and therefore the same fields of this fragment.
		commonFunctionality.setOnDragListenersForRelativeLayout(dragLayouts, new MyDragListener());
		// With audio, tapping a box plays its clip, and each box takes the plain box background.
		if(audioList!=null) {
			commonFunctionality.setOnClickListenerForRelativeLayout(dragLayouts, this);
			for (RelativeLayout relativeLayout : dragLayouts) {
				relativeLayout.setBackgroundResource(R.drawable.bhavnornalbox);
			}
		}

		rightImageList=commonFunctionality.initializeImageViews(view, rightImageIds);//right images objects initialized


		// Hint views are bound only when there is no audio and a hint list exists; otherwise
		// fillSlot receives no hint view.
		if(audioList==null && hintsList!=null) {
			hintImageList = commonFunctionality.initializeImageViews(view, righttextIdsMain);
			for (ImageView imageView : hintImageList) {
				imageView.setVisibility(View.VISIBLE);
			}
		}

		//Save all the imageview ids for the use in OnDrop event.
		for (int integer : leftImageIdsArray) {
			// Kept in the same order as leftImageList, so position k matches imageResources
			// position k.
			leftImageIdList.add(integer);
		}
	}

	// Copies the first "length" entries of the given array
	private int[] getArrayWithSpecifiedLength(int[] source, int length) {
		// Requires length to be at most source.length; for example, length 10 of the 15 ids keeps
		// entries 0 through 9.
		int[] result = new int[length];
		for (int index = 0; index < length; index++) {
			result[index] = source[index];
		}
		return result;
	}

	private void setDataToAllResources(boolean resultScreen){
		// With false, every image position is filled; indexOf returns the first equal id, so the
		// list is expected to hold distinct ids. With true, nothing happens.
		if(!resultScreen){
			for (Integer integer : imageResources) {
				fillSlot(imageResources.indexOf(integer), resultScreen);
			}
		}
	}


	/**
	 *  Fills the slot at the given index, either with the result image or with the
	 *  image for a random drag layout; without hint views the hint is passed as null.
	 */
	private void fillSlot(int i,boolean result) {

		// Java evaluates arguments left to right, so a missing hint list throws before
		// getRandomLayout runs, and the retry draws the only random index for this slot.
		try{

			if (result) {
				setResultImage(dragLayouts.get(i),rightImageList.get(i),hintImageList.get(i),i);
			} else {
				setResources(dragLayouts.get(i),leftImageList.get(i),hintImageList.get(i),i,getRandomLayout());
			}
		}catch(NullPointerException e){
			if (result) {
				setResultImage(dragLayouts.get(i),rightImageList.get(i),null,i);
			} else {
				setResources(dragLayouts.get(i),leftImageList.get(i),null,i,getRandomLayout());
			}
		}
	}

	private int getRandomLayout() {//picks a random index of dragLayouts not used yet, or 0 once all are used
		// Draws indices until one names a box not yet recorded, then records it; over n calls this
		// gives a permutation, e.g. with 3 boxes the draws 2, 2 (rejected), 0, 1 assign boxes 2, 0
		// and 1 to slots 0, 1 and 2.
		Random random=new Random();
		boolean added=false;
		int imageIndex = 0;
		if(addedDragLayouts.size()!=dragLayouts.size()){
			do {
				imageIndex=random.nextInt(dragLayouts.size());
				if(!addedDragLayouts.contains(dragLayouts.get(imageIndex))){
					addedDragLayouts.add(dragLayouts.get(imageIndex));
					added=true;
				}
			}while(!added);
		}
		Log.d(TAG,"dragLayout"+imageIndex);
		return imageIndex;
	}

	/**
	 * Sets the image at index i to the left image view, the hint at the random index to the hint view,
	 * and stores the image id at the random index as content description of the drag layout.
	 * @param dragLayout
	 * @param originalImageView
	 * @param hintImageView
	 * @param i
	 * @param randomIndex
	 */
	private void setResources(RelativeLayout dragLayout, ImageView originalImageView,ImageView hintImageView, int i,int randomIndex) {
		// The left view at i shows image i, while the box at i expects image randomIndex; with
		// randomIndex 4, box i accepts only a drag of left view 4.
		originalImageView.setImageResource(imageResources.get(i));//set the original image to the left side
		if(hintsList!=null)
			hintImageView.setImageResource(hintsList.get(randomIndex));//set related hint image on the right side
		// The id is stored as decimal text so it can be compared with the clip text on drop.
		dragLayout.setContentDescription((imageResources.get(randomIndex)).toString());//Set Actual random ImageIds as content description for dragLayout.
	}

	private void setResultImage(RelativeLayout dragLayout, ImageView originalImageView,ImageView hintImageView, int i) {
		if(fillBackground) {
			dragLayout.setBackgroundResource(changableBackground);
		}
		// Recovers the expected image by parsing the box's content description back to an id and
		// finding its position; the right view at i then shows that image.
		int index=imageResources.indexOf(Integer.valueOf(dragLayout.getContentDescription().toString()));

		originalImageView.setImageResource(imageResources.get(index));//set the image-R id to Image View
		// When hints are to change, the hint view must exist; it is null if no hint views were
		// bound.
		if (changeHint) {
			if(actualWordsList!=null) {
				hintImageView.setImageResource(actualWordsList.get(index));//set the image-R id to Image View
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				Log.d(TAG, "Action down");
				// These coordinates are relative to the touched view and later serve as the
				// slide-back target.
				activeView_X=event.getX();
				activeView_Y=event.getY();

				image_DroppedInside=false;
				ClipData data = setContent(v);
				View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(v);
				// The view itself is the drag's local state; the shadow is drawn from it, and the
				// real view stays hidden until the drag resolves.
				v.startDrag(data,shadowBuilder,v,0);
				v.setVisibility(View.INVISIBLE);
				activeView=v;
				break;
			case MotionEvent.ACTION_UP:
				Log.d(TAG, "Action up");
				break;
			case MotionEvent.ACTION_MOVE:
				Log.d(TAG, "Action move");
				break;

			case MotionEvent.ACTION_CANCEL:
				Log.d(TAG, "Action cancel");
				break;
		}
		// The drag was already started on ACTION_DOWN, so the later events are only logged.
		return false;
	}
	/**
	 * Translates specified view from startX,startY to endX,endY and makes the view visible when done.
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param view
	 */
	private void translateView(float startX, float startY, float endX, float endY, final View view){
		Animation	animation=setTranslateAnimation(startX, endX, startY, endY);
		view.clearAnimation();
		// Overrides the 500 ms set in setTranslateAnimation with 100 ms.
		animation.setDuration(100);
		view.setAnimation(animation);
		Log.d(TAG, "start_X"+startX+" start_Y "+startY+" end_X"+endX+" end_Y"+endY);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				Log.d(TAG, "animation started");
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Log.d(TAG, "animation end");
				// A view hidden at touch-down reappears at its own place once the slide-back ends.
				view.setVisibility(View.VISIBLE);
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * The parameters are in x-start, x-end, y-start, y-end order, unlike translateView, matching
	 * the TranslateAnimation constructor.
	 */
	private TranslateAnimation setTranslateAnimation(float startX, float endX,float startY, float endY) {
		TranslateAnimation translateAnimation=new TranslateAnimation(startX, endX, startY, endY);
		translateAnimation.setDuration(500);
		return translateAnimation;
	}

	private ClipData setContent(View v) {
		// Maps the view id to its position in leftImageIdList and uses the image id there as both
		// label and text of the clip; touching img3 gives position 2 and the text of
		// imageResources.get(2).
		int imageId=v.getId();
		Log.d(TAG, "View Id"+imageId);
		int index=leftImageIdList.indexOf(imageId);
		String clipString=imageResources.get(index).toString();
		return ClipData.newPlainText(clipString, clipString);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.instruct){
			InstructionsDialog instructionsDialog =  new InstructionsDialog(getActivity());
			instructionsDialog.setTextViewString(instruction);
			instructionsDialog.setCancelable(false);
			instructionsDialog.show();
		}else{
			// Any other click comes from a drop box; the search result picks the box recorded at
			// that step of the shuffle, and that box's position in dragLayouts picks the audio
			// clip.
			int resourceIndex=Arrays.binarySearch(dragLayoutIdsMain, v.getId());
			if(resourceIndex!=-1) {
				if(audioList!=null)
					commonFunctionality.playAudio(mainFragmentManager, audioList.get(dragLayouts.indexOf(addedDragLayouts.get(resourceIndex))).toString());
			}
		}
	}

	class MyDragListener implements View.OnDragListener{
		@Override
		public boolean onDrag(View v, DragEvent event) {
			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					Log.d(TAG, "DragStarted");
					break;
				// Every listener that took the drag gets this event; if no drop happened, the
				// hidden view is shown again.
				case DragEvent.ACTION_DRAG_ENDED:
					if(!image_DroppedInside){
						Log.d(TAG, "drag ended");
						activeView.setVisibility(View.VISIBLE);
					}
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					Log.d(TAG, "drag Exited");
					// After a drop the flag is cleared and the view slides back; without a drop,
					// only leaving the root layout slides it back.
					if(image_DroppedInside) {
						image_DroppedInside = false;
						translateView(event.getX(), event.getY(), activeView_X, activeView_Y, activeView);
					}else if(!dragLayouts.contains(v)) {
						translateView(event.getX(), event.getY(), activeView_X, activeView_Y, activeView);
					}

					break;

				case DragEvent.ACTION_DROP:
					Log.d(TAG, "Dropped");
					image_DroppedInside=true;
					Log.d(TAG, "Action drop");


					// The clip text, the dragged image's id, must equal the box's content
					// description, which is the id of the image that box expects.
					if(event.getClipData().getItemAt(0).getText().equals(v.getContentDescription())) {
						String content=v.getContentDescription().toString();
						Log.d(TAG, "index of selected item"+imageResources.indexOf(content));
						// The matched left view is removed from the layout, and the box at its
						// position shows the result.
						activeView.setVisibility(View.GONE);

						fillSlot(dragLayouts.indexOf(v),true);
						noOfWins++;
						gameWon();
					} else {
						Log.d(TAG, " game lost");
						translateView(event.getX(), event.getY(), activeView_X, activeView_Y, activeView);
						// A drop on the root layout only slides the view back; a wrong box also
						// costs points.
						if(v!=rootLayout) {
							gameLost();
						}
					}
					break;

				default:
					break;
			}
			// Returning true for every event keeps this listener receiving the rest of the drag,
			// including the drop and the end.
			return true;
		}
	}
	//wining methods
	private void gameWon() {
		playSound(R.raw.right);
		// Each match adds 10 points, so 10 images with no misses end at 100.
		score=score+10;
		scoreTextView.setText(String.valueOf(score));
		if(noOfWins==imageResources.size())
		{
			gameCompleted();
		}

	}
	//Lossing methods
	private void gameLost() {
		allWins=false;
		mainFragmentManager.setAllWins(false);
		playSound(R.raw.wrong);
		// Each wrong-box drop subtracts 2, so the score can go below zero.
		score=score-2;
		scoreTextView.setText(String.valueOf(score));
	}

	private void gameCompleted() {
		if(allWins){
			mainFragmentManager.setAllWins(allWins);
		}
		Log.d("footrview", ""+footer.getView());
		// Buttons stay disabled for the 2-second delay; the task runs on the timer's own thread,
		// moves to the score screen, then posts message 0 so the handler re-enables them.
		footer.disableClickForButtons(true);
		header.disableClickForButtons(true);
		final Timer timer=new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mainFragmentManager.setScore(score);
				mainFragmentManager.removeDragAndDrop();
				mainFragmentManager.addScoreDisplay();
				handler.sendEmptyMessage(0);
				// Ends the timer's thread after its single run.
				timer.cancel();
			}
		},2000);
	}

	private void playSound(int soundId){
		// Each call replaces the field with a new player; earlier players are released by their
		// own completion listener.
		mediaPlayer=new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		try{
			// Builds an android.resource URI for the raw sound in this package. If prepare fails,
			// the player is released instead of started.
			mediaPlayer.setDataSource(getActivity(), Uri.parse("android.resource://"+getActivity().getPackageName() + "/" + soundId));
			mediaPlayer.prepare();
		} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
			e.printStackTrace();
			mediaPlayer.release();
			return;
		}

		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				// isPlaying throws IllegalStateException on a player in an invalid state, such as
				// one released after completion; the field is then cleared so onDestroy skips it.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}}
		} catch (IllegalStateException e) {
			mediaPlayer = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A sound stopped in onPause never completes, so it is released here.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		// The score resets and the view shows 0.
		score=0;
		scoreTextView.setText(score+"");
	}

	private void releaseLayoutsWithDragListener(View layout){
		if(layout!=null){
			layout.setOnDragListener(null);
		}
	}

	public void releaseAllResources(){
		// Each list is checked first because it may never have been bound.
		if(leftImageList!=null){
			for (ImageView imageView : leftImageList) {
				commonFunctionality.releaseImageViewsWithOnTouchListener(imageView);
			}
		}

		if(rightImageList!=null){
			for (ImageView imageView : rightImageList) {
				commonFunctionality.releaseImageViewsWithOnTouchListener(imageView);
			}
		}
		if(hintImageList!=null){
			for (ImageView imageView : hintImageList) {
				commonFunctionality.releaseImageViewsWithOnTouchListener(imageView);
			}
		}

		if(dragLayouts!=null){
			for (View dragLayout : dragLayouts) {
				releaseLayoutsWithDragListener(dragLayout);
			}
		}
		// The root layout has a drag listener as well and is detached last.
		releaseLayoutsWithDragListener(rootLayout);
	}
}
