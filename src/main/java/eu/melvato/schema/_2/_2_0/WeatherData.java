/*
 * Abstract weather-data bean that adds one optional extension element to the fields inherited from
 * BasicData. The full constructor hands its first five arguments to the superclass and stores the
 * last. equals and hashCode combine the superclass result with the extension, using flags that
 * stop re-entrant calls from recursing. The static type descriptor declares the extension element,
 * and both factory methods pass that descriptor to Axis bean serializers and deserializers.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II WeatherData : donnée météorologique mesurée ou calculée.
 */
public abstract class WeatherData  extends eu.melvato.schema._2._2_0.BasicData  implements java.io.Serializable {
    /**
     * May be null; the descriptor below marks this element as optional.
     */
    private eu.melvato.schema._2._2_0._ExtensionType weatherDataExtension;

    public WeatherData() {
    }

    public WeatherData(
           eu.melvato.schema._2._2_0.TimePrecisionEnum measurementOrCalculatedTimePrecision,
           java.lang.Float measurementOrCalculationPeriod,
           java.util.Calendar measurementOrCalculationTime,
           eu.melvato.schema._2._2_0.GroupOfLocations pertinentLocation,
           eu.melvato.schema._2._2_0._ExtensionType basicDataExtension,
           eu.melvato.schema._2._2_0._ExtensionType weatherDataExtension) {
        // The first five arguments go to BasicData's constructor in the same order.
        super(
            measurementOrCalculatedTimePrecision,
            measurementOrCalculationPeriod,
            measurementOrCalculationTime,
            pertinentLocation,
            basicDataExtension);
        this.weatherDataExtension = weatherDataExtension;
    }


    /**
     * Gets the weatherDataExtension value for this WeatherData.
     * 
     * @return weatherDataExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getWeatherDataExtension() {
        return weatherDataExtension;
    }


    /**
     * Sets the weatherDataExtension value for this WeatherData.
     * 
     * @param weatherDataExtension
     */
    public void setWeatherDataExtension(eu.melvato.schema._2._2_0._ExtensionType weatherDataExtension) {
        this.weatherDataExtension = weatherDataExtension;
    }

    /**
     * Holds the argument during equals. If a nested comparison calls back into this equals, a call
     * with the same object returns true and any other returns false, instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof WeatherData)) return false;
        // The instanceof check has already excluded null and other types, so this cast cannot
        // fail.
        WeatherData other = (WeatherData) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // True only if BasicData's part is equal and the extensions are both null or equal. One
        // null and one non-null extension gives false.
        _equals = super.equals(obj) && 
            ((this.weatherDataExtension==null && other.getWeatherDataExtension()==null) || 
             (this.weatherDataExtension!=null &&
              this.weatherDataExtension.equals(other.getWeatherDataExtension())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from BasicData's hash and adds the extension's hash when present; int addition
        // wraps on overflow.
        int _hashCode = super.hashCode();
        if (getWeatherDataExtension() != null) {
            _hashCode += getWeatherDataExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(WeatherData.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "WeatherData"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("weatherDataExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "weatherDataExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 with nillable false means the element may be absent but is not sent as nil.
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
