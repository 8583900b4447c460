/*
 * Immutable record of shadow-zone status for the inner lane and the outer lane, each with a flag
 * and a distance. It is carried through an Android Parcel as four ints. Every field is final and
 * set only by the four-argument constructor, which the Parcel constructor reuses.
 */
package com.neogls.scooptablette.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Zone d'ombre (sans réseau) signalée à l'application du véhicule : pour la voie intérieure et la
 * voie extérieure, si le véhicule y est et à quelle distance.
 */
public class ScoopShadowZone implements Parcelable {
	private final boolean innerLaneStatus;
	private final int innerLaneDistance;
	private final boolean outerLaneStatus;
	private final int outerLaneDistance;

	public ScoopShadowZone(boolean innerLaneStatus, int innerLaneDistance, boolean outerLaneStatus,
			int outerLaneDistance) {
		this.innerLaneStatus = innerLaneStatus;
		this.innerLaneDistance = innerLaneDistance;
		this.outerLaneStatus = outerLaneStatus;
		this.outerLaneDistance = outerLaneDistance;
	}

	protected ScoopShadowZone(Parcel in) {
		// Java evaluates arguments left to right, so the four reads happen in the order
		// writeToParcel wrote them. Each flag is true only when its int is 1.
		this(in.readInt() == 1, in.readInt(), in.readInt() == 1, in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(innerLaneStatus ? 1 : 0);
		dest.writeInt(innerLaneDistance);
		dest.writeInt(outerLaneStatus ? 1 : 0);
		dest.writeInt(outerLaneDistance);
	}

	public static final Creator<ScoopShadowZone> CREATOR = new Creator<ScoopShadowZone>() {
		@Override
		public ScoopShadowZone createFromParcel(Parcel in) {
			return new ScoopShadowZone(in);
		}

		@Override
		public ScoopShadowZone[] newArray(int size) {
			return new ScoopShadowZone[size];
		}
	};
}
