/*
 * Adds an infrastructure-damage type and an extension slot to the Obstruction bean and describes
 * both for Apache Axis XML binding. Instances are built either by the long constructor, which
 * passes its first twenty-four arguments to Obstruction and keeps the last two, or by the empty
 * constructor and the setters. equals and hashCode extend the superclass results with the two
 * local fields and use the same per-instance re-entry guards as IndividualVehicleDataValues. A
 * static TypeDesc, filled when the class loads, drives the bean serializer and deserializer.
 */
package eu.melvato.schema._2._2_0;

public class InfrastructureDamageObstruction  extends eu.melvato.schema._2._2_0.Obstruction  implements java.io.Serializable {
    private eu.melvato.schema._2._2_0.InfrastructureDamageTypeEnum infrastructureDamageType;

    private eu.melvato.schema._2._2_0._ExtensionType infrastructureDamageObstructionExtension;

    /**
     * Leaves both local fields null for the Axis bean deserializer, which fills them through the
     * setters.
     */
    public InfrastructureDamageObstruction() {
    }

    /**
     * Takes twenty-six values and neither validates nor copies the two it keeps; this class
     * accepts null for either of them.
     */
    public InfrastructureDamageObstruction(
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
           eu.melvato.schema._2._2_0._ExtensionType situationRecordextension,
           eu.melvato.schema._2._2_0._ExtensionType trafficElementextension,
           org.apache.axis.types.NonNegativeInteger numberOfObstructions,
           eu.melvato.schema._2._2_0.Mobility mobilityOfObstruction,
           eu.melvato.schema._2._2_0._ExtensionType obstructionextension,
           eu.melvato.schema._2._2_0.InfrastructureDamageTypeEnum infrastructureDamageType,
           eu.melvato.schema._2._2_0._ExtensionType infrastructureDamageObstructionExtension) {
        // The argument order must match Obstruction's constructor. Four Calendar parameters and
        // three _ExtensionType parameters share types, so a swap would compile and store the
        // values in the wrong fields.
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
            situationRecordextension,
            trafficElementextension,
            numberOfObstructions,
            mobilityOfObstruction,
            obstructionextension);
        // Stored as given; a null damage type is accepted here, even though the type metadata
        // below does not mark that element optional as it does the extension.
        this.infrastructureDamageType = infrastructureDamageType;
        this.infrastructureDamageObstructionExtension = infrastructureDamageObstructionExtension;
    }


    /**
     * Gets the infrastructureDamageType value for this InfrastructureDamageObstruction.
     * 
     * @return infrastructureDamageType
     */
    public eu.melvato.schema._2._2_0.InfrastructureDamageTypeEnum getInfrastructureDamageType() {
        return infrastructureDamageType;
    }


    /**
     * Sets the infrastructureDamageType value for this InfrastructureDamageObstruction.
     * 
     * @param infrastructureDamageType
     */
    public void setInfrastructureDamageType(eu.melvato.schema._2._2_0.InfrastructureDamageTypeEnum infrastructureDamageType) {
        // Accepts null like every setter here; nothing ties this setter to the element's
        // non-optional status in the metadata.
        this.infrastructureDamageType = infrastructureDamageType;
    }


    /**
     * Gets the infrastructureDamageObstructionExtension value for this InfrastructureDamageObstruction.
     * 
     * @return infrastructureDamageObstructionExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getInfrastructureDamageObstructionExtension() {
        return infrastructureDamageObstructionExtension;
    }


    /**
     * Sets the infrastructureDamageObstructionExtension value for this InfrastructureDamageObstruction.
     * 
     * @param infrastructureDamageObstructionExtension
     */
    public void setInfrastructureDamageObstructionExtension(eu.melvato.schema._2._2_0._ExtensionType infrastructureDamageObstructionExtension) {
        this.infrastructureDamageObstructionExtension = infrastructureDamageObstructionExtension;
    }

    /**
     * Per-instance re-entry guard for equals, holding the object under comparison only while a
     * comparison runs.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Two instances are equal when Obstruction's equals agrees and each local field is either null
     * on both sides or equal by its own equals.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof InfrastructureDamageObstruction)) return false;
        InfrastructureDamageObstruction other = (InfrastructureDamageObstruction) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested call on this object answers by identity with the outer argument instead of
        // recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // For example, two objects that match in every inherited field but have a damage type set
        // on one and null on the other fail at the first local clause, so the result is false.
        _equals = super.equals(obj) && 
            ((this.infrastructureDamageType==null && other.getInfrastructureDamageType()==null) || 
             (this.infrastructureDamageType!=null &&
              this.infrastructureDamageType.equals(other.getInfrastructureDamageType()))) &&
            ((this.infrastructureDamageObstructionExtension==null && other.getInfrastructureDamageObstructionExtension()==null) || 
             (this.infrastructureDamageObstructionExtension!=null &&
              this.infrastructureDamageObstructionExtension.equals(other.getInfrastructureDamageObstructionExtension())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Guards hashCode against re-entry; a nested call returns 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds each non-null local field's hash to the superclass hash, with int overflow
        // wrapping. A superclass hash of 40 and a damage-type hash of 2, with no extension, give
        // 42.
        int _hashCode = super.hashCode();
        if (getInfrastructureDamageType() != null) {
            _hashCode += getInfrastructureDamageType().hashCode();
        }
        if (getInfrastructureDamageObstructionExtension() != null) {
            _hashCode += getInfrastructureDamageObstructionExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(InfrastructureDamageObstruction.class, true);

    static {
        // Runs once at class initialization, after typeDesc exists, so the descriptor is complete
        // before getTypeDesc or the serializer factories can return it.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "InfrastructureDamageObstruction"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("infrastructureDamageType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "infrastructureDamageType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "InfrastructureDamageTypeEnum"));
        // There is no setMinOccurs call here, so this element keeps the ElementDesc default
        // instead of the explicit minOccurs 0 given to the extension element.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("infrastructureDamageObstructionExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "infrastructureDamageObstructionExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the shared descriptor itself rather than a copy.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a fresh BeanSerializer on each call around the shared typeDesc; mechType is
        // ignored.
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
        // Builds the matching BeanDeserializer from the same typeDesc, so reading and writing
        // agree on element names and types.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
