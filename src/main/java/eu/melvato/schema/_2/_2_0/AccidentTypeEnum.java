/*
 * Defines a closed set of accident-type codes as a type-safe enumeration for Axis XML binding.
 * Each public constant instance wraps one string code and adds itself to a shared static lookup
 * table when the class initializes. fromValue and fromString map an incoming code back to its
 * single canonical instance, and equality compares by identity. readResolve keeps that identity
 * across Java serialization. Static serializer and deserializer factories, plus a type descriptor,
 * tie the class to the AccidentTypeEnum schema type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Serializable support depends on readResolve below, which swaps each deserialized copy for the
 * registered instance with the same code.
 */
public class AccidentTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Maps each code string to its instance. It must be declared above the constant instances,
     * because static fields initialize in textual order. A constructor that ran before this map
     * existed would throw a NullPointerException on the put. Only the constructor writes to this
     * map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected AccidentTypeEnum(String value) {
        // Every new instance is registered under its code. A second instance with the same code
        // replaces the first in the table, so fromValue would then return only the newer one. The
        // constructor is protected, so only this class, its package and subclasses can add codes.
        _value_ = value;
        _table_.put(_value_,this);
    }

    /**
     * These string constants hold the exact wire codes. As compile-time constants they are already
     * set before the instances below are built from them.
     */
    public static final String _accident = "accident";
    public static final String _accidentInvolvingBicycles = "accidentInvolvingBicycles";
    public static final String _accidentInvolvingBuses = "accidentInvolvingBuses";
    public static final String _accidentInvolvingHazardousMaterials = "accidentInvolvingHazardousMaterials";
    public static final String _accidentInvolvingHeavyLorries = "accidentInvolvingHeavyLorries";
    public static final String _accidentInvolvingMassTransitVehicle = "accidentInvolvingMassTransitVehicle";
    public static final String _accidentInvolvingMopeds = "accidentInvolvingMopeds";
    public static final String _accidentInvolvingMotorcycles = "accidentInvolvingMotorcycles";
    public static final String _accidentInvolvingRadioactiveMaterial = "accidentInvolvingRadioactiveMaterial";
    public static final String _accidentInvolvingTrain = "accidentInvolvingTrain";
    public static final String _chemicalSpillageAccident = "chemicalSpillageAccident";
    public static final String _collision = "collision";
    public static final String _collisionWithAnimal = "collisionWithAnimal";
    public static final String _collisionWithObstruction = "collisionWithObstruction";
    public static final String _collisionWithPerson = "collisionWithPerson";
    public static final String _earlierAccident = "earlierAccident";
    public static final String _fuelSpillageAccident = "fuelSpillageAccident";
    public static final String _headOnCollision = "headOnCollision";
    public static final String _headOnOrSideCollision = "headOnOrSideCollision";
    public static final String _jackknifedArticulatedLorry = "jackknifedArticulatedLorry";
    public static final String _jackknifedCaravan = "jackknifedCaravan";
    public static final String _jackknifedTrailer = "jackknifedTrailer";
    public static final String _multipleVehicleCollision = "multipleVehicleCollision";
    public static final String _multivehicleAccident = "multivehicleAccident";
    public static final String _oilSpillageAccident = "oilSpillageAccident";
    public static final String _other = "other";
    public static final String _overturnedHeavyLorry = "overturnedHeavyLorry";
    public static final String _overturnedTrailer = "overturnedTrailer";
    public static final String _overturnedVehicle = "overturnedVehicle";
    public static final String _rearCollision = "rearCollision";
    public static final String _secondaryAccident = "secondaryAccident";
    public static final String _seriousAccident = "seriousAccident";
    public static final String _sideCollision = "sideCollision";
    public static final String _vehicleOffRoad = "vehicleOffRoad";
    public static final String _vehicleSpunAround = "vehicleSpunAround";
    /**
     * One shared instance per code. These are the only instances the shown code creates, which is
     * what lets equals compare by identity.
     */
    public static final AccidentTypeEnum accident = new AccidentTypeEnum(_accident);
    public static final AccidentTypeEnum accidentInvolvingBicycles = new AccidentTypeEnum(_accidentInvolvingBicycles);
    public static final AccidentTypeEnum accidentInvolvingBuses = new AccidentTypeEnum(_accidentInvolvingBuses);
    public static final AccidentTypeEnum accidentInvolvingHazardousMaterials = new AccidentTypeEnum(_accidentInvolvingHazardousMaterials);
    public static final AccidentTypeEnum accidentInvolvingHeavyLorries = new AccidentTypeEnum(_accidentInvolvingHeavyLorries);
    public static final AccidentTypeEnum accidentInvolvingMassTransitVehicle = new AccidentTypeEnum(_accidentInvolvingMassTransitVehicle);
    public static final AccidentTypeEnum accidentInvolvingMopeds = new AccidentTypeEnum(_accidentInvolvingMopeds);
    public static final AccidentTypeEnum accidentInvolvingMotorcycles = new AccidentTypeEnum(_accidentInvolvingMotorcycles);
    public static final AccidentTypeEnum accidentInvolvingRadioactiveMaterial = new AccidentTypeEnum(_accidentInvolvingRadioactiveMaterial);
    public static final AccidentTypeEnum accidentInvolvingTrain = new AccidentTypeEnum(_accidentInvolvingTrain);
    public static final AccidentTypeEnum chemicalSpillageAccident = new AccidentTypeEnum(_chemicalSpillageAccident);
    public static final AccidentTypeEnum collision = new AccidentTypeEnum(_collision);
    public static final AccidentTypeEnum collisionWithAnimal = new AccidentTypeEnum(_collisionWithAnimal);
    public static final AccidentTypeEnum collisionWithObstruction = new AccidentTypeEnum(_collisionWithObstruction);
    public static final AccidentTypeEnum collisionWithPerson = new AccidentTypeEnum(_collisionWithPerson);
    public static final AccidentTypeEnum earlierAccident = new AccidentTypeEnum(_earlierAccident);
    public static final AccidentTypeEnum fuelSpillageAccident = new AccidentTypeEnum(_fuelSpillageAccident);
    public static final AccidentTypeEnum headOnCollision = new AccidentTypeEnum(_headOnCollision);
    public static final AccidentTypeEnum headOnOrSideCollision = new AccidentTypeEnum(_headOnOrSideCollision);
    public static final AccidentTypeEnum jackknifedArticulatedLorry = new AccidentTypeEnum(_jackknifedArticulatedLorry);
    public static final AccidentTypeEnum jackknifedCaravan = new AccidentTypeEnum(_jackknifedCaravan);
    public static final AccidentTypeEnum jackknifedTrailer = new AccidentTypeEnum(_jackknifedTrailer);
    public static final AccidentTypeEnum multipleVehicleCollision = new AccidentTypeEnum(_multipleVehicleCollision);
    public static final AccidentTypeEnum multivehicleAccident = new AccidentTypeEnum(_multivehicleAccident);
    public static final AccidentTypeEnum oilSpillageAccident = new AccidentTypeEnum(_oilSpillageAccident);
    public static final AccidentTypeEnum overturnedHeavyLorry = new AccidentTypeEnum(_overturnedHeavyLorry);
    public static final AccidentTypeEnum overturnedTrailer = new AccidentTypeEnum(_overturnedTrailer);
    public static final AccidentTypeEnum overturnedVehicle = new AccidentTypeEnum(_overturnedVehicle);
    public static final AccidentTypeEnum rearCollision = new AccidentTypeEnum(_rearCollision);
    public static final AccidentTypeEnum secondaryAccident = new AccidentTypeEnum(_secondaryAccident);
    public static final AccidentTypeEnum seriousAccident = new AccidentTypeEnum(_seriousAccident);
    public static final AccidentTypeEnum sideCollision = new AccidentTypeEnum(_sideCollision);
    public static final AccidentTypeEnum vehicleOffRoad = new AccidentTypeEnum(_vehicleOffRoad);
    public static final AccidentTypeEnum vehicleSpunAround = new AccidentTypeEnum(_vehicleSpunAround);
    public static final AccidentTypeEnum other = new AccidentTypeEnum(_other);
    /**
     * Returns the wrapped code, the same string that toString returns.
     */
    public String getValue() { return _value_;}
    public static AccidentTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        // The lookup is exact and case-sensitive. fromValue("collision") returns collision, while
        // "Collision", an unlisted code or null finds no entry.
        AccidentTypeEnum enumeration = (AccidentTypeEnum)
            _table_.get(value);
        // An unknown code throws an IllegalArgumentException with no message instead of returning
        // null, so callers never receive a null enum from here.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static AccidentTypeEnum fromString(String value)
          throws IllegalArgumentException {
        // Same lookup and the same exception as fromValue.
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because each code has one canonical instance, and readResolve
     * keeps this true for deserialized objects.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hashes the wrapped code string, so two references to one instance always agree, and the
     * value depends only on the code.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Without this step, Java deserialization would produce a fresh object that, under identity
     * equals, matches no constant. Returning the table entry for its code restores the canonical
     * instance. If the stream carries a code absent from the table, fromValue throws an
     * IllegalArgumentException here.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * Factory that gives Axis an enum serializer bound to the requested Java class and XML type.
     * The mechType argument is not used.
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
     * Counterpart factory that builds an enum deserializer for the same class and XML type. The
     * mechType argument is ignored here as well.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AccidentTypeEnum.class);

    static {
        // Binds the class to the AccidentTypeEnum type in the schema namespace. No field
        // descriptions are added, because the value is a single string code.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "AccidentTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one descriptor built in the static block, shared by all callers.
        return typeDesc;
    }

}
