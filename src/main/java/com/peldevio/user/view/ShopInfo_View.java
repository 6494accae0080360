/*
 * Shows a shop's logo, name and address in one horizontal row built from an inflated layout.
 * setLogoShape returns the view so it can be chained before setData, which reads the shape when it
 * loads the logo. A shape set later takes effect only at the next setData.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ShopInfo;

/**
 * One row with a shop's logo, name and address.
 */
public class ShopInfo_View extends LinearLayout {
    /** setLogoShape value for a round logo; any other value shows the logo as it is. */
    public static final int SHAPE_CIRCLE = 1;
    private final ImageView ivLogo;
    private final TextView tvName, tvAddress;
    /**
     * Starts at 0, which is not SHAPE_CIRCLE, so logos are shown as they are until
     * setLogoShape(SHAPE_CIRCLE) is called.
     */
    private int logoShape;

    public ShopInfo_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as the root adds the layout's children directly to this row.
        LayoutInflater.from(context).inflate(R.layout.view_shopinfo, this);
        ivLogo = (ImageView) findViewById(R.id.iv_shop_logo);
        tvName = (TextView) findViewById(R.id.txt_shop_name);
        tvAddress = (TextView) findViewById(R.id.txt_address);
    }

    public ShopInfo_View setLogoShape(int logoShape) {
        this.logoShape = logoShape;
        return this;
    }

    public void setData(ShopInfo info) {
        tvName.setText(info.getShop_name());
        tvAddress.setText(info.getAddress_name());
        // Both branches show the app logo as a placeholder until the shop logo has loaded.
        if (logoShape == SHAPE_CIRCLE) {
            Glide.with(getContext()).load(info.getShop_logo()).transform(new GlideCircleTransform(getContext()))
                    .placeholder(R.drawable.app_logo).into(ivLogo);
        } else {
            Glide.with(getContext()).load(info.getShop_logo()).placeholder(R.drawable.app_logo).into(ivLogo);
        }
    }
}
