/*
 * Carries one day-book entry, a millisecond date and its text, through an Android Parcel. The
 * Parcel constructor reads the two fields in the same order that writeToParcel writes them, and
 * CREATOR relies on that order to rebuild each entry.
 */
package com.neogls.scooptablette.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entrée de la main courante envoyée à l'application du véhicule : sa date (ms) et son texte.
 */
public class DayBookElement implements Parcelable {
	public long date;
	public String valeur;

	public DayBookElement() {
	}

	protected DayBookElement(Parcel in) {
		date = in.readLong();
		valeur = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(date);
		dest.writeString(valeur);
	}

	public static final Creator<DayBookElement> CREATOR = new Creator<DayBookElement>() {
		@Override
		public DayBookElement createFromParcel(Parcel in) {
			return new DayBookElement(in);
		}

		@Override
		public DayBookElement[] newArray(int size) {
			return new DayBookElement[size];
		}
	};
}
