/*
 * Serializable record of user, game, role and server ids and names, plus a cpsid and an extension,
 * all held as strings. Its constructor pre-fills itself from the HilltopOverburdened singleton,
 * taking the user id from the stored user info and the game id from the stored game parameters.
 * Setters then overwrite any field.
 */
package com.common.lib.understandactuallymmpbean;

import java.io.Serializable;

public class ConsumerDataBean implements Serializable{

    public ConsumerDataBean(){
        // user_id is empty when no user info is stored. Otherwise concatenating with "" turns
        // getId into text, so an id of 42 gives "42".
        user_id = HilltopOverburdened.getInstance().getUserInfo()==null? "" : "" + HilltopOverburdened.getInstance().getUserInfo().getId();
        // No null check here: if getGameParams returns null, getGid throws a NullPointerException
        // and construction fails.
        game_id = HilltopOverburdened.getInstance().getGameParams().getGid();
        // Role, server and cpsid fields start as empty strings rather than null.
        role_id = "";
        role_name = "";
        server_id = "";
        cpsid = "";
        server_name = "";
    }

    private String user_id; // 用户 id

    private String game_id; // 游戏ID

    /**
     * The constructor does not set game_name, so it stays null until setGame_name runs.
     */
    private String game_name; // 游戏名称

    private String role_id ; // 角色ID

    private String role_name ; // 角色名称

    private String server_id ; // 服务器ID

    private String server_name ; // 服务器名称

    private String cpsid; // cpsid

    /**
     * Also left null by the constructor until setExtension runs.
     */
    private String extension;

    public String getCpsid() {
        return cpsid;
    }

    public String getExtension() {
        return extension;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCpsid(String cpsid) {
        this.cpsid = cpsid;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


}
