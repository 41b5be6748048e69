/*
 * Full-screen, untitled dialog with two buttons whose labels come from the constructor. Its prompt
 * text and buy button depend on whether a fragment was set with setFragment, and onCreate reads
 * that field once, so setFragment must come before the first show to affect the layout. Each click
 * dismisses the dialog; with a fragment set, buy also finishes the fragment's activity and later
 * pauses a playing video.
 */
package com.calrolin.baalaamodinipremium.Padajatham;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolin.frameworkfragments.Padajatham.VideoFramework;
import com.calrolin.padajatham.R;

public class BuyDialog extends Dialog implements View.OnClickListener,
		SearchManager.OnDismissListener {

	private Button buy;
	private Button later;
	private String buyText;
	private String laterText;
	private MainFragmentManager mainFragmentManager;
	private Fragment fragment;

	public BuyDialog(Context context, MainFragmentManager mainFragmentManager,
			String buyText, String laterText) {
		super(context);
		this.mainFragmentManager = mainFragmentManager;
		this.buyText = buyText;
		this.laterText = laterText;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView because Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.marketingdialog);
		buy = (Button) findViewById(R.id.buy);
		buy.setText(buyText);
		buy.setOnClickListener(this);
		later = (Button) findViewById(R.id.later);
		later.setText(laterText);
		later.setOnClickListener(this);

		if (fragment != null) {
			((TextView) findViewById(R.id.prompttext))
					.setText(R.string.promttext);
		} else {
			// Without a fragment the buy option is shown disabled.
			buy.setAlpha(0.5f);
			buy.setEnabled(false);
			((TextView) findViewById(R.id.prompttext))
					.setText(R.string.buyDialogPromttext);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy:
			// With no fragment, a long toast is shown before dismissing, using the activity as the
			// Context.
			if (fragment == null) {
				Toast.makeText(mainFragmentManager,
						"Premium version will be available in the next update.", Toast.LENGTH_LONG).show();
				dismiss();
			} else {
				dismiss();
				// The dialog is dismissed first, so it is closed before the hosting activity
				// finishes.
				fragment.getActivity().finish();
			}
			break;
		case R.id.later:
			if (fragment == null) {
				dismiss();
			} else {

				// Only a VideoFramework whose video is playing gets paused; any other fragment is
				// just dismissed.
				if (fragment instanceof VideoFramework
						&& ((VideoFramework) fragment).getVideoView()
								.isPlaying()) {
					((VideoFramework) fragment).pauseVideo();
				}
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDismiss() {
		// The fragment reference is dropped before cancel, which also dismisses the dialog.
		fragment = null;
		cancel();
	}

}
