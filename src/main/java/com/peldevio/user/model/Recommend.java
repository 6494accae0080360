/*
 * Parcel fields are written in a fixed order (address, description, photo list, shop name) and
 * CREATOR reads them back in that same order; a field added on one side only, or out of place,
 * shifts every later read.
 */
package com.peldevio.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldevio.user.photopick.Photo;

import java.util.ArrayList;

/**
 * A shop the user recommended. Parcelable because To_Recommend_Detail_Activity reads it with
 * getParcelableExtra.
 */
public class Recommend implements Parcelable {
	private String address_name;
	private String description;
	private ArrayList<Photo> list;
	private String shop_name;

	public String getAddress_name() {
		return address_name;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<Photo> getList() {
		return list;
	}

	public String getShop_name() {
		return shop_name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address_name);
		dest.writeString(description);
		// A null list is written as a -1 length that createTypedArrayList reads back as null; each
		// Photo is written by its own writeToParcel and read back through Photo.CREATOR.
		dest.writeTypedList(list);
		dest.writeString(shop_name);
	}

	public static final Creator<Recommend> CREATOR = new Creator<Recommend>() {
		@Override
		public Recommend createFromParcel(Parcel in) {
			Recommend recommend = new Recommend();
			recommend.address_name = in.readString();
			recommend.description = in.readString();
			recommend.list = in.createTypedArrayList(Photo.CREATOR);
			recommend.shop_name = in.readString();
			return recommend;
		}

		@Override
		public Recommend[] newArray(int size) {
			return new Recommend[size];
		}
	};
}
