/*
 * Models a closed set of four string-valued statuses as canonical singleton objects, in a
 * class-based enumeration style that Apache Axis can serialize. Each constant registers itself in
 * a static map as it is built, and fromValue looks instances up in that map. readResolve routes
 * Java deserialization through the same lookup, so identity comparison keeps working.
 */
package eu.melvato.schema._2._2_0;

public class InformationStatusEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Must stay declared before the constants below: static initializers run in textual order and
     * the constructor puts into this map, so declaring it later would leave it null and make class
     * initialization fail.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected InformationStatusEnum(String value) {
        _value_ = value;
        // Registers the instance under its value; a second instance with the same value would
        // replace the first in lookups.
        _table_.put(_value_,this);
    }

    public static final String _real = "real";
    public static final String _securityExercise = "securityExercise";
    public static final String _technicalExercise = "technicalExercise";
    public static final String _test = "test";
    public static final InformationStatusEnum real = new InformationStatusEnum(_real);
    public static final InformationStatusEnum securityExercise = new InformationStatusEnum(_securityExercise);
    public static final InformationStatusEnum technicalExercise = new InformationStatusEnum(_technicalExercise);
    public static final InformationStatusEnum test = new InformationStatusEnum(_test);
    public String getValue() { return _value_;}
    /**
     * Exact, case-sensitive lookup: fromValue("test") yields the test constant, while "Test", an
     * unknown string or null throws IllegalArgumentException with no message.
     */
    public static InformationStatusEnum fromValue(String value)
          throws java.lang.IllegalArgumentException {
        InformationStatusEnum enumeration = (InformationStatusEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static InformationStatusEnum fromString(String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because each value has one canonical instance, and readResolve
     * preserves that after Java deserialization.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashes the value string, so identical instances always hash alike.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(InformationStatusEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "InformationStatusEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
