/*
 * The game's launcher. It covers the start with the BackDialog splash, creates the platform SDK
 * and the permission helper, and offers the game's calls on buttons: login, pay, the three
 * reports, logout, the OBB notice and the camera and album checks; the back key asks the SDK to
 * quit. What the SDK hands back through PlatformHelper shows in the status line.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvifen.base_lib.PermissionCallback;
import com.obvifen.base_lib.PermissionHelper;
import com.obvifen.t14game.ObbDialog;
import com.obvifen.t14game.X3DResUtil;

public class GameActivity extends Activity implements View.OnClickListener {
    private static final String[] BUTTONS = {"game_login", "game_pay", "game_enter_server",
            "game_level_up", "game_event", "game_logout", "game_obb", "game_camera", "game_album"};
    PlatformSdk sdk;
    /**
     * Shown in onCreate and allowed to close in onStart, once its view has started.
     */
    private BackDialog splash;
    private TextView status;
    private String userId = "";
    private int level = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(X3DResUtil.getLayoutId(this, "activity_main"));
        status = (TextView) findViewById(X3DResUtil.getId(this, "game_status"));
        for (String name : BUTTONS) {
            findViewById(X3DResUtil.getId(this, name)).setOnClickListener(this);
        }
        PlatformHelper.game = this;
        // After a rotation the system has already re-created the splash that was showing.
        splash = (BackDialog) getFragmentManager().findFragmentByTag("splash");
        if (splash == null) {
            splash = BackDialog.getInstance();
            Bundle args = new Bundle();
            args.putString("packname", getPackageName());
            splash.setArguments(args);
            splash.show(getFragmentManager(), "splash");
        }
        sdk = new PlatformSdk(this);
        PermissionHelper.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The splash view starts after onCreate and resets the flag then, so it is allowed here.
        if (splash != null) {
            splash.setAllowCloseFlag(true);
            splash = null;
        }
    }

    @Override
    public void onClick(View v) {
        String sid = text("game_server_id");
        String rid = text("game_role_id");
        String roleName = getString(X3DResUtil.getStringId(this, "game_role_name"));
        String role = "{\"role_id\":\"" + rid + "\",\"role_name\":\"" + roleName + "\",\"server_id\":\""
                + sid + "\",\"role_level\":\"%d\"}";
        switch (getResources().getResourceEntryName(v.getId())) {
            case "game_login":
                sdk._QdopenLogin();
                break;
            case "game_pay":
                // extra is the game's order number; ext1 is the product id.
                sdk._QdopenPay(0, 0, 0, 0, Integer.parseInt(sid), Integer.parseInt(rid), userId, "", "", "", 0f,
                        roleName, String.valueOf(System.currentTimeMillis()), text("game_product_id"), "", "");
                break;
            case "game_enter_server":
                sdk._QdSendStatistic("Enter_Server", String.format(role, level));
                break;
            case "game_level_up":
                sdk._QdSendStatistic("Level_Change_Action", String.format(role, ++level));
                break;
            case "game_event":
                sdk._QdSendStatistic("event_name", "{\"token\":\"tut001\",\"event\":\"tutorial_complete\"}");
                break;
            case "game_logout":
                sdk._Qdlogout(userId);
                onLogout();
                break;
            case "game_obb":
                ObbDialog.start(this, () -> status.setText(X3DResUtil.getStringId(this, "game_obb_confirmed")),
                        getString(X3DResUtil.getStringId(this, "game_obb_message")));
                break;
            case "game_camera":
                PermissionHelper.checkStoragePermission(this, PermissionCallback.CAMERA_STORAGE);
                break;
            case "game_album":
                PermissionHelper.checkStoragePermission(this, PermissionCallback.PHOTO_STORAGE);
                break;
        }
    }

    private String text(String name) {
        return ((EditText) findViewById(X3DResUtil.getId(this, name))).getText().toString();
    }

    /**
     * From PlatformHelper.loginResult: shows the pairs and keeps the user id for logout and pay.
     */
    void onLoginResult(String[] keyValues) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            text.append(keyValues[i]).append(" = ").append(keyValues[i + 1]).append('\n');
            if (keyValues[i].equals("user_id")) {
                userId = keyValues[i + 1];
            }
        }
        status.setText(text);
    }

    /**
     * From PlatformHelper.logoutCallback (account switch in the SDK's float menu), and after the game's Logout.
     */
    void onLogout() {
        userId = "";
        status.setText(X3DResUtil.getStringId(this, "game_logged_out"));
    }

    @Override
    public void onBackPressed() {
        sdk._QddoSdkQuit(this::finish);
    }

    @Override
    protected void onDestroy() {
        sdk._QdonDestory();
        super.onDestroy();
    }
}
