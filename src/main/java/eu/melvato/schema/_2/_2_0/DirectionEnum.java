/*
 * Fixed set of DATEX II direction values with one shared instance per string, a lookup from string
 * to instance, and Axis enum encoding. Each constant registers itself in a static map when it is
 * built. fromValue reads that map, and readResolve uses it to swap a deserialized copy for the
 * registered instance. Because equals compares by identity, every comparison depends on that
 * one-instance-per-value rule.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II DirectionEnum : une instance par valeur, comparée par identité.
 */
public class DirectionEnum implements java.io.Serializable {
    /**
     * Wire string for this instance; it is also the map key and the source of hashCode and
     * toString.
     */
    private java.lang.String _value_;
    /**
     * Declared before the constants because static initialisers run in text order, so the map
     * already exists when the first constructor calls put. If it were moved below them, class
     * loading would fail with a NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected DirectionEnum(java.lang.String value) {
        // Registration happens in the constructor, so a second instance with the same string, for
        // example from a subclass, replaces the earlier entry for later lookups.
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _allDirections = "allDirections";
    public static final java.lang.String _anticlockwise = "anticlockwise";
    public static final java.lang.String _bothWays = "bothWays";
    public static final java.lang.String _clockwise = "clockwise";
    public static final java.lang.String _innerRing = "innerRing";
    public static final java.lang.String _outerRing = "outerRing";
    public static final java.lang.String _northBound = "northBound";
    public static final java.lang.String _northEastBound = "northEastBound";
    public static final java.lang.String _eastBound = "eastBound";
    public static final java.lang.String _southEastBound = "southEastBound";
    public static final java.lang.String _southBound = "southBound";
    public static final java.lang.String _southWestBound = "southWestBound";
    public static final java.lang.String _westBound = "westBound";
    public static final java.lang.String _northWestBound = "northWestBound";
    public static final java.lang.String _inboundTowardsTown = "inboundTowardsTown";
    public static final java.lang.String _outboundFromTown = "outboundFromTown";
    public static final java.lang.String _unknown = "unknown";
    public static final java.lang.String _other = "other";
    public static final DirectionEnum allDirections = new DirectionEnum(_allDirections);
    public static final DirectionEnum anticlockwise = new DirectionEnum(_anticlockwise);
    public static final DirectionEnum bothWays = new DirectionEnum(_bothWays);
    public static final DirectionEnum clockwise = new DirectionEnum(_clockwise);
    public static final DirectionEnum innerRing = new DirectionEnum(_innerRing);
    public static final DirectionEnum outerRing = new DirectionEnum(_outerRing);
    public static final DirectionEnum northBound = new DirectionEnum(_northBound);
    public static final DirectionEnum northEastBound = new DirectionEnum(_northEastBound);
    public static final DirectionEnum eastBound = new DirectionEnum(_eastBound);
    public static final DirectionEnum southEastBound = new DirectionEnum(_southEastBound);
    public static final DirectionEnum southBound = new DirectionEnum(_southBound);
    public static final DirectionEnum southWestBound = new DirectionEnum(_southWestBound);
    public static final DirectionEnum westBound = new DirectionEnum(_westBound);
    public static final DirectionEnum northWestBound = new DirectionEnum(_northWestBound);
    public static final DirectionEnum inboundTowardsTown = new DirectionEnum(_inboundTowardsTown);
    public static final DirectionEnum outboundFromTown = new DirectionEnum(_outboundFromTown);
    public static final DirectionEnum unknown = new DirectionEnum(_unknown);
    public static final DirectionEnum other = new DirectionEnum(_other);
    public java.lang.String getValue() { return _value_;}
    /**
     * Looks the string up in the map, case-sensitively. "northBound" gives the northBound
     * constant, while "NorthBound", an unlisted string or null finds no entry and throws
     * IllegalArgumentException with no message.
     */
    public static DirectionEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        DirectionEnum enumeration = (DirectionEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static DirectionEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because fromValue and readResolve hand back the registered
     * instance.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashes the wire string, so identical instances always share a hash.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization produces a new object. Returning the map entry for its string keeps
     * identity equals working, and an unknown string makes this call throw.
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
        new org.apache.axis.description.TypeDesc(DirectionEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DirectionEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
