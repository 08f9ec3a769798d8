/*
 * Plain data holder for one purchase record in ImmpSupplement's stored list. It holds the linked
 * product and consumer objects, the purchase token, data, signature and payload, the platform
 * order id, product id, price, a report counter and a first-pay value. String fields start empty
 * rather than null, so the TextUtils.isEmpty checks and equals calls in ImmpSupplement work on a
 * freshly created record.
 */
package com.common.lib.immpordersyn;

import com.common.lib.enhancewealmpmodel.ProductDataBean;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;

/**
 * Defines no equals or hashCode, so list removal compares by identity. Lookups by order id or
 * signature go through the getters instead.
 */
public class PurchasesBean {


    private ProductDataBean immpProductDataBean = null; //商品信息
    private ConsumerDataBean immpCosumerDataBean = null;  //用户信息
    private String purchaseToken = "";   //购买令牌
    private String purchaseData = "";   //购买数据
    private String dataSignature = "";//订单签名
    private String developer_payload = "";  //开发者附加数据

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    /**
     * The only string field with no initializer, so it starts as null rather than empty.
     */
    private String product_price;//价格
    private String orderid = "";//平台订单号
    private String productId = "";//商品ID
    /**
     * Starts at 0; nothing in ImmpSupplement reads or changes it.
     */
    private int reportTime = 0;//上报检查订单次数
    private int firstPay = 0;//首次充值

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getReportTime() {
        return reportTime;
    }

    public void setReportTime(int reportTime) {
        this.reportTime = reportTime;
    }


    public ProductDataBean getImmpProductDataBean() {
        return immpProductDataBean;
    }

    public void setImmpProductDataBean(ProductDataBean immpProductDataBean) {
        this.immpProductDataBean = immpProductDataBean;
    }

    public ConsumerDataBean getImmpCosumerDataBean() {
        return immpCosumerDataBean;
    }

    public void setImmpCosumerDataBean(ConsumerDataBean immpCosumerDataBean) {
        this.immpCosumerDataBean = immpCosumerDataBean;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getDataSignature() {
        return dataSignature;
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public String getDeveloper_payload() {
        return developer_payload;
    }

    public void setDeveloper_payload(String developer_payload) {
        this.developer_payload = developer_payload;
    }

    public int getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(int firstPay) {
        this.firstPay = firstPay;
    }
}
