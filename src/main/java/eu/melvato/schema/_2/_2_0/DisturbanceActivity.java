/*
 * Holds one disturbance-activity record as a JavaBean that Axis converts to and from XML, adding a
 * type code and an optional extension to everything the Activity superclass carries. The long
 * constructor passes the inherited values to super and then sets the two fields of this class. The
 * bean deserializer instead uses the no-argument constructor and the setters. equals and hashCode
 * combine the superclass result with the two own fields, each behind a per-instance flag so that a
 * cyclic object graph does not recurse forever. The static typeDesc, built once at class load,
 * drives both getSerializer and getDeserializer.
 */
package eu.melvato.schema._2._2_0;

public class DisturbanceActivity extends eu.melvato.schema._2._2_0.Activity  implements java.io.Serializable {
    /**
     * Holds one of the shared DisturbanceActivityTypeEnum instances; that type compares by
     * identity, so equality here works only with the registered constant, not a separately built
     * copy.
     */
    private eu.melvato.schema._2._2_0.DisturbanceActivityTypeEnum disturbanceActivityType;

    /**
     * Optional extension element; it stays null when the XML omits it, matching minOccurs 0 in the
     * metadata below.
     */
    private eu.melvato.schema._2._2_0._ExtensionType disturbanceActivityExtension;

    public DisturbanceActivity() {
    }

    /**
     * Takes every inherited value in the order the Activity constructor expects, then the two
     * fields of this class; values are stored as given, with no null or range checks.
     */
    public DisturbanceActivity(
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
           eu.melvato.schema._2._2_0.Mobility mobilityOfActivity,
           eu.melvato.schema._2._2_0._ExtensionType activityExtension,
           eu.melvato.schema._2._2_0.DisturbanceActivityTypeEnum disturbanceActivityType,
           eu.melvato.schema._2._2_0._ExtensionType disturbanceActivityExtension) {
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
            trafficElementExtension,
            mobilityOfActivity,
            activityExtension);
        this.disturbanceActivityType = disturbanceActivityType;
        this.disturbanceActivityExtension = disturbanceActivityExtension;
    }


    /**
     * Gets the disturbanceActivityType value for this DisturbanceActivity.
     * 
     * @return disturbanceActivityType
     */
    public eu.melvato.schema._2._2_0.DisturbanceActivityTypeEnum getDisturbanceActivityType() {
        return disturbanceActivityType;
    }


    /**
     * Sets the disturbanceActivityType value for this DisturbanceActivity.
     * 
     * @param disturbanceActivityType
     */
    public void setDisturbanceActivityType(eu.melvato.schema._2._2_0.DisturbanceActivityTypeEnum disturbanceActivityType) {
        this.disturbanceActivityType = disturbanceActivityType;
    }


    /**
     * Gets the disturbanceActivityExtension value for this DisturbanceActivity.
     * 
     * @return disturbanceActivityExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getDisturbanceActivityExtension() {
        return disturbanceActivityExtension;
    }


    /**
     * Sets the disturbanceActivityExtension value for this DisturbanceActivity.
     * 
     * @param disturbanceActivityExtension
     */
    public void setDisturbanceActivityExtension(eu.melvato.schema._2._2_0._ExtensionType disturbanceActivityExtension) {
        this.disturbanceActivityExtension = disturbanceActivityExtension;
    }

    /**
     * Holds the object this instance is currently being compared with while equals runs; null
     * means no comparison is in progress.
     */
    private Object __equalsCalc = null;
    /**
     * Compares the superclass state first and then both own fields, treating two nulls as equal.
     * It is synchronized because __equalsCalc is per-instance state. If a nested field comparison
     * leads back into this same instance, the re-entrant call returns true only when asked about
     * the object already being compared, which ends the cycle instead of overflowing the stack.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof DisturbanceActivity)) return false;
        DisturbanceActivity other = (DisturbanceActivity) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj) && 
            ((this.disturbanceActivityType==null && other.getDisturbanceActivityType()==null) || 
             (this.disturbanceActivityType!=null &&
              this.disturbanceActivityType.equals(other.getDisturbanceActivityType()))) &&
            ((this.disturbanceActivityExtension==null && other.getDisturbanceActivityExtension()==null) || 
             (this.disturbanceActivityExtension!=null &&
              this.disturbanceActivityExtension.equals(other.getDisturbanceActivityExtension())));
        // Clearing the guard lets the next call run a full comparison instead of short-circuiting
        // on the previous argument.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Sums the superclass hash with the hashes of the non-null own fields, and int addition wraps
     * on overflow. A re-entrant call during that sum returns 0, so a cycle back to this object
     * adds nothing rather than recursing. For example, with both own fields null the result equals
     * super.hashCode().
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getDisturbanceActivityType() != null) {
            _hashCode += getDisturbanceActivityType().hashCode();
        }
        if (getDisturbanceActivityExtension() != null) {
            _hashCode += getDisturbanceActivityExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DisturbanceActivity.class, true);

    static {
        // Registers the XML type name and one element description per own field, mapping each Java
        // property to its XML element name and type. The true flag passed when typeDesc is created
        // lets Axis look up inherited fields in the superclass metadata.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DisturbanceActivity"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("disturbanceActivityType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "disturbanceActivityType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DisturbanceActivityTypeEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("disturbanceActivityExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "disturbanceActivityExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 marks the extension element as optional, while disturbanceActivityType keeps
        // the ElementDesc default.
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
        // mechType is not consulted; each call builds a new BeanSerializer that writes the
        // properties described by typeDesc.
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
        // Builds a new BeanDeserializer from the same typeDesc, so the element names it accepts
        // match those the serializer writes; it fills the bean through the no-argument constructor
        // and the setters.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
