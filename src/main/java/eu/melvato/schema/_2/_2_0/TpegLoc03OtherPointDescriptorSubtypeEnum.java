/*
 * Represents the allowed descriptor codes for other points as canonical singleton objects, one per
 * code string. Class initialisation first creates the static table, then the string constants,
 * then one instance per string; each constructor call adds itself to the table. Callers and the
 * Axis enum deserializer turn incoming text into an instance through fromValue or fromString,
 * which read that table. The Axis enum serializer writes instances back out. Equality is by
 * identity, which holds only because the table keeps one object per string and deserialisation is
 * redirected to it.
 */
package eu.melvato.schema._2._2_0;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

public class TpegLoc03OtherPointDescriptorSubtypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Static map from code string to its single instance. It is declared before the instance
     * constants because static initialisers run top to bottom, and the constructors below need it
     * to exist when they run.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected TpegLoc03OtherPointDescriptorSubtypeEnum(String value) {
        _value_ = value;
        // Putting into a HashMap replaces any previous entry with the same key, so the last
        // instance built for a given string is the one fromValue returns.
        _table_.put(_value_,this);
    }

    /**
     * String forms of the twenty-eight allowed codes. They are compile-time constants, so they are
     * ready before the instance constants below pass them to the constructor.
     */
    public static final String _administrativeAreaName = "administrativeAreaName";
    public static final String _administrativeReferenceName = "administrativeReferenceName";
    public static final String _airportName = "airportName";
    public static final String _areaName = "areaName";
    public static final String _buildingName = "buildingName";
    public static final String _busStopIdentifier = "busStopIdentifier";
    public static final String _busStopName = "busStopName";
    public static final String _canalName = "canalName";
    public static final String _countyName = "countyName";
    public static final String _ferryPortName = "ferryPortName";
    public static final String _intersectionName = "intersectionName";
    public static final String _lakeName = "lakeName";
    public static final String _linkName = "linkName";
    public static final String _localLinkName = "localLinkName";
    public static final String _metroStationName = "metroStationName";
    public static final String _nationName = "nationName";
    public static final String _nonLinkedPointName = "nonLinkedPointName";
    public static final String _parkingFacilityName = "parkingFacilityName";
    public static final String _pointName = "pointName";
    public static final String _pointOfInterestName = "pointOfInterestName";
    public static final String _railwayStation = "railwayStation";
    public static final String _regionName = "regionName";
    public static final String _riverName = "riverName";
    public static final String _seaName = "seaName";
    public static final String _serviceAreaName = "serviceAreaName";
    public static final String _tidalRiverName = "tidalRiverName";
    public static final String _townName = "townName";
    public static final String _other = "other";
    /**
     * Declaration order sets registration order. Each constructor call here adds one entry to
     * _table_, giving twenty-eight entries once class initialisation finishes.
     */
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum administrativeAreaName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_administrativeAreaName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum administrativeReferenceName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_administrativeReferenceName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum airportName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_airportName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum areaName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_areaName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum buildingName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_buildingName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum busStopIdentifier = new TpegLoc03OtherPointDescriptorSubtypeEnum(_busStopIdentifier);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum busStopName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_busStopName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum canalName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_canalName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum countyName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_countyName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum ferryPortName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_ferryPortName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum intersectionName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_intersectionName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum lakeName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_lakeName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum linkName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_linkName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum localLinkName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_localLinkName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum metroStationName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_metroStationName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum nationName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_nationName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum nonLinkedPointName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_nonLinkedPointName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum parkingFacilityName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_parkingFacilityName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum pointName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_pointName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum pointOfInterestName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_pointOfInterestName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum railwayStation = new TpegLoc03OtherPointDescriptorSubtypeEnum(_railwayStation);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum regionName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_regionName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum riverName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_riverName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum seaName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_seaName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum serviceAreaName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_serviceAreaName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum tidalRiverName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_tidalRiverName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum townName = new TpegLoc03OtherPointDescriptorSubtypeEnum(_townName);
    public static final TpegLoc03OtherPointDescriptorSubtypeEnum other = new TpegLoc03OtherPointDescriptorSubtypeEnum(_other);
    public String getValue() { return _value_;}
    public static TpegLoc03OtherPointDescriptorSubtypeEnum fromValue(String value)
          throws IllegalArgumentException {
        // Plain map lookup by the exact string: "railwayStation" returns the railwayStation
        // constant, while "railwayStationName", a string with different case or null returns
        // nothing and triggers the exception below.
        TpegLoc03OtherPointDescriptorSubtypeEnum enumeration = (TpegLoc03OtherPointDescriptorSubtypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    /**
     * Delegates unchanged to fromValue, so both methods accept and reject exactly the same
     * strings.
     */
    public static TpegLoc03OtherPointDescriptorSubtypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Reference comparison is correct here because every code string maps to one shared instance,
     * both in memory and after deserialisation.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hashes the value string, which stays consistent with identity equality: equal objects are
     * the same instance and therefore share one string.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Invoked by Java serialization after an instance is read from a stream; it returns the
     * registered constant instead of the new copy, and throws IllegalArgumentException if the
     * stored string is no longer a known code.
     */
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    /**
     * Returns Axis's stock enum serializer for the Java and XML types passed in; a new serializer
     * object is created on every call.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType, 
           QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    /**
     * Returns the matching Axis enum deserializer, likewise built fresh for each call.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType,
           Class _javaType,  
           QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TpegLoc03OtherPointDescriptorSubtypeEnum.class);

    static {
        // Binds this class to its schema type name so Axis can match that XML type to this Java
        // class. getTypeDesc returns this one shared descriptor.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegLoc03OtherPointDescriptorSubtypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
