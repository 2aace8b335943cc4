// Stand-in for the Easemob chat SDK's VoiceRecorder (a device): "records" by writing a short file, reports the held time
// in seconds, and meanwhile sends amplitude levels 0..13 as message what to the handler every 100 ms.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceRecorder {
	private final Handler handler;
	private File file;
	private long start;
	private boolean recording;
	private final Runnable amplitude = new Runnable() {
		@Override
		public void run() {
			if (recording) {
				// These levels are random. The SDK's recorder derives them from the microphone's
				// amplitude.
				handler.sendEmptyMessage((int) (Math.random() * 14));
				handler.postDelayed(this, 100);
			}
		}
	};

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	public String startRecording(String appKey, String toUser, Context context) throws IOException {
		start = SystemClock.elapsedRealtime();
		File dir = PathUtil.getInstance().getVoicePath();
		dir.mkdirs();
		file = new File(dir, getVoiceFileName(toUser));
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("#!AMR\n".getBytes());
		}
		recording = true;
		handler.post(amplitude);
		return file.getAbsolutePath();
	}

	/** Length in seconds; 0 (too short) discards the file. */
	public int stopRecoding() {
		recording = false;
		int seconds = (int) ((SystemClock.elapsedRealtime() - start) / 1000);
		if (seconds <= 0 && file != null)
			file.delete();
		return seconds;
	}

	public void discardRecording() {
		recording = false;
		if (file != null)
			file.delete();
	}

	public String getVoiceFilePath() {
		return file.getAbsolutePath();
	}

	public String getVoiceFileName(String toUser) {
		return toUser + start + ".amr";
	}
}
