/*
 * Holds one agent shop: ids, images, contact details, promotion text, labels, distance and
 * amounts, plus a sortLetters key for alphabetical lists. compareTo orders shops by that key, with
 * "@" always first and "#" always last, so a natural-order sort of a list gives an index-style
 * order. Several getters replace null with a default and store it: "" for the discount text, an
 * empty list for the labels, and 1 for the image width and height. The remaining fields are plain
 * storage, and the class extends LocationModel.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人信息
 */
public class ShopInfo extends LocationModel implements Serializable,Comparable<ShopInfo> {
	/**
	 * Fixes the serial version so serialized shops with a compatible field layout can be read back
	 * after the class is edited.
	 */
	private static final long serialVersionUID = 1L;
	private Long				shop_id;			//经纪人ID
	private Long				id;					//ID（等同shop_id）
	private String				shop_logo;			//头像
	private String				shop_url;			//	string	头像地址
	private String				shop_img;			//	string	头像地址
	private Integer				shop_width;		//	底图宽
	private Integer				shop_height;		//	底图高
	private String				shop_arename;
	private String				promotion;			//活动提示语,支持html标签
	private String				discount_description;	//优惠提示语
	private String				description;		//备注
	private String				location_image;		//经纪人定位图片地址
	private String				product_count;		//商家旗下推荐产品数量
	private String				district_name;		//	string	商圈
	private String				contact_name;		//联系人
	private String				contact_phone;		//联系电话
	private int type;					//店铺类型
	private Double dist;//商家距离
	private List<Label> items;			//商家标签列表（每个标签支持设置背景色和字体颜色）
	private int                      has_waiterstar;               //int    经纪人等级评定等级(0-未评定过等级，1-服务之星)
	private double amount;//当type=1时，表示消费金额
	private double reduce_amount;//当type=1时，表示优惠金额
	
	private String sortLetters;  //显示数据拼音的首字母    
	
	// "@" 排在最前，"#" 排在最后
	@Override
	public int compareTo(ShopInfo o) {
		// A null key is treated as "". Traced through the branches, "" sorts after "@", before
		// "#", and before any other non-empty key through String.compareTo.
		String a = getSortLetters() == null ? "" : getSortLetters();
		String b = o.getSortLetters() == null ? "" : o.getSortLetters();
		// Equal keys tie at 0. The "@" check comes before the "#" check, so "@" against "#" gives
		// -1. For example, "@" vs "B" gives -1, "#" vs "B" gives 1, and "B" vs "C" falls to
		// compareTo and gives -1. That last comparison is case-sensitive, so "a" sorts after "Z".
		if(a.equals(b)){
			 return 0;
		 }else if(a.equals("@") || b.equals("#")){
			 return -1;
		 }else if(a.equals("#") || b.equals("@")){
			 return 1;
		 }else{
			 return a.compareTo(b);
		 }
	}

	public double getAmount() {
		return amount;
	}

	public String getContact_name() {
		return contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Null becomes "" and is stored, so the discount text can be shown without a null check.
	 */
	public String getDiscount_description() {
		if (discount_description == null) {
			discount_description = "";
		}
		return discount_description;
	}

	/**
	 * dist is a boxed Double with no default, so it is null when it was never set.
	 */
	public Double getDist() {
		return dist;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public int getHas_waiterstar() {
		return has_waiterstar;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Creates and stores an empty list when items is null, so the returned list is the one the
	 * shop holds and anything added to it stays with the shop.
	 */
	public List<Label> getItems() {
		if (items == null) {
			items = new ArrayList<Label>();
		}
		return items;
	}

	public String getLocation_image() {
		return location_image;
	}

	public String getProduct_count() {
		return product_count;
	}

	public String getPromotion() {
		return promotion;
	}

	public double getReduce_amount() {
		return reduce_amount;
	}

	public String getShop_arename() {
		return shop_arename;
	}

	/**
	 * A null height becomes 1 and is kept. With the width also defaulting to 1, an unset image
	 * gives a 1:1 shape.
	 */
	public Integer getShop_height() {
		if (shop_height == null) {
			shop_height = 1;
		}
		return shop_height;
	}

	public Long getShop_id() {
		return shop_id;
	}

	public String getShop_img() {
		return shop_img;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getShop_url() {
		return shop_url;
	}

	public Integer getShop_width() {
		if (shop_width == null) {
			shop_width = 1;
		}
		return shop_width;
	}
	public String getSortLetters() {
		return sortLetters;
	}

	public int getType() {
		return type;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount_description(String discount_description) {
		this.discount_description = discount_description;
	}

	public void setDist(Double dist) {
		this.dist = dist;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public void setHas_waiterstar(int has_waiterstar) {
		this.has_waiterstar = has_waiterstar;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setItems(List<Label> items) {
		this.items = items;
	}

	public void setLocation_image(String location_image) {
		this.location_image = location_image;
	}

	public void setProduct_count(String product_count) {
		this.product_count = product_count;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public void setReduce_amount(double reduce_amount) {
		this.reduce_amount = reduce_amount;
	}

	public void setShop_arename(String shop_arename) {
		this.shop_arename = shop_arename;
	}

	public void setShop_height(Integer shop_height) {
		this.shop_height = shop_height;
	}

	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_img(String shop_img) {
		this.shop_img = shop_img;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}

	public void setShop_width(Integer shop_width) {
		this.shop_width = shop_width;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setType(int type) {
		this.type = type;
	}


}
