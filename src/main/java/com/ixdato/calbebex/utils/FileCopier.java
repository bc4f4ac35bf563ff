/*
 * Writes the content behind a Uri into a file, either through ImageUtils.targetStream or as a raw
 * stream copy. On an I/O or permission failure it deletes the target instead of throwing.
 */
package com.ixdato.calbebex.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked file into the app's own folders: an image shrunk through ImageUtils, any other
 * file byte for byte. A copy that fails leaves no partial file behind.
 */
public class FileCopier {

    public static void copyImage(Context context, Uri uri, File target) {
        try (OutputStream out = new FileOutputStream(target)) {
            ImageUtils.targetStream(context.getContentResolver(), uri, out);
        } catch (IOException | SecurityException e) {
            // The catch runs after try-with-resources has closed the output, so the delete removes
            // a closed file; callers learn of the failure only from the absent file.
            target.delete();
        }
    }

    public static void copyFile(Context context, Uri uri, File target) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            copyStream(in, out);
        } catch (IOException | SecurityException e) {
            target.delete();
        }
    }

    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
