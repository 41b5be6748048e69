package com.calrolin.frameworkfragments.Padajatham;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays one video from a URI, with play/pause and stop buttons unless setButtonVisibility(false)
 * was called before the view is created.
 */
public class VideoFramework extends Fragment implements View.OnClickListener {
	/** change header image */
	private int changableImage;
	/** video view */
	private VideoView videoView;
	/** play video at this location */
	private Uri video_URI;
	/** Button to play and pause the video */
	private Button playOrPause;
	/** Stop Button */
	private Button stop;
	/** Visibility of the buttons; when hidden the video starts on its own */
	private boolean buttonVisibility = true;
	/** main Frame work Manager Act as LifeLine */
	private MainFragmentManager mainFragmentManager;
	/** Mask the image view */
	private FrameLayout maskedBackground;

	/** true while the video is paused */
	private boolean pausing;
	/** Hides the masked background once the video is ready */
	Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			if (msg.what == 0)
				maskedBackground.setVisibility(View.GONE);
			return false;
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.videoframework, container, false);
		// All setup runs only on a fresh creation; a view recreated from saved state is returned
		// as it was inflated.
		if (savedInstanceState == null) {
			mainFragmentManager = (MainFragmentManager) getActivity();
			maskedBackground = (FrameLayout) view
					.findViewById(R.id.maskedbackground);
			videoView = (VideoView) view.findViewById(R.id.videoview);
			/** If button visibility is true */
			if (buttonVisibility) {
				// pausing starts out true, so the first pauseVideo() call, from onResume, starts
				// playback.
				playOrPause.setOnClickListener(this);
				stop.setOnClickListener(this);
				pausing = true;
			} else {
				playOrPause.setVisibility(View.GONE);
				stop.setVisibility(View.GONE);
			}
			// The activity keeps this VideoView so it can control playback from outside the
			// fragment.
			mainFragmentManager.setFragmentVideoView(videoView);
			/** If video view is already playing */
			if (videoView.isPlaying()) {
				videoView.pause();
				videoView.setVideoURI(video_URI);
				videoView.requestFocus();
			} else {
				videoView.setVideoURI(video_URI);
				videoView.requestFocus();
			}

			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer player) {
					// The activity is given the prepared MediaPlayer so it can reach the player
					// directly.
					mainFragmentManager.setFragmentMediaPlayer(player);
					// Without control buttons the video starts right away
					if (!buttonVisibility)
						videoView.start();
					// The mask stays up for another 700 ms after preparation. TimerTask runs on a
					// background thread, so the view change goes through the handler. The timer
					// cancels itself after one run.
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							handler.sendEmptyMessage(0);
							timer.cancel();
						}
					}, 700);

				}
			});
			// The header is drawn with the image given to setChangableImage.
			mainFragmentManager.getUtil().playScreen(mainFragmentManager, view,
					0, changableImage);

		}
		return view;
	}

	public VideoView getVideoView() {
		return videoView;
	}

	public VideoFramework() {

	}

	public void setButtonVisibility(boolean buttonVisibility) {
		this.buttonVisibility = buttonVisibility;
	}

	public void setVideo_URI(Uri videoUri) {
		this.video_URI = videoUri;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/** Toggles between playing and pausing the video */
	public void pauseVideo() {
		// Does nothing until a URI is set. Each call toggles between start and pause.
		if (video_URI != null) {
			if (pausing) {
				pausing = false;
				videoView.start();
			} else {
				pausing = true;
				videoView.pause();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume toggles playback through pauseVideo, starting it when the pausing flag is
		// set.
		pauseVideo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseResource(playOrPause);
		releaseResource(stop);
	}

	/**
	 * Release the resources of the view
	 * 
	 * @param v
	 *            : reference of the view
	 */
	private void releaseResource(View v) {
		// Null-safe: removes the background and click listener so the view no longer refers to
		// this fragment.
		if (v != null) {
			v.setBackgroundResource(0);
			v.setOnClickListener(null);
		}
	}

	/** set Change able Image */
	public void setChangableImage(int changableImage) {
		this.changableImage = changableImage;
	}

}
