/*
 * Checks the DATEX II classes against Axis 1. A GeneralObstruction is written to XML with bean and
 * enum factories registered by hand, wrapped in a SOAP envelope and read back to an equal object.
 * CalendarDeserializer and CalendarSerializer must keep a timestamp's instant and offset on a JVM
 * set to Paris time. equals and hashCode must cover fields at every level of the record hierarchy.
 * The Axis-style enumerations must resolve to one instance per value, also after Java
 * serialization.
 */
package eu.melvato.schema._2._2_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;

import javax.xml.namespace.QName;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.AxisClient;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.message.MessageElement;
import org.apache.axis.types.NonNegativeInteger;
import org.junit.Test;

public class Datex2AxisTest {

	/**
	 * Used both for the element name and for every registered XML type name, so the xsi:type
	 * written at serialization matches a registered mapping on the way back in.
	 */
	private static final String NS = "http://melvato.eu/schema/2/2_0";

	/** Contexte Axis dont la table de types connait les classes DATEX II employees. */
	private static MessageContext contexte() {
		// Each bean or enum class is mapped to the type name made of NS and its simple name. Only
		// these six classes get factories; any other DATEX type found in the record would have no
		// mapping here.
		MessageContext mc = new MessageContext(new AxisClient(new SimpleProvider()));
		TypeMapping tm = (TypeMapping) mc.getTypeMappingRegistry().getDefaultTypeMapping();
		for (Class<?> c : new Class<?>[] { GeneralObstruction.class, Point.class, Validity.class }) {
			QName q = new QName(NS, c.getSimpleName());
			tm.register(c, q, new BeanSerializerFactory(c, q), new BeanDeserializerFactory(c, q));
		}
		for (Class<?> c : new Class<?>[] { ProbabilityOfOccurrenceEnum.class, SeverityEnum.class, ObstructionTypeEnum.class }) {
			QName q = new QName(NS, c.getSimpleName());
			tm.register(c, q, new EnumSerializerFactory(c, q), new EnumDeserializerFactory(c, q));
		}
		// An empty string clears the encoding style on the context that both the writer and the
		// reader use.
		mc.setEncodingStyle("");
		return mc;
	}

	private static GeneralObstruction obstruction() {
		// clear() zeroes the milliseconds and every field the following set leaves out. The GMT
		// zone keeps the instant the same whatever the JVM zone is, so two builds compare equal.
		Calendar creation = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		creation.clear();
		creation.set(2024, Calendar.JANUARY, 15, 8, 30, 0);
		GeneralObstruction o = new GeneralObstruction();
		o.setId("evt-42");
		o.setVersion("1");
		o.setSituationRecordCreationTime(creation);
		o.setSituationRecordVersionTime(creation);
		o.setProbabilityOfOccurrence(ProbabilityOfOccurrenceEnum.certain);
		o.setSeverity(SeverityEnum.high);
		o.setValidity(new Validity());
		o.setGroupOfLocations(new Point());
		o.setNumberOfObstructions(new NonNegativeInteger("2"));
		o.setObstructionType(new ObstructionTypeEnum[] { ObstructionTypeEnum.objectOnTheRoad });
		return o;
	}

	/** Un enregistrement de situation ecrit en XML par Axis puis relu donne le meme enregistrement. */
	@Test
	public void enregistrementEcritPuisRelu() throws Exception {
		MessageContext mc = contexte();
		StringWriter xml = new StringWriter();
		SerializationContext sc = new SerializationContext(xml, mc);
		// No XML declaration is written, because the fragment is pasted inside the envelope string
		// below.
		sc.setSendDecl(false);
		GeneralObstruction o = obstruction();
		// The arguments are the element name, no extra attributes, the value, its XML type,
		// sendNull and sendType. sendType TRUE writes xsi:type, which lets getObjectValue find the
		// GeneralObstruction deserializer.
		sc.serialize(new QName(NS, "situationRecord"), null, o, new QName(NS, "GeneralObstruction"), Boolean.TRUE, Boolean.TRUE);
		System.out.println(xml);

		// The SOAP envelope around the fragment lets Axis parse it and expose the record as the
		// first body element.
		Message m = new Message("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ xml + "</soapenv:Body></soapenv:Envelope>");
		// Attaching the context gives the parsed message the type mappings registered in contexte.
		m.setMessageContext(mc);
		MessageElement el = (MessageElement) m.getSOAPEnvelope().getFirstBody();
		Object relu = el.getObjectValue(GeneralObstruction.class);
		assertEquals(o, relu);
		assertEquals(o.hashCode(), relu.hashCode());
	}

	/**
	 * Sur une JVM hors UTC, un horodatage avec decalage (avec ou sans millisecondes) est relu a son
	 * instant, et le serialiseur jumeau le reecrit tel quel.
	 */
	@Test
	public void horodatageAvecDecalageHorsUtc() throws Exception {
		TimeZone defaut = TimeZone.getDefault();
		// The default zone is switched so that any parsing that silently falls back to the JVM
		// zone would show up. finally restores it so later tests see the usual zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			CalendarDeserializer lecteur = new CalendarDeserializer(Calendar.class, new QName(NS, "dateTime"));
			// Noon at +02:00 must come back as 10:00 UTC, and the serializer must write the same
			// string with the same offset. The form with milliseconds at +01:00 moves one hour
			// back the same way: 08:30 becomes 07:30 UTC.
			Calendar relu = (Calendar) lecteur.makeValue("2024-06-01T12:00:00+02:00");
			assertEquals(Instant.parse("2024-06-01T10:00:00Z"), relu.toInstant());
			assertEquals("2024-06-01T12:00:00+02:00", new CalendarSerializer().getValueAsString(relu, null));
			assertEquals(Instant.parse("2024-01-15T07:30:00Z"),
					((Calendar) lecteur.makeValue("2024-01-15T08:30:00.000+01:00")).toInstant());
		} finally {
			TimeZone.setDefault(defaut);
		}
	}

	/**
	 * L'egalite d'un enregistrement couvre les champs de toute la hierarchie : un ecart dans
	 * SituationRecord, dans TrafficElement ou dans la localisation le rend different.
	 */
	@Test
	public void egaliteSurTousLesNiveaux() {
		// Two separate builds from the same values must be equal and hash the same.
		GeneralObstruction a = obstruction();
		GeneralObstruction b = obstruction();
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());

		// Each change touches one level: severity, the traffic element extension, then a nested
		// array inside the location. Each one alone must break equality.
		b.setSeverity(SeverityEnum.low);
		assertNotEquals(a, b);
		b = obstruction();
		b.setTrafficElementExtension(new _ExtensionType());
		assertNotEquals(a, b);
		b = obstruction();
		b.setGroupOfLocations(new Point(null, new ExternalReferencing[] { new ExternalReferencing() }, null, null, null, null, null,
				null, null, null, null, null));
		assertNotEquals(a, b);
	}

	/** Une enumeration Axis rend son instance unique par valeur, meme apres serialisation Java. */
	@Test
	public void enumerationParValeur() throws Exception {
		// fromString and fromValue return the existing constant, so == works on them.
		assertSame(ProbabilityOfOccurrenceEnum.riskOf, ProbabilityOfOccurrenceEnum.fromString("riskOf"));
		assertSame(SeverityEnum.none, SeverityEnum.fromValue(SeverityEnum._none));
		try {
			// The lookup is case-sensitive: "High" matches no value and throws
			// IllegalArgumentException, which is what the empty catch expects.
			SeverityEnum.fromValue("High");
			fail();
		} catch (IllegalArgumentException e) {
		}
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		// After a serialization round trip the constant read back must be the same instance, not a
		// new object with the same value.
		new ObjectOutputStream(octets).writeObject(TrafficTrendTypeEnum.trafficEasing);
		assertSame(TrafficTrendTypeEnum.trafficEasing,
				new ObjectInputStream(new ByteArrayInputStream(octets.toByteArray())).readObject());
	}
}
