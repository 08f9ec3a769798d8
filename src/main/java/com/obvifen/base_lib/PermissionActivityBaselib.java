/*
 * A transparent activity that asks the system for runtime permissions, hands the answer to
 * PermissionCallback.getPermissions and closes.
 */
package com.obvifen.base_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PermissionActivityBaselib extends Activity {
    public static void requestPermission(Context context, String[] permissions, int requestCode) {
        Intent intent = new Intent(context, PermissionActivityBaselib.class);
        // FLAG_ACTIVITY_NEW_TASK lets a caller holding a non-activity context, such as the
        // application, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("permissions", permissions);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, the request code falls back to 0; the system's answer arrives
        // in onRequestPermissionsResult with the same code.
        requestPermissions(getIntent().getStringArrayExtra("permissions"), getIntent().getIntExtra("requestCode", 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is passed on while this activity is still alive, and only then does finish
        // close the screen.
        PermissionCallback.getPermissions(this, requestCode, permissions, grantResults);
        finish();
    }
}
