/*
 * Holds one weather-related road condition record: the fields inherited from RoadConditions plus a
 * list of condition codes, optional surface measurements and an optional extension block. It is a
 * plain bean whose getters and setters Axis drives through the static type description. That
 * description maps each field to its XML element, and BeanSerializer and BeanDeserializer are
 * built from it. equals and hashCode extend the parent's versions with the three local fields.
 * Each carries a per-object flag so that a cycle of references leading back to the same object
 * stops instead of recursing forever.
 */
package eu.melvato.schema._2._2_0;

public class WeatherRelatedRoadConditions extends eu.melvato.schema._2._2_0.RoadConditions implements java.io.Serializable {
    
    /**
     * Zero or more condition codes, or null. The array is stored as given, not copied, so later
     * changes by whoever passed it in show up here.
     */
    private eu.melvato.schema._2._2_0.WeatherRelatedRoadConditionTypeEnum[] weatherRelatedRoadConditionType;

    private eu.melvato.schema._2._2_0.RoadSurfaceConditionMeasurements roadSurfaceConditionMeasurements;

    private eu.melvato.schema._2._2_0._ExtensionType weatherRelatedRoadConditionsExtension;

    /**
     * The no-argument constructor leaves every local field null. Bean deserialization needs it so
     * that it can fill the fields through the setters afterwards.
     */
    public WeatherRelatedRoadConditions() {
    }

    public WeatherRelatedRoadConditions(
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
           eu.melvato.schema._2._2_0._ExtensionType trafficElementExtension,
           eu.melvato.schema._2._2_0.DrivingConditionTypeEnum drivingConditionType,
           eu.melvato.schema._2._2_0._ExtensionType conditionsExtension,
           eu.melvato.schema._2._2_0._ExtensionType roadConditionsExtension,
           eu.melvato.schema._2._2_0.WeatherRelatedRoadConditionTypeEnum[] weatherRelatedRoadConditionType,
           eu.melvato.schema._2._2_0.RoadSurfaceConditionMeasurements roadSurfaceConditionMeasurements,
           eu.melvato.schema._2._2_0._ExtensionType weatherRelatedRoadConditionsExtension) {
        // Every parameter except the last three goes to RoadConditions in the same order. Swapping
        // two of the same type, such as the Calendar times, would still compile but would store
        // values in the wrong fields.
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
            trafficElementExtension,
            drivingConditionType,
            conditionsExtension,
            roadConditionsExtension);
        // Stores the array reference itself, as the setter does.
        this.weatherRelatedRoadConditionType = weatherRelatedRoadConditionType;
        this.roadSurfaceConditionMeasurements = roadSurfaceConditionMeasurements;
        this.weatherRelatedRoadConditionsExtension = weatherRelatedRoadConditionsExtension;
    }


    /**
     * Gets the weatherRelatedRoadConditionType value for this
     * WeatherRelatedRoadConditions.
     * 
     * @return weatherRelatedRoadConditionType
     */
    public eu.melvato.schema._2._2_0.WeatherRelatedRoadConditionTypeEnum[] getWeatherRelatedRoadConditionType() {
        return weatherRelatedRoadConditionType;
    }


    /**
     * Sets the weatherRelatedRoadConditionType value for this
     * WeatherRelatedRoadConditions.
     * 
     * @param weatherRelatedRoadConditionType
     */
    public void setWeatherRelatedRoadConditionType(eu.melvato.schema._2._2_0.WeatherRelatedRoadConditionTypeEnum[] weatherRelatedRoadConditionType) {
        this.weatherRelatedRoadConditionType = weatherRelatedRoadConditionType;
    }

    /**
     * Reads one element. It throws NullPointerException while the array is null and
     * ArrayIndexOutOfBoundsException for an index outside 0 to length-1.
     */
    public eu.melvato.schema._2._2_0.WeatherRelatedRoadConditionTypeEnum getWeatherRelatedRoadConditionType(int i) {
        return this.weatherRelatedRoadConditionType[i];
    }

    /**
     * Replaces one element in place and cannot grow the array, so adding a code needs a new array
     * passed to the other setter. It throws the same exceptions as the indexed getter.
     */
    public void setWeatherRelatedRoadConditionType(int i, eu.melvato.schema._2._2_0.WeatherRelatedRoadConditionTypeEnum _value) {
        this.weatherRelatedRoadConditionType[i] = _value;
    }


    /**
     * Gets the roadSurfaceConditionMeasurements value for this
     * WeatherRelatedRoadConditions.
     * 
     * @return roadSurfaceConditionMeasurements
     */
    public eu.melvato.schema._2._2_0.RoadSurfaceConditionMeasurements getRoadSurfaceConditionMeasurements() {
        return roadSurfaceConditionMeasurements;
    }


    /**
     * Sets the roadSurfaceConditionMeasurements value for this
     * WeatherRelatedRoadConditions.
     * 
     * @param roadSurfaceConditionMeasurements
     */
    public void setRoadSurfaceConditionMeasurements(eu.melvato.schema._2._2_0.RoadSurfaceConditionMeasurements roadSurfaceConditionMeasurements) {
        this.roadSurfaceConditionMeasurements = roadSurfaceConditionMeasurements;
    }


    /**
     * Gets the weatherRelatedRoadConditionsExtension value for this
     * WeatherRelatedRoadConditions.
     * 
     * @return weatherRelatedRoadConditionsExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getWeatherRelatedRoadConditionsExtension() {
        return weatherRelatedRoadConditionsExtension;
    }


    /**
     * Sets the weatherRelatedRoadConditionsExtension value for this
     * WeatherRelatedRoadConditions.
     * 
     * @param weatherRelatedRoadConditionsExtension
     */
    public void setWeatherRelatedRoadConditionsExtension(eu.melvato.schema._2._2_0._ExtensionType weatherRelatedRoadConditionsExtension) {
        this.weatherRelatedRoadConditionsExtension = weatherRelatedRoadConditionsExtension;
    }

    /**
     * Holds the object currently being compared while equals runs, and null otherwise.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof WeatherRelatedRoadConditions)) return false;
        WeatherRelatedRoadConditions other = (WeatherRelatedRoadConditions) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Non-null here means this object is already inside an equals call on the same thread,
        // reached again through a reference cycle. Answering by identity against the object being
        // compared ends the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marks the comparison as in progress before comparing fields that might lead back here.
        __equalsCalc = obj;
        boolean _equals;
        // The parent's fields are checked first. Each local field counts as equal when both sides
        // are null, or when this side is non-null and matches the other. Arrays go through
        // Arrays.equals, which compares length and then each pair of elements in order, so [wet,
        // dry] and [dry, wet] differ.
        _equals = super.equals(obj) && 
            ((this.weatherRelatedRoadConditionType==null && other.getWeatherRelatedRoadConditionType()==null) || 
             (this.weatherRelatedRoadConditionType!=null &&
              java.util.Arrays.equals(this.weatherRelatedRoadConditionType, other.getWeatherRelatedRoadConditionType()))) &&
            ((this.roadSurfaceConditionMeasurements==null && other.getRoadSurfaceConditionMeasurements()==null) || 
             (this.roadSurfaceConditionMeasurements!=null &&
              this.roadSurfaceConditionMeasurements.equals(other.getRoadSurfaceConditionMeasurements()))) &&
            ((this.weatherRelatedRoadConditionsExtension==null && other.getWeatherRelatedRoadConditionsExtension()==null) || 
             (this.weatherRelatedRoadConditionsExtension!=null &&
              this.weatherRelatedRoadConditionsExtension.equals(other.getWeatherRelatedRoadConditionsExtension())));
        // Clears the marker so the next independent call compares the fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this object, so a re-entrant call through a reference
     * cycle returns 0 instead of looping.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the parent's hash and adds each local part. The sum wraps silently on int
        // overflow.
        int _hashCode = super.hashCode();
        if (getWeatherRelatedRoadConditionType() != null) {
            // Adds the hash of each non-null element, so order does not matter. Both [wet, dry]
            // and [dry, wet] add "wet".hashCode() + "dry".hashCode(). equals allows this, since it
            // only requires equal objects to hash alike.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getWeatherRelatedRoadConditionType());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getWeatherRelatedRoadConditionType(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRoadSurfaceConditionMeasurements() != null) {
            _hashCode += getRoadSurfaceConditionMeasurements().hashCode();
        }
        if (getWeatherRelatedRoadConditionsExtension() != null) {
            _hashCode += getWeatherRelatedRoadConditionsExtension().hashCode();
        }
        // Reset so that later calls compute the hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(WeatherRelatedRoadConditions.class, true);

    static {
        // Names the XML type and then describes each local field in the order added. The field
        // names must match the bean property names behind the getters and setters, so renaming a
        // property means changing the string here too.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "WeatherRelatedRoadConditions"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("weatherRelatedRoadConditionType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "weatherRelatedRoadConditionType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "WeatherRelatedRoadConditionTypeEnum"));
        elemField.setNillable(false);
        // Unbounded maxOccurs lets the element repeat, one occurrence per array entry. Unlike the
        // next two fields, no minOccurs of 0 is set here.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("roadSurfaceConditionMeasurements");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "roadSurfaceConditionMeasurements"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RoadSurfaceConditionMeasurements"));
        // minOccurs 0 marks the measurements element as optional, which matches a null field.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("weatherRelatedRoadConditionsExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "weatherRelatedRoadConditionsExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // Optional, like the measurements element.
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
        // Builds a bean serializer from this class's type description, so output uses the element
        // names and XML types declared above. mechType is ignored.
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
        // Reading counterpart of getSerializer, using the same description to match incoming
        // elements to properties.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
