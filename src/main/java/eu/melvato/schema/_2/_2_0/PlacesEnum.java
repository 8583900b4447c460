/*
 * Maps a fixed set of place keywords to one shared instance per keyword, in the Axis style of an
 * enumeration class. Each public static instance registers itself, during class initialisation, in
 * a static table keyed by its string value. fromValue and fromString read that table to turn an
 * incoming string back into the shared instance. readResolve does the same after Java
 * deserialization, so identity comparison in equals stays correct. The static getSerializer,
 * getDeserializer and getTypeDesc methods give Axis the enum serializers and the XML type name to
 * use when reading or writing this type.
 */
package eu.melvato.schema._2._2_0;

public class PlacesEnum implements java.io.Serializable {
    /**
     * Each string constant is the exact text used as a map key. getValue and toString return it,
     * so spelling and case must match the incoming data exactly.
     */
    public static final java.lang.String _aroundBendsInTheRoad = "aroundBendsInTheRoad";
    public static final java.lang.String _atCustomsPosts = "atCustomsPosts";
    public static final java.lang.String _atHighAltitudes = "atHighAltitudes";
    public static final java.lang.String _atTollPlazas = "atTollPlazas";
    public static final java.lang.String _inBuiltUpAreas = "inBuiltUpAreas";
    public static final java.lang.String _inContraflowSections = "inContraflowSections";
    public static final java.lang.String _inForestedAreas = "inForestedAreas";
    public static final java.lang.String _inGalleries = "inGalleries";
    public static final java.lang.String _inLowLyingAreas = "inLowLyingAreas";
    public static final java.lang.String _inRoadworksAreas = "inRoadworksAreas";
    public static final java.lang.String _inRuralAreas = "inRuralAreas";
    public static final java.lang.String _inShadedAreas = "inShadedAreas";
    public static final java.lang.String _inTheCityCentre = "inTheCityCentre";
    public static final java.lang.String _inTheInnerCityAreas = "inTheInnerCityAreas";
    public static final java.lang.String _inTunnels = "inTunnels";
    public static final java.lang.String _onBridges = "onBridges";
    public static final java.lang.String _onDownHillSections = "onDownHillSections";
    public static final java.lang.String _onDualCarriagewaySections = "onDualCarriagewaySections";
    public static final java.lang.String _onElevatedSections = "onElevatedSections";
    public static final java.lang.String _onEnteringOrLeavingTunnels = "onEnteringOrLeavingTunnels";
    public static final java.lang.String _onEnteringTheCountry = "onEnteringTheCountry";
    public static final java.lang.String _onFlyovers = "onFlyovers";
    public static final java.lang.String _onLeavingTheCountry = "onLeavingTheCountry";
    public static final java.lang.String _onMotorways = "onMotorways";
    public static final java.lang.String _onNonMotorways = "onNonMotorways";
    public static final java.lang.String _onPasses = "onPasses";
    public static final java.lang.String _onRoundabouts = "onRoundabouts";
    public static final java.lang.String _onSingleCarriagewaySections = "onSingleCarriagewaySections";
    public static final java.lang.String _onSlipRoads = "onSlipRoads";
    public static final java.lang.String _onUndergroundSections = "onUndergroundSections";
    public static final java.lang.String _onUnderpasses = "onUnderpasses";
    public static final java.lang.String _onUpHillSections = "onUpHillSections";
    public static final java.lang.String _other = "other";
    public static final java.lang.String _overTheCrestOfHills = "overTheCrestOfHills";
    /**
     * Raw map from value string to the one registered instance. It must stay declared above the
     * static instances, because static initialisers run in textual order. If it came later, it
     * would still be null when the first constructor ran, and the put would throw. It is written
     * only during class initialisation and is read afterwards.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected PlacesEnum(java.lang.String value) {
        // The value is stored before registration, so the map key is never null for the shown
        // instances. Constructing a second instance with an existing string replaces the earlier
        // map entry, so fromValue would then return the newer object.
        _value_ = value;
        _table_.put(_value_,this);
    };

    /**
     * Each of these 34 constructor calls adds one entry to _table_. Adding a keyword needs both a
     * string constant and an instance here, or fromValue will reject that string.
     */
    public static final PlacesEnum aroundBendsInTheRoad = new PlacesEnum(_aroundBendsInTheRoad);
    public static final PlacesEnum atCustomsPosts = new PlacesEnum(_atCustomsPosts);
    public static final PlacesEnum atHighAltitudes = new PlacesEnum(_atHighAltitudes);
    public static final PlacesEnum atTollPlazas = new PlacesEnum(_atTollPlazas);
    public static final PlacesEnum inBuiltUpAreas = new PlacesEnum(_inBuiltUpAreas);
    public static final PlacesEnum inContraflowSections = new PlacesEnum(_inContraflowSections);
    public static final PlacesEnum inForestedAreas = new PlacesEnum(_inForestedAreas);
    public static final PlacesEnum inGalleries = new PlacesEnum(_inGalleries);
    public static final PlacesEnum inLowLyingAreas = new PlacesEnum(_inLowLyingAreas);
    public static final PlacesEnum inRoadworksAreas = new PlacesEnum(_inRoadworksAreas);
    public static final PlacesEnum inRuralAreas = new PlacesEnum(_inRuralAreas);
    public static final PlacesEnum inShadedAreas = new PlacesEnum(_inShadedAreas);
    public static final PlacesEnum inTheCityCentre = new PlacesEnum(_inTheCityCentre);
    public static final PlacesEnum inTheInnerCityAreas = new PlacesEnum(_inTheInnerCityAreas);
    public static final PlacesEnum inTunnels = new PlacesEnum(_inTunnels);
    public static final PlacesEnum onBridges = new PlacesEnum(_onBridges);
    public static final PlacesEnum onDownHillSections = new PlacesEnum(_onDownHillSections);
    public static final PlacesEnum onDualCarriagewaySections = new PlacesEnum(_onDualCarriagewaySections);
    public static final PlacesEnum onElevatedSections = new PlacesEnum(_onElevatedSections);
    public static final PlacesEnum onEnteringOrLeavingTunnels = new PlacesEnum(_onEnteringOrLeavingTunnels);
    public static final PlacesEnum onEnteringTheCountry = new PlacesEnum(_onEnteringTheCountry);
    public static final PlacesEnum onFlyovers = new PlacesEnum(_onFlyovers);
    public static final PlacesEnum onLeavingTheCountry = new PlacesEnum(_onLeavingTheCountry);
    public static final PlacesEnum onMotorways = new PlacesEnum(_onMotorways);
    public static final PlacesEnum onNonMotorways = new PlacesEnum(_onNonMotorways);
    public static final PlacesEnum onPasses = new PlacesEnum(_onPasses);
    public static final PlacesEnum onRoundabouts = new PlacesEnum(_onRoundabouts);
    public static final PlacesEnum onSingleCarriagewaySections = new PlacesEnum(_onSingleCarriagewaySections);
    public static final PlacesEnum onSlipRoads = new PlacesEnum(_onSlipRoads);
    public static final PlacesEnum onUndergroundSections = new PlacesEnum(_onUndergroundSections);
    public static final PlacesEnum onUnderpasses = new PlacesEnum(_onUnderpasses);
    public static final PlacesEnum onUpHillSections = new PlacesEnum(_onUpHillSections);
    public static final PlacesEnum overTheCrestOfHills = new PlacesEnum(_overTheCrestOfHills);
    /**
     * other is created last rather than in its alphabetical place among the constants. HashMap
     * lookup does not depend on insertion order, so this affects nothing.
     */
    public static final PlacesEnum other = new PlacesEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static PlacesEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Lookup is exact and case-sensitive. For example, "onBridges" returns onBridges, while
        // "OnBridges" or null finds no entry.
        PlacesEnum enumeration = (PlacesEnum)
            _table_.get(value);
        // An unknown string throws an IllegalArgumentException with no message instead of
        // returning null, so callers never receive a null enumeration.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static PlacesEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Delegates with no change, so fromString accepts and rejects exactly the same strings as
        // fromValue.
        return fromValue(value);
    }
    /**
     * Identity equality is enough because each value string maps to a single registered instance.
     * hashCode uses the value string, which agrees with that.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization builds a fresh object. Swapping it for the registered instance keeps ==
     * and equals true against the static constants. A stream carrying an unregistered value makes
     * this throw IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Axis writes and reads this type through its enumeration serializer, using the given Java
        // class and XML type. mechType is ignored.
        return new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PlacesEnum.class);

    static {
        // The XML type name Axis uses to link this class to the schema type PlacesEnum in its
        // namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PlacesEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * The keyword this instance stands for. It is set once in the constructor and never changed.
     */
    private java.lang.String _value_;
}
