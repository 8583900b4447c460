/*
 * Holds one network traffic management measure as a serializable bean that adds seven fields to
 * what OperatorAction carries, and tells Apache Axis how to map those fields to and from XML
 * elements. Because the class is abstract, only subclasses are instantiated, either through the
 * empty constructor with every field null or through the long constructor. The array fields have
 * indexed accessors that work on the stored array in place. equals and hashCode first defer to the
 * superclass and then fold in this class's fields, and each uses a per-instance guard so that a
 * cycle of references back to the same bean stops instead of recursing. The static TypeDesc is
 * built once when the class loads and is shared by every serializer and deserializer that the two
 * factory methods create.
 */
package eu.melvato.schema._2._2_0;

/**
 * Describes one possible traffic management measure related to a network.
 */
public abstract class NetworkManagement extends OperatorAction implements java.io.Serializable {

    /**
     * Leaves every field of this class null, and the superclass constructor decides the inherited
     * state; bean deserialization creates a subclass this way and then fills the fields through
     * the setters.
     */
    public NetworkManagement() {
    }

    /**
     * The argument list is the inherited OperatorAction arguments in the superclass's order,
     * followed by the seven fields of this class, so a caller must keep that order when adding or
     * moving a parameter.
     */
    public NetworkManagement(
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
           eu.melvato.schema._2._2_0._ExtensionType networkManagementExtension) {
        // The first 24 arguments go to OperatorAction unchanged; this class neither checks nor
        // stores any of them itself.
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
        // Each value is assigned as given, with no null check, so any of these fields may start
        // out null; arrays are kept by reference, not copied.
        this.complianceOption = complianceOption;
        this.applicableForTrafficDirection = applicableForTrafficDirection;
        this.applicableForTrafficType = applicableForTrafficType;
        this.placesAtWhichApplicable = placesAtWhichApplicable;
        this.automaticallyInitiated = automaticallyInitiated;
        this.forVehiclesWithCharacteristicsOf = forVehiclesWithCharacteristicsOf;
        this.networkManagementExtension = networkManagementExtension;
    }


    /**
     * The only element in the type metadata that keeps the default minimum occurrence, which makes
     * it the one required element in the XML form.
     */
    private eu.melvato.schema._2._2_0.ComplianceOptionEnum complianceOption;

    /**
     * Identifies the direction to which traffic is relevant for this specific
     * traffic management measure.
     */
    private eu.melvato.schema._2._2_0.DirectionEnum[] applicableForTrafficDirection;

    /**
     * Identifies the type of traffic for which the measure is relevant.
     */
    private eu.melvato.schema._2._2_0.TrafficTypeEnum[] applicableForTrafficType;

    /**
     * Describes where on an extended path the measure applies.
     */
    private eu.melvato.schema._2._2_0.PlacesEnum[] placesAtWhichApplicable;

    /**
     * "True" if this recommendation has been initiated by a program.
     */
    private java.lang.Boolean automaticallyInitiated;

    /**
     * Used to describe the identification of vehicles that the measure applies to.
     */
    private eu.melvato.schema._2._2_0.VehicleCharacteristics[] forVehiclesWithCharacteristicsOf;

    /**
     * Extension slot for content specific to this level of the hierarchy, written as an optional
     * element.
     */
    private eu.melvato.schema._2._2_0._ExtensionType networkManagementExtension;

    /**
     * Gets the complianceOption value for this NetworkManagement.
     * 
     * @return complianceOption
     */
    public eu.melvato.schema._2._2_0.ComplianceOptionEnum getComplianceOption() {
        return complianceOption;
    }


    /**
     * Sets the complianceOption value for this NetworkManagement.
     * 
     * @param complianceOption
     */
    public void setComplianceOption(eu.melvato.schema._2._2_0.ComplianceOptionEnum complianceOption) {
        this.complianceOption = complianceOption;
    }


    /**
     * Gets the applicableForTrafficDirection value for this NetworkManagement.
     * 
     * @return applicableForTrafficDirection   * Identifies the direction to which traffic is relevant for this specific
     * traffic management measure.
     */
    public eu.melvato.schema._2._2_0.DirectionEnum[] getApplicableForTrafficDirection() {
        // Returns the stored array itself, so changes the caller makes to its elements show up in
        // this bean and in later equals and hashCode results.
        return applicableForTrafficDirection;
    }


    /**
     * Sets the applicableForTrafficDirection value for this NetworkManagement.
     * 
     * @param applicableForTrafficDirection   * Identifies the direction to which traffic is relevant for this specific
     * traffic management measure.
     */
    public void setApplicableForTrafficDirection(eu.melvato.schema._2._2_0.DirectionEnum[] applicableForTrafficDirection) {
        // Stores the caller's array by reference; passing null removes the element from the
        // serialized form, and an empty array is stored as it is.
        this.applicableForTrafficDirection = applicableForTrafficDirection;
    }

    /**
     * Reads one slot of the stored array; it throws NullPointerException when the array is null
     * and ArrayIndexOutOfBoundsException when i is outside 0 to length minus 1.
     */
    public eu.melvato.schema._2._2_0.DirectionEnum getApplicableForTrafficDirection(int i) {
        return this.applicableForTrafficDirection[i];
    }

    /**
     * Overwrites a slot in place and never grows the array, so to add an element a caller must set
     * a longer array through the whole-array setter first.
     */
    public void setApplicableForTrafficDirection(int i, eu.melvato.schema._2._2_0.DirectionEnum _value) {
        this.applicableForTrafficDirection[i] = _value;
    }


    /**
     * Gets the applicableForTrafficType value for this NetworkManagement.
     * 
     * @return applicableForTrafficType   * Identifies the type of traffic for which the measure is relevant.
     */
    public eu.melvato.schema._2._2_0.TrafficTypeEnum[] getApplicableForTrafficType() {
        return applicableForTrafficType;
    }


    /**
     * Sets the applicableForTrafficType value for this NetworkManagement.
     * 
     * @param applicableForTrafficType   * Identifies the type of traffic for which the measure is relevant.
     */
    public void setApplicableForTrafficType(eu.melvato.schema._2._2_0.TrafficTypeEnum[] applicableForTrafficType) {
        this.applicableForTrafficType = applicableForTrafficType;
    }

    public eu.melvato.schema._2._2_0.TrafficTypeEnum getApplicableForTrafficType(int i) {
        return this.applicableForTrafficType[i];
    }

    /**
     * As with the other indexed setters, this writes into the caller-supplied array shared by
     * reference and fails on a null array or an index out of range.
     */
    public void setApplicableForTrafficType(int i, eu.melvato.schema._2._2_0.TrafficTypeEnum _value) {
        this.applicableForTrafficType[i] = _value;
    }


    /**
     * Gets the placesAtWhichApplicable value for this NetworkManagement.
     * 
     * @return placesAtWhichApplicable   * Describes where on an extended path the measure applies.
     */
    public eu.melvato.schema._2._2_0.PlacesEnum[] getPlacesAtWhichApplicable() {
        return placesAtWhichApplicable;
    }


    /**
     * Sets the placesAtWhichApplicable value for this NetworkManagement.
     * 
     * @param placesAtWhichApplicable   * Describes where on an extended path the measure applies.
     */
    public void setPlacesAtWhichApplicable(eu.melvato.schema._2._2_0.PlacesEnum[] placesAtWhichApplicable) {
        this.placesAtWhichApplicable = placesAtWhichApplicable;
    }

    public eu.melvato.schema._2._2_0.PlacesEnum getPlacesAtWhichApplicable(int i) {
        return this.placesAtWhichApplicable[i];
    }

    public void setPlacesAtWhichApplicable(int i, eu.melvato.schema._2._2_0.PlacesEnum _value) {
        this.placesAtWhichApplicable[i] = _value;
    }


    /**
     * Gets the automaticallyInitiated value for this NetworkManagement.
     * 
     * @return automaticallyInitiated   * "True" if this recommendation has been initiated by a program.
     */
    public java.lang.Boolean getAutomaticallyInitiated() {
        // Null, TRUE and FALSE are three distinct states; null means the element is absent, so
        // callers must not unbox this without a null check.
        return automaticallyInitiated;
    }


    /**
     * Sets the automaticallyInitiated value for this NetworkManagement.
     * 
     * @param automaticallyInitiated   * "True" if this recommendation has been initiated by a program.
     */
    public void setAutomaticallyInitiated(java.lang.Boolean automaticallyInitiated) {
        this.automaticallyInitiated = automaticallyInitiated;
    }


    /**
     * Gets the forVehiclesWithCharacteristicsOf value for this NetworkManagement.
     * 
     * @return forVehiclesWithCharacteristicsOf   * Used to describe the identification of vehicles that the measure applies to.
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics[] getForVehiclesWithCharacteristicsOf() {
        return forVehiclesWithCharacteristicsOf;
    }


    /**
     * Sets the forVehiclesWithCharacteristicsOf value for this NetworkManagement.
     * 
     * @param forVehiclesWithCharacteristicsOf   * Used to describe the identification of vehicles that the measure applies to.
     */
    public void setForVehiclesWithCharacteristicsOf(eu.melvato.schema._2._2_0.VehicleCharacteristics[] forVehiclesWithCharacteristicsOf) {
        this.forVehiclesWithCharacteristicsOf = forVehiclesWithCharacteristicsOf;
    }

    /**
     * Returns the element reference itself, so changing the returned VehicleCharacteristics
     * changes this bean.
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics getForVehiclesWithCharacteristicsOf(int i) {
        return this.forVehiclesWithCharacteristicsOf[i];
    }

    public void setForVehiclesWithCharacteristicsOf(int i, eu.melvato.schema._2._2_0.VehicleCharacteristics _value) {
        this.forVehiclesWithCharacteristicsOf[i] = _value;
    }


    /**
     * Gets the networkManagementExtension value for this NetworkManagement.
     * 
     * @return networkManagementExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getNetworkManagementExtension() {
        return networkManagementExtension;
    }


    /**
     * Sets the networkManagementExtension value for this NetworkManagement.
     * 
     * @param networkManagementExtension
     */
    public void setNetworkManagementExtension(eu.melvato.schema._2._2_0._ExtensionType networkManagementExtension) {
        this.networkManagementExtension = networkManagementExtension;
    }

    /**
     * Holds the object currently being compared while equals runs on this instance, and is null
     * otherwise; it is what stops equals from recursing again on the same instance.
     */
    private java.lang.Object __equalsCalc = null;
    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        // The instanceof test also returns false for null, and it accepts any subclass, so
        // instances of two different subclasses can compare equal if all their fields match.
        if (!(obj instanceof NetworkManagement)) return false;
        NetworkManagement other = (NetworkManagement) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entered during a comparison already running on this instance, for example through a
        // reference cycle; it answers true only when the same object comes back, which ends the
        // recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The guard is set before super.equals and the field comparisons run, so any nested call
        // back into this instance hits the check above.
        __equalsCalc = obj;
        boolean _equals;
        // For each field, two nulls match and a null on one side only does not; arrays are
        // compared element by element in order with Arrays.equals, so arrays holding the same
        // elements in a different order are unequal.
        _equals = super.equals(obj) && 
            ((this.complianceOption==null && other.getComplianceOption()==null) || 
             (this.complianceOption!=null &&
              this.complianceOption.equals(other.getComplianceOption()))) &&
            ((this.applicableForTrafficDirection==null && other.getApplicableForTrafficDirection()==null) || 
             (this.applicableForTrafficDirection!=null &&
              java.util.Arrays.equals(this.applicableForTrafficDirection, other.getApplicableForTrafficDirection()))) &&
            ((this.applicableForTrafficType==null && other.getApplicableForTrafficType()==null) || 
             (this.applicableForTrafficType!=null &&
              java.util.Arrays.equals(this.applicableForTrafficType, other.getApplicableForTrafficType()))) &&
            ((this.placesAtWhichApplicable==null && other.getPlacesAtWhichApplicable()==null) || 
             (this.placesAtWhichApplicable!=null &&
              java.util.Arrays.equals(this.placesAtWhichApplicable, other.getPlacesAtWhichApplicable()))) &&
            ((this.automaticallyInitiated==null && other.getAutomaticallyInitiated()==null) || 
             (this.automaticallyInitiated!=null &&
              this.automaticallyInitiated.equals(other.getAutomaticallyInitiated()))) &&
            ((this.forVehiclesWithCharacteristicsOf==null && other.getForVehiclesWithCharacteristicsOf()==null) || 
             (this.forVehiclesWithCharacteristicsOf!=null &&
              java.util.Arrays.equals(this.forVehiclesWithCharacteristicsOf, other.getForVehiclesWithCharacteristicsOf()))) &&
            ((this.networkManagementExtension==null && other.getNetworkManagementExtension()==null) || 
             (this.networkManagementExtension!=null &&
              this.networkManagementExtension.equals(other.getNetworkManagementExtension())));
        // Clearing the guard lets the next independent equals call on this instance do a full
        // comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance, so a nested call back into it returns
     * 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    @Override
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each non-null field's hash, so null fields
        // contribute nothing and int overflow simply wraps around.
        int _hashCode = super.hashCode();
        if (getComplianceOption() != null) {
            _hashCode += getComplianceOption().hashCode();
        }
        if (getApplicableForTrafficDirection() != null) {
            // Array contents are summed, so order does not matter: for an array with hashes 5 and
            // 7, the sum 12 is added whichever element comes first. This stays consistent with
            // equals, which is stricter about order.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getApplicableForTrafficDirection());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getApplicableForTrafficDirection(), i);
                // Null slots and nested arrays are skipped and add nothing to the sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getApplicableForTrafficType() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getApplicableForTrafficType());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getApplicableForTrafficType(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPlacesAtWhichApplicable() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPlacesAtWhichApplicable());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPlacesAtWhichApplicable(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAutomaticallyInitiated() != null) {
            _hashCode += getAutomaticallyInitiated().hashCode();
        }
        if (getForVehiclesWithCharacteristicsOf() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getForVehiclesWithCharacteristicsOf());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getForVehiclesWithCharacteristicsOf(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkManagementExtension() != null) {
            _hashCode += getNetworkManagementExtension().hashCode();
        }
        // Clearing the flag lets later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NetworkManagement.class, true);

    static {
        // The static block runs once per class load and registers the element descriptors in this
        // order, which the Axis bean serializer and deserializer use for this type's elements.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NetworkManagement"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("complianceOption");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "complianceOption"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ComplianceOptionEnum"));
        // With nillable false, an absent value is left out as an element rather than written with
        // an explicit nil marker.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("applicableForTrafficDirection");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "applicableForTrafficDirection"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DirectionEnum"));
        // A minimum occurrence of 0 makes the element optional, so a null array is valid.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // With no upper bound, each array slot becomes a repeated element of the same name.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("applicableForTrafficType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "applicableForTrafficType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TrafficTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("placesAtWhichApplicable");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "placesAtWhichApplicable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PlacesEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("automaticallyInitiated");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "automaticallyInitiated"));
        // Mapped to the XML Schema boolean type instead of a schema enum, matching the Boolean
        // field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("forVehiclesWithCharacteristicsOf");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "forVehiclesWithCharacteristicsOf"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("networkManagementExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "networkManagementExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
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
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Each call builds a new BeanSerializer over the shared typeDesc; mechType is not used.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // The deserializer reads elements against the same shared typeDesc, so a field not
        // registered in the static block is not filled from XML.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
