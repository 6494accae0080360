/*
 * Carries two category names and ids plus a checked flag, and can be passed through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * category2 name and id, then category1 name and id. The checked flag is not written, so an item
 * rebuilt from a Parcel always starts unchecked.
 */
package com.peldevio.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewFindItem implements Parcelable {
	private String category2_name;
	private Long category2_id;
	private String category1_name;
	private Long category1_id;
	private boolean checked;
	
	
	/**
	 * Reads in exactly the order writeToParcel writes; reordering either side would mix up names
	 * and ids.
	 */
	public NewFindItem(Parcel in) {
		category2_name = in.readString();
		category2_id = in.readLong();
		category1_name = in.readString();
		category1_id = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<NewFindItem> CREATOR = new Parcelable.Creator<NewFindItem>() {
		public NewFindItem createFromParcel(Parcel in) {
			return new NewFindItem(in);
		}

		public NewFindItem[] newArray(int size) {
			return new NewFindItem[size];
		}
	};

	
	public Long getCategory1_id() {
		return category1_id;
	}

	public String getCategory1_name() {
		return category1_name;
	}

	public Long getCategory2_id() {
		return category2_id;
	}

	public String getCategory2_name() {
		return category2_name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setCategory1_id(Long category1_id) {
		this.category1_id = category1_id;
	}

	public void setCategory1_name(String category1_name) {
		this.category1_name = category1_name;
	}

	public void setCategory2_id(Long category2_id) {
		this.category2_id = category2_id;
	}

	public void setCategory2_name(String category2_name) {
		this.category2_name = category2_name;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(category2_name);
		// writeLong takes a primitive, so the Long ids are unboxed here and must not be null.
		dest.writeLong(category2_id);
		dest.writeString(category1_name);
		dest.writeLong(category1_id);
	}

}
