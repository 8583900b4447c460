/*
 * Adds transit service details to the fields inherited from NonRoadEventInformation, as an Apache
 * Axis JavaBean for the TransitInformation XML type. The details are journey origin and
 * destination, a journey reference, service information and type, a scheduled departure time and
 * an extension. The long constructor passes its first twenty-one arguments to the superclass and
 * keeps the last seven. equals and hashCode defer to the superclass first, then cover the seven
 * local fields, each method behind its own per-instance re-entry guard. The static block fills
 * typeDesc, and getSerializer and getDeserializer pass it to Axis bean serializers.
 */
package eu.melvato.schema._2._2_0;

@SuppressWarnings({
    "serial",
    "unchecked",
    "unused"
})
public class TransitInformation
        extends NonRoadEventInformation
        implements java.io.Serializable {
    // The true argument asks Axis to also search the parent classes' metadata, so inherited fields
    // are found alongside the seven local ones registered in the static block.
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(TransitInformation.class, true);
    // This guard and __hashCodeCalc are private to this class. They are separate from any fields
    // the superclass declares and guard only this class's part of equals and hashCode.
    private Object __equalsCalc = null;
    // True only while hashCode runs on this instance; a nested call then returns 0.
    private boolean __hashCodeCalc = false;
    private MultilingualString journeyDestination;
    private MultilingualString journeyOrigin;
    private java.lang.String journeyReference;
    // Registered in the static block without minOccurs 0, like transitServiceType and unlike the
    // other local elements.
    private TransitServiceInformationEnum transitServiceInformation;
    private TransitServiceTypeEnum transitServiceType;
    // Mapped to xsd:dateTime. equals compares it with Calendar.equals, which also checks calendar
    // settings such as the time zone, so the same instant held in two different zones does not
    // match.
    private java.util.Calendar scheduledDepartureTime;
    private _ExtensionType transitInformationExtension;

    // Lets the Axis bean deserializer create an empty instance and fill it through the setters.
    public TransitInformation() {
    }

    // The superclass's parameters come first, from id to nonRoadEventInformationExtension, and the
    // seven local fields follow. Swapping two arguments of the same type compiles without error,
    // for example among the Calendar times or the three _ExtensionType values, so keep the order
    // exactly.
    public TransitInformation(
            java.lang.String id,
            java.lang.String version,
            java.lang.String situationRecordCreationReference,
            java.util.Calendar situationRecordCreationTime,
            java.util.Calendar situationRecordObservationTime,
            java.util.Calendar situationRecordVersionTime,
            java.util.Calendar situationRecordFirstSupplierVersionTime,
            ConfidentialityValueEnum confidentialityOverride,
            ProbabilityOfOccurrenceEnum probabilityOfOccurrence,
            SeverityEnum severity,
            Source source,
            Validity validity,
            Impact impact,
            Cause cause,
            Comment[] generalPublicComment,
            Comment[] nonGeneralPublicComment,
            UrlLink[] urlLink,
            GroupOfLocations groupOfLocations,
            Management management,
            _ExtensionType situationRecordExtension,
            _ExtensionType nonRoadEventInformationExtension,
            MultilingualString journeyDestination,
            MultilingualString journeyOrigin,
            java.lang.String journeyReference,
            TransitServiceInformationEnum transitServiceInformation,
            TransitServiceTypeEnum transitServiceType,
            java.util.Calendar scheduledDepartureTime,
            _ExtensionType transitInformationExtension) {
        // The superclass receives these twenty-one values in the same order they arrive.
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
                nonRoadEventInformationExtension);
        // The local fields are stored as given, with no checks, so any of them may be null.
        this.journeyDestination = journeyDestination;
        this.journeyOrigin = journeyOrigin;
        this.journeyReference = journeyReference;
        this.transitServiceInformation = transitServiceInformation;
        this.transitServiceType = transitServiceType;
        this.scheduledDepartureTime = scheduledDepartureTime;
        this.transitInformationExtension = transitInformationExtension;
    }


    /**
     * Gets the journeyDestination value for this TransitInformation.
     * 
     * @return journeyDestination
     */
    public MultilingualString getJourneyDestination() {
        return journeyDestination;
    }


    /**
     * Sets the journeyDestination value for this TransitInformation.
     * 
     * @param journeyDestination
     */
    public void setJourneyDestination(MultilingualString journeyDestination) {
        this.journeyDestination = journeyDestination;
    }


    /**
     * Gets the journeyOrigin value for this TransitInformation.
     * 
     * @return journeyOrigin
     */
    public MultilingualString getJourneyOrigin() {
        return journeyOrigin;
    }


    /**
     * Sets the journeyOrigin value for this TransitInformation.
     * 
     * @param journeyOrigin
     */
    public void setJourneyOrigin(MultilingualString journeyOrigin) {
        this.journeyOrigin = journeyOrigin;
    }


    /**
     * Gets the journeyReference value for this TransitInformation.
     * 
     * @return journeyReference
     */
    public java.lang.String getJourneyReference() {
        return journeyReference;
    }


    /**
     * Sets the journeyReference value for this TransitInformation.
     * 
     * @param journeyReference
     */
    public void setJourneyReference(java.lang.String journeyReference) {
        this.journeyReference = journeyReference;
    }


    /**
     * Gets the transitServiceInformation value for this TransitInformation.
     * 
     * @return transitServiceInformation
     */
    public TransitServiceInformationEnum getTransitServiceInformation() {
        return transitServiceInformation;
    }


    /**
     * Sets the transitServiceInformation value for this TransitInformation.
     * 
     * @param transitServiceInformation
     */
    public void setTransitServiceInformation(TransitServiceInformationEnum transitServiceInformation) {
        this.transitServiceInformation = transitServiceInformation;
    }


    /**
     * Gets the transitServiceType value for this TransitInformation.
     * 
     * @return transitServiceType
     */
    public TransitServiceTypeEnum getTransitServiceType() {
        return transitServiceType;
    }


    /**
     * Sets the transitServiceType value for this TransitInformation.
     * 
     * @param transitServiceType
     */
    public void setTransitServiceType(TransitServiceTypeEnum transitServiceType) {
        this.transitServiceType = transitServiceType;
    }


    /**
     * Gets the scheduledDepartureTime value for this TransitInformation.
     * 
     * @return scheduledDepartureTime
     */
    public java.util.Calendar getScheduledDepartureTime() {
        return scheduledDepartureTime;
    }


    /**
     * Sets the scheduledDepartureTime value for this TransitInformation.
     * 
     * @param scheduledDepartureTime
     */
    public void setScheduledDepartureTime(java.util.Calendar scheduledDepartureTime) {
        this.scheduledDepartureTime = scheduledDepartureTime;
    }


    /**
     * Gets the transitInformationExtension value for this TransitInformation.
     * 
     * @return transitInformationExtension
     */
    public _ExtensionType getTransitInformationExtension() {
        return transitInformationExtension;
    }


    /**
     * Sets the transitInformationExtension value for this TransitInformation.
     * 
     * @param transitInformationExtension
     */
    public void setTransitInformationExtension(_ExtensionType transitInformationExtension) {
        this.transitInformationExtension = transitInformationExtension;
    }

    // Synchronized so the __equalsCalc guard serves one comparison at a time. super.equals runs
    // first, and the && chain stops there when the inherited part differs, so local fields are
    // compared only when it matches. A local field matches when both sides are null, or when this
    // side is non-null and equals the other side.
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TransitInformation)) return false;
        TransitInformation other = (TransitInformation) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entered during a comparison on this instance. It answers true only when compared
        // against the same object as the outer call, which ends a cycle without walking it again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals and the field checks, which may reach back into this method, and
        // cleared once they finish.
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj) &&
                ((this.journeyDestination == null && other.getJourneyDestination() == null) ||
                        (this.journeyDestination != null &&
                                this.journeyDestination.equals(other.getJourneyDestination())))
                &&
                ((this.journeyOrigin == null && other.getJourneyOrigin() == null) ||
                        (this.journeyOrigin != null &&
                                this.journeyOrigin.equals(other.getJourneyOrigin())))
                &&
                ((this.journeyReference == null && other.getJourneyReference() == null) ||
                        (this.journeyReference != null &&
                                this.journeyReference.equals(other.getJourneyReference())))
                &&
                ((this.transitServiceInformation == null && other.getTransitServiceInformation() == null) ||
                        (this.transitServiceInformation != null &&
                                this.transitServiceInformation.equals(other.getTransitServiceInformation())))
                &&
                ((this.transitServiceType == null && other.getTransitServiceType() == null) ||
                        (this.transitServiceType != null &&
                                this.transitServiceType.equals(other.getTransitServiceType())))
                &&
                ((this.scheduledDepartureTime == null && other.getScheduledDepartureTime() == null) ||
                        (this.scheduledDepartureTime != null &&
                                this.scheduledDepartureTime.equals(other.getScheduledDepartureTime())))
                &&
                ((this.transitInformationExtension == null && other.getTransitInformationExtension() == null) ||
                        (this.transitInformationExtension != null &&
                                this.transitInformationExtension.equals(other.getTransitInformationExtension())));
        // Clearing the guard lets later comparisons on this instance run in full.
        __equalsCalc = null;
        return _equals;
    }

    // Begins from super.hashCode() and adds the hash of each non-null local field, wrapping on int
    // overflow. With every local field null, the result is just the superclass hash. Equal objects
    // get equal sums because equals covers the superclass and the same seven fields.
    public synchronized int hashCode() {
        // A nested call while this instance is being hashed contributes 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Called after the guard is set, so any call back into this override during the superclass
        // hash returns 0.
        int _hashCode = super.hashCode();
        if (getJourneyDestination() != null) {
            _hashCode += getJourneyDestination().hashCode();
        }
        if (getJourneyOrigin() != null) {
            _hashCode += getJourneyOrigin().hashCode();
        }
        if (getJourneyReference() != null) {
            _hashCode += getJourneyReference().hashCode();
        }
        if (getTransitServiceInformation() != null) {
            _hashCode += getTransitServiceInformation().hashCode();
        }
        if (getTransitServiceType() != null) {
            _hashCode += getTransitServiceType().hashCode();
        }
        if (getScheduledDepartureTime() != null) {
            _hashCode += getScheduledDepartureTime().hashCode();
        }
        if (getTransitInformationExtension() != null) {
            _hashCode += getTransitInformationExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the descriptor the static block filled, which Axis reads to map fields to XML
        // names and types.
        return typeDesc;
    }

    /**
     * Get custom serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
            java.lang.String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // mechType is not used. Each call builds a new BeanSerializer over the shared typeDesc,
        // using the Java and XML types the caller supplies.
        return
                new org.apache.axis.encoding.ser.BeanSerializer(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * Get custom deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
            java.lang.String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // Same pattern as getSerializer: each call returns a fresh BeanDeserializer driven by the
        // shared typeDesc.
        return
                new org.apache.axis.encoding.ser.BeanDeserializer(
                        _javaType, _xmlType, typeDesc);
    }

    static {
        // Names the schema type this class maps to. Only the seven local fields are registered
        // below, and none of the inherited ones.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TransitInformation"));
        // journeyDestination and journeyOrigin share the MultilingualString schema type. Each is
        // optional (minOccurs 0) and not nillable.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("journeyDestination");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "journeyDestination"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("journeyOrigin");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "journeyOrigin"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // journeyReference maps to a plain xsd:string element and is optional like the two journey
        // place fields.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("journeyReference");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "journeyReference"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // transitServiceInformation and transitServiceType get no setMinOccurs(0). They keep the
        // ElementDesc default occurrence and are the only local elements not marked optional.
        elemField.setFieldName("transitServiceInformation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "transitServiceInformation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TransitServiceInformationEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("transitServiceType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "transitServiceType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TransitServiceTypeEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // scheduledDepartureTime maps to xsd:dateTime, held on the Java side as the Calendar
        // field.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("scheduledDepartureTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "scheduledDepartureTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // The extension element is optional and not nillable, like most of the other local
        // elements.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("transitInformationExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "transitInformationExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

}
