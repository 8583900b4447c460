/*
 * Holds an axle flow rate and an optional extension element on top of the data-value quality
 * fields inherited from DataValue, and tells Apache Axis how to map both to and from XML. A static
 * block fills the shared TypeDesc with this class's XML type and one element descriptor per local
 * field, in the order the elements appear. getSerializer and getDeserializer pass that same
 * TypeDesc to Axis bean serializers, which then read and write through the getters and setters.
 * equals and hashCode first defer to the superclass and then add the two local fields.
 * Per-instance flags make recursion through cyclic references stop.
 */
package eu.melvato.schema._2._2_0;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.types.NonNegativeInteger;

public class AxleFlowValue  extends DataValue  implements Serializable {
    private NonNegativeInteger axleFlowRate;
    private _ExtensionType axleFlowValueExtension;
    /**
     * Holds the object currently being compared while equals runs on this instance, and is null
     * otherwise. A nested equals call on this instance during that time answers by identity with
     * that object instead of comparing again.
     */
    private java.lang.Object __equalsCalc = null;

    /**
     * True only while hashCode is computing for this instance, so a re-entrant call reached
     * through a cyclic reference returns 0 rather than recursing without end.
     */
    private boolean __hashCodeCalc = false;

    /**
     * One descriptor per class, shared by every instance and by every serializer built below. The
     * true argument lets lookups fall back to parent classes' descriptors, which is where the
     * inherited DataValue fields are described.
     */
    private static TypeDesc typeDesc = new TypeDesc(AxleFlowValue.class, true);
    public AxleFlowValue() {
    }

    /**
     * Takes the ten inherited values in the superclass constructor's order and passes them on
     * before setting the two local fields. Several neighbouring parameters share a type, such as
     * the Float ones, so a shifted argument compiles and lands in the wrong field.
     */
    public AxleFlowValue(
           java.lang.Float accuracy,
           ComputationMethodEnum computationalMethod,
           NonNegativeInteger numberOfIncompleteInputs,
           NonNegativeInteger numberOfInputValuesUsed,
           java.lang.Float smoothingFactor,
           java.lang.Float standardDeviation,
           java.lang.Float supplierCalculatedDataQuality,
           java.lang.Boolean dataError,
           MultilingualString reasonForDataError,
           _ExtensionType dataValueExtension,
           NonNegativeInteger axleFlowRate,
           _ExtensionType axleFlowValueExtension) {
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
        this.axleFlowRate = axleFlowRate;
        this.axleFlowValueExtension = axleFlowValueExtension;
    }


    /**
     * Gets the axleFlowRate value for this AxleFlowValue.
     * 
     * @return axleFlowRate
     */
    public NonNegativeInteger getAxleFlowRate() {
        return axleFlowRate;
    }


    /**
     * Sets the axleFlowRate value for this AxleFlowValue.
     * 
     * @param axleFlowRate
     */
    public void setAxleFlowRate(NonNegativeInteger axleFlowRate) {
        this.axleFlowRate = axleFlowRate;
    }


    /**
     * Gets the axleFlowValueExtension value for this AxleFlowValue.
     * 
     * @return axleFlowValueExtension
     */
    public _ExtensionType getAxleFlowValueExtension() {
        return axleFlowValueExtension;
    }


    /**
     * Sets the axleFlowValueExtension value for this AxleFlowValue.
     * 
     * @param axleFlowValueExtension
     */
    public void setAxleFlowValueExtension(_ExtensionType axleFlowValueExtension) {
        this.axleFlowValueExtension = axleFlowValueExtension;
    }

    /**
     * Two instances are equal only when the superclass fields match and each local field is either
     * null on both sides or equal by its own equals. The method is synchronized because the
     * __equalsCalc marker is per-instance state shared by every caller.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof AxleFlowValue)) return false;
        AxleFlowValue other = (AxleFlowValue) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first, so a mismatch in the inherited fields short-circuits before the
        // local fields are read.
        _equals = super.equals(obj) && 
            ((this.axleFlowRate==null && other.getAxleFlowRate()==null) || 
             (this.axleFlowRate!=null &&
              this.axleFlowRate.equals(other.getAxleFlowRate()))) &&
            ((this.axleFlowValueExtension==null && other.getAxleFlowValueExtension()==null) || 
             (this.axleFlowValueExtension!=null &&
              this.axleFlowValueExtension.equals(other.getAxleFlowValueExtension())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Adds the hashes of the non-null local fields to the superclass hash; a null field adds
     * nothing. With both local fields null, the result is just super.hashCode().
     */
    public synchronized int hashCode() {
        // Re-entry while the flag is set means a cycle led back to this object; returning 0 keeps
        // the outer sum finite.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getAxleFlowRate() != null) {
            _hashCode += getAxleFlowRate().hashCode();
        }
        if (getAxleFlowValueExtension() != null) {
            _hashCode += getAxleFlowValueExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    static {
        // Runs once at class load, so the descriptor is complete before getTypeDesc or either
        // factory can hand it out.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "AxleFlowValue"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("axleFlowRate");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axleFlowRate"));
        // The rate is typed with the schema's own NonNegativeInteger type name, not the built-in
        // XML Schema nonNegativeInteger used by the other two classes.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("axleFlowValueExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axleFlowValueExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 lets the extension element be left out, while axleFlowRate keeps the default
        // minimum of one. Neither element may be written as xsi:nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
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
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Each call builds a new BeanSerializer bound to the shared typeDesc; mechType is not
        // used.
        return 
          new  BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Each call builds a new BeanDeserializer that fills an instance through its setters,
        // guided by the same typeDesc.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
