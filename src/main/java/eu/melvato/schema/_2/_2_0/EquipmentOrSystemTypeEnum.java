/*
 * Enumerates 21 kinds of roadside equipment or system that a fault can concern, as fixed singleton
 * objects each wrapping its string value. Constructing a constant registers it in a static lookup
 * table, which fromValue and fromString consult when text arrives, for example through the
 * EnumDeserializer returned here. getValue and toString give the text back. readResolve ties
 * Java-deserialized objects back to the registered constants, which lets equals compare by
 * identity.
 */
package eu.melvato.schema._2._2_0;

public class EquipmentOrSystemTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Must stay declared above the constant fields, because static initializers run top to bottom
     * and each constant's constructor writes into this map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected EquipmentOrSystemTypeEnum(String value) {
        _value_ = value;
        // Each instance stores itself under its value, so two constants with the same value would
        // leave only the later one reachable through fromValue.
        _table_.put(_value_,this);
    }

    /**
     * These strings are both the text form of each constant and the keys of the lookup table, so
     * changing one changes what fromValue accepts.
     */
    public static final java.lang.String _anprCameras = "anprCameras";
    public static final java.lang.String _automatedTollSystem = "automatedTollSystem";
    public static final java.lang.String _cctvCameras = "cctvCameras";
    public static final java.lang.String _emergencyRoadsideTelephones = "emergencyRoadsideTelephones";
    public static final java.lang.String _galleryLights = "galleryLights";
    public static final java.lang.String _laneControlSigns = "laneControlSigns";
    public static final java.lang.String _levelCrossing = "levelCrossing";
    public static final java.lang.String _matrixSigns = "matrixSigns";
    public static final java.lang.String _rampControls = "rampControls";
    public static final java.lang.String _roadsideCommunicationsSystem = "roadsideCommunicationsSystem";
    public static final java.lang.String _roadsidePowerSystem = "roadsidePowerSystem";
    public static final java.lang.String _speedControlSigns = "speedControlSigns";
    public static final java.lang.String _streetLighting = "streetLighting";
    public static final java.lang.String _temporaryTrafficLights = "temporaryTrafficLights";
    public static final java.lang.String _tollGates = "tollGates";
    public static final java.lang.String _trafficLightSets = "trafficLightSets";
    public static final java.lang.String _trafficSignals = "trafficSignals";
    public static final java.lang.String _tunnelLights = "tunnelLights";
    public static final java.lang.String _tunnelVentilation = "tunnelVentilation";
    public static final java.lang.String _variableMessageSigns = "variableMessageSigns";
    public static final java.lang.String _other = "other";
    /**
     * Each line both builds and registers one constant, and their order does not affect lookup.
     */
    public static final EquipmentOrSystemTypeEnum anprCameras = new EquipmentOrSystemTypeEnum(_anprCameras);
    public static final EquipmentOrSystemTypeEnum automatedTollSystem = new EquipmentOrSystemTypeEnum(_automatedTollSystem);
    public static final EquipmentOrSystemTypeEnum cctvCameras = new EquipmentOrSystemTypeEnum(_cctvCameras);
    public static final EquipmentOrSystemTypeEnum emergencyRoadsideTelephones = new EquipmentOrSystemTypeEnum(_emergencyRoadsideTelephones);
    public static final EquipmentOrSystemTypeEnum galleryLights = new EquipmentOrSystemTypeEnum(_galleryLights);
    public static final EquipmentOrSystemTypeEnum laneControlSigns = new EquipmentOrSystemTypeEnum(_laneControlSigns);
    public static final EquipmentOrSystemTypeEnum levelCrossing = new EquipmentOrSystemTypeEnum(_levelCrossing);
    public static final EquipmentOrSystemTypeEnum matrixSigns = new EquipmentOrSystemTypeEnum(_matrixSigns);
    public static final EquipmentOrSystemTypeEnum rampControls = new EquipmentOrSystemTypeEnum(_rampControls);
    public static final EquipmentOrSystemTypeEnum roadsideCommunicationsSystem = new EquipmentOrSystemTypeEnum(_roadsideCommunicationsSystem);
    public static final EquipmentOrSystemTypeEnum roadsidePowerSystem = new EquipmentOrSystemTypeEnum(_roadsidePowerSystem);
    public static final EquipmentOrSystemTypeEnum speedControlSigns = new EquipmentOrSystemTypeEnum(_speedControlSigns);
    public static final EquipmentOrSystemTypeEnum streetLighting = new EquipmentOrSystemTypeEnum(_streetLighting);
    public static final EquipmentOrSystemTypeEnum temporaryTrafficLights = new EquipmentOrSystemTypeEnum(_temporaryTrafficLights);
    public static final EquipmentOrSystemTypeEnum tollGates = new EquipmentOrSystemTypeEnum(_tollGates);
    public static final EquipmentOrSystemTypeEnum trafficLightSets = new EquipmentOrSystemTypeEnum(_trafficLightSets);
    public static final EquipmentOrSystemTypeEnum trafficSignals = new EquipmentOrSystemTypeEnum(_trafficSignals);
    public static final EquipmentOrSystemTypeEnum tunnelLights = new EquipmentOrSystemTypeEnum(_tunnelLights);
    public static final EquipmentOrSystemTypeEnum tunnelVentilation = new EquipmentOrSystemTypeEnum(_tunnelVentilation);
    public static final EquipmentOrSystemTypeEnum variableMessageSigns = new EquipmentOrSystemTypeEnum(_variableMessageSigns);
    public static final EquipmentOrSystemTypeEnum other = new EquipmentOrSystemTypeEnum(_other);
    public java.lang.String getValue() { return _value_;}
    public static EquipmentOrSystemTypeEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        EquipmentOrSystemTypeEnum enumeration = (EquipmentOrSystemTypeEnum)
            _table_.get(value);

        // Any missing key throws IllegalArgumentException, including null because no null key is
        // ever stored; fromValue("tollGates") returns tollGates, while "TollGates" throws.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static EquipmentOrSystemTypeEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity equality depends on every instance in use being one of the registered constants,
     * and hashCode uses the same string that keys the table, so equal objects hash alike.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization creates a fresh object, and readResolve swaps it for the registered
     * constant with the same value, keeping identity equality true and throwing
     * IllegalArgumentException for an unknown value.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // The Axis enum serializer handles the text conversion, and mechType is not used.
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
        new org.apache.axis.description.TypeDesc(EquipmentOrSystemTypeEnum.class);

    static {
        // Only the XML type name is set, because an enumeration carries no element descriptors.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "EquipmentOrSystemTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
