/*
 * Reads a raw resource fully into a String in one pass.
 */
package com.renmera.android.apptracking.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class RawResourceReader {

    private RawResourceReader() {
    }

    /**
     * The raw resource's whole content as UTF-8 text, or null when it cannot be read.
     */
    public static String read(Context context, int resId) {
        // try-with-resources closes the stream on both paths. An unknown resId raises
        // Resources.NotFoundException, which is not an IOException and so is not caught here.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at the end of the stream, and every shorter count is copied as
            // is.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding after all bytes are collected keeps multi-byte UTF-8 characters that span
            // buffer boundaries intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
