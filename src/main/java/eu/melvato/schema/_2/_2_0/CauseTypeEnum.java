/*
 * Models the DATEX II CauseTypeEnum as a fixed set of shared instances, one per text value, for
 * Apache Axis. Each instance registers itself in a static map when built, fromValue and fromString
 * look text up in that map, and readResolve sends deserialized copies back to the registered
 * instance. Because of that, identity is equality, hashCode follows the text, and toString gives
 * the text that the Axis enum serializer writes.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II CauseTypeEnum : une instance par valeur, comparée par identité.
 */
public class CauseTypeEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Must be declared before the instances below: static fields are initialized in text order and
     * the constructor puts into this map, so a later declaration would leave it null when the
     * first instance is built.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected CauseTypeEnum(java.lang.String value) {
        // Registers under its text; a second instance with the same text replaces the first in the
        // map, so fromValue then returns the newer one.
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * Text of each value as a constant string; the instance of the same name below is built from
     * it.
     */
    public static final java.lang.String _accident = "accident";
    public static final java.lang.String _congestion = "congestion";
    public static final java.lang.String _earlierAccident = "earlierAccident";
    public static final java.lang.String _earlierEvent = "earlierEvent";
    public static final java.lang.String _earlierIncident = "earlierIncident";
    public static final java.lang.String _equipmentFailure = "equipmentFailure";
    public static final java.lang.String _excessiveHeat = "excessiveHeat";
    public static final java.lang.String _frost = "frost";
    public static final java.lang.String _holidayTraffic = "holidayTraffic";
    public static final java.lang.String _infrastructureFailure = "infrastructureFailure";
    public static final java.lang.String _largeNumbersOfVisitors = "largeNumbersOfVisitors";
    public static final java.lang.String _obstruction = "obstruction";
    public static final java.lang.String _incident = "incident";
    public static final java.lang.String _poorWeather = "poorWeather";
    public static final java.lang.String _problemsAtBorderPost = "problemsAtBorderPost";
    public static final java.lang.String _problemsAtCustomsPost = "problemsAtCustomsPost";
    public static final java.lang.String _problemsOnLocalRoads = "problemsOnLocalRoads";
    public static final java.lang.String _radioactiveLeakAlert = "radioactiveLeakAlert";
    public static final java.lang.String _roadsideEvent = "roadsideEvent";
    public static final java.lang.String _rubberNecking = "rubberNecking";
    public static final java.lang.String _securityIncident = "securityIncident";
    public static final java.lang.String _shearWeightOfTraffic = "shearWeightOfTraffic";
    public static final java.lang.String _technicalProblems = "technicalProblems";
    public static final java.lang.String _terrorism = "terrorism";
    public static final java.lang.String _toxicLeakAlert = "toxicLeakAlert";
    public static final java.lang.String _vandalism = "vandalism";
    public static final java.lang.String _other = "other";
    /**
     * Each line builds and registers one instance, so after class load the map holds all 27
     * values.
     */
    public static final CauseTypeEnum accident = new CauseTypeEnum(_accident);
    public static final CauseTypeEnum congestion = new CauseTypeEnum(_congestion);
    public static final CauseTypeEnum earlierAccident = new CauseTypeEnum(_earlierAccident);
    public static final CauseTypeEnum earlierEvent = new CauseTypeEnum(_earlierEvent);
    public static final CauseTypeEnum earlierIncident = new CauseTypeEnum(_earlierIncident);
    public static final CauseTypeEnum equipmentFailure = new CauseTypeEnum(_equipmentFailure);
    public static final CauseTypeEnum excessiveHeat = new CauseTypeEnum(_excessiveHeat);
    public static final CauseTypeEnum frost = new CauseTypeEnum(_frost);
    public static final CauseTypeEnum holidayTraffic = new CauseTypeEnum(_holidayTraffic);
    public static final CauseTypeEnum infrastructureFailure = new CauseTypeEnum(_infrastructureFailure);
    public static final CauseTypeEnum largeNumbersOfVisitors = new CauseTypeEnum(_largeNumbersOfVisitors);
    public static final CauseTypeEnum obstruction = new CauseTypeEnum(_obstruction);
    public static final CauseTypeEnum incident = new CauseTypeEnum(_incident);
    public static final CauseTypeEnum poorWeather = new CauseTypeEnum(_poorWeather);
    public static final CauseTypeEnum problemsAtBorderPost = new CauseTypeEnum(_problemsAtBorderPost);
    public static final CauseTypeEnum problemsAtCustomsPost = new CauseTypeEnum(_problemsAtCustomsPost);
    public static final CauseTypeEnum problemsOnLocalRoads = new CauseTypeEnum(_problemsOnLocalRoads);
    public static final CauseTypeEnum radioactiveLeakAlert = new CauseTypeEnum(_radioactiveLeakAlert);
    public static final CauseTypeEnum roadsideEvent = new CauseTypeEnum(_roadsideEvent);
    public static final CauseTypeEnum rubberNecking = new CauseTypeEnum(_rubberNecking);
    public static final CauseTypeEnum securityIncident = new CauseTypeEnum(_securityIncident);
    public static final CauseTypeEnum shearWeightOfTraffic = new CauseTypeEnum(_shearWeightOfTraffic);
    public static final CauseTypeEnum technicalProblems = new CauseTypeEnum(_technicalProblems);
    public static final CauseTypeEnum terrorism = new CauseTypeEnum(_terrorism);
    public static final CauseTypeEnum toxicLeakAlert = new CauseTypeEnum(_toxicLeakAlert);
    public static final CauseTypeEnum vandalism = new CauseTypeEnum(_vandalism);
    public static final CauseTypeEnum other = new CauseTypeEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static CauseTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // The cast is needed because the map is raw; a null or unknown text finds nothing here.
        CauseTypeEnum enumeration = (CauseTypeEnum)
            _table_.get(value);
        // Unknown text ends in an exception with no message, e.g. fromValue("Accident") fails
        // because the lookup is case-sensitive, while "accident" returns the accident instance.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static CauseTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Plain alias for fromValue, with the same exception for unknown text.
        return fromValue(value);
    }
    /**
     * Identity is enough since each text has one registered instance and readResolve brings
     * deserialized copies back to that instance.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashing the text agrees with identity equality, since equal objects are the same instance
     * with the same text.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Called by Java serialization after reading an object: returns the registered instance for
     * its text, so == and equals still hold; unknown text makes deserialization fail with
     * IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Axis writes the value as its text through this serializer; the mechType argument is not
        // used.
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
        new org.apache.axis.description.TypeDesc(CauseTypeEnum.class);

    static {
        // Runs after typeDesc is set, since it follows it in the class; the name binds this class
        // to the melvato CauseTypeEnum XML type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CauseTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
