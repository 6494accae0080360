/*
 * Pairs an order id string with its list of ExpressLog entries; both are stored and returned as
 * given, and the list may be null.
 */
package com.peldevio.user.model;

import java.util.List;

/**
 * 类名：OrderHistory
 * 功能：物流订单
 */
public class OrderHistory {
    private String order_id;
    private List<ExpressLog> expressLogs;

    public List<ExpressLog> getExpressLogs() {
        return expressLogs;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setExpressLogs(List<ExpressLog> expressLogs) {
        this.expressLogs = expressLogs;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
