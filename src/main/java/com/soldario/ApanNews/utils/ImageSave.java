/*
 * Writes a bitmap as a PNG into the app's cache directory, in a file named by the current time in
 * milliseconds, and returns that File. On an I/O error the stack trace is printed and the File
 * object is still returned.
 */
package com.soldario.ApanNews.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ImageSave {
    public static File SaveImageOnGallery(Context context, Bitmap bitmap) {
        File image = null;
        try {
            image = new File(context.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".png");
            image.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(image)) {
                fos.write(bitmapdata);
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
