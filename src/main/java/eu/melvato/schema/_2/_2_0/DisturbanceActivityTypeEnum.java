/*
 * Models a closed set of disturbance-activity codes as a type-safe enumeration class. Each public
 * constant is one shared instance holding its XML string, and every instance registers itself in a
 * static lookup table as it is built. fromValue and fromString map an XML string back to that
 * instance, and readResolve does the same after Java deserialization. Axis's enum serializer and
 * deserializer use the static type metadata to write and read the string form. Because equality is
 * identity, two instances match only when they are the same registered object.
 */
package eu.melvato.schema._2._2_0;

public class DisturbanceActivityTypeEnum implements java.io.Serializable {
    /**
     * The XML string this instance stands for; it is also the instance's key in _table_ and the
     * source of toString and hashCode.
     */
    private String _value_;
    /**
     * Maps each registered string to its instance. It is declared before the constants, so static
     * initialization creates it before any constructor below puts into it; moving it after them
     * would make the first constructor throw a NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected DisturbanceActivityTypeEnum(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * String forms of the codes, passed to the constructors below; as compile-time constants they
     * already hold their values when the instances are built.
     */
    public static final String _airRaid = "airRaid";
    public static final String _altercationOfVehicleOccupants = "altercationOfVehicleOccupants";
    public static final String _assault = "assault";
    public static final String _assetDestruction = "assetDestruction";
    public static final String _attack = "attack";
    public static final String _attackOnVehicle = "attackOnVehicle";
    public static final String _blockadeOrBarrier = "blockadeOrBarrier";
    public static final String _bombAlert = "bombAlert";
    public static final String _crowd = "crowd";
    public static final String _demonstration = "demonstration";
    public static final String _evacuation = "evacuation";
    public static final String _filterBlockade = "filterBlockade";
    public static final String _goSlowOperation = "goSlowOperation";
    public static final String _gunfireOnRoadway = "gunfireOnRoadway";
    public static final String _illVehicleOccupants = "illVehicleOccupants";
    public static final String _march = "march";
    public static final String _other = "other";
    public static final String _publicDisturbance = "publicDisturbance";
    public static final String _radioactiveLeakAlert = "radioactiveLeakAlert";
    public static final String _riot = "riot";
    public static final String _sabotage = "sabotage";
    public static final String _securityAlert = "securityAlert";
    public static final String _securityIncident = "securityIncident";
    public static final String _sightseersObstructingAccess = "sightseersObstructingAccess";
    public static final String _strike = "strike";
    public static final String _terroristIncident = "terroristIncident";
    public static final String _theft = "theft";
    public static final String _toxicCloudAlert = "toxicCloudAlert";
    public static final String _unspecifiedAlert = "unspecifiedAlert";
    /**
     * Builds and registers one instance per string constant above; the declaration order differs
     * from the string list (other comes last) but has no effect on lookup.
     */
    public static final DisturbanceActivityTypeEnum airRaid = new DisturbanceActivityTypeEnum(_airRaid);
    public static final DisturbanceActivityTypeEnum altercationOfVehicleOccupants = new DisturbanceActivityTypeEnum(_altercationOfVehicleOccupants);
    public static final DisturbanceActivityTypeEnum assault = new DisturbanceActivityTypeEnum(_assault);
    public static final DisturbanceActivityTypeEnum assetDestruction = new DisturbanceActivityTypeEnum(_assetDestruction);
    public static final DisturbanceActivityTypeEnum attack = new DisturbanceActivityTypeEnum(_attack);
    public static final DisturbanceActivityTypeEnum attackOnVehicle = new DisturbanceActivityTypeEnum(_attackOnVehicle);
    public static final DisturbanceActivityTypeEnum blockadeOrBarrier = new DisturbanceActivityTypeEnum(_blockadeOrBarrier);
    public static final DisturbanceActivityTypeEnum bombAlert = new DisturbanceActivityTypeEnum(_bombAlert);
    public static final DisturbanceActivityTypeEnum crowd = new DisturbanceActivityTypeEnum(_crowd);
    public static final DisturbanceActivityTypeEnum demonstration = new DisturbanceActivityTypeEnum(_demonstration);
    public static final DisturbanceActivityTypeEnum evacuation = new DisturbanceActivityTypeEnum(_evacuation);
    public static final DisturbanceActivityTypeEnum filterBlockade = new DisturbanceActivityTypeEnum(_filterBlockade);
    public static final DisturbanceActivityTypeEnum goSlowOperation = new DisturbanceActivityTypeEnum(_goSlowOperation);
    public static final DisturbanceActivityTypeEnum gunfireOnRoadway = new DisturbanceActivityTypeEnum(_gunfireOnRoadway);
    public static final DisturbanceActivityTypeEnum illVehicleOccupants = new DisturbanceActivityTypeEnum(_illVehicleOccupants);
    public static final DisturbanceActivityTypeEnum march = new DisturbanceActivityTypeEnum(_march);
    public static final DisturbanceActivityTypeEnum publicDisturbance = new DisturbanceActivityTypeEnum(_publicDisturbance);
    public static final DisturbanceActivityTypeEnum radioactiveLeakAlert = new DisturbanceActivityTypeEnum(_radioactiveLeakAlert);
    public static final DisturbanceActivityTypeEnum riot = new DisturbanceActivityTypeEnum(_riot);
    public static final DisturbanceActivityTypeEnum sabotage = new DisturbanceActivityTypeEnum(_sabotage);
    public static final DisturbanceActivityTypeEnum securityAlert = new DisturbanceActivityTypeEnum(_securityAlert);
    public static final DisturbanceActivityTypeEnum securityIncident = new DisturbanceActivityTypeEnum(_securityIncident);
    public static final DisturbanceActivityTypeEnum sightseersObstructingAccess = new DisturbanceActivityTypeEnum(_sightseersObstructingAccess);
    public static final DisturbanceActivityTypeEnum strike = new DisturbanceActivityTypeEnum(_strike);
    public static final DisturbanceActivityTypeEnum terroristIncident = new DisturbanceActivityTypeEnum(_terroristIncident);
    public static final DisturbanceActivityTypeEnum theft = new DisturbanceActivityTypeEnum(_theft);
    public static final DisturbanceActivityTypeEnum toxicCloudAlert = new DisturbanceActivityTypeEnum(_toxicCloudAlert);
    public static final DisturbanceActivityTypeEnum unspecifiedAlert = new DisturbanceActivityTypeEnum(_unspecifiedAlert);
    public static final DisturbanceActivityTypeEnum other = new DisturbanceActivityTypeEnum(_other);
    public String getValue() { return _value_;}
    /**
     * Looks the string up in _table_. The match is exact and case-sensitive, so "riot" returns
     * riot, while "Riot" or null finds no entry and throws an IllegalArgumentException without a
     * message.
     */
    public static DisturbanceActivityTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        DisturbanceActivityTypeEnum enumeration = (DisturbanceActivityTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    /**
     * Alias for fromValue, with the same result and the same exception.
     */
    public static DisturbanceActivityTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison works because each code has one registered instance in the running
     * class; readResolve keeps that true for deserialized copies.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hashes the string value, so riot hashes as "riot".hashCode(), and the same object always
     * gives the same hash.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Java deserialization would otherwise produce a new object that the identity-based equals
     * rejects; returning the registered instance for the stored string keeps identity. An
     * unregistered string makes fromValue throw here.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * mechType is not consulted; Axis's EnumSerializer writes the instance in its string form.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    /**
     * EnumDeserializer turns an incoming string back into one of these instances through this
     * class's static fromString, so an unknown string fails with an IllegalArgumentException.
     */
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
        new org.apache.axis.description.TypeDesc(DisturbanceActivityTypeEnum.class);

    static {
        // Binds the class to its XML type name so Axis can match it to schema elements of that
        // type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DisturbanceActivityTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
