/*
 * Carries three string ids: pid, gid and company_id. Each starts as "", so a getter returns ""
 * rather than null until a setter stores another value, which may itself be null.
 */
package com.common.lib.enhancewealmpmodel;

public class GameParamsBean {
    private String pid ="";
    private String gid = "";
    private String company_id = "";

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
