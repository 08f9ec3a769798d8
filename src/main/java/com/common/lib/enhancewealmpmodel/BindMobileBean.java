/*
 * The bind-mobile popup settings answer (sdk/getBindMobilePopupConf).
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Holds the reply code and message plus a DataBean of four int settings.
 */
public class BindMobileBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so reading any setting through getData() needs this set first.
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
     * All four fields are primitive ints, so any not set read as 0; for example, when only state
     * is set to 1, clear, is_force and times all return 0.
     */
    public static class DataBean {

        private int clear;
        private int state;
        private int is_force;
        private int times;

        public int getClear() {
            return clear;
        }

        public int getState() {
            return state;
        }

        public int getIs_force() {
            return is_force;
        }

        /**
         * Returned with no bounds check, so a zero or negative count passes through unchanged.
         */
        public int getTimes() {
            return times;
        }

        public void setClear(int clear) {
            this.clear = clear;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
