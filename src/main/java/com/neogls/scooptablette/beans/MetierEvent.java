/*
 * Holds one event, with its position, lane state and traffic state, as a mutable bean and carries
 * it through an Android Parcel. writeToParcel writes eleven values and the Parcel constructor
 * reads them back in exactly that order. CREATOR depends on the two orders matching, so a field
 * added, removed or moved in one method must change the same way in the other. Setters do no
 * checks, and unset fields go out as Java defaults (0, false, null).
 */
package com.neogls.scooptablette.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Événement de l'application envoyé à l'application du véhicule.
 */
public class MetierEvent implements Parcelable {
	private String id;
	private String tabletId;
	private String type;
	/**
	 * Coordinates are floats here, while ScoopEvent keeps them as doubles. A float keeps only
	 * about seven significant digits, so a value copied from ScoopEvent into this class loses
	 * precision.
	 */
	private float latitude;
	private float longitude;
	private boolean termination;
	private int lanePosition;
	private int hardShoulderStatus;
	private int speedLimit;
	private int trafficFlowRule;
	private String drivingLaneStatus;

	public MetierEvent() {
	}

	protected MetierEvent(Parcel in) {
		id = in.readString();
		tabletId = in.readString();
		type = in.readString();
		latitude = in.readFloat();
		longitude = in.readFloat();
		// The flag travels as an int: 1 gives true and any other value gives false.
		termination = in.readInt() == 1;
		lanePosition = in.readInt();
		hardShoulderStatus = in.readInt();
		speedLimit = in.readInt();
		trafficFlowRule = in.readInt();
		drivingLaneStatus = in.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTabletId() {
		return tabletId;
	}

	public void setTabletId(String tabletId) {
		this.tabletId = tabletId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public boolean isTermination() {
		return termination;
	}

	public void setTermination(boolean termination) {
		this.termination = termination;
	}

	public int getLanePosition() {
		return lanePosition;
	}

	public void setLanePosition(int lanePosition) {
		this.lanePosition = lanePosition;
	}

	public int getHardShoulderStatus() {
		return hardShoulderStatus;
	}

	public void setHardShoulderStatus(int hardShoulderStatus) {
		this.hardShoulderStatus = hardShoulderStatus;
	}

	public int getSpeedLimit() {
		return speedLimit;
	}

	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}

	public int getTrafficFlowRule() {
		return trafficFlowRule;
	}

	public void setTrafficFlowRule(int trafficFlowRule) {
		this.trafficFlowRule = trafficFlowRule;
	}

	public String getDrivingLaneStatus() {
		return drivingLaneStatus;
	}

	public void setDrivingLaneStatus(String drivingLaneStatus) {
		this.drivingLaneStatus = drivingLaneStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(tabletId);
		dest.writeString(type);
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		// Writes 1 for true and 0 for false, which matches the == 1 test in the Parcel
		// constructor.
		dest.writeInt(termination ? 1 : 0);
		dest.writeInt(lanePosition);
		dest.writeInt(hardShoulderStatus);
		dest.writeInt(speedLimit);
		dest.writeInt(trafficFlowRule);
		dest.writeString(drivingLaneStatus);
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild single events and
	 * arrays of events from a Parcel.
	 */
	public static final Creator<MetierEvent> CREATOR = new Creator<MetierEvent>() {
		@Override
		public MetierEvent createFromParcel(Parcel in) {
			return new MetierEvent(in);
		}

		@Override
		public MetierEvent[] newArray(int size) {
			return new MetierEvent[size];
		}
	};
}
