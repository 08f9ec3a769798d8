/*
 * The platform coin confirm popup answer (PlatformCoin/coinConfirmPop): its images and links.
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Holds the reply code and message plus a DataBean of image sources and links for the confirm-pay
 * dialog.
 */
public class CoinFirmPopBean {

    private int code;
    private String msg;
    /**
     * The confirm-pay dialog reaches these fields through getData() with no null check, so this
     * must be set before that dialog is shown.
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
     * Every field is a String that defaults to null; values are stored as given, with no URL or
     * image checking.
     */
    public static class DataBean {

        /**
         * Opened in a browser when the confirm-pay dialog's right icon is tapped; it is read at
         * tap time, so a later set changes the target.
         */
        private String kefu_url;
        private String icon;
        private String bg_img;
        private String l_icon;
        private String r_icon;
        private String close_icon;
        private String go_away_url;

        public String getKefu_url() {
            return kefu_url;
        }

        /**
         * icon, bg_img, l_icon, r_icon and close_icon are image sources that the confirm-pay
         * dialog loads into its five image views during its init step.
         */
        public String getIcon() {
            return icon;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getL_icon() {
            return l_icon;
        }

        public String getR_icon() {
            return r_icon;
        }

        public String getClose_icon() {
            return close_icon;
        }

        public void setKefu_url(String kefu_url) {
            this.kefu_url = kefu_url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setL_icon(String l_icon) {
            this.l_icon = l_icon;
        }

        public void setR_icon(String r_icon) {
            this.r_icon = r_icon;
        }

        public void setClose_icon(String close_icon) {
            this.close_icon = close_icon;
        }

        public void setGo_away_url(String go_away_url) {
            this.go_away_url = go_away_url;
        }
    }
}
