/*
 * Encodes the thirty-six lane and carriageway-part codes as a type-safe enumeration class for
 * Apache Axis. Constructing each public constant during class initialization both stores its
 * string and registers it in the static _table_, which fromValue and fromString search. Identity
 * equality works because each string maps to one registered instance. hashCode hashes that string,
 * and readResolve returns the registered instance after Java deserialization. EnumSerializer and
 * EnumDeserializer handle the XML side, while typeDesc records the XML type name.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II LaneEnum : une instance par valeur, comparée par identité.
 */
public class LaneEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Static fields initialize from top to bottom, so this map must be declared before the
     * constants. The first LaneEnum constructor call puts into it, and a null map at that point
     * would abort class initialization.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected LaneEnum(java.lang.String value) {
        _value_ = value;
        // Keys on the value string. A later instance with the same string, which a subclass could
        // create through this protected constructor, replaces the earlier entry.
        _table_.put(_value_,this);
    }

    /**
     * These strings are the exact values accepted by fromValue and returned by getValue and
     * toString.
     */
    public static final java.lang.String _allLanesCompleteCarriageway = "allLanesCompleteCarriageway";
    public static final java.lang.String _busLane = "busLane";
    public static final java.lang.String _busStop = "busStop";
    public static final java.lang.String _carPoolLane = "carPoolLane";
    public static final java.lang.String _centralReservation = "centralReservation";
    public static final java.lang.String _crawlerLane = "crawlerLane";
    public static final java.lang.String _emergencyLane = "emergencyLane";
    public static final java.lang.String _escapeLane = "escapeLane";
    public static final java.lang.String _expressLane = "expressLane";
    public static final java.lang.String _hardShoulder = "hardShoulder";
    public static final java.lang.String _heavyVehicleLane = "heavyVehicleLane";
    public static final java.lang.String _lane1 = "lane1";
    public static final java.lang.String _lane2 = "lane2";
    public static final java.lang.String _lane3 = "lane3";
    public static final java.lang.String _lane4 = "lane4";
    public static final java.lang.String _lane5 = "lane5";
    public static final java.lang.String _lane6 = "lane6";
    public static final java.lang.String _lane7 = "lane7";
    public static final java.lang.String _lane8 = "lane8";
    public static final java.lang.String _lane9 = "lane9";
    public static final java.lang.String _layBy = "layBy";
    public static final java.lang.String _leftHandTurningLane = "leftHandTurningLane";
    public static final java.lang.String _leftLane = "leftLane";
    public static final java.lang.String _localTrafficLane = "localTrafficLane";
    public static final java.lang.String _middleLane = "middleLane";
    public static final java.lang.String _opposingLanes = "opposingLanes";
    public static final java.lang.String _overtakingLane = "overtakingLane";
    public static final java.lang.String _rightHandTurningLane = "rightHandTurningLane";
    public static final java.lang.String _rightLane = "rightLane";
    public static final java.lang.String _rushHourLane = "rushHourLane";
    public static final java.lang.String _setDownArea = "setDownArea";
    public static final java.lang.String _slowVehicleLane = "slowVehicleLane";
    public static final java.lang.String _throughTrafficLane = "throughTrafficLane";
    public static final java.lang.String _tidalFlowLane = "tidalFlowLane";
    public static final java.lang.String _turningLane = "turningLane";
    public static final java.lang.String _verge = "verge";
    public static final LaneEnum allLanesCompleteCarriageway = new LaneEnum(_allLanesCompleteCarriageway);
    public static final LaneEnum busLane = new LaneEnum(_busLane);
    public static final LaneEnum busStop = new LaneEnum(_busStop);
    public static final LaneEnum carPoolLane = new LaneEnum(_carPoolLane);
    public static final LaneEnum centralReservation = new LaneEnum(_centralReservation);
    public static final LaneEnum crawlerLane = new LaneEnum(_crawlerLane);
    public static final LaneEnum emergencyLane = new LaneEnum(_emergencyLane);
    public static final LaneEnum escapeLane = new LaneEnum(_escapeLane);
    public static final LaneEnum expressLane = new LaneEnum(_expressLane);
    public static final LaneEnum hardShoulder = new LaneEnum(_hardShoulder);
    public static final LaneEnum heavyVehicleLane = new LaneEnum(_heavyVehicleLane);
    /**
     * lane1 to lane9 are the only numbered lanes, so a value such as "lane10" finds no table
     * entry.
     */
    public static final LaneEnum lane1 = new LaneEnum(_lane1);
    public static final LaneEnum lane2 = new LaneEnum(_lane2);
    public static final LaneEnum lane3 = new LaneEnum(_lane3);
    public static final LaneEnum lane4 = new LaneEnum(_lane4);
    public static final LaneEnum lane5 = new LaneEnum(_lane5);
    public static final LaneEnum lane6 = new LaneEnum(_lane6);
    public static final LaneEnum lane7 = new LaneEnum(_lane7);
    public static final LaneEnum lane8 = new LaneEnum(_lane8);
    public static final LaneEnum lane9 = new LaneEnum(_lane9);
    public static final LaneEnum layBy = new LaneEnum(_layBy);
    public static final LaneEnum leftHandTurningLane = new LaneEnum(_leftHandTurningLane);
    public static final LaneEnum leftLane = new LaneEnum(_leftLane);
    public static final LaneEnum localTrafficLane = new LaneEnum(_localTrafficLane);
    public static final LaneEnum middleLane = new LaneEnum(_middleLane);
    public static final LaneEnum opposingLanes = new LaneEnum(_opposingLanes);
    public static final LaneEnum overtakingLane = new LaneEnum(_overtakingLane);
    public static final LaneEnum rightHandTurningLane = new LaneEnum(_rightHandTurningLane);
    public static final LaneEnum rightLane = new LaneEnum(_rightLane);
    public static final LaneEnum rushHourLane = new LaneEnum(_rushHourLane);
    public static final LaneEnum setDownArea = new LaneEnum(_setDownArea);
    public static final LaneEnum slowVehicleLane = new LaneEnum(_slowVehicleLane);
    public static final LaneEnum throughTrafficLane = new LaneEnum(_throughTrafficLane);
    public static final LaneEnum tidalFlowLane = new LaneEnum(_tidalFlowLane);
    public static final LaneEnum turningLane = new LaneEnum(_turningLane);
    public static final LaneEnum verge = new LaneEnum(_verge);
    /**
     * getValue and toString both return the same string stored at construction.
     */
    public java.lang.String getValue() { return _value_;}
    public static LaneEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // A plain HashMap lookup with case-sensitive keys: fromValue("hardShoulder") returns
        // hardShoulder, but "HardShoulder" or null gets no match.
        LaneEnum enumeration = (LaneEnum)
            _table_.get(value);
        // A miss throws an IllegalArgumentException with no message, so a null result never
        // escapes.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    /**
     * Performs the same lookup under a second name, so both entry points accept and reject the
     * same strings.
     */
    public static LaneEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Reference comparison is enough because each accepted string resolves to one registered
     * instance.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Uses the value string, so the hash matches for any two references that equals accepts.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization builds a new object that identity equals would reject. Mapping it back
     * through fromValue returns the registered constant, and a stored string unknown to this class
     * throws an IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // The serializer factories ignore mechType and build a new Axis enum serializer on each
        // call from the given Java and XML types.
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
        new org.apache.axis.description.TypeDesc(LaneEnum.class);

    static {
        // Placed after the typeDesc declaration so the descriptor exists when its XML type name is
        // set.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LaneEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
