/*
 * Defines a closed set of four fault kinds as singleton instances keyed by their string value.
 * Each constructor call registers its instance in a static map, and fromValue and fromString look
 * values up there. readResolve returns the registered instance after Java deserialization, so
 * identity equality keeps holding.
 */
package eu.melvato.schema._2._2_0;

public class EquipmentOrSystemFaultTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Declared before the constants so static initialization creates the map before any
     * constructor writes to it, and moving it below them would make the first constructor call
     * throw a NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected EquipmentOrSystemFaultTypeEnum(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _notWorking = "notWorking";
    public static final java.lang.String _outOfService = "outOfService";
    public static final java.lang.String _workingIncorrectly = "workingIncorrectly";
    public static final java.lang.String _workingIntermittently = "workingIntermittently";
    public static final EquipmentOrSystemFaultTypeEnum notWorking = new EquipmentOrSystemFaultTypeEnum(_notWorking);
    public static final EquipmentOrSystemFaultTypeEnum outOfService = new EquipmentOrSystemFaultTypeEnum(_outOfService);
    public static final EquipmentOrSystemFaultTypeEnum workingIncorrectly = new EquipmentOrSystemFaultTypeEnum(_workingIncorrectly);
    public static final EquipmentOrSystemFaultTypeEnum workingIntermittently = new EquipmentOrSystemFaultTypeEnum(_workingIntermittently);
    public java.lang.String getValue() { return _value_;}
    public static EquipmentOrSystemFaultTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        EquipmentOrSystemFaultTypeEnum enumeration = (EquipmentOrSystemFaultTypeEnum)
            _table_.get(value);

        // Lookup is exact and case-sensitive: fromValue("notWorking") returns notWorking, while
        // "NotWorking", an unknown string or null throws IllegalArgumentException without a
        // message.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static EquipmentOrSystemFaultTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity is enough because only the four registered instances exist and readResolve maps
     * deserialized copies back to them, while hashCode hashes the string value.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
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
        new org.apache.axis.description.TypeDesc(EquipmentOrSystemFaultTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "EquipmentOrSystemFaultTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
