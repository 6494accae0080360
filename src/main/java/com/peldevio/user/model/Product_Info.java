/*
 * Holds one product's data as a serializable bean on top of LocationModel, with listing, pricing,
 * video, praise, group-buy and image fields. Most accessors store or return a field unchanged.
 * Some getters substitute defaults so callers never see null or zero: status, product type,
 * need-order flag, shop logo, scene image size and several lists. A few of these defaults are
 * written back into the field on first read, while others are built fresh on each call. That
 * difference matters when a caller mutates the value it gets back. The only method that calls
 * another is the deprecated image getter.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product_Info extends LocationModel implements Serializable{

	/**
	 * Values for product_type: 2 ships to the buyer and 1 is redeemed in the shop. When
	 * product_type is null, getProduct_type falls back to PRODUCT_TYPE_BUYSHOP's value.
	 */
	public static final int PRODUCT_TYPE_MAIL = 2;
	public static final int PRODUCT_TYPE_BUYSHOP = 1;
	public static final int VIDEO_HAVE = 1;
	public static final int VIDEO_NONE = 0;
	
	/**
	 * The fixed version id lets earlier serialized instances still deserialize while the fields
	 * stay compatible. Changing it makes those instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1l;
	
	private long video_id;//视频id
	private int has_video;//视频标识
	private int has_bright;// 是否显示视频明星
	private String video_url_enc;//视频秘钥
	private String video_url_image;//视频封面
	private int isShowPlay;
	/**
	 * A boolean with accessors named isShowScan() and setShowScan(), unlike the int flags around
	 * it.
	 */
	private boolean isShowScan;
	
	private int type;
	private int praise;
	private int is_praised;// 是否已赞
	/**
	 * Stays null until getAlready_go_user first reads it; that getter then creates and keeps an
	 * empty list.
	 */
	private ArrayList<UserPortraits_Info> already_go_user;
	/**
	 * Boxed, so it stays null when no distance was set; unboxing it to double without a check
	 * throws NullPointerException.
	 */
	private Double dist;// 用户当前地点到店铺的距离
	private int buy_able;
	private ArrayList<UserPortraits_Info> praise_user;
	private long order_id;
	private String share_image;//生活馆分享图片
	private Double freight;
	/**
	 * A raw List, so element types are unchecked and callers must cast each element themselves.
	 */
	private List product_list;
	
	private String promotion;// 团购标准
	private String start_at;
	private String end_at;
	private String contact_name;
	private String contact_phone;
	private int been_user;//是否购买
	private int recommend_width;//推荐图片宽度
	private int recommend_height;//推荐图片高度
	
	private String location_image;  //此图片为详情页的地址形象
	
	private Double price_start;// 团购最低价格
	
	private String v_code;
	private String product_description;
	private String description;
	private String discount_description;
	/**
	 * getStatus reports a null value here as -10.
	 */
	private Integer status;//状态值
	private Integer category_id;//类型值
	private String category_name;//类型名称
	private String come_at;//发布时间
	private Integer color;
	private String icon;
	private Long product_id;
	private Integer product_count;
	private Long shop_id;
	private Long user_id;
	private String portrait;
	private String shop_logo;
	private String share_url_new;
	
	/**
	 * These four lists and question_answer stay null until set. Only package_Items and prod_items
	 * have null-safe getters; the others return null as-is.
	 */
	private ArrayList<com.peldevio.user.model.LightDetail_Info> detail_Images;
	private ArrayList<com.peldevio.user.model.ComboOfProd_Info> package_Items;
	private ArrayList<com.peldevio.user.model.RecommendPro> prod_items;
	private ArrayList<com.peldevio.user.model.Label> label_list;
	private ArrayList<AppointProductAnswer> question_answer;
	/**
	 * A primitive, so it reads 0.0 when unset, while price_start and freight are Double and can be
	 * null.
	 */
	private double price;
	private Integer product_type;//1：在店铺核销；2：包邮到家
	private Integer sort;
	private String shop_img;//合成图URL
	private String img_url;//原始图URL
	private String product_name;
	private int name_center;
	private int description_center;
	private String brief_name;
	private String shop_phone;//生活馆电话
	private int able_discount;//是否可以优惠
	private String recommend_img;//推荐形象图
	private String size;   //尺码
	/**
	 * Stays null until getNeed_order, which then stores 1 in it.
	 */
	private Integer need_order;
	private long district_id;
	
	public int getAble_discount() {
		return able_discount;
	}

	public void setAble_discount(int able_discount) {
		this.able_discount = able_discount;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}

	public String getShare_image() {
		return share_image;
	}

	public void setShare_image(String share_image) {
		this.share_image = share_image;
	}

	public String getLocation_image() {
		return location_image;
	}

	public void setLocation_image(String location_image) {
		this.location_image = location_image;
	}

	public String getBrief_name() {
		return brief_name;
	}

	public void setBrief_name(String brief_name) {
		this.brief_name = brief_name;
	}

	public int getRecommend_width() {
		return recommend_width;
	}

	public void setRecommend_width(int recommend_width) {
		this.recommend_width = recommend_width;
	}

	public int getRecommend_height() {
		return recommend_height;
	}

	public void setRecommend_height(int recommend_height) {
		this.recommend_height = recommend_height;
	}

	//图片链接
	private String scene_image_new;
	
	
	public String getScene_image_new() {
		return scene_image_new;
	}

	public void setScene_image_new(String scene_image_new) {
		this.scene_image_new = scene_image_new;
	}

	private int scene_image_width_new;
	private int scene_image_height_new;
	
	/**
	 * Returns 1 instead of 0 when no width was set, so a ratio such as height / width never has a
	 * zero divisor. For example, width 0 and height 300 gives 300 / 1 = 300. A real value of 0
	 * cannot be read back through this getter.
	 */
	public int getScene_image_width_new() {
		return scene_image_width_new == 0 ? 1 : scene_image_width_new;
	}

	public void setScene_image_width_new(int scene_image_width_new) {
		this.scene_image_width_new = scene_image_width_new;
	}

	public int getScene_image_height_new() {
		// Same guard as the width getter: an unset height of 0 reads as 1.
		return scene_image_height_new == 0 ? 1 : scene_image_height_new;
	}

	public void setScene_image_height_new(int scene_image_height_new) {
		this.scene_image_height_new = scene_image_height_new;
	}
	
	public ArrayList<UserPortraits_Info> getAlready_go_user() {
		// Lazily creates an empty list and stores it in the field, so the result is never null and
		// items a caller adds to it remain in this object. After setAlready_go_user(null), the
		// next read creates a new list.
		if(null == already_go_user){
			already_go_user = new ArrayList<UserPortraits_Info>();
		}
		return already_go_user;
	}

	public void setAlready_go_user(ArrayList<UserPortraits_Info> already_go_user) {
		this.already_go_user = already_go_user;
	}

	public int getBeen_user() {
		return been_user;
	}

	public void setBeen_user(int been_user) {
		this.been_user = been_user;
	}

	public String getShare_url_new() {
		return share_url_new;
	}

	public void setShare_url_new(String share_url_new) {
		this.share_url_new = share_url_new;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Double getFreight() {
		return freight;
	}

	public void setFreight(Double freight) {
		this.freight = freight;
	}

	public String getDiscount_description() {
		return discount_description;
	}

	public void setDiscount_description(String discount_description) {
		this.discount_description = discount_description;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getIs_praised() {
		return is_praised;
	}

	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	public ArrayList<UserPortraits_Info> getPraise_user() {
		// Same lazy pattern as getAlready_go_user: the first read on null stores a new empty list,
		// so edits to the result persist.
		if(null==praise_user){
			praise_user=new ArrayList<UserPortraits_Info>();
		}
		return praise_user;
	}

	public void setPraise_user(ArrayList<UserPortraits_Info> praise_user) {
		this.praise_user = praise_user;
	}


	public int getBuy_able() {
		return buy_able;
	}

	public void setBuy_able(int buy_able) {
		this.buy_able = buy_able;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public Double getPrice_start() {
		return price_start;
	}

	public void setPrice_start(Double price_start) {
		this.price_start = price_start;
	}

	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public String getStart_at() {
		return start_at;
	}

	public void setStart_at(String start_at) {
		this.start_at = start_at;
	}

	public String getEnd_at() {
		return end_at;
	}

	public void setEnd_at(String end_at) {
		this.end_at = end_at;
	}

	public String getV_code() {
		return v_code;
	}

	public void setV_code(String v_code) {
		this.v_code = v_code;
	}

	public String getProduct_description() {
		return product_description;
	}

	public void setProduct_description(String product_description) {
		this.product_description = product_description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getStatus() {
		// Maps a missing status to -10, so callers can unbox and compare with == without a
		// NullPointerException. A stored Integer is returned unchanged.
		return status==null?-10:status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCategory_id() {
		return category_id;
	}

	public void setCategory_id(Integer category_id) {
		this.category_id = category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCome_at() {
		return come_at;
	}

	public void setCome_at(String come_at) {
		this.come_at = come_at;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Long getProduct_id() { 
		return product_id;
	}

	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}

	public Integer getProduct_count() {
		return product_count;
	}

	public void setProduct_count(Integer product_count) {
		this.product_count = product_count;
	}

	public Long getShop_id() {
		return shop_id;
	}
 
	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}

	public Long getUser_id() {
		return user_id;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getShop_logo() {
		// Returns an empty string for a missing logo, never null.
		return shop_logo == null ? "" : shop_logo;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public ArrayList<com.peldevio.user.model.LightDetail_Info> getDetail_Images() {
		// Returns the field as set, possibly null; there is no empty-list fallback here, unlike
		// getPackage_Items.
		return detail_Images; 
	}

	public void setDetail_Images(ArrayList<com.peldevio.user.model.LightDetail_Info> detail_Images) {
		this.detail_Images = detail_Images;
	}

	public ArrayList<com.peldevio.user.model.ComboOfProd_Info> getPackage_Items() {
		// When the field is null, returns a new empty list without storing it. Each such call
		// gives a different instance, and elements added to it are lost; call setPackage_Items
		// first to make additions stick.
		return package_Items == null ? new ArrayList<ComboOfProd_Info>() : package_Items;
	}

	public void setPackage_Items(ArrayList<com.peldevio.user.model.ComboOfProd_Info> package_Items) {
		this.package_Items = package_Items;
	}

	public ArrayList<com.peldevio.user.model.RecommendPro> getProd_items() {
		// Same as getPackage_Items: a fresh, unstored empty list when prod_items is null.
		return prod_items == null ? new ArrayList<RecommendPro>() : prod_items;
	}

	public void setProd_items(ArrayList<com.peldevio.user.model.RecommendPro> prod_items) {
		this.prod_items = prod_items;
	}

	public ArrayList<com.peldevio.user.model.Label> getLabel_list() {
		return label_list;
	}

	public void setLabel_list(ArrayList<com.peldevio.user.model.Label> label_list) {
		this.label_list = label_list;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Overload for a boxed price. The assignment unboxes it, so passing null throws
	 * NullPointerException.
	 */
	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getProduct_type() {
		// Null is reported as 1, the value of PRODUCT_TYPE_BUYSHOP; this default is not written
		// back to the field.
		return product_type== null ? 1 : product_type;
	}

	public void setProduct_type(Integer product_type) {
		this.product_type = product_type;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getImg_url() {
		return img_url;
	}
	
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getShop_img() {
		return shop_img;
	}

	public void setShop_img(String shop_img) {
		this.shop_img = shop_img;
	}

	public ArrayList<AppointProductAnswer> getQuestion_answer() {
		return question_answer;
	}

	public void setQuestion_answer(ArrayList<AppointProductAnswer> question_answer) {
		this.question_answer = question_answer;
	}

	public int getHas_video() {
		return has_video;
	}

	public void setHas_video(int has_video) {
		this.has_video = has_video;
	}

	public long getVideo_id() {
		return video_id;
	}

	public void setVideo_id(long video_id) {
		this.video_id = video_id;
	}

	public int getHas_bright() {
		return has_bright;
	}

	public void setHas_bright(int has_bright) {
		this.has_bright = has_bright;
	}

	public String getVideo_url_enc() {
		return video_url_enc;
	}

	public void setVideo_url_enc(String video_url_enc) {
		this.video_url_enc = video_url_enc;
	}

	public String getVideo_url_image() {
		return video_url_image;
	}

	public void setVideo_url_image(String video_url_image) {
		this.video_url_image = video_url_image;
	}

	public int getIsShowPlay() {
		return isShowPlay;
	}

	public void setIsShowPlay(int isShowPlay) {
		this.isShowPlay = isShowPlay;
	}

	public boolean isShowScan() {
		return isShowScan;
	}

	public void setShowScan(boolean isShowScan) {
		this.isShowScan = isShowScan;
	}

	public String getRecommend_img() {
		return recommend_img;
	}

	public void setRecommend_img(String recommend_img) {
		this.recommend_img = recommend_img;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 *@deprecated You should not call this method.
	 *Please use {@link #getScene_image_new()}
	 * */
	@Deprecated
	public String getProduct_img() {
		return getScene_image_new();
	}

	public Double getDist() {
		return dist;
	}

	public void setDist(Double dist) {
		this.dist = dist;
	}

	public int getDescription_center() {
		return description_center;
	}

	public void setDescription_center(int description_center) {
		this.description_center = description_center;
	}

	public int getName_center() {
		return name_center;
	}

	public void setName_center(int name_center) {
		this.name_center = name_center;
	}

	public List getProduct_list() {
		return product_list;
	}

	public void setProduct_list(List product_list) {
		this.product_list = product_list;
	}

	public long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

	public Integer getNeed_order() {
		// On the first read of a null value, stores 1 in the field, so later reads and
		// serialization see 1 as well.
		if(null == need_order){
			need_order = 1;
		}
		return need_order;
	}

	public void setNeed_order(Integer need_order) {
		this.need_order = need_order;
	}

	public long getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(long district_id) {
		this.district_id = district_id;
	}
	
}
