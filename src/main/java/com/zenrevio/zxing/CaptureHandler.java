/*
 * DECODE and QUIT go to the decode thread's handler. DECODE_SUCCEEDED and DECODE_FAILED come back
 * here, and AUTO_FOCUS comes from CameraManager. The scanning flag gates every new request, so
 * nothing restarts after a success or a quit.
 */
package com.zenrevio.zxing;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.zenrevio.activity.CaptureActivity;

import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview, asks for frames until the decode thread
 * finds a code, then hands the result to the activity.
 */
public final class CaptureHandler extends Handler {

	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final int AUTO_FOCUS = 4;
	static final int QUIT = 5;

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private boolean scanning;

	public CaptureHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		// getHandler waits until the decode thread has made its handler, so the request below
		// never gets a null handler.
		decodeThread = new DecodeThread(this, decodeFormats, characterSet);
		decodeThread.start();
		// The preview must be running first, because requestPreviewFrame ignores a camera that is
		// not previewing.
		CameraManager.get().startPreview();
		scanning = true;
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			if (scanning) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			// Nothing in this class sets scanning back to true, so after a success, pending focus
			// and frame replies stop the loop.
			scanning = false;
			activity.handleDecode((Result) message.obj, null);
			break;
		case DECODE_FAILED:
			if (scanning) {
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The preview stops first so no new frame arrives. The decode looper then quits and is joined,
	 * and only then are the reply messages it may have queued removed.
	 */
	public void quitSynchronously() {
		scanning = false;
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(AUTO_FOCUS);
	}
}
