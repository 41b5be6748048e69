/*
 * Shows a sequence of images, given as drawable ids through setResources, with next and previous
 * buttons that move one step at a time. At the last image the next button is hidden, and at the
 * first image the previous button is hidden. On creation it also resets the host's header and
 * footer and shows the second footer button only when started from the launcher. onDestroy sets
 * the index back to zero and clears the list, so setResources must be called again before the
 * fragment is shown again.
 */
package com.calrolin.frameworkfragments.Padajatham;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.calrolin.baalaamodinipremium.Padajatham.CommonFunctionality;
import com.calrolin.baalaamodinipremium.Padajatham.FooterFragment;
import com.calrolin.baalaamodinipremium.Padajatham.HeaderFragment;
import com.calrolin.baalaamodinipremium.Padajatham.MainFragmentManager;
import com.calrolin.padajatham.R;

import java.util.ArrayList;

public class TellMeMore extends Fragment implements View.OnClickListener {
	private ImageView dataView;
	private Button nextbtn, previousbtn;
	private ArrayList<Integer> resources;
	/**
	 * Position in resources of the image on screen; it starts at 0 and is set back to 0 in
	 * onDestroy.
	 */
	private int index = 0;
	private CommonFunctionality commonFunctionality;

	/**
	 * Must be called before onCreateView, which reads the list at once; the list is kept by
	 * reference.
	 */
	public void setResources(ArrayList<Integer> list) {
		this.resources = list;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The index and the list are cleared so that a reused instance starts again at the first
		// image once new resources are set.
		index = 0;
		reset();
		commonFunctionality.releaseResource(nextbtn);
		commonFunctionality.releaseResource(previousbtn);
		commonFunctionality.releaseResource(dataView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.tellmemore, container, false);
		MainFragmentManager mainFragmentManager = (MainFragmentManager) getActivity();
		commonFunctionality = mainFragmentManager.getUtil();
		dataView = (ImageView) view.findViewById(R.id.poemimage);
		// Shows the image at the current index; a null or empty list fails here.
		dataView.setImageResource(resources.get(index));
		Log.i("res", "" + resources.size());
		nextbtn = (Button) view.findViewById(R.id.nextbtn);
		nextbtn.setOnClickListener(this);
		previousbtn = (Button) view.findViewById(R.id.previousbtn);
		previousbtn.setOnClickListener(this);
		// The previous button starts hidden; with a single image, next is hidden as well, so
		// neither button shows.
		previousbtn.setVisibility(View.GONE);
		if (resources.size() == 1) {
			nextbtn.setVisibility(View.GONE);
			previousbtn.setVisibility(View.GONE);
		}

		HeaderFragment headerFragment = mainFragmentManager.getHeader();
		headerFragment.resetAll();
		headerFragment.subHeadingVisibility(View.INVISIBLE);
		FooterFragment footerFragment = mainFragmentManager.getFooter();
		footerFragment.resetAll();
		// The second footer button is visible only when the screen was started from the launcher;
		// the rest of the pattern is the same in both branches.
		if (!mainFragmentManager.isInitiatedFromLauncher()) {
			footerFragment.buttonsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		} else {
			footerFragment.buttonsVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		}

		return view;

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.nextbtn) {
			// The guard keeps index at size-1 or below. Example: with 3 images and index 1, index
			// becomes 2, next is hidden because 2 equals 3-1, and previous is shown.
			if (index < resources.size() - 1) {
				index = index + 1;
			}
			if (resources.size() - 1 == index) {
				nextbtn.setVisibility(View.GONE);
			}
			if (previousbtn.getVisibility() == View.GONE) {
				previousbtn.setVisibility(View.VISIBLE);
			}
			dataView.setImageResource(resources.get(index));
		} else if (id == R.id.previousbtn) {
			// Previous is hidden whenever index reaches 0 here or at creation, so this step runs
			// from index 1 or higher. Example: with 3 images and index 2, index becomes 1 and next
			// is shown again.
			index = index - 1;
			if (index == 0) {
				previousbtn.setVisibility(View.GONE);
				nextbtn.setVisibility(View.VISIBLE);
			} else if (nextbtn.getVisibility() == View.GONE) {
				nextbtn.setVisibility(View.VISIBLE);
			}
			dataView.setImageResource(resources.get(index));
		}

	}

	/**
	 * Clears only the list; the index is reset separately in onDestroy.
	 */
	public void reset() {
		resources = null;
	}
}
