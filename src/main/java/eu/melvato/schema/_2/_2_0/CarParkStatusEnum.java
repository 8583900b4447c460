/*
 * Holds the sixteen car park status values as string-keyed singleton instances for Apache Axis, in
 * a type-safe enumeration pattern. Each constructor call adds its instance to a static lookup
 * table. fromValue and fromString look a string up there, and getValue or toString give the string
 * back. Axis uses the static getSerializer and getDeserializer hooks together with the TypeDesc to
 * read and write the type as CarParkStatusEnum in the schema namespace.
 */
package eu.melvato.schema._2._2_0;

public class CarParkStatusEnum implements java.io.Serializable {
    public static final String _allCarParksFull = "allCarParksFull";
    public static final String _carParkClosed = "carParkClosed";
    public static final String _carParkFacilityFaulty = "carParkFacilityFaulty";
    public static final String _carParkFull = "carParkFull";
    public static final String _carParkStatusUnknown = "carParkStatusUnknown";
    public static final String _enoughSpacesAvailable = "enoughSpacesAvailable";
    public static final String _multiStoryCarParksFull = "multiStoryCarParksFull";
    public static final String _noMoreParkingSpacesAvailable = "noMoreParkingSpacesAvailable";
    public static final String _noParkAndRideInformation = "noParkAndRideInformation";
    public static final String _noParkingAllowed = "noParkingAllowed";
    public static final String _noParkingInformationAvailable = "noParkingInformationAvailable";
    public static final String _normalParkingRestrictionsLifted = "normalParkingRestrictionsLifted";
    public static final String _onlyAFewSpacesAvailable = "onlyAFewSpacesAvailable";
    public static final String _parkAndRideServiceNotOperating = "parkAndRideServiceNotOperating";
    public static final String _parkAndRideServiceOperating = "parkAndRideServiceOperating";
    public static final String _specialParkingRestrictionsInForce = "specialParkingRestrictionsInForce";
    /**
     * Has to be initialized before the constants below, because static fields are initialized in
     * textual order and every constructor writes into this map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected CarParkStatusEnum(String value) {
        // The value is stored before registration so the map key is the final string; the
        // constructor is protected, so subclasses could also register values.
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * Declaration order here differs from the string constants above, but lookup is by string, so
     * order has no effect.
     */
    public static final CarParkStatusEnum carParkClosed = new CarParkStatusEnum(_carParkClosed);
    public static final CarParkStatusEnum allCarParksFull = new CarParkStatusEnum(_allCarParksFull);
    public static final CarParkStatusEnum carParkFacilityFaulty = new CarParkStatusEnum(_carParkFacilityFaulty);
    public static final CarParkStatusEnum carParkFull = new CarParkStatusEnum(_carParkFull);
    public static final CarParkStatusEnum carParkStatusUnknown = new CarParkStatusEnum(_carParkStatusUnknown);
    public static final CarParkStatusEnum enoughSpacesAvailable = new CarParkStatusEnum(_enoughSpacesAvailable);
    public static final CarParkStatusEnum multiStoryCarParksFull = new CarParkStatusEnum(_multiStoryCarParksFull);
    public static final CarParkStatusEnum noMoreParkingSpacesAvailable = new CarParkStatusEnum(_noMoreParkingSpacesAvailable);
    public static final CarParkStatusEnum noParkAndRideInformation = new CarParkStatusEnum(_noParkAndRideInformation);
    public static final CarParkStatusEnum noParkingAllowed = new CarParkStatusEnum(_noParkingAllowed);
    public static final CarParkStatusEnum noParkingInformationAvailable = new CarParkStatusEnum(_noParkingInformationAvailable);
    public static final CarParkStatusEnum normalParkingRestrictionsLifted = new CarParkStatusEnum(_normalParkingRestrictionsLifted);
    public static final CarParkStatusEnum onlyAFewSpacesAvailable = new CarParkStatusEnum(_onlyAFewSpacesAvailable);
    public static final CarParkStatusEnum parkAndRideServiceNotOperating = new CarParkStatusEnum(_parkAndRideServiceNotOperating);
    public static final CarParkStatusEnum parkAndRideServiceOperating = new CarParkStatusEnum(_parkAndRideServiceOperating);
    public static final CarParkStatusEnum specialParkingRestrictionsInForce = new CarParkStatusEnum(_specialParkingRestrictionsInForce);
    public String getValue() { return _value_;}
    public static CarParkStatusEnum fromValue(String value)
          throws IllegalArgumentException {
        CarParkStatusEnum enumeration = (CarParkStatusEnum)
            _table_.get(value);
        // For example, "carParkFull" returns the carParkFull instance, while "CarParkFull" or null
        // throws, since matching is exact and case-sensitive.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    /**
     * Only delegates to fromValue, with the same exceptions.
     */
    public static CarParkStatusEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Relies on one instance per string; this stays true across Java deserialization because of
     * readResolve.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Uses the string's hash, which is consistent with the identity-based equals.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Swaps a freshly deserialized copy for the registered singleton with the same string.
     */
    public Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * Builds a new Axis EnumSerializer per call; mechType is not used.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    /**
     * Builds a new Axis EnumDeserializer per call for the requested Java and XML types.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    /**
     * Created after all the constants, so class loading has registered every value before this
     * metadata is built.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CarParkStatusEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CarParkStatusEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * The string this instance represents; it is set once in the constructor and also serves as
     * the lookup key.
     */
    private java.lang.String _value_;
}
