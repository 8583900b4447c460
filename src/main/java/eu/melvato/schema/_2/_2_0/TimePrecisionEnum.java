/*
 * Represents the XML enumeration TimePrecisionEnum as six shared instances, one for each allowed
 * string. Each instance's constructor registers it in a static map. fromValue and fromString look
 * a string up in that map, and equals compares by identity. readResolve replaces a deserialized
 * copy with the registered instance, so identity comparison still works after Java serialization.
 * The Axis enum serializer and deserializer handle the XML side.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II TimePrecisionEnum : une instance par valeur, comparée par identité.
 */
public class TimePrecisionEnum implements java.io.Serializable {
    /**
     * The schema string this instance stands for. It is also returned by toString and used for
     * hashing.
     */
    private java.lang.String _value_;
    /**
     * Registry from value string to instance, filled by the constructor. Static initializers run
     * in textual order, so this map must be declared before the constants below; declared later,
     * it would still be null when the constructor calls put.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected TimePrecisionEnum(java.lang.String value) {
        _value_ = value;
        // Registering here is what makes each constant reachable through fromValue. A repeated
        // value would replace the earlier map entry.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _tenthsOfSecond = "tenthsOfSecond";
    public static final java.lang.String _second = "second";
    public static final java.lang.String _minute = "minute";
    public static final java.lang.String _quarterOfHour = "quarterOfHour";
    public static final java.lang.String _halfOfHour = "halfOfHour";
    public static final java.lang.String _hour = "hour";
    /**
     * Each construction registers its string. For example, this line maps "tenthsOfSecond" to
     * tenthsOfSecond.
     */
    public static final TimePrecisionEnum tenthsOfSecond = new TimePrecisionEnum(_tenthsOfSecond);
    public static final TimePrecisionEnum second = new TimePrecisionEnum(_second);
    public static final TimePrecisionEnum minute = new TimePrecisionEnum(_minute);
    public static final TimePrecisionEnum quarterOfHour = new TimePrecisionEnum(_quarterOfHour);
    public static final TimePrecisionEnum halfOfHour = new TimePrecisionEnum(_halfOfHour);
    public static final TimePrecisionEnum hour = new TimePrecisionEnum(_hour);
    public java.lang.String getValue() { return _value_;}
    /**
     * The lookup is exact and case-sensitive. fromValue("minute") returns minute, while "Minute",
     * an unknown string or null finds no entry and throws IllegalArgumentException with no
     * message.
     */
    public static TimePrecisionEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        TimePrecisionEnum enumeration = (TimePrecisionEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static TimePrecisionEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison works because fromValue and readResolve both hand back the registered
     * instance for a value.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java serialization calls this after reading an object. Returning the registered instance
     * keeps identity equals true for deserialized values, and an unregistered value throws
     * IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Unlike the bean types, no descriptor is passed here; only the Java and XML types go to
        // the serializer.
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
        new org.apache.axis.description.TypeDesc(TimePrecisionEnum.class);

    static {
        // This block follows the constants in the class body, so it runs after all six are
        // registered.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TimePrecisionEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
