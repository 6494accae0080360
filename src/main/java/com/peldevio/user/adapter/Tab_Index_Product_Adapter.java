/*
 * Binds one product row of the index list. CommonAdapter supplies a ViewHolder per row and calls
 * convert with that row's Product_Info. convert loads three images with Glide, fills the text
 * fields and wires the click handlers. Rows are recycled, so item-dependent view state is set on
 * both branches. The mail-product block runs after the generic text and sign handler so that it
 * can overwrite them.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Classfiy_Activity;
import com.peldevio.user.To_MailProduct_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Product_Info;

import java.math.BigDecimal;
import java.util.List;

public class Tab_Index_Product_Adapter extends CommonAdapter<Product_Info> {

    /**
     * Passes the row layout item_tab_index_prod to CommonAdapter, which inflates it for each new
     * row.
     */
    public Tab_Index_Product_Adapter(Context context, List<Product_Info> list) {
        super(context, list, R.layout.item_tab_index_prod);
    }

    @Override
    public void convert(ViewHolder helper, final Product_Info info) {

        ImageView imageView = helper.getImageView(R.id.img_type_strange);
        Glide.with(mContext).load(info.getRecommend_img()).into(imageView);
        ImageView img_product = helper.getImageView(R.id.img_product);
        ImageView iv_videoIma = helper.getImageView(R.id.iv_videoIma);
        // Values other than 0 and 1 leave the play icon as the recycled row left it.
        if (1 == info.getIsShowPlay()) {
            iv_videoIma.setVisibility(View.VISIBLE);
        } else if (0 == info.getIsShowPlay()) {
            iv_videoIma.setVisibility(View.GONE);
        }

        // The background shape is shown while loading, on error and for a null URL. The target
        // view comes from ImageTools, which is given the item's scene width and height, so the
        // image view is sized per item before the load.
        Glide.with(mContext).load(info.getProduct_img()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(mContext, img_product, 26, 1, info.getScene_image_width_new(), info.getScene_image_height_new()));

        // The portrait is cropped by GlideCircleTransform, and ico_head shows while loading, on
        // failure or when there is no URL.
        Glide.with(mContext).load(info.getPortrait()).fallback(R.drawable.ico_head).error(R.drawable.ico_head).placeholder(R.drawable.ico_head).transform(new GlideCircleTransform(mContext)).into(helper.getImageView(R.id.img_head));


        // txt_sign first gets the address name and opens the category screen; for mail products
        // both are replaced further down. txt_info reads like "12 人喜欢 | 3 人去过", with the two
        // labels taken from SPUtil.getString under PeopleLike and PeopleAlreadyGo and 喜欢 and 去过
        // given as defaults.
        helper.setText(R.id.txt_product_name, info.getProduct_name())
                .setText(R.id.txt_shop_name, info.getShop_name())
                .setText(R.id.txt_area, info.getAddress_name())
                .setText(R.id.txt_sign, info.getAddress_name())
                .setText(R.id.txt_info, new StringBuilder().append(info.getPraise()).append(" 人")
                        .append(SPUtil.getInstance(mContext).getString("PeopleLike", "喜欢")).append(" | ")
                        .append(info.getBeen_user()).append(" 人")
                        .append(SPUtil.getInstance(mContext).getString("PeopleAlreadyGo", "去过")).toString()).
                setOnClickListener(R.id.img_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the avatar does nothing when the item carries no user id.
                        if (info.getUser_id() == null) return;
                        User_Personal_Activity.actionStart(mContext, info.getUser_id());
                    }
                }).setOnClickListener(R.id.txt_sign, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens To_Classfiy_Activity with the address name as category_name, the district
                // id and TYPE 1.
                Intent intent = new Intent(mContext, To_Classfiy_Activity.class);
                intent.putExtra("category_name", info.getAddress_name());
                intent.putExtra("district_id", info.getDistrict_id());
                intent.putExtra("TYPE", 1);
                mContext.startActivity(intent);
            }
        });

        TextView txt_distance = helper.getView(R.id.txt_distance);
        if (info.getDist() == null) {
            txt_distance.setVisibility(View.GONE);
        } else {
            txt_distance.setVisibility(View.VISIBLE);
            // Dist is divided by 1000 and shown in km, rounded half up to one decimal. For
            // example, 1234 becomes 1.234 and shows "1.2 km", and 1250 shows "1.3 km".
            double distance = (double) info.getDist() / 1000;
            BigDecimal b = new BigDecimal(distance);
            distance = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Distances that round to 0.0 are shown as "0.1 km" rather than zero; for example, 40
            // becomes 0.04 and rounds to 0.0.
            if (distance < 0.1) {
                txt_distance.setText(new StringBuilder().append("0.1").append(" km").toString());
            } else {
                txt_distance.setText(new StringBuilder().append(distance).append(" km").toString());
            }
        }
        // Mail products (type 2) hide the distance, and their sign opens To_MailProduct_Activity.
        // Every other type shows the distance view when a distance is known.
        if (info.getProduct_type() == Product_Info.PRODUCT_TYPE_MAIL) {
            txt_distance.setVisibility(View.GONE);
            // Overwrites the address label and the click handler set in the chain above, which is
            // why this block must come after that chain.
            helper.setText(R.id.txt_sign, "邮寄商品").
                    setOnClickListener(R.id.txt_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            To_MailProduct_Activity.actionStart(mContext);
                        }
                    });
        } else if (info.getDist() != null) {
            txt_distance.setVisibility(View.VISIBLE);
        }
        TextView txt_product_name = helper.getView(R.id.txt_product_name);
        // The else branch clears the trailing icon so that a recycled row from a video product
        // does not keep it.
        if (info.getHas_video() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico_play_video);
            txt_product_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            txt_product_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

}
