/*
 * Holds one pre-registration purchase while `ImmpGooglePreRegisterOrderManage` sends it to the
 * backend. It keeps the raw purchase JSON and signature from Play Billing, plus the product and
 * role data serialized to JSON strings. The developer payload is filled in from the order-check
 * response, and the purchase token is kept for consuming the purchase after verification. The
 * status and notification counters are plain fields that are only read and set through their
 * accessors.
 */
package com.common.lib.immpordersyn;

public class ImmpGooglePreRegisterOrder {

    /**
     * Set from `Purchase.getOriginalJson()` and sent unchanged as `inapp_purchase_data` in the
     * verify request.
     */
    private String inapp_purchase_data;
    private String inapp_data_signature;
    private String consumer_data;
    private String product_data;
    /**
     * Filled in from the `pay_token` that `orderCheckPay` returns, before the verify request is
     * sent.
     */
    private String developer_payload;

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    /**
     * Not sent to the server; it is passed to `GameBaseCommonApi.consumePre` once verification
     * returns code 1.
     */
    private String purchaseToken;

    /**
     * Defaults to 0 until `setReceiveStatus` changes it.
     */
    private int receiveStatus = 0;
    private int notifyTimes = 0; // 支付成功通知次数
    /**
     * Defaults to 3 and can be changed through `setMaxNotifyTimes`.
     */
    private int maxNotifyTimes = 3;  // 最大通知次数

    public ImmpGooglePreRegisterOrder() {
    }

    public String getInapp_purchase_data() {
        return inapp_purchase_data;
    }

    public String getInapp_data_signature() {
        return inapp_data_signature;
    }

    public String getConsumer_data() {
        return consumer_data;
    }

    public String getProduct_data() {
        return product_data;
    }

    public void setInapp_purchase_data(String inapp_purchase_data) {
        this.inapp_purchase_data = inapp_purchase_data;
    }

    public void setInapp_data_signature(String inapp_data_signature) {
        this.inapp_data_signature = inapp_data_signature;
    }

    public void setConsumer_data(String consumer_data) {
        this.consumer_data = consumer_data;
    }

    public void setProduct_data(String product_data) {
        this.product_data = product_data;
    }

    public String getDeveloper_payload() {
        return developer_payload;
    }

    public void setDeveloper_payload(String developer_payload) {
        this.developer_payload = developer_payload;
    }

    public int getMaxNotifyTimes() {
        return maxNotifyTimes;
    }

    public void setMaxNotifyTimes(int maxNotifyTimes) {
        this.maxNotifyTimes = maxNotifyTimes;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public int getNotifyTimes() {
        return notifyTimes;
    }

    public void setNotifyTimes(int notifyTimes) {
        this.notifyTimes = notifyTimes;
    }
}
