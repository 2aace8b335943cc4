/*
 * Starts the backend before the usual application setup, turning a start IOException into an
 * IllegalStateException that fails the run.
 */
package com.calsania.quanzi.android.app;

import java.io.IOException;

import backend.Backend;

/** Robolectric's test twin of the Application: the backend stand-in is up before any screen talks to it. */
public class TestQuanziApplication extends QuanziApplication {
	@Override
	public void onCreate() {
		try {
			Backend.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
