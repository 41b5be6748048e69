/*
 * Shared helpers for the screens of MainFragmentManager. It keeps a premium lock flag; when the
 * flag is set, listenForLockedOrUnlocked opens the buy dialog. It sets up the header and footer
 * for a screen chosen by the LoadScreen's main and sub tags, looks up views by id in batches and
 * wires listeners to them, plays one-shot audio from app resources, and tears down listeners and
 * backgrounds while accepting null. The lock flag is the instance's only state, so every other
 * helper works only on its arguments.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonFunctionality {

	/**
	 * Starts false, so nothing is locked until setLOCK_PREMIUM_RESOURCES(true) is called.
	 */
	private boolean LOCK_PREMIUM_RESOURCES = false;

	public boolean isLOCK_PREMIUM_RESOURCES() {
		return LOCK_PREMIUM_RESOURCES;
	}

	/**
	 * When locked, it shows the buy dialog and returns true so callers can skip their own action;
	 * otherwise it returns false and shows nothing.
	 */
	public boolean listenForLockedOrUnlocked(
			MainFragmentManager mainFragmentManager, Fragment fragment) {
		if (LOCK_PREMIUM_RESOURCES) {
			paymentCautionDialog(mainFragmentManager, fragment);
			return true;
		} else {
			return false;
		}
	}

	public void setLOCK_PREMIUM_RESOURCES(boolean lOCK_PREMIUM_RESOURCES) {
		LOCK_PREMIUM_RESOURCES = lOCK_PREMIUM_RESOURCES;
	}

	/**
	 * The header is reset and given bgImgId as its background, or the subheading background when
	 * bgImgId is 0. The footer is reset, all five buttons are made visible, and some are then
	 * masked by tag. mainTag 1 and 11 mask tell-me-more. mainTag 12 and 13 mask play-game and
	 * tell-me-more. For every mainTag, subTag 0 also masks previous and subTag 9 masks next.
	 * Example: mainTag 12 with subTag 9 masks play-game, next and tell-me-more, leaving previous
	 * and topic enabled.
	 */
	public void playScreen(MainFragmentManager mainFragmentManager, View view,
			int subHeadingBgImgId, int bgImgId) {
		LoadScreen objLoadScreen = mainFragmentManager.getObjLoadScreen();
		int mainTag = objLoadScreen.getMainTag();
		int subTag = objLoadScreen.getSubTag();

		HeaderFragment header = mainFragmentManager.getHeader();
		header.resetAll();
		if (bgImgId == 0) {
			header.setBackgroundToSubHeading(subHeadingBgImgId);
		} else {
			header.setBackgroundUri(bgImgId);
		}

		FooterFragment footer = mainFragmentManager.getFooter();
		footer.resetAll();
		footer.buttonsVisibility(View.VISIBLE, View.VISIBLE,
				View.VISIBLE, View.VISIBLE, View.VISIBLE);

		switch (mainTag) {
		case 1:
		case 11:
			switch (subTag) {
			case 0:
				footer.disableTellMeMoreButton(true);
				footer.disablePreviousButton(true);
				break;
			case 9:
				footer.disableTellMeMoreButton(true);
				footer.disableNextButton(true);
				break;
			default:
				footer.disableTellMeMoreButton(true);
				break;
			}
			break;
		case 12:
		case 13:
			switch (subTag) {
			case 0:
				footer.disablePlayGameButton(true);
				footer.disablePreviousButton(true);
				footer.disableTellMeMoreButton(true);
				break;
			case 9:
				footer.disablePlayGameButton(true);
				footer.disableNextButton(true);
				footer.disableTellMeMoreButton(true);
				break;
			default:
				footer.disablePlayGameButton(true);
				footer.disableTellMeMoreButton(true);
				break;
			}
			break;
		default:
			switch (subTag) {
			case 0:
				footer.disablePreviousButton(true);
				break;
			case 9:
				footer.disableNextButton(true);
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Each id is looked up in order under view, as in initializeButton and
	 * initializeRelativeLayouts below. An id that is not found puts null at that position in the
	 * list, and a view of another type throws ClassCastException.
	 */
	public ArrayList<ImageView> initializeImageViews(View view,
			int imageIdsList[]) {
		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
		for (int imageId : imageIdsList) {
			imageViews.add((ImageView) view.findViewById(imageId));
		}
		return imageViews;
	}

	public ArrayList<Button> initializeButton(View view, int buttonsIdsList[]) {
		ArrayList<Button> buttons = new ArrayList<Button>();
		for (int buttonId : buttonsIdsList) {
			buttons.add((Button) view.findViewById(buttonId));
		}
		return buttons;
	}

	public ArrayList<RelativeLayout> initializeRelativeLayouts(View view,
			int relativeLayoutIdsList[]) {
		ArrayList<RelativeLayout> relativeLayouts = new ArrayList<RelativeLayout>();
		for (int relativeLayoutId : relativeLayoutIdsList) {
			relativeLayouts.add((RelativeLayout) view
					.findViewById(relativeLayoutId));
		}
		return relativeLayouts;
	}

	public void setOnclickListenersForViews(ArrayList<Button> buttons,
			View.OnClickListener onClickListener) {
		for (Button button : buttons) {
			button.setOnClickListener(onClickListener);
		}
	}

	public void setOnTouchListenersForImageViews(List<ImageView> imageViews,
			View.OnTouchListener touchListener) {
		for (ImageView imageView : imageViews) {
			imageView.setOnTouchListener(touchListener);
		}
	}

	public void setOnDragListenersForRelativeLayout(
			ArrayList<RelativeLayout> relativeLayouts,
			View.OnDragListener onDragListener) {
		for (RelativeLayout relativeLayout : relativeLayouts) {
			relativeLayout.setOnDragListener(onDragListener);
		}
	}

	public void setOnClickListenerForRelativeLayout(
			ArrayList<RelativeLayout> relativeLayouts,
			View.OnClickListener onClickListener) {
		for (RelativeLayout relativeLayout : relativeLayouts) {
			relativeLayout.setOnClickListener(onClickListener);
		}
	}

	public void playAudio(MainFragmentManager mainFragmentManager,
			String resourceId) {
		MediaPlayer mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mMediaPlayer.setDataSource(mainFragmentManager, Uri
					.parse("android.resource://"
							+ mainFragmentManager.getPackageName() + "/"
							+ resourceId));
			mMediaPlayer.prepare();
		} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
			// A player that could not be prepared is released instead of started.
			e.printStackTrace();
			mMediaPlayer.release();
			return;
		}
		// The completion listener releases the player, so each call frees its own instance once
		// playback ends.
		mMediaPlayer.start();
		mMediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.release();
					}
				});
	}

	/**
	 * Same as playAudio, but it returns the player so the caller can stop it, or null when it could
	 * not be prepared. After completion it has been released, so the caller must not use it then.
	 */
	public MediaPlayer playAudioWithResource(
			MainFragmentManager mainFragmentManager, int resourceId) {
		MediaPlayer mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mMediaPlayer.setDataSource(mainFragmentManager, Uri
					.parse("android.resource://"
							+ mainFragmentManager.getPackageName() + "/"
							+ resourceId));
			mMediaPlayer.prepare();
		} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
			// A player that could not be prepared is released instead of started.
			e.printStackTrace();
			mMediaPlayer.release();
			return null;
		}
		mMediaPlayer.start();
		mMediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.release();
					}
				});
		return mMediaPlayer;
	}

	/**
	 * setFragment is never called on this dialog, so it opens in its fragment-less form, with buy
	 * dimmed and disabled. Because it is not cancelable, back cannot close it; only its buttons
	 * can.
	 */
	public void paymentCautionDialog(
			MainFragmentManager mainFragmentManager, Fragment fragment) {
		BuyDialog dialog = new BuyDialog(mainFragmentManager, mainFragmentManager,
				"Buy", "OK");
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Bolds the button and underlines all of its current text; a later plain setText replaces the
	 * underlined text.
	 */
	public void highlightButton(Button button) {
		button.setTypeface(Typeface.DEFAULT_BOLD);

		SpannableString content = new SpannableString(button.getText());
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

		button.setText(content);
	}

	/**
	 * Does nothing for null; otherwise it clears the background by setting resource 0 and removes
	 * the click listener.
	 */
	public void releaseResource(View view) {
		if (view != null) {
			view.setBackgroundResource(0);
			view.setOnClickListener(null);
		}
	}

	/**
	 * Removing the adapter empties the grid, and the item click listener is dropped as well.
	 */
	public void releaseGridView(GridView gridView) {
		if (gridView != null) {
			gridView.setOnItemClickListener(null);
			gridView.setAdapter(null);
		}
	}

	public void releaseImageViewsWithOnTouchListener(View image) {
		if (image != null) {
			image.setOnTouchListener(null);
		}
	}
}
