/*
 * Converts between five parking payment method strings and one shared object per string, for
 * Apache Axis XML binding. When the class loads, each constant is built and adds itself to a
 * static map keyed by its string. fromValue and fromString fetch entries from that map and throw
 * IllegalArgumentException when none is found. readResolve sends deserialized objects through the
 * same lookup, so they come back as the registered constants. The serializer factories and type
 * descriptor bind the class to its schema type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II PaymentMethodForParkingEnum : une instance par valeur, comparée par identité.
 */
public class PaymentMethodForParkingEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * This must be initialized before the constants that follow. Static initialization runs in
     * textual order, and each constructor puts itself into this map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected PaymentMethodForParkingEnum(java.lang.String value) {
        _value_ = value;
        // Constructing another object with a string already in use, for example "cash", overwrites
        // the existing entry in the map.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _cash = "cash";
    public static final java.lang.String _creditCard = "creditCard";
    public static final java.lang.String _debitCard = "debitCard";
    public static final java.lang.String _mobilePhone = "mobilePhone";
    public static final java.lang.String _other = "other";
    public static final PaymentMethodForParkingEnum cash = new PaymentMethodForParkingEnum(_cash);
    public static final PaymentMethodForParkingEnum creditCard = new PaymentMethodForParkingEnum(_creditCard);
    public static final PaymentMethodForParkingEnum debitCard = new PaymentMethodForParkingEnum(_debitCard);
    public static final PaymentMethodForParkingEnum mobilePhone = new PaymentMethodForParkingEnum(_mobilePhone);
    public static final PaymentMethodForParkingEnum other = new PaymentMethodForParkingEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static PaymentMethodForParkingEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Lookup is exact and case-sensitive. Null, "Cash" or any unlisted method finds no entry
        // and raises the exception below.
        PaymentMethodForParkingEnum enumeration = (PaymentMethodForParkingEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static PaymentMethodForParkingEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Using the string's hash is consistent with identity equality, since each string has one
     * registered object.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Deserialization would otherwise produce a separate object that the identity-based equals
     * would not match to its constant.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not consulted; every mechanism gets the same enum serializer.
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
        new org.apache.axis.description.TypeDesc(PaymentMethodForParkingEnum.class);

    static {
        // Sets the schema type name that the Axis enum serializer and deserializer work with.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PaymentMethodForParkingEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
