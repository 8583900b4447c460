/*
 * Lists seven operator-action states, from requested through implemented to beingTerminated, as
 * one shared instance each, and converts between them and their XML strings. Each constructor call
 * puts the new instance into a static map keyed by its string. fromValue and readResolve read that
 * map, which is why equality can be plain identity. Axis enumeration serializers and deserializers
 * handle the XML side, using the type descriptor set up at the end.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II OperatorActionStatusEnum : une instance par valeur, comparée par identité.
 */
public class OperatorActionStatusEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Static map from string value to instance. It must stay initialized before the seven
     * constants below, because their constructors write to it.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected OperatorActionStatusEnum(java.lang.String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * These strings are the exact spellings accepted by fromValue; mixed-case values such as
     * beingImplemented must match character for character.
     */
    public static final java.lang.String _requested = "requested";
    public static final java.lang.String _approved = "approved";
    public static final java.lang.String _beingImplemented = "beingImplemented";
    public static final java.lang.String _implemented = "implemented";
    public static final java.lang.String _rejected = "rejected";
    public static final java.lang.String _terminationRequested = "terminationRequested";
    public static final java.lang.String _beingTerminated = "beingTerminated";
    public static final OperatorActionStatusEnum requested = new OperatorActionStatusEnum(_requested);
    public static final OperatorActionStatusEnum approved = new OperatorActionStatusEnum(_approved);
    public static final OperatorActionStatusEnum beingImplemented = new OperatorActionStatusEnum(_beingImplemented);
    public static final OperatorActionStatusEnum implemented = new OperatorActionStatusEnum(_implemented);
    public static final OperatorActionStatusEnum rejected = new OperatorActionStatusEnum(_rejected);
    public static final OperatorActionStatusEnum terminationRequested = new OperatorActionStatusEnum(_terminationRequested);
    public static final OperatorActionStatusEnum beingTerminated = new OperatorActionStatusEnum(_beingTerminated);
    public java.lang.String getValue() { return _value_;}
    /**
     * For example, fromValue("rejected") returns the rejected constant, while "Rejected" or null
     * finds no entry and throws IllegalArgumentException.
     */
    public static OperatorActionStatusEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        OperatorActionStatusEnum enumeration = (OperatorActionStatusEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static OperatorActionStatusEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hash of the value string; equal instances are the same object and so share it.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java serialization calls this after reading an instance, and returning the registered one
     * keeps a single object per value. A stream holding a value outside the seven makes fromValue
     * throw IllegalArgumentException here.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * Each call builds a new EnumSerializer for the given Java and XML types; mechType is ignored.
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
        new org.apache.axis.description.TypeDesc(OperatorActionStatusEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "OperatorActionStatusEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
