package eu.melvato.schema._2._2_0;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.ser.SimpleDeserializer;

/**
 * Class to deserialize an ISO 8601 date whose time zone offset
 * contains a colon
 *
 */
public class CalendarDeserializer extends SimpleDeserializer {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 */
	public CalendarDeserializer(Class javaType, QName xmlType) {
		super(javaType, xmlType);
	}

	/**
	 * The XML format of the date is ISO 8601; the colon in the time zone offset is removed before parsing
	 */
	public Object makeValue(String source) throws Exception {
		if (this.isNil)
			return null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		Calendar cal;
		String temp;

		try {
			// Remove the colon of the time zone offset
			temp = source.substring(0, 22) + source.substring(23);
			Date parsedDate = sdf.parse(temp);

			// The locale does not set the zone; the calendar uses the JVM default time zone.
			cal = Calendar.getInstance(Locale.FRANCE);
			cal.setTime(parsedDate);
		} catch (ParseException | IndexOutOfBoundsException e) {
			// Unable to parse, go back to standard procedure
			cal = (Calendar)(new org.apache.axis.encoding.ser.CalendarDeserializer(String.class, Constants.XSD_STRING).makeValue(source));

			// Axis reads a time without offset as UTC: correct it to local time. A time with an
			// offset is already the right instant.
			if (!source.matches(".*[+-]\\d\\d:\\d\\d$")) {
				int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
				cal.setTimeInMillis(cal.getTimeInMillis() - offset);
			}
		}

		return cal;
	}
}
