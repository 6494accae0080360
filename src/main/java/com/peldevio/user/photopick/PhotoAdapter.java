/*
 * Backs a photo-picking grid. Each cell shows one Photo, plus an optional leading camera cell when
 * showCamera is set. Tapping a photo calls the itemclick callback with its list index. Tapping its
 * select marker flips the photo's checked flag and updates the running count num. It then posts a
 * MyEvent on the default EventBus so the hosting screen can track the selection. Both click
 * handlers must be set before the grid is bound.
 */
package com.peldevio.user.photopick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.adapter.RecycleViewHolder;
import com.peldevio.user.icallBack.ICallBackRecyclerViewItemClick;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PhotoAdapter extends
		RecyclerView.Adapter<RecycleViewHolder> {
	private List<Photo> list;
	private Context context;
	private View.OnClickListener cameraClick;
	private static final int PHOTO_COUNT = 9;
	boolean showCamera;
	/**
	 * Running count of selected photos, seeded by the caller and changed only by this adapter's
	 * select clicks.
	 */
	int num;
	ICallBackRecyclerViewItemClick itemclick;
	private Toast toast;

	public PhotoAdapter(Context context, List<Photo> list,int num,boolean showCamera) {
		this.showCamera=showCamera;
		this.num=num;
		this.list = list;
		this.context = context;
	}

	/**
	 * Reuses a single Toast, so repeated warnings replace the current text instead of queueing new
	 * toasts.
	 */
	public void MessageShow(String message)
	{
		if(toast==null)
		{
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		}else
		{
			toast.setText(message);
		}
		toast.show();
	}
	
	@Override
	public int getItemCount() {
		// With the camera cell shown, a list of 5 photos yields 6 cells.
		return showCamera ? list.size() + 1 : list.size();
	}

	@Override
	public void onBindViewHolder(final RecycleViewHolder holder,
			final int position) {
		final Photo photo;
		// with the camera cell shown, position 0 is the camera and photos are shifted by one
		if (showCamera) {
			if (position == 0){
				photo=null;
			}
			else{
				photo=list.get(position-1);
			}
		} else{
			
			photo=list.get(position);
		}
		ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
		final ImageView ivSelectView = (ImageView) holder.getView(R.id.iv_photo_select);
		// The camera cell shows only the add-photo icon and hides the select marker, so it can't
		// be checked.
		if (showCamera && position==0) {
			ivPhoto.setImageResource(R.drawable.icon_add_photo);
			ivSelectView.setVisibility(View.GONE);
			ivPhoto.setOnClickListener(cameraClick);
		} else {
			ivSelectView.setVisibility(View.VISIBLE);
			Glide.with((Activity) context).load(photo.getPath())
					.placeholder(R.drawable.app_logo).into(ivPhoto);
			
			ivSelectView.setSelected(photo.isChecked());
			
			ivPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Converts the cell position back to a list index, so cell 3 with the camera
					// shown opens photo 2.
					itemclick.itemClick(showCamera ? position-1 : position,v);
				}
			});
		}
		
		ivSelectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cap only blocks checking a new photo once 9 are selected; unchecking is
				// always allowed.
				if(num>=9 && !photo.isChecked())
				{
					MessageShow("最多选择9张图片");
				}else
				{
					photo.setChecked(!photo.isChecked());
					if(photo.isChecked())
					{
						num++;
					}else
					{
						num--;
					}
					
					MyEvent event = new MyEvent();
					event.eventType = MyEvent.CHOOSE_PIC;
					// Uses the holder's current adapter position rather than the bound position,
					// so the index is still right if cells moved after binding.
					event.position = showCamera ? holder.getAdapterPosition()-1 : holder.getAdapterPosition();
					event.checked = photo.isChecked();
					event.pic_path=photo.getPath();
					EventBus.getDefault().post(event);
				}
			}
		});
	}


	@Override
	public RecycleViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return RecycleViewHolder.get(LayoutInflater.from(context).inflate(
				R.layout.item_photo, parent, false));
	}

	public void setCameraClick(View.OnClickListener cameraClick) {
		this.cameraClick = cameraClick;
	}

	public void setItemclick(ICallBackRecyclerViewItemClick itemclick) {
		this.itemclick = itemclick;
	}

	public void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
	}

}
