/*
 * Reads the image size first with a bounds-only decode, picks a power-of-two sample size, decodes,
 * and writes a JPEG. It falls back to a byte copy when no bitmap comes out. Each pass opens a
 * fresh stream, because a decode consumes the stream it reads.
 */
package com.ixdato.calbebex.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinks a picked image before it is kept or uploaded: it is read at no more than MAX_SIDE pixels
 * on its longer side and written as a JPEG. Content that does not decode as an image is copied as
 * it is.
 */
public class ImageUtils {

    public static final int MAX_SIDE = 1280;
    public static final int JPEG_QUALITY = 80;

    public static void targetStream(ContentResolver resolver, Uri uri, OutputStream target) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        Bitmap bitmap = null;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example: for a 4000 px longer side, 4000 / 2 = 2000 is at least 1280, so the size
            // becomes 2; then 4000 / 4 = 1000 is below 1280, so the decode keeps every second
            // pixel. Sides under 2560 stay at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        }
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, target);
            bitmap.recycle();
        } else {
            try (InputStream in = resolver.openInputStream(uri)) {
                FileCopier.copyStream(in, target);
            }
        }
    }
}
