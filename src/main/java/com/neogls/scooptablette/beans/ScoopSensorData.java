/*
 * Pairs a named sensor item with a float reading and carries the pair through an Android Parcel.
 * writeToParcel writes the name first and then the value, and the Parcel constructor reads them
 * back in that order.
 */
package com.neogls.scooptablette.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Valeur d'un capteur du véhicule (salage, lame, largeur d'épandage...).
 */
public class ScoopSensorData implements Parcelable {
	private String item;
	/**
	 * The reading is carried as given, with no unit or range check, and keeps about seven
	 * significant digits.
	 */
	private float value;

	public ScoopSensorData() {
	}

	protected ScoopSensorData(Parcel in) {
		item = in.readString();
		value = in.readFloat();
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(item);
		dest.writeFloat(value);
	}

	public static final Creator<ScoopSensorData> CREATOR = new Creator<ScoopSensorData>() {
		@Override
		public ScoopSensorData createFromParcel(Parcel in) {
			return new ScoopSensorData(in);
		}

		@Override
		public ScoopSensorData[] newArray(int size) {
			return new ScoopSensorData[size];
		}
	};
}
