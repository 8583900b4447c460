/*
 * Abstract data bean that adds two optional values, a mobility description and an extension
 * element, to everything TrafficElement holds. The long constructor passes every inherited value
 * to the superclass unchanged and stores only the last two itself. equals and hashCode extend the
 * superclass results with these two fields. Each is guarded by a per-instance flag so that cyclic
 * object graphs do not recurse forever. A static type descriptor lists both fields as optional
 * schema elements, and the bean serializer and deserializer factories reuse it for XML mapping.
 */
package eu.melvato.schema._2._2_0;

public abstract class Activity  extends eu.melvato.schema._2._2_0.TrafficElement  implements java.io.Serializable {
    /**
     * Null means the element is absent, which its descriptor below allows with minOccurs 0.
     */
    private eu.melvato.schema._2._2_0.Mobility mobilityOfActivity;

    private eu.melvato.schema._2._2_0._ExtensionType activityExtension;

    public Activity() {
    }

    /**
     * Argument order must match the superclass constructor exactly. Four Calendar parameters sit
     * side by side, so swapping two of them still compiles but stores the times in the wrong
     * fields.
     */
    public Activity(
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
           eu.melvato.schema._2._2_0._ExtensionType activityExtension) {
        // Forwards all inherited values first. Only the last two parameters are kept in this
        // class.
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
        this.mobilityOfActivity = mobilityOfActivity;
        this.activityExtension = activityExtension;
    }


    /**
     * Gets the mobilityOfActivity value for this Activity.
     * 
     * @return mobilityOfActivity
     */
    public eu.melvato.schema._2._2_0.Mobility getMobilityOfActivity() {
        return mobilityOfActivity;
    }


    /**
     * Sets the mobilityOfActivity value for this Activity.
     * 
     * @param mobilityOfActivity
     */
    public void setMobilityOfActivity(eu.melvato.schema._2._2_0.Mobility mobilityOfActivity) {
        this.mobilityOfActivity = mobilityOfActivity;
    }


    /**
     * Gets the activityExtension value for this Activity.
     * 
     * @return activityExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getActivityExtension() {
        return activityExtension;
    }


    /**
     * Sets the activityExtension value for this Activity.
     * 
     * @param activityExtension
     */
    public void setActivityExtension(eu.melvato.schema._2._2_0._ExtensionType activityExtension) {
        this.activityExtension = activityExtension;
    }

    /**
     * Holds the object being compared while equals runs. If a field's equals leads back to this
     * instance, the nested call returns true only when it is comparing against that same object,
     * which ends the recursion.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized because the guard field is shared per instance. Two threads comparing the same
     * object at once would otherwise see each other's marker.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null and for any non-Activity object, so both return false at
        // this point.
        if (!(obj instanceof Activity)) return false;
        Activity other = (Activity) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The superclass comparison runs first and short-circuits. Each own field then matches
        // when both sides are null, or when this side's equals accepts the other's value.
        _equals = super.equals(obj) && 
            ((this.mobilityOfActivity==null && other.getMobilityOfActivity()==null) || 
             (this.mobilityOfActivity!=null &&
              this.mobilityOfActivity.equals(other.getMobilityOfActivity()))) &&
            ((this.activityExtension==null && other.getActivityExtension()==null) || 
             (this.activityExtension!=null &&
              this.activityExtension.equals(other.getActivityExtension())));
        // Clears the marker so the next call performs a full comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * A re-entrant call, reached through a cycle in the fields, returns 0. That call then adds
     * nothing to the outer sum instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds field hashes to the superclass hash. For example, a superclass hash of 10, a
        // mobility hash of 5 and a null extension give 15.
        int _hashCode = super.hashCode();
        if (getMobilityOfActivity() != null) {
            _hashCode += getMobilityOfActivity().hashCode();
        }
        if (getActivityExtension() != null) {
            _hashCode += getActivityExtension().hashCode();
        }
        // Reset so that later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Activity.class, true);

    static {
        // The descriptor was created with the flag that allows parent type descriptors to be
        // searched. This block names the XML type and describes only the two fields declared in
        // this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Activity"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mobilityOfActivity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "mobilityOfActivity"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Mobility"));
        // minOccurs 0 makes the element optional. Nillable false means a null field is left out
        // instead of being written as a nil element.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("activityExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "activityExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the shared descriptor built once in the static block.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds an Axis bean serializer that reads this class's field layout from typeDesc. The
        // mechType argument is ignored.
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
        // Builds a bean deserializer driven by the same descriptor, so reading and writing use one
        // field layout.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
