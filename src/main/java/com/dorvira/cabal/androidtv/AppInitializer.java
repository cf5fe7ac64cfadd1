package com.dorvira.cabal.androidtv;

import tracking.Tracker;

/**
 * The app's one-time start-up work, run from CabalActivity.onCreate: the first call of a process
 * leaves a breadcrumb with the device's build; later calls (a recreated activity) do nothing.
 */
public class AppInitializer {
	private static final AppInitializer instance = new AppInitializer();
	private boolean initialized = false;

	public static AppInitializer getInstance() {
		return instance;
	}

	public synchronized void initialize() {
		if (initialized) {
			return;
		}
		initialized = true;
		Tracker.log("initialize sdk " + android.os.Build.VERSION.SDK_INT + " " + android.os.Build.MODEL);
	}
}
