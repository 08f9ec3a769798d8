// Stand-in for the Adjust attribution SDK: one event with its token, order, revenue and callback parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdjustEvent {
    private final String token;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();
    private String orderId;
    private Double revenue;
    private String currency;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addCallbackParameter(String key, String value) {
        // A null or empty key or value is stored as given here, whereas Adjust drops it.
        callbackParameters.put(key, value);
    }

    @Override
    public String toString() {
        return "token=" + token + " orderId=" + orderId + " revenue=" + revenue + " " + currency
                + " callbackParameters=" + callbackParameters;
    }
}
