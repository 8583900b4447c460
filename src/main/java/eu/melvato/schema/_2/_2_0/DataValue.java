/*
 * Holds quality metadata for a measured or computed value: accuracy, computation method, input
 * counts, smoothing, spread, supplier quality and an error flag with its reason, plus an extension
 * slot. The class is abstract, so only subclasses are instantiated, and both the full constructor
 * and the setters store references without checking them. Equality and hashing combine all ten
 * fields with null-safe comparisons and re-entry guards. A static type descriptor tells Apache
 * Axis to write seven scalar fields as XML attributes and the remaining three as optional child
 * elements, and the bean serializer factories reuse that descriptor.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II DataValue : valeur mesurée ou calculée.
 */
public abstract class DataValue  implements java.io.Serializable {
    /**
     * Null means the value is not set, and no range is enforced on this or the other Float fields.
     */
    private java.lang.Float accuracy;

    private eu.melvato.schema._2._2_0.ComputationMethodEnum computationalMethod;

    /**
     * This uses an Axis number type that rejects negative values when it is built, so a negative
     * count cannot reach this field. Null means not provided.
     */
    private org.apache.axis.types.NonNegativeInteger numberOfIncompleteInputs;

    /**
     * Nothing here relates this count to numberOfIncompleteInputs, so the incomplete count may
     * exceed the count used.
     */
    private org.apache.axis.types.NonNegativeInteger numberOfInputValuesUsed;

    private java.lang.Float smoothingFactor;

    private java.lang.Float standardDeviation;

    private java.lang.Float supplierCalculatedDataQuality;

    /**
     * The Boolean is boxed, so it has three states: true, false, or null when the element is
     * omitted.
     */
    private java.lang.Boolean dataError;

    private eu.melvato.schema._2._2_0.MultilingualString reasonForDataError;

    private eu.melvato.schema._2._2_0._ExtensionType dataValueExtension;

    public DataValue() {
    }

    /**
     * Each argument is stored as given, without copying or validation. The two NonNegativeInteger
     * counts sit side by side, so swapping them in a call still compiles but assigns them to the
     * wrong fields.
     */
    public DataValue(
           java.lang.Float accuracy,
           eu.melvato.schema._2._2_0.ComputationMethodEnum computationalMethod,
           org.apache.axis.types.NonNegativeInteger numberOfIncompleteInputs,
           org.apache.axis.types.NonNegativeInteger numberOfInputValuesUsed,
           java.lang.Float smoothingFactor,
           java.lang.Float standardDeviation,
           java.lang.Float supplierCalculatedDataQuality,
           java.lang.Boolean dataError,
           eu.melvato.schema._2._2_0.MultilingualString reasonForDataError,
           eu.melvato.schema._2._2_0._ExtensionType dataValueExtension) {
        this.accuracy = accuracy;
        this.computationalMethod = computationalMethod;
        this.numberOfIncompleteInputs = numberOfIncompleteInputs;
        this.numberOfInputValuesUsed = numberOfInputValuesUsed;
        this.smoothingFactor = smoothingFactor;
        this.standardDeviation = standardDeviation;
        this.supplierCalculatedDataQuality = supplierCalculatedDataQuality;
        this.dataError = dataError;
        this.reasonForDataError = reasonForDataError;
        this.dataValueExtension = dataValueExtension;
    }


    /**
     * Gets the accuracy value for this DataValue.
     * 
     * @return accuracy
     */
    public java.lang.Float getAccuracy() {
        return accuracy;
    }


    /**
     * Sets the accuracy value for this DataValue.
     * 
     * @param accuracy
     */
    public void setAccuracy(java.lang.Float accuracy) {
        // This replaces the value without validation. Passing null clears it, and equals and
        // hashCode then treat the field as unset.
        this.accuracy = accuracy;
    }


    /**
     * Gets the computationalMethod value for this DataValue.
     * 
     * @return computationalMethod
     */
    public eu.melvato.schema._2._2_0.ComputationMethodEnum getComputationalMethod() {
        return computationalMethod;
    }


    /**
     * Sets the computationalMethod value for this DataValue.
     * 
     * @param computationalMethod
     */
    public void setComputationalMethod(eu.melvato.schema._2._2_0.ComputationMethodEnum computationalMethod) {
        this.computationalMethod = computationalMethod;
    }


    /**
     * Gets the numberOfIncompleteInputs value for this DataValue.
     * 
     * @return numberOfIncompleteInputs
     */
    public org.apache.axis.types.NonNegativeInteger getNumberOfIncompleteInputs() {
        return numberOfIncompleteInputs;
    }


    /**
     * Sets the numberOfIncompleteInputs value for this DataValue.
     * 
     * @param numberOfIncompleteInputs
     */
    public void setNumberOfIncompleteInputs(org.apache.axis.types.NonNegativeInteger numberOfIncompleteInputs) {
        this.numberOfIncompleteInputs = numberOfIncompleteInputs;
    }


    /**
     * Gets the numberOfInputValuesUsed value for this DataValue.
     * 
     * @return numberOfInputValuesUsed
     */
    public org.apache.axis.types.NonNegativeInteger getNumberOfInputValuesUsed() {
        return numberOfInputValuesUsed;
    }


    /**
     * Sets the numberOfInputValuesUsed value for this DataValue.
     * 
     * @param numberOfInputValuesUsed
     */
    public void setNumberOfInputValuesUsed(org.apache.axis.types.NonNegativeInteger numberOfInputValuesUsed) {
        this.numberOfInputValuesUsed = numberOfInputValuesUsed;
    }


    /**
     * Gets the smoothingFactor value for this DataValue.
     * 
     * @return smoothingFactor
     */
    public java.lang.Float getSmoothingFactor() {
        return smoothingFactor;
    }


    /**
     * Sets the smoothingFactor value for this DataValue.
     * 
     * @param smoothingFactor
     */
    public void setSmoothingFactor(java.lang.Float smoothingFactor) {
        this.smoothingFactor = smoothingFactor;
    }


    /**
     * Gets the standardDeviation value for this DataValue.
     * 
     * @return standardDeviation
     */
    public java.lang.Float getStandardDeviation() {
        return standardDeviation;
    }


    /**
     * Sets the standardDeviation value for this DataValue.
     * 
     * @param standardDeviation
     */
    public void setStandardDeviation(java.lang.Float standardDeviation) {
        this.standardDeviation = standardDeviation;
    }


    /**
     * Gets the supplierCalculatedDataQuality value for this DataValue.
     * 
     * @return supplierCalculatedDataQuality
     */
    public java.lang.Float getSupplierCalculatedDataQuality() {
        return supplierCalculatedDataQuality;
    }


    /**
     * Sets the supplierCalculatedDataQuality value for this DataValue.
     * 
     * @param supplierCalculatedDataQuality
     */
    public void setSupplierCalculatedDataQuality(java.lang.Float supplierCalculatedDataQuality) {
        this.supplierCalculatedDataQuality = supplierCalculatedDataQuality;
    }


    /**
     * Gets the dataError value for this DataValue.
     * 
     * @return dataError
     */
    public java.lang.Boolean getDataError() {
        return dataError;
    }


    /**
     * Sets the dataError value for this DataValue.
     * 
     * @param dataError
     */
    public void setDataError(java.lang.Boolean dataError) {
        // dataError and reasonForDataError are independent: nothing here requires a reason when
        // the flag is true or clears the reason when it is false.
        this.dataError = dataError;
    }


    /**
     * Gets the reasonForDataError value for this DataValue.
     * 
     * @return reasonForDataError
     */
    public eu.melvato.schema._2._2_0.MultilingualString getReasonForDataError() {
        return reasonForDataError;
    }


    /**
     * Sets the reasonForDataError value for this DataValue.
     * 
     * @param reasonForDataError
     */
    public void setReasonForDataError(eu.melvato.schema._2._2_0.MultilingualString reasonForDataError) {
        this.reasonForDataError = reasonForDataError;
    }


    /**
     * Gets the dataValueExtension value for this DataValue.
     * 
     * @return dataValueExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getDataValueExtension() {
        return dataValueExtension;
    }


    /**
     * Sets the dataValueExtension value for this DataValue.
     * 
     * @param dataValueExtension
     */
    public void setDataValueExtension(eu.melvato.schema._2._2_0._ExtensionType dataValueExtension) {
        this.dataValueExtension = dataValueExtension;
    }

    /**
     * This holds the object currently being compared, so that a field whose equals leads back here
     * cannot recurse forever. The synchronized methods keep the guard consistent when several
     * threads use the same instance.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // Any DataValue subclass passes this check, and only the ten fields declared here are
        // compared. Instances of two different subclasses with the same base values are therefore
        // equal.
        if (!(obj instanceof DataValue)) return false;
        // The cast cannot fail, because the instanceof test above has already passed.
        DataValue other = (DataValue) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // This branch handles re-entry during an ongoing comparison: the same partner counts as
        // equal so the cycle ends, and any other object counts as unequal.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null or this side's value equals the other's; one
        // null and one non-null fails. This object's fields are read directly but the other's
        // through getters, so a subclass that overrides a getter changes the result. Float.equals
        // compares bit patterns, so two NaN accuracies are equal while 0.0f and -0.0f are not.
        _equals = true && 
            ((this.accuracy==null && other.getAccuracy()==null) || 
             (this.accuracy!=null &&
              this.accuracy.equals(other.getAccuracy()))) && 
            ((this.computationalMethod==null && other.getComputationalMethod()==null) || 
             (this.computationalMethod!=null &&
              this.computationalMethod.equals(other.getComputationalMethod()))) && 
            ((this.numberOfIncompleteInputs==null && other.getNumberOfIncompleteInputs()==null) || 
             (this.numberOfIncompleteInputs!=null &&
              this.numberOfIncompleteInputs.equals(other.getNumberOfIncompleteInputs()))) && 
            ((this.numberOfInputValuesUsed==null && other.getNumberOfInputValuesUsed()==null) || 
             (this.numberOfInputValuesUsed!=null &&
              this.numberOfInputValuesUsed.equals(other.getNumberOfInputValuesUsed()))) && 
            ((this.smoothingFactor==null && other.getSmoothingFactor()==null) || 
             (this.smoothingFactor!=null &&
              this.smoothingFactor.equals(other.getSmoothingFactor()))) && 
            ((this.standardDeviation==null && other.getStandardDeviation()==null) || 
             (this.standardDeviation!=null &&
              this.standardDeviation.equals(other.getStandardDeviation()))) && 
            ((this.supplierCalculatedDataQuality==null && other.getSupplierCalculatedDataQuality()==null) || 
             (this.supplierCalculatedDataQuality!=null &&
              this.supplierCalculatedDataQuality.equals(other.getSupplierCalculatedDataQuality()))) && 
            ((this.dataError==null && other.getDataError()==null) || 
             (this.dataError!=null &&
              this.dataError.equals(other.getDataError()))) && 
            ((this.reasonForDataError==null && other.getReasonForDataError()==null) || 
             (this.reasonForDataError!=null &&
              this.reasonForDataError.equals(other.getReasonForDataError()))) && 
            ((this.dataValueExtension==null && other.getDataValueExtension()==null) || 
             (this.dataValueExtension!=null &&
              this.dataValueExtension.equals(other.getDataValueExtension())));
        // The guard is cleared before returning so the next top-level comparison is not mistaken
        // for a re-entry.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * This is set while the hash is being summed; a recursive call during that time returns 0
     * instead of looping.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds each non-null field's hash, so null fields contribute
        // nothing and field order does not matter, and int addition wraps on overflow. For
        // example, with only dataError set to Boolean.TRUE the result is 1 + 1231 = 1232, and an
        // object with every field null hashes to 1.
        int _hashCode = 1;
        // Getters are used here, unlike equals, which reads this object's own fields directly.
        if (getAccuracy() != null) {
            _hashCode += getAccuracy().hashCode();
        }
        if (getComputationalMethod() != null) {
            _hashCode += getComputationalMethod().hashCode();
        }
        if (getNumberOfIncompleteInputs() != null) {
            _hashCode += getNumberOfIncompleteInputs().hashCode();
        }
        if (getNumberOfInputValuesUsed() != null) {
            _hashCode += getNumberOfInputValuesUsed().hashCode();
        }
        if (getSmoothingFactor() != null) {
            _hashCode += getSmoothingFactor().hashCode();
        }
        if (getStandardDeviation() != null) {
            _hashCode += getStandardDeviation().hashCode();
        }
        if (getSupplierCalculatedDataQuality() != null) {
            _hashCode += getSupplierCalculatedDataQuality().hashCode();
        }
        if (getDataError() != null) {
            _hashCode += getDataError().hashCode();
        }
        if (getReasonForDataError() != null) {
            _hashCode += getReasonForDataError().hashCode();
        }
        if (getDataValueExtension() != null) {
            _hashCode += getDataValueExtension().hashCode();
        }
        // This stays consistent with equals because equal objects have pairwise equal fields and
        // so add up the same hashes.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DataValue.class, true);

    static {
        // The serializer and deserializer below share this descriptor. The field names set here
        // must match the bean property names exposed by the getters and setters, because Axis uses
        // them to read and write values by reflection.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DataValue"));
        // Attribute fields get an unqualified XML name with an empty namespace, while their types
        // refer to simple types in the schema's own namespace.
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("accuracy");
        attrField.setXmlName(new javax.xml.namespace.QName("", "accuracy"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        typeDesc.addFieldDesc(attrField);
        attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("computationalMethod");
        attrField.setXmlName(new javax.xml.namespace.QName("", "computationalMethod"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ComputationMethodEnum"));
        typeDesc.addFieldDesc(attrField);
        attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("numberOfIncompleteInputs");
        attrField.setXmlName(new javax.xml.namespace.QName("", "numberOfIncompleteInputs"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        typeDesc.addFieldDesc(attrField);
        attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("numberOfInputValuesUsed");
        attrField.setXmlName(new javax.xml.namespace.QName("", "numberOfInputValuesUsed"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        typeDesc.addFieldDesc(attrField);
        attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("smoothingFactor");
        attrField.setXmlName(new javax.xml.namespace.QName("", "smoothingFactor"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        typeDesc.addFieldDesc(attrField);
        attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("standardDeviation");
        attrField.setXmlName(new javax.xml.namespace.QName("", "standardDeviation"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        typeDesc.addFieldDesc(attrField);
        attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("supplierCalculatedDataQuality");
        attrField.setXmlName(new javax.xml.namespace.QName("", "supplierCalculatedDataQuality"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        typeDesc.addFieldDesc(attrField);
        // The remaining three fields are child elements in the schema namespace. minOccurs 0 marks
        // each one as optional, and nillable false forbids an explicit nil marker for it.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("dataError");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "dataError"));
        // This uses the built-in XML Schema boolean, unlike the attributes above, which use types
        // from the schema's own namespace.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("reasonForDataError");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "reasonForDataError"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("dataValueExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "dataValueExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // This returns the shared static descriptor itself, not a copy.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored. A new bean serializer is built on each call, driven by typeDesc so
        // that attributes and elements are written as declared in the static block.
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
        // This is the counterpart of getSerializer: the bean deserializer uses the same descriptor
        // to route XML attributes and elements back into the setters.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
