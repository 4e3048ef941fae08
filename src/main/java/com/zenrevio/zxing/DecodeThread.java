/*
 * The decode hints are fixed in the constructor. They hold the given formats, or QR_CODE alone
 * when none or an empty set is given, plus the character set when it is not null. The handler is
 * created on this thread inside run.
 */
package com.zenrevio.zxing;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames; its handler exists once the thread runs.
 */
final class DecodeThread extends Thread {

	private final CaptureHandler captureHandler;
	private final Hashtable hints = new Hashtable();
	/**
	 * Released once the handler exists, and getHandler waits on it.
	 */
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureHandler captureHandler, Vector decodeFormats, String characterSet) {
		this.captureHandler = captureHandler;
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector();
			decodeFormats.add(BarcodeFormat.QR_CODE);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
	}

	Handler getHandler() {
		try {
			// If the wait is interrupted, the handler may still be null when it is returned.
			handlerReady.await();
		} catch (InterruptedException e) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		// Looper.prepare must come before the Handler is created on this thread. Looper.loop then
		// blocks until a QUIT message ends it.
		Looper.prepare();
		handler = new DecodeHandler(captureHandler, hints);
		handlerReady.countDown();
		Looper.loop();
	}
}
