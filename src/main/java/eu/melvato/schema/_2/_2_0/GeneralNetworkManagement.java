/*
 * Holds one network-management record as a Serializable bean that adds three values to the
 * inherited NetworkManagement data and describes itself to Apache Axis for XML mapping. The full
 * constructor hands every inherited value to the superclass and then sets its own three fields,
 * which the getters and setters read and write directly. equals and hashCode extend the superclass
 * results with those three fields and use per-instance flags to stop reentrant calls from
 * recursing forever. A static TypeDesc, built once at class load, names the XML type and the
 * element for each field, and the serializer and deserializer factories share it.
 */
package eu.melvato.schema._2._2_0;

public class GeneralNetworkManagement extends NetworkManagement  implements java.io.Serializable {
    /**
     * Holds the object being compared while equals runs and is null otherwise; a nested equals
     * call on this instance sees it and returns an identity check instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * True only while hashCode is running on this instance, so a reentrant call returns 0 instead
     * of recursing.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Mapped below to the one element whose minOccurs is left at the default, while the other two
     * fields are marked optional.
     */
    private eu.melvato.schema._2._2_0.GeneralNetworkManagementTypeEnum generalNetworkManagementType;

    private eu.melvato.schema._2._2_0.PersonCategoryEnum trafficManuallyDirectedBy;

    private eu.melvato.schema._2._2_0._ExtensionType generalNetworkManagementExtension;

    /**
     * Leaves all three own fields null; bean deserializers build objects this way and then fill
     * them through the setters.
     */
    public GeneralNetworkManagement() {
    }

    public GeneralNetworkManagement(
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
           eu.melvato.schema._2._2_0.ComplianceOptionEnum complianceOption,
           eu.melvato.schema._2._2_0.DirectionEnum[] applicableForTrafficDirection,
           eu.melvato.schema._2._2_0.TrafficTypeEnum[] applicableForTrafficType,
           eu.melvato.schema._2._2_0.PlacesEnum[] placesAtWhichApplicable,
           java.lang.Boolean automaticallyInitiated,
           eu.melvato.schema._2._2_0.VehicleCharacteristics[] forVehiclesWithCharacteristicsOf,
           eu.melvato.schema._2._2_0._ExtensionType networkManagementExtension,
           eu.melvato.schema._2._2_0.GeneralNetworkManagementTypeEnum generalNetworkManagementType,
           eu.melvato.schema._2._2_0.PersonCategoryEnum trafficManuallyDirectedBy,
           eu.melvato.schema._2._2_0._ExtensionType generalNetworkManagementExtension) {
        // The first 31 arguments go to NetworkManagement positionally, in the order received;
        // several share a type (four Calendars, three Strings, several extensions), so a swapped
        // pair would still compile and mix values silently.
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
            operatorActionExtension,
            complianceOption,
            applicableForTrafficDirection,
            applicableForTrafficType,
            placesAtWhichApplicable,
            automaticallyInitiated,
            forVehiclesWithCharacteristicsOf,
            networkManagementExtension);
        // Own fields can only be set after super returns, as Java requires; the references are
        // stored as given.
        this.generalNetworkManagementType = generalNetworkManagementType;
        this.trafficManuallyDirectedBy = trafficManuallyDirectedBy;
        this.generalNetworkManagementExtension = generalNetworkManagementExtension;
    }


    /**
     * Gets the generalNetworkManagementType value for this GeneralNetworkManagement.
     * 
     * @return generalNetworkManagementType
     */
    public eu.melvato.schema._2._2_0.GeneralNetworkManagementTypeEnum getGeneralNetworkManagementType() {
        return generalNetworkManagementType;
    }


    /**
     * Sets the generalNetworkManagementType value for this GeneralNetworkManagement.
     * 
     * @param generalNetworkManagementType
     */
    public void setGeneralNetworkManagementType(eu.melvato.schema._2._2_0.GeneralNetworkManagementTypeEnum generalNetworkManagementType) {
        // Null is accepted, and equals treats two null values as matching.
        this.generalNetworkManagementType = generalNetworkManagementType;
    }


    /**
     * Gets the trafficManuallyDirectedBy value for this GeneralNetworkManagement.
     * 
     * @return trafficManuallyDirectedBy
     */
    public eu.melvato.schema._2._2_0.PersonCategoryEnum getTrafficManuallyDirectedBy() {
        return trafficManuallyDirectedBy;
    }


    /**
     * Sets the trafficManuallyDirectedBy value for this GeneralNetworkManagement.
     * 
     * @param trafficManuallyDirectedBy
     */
    public void setTrafficManuallyDirectedBy(eu.melvato.schema._2._2_0.PersonCategoryEnum trafficManuallyDirectedBy) {
        this.trafficManuallyDirectedBy = trafficManuallyDirectedBy;
    }


    /**
     * Gets the generalNetworkManagementExtension value for this GeneralNetworkManagement.
     * 
     * @return generalNetworkManagementExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getGeneralNetworkManagementExtension() {
        return generalNetworkManagementExtension;
    }


    /**
     * Sets the generalNetworkManagementExtension value for this GeneralNetworkManagement.
     * 
     * @param generalNetworkManagementExtension
     */
    public void setGeneralNetworkManagementExtension(eu.melvato.schema._2._2_0._ExtensionType generalNetworkManagementExtension) {
        this.generalNetworkManagementExtension = generalNetworkManagementExtension;
    }

    public boolean equals(java.lang.Object obj) {
        // The whole comparison runs under this object's lock so the __equalsCalc marker belongs to
        // one comparison at a time; the argument's lock is not taken.
        synchronized (this) {
            // The instanceof test also rejects null and any object that is not a
            // GeneralNetworkManagement or subclass, before the cast is reached.
            if (!(obj instanceof eu.melvato.schema._2._2_0.GeneralNetworkManagement)) return false;
            eu.melvato.schema._2._2_0.GeneralNetworkManagement other = (eu.melvato.schema._2._2_0.GeneralNetworkManagement) obj;
            if (obj == null) return false;
            if (this == obj) return true;
            // A comparison already in progress: guards against endless recursion on cyclic graphs
            if (__equalsCalc != null) {
                // Example: if comparing a with b leads back to a.equals(b), this returns true;
                // a.equals(c) reached in that state returns false.
                return (__equalsCalc == obj);
            }
            // Marked before any field comparison so nested calls reached through those comparisons
            // hit the check above; it is cleared below, otherwise every later comparison on this
            // object would short-circuit.
            __equalsCalc = obj;
            
            boolean _equals;
            // A field matches when both sides are null or when this side's equals accepts the
            // other's value; && stops at the first mismatch, so super.equals decides first.
            // Example: a null type here against trafficHeld on the other side fails both halves of
            // the first field test and gives false.
            _equals = super.equals(obj) && 
                ((this.generalNetworkManagementType==null && other.getGeneralNetworkManagementType()==null) || 
                (this.generalNetworkManagementType!=null &&
                this.generalNetworkManagementType.equals(other.getGeneralNetworkManagementType()))) &&
                ((this.trafficManuallyDirectedBy==null && other.getTrafficManuallyDirectedBy()==null) || 
                (this.trafficManuallyDirectedBy!=null &&
                this.trafficManuallyDirectedBy.equals(other.getTrafficManuallyDirectedBy()))) &&
                ((this.generalNetworkManagementExtension==null && other.getGeneralNetworkManagementExtension()==null) || 
                (this.generalNetworkManagementExtension!=null &&
                this.generalNetworkManagementExtension.equals(other.getGeneralNetworkManagementExtension())));
            // Cleared on normal return so the next comparison starts fresh.
            __equalsCalc = null;
            return _equals;
        }
    }

    /**
     * Synchronized so one thread's computation owns the __hashCodeCalc flag.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A call that cycles back to this object while its hash is being computed contributes
            // 0 instead of recursing.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each non-null field's hash; null fields add
        // nothing and int addition wraps on overflow. Example: super hash 10 plus a type hash of
        // 5, with the other two fields null, gives 15.
        int _hashCode = super.hashCode();
        if (getGeneralNetworkManagementType() != null) {
            _hashCode += getGeneralNetworkManagementType().hashCode();
        }
        if (getTrafficManuallyDirectedBy() != null) {
            _hashCode += getTrafficManuallyDirectedBy().hashCode();
        }
        if (getGeneralNetworkManagementExtension() != null) {
            _hashCode += getGeneralNetworkManagementExtension().hashCode();
        }
        // Reset so the next call computes a fresh value.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(GeneralNetworkManagement.class, true);

    static {
        // Runs once at class load, after the typeDesc initializer above because static
        // initializers run in textual order; moving that field below this block would leave it
        // null here.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GeneralNetworkManagement"));
        // One ElementDesc per own field links the Java property name to its XML element name and
        // XML type; a new instance is created before each field so earlier descriptions already
        // added stay intact.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("generalNetworkManagementType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "generalNetworkManagementType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GeneralNetworkManagementTypeEnum"));
        // Not nillable, so the element is not to be sent with xsi:nil.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trafficManuallyDirectedBy");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "trafficManuallyDirectedBy"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PersonCategoryEnum"));
        // minOccurs 0 makes this element optional; the type element above has no such call.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("generalNetworkManagementExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "generalNetworkManagementExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // The single static instance that every serializer and deserializer created below reads.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new BeanSerializer on each call from the given Java and XML types plus the
        // shared metadata; mechType is not used.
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
        // Counterpart of getSerializer: the BeanDeserializer uses the same metadata to map XML
        // elements back onto the properties.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
