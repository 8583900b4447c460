/*
 * Mutable bean for one reported event: tablet id, event type, detection time, coordinates, lane
 * values and a termination flag. It is carried through an Android Parcel as eleven values, and the
 * Parcel constructor reads them in the same order that writeToParcel writes them. The order
 * differs from MetierEvent: here trafficFlowRule comes before speedLimit and termination is last.
 * The coordinates are doubles here, not floats, so neither class can read the other's parcel.
 */
package com.neogls.scooptablette.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Événement signalé par l'application du véhicule (ou envoyé vers elle) : type, position,
 * heure de détection (temps ITS) et état des voies.
 */
public class ScoopEvent implements Parcelable {
	private String tabletId;
	private String eventType;
	/**
	 * The value is stored and carried unchanged as a long; nothing in this class converts it.
	 */
	private long detectionTime;
	private double latitude;
	private double longitude;
	private int lanePosition;
	private int hardShoulderStatus;
	private int trafficFlowRule;
	private int speedLimit;
	private String drivingLaneStatus;
	private boolean termination;

	public ScoopEvent() {
	}

	protected ScoopEvent(Parcel in) {
		tabletId = in.readString();
		eventType = in.readString();
		detectionTime = in.readLong();
		latitude = in.readDouble();
		longitude = in.readDouble();
		// The lane values are read in the order written: lanePosition, hardShoulderStatus,
		// trafficFlowRule and then speedLimit. Because all four are ints, swapping two of them
		// would not fail, it would just exchange their values.
		lanePosition = in.readInt();
		hardShoulderStatus = in.readInt();
		trafficFlowRule = in.readInt();
		speedLimit = in.readInt();
		drivingLaneStatus = in.readString();
		// Termination is the final value in the parcel. It is true only when the int read is 1.
		termination = in.readInt() == 1;
	}

	public String getTabletId() {
		return tabletId;
	}

	public void setTabletId(String tabletId) {
		this.tabletId = tabletId;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public long getDetectionTime() {
		return detectionTime;
	}

	public void setDetectionTime(long detectionTime) {
		this.detectionTime = detectionTime;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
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

	public int getTrafficFlowRule() {
		return trafficFlowRule;
	}

	public void setTrafficFlowRule(int trafficFlowRule) {
		this.trafficFlowRule = trafficFlowRule;
	}

	public int getSpeedLimit() {
		return speedLimit;
	}

	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}

	public String getDrivingLaneStatus() {
		return drivingLaneStatus;
	}

	public void setDrivingLaneStatus(String drivingLaneStatus) {
		this.drivingLaneStatus = drivingLaneStatus;
	}

	public boolean isTermination() {
		return termination;
	}

	public void setTermination(boolean termination) {
		this.termination = termination;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tabletId);
		dest.writeString(eventType);
		dest.writeLong(detectionTime);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeInt(lanePosition);
		dest.writeInt(hardShoulderStatus);
		dest.writeInt(trafficFlowRule);
		dest.writeInt(speedLimit);
		dest.writeString(drivingLaneStatus);
		// Writes 1 or 0 as the last value, matching the final read in the Parcel constructor.
		dest.writeInt(termination ? 1 : 0);
	}

	/**
	 * Android uses this public static CREATOR field to rebuild single events and arrays of events.
	 */
	public static final Creator<ScoopEvent> CREATOR = new Creator<ScoopEvent>() {
		@Override
		public ScoopEvent createFromParcel(Parcel in) {
			return new ScoopEvent(in);
		}

		@Override
		public ScoopEvent[] newArray(int size) {
			return new ScoopEvent[size];
		}
	};
}
