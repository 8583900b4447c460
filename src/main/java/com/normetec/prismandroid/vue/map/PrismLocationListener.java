/*
 * Callback contract for receiving new device locations as they change.
 */
package com.normetec.prismandroid.vue.map;

import android.location.Location;

public interface PrismLocationListener {
	void notificationPositionChanged(Location location);
}
