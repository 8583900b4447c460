/*
 * Supplies Apache Axis with CalendarDeserializer instances for a given Java type and XML type.
 */
package eu.melvato.schema._2._2_0;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

/**
 * Class factory to deserialize a calendar
 *
 */
public class CalendarDeserializerFactory extends BaseDeserializerFactory {

	public CalendarDeserializerFactory(Class javaType, QName xmlType) {
		// The superclass takes the deserializer class first, then the XML type, then the Java
		// type, the reverse of this constructor's order.
		super(CalendarDeserializer.class, xmlType, javaType);
	}

	public static CalendarDeserializerFactory create(Class javaType, QName xmlType) {
		CalendarDeserializerFactory f = new CalendarDeserializerFactory(javaType, xmlType);
		return f;
	}
}
