/*
 * Holds one response made of an integer code, a message string and a nested DataBean whose fields
 * are eleven integers and three strings. It has no logic or checks: each setter stores its
 * argument as given, and each getter returns the stored field unchanged. A field that is never set
 * keeps the Java default, which is 0 for the ints and null for the strings and for the nested
 * DataBean.
 */
package com.common.lib.enhancewealmpmodel;

public class SdkrpcgBean {

    /**
     * Any int is accepted; the class itself gives no value a special meaning.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers that read fields through getData() need a
     * null check first.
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
     * Declared static, so it can be built and filled without an enclosing SdkrpcgBean instance,
     * then attached with setData.
     */
    public static class DataBean {

        /**
         * Kept as an int, not a boolean: values other than 0 and 1 are stored as they are, and
         * callers decide how to read them.
         */
        private int is_show;
        private int close_delayed;
        private String title;
        private String content;
        private int type;
        private int keep_pop_ss;
        private int lg_pop_ss;
        private int keep_pop_num;
        private int keep_pop_se;
        private int lg_pop_num;
        private int force_btn_ss;
        private int customer_btn_ss;
        /**
         * Stored as a plain string with no format check, so an empty or malformed value passes
         * through unchanged.
         */
        private String customer_url;

        public int getKeep_pop_num() {
            return keep_pop_num;
        }

        public int getKeep_pop_se() {
            return keep_pop_se;
        }

        public int getLg_pop_num() {
            return lg_pop_num;
        }

        public int getForce_btn_ss() {
            return force_btn_ss;
        }

        public int getCustomer_btn_ss() {
            return customer_btn_ss;
        }

        public String getCustomer_url() {
            return customer_url;
        }

        public void setKeep_pop_num(int keep_pop_num) {
            this.keep_pop_num = keep_pop_num;
        }

        public void setKeep_pop_se(int keep_pop_se) {
            this.keep_pop_se = keep_pop_se;
        }

        public void setLg_pop_num(int lg_pop_num) {
            this.lg_pop_num = lg_pop_num;
        }

        public void setForce_btn_ss(int force_btn_ss) {
            this.force_btn_ss = force_btn_ss;
        }

        public void setCustomer_btn_ss(int customer_btn_ss) {
            this.customer_btn_ss = customer_btn_ss;
        }

        public void setCustomer_url(String customer_url) {
            this.customer_url = customer_url;
        }

        public int getIs_show() {
            return is_show;
        }

        public int getClose_delayed() {
            return close_delayed;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public int getKeep_pop_ss() {
            return keep_pop_ss;
        }

        public int getLg_pop_ss() {
            return lg_pop_ss;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setClose_delayed(int close_delayed) {
            this.close_delayed = close_delayed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setKeep_pop_ss(int keep_pop_ss) {
            this.keep_pop_ss = keep_pop_ss;
        }

        public void setLg_pop_ss(int lg_pop_ss) {
            this.lg_pop_ss = lg_pop_ss;
        }
    }
}
