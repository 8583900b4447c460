package gls.outils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Conversions entre dates (Calendar, Date, millisecondes) et chaînes, dans les formats communs.
 */
public class GLSDate {

	/** jour/mois/année heure:minute, le format des dates échangées sous forme de texte */
	public static final DateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	/** formatDate avec les secondes */
	public static final DateFormat formatDateComplete = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/** format compact des dates DATEX (AAAAMMJJhhmmss) */
	public static final DateFormat formatDateDatexComplete = new SimpleDateFormat("yyyyMMddHHmmss");

	public static Calendar maintenant() {
		return new GregorianCalendar();
	}

	public static Calendar toDate(long millisecondes) {
		Calendar c = new GregorianCalendar();
		c.setTimeInMillis(millisecondes);
		return c;
	}

	/** La date au format formatDate. */
	public static String toDate(Calendar date) {
		return toDate(date, formatDate);
	}

	/** La chaîne lue au format formatDate. */
	public static Calendar toDate(String date) {
		return toDate(date, formatDate);
	}

	/** La chaîne lue au format donné, ou null si elle n'est pas une date de ce format. */
	public static Calendar toDate(String date, DateFormat format) {
		try {
			Date d;
			synchronized (format) {
				d = format.parse(date);
			}
			Calendar c = new GregorianCalendar();
			c.setTime(d);
			return c;
		} catch (Exception e) {
			return null;
		}
	}

	/** La date au format donné ; une date nulle donne une chaîne vide. */
	public static String toDate(Calendar date, DateFormat format) {
		return date == null ? "" : toDate(date.getTime(), format);
	}

	public static String toDate(Date date, DateFormat format) {
		if (date == null) return "";
		synchronized (format) {
			return format.format(date);
		}
	}

	/** L'instant présent au format DATEX. */
	public static String toDateDatexComplete() {
		return toDate(maintenant(), formatDateDatexComplete);
	}
}
