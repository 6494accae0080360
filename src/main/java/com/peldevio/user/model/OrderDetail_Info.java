/*
 * Groups the parts of one order view: the OrderInfo header, its list of OrderItem lines, a
 * product, a present and a refund record, each settable and readable. The int constants define
 * status codes from -1 through 7, each with a distinct value.
 */
package com.peldevio.user.model;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail_Info {
	public static final int AUDITING = 6;
	public static final int COD_WAITPAY = 4;
	public static final int ISPAY = 2;
	public static final int ORINGNAL = 0;
	public static final int RECEIVE = 3;
	public static final int REFUND = 7;
	public static final int SEND = 5;
	public static final int WAITPAY = 1;
	public static final int ABANDON = -1;
	private OrderInfo order;

	private List<OrderItem> orderitems;

	private ParentProduct_Info product;

	private PresentInfo present;

	private RefundOrder refund;

	public OrderInfo getOrder() {
		return order;
	}

	public List<OrderItem> getOrderitems() {
		// Creates and stores an empty list on first read when none was set, so the result is never
		// null and items added to it stay in this object.
		if (orderitems == null) {
			orderitems = new ArrayList<OrderItem>();
		}
		return orderitems;
	}

	public PresentInfo getPresent() {
		return present;
	}

	public ParentProduct_Info getProduct() {
		return product;
	}

	public RefundOrder getRefund() {
		return refund;
	}

	public void setOrder(OrderInfo order) {
		this.order = order;
	}

	public void setOrderitems(List<OrderItem> orderitems) {
		this.orderitems = orderitems;
	}

	public void setPresent(PresentInfo present) {
		this.present = present;
	}

	public void setProduct(ParentProduct_Info product) {
		this.product = product;
	}

	public void setRefund(RefundOrder refund) {
		this.refund = refund;
	}

	@Override
	public String toString() {
		// Reads the field directly, so it prints null for the list if getOrderitems was never
		// called and no list was set; present and refund are left out.
		return "OrderDetail_Info [orderitems=" + orderitems + ", product="
				+ product + ", order=" + order + "]";
	}

}
