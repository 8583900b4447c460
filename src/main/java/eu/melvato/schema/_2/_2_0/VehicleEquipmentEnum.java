/*
 * Provides the six vehicle equipment values as single shared instances, each stored under its
 * string in a static map during class initialization. fromValue and fromString convert text to
 * those instances and reject unknown text. Since only registered instances circulate, equals
 * compares identity and hashCode uses the value string. readResolve restores the registered
 * instance after Java deserialization, and static Axis factories plus a descriptor expose the
 * class as an XML enumeration.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II VehicleEquipmentEnum : une instance par valeur, comparée par identité.
 */
public class VehicleEquipmentEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Keyed by value string. It must be initialized before the six instance constants, which add
     * themselves to it when constructed.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected VehicleEquipmentEnum(java.lang.String value) {
        _value_ = value;
        // Put replaces any earlier entry with the same key, so a duplicate value would make
        // fromValue return only the newer instance.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _notUsingSnowChains = "notUsingSnowChains";
    public static final java.lang.String _notUsingSnowChainsOrTyres = "notUsingSnowChainsOrTyres";
    public static final java.lang.String _snowChainsInUse = "snowChainsInUse";
    public static final java.lang.String _snowTyresInUse = "snowTyresInUse";
    public static final java.lang.String _snowChainsOrTyresInUse = "snowChainsOrTyresInUse";
    public static final java.lang.String _withoutSnowTyresOrChainsOnBoard = "withoutSnowTyresOrChainsOnBoard";
    /**
     * Each of the six instances pairs with one string above, and the strings are distinct, so the
     * table ends with six entries.
     */
    public static final VehicleEquipmentEnum notUsingSnowChains = new VehicleEquipmentEnum(_notUsingSnowChains);
    public static final VehicleEquipmentEnum notUsingSnowChainsOrTyres = new VehicleEquipmentEnum(_notUsingSnowChainsOrTyres);
    public static final VehicleEquipmentEnum snowChainsInUse = new VehicleEquipmentEnum(_snowChainsInUse);
    public static final VehicleEquipmentEnum snowTyresInUse = new VehicleEquipmentEnum(_snowTyresInUse);
    public static final VehicleEquipmentEnum snowChainsOrTyresInUse = new VehicleEquipmentEnum(_snowChainsOrTyresInUse);
    public static final VehicleEquipmentEnum withoutSnowTyresOrChainsOnBoard = new VehicleEquipmentEnum(_withoutSnowTyresOrChainsOnBoard);
    public java.lang.String getValue() { return _value_;}
    public static VehicleEquipmentEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        VehicleEquipmentEnum enumeration = (VehicleEquipmentEnum)
            _table_.get(value);
        // "snowTyresInUse" returns snowTyresInUse; "snowtyresinuse", an empty string or null has
        // no entry and throws IllegalArgumentException.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static VehicleEquipmentEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Consistent with identity equals, because the same instance always carries the same string.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Returns the registered instance for the deserialized value. An unrecognized value throws
     * IllegalArgumentException.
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
        new org.apache.axis.description.TypeDesc(VehicleEquipmentEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleEquipmentEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
