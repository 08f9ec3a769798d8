// Stand-in for the Play Install Referrer client: there is no store here, so the service is unavailable.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private InstallReferrerClient() {
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE));
    }

    /**
     * This throws RemoteException even before startConnection, whereas the library throws
     * IllegalStateException while not connected.
     */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new RemoteException("no install referrer service here");
    }

    public void endConnection() {
    }
}
