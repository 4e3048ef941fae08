/*
 * Launches the app through the inherited startApp and waits until the main screen's banner image
 * has a drawable, using Robolectric's native graphics. It then measures and lays out the window at
 * 480x800, prints the visible texts and draws the window into a PNG. The layout must come before
 * the text walk and the draw, because a tree that has not been laid out has no size and would draw
 * nothing.
 */
package com.zenrevio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrevio.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app from its launcher against the stand-in server,
 * through the first run to the main screen, prints the texts it shows and saves a picture of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        android.widget.ImageView banner = (android.widget.ImageView) current(main).findViewById(com.cdairport.www.R.id.index_pic);
        waitFor("banner picture", () -> banner.getDrawable() != null);
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The system property screen.png overrides the output path, which defaults to
        // target/screen.png under the working directory.
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, because its children are
        // not on screen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // For a ViewFlipper only the displayed child is walked, so the printout matches the
            // slot on screen.
            if (group instanceof android.widget.ViewFlipper) {
                printTexts(((android.widget.ViewFlipper) group).getCurrentView());
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
