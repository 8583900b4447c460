/*
 * Holds the operator-action fields of a situation record on top of the inherited record fields,
 * and describes them to Apache Axis so that its bean serializer and deserializer can map them to
 * and from XML. The full constructor forwards the inherited values to SituationRecord and then
 * stores the four own values. Each of those values may stay null because the XML elements are
 * optional. equals and hashCode first delegate to the superclass and then fold in the four fields,
 * and each guards against re-entry on the same instance. The static block fills the shared type
 * descriptor once, before either factory method can hand it out.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II OperatorAction : action de l'exploitant.
 */
public abstract class OperatorAction  extends eu.melvato.schema._2._2_0.SituationRecord  implements java.io.Serializable {
    /**
     * Origin of the action as one of the shared OperatorActionOriginEnum instances, or null when
     * the element is absent.
     */
    private eu.melvato.schema._2._2_0.OperatorActionOriginEnum actionOrigin;

    /**
     * Identifier of an action plan, or null when not given; it is compared with String.equals, so
     * case matters.
     */
    private java.lang.String actionPlanIdentifier;

    /**
     * Status as an OperatorActionStatusEnum instance, or null when the element is absent.
     */
    private eu.melvato.schema._2._2_0.OperatorActionStatusEnum operatorActionStatus;

    private eu.melvato.schema._2._2_0._ExtensionType operatorActionExtension;

    /**
     * Leaves all four own fields null; a subclass chains to it when it is built empty and then
     * filled through the setters.
     */
    public OperatorAction() {
    }

    public OperatorAction(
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
           eu.melvato.schema._2._2_0._ExtensionType operatorActionExtension) {
        // The first twenty arguments go to SituationRecord in declared order. Several share a type
        // (four Calendar values, three leading Strings, two Comment arrays), so swapping two of
        // them still compiles but stores values in the wrong fields.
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
        // The own fields are set only after the superclass constructor returns; the references are
        // stored as given, with no null check.
        this.actionOrigin = actionOrigin;
        this.actionPlanIdentifier = actionPlanIdentifier;
        this.operatorActionStatus = operatorActionStatus;
        this.operatorActionExtension = operatorActionExtension;
    }


    /**
     * Gets the actionOrigin value for this OperatorAction.
     * 
     * @return actionOrigin
     */
    public eu.melvato.schema._2._2_0.OperatorActionOriginEnum getActionOrigin() {
        return actionOrigin;
    }


    /**
     * Sets the actionOrigin value for this OperatorAction.
     * 
     * @param actionOrigin
     */
    public void setActionOrigin(eu.melvato.schema._2._2_0.OperatorActionOriginEnum actionOrigin) {
        this.actionOrigin = actionOrigin;
    }


    /**
     * Gets the actionPlanIdentifier value for this OperatorAction.
     * 
     * @return actionPlanIdentifier
     */
    public java.lang.String getActionPlanIdentifier() {
        return actionPlanIdentifier;
    }


    /**
     * Sets the actionPlanIdentifier value for this OperatorAction.
     * 
     * @param actionPlanIdentifier
     */
    public void setActionPlanIdentifier(java.lang.String actionPlanIdentifier) {
        this.actionPlanIdentifier = actionPlanIdentifier;
    }


    /**
     * Gets the operatorActionStatus value for this OperatorAction.
     * 
     * @return operatorActionStatus
     */
    public eu.melvato.schema._2._2_0.OperatorActionStatusEnum getOperatorActionStatus() {
        return operatorActionStatus;
    }


    /**
     * Sets the operatorActionStatus value for this OperatorAction.
     * 
     * @param operatorActionStatus
     */
    public void setOperatorActionStatus(eu.melvato.schema._2._2_0.OperatorActionStatusEnum operatorActionStatus) {
        this.operatorActionStatus = operatorActionStatus;
    }


    /**
     * Gets the operatorActionExtension value for this OperatorAction.
     * 
     * @return operatorActionExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getOperatorActionExtension() {
        return operatorActionExtension;
    }


    /**
     * Sets the operatorActionExtension value for this OperatorAction.
     * 
     * @param operatorActionExtension
     */
    public void setOperatorActionExtension(eu.melvato.schema._2._2_0._ExtensionType operatorActionExtension) {
        this.operatorActionExtension = operatorActionExtension;
    }

    /**
     * Holds the object being compared with this one while equals runs and is reset to null
     * afterward; it lets a comparison that loops back through nested references end instead of
     * recursing without limit.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false here before the cast; any
        // subclass instance passes.
        if (!(obj instanceof OperatorAction)) return false;
        OperatorAction other = (OperatorAction) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // On re-entry during an ongoing comparison, the answer is true only for the object already
        // under comparison, so a cycle A to B to A counts as equal at that point.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null, or when this side is non-null and equals the
        // other's. For example, actionOrigin null here and external on the other side gives false.
        // The chain stops at the first mismatch because && short-circuits.
        _equals = super.equals(obj) && 
            ((this.actionOrigin==null && other.getActionOrigin()==null) || 
             (this.actionOrigin!=null &&
              this.actionOrigin.equals(other.getActionOrigin()))) && 
            ((this.actionPlanIdentifier==null && other.getActionPlanIdentifier()==null) || 
             (this.actionPlanIdentifier!=null &&
              this.actionPlanIdentifier.equals(other.getActionPlanIdentifier()))) && 
            ((this.operatorActionStatus==null && other.getOperatorActionStatus()==null) || 
             (this.operatorActionStatus!=null &&
              this.operatorActionStatus.equals(other.getOperatorActionStatus()))) && 
            ((this.operatorActionExtension==null && other.getOperatorActionExtension()==null) || 
             (this.operatorActionExtension!=null &&
              this.operatorActionExtension.equals(other.getOperatorActionExtension())));
        // Clearing the marker before returning is what lets the next top-level call compare
        // normally instead of taking the re-entry branch.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode runs on this instance, so a reference cycle that leads back here
     * contributes 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the inherited hash and adds the hash of each non-null field; nulls add
        // nothing and sums wrap in int arithmetic. Example: with only actionPlanIdentifier "A"
        // set, the result is super.hashCode() + 65.
        int _hashCode = super.hashCode();
        if (getActionOrigin() != null) {
            _hashCode += getActionOrigin().hashCode();
        }
        if (getActionPlanIdentifier() != null) {
            _hashCode += getActionPlanIdentifier().hashCode();
        }
        if (getOperatorActionStatus() != null) {
            _hashCode += getOperatorActionStatus().hashCode();
        }
        if (getOperatorActionExtension() != null) {
            _hashCode += getOperatorActionExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OperatorAction.class, true);

    static {
        // XML type name registered for this class; the four element descriptors below are added
        // one after another, reusing elemField for each.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "OperatorAction"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("actionOrigin");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "actionOrigin"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "OperatorActionOriginEnum"));
        // minOccurs 0 makes the element optional, so a missing element leaves the field null;
        // nillable false means the element is not declared nillable.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("actionPlanIdentifier");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "actionPlanIdentifier"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operatorActionStatus");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "operatorActionStatus"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "OperatorActionStatusEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operatorActionExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "operatorActionExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // The same descriptor instance is returned on every call, so a change made through it
        // affects all later serialization of this type.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // A new BeanSerializer is built on each call around the shared descriptor; mechType is not
        // used.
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
        // A fresh BeanDeserializer per call, driven by the same descriptor, so XML elements map
        // back to fields through the descriptors registered in the static block.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
