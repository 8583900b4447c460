/*
 * Models the closed set of driving-condition codes with the same pattern as the
 * disturbance-activity enumeration. Each of the eight constants is one shared instance registered
 * by its string in a static table, fromValue and fromString look strings up, and equality is
 * identity. readResolve restores the registered instance after Java deserialization, and Axis
 * reads and writes the string form through the enum serializer, deserializer and type metadata.
 */
package eu.melvato.schema._2._2_0;

public class DrivingConditionTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Must be declared before the constants so it already exists when their constructors register
     * them.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected DrivingConditionTypeEnum(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _hazardous = "hazardous";
    public static final String _impossible = "impossible";
    public static final String _normal = "normal";
    public static final String _other = "other";
    public static final String _passableWithCare = "passableWithCare";
    public static final String _unknown = "unknown";
    public static final String _veryHazardous = "veryHazardous";
    public static final String _winterConditions = "winterConditions";
    /**
     * Instances are declared in a different order from the strings; lookup depends only on the
     * string key.
     */
    public static final DrivingConditionTypeEnum impossible = new DrivingConditionTypeEnum(_impossible);
    public static final DrivingConditionTypeEnum hazardous = new DrivingConditionTypeEnum(_hazardous);
    public static final DrivingConditionTypeEnum normal = new DrivingConditionTypeEnum(_normal);
    public static final DrivingConditionTypeEnum passableWithCare = new DrivingConditionTypeEnum(_passableWithCare);
    public static final DrivingConditionTypeEnum unknown = new DrivingConditionTypeEnum(_unknown);
    public static final DrivingConditionTypeEnum veryHazardous = new DrivingConditionTypeEnum(_veryHazardous);
    public static final DrivingConditionTypeEnum winterConditions = new DrivingConditionTypeEnum(_winterConditions);
    public static final DrivingConditionTypeEnum other = new DrivingConditionTypeEnum(_other);
    public String getValue() { return _value_;}
    /**
     * Exact, case-sensitive lookup: "normal" returns normal, while "Normal" or null throws an
     * IllegalArgumentException.
     */
    public static DrivingConditionTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        DrivingConditionTypeEnum enumeration = (DrivingConditionTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static DrivingConditionTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because each code string maps to one registered instance.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Keeps identity equality valid for deserialized copies by swapping in the registered
     * instance.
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
        new org.apache.axis.description.TypeDesc(DrivingConditionTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DrivingConditionTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
