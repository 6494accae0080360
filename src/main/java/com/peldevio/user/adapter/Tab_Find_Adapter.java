/*
 * Binds a mixed feed of discovery, topic, mood ("face") and wish entries into list rows, showing
 * and hiding sub-views by entry type and inserting a promotional image after every
 * SHOW_ACTIVE_RATE rows. Inline video playback is coordinated through three shared fields,
 * indexPostion, isPlaying and currentView. A play-button click sets them, and they are cleared
 * when the player closes or finishes, when the playing row scrolls off, or when its recycled view
 * is rebound to an entry without video. Follow, face-praise and wish-praise listeners come in
 * through setters, and convert attaches whatever those fields hold at bind time.
 */
package com.peldevio.user.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.about.wish.To_WishExchange_Activity;
import com.peldevio.user.aboutfind.Fragment_TabFindChild;
import com.peldevio.user.aboutfind.To_TopicListOfUser_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.IndexTitleImage_Info;
import com.peldevio.user.model.TabFindList_Info;
import com.peldevio.video.FullVideoActivity;
import com.peldevio.video.VideoPlayerManager;
import com.peldevio.video.VideoSuperPlayer;

import java.util.List;

public class Tab_Find_Adapter extends CommonAdapter<TabFindList_Info> implements Fragment_TabFindChild.OnScrollCallBack {

    private View.OnClickListener attentionListener;
    private View.OnClickListener faceListener;
    private View.OnClickListener wishListener;
    private List<TabFindList_Info> list;
    /**
     * Adapter position of the row whose inline player is open; -1 means none. convert keeps the
     * player visible only for the row whose position equals this value.
     */
    private int indexPostion = -1;
    private boolean isPlaying;
    /**
     * Convert view of the playing row. convert compares recycled views against it, and onScroll
     * reads its bottom edge to detect that it has left the screen.
     */
    private View currentView;
    HttpRequestUtils http;
    private List<IndexTitleImage_Info> activeList;
    private boolean isTopicList;
    /**
     * Number of feed rows per promotional image, read once in the constructor.
     */
    private int SHOW_ACTIVE_RATE;

    public Tab_Find_Adapter(Context mContext, List<TabFindList_Info> list, List<IndexTitleImage_Info> activeList, HttpRequestUtils http, boolean isTopicList) {
        super(mContext, list, R.layout.item_tab_find);
        this.mContext = mContext;
        this.http = http;
        this.activeList = activeList;
        this.isTopicList = isTopicList;
        // The stored "ShowActiveRate" preference is used, falling back to 4 when none is stored,
        // so a rate change takes effect only for adapters built afterwards.
        SHOW_ACTIVE_RATE = SPUtil.getInstance(mContext).getInt("ShowActiveRate", 4);
        // Kept so OnPlayListener can look up the video URL and entry by the position captured when
        // the row was bound.
        this.list = list;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(ViewHolder holder, final TabFindList_Info info) {
        // A row with no inline video stops and hides the player its recycled view may carry.
        if (info.getType() != TabFindList_Info.TYPE_DISCOVERY && info.getType() != TabFindList_Info.TYPE_TOPIC
                || TextUtils.isEmpty(info.getUser_video_url())) {
            VideoSuperPlayer recycledVideo = (VideoSuperPlayer) holder.getView(R.id.video);
            holder.getView(R.id.play_btn).setVisibility(View.GONE);
            recycledVideo.setVisibility(View.GONE);
            recycledVideo.stop();
            // Shared playback state is cleared only when this recycled view is the one that was
            // playing, so another row's playback is left untouched.
            if (holder.getConvertView() == currentView) {
                indexPostion = -1;
                isPlaying = false;
                currentView = null;
            }
        }
        if (info.getType() == TabFindList_Info.TYPE_DISCOVERY || info.getType() == TabFindList_Info.TYPE_TOPIC) {
            ImageView imgProduct = (ImageView) holder.getView(R.id.img_product);
            ImageView playBtn = (ImageView) holder.getView(R.id.play_btn);
            VideoSuperPlayer videoView = (VideoSuperPlayer) holder.getView(R.id.video);
            if (TextUtils.isEmpty(info.getUser_video_url())) {
                imgProduct.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                Glide.with(mContext).load(info.getDiscover_image()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(mContext, holder.
                        getImageView(R.id.img_product), 26, 1, info.getDiscover_width(), info.getDiscover_height()));
            } else {
                imgProduct.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                // Position captured at bind time; the click listener uses it both as the new
                // indexPostion and as the index into list.
                final int position = holder.getPosition();
                RelativeLayout.LayoutParams operation_bgParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // The player width is the screen width minus 26dp, and the height keeps the cover
                // image's aspect ratio using integer division. For example, on a 1080px screen at
                // density 3, 26dp is 78px, so the width is 1002; a 640x360 cover then gives
                // 1002*360/640 = 563.
                operation_bgParams.width = DisplayUtil.getScreenMetrics(mContext).x
                        - MyUtil.dip2px(mContext, 26);
                operation_bgParams.height = operation_bgParams.width
                        * info.getUser_video_image_height() / info.getUser_video_image_width();
                videoView.setLayoutParams(operation_bgParams);
                Glide.with(mContext).load(info.getUser_video_image_url()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(mContext,
                        imgProduct, 26, 1, info.getUser_video_image_width(), info.getUser_video_image_height()));
                playBtn.setOnClickListener(new OnPlayListener(playBtn, videoView, position, holder.getConvertView()));
                // After notifyDataSetChanged from a play click, every row is rebound. Only the
                // clicked position keeps its player shown; other rows hide and stop theirs so a
                // recycled view never shows a stale video.
                if (indexPostion == position) {
                    videoView.setVisibility(View.VISIBLE);
                } else {
                    videoView.setVisibility(View.GONE);
                    videoView.stop();
                }
            }
            TextView txtDescription = (TextView) holder.getView(R.id.txt_description);
            txtDescription.setText(StringUtils.getEmotionContent(mContext, txtDescription, info.getDiscover_content()));
            // The description is still filled first and is then hidden when the content is empty,
            // so no blank line is left.
            if (TextUtils.isEmpty(info.getDiscover_content())) {
                txtDescription.setVisibility(View.GONE);
            } else {
                txtDescription.setVisibility(View.VISIBLE);
            }
            // Discovery and topic rows show the comment count and hide the face, wish, exchanged
            // and share parts. The "#name#" topic tag appears only for topic entries.
            holder.setText(R.id.txt_conmment_number, String.valueOf(info.getDiscover_comment()))
                    .setText(R.id.txt_hot_number, String.valueOf(info.getDiscover_prise()))
                    .setVisibility(R.id.ll_face_container, false)
                    .setVisibility(R.id.ll_wish_container, false)
                    .setVisibility(R.id.rl_comment_number, true)
                    .setVisibility(R.id.img_exchanged, false)
                    .setVisibility(R.id.rl_share, false).
                    setTextWithHideEmpty(R.id.txt_topic, "#" + info.getTopic_name() + "#")
                    .setVisibility(R.id.txt_topic, info.getType() == TabFindList_Info.TYPE_TOPIC);

            // The topic tag opens that topic's list only when the adapter is not itself showing a
            // topic list.
            if (!isTopicList && info.getType() == TabFindList_Info.TYPE_TOPIC) {
                holder.setOnClickListener(R.id.txt_topic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        To_TopicListOfUser_Activity.actionStart(mContext, info.getTopic_name(), info.getTopic_id());
                    }
                });
            }
        } else if (info.getType() == TabFindList_Info.TYPE_FACE) { // 心情晒单
            Glide.with(mContext).load(info.getFace_image()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(mContext,
                    holder.getImageView(R.id.img_product), 26, 1, info.getFace_image_width(), info.getFace_image_height()));
            // The position tag lets the shared faceListener find which entry was tapped.
            holder.getView(R.id.txt_face_praise).setTag(holder.getPosition());
            TextView txtDescription = (TextView) holder.getView(R.id.txt_description);
            txtDescription.setText(StringUtils.getEmotionContent(mContext, txtDescription, info.getFace_content()));
            holder.setText(R.id.txt_conmment_number, String.valueOf(info.getFace_comment()))
                    .setText(R.id.txt_hot_number, String.valueOf(info.getFace_prise()))
                    .setVisibility(R.id.img_exchanged, false)
                    .setVisibility(R.id.ll_face_container, true)
                    .setVisibility(R.id.ll_wish_container, false)
                    .setVisibility(R.id.txt_topic, false)
                    .setSelected(R.id.txt_face_praise, info.getFace_is_send() == 1)
                    .setText(R.id.txt_face_praise, info.getFace_is_send() == 1 ? "已 赞" : "赞 TA")
                    .setVisibility(R.id.rl_comment_number, true)
                    .setVisibility(R.id.rl_share, false)
                    .setVisibility(R.id.txt_face_praise, !isMyself(info))
                    .setOnClickListener(R.id.txt_face_praise, faceListener);
        } else if (info.getType() == TabFindList_Info.TYPE_WISH) { // 心愿
            Glide.with(mContext).load(info.getWish_image()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(mContext,
                    holder.getImageView(R.id.img_product), 26, 1, info.getWish_width(), info.getWish_height()));
            // The bar's maximum is the minimum number of praises the wish needs and its progress
            // is the current count. For example, 3 praises of 10 needed fills 30% and the label
            // reads "3/10".
            ProgressBar pbPraise = (ProgressBar) holder.getView(R.id.pb_praise);
            pbPraise.setMax(info.getWish_min_prise());
            pbPraise.setProgress(info.getWish_prise());
            holder.getView(R.id.rl_share).setTag(holder.getPosition());
            holder.setTextWithHideEmpty(R.id.txt_description, info.getWish_content())
                    .setText(R.id.txt_praise_num, info.getWish_prise() + "/" + info.getWish_min_prise())
                    .setText(R.id.txt_hot_number, String.valueOf(info.getWish_prise()))
                    .setVisibility(R.id.ll_wish_container, true)
                    .setVisibility(R.id.ll_face_container, false)
                    .setVisibility(R.id.rl_comment_number, false)
                    .setVisibility(R.id.rl_share, true);
            // A received wish hides the praise button and progress area and shows the exchanged
            // badge instead.
            if (info.getIs_receive() == 1) {
                holder.setVisibility(R.id.rl_wish_praise, false)
                        .setVisibility(R.id.img_exchanged, true)
                        .setVisibility(R.id.rl_pb_container, false);
            } else {
                holder.setVisibility(R.id.img_exchanged, false)
                        .setVisibility(R.id.rl_pb_container, true);
                // On the viewer's own wish, the exchange button appears once praises reach the
                // minimum (for example 10/10) and opens the exchange screen for this user and
                // wish; below the minimum, no button is shown.
                if (isMyself(info)) {
                    if (info.getWish_prise() >= info.getWish_min_prise()) {
                        holder.setVisibility(R.id.rl_wish_praise, true)
                                .setVisibility(R.id.img_wish_praise, false)
                                .setVisibility(R.id.img_exchange_wish, true)
                                .
                                        setOnClickListener(R.id.rl_wish_praise, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                To_WishExchange_Activity.actionStart(mContext, info.getUser_id(), info.getWish_id());
                                            }
                                        })
                        ;
                    } else {
                        holder.setVisibility(R.id.rl_wish_praise, false);
                    }
                } else {
                    // On another user's wish, the praise button is offered only while praises are
                    // below the minimum. Its position tag lets the shared wishListener identify
                    // the entry.
                    holder.getView(R.id.rl_wish_praise).setTag(holder.getPosition());
                    if (info.getWish_prise() >= info.getWish_min_prise()) {
                        holder.setVisibility(R.id.rl_wish_praise, false);
                    } else {
                        holder.setVisibility(R.id.rl_wish_praise, true)
                                .setVisibility(R.id.img_wish_praise, true)
                                .setVisibility(R.id.img_exchange_wish, false)
                                .setSelected(R.id.rl_wish_praise, info.getWish_is_prise() == 1)
                                .
                                        setOnClickListener(R.id.rl_wish_praise, wishListener)
                        ;
                    }
                }
            }
        }

        // Header shared by all types. The follow button is hidden for the viewer's own entries and
        // for users already followed (is_attention == 1), and the bottom spacer shows only on the
        // last row.
        holder.setText(R.id.txt_name, info.getUser_name())
                .setVisibility(R.id.txt_attention_fans, !isMyself(info) && info.getIs_attention() != 1)
                .setOnClickListener(R.id.txt_attention_fans, attentionListener)
                .
                        setVisibility(R.id.block, holder.getPosition() == getCount() - 1)
                .setOnClickListener(R.id.img_head, new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                User_Personal_Activity.actionStart(mContext, info.getUser_id());
                            }
                        })
        ;


        final ImageView imageView = holder.getImageView(R.id.img_active);
        View view = holder.getView(R.id.block1);
        // Every SHOW_ACTIVE_RATE-th row carries a promotional image while enough entries exist.
        // With a rate of 4, positions 3, 7 and 11 show activeList items 0, 1 and 2; at position 7,
        // (7+1)%4 == 0 and 8/4 - 1 = 1, which requires a size of at least 2.
        if (activeList != null && (holder.getPosition() + 1) % SHOW_ACTIVE_RATE == 0 && activeList.size() >= ((holder.getPosition() + 1) / SHOW_ACTIVE_RATE)) {
            final IndexTitleImage_Info info1 = activeList.get((holder.getPosition() + 1) / SHOW_ACTIVE_RATE - 1);
            imageView.setVisibility(View.VISIBLE);
            // Rows with a promotional image always show the spacer, overriding the last-row rule
            // applied above.
            holder.setVisibility(R.id.block, true);
            Glide.with(mContext).load(info1.getUrl_new()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(mContext,
                    imageView, 26, 1, info1.getWidth_new(), info1.getHeight_new()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info1.onClickEvent(mContext, http);
                }
            });
            // The second spacer below the promotional image appears only when this is also the
            // last row.
            if (holder.getPosition() == getCount() - 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
        // The position tag lets the shared attentionListener identify which user to follow.
        holder.getView(R.id.txt_attention_fans).setTag(holder.getPosition());
        Glide.with(mContext).load(info.getPortrait())
                .fallback(R.drawable.ico_head).error(R.drawable.ico_head)
                .placeholder(R.drawable.ico_head)
                .transform(new GlideCircleTransform(mContext)).into(holder.getImageView(R.id.img_head));

        final ImageView imgSign = holder.getImageView(R.id.img_sign);
        // The sign badge is used only for discovery entries that have a logo URL. It is loaded as
        // a bitmap into a SimpleTarget and made visible only once a non-null bitmap arrives.
        if (info.getType() != TabFindList_Info.TYPE_DISCOVERY || TextUtils.isEmpty(info.getUser_logo())) {
            imgSign.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(info.getUser_logo()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        imgSign.setVisibility(View.VISIBLE);
                        imgSign.setImageBitmap(resource);
                    } else {
                        imgSign.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Returns false when no user is logged in; otherwise it compares the logged-in user id with
     * the entry's user id.
     */
    public boolean isMyself(TabFindList_Info info) {
        return KApplication.loginInfo != null && KApplication.loginInfo.getUser_id().equals(info.getUser_id());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // When the playing row's bottom edge reads 0, it is treated as scrolled out of view. The
        // shared state is then reset and the manager's player is released without a rebind.
        if (isPlaying) {
            ///列表滑动的时候，如果可见item中没有正在播放视频的，则停止掉视频的播放
            if (currentView.getBottom() == 0) {
                indexPostion = -1;
                isPlaying = false;
                currentView = null;
                VideoPlayerManager.release();
            }
        }
    }

    /**
     * Created per bind with the row's play button, player, position and convert view, so a click
     * starts playback in that exact row.
     */
    class OnPlayListener implements View.OnClickListener {

        private VideoSuperPlayer mSuperVideoPlayer;
        private View currentViewc;
        int position;
        private ImageView mPlayBtnView;

        public OnPlayListener(ImageView playBtnView, VideoSuperPlayer mSuperVideoPlayer, int position, View currentViewc) {
            this.position = position;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            this.mPlayBtnView = playBtnView;
            this.currentViewc = currentViewc;
        }

        @Override
        public void onClick(View v) {
            // Whatever the manager currently holds is released first, so starting a new video ends
            // the previous one.
            VideoPlayerManager.release();
            indexPostion = position;
            isPlaying = true;
            currentView = currentViewc;
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.play(VideoPlayerManager.getContext(), list.get(position).getUser_video_url(), 0, false);
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, list.get(position)));
            // The rebind makes every other row hide and stop its player, because only this row's
            // position matches indexPostion.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the player's close, full-screen and finish events for one entry; close and finish
     * both reset the row through closeVideo.
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallback {
        ImageView mPlayBtnView;
        VideoSuperPlayer mSuperVideoPlayer;
        private TabFindList_Info tabFindList_Info;

        public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, TabFindList_Info tabFindList_Info) {
            this.mPlayBtnView = mPlayBtnView;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            this.tabFindList_Info = tabFindList_Info;
        }

        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {
            // Full screen opens only from portrait. The activity receives the URL, the cover size
            // and the current playback position, and is started for result with request code 1 on
            // the hosting activity.
            if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent i = new Intent(new Intent(mContext, FullVideoActivity.class));
                i.putExtra("videoUrl", tabFindList_Info.getUser_video_url());
                i.putExtra("width", tabFindList_Info.getUser_video_image_width());
                i.putExtra("height", tabFindList_Info.getUser_video_image_height());
                i.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                ((Activity) mContext).startActivityForResult(i, 1);
            }
        }

        @Override
        public void onPlayFinish() {//视频播放完成
            closeVideo();
        }

        /**
         * Clears isPlaying and indexPostion but leaves currentView set, then restores the play
         * button and hides the player in place.
         */
        private void closeVideo() {
            isPlaying = false;
            indexPostion = -1;
            mSuperVideoPlayer.stop();
            VideoPlayerManager.release();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
        }
    }


    /**
     * Read at bind time by convert, so rows bound before this call keep the listener that was in
     * place when they were bound.
     */
    public void setOnAttentionListener(View.OnClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * Attached to every face row's praise button, which carries its position as its tag.
     */
    public void setOnFacePraiseListener(View.OnClickListener faceListener) {
        this.faceListener = faceListener;
    }

    /**
     * Attached only to wish rows where another user's wish is still below its praise minimum.
     */
    public void setOnWishPraiseListener(View.OnClickListener wishListener) {
        this.wishListener = wishListener;
    }
}
