/*
 * Decides whether and how to ask the user for Android runtime permissions. All flags live in the
 * "PermissionDialog" shared preferences file of the application context. The check methods compare
 * the live permission state with a per-permission flag. If a request is due, they show a
 * ConfirmDialog and, on confirm, request through PermissionActivityBaselib. Otherwise they call
 * PermissionCallback.getPermissions directly with a synthesized {0,0}, so the caller's grant
 * handling runs either way. Denial paths use ChoiceDialog, whose confirm button opens the app
 * details settings page. Below API 23 almost every method returns without acting or calling back.
 */
package com.obvifen.base_lib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.obvifen.t14game.X3DListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static final String TAG = "Permissions";

    static Context mContext;

    /**
     * Counts down the count_items preference once per call. An empty value is set to "3", and each
     * later call lowers a non-zero value by one: "3", "2", "1", "0". At "0" the value stays put
     * and only the all_items flag is read.
     */
    public static void init(Context context) {
        mContext = context;
        if (Build.VERSION.SDK_INT >= 23) {
            //Get switch status for batch-permission-dialog
            String count = readPreferences(context, "count_items");
            // First run: the value is only seeded, not counted down, on this call.
            if (count == null || count.equals("")) {
                //default value for init: 3 times for batch-permission-dialog
                writePreferences(context, "count_items", "3");
                return;
            }
            if (count.equals("0")) {
                // getPreferenceStatus also stores "YES" for all_items if it was never set.
                boolean status = getPreferenceStatus(context, "all_items");
                if (!status) {
                    Log.d(TAG, "The switch status for batch-permission-dialog has been set to OFF");
                    return;
                }
            } else {
                try {
                    // A value that is not a number throws NumberFormatException here, which is
                    // caught and logged, so the stored value is left unchanged.
                    writePreferences(context, "count_items", "" + (Integer.valueOf(count) - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Write preference error");
                }
            }
        }
    }

    //获取权限状态
    public static boolean getPreferenceStatus(Context context, String code) {
        // Returns true when the stored value, after trimming, is "YES". Any other non-empty value
        // gives false. A missing or empty key gives true, and "YES" is written so later reads see
        // it.
        boolean status = true;
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("PermissionDialog", Context.MODE_PRIVATE);
        String permState = sp.getString(code, "");
        if (permState != null && !permState.equals("")) {
            if (permState.trim().equals("YES")) {
                status = true;
            } else {
                status = false;
            }
        } else {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(code, "YES");
            editor.apply();
        }
        return status;
    }

    //设置权限状态
    public static void setPreferenceStatus(Context context, String permissions, boolean value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("PermissionDialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // true stores "YES" and false stores "NO" under the given key, which is a code such as
        // "permission.CAMERA" rather than a full permission name.
        if (value) {
            editor.putString(permissions, "YES");
            editor.apply();
        } else {
            editor.putString(permissions, "NO");
            // commit() writes synchronously, so the "NO" is stored before this method returns. The
            // "YES" branch uses apply(), which writes in the background.
            editor.commit();
        }
    }

    public static String readPreferences(Context context, String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("PermissionDialog", Context.MODE_PRIVATE);
        // Returns "" for a missing key, so callers can compare with equals without a null check.
        return sp.getString(key, "");
    }

    public static void writePreferences(Context context, String key, String value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("PermissionDialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Appended to a code to form the key of the never-ask-again flag, e.g.
     * "permission.CAMERA.NeverEver".
     */
    public static final String NeverRequestSuffix = ".NeverEver";


    /**
     * Chooses the storage flow by request code. CAMERA and CAMERA_STORAGE both go to the camera
     * flow, which reports under CAMERA_STORAGE. PHOTO_STORAGE asks for whatever the album lacks,
     * with the storage texts. Any other code requests WRITE_EXTERNAL_STORAGE alone.
     */
    public static void checkStoragePermission(Context mContext, int requestCode) {
        if (requestCode ==  PermissionCallback.CAMERA_STORAGE || requestCode ==  PermissionCallback.CAMERA) { //拍照
            checkCameraStoragePermission(mContext);
        } else if (requestCode ==  PermissionCallback.PHOTO_STORAGE) { //相册
            checkPermissionsMulteCanAsk(mContext, photoMissingPermission(mContext), mContext.getString(ResUtil.getString(mContext, "permission.WRITE_EXTERNAL_STORAGE.title")),
                    mContext.getString(ResUtil.getString(mContext,  "permission.WRITE_EXTERNAL_STORAGE.desc")),
                    requestCode, "permission.WRITE_EXTERNAL_STORAGE");
        } else {
            checkStoragePermission(mContext);
        }
    }

    public static void checkStoragePermission(Context mContext) {
        checkPermissionsCanAsk(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getString(
                ResUtil.getString(mContext, "permission.WRITE_EXTERNAL_STORAGE.title")),
                mContext.getString(ResUtil.getString(mContext, "permission.WRITE_EXTERNAL_STORAGE.desc")),
                PermissionCallback.WRITE_EXTERNAL_STORAGE, "permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void checkReadStoragePermission(Context mContext) {
        checkPermissionsCanAsk(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, mContext.getString(
                ResUtil.getString(mContext, "permission.READ_EXTERNAL_STORAGE.title")),
                mContext.getString(ResUtil.getString(mContext, "permission.READ_EXTERNAL_STORAGE.desc")),
                PermissionCallback.READ_EXTERNAL_STORAGE, "permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Asks for all permissions the camera lacks at once. With none missing, PermissionCallback
     * opens the camera directly.
     */
    public static void checkCameraStoragePermission(Context mContext) {
        checkPermissionsMulteCanAsk(mContext, cameraMissingPermission(mContext), mContext.getString(
                ResUtil.getString(mContext, "permission.CAMERA.title")),
                mContext.getString(ResUtil.getString(mContext, "permission.CAMERA.desc")),
                PermissionCallback.CAMERA_STORAGE, "permission.CAMERA");
    }

    public static void checkRecordPermission(Context mContext) {
        checkPermissionsCanAsk(mContext, Manifest.permission.RECORD_AUDIO, mContext.getString(
                ResUtil.getString(mContext, "permission.RECORD_AUDIO.title")),
                mContext.getString(ResUtil.getString(mContext, "permission.RECORD_AUDIO.desc")),
                PermissionCallback.RECORD_AUDIO, "permission.RECORD_AUDIO");
    }

    public static void checkCameraPermission(Context mContext) {
        checkPermissionsCanAsk(mContext, Manifest.permission.CAMERA, mContext.getString(
                ResUtil.getString(mContext, "permission.CAMERA.title")),
                mContext.getString(ResUtil.getString(mContext, "permission.CAMERA.desc")),
                PermissionCallback.CAMERA, "permission.CAMERA");
    }

    public static void checkPhonePermission(Context mContext) {
        checkPermissionsCanAsk(mContext, Manifest.permission.READ_PHONE_STATE, mContext.getString(
                ResUtil.getString(mContext, "permission.READ_PHONE_STATE.title")),
                mContext.getString(ResUtil.getString(mContext, "permission.READ_PHONE_STATE.desc")),
                PermissionCallback.READ_PHONE_STATE, "permission.READ_PHONE_STATE");
    }

    /**
     * Requests one permission only when it is not held and its flag is not "NO". In every other
     * case it reports a synthesized grant, so requestCode's handler runs even when the permission
     * is missing but the flag reads "NO". code is the preference key and the prefix for
     * "<code>.denied".
     */
    public static void checkPermissionsCanAsk(Context context, String permission, String titleContent, String descContent, int requestCode, String code) {
        // Below API 23 nothing is called back at all, not even a synthesized result.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        int result = context.checkSelfPermission(permission);
        Log.e(TAG, "Check " + permission + " result: " + result);
        boolean status = getPreferenceStatus(context, code);
        if ((result != PackageManager.PERMISSION_GRANTED) && status) {
            Log.d(TAG, permission + " is not granted: start requiring");
            getPermissions(context, permission, titleContent, descContent,
                    requestCode, code);
        } else {
            // Two zeros mimic a full grant; PermissionCallback reads only index 0.
            int[] grantResults = new int[2];
            grantResults[0] = 0;
            grantResults[1] = 0;
            PermissionCallback.getPermissions(context, requestCode, null, grantResults);
        }
    }

    /**
     * Same decision as checkPermissionsCanAsk, but for a precomputed list of missing permissions:
     * an empty list counts as granted (0), anything else as denied (-1).
     */
    private static void checkPermissionsMulteCanAsk(Context context, String[] permissionArr, String titleContent, String descContent, int requestCode, String code) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // 没有缺少的权限时视为已授权
        int result = PackageManager.PERMISSION_DENIED;
        if (permissionArr.length < 1) {
            result = PackageManager.PERMISSION_GRANTED;
        }
        Log.e(TAG, "Check " + permissionArr + " result: " + result);
        boolean status = getPreferenceStatus(context, code);
        if ((result != PackageManager.PERMISSION_GRANTED) && status) {
            Log.d(TAG, permissionArr + " is not granted: start requiring");
            getPermissionsMulte(context, permissionArr, titleContent, descContent,
                    requestCode, code);
        } else {
            int[] grantResults = new int[2];
            grantResults[0] = 0;
            grantResults[1] = 0;
            PermissionCallback.getPermissions(context, requestCode, null, grantResults);
        }
    }

    /**
     * Shows an explanation dialog, and on confirm requests the single permission with
     * callbackCode. The result then reaches PermissionCallback.getPermissions through the request
     * flow.
     */
    public static void getPermissions(final Context mContext, final String permissionName,
                                      String title, String message,
                                      final int callbackCode, final String code) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        Log.d(TAG, "get " + permissionName + " dialog begins");
        ConfirmDialog.start(mContext, new X3DListener() {
            @Override
            public void x3dCallback() {
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }
                // Checked only when the user confirms, so a NeverEver flag set after the dialog
                // opened is still honoured.
                String isNeverRequest = readPreferences(mContext, code + NeverRequestSuffix);
                if (isNeverRequest != null && isNeverRequest.equals("YES")) {
                    permissionDenied(mContext,
                            mContext.getString(ResUtil.getString(mContext, "permission.SetingNotice.title")),
                            mContext.getString(ResUtil.getString(mContext, code + ".denied")),
                            "x3dgame_choice_setting", null, false);
                } else {
                    Log.i(TAG,String.format("PermissionHelper --> getPermissions --> x3dCallback2: isNeverRequest: %s",isNeverRequest));
                    PermissionActivityBaselib.requestPermission(mContext, new String[]{permissionName}, callbackCode);
                }
            }
        }, title, message);
    }

    /**
     * Like getPermissions but for several permissions in one system request. permissionNameArr
     * must be non-empty because element 0 is logged. checkPermissionsMulteCanAsk calls it only for
     * a non-empty list.
     */
    public static void getPermissionsMulte(final Context mContext, final String[] permissionNameArr,
                                      String title, String message,
                                      final int callbackCode, final String code) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        Log.d(TAG, "get " + "permissionNameArr0:" + permissionNameArr[0] + " dialog begins");
        ConfirmDialog.start(mContext, new X3DListener() {
            @Override
            public void x3dCallback() {
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }
                String isNeverRequest = readPreferences(mContext, code + NeverRequestSuffix);
                if (isNeverRequest != null && isNeverRequest.equals("YES")) {
                    permissionDenied(mContext,
                            mContext.getString(ResUtil.getString(mContext,  "permission.SetingNotice.title")),
                            mContext.getString(ResUtil.getString(mContext, code + ".denied")),
                            "x3dgame_choice_setting", null, false);
                } else {
                    Log.i(TAG,String.format("PermissionHelper --> getPermissions --> x3dCallback2: isNeverRequest: %s",isNeverRequest));
                    PermissionActivityBaselib.requestPermission(mContext, permissionNameArr, callbackCode);
                }
            }
        }, title, message);
    }

    /**
     * Requests with no explanation dialog, and only while the system would still show a rationale.
     * If the permission is held, or the system will not prompt, a synthesized grant is sent to
     * requestCode's handler instead.
     */
    public static void checkPermissionsMute(Context context, String permission, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        int result = context.checkSelfPermission(permission);
        Log.e(TAG, "Check " + permission + " result: " + result);
        if ((result != PackageManager.PERMISSION_GRANTED)) {
            Log.d(TAG, permission + " is not granted: start requiring");
            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            boolean shouldRequest = activity.shouldShowRequestPermissionRationale(permission);
            if (shouldRequest) {
                Log.d(TAG, "will start requiring " + permission);
                PermissionActivityBaselib.requestPermission(context, new String[]{permission}, requestCode);
                return;
            }
        }
        // Also reached when the permission is missing and cannot be prompted for, and
        // grantResults[0] is still 0 in that case.
        int[] grantResults = new int[2];
        grantResults[0] = 0;
        grantResults[1] = 0;
        PermissionCallback.getPermissions(context, requestCode, null, grantResults);
    }

    /**
     * Get permission status by check self permission
     *
     * @param context
     * @param permission      类似Manifest.permission.READ_PHONE_STATE
     * @param requestIfDenied true for ask user when denied
     * @return
     */
    public static int getPermissionStatus(Context context, String permission, boolean requestIfDenied) {
        // Returns the raw checkSelfPermission result (0 granted, -1 denied), or 0 below API 23.
        // When requestIfDenied is set and a rationale is allowed, it also starts the normal ask
        // flow.
        int result = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            result = context.checkSelfPermission(permission);
            Log.d(TAG, "Check " + permission + " result: " + result);
            if (result != PackageManager.PERMISSION_GRANTED && requestIfDenied) {
                Log.d(TAG, permission + " is negative");
                Activity activity = (Activity) context;
                boolean shouldRequest = activity.shouldShowRequestPermissionRationale(permission);
                if (shouldRequest) {
                    Log.d(TAG, "will start requiring " + permission);
                    // Gives -1 for permissions without a single code, and the callback ignores -1.
                    int requestCode = PermissionCallback.permissionMap(permission);
                    // Drops "android." to get the key and resource prefix, e.g.
                    // "permission.RECORD_AUDIO".
                    String code = permission.substring(8);
                    checkPermissionsCanAsk(context, permission, context.getString(
                            ResUtil.getString(context, code + ".title")),
                            context.getString(ResUtil.getString(context, code + ".desc")),
                            requestCode, code);
                } else {
                    Log.e(TAG, "will not start requiring " + permission + " since system said no");
                }
            }
        }
        return result;
    }


    /**
     * Show permission denied alert
     *
     * @param title
     * @param message
     * @param dialogBgDrawable
     * @param dismissible
     */
    public static void permissionDenied(final Context mContext, String title, String message, String dialogBgDrawable, String okDrawable,
                                        boolean dismissible) {
        // Shows a choice dialog whose confirm action opens this app's details page in system
        // settings. dialogBgDrawable and okDrawable are passed through to ChoiceDialog.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        ChoiceDialog.start(mContext, new X3DListener() {
            @Override
            public void x3dCallback() {
                // The URI takes the form "package:<package name>", which
                // ACTION_APPLICATION_DETAILS_SETTINGS needs to open the page for this app.
                Uri mPackageUri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, mPackageUri);
                mContext.startActivity(intent);
            }
        }, title, message, dialogBgDrawable, okDrawable, dismissible);
    }

    /**
     * Show permission denied alert
     *
     * @param title
     * @param message
     */
    public static void permissionDenied(final Context mContext, String title, String message, boolean dismissible) {
        // Same settings dialog, with no custom drawables.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        ChoiceDialog.start(mContext, new X3DListener() {
            @Override
            public void x3dCallback() {
                Uri mPackageUri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, mPackageUri);
                mContext.startActivity(intent);
            }
        }, title, message, null, null, dismissible);
    }

    /*
    * 获取相机缺少的权限
    */
    public static String[] cameraMissingPermission(Context context) {
        List<String> permissions = new ArrayList<String>() {
        };
        // Below API 23 the list stays empty, which callers read as nothing missing.
        // WRITE_EXTERNAL_STORAGE is checked only below API 33 (it is never granted from 33 on),
        // READ_MEDIA_IMAGES only on API 33 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            //安卓版本为33以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
        // Returns an empty array, never null, when nothing is missing.
        return permissions.toArray(new String[permissions.size()]);
    }

    /*
     * 获取相册缺少的权限
     */
    public static String[] photoMissingPermission(Context context) {
        // Collects the not-granted permissions among WRITE_EXTERNAL_STORAGE below API 33 and
        // READ_MEDIA_IMAGES on API 33 and later. It gives an empty array below API 23.
        List<String> permissions = new ArrayList<String>() {
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //安卓版本为33以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * 判断是否拥有某个权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermissions(Context context, String permission) {
        // Runtime permissions do not exist below API 23, so every permission counts as held there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


}
