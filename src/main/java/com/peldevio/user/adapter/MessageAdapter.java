/*
 * Shows message rows through a reused ViewHolder kept in each row view's tag. Unread rows (status
 * 0) have their text and dot marked selected, and only the first row shows the title line. Content
 * over 100 characters is shown as a 90-character preview, and a tap toggles it. The expanded state
 * is stored on the MessageInfo, so it survives view reuse. Expanding an unread message marks it
 * read locally, reports it through HttpRequestUtils.requestReadMessage, and refreshes the list
 * with notifyDataSetChanged.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageAdapter extends MainAdapter<MessageInfo> {
    /**
     * The same list is passed to the parent, and positions index into it directly.
     */
    private List<MessageInfo> listContext;
    private Context context;
    private SimpleDateFormat sdf;
    private SimpleDateFormat mysdf;
    HttpRequestUtils httpRequestUtils;

    public MessageAdapter(List<MessageInfo> listContent, Context context) {
        super(listContent, context);
        this.listContext = listContent;
        this.context = context;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mysdf = new SimpleDateFormat("MM月dd日");
        // Each adapter builds its own request helper, used only to report a message as read.
        httpRequestUtils=new HttpRequestUtils(context);
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        TextView tvType;
        TextView tvTime;
        ImageView iv_message;
        ImageView img_point;
        TextView tvContent;
        View container;
        View title_line;

        public ViewHolder(View view) {
            tvType = (TextView) view.findViewById(R.id.txt_msg_type);
            tvTime = (TextView) view.findViewById(R.id.txt_time);
            iv_message = (ImageView) view.findViewById(R.id.img_type);
            img_point = (ImageView) view.findViewById(R.id.img_point);
            tvContent = (TextView) view.findViewById(R.id.txt_msg_content);
            title_line = view.findViewById(R.id.title_line);
        }
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered, and its holder is stored as
        // the tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageInfo info = listContext.get(position);
        // Status 0 is treated as unread: the click handler switches it to 1 and reports it. Both
        // branches set the selected state, so reused rows never keep another item's state.
        if (info.getStatus() == 0) {
            holder.tvType.setSelected(true);
            holder.tvContent.setSelected(true);
            holder.tvTime.setSelected(true);
            holder.img_point.setSelected(true);
        } else {
            holder.tvType.setSelected(false);
            holder.tvContent.setSelected(false);
            holder.tvTime.setSelected(false);
            holder.img_point.setSelected(false);
        }
        // Only the row at position 0 shows title_line, and every other position hides it again on
        // reuse.
        if (position == 0) {
            holder.title_line.setVisibility(View.VISIBLE);
        } else {
            holder.title_line.setVisibility(View.GONE);
        }
        //设置消息的图标
        if (!TextUtils.isEmpty(info.getIcon())) {
            Glide
                    .with(context)
                    .load(info.getIcon())
                    .into(holder.iv_message);
        } else {
            // Clearing first cancels any Glide load still aimed at this reused view, so it cannot
            // replace the default icon later.
            Glide.clear(holder.iv_message);
            holder.iv_message.setImageResource(R.drawable.ico_advice);
        }

        final String content = info.getContent();
        // The threshold is 100 characters, but the cut is at 90. For example, a 150-character
        // message shows characters 0 to 89 followed by the expand hint.
        if (content.length() > 100) {
            final String preview = content.substring(0, 90);
            String surplus = content.substring(90);
            // isClipped true means the full text is shown, so a row bound after expanding stays
            // expanded.
            if (info.isClipped()) {
                holder.tvContent.setText(content);
            } else {
                holder.tvContent.setText(preview + "...点击查看详情>>");
            }
            // The listener is replaced on every bind, so it always acts on this row's current
            // info, content and holder.
            final ViewHolder clickHolder = holder;
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content.length() > 100) {
                        // Expanding marks an unread message read once: status becomes 1 locally,
                        // and the read request is sent with its msg_type and id. Collapsing only
                        // restores the preview.
                        if (!info.isClipped()) {
                            info.setClipped(true);
                            //当点击查看详情时改变消息的阅读状态
                            if (info.getStatus() == 0) {
                                info.setStatus(1);
                                httpRequestUtils.requestReadMessage(null,info.getMsg_type(),info.getId());
                            }
                            clickHolder.tvContent.setText(content);
                        } else {
                            info.setClipped(false);
                            clickHolder.tvContent.setText(preview + "...点击查看详情>>");
                        }
                        // Rebinding every row makes the list redraw from the flags and status now
                        // stored on each MessageInfo.
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Text of 100 characters or fewer is shown in full, and this branch clears any click
            // listener left on a recycled row.
            holder.tvContent.setText((content));
            // Short messages drop any listener left by a reused long-message row, and they are
            // made non-clickable.
            holder.tvContent.setOnClickListener(null);
            holder.tvContent.setClickable(false);
        }
        holder.tvType.setText(info.getTitle());
        // The time text comes from create_at through MyUtil.getTimeSubTextStr.
        holder.tvTime.setText(MyUtil.getTimeSubTextStr(info.getCreate_at()));
        return convertView;
    }
}
