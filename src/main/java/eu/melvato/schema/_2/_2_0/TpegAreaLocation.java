/*
 * Abstract bean for the XML type TpegAreaLocation with three properties: an area subtype enum, a
 * TpegHeight and an extension. Subclasses inherit the fields and accessors. equals compares the
 * three fields null-safely, and hashCode sums their hashes; each method has its own per-instance
 * flag that stops recursion through cycles. The static TypeDesc lists the three elements so the
 * Axis bean serializer and deserializer can map each one to its Java property and XML type.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II TpegAreaLocation : zone TPEG.
 */
public abstract class TpegAreaLocation  implements java.io.Serializable {
    /**
     * The metadata does not mark this element optional, yet the constructor and setter still
     * accept null.
     */
    private eu.melvato.schema._2._2_0.TpegLoc01AreaLocationSubtypeEnum tpegAreaLocationType;

    private eu.melvato.schema._2._2_0.TpegHeight tpegHeight;

    /**
     * Extension content whose class is _ExtensionType. Like the other fields, it takes part in
     * equals and hashCode.
     */
    private eu.melvato.schema._2._2_0._ExtensionType tpegAreaLocationExtension;

    public TpegAreaLocation() {
    }

    /**
     * Assigns the three values as given, with no checks, so any of them may be null.
     */
    public TpegAreaLocation(
           eu.melvato.schema._2._2_0.TpegLoc01AreaLocationSubtypeEnum tpegAreaLocationType,
           eu.melvato.schema._2._2_0.TpegHeight tpegHeight,
           eu.melvato.schema._2._2_0._ExtensionType tpegAreaLocationExtension) {
        this.tpegAreaLocationType = tpegAreaLocationType;
        this.tpegHeight = tpegHeight;
        this.tpegAreaLocationExtension = tpegAreaLocationExtension;
    }


    /**
     * Gets the tpegAreaLocationType value for this TpegAreaLocation.
     * 
     * @return tpegAreaLocationType
     */
    public eu.melvato.schema._2._2_0.TpegLoc01AreaLocationSubtypeEnum getTpegAreaLocationType() {
        return tpegAreaLocationType;
    }


    /**
     * Sets the tpegAreaLocationType value for this TpegAreaLocation.
     * 
     * @param tpegAreaLocationType
     */
    public void setTpegAreaLocationType(eu.melvato.schema._2._2_0.TpegLoc01AreaLocationSubtypeEnum tpegAreaLocationType) {
        this.tpegAreaLocationType = tpegAreaLocationType;
    }


    /**
     * Gets the tpegHeight value for this TpegAreaLocation.
     * 
     * @return tpegHeight
     */
    public eu.melvato.schema._2._2_0.TpegHeight getTpegHeight() {
        return tpegHeight;
    }


    /**
     * Sets the tpegHeight value for this TpegAreaLocation.
     * 
     * @param tpegHeight
     */
    public void setTpegHeight(eu.melvato.schema._2._2_0.TpegHeight tpegHeight) {
        this.tpegHeight = tpegHeight;
    }


    /**
     * Gets the tpegAreaLocationExtension value for this TpegAreaLocation.
     * 
     * @return tpegAreaLocationExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getTpegAreaLocationExtension() {
        return tpegAreaLocationExtension;
    }


    /**
     * Sets the tpegAreaLocationExtension value for this TpegAreaLocation.
     * 
     * @param tpegAreaLocationExtension
     */
    public void setTpegAreaLocationExtension(eu.melvato.schema._2._2_0._ExtensionType tpegAreaLocationExtension) {
        this.tpegAreaLocationExtension = tpegAreaLocationExtension;
    }

    /**
     * Holds the object currently being compared. A cycle that leads back into equals on this
     * instance returns early with an identity check.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // Null fails instanceof, so the cast below never sees null. Any subclass instance can
        // match, and only the three fields declared here are compared.
        if (!(obj instanceof TpegAreaLocation)) return false;
        TpegAreaLocation other = (TpegAreaLocation) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the fields are compared, so a field chain that reaches this object again
        // stops at the check above.
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null, or when this side is non-null and equals
        // the other side; null against non-null is unequal. For example, two fresh TpegHeight
        // values match because TpegHeight.equals has no fields to compare.
        _equals = true && 
            ((this.tpegAreaLocationType==null && other.getTpegAreaLocationType()==null) || 
             (this.tpegAreaLocationType!=null &&
              this.tpegAreaLocationType.equals(other.getTpegAreaLocationType()))) && 
            ((this.tpegHeight==null && other.getTpegHeight()==null) || 
             (this.tpegHeight!=null &&
              this.tpegHeight.equals(other.getTpegHeight()))) && 
            ((this.tpegAreaLocationExtension==null && other.getTpegAreaLocationExtension()==null) || 
             (this.tpegAreaLocationExtension!=null &&
              this.tpegAreaLocationExtension.equals(other.getTpegAreaLocationExtension())));
        // Cleared so that later, unrelated calls compare normally.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returned only for a nested call made while this instance's hash is already being
            // computed.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, with int overflow wrapping. For
        // example, with type and extension null and tpegHeight set to a TpegHeight (whose hashCode
        // is always 1), the result is 1 + 1 = 2.
        int _hashCode = 1;
        if (getTpegAreaLocationType() != null) {
            _hashCode += getTpegAreaLocationType().hashCode();
        }
        if (getTpegHeight() != null) {
            _hashCode += getTpegHeight().hashCode();
        }
        if (getTpegAreaLocationExtension() != null) {
            _hashCode += getTpegAreaLocationExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TpegAreaLocation.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegAreaLocation"));
        // Builds one ElementDesc per field, reusing the variable for a fresh object each time.
        // setFieldName ties the element to the Java property of that name, and the XML name and
        // type come from the schema namespace.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("tpegAreaLocationType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "tpegAreaLocationType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegLoc01AreaLocationSubtypeEnum"));
        // Unlike the other two elements, this one gets no setMinOccurs(0), so it is the only one
        // not marked optional.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("tpegHeight");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "tpegHeight"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegHeight"));
        // minOccurs 0 lets tpegHeight be absent from the XML.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("tpegAreaLocationExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "tpegAreaLocationExtension"));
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
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // A new BeanSerializer is built on every call, and it reads the three field descriptors
        // added above.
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
        // The deserializer uses the same descriptor, so it expects the same element names and
        // types that the serializer writes.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
