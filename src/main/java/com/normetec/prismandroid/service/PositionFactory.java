/*
 * Builds a Position from an Android Location: longitude becomes X and latitude becomes Y, both
 * narrowed to float, with the fix time as the date and the speed as vitesse.
 */
package com.normetec.prismandroid.service;

import android.location.Location;

import com.normetec.prismandroid.model.Position;

public class PositionFactory {

	
	
	public static Position positionDepuisLocation(Location location) {
		Position p=new Position();
		p.setX((float) location.getLongitude());
		p.setY((float) location.getLatitude());
		p.setAltitude((float)location.getAltitude());
		p.setDate(location.getTime());
		p.setVitesse(location.getSpeed());
		
		return p;
	}
	
	
}
