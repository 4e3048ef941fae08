/*
 * Completion listener that rewinds the finished media to the start with seekTo(0); it does not
 * start playback again by itself.
 */
package com.zenrevio.activity;

import android.media.MediaPlayer;

class LoopCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;
    LoopCompletionListener(CaptureActivity activity)
        {
            this.activity=activity;
        }
    @Override
    public void onCompletion(MediaPlayer mp) {
    	mp.seekTo(0);
	}

}
