/*
 * Fixed set of supplemental pictogram codes, modelled as a type-safe enumeration of singleton
 * instances that each wrap one of the string constants above them. Building an instance registers
 * it in a shared static map under its string, and fromValue and fromString look codes up there, so
 * parsing returns the same object every time. Identity equality relies on that uniqueness, and
 * readResolve keeps it across Java deserialization. The Axis hooks at the end hand the class to
 * the stock enum serializer and deserializer and bind it to its XML schema type name.
 */
package eu.melvato.schema._2._2_0;

public class VmsDatexSupplementalPictogramEnum implements java.io.Serializable {
    /**
     * String codes exchanged on the wire; each is passed to the constructor of the matching
     * singleton below and becomes its lookup key.
     */
    public static final String _distanceToTheBeginningofTheApplicationZone = "distanceToTheBeginningofTheApplicationZone";
    public static final String _exceptAnyPowerDrivenVehicleDrawingTrailer = "exceptAnyPowerDrivenVehicleDrawingTrailer";
    public static final String _exceptBus = "exceptBus";
    public static final String _exceptGoodsVehicles = "exceptGoodsVehicles";
    public static final String _exceptSemiTrailer = "exceptSemiTrailer";
    public static final String _exceptVehiclesCarryingDangerousGoods = "exceptVehiclesCarryingDangerousGoods";
    public static final String _inCaseOfIceOrSnow = "inCaseOfIceOrSnow";
    public static final String _lengthOfTheApplicationZone = "lengthOfTheApplicationZone";
    public static final String _maintenanceVehicles = "maintenanceVehicles";
    public static final String _other = "other";
    public static final String _restricetdToBus = "restricetdToBus";
    public static final String _restrictedToAnyPowerDrivenVehicleDrawingTrailer = "restrictedToAnyPowerDrivenVehicleDrawingTrailer";
    public static final String _restrictedToGoodsVehicles = "restrictedToGoodsVehicles";
    public static final String _restrictedToSemiTrailer = "restrictedToSemiTrailer";
    public static final String _restrictedToVehiclesCarryingDangerousGoods = "restrictedToVehiclesCarryingDangerousGoods";
    public static final String _snowPloughs = "snowPloughs";
    private String _value_;
    /**
     * Registry from code string to instance. It must stay declared above the singletons, because
     * static fields initialise in source order and the constructor writes to it; moved below them
     * it would still be null and each construction would throw NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    /**
     * Protected, so only this class or a subclass can create codes. Registering a second instance
     * with an existing code replaces the earlier map entry, and fromValue would then return the
     * newer object.
     */
    protected VmsDatexSupplementalPictogramEnum(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public static final VmsDatexSupplementalPictogramEnum distanceToTheBeginningofTheApplicationZone =
            new VmsDatexSupplementalPictogramEnum(_distanceToTheBeginningofTheApplicationZone);
    public static final VmsDatexSupplementalPictogramEnum exceptAnyPowerDrivenVehicleDrawingTrailer =
            new VmsDatexSupplementalPictogramEnum(_exceptAnyPowerDrivenVehicleDrawingTrailer);
    public static final VmsDatexSupplementalPictogramEnum exceptBus =
            new VmsDatexSupplementalPictogramEnum(_exceptBus);
    public static final VmsDatexSupplementalPictogramEnum exceptGoodsVehicles =
            new VmsDatexSupplementalPictogramEnum(_exceptGoodsVehicles);
    public static final VmsDatexSupplementalPictogramEnum exceptSemiTrailer =
            new VmsDatexSupplementalPictogramEnum(_exceptSemiTrailer);
    public static final VmsDatexSupplementalPictogramEnum exceptVehiclesCarryingDangerousGoods =
            new VmsDatexSupplementalPictogramEnum(_exceptVehiclesCarryingDangerousGoods);
    public static final VmsDatexSupplementalPictogramEnum inCaseOfIceOrSnow =
            new VmsDatexSupplementalPictogramEnum(_inCaseOfIceOrSnow);
    public static final VmsDatexSupplementalPictogramEnum lengthOfTheApplicationZone =
            new VmsDatexSupplementalPictogramEnum(_lengthOfTheApplicationZone);
    public static final VmsDatexSupplementalPictogramEnum restrictedToAnyPowerDrivenVehicleDrawingTrailer =
            new VmsDatexSupplementalPictogramEnum(_restrictedToAnyPowerDrivenVehicleDrawingTrailer);
    public static final VmsDatexSupplementalPictogramEnum restricetdToBus =
            new VmsDatexSupplementalPictogramEnum(_restricetdToBus);
    public static final VmsDatexSupplementalPictogramEnum restrictedToGoodsVehicles =
            new VmsDatexSupplementalPictogramEnum(_restrictedToGoodsVehicles);
    public static final VmsDatexSupplementalPictogramEnum restrictedToSemiTrailer =
            new VmsDatexSupplementalPictogramEnum(_restrictedToSemiTrailer);
    public static final VmsDatexSupplementalPictogramEnum restrictedToVehiclesCarryingDangerousGoods =
            new VmsDatexSupplementalPictogramEnum(_restrictedToVehiclesCarryingDangerousGoods);
    public static final VmsDatexSupplementalPictogramEnum maintenanceVehicles =
            new VmsDatexSupplementalPictogramEnum(_maintenanceVehicles);
    public static final VmsDatexSupplementalPictogramEnum snowPloughs =
            new VmsDatexSupplementalPictogramEnum(_snowPloughs);
    public static final VmsDatexSupplementalPictogramEnum other =
            new VmsDatexSupplementalPictogramEnum(_other);

    public String getValue() {
        return _value_;
    }

    /**
     * Maps a code string back to its singleton with one map lookup. The match is exact and
     * case-sensitive: "other" returns the other instance, while "Other", an unknown code or null
     * finds no entry and throws IllegalArgumentException without a message.
     */
    public static VmsDatexSupplementalPictogramEnum fromValue(String value)
            throws IllegalArgumentException {
        VmsDatexSupplementalPictogramEnum enumeration = (VmsDatexSupplementalPictogramEnum)
                _table_.get(value);
        if (enumeration == null) throw new IllegalArgumentException();
        return enumeration;
    }

    /**
     * Alias of fromValue, so parsing by string follows the same exact-match rule and throws on the
     * same inputs.
     */
    public static VmsDatexSupplementalPictogramEnum fromString(String value)
            throws IllegalArgumentException {
        return fromValue(value);
    }

    /**
     * Identity comparison works because each code has one registered instance; another instance
     * built with the same code would not equal it.
     */
    public boolean equals(Object obj) {
        return (obj == this);
    }

    /**
     * Hashes the code string, which agrees with identity equality since equal instances are the
     * same object.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return _value_;
    }

    /**
     * Java serialization calls this after reading an instance back; swapping the fresh copy for
     * the registered singleton keeps identity equality working, and a code missing from the table
     * makes fromValue throw here.
     */
    public Object readResolve() throws java.io.ObjectStreamException {
        return fromValue(_value_);
    }

    /**
     * Axis calls these static hooks to obtain its stock enum serializer and deserializer; the
     * mechType argument is not used.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(String mechType,
                                                                    Class _javaType,
                                                                    javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumSerializer(_javaType, _xmlType);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType,
                                                                        Class _javaType,
                                                                        javax.xml.namespace.QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumDeserializer(_javaType, _xmlType);
    }

    /**
     * Metadata Axis reads through getTypeDesc; the static block below attaches the schema type
     * name in the project namespace.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
            new org.apache.axis.description.TypeDesc(VmsDatexSupplementalPictogramEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0",
                "VmsDatexSupplementalPictogramEnum"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
