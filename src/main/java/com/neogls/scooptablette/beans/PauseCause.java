/*
 * Holds one pause cause, an int id, an image and a name, and carries it through an Android Parcel.
 * The three values are written and read back in the same order.
 */
package com.neogls.scooptablette.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cause de pause proposée dans l'application du véhicule.
 */
public class PauseCause implements Parcelable {
	private int id;
	private Bitmap image;
	private String name;

	public PauseCause() {
	}

	protected PauseCause(Parcel in) {
		id = in.readInt();
		// Reads the image with Bitmap's class loader, as MetierEventType does for its icon. A null
		// image written by writeParcelable stays null.
		image = in.readParcelable(Bitmap.class.getClassLoader());
		name = in.readString();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeParcelable(image, flags);
		dest.writeString(name);
	}

	public static final Creator<PauseCause> CREATOR = new Creator<PauseCause>() {
		@Override
		public PauseCause createFromParcel(Parcel in) {
			return new PauseCause(in);
		}

		@Override
		public PauseCause[] newArray(int size) {
			return new PauseCause[size];
		}
	};
}
