// Stand-in for the Facebook SDK: hands a login screen's result to the login callback registered with it.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public final class CallbackManager {

    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private CallbackManager() {
    }

    /** Takes only results of the login request; returns whether it handled this one. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == LoginManager.REQUEST_CODE && LoginManager.getInstance().onActivityResult(this, data);
    }
}
