/*
 * The gift bag answer (sdk/iosComment): its images, gift code, tips and show counters.
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Wrapper of the answer: an int status code, a message and the DataBean. data stays null until
 * set, and CommentGiftInfo calls getData() with no check, so reading the comment code or remark
 * needs a filled data.
 */
public class GiftInfoBean {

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
     * All twenty-two fields are Strings, including number-like ones such as pop_times,
     * btn_hide_seconds, close_btn_width and icon_x. A caller must therefore parse them and handle
     * null or non-numeric text.
     */
    public static class DataBean {

        private String is_show;
        private String url;
        private String icon;
        private String bg_img;
        private String pop_times;
        private String clear;
        private String after_hide;
        private String code_img;
        /**
         * The gift code as text, separate from the wrapper's int status code; CommentGiftInfo
         * returns it as the comment code.
         */
        private String code;
        /**
         * force and every field after it, except tips, have setters only, so they can be stored
         * but not read back through this class.
         */
        private String force;
        private String ver;
        private String ver2;
        private String btn_hide_seconds;
        private String close_btn_width;
        private String close_btn_height;
        /**
         * CommentGiftInfo returns this as the comment remark.
         */
        private String tips;
        private String icon_h_by_roleinfo;
        private String app_id;
        private String comment_type;
        private String icon_x;
        private String icon_y;
        private String icon_size;

        /**
         * Returns the raw string as stored; nothing here turns it into a flag, and null means it
         * was never set.
         */
        public String getIs_show() {
            return is_show;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getPop_times() {
            return pop_times;
        }

        public String getClear() {
            return clear;
        }

        public String getAfter_hide() {
            return after_hide;
        }

        public String getCode_img() {
            return code_img;
        }

        public String getCode() {
            return code;
        }

        public String getTips() {
            return tips;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setPop_times(String pop_times) {
            this.pop_times = pop_times;
        }

        public void setClear(String clear) {
            this.clear = clear;
        }

        public void setAfter_hide(String after_hide) {
            this.after_hide = after_hide;
        }

        public void setCode_img(String code_img) {
            this.code_img = code_img;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setVer2(String ver2) {
            this.ver2 = ver2;
        }

        public void setBtn_hide_seconds(String btn_hide_seconds) {
            this.btn_hide_seconds = btn_hide_seconds;
        }

        public void setClose_btn_width(String close_btn_width) {
            this.close_btn_width = close_btn_width;
        }

        public void setClose_btn_height(String close_btn_height) {
            this.close_btn_height = close_btn_height;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setIcon_h_by_roleinfo(String icon_h_by_roleinfo) {
            this.icon_h_by_roleinfo = icon_h_by_roleinfo;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public void setIcon_x(String icon_x) {
            this.icon_x = icon_x;
        }

        public void setIcon_y(String icon_y) {
            this.icon_y = icon_y;
        }

        public void setIcon_size(String icon_size) {
            this.icon_size = icon_size;
        }
    }
}
