/*
 * Implements a string-backed enumeration of roadside assistance types in the typesafe-enum
 * pattern. Each public constant is a single shared instance registered by its string value in a
 * static table. fromValue and fromString look values up in that table, and equals compares by
 * identity. readResolve swaps Java-deserialized copies back to the registered instance so identity
 * comparison keeps working.
 */
package eu.melvato.schema._2._2_0;

public class RoadsideAssistanceTypeEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Maps each string value to its single instance. It must stay declared above the constants,
     * because static fields initialize in source order and the constructor writes to this table.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected RoadsideAssistanceTypeEnum(java.lang.String value) {
        // Because each new instance registers itself here, a second instance with an existing
        // value would replace the earlier table entry, and fromValue would then return the newer
        // one.
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _airAmbulance = "airAmbulance";
    public static final java.lang.String _busPassengerAssistance = "busPassengerAssistance";
    public static final java.lang.String _emergencyServices = "emergencyServices";
    public static final java.lang.String _firstAid = "firstAid";
    public static final java.lang.String _foodDelivery = "foodDelivery";
    public static final java.lang.String _helicopterRescue = "helicopterRescue";
    public static final java.lang.String _other = "other";
    public static final java.lang.String _vehicleRecovery = "vehicleRecovery";
    public static final java.lang.String _vehicleRepair = "vehicleRepair";
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum airAmbulance = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_airAmbulance);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum busPassengerAssistance = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_busPassengerAssistance);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum emergencyServices = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_emergencyServices);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum firstAid = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_firstAid);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum foodDelivery = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_foodDelivery);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum helicopterRescue = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_helicopterRescue);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum vehicleRepair = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_vehicleRepair);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum vehicleRecovery = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_vehicleRecovery);
    public static final eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum other = new eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum(_other);
    public java.lang.String getValue() { return _value_;}
    /**
     * Looks up the registered instance. An unknown string or null finds no entry and causes an
     * IllegalArgumentException with no message. The lookup is case-sensitive:
     * fromValue("firstAid") returns firstAid, while fromValue("FirstAid") throws.
     */
    public static eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum enumeration = (eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity equality works only because each value has one registered instance. hashCode uses
     * the string's hash, so equal objects always share a hash.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization creates a fresh object; returning the registered instance keeps
     * identity-based equals true for values that were read back.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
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
        new org.apache.axis.description.TypeDesc(RoadsideAssistanceTypeEnum.class);

    static {
        // Runs after the constants are created, because it follows them in source order.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RoadsideAssistanceTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
