/*
 * Holds one abnormal-traffic record as a serializable bean. It carries seven optional properties
 * of its own on top of everything inherited from TrafficElement, each reached through a plain
 * getter and setter. The static block builds an Axis TypeDesc that names each own field's XML
 * element and type. The serializer and deserializer factories hand that same descriptor to the
 * Axis bean (de)serializers, so the field names listed there must match the property names behind
 * the getters and setters. equals and hashCode combine the superclass result with all seven fields
 * and use per-instance flags so that re-entrant calls end instead of recursing.
 */
package eu.melvato.schema._2._2_0;

public class AbnormalTraffic extends eu.melvato.schema._2._2_0.TrafficElement  implements java.io.Serializable {
    private eu.melvato.schema._2._2_0.AbnormalTrafficTypeEnum abnormalTrafficType;

    /**
     * Uses the Axis Java type for xsd:nonNegativeInteger. Null here, as for every field of this
     * class, means the element is absent.
     */
    private org.apache.axis.types.NonNegativeInteger numberOfVehiclesWaiting;

    private org.apache.axis.types.NonNegativeInteger queueLength;

    private eu.melvato.schema._2._2_0.RelativeTrafficFlowEnum relativeTrafficFlow;

    private eu.melvato.schema._2._2_0.TrafficFlowCharacteristicsEnum trafficFlowCharacteristics;

    private eu.melvato.schema._2._2_0.TrafficTrendTypeEnum trafficTrendType;

    private eu.melvato.schema._2._2_0._ExtensionType abnormalTrafficExtension;

    /**
     * Leaves every field null. Bean deserialization needs this constructor to create the instance
     * before filling it through the setters.
     */
    public AbnormalTraffic() {
    }

    /**
     * Positional all-fields constructor. The first twenty-one arguments go unchanged to the
     * TrafficElement constructor and the last seven fill this class's fields, so callers must keep
     * the exact order. Swapping two same-typed arguments, such as the three _ExtensionType values
     * or the Calendar times, still compiles but stores each value under the wrong property.
     */
    public AbnormalTraffic(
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
           eu.melvato.schema._2._2_0.AbnormalTrafficTypeEnum abnormalTrafficType,
           org.apache.axis.types.NonNegativeInteger numberOfVehiclesWaiting,
           org.apache.axis.types.NonNegativeInteger queueLength,
           eu.melvato.schema._2._2_0.RelativeTrafficFlowEnum relativeTrafficFlow,
           eu.melvato.schema._2._2_0.TrafficFlowCharacteristicsEnum trafficFlowCharacteristics,
           eu.melvato.schema._2._2_0.TrafficTrendTypeEnum trafficTrendType,
           eu.melvato.schema._2._2_0._ExtensionType abnormalTrafficExtension) {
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
        // The references passed in are stored directly, so the caller and this object share the
        // same objects.
        this.abnormalTrafficType = abnormalTrafficType;
        this.numberOfVehiclesWaiting = numberOfVehiclesWaiting;
        this.queueLength = queueLength;
        this.relativeTrafficFlow = relativeTrafficFlow;
        this.trafficFlowCharacteristics = trafficFlowCharacteristics;
        this.trafficTrendType = trafficTrendType;
        this.abnormalTrafficExtension = abnormalTrafficExtension;
    }


    /**
     * Gets the abnormalTrafficType value for this AbnormalTraffic.
     * 
     * @return abnormalTrafficType
     */
    public eu.melvato.schema._2._2_0.AbnormalTrafficTypeEnum getAbnormalTrafficType() {
        return abnormalTrafficType;
    }


    /**
     * Sets the abnormalTrafficType value for this AbnormalTraffic.
     * 
     * @param abnormalTrafficType
     */
    public void setAbnormalTrafficType(eu.melvato.schema._2._2_0.AbnormalTrafficTypeEnum abnormalTrafficType) {
        this.abnormalTrafficType = abnormalTrafficType;
    }


    /**
     * Gets the numberOfVehiclesWaiting value for this AbnormalTraffic.
     * 
     * @return numberOfVehiclesWaiting
     */
    public org.apache.axis.types.NonNegativeInteger getNumberOfVehiclesWaiting() {
        return numberOfVehiclesWaiting;
    }


    /**
     * Sets the numberOfVehiclesWaiting value for this AbnormalTraffic.
     * 
     * @param numberOfVehiclesWaiting
     */
    public void setNumberOfVehiclesWaiting(org.apache.axis.types.NonNegativeInteger numberOfVehiclesWaiting) {
        this.numberOfVehiclesWaiting = numberOfVehiclesWaiting;
    }


    /**
     * Gets the queueLength value for this AbnormalTraffic.
     * 
     * @return queueLength
     */
    public org.apache.axis.types.NonNegativeInteger getQueueLength() {
        return queueLength;
    }


    /**
     * Sets the queueLength value for this AbnormalTraffic.
     * 
     * @param queueLength
     */
    public void setQueueLength(org.apache.axis.types.NonNegativeInteger queueLength) {
        this.queueLength = queueLength;
    }


    /**
     * Gets the relativeTrafficFlow value for this AbnormalTraffic.
     * 
     * @return relativeTrafficFlow
     */
    public eu.melvato.schema._2._2_0.RelativeTrafficFlowEnum getRelativeTrafficFlow() {
        return relativeTrafficFlow;
    }


    /**
     * Sets the relativeTrafficFlow value for this AbnormalTraffic.
     * 
     * @param relativeTrafficFlow
     */
    public void setRelativeTrafficFlow(eu.melvato.schema._2._2_0.RelativeTrafficFlowEnum relativeTrafficFlow) {
        this.relativeTrafficFlow = relativeTrafficFlow;
    }


    /**
     * Gets the trafficFlowCharacteristics value for this AbnormalTraffic.
     * 
     * @return trafficFlowCharacteristics
     */
    public eu.melvato.schema._2._2_0.TrafficFlowCharacteristicsEnum getTrafficFlowCharacteristics() {
        return trafficFlowCharacteristics;
    }


    /**
     * Sets the trafficFlowCharacteristics value for this AbnormalTraffic.
     * 
     * @param trafficFlowCharacteristics
     */
    public void setTrafficFlowCharacteristics(eu.melvato.schema._2._2_0.TrafficFlowCharacteristicsEnum trafficFlowCharacteristics) {
        this.trafficFlowCharacteristics = trafficFlowCharacteristics;
    }


    /**
     * Gets the trafficTrendType value for this AbnormalTraffic.
     * 
     * @return trafficTrendType
     */
    public eu.melvato.schema._2._2_0.TrafficTrendTypeEnum getTrafficTrendType() {
        return trafficTrendType;
    }


    /**
     * Sets the trafficTrendType value for this AbnormalTraffic.
     * 
     * @param trafficTrendType
     */
    public void setTrafficTrendType(eu.melvato.schema._2._2_0.TrafficTrendTypeEnum trafficTrendType) {
        this.trafficTrendType = trafficTrendType;
    }


    /**
     * Gets the abnormalTrafficExtension value for this AbnormalTraffic.
     * 
     * @return abnormalTrafficExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getAbnormalTrafficExtension() {
        return abnormalTrafficExtension;
    }


    /**
     * Sets the abnormalTrafficExtension value for this AbnormalTraffic.
     * 
     * @param abnormalTrafficExtension
     */
    public void setAbnormalTrafficExtension(eu.melvato.schema._2._2_0._ExtensionType abnormalTrafficExtension) {
        this.abnormalTrafficExtension = abnormalTrafficExtension;
    }

    /**
     * Holds the object being compared while an equals call runs, so a re-entrant call that reaches
     * back to this object through a reference cycle ends instead of recursing forever. It is
     * per-instance and cleared when the comparison completes.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that two threads comparing the same object at once do not share the guard
     * field.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Any argument that is not an AbnormalTraffic fails here, null included, because
        // instanceof is false for null.
        if (!(obj instanceof AbnormalTraffic)) return false;
        AbnormalTraffic other = (AbnormalTraffic) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A comparison of this object is already in progress, so only the very same argument
        // object counts as equal. For example, if A refers to B and B refers back to A, comparing
        // A with A gives true at the inner call instead of descending again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or when this side's value equals the
        // other's. This side reads its fields directly while the other side goes through its
        // getters, and the superclass check covers all inherited properties. Enum-typed fields
        // effectively compare by identity, because their equals does.
        _equals = super.equals(obj) && 
            ((this.abnormalTrafficType==null && other.getAbnormalTrafficType()==null) || 
             (this.abnormalTrafficType!=null &&
              this.abnormalTrafficType.equals(other.getAbnormalTrafficType()))) &&
            ((this.numberOfVehiclesWaiting==null && other.getNumberOfVehiclesWaiting()==null) || 
             (this.numberOfVehiclesWaiting!=null &&
              this.numberOfVehiclesWaiting.equals(other.getNumberOfVehiclesWaiting()))) &&
            ((this.queueLength==null && other.getQueueLength()==null) || 
             (this.queueLength!=null &&
              this.queueLength.equals(other.getQueueLength()))) &&
            ((this.relativeTrafficFlow==null && other.getRelativeTrafficFlow()==null) || 
             (this.relativeTrafficFlow!=null &&
              this.relativeTrafficFlow.equals(other.getRelativeTrafficFlow()))) &&
            ((this.trafficFlowCharacteristics==null && other.getTrafficFlowCharacteristics()==null) || 
             (this.trafficFlowCharacteristics!=null &&
              this.trafficFlowCharacteristics.equals(other.getTrafficFlowCharacteristics()))) &&
            ((this.trafficTrendType==null && other.getTrafficTrendType()==null) || 
             (this.trafficTrendType!=null &&
              this.trafficTrendType.equals(other.getTrafficTrendType()))) &&
            ((this.abnormalTrafficExtension==null && other.getAbnormalTrafficExtension()==null) || 
             (this.abnormalTrafficExtension!=null &&
              this.abnormalTrafficExtension.equals(other.getAbnormalTrafficExtension())));
        // Cleared so that the next independent comparison is not mistaken for a re-entrant one.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs. A re-entrant call that cycles back to this object contributes 0
     * instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result is the superclass hash plus the hash of each non-null field, and null fields
        // add nothing. The sum may overflow and wrap, which still gives a usable hash, and it
        // ignores which field a value sits in. For example, two records that differ only in
        // holding the same number in queueLength or in numberOfVehiclesWaiting hash alike but are
        // not equal.
        int _hashCode = super.hashCode();
        if (getAbnormalTrafficType() != null) {
            _hashCode += getAbnormalTrafficType().hashCode();
        }
        if (getNumberOfVehiclesWaiting() != null) {
            _hashCode += getNumberOfVehiclesWaiting().hashCode();
        }
        if (getQueueLength() != null) {
            _hashCode += getQueueLength().hashCode();
        }
        if (getRelativeTrafficFlow() != null) {
            _hashCode += getRelativeTrafficFlow().hashCode();
        }
        if (getTrafficFlowCharacteristics() != null) {
            _hashCode += getTrafficFlowCharacteristics().hashCode();
        }
        if (getTrafficTrendType() != null) {
            _hashCode += getTrafficTrendType().hashCode();
        }
        if (getAbnormalTrafficExtension() != null) {
            _hashCode += getAbnormalTrafficExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AbnormalTraffic.class, true);

    static {
        // Binds the class to its XML type in the melvato namespace. The true flag given when the
        // TypeDesc was created lets field lookups fall back to the parent class's descriptor,
        // which is why only this class's seven own fields are listed below.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "AbnormalTraffic"));
        // Each own field gets one ElementDesc. The field name must equal the bean property name so
        // the getter and setter can be found, and the XML name is the element in the melvato
        // namespace. minOccurs 0 makes the element optional, and nillable false gives a null value
        // no explicit nil form.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("abnormalTrafficType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "abnormalTrafficType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "AbnormalTrafficTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("numberOfVehiclesWaiting");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "numberOfVehiclesWaiting"));
        // This element is typed as the XML Schema built-in nonNegativeInteger.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("queueLength");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "queueLength"));
        // Unlike numberOfVehiclesWaiting, this element's XML type is the NonNegativeInteger
        // declared in the melvato namespace, although both fields hold the same Java type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("relativeTrafficFlow");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "relativeTrafficFlow"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RelativeTrafficFlowEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trafficFlowCharacteristics");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "trafficFlowCharacteristics"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TrafficFlowCharacteristicsEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trafficTrendType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "trafficTrendType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TrafficTrendTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("abnormalTrafficExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "abnormalTrafficExtension"));
        // The extension element uses the _ExtensionType schema type, the same Java type the
        // inherited extension fields use.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared static descriptor, so any change made through this reference
        // affects every serializer and deserializer created below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used. Each call builds a new BeanSerializer bound to the descriptor
        // above, and it writes the own fields listed there plus the inherited ones reached through
        // the parent lookup.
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
        // Builds a BeanDeserializer from the same descriptor. It creates the object through the
        // no-argument constructor and fills it through the setters, so renaming a property without
        // updating its field name in the descriptor breaks reading.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
