/*
 * Carries a single non-negative distance plus an optional extension as an Axis bean with no
 * superclass other than Object. Values go in through the two-argument constructor or the setters,
 * and equals and hashCode compare and combine the two fields behind the same re-entrancy guards
 * used by Obstruction. The static TypeDesc maps both fields to XML elements, and the serializer
 * factories hand it to Axis bean serializers.
 */
package eu.melvato.schema._2._2_0;

public class OffsetDistance  implements java.io.Serializable {
    /**
     * Nullable; equals treats two nulls as matching and hashCode skips a null value.
     */
    private org.apache.axis.types.NonNegativeInteger offsetDistance;

    private eu.melvato.schema._2._2_0._ExtensionType offsetDistanceExtension;

    public OffsetDistance() {
    }

    /**
     * Stores both arguments as given, without checking them.
     */
    public OffsetDistance(
           org.apache.axis.types.NonNegativeInteger offsetDistance,
           eu.melvato.schema._2._2_0._ExtensionType offsetDistanceExtension) {
           this.offsetDistance = offsetDistance;
           this.offsetDistanceExtension = offsetDistanceExtension;
    }


    /**
     * Gets the offsetDistance value for this OffsetDistance.
     * 
     * @return offsetDistance
     */
    public org.apache.axis.types.NonNegativeInteger getOffsetDistance() {
        return offsetDistance;
    }


    /**
     * Sets the offsetDistance value for this OffsetDistance.
     * 
     * @param offsetDistance
     */
    public void setOffsetDistance(org.apache.axis.types.NonNegativeInteger offsetDistance) {
        this.offsetDistance = offsetDistance;
    }


    /**
     * Gets the offsetDistanceExtension value for this OffsetDistance.
     * 
     * @return offsetDistanceExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getOffsetDistanceExtension() {
        return offsetDistanceExtension;
    }


    /**
     * Sets the offsetDistanceExtension value for this OffsetDistance.
     * 
     * @param offsetDistanceExtension
     */
    public void setOffsetDistanceExtension(eu.melvato.schema._2._2_0._ExtensionType offsetDistanceExtension) {
        this.offsetDistanceExtension = offsetDistanceExtension;
    }

    /**
     * Non-null only while an equals call on this instance is in progress, and used to stop
     * recursion through cyclic references.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof OffsetDistance)) return false;
        OffsetDistance other = (OffsetDistance) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call answers by identity with the object already being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // With no superclass state to compare, the chain starts from true; a field matches when
        // both sides are null or when this side's value equals the other's.
        _equals = true && 
            ((this.offsetDistance==null && other.getOffsetDistance()==null) || 
             (this.offsetDistance!=null &&
              this.offsetDistance.equals(other.getOffsetDistance()))) &&
            ((this.offsetDistanceExtension==null && other.getOffsetDistanceExtension()==null) || 
             (this.offsetDistanceExtension!=null &&
              this.offsetDistanceExtension.equals(other.getOffsetDistanceExtension())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returns 0 on re-entry so that hashing a cyclic graph terminates.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 instead of a superclass hash. With both fields null the result is 1, and
        // with only offsetDistance set it is 1 plus that value's hash.
        int _hashCode = 1;
        if (getOffsetDistance() != null) {
            _hashCode += getOffsetDistance().hashCode();
        }
        if (getOffsetDistanceExtension() != null) {
            _hashCode += getOffsetDistanceExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OffsetDistance.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "OffsetDistance"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("offsetDistance");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "offsetDistance"));
        // Typed as the schema's own NonNegativeInteger in the melvato namespace, not the XML
        // Schema built-in that Obstruction uses for its count; no setMinOccurs call is made, so
        // this element keeps the ElementDesc default.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("offsetDistanceExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "offsetDistanceExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // Optional, so the extension element may be left out of the XML.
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
        // A new serializer is built on each call from the shared typeDesc; mechType is not used.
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
        // Uses the same descriptor as the serializer, so both elements are read back into the
        // fields they were written from.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
