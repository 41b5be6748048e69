package com.calrolin.utils.padajatham;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Static helpers for decoding resource bitmaps scaled down to roughly a requested size, so large
 * images are not loaded at full resolution.
 */
public class ImageUtils {


    /**
     * Function to fetch the sampled bitmap
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
        // returns no bitmap, so the size can be read without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Same options object is reused, so inSampleSize from the bounds pass carries into this
        // full decode.
        return BitmapFactory.decodeResource(res, resId, options);

    }

    /**
     * Function to calculate sample size of bitmap decoding
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images already within the requested size keep a sample size of 1 and are decoded
        // unscaled.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles while both halved dimensions still exceed the request, so the result is a
            // power of two and neither side drops below the request. Example: 2000x1000 at request
            // 400x200 gives halves 1000x500, loop stops at 4, decoded as 500x250.
            while ((halfHeight / inSampleSize) > reqHeight&&(halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;

    }
}
