/*
 * Holds one order record: shop and address, product image and size, status codes, comment ids and
 * flags, optional combos and several codes. Apart from getConsume_type, which turns a missing
 * value into 1 and stores it, every getter returns its field as stored, so the boxed, array and
 * list fields can be null. The TYPE_ constants give the values of the type field.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

/** 我的预约的订单信息类 **/
public class MyOrder
{
	/**
	 * These three values match the codes given for the type field: 1 for TYPE_NORMAL, 2 for
	 * TYPE_CHEAPBUY and 3 for TYPE_COMBO.
	 */
	public static final int	TYPE_CHEAPBUY	= 2;
	public static final int	TYPE_COMBO		= 3;
	public static final int	TYPE_NORMAL		= 1;
	private String			address_detail;
	private String			address_name;
	private int				can_comment;
	private int				can_comment_waiter;
	/**
	 * combos is returned and set as the same ArrayList object. getCombos gives the stored list,
	 * which may be null, and changes made through it affect this order.
	 */
	private ArrayList<ComboOfProd_Info>	combos;
	/**
	 * comment_id and comment_waiter_id are primitives, so an unset id reads 0 rather than null.
	 */
	private long			comment_id;
	private long			comment_waiter_id;
	/*** 使用状态  消费类型（类型1商品类型9服务类型:） **/
	private Integer			consume_type;

	private String			create_at;
	private String			description;
	/*** 降完价格的价格标记 **/
	private String			discount_v_code;
	private int				is_group;
	private int				is_send;
	/**
	 * item is a String array handed out by reference, so writes into the returned array change
	 * this order's data.
	 */
	private String[]			item;
	private long			order_id;
	/**
	 * Product width and height are int fields and read 0 when never set.
	 */
	private int				product_height;
	private String			product_image;
	private String			product_name;
	private int				product_width;

	/*** 退款状态 （预定或购买）（0无退款，1申请，2通过（通过后退款到原账号，3驳回） **/
	private int				refund_status;
	private String			scene_image_new;
	private String			share_url;
	private long			shop_id;
	private String			shop_image;
	private String			shop_logo;
	private String			shop_name;
	/*** 0 :生成  1:已支付  2:完成                                                                                                          **/
	private int				status;

	/**
	 * An unset type reads 0, which matches none of TYPE_NORMAL, TYPE_CHEAPBUY or TYPE_COMBO.
	 */
	private int				type;			// 1预约 2低价购买 3一站式购买
	/*** 是否需要确认消费二维码  true 是  false 否 **/
	private boolean			isQR;

	public String getAddress_detail()
	{
		return address_detail;
	}

	public String getAddress_name()
	{
		return address_name;
	}

	public int getCan_comment()
	{
		return can_comment;
	}

	public int getCan_comment_waiter()
	{
		return can_comment_waiter;
	}

	public ArrayList<ComboOfProd_Info> getCombos()
	{
		return combos;
	}

	public long getComment_id()
	{
		return comment_id;
	}

	public long getComment_waiter_id()
	{
		return comment_waiter_id;
	}

	public Integer getConsume_type()
	{
		// A missing consume_type becomes 1 and is stored. An order that never had one therefore
		// reports the goods type given for 1 above, and never null.
		if (consume_type == null) consume_type = 1;
		return consume_type;
	}

	public String getCreate_at()
	{
		return create_at;
	}

	public String getDescription()
	{
		return description;
	}

	public String getDiscount_v_code()
	{
		return discount_v_code;
	}

	public int getIs_group()
	{
		return is_group;
	}

	public int getIs_send()
	{
		return is_send;
	}

	public String[] getItem()
	{
		return item;
	}

	public long getOrder_id()
	{
		return order_id;
	}

	public int getProduct_height()
	{
		return product_height;
	}

	public String getProduct_image()
	{
		return product_image;
	}

	public String getProduct_name()
	{
		return product_name;
	}

	public int getProduct_width()
	{
		return product_width;
	}

	public int getRefund_status()
	{
		return refund_status;
	}

	public String getScene_image_new()
	{
		return scene_image_new;
	}

	public String getShare_url()
	{
		return share_url;
	}

	public long getShop_id()
	{
		return shop_id;
	}

	public String getShop_image()
	{
		return shop_image;
	}

	public String getShop_logo()
	{
		return shop_logo;
	}

	public String getShop_name()
	{
		return shop_name;
	}

	public int getStatus()
	{
		return status;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * With a boolean field named isQR, the accessors follow the is-prefix pattern as isQR() and
	 * setQR(boolean). The bean property name is therefore QR rather than isQR.
	 */
	public boolean isQR()
	{
		return isQR;
	}

	public void setAddress_detail(String address_detail)
	{
		this.address_detail = address_detail;
	}

	public void setAddress_name(String address_name)
	{
		this.address_name = address_name;
	}

	public void setCan_comment(int can_comment)
	{
		this.can_comment = can_comment;
	}

	public void setCan_comment_waiter(int can_comment_waiter)
	{
		this.can_comment_waiter = can_comment_waiter;
	}

	public void setCombos(ArrayList<ComboOfProd_Info> combos)
	{
		this.combos = combos;
	}

	public void setComment_id(long comment_id)
	{
		this.comment_id = comment_id;
	}

	public void setComment_waiter_id(long comment_waiter_id)
	{
		this.comment_waiter_id = comment_waiter_id;
	}

	public void setConsume_type(Integer consume_type)
	{
		this.consume_type = consume_type;
	}

	public void setCreate_at(String create_at)
	{
		this.create_at = create_at;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setDiscount_v_code(String discount_v_code)
	{
		this.discount_v_code = discount_v_code;
	}

	public void setIs_group(int is_group)
	{
		this.is_group = is_group;
	}

	public void setIs_send(int is_send)
	{
		this.is_send = is_send;
	}

	public void setItem(String[] item)
	{
		this.item = item;
	}

	public void setOrder_id(long order_id)
	{
		this.order_id = order_id;
	}

	public void setProduct_height(int product_height)
	{
		this.product_height = product_height;
	}

	public void setProduct_image(String product_image)
	{
		this.product_image = product_image;
	}

	public void setProduct_name(String product_name)
	{
		this.product_name = product_name;
	}

	public void setProduct_width(int product_width)
	{
		this.product_width = product_width;
	}

	public void setQR(boolean isQR)
	{
		this.isQR = isQR;
	}

	public void setRefund_status(int refund_status)
	{
		this.refund_status = refund_status;
	}

	public void setScene_image_new(String scene_image_new)
	{
		this.scene_image_new = scene_image_new;
	}

	public void setShare_url(String share_url)
	{
		this.share_url = share_url;
	}

	public void setShop_id(long shop_id)
	{
		this.shop_id = shop_id;
	}

	public void setShop_image(String shop_image)
	{
		this.shop_image = shop_image;
	}

	public void setShop_logo(String shop_logo)
	{
		this.shop_logo = shop_logo;
	}

	public void setShop_name(String shop_name)
	{
		this.shop_name = shop_name;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * v_code is a separate property from discount_v_code. Both are plain strings with no default,
	 * so either may be null.
	 */
	private String v_code;
	public String getV_code() {
		return v_code;
	}
	public void setV_code(String v_code) {
		this.v_code = v_code;
	}
}
