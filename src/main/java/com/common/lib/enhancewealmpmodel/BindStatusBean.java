/*
 * The account binding status answer: one flag per binding type, 1 when bound.
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Holds the reply code and message plus a DataBean of five binding flags.
 */
public class BindStatusBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so any flag read through getData() needs this set first.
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
     * Each flag is an int defaulting to 0, so an unset flag cannot be told from an explicit 0; for
     * example, a reply with only fb_bind set to 1 leaves email_bind, gg_bind, pt_bind and
     * mobile_bind at 0.
     */
    public static class DataBean {

        private int email_bind;
        private int gg_bind;
        private int fb_bind;
        private int pt_bind;
        private int mobile_bind;

        /**
         * The getters return the raw value; anything other than 0 or 1, such as 2, is passed on
         * without being clamped.
         */
        public int getEmail_bind() {
            return email_bind;
        }

        public int getGg_bind() {
            return gg_bind;
        }

        public int getFb_bind() {
            return fb_bind;
        }

        public int getPt_bind() {
            return pt_bind;
        }

        public int getMobile_bind() {
            return mobile_bind;
        }

        public void setEmail_bind(int email_bind) {
            this.email_bind = email_bind;
        }

        public void setGg_bind(int gg_bind) {
            this.gg_bind = gg_bind;
        }

        public void setFb_bind(int fb_bind) {
            this.fb_bind = fb_bind;
        }

        public void setPt_bind(int pt_bind) {
            this.pt_bind = pt_bind;
        }

        public void setMobile_bind(int mobile_bind) {
            this.mobile_bind = mobile_bind;
        }
    }
}
