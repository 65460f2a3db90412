/*
 * Turns a view into a PNG file. render idles the main looper so pending layout and drawing are
 * done, then draws the view into an ARGB_8888 bitmap of its size. writePng saves that bitmap,
 * creating parent directories as needed.
 */
package com.brivomex.imaster.exhibit;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Renders a laid-out view into a Bitmap (needs @GraphicsMode(NATIVE)) and writes it as PNG. */
final class Screenshots {
    private Screenshots() {}

    static Bitmap render(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // A view that has not been laid out has a width or height of 0, for which createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static File writePng(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false rather than throwing, so that is turned
            // into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG compression failed for " + path);
            }
        }
        return file;
    }
}
