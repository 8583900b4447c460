/*
 * Models a closed set of fifteen infrastructure damage codes as a type-safe enumeration class for
 * Apache Axis. Each public constant is built once during class initialization and registers itself
 * in the static _table_ under its string value. fromValue and fromString look values up there, and
 * readResolve routes deserialized copies back to the registered instance. Because each value has a
 * single instance, equals compares by identity while hashCode hashes the string, which keeps the
 * two consistent. Axis reads and writes the values through EnumSerializer and EnumDeserializer,
 * with typeDesc supplying the XML type name.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II InfrastructureDamageTypeEnum : une instance par valeur, comparée par identité.
 */
public class InfrastructureDamageTypeEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Must be declared and initialized before the constants below. Static fields initialize in
     * textual order and each constructor call puts into this map, so a later declaration would
     * leave it null and make class initialization fail.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected InfrastructureDamageTypeEnum(java.lang.String value) {
        // Registering by value means that a second instance created with an existing string
        // replaces the earlier map entry. A subclass can create such an instance because the
        // constructor is protected.
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _burstPipe = "burstPipe";
    public static final java.lang.String _burstWaterMain = "burstWaterMain";
    public static final java.lang.String _collapsedSewer = "collapsedSewer";
    public static final java.lang.String _damagedBridge = "damagedBridge";
    public static final java.lang.String _damagedCrashBarrier = "damagedCrashBarrier";
    public static final java.lang.String _damagedFlyover = "damagedFlyover";
    public static final java.lang.String _damagedGallery = "damagedGallery";
    public static final java.lang.String _damagedGantry = "damagedGantry";
    public static final java.lang.String _damagedRoadSurface = "damagedRoadSurface";
    public static final java.lang.String _damagedTunnel = "damagedTunnel";
    public static final java.lang.String _damagedViaduct = "damagedViaduct";
    public static final java.lang.String _fallenPowerCables = "fallenPowerCables";
    public static final java.lang.String _gasLeak = "gasLeak";
    public static final java.lang.String _weakBridge = "weakBridge";
    public static final java.lang.String _other = "other";
    /**
     * Each constant registers itself on creation. For example, burstPipe is stored under the key
     * "burstPipe", taken from _burstPipe.
     */
    public static final InfrastructureDamageTypeEnum burstPipe = new InfrastructureDamageTypeEnum(_burstPipe);
    public static final InfrastructureDamageTypeEnum burstWaterMain = new InfrastructureDamageTypeEnum(_burstWaterMain);
    public static final InfrastructureDamageTypeEnum collapsedSewer = new InfrastructureDamageTypeEnum(_collapsedSewer);
    public static final InfrastructureDamageTypeEnum damagedBridge = new InfrastructureDamageTypeEnum(_damagedBridge);
    public static final InfrastructureDamageTypeEnum damagedCrashBarrier = new InfrastructureDamageTypeEnum(_damagedCrashBarrier);
    public static final InfrastructureDamageTypeEnum damagedFlyover = new InfrastructureDamageTypeEnum(_damagedFlyover);
    public static final InfrastructureDamageTypeEnum damagedGallery = new InfrastructureDamageTypeEnum(_damagedGallery);
    public static final InfrastructureDamageTypeEnum damagedGantry = new InfrastructureDamageTypeEnum(_damagedGantry);
    public static final InfrastructureDamageTypeEnum damagedRoadSurface = new InfrastructureDamageTypeEnum(_damagedRoadSurface);
    public static final InfrastructureDamageTypeEnum damagedTunnel = new InfrastructureDamageTypeEnum(_damagedTunnel);
    public static final InfrastructureDamageTypeEnum damagedViaduct = new InfrastructureDamageTypeEnum(_damagedViaduct);
    public static final InfrastructureDamageTypeEnum fallenPowerCables = new InfrastructureDamageTypeEnum(_fallenPowerCables);
    public static final InfrastructureDamageTypeEnum gasLeak = new InfrastructureDamageTypeEnum(_gasLeak);
    public static final InfrastructureDamageTypeEnum weakBridge = new InfrastructureDamageTypeEnum(_weakBridge);
    public static final InfrastructureDamageTypeEnum other = new InfrastructureDamageTypeEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static InfrastructureDamageTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // The lookup is exact and case-sensitive: fromValue("gasLeak") returns gasLeak, while
        // "GasLeak" or null finds no entry.
        InfrastructureDamageTypeEnum enumeration = (InfrastructureDamageTypeEnum)
            _table_.get(value);
        // Unknown input throws an IllegalArgumentException with no message instead of returning
        // null, so callers never receive a null constant.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static InfrastructureDamageTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashing the value string agrees with identity equals, since each string maps to one
     * registered instance.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java serialization would otherwise produce a fresh copy that fails the identity equals.
     * Returning the registered instance keeps == and equals working, and an unrecognized stored
     * value surfaces as an IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored, and a new EnumSerializer is built from the given Java and XML types
        // on each call.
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
        new org.apache.axis.description.TypeDesc(InfrastructureDamageTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "InfrastructureDamageTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
