/*
 * Models a roadside assistance operator action as an Axis bean: it adds an assistance type and an
 * optional extension to the state inherited from OperatorAction. The full constructor hands the
 * inherited values to the superclass first and then stores the two new ones. Both new fields feed
 * into equals and hashCode. The static typeDesc built at class load names both XML elements, and
 * getSerializer and getDeserializer give that same typeDesc to Axis bean serializers, which read
 * and write the bean through its getters and setters.
 */
package eu.melvato.schema._2._2_0;

public class RoadsideAssistance  extends eu.melvato.schema._2._2_0.OperatorAction  implements java.io.Serializable {
    /**
     * Holds one of the shared RoadsideAssistanceTypeEnum constants, or null when unset; equals
     * relies on that class's identity-based equals.
     */
    private eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum roadsideAssistanceType;

    /**
     * Optional in the type metadata (minOccurs 0); a null here equals only another null in equals
     * and adds nothing to hashCode.
     */
    private eu.melvato.schema._2._2_0._ExtensionType roadsideAssistanceExtension;

    /**
     * Leaves both new fields null; Axis bean deserialization needs a no-argument constructor to
     * create the instance before it calls the setters.
     */
    public RoadsideAssistance() {
    }

    public RoadsideAssistance(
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
           eu.melvato.schema._2._2_0.OperatorActionOriginEnum actionOrigin,
           java.lang.String actionPlanIdentifier,
           eu.melvato.schema._2._2_0.OperatorActionStatusEnum operatorActionStatus,
           eu.melvato.schema._2._2_0._ExtensionType operatorActionExtension,
           eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum roadsideAssistanceType,
           eu.melvato.schema._2._2_0._ExtensionType roadsideAssistanceExtension) {
        // Java requires the superclass constructor to run first, so the inherited values are
        // passed up before this class's two fields are assigned.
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
            actionOrigin,
            actionPlanIdentifier,
            operatorActionStatus,
            operatorActionExtension);
        this.roadsideAssistanceType = roadsideAssistanceType;
        this.roadsideAssistanceExtension = roadsideAssistanceExtension;
    }


    /**
     * Gets the roadsideAssistanceType value for this RoadsideAssistance.
     * 
     * @return roadsideAssistanceType
     */
    public eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum getRoadsideAssistanceType() {
        return roadsideAssistanceType;
    }


    /**
     * Sets the roadsideAssistanceType value for this RoadsideAssistance.
     * 
     * @param roadsideAssistanceType
     */
    public void setRoadsideAssistanceType(eu.melvato.schema._2._2_0.RoadsideAssistanceTypeEnum roadsideAssistanceType) {
        this.roadsideAssistanceType = roadsideAssistanceType;
    }


    /**
     * Gets the roadsideAssistanceExtension value for this RoadsideAssistance.
     * 
     * @return roadsideAssistanceExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getRoadsideAssistanceExtension() {
        return roadsideAssistanceExtension;
    }


    /**
     * Sets the roadsideAssistanceExtension value for this RoadsideAssistance.
     * 
     * @param roadsideAssistanceExtension
     */
    public void setRoadsideAssistanceExtension(eu.melvato.schema._2._2_0._ExtensionType roadsideAssistanceExtension) {
        this.roadsideAssistanceExtension = roadsideAssistanceExtension;
    }

    /**
     * Holds the object being compared while equals runs, so a comparison that re-enters equals on
     * this instance through a cycle of references stops instead of recursing forever.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is already false for null, so null and other types return false here and the
        // cast below cannot fail.
        if (!(obj instanceof RoadsideAssistance) || obj == null) return false;
        RoadsideAssistance other = (RoadsideAssistance) obj;
        if (this == obj) return true;
        // On re-entry during a comparison that is still running, answer by identity against the
        // object first compared. Example: if a field leads back to this instance and equals is
        // called again with the same other object, the result is true; with any other object it is
        // false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Superclass fields are checked first and short-circuit the rest. Each own field matches
        // when both sides are null or when this side's value equals the other's, so a null here
        // against a non-null value there is unequal.
        _equals = super.equals(obj) && 
            ((this.roadsideAssistanceType==null && other.getRoadsideAssistanceType()==null) || 
             (this.roadsideAssistanceType!=null &&
              this.roadsideAssistanceType.equals(other.getRoadsideAssistanceType()))) &&
            ((this.roadsideAssistanceExtension==null && other.getRoadsideAssistanceExtension()==null) || 
             (this.roadsideAssistanceExtension!=null &&
              this.roadsideAssistanceExtension.equals(other.getRoadsideAssistanceExtension())));
        // Clearing the marker lets later top-level comparisons run in full instead of taking the
        // re-entry shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so a re-entrant call through a reference cycle returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each non-null field's hash. With both fields
        // null the result equals super.hashCode(). The int sum may overflow and wrap, which is
        // harmless for a hash.
        int _hashCode = super.hashCode();
        if (getRoadsideAssistanceType() != null) {
            _hashCode += getRoadsideAssistanceType().hashCode();
        }
        if (getRoadsideAssistanceExtension() != null) {
            _hashCode += getRoadsideAssistanceExtension().hashCode();
        }
        // Reset so the next call computes the hash normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(RoadsideAssistance.class, true);

    static {
        // The static block runs once at class load, so typeDesc is complete before getTypeDesc or
        // either factory can hand it out.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RoadsideAssistance"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("roadsideAssistanceType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "roadsideAssistanceType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RoadsideAssistanceTypeEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("roadsideAssistanceExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "roadsideAssistanceExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 lets the extension element be left out of the XML.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // A new serializer is built per call, but all of them share the one static typeDesc, so a
        // change to these field descriptions affects every serialization of this type.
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
        // Deserializer counterpart, driven by the same element names and XML types in typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
