package com.peldevio.user.model;

/**
 * The order made when a reached wish is exchanged.
 */
public class WishExchange_Info {
	private long order_id;
	private int product_type;
	private long shop_id;

	public long getOrder_id() {
		return order_id;
	}

	public int getProduct_type() {
		return product_type;
	}

	public long getShop_id() {
		return shop_id;
	}
}
