/*
 * Maps a configuration answer that Gson reads, as the SerializedName annotation shows: an int
 * status code, a message and a DataBean of strings and int switches. PopSortBean sits inside
 * DataBean and holds four int values. Every field of DataBean and PopSortBean has a getter and a
 * setter that store and return it unchanged. A key missing from the JSON leaves an int field at 0
 * and a String or object field at null. Callers must therefore check for null and cannot tell an
 * absent switch from an explicit 0.
 */
package com.common.lib.enhancewealmpmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper of code, msg and data; data stays null when the answer carries none, so getData() needs
 * a null check before use.
 */
public class UrlDataBean {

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
     * Under Gson's default naming, each field name is the JSON key exactly as spelled. Renaming a
     * field such as lgon or isPortait would stop it from being filled.
     */
    public static class DataBean {

        private int slmodel;
        private String sdk_notice;
        private String user;
        private String login;
        private String register;
        private String passopt;
        private String privacy;
        private String website;
        private String purchase;
        private String service;
        private String support;
        private String pay;
        /**
         * lgon and slmodel are ints, so each reads 0 both when sent as 0 and when its key is
         * missing.
         */
        private int lgon;
        private String api;
        private String show_login_channel;
        private String forget_pwd_guide;
        /**
         * is_show_notice, login_btn_status, ball_switch, switch_type, ad_report, version_update
         * and pay_channel are ints as well, so 0 also stands for a missing key.
         */
        private int is_show_notice;
        private int login_btn_status;
        private int ball_switch;
        private String switch_url;
        private int switch_type;
        private int ad_report;
        /**
         * A nested object that stays null when the answer has no pop_sort key, so getPop_sort()
         * must be checked before its getters are called.
         */
        private PopSortBean pop_sort;
        private int version_update;
        /**
         * Kept as a String, not a boolean, so a caller compares its text. Its key is the
         * mixed-case isPortait exactly as spelled, unlike the snake_case keys around it.
         */
        private String isPortait;
        private int pay_channel;

        public int getSlmodel() {
            return slmodel;
        }

        public String getSdk_notice() {
            return sdk_notice;
        }

        public String getUser() {
            return user;
        }

        public String getLogin() {
            return login;
        }

        public String getRegister() {
            return register;
        }

        public String getPassopt() {
            return passopt;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getWebsite() {
            return website;
        }

        public String getPurchase() {
            return purchase;
        }

        public String getService() {
            return service;
        }

        public String getSupport() {
            return support;
        }

        public String getPay() {
            return pay;
        }

        public int getLgon() {
            return lgon;
        }

        public String getApi() {
            return api;
        }

        public String getShow_login_channel() {
            return show_login_channel;
        }

        public String getForget_pwd_guide() {
            return forget_pwd_guide;
        }

        public int getIs_show_notice() {
            return is_show_notice;
        }

        public int getLogin_btn_status() {
            return login_btn_status;
        }

        public int getBall_switch() {
            return ball_switch;
        }

        public String getSwitch_url() {
            return switch_url;
        }

        public int getSwitch_type() {
            return switch_type;
        }

        public int getAd_report() {
            return ad_report;
        }

        public PopSortBean getPop_sort() {
            return pop_sort;
        }

        public int getVersion_update() {
            return version_update;
        }

        public String getIsPortait() {
            return isPortait;
        }

        public int getPay_channel() {
            return pay_channel;
        }

        public void setSlmodel(int slmodel) {
            this.slmodel = slmodel;
        }

        public void setSdk_notice(String sdk_notice) {
            this.sdk_notice = sdk_notice;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public void setRegister(String register) {
            this.register = register;
        }

        public void setPassopt(String passopt) {
            this.passopt = passopt;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public void setPurchase(String purchase) {
            this.purchase = purchase;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setLgon(int lgon) {
            this.lgon = lgon;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setShow_login_channel(String show_login_channel) {
            this.show_login_channel = show_login_channel;
        }

        public void setForget_pwd_guide(String forget_pwd_guide) {
            this.forget_pwd_guide = forget_pwd_guide;
        }

        public void setIs_show_notice(int is_show_notice) {
            this.is_show_notice = is_show_notice;
        }

        public void setLogin_btn_status(int login_btn_status) {
            this.login_btn_status = login_btn_status;
        }

        public void setBall_switch(int ball_switch) {
            this.ball_switch = ball_switch;
        }

        public void setSwitch_url(String switch_url) {
            this.switch_url = switch_url;
        }

        public void setSwitch_type(int switch_type) {
            this.switch_type = switch_type;
        }

        public void setAd_report(int ad_report) {
            this.ad_report = ad_report;
        }

        public void setPop_sort(PopSortBean pop_sort) {
            this.pop_sort = pop_sort;
        }

        public void setVersion_update(int version_update) {
            this.version_update = version_update;
        }

        public void setIsPortait(String isPortait) {
            this.isPortait = isPortait;
        }

        public void setPay_channel(int pay_channel) {
            this.pay_channel = pay_channel;
        }

        /**
         * Four int values of the pop_sort object; each reads 0 when its key is missing.
         */
        public static class PopSortBean {

            private int email;
            private int mobile;
            private int comment;
            /**
             * package is a Java keyword and cannot name a field, so the annotation maps the JSON
             * key package onto packageX. The getter and setter use the packageX name.
             */
            @SerializedName("package")
            private int packageX;

            public int getEmail() {
                return email;
            }

            public int getMobile() {
                return mobile;
            }

            public int getComment() {
                return comment;
            }

            /**
             * Returns the value read from the JSON key package.
             */
            public int getPackageX() {
                return packageX;
            }

            public void setEmail(int email) {
                this.email = email;
            }

            public void setMobile(int mobile) {
                this.mobile = mobile;
            }

            public void setComment(int comment) {
                this.comment = comment;
            }

            public void setPackageX(int packageX) {
                this.packageX = packageX;
            }
        }
    }
}
