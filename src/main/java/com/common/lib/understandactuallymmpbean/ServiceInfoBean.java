/*
 * Mutable holder for a game id, a server id, and a role's name, level and id, all kept as strings.
 * The two-argument constructor fills only gid and sid, so the role fields stay null until their
 * setters run. The no-argument constructor leaves all five null. toString prints every field under
 * the label PurewhiteServiceInfo.
 */
package com.common.lib.understandactuallymmpbean;

public class ServiceInfoBean {

    private String gid; // 游戏ID
    private String sid; // 服务器ID
    private String role_name; // 角色名称
    private String role_level; // 角色等级
    private String role_id; // 角色ID



    public ServiceInfoBean(){}

    /**
     * Role fields are not set here, so an instance built this way prints role_name='null' until
     * setRole_name runs.
     */
    public ServiceInfoBean(String gid, String sid){
        this.gid = gid;
        this.sid = sid;
    }

    public  String getGid() {
        return gid;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_level() {
        return role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getSid() {
        return sid;
    }


    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }


    @Override
    public String toString() {
        // String concatenation turns each null field into the text null rather than throwing.
        return "PurewhiteServiceInfo{" +
                "gid='" + gid + '\'' +
                ", sid='" + sid + '\'' +
                ", role_name='" + role_name + '\'' +
                ", role_level='" + role_level + '\'' +
                ", role_id='" + role_id + '\'' +
                '}';
    }
}
