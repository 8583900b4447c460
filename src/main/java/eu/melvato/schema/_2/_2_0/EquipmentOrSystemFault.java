/*
 * Holds one fault report about roadside equipment or a system as a bean that extends
 * TrafficElement with three properties: the kind of fault, the kind of equipment, and an optional
 * extension. The constructor passes the inherited values to the superclass and stores its own
 * three values. Getters and setters read and replace them. The static block builds Axis type
 * metadata, and getSerializer and getDeserializer hand it to bean serializers that map properties
 * to XML elements by name. equals and hashCode fold the superclass result into the three
 * properties and use guard fields to stop endless recursion on cyclic object graphs.
 */
package eu.melvato.schema._2._2_0;

public class EquipmentOrSystemFault extends TrafficElement  implements java.io.Serializable {
    /**
     * Compared by reference in practice, since both enum types define equals as identity.
     */
    private EquipmentOrSystemFaultTypeEnum equipmentOrSystemFaultType;

    private EquipmentOrSystemTypeEnum faultyEquipmentOrSystemType;

    private _ExtensionType equipmentOrSystemFaultExtension;

    /**
     * Leaves every property null, so the Axis bean deserializer can create the object first and
     * fill the properties through the setters afterwards.
     */
    public EquipmentOrSystemFault() {
    }

    public EquipmentOrSystemFault(
           java.lang.String id,
           java.lang.String version,
           java.lang.String situationRecordCreationReference,
           java.util.Calendar situationRecordCreationTime,
           java.util.Calendar situationRecordObservationTime,
           java.util.Calendar situationRecordVersionTime,
           java.util.Calendar situationRecordFirstSupplierVersionTime,
           eu.melvato.schema._2._2_0.ConfidentialityValueEnum confidentialityOverride,
           eu.melvato.schema._2._2_0.ProbabilityOfOccurrenceEnum probabilityOfOccurrence,
           eu.melvato.schema._2._2_0.SeverityEnum severity,
           eu.melvato.schema._2._2_0.Source source,
           eu.melvato.schema._2._2_0.Validity validity,
           eu.melvato.schema._2._2_0.Impact impact,
           eu.melvato.schema._2._2_0.Cause cause,
           eu.melvato.schema._2._2_0.Comment[] generalPublicComment,
           eu.melvato.schema._2._2_0.Comment[] nonGeneralPublicComment,
           eu.melvato.schema._2._2_0.UrlLink[] urlLink,
           eu.melvato.schema._2._2_0.GroupOfLocations groupOfLocations,
           eu.melvato.schema._2._2_0.Management management,
           eu.melvato.schema._2._2_0._ExtensionType situationRecordExtension,
           eu.melvato.schema._2._2_0._ExtensionType trafficElementExtension,
           eu.melvato.schema._2._2_0.EquipmentOrSystemFaultTypeEnum equipmentOrSystemFaultType,
           eu.melvato.schema._2._2_0.EquipmentOrSystemTypeEnum faultyEquipmentOrSystemType,
           eu.melvato.schema._2._2_0._ExtensionType equipmentOrSystemFaultExtension) {
        // The first 21 arguments go to TrafficElement unchanged and in the same order, and only
        // the last three belong to this class.
        super(
            id,
            version,
            situationRecordCreationReference,
            situationRecordCreationTime,
            situationRecordObservationTime,
            situationRecordVersionTime,
            situationRecordFirstSupplierVersionTime,
            confidentialityOverride,
            probabilityOfOccurrence,
            severity,
            source,
            validity,
            impact,
            cause,
            generalPublicComment,
            nonGeneralPublicComment,
            urlLink,
            groupOfLocations,
            management,
            situationRecordExtension,
            trafficElementExtension);
        // Stores the given references as they are, without copying or null checks, so passing null
        // leaves a property unset.
        this.equipmentOrSystemFaultType = equipmentOrSystemFaultType;
        this.faultyEquipmentOrSystemType = faultyEquipmentOrSystemType;
        this.equipmentOrSystemFaultExtension = equipmentOrSystemFaultExtension;
    }


    /**
     * Gets the equipmentOrSystemFaultType value for this EquipmentOrSystemFault.
     */
    public eu.melvato.schema._2._2_0.EquipmentOrSystemFaultTypeEnum getEquipmentOrSystemFaultType() {
        return equipmentOrSystemFaultType;
    }


    /**
     * Sets the equipmentOrSystemFaultType value for this EquipmentOrSystemFault.
     */
    public void setEquipmentOrSystemFaultType(eu.melvato.schema._2._2_0.EquipmentOrSystemFaultTypeEnum equipmentOrSystemFaultType) {
        this.equipmentOrSystemFaultType = equipmentOrSystemFaultType;
    }


    /**
     * Gets the faultyEquipmentOrSystemType value for this EquipmentOrSystemFault.
     */
    public eu.melvato.schema._2._2_0.EquipmentOrSystemTypeEnum getFaultyEquipmentOrSystemType() {
        return faultyEquipmentOrSystemType;
    }


    /**
     * Sets the faultyEquipmentOrSystemType value for this EquipmentOrSystemFault.
     */
    public void setFaultyEquipmentOrSystemType(eu.melvato.schema._2._2_0.EquipmentOrSystemTypeEnum faultyEquipmentOrSystemType) {
        this.faultyEquipmentOrSystemType = faultyEquipmentOrSystemType;
    }


    /**
     * Gets the equipmentOrSystemFaultExtension value for this EquipmentOrSystemFault.
     */
    public eu.melvato.schema._2._2_0._ExtensionType getEquipmentOrSystemFaultExtension() {
        return equipmentOrSystemFaultExtension;
    }


    /**
     * Sets the equipmentOrSystemFaultExtension value for this EquipmentOrSystemFault.
     */
    public void setEquipmentOrSystemFaultExtension(eu.melvato.schema._2._2_0._ExtensionType equipmentOrSystemFaultExtension) {
        this.equipmentOrSystemFaultExtension = equipmentOrSystemFaultExtension;
    }

    /**
     * Holds the object being compared while equals runs and is null otherwise, and because it is
     * per-instance state, equals is synchronized.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        // A null argument fails instanceof and returns false here, before the cast is used.
        if (!(obj instanceof EquipmentOrSystemFault)) return false;
        EquipmentOrSystemFault other = (EquipmentOrSystemFault) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A non-null guard means this call re-entered equals through a reference cycle, and
        // answering by identity with the object already in progress ends the recursion instead of
        // looping.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Superclass fields are checked first, then each own property matches when both sides are
        // null or this side's value equals the other's, which for the enums means the same
        // constant.
        _equals = super.equals(obj) && 
            ((this.equipmentOrSystemFaultType==null && other.getEquipmentOrSystemFaultType()==null) || 
             (this.equipmentOrSystemFaultType!=null &&
              this.equipmentOrSystemFaultType.equals(other.getEquipmentOrSystemFaultType()))) &&
            ((this.faultyEquipmentOrSystemType==null && other.getFaultyEquipmentOrSystemType()==null) || 
             (this.faultyEquipmentOrSystemType!=null &&
              this.faultyEquipmentOrSystemType.equals(other.getFaultyEquipmentOrSystemType()))) &&
            ((this.equipmentOrSystemFaultExtension==null && other.getEquipmentOrSystemFaultExtension()==null) || 
             (this.equipmentOrSystemFaultExtension!=null &&
              this.equipmentOrSystemFaultExtension.equals(other.getEquipmentOrSystemFaultExtension())));
        // Clearing the guard lets the next comparison on this instance run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call reached through a reference cycle contributes 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is the superclass hash plus the hash of each non-null property, with int
        // overflow wrapping; for example a superclass hash of 100 plus a fault-type hash of 7,
        // with the other two null, gives 107.
        int _hashCode = super.hashCode();
        if (getEquipmentOrSystemFaultType() != null) {
            _hashCode += getEquipmentOrSystemFaultType().hashCode();
        }
        if (getFaultyEquipmentOrSystemType() != null) {
            _hashCode += getFaultyEquipmentOrSystemType().hashCode();
        }
        if (getEquipmentOrSystemFaultExtension() != null) {
            _hashCode += getEquipmentOrSystemFaultExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EquipmentOrSystemFault.class, true);

    static {
        // Registers the XML type name and one element descriptor per property, and each field name
        // must match a getter and setter pair for the bean serializer to reach the property.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "EquipmentOrSystemFault"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("equipmentOrSystemFaultType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "equipmentOrSystemFaultType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "EquipmentOrSystemFaultTypeEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultyEquipmentOrSystemType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "faultyEquipmentOrSystemType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "EquipmentOrSystemTypeEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("equipmentOrSystemFaultExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "equipmentOrSystemFaultExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // Only the extension is given minOccurs 0, which makes it the one element here allowed to
        // be absent.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the shared static descriptor itself, the same object every serializer and
        // deserializer built here works from.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored, and each call builds a new BeanSerializer over the same typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer with a new BeanDeserializer driven by the same metadata, relying
        // on the no-argument constructor and the setters.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
