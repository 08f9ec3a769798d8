/*
 * The area code list answer (sdk/getCodeNumber): one ListBean per country.
 */
package com.common.lib.enhancewealmpmodel;

import java.util.List;

/**
 * Wraps the reply code and message around a DataBean whose only content is the country list.
 */
public class AreaCodeBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so getData().getList() throws NullPointerException when no data was
     * supplied.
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

        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
         * bean too; it is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One country entry. Its code field is a String and separate from the int code of the
         * outer reply.
         */
        public static class ListBean {

            private String name;
            private String country_name;
            private String code_number;
            private String code;

            public String getName() {
                return name;
            }

            /**
             * Returned as stored; no prefix or formatting is added here.
             */
            public String getCode_number() {
                return code_number;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCountry_name(String country_name) {
                this.country_name = country_name;
            }

            public void setCode_number(String code_number) {
                this.code_number = code_number;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
