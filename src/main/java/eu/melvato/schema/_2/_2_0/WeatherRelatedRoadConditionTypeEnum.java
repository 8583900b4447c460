/*
 * Gives each weather-related road condition code a shared instance of this class, created as a
 * static constant and registered by its text value in a static lookup table during class
 * initialization. Callers turn XML or string input into an instance with fromValue or fromString,
 * and read the code back with getValue or toString. Equality is by identity, so the table and
 * readResolve together keep one registered object per code, including after Java deserialization.
 * The static Axis hooks supply enum serializers and the XML type name so the class can appear in
 * SOAP messages.
 */
package eu.melvato.schema._2._2_0;

public class WeatherRelatedRoadConditionTypeEnum implements java.io.Serializable {
    /**
     * The text code this instance stands for. It is also the key the constructor registers the
     * instance under, and the value that hashCode and toString use.
     */
    private java.lang.String _value_;
    /**
     * Maps each text code to its registered instance. It must be declared before the constant
     * instances below, because static fields initialise in source order and each constant's
     * constructor writes into this map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected WeatherRelatedRoadConditionTypeEnum(java.lang.String value) {
        _value_ = value;
        // Registering here is what makes fromValue work. A later instance built with a code
        // already in the table replaces the earlier entry, so lookups then return the newer
        // object.
        _table_.put(_value_,this);
    }

    /**
     * Plain string codes that can serve as compile-time constants, for example in switch labels.
     * Each one is passed to the matching instance below.
     */
    public static final String _blackIce = "blackIce";
    public static final String _deepSnow = "deepSnow";
    public static final String _dry = "dry";
    public static final String _freezingOfWetRoads = "freezingOfWetRoads";
    public static final String _freezingPavements = "freezingPavements";
    public static final String _freezingRain = "freezingRain";
    public static final String _freshSnow = "freshSnow";
    public static final String _ice = "ice";
    public static final String _iceBuildUp = "iceBuildUp";
    public static final String _iceWithWheelBarTracks = "iceWithWheelBarTracks";
    public static final String _icyPatches = "icyPatches";
    public static final String _looseSnow = "looseSnow";
    public static final String _normalWinterConditionsForPedestrians = "normalWinterConditionsForPedestrians";
    public static final String _other = "other";
    public static final String _packedSnow = "packedSnow";
    public static final String _roadSurfaceMelting = "roadSurfaceMelting";
    public static final String _slipperyRoad = "slipperyRoad";
    public static final String _slushOnRoad = "slushOnRoad";
    public static final String _slushStrings = "slushStrings";
    public static final String _snowDrifts = "snowDrifts";
    public static final String _snowOnPavement = "snowOnPavement";
    public static final String _snowOnTheRoad = "snowOnTheRoad";
    public static final String _surfaceWater = "surfaceWater";
    public static final String _wet = "wet";
    public static final String _wetAndIcyRoad = "wetAndIcyRoad";
    public static final String _wetIcyPavement = "wetIcyPavement";
    /**
     * Each constant is created once during class initialization, and creating it adds it to the
     * lookup table.
     */
    public static final WeatherRelatedRoadConditionTypeEnum blackIce = new WeatherRelatedRoadConditionTypeEnum(_blackIce);
    public static final WeatherRelatedRoadConditionTypeEnum deepSnow = new WeatherRelatedRoadConditionTypeEnum(_deepSnow);
    public static final WeatherRelatedRoadConditionTypeEnum dry = new WeatherRelatedRoadConditionTypeEnum(_dry);
    public static final WeatherRelatedRoadConditionTypeEnum freezingOfWetRoads = new WeatherRelatedRoadConditionTypeEnum(_freezingOfWetRoads);
    public static final WeatherRelatedRoadConditionTypeEnum freezingPavements = new WeatherRelatedRoadConditionTypeEnum(_freezingPavements);
    public static final WeatherRelatedRoadConditionTypeEnum freezingRain = new WeatherRelatedRoadConditionTypeEnum(_freezingRain);
    public static final WeatherRelatedRoadConditionTypeEnum freshSnow = new WeatherRelatedRoadConditionTypeEnum(_freshSnow);
    public static final WeatherRelatedRoadConditionTypeEnum ice = new WeatherRelatedRoadConditionTypeEnum(_ice);
    public static final WeatherRelatedRoadConditionTypeEnum iceBuildUp = new WeatherRelatedRoadConditionTypeEnum(_iceBuildUp);
    public static final WeatherRelatedRoadConditionTypeEnum iceWithWheelBarTracks = new WeatherRelatedRoadConditionTypeEnum(_iceWithWheelBarTracks);
    public static final WeatherRelatedRoadConditionTypeEnum icyPatches = new WeatherRelatedRoadConditionTypeEnum(_icyPatches);
    public static final WeatherRelatedRoadConditionTypeEnum looseSnow = new WeatherRelatedRoadConditionTypeEnum(_looseSnow);
    public static final WeatherRelatedRoadConditionTypeEnum normalWinterConditionsForPedestrians = new WeatherRelatedRoadConditionTypeEnum(_normalWinterConditionsForPedestrians);
    public static final WeatherRelatedRoadConditionTypeEnum packedSnow = new WeatherRelatedRoadConditionTypeEnum(_packedSnow);
    public static final WeatherRelatedRoadConditionTypeEnum roadSurfaceMelting = new WeatherRelatedRoadConditionTypeEnum(_roadSurfaceMelting);
    public static final WeatherRelatedRoadConditionTypeEnum slipperyRoad = new WeatherRelatedRoadConditionTypeEnum(_slipperyRoad);
    public static final WeatherRelatedRoadConditionTypeEnum slushOnRoad = new WeatherRelatedRoadConditionTypeEnum(_slushOnRoad);
    public static final WeatherRelatedRoadConditionTypeEnum slushStrings = new WeatherRelatedRoadConditionTypeEnum(_slushStrings);
    public static final WeatherRelatedRoadConditionTypeEnum snowDrifts = new WeatherRelatedRoadConditionTypeEnum(_snowDrifts);
    public static final WeatherRelatedRoadConditionTypeEnum snowOnPavement = new WeatherRelatedRoadConditionTypeEnum(_snowOnPavement);
    public static final WeatherRelatedRoadConditionTypeEnum snowOnTheRoad = new WeatherRelatedRoadConditionTypeEnum(_snowOnTheRoad);
    public static final WeatherRelatedRoadConditionTypeEnum surfaceWater = new WeatherRelatedRoadConditionTypeEnum(_surfaceWater);
    public static final WeatherRelatedRoadConditionTypeEnum wet = new WeatherRelatedRoadConditionTypeEnum(_wet);
    public static final WeatherRelatedRoadConditionTypeEnum wetAndIcyRoad = new WeatherRelatedRoadConditionTypeEnum(_wetAndIcyRoad);
    public static final WeatherRelatedRoadConditionTypeEnum wetIcyPavement = new WeatherRelatedRoadConditionTypeEnum(_wetIcyPavement);
    /**
     * Created last, though its string sits among the others alphabetically. Creation order has no
     * effect on lookups because the table is keyed by text.
     */
    public static final WeatherRelatedRoadConditionTypeEnum other = new WeatherRelatedRoadConditionTypeEnum(_other);
    public String getValue() { return _value_;}
    /**
     * Lookup is exact and case-sensitive: "wet" returns the wet constant, while "Wet", an unknown
     * code or null finds no entry and ends in an IllegalArgumentException with no message.
     */
    public static WeatherRelatedRoadConditionTypeEnum fromValue(String value)
          throws java.lang.IllegalArgumentException {
        WeatherRelatedRoadConditionTypeEnum enumeration = (WeatherRelatedRoadConditionTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    /**
     * Alias for fromValue, with the same lookup and the same exception on unknown input.
     */
    public static WeatherRelatedRoadConditionTypeEnum fromString(String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because every value reached through the constants, fromValue
     * or readResolve is the registered instance for its code.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashes the text code, so identical instances always hash alike; for example, dry hashes the
     * same as the string "dry".
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Java deserialization builds a new object. This swaps it for the registered instance with the
     * same code so that identity equality keeps holding. A code not in the table makes it fail
     * with IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * Axis calls this to get a writer for the type. mechType is not used, and the returned
     * EnumSerializer is given only the Java class and the XML type.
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
     * Reading counterpart of getSerializer; it likewise ignores mechType.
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
        new org.apache.axis.description.TypeDesc(WeatherRelatedRoadConditionTypeEnum.class);

    static {
        // Records the XML qualified name (schema namespace plus local name) in this class's type
        // description, which getTypeDesc hands out.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "WeatherRelatedRoadConditionTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
