/*
 * Footer holding five navigation buttons (previous, topic, tell me more, play game, next) that
 * other code shows, masks and unmasks, for example CommonFunctionality.playScreen on each screen.
 * onCreateView casts the hosting activity to MainFragmentManager and caches the buttons, so the
 * other methods must run after it. Masking dims a button to half opacity and disables it, and
 * unmasking restores both. onDestroy clears the buttons' backgrounds and click listeners through
 * the activity's shared CommonFunctionality.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrolin.padajatham.R;

public class FooterFragment extends Fragment {

	private View view;
	private MainFragmentManager mainFragmentManager;
	private CommonFunctionality commonFunctionality;
	private Button previous;
	private Button topic;
	private Button tellMeMore;
	private Button playGame;
	private Button next;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.footer, container, false);
		mainFragmentManager = (MainFragmentManager) getActivity();
		commonFunctionality = mainFragmentManager.getUtil();
		previous = (Button) view.findViewById(R.id.previous);
		topic = (Button) view.findViewById(R.id.topic);
		tellMeMore = (Button) view.findViewById(R.id.tellmemore);
		playGame = (Button) view.findViewById(R.id.playgame);
		next = (Button) view.findViewById(R.id.next);
		return view;
	}

	/**
	 * Repeats the lookups from onCreateView against the cached root view.
	 */
	private void initialiseViews() {
		previous = (Button) view.findViewById(R.id.previous);
		topic = (Button) view.findViewById(R.id.topic);
		tellMeMore = (Button) view.findViewById(R.id.tellmemore);
		playGame = (Button) view.findViewById(R.id.playgame);
		next = (Button) view.findViewById(R.id.next);
	}

	public void buttonsVisibility(int previousVisibility, int topicVisibility,
			int tellMeMoreVisibility, int playGameVisibility, int nextVisibility) {
		// If all five buttons are still null, this call only looks them up and sets no visibility.
		// Otherwise all five are set, so each must be non-null.
		if (previous == null && topic == null && tellMeMore == null
				&& playGame == null && next == null) {
			initialiseViews();
		} else {
			previous.setVisibility(previousVisibility);
			topic.setVisibility(topicVisibility);
			tellMeMore.setVisibility(tellMeMoreVisibility);
			playGame.setVisibility(playGameVisibility);
			next.setVisibility(nextVisibility);
		}
	}

	/**
	 * In each disable method, true masks the button and false unmasks it.
	 */
	public void disablePreviousButton(boolean status) {
		if (!status) {
			unMaskButton(previous);
		} else {
			maskButton(previous);
		}
	}

	public void disableTopicButton(boolean status) {
		if (!status) {
			unMaskButton(topic);
		} else {
			maskButton(topic);
		}
	}

	public void disableTellMeMoreButton(boolean status) {
		if (!status) {
			unMaskButton(tellMeMore);
		} else {
			maskButton(tellMeMore);
		}
	}

	public void disablePlayGameButton(boolean status) {
		if (!status) {
			unMaskButton(playGame);
		} else {
			maskButton(playGame);
		}
	}
	
	public void disableNextButton(boolean status) {
		if (!status) {
			unMaskButton(next);
		} else {
			maskButton(next);
		}
	}

	/**
	 * Changes only the enabled state, not alpha. topic is changed only while it is visible, and
	 * previous and next are left as they are.
	 */
	public void disableClickForButtons(boolean status) {
		if (!status) {
			tellMeMore.setEnabled(true);
			playGame.setEnabled(true);
			if (topic.getVisibility() == View.VISIBLE) {
				topic.setEnabled(true);
			}
		} else {
			tellMeMore.setEnabled(false);
			playGame.setEnabled(false);
			if (topic.getVisibility() == View.VISIBLE) {
				topic.setEnabled(false);
			}
		}
	}

	public void maskButton(Button button) {
		button.setAlpha(.5f);
		button.setEnabled(false);
	}

	public void unMaskButton(Button button) {
		button.setAlpha(1.0f);
		button.setEnabled(true);
	}

	/**
	 * Makes all five buttons visible, then unmasks each one, restoring full opacity and the
	 * enabled state.
	 */
	public void resetAll() {
		buttonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
				View.VISIBLE, View.VISIBLE);
		unMaskButton(previous);
		unMaskButton(tellMeMore);
		unMaskButton(playGame);
		unMaskButton(next);
		unMaskButton(topic);
	}

	/**
	 * commonFunctionality is assigned in onCreateView, so this cleanup depends on the view having
	 * been created.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		commonFunctionality.releaseResource(previous);
		commonFunctionality.releaseResource(tellMeMore);
		commonFunctionality.releaseResource(topic);
		commonFunctionality.releaseResource(next);
		commonFunctionality.releaseResource(playGame);
	}
}
