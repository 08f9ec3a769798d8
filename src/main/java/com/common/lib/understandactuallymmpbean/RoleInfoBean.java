/*
 * Mutable holder for the same five string fields as ServiceInfoBean. It has only the implicit
 * no-argument constructor, so every field starts null and is filled only through setters. toString
 * prints them under the label PurewhiteRoleInfo.
 */
package com.common.lib.understandactuallymmpbean;

public class RoleInfoBean {
    private String gid ; // 游戏ID
    private String sid ; // 服务器ID
    private String role_name ; // 角色名称
    private String role_level ; // 角色等级
    private String role_id ; // 角色ID

    public String getGid() {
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
        // Null fields appear as the text null; role_level prints as 'null' before setRole_level is
        // called, for example.
        return "PurewhiteRoleInfo{" +
                "gid='" + gid + '\'' +
                ", sid='" + sid + '\'' +
                ", role_name='" + role_name + '\'' +
                ", role_level='" + role_level + '\'' +
                ", role_id='" + role_id + '\'' +
                '}';
    }
}
