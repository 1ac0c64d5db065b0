/*
 * Renders MainActivity's decor view into a bitmap the size of the window and writes it as a PNG
 * under target, using native graphics so the drawing produces real pixels.
 */
package com.misalia.fringe_translator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: Robolectric stands for Android, starts MainActivity and saves its window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// The size comes from the layout that setup() ran; a zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/MainActivity.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
