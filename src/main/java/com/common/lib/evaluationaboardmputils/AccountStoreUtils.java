/*
 * Saves a logged-in account, with its user id, name and password, to the list that NinthHailed
 * keeps under "selectphone". The new entry goes first, and an earlier entry with the same user id
 * is removed, so the newest login leads the list.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;

import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.AccountBean;

import java.util.ArrayList;
import java.util.List;

public class AccountStoreUtils {

    public static void accountdataStore(Context context, UserInfoBean loginBean, String password) {
        AccountBean accountBean = new AccountBean();
        // loginBean.getData() must be non-null, and so must its id, since the id is the receiver
        // of equals below.
        accountBean.setUserid(loginBean.getData().getId());
        accountBean.setName(loginBean.getData().getName());
        accountBean.setPassword(password);

        String userid = loginBean.getData().getId();


        List<AccountBean> list = new ArrayList<>();
        // A null or empty stored list takes the else branch, which saves a new list holding only
        // this account.
        List<AccountBean> accountList = NinthHailed.getSelectBean(context, "selectphone");
        if (accountList != null && accountList.size() > 0) {
            for (int i = 0; i < accountList.size(); i++) {
                if (userid.equals(accountList.get(i).getUserid())) {
                    accountList.remove(i);
                }
            }
            accountList.add(0, accountBean);
            NinthHailed.putSelectBean(context, accountList, "selectphone");
        } else {
            list.add(accountBean);
            NinthHailed.putSelectBean(context, list, "selectphone");
        }
    }
}
