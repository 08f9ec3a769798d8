/*
 * Opens the camera or the photo album for the game from the activity that PermissionHelper.init
 * was given; the picture comes back to that activity's onActivityResult under the same code.
 */
package com.obvifen.base_lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePickerHelper {
    public static void openCamera() {
        ((Activity) PermissionHelper.mContext).startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PermissionCallback.CAMERA_STORAGE);
    }

    public static void openPhotoLibrary() {
        ((Activity) PermissionHelper.mContext).startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PermissionCallback.PHOTO_STORAGE);
    }
}
