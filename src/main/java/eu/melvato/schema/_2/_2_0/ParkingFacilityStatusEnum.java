/*
 * Converts between six fixed facility status strings and one shared object per string, for Apache
 * Axis XML binding. When the class loads, each constant's constructor adds it to a static map
 * keyed by its string. fromValue and fromString look values up in that map, and readResolve uses
 * the same lookup to swap a deserialized copy for the registered constant. getSerializer,
 * getDeserializer and the type descriptor link the class to its XML schema type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II ParkingFacilityStatusEnum : une instance par valeur, comparée par identité.
 */
public class ParkingFacilityStatusEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Static fields initialize in the order written, so this map has to come before the six
     * constants. Otherwise their constructors would call put on a null map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected ParkingFacilityStatusEnum(java.lang.String value) {
        _value_ = value;
        // A later object registered with an existing string, such as "full", overwrites the
        // earlier one in the map.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _open = "open";
    public static final java.lang.String _closed = "closed";
    public static final java.lang.String _full = "full";
    public static final java.lang.String _almostFull = "almostFull";
    public static final java.lang.String _spacesAvailable = "spacesAvailable";
    public static final java.lang.String _statusUnknown = "statusUnknown";
    public static final ParkingFacilityStatusEnum open = new ParkingFacilityStatusEnum(_open);
    public static final ParkingFacilityStatusEnum closed = new ParkingFacilityStatusEnum(_closed);
    public static final ParkingFacilityStatusEnum full = new ParkingFacilityStatusEnum(_full);
    public static final ParkingFacilityStatusEnum almostFull = new ParkingFacilityStatusEnum(_almostFull);
    public static final ParkingFacilityStatusEnum spacesAvailable = new ParkingFacilityStatusEnum(_spacesAvailable);
    public static final ParkingFacilityStatusEnum statusUnknown = new ParkingFacilityStatusEnum(_statusUnknown);
    public java.lang.String getValue() { return _value_;}
    public static ParkingFacilityStatusEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // The lookup is exact and case-sensitive: "Full" or null returns no entry, so the call
        // throws IllegalArgumentException instead of returning null.
        ParkingFacilityStatusEnum enumeration = (ParkingFacilityStatusEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static ParkingFacilityStatusEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * The string's hash agrees with identity equality because each string maps to one registered
     * object.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * This keeps deserialized objects identical to the constants, so == and equals still work
     * after a serialization round trip.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ParkingFacilityStatusEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityStatusEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
