/*
 * Configures the host's lesson and game fragments with resource ids read from typed array
 * resources, through a single shared instance. load(position) picks the heading and four arrays
 * for one of ten lessons (images, Hindi audio, English audio, English strings), copies them into
 * the host's LearnWordFramwork, applies the same feature flags and instruction text to every
 * lesson, and then asks the host to add that fragment. gameOne and gameTwo do the same for a
 * ListenAndTap and the host's DragandDrop. Every path goes through getTypedArray and storeInList:
 * a TypedArray is obtained, its ids are copied into an ArrayList, and the array is recycled.
 */
package com.calrolin.maintopics.Padajatham;

import android.content.res.TypedArray;
import android.util.Log;

import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.frameworkfragments.Padajatham.DragandDrop;
import com.calrolin.frameworkfragments.Padajatham.LearnWordFramwork;
import com.calrolin.frameworkfragments.Padajatham.ListenAndTap;
import com.calrolin.padajatham.R;

import java.util.ArrayList;

public class Padhajathamu {
	/**
	 * Created lazily on the first getInstance call and kept in this static field from then on.
	 */
	private static Padhajathamu padhajathamu;

	/** Singleton Pattern */
	public static Padhajathamu getInstance() {
		if (padhajathamu == null) {
			padhajathamu = new Padhajathamu();
		}
		return padhajathamu;
	}

	/** Setting the resources dynamically */
	public void load(int position, MainFragmentManager mainFragmentManager) {
		// The host's fragments are refreshed before the LearnWordFramwork is fetched, and that
		// fetched instance is the one configured and then added below.
		mainFragmentManager.refreshFragments();

		LearnWordFramwork learnWordFramework = mainFragmentManager
				.getLearnWordFramework();
		// Positions 0 to 9 map to lessons 1 to 10. Example: position 3 uses heading4 and the
		// Lesson4 arrays. Any other position only refreshes the fragments and adds nothing.
		switch (position) {

		case 0:
			learnWordFramework.setChangableImage(R.drawable.heading1);
			// Variables declared in case 0 are in scope for the whole switch body, so later cases
			// assign them again without redeclaring; each case assigns them before use.
			int first = R.array.padajathamLesson1Images;

			int second = R.array.padajathamLesson1HindiAudio;
			int third = R.array.padajathamLesson1EnglishAudio;
			int fourth = R.array.padajathamLesson1EnglishStringResources;
			// A null TypedArray is passed because setResources obtains its own arrays and ignores
			// the argument.
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			boolean hideInstructionbutton = false;
			boolean hideImageOnRight = false;
			boolean notTranslateInEnglish = false;
			boolean vertical = false;
			// These flag values are the same in all ten cases: the next-set control and the video
			// view are hidden, and every other part is shown.
			boolean hideNextSet = true;
			boolean hideShowVideoView = true;
			boolean hideColumntwoLayout = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			// Every lesson uses the same instruction dialog string.
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			// In each case the fragment is added only after its heading, resources, flags and
			// instruction text are set.
			mainFragmentManager.addLearnWordFramework();
			break;
		case 1:
			learnWordFramework.setChangableImage(R.drawable.heading2);
			first = R.array.padajathamLesson2Images;
			second = R.array.padajathamLesson2HindiAudio;
			third = R.array.padajathamLesson2EnglishAudio;
			fourth = R.array.padajathamLesson2EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			// The values from case 0 are assigned again here, because case 0's assignments do not
			// run when the switch jumps to this case.
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 2:
			learnWordFramework.setChangableImage(R.drawable.heading3);
			first = R.array.padajathamLesson3Images;
			second = R.array.padajathamLesson3HindiAudio;
			third = R.array.padajathamLesson3EnglishAudio;
			fourth = R.array.padajathamLesson3EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 3:
			learnWordFramework.setChangableImage(R.drawable.heading4);
			first = R.array.padajathamLesson4Images;
			second = R.array.padajathamLesson4HindiAudio;
			third = R.array.padajathamLesson4EnglishAudio;
			fourth = R.array.padajathamLesson4EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 4:
			learnWordFramework.setChangableImage(R.drawable.heading5);
			first = R.array.padajathamLesson5Images;
			second = R.array.padajathamLesson5HindiAudio;
			third = R.array.padajathamLesson5EnglishAudio;
			fourth = R.array.padajathamLesson5EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 5:
			learnWordFramework.setChangableImage(R.drawable.heading6);
			first = R.array.padajathamLesson6Images;
			second = R.array.padajathamLesson6HindiAudio;
			third = R.array.padajathamLesson6EnglishAudio;
			fourth = R.array.padajathamLesson6EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 6:
			learnWordFramework.setChangableImage(R.drawable.heading7);
			first = R.array.padajathamLesson7Images;
			second = R.array.padajathamLesson7HindiAudio;
			third = R.array.padajathamLesson7EnglishAudio;
			fourth = R.array.padajathamLesson7EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 7:
			learnWordFramework.setChangableImage(R.drawable.heading8);
			first = R.array.padajathamLesson8Images;
			second = R.array.padajathamLesson8HindiAudio;
			third = R.array.padajathamLesson8EnglishAudio;
			fourth = R.array.padajathamLesson8EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 8:
			learnWordFramework.setChangableImage(R.drawable.heading9);
			first = R.array.padajathamLesson9Images;
			second = R.array.padajathamLesson9HindiAudio;
			third = R.array.padajathamLesson9EnglishAudio;
			fourth = R.array.padajathamLesson9EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			break;
		case 9:
			learnWordFramework.setChangableImage(R.drawable.heading10);
			first = R.array.padajathamLesson10Images;
			second = R.array.padajathamLesson10HindiAudio;
			third = R.array.padajathamLesson10EnglishAudio;
			fourth = R.array.padajathamLesson10EnglishStringResources;
			setResources(first, second, third, fourth, learnWordFramework,
					mainFragmentManager, null);
			notTranslateInEnglish = false;
			hideInstructionbutton = false;
			vertical = false;
			hideNextSet = true;
			hideShowVideoView = true;
			hideColumntwoLayout = false;
			hideImageOnRight = false;
			setFeatures(hideInstructionbutton, hideImageOnRight,
					notTranslateInEnglish, vertical, hideNextSet,
					hideShowVideoView, hideColumntwoLayout, learnWordFramework);
			learnWordFramework.setInstructionDialogText(mainFragmentManager
					.getResources().getString(R.string.ekavachanamu));
			mainFragmentManager.addLearnWordFramework();
			// The last lesson; its setup matches the cases above except for the heading and the
			// Lesson10 arrays.
			break;

		}

	}

	public void gameOne(MainFragmentManager mainFragmentManager,
			ListenAndTap listenAndTap, TypedArray typedArray) {
		// The game's previous state is reset before its new lists are set.
		listenAndTap.reset();
		// The host gets the common heading, while the game itself shows heading11.
		mainFragmentManager.setChangableImage(R.drawable.commonheading);
		listenAndTap.setChangableImage(R.drawable.heading11);
		int first = R.array.PadajathamGame1letterresources;
		// A zero id means "no list". Together with five and four also passed as 0, only the
		// letters and images lists are filled.
		int second = 0;
		int third = R.array.PadajathamGame1Images;
		// The typedArray argument is overwritten inside setResources, so its incoming value is not
		// used.
		setResources(first, second, third, 0, listenAndTap, 0,
				mainFragmentManager, typedArray);
		listenAndTap
				.setInstructionDialogText(mainFragmentManager.getResources()
						.getString(R.string.sarvanamaanigame1));
		// This layout is set with the check-layout flag on and the image view shown.
		listenAndTap.setLayout(R.layout.matchwordwithimage);
		listenAndTap.setChecklayout(true);
		listenAndTap.setHideimageview(false);
		mainFragmentManager.addListenAndTap();
	}

	public void gameTwo(MainFragmentManager mainFragmentManager,
			TypedArray typedArray) {
		mainFragmentManager.setChangableImage(R.drawable.commonheading);
		mainFragmentManager.getDragAndDrop().setChangableImage(
				R.drawable.heading12);
		// The drag-and-drop lists are cleared before new ones are set; with third and four at 0,
		// only images and hints are refilled.
		mainFragmentManager.getDragAndDrop().resetAllLists();
		int first = R.array.PadajathamGame2Images;
		int second = R.array.PadajathamGame2hintres;
		int third = 0;
		int four = 0;
		String instruction = mainFragmentManager.getResources().getString(
				R.string.padajathamgame2);
		int layoutToInflate = R.layout.birddrag;
		boolean fillBackground = false;
		boolean changeHint = false;
		// Background fill and hint changes are both turned off for this game.
		setResourcesForDragAndDrop(mainFragmentManager, typedArray, first,
				second, third, four, instruction, layoutToInflate,
				fillBackground, changeHint);
		mainFragmentManager.addDragAndDrop();
	}

	/** Setting general resources */
	public void setResources(int first, int second, int third, int fourth,
			LearnWordFramwork learnWordFramwork,
			MainFragmentManager mainFragmentManager, TypedArray typedArray) {
		// None of the four ids is checked for zero, so all four must be valid array resources;
		// each one is read, copied and recycled in turn.
		typedArray = getTypedArray(mainFragmentManager, first);
		ArrayList<Integer> list = storeInList(typedArray);
		learnWordFramwork.setImageResources(list);
		// The copied list holds plain Integer ids, so it stays valid after the TypedArray is
		// recycled.
		typedArray.recycle();
		typedArray = getTypedArray(mainFragmentManager, second);
		list = storeInList(typedArray);
		learnWordFramwork.setAudioResources(list);
		typedArray.recycle();
		typedArray = getTypedArray(mainFragmentManager, third);
		list = storeInList(typedArray);
		learnWordFramwork.setEnglishAudioResources(list);
		typedArray.recycle();
		typedArray = getTypedArray(mainFragmentManager, fourth);
		list = storeInList(typedArray);
		learnWordFramwork.setEnglishStringResources(list);
		// Each TypedArray is recycled once its ids are copied.
		typedArray.recycle();
	}

	/** Sets the feature flags of the lesson screen */
	public void setFeatures(boolean hideInstructionbutton,
			boolean hideImageOnRight, boolean notTranslateInEnglish,
			boolean vertical, boolean hideNextSet, boolean hideShowVideoView,
			boolean hideColumntwoLayout, LearnWordFramwork learnWordFramework) {
		// Delegates to the full overload with mixed set to false.
		setFeatures(hideInstructionbutton, hideImageOnRight,
				notTranslateInEnglish, vertical, hideNextSet,
				hideShowVideoView, hideColumntwoLayout, false, learnWordFramework);
	}

	public void setFeatures(boolean hideInstructionbutton,
			boolean hideImageOnRight, boolean notTranslateInEnglish,
			boolean vertical, boolean hideNextSet, boolean hideShowVideoView,
			boolean hideColumntwoLayout,boolean mixed,
			LearnWordFramwork learnWordFramework) {
		learnWordFramework.setHideInstrunctionButton(hideInstructionbutton);
		learnWordFramework.setHideImageOnRight(hideImageOnRight);
		learnWordFramework.setHideTranslateInEnglish(notTranslateInEnglish);
		learnWordFramework.setVertical(vertical);
		learnWordFramework.setHideNextSet(hideNextSet);
		learnWordFramework.setHideShowVideoView(hideShowVideoView);
		learnWordFramework.setHideColumnTwoLayout(hideColumntwoLayout);
		learnWordFramework.setMixed(mixed);
	}

	/** Return a TypedArray from the given Resource Id */
	public TypedArray getTypedArray(
			MainFragmentManager mainFragmentManager, int resourceId) {
		// obtainTypedArray throws Resources.NotFoundException for an id that is not a resource;
		// the caller owns the returned array and must recycle it.
		return mainFragmentManager.getResources().obtainTypedArray(
				resourceId);
	}

	/** stores the resource Id of TypedArray to ArrayList */
	public ArrayList<Integer> storeInList(TypedArray typedArray) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		// The list has one entry per array element. getResourceId returns 0 for an element that is
		// not a resource reference, so such entries become 0. Example: an array of three drawables
		// gives three ids.
		for (int i = 0; i < typedArray.length(); i++) {
			list.add(typedArray.getResourceId(i, 0));
		}
		// Logs the whole list each time an array is copied.
		Log.i("list----", "" + list);
		return list;
	}

	public void setResourcesForDragAndDrop(
			MainFragmentManager mainFragmentManager, TypedArray typedArray,
			int first, int second, int third, int four, String instruction,
			int layoutToInflate, boolean fillBackground, boolean changeHint) {
		DragandDrop dragAndDrop = mainFragmentManager.getDragAndDrop();
		// Tell that layout to Inflate
		dragAndDrop.setLayoutToInflate(layoutToInflate);
		// The hint, instruction and background settings are applied before any list is loaded.
		dragAndDrop.setChangeHint(changeHint);
		dragAndDrop.setInstruction(instruction);
		dragAndDrop.setFillBackground(fillBackground);
		// The image array is always read; the other three are read only for a nonzero id, so 0
		// leaves that list as it was. Example from gameTwo: hints are set, while actual words and
		// audio are left as they were.
		typedArray = getTypedArray(mainFragmentManager, first);
		ArrayList<Integer> list = storeInList(typedArray);
		dragAndDrop.setImageResources(list);
		typedArray.recycle();
		if (second != 0) {
			typedArray = getTypedArray(mainFragmentManager, second);
			list = storeInList(typedArray);
			dragAndDrop.setHintsList(list);
			typedArray.recycle();
		}
		if (third != 0) {
			typedArray = getTypedArray(mainFragmentManager, third);
			list = storeInList(typedArray);
			dragAndDrop.setActualWordsList(list);
			typedArray.recycle();
		}

		if (four != 0) {
			typedArray = getTypedArray(mainFragmentManager, four);
			list = storeInList(typedArray);
			dragAndDrop.setAudioList(list);
			typedArray.recycle();
		}

	}

	public void setResources(int first, int second, int third, int four,
			ListenAndTap tap, int five, MainFragmentManager mainFragmentManager,
			TypedArray typedArray) {
		// The letters array is always read. Audio, video, images and mixed views follow, each only
		// for a nonzero id. The open array is recycled just before the next one is obtained, so
		// only one is open at a time, and the last one is recycled at the end.
		typedArray = getTypedArray(mainFragmentManager, first);
		ArrayList<Integer> list = storeInList(typedArray);
		tap.setLettersList(list);
		// Example from gameOne: second and five are 0 and are skipped, the images array is read,
		// four is 0, and the final recycle frees the images array.
		if (second != 0) {
			typedArray.recycle();
			typedArray = getTypedArray(mainFragmentManager, second);
			list = storeInList(typedArray);
			tap.setAudioList(list);
		}
		// The video list is read before the images list, even though its id is the later
		// parameter.
		if (five != 0) {
			typedArray.recycle();
			typedArray = getTypedArray(mainFragmentManager, five);
			list = storeInList(typedArray);
			tap.setVideolist(list);
		}
		if (third != 0) {
			typedArray.recycle();
			typedArray = getTypedArray(mainFragmentManager, third);
			list = storeInList(typedArray);
			tap.setImageslist(list);
		}
		if (four != 0) {
			typedArray.recycle();
			typedArray = getTypedArray(mainFragmentManager, four);
			list = storeInList(typedArray);
			tap.setMixedviewslist(list);
		}
		// Recycles the last TypedArray obtained; each earlier one is recycled before the next is
		// obtained.
		typedArray.recycle();
	}

}
