/*
 * Provides one shared instance for each VMS fault string, compared by identity and looked up by
 * text. The constructor stores each instance in a static table under its string. fromValue and
 * fromString read the table, and readResolve reuses that lookup after deserialization. The Axis
 * factories and type descriptor map the class to its XML type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II VmsFaultEnum : une instance par valeur, comparée par identité.
 */
public class VmsFaultEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Must be initialized before the constants below because their constructors write into it; the
     * field order guarantees that.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected VmsFaultEnum(java.lang.String value) {
        _value_ = value;
        // A second instance built with an existing string would replace the first one in the
        // table.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _communicationsFailure = "communicationsFailure";
    public static final java.lang.String _incorrectMessageDisplayed = "incorrectMessageDisplayed";
    public static final java.lang.String _incorrectPictogramDisplayed = "incorrectPictogramDisplayed";
    public static final java.lang.String _outOfService = "outOfService";
    public static final java.lang.String _powerFailure = "powerFailure";
    public static final java.lang.String _unableToClearDown = "unableToClearDown";
    public static final java.lang.String _unknown = "unknown";
    public static final java.lang.String _other = "other";
    /**
     * There are eight constants, and each is registered by its constructor when the class
     * initializes.
     */
    public static final VmsFaultEnum communicationsFailure = new VmsFaultEnum(_communicationsFailure);
    public static final VmsFaultEnum incorrectMessageDisplayed = new VmsFaultEnum(_incorrectMessageDisplayed);
    public static final VmsFaultEnum incorrectPictogramDisplayed = new VmsFaultEnum(_incorrectPictogramDisplayed);
    public static final VmsFaultEnum outOfService = new VmsFaultEnum(_outOfService);
    public static final VmsFaultEnum powerFailure = new VmsFaultEnum(_powerFailure);
    public static final VmsFaultEnum unableToClearDown = new VmsFaultEnum(_unableToClearDown);
    public static final VmsFaultEnum unknown = new VmsFaultEnum(_unknown);
    public static final VmsFaultEnum other = new VmsFaultEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static VmsFaultEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // For example, "powerFailure" returns powerFailure. Any other text, including a different
        // case or null, has no entry and throws IllegalArgumentException.
        VmsFaultEnum enumeration = (VmsFaultEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static VmsFaultEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Equal means the same instance, which holds for values obtained through fromValue or
     * readResolve. hashCode follows the string.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Called after deserialization so that the registered instance replaces the copy. A string not
     * in the table throws IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * mechType is ignored; the serializer gets only the Java and XML types.
     */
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
        new org.apache.axis.description.TypeDesc(VmsFaultEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsFaultEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
