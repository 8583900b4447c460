/*
 * Holds a road surface condition report as a JavaBean that Apache Axis can convert to and from
 * XML. It carries the six inherited WeatherData values, a repeatable list of weather-related road
 * condition types, one measurements object and an optional extension. A static TypeDesc, filled
 * once when the class loads, tells the BeanSerializer and BeanDeserializer from getSerializer and
 * getDeserializer which XML element and type each field maps to. equals and hashCode first defer
 * to WeatherData and then fold in the three local fields, each using a per-instance flag so that a
 * reference cycle back to this object ends instead of recursing.
 */
package eu.melvato.schema._2._2_0;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

public class RoadSurfaceConditionInformation  extends eu.melvato.schema._2._2_0.WeatherData  implements java.io.Serializable {
    /**
     * Stored exactly as passed in, with no copy, so the caller and this object share one array;
     * null and an empty array are both possible and equals treats them as different, though
     * neither adds anything to hashCode.
     */
    private WeatherRelatedRoadConditionTypeEnum[] weatherRelatedRoadConditionType;

    private eu.melvato.schema._2._2_0.RoadSurfaceConditionMeasurements roadSurfaceConditionMeasurements;

    private _ExtensionType roadSurfaceConditionInformationExtension;

    /**
     * Holds the object currently being compared while equals runs and is reset to null afterwards;
     * a nested equals call that finds it set answers by identity instead of comparing fields
     * again.
     */
    private Object __equalsCalc = null;

    /**
     * Set while hashCode runs, so a re-entrant call reached through a reference cycle returns 0
     * instead of recursing.
     */
    private boolean __hashCodeCalc = false;

    /**
     * The true argument lets Axis search parent classes' metadata, so the WeatherData fields are
     * not listed here; the static block adds only this class's three elements, in the order they
     * are written to XML.
     */
    private static TypeDesc typeDesc =
        new TypeDesc(RoadSurfaceConditionInformation.class, true);

    static {
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "RoadSurfaceConditionInformation"));

        ElementDesc elemField = new ElementDesc();
        // Optional (minOccurs 0) and unbounded, so the array maps to zero or more repeated
        // weatherRelatedRoadConditionType elements.
        elemField.setFieldName("weatherRelatedRoadConditionType");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "weatherRelatedRoadConditionType"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "WeatherRelatedRoadConditionTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);

        elemField   = new ElementDesc();
        elemField.setFieldName("roadSurfaceConditionMeasurements");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "roadSurfaceConditionMeasurements"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "RoadSurfaceConditionMeasurements"));
        // No setMinOccurs call here, so this element keeps the ElementDesc default instead of
        // being marked optional like the other two.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("roadSurfaceConditionInformationExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "roadSurfaceConditionInformationExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    public RoadSurfaceConditionInformation() {
    }

    public RoadSurfaceConditionInformation(
           TimePrecisionEnum measurementOrCalculatedTimePrecision,
           Float measurementOrCalculationPeriod,
           Calendar measurementOrCalculationTime,
           GroupOfLocations pertinentLocation,
           _ExtensionType basicDataExtension,
           _ExtensionType weatherDataExtension,
           WeatherRelatedRoadConditionTypeEnum[] weatherRelatedRoadConditionType,
           RoadSurfaceConditionMeasurements roadSurfaceConditionMeasurements,
           _ExtensionType roadSurfaceConditionInformationExtension) {
        // Hands the six inherited values to WeatherData before setting the three fields this class
        // adds.
        super(
            measurementOrCalculatedTimePrecision,
            measurementOrCalculationPeriod,
            measurementOrCalculationTime,
            pertinentLocation,
            basicDataExtension,
            weatherDataExtension);
        this.weatherRelatedRoadConditionType = weatherRelatedRoadConditionType;
        this.roadSurfaceConditionMeasurements = roadSurfaceConditionMeasurements;
        this.roadSurfaceConditionInformationExtension = roadSurfaceConditionInformationExtension;
    }


    /**
     * Gets the weatherRelatedRoadConditionType value for this RoadSurfaceConditionInformation.
     * 
     * @return weatherRelatedRoadConditionType
     */
    public WeatherRelatedRoadConditionTypeEnum[] getWeatherRelatedRoadConditionType() {
        return weatherRelatedRoadConditionType;
    }


    /**
     * Sets the weatherRelatedRoadConditionType value for this RoadSurfaceConditionInformation.
     * 
     * @param weatherRelatedRoadConditionType
     */
    public void setWeatherRelatedRoadConditionType(WeatherRelatedRoadConditionTypeEnum[] weatherRelatedRoadConditionType) {
        this.weatherRelatedRoadConditionType = weatherRelatedRoadConditionType;
    }

    /**
     * Reads straight from the stored array: throws NullPointerException when no array is set and
     * ArrayIndexOutOfBoundsException for an index outside 0 to length minus 1.
     */
    public WeatherRelatedRoadConditionTypeEnum getWeatherRelatedRoadConditionType(int i) {
        return this.weatherRelatedRoadConditionType[i];
    }

    /**
     * Writes into the existing array and never resizes it, so the array must already be set and
     * long enough; because the array is shared, the caller who supplied it sees the change too.
     */
    public void setWeatherRelatedRoadConditionType(int i, WeatherRelatedRoadConditionTypeEnum _value) {
        this.weatherRelatedRoadConditionType[i] = _value;
    }


    /**
     * Gets the roadSurfaceConditionMeasurements value for this RoadSurfaceConditionInformation.
     * 
     * @return roadSurfaceConditionMeasurements
     */
    public eu.melvato.schema._2._2_0.RoadSurfaceConditionMeasurements getRoadSurfaceConditionMeasurements() {
        return roadSurfaceConditionMeasurements;
    }


    /**
     * Sets the roadSurfaceConditionMeasurements value for this RoadSurfaceConditionInformation.
     * 
     * @param roadSurfaceConditionMeasurements
     */
    public void setRoadSurfaceConditionMeasurements(eu.melvato.schema._2._2_0.RoadSurfaceConditionMeasurements roadSurfaceConditionMeasurements) {
        this.roadSurfaceConditionMeasurements = roadSurfaceConditionMeasurements;
    }


    /**
     * Gets the roadSurfaceConditionInformationExtension value for this RoadSurfaceConditionInformation.
     * 
     * @return roadSurfaceConditionInformationExtension
     */
    public _ExtensionType getRoadSurfaceConditionInformationExtension() {
        return roadSurfaceConditionInformationExtension;
    }


    /**
     * Sets the roadSurfaceConditionInformationExtension value for this RoadSurfaceConditionInformation.
     * 
     * @param roadSurfaceConditionInformationExtension
     */
    public void setRoadSurfaceConditionInformationExtension(_ExtensionType roadSurfaceConditionInformationExtension) {
        this.roadSurfaceConditionInformationExtension = roadSurfaceConditionInformationExtension;
    }

    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof RoadSurfaceConditionInformation)) return false;
        RoadSurfaceConditionInformation other = (RoadSurfaceConditionInformation) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A non-null marker means this call is nested inside a comparison already running on this
        // object, for example through a cycle, so the answer is just whether the same object is
        // being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared so that nested calls see it; it is cleared only after
        // the whole comparison finishes.
        this.__equalsCalc = obj;

        boolean _equals;
        // Each field matches when both sides are null or this side is non-null and equals the
        // other; the array uses Arrays.equals, so lengths must agree and elements must match
        // pairwise in the same order.
        _equals = super.equals(obj) && 
            ((this.weatherRelatedRoadConditionType==null && other.getWeatherRelatedRoadConditionType()==null) || 
             (this.weatherRelatedRoadConditionType!=null &&
              java.util.Arrays.equals(this.weatherRelatedRoadConditionType, other.getWeatherRelatedRoadConditionType()))) &&
            ((this.roadSurfaceConditionMeasurements==null && other.getRoadSurfaceConditionMeasurements()==null) || 
             (this.roadSurfaceConditionMeasurements!=null &&
              this.roadSurfaceConditionMeasurements.equals(other.getRoadSurfaceConditionMeasurements()))) &&
            ((this.roadSurfaceConditionInformationExtension==null && other.getRoadSurfaceConditionInformationExtension()==null) || 
             (this.roadSurfaceConditionInformationExtension!=null &&
              this.roadSurfaceConditionInformationExtension.equals(other.getRoadSurfaceConditionInformationExtension())));
        __equalsCalc = null;
        return _equals;
    }

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from WeatherData's hash and adds each non-null part; for example a parent hash of
        // 10, two array elements hashing to 3 and 5, and null measurements and extension give 18.
        int _hashCode = super.hashCode();
        if (getWeatherRelatedRoadConditionType() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getWeatherRelatedRoadConditionType());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getWeatherRelatedRoadConditionType(), i);
                // Null elements and elements that are themselves arrays add nothing to the sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRoadSurfaceConditionMeasurements() != null) {
            _hashCode += getRoadSurfaceConditionMeasurements().hashCode();
        }
        if (getRoadSurfaceConditionInformationExtension() != null) {
            _hashCode += getRoadSurfaceConditionInformationExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is not used; each call builds a new serializer that shares the single static
        // typeDesc.
        return 
          new  BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Mirrors getSerializer, so reading XML back uses the same field-to-element mapping as
        // writing it.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
