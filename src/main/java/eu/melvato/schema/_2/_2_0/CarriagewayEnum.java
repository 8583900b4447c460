package eu.melvato.schema._2._2_0;

/**
 * Fixed set of instances, one per allowed XML string. Because each value has a single instance,
 * equals compares by identity.
 */
public class CarriagewayEnum implements java.io.Serializable {
    private String _value_;
    /**
     * This must stay declared before the instance constants. Static initializers run in source
     * order, and each constructor call puts into this map, so a later declaration would leave it
     * null and fail class initialization.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected CarriagewayEnum(String value) {
        // Registers the instance under its string. A second instance with the same value, possible
        // through the protected constructor, replaces the earlier map entry.
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _connectingCarriageway = "connectingCarriageway";

    public static final String _entrySlipRoad = "entrySlipRoad";

    public static final String _exitSlipRoad = "exitSlipRoad";

    /**
     * 
road structure crossing over another carriageway or rail line
     */
    public static final String _flyover = "flyover";

    /**
     * 
road section parallel to the main carriageway on the left
     */
    public static final String _leftHandFeederRoad = "leftHandFeederRoad";

    /**
     * 
parallel carriageway on the left
     */
    public static final String _leftHandParallelCarriageway = "leftHandParallelCarriageway";

    /**
     * 
carriageway used for most of the through traffic
     */
    public static final String _mainCarriageway = "mainCarriageway";

    /**
     * 
carriageway used for most of the traffic in the opposite direction
     */
    public static final String _oppositeCarriageway = "oppositeCarriageway";

    /**
     * 
carriageway used for local traffic
     */
    public static final String _parallelCarriageway = "parallelCarriageway";

    /**
     * 
road section parallel to the main carriageway on the right
     */
    public static final String _rightHandFeederRoad = "rightHandFeederRoad";

    /**
     * 
parallel carriageway on the right
     */
    public static final String _rightHandParallelCarriageway = "rightHandParallelCarriageway";

    /**
     * 
carriageway which completes a roundabout
     */
    public static final String _roundabout = "roundabout";

    /**
     * 
road section parallel to the main carriageway used for local traffic
     */
    public static final String _serviceRoad = "serviceRoad";

    /**
     * 
group of carriageways connecting the main carriageways at complex interchanges
     */
    public static final String _slipRoads = "slipRoads";

    /**
     * 
road structure passing under another carriageway or rail line
     */
    public static final String _underpass = "underpass";
    public static final CarriagewayEnum connectingCarriageway = new CarriagewayEnum(_connectingCarriageway);
    public static final CarriagewayEnum entrySlipRoad = new CarriagewayEnum(_entrySlipRoad);
    public static final CarriagewayEnum exitSlipRoad = new CarriagewayEnum(_exitSlipRoad);
    public static final CarriagewayEnum flyover = new CarriagewayEnum(_flyover);
    public static final CarriagewayEnum leftHandFeederRoad = new CarriagewayEnum(_leftHandFeederRoad);
    public static final CarriagewayEnum leftHandParallelCarriageway = new CarriagewayEnum(_leftHandParallelCarriageway);
    public static final CarriagewayEnum mainCarriageway = new CarriagewayEnum(_mainCarriageway);
    public static final CarriagewayEnum oppositeCarriageway = new CarriagewayEnum(_oppositeCarriageway);
    public static final CarriagewayEnum parallelCarriageway = new CarriagewayEnum(_parallelCarriageway);
    public static final CarriagewayEnum rightHandFeederRoad = new CarriagewayEnum(_rightHandFeederRoad);
    public static final CarriagewayEnum rightHandParallelCarriageway = new CarriagewayEnum(_rightHandParallelCarriageway);
    public static final CarriagewayEnum roundabout = new CarriagewayEnum(_roundabout);
    public static final CarriagewayEnum serviceRoad = new CarriagewayEnum(_serviceRoad);
    public static final CarriagewayEnum slipRoads = new CarriagewayEnum(_slipRoads);
    public static final CarriagewayEnum underpass = new CarriagewayEnum(_underpass);
    public String getValue() { return _value_;}
    /**
     * Lookup is exact and case-sensitive. An unknown string or null yields
     * IllegalArgumentException without a message.
     */
    public static CarriagewayEnum fromValue(String value)
          throws IllegalArgumentException {
        CarriagewayEnum enumeration = (CarriagewayEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static CarriagewayEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity equality holds only while each value has one instance. readResolve keeps that true
     * after Java deserialization.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Derived from the value string, so it stays stable across JVMs and is consistent with
     * identity equality.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Replaces a deserialized copy with the registered instance. An unregistered value throws
     * IllegalArgumentException here.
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
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CarriagewayEnum.class);

    static {
        // Only the XML type is set. An enumeration type carries no element fields.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CarriagewayEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
