/*
 * Represents the DATEX II probability levels as three singleton objects keyed by their XML
 * strings. Creating each constant registers it in _table_, and fromValue, fromString and
 * readResolve all resolve strings through that table. Axis uses the static TypeDesc and the enum
 * serializer factories to read and write the values as XML text.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II ProbabilityOfOccurrenceEnum : une instance par valeur, comparée par identité.
 */
public class ProbabilityOfOccurrenceEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Populated by the constructor during static initialization. Its declaration has to precede
     * the constants, or the constructor would find it null.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected ProbabilityOfOccurrenceEnum(java.lang.String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _certain = "certain";
    public static final java.lang.String _probable = "probable";
    public static final java.lang.String _riskOf = "riskOf";
    public static final ProbabilityOfOccurrenceEnum certain = new ProbabilityOfOccurrenceEnum(_certain);
    public static final ProbabilityOfOccurrenceEnum probable = new ProbabilityOfOccurrenceEnum(_probable);
    public static final ProbabilityOfOccurrenceEnum riskOf = new ProbabilityOfOccurrenceEnum(_riskOf);
    public java.lang.String getValue() { return _value_;}
    /**
     * fromValue("riskOf") returns riskOf. "riskof", "" and null have no entry and raise
     * IllegalArgumentException with no message.
     */
    public static ProbabilityOfOccurrenceEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        ProbabilityOfOccurrenceEnum enumeration = (ProbabilityOfOccurrenceEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static ProbabilityOfOccurrenceEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Uses reference equality, made valid by the one-instance-per-string rule kept by the table
     * and readResolve; the hash comes from the string.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Returns the canonical constant after Java deserialization, so the copy and the constant
     * compare equal.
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
        new org.apache.axis.description.TypeDesc(ProbabilityOfOccurrenceEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ProbabilityOfOccurrenceEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
