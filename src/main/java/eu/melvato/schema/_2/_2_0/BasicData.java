/*
 * Holds five optional values (a Float period, a Calendar time, a location group, an extension and
 * a time-precision value) as a serializable bean base that Apache Axis maps to and from XML.
 * Values enter through either constructor or the setters and leave through the getters. equals and
 * hashCode both walk all five fields and use per-instance flags to cut off recursion through
 * cyclic object graphs. A static TypeDesc, filled once at class load, tells Axis which field is an
 * XML attribute and which are optional elements. The static getSerializer and getDeserializer
 * hooks hand that TypeDesc to Axis's bean serializer and deserializer.
 */
package eu.melvato.schema._2._2_0;

/**
 * Abstract, so instances only exist as subclasses; equals accepts any BasicData subclass and
 * compares only the five fields declared here.
 */
public abstract class BasicData  implements java.io.Serializable {
    /**
     * Null means the element is absent; the TypeDesc marks it minOccurs 0.
     */
    private java.lang.Float measurementOrCalculationPeriod;

    private java.util.Calendar measurementOrCalculationTime;

    private GroupOfLocations pertinentLocation;

    private _ExtensionType basicDataExtension;

    /**
     * Unlike the other four fields, this one is mapped to an XML attribute rather than a child
     * element.
     */
    private TimePrecisionEnum measurementOrCalculatedTimePrecision;

    /**
     * Subclass no-arg constructors chain here and leave every field null until setters fill them.
     */
    public BasicData() {
    }

    /**
     * Both constructors assign the same five fields and differ only in parameter order. Because
     * every parameter has a distinct reference type, overload resolution picks this one when the
     * Float comes first.
     */
    public BasicData(
            java.lang.Float measurementOrCalculationPeriod,
            java.util.Calendar measurementOrCalculationTime,
            GroupOfLocations pertinentLocation,
            _ExtensionType basicDataExtension,
            TimePrecisionEnum measurementOrCalculatedTimePrecision) {
        this.measurementOrCalculationPeriod = measurementOrCalculationPeriod;
        this.measurementOrCalculationTime = measurementOrCalculationTime;
        this.pertinentLocation = pertinentLocation;
        this.basicDataExtension = basicDataExtension;
        this.measurementOrCalculatedTimePrecision = measurementOrCalculatedTimePrecision;
    }

    /**
     * Chosen when the TimePrecisionEnum argument comes first. The result is the same object state
     * as the other constructor.
     */
    public BasicData(
            TimePrecisionEnum measurementOrCalculatedTimePrecision,
            java.lang.Float measurementOrCalculationPeriod,
            java.util.Calendar measurementOrCalculationTime,
            GroupOfLocations pertinentLocation,
            _ExtensionType basicDataExtension) {
        this.measurementOrCalculationPeriod = measurementOrCalculationPeriod;
        this.measurementOrCalculationTime = measurementOrCalculationTime;
        this.pertinentLocation = pertinentLocation;
        this.basicDataExtension = basicDataExtension;
        this.measurementOrCalculatedTimePrecision = measurementOrCalculatedTimePrecision;
    }


    /**
     * Gets the measurementOrCalculationPeriod value for this BasicData.
     * 
     * @return measurementOrCalculationPeriod
     */
    public java.lang.Float getMeasurementOrCalculationPeriod() {
        return measurementOrCalculationPeriod;
    }


    /**
     * Sets the measurementOrCalculationPeriod value for this BasicData.
     * 
     * @param measurementOrCalculationPeriod
     */
    public void setMeasurementOrCalculationPeriod(java.lang.Float measurementOrCalculationPeriod) {
        this.measurementOrCalculationPeriod = measurementOrCalculationPeriod;
    }


    /**
     * Gets the measurementOrCalculationTime value for this BasicData.
     * 
     * @return measurementOrCalculationTime
     */
    public java.util.Calendar getMeasurementOrCalculationTime() {
        return measurementOrCalculationTime;
    }


    /**
     * Sets the measurementOrCalculationTime value for this BasicData.
     * 
     * @param measurementOrCalculationTime
     */
    public void setMeasurementOrCalculationTime(java.util.Calendar measurementOrCalculationTime) {
        // Stores the caller's Calendar reference as is, so later changes to that Calendar also
        // change this bean's equals and hashCode results.
        this.measurementOrCalculationTime = measurementOrCalculationTime;
    }


    /**
     * Gets the pertinentLocation value for this BasicData.
     * 
     * @return pertinentLocation
     */
    public GroupOfLocations getPertinentLocation() {
        return pertinentLocation;
    }


    /**
     * Sets the pertinentLocation value for this BasicData.
     * 
     * @param pertinentLocation
     */
    public void setPertinentLocation(GroupOfLocations pertinentLocation) {
        this.pertinentLocation = pertinentLocation;
    }


    /**
     * Gets the basicDataExtension value for this BasicData.
     * 
     * @return basicDataExtension
     */
    public _ExtensionType getBasicDataExtension() {
        return basicDataExtension;
    }


    /**
     * Sets the basicDataExtension value for this BasicData.
     * 
     * @param basicDataExtension
     */
    public void setBasicDataExtension(_ExtensionType basicDataExtension) {
        this.basicDataExtension = basicDataExtension;
    }


    /**
     * Gets the measurementOrCalculatedTimePrecision value for this BasicData.
     * 
     * @return measurementOrCalculatedTimePrecision
     */
    public TimePrecisionEnum getMeasurementOrCalculatedTimePrecision() {
        return measurementOrCalculatedTimePrecision;
    }


    /**
     * Sets the measurementOrCalculatedTimePrecision value for this BasicData.
     * 
     * @param measurementOrCalculatedTimePrecision
     */
    public void setMeasurementOrCalculatedTimePrecision(TimePrecisionEnum measurementOrCalculatedTimePrecision) {
        this.measurementOrCalculatedTimePrecision = measurementOrCalculatedTimePrecision;
    }

    /**
     * Non-null only while an equals call on this instance is running; it records the object being
     * compared so a re-entrant call can stop the recursion.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because the recursion marker is per-instance state that concurrent calls would
     * otherwise overwrite.
     */
    public synchronized boolean equals(Object obj) {
        // Rejects null as well, since instanceof is false for null.
        if (!(obj instanceof BasicData)) return false;
        BasicData other = (BasicData) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entry during an ongoing comparison answers by identity: true only if it is the same
        // object already being compared, which ends the cycle.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null, or when this side is non-null and equals
        // the other's. For example, a null period against 5.0f gives false.
        _equals = true && 
                ((this.measurementOrCalculationPeriod==null && other.getMeasurementOrCalculationPeriod()==null) || 
                (this.measurementOrCalculationPeriod!=null &&
                this.measurementOrCalculationPeriod.equals(other.getMeasurementOrCalculationPeriod()))) &&
                ((this.measurementOrCalculationTime==null && other.getMeasurementOrCalculationTime()==null) || 
                (this.measurementOrCalculationTime!=null &&
                this.measurementOrCalculationTime.equals(other.getMeasurementOrCalculationTime()))) &&
                ((this.pertinentLocation==null && other.getPertinentLocation()==null) || 
                (this.pertinentLocation!=null &&
                this.pertinentLocation.equals(other.getPertinentLocation()))) &&
                ((this.basicDataExtension==null && other.getBasicDataExtension()==null) || 
                (this.basicDataExtension!=null &&
                this.basicDataExtension.equals(other.getBasicDataExtension()))) &&
                ((this.measurementOrCalculatedTimePrecision==null && other.getMeasurementOrCalculatedTimePrecision()==null) || 
                (this.measurementOrCalculatedTimePrecision!=null &&
                this.measurementOrCalculatedTimePrecision.equals(other.getMeasurementOrCalculatedTimePrecision())));
        // Clears the marker so the next call performs a full comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs; a re-entrant call through a cyclic graph returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, with int overflow wrapping. Null fields
        // add nothing. For example, field hashes 7 and 3 with the rest null give 11. Addition is
        // order-independent, so swapping two fields' values yields the same hash.
        int _hashCode = 1;
        if (getMeasurementOrCalculationPeriod() != null) {
            _hashCode += getMeasurementOrCalculationPeriod().hashCode();
        }
        if (getMeasurementOrCalculationTime() != null) {
            _hashCode += getMeasurementOrCalculationTime().hashCode();
        }
        if (getPertinentLocation() != null) {
            _hashCode += getPertinentLocation().hashCode();
        }
        if (getBasicDataExtension() != null) {
            _hashCode += getBasicDataExtension().hashCode();
        }
        if (getMeasurementOrCalculatedTimePrecision() != null) {
            _hashCode += getMeasurementOrCalculatedTimePrecision().hashCode();
        }
        // Reset so later calls compute the sum again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
            new org.apache.axis.description.TypeDesc(BasicData.class, true);

    static {
        // Binds the class to the BasicData type in the schema namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "BasicData"));
        // The attribute's XML name has an empty namespace, so it is written unqualified, unlike
        // the elements below.
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("measurementOrCalculatedTimePrecision");
        attrField.setXmlName(new javax.xml.namespace.QName("", "measurementOrCalculatedTimePrecision"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TimePrecisionEnum"));
        typeDesc.addFieldDesc(attrField);
        // Each element is qualified in the schema namespace, declared optional with minOccurs 0,
        // and not nillable.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("measurementOrCalculationPeriod");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "measurementOrCalculationPeriod"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // A fresh ElementDesc is created per field, because the previous one has already been
        // handed to typeDesc.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("measurementOrCalculationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "measurementOrCalculationTime"));
        // Uses the XML Schema dateTime type, whereas the period uses the schema's own Float type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pertinentLocation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pertinentLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GroupOfLocations"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("basicDataExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "basicDataExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single shared static instance, not a copy.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
            String mechType, 
            Class _javaType,  
            javax.xml.namespace.QName _xmlType) {
        // Builds a new BeanSerializer on every call, driven by the shared typeDesc; mechType is
        // not consulted.
        return 
                new  org.apache.axis.encoding.ser.BeanSerializer(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
            String mechType, 
            Class _javaType,  
            javax.xml.namespace.QName _xmlType) {
        // Same pattern as the serializer: a new BeanDeserializer per call, using the shared
        // typeDesc for the field mappings.
        return 
                new  org.apache.axis.encoding.ser.BeanDeserializer(
                        _javaType, _xmlType, typeDesc);
    }

}
