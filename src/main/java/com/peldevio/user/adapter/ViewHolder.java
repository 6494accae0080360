/*
 * Caches row views for list adapters. get either inflates the layout into a new holder, which
 * stores itself as the view's tag, or takes the holder back from a recycled convertView's tag and
 * updates its position. Lookups by id call findViewById once per holder and are then served from a
 * SparseArray. The setters all resolve the view this way and return the holder, so their calls can
 * be chained.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用控件构造器 通过此类可以少写或者不用写控件的findViewById()
 */
public class ViewHolder {
    /**
     * Maps a view id to the child view found for it; filled lazily by getView and getImageView.
     */
    private SparseArray<View> mViews;
    /**
     * Position of the row currently bound; overwritten each time the holder is reused.
     */
    private int mPosition;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mViews = new SparseArray<View>();
        // attachToRoot is false because the AdapterView adds the row itself. The tag set next is
        // what get reads back on reuse.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 获取Adapter所持有的基View
     *
     * @param context     Context上下文
     * @param convertView 旁路缓存的View
     * @param parent      AdapterView的父容器
     * @param layoutId    兼容每行不同的布局文件
     * @param position    AdapterView每行的索引
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled convertView must have been created by this class with the same layout,
            // since its tag is cast to ViewHolder and the cached views are reused as they are.
            holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
        }
        return holder;
    }

    /**
     * 获取该持有类的基View
     *
     * @return 基View
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Returns null when the id is missing or names something other than an ImageView. A missing id
     * caches null, so it is looked up again on the next call.
     */
    public ImageView getImageView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        return (view instanceof ImageView) ? (ImageView) view : null;
    }

    /**
     * 获取该基View所在的index
     *
     * @return 返回该View在Adapter调用GetView()时方法中的Position变量
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 通过控件ID来获取控件
     *
     * @param viewId 控件Id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type shows up as a ClassCastException at the caller's
        // assignment rather than here.
        return (T) view;
    }

    /**
     * 设置背景图片
     *
     * @param viewId     控件ID
     * @param drawableId 图片ID
     * @return 该对象，可以链式调用
     */
    public ViewHolder setBackgroundImage(int viewId, int drawableId) {
        View view = getView(viewId);
        view.setBackgroundResource(drawableId);
        return this;
    }

    /**
     * 设置ID为viewId的imageView的图像
     *
     * @param viewId 控件ID
     * @param bm     位图Bitmap对象
     * @return 该对象，可以链式调用
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * 设置ID为viewId的imageView的图像
     *
     * @param viewId     控件ID
     * @param drawableId 位图ID
     * @return 该对象，可以链式调用
     */
    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置控件的监听事件
     *
     * @param viewId   控件ID
     * @param listener 监听对象
     * @return 该对象，可以链式调用
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置ID为viewId的控件的选中状态
     *
     * @param viewId   控件ID
     * @param selected 是否选中
     * @return 该对象，可以链式调用
     */
    public ViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }


    /**
     * 设置ID为viewId-->TextView的文本
     *
     * @param viewId 控件ID
     * @param info   文本
     * @return 该对象，可以链式调用
     */
    public ViewHolder setText(int viewId, SpannableString info) {
        TextView view = getView(viewId);
        view.setText(info);
        return this;
    }

    /**
     * 设置ID为viewId-->TextView的文本
     *
     * @param viewId 控件ID
     * @param text   文本
     * @return 该对象，可以链式调用
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置text颜色
     */
    public ViewHolder setTextColor(int viewId, int colorId) {
        // colorId is passed to TextView.setTextColor(int), which takes a color value, not a
        // resource id.
        TextView view = getView(viewId);
        view.setTextColor(colorId);
        return this;
    }

    /**
     * 设置text 可以控制隐藏，所以特意使用了withHide字样
     */
    public ViewHolder setTextWithHideEmpty(int viewId, String text) {
        TextView view = getView(viewId);
        // Null or empty text hides the view and leaves its previous text. Otherwise the view is
        // shown and its text updated.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
        return this;
    }

    /**
     * 设置可见性
     */
    public ViewHolder setVisibility(int viewId, boolean isVisivility) {
        // Hidden means GONE, so the view also gives up its layout space.
        if (isVisivility) {
            getView(viewId).setVisibility(View.VISIBLE);
        } else {
            getView(viewId).setVisibility(View.GONE);
        }
        return this;
    }

}
