/*
 * Binds comment rows: a round avatar, the time without seconds, emoji text with a grey reply-to
 * name, and an optional video or image. Only one video plays at a time. indexPostion, isPlaying
 * and currentView record the playing row. OnPlayListener sets them when a video area is tapped,
 * and MyVideoPlayCallback or onScroll clear them and release the shared player. After playback
 * starts, notifyDataSetChanged rebinds every row, so convert shows the player only at indexPostion
 * and closes it everywhere else. Tapping an image opens it in To_Pic_Activity, and tapping the
 * avatar opens the user's page.
 */
package com.peldevio.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Pic_Activity;
import com.peldevio.user.To_Pro_Comment_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.video.FullVideoActivity;
import com.peldevio.video.VideoPlayerManager;
import com.peldevio.video.VideoSuperPlayer;

import java.util.List;

public class Pro_Commend_Adapter extends CommonAdapter<ActiveQuestion> implements To_Pro_Comment_Activity.OnScrollCallBack {

    /**
     * The same list that is passed to the base adapter. OnPlayListener reads the tapped item's
     * video URL from it by position.
     */
    private List<ActiveQuestion> list;
    /**
     * Position of the row whose player is shown, or -1 when there is none. convert compares it
     * with each row's position.
     */
    private int indexPostion = -1;
    private boolean isPlaying;
    /**
     * Row view of the playing video, which onScroll uses to detect that the row has left the
     * screen. It is set together with isPlaying.
     */
    private View currentView;
    public Pro_Commend_Adapter(Context mContext, List<ActiveQuestion> mDatas) {
        super(mContext, mDatas, R.layout.item_pro_commend);
        list = mDatas;
    }

    @Override
    public void convert(final ViewHolder holder, final ActiveQuestion mBean) {
        Glide.with(mContext).load(mBean.getPortrait())
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.ico_head)
                .error(R.drawable.ico_head)
                .fallback(R.drawable.ico_head)
                .into(holder.getImageView(R.id.img_head_q));

        // 去掉秒
        String tmTime=mBean.getCreate_at();
        // Drops the last three characters, so yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd HH:mm.
        // create_at must therefore have at least three characters.
        holder.setText(R.id.tv_commend_time,tmTime.substring(0,tmTime.length()-3));

        holder.setText(R.id.txt_name_q, mBean.getUser_name());
        final TextView txt_content = (TextView) holder.getView(R.id.txt_content);
        // 回复时需要特殊显示
        if (mBean.getReply_user_id()<=0) {
            holder.setText(R.id.txt_content, StringUtils.getEmotionContent(mContext, txt_content, mBean.getContent()));
        }else{

            SpannableString spName=new SpannableString(StringUtils.getEmotionContent(mContext, txt_content, "回复 " + mBean.getReply_user_name() + ": " + mBean.getContent()));
            // The span starts at 3, the length of the reply prefix including its space, and covers
            // only the reply name. A four-letter name colours characters 3 to 7.
            spName.setSpan(new ForegroundColorSpan(0xFF999999),3,3+mBean.getReply_user_name().length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);// 颜色

            txt_content.setText(spName);
        }
        RelativeLayout ll_video_image = (RelativeLayout) holder.getView(R.id.rl_video_image);
        ImageView iv_video_image = (ImageView) holder.getView(R.id.img_comment);
        ImageView iv_play_btn = (ImageView) holder.getView(R.id.play_btn);
        VideoSuperPlayer video = (VideoSuperPlayer) holder.getView(R.id.video);
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_image);


        // 视频图片切换
        if (!TextUtils.isEmpty(mBean.getVideo_url())) {
            ll_video_image.setVisibility(View.VISIBLE);
            iv_video_image.setVisibility(View.VISIBLE);
            iv_play_btn.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            iv_img.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mBean.getImage_url())) {
            ll_video_image.setVisibility(View.VISIBLE);
            iv_video_image.setVisibility(View.GONE);
            iv_play_btn.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            video.stop();
            iv_img.setVisibility(View.VISIBLE);
        } else {
            ll_video_image.setVisibility(View.GONE);
            iv_video_image.setVisibility(View.GONE);
            iv_play_btn.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            video.stop();
        }

        if (!TextUtils.isEmpty(mBean.getVideo_url())) {
            final int position = holder.getPosition();
            // 设置视频大小
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) video.getLayoutParams();
            // The player width is the screen width minus 76dp, and the height is three quarters of
            // that width. A 1080px screen at 3x density gives 1080 - 228 = 852 wide by 639 high.
            layoutParams1.width = DisplayUtil.getScreenMetrics(mContext).x - MyUtil.dip2px(mContext,76);
            layoutParams1.height = (layoutParams1.width * 3) / 4;
            video.setLayoutParams(layoutParams1);


            Glide.with(mContext).load(mBean.getVideo_image_url()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into
                    (ImageTools.getAdjustBoundsImageView(mContext, iv_video_image,76, 1, 4, 3));
            // The listener captures this row's position and convert view, which OnPlayListener
            // needs later.
            ll_video_image.setOnClickListener(new OnPlayListener(iv_play_btn, video, position, holder.getConvertView()));

            // Only the row matching indexPostion keeps its player visible. Every other row closes
            // its player, which also resets recycled views after notifyDataSetChanged.
            if (indexPostion == position) {
                video.setVisibility(View.VISIBLE);
            } else {
                video.setVisibility(View.GONE);
                video.close();
            }
        } else if (!TextUtils.isEmpty(mBean.getImage_url())) {

            iv_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mBean.getImage_url())
                    .fallback(R.drawable.shape_background)
                    .error(R.drawable.shape_background)
                    .placeholder(R.drawable.shape_background)
                    .into(ImageTools.getAdjustBoundsImageView(mContext, iv_img, 76, 1,
                                    mBean.getImage_width(), mBean.getImage_height())
                    );
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    To_Pic_Activity.actionstart(mContext, mBean. getImage_url());
                }
            });
        }


        holder.setOnClickListener(R.id.img_head_q, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_Personal_Activity.actionStart(mContext, mBean.getUser_id());
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisiableItem, int visiableItemCount, int totalItemCount) {
        // 正在播放的条目滚出可见区域时停止播放
        if (isPlaying && currentView.getBottom() == 0) {
            indexPostion = -1;
            isPlaying = false;
            currentView = null;
            VideoPlayerManager.release();
        }
    }

    /**
     * Click handler for a row's video area. It holds that row's player, play button, position and
     * row view.
     */
    class OnPlayListener implements View.OnClickListener {
        int position;
        private VideoSuperPlayer mSuperVideoPlayer;
        private ImageView mPlayBtnView;
        private View currentViewc;
        public OnPlayListener(ImageView iv_play_btn, VideoSuperPlayer video, int position, View currentViewc) {
            this.position = position;
            this.mSuperVideoPlayer = video;
            this.mPlayBtnView = iv_play_btn;
            this.currentViewc = currentViewc;
        }

        @Override
        public void onClick(View v) {
            // Releasing first frees any player another row still holds before the shared player is
            // handed to this row.
            VideoPlayerManager.release();
            indexPostion = position;
            isPlaying = true;
            currentView = currentViewc;
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.loadAndPlay(VideoPlayerManager.getPlayer(), list.get(position).getVideo_url(), 0, false);
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, list.get(position)));
            // Rebinds all rows so that convert hides and closes every player except the one at
            // indexPostion.
            notifyDataSetChanged();
        }
    }

    /**
     * Handles player events for one comment: closing or finishing resets the shared play state,
     * and switching page type opens fullscreen.
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallback {
        VideoSuperPlayer mSuperVideoPlayer;
        ImageView mPlayBtnView;
        private ActiveQuestion question;

        public MyVideoPlayCallback(ImageView iv_play_btn, VideoSuperPlayer video, ActiveQuestion question) {
            mPlayBtnView = iv_play_btn;
            mSuperVideoPlayer = video;
            this.question = question;
        }

        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {
            // Fullscreen opens only from portrait. mContext must be an Activity because of the
            // casts. The extras pass the URL, the preview size and the current playback position,
            // and request code 1 tags the result.
            if (((Activity)mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(new Intent(mContext, FullVideoActivity.class));
                intent.putExtra("videoUrl",question.getVideo_url());
                intent.putExtra("width", question.getVideo_image_width());
                intent.putExtra("height", question.getVideo_image_height());

                intent.putExtra("position",mSuperVideoPlayer.getCurrentPosition());

                ((Activity)mContext).startActivityForResult(intent, 1);
            }
        }

        /**
         * Resets indexPostion and isPlaying, closes this player, frees the shared one, then shows
         * the play button again and hides the player. currentView is left set, which onScroll
         * ignores because isPlaying is now false.
         */
        private void closeVideo() {
            isPlaying = false;
            indexPostion = -1;
            mSuperVideoPlayer.close();
            VideoPlayerManager.release();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
        }
    }
}
