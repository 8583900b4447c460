/*
 * Abstract bean for a location that Apache Axis maps to the XML type Location. It adds three
 * optional elements to what GroupOfLocations holds: an array of externalReferencing entries, a
 * locationForDisplay point and a locationExtension. Callers reach them through plain and indexed
 * getters and setters. equals and hashCode combine the superclass result with these fields, and
 * the static typeDesc lists each field's XML name, type and occurrence rules for BeanSerializer
 * and BeanDeserializer.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II Location : localisation.
 */
public abstract class Location  extends eu.melvato.schema._2._2_0.GroupOfLocations  implements java.io.Serializable {
    /**
     * The constructor and the setter store the caller's array reference itself, so later edits to
     * that array show through here. It may be null, in which case the indexed accessors throw a
     * NullPointerException.
     */
    private eu.melvato.schema._2._2_0.ExternalReferencing[] externalReferencing;

    private eu.melvato.schema._2._2_0.PointCoordinates locationForDisplay;

    private eu.melvato.schema._2._2_0._ExtensionType locationExtension;

    public Location() {
    }

    public Location(
           eu.melvato.schema._2._2_0._ExtensionType groupOfLocationsExtension,
           eu.melvato.schema._2._2_0.ExternalReferencing[] externalReferencing,
           eu.melvato.schema._2._2_0.PointCoordinates locationForDisplay,
           eu.melvato.schema._2._2_0._ExtensionType locationExtension) {
        // Only groupOfLocationsExtension goes to the superclass, and the other three arguments set
        // this class's fields.
        super(
            groupOfLocationsExtension);
        this.externalReferencing = externalReferencing;
        this.locationForDisplay = locationForDisplay;
        this.locationExtension = locationExtension;
    }


    /**
     * Gets the externalReferencing value for this Location.
     * 
     * @return externalReferencing
     */
    public eu.melvato.schema._2._2_0.ExternalReferencing[] getExternalReferencing() {
        return externalReferencing;
    }


    /**
     * Sets the externalReferencing value for this Location.
     * 
     * @param externalReferencing
     */
    public void setExternalReferencing(eu.melvato.schema._2._2_0.ExternalReferencing[] externalReferencing) {
        this.externalReferencing = externalReferencing;
    }

    public eu.melvato.schema._2._2_0.ExternalReferencing getExternalReferencing(int i) {
        // There is no bounds or null handling: an i outside 0 to length-1 throws an
        // ArrayIndexOutOfBoundsException, and a null array throws a NullPointerException.
        return this.externalReferencing[i];
    }

    public void setExternalReferencing(int i, eu.melvato.schema._2._2_0.ExternalReferencing _value) {
        // Replaces one slot in place and cannot grow the array. To add an element, build a longer
        // array and pass it to setExternalReferencing.
        this.externalReferencing[i] = _value;
    }


    /**
     * Gets the locationForDisplay value for this Location.
     * 
     * @return locationForDisplay
     */
    public eu.melvato.schema._2._2_0.PointCoordinates getLocationForDisplay() {
        return locationForDisplay;
    }


    /**
     * Sets the locationForDisplay value for this Location.
     * 
     * @param locationForDisplay
     */
    public void setLocationForDisplay(eu.melvato.schema._2._2_0.PointCoordinates locationForDisplay) {
        this.locationForDisplay = locationForDisplay;
    }


    /**
     * Gets the locationExtension value for this Location.
     * 
     * @return locationExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getLocationExtension() {
        return locationExtension;
    }


    /**
     * Sets the locationExtension value for this Location.
     * 
     * @param locationExtension
     */
    public void setLocationExtension(eu.melvato.schema._2._2_0._ExtensionType locationExtension) {
        this.locationExtension = locationExtension;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof Location)) return false;
        // The cast is reached only after instanceof has passed, so it cannot fail, and a null obj
        // has already returned false.
        Location other = (Location) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested equals on this instance during the field comparisons below, for example through
        // a cycle in the object graph, answers by identity against the object being compared
        // instead of recursing without end.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field counts as equal when both sides are null or when this side's value equals the
        // other's, and one null side makes the result false. Arrays.equals compares the
        // externalReferencing arrays element by element in order, so [a, b] and [b, a] differ.
        _equals = super.equals(obj) && 
            ((this.externalReferencing==null && other.getExternalReferencing()==null) || 
             (this.externalReferencing!=null &&
              java.util.Arrays.equals(this.externalReferencing, other.getExternalReferencing()))) && 
            ((this.locationForDisplay==null && other.getLocationForDisplay()==null) || 
             (this.locationForDisplay!=null &&
              this.locationForDisplay.equals(other.getLocationForDisplay()))) && 
            ((this.locationExtension==null && other.getLocationExtension()==null) || 
             (this.locationExtension!=null &&
              this.locationExtension.equals(other.getLocationExtension())));
        // Clearing the marker lets later equals calls compare fully again.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returning 0 on a nested call during this computation stops recursion through cyclic
            // references.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getExternalReferencing() != null) {
            // Suppose super.hashCode() gives 10 and externalReferencing holds elements hashing to
            // 3 and 4 plus a null. The sum after this loop is then 17. Null and array elements are
            // skipped, element order does not change the sum, and int addition wraps on overflow.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getExternalReferencing());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getExternalReferencing(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLocationForDisplay() != null) {
            _hashCode += getLocationForDisplay().hashCode();
        }
        if (getLocationExtension() != null) {
            _hashCode += getLocationExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Location.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Location"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match a bean property of this class, here reached through
        // getExternalReferencing and setExternalReferencing, for BeanSerializer and
        // BeanDeserializer to reach its value.
        elemField.setFieldName("externalReferencing");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "externalReferencing"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ExternalReferencing"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded maxOccurs lets the element repeat, which maps onto the externalReferencing
        // array.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("locationForDisplay");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "locationForDisplay"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PointCoordinates"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("locationExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "locationExtension"));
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
