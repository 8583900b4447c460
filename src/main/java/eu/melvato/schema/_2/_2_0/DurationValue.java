/*
 * Carries one duration measurement as an Axis bean: a float duration and an optional extension, on
 * top of the quality and error fields held by the DataValue superclass. The full constructor hands
 * the inherited values to super and stores its own two. The bean deserializer instead uses the
 * no-argument constructor and the setters. equals and hashCode add the two own fields to the
 * superclass result behind per-instance re-entry guards, and the static typeDesc built at class
 * load drives the serializer and deserializer.
 */
package eu.melvato.schema._2._2_0;

public class DurationValue extends eu.melvato.schema._2._2_0.DataValue  implements java.io.Serializable {
    /**
     * Primitive, so it is never null; it is 0.0 until set, for example after the no-argument
     * constructor.
     */
    private float duration;

    private eu.melvato.schema._2._2_0._ExtensionType durationValueExtension;

    public DurationValue() {
    }

    /**
     * Takes the DataValue values in that class's constructor order, then duration and the
     * extension; nothing is validated, so negative or NaN durations are stored as given.
     */
    public DurationValue(
           java.lang.Float accuracy,
           eu.melvato.schema._2._2_0.ComputationMethodEnum computationalMethod,
           org.apache.axis.types.NonNegativeInteger numberOfIncompleteInputs,
           org.apache.axis.types.NonNegativeInteger numberOfInputValuesUsed,
           java.lang.Float smoothingFactor,
           java.lang.Float standardDeviation,
           java.lang.Float supplierCalculatedDataQuality,
           java.lang.Boolean dataError,
           eu.melvato.schema._2._2_0.MultilingualString reasonForDataError,
           eu.melvato.schema._2._2_0._ExtensionType dataValueExtension,
           float duration,
           eu.melvato.schema._2._2_0._ExtensionType durationValueExtension) {
        super(
            accuracy,
            computationalMethod,
            numberOfIncompleteInputs,
            numberOfInputValuesUsed,
            smoothingFactor,
            standardDeviation,
            supplierCalculatedDataQuality,
            dataError,
            reasonForDataError,
            dataValueExtension);
        this.duration = duration;
        this.durationValueExtension = durationValueExtension;
    }


    /**
     * Gets the duration value for this DurationValue.
     * 
     * @return duration
     */
    public float getDuration() {
        return duration;
    }


    /**
     * Sets the duration value for this DurationValue.
     * 
     * @param duration
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }


    /**
     * Gets the durationValueExtension value for this DurationValue.
     * 
     * @return durationValueExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getDurationValueExtension() {
        return durationValueExtension;
    }


    /**
     * Sets the durationValueExtension value for this DurationValue.
     * 
     * @param durationValueExtension
     */
    public void setDurationValueExtension(eu.melvato.schema._2._2_0._ExtensionType durationValueExtension) {
        this.durationValueExtension = durationValueExtension;
    }

    private Object __equalsCalc = null;
    /**
     * Uses the same re-entry guard as the disturbance-activity bean: while a comparison on this
     * instance is in progress, a nested call returns true only for the object already being
     * compared. Duration is compared with ==, so a NaN duration never matches the duration of
     * another object.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof DurationValue)) return false;
        DurationValue other = (DurationValue) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj) && 
            this.duration == other.getDuration() &&
            ((this.durationValueExtension==null && other.getDurationValueExtension()==null) || 
             (this.durationValueExtension!=null &&
              this.durationValueExtension.equals(other.getDurationValueExtension())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Adds Float's hash of duration, which is its IEEE bit pattern read as an int; for example,
     * 1.0f adds 1065353216 to the superclass hash. A re-entrant call returns 0, and the sums wrap
     * on int overflow.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        _hashCode += new Float(getDuration()).hashCode();
        if (getDurationValueExtension() != null) {
            _hashCode += getDurationValueExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DurationValue.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("duration");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "duration"));
        // Maps duration to the schema's own Float type in this namespace rather than to the XML
        // Schema float type. No minOccurs is set here, so the element keeps the ElementDesc
        // default, while the extension below is optional.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("durationValueExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "durationValueExtension"));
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
        // Returns a new BeanSerializer on each call, bound to typeDesc; mechType is not used.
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
        // Returns a new BeanDeserializer on each call, built from the same typeDesc, so reading
        // and writing use the same element names.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
