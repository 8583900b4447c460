/*
 * Opens a GPS serial port and turns its buffered NMEA lines into a point. Constructors put "COM"
 * before the given number and default to 4800 baud, 8 data bits, parity 0 and one stop bit.
 * ReadGps parses the last queued $GPRMC line and returns an empty UnPoint when there is no fix or
 * any parse error.
 */
package gps;

import commun.UnPoint;

import gps.connexion.ConnexionSerie;

public class ConnexionGPS extends ConnexionSerie {
	
	public ConnexionGPS() {super(gps.connexion.ConnexionSerie.CONNEXION_GPS);}
	public ConnexionGPS(String com) {
		super("COM" + com,4800,8,0,1);
	}
	public ConnexionGPS(String com, String stopbit) {
		super("COM" + com, 4800,8,0,Integer.parseInt(stopbit));
	}
	public ConnexionGPS(String com, String vitesseComGps, String _stopbit) {
		super("COM" + com, Integer.parseInt(vitesseComGps), 8, 0, Integer.parseInt(_stopbit));
	}
	
	protected boolean isActualPosition(String gprmcdata) {
		if (gprmcdata.charAt(18) == 'A') return true;
		else return false;
	}
	
	protected boolean isValidPosition(String gpggadata) {
		if (gpggadata.charAt(43) != '0') return true;
		else return false;
	}
	
	public boolean isComGps() {
		// Reading stops at the first $GPRMC line, but the lines before it are consumed too.
		return !(ReadBuffer("$GPRMC",false).equals(""));
	}
	
	public UnPoint ReadGps() {
		String gpsdata;
		String[] tgps = new String[7];
		String latitude;
		String longitude;
		try {
			gpsdata = ReadBuffer("$GPRMC",true);
			gpsdata.indexOf("$GPRMC");
			for (int i=0; i<7 ;i++) {
				int pos;
				pos = gpsdata.indexOf(",");
				tgps[i] = gpsdata.substring(0,pos);
				// Each pass also drops the last character, which only trims the sentence tail. For
				// "$GPRMC,123519,A,4807.038,N,01131.000,E,..." the fields become $GPRMC, 123519,
				// A, 4807.038, N, 01131.000 and E.
				gpsdata = gpsdata.substring(pos+1,gpsdata.length()-1);
			}		
			if (!tgps[2].equals("A")) {
				
				System.err.println("Mauvaise reception gps");
				return new UnPoint();
			}
			// The parsed value is discarded; a non-numeric field throws here and the catch returns
			// an empty point.
			Double.valueOf(tgps[3]).doubleValue();
			latitude = "";
			longitude = "";
			String sensY =tgps[4];
			if (!sensY.equals("N"))
				if (sensY.equals("S")) longitude = "-";
				else longitude = "";
			Double.valueOf(tgps[5]).doubleValue();
			
			String sensX =tgps[6];
			if (!sensX.equals("E"))
			if (sensX.equals("W")) latitude = "-";
			else latitude = "";
			// An S puts a minus before field 3 and a W puts one before field 5; field 5 is passed
			// first.
			return (new UnPoint()).toDegrees(latitude+tgps[5],longitude+tgps[3]);
		}
		catch (Exception e) {
			System.err.println("Erreur reception gps : " + e.getMessage());
			return new UnPoint();
		}
	}
}
