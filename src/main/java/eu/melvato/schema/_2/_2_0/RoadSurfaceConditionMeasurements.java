/*
 * Groups the readings of a road surface into a JavaBean that Apache Axis maps to and from XML: two
 * temperatures, de-icing application rate and concentration, snow depth, water film thickness, and
 * an extension. Every field is registered as an optional element, so any of them may be null after
 * deserialization. A static TypeDesc built when the class loads lists the seven elements in write
 * order, and getSerializer and getDeserializer hand it to Axis bean (de)serializers. equals
 * compares all seven fields null-safely and hashCode sums their hashes, each guarded by a
 * per-instance flag against re-entry through reference cycles.
 */
package eu.melvato.schema._2._2_0;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

/**
 * Has no bean superclass, so equals starts its chain from true and hashCode starts from 1 instead
 * of deferring to a parent.
 */
public class RoadSurfaceConditionMeasurements  implements java.io.Serializable {
    /**
     * roadSurfaceTemperature and protectionTemperature share the TemperatureValue XML type, so
     * only their element names tell them apart in the serialized XML.
     */
    private eu.melvato.schema._2._2_0.TemperatureValue roadSurfaceTemperature;

    private TemperatureValue protectionTemperature;

    private ApplicationRateValue deIcingApplicationRate;

    private KilogramsConcentrationValue deIcingConcentration;

    /**
     * depthOfSnow and waterFilmThickness share the FloatingPointMetreDistanceValue XML type and
     * are told apart only by element name.
     */
    private eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue depthOfSnow;

    private eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue waterFilmThickness;

    private _ExtensionType roadSurfaceConditionMeasurementsExtension;

    public RoadSurfaceConditionMeasurements() {
    }

    /**
     * Assigns each argument as given, without checks or copies, so any of the seven may be null,
     * matching their optional XML elements.
     */
    public RoadSurfaceConditionMeasurements(
           eu.melvato.schema._2._2_0.TemperatureValue roadSurfaceTemperature,
           TemperatureValue protectionTemperature,
           ApplicationRateValue deIcingApplicationRate,
           KilogramsConcentrationValue deIcingConcentration,
           eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue depthOfSnow,
           eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue waterFilmThickness,
           _ExtensionType roadSurfaceConditionMeasurementsExtension) {
           this.roadSurfaceTemperature = roadSurfaceTemperature;
           this.protectionTemperature = protectionTemperature;
           this.deIcingApplicationRate = deIcingApplicationRate;
           this.deIcingConcentration = deIcingConcentration;
           this.depthOfSnow = depthOfSnow;
           this.waterFilmThickness = waterFilmThickness;
           this.roadSurfaceConditionMeasurementsExtension = roadSurfaceConditionMeasurementsExtension;
    }


    /**
     * Gets the roadSurfaceTemperature value for this RoadSurfaceConditionMeasurements.
     * 
     * @return roadSurfaceTemperature
     */
    public eu.melvato.schema._2._2_0.TemperatureValue getRoadSurfaceTemperature() {
        return roadSurfaceTemperature;
    }


    /**
     * Sets the roadSurfaceTemperature value for this RoadSurfaceConditionMeasurements.
     * 
     * @param roadSurfaceTemperature
     */
    public void setRoadSurfaceTemperature(eu.melvato.schema._2._2_0.TemperatureValue roadSurfaceTemperature) {
        // Stores the reference itself, so later changes to the caller's TemperatureValue show up
        // in this object and in its hashCode.
        this.roadSurfaceTemperature = roadSurfaceTemperature;
    }


    /**
     * Gets the protectionTemperature value for this RoadSurfaceConditionMeasurements.
     * 
     * @return protectionTemperature
     */
    public TemperatureValue getProtectionTemperature() {
        return protectionTemperature;
    }


    /**
     * Sets the protectionTemperature value for this RoadSurfaceConditionMeasurements.
     * 
     * @param protectionTemperature
     */
    public void setProtectionTemperature(TemperatureValue protectionTemperature) {
        this.protectionTemperature = protectionTemperature;
    }


    /**
     * Gets the deIcingApplicationRate value for this RoadSurfaceConditionMeasurements.
     * 
     * @return deIcingApplicationRate
     */
    public ApplicationRateValue getDeIcingApplicationRate() {
        return deIcingApplicationRate;
    }


    /**
     * Sets the deIcingApplicationRate value for this RoadSurfaceConditionMeasurements.
     * 
     * @param deIcingApplicationRate
     */
    public void setDeIcingApplicationRate(ApplicationRateValue deIcingApplicationRate) {
        this.deIcingApplicationRate = deIcingApplicationRate;
    }


    /**
     * Gets the deIcingConcentration value for this RoadSurfaceConditionMeasurements.
     * 
     * @return deIcingConcentration
     */
    public KilogramsConcentrationValue getDeIcingConcentration() {
        return deIcingConcentration;
    }


    /**
     * Sets the deIcingConcentration value for this RoadSurfaceConditionMeasurements.
     * 
     * @param deIcingConcentration
     */
    public void setDeIcingConcentration(KilogramsConcentrationValue deIcingConcentration) {
        this.deIcingConcentration = deIcingConcentration;
    }


    /**
     * Gets the depthOfSnow value for this RoadSurfaceConditionMeasurements.
     * 
     * @return depthOfSnow
     */
    public eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue getDepthOfSnow() {
        return depthOfSnow;
    }


    /**
     * Sets the depthOfSnow value for this RoadSurfaceConditionMeasurements.
     * 
     * @param depthOfSnow
     */
    public void setDepthOfSnow(eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue depthOfSnow) {
        this.depthOfSnow = depthOfSnow;
    }


    /**
     * Gets the waterFilmThickness value for this RoadSurfaceConditionMeasurements.
     * 
     * @return waterFilmThickness
     */
    public eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue getWaterFilmThickness() {
        return waterFilmThickness;
    }


    /**
     * Sets the waterFilmThickness value for this RoadSurfaceConditionMeasurements.
     * 
     * @param waterFilmThickness
     */
    public void setWaterFilmThickness(eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue waterFilmThickness) {
        this.waterFilmThickness = waterFilmThickness;
    }


    /**
     * Gets the roadSurfaceConditionMeasurementsExtension value for this RoadSurfaceConditionMeasurements.
     * 
     * @return roadSurfaceConditionMeasurementsExtension
     */
    public _ExtensionType getRoadSurfaceConditionMeasurementsExtension() {
        return roadSurfaceConditionMeasurementsExtension;
    }


    /**
     * Sets the roadSurfaceConditionMeasurementsExtension value for this RoadSurfaceConditionMeasurements.
     * 
     * @param roadSurfaceConditionMeasurementsExtension
     */
    public void setRoadSurfaceConditionMeasurementsExtension(_ExtensionType roadSurfaceConditionMeasurementsExtension) {
        this.roadSurfaceConditionMeasurementsExtension = roadSurfaceConditionMeasurementsExtension;
    }

    /**
     * Non-null only while an equals call is running; it records the object being compared so that
     * a nested call reached through a cycle can answer by identity.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof RoadSurfaceConditionMeasurements)) return false;
        RoadSurfaceConditionMeasurements other = (RoadSurfaceConditionMeasurements) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Inside a comparison already in progress, the nested call returns true only for the same
        // object that started it.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The leading true is a neutral start for the chain of field checks. Each check passes
        // when both values are null, or when this value is non-null and equals the other, and &&
        // stops at the first mismatch. For example, a null depthOfSnow here and a non-null one on
        // the other side fail both branches, so the objects differ.
        _equals = true && 
            ((this.roadSurfaceTemperature==null && other.getRoadSurfaceTemperature()==null) || 
             (this.roadSurfaceTemperature!=null &&
              this.roadSurfaceTemperature.equals(other.getRoadSurfaceTemperature()))) &&
            ((this.protectionTemperature==null && other.getProtectionTemperature()==null) || 
             (this.protectionTemperature!=null &&
              this.protectionTemperature.equals(other.getProtectionTemperature()))) &&
            ((this.deIcingApplicationRate==null && other.getDeIcingApplicationRate()==null) || 
             (this.deIcingApplicationRate!=null &&
              this.deIcingApplicationRate.equals(other.getDeIcingApplicationRate()))) &&
            ((this.deIcingConcentration==null && other.getDeIcingConcentration()==null) || 
             (this.deIcingConcentration!=null &&
              this.deIcingConcentration.equals(other.getDeIcingConcentration()))) &&
            ((this.depthOfSnow==null && other.getDepthOfSnow()==null) || 
             (this.depthOfSnow!=null &&
              this.depthOfSnow.equals(other.getDepthOfSnow()))) &&
            ((this.waterFilmThickness==null && other.getWaterFilmThickness()==null) || 
             (this.waterFilmThickness!=null &&
              this.waterFilmThickness.equals(other.getWaterFilmThickness()))) &&
            ((this.roadSurfaceConditionMeasurementsExtension==null && other.getRoadSurfaceConditionMeasurementsExtension()==null) || 
             (this.roadSurfaceConditionMeasurementsExtension!=null &&
              this.roadSurfaceConditionMeasurementsExtension.equals(other.getRoadSurfaceConditionMeasurementsExtension())));
        // Cleared so that the next top-level comparison checks fields again instead of answering
        // by identity.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode runs; a re-entrant call returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field: with only a road surface
        // temperature hashing to 7 the result is 8, and with every field null it is 1. Because
        // hashes are simply added, swapping values between same-typed fields, such as the two
        // temperatures, leaves the hash unchanged even though equals then reports a difference.
        int _hashCode = 1;
        if (getRoadSurfaceTemperature() != null) {
            _hashCode += getRoadSurfaceTemperature().hashCode();
        }
        if (getProtectionTemperature() != null) {
            _hashCode += getProtectionTemperature().hashCode();
        }
        if (getDeIcingApplicationRate() != null) {
            _hashCode += getDeIcingApplicationRate().hashCode();
        }
        if (getDeIcingConcentration() != null) {
            _hashCode += getDeIcingConcentration().hashCode();
        }
        if (getDepthOfSnow() != null) {
            _hashCode += getDepthOfSnow().hashCode();
        }
        if (getWaterFilmThickness() != null) {
            _hashCode += getWaterFilmThickness().hashCode();
        }
        if (getRoadSurfaceConditionMeasurementsExtension() != null) {
            _hashCode += getRoadSurfaceConditionMeasurementsExtension().hashCode();
        }
        // Reset so that later calls compute the hash again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(RoadSurfaceConditionMeasurements.class, true);

    static {
        // The static block registers this type's XML name and then its seven elements, and the
        // order in which they are added is the order they are written to XML.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "RoadSurfaceConditionMeasurements"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("roadSurfaceTemperature");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "roadSurfaceTemperature"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "TemperatureValue"));
        // Marks the element optional and not nillable; every element below uses the same pair, so
        // none of the seven is required in the XML.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // The field name ties each XML element to the bean property of that name, which is how the
        // deserializer finds the setter to call.
        elemField   = new ElementDesc();
        elemField.setFieldName("protectionTemperature");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "protectionTemperature"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "TemperatureValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("deIcingApplicationRate");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "deIcingApplicationRate"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "ApplicationRateValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField   = new ElementDesc();
        elemField.setFieldName("deIcingConcentration");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "deIcingConcentration"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "KilogramsConcentrationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField   = new ElementDesc();
        elemField.setFieldName("depthOfSnow");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "depthOfSnow"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "FloatingPointMetreDistanceValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField   = new ElementDesc();
        elemField.setFieldName("waterFilmThickness");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "waterFilmThickness"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "FloatingPointMetreDistanceValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("roadSurfaceConditionMeasurementsExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "roadSurfaceConditionMeasurementsExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // Returns the shared static metadata object itself, so anything that alters it affects
        // every serializer and deserializer built afterwards.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is ignored; a new BeanSerializer is built on each call around the shared
        // typeDesc, with the Java class and XML type taken from the caller.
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
        // Mirrors getSerializer: the deserializer uses the same field descriptions to match
        // incoming elements to bean properties.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
