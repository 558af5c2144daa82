/*
 * Turns a bitmap, an image URI or a video URI into an in-memory byte array. The two image methods
 * re-encode the pixels as JPEG, while the video method copies the stream's bytes unchanged. The
 * URI methods print the stack trace and return null when the stream cannot be opened or read.
 */
package com.soldario.ApanNews.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ConvertByteArray {

    public static byte[] convertBitmapToByte(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is JPEG's highest setting. JPEG has no alpha channel, so any transparency in
        // the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }

    public static byte[] convertUriToByte(Uri imageUri, Context context) {
        byte[] bytes = null;
        ByteArrayOutputStream byteArrayOutputStream;
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream yields null for data it cannot decode, so bytes stays null and the
            // caller receives null.
            if (bitmap != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] convertVedioUriToByte(Uri videoUri, Context context){
        try (InputStream inputStream = context.getContentResolver().openInputStream(videoUri)) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            // The stream is copied in 1024-byte chunks. A 2500-byte file takes reads of 1024, 1024
            // and 452 bytes before read returns -1.
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            // we need to know how may bytes were read to write them to the byteBuffer
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byte[] videoBytes = byteBuffer.toByteArray();
            return videoBytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after one of the exceptions above has been caught and printed.
        return null;
    }

}
