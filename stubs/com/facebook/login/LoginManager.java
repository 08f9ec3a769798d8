// Stand-in for Facebook Login: starts the provider's screen for result and reads the token from its answer.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {
    /** Action of the Intent that the login starts for result; whoever plays Facebook answers it. */
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    /** Request code of that Intent; CallbackManager takes only results that carry it. */
    public static final int REQUEST_CODE = 7001;

    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    /**
     * Called by CallbackManager with the login screen's answer: extras "access_token", "user_id"
     * and, when present, "name". No token means the user cancelled.
     */
    public boolean onActivityResult(CallbackManager manager, Intent data) {
        if (manager != callbackManager || callback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (TextUtils.isEmpty(token)) {
            callback.onCancel();
            return true;
        }
        AccessToken accessToken = new AccessToken(token, data.getStringExtra("user_id"));
        String name = data.getStringExtra("name");
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(name == null ? null : new Profile(name));
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
