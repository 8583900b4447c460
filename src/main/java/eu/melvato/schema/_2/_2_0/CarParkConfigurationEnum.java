/*
 * Maps four fixed string values to one shared instance each, in the Axis type-safe enumeration
 * style. Each instance registers itself in a static table when constructed, so fromValue can look
 * it up by string. Equality is identity, which holds because readResolve swaps Java-deserialized
 * copies for the registered instances.
 */
package eu.melvato.schema._2._2_0;

public class CarParkConfigurationEnum implements java.io.Serializable {
    public static final String _multiStorey = "multiStorey";
    public static final String _parkAndRide = "parkAndRide";
    public static final String _singleLevel = "singleLevel";
    public static final String _underground = "underground";
    /**
     * Must stay declared before the instance constants: static initializers run in text order, and
     * each constructor call puts into this table.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected CarParkConfigurationEnum(String value) {
        _value_ = value;
        // A later instance built with the same string replaces the earlier one in the table.
        _table_.put(_value_,this);
    }

    public static final CarParkConfigurationEnum multiStorey = new CarParkConfigurationEnum(_multiStorey);
    public static final CarParkConfigurationEnum parkAndRide = new CarParkConfigurationEnum(_parkAndRide);
    public static final CarParkConfigurationEnum singleLevel = new CarParkConfigurationEnum(_singleLevel);
    public static final CarParkConfigurationEnum underground = new CarParkConfigurationEnum(_underground);
    public String getValue() { return _value_;}
    public static CarParkConfigurationEnum fromValue(String value)
          throws IllegalArgumentException {
        CarParkConfigurationEnum enumeration = (CarParkConfigurationEnum)
            _table_.get(value);
        // Unknown strings and null both throw, because no entry has a null key.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static CarParkConfigurationEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because each value has exactly one registered instance.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hashes the string value, so equal instances (the same object) always give equal hashes.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Returns the registered instance for the stored string, keeping identity equality valid after
     * Java deserialization.
     */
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
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CarParkConfigurationEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CarParkConfigurationEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    private java.lang.String _value_;
}
