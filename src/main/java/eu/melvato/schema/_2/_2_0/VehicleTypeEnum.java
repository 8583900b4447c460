/*
 * Lists thirty-one vehicle type values as single shared instances, each registered under its
 * string in a static map as the class initializes. Callers get instances from the constants or by
 * text through fromValue or fromString, which reject unknown strings. Equality is by identity,
 * hashing is by the value string, and readResolve maps deserialized copies back to the registered
 * objects. Static Axis factories and a type descriptor supply the XML enumeration encoding.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II VehicleTypeEnum : une instance par valeur, comparée par identité.
 */
public class VehicleTypeEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Holds all thirty-one registered instances. It must stay above the instance constants,
     * because class initialization runs in textual order and each constructor writes into this
     * map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected VehicleTypeEnum(java.lang.String value) {
        _value_ = value;
        // Every constant passes through here, so this is where an instance becomes reachable from
        // fromValue. A reused string would displace the earlier instance.
        _table_.put(_value_,this);
    }

    /**
     * These thirty-one strings are compile-time constants, copied into any class that uses them,
     * so renaming a value also means recompiling its callers.
     */
    public static final java.lang.String _agriculturalVehicle = "agriculturalVehicle";
    public static final java.lang.String _anyVehicle = "anyVehicle";
    public static final java.lang.String _articulatedVehicle = "articulatedVehicle";
    public static final java.lang.String _bicycle = "bicycle";
    public static final java.lang.String _bus = "bus";
    public static final java.lang.String _car = "car";
    public static final java.lang.String _caravan = "caravan";
    public static final java.lang.String _carOrLightVehicle = "carOrLightVehicle";
    public static final java.lang.String _carWithCaravan = "carWithCaravan";
    public static final java.lang.String _carWithTrailer = "carWithTrailer";
    public static final java.lang.String _constructionOrMaintenanceVehicle = "constructionOrMaintenanceVehicle";
    public static final java.lang.String _fourWheelDrive = "fourWheelDrive";
    public static final java.lang.String _highSidedVehicle = "highSidedVehicle";
    public static final java.lang.String _lorry = "lorry";
    public static final java.lang.String _moped = "moped";
    public static final java.lang.String _motorcycle = "motorcycle";
    public static final java.lang.String _motorcycleWithSideCar = "motorcycleWithSideCar";
    public static final java.lang.String _motorscooter = "motorscooter";
    public static final java.lang.String _tanker = "tanker";
    public static final java.lang.String _threeWheeledVehicle = "threeWheeledVehicle";
    public static final java.lang.String _trailer = "trailer";
    public static final java.lang.String _tram = "tram";
    public static final java.lang.String _twoWheeledVehicle = "twoWheeledVehicle";
    public static final java.lang.String _van = "van";
    public static final java.lang.String _vehicleWithCatalyticConverter = "vehicleWithCatalyticConverter";
    public static final java.lang.String _vehicleWithoutCatalyticConverter = "vehicleWithoutCatalyticConverter";
    public static final java.lang.String _vehicleWithCaravan = "vehicleWithCaravan";
    public static final java.lang.String _vehicleWithTrailer = "vehicleWithTrailer";
    public static final java.lang.String _withEvenNumberedRegistrationPlates = "withEvenNumberedRegistrationPlates";
    public static final java.lang.String _withOddNumberedRegistrationPlates = "withOddNumberedRegistrationPlates";
    public static final java.lang.String _other = "other";
    /**
     * One instance per string above, created in declaration order. The names match their strings
     * and none repeats, so the table keys stay unique.
     */
    public static final VehicleTypeEnum agriculturalVehicle = new VehicleTypeEnum(_agriculturalVehicle);
    public static final VehicleTypeEnum anyVehicle = new VehicleTypeEnum(_anyVehicle);
    public static final VehicleTypeEnum articulatedVehicle = new VehicleTypeEnum(_articulatedVehicle);
    public static final VehicleTypeEnum bicycle = new VehicleTypeEnum(_bicycle);
    public static final VehicleTypeEnum bus = new VehicleTypeEnum(_bus);
    public static final VehicleTypeEnum car = new VehicleTypeEnum(_car);
    public static final VehicleTypeEnum caravan = new VehicleTypeEnum(_caravan);
    public static final VehicleTypeEnum carOrLightVehicle = new VehicleTypeEnum(_carOrLightVehicle);
    public static final VehicleTypeEnum carWithCaravan = new VehicleTypeEnum(_carWithCaravan);
    public static final VehicleTypeEnum carWithTrailer = new VehicleTypeEnum(_carWithTrailer);
    public static final VehicleTypeEnum constructionOrMaintenanceVehicle = new VehicleTypeEnum(_constructionOrMaintenanceVehicle);
    public static final VehicleTypeEnum fourWheelDrive = new VehicleTypeEnum(_fourWheelDrive);
    public static final VehicleTypeEnum highSidedVehicle = new VehicleTypeEnum(_highSidedVehicle);
    public static final VehicleTypeEnum lorry = new VehicleTypeEnum(_lorry);
    public static final VehicleTypeEnum moped = new VehicleTypeEnum(_moped);
    public static final VehicleTypeEnum motorcycle = new VehicleTypeEnum(_motorcycle);
    public static final VehicleTypeEnum motorcycleWithSideCar = new VehicleTypeEnum(_motorcycleWithSideCar);
    public static final VehicleTypeEnum motorscooter = new VehicleTypeEnum(_motorscooter);
    public static final VehicleTypeEnum tanker = new VehicleTypeEnum(_tanker);
    public static final VehicleTypeEnum threeWheeledVehicle = new VehicleTypeEnum(_threeWheeledVehicle);
    public static final VehicleTypeEnum trailer = new VehicleTypeEnum(_trailer);
    public static final VehicleTypeEnum tram = new VehicleTypeEnum(_tram);
    public static final VehicleTypeEnum twoWheeledVehicle = new VehicleTypeEnum(_twoWheeledVehicle);
    public static final VehicleTypeEnum van = new VehicleTypeEnum(_van);
    public static final VehicleTypeEnum vehicleWithCatalyticConverter = new VehicleTypeEnum(_vehicleWithCatalyticConverter);
    public static final VehicleTypeEnum vehicleWithoutCatalyticConverter = new VehicleTypeEnum(_vehicleWithoutCatalyticConverter);
    public static final VehicleTypeEnum vehicleWithCaravan = new VehicleTypeEnum(_vehicleWithCaravan);
    public static final VehicleTypeEnum vehicleWithTrailer = new VehicleTypeEnum(_vehicleWithTrailer);
    public static final VehicleTypeEnum withEvenNumberedRegistrationPlates = new VehicleTypeEnum(_withEvenNumberedRegistrationPlates);
    public static final VehicleTypeEnum withOddNumberedRegistrationPlates = new VehicleTypeEnum(_withOddNumberedRegistrationPlates);
    public static final VehicleTypeEnum other = new VehicleTypeEnum(_other);
    /**
     * Returns the same string as toString, the one used as the table key.
     */
    public java.lang.String getValue() { return _value_;}
    public static VehicleTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        VehicleTypeEnum enumeration = (VehicleTypeEnum)
            _table_.get(value);
        // Lookup is exact and case-sensitive: fromValue("bus") returns bus, while "Bus", "lorries"
        // or null has no entry and throws IllegalArgumentException with no message.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static VehicleTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Kept as a second entry point with the same result and failures as fromValue.
        return fromValue(value);
    }
    /**
     * Only the registered instances circulate, since constants, fromValue and readResolve all
     * yield them, so identity is sufficient.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Uses String.hashCode of the value. For bus this is 98·31² + 117·31 + 115 = 97920, and it is
     * the same in every run because the string never changes.
     */
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Replaces a freshly deserialized copy with the registered instance, so the result compares
     * equal to the constant. An unknown value throws IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not consulted, and a new serializer is built on every call from the given
        // Java and XML types.
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new enum deserializer from the given types on each call.
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VehicleTypeEnum.class);

    static {
        // Attaches the qualified XML name in the schema namespace to the shared descriptor once,
        // when the class initializes.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one static descriptor rather than a copy, so any change a caller makes to it
        // is seen by all later callers.
        return typeDesc;
    }

}
