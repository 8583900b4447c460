/*
 * Gives each allowed vehicle-usage string one shared instance, so values can be compared with ==
 * and looked up by their text. The constructor registers every instance in a static table keyed by
 * its string. fromValue and fromString read that table, and readResolve uses it to turn a
 * deserialized copy back into the registered instance. The Axis serializer factories and the
 * static type descriptor tie the class to its XML type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II VehicleUsageEnum : une instance par valeur, comparée par identité.
 */
public class VehicleUsageEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Maps each string to its instance and is filled only by the constructor. It is declared
     * before the constants so that it already exists when their initializers run; otherwise the
     * put in the constructor would fail with a NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected VehicleUsageEnum(java.lang.String value) {
        _value_ = value;
        // Without this registration fromValue could not find the instance. A second instance built
        // with the same string would replace the earlier entry.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _agricultural = "agricultural";
    public static final java.lang.String _commercial = "commercial";
    public static final java.lang.String _emergencyServices = "emergencyServices";
    public static final java.lang.String _military = "military";
    public static final java.lang.String _nonCommercial = "nonCommercial";
    public static final java.lang.String _patrol = "patrol";
    public static final java.lang.String _recoveryServices = "recoveryServices";
    public static final java.lang.String _roadMaintenanceOrConstruction = "roadMaintenanceOrConstruction";
    public static final java.lang.String _roadOperator = "roadOperator";
    public static final java.lang.String _taxi = "taxi";
    /**
     * Creating these ten constants during class initialization is what fills the table.
     */
    public static final VehicleUsageEnum agricultural = new VehicleUsageEnum(_agricultural);
    public static final VehicleUsageEnum commercial = new VehicleUsageEnum(_commercial);
    public static final VehicleUsageEnum emergencyServices = new VehicleUsageEnum(_emergencyServices);
    public static final VehicleUsageEnum military = new VehicleUsageEnum(_military);
    public static final VehicleUsageEnum nonCommercial = new VehicleUsageEnum(_nonCommercial);
    public static final VehicleUsageEnum patrol = new VehicleUsageEnum(_patrol);
    public static final VehicleUsageEnum recoveryServices = new VehicleUsageEnum(_recoveryServices);
    public static final VehicleUsageEnum roadMaintenanceOrConstruction = new VehicleUsageEnum(_roadMaintenanceOrConstruction);
    public static final VehicleUsageEnum roadOperator = new VehicleUsageEnum(_roadOperator);
    public static final VehicleUsageEnum taxi = new VehicleUsageEnum(_taxi);
    public java.lang.String getValue() { return _value_;}
    public static VehicleUsageEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Exact, case-sensitive match: "taxi" gives taxi, while "Taxi", an unknown string or null
        // finds nothing and throws IllegalArgumentException without a message.
        VehicleUsageEnum enumeration = (VehicleUsageEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static VehicleUsageEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity is enough because lookups and readResolve return the registered instance, and
     * hashCode is the string's hash.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java serialization runs this after reading an object; it swaps the new copy for the
     * registered instance so == still holds. An unknown string in the stream throws
     * IllegalArgumentException.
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
        new org.apache.axis.description.TypeDesc(VehicleUsageEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleUsageEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
