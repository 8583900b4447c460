package com.normetec.prismandroid.service.gps.parser;

import com.normetec.prismandroid.model.Position;

import java.util.Calendar;
import java.util.TimeZone;

public class ExternalGpsParserFactory
{
	private ExternalGpsParserFactory()
	{
	}

	/**
	 * @param type "NMEA"
	 * @return null pour un type inconnu
	 */
	public static IExternalGpsParser parserForGps(String type)
	{
		if ("NMEA".equals(type))
		{
			return new ParserNmea();
		}
		return null;
	}

	/**
	 * Trames NMEA 0183 : RMC (position, vitesse, cap, date) et GGA (position, altitude), quel que
	 * soit l'émetteur ($GP, $GN...). X porte la longitude et Y la latitude, en degrés décimaux ; la
	 * vitesse est en m/s. Les autres trames et les positions non valides donnent null.
	 */
	static class ParserNmea implements IExternalGpsParser
	{
		private static final float METRES_SECONDE_PAR_NOEUD = 0.514444f;

		@Override
		public Position parse(String ligne)
		{
			String trame = ligne.trim();
			if (!trame.startsWith("$") || trame.length() < 6)
			{
				throw new IllegalArgumentException("Trame NMEA invalide : " + ligne);
			}
			final int etoile = trame.indexOf('*');
			if (etoile > 0)
			{
				verifierSomme(trame, etoile);
				trame = trame.substring(0, etoile);
			}
			final String[] champs = trame.split(",", -1);
			final String type = champs[0].substring(3);
			if (type.equals("RMC"))
			{
				return parseRmc(champs);
			}
			if (type.equals("GGA"))
			{
				return parseGga(champs);
			}
			return null;
		}

		/**
		 * $--RMC,hhmmss.ss,A,llll.ll,N,yyyyy.yy,E,noeuds,cap,jjmmaa,...
		 */
		private Position parseRmc(String[] c)
		{
			if (!"A".equals(c[2]) || c[3].isEmpty() || c[5].isEmpty())
			{
				return null;
			}
			final Position p = new Position();
			p.setY((float) coordonnee(c[3], c[4], "S"));
			p.setX((float) coordonnee(c[5], c[6], "W"));
			if (!c[7].isEmpty())
			{
				p.setVitesse(Float.parseFloat(c[7]) * METRES_SECONDE_PAR_NOEUD);
			}
			if (!c[8].isEmpty())
			{
				p.setCap(Float.parseFloat(c[8]));
			}
			p.setDate(date(c[9], c[1]));
			return p;
		}

		/**
		 * $--GGA,hhmmss.ss,llll.ll,N,yyyyy.yy,E,qualite,satellites,hdop,altitude,M,...
		 */
		private Position parseGga(String[] c)
		{
			if (c[6].isEmpty() || c[6].equals("0") || c[2].isEmpty() || c[4].isEmpty())
			{
				return null;
			}
			final Position p = new Position();
			p.setY((float) coordonnee(c[2], c[3], "S"));
			p.setX((float) coordonnee(c[4], c[5], "W"));
			if (!c[9].isEmpty())
			{
				p.setAltitude(Float.parseFloat(c[9]));
			}
			p.setDate(System.currentTimeMillis());
			return p;
		}

		/**
		 * "4807.038" (degrés puis minutes) devient 48.1173, négatif dans l'hémisphère donné.
		 */
		private static double coordonnee(String valeur, String hemisphere, String negatif)
		{
			final int point = valeur.indexOf('.');
			final int finDegres = (point < 0 ? valeur.length() : point) - 2;
			final double degres = Double.parseDouble(valeur.substring(0, finDegres));
			final double minutes = Double.parseDouble(valeur.substring(finDegres));
			final double d = degres + minutes / 60.0;
			return negatif.equals(hemisphere) ? -d : d;
		}

		/**
		 * Date UTC en ms depuis "jjmmaa" et "hhmmss.ss" ; l'heure de réception sans date.
		 */
		private static long date(String jjmmaa, String heure)
		{
			if (jjmmaa.length() < 6 || heure.length() < 6)
			{
				return System.currentTimeMillis();
			}
			// Année sur deux chiffres : 80 à 99 pour 1980 à 1999, sinon 2000 et après.
			final int aa = Integer.parseInt(jjmmaa.substring(4, 6));
			final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			c.clear();
			c.set((aa >= 80 ? 1900 : 2000) + aa, Integer.parseInt(jjmmaa.substring(2, 4)) - 1,
					Integer.parseInt(jjmmaa.substring(0, 2)), Integer.parseInt(heure.substring(0, 2)),
					Integer.parseInt(heure.substring(2, 4)), Integer.parseInt(heure.substring(4, 6)));
			return c.getTimeInMillis();
		}

		/**
		 * La somme de contrôle (ou exclusif des caractères entre '$' et '*') doit valoir les deux
		 * chiffres hexadécimaux qui suivent '*'.
		 */
		private static void verifierSomme(String trame, int etoile)
		{
			int somme = 0;
			for (int i = 1; i < etoile; i++)
			{
				somme ^= trame.charAt(i);
			}
			if (somme != Integer.parseInt(trame.substring(etoile + 1).trim(), 16))
			{
				throw new IllegalArgumentException("Somme de contrôle NMEA fausse : " + trame);
			}
		}
	}
}
