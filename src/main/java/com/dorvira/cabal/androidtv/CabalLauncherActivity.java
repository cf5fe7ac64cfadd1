package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import app.download.DownloadState;

import com.dorvira.spicedownloader.PatchService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

import tracking.Tracker;

/**
 * The launcher: applies the pending patches through PatchService, showing their progress, then
 * opens CabalActivity and finishes. When the patches can't be applied it shows why and stays; the
 * next start tries again.
 */
public class CabalLauncherActivity extends Activity {
	public static int sdkVersion = Build.VERSION.SDK_INT;
	private final SpiceManager spiceManager = new SpiceManager(PatchService.class);
	private TextView status;
	private boolean patching = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = new TextView(this);
		status.setGravity(Gravity.CENTER);
		setContentView(status);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!spiceManager.isStarted()) {
			spiceManager.start(this);
		}
		// A start after a failed run tries again.
		if (!patching) {
			patching = true;
			Tracker.log("patch start");
			spiceManager.execute(new PatchService.PatchRequest(this), new PatchListener());
		}
	}

	@Override
	protected void onStop() {
		// The service stays bound while patching, so the request is not left to run unbound.
		if (!patching && spiceManager.isStarted()) {
			spiceManager.shouldStop();
		}
		super.onStop();
	}

	private class PatchListener implements RequestListener<String>, RequestProgressListener {
		@Override
		public void onRequestProgressUpdate(RequestProgress progress) {
			if (progress instanceof DownloadState) {
				DownloadState state = (DownloadState) progress;
				status.setText(state.phase + " " + state.doneCount + "/" + state.totalCount + " "
						+ (int) (state.getProgress() * 100) + "%");
			}
		}

		@Override
		public void onRequestSuccess(String result) {
			Tracker.log("patch done");
			patching = false;
			startActivity(new Intent(CabalLauncherActivity.this, CabalActivity.class));
			finish();
		}

		@Override
		public void onRequestFailure(SpiceException e) {
			Log.e("CABAL", "patch failed", e);
			Tracker.log("patch failed " + e);
			patching = false;
			status.setText("Patch failed: " + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
		}
	}
}
