/*
 * Shows a poem image and plays its audio, both given as URIs through the setters before the view
 * is created. onCreateView loads the image, creates and starts a MediaPlayer and hands it to the
 * activity. Playback pauses in onPause, continues in onResume and is released in onDestroy. A
 * click starts the audio again from the beginning with a fresh player.
 */
package com.calrolin.frameworkfragments.Padajatham;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

public class LearnPoemFramework extends Fragment implements View.OnClickListener {

	private MediaPlayer mediaplayer;
	private Uri audioResource ;
	private Uri poemImageResource ;
	/**
	 * Passed with the view to playScreen in onCreateView.
	 */
	public int changableImage;
	private Button replay;
	private MainFragmentManager mainFragmentManager;
	private CommonFunctionality commonFunctionality;

	public void setChangableImage(int changableImage) {
		this.changableImage = changableImage;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view=inflater.inflate(R.layout.learnpoem, container,false);

		mainFragmentManager=(MainFragmentManager) getActivity();
		commonFunctionality=mainFragmentManager.getUtil();

		ImageView image=(ImageView)view.findViewById(R.id.poemimage);
		image.setImageURI(poemImageResource);


		// A player left from an earlier view is released before a new one takes its place.
		if(mediaplayer!=null){
			mediaplayer.release();
		}
		// MediaPlayer.create returns null if the resource cannot be prepared; nothing plays then.
		mediaplayer=MediaPlayer.create(getActivity(), audioResource);

		// The activity receives the player, even when creation returned null.
		mainFragmentManager.setFragmentMediaPlayer(mediaplayer);
		if(mediaplayer!=null){
			mediaplayer.start();
		}

		mainFragmentManager.getUtil().playScreen(mainFragmentManager, view,0, changableImage);

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mediaplayer!=null && mediaplayer.isPlaying()){
			mediaplayer.pause();
		}
	}

	@Override
	public void onClick(View v) {
		// A new player starts the audio from its beginning; the old one is released first.
		mediaplayer.release();
		mediaplayer=MediaPlayer.create(getActivity(), audioResource);
		mediaplayer.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Continues playback paused in onPause.
		if(mediaplayer != null){
			mediaplayer.start();
		}
	}

	public void setPoemImageResource(Uri imageResource){
		this.poemImageResource=imageResource;
	}

	public void setAudioResource(Uri audioResource){
		this.audioResource=audioResource;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mediaplayer!=null){
			mediaplayer.release();
		}
		commonFunctionality.releaseResource(replay);
	}



}
