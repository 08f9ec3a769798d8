/*
 * Loads a remote image into a view, through VolumeVertical.setImageBitmap.
 */
package com.common.lib.evaluationaboardmputils;

import android.app.Activity;
import android.widget.ImageView;

public class CharmingGate {

    public static void showImage(Activity activity, String url, ImageView imageView) {
        VolumeVertical.setImageBitmap(activity, url, imageView);
    }
}
