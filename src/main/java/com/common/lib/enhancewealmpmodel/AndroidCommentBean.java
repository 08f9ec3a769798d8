/*
 * The android rating popup answer (sdk/androidComment): images, codes and switches of the
 * star rating screens.
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Holds the reply as three plain fields, code, msg and the nested DataBean with every screen
 * setting. Nothing is checked or converted here, so each getter returns exactly what was last set.
 */
public class AndroidCommentBean {

    /**
     * An int, so it reads 0 until set; a missing code and a code of 0 look the same to any caller.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so a chain such as getData().getBg_img() throws
     * NullPointerException when no data was supplied.
     */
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
     * Static, so it can be built without an outer AndroidCommentBean. Most fields are Strings even
     * where the names suggest numbers, sizes or flags, such as icon_x, close_btn_width or
     * btn_hide_seconds; a value like "12" stays text here and must be parsed by whoever uses it.
     */
    public static class DataBean {

        /**
         * Held as text, so a test on it compares strings, not numbers; "1" and the int 1 are not
         * equal.
         */
        private String is_show;
        private String url;
        private String bg_img;
        private String pop_times;
        private String clear;
        private String after_hide;
        private String code_img;
        private String btn_hide_seconds;
        private String close_btn_width;
        private String close_btn_height;
        /**
         * Like every String field of DataBean, this reads null until its setter runs, not an empty
         * string.
         */
        private String tips;
        private String icon_x;
        private String icon_y;
        private String icon_size;
        private String star_heigh_grade_img;
        private String star_heigh_grade_code;
        private String star_low_grade_img;
        private String star_low_grade_code;
        private String is_new_user;
        /**
         * copy_switch and force are the only int fields of DataBean; unlike the String fields,
         * they read 0 rather than null when never set.
         */
        private int copy_switch;
        private int force;

        public String getIs_show() {
            return is_show;
        }

        public String getUrl() {
            return url;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getAfter_hide() {
            return after_hide;
        }

        public String getCode_img() {
            return code_img;
        }

        public String getTips() {
            return tips;
        }

        /**
         * The high and low grade each carry an image and a code in separate fields, so one grade
         * can be set without touching the other.
         */
        public String getStar_heigh_grade_img() {
            return star_heigh_grade_img;
        }

        public String getStar_heigh_grade_code() {
            return star_heigh_grade_code;
        }

        public String getStar_low_grade_img() {
            return star_low_grade_img;
        }

        public String getStar_low_grade_code() {
            return star_low_grade_code;
        }

        /**
         * Returns a primitive, so callers have no null case here, unlike the String getters above.
         */
        public int getCopy_switch() {
            return copy_switch;
        }

        /**
         * Returned as stored with no range check; for example, 2 comes back as 2, not clamped to 0
         * or 1.
         */
        public int getForce() {
            return force;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public void setIcon_x(String icon_x) {
            this.icon_x = icon_x;
        }

        public void setIcon_y(String icon_y) {
            this.icon_y = icon_y;
        }

        public void setIcon_size(String icon_size) {
            this.icon_size = icon_size;
        }

        public void setStar_heigh_grade_img(String star_heigh_grade_img) {
            this.star_heigh_grade_img = star_heigh_grade_img;
        }

        public void setStar_heigh_grade_code(String star_heigh_grade_code) {
            this.star_heigh_grade_code = star_heigh_grade_code;
        }

        public void setStar_low_grade_img(String star_low_grade_img) {
            this.star_low_grade_img = star_low_grade_img;
        }

        public void setStar_low_grade_code(String star_low_grade_code) {
            this.star_low_grade_code = star_low_grade_code;
        }

        public void setIs_new_user(String is_new_user) {
            this.is_new_user = is_new_user;
        }

        public void setCopy_switch(int copy_switch) {
            this.copy_switch = copy_switch;
        }

        public void setForce(int force) {
            this.force = force;
        }
    }
}
