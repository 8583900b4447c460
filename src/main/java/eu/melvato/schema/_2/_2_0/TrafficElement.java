/*
 * Abstract bean for the XML type TrafficElement. It extends SituationRecord with a single
 * extension property. The constructor forwards its first twenty arguments unchanged, and in order,
 * to the SituationRecord constructor and stores the twenty-first itself. equals and hashCode
 * combine the inherited result with that one field. The static TypeDesc lists only the extension
 * element for the Axis bean serializer and deserializer.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II TrafficElement : élément de trafic.
 */
public abstract class TrafficElement  extends eu.melvato.schema._2._2_0.SituationRecord  implements java.io.Serializable {
    /**
     * The only state this class adds. It may be null and is optional in the XML metadata.
     */
    private eu.melvato.schema._2._2_0._ExtensionType trafficElementExtension;

    public TrafficElement() {
    }

    public TrafficElement(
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
           eu.melvato.schema._2._2_0._ExtensionType trafficElementExtension) {
        // Passes the twenty inherited values through in declaration order. Reordering either list
        // would put values into the wrong superclass fields without any compile error wherever
        // types coincide, such as the String and Calendar parameters.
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
            situationRecordExtension);
        // Stored without checks, after the superclass has been initialized.
        this.trafficElementExtension = trafficElementExtension;
    }


    /**
     * Gets the trafficElementExtension value for this TrafficElement.
     * 
     * @return trafficElementExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getTrafficElementExtension() {
        return trafficElementExtension;
    }


    /**
     * Sets the trafficElementExtension value for this TrafficElement.
     * 
     * @param trafficElementExtension
     */
    public void setTrafficElementExtension(eu.melvato.schema._2._2_0._ExtensionType trafficElementExtension) {
        this.trafficElementExtension = trafficElementExtension;
    }

    /**
     * Per-class recursion guard. The superclass keeps its own, and this one covers only the
     * comparison done here.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // Null never passes instanceof, so it yields false before the cast. Any subclass instance
        // can be compared.
        if (!(obj instanceof TrafficElement)) return false;
        TrafficElement other = (TrafficElement) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before delegating to super.equals, so a cycle back to this object returns at the
        // identity check above.
        __equalsCalc = obj;
        boolean _equals;
        // The inherited comparison runs first; if it is false, the extension is not examined.
        // Otherwise the extensions match when both are null, or when this side is non-null and
        // equals the other side.
        _equals = super.equals(obj) && 
            ((this.trafficElementExtension==null && other.getTrafficElementExtension()==null) || 
             (this.trafficElementExtension!=null &&
              this.trafficElementExtension.equals(other.getTrafficElementExtension())));
        // Cleared so later calls compare fields again.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Gives 0 for a call nested inside this instance's own hash computation.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the SituationRecord hash and adds the extension's hash when it is non-null.
        // For example, an inherited 40 and an extension hashing to 2 give 42.
        int _hashCode = super.hashCode();
        if (getTrafficElementExtension() != null) {
            _hashCode += getTrafficElementExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TrafficElement.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TrafficElement"));
        // Describes the single local element. setFieldName links it to the trafficElementExtension
        // property.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trafficElementExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "trafficElementExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 lets the extension be absent from the XML.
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
        // A new bean serializer is built on each call around this class's descriptor.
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
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
