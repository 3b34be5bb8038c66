/*
 * Loads an image from a content Uri, shrinks it to a pixel budget read from preferences, and can
 * return it as an unwrapped Base64 JPEG string. getBitmap reads the size first, picks a sample
 * factor, decodes, then rescales to the budget. A read error yields null, which
 * getBase64ImageString passes on.
 */
package ru.cyvatix.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.cyvatix.dependencies.CyvatixDependencies;

public class ImageUtils {

    public static String getBase64ImageString(Uri uri, Context context) {
        int maxBitmapSize = getMaxBitmapSize();
        Bitmap bitmap = getBitmap(uri, context, maxBitmapSize);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss as low as the encoder allows; NO_WRAP gives a single line
        // with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
        return Base64.encodeToString(bao.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap getBitmap(Uri uri, Context context, int maxSize) {
        Bitmap resultBitmap;

        ContentResolver mCr = context.getContentResolver();

        try {
            InputStream in = mCr.openInputStream(uri);
            BitmapFactory.Options inOptions = new BitmapFactory.Options();
            inOptions.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
            // stream is used up, so it is opened again below.
            BitmapFactory.decodeStream(in, null, inOptions);
            if (in != null) {
                in.close();
            }

            int scaleFactor = 1;
            // Finds the smallest integer s with width*height/s² within budget: 4000x3000 against
            // 2,000,000 gives 12M, 3M, then 1.33M, so s = 3.
            while (inOptions.outWidth * inOptions.outHeight * (1.0 / Math.pow(scaleFactor, 2)) > maxSize) {
                scaleFactor++;
            }

            in = mCr.openInputStream(uri);
            try {
            if (scaleFactor > 1) {
                inOptions = new BitmapFactory.Options();
                inOptions.inSampleSize = scaleFactor;
                resultBitmap = BitmapFactory.decodeStream(in, null, inOptions);

                // resize to desired dimensions
                int height = resultBitmap.getHeight();
                int width = resultBitmap.getWidth();

                // Solves x*y = maxSize with x/y equal to the decoded aspect ratio: a 4:3 image and
                // 2,000,000 give about 1633x1224.
                double y = Math.sqrt(maxSize / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, (int) x, (int) y, true);
                // Recycle only when a new bitmap was made, since createScaledBitmap can hand back
                // the source object itself.
                if (resultBitmap != scaledBitmap) {
                    resultBitmap.recycle();
                }
                resultBitmap = scaledBitmap;
            } else {
                resultBitmap = BitmapFactory.decodeStream(in);
            }
            } finally {
            if (in != null) {
                in.close();
            }
            }
        } catch (IOException e) {
            Log.e(e);
            return null;
        }

        return resultBitmap;
    }

    public static int getMaxBitmapSize() {
        final SharedPreferences prefs = CyvatixDependencies.Companion.get().sharedPreferences();
        // Without the preference the budget is 2,000,000 pixels.
        return prefs.getInt("preferences_bitmap_max_size", 2000000);
    }

}
