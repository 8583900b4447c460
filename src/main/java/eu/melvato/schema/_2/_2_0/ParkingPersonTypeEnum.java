/*
 * Converts between five person type strings and one shared object per string, for Apache Axis XML
 * binding. Each constant's constructor adds it to a static string-keyed map during class loading.
 * fromValue and fromString read from that map and throw for unregistered strings. readResolve
 * reuses the same lookup, so deserialized data resolves to the shared constants. Static serializer
 * factories and a type descriptor link the class to its XML schema type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II ParkingPersonTypeEnum : une instance par valeur, comparée par identité.
 */
public class ParkingPersonTypeEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Keep this declaration above the constants. Static initializers run in source order, and each
     * constructor below puts into this map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected ParkingPersonTypeEnum(java.lang.String value) {
        _value_ = value;
        // A later registration with an existing string, such as "other", replaces the earlier
        // object in the map.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _disabled = "disabled";
    public static final java.lang.String _families = "families";
    public static final java.lang.String _women = "women";
    public static final java.lang.String _residents = "residents";
    public static final java.lang.String _other = "other";
    public static final ParkingPersonTypeEnum disabled = new ParkingPersonTypeEnum(_disabled);
    public static final ParkingPersonTypeEnum families = new ParkingPersonTypeEnum(_families);
    public static final ParkingPersonTypeEnum women = new ParkingPersonTypeEnum(_women);
    public static final ParkingPersonTypeEnum residents = new ParkingPersonTypeEnum(_residents);
    public static final ParkingPersonTypeEnum other = new ParkingPersonTypeEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static ParkingPersonTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Matching is exact and case-sensitive. Null, an unknown word, or "Disabled" finds nothing
        // here and triggers the exception below.
        ParkingPersonTypeEnum enumeration = (ParkingPersonTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static ParkingPersonTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * The value string's hash fits identity equality because each string has a single registered
     * object.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * A deserialized object is exchanged for its registered constant, so identity comparisons keep
     * working after serialization.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; the same enum serializer is built for every mechanism.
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
        new org.apache.axis.description.TypeDesc(ParkingPersonTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingPersonTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
