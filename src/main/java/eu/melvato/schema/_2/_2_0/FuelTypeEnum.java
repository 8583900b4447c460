/*
 * Represents a fixed set of string values as one object per value. Each public constant passes
 * through the protected constructor, which records it in a static map keyed by its string, and
 * fromValue and fromString resolve strings through that map. Because lookups return the registered
 * objects, equality is plain identity. readResolve sends Java deserialization back through the
 * same lookup so that identity still holds. Axis enum serializer and deserializer factories, plus
 * a TypeDesc holding the XML name, connect the class to its XML type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II FuelTypeEnum : une instance par valeur, comparée par identité.
 */
public class FuelTypeEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Declared above the constants because static initialization runs in textual order. The map
     * must exist before the first constructor call stores into it; placed below the constants, it
     * would still be null and class loading would fail with a NullPointerException. Registering
     * the same string twice replaces the earlier entry.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected FuelTypeEnum(java.lang.String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * These 17 strings are the exact wire values, and matching is case-sensitive. Each one is
     * wrapped by exactly one instance constant below.
     */
    public static final java.lang.String _battery = "battery";
    public static final java.lang.String _biodiesel = "biodiesel";
    public static final java.lang.String _diesel = "diesel";
    public static final java.lang.String _dieselBatteryHybrid = "dieselBatteryHybrid";
    public static final java.lang.String _ethanol = "ethanol";
    public static final java.lang.String _hydrogen = "hydrogen";
    public static final java.lang.String _liquidGas = "liquidGas";
    public static final java.lang.String _lpg = "lpg";
    public static final java.lang.String _methane = "methane";
    public static final java.lang.String _petrol = "petrol";
    public static final java.lang.String _petrol95Octane = "petrol95Octane";
    public static final java.lang.String _petrol98Octane = "petrol98Octane";
    public static final java.lang.String _petrolBatteryHybrid = "petrolBatteryHybrid";
    public static final java.lang.String _petrolLeaded = "petrolLeaded";
    public static final java.lang.String _petrolUnleaded = "petrolUnleaded";
    public static final java.lang.String _unknown = "unknown";
    public static final java.lang.String _other = "other";
    public static final FuelTypeEnum battery = new FuelTypeEnum(_battery);
    public static final FuelTypeEnum biodiesel = new FuelTypeEnum(_biodiesel);
    public static final FuelTypeEnum diesel = new FuelTypeEnum(_diesel);
    public static final FuelTypeEnum dieselBatteryHybrid = new FuelTypeEnum(_dieselBatteryHybrid);
    public static final FuelTypeEnum ethanol = new FuelTypeEnum(_ethanol);
    public static final FuelTypeEnum hydrogen = new FuelTypeEnum(_hydrogen);
    public static final FuelTypeEnum liquidGas = new FuelTypeEnum(_liquidGas);
    public static final FuelTypeEnum lpg = new FuelTypeEnum(_lpg);
    public static final FuelTypeEnum methane = new FuelTypeEnum(_methane);
    public static final FuelTypeEnum petrol = new FuelTypeEnum(_petrol);
    public static final FuelTypeEnum petrol95Octane = new FuelTypeEnum(_petrol95Octane);
    public static final FuelTypeEnum petrol98Octane = new FuelTypeEnum(_petrol98Octane);
    public static final FuelTypeEnum petrolBatteryHybrid = new FuelTypeEnum(_petrolBatteryHybrid);
    public static final FuelTypeEnum petrolLeaded = new FuelTypeEnum(_petrolLeaded);
    public static final FuelTypeEnum petrolUnleaded = new FuelTypeEnum(_petrolUnleaded);
    public static final FuelTypeEnum unknown = new FuelTypeEnum(_unknown);
    public static final FuelTypeEnum other = new FuelTypeEnum(_other);
    public java.lang.String getValue() { return _value_;}
    /**
     * Looks the string up in the registry. For example, fromValue("diesel") returns the diesel
     * constant. "Diesel", an unregistered string, or null each get null from the map, and the
     * method then throws an IllegalArgumentException with no message.
     */
    public static FuelTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        FuelTypeEnum enumeration = (FuelTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static FuelTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Uses the hash of the wrapped string, which agrees with identity equals because each
     * registered value has a single instance.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization creates a fresh copy. Swapping in the registered instance keeps
     * identity equals working. A string missing from the map makes this throw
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
        new org.apache.axis.description.TypeDesc(FuelTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "FuelTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
