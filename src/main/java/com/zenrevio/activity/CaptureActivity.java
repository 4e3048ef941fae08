/*
 * Runs a camera barcode scanner inside a parent ActivityGroup and, on a non-empty result, replaces
 * itself in the parent's ViewFlipper with the navigation screen carrying the decoded text.
 * onCreate initialises CameraManager, which onResume and onPause later reach through
 * CameraManager.get(). onResume either opens the camera at once, when the preview surface survived
 * a pause, or registers this activity as surface callback so surfaceCreated opens it. Opening the
 * driver creates the CaptureHandler returned by getHandler. onPause stops that handler and closes
 * the camera, and onDestroy shuts the inactivity timer and releases the beep player.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.zxing.Result;
import com.zenrevio.aty.service.Navigationaty;
import com.zenrevio.zxing.CameraManager;
import com.zenrevio.zxing.CaptureHandler;
import com.zenrevio.zxing.InactivityTimer;
import com.zenrevio.zxing.ViewfinderView;
import com.cdairport.www.R;

import java.io.IOException;
import java.util.Vector;

//实现surfaceholder的接口
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    ViewFlipper flipper;
    Window childWindow;
    /**
     * Created only after the camera driver opens and set back to null in onPause, so getHandler
     * returns null while no camera session runs.
     */
    private CaptureHandler captureHandler;

    /**
     * True while the preview surface exists; surfaceCreated sets it and surfaceDestroyed clears
     * it, and onResume uses it to choose between opening the camera now or waiting for the
     * callback.
     */
    private boolean hasSurface;
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private ViewfinderView viewfinder;
    private ProgressBar progressBar;
    private ImageView hintView;
    private ImageView backButton;
    private boolean lightOn = false;

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new LoopCompletionListener(this);

    /**
     * If opening the driver throws an IOException or RuntimeException the method returns before
     * creating a handler, so no decoding starts; the null check keeps an existing handler instead
     * of replacing it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats,
                    characterSet);
        }
    }

    /**
     * Builds the beep player once, only when beeping is allowed; the volume-control stream is set
     * so the hardware volume keys act on the music stream the beep plays on, at a tenth of full
     * volume.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException ioe) {
                // On a failed load the player is dropped, so playBeepAndVibrate stays silent but
                // can still vibrate.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Sound needs both the ringer check from onResume and a prepared player; vibration depends
     * only on the vibrate flag, which onResume sets to true, and lasts 200 milliseconds.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    public ViewfinderView getViewfinder() {
        return viewfinder;
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param result
     *            The contents of the barcode.
     * @param barcode
     *            A greyscale bitmap of the camera data which was decoded.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String text = result.getText();
        // An empty decode only shows a toast and leaves the scanner on screen.
        if (text.equals("")) {
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (progressBar != null)
                if (progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                    hintView.setVisibility(View.VISIBLE);
                }
            // The parent must be an ActivityGroup whose window holds the ViewFlipper llt. The
            // scanner's view is removed, and Navigationaty, started with CLEAR_TOP under the id
            // "airservice" and given the text as "result", is inserted at index 3 and shown. Index
            // 3 needs at least three children left in the flipper.
            flipper = (ViewFlipper) ((ActivityGroup) this.getParent())
                    .getWindow().findViewById(R.id.llt);
            flipper.removeView(flipper.getCurrentView());

            Intent serviceintent = new Intent(CaptureActivity.this, Navigationaty.class);
            serviceintent.putExtra("result", text);
            serviceintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            childWindow = ((ActivityGroup) CaptureActivity.this.getParent())
                    .getLocalActivityManager().startActivity("airservice",
                            serviceintent);
            flipper.addView(childWindow.getDecorView(), 3);
            flipper.setDisplayedChild(3);
        }
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinder.drawViewfinder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_diy);
        // 相机管理初始化
        CameraManager.init(getApplication());
        //扫描窗口
        viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
        backButton = (ImageView) findViewById(R.id.btn_light_back);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        backButton.setOnClickListener(new CaptureNavigationClickListener(this));
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The decode handler is stopped before the driver closes, so decoding does not run
            // against a released camera.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        // 释放相机资源
        CameraManager.get().closeDriver();
    }

    /**
     * 对相机进行初始化
     */
    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // 初始化提示音
        playBeep = true;
        // 初始化声音设置
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; the check runs on every resume and
        // before initBeepSound, so a player is only built when beeping is allowed at that moment.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // 设置提示音
        initBeepSound();
        //设置震动
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from reopening the camera while the surface is
        // still known to exist.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

}
