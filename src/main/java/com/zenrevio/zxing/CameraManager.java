/*
 * A process-wide singleton: init creates it once, and get returns null before init. The call order
 * is openDriver, startPreview, then requestPreviewFrame and requestAutoFocus. Both requests are
 * ignored unless the camera is open and previewing. Each handler is cleared once its callback
 * fires, so every frame or focus cycle must be requested again. stopPreview drops any pending
 * handlers.
 */
package com.zenrevio.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera of the scanner: opens it on the preview surface and hands single preview frames
 * (NV21, preview size) and auto-focus results to handlers.
 */
public final class CameraManager implements Camera.PreviewCallback, Camera.AutoFocusCallback {

	/**
	 * Delay before the focus message is sent back, so focus repeats about every 1.5 s for as long
	 * as the receiver keeps asking.
	 */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	private static CameraManager cameraManager;

	private Camera camera;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;
	private Handler previewHandler;
	private int previewMessage;
	private Handler autoFocusHandler;
	private int autoFocusMessage;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		// If the camera is already open this does nothing, and the new holder is not attached.
		if (camera == null) {
			// Camera.open() opens the first back-facing camera and returns null when there is
			// none.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			// The size is read once at open, and it becomes arg1/arg2 of every frame message.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// The one-shot callback is cleared before stopping, so no late frame reaches a
			// handler.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			autoFocusHandler = null;
			previewing = false;
		}
	}

	/** The next preview frame goes to handler as message: obj = data, arg1/arg2 = width/height. */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(this);
		}
	}

	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusHandler = handler;
			autoFocusMessage = message;
			try {
				camera.autoFocus(this);
			} catch (RuntimeException e) {
				// a camera without auto focus
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The handler is copied and then cleared, so one request yields at most one frame message.
		Handler handler = previewHandler;
		if (handler != null) {
			previewHandler = null;
			handler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			// The result is sent after the delay whether or not focusing succeeded. Clearing the
			// handler makes the next cycle depend on a new request.
			autoFocusHandler.sendEmptyMessageDelayed(autoFocusMessage, AUTO_FOCUS_INTERVAL_MS);
			autoFocusHandler = null;
		}
	}
}
