/*
 * The calls a game makes on its platform SDK. A platform's adapter (PlatformSdk) overrides each
 * hook and passes it on through super; the hooks here do nothing.
 */
package com.obvifen.x3dgame;

import android.app.Activity;

public abstract class IQdSDKAbstract {
    public void _Qdinit(Activity activity) {
    }

    public void _QdopenLogin() {
    }

    public void _QdopenPay(int chargeId, int amount, int price, int pid, int sid,
                           int rid, String platformUserId, String platformUserName, String serverName,
                           String moneyName, float exchange, String roleName, String extra, String ext1,
                           String ext2, String ext3) {
    }

    public void _Qdlogout(String userId) {
    }

    public void _QdsetUserInfo(int gameServerID, int uid, int level, String balance, String vipLevel,
                               String serverName, String roleName, int roleCreateTime, String alliance) {
    }

    public void _QdSendStatistic(String type, String msg) {
    }

    public void _QddoSdkQuit(Runnable runnable) {
    }

    public abstract boolean _QdisSdkQuit();

    public void _QdonDestory() {
    }
}
