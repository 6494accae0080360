/*
 * Holds one picture and lets it pass between components as a Parcelable. A picker-built Photo has
 * an id and a path. In the shown code, img_url gets a value only when it is read back from a
 * parcel. checked is the picker's selection mark.
 */
package com.peldevio.user.photopick;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture: a local file (id and path, from the picker) or a server image (img_url), with the
 * picker's checked flag.
 */
public class Photo implements Parcelable {
    private int id;
    private String path;
    private String img_url;
    private boolean checked;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, path, img_url, checked, and createFromParcel must
        // read them in exactly that order.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(img_url);
        // The boolean travels as one byte, 1 for true. Any nonzero byte reads back as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the id is read before the path, matching
            // the write order.
            Photo photo = new Photo(in.readInt(), in.readString());
            photo.img_url = in.readString();
            photo.checked = in.readByte() != 0;
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
