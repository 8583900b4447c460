/*
 * Supplies Apache Axis with CalendarSerializer instances for a given Java type and XML type.
 */
package eu.melvato.schema._2._2_0;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

/**
 * Class factory for the calendar serializer
 *
 */
public class CalendarSerializerFactory extends BaseSerializerFactory {

	public CalendarSerializerFactory(Class javaType, QName xmlType) {
		// Passes the XML type before the Java type, the reverse of this constructor's own
		// parameter order.
		super(CalendarSerializer.class, xmlType, javaType);
	}

	public static CalendarSerializerFactory create(Class javaType, QName xmlType) {
		CalendarSerializerFactory f = new CalendarSerializerFactory(javaType, xmlType);
		return f;
	}
}
