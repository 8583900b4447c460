/*
 * Models a fixed set of network-management type codes as a class with exactly one shared instance
 * per string value instead of a Java enum. Each constructor call registers its instance in a
 * static map, which fromValue and fromString search to turn text back into the shared instance.
 * Equality is identity, and readResolve keeps it so after Java deserialization; Axis enum
 * serializer factories and a TypeDesc tie the class to its XML type.
 */
package eu.melvato.schema._2._2_0;

public class GeneralNetworkManagementTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Declared above the constants because static fields initialize in textual order; the
     * constructor would otherwise hit a null map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected GeneralNetworkManagementTypeEnum(String value) {
        _value_ = value;
        // A second instance with the same value would replace the first in the map.
        _table_.put(_value_, this);
    } 

    public static final String _bridgeSwingInOperation = "bridgeSwingInOperation";
    public static final String _convoyService = "convoyService";
    public static final String _obstacleSignalling = "obstacleSignalling";
    public static final String _other = "other";
    public static final String _rampMeteringInOperation = "rampMeteringInOperation";
    public static final String _temporaryTrafficLights = "temporaryTrafficLights";
    public static final String _tollGatesOpen = "tollGatesOpen";
    public static final String _trafficBeingManuallyDirected = "trafficBeingManuallyDirected";
    public static final String _trafficHeld = "trafficHeld";
    public static final GeneralNetworkManagementTypeEnum bridgeSwingInOperation = new GeneralNetworkManagementTypeEnum(_bridgeSwingInOperation);
    public static final GeneralNetworkManagementTypeEnum convoyService = new GeneralNetworkManagementTypeEnum(_convoyService);
    public static final GeneralNetworkManagementTypeEnum obstacleSignalling = new GeneralNetworkManagementTypeEnum(_obstacleSignalling);
    public static final GeneralNetworkManagementTypeEnum rampMeteringInOperation = new GeneralNetworkManagementTypeEnum(_rampMeteringInOperation);
    public static final GeneralNetworkManagementTypeEnum temporaryTrafficLights = new GeneralNetworkManagementTypeEnum(_temporaryTrafficLights);
    public static final GeneralNetworkManagementTypeEnum tollGatesOpen = new GeneralNetworkManagementTypeEnum(_tollGatesOpen);
    public static final GeneralNetworkManagementTypeEnum trafficBeingManuallyDirected = new GeneralNetworkManagementTypeEnum(_trafficBeingManuallyDirected);
    public static final GeneralNetworkManagementTypeEnum trafficHeld = new GeneralNetworkManagementTypeEnum(_trafficHeld);
    /**
     * other is created last, but lookups go by string, so creation order does not matter.
     */
    public static final GeneralNetworkManagementTypeEnum other = new GeneralNetworkManagementTypeEnum(_other);
    public String getValue() { return _value_;}
    public static GeneralNetworkManagementTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        GeneralNetworkManagementTypeEnum enumeration = (GeneralNetworkManagementTypeEnum)
            _table_.get(value);
        // Any unregistered string, including null or a differently cased value, ends in an
        // IllegalArgumentException with no message. Example: fromValue("trafficHeld") returns
        // trafficHeld, while fromValue("TrafficHeld") throws.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static GeneralNetworkManagementTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison relies on one registered instance per value; hashCode, taken from the
     * string value, stays consistent with it.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Java deserialization makes a fresh object; replacing it with the registered instance keeps
     * identity equals correct.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // A new serializer per call for the given Java and XML types; mechType is not used.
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
        new org.apache.axis.description.TypeDesc(GeneralNetworkManagementTypeEnum.class);

    static {
        // Names the XML type this class maps to, set once at class load.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GeneralNetworkManagementTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
