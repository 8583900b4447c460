/*
 * Models the fixed set of obstruction types with a type-safe enumeration pattern: each constant is
 * a single instance, keyed by its string in a shared static table. Constructing an instance
 * registers it in that table, and fromValue and fromString look strings up there. readResolve
 * sends deserialized copies back to the registered instance, so identity-based equals keeps
 * working after Java serialization. Axis converts values to and from XML through the enum
 * serializer factories.
 */
package eu.melvato.schema._2._2_0;

public class ObstructionTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Declared before the constants so the map exists when their constructors run; static
     * initialisers execute in textual order, and moving this below them would throw a
     * NullPointerException during class loading.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected ObstructionTypeEnum(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * String forms of the values; they are the exact keys fromValue looks up, so the case must
     * match.
     */
    public static final String _airCrash = "airCrash";
    public static final String _childrenOnRoadway = "childrenOnRoadway";
    public static final String _clearanceWork = "clearanceWork";
    public static final String _craneOperating = "craneOperating";
    public static final String _cyclistsOnRoadway = "cyclistsOnRoadway";
    public static final String _debris = "debris";
    public static final String _explosion = "explosion";
    public static final String _explosionHazard = "explosionHazard";
    public static final String _hazardsOnTheRoad = "hazardsOnTheRoad";
    public static final String _highSpeedChase = "highSpeedChase";
    public static final String _houseFire = "houseFire";
    public static final String _incident = "incident";
    public static final String _industrialAccident = "industrialAccident";
    public static final String _objectOnTheRoad = "objectOnTheRoad";
    public static final String _objectsFallingFromMovingVehicle = "objectsFallingFromMovingVehicle";
    public static final String _obstructionOnTheRoad = "obstructionOnTheRoad";
    public static final String _other = "other";
    public static final String _peopleOnRoadway = "peopleOnRoadway";
    public static final String _railCrash = "railCrash";
    public static final String _recklessDriver = "recklessDriver";
    public static final String _rescueAndRecoveryWork = "rescueAndRecoveryWork";
    public static final String _severeFrostDamagedRoadway = "severeFrostDamagedRoadway";
    public static final String _shedLoad = "shedLoad";
    public static final String _snowAndIceDebris = "snowAndIceDebris";
    public static final String _spillageOccurringFromMovingVehicle = "spillageOccurringFromMovingVehicle";
    public static final String _spillageOnTheRoad = "spillageOnTheRoad";
    public static final String _unprotectedAccidentArea = "unprotectedAccidentArea";
    /**
     * One instance per string; other is created last, but the order of creation has no effect on
     * lookup.
     */
    public static final ObstructionTypeEnum airCrash = new ObstructionTypeEnum(_airCrash);
    public static final ObstructionTypeEnum childrenOnRoadway = new ObstructionTypeEnum(_childrenOnRoadway);
    public static final ObstructionTypeEnum clearanceWork = new ObstructionTypeEnum(_clearanceWork);
    public static final ObstructionTypeEnum craneOperating = new ObstructionTypeEnum(_craneOperating);
    public static final ObstructionTypeEnum cyclistsOnRoadway = new ObstructionTypeEnum(_cyclistsOnRoadway);
    public static final ObstructionTypeEnum debris = new ObstructionTypeEnum(_debris);
    public static final ObstructionTypeEnum explosion = new ObstructionTypeEnum(_explosion);
    public static final ObstructionTypeEnum explosionHazard = new ObstructionTypeEnum(_explosionHazard);
    public static final ObstructionTypeEnum hazardsOnTheRoad = new ObstructionTypeEnum(_hazardsOnTheRoad);
    public static final ObstructionTypeEnum highSpeedChase = new ObstructionTypeEnum(_highSpeedChase);
    public static final ObstructionTypeEnum houseFire = new ObstructionTypeEnum(_houseFire);
    public static final ObstructionTypeEnum incident = new ObstructionTypeEnum(_incident);
    public static final ObstructionTypeEnum industrialAccident = new ObstructionTypeEnum(_industrialAccident);
    public static final ObstructionTypeEnum objectOnTheRoad = new ObstructionTypeEnum(_objectOnTheRoad);
    public static final ObstructionTypeEnum objectsFallingFromMovingVehicle = new ObstructionTypeEnum(_objectsFallingFromMovingVehicle);
    public static final ObstructionTypeEnum obstructionOnTheRoad = new ObstructionTypeEnum(_obstructionOnTheRoad);
    public static final ObstructionTypeEnum peopleOnRoadway = new ObstructionTypeEnum(_peopleOnRoadway);
    public static final ObstructionTypeEnum railCrash = new ObstructionTypeEnum(_railCrash);
    public static final ObstructionTypeEnum recklessDriver = new ObstructionTypeEnum(_recklessDriver);
    public static final ObstructionTypeEnum rescueAndRecoveryWork = new ObstructionTypeEnum(_rescueAndRecoveryWork);
    public static final ObstructionTypeEnum severeFrostDamagedRoadway = new ObstructionTypeEnum(_severeFrostDamagedRoadway);
    public static final ObstructionTypeEnum shedLoad = new ObstructionTypeEnum(_shedLoad);
    public static final ObstructionTypeEnum snowAndIceDebris = new ObstructionTypeEnum(_snowAndIceDebris);
    public static final ObstructionTypeEnum spillageOccurringFromMovingVehicle = new ObstructionTypeEnum(_spillageOccurringFromMovingVehicle);
    public static final ObstructionTypeEnum spillageOnTheRoad = new ObstructionTypeEnum(_spillageOnTheRoad);
    public static final ObstructionTypeEnum unprotectedAccidentArea = new ObstructionTypeEnum(_unprotectedAccidentArea);
    public static final ObstructionTypeEnum other = new ObstructionTypeEnum(_other);
    public String getValue() { return _value_;}
    /**
     * Looks the string up in the table; for example "shedLoad" returns the shedLoad constant. An
     * unknown string, a different case such as "ShedLoad", or null finds no entry and throws
     * IllegalArgumentException with no message.
     */
    public static ObstructionTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        ObstructionTypeEnum enumeration = (ObstructionTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    /**
     * Same lookup under a second name, so parsing from text and binding from XML share one path.
     */
    public static ObstructionTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because each string maps to one registered instance, with
     * readResolve redirecting deserialized copies to it.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hash of the string value, consistent with equals because equal instances are the same
     * object.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Java deserialization would otherwise produce a second instance that equals rejects; this
     * swaps in the registered one, and an unrecognised value throws IllegalArgumentException while
     * the stream is read.
     */
    public Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // The enum serializer writes the value's string form under the given XML type.
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // The enum deserializer reads the XML text and maps it back to a registered instance
        // through this class's lookup method.
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ObstructionTypeEnum.class);

    static {
        // Only the XML type name is registered; unlike the bean types, there are no element fields
        // to describe.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ObstructionTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
