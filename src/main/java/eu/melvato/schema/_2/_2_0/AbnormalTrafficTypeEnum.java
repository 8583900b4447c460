/*
 * Defines the closed set of abnormal-traffic kinds as a type-safe enumeration. Six shared
 * instances each wrap a string value and register themselves in a static table when constructed,
 * so fromValue and fromString turn an XML string back into the matching instance. Identity
 * equality, readResolve and the Axis enum (de)serializers all rely on that table mapping each
 * string to a single instance.
 */
package eu.melvato.schema._2._2_0;

public class AbnormalTrafficTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Must stay declared before the constants below. Static initializers run top to bottom, so the
     * table has to exist before the first constructor call puts into it.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected AbnormalTrafficTypeEnum(String value) {
        _value_ = value;
        // A later instance built with the same string replaces the earlier one in the table.
        _table_.put(_value_,this);
    }

    public static final String _stationaryTraffic = "stationaryTraffic";
    public static final String _queuingTraffic = "queuingTraffic";
    public static final String _slowTraffic = "slowTraffic";
    public static final String _heavyTraffic = "heavyTraffic";
    public static final String _unspecifiedAbnormalTraffic = "unspecifiedAbnormalTraffic";
    public static final String _other = "other";
    public static final AbnormalTrafficTypeEnum stationaryTraffic = new AbnormalTrafficTypeEnum(_stationaryTraffic);
    public static final AbnormalTrafficTypeEnum queuingTraffic = new AbnormalTrafficTypeEnum(_queuingTraffic);
    public static final AbnormalTrafficTypeEnum slowTraffic = new AbnormalTrafficTypeEnum(_slowTraffic);
    public static final AbnormalTrafficTypeEnum heavyTraffic = new AbnormalTrafficTypeEnum(_heavyTraffic);
    public static final AbnormalTrafficTypeEnum unspecifiedAbnormalTraffic = new AbnormalTrafficTypeEnum(_unspecifiedAbnormalTraffic);
    public static final AbnormalTrafficTypeEnum other = new AbnormalTrafficTypeEnum(_other);
    public String getValue() { return _value_;}
    public static AbnormalTrafficTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        AbnormalTrafficTypeEnum enumeration = (AbnormalTrafficTypeEnum)
            _table_.get(value);
        // Unknown strings, and null, find no entry and end in an IllegalArgumentException without
        // a message. For example, "queuingTraffic" returns the queuingTraffic constant, but
        // "QueuingTraffic" throws because the lookup is case-sensitive.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static AbnormalTrafficTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity equality holds because readResolve maps every deserialized copy back to the
     * registered instance. hashCode uses the string value, so equal objects share a hash.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    public Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AbnormalTrafficTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "AbnormalTrafficTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
