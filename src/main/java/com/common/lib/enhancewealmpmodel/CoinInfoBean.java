/*
 * The platform coin account answer (PlatformCoin/getCoinInfo).
 */
package com.common.lib.enhancewealmpmodel;

/**
 * Wrapper of one answer: an int status code, a message and a DataBean. With no constructor, code
 * starts at 0 and msg and data at null until their setters run, so getData() can return null.
 */
public class CoinInfoBean {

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
     * Only coin_balance, comfirm_pop and current_expend of its five fields can be read back here;
     * username and coin_name have setters only. The two int fields read 0 when never set, and the
     * strings read null.
     */
    public static class DataBean {

        private String username;
        private int coin_balance;
        private String coin_name;
        private int comfirm_pop;
        private String current_expend;

        public int getCoin_balance() {
            return coin_balance;
        }

        public int getComfirm_pop() {
            return comfirm_pop;
        }

        public String getCurrent_expend() {
            return current_expend;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setCoin_balance(int coin_balance) {
            this.coin_balance = coin_balance;
        }

        public void setCoin_name(String coin_name) {
            this.coin_name = coin_name;
        }

        public void setComfirm_pop(int comfirm_pop) {
            this.comfirm_pop = comfirm_pop;
        }

        public void setCurrent_expend(String current_expend) {
            this.current_expend = current_expend;
        }
    }
}
