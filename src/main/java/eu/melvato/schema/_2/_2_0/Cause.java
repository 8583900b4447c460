/*
 * Base bean for the DATEX II type Cause in the melvato namespace, bound for Apache Axis. Its one
 * field, an optional extension element, is described in the static TypeDesc, and the Axis bean
 * (de)serializers read and write it through that metadata and the accessors. Being abstract, it is
 * only built through subclasses; equals and hashCode here look at the extension alone, each with a
 * guard against recursion.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II Cause : cause d'une situation.
 */
public abstract class Cause  implements java.io.Serializable {
    /**
     * Optional extension; null means the element is absent, which the metadata below allows with
     * minOccurs 0.
     */
    private eu.melvato.schema._2._2_0._ExtensionType causeExtension;

    public Cause() {
    }

    public Cause(
           eu.melvato.schema._2._2_0._ExtensionType causeExtension) {
        this.causeExtension = causeExtension;
    }


    /**
     * Gets the causeExtension value for this Cause.
     * 
     * @return causeExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getCauseExtension() {
        return causeExtension;
    }


    /**
     * Sets the causeExtension value for this Cause.
     * 
     * @param causeExtension
     */
    public void setCauseExtension(eu.melvato.schema._2._2_0._ExtensionType causeExtension) {
        this.causeExtension = causeExtension;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof Cause)) return false;
        // The cast cannot fail: the instanceof test above has already returned false for other
        // types and for null.
        Cause other = (Cause) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested call while this comparison runs, as with a cycle back through the extension,
        // answers by identity with the object being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Equal when both extensions are null or when this one is non-null and equals the other's;
        // null here against non-null there gives false.
        _equals = true && 
            ((this.causeExtension==null && other.getCauseExtension()==null) || 
             (this.causeExtension!=null &&
              this.causeExtension.equals(other.getCauseExtension())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call during hashing returns 0, so a cycle cannot recurse forever.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        // Starts at 1 and adds the extension hash when present, so a Cause with no extension
        // hashes to 1, in line with equals.
        if (getCauseExtension() != null) {
            _hashCode += getCauseExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Cause.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Cause"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("causeExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "causeExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 lets the element be left out; nillable false means it is not sent as an
        // explicit nil.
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
