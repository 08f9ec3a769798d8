/*
 * Routes the results of runtime permission requests, keyed by request code, to grant or denial
 * handling. Results arrive from the permission request flow, or as a synthesized all-granted array
 * built by PermissionHelper when no prompt is needed. Single-permission codes record a grant or
 * show a denied or settings dialog. The camera and album codes re-check the real permission state
 * and then open the camera or the photo library. Batch codes chain requests: a grant of the first
 * permission starts a request for the second under another batch code. Denial state is kept in
 * PermissionHelper's shared preferences, under keys such as "permission.CAMERA" and
 * "permission.CAMERA.NeverEver".
 */
package com.obvifen.base_lib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class PermissionCallback {
    private static final String TAG = "Permissions";

    /***********************request Code************************/
    //单独权限申请
    public static final int CAMERA = 4201;                     // camera
    /**
     * Single request codes; PermissionHelper passes them as the requestCode when it asks for one
     * permission, and getPermissions below switches on them.
     */
    public static final int READ_PHONE_STATE = 4202;           //Read Phone State
    public static final int RECORD_AUDIO = 4203;               //Record Audio
    public static final int WRITE_EXTERNAL_STORAGE = 4204;     //Write External Storage
    public static final int READ_EXTERNAL_STORAGE = 4205;     //Read External Storage
    public static final int CAMERA_STORAGE = 4206;             //拍照权限
    public static final int PHOTO_STORAGE = 4207;             //相册权限
    // 批量权限申请
    public static final int BATCH_CAMERA = 4211;
    /**
     * Batch codes also act as secondCode values, so when the first permission of one batch is
     * granted, a request is started under another batch code and continues the chain.
     */
    public static final int BATCH_READ_PHONE_STATE = 4212;
    public static final int BATCH_RECORD_AUDIO = 4213;
    public static final int BATCH_WRITE_EXTERNAL_STORAGE = 4214;
    public static final int BATCH_READ_EXTERNAL_STORAGE = 4215;
    public static final int READ_MEDIA_IMAGES = 4216;
    // 麦克风
    public static final int MICROPHONECODE = 4221;

    /**
     * Entry point for a permission result. Only grantResults[0] is read, so for multi-permission
     * codes the outcome comes from re-checking live state rather than from the array. permissions
     * is used only for logging and may be null; PermissionHelper always passes null with its
     * synthesized results.
     */
    public static void getPermissions(Context mContext, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "getPermissionsResult requestCode = " + requestCode);
        // Returns before the switch because every branch reads grantResults[0].
        if (grantResults == null || grantResults.length == 0) {
            Log.d(TAG, "grantResults == null");
            return;
        }
        // Codes with no case, including 0, -1 and READ_PHONE_STATE, fall to default and do
        // nothing, which is how a batch chain ends.
        switch (requestCode) {
            case CAMERA:
                dealWithSingleCallback(mContext, Manifest.permission.CAMERA, grantResults[0]);
                break;
            case RECORD_AUDIO:
                dealWithSingleCallback(mContext, Manifest.permission.RECORD_AUDIO, grantResults[0]);
                break;
            case WRITE_EXTERNAL_STORAGE:
                dealWithSingleCallback(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[0]);
                break;
            case READ_EXTERNAL_STORAGE:
                dealWithSingleCallback(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[0]);
                break;
            case CAMERA_STORAGE: //拍照处理
                Log.i(TAG, String.format("getPermissions.CAMERA_STORAGE--> requestCode = %s, permissions.Length= %s, grantResults0= %s", requestCode, permissions == null ? 0 : permissions.length, grantResults[0]));
                // The missing list is recomputed here because this code is also reached with a
                // synthesized {0,0}, for example after a skipped prompt. Any missing permission
                // among storage (before Android 13), camera and, on Android 13 and later,
                // READ_MEDIA_IMAGES counts as a camera denial.
                String[] miss = PermissionHelper.cameraMissingPermission(mContext);
                if (miss.length > 0) {
                    Log.i(TAG, "拍照缺少相机权限或读写权限");
                    // -1 stands for a denied result, so the single-permission denial path runs for
                    // CAMERA even when grantResults[0] was 0.
                    dealWithSingleCallback(mContext, Manifest.permission.CAMERA, -1);
                } else {
                    ImagePickerHelper.openCamera();
                }
                break;
            case PHOTO_STORAGE: //相册处理
                Log.i(TAG, String.format("getPermissions.PHOTO_STORAGE--> requestCode = %s, permissions.Length= %s, grantResults0= %s", requestCode, permissions == null ? 0 : permissions.length, grantResults[0]));
                // The album opens when none of the permissions it needs is missing.
                boolean hasStoragePermission = PermissionHelper.photoMissingPermission(mContext).length == 0;
                if (hasStoragePermission) {
                    ImagePickerHelper.openPhotoLibrary();
                } else {
                    Log.i(TAG, "相册权缺少读写权限");
                    dealWithSingleCallback(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, -1);
                }
                break;

            case BATCH_CAMERA:
                // Example chain: a CAMERA grant starts a RECORD_AUDIO request under
                // BATCH_RECORD_AUDIO. That result arrives back here with a null second permission,
                // so the chain stops.
                dealWithBatchCallback(mContext, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, BATCH_CAMERA, BATCH_RECORD_AUDIO, grantResults[0], false);
                break;
            case BATCH_READ_PHONE_STATE:
                dealWithBatchCallback(mContext, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, BATCH_READ_PHONE_STATE, BATCH_WRITE_EXTERNAL_STORAGE, grantResults[0], false);
                break;
            case BATCH_RECORD_AUDIO:
                // A null second permission with secondCode 0 means a grant only clears the flag,
                // and nothing further is requested.
                dealWithBatchCallback(mContext, Manifest.permission.RECORD_AUDIO, null, BATCH_RECORD_AUDIO, 0, grantResults[0], false);
                break;
            case BATCH_WRITE_EXTERNAL_STORAGE:
                dealWithBatchCallback(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        BATCH_WRITE_EXTERNAL_STORAGE, 0, grantResults[0], true);
                break;
            case BATCH_READ_EXTERNAL_STORAGE: //第一个权限不可或缺, 第二个权限可以没有
                // A denial of the camera permission, the second step, is handled under
                // BATCH_CAMERA, which would then chain on to RECORD_AUDIO.
                dealWithBatchCallback(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, BATCH_READ_EXTERNAL_STORAGE, BATCH_CAMERA, grantResults[0], false);
                break;
            default:
                break;
        }
    }

    /**
     * Records a granted result or shows a denial dialog for one permission. Below API 23 it does
     * nothing at all.
     */
    private static void dealWithSingleCallback(Context mContext, String permission, int result) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Drops the 8-character "android." prefix, so "android.permission.CAMERA" becomes
            // "permission.CAMERA". This is both the preference key and the prefix of the string
            // resource names.
            String code = permission.substring(8);
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (result == 0) {
                Log.d(TAG, code + " granted or granted once");
                // Stores "NO" for this key. Afterwards getPreferenceStatus returns false, so
                // checkPermissionsCanAsk skips the explanation dialog and the request, and
                // delivers a synthesized grant instead.
                PermissionHelper.setPreferenceStatus(mContext, code, false);
            } else {
                Log.e(TAG, code + " denied by dealWithSingleCallback");
                //将永不询问标记置为true
                Activity activity = (Activity) mContext;
                boolean shouldRequest = activity.shouldShowRequestPermissionRationale(permission);
                // After a denial, false means the system will not prompt again, so the NeverEver
                // flag is set and the dialog points the user to the app settings.
                if (!shouldRequest) {
                    Log.d(TAG, "_1_ " + code + ".NeverEver");
                    // Later calls to PermissionHelper.getPermissions read this "YES" and show the
                    // settings notice instead of requesting again.
                    PermissionHelper.writePreferences(mContext, code + ".NeverEver", "YES");
                    //Show alert and start settings page
                    PermissionHelper.permissionDenied(mContext,
                            mContext.getString(ResUtil.getString(mContext, "permission.SetingNotice.title")),
                            mContext.getString(ResUtil.getString(mContext, code + ".denied")), "x3dgame_choice_setting", null, false);
                } else {
                    // The user can still be asked again, so a dismissible dialog is shown with the
                    // generic denied title and text.
                    PermissionHelper.permissionDenied(mContext,
                            mContext.getString(ResUtil.getString(mContext, "permission.denied.title")),
                            mContext.getString(ResUtil.getString(mContext, "permission.denied.desc")), "x3dgame_choice_openpms", null, true);
                }
            }
        }
    }

    /**
     * Handles one step of a batch chain. On a grant it clears the first permission's flag and asks
     * for second under secondCode. On a denial it either marks the first permission as never asked
     * again and shows the settings alert, or asks for it again under firstCode.
     */
    private static void dealWithBatchCallback(Context mContext, String first, String second, int firstCode, int secondCode, int result, boolean showDialog) {
        if (Build.VERSION.SDK_INT >= 23) {
            String code1 = first.substring(8);
            if (result == 0) {
                Log.d(TAG, code1 + " granted or granted once");
                PermissionHelper.setPreferenceStatus(mContext, code1, false);

                // The length check guards substring(8) against short strings as well as null.
                if (second != null && second.length() > 8) {
                    String code2 = second.substring(8);
                    if (!showDialog) {
                        // Shows an explanation dialog titled from "<code2>.title" and
                        // "<code2>.desc", unless the flag for code2 is "NO" or the permission is
                        // already held; in those cases the result is synthesized at once.
                        PermissionHelper.checkPermissionsCanAsk(mContext, second, mContext.getString(ResUtil.getString(mContext, code2 + ".title")), mContext.getString(ResUtil.getString(mContext,  code2 + ".desc")), secondCode, code2);
                    } else {
                        // 不弹说明框,直接请求
                        PermissionHelper.checkPermissionsMute(mContext, second, secondCode);
                    }
                }
            } else {
                Activity activity = (Activity) mContext;
                // The context must be an Activity, or this cast throws ClassCastException.
                boolean shouldRequest = activity.shouldShowRequestPermissionRationale(first);
                if (!shouldRequest) {
                    Log.e(TAG, code1 + " denied");
                    PermissionHelper.writePreferences(mContext, code1 + ".NeverEver", "YES");
                    //Show alert
                    showAlertDialog(mContext);
                } else {//点了拒绝但仍可再次询问
                    // Asks for the same permission again under firstCode, so a later result
                    // re-enters this batch handler.
                    PermissionHelper.checkPermissionsCanAsk(mContext, first, mContext.getString(ResUtil.getString(mContext, "permission.denied.title")), mContext.getString(ResUtil.getString(mContext, "permission.denied.desc")), firstCode, code1);
                }
            }
        }
    }

    /**
     * Shows the settings alert. It can be dismissed only when the count_items preference, counted
     * down by PermissionHelper.init, has reached "0". readPreferences returns "" for a missing
     * key, and "" gives the non-dismissible dialog.
     */
    private static void showAlertDialog(Context context) {
        String count = PermissionHelper.readPreferences(context, "count_items");
        Log.d(TAG, "count_items is " + count);
        if (count.equals("0")) {
            PermissionHelper.permissionDenied(context, "all_items",
                    context.getString(ResUtil.getString(context, "permission.denied.alert")),
                    "x3dgame_choice_setting", null, true);
        } else {
            PermissionHelper.permissionDenied(context, "all_items",
                    context.getString(ResUtil.getString(context, "permission.denied.alert")),
                    "x3dgame_choice_setting", null, false);
        }
    }

    /**
     * Maps a permission name to its single request code. Any other name, such as
     * READ_MEDIA_IMAGES, gives -1, which getPermissions ignores.
     */
    public static int permissionMap(String str) {
        int result = -1;
        if (str.equals(Manifest.permission.READ_PHONE_STATE)) {
            result = PermissionCallback.READ_PHONE_STATE;

        } else if (str.equals(Manifest.permission.CAMERA)) {
            result = PermissionCallback.CAMERA;

        } else if (str.equals(Manifest.permission.RECORD_AUDIO)) {
            result = PermissionCallback.RECORD_AUDIO;

        } else if (str.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            result = PermissionCallback.WRITE_EXTERNAL_STORAGE;

        } else if (str.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            result = PermissionCallback.READ_EXTERNAL_STORAGE;
        }
        return result;
    }

}
