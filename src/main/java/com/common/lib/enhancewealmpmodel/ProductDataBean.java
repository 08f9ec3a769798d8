/*
 * The Google Play product of a purchase. Gson writes it by field name as the product_data of
 * purchase/googlePayVerify and into the stored order list, so the field names are the wire keys.
 */
package com.common.lib.enhancewealmpmodel;

public class ProductDataBean {

    private String id;
    private String price;
    private String title;
    private String price_amount;
    private String price_currency_code;

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice_amount(String price_amount) {
        this.price_amount = price_amount;
    }

    public void setPrice_currency_code(String price_currency_code) {
        this.price_currency_code = price_currency_code;
    }
}
