/*
 * Holds one shared instance per VMS pictogram string, so values compare by identity and can be
 * found by their text. Each instance is put into a static string-keyed table as it is built.
 * fromValue and fromString look it up there, and readResolve routes deserialized objects through
 * the same lookup. The Axis enum serializer factories and the type descriptor bind the class to
 * the VmsDatexPictogramEnum XML type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II VmsDatexPictogramEnum : une instance par valeur, comparée par identité.
 */
public class VmsDatexPictogramEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Filled only by the constructor. Because it is declared ahead of the constants, it is
     * initialized before their constructors run, and the put below depends on that.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected VmsDatexPictogramEnum(java.lang.String value) {
        _value_ = value;
        // Registration is what lets fromValue return this instance. A duplicate string would
        // overwrite the earlier entry.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _accident = "accident";
    public static final java.lang.String _fog = "fog";
    public static final java.lang.String _laneClosed = "laneClosed";
    public static final java.lang.String _maximumSpeedLimit = "maximumSpeedLimit";
    public static final java.lang.String _noOvertaking = "noOvertaking";
    public static final java.lang.String _queue = "queue";
    public static final java.lang.String _roadworks = "roadworks";
    public static final java.lang.String _slipperyRoad = "slipperyRoad";
    public static final java.lang.String _snow = "snow";
    public static final java.lang.String _other = "other";
    /**
     * These ten constants are created in declaration order when the class initializes, and each
     * one registers itself.
     */
    public static final VmsDatexPictogramEnum accident = new VmsDatexPictogramEnum(_accident);
    public static final VmsDatexPictogramEnum fog = new VmsDatexPictogramEnum(_fog);
    public static final VmsDatexPictogramEnum laneClosed = new VmsDatexPictogramEnum(_laneClosed);
    public static final VmsDatexPictogramEnum maximumSpeedLimit = new VmsDatexPictogramEnum(_maximumSpeedLimit);
    public static final VmsDatexPictogramEnum noOvertaking = new VmsDatexPictogramEnum(_noOvertaking);
    public static final VmsDatexPictogramEnum queue = new VmsDatexPictogramEnum(_queue);
    public static final VmsDatexPictogramEnum roadworks = new VmsDatexPictogramEnum(_roadworks);
    public static final VmsDatexPictogramEnum slipperyRoad = new VmsDatexPictogramEnum(_slipperyRoad);
    public static final VmsDatexPictogramEnum snow = new VmsDatexPictogramEnum(_snow);
    public static final VmsDatexPictogramEnum other = new VmsDatexPictogramEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static VmsDatexPictogramEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Case-sensitive exact match: "fog" yields fog, but "Fog", an unlisted string or null
        // finds no entry and leads to IllegalArgumentException.
        VmsDatexPictogramEnum enumeration = (VmsDatexPictogramEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static VmsDatexPictogramEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison works because fromValue and readResolve hand back the registered
     * instance.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Replaces the object produced by Java deserialization with the registered instance of the
     * same string, which keeps == valid. Unknown strings throw.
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
        new org.apache.axis.description.TypeDesc(VmsDatexPictogramEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsDatexPictogramEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
