/*
 * Describes one selectable event type and carries it through an Android Parcel: an id, an icon
 * bitmap, a text, a display order and a reference id. The icon is nested as a Parcelable Bitmap.
 * writeToParcel and the Parcel constructor handle the five fields in the same order.
 */
package com.neogls.scooptablette.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type d'événement (nature ou raccourci) proposé dans l'application du véhicule : icône,
 * texte, ordre d'affichage et type d'événement de référence (refId).
 */
public class MetierEventType implements Parcelable {
	private String id;
	private Bitmap icon;
	private String text;
	private int ordre;
	private String refId;

	public MetierEventType() {
	}

	protected MetierEventType(Parcel in) {
		id = in.readString();
		// The Bitmap class loader lets readParcelable find Bitmap's own CREATOR. A null icon
		// written by writeParcelable comes back as null.
		icon = in.readParcelable(Bitmap.class.getClassLoader());
		text = in.readString();
		ordre = in.readInt();
		refId = in.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getOrdre() {
		return ordre;
	}

	public void setOrdre(int ordre) {
		this.ordre = ordre;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// Passes the caller's flags on to the Bitmap, so the image data goes into the same parcel
		// as the other fields.
		dest.writeParcelable(icon, flags);
		dest.writeString(text);
		dest.writeInt(ordre);
		dest.writeString(refId);
	}

	public static final Creator<MetierEventType> CREATOR = new Creator<MetierEventType>() {
		@Override
		public MetierEventType createFromParcel(Parcel in) {
			return new MetierEventType(in);
		}

		@Override
		public MetierEventType[] newArray(int size) {
			return new MetierEventType[size];
		}
	};
}
