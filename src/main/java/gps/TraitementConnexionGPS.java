/*
 * Reads the latest $GPRMC and $GPGSA lines from the GPS port in one pass and keeps the results in
 * two fields for the getters. traitementGps must run first: until then position is null, and each
 * call replaces both values. Position parsing matches ConnexionGPS.ReadGps. The satellite count
 * has its own error handling, so a bad $GPGSA line only zeroes the count.
 */
package gps;

import commun.UnPoint;

public class TraitementConnexionGPS extends ConnexionGPS {
	/**
	 * Null until the first traitementGps call; holds an empty UnPoint after a missing fix or a
	 * failure.
	 */
	UnPoint position = null;
	int nombreSatellites = 0; 
	
	public TraitementConnexionGPS() {
        super();
    }

    public TraitementConnexionGPS(String _com) {
        super(_com);
    }

    public TraitementConnexionGPS(String _com, String _stopbit) {
        super(_com, _stopbit);
    }

    public TraitementConnexionGPS(String _com, String vitesseComGps, String _stopbit) {
        super(_com, vitesseComGps, _stopbit);
    }

	public void traitementGps() {
		String[] tgps = new String[7];
		String latitude;
		String longitude;
		// It is reset first because a failure in the $GPRMC part skips the $GPGSA part and must
		// leave zero.
		nombreSatellites = 0;
		
		try {
			String[] chainesRecherchees = {"$GPRMC","$GPGSA"};
			String[] GpsBuffer;
			GpsBuffer = ReadBuffer(chainesRecherchees,true);
			
			//Traitement de GPRMC
			GpsBuffer[0].indexOf("$GPRMC");
			for (int i=0; i<7 ;i++) {
				int pos;
				pos = GpsBuffer[0].indexOf(",");
				tgps[i] = GpsBuffer[0].substring(0,pos);
				GpsBuffer[0] = GpsBuffer[0].substring(pos+1,GpsBuffer[0].length()-1);
			}		
			if (!tgps[2].equals("A")) {
				System.err.println("Mauvaise reception gps");
				position = new UnPoint();
			}
			else{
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
				position= (new UnPoint()).toDegrees(latitude+tgps[5],longitude+tgps[3]);
			}
			
			//Traitement de GPGSA
			try {
				String[] sgps = new String[15];
				if (!GpsBuffer[1].equals("")) {
					int pos;
					for (int i=0; i<3 ;i++) {
						pos = GpsBuffer[1].indexOf(",");
						sgps[i] = GpsBuffer[1].substring(0,pos);
						GpsBuffer[1] = GpsBuffer[1].substring(pos+1);
					}		
					// The third field is the fix type; 1 means no fix, so no satellites are
					// counted.
					if (sgps[2].equals("1")) nombreSatellites = 0;
					else {
						for (int i=0; i<12 ;i++) {
							pos = GpsBuffer[1].indexOf(",");
							sgps[i] = GpsBuffer[1].substring(0,pos);
							// Counts the non-empty slots among the twelve after the fix type. For
							// "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1" the slots hold 04,
							// 05, 09, 12 and 24, giving 5.
							if (pos != 0) nombreSatellites++;
							GpsBuffer[1] = GpsBuffer[1].substring(pos+1);
						}
					}
				}
				else nombreSatellites=0;
			}
			
			catch (Exception e) {nombreSatellites=0;}
		}
		catch (Exception e) {
			position= new UnPoint();
		}
	}

	public UnPoint getPosition() {
		return position;
	}

	public int getNombreSatellites() {
		return nombreSatellites;
	}
	
	
}
