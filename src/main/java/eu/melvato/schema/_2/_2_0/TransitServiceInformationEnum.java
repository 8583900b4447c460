/*
 * Models a closed set of transit service status codes as a type-safe enumeration. Each code string
 * is paired with one shared instance, and every instance adds itself to a static lookup map when
 * it is constructed. fromValue and fromString turn an incoming string back into that shared
 * instance, and readResolve does the same after Java deserialization. The Axis serializer and
 * deserializer factories, together with the static type descriptor, bind the class to its XML type
 * name. Because each code has one canonical instance, equality is plain identity.
 */
package eu.melvato.schema._2._2_0;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.EnumDeserializer;
import org.apache.axis.encoding.ser.EnumSerializer;

public class TransitServiceInformationEnum implements Serializable {
    /**
     * These are the raw codes exchanged on the wire. Lookups are exact, case-sensitive matches, so
     * "Other" or " other" is rejected by fromValue.
     */
    public static final String _cancellations = "cancellations";
    public static final String _delayDueToBadWeather = "delayDueToBadWeather";
    public static final String _delayDueToRepairs = "delayDueToRepairs";
    public static final String _delayedUntilFurtherNotice = "delayedUntilFurtherNotice";
    public static final String _delaysDueToFlotsam = "delaysDueToFlotsam";
    public static final String _departureOnSchedule = "departureOnSchedule";
    public static final String _ferryReplacedByIceRoad = "ferryReplacedByIceRoad";
    public static final String _freeShuttleServiceOperating = "freeShuttleServiceOperating";
    public static final String _informationServiceNotAvailable = "informationServiceNotAvailable";
    public static final String _irregularServiceDelays = "irregularServiceDelays";
    public static final String _loadCapacityChanged = "loadCapacityChanged";
    public static final String _other = "other";
    public static final String _restrictionsForLongerVehicles = "restrictionsForLongerVehicles";
    public static final String _serviceDelays = "serviceDelays";
    public static final String _serviceDelaysOfUncertainDuration = "serviceDelaysOfUncertainDuration";
    public static final String _serviceFullyBooked = "serviceFullyBooked";
    public static final String _serviceNotOperating = "serviceNotOperating";
    public static final String _serviceNotOperatingSubstituteServiceAvailable = "serviceNotOperatingSubstituteServiceAvailable";
    public static final String _serviceSuspended = "serviceSuspended";
    public static final String _serviceWithdrawn = "serviceWithdrawn";
    public static final String _shuttleServiceOperating = "shuttleServiceOperating";
    public static final String _temporaryChangesToTimetables = "temporaryChangesToTimetables";
    /**
     * Maps each code string to its single instance. It must be declared before the instance
     * constants below: static initializers run top to bottom and the constructor writes into this
     * map, so moving it lower would leave it null when the first constant is built.
     */
    private static HashMap _table_ = new HashMap();
    /**
     * Each constant is created once during class initialization. Once that finishes, the map holds
     * these 22 codes, whatever order they are declared in.
     */
    public static final TransitServiceInformationEnum cancellations = new TransitServiceInformationEnum(_cancellations);
    public static final TransitServiceInformationEnum delayDueToBadWeather = new TransitServiceInformationEnum(_delayDueToBadWeather);
    public static final TransitServiceInformationEnum delayDueToRepairs = new TransitServiceInformationEnum(_delayDueToRepairs);
    public static final TransitServiceInformationEnum delayedUntilFurtherNotice = new TransitServiceInformationEnum(_delayedUntilFurtherNotice);
    public static final TransitServiceInformationEnum delaysDueToFlotsam = new TransitServiceInformationEnum(_delaysDueToFlotsam);
    public static final TransitServiceInformationEnum departureOnSchedule = new TransitServiceInformationEnum(_departureOnSchedule);
    public static final TransitServiceInformationEnum ferryReplacedByIceRoad = new TransitServiceInformationEnum(_ferryReplacedByIceRoad);
    public static final TransitServiceInformationEnum freeShuttleServiceOperating = new TransitServiceInformationEnum(_freeShuttleServiceOperating);
    public static final TransitServiceInformationEnum informationServiceNotAvailable = new TransitServiceInformationEnum(_informationServiceNotAvailable);
    public static final TransitServiceInformationEnum irregularServiceDelays = new TransitServiceInformationEnum(_irregularServiceDelays);
    public static final TransitServiceInformationEnum loadCapacityChanged = new TransitServiceInformationEnum(_loadCapacityChanged);
    public static final TransitServiceInformationEnum restrictionsForLongerVehicles = new TransitServiceInformationEnum(_restrictionsForLongerVehicles);
    public static final TransitServiceInformationEnum serviceDelays = new TransitServiceInformationEnum(_serviceDelays);
    public static final TransitServiceInformationEnum serviceDelaysOfUncertainDuration = new TransitServiceInformationEnum(_serviceDelaysOfUncertainDuration);
    public static final TransitServiceInformationEnum serviceFullyBooked = new TransitServiceInformationEnum(_serviceFullyBooked);
    public static final TransitServiceInformationEnum serviceNotOperating = new TransitServiceInformationEnum(_serviceNotOperating);
    public static final TransitServiceInformationEnum serviceNotOperatingSubstituteServiceAvailable = new TransitServiceInformationEnum(_serviceNotOperatingSubstituteServiceAvailable);
    public static final TransitServiceInformationEnum serviceSuspended = new TransitServiceInformationEnum(_serviceSuspended);
    public static final TransitServiceInformationEnum serviceWithdrawn = new TransitServiceInformationEnum(_serviceWithdrawn);
    public static final TransitServiceInformationEnum shuttleServiceOperating = new TransitServiceInformationEnum(_shuttleServiceOperating);
    public static final TransitServiceInformationEnum temporaryChangesToTimetables = new TransitServiceInformationEnum(_temporaryChangesToTimetables);
    public static final TransitServiceInformationEnum other = new TransitServiceInformationEnum(_other);
    /**
     * The code string this instance stands for. It serves as the map key and as the result of both
     * getValue and toString.
     */
    private String _value_;
    /**
     * Initialized after the map and constants but before the static block, which needs it non-null
     * to set the XML type name.
     */
    private static TypeDesc typeDesc = new TypeDesc(TransitServiceInformationEnum.class);

    static {
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "TransitServiceInformationEnum"));
    }

    /**
     * The constructor is protected, so only this class and its subclasses can add values. A second
     * instance with an existing code replaces the earlier map entry; fromValue then returns the
     * newer one, while identity equals still tells the two apart.
     */
    protected TransitServiceInformationEnum(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public String getValue() {
        return _value_;
    }

    /**
     * Looks the string up in the map. An unknown code, a different case or null all miss the map
     * and raise an IllegalArgumentException with no message. A caller that must report the bad
     * input has to catch it and add the value itself.
     */
    public static TransitServiceInformationEnum fromValue(String value) throws IllegalArgumentException {
        TransitServiceInformationEnum enumeration = (TransitServiceInformationEnum)_table_.get(value);
        if (enumeration == null) {
            throw new IllegalArgumentException();
        } else {
            return enumeration;
        }
    }

    /**
     * Same lookup under the name fromString, so callers converting by either name get identical
     * results and exceptions.
     */
    public static TransitServiceInformationEnum fromString(String value) throws IllegalArgumentException {
        return fromValue(value);
    }

    /**
     * Identity comparison is enough because the constructor and readResolve together keep one
     * instance per code.
     */
    public boolean equals(Object obj) {
        return obj == this;
    }

    /**
     * Hashes the code string, so identical instances always hash alike; for example, cancellations
     * hashes to "cancellations".hashCode().
     */
    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return _value_;
    }

    /**
     * Java deserialization creates a fresh object, and returning the registered instance instead
     * keeps identity-based equals working. A stream holding a code that this class does not
     * register fails with the IllegalArgumentException from fromValue.
     */
    public Object readResolve() throws ObjectStreamException {
        return fromValue(_value_);
    }

    /**
     * mechType is ignored; an Axis enum serializer is built for whatever Java class and XML type
     * the caller passes.
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new EnumSerializer(_javaType, _xmlType);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new EnumDeserializer(_javaType, _xmlType);
    }

    /**
     * Returns the shared static descriptor itself, so changes made through it affect every later
     * use.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
