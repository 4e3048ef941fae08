package com.zenrevio.zxing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Decodes one NV21 preview frame on the decode thread and reports success or failure.
 */
final class DecodeHandler extends Handler {

	private final CaptureHandler captureHandler;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	DecodeHandler(CaptureHandler captureHandler, Hashtable hints) {
		this.captureHandler = captureHandler;
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case CaptureHandler.DECODE:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case CaptureHandler.QUIT:
			Looper.myLooper().quit();
			break;
		default:
			break;
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		try {
			// The Y plane of the NV21 frame is its luminance.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// no code in this frame
		} catch (IllegalArgumentException e) {
			// a frame smaller than the preview size
		} finally {
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			Message.obtain(captureHandler, CaptureHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
		} else {
			Message.obtain(captureHandler, CaptureHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
