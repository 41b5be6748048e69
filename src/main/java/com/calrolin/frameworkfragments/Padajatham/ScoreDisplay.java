/*
 * Shows the end-of-game score screen: it reads the score from the host activity, plays a clap
 * sound when the host reports all wins, and sets the shared footer's buttons according to the
 * host's main tag and whether the screen was started from the launcher. Tapping play-again removes
 * this screen and replays through the host's own play-again view. The clap player is stopped on
 * pause, and the play-again view is released on destroy.
 */
package com.calrolin.frameworkfragments.Padajatham;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.FooterFragment;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

public class ScoreDisplay extends Fragment implements View.OnClickListener {
	private ImageView playagain;
	private TextView newScore;
	private int score;
	private CommonFunctionality commonFunctionality;
	private MainFragmentManager mainFragmentManager;
	private MediaPlayer player;

	public ScoreDisplay() {

	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.scoredisplay, container, false);
		// The fragment must be attached to a MainFragmentManager activity, or this cast throws
		// ClassCastException.
		mainFragmentManager = (MainFragmentManager) getActivity();
		commonFunctionality = mainFragmentManager.getUtil();
		// The player is created only when all rounds were won; otherwise it stays null, which
		// onPause checks before touching it.
		if (mainFragmentManager.getAllWins())
			player = mainFragmentManager.getUtil().playAudioWithResource(
					mainFragmentManager, R.raw.clap);
		playagain = (ImageView) view.findViewById(R.id.playagain);
		playagain.setOnClickListener(this);
		newScore = (TextView) view.findViewById(R.id.newscore);
		// Concatenating with an empty string turns the host's int score into text; for a score of
		// 7 the view shows "7".
		newScore.setText("" + mainFragmentManager.getScore());
		Log.i("score", "" + mainFragmentManager.getScore());
		int mainTag = mainFragmentManager.getObjLoadScreen()
				.getMainTag();
		FooterFragment footer = mainFragmentManager.getFooter();
		// The footer is reset first so that only the visibility pattern chosen below applies.
		footer.resetAll();

		// Tags 1 and 11 also disable the tell-me-more button.
		if (mainTag == 1 || mainTag == 11) {
			footer.buttonsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			footer.disableTellMeMoreButton(true);
		} else if (!mainFragmentManager.isInitiatedFromLauncher()) {
			footer.buttonsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		} else {
			// Only this branch shows the second footer button: the tag is neither 1 nor 11 and the
			// screen was started from the launcher.
			footer.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		}
		return view;

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.playagain) {
			// This screen is removed before the host's play-again view is clicked, so the replay
			// does not start with the score still shown.
			mainFragmentManager.removesScoreDisplay();
			mainFragmentManager.getPlayAgain().performClick();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// stop() can throw IllegalStateException when the player is in a state that does not allow
		// it; the reference is then dropped so it is not used again.
		try {
			if (player != null && player.isPlaying())
				player.stop();
		} catch (IllegalStateException e) {
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		commonFunctionality.releaseResource(playagain);
		newScore = null;
	}

}
