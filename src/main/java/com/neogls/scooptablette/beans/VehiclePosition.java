/*
 * Mutable bean for a vehicle position: latitude, longitude, speed and heading. It is carried
 * through an Android Parcel as four doubles, which writeToParcel and the Parcel constructor handle
 * in the same order.
 */
package com.neogls.scooptablette.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Position du véhicule : latitude et longitude en degrés, vitesse, cap.
 */
public class VehiclePosition implements Parcelable {
	private double lat;
	private double lon;
	private double speed;
	private double heading;

	public VehiclePosition() {
	}

	/**
	 * The reads must stay in write order. All four values are doubles, so swapping two of them
	 * would raise no error, it would silently exchange, say, speed and heading.
	 */
	protected VehiclePosition(Parcel in) {
		lat = in.readDouble();
		lon = in.readDouble();
		speed = in.readDouble();
		heading = in.readDouble();
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getHeading() {
		return heading;
	}

	public void setHeading(double heading) {
		this.heading = heading;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(lat);
		dest.writeDouble(lon);
		dest.writeDouble(speed);
		dest.writeDouble(heading);
	}

	public static final Creator<VehiclePosition> CREATOR = new Creator<VehiclePosition>() {
		@Override
		public VehiclePosition createFromParcel(Parcel in) {
			return new VehiclePosition(in);
		}

		@Override
		public VehiclePosition[] newArray(int size) {
			return new VehiclePosition[size];
		}
	};
}
