/*
 * Checks for the camera and storage permissions for an activity and requests any that are missing.
 */
package com.soldario.ApanNews.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Permissions {
    public static final int CAMERA_AND_STORAGE = 101;

    // true when camera and storage are granted, else asks for them
    public static boolean checkCameraAndStoragePermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // Stops at the first missing permission but requests all three together with code 101;
            // it still returns false, so the caller must be triggered again once the user grants
            // them.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, CAMERA_AND_STORAGE);
                return false;
            }
        }
        return true;
    }
}
