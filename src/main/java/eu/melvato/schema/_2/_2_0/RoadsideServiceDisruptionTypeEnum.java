/*
 * Keeps one shared object for each roadside service disruption string, so code can compare values
 * by reference and convert between text and object. As class initialization builds each constant,
 * the constructor registers it in a static table. fromValue and fromString read that table, and
 * readResolve sends Java-deserialized copies back through it. The Axis serializer hooks and the
 * type descriptor bind the class to its XML type name. Lookups work once class initialization has
 * run, which happens before any static method here executes.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II RoadsideServiceDisruptionTypeEnum : une instance par valeur, comparée par identité.
 */
public class RoadsideServiceDisruptionTypeEnum implements java.io.Serializable {
    /**
     * The text this instance stands for, set once in the constructor and returned unchanged by
     * getValue and toString.
     */
    private java.lang.String _value_;
    /**
     * Maps text to the single instance for it. It is declared above the instance constants because
     * static initializers run in textual order; placed after them, it would still be null when
     * their constructors call put. The raw type is why fromValue must cast.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected RoadsideServiceDisruptionTypeEnum(java.lang.String value) {
        _value_ = value;
        // Every instance made, including one from a subclass through this protected constructor,
        // becomes findable by fromValue. HashMap.put replaces an earlier entry, so a second
        // instance with an existing value would become the one returned.
        _table_.put(_value_,this);
    }

    /**
     * These text forms are compile-time constants inlined where used, so reading one alone does
     * not trigger class initialization or fill the table.
     */
    public static final java.lang.String _barClosed = "barClosed";
    public static final java.lang.String _dieselShortage = "dieselShortage";
    public static final java.lang.String _fuelShortage = "fuelShortage";
    public static final java.lang.String _lpgShortage = "lpgShortage";
    public static final java.lang.String _methaneShortage = "methaneShortage";
    public static final java.lang.String _noDieselForHeavyVehicles = "noDieselForHeavyVehicles";
    public static final java.lang.String _noDieselForLightVehicles = "noDieselForLightVehicles";
    public static final java.lang.String _noPublicTelephones = "noPublicTelephones";
    public static final java.lang.String _noToilets = "noToilets";
    public static final java.lang.String _noVehicleRepairFacilities = "noVehicleRepairFacilities";
    public static final java.lang.String _petrolShortage = "petrolShortage";
    public static final java.lang.String _restAreaBusy = "restAreaBusy";
    public static final java.lang.String _restAreaClosed = "restAreaClosed";
    public static final java.lang.String _restAreaOvercrowdedDriveToAnotherRestArea = "restAreaOvercrowdedDriveToAnotherRestArea";
    public static final java.lang.String _serviceAreaBusy = "serviceAreaBusy";
    public static final java.lang.String _serviceAreaClosed = "serviceAreaClosed";
    public static final java.lang.String _serviceAreaFuelStationClosed = "serviceAreaFuelStationClosed";
    public static final java.lang.String _serviceAreaOvercrowdedDriveToAnotherServiceArea = "serviceAreaOvercrowdedDriveToAnotherServiceArea";
    public static final java.lang.String _serviceAreaRestaurantClosed = "serviceAreaRestaurantClosed";
    public static final java.lang.String _someCommercialServicesClosed = "someCommercialServicesClosed";
    public static final java.lang.String _waterShortage = "waterShortage";
    public static final java.lang.String _other = "other";
    /**
     * Each construction registers itself in _table_, so once these lines run the table holds these
     * 22 entries keyed by the strings above.
     */
    public static final RoadsideServiceDisruptionTypeEnum barClosed = new RoadsideServiceDisruptionTypeEnum(_barClosed);
    public static final RoadsideServiceDisruptionTypeEnum dieselShortage = new RoadsideServiceDisruptionTypeEnum(_dieselShortage);
    public static final RoadsideServiceDisruptionTypeEnum fuelShortage = new RoadsideServiceDisruptionTypeEnum(_fuelShortage);
    public static final RoadsideServiceDisruptionTypeEnum lpgShortage = new RoadsideServiceDisruptionTypeEnum(_lpgShortage);
    public static final RoadsideServiceDisruptionTypeEnum methaneShortage = new RoadsideServiceDisruptionTypeEnum(_methaneShortage);
    public static final RoadsideServiceDisruptionTypeEnum noDieselForHeavyVehicles = new RoadsideServiceDisruptionTypeEnum(_noDieselForHeavyVehicles);
    public static final RoadsideServiceDisruptionTypeEnum noDieselForLightVehicles = new RoadsideServiceDisruptionTypeEnum(_noDieselForLightVehicles);
    public static final RoadsideServiceDisruptionTypeEnum noPublicTelephones = new RoadsideServiceDisruptionTypeEnum(_noPublicTelephones);
    public static final RoadsideServiceDisruptionTypeEnum noToilets = new RoadsideServiceDisruptionTypeEnum(_noToilets);
    public static final RoadsideServiceDisruptionTypeEnum noVehicleRepairFacilities = new RoadsideServiceDisruptionTypeEnum(_noVehicleRepairFacilities);
    public static final RoadsideServiceDisruptionTypeEnum petrolShortage = new RoadsideServiceDisruptionTypeEnum(_petrolShortage);
    public static final RoadsideServiceDisruptionTypeEnum restAreaBusy = new RoadsideServiceDisruptionTypeEnum(_restAreaBusy);
    public static final RoadsideServiceDisruptionTypeEnum restAreaClosed = new RoadsideServiceDisruptionTypeEnum(_restAreaClosed);
    public static final RoadsideServiceDisruptionTypeEnum restAreaOvercrowdedDriveToAnotherRestArea = new RoadsideServiceDisruptionTypeEnum(_restAreaOvercrowdedDriveToAnotherRestArea);
    public static final RoadsideServiceDisruptionTypeEnum serviceAreaBusy = new RoadsideServiceDisruptionTypeEnum(_serviceAreaBusy);
    public static final RoadsideServiceDisruptionTypeEnum serviceAreaClosed = new RoadsideServiceDisruptionTypeEnum(_serviceAreaClosed);
    public static final RoadsideServiceDisruptionTypeEnum serviceAreaFuelStationClosed = new RoadsideServiceDisruptionTypeEnum(_serviceAreaFuelStationClosed);
    public static final RoadsideServiceDisruptionTypeEnum serviceAreaOvercrowdedDriveToAnotherServiceArea = new RoadsideServiceDisruptionTypeEnum(_serviceAreaOvercrowdedDriveToAnotherServiceArea);
    public static final RoadsideServiceDisruptionTypeEnum serviceAreaRestaurantClosed = new RoadsideServiceDisruptionTypeEnum(_serviceAreaRestaurantClosed);
    public static final RoadsideServiceDisruptionTypeEnum someCommercialServicesClosed = new RoadsideServiceDisruptionTypeEnum(_someCommercialServicesClosed);
    public static final RoadsideServiceDisruptionTypeEnum waterShortage = new RoadsideServiceDisruptionTypeEnum(_waterShortage);
    public static final RoadsideServiceDisruptionTypeEnum other = new RoadsideServiceDisruptionTypeEnum(_other);
    public java.lang.String getValue() { return _value_;}
    /**
     * Exact, case-sensitive lookup. For example, fromValue("barClosed") returns barClosed, while
     * "BarClosed", an unlisted string or null finds no entry and throws an
     * IllegalArgumentException with no message. Callers parsing outside text must be ready to
     * catch it.
     */
    public static RoadsideServiceDisruptionTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        RoadsideServiceDisruptionTypeEnum enumeration = (RoadsideServiceDisruptionTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    /**
     * The same lookup under the name fromString, taking a String; it adds no trimming or case
     * folding.
     */
    public static RoadsideServiceDisruptionTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity is enough because each value has one registered instance and readResolve maps
     * deserialized copies back to it.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashes the text, so identical objects always share a hash code; for example, barClosed
     * hashes as "barClosed".hashCode().
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization builds a fresh object without running this class's constructor, so that
     * copy is never registered. Returning the registered instance keeps identity equals correct. A
     * stream carrying text not in the table makes fromValue throw IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * Builds a new Axis enum serializer for the given Java and XML types on each call; mechType is
     * not consulted.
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
     * The reading counterpart, also built fresh per call with mechType ignored.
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
        new org.apache.axis.description.TypeDesc(RoadsideServiceDisruptionTypeEnum.class);

    static {
        // This runs after the typeDesc initializer above it, so the descriptor exists when it
        // receives its qualified name: the schema namespace plus the local name
        // RoadsideServiceDisruptionTypeEnum.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RoadsideServiceDisruptionTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one descriptor built at class load, shared by every caller.
        return typeDesc;
    }

}
