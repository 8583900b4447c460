/*
 * Holds a cause of a situation that is not a management action, as a serializable bean with a
 * description, a cause type and an extension slot on top of what Cause carries. The empty and full
 * constructors, plain accessors, and Axis metadata follow the same pattern as the other schema
 * beans: equals and hashCode defer to Cause and then add this class's three fields, using
 * per-instance guards against re-entry. The static TypeDesc registers all three elements as
 * optional and is shared by the serializer and deserializer the factory methods return.
 */
package eu.melvato.schema._2._2_0;

/**
 * An unmanaged cause of a situation. Different from &apos;Management&apos;.
 */
public class NonManagedCause extends Cause  implements java.io.Serializable {
    /**
     * Leaves all three fields null; the bean deserializer relies on this constructor and fills
     * fields through the setters.
     */
    public NonManagedCause() {
    }

    public NonManagedCause(
           eu.melvato.schema._2._2_0._ExtensionType causeExtension,
           eu.melvato.schema._2._2_0.MultilingualString causeDescription,
           eu.melvato.schema._2._2_0.CauseTypeEnum causeType,
           eu.melvato.schema._2._2_0._ExtensionType nonManagedCauseExtension) {
        // Only causeExtension belongs to Cause; the other three arguments are stored by this
        // class.
        super(
            causeExtension);
        // Values are kept as given, with no null check, so a partly filled cause can be built.
        this.causeDescription = causeDescription;
        this.causeType = causeType;
        this.nonManagedCauseExtension = nonManagedCauseExtension;
    }


    /**
     * Description of the cause of the situation.
     */
    private eu.melvato.schema._2._2_0.MultilingualString causeDescription;

    /**
     * The type of cause of the situation.
     */
    private eu.melvato.schema._2._2_0.CauseTypeEnum causeType;

    private eu.melvato.schema._2._2_0._ExtensionType nonManagedCauseExtension;

    /**
     * Gets the causeDescription value for this NonManagedCause.
     * 
     * @return causeDescription   * Description of the cause of the situation.
     */
    public eu.melvato.schema._2._2_0.MultilingualString getCauseDescription() {
        return causeDescription;
    }


    /**
     * Sets the causeDescription value for this NonManagedCause.
     * 
     * @param causeDescription   * Description of the cause of the situation.
     */
    public void setCauseDescription(eu.melvato.schema._2._2_0.MultilingualString causeDescription) {
        this.causeDescription = causeDescription;
    }


    /**
     * Gets the causeType value for this NonManagedCause.
     * 
     * @return causeType   * The type of cause of the situation.
     */
    public eu.melvato.schema._2._2_0.CauseTypeEnum getCauseType() {
        return causeType;
    }


    /**
     * Sets the causeType value for this NonManagedCause.
     * 
     * @param causeType   * The type of cause of the situation.
     */
    public void setCauseType(eu.melvato.schema._2._2_0.CauseTypeEnum causeType) {
        this.causeType = causeType;
    }


    /**
     * Gets the nonManagedCauseExtension value for this NonManagedCause.
     * 
     * @return nonManagedCauseExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getNonManagedCauseExtension() {
        return nonManagedCauseExtension;
    }


    /**
     * Sets the nonManagedCauseExtension value for this NonManagedCause.
     * 
     * @param nonManagedCauseExtension
     */
    public void setNonManagedCauseExtension(eu.melvato.schema._2._2_0._ExtensionType nonManagedCauseExtension) {
        this.nonManagedCauseExtension = nonManagedCauseExtension;
    }

    /**
     * Non-null only while equals is running on this instance, holding the object being compared.
     */
    private java.lang.Object __equalsCalc = null;
    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        // null fails the instanceof test and returns false, and a subclass instance is accepted
        // here.
        if (!(obj instanceof NonManagedCause)) return false;
        NonManagedCause other = (NonManagedCause) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // On re-entry during a comparison already in progress, the answer is true only if the same
        // object is being compared again, which breaks cycles.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // For each field, two nulls match, a null on one side only fails, and otherwise the
        // field's own equals decides.
        _equals = super.equals(obj) && 
            ((this.causeDescription==null && other.getCauseDescription()==null) || 
             (this.causeDescription!=null &&
              this.causeDescription.equals(other.getCauseDescription()))) &&
            ((this.causeType==null && other.getCauseType()==null) || 
             (this.causeType!=null &&
              this.causeType.equals(other.getCauseType()))) &&
            ((this.nonManagedCauseExtension==null && other.getNonManagedCauseExtension()==null) || 
             (this.nonManagedCauseExtension!=null &&
              this.nonManagedCauseExtension.equals(other.getNonManagedCauseExtension())));
        // Reset so that later comparisons on this instance run in full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    @Override
    public synchronized int hashCode() {
        // A nested call on this instance while its hash is being computed contributes 0, which
        // prevents infinite recursion.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums the Cause hash and each non-null field hash; null fields add nothing and overflow
        // wraps.
        int _hashCode = super.hashCode();
        if (getCauseDescription() != null) {
            _hashCode += getCauseDescription().hashCode();
        }
        if (getCauseType() != null) {
            _hashCode += getCauseType().hashCode();
        }
        if (getNonManagedCauseExtension() != null) {
            _hashCode += getNonManagedCauseExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NonManagedCause.class, true);

    static {
        // Each element below sets a minimum occurrence of 0, so every one of them is optional, and
        // none is nillable, so null fields are left out of the XML.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonManagedCause"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("causeDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "causeDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("causeType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "causeType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CauseTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("nonManagedCauseExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "nonManagedCauseExtension"));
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
        // A new BeanSerializer is created on each call over the shared typeDesc; mechType is
        // ignored.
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
        // Deserialization follows the same typeDesc, so only the three registered elements are
        // read into this class's fields.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
