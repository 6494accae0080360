/*
 * Binds topic rows. Each row shows the name wrapped in # signs and the participant count followed
 * by 参与. The content is run through the emoji StringUtils so that emotion codes render in the
 * TextView, and each row also shows a topic image. A topic with no image URL shows
 * ico_default_topic; otherwise the shape background covers loading, failure and null.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.model.Topic_Info;

import java.util.List;

public class TopicList_Adapter extends CommonAdapter<Topic_Info> {

    public TopicList_Adapter(Context context, List<Topic_Info> list) {
        super(context, list, R.layout.item_more_topic);
    }

    @Override
    public void convert(ViewHolder helper, Topic_Info info) {
        helper.setText(R.id.txt_title, new StringBuilder().append("#").append(info.getName()).append("#").toString())
                .setText(R.id.txt_join_num, new StringBuilder().append(info.getUser_count()).append("参与").toString());

        TextView txt_content = helper.getView(R.id.txt_content);
        txt_content.setText(StringUtils.getEmotionContent(mContext, txt_content, info.getContent()));

        if (TextUtils.isEmpty(info.getImage_url())) {
            // Loading a null model makes Glide use the fallback drawable, so ico_default_topic
            // replaces whatever image the recycled view held.
            Glide.with(mContext).load((String) null).fallback(R.drawable.ico_default_topic).into(helper.getImageView(R.id.img_topic));
        } else {
            Glide.with(mContext).load(info.getImage_url()).error(R.drawable.shape_background).fallback(R.drawable.shape_background)
                    .placeholder(R.drawable.shape_background).into(helper.getImageView(R.id.img_topic));

        }
    }
}
