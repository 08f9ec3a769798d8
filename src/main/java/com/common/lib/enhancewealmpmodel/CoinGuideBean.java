/*
 * The platform coin guide popup answer (PlatformCoin/coinGuidePop).
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Holds the reply code and message plus a DataBean with the guide dialog's two images and its
 * outside link.
 */
public class CoinGuideBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs; the guide dialog chains getData() without a check, so this must be
     * set before it is shown.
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

    public static class DataBean {

        private String game_id;
        /**
         * Read again by the guide dialog on every tap of its confirm image, so a later
         * setJump_outside_url changes where the next tap goes.
         */
        private String jump_outside_url;
        private String guide_url;
        private String make_sure_image;

        public String getJump_outside_url() {
            return jump_outside_url;
        }

        /**
         * guide_url and make_sure_image are image sources the guide dialog loads into its two
         * image views when it builds its view.
         */
        public String getGuide_url() {
            return guide_url;
        }

        public String getMake_sure_image() {
            return make_sure_image;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setJump_outside_url(String jump_outside_url) {
            this.jump_outside_url = jump_outside_url;
        }

        public void setGuide_url(String guide_url) {
            this.guide_url = guide_url;
        }

        public void setMake_sure_image(String make_sure_image) {
            this.make_sure_image = make_sure_image;
        }
    }
}
