/*
 * One remembered account of the login screens' account list. NinthHailed stores the list as Gson
 * JSON under "selectphone", so the field names are the storage keys.
 */
package com.common.lib.enhancewealmpmodel;

public class AccountBean {

    private String userid;
    private String name;
    private String password;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
