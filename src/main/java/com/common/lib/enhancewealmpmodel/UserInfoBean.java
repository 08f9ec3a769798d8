/*
 * The user answer of login, registration and token refresh; its DataBean is the logged-in user
 * that HilltopOverburdened holds.
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Wrapper of the answer: int code, msg and the DataBean. data is null until set, and
 * AccountStoreUtils.accountdataStore reads getData().getId() and getName() without a check, so it
 * must only receive an answer whose data is filled.
 */
public class UserInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds thirty-nine fields but getters for only twelve: channel_id, id, name, token,
     * token_expire, is_new, login_channel, login_days and the four update_app fields. The rest
     * have setters only and cannot be read back through this class.
     */
    public static class DataBean {

        private String avatar;
        private String birthday;
        private int channel_id;
        private int complete_rate;
        /**
         * created_at is an int, while updated_at, reg_time and last_login_time are Strings, so
         * these time fields cannot be compared with each other without conversion.
         */
        private int created_at;
        private String device;
        private String device_brand;
        private String device_id;
        private String device_model;
        private int gender;
        /**
         * id is a String, and AccountStoreUtils calls equals on it to find an earlier saved entry
         * for the same user, so a null id throws there.
         */
        private String id;
        private String last_login_ip;
        private String last_login_time;
        private String mibao;
        private String mobile;
        private String name;
        private String nickname;
        private String passport;
        private String password2;
        private String question;
        private String realname;
        private String reg_ip;
        private String reg_time;
        private int safe_rate;
        private int status;
        private String token;
        private String updated_at;
        /**
         * token_expire is the only long field, so it can hold values past the int range; it reads
         * 0 when never set.
         */
        private long token_expire;
        private String email;
        /**
         * is_new and login_days are ints that read 0 when never set, the same as when the answer
         * sends 0.
         */
        private int is_new;
        private String login_channel;
        private String kefu_url;
        private int login_days;
        /**
         * update_app_show is an int, while update_app_force is a String, so the two are tested
         * differently: one by number, the other by its text.
         */
        private int update_app_show;
        private String update_app_force;
        private String update_app_bg_img;
        private String update_app_url;
        /**
         * Both auth_update_password ints have setters only, so this class never exposes them; they
         * read 0 until set.
         */
        private int auth_update_password_force;
        private int auth_update_password;

        public int getChannel_id() {
            return channel_id;
        }

        /**
         * AccountStoreUtils saves this as the account's user id and uses it to drop an older saved
         * entry for the same user.
         */
        public String getId() {
            return id;
        }

        /**
         * AccountStoreUtils saves this as the account's name.
         */
        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }

        public long getToken_expire() {
            return token_expire;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getLogin_channel() {
            return login_channel;
        }

        public int getLogin_days() {
            return login_days;
        }

        public int getUpdate_app_show() {
            return update_app_show;
        }

        public String getUpdate_app_force() {
            return update_app_force;
        }

        public String getUpdate_app_bg_img() {
            return update_app_bg_img;
        }

        public String getUpdate_app_url() {
            return update_app_url;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setComplete_rate(int complete_rate) {
            this.complete_rate = complete_rate;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setDevice_brand(String device_brand) {
            this.device_brand = device_brand;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLast_login_ip(String last_login_ip) {
            this.last_login_ip = last_login_ip;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setMibao(String mibao) {
            this.mibao = mibao;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPassport(String passport) {
            this.passport = passport;
        }

        public void setPassword2(String password2) {
            this.password2 = password2;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setReg_ip(String reg_ip) {
            this.reg_ip = reg_ip;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setSafe_rate(int safe_rate) {
            this.safe_rate = safe_rate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setToken_expire(long token_expire) {
            this.token_expire = token_expire;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setLogin_channel(String login_channel) {
            this.login_channel = login_channel;
        }

        public void setKefu_url(String kefu_url) {
            this.kefu_url = kefu_url;
        }

        public void setLogin_days(int login_days) {
            this.login_days = login_days;
        }

        public void setUpdate_app_show(int update_app_show) {
            this.update_app_show = update_app_show;
        }

        public void setUpdate_app_force(String update_app_force) {
            this.update_app_force = update_app_force;
        }

        public void setUpdate_app_bg_img(String update_app_bg_img) {
            this.update_app_bg_img = update_app_bg_img;
        }

        public void setUpdate_app_url(String update_app_url) {
            this.update_app_url = update_app_url;
        }

        public void setAuth_update_password_force(int auth_update_password_force) {
            this.auth_update_password_force = auth_update_password_force;
        }

        public void setAuth_update_password(int auth_update_password) {
            this.auth_update_password = auth_update_password;
        }
    }
}
