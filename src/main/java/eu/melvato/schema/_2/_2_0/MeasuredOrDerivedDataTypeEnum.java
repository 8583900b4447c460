/*
 * Implements a fixed set of string-valued constants as a type-safe enumeration that Axis can read
 * and write as an XML enumeration. Each constant's constructor registers the instance in a static
 * map keyed by its string, and fromValue and fromString look values up there, so each string maps
 * to one shared instance. Because of that one-instance rule, equality is identity, and readResolve
 * restores it after Java deserialization.
 */
package eu.melvato.schema._2._2_0;

public class MeasuredOrDerivedDataTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Must stay declared before the constant fields: static initializers run in source order, so a
     * later declaration would leave the map null when the first constant's constructor calls put.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected MeasuredOrDerivedDataTypeEnum(String value) {
        // Registers this instance under its string; a second instance with the same value replaces
        // the first in the map, and fromValue then returns the newer one.
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * String forms of each value, usable as compile-time constants, for example as switch cases on
     * getValue.
     */
    public static final String _humidityInformation = "humidityInformation";
    public static final String _individualVehicleMeasurements = "individualVehicleMeasurements";
    public static final String _pollutionInformation = "pollutionInformation";
    public static final String _precipitationInformation = "precipitationInformation";
    public static final String _pressureInformation = "pressureInformation";
    public static final String _radiationInformation = "radiationInformation";
    public static final String _roadSurfaceConditionInformation = "roadSurfaceConditionInformation";
    public static final String _temperatureInformation = "temperatureInformation";
    public static final String _trafficConcentration = "trafficConcentration";
    public static final String _trafficFlow = "trafficFlow";
    public static final String _trafficHeadway = "trafficHeadway";
    public static final String _trafficSpeed = "trafficSpeed";
    public static final String _trafficStatusInformation = "trafficStatusInformation";
    public static final String _travelTimeInformation = "travelTimeInformation";
    public static final String _visibilityInformation = "visibilityInformation";
    public static final String _windInformation = "windInformation";
    public static final MeasuredOrDerivedDataTypeEnum humidityInformation = new MeasuredOrDerivedDataTypeEnum(_humidityInformation);
    public static final MeasuredOrDerivedDataTypeEnum individualVehicleMeasurements = new MeasuredOrDerivedDataTypeEnum(_individualVehicleMeasurements);
    public static final MeasuredOrDerivedDataTypeEnum pollutionInformation = new MeasuredOrDerivedDataTypeEnum(_pollutionInformation);
    public static final MeasuredOrDerivedDataTypeEnum precipitationInformation = new MeasuredOrDerivedDataTypeEnum(_precipitationInformation);
    public static final MeasuredOrDerivedDataTypeEnum pressureInformation = new MeasuredOrDerivedDataTypeEnum(_pressureInformation);
    public static final MeasuredOrDerivedDataTypeEnum radiationInformation = new MeasuredOrDerivedDataTypeEnum(_radiationInformation);
    public static final MeasuredOrDerivedDataTypeEnum roadSurfaceConditionInformation = new MeasuredOrDerivedDataTypeEnum(_roadSurfaceConditionInformation);
    public static final MeasuredOrDerivedDataTypeEnum temperatureInformation = new MeasuredOrDerivedDataTypeEnum(_temperatureInformation);
    public static final MeasuredOrDerivedDataTypeEnum trafficConcentration = new MeasuredOrDerivedDataTypeEnum(_trafficConcentration);
    public static final MeasuredOrDerivedDataTypeEnum trafficFlow = new MeasuredOrDerivedDataTypeEnum(_trafficFlow);
    public static final MeasuredOrDerivedDataTypeEnum trafficHeadway = new MeasuredOrDerivedDataTypeEnum(_trafficHeadway);
    public static final MeasuredOrDerivedDataTypeEnum trafficSpeed = new MeasuredOrDerivedDataTypeEnum(_trafficSpeed);
    public static final MeasuredOrDerivedDataTypeEnum trafficStatusInformation = new MeasuredOrDerivedDataTypeEnum(_trafficStatusInformation);
    public static final MeasuredOrDerivedDataTypeEnum travelTimeInformation = new MeasuredOrDerivedDataTypeEnum(_travelTimeInformation);
    public static final MeasuredOrDerivedDataTypeEnum visibilityInformation = new MeasuredOrDerivedDataTypeEnum(_visibilityInformation);
    public static final MeasuredOrDerivedDataTypeEnum windInformation = new MeasuredOrDerivedDataTypeEnum(_windInformation);
    public String getValue() { return _value_;}
    /**
     * Exact, case-sensitive lookup: "trafficFlow" returns the trafficFlow constant, while
     * "TrafficFlow", an unknown string or null throws IllegalArgumentException with no message.
     */
    public static MeasuredOrDerivedDataTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        MeasuredOrDerivedDataTypeEnum enumeration = (MeasuredOrDerivedDataTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    /**
     * Delegates so that both lookup names behave identically.
     */
    public static MeasuredOrDerivedDataTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity is enough because lookup and readResolve hand out the registered instance for a
     * value.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Agrees with identity equals, since each value string belongs to one registered instance.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Java deserialization creates a fresh object; swapping it for the registered constant keeps
     * identity equals working, and a value unknown to this class fails with
     * IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Returns a new Axis enum serializer for the given Java and XML types on each call;
        // mechType is not used.
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Likewise builds a new enum deserializer on each call, which turns incoming text back
        // into one of these constants.
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(MeasuredOrDerivedDataTypeEnum.class);

    static {
        // Ties the class to its XML enumeration type name in the schema namespace; no field
        // descriptors are added because the value is a single string.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MeasuredOrDerivedDataTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // The same static metadata object is returned on every call.
        return typeDesc;
    }
}
