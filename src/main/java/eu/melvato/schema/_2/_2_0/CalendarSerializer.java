package eu.melvato.schema._2._2_0;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.axis.encoding.SerializationContext;

/**
 * Class to serialize the date to ISO 8601 with a colon
 * in the time zone offset
 *
 */
public class CalendarSerializer extends org.apache.axis.encoding.ser.CalendarSerializer {
	private static final long serialVersionUID = 1L;

	/**
	 * Formats the calendar value as an ISO 8601 date string.
	 */
	public String getValueAsString(Object value, SerializationContext context) {
		if (value == null) {
			return null;
		}

		// Basic serialization
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
		// Formatted in the JVM default time zone, because getTime() drops the calendar's own zone.
		String str = sdf.format(((Calendar) value).getTime());
		// Insert the colon between hours and minutes of the time zone offset
		return str.substring(0, 22) + ":" + str.substring(22);
	}

}
