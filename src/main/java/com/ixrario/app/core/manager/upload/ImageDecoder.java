/*
 * Decodes an image file into a Bitmap that is shrunk by a power-of-two sample size until neither
 * side exceeds 1000 pixels. decodeSampled opens the file twice: the first pass reads only the
 * dimensions, and the second decodes pixels with the sample size worked out from them.
 */
package com.ixrario.app.core.manager.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageDecoder {

    public static int lastSampleSize=0;
    public static boolean enabled = true;

    public static List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
    public static List<String> pathCache = new ArrayList<String>();

    /**
     * 从文件中读取图片，并进行sampleSize的缩放
     */
    public static Bitmap decodeSampled(String pathName) throws IOException {

        // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and returns no
        // pixels.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(pathName)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bufferedInputStream, null, options);
        bufferedInputStream.close();

        int scale = 0;

        // Finds the smallest number of halvings that brings both sides to 1000 or less. For
        // example, 4000x3000 stops at scale 2, because 4000>>2 is 1000 and 3000>>2 is 750.
        while(options.outWidth >> scale > 1000 || options.outHeight >> scale > 1000) {
            scale++;
        }

        // The first stream was read and closed, so the file is opened again for the real decode.
        bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(pathName)));
        // The sample size is 2 to the power scale, so 4000x3000 decodes at 4, giving 1000x750.
        options.inSampleSize = (int) Math.pow(2d, (double) scale);
        options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
        bufferedInputStream.close();
        return bitmap;
    }
}
