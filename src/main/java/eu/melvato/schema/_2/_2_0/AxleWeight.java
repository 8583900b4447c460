/*
 * Carries the weight on one axle, identified by its position, together with an optional permitted
 * maximum and an optional extension. It also provides the Apache Axis metadata and the bean
 * serializer factories that map it to XML. Every field is an object reference, so any of them can
 * be null, and equals and hashCode treat null as a value. The static block fills the shared
 * TypeDesc once at class load, and both factories pass it to Axis. Per-instance flags in equals
 * and hashCode stop recursion through cyclic references.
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

public class AxleWeight  implements Serializable {
    private NonNegativeInteger axlePositionIdentifier;
    /**
     * Boxed Float rather than float, so a missing weight stays null instead of becoming 0.0, and
     * equals can tell the two cases apart.
     */
    private java.lang.Float axleWeight;
    /**
     * Also a boxed Float and optional in the XML, so null means no maximum was given rather than a
     * limit of zero.
     */
    private java.lang.Float maximumPermittedAxleWeight;
    private _ExtensionType axleWeightExtension;
    /**
     * Non-null only during an equals call on this instance, when it holds the object being
     * compared. Nested calls then answer by identity with it.
     */
    private java.lang.Object __equalsCalc = null;

    /**
     * True only while hashCode runs on this instance; a re-entrant call returns 0.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Single class-wide descriptor used by every serializer and deserializer built by the
     * factories below.
     */
    private static TypeDesc typeDesc = new TypeDesc(AxleWeight.class, true);
    public AxleWeight() {
    }

    /**
     * axleWeight and maximumPermittedAxleWeight are adjacent Float parameters, so swapping them
     * compiles and stores each in the other's field.
     */
    public AxleWeight(
           NonNegativeInteger axlePositionIdentifier,
           java.lang.Float axleWeight,
           java.lang.Float maximumPermittedAxleWeight,
           _ExtensionType axleWeightExtension) {
        this.axlePositionIdentifier = axlePositionIdentifier;
        this.axleWeight = axleWeight;
        this.maximumPermittedAxleWeight = maximumPermittedAxleWeight;
        this.axleWeightExtension = axleWeightExtension;
    }


    /**
     * Gets the axlePositionIdentifier value for this AxleWeight.
     * 
     * @return axlePositionIdentifier
     */
    public NonNegativeInteger getAxlePositionIdentifier() {
        return axlePositionIdentifier;
    }


    /**
     * Sets the axlePositionIdentifier value for this AxleWeight.
     * 
     * @param axlePositionIdentifier
     */
    public void setAxlePositionIdentifier(NonNegativeInteger axlePositionIdentifier) {
        this.axlePositionIdentifier = axlePositionIdentifier;
    }


    /**
     * Gets the axleWeight value for this AxleWeight.
     * 
     * @return axleWeight
     */
    public java.lang.Float getAxleWeight() {
        return axleWeight;
    }


    /**
     * Sets the axleWeight value for this AxleWeight.
     * 
     * @param axleWeight
     */
    public void setAxleWeight(java.lang.Float axleWeight) {
        this.axleWeight = axleWeight;
    }


    /**
     * Gets the maximumPermittedAxleWeight value for this AxleWeight.
     * 
     * @return maximumPermittedAxleWeight
     */
    public java.lang.Float getMaximumPermittedAxleWeight() {
        return maximumPermittedAxleWeight;
    }


    /**
     * Sets the maximumPermittedAxleWeight value for this AxleWeight.
     * 
     * @param maximumPermittedAxleWeight
     */
    public void setMaximumPermittedAxleWeight(java.lang.Float maximumPermittedAxleWeight) {
        this.maximumPermittedAxleWeight = maximumPermittedAxleWeight;
    }


    /**
     * Gets the axleWeightExtension value for this AxleWeight.
     * 
     * @return axleWeightExtension
     */
    public _ExtensionType getAxleWeightExtension() {
        return axleWeightExtension;
    }


    /**
     * Sets the axleWeightExtension value for this AxleWeight.
     * 
     * @param axleWeightExtension
     */
    public void setAxleWeightExtension(_ExtensionType axleWeightExtension) {
        this.axleWeightExtension = axleWeightExtension;
    }

    /**
     * Synchronized because __equalsCalc is shared per-instance state. If a field's equals leads
     * back here with the same obj, the call returns true; with another object it returns false.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof AxleWeight)) return false;
        AxleWeight other = (AxleWeight) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each of the four fields must be null on both sides or equal by equals. Float.equals
        // compares bit patterns, so a NaN weight equals a NaN weight here, unlike the primitive ==
        // in AxleSpacing.
        _equals = 
            ((this.axlePositionIdentifier==null && other.getAxlePositionIdentifier()==null) || 
             (this.axlePositionIdentifier!=null &&
              this.axlePositionIdentifier.equals(other.getAxlePositionIdentifier()))) &&
            ((this.axleWeight==null && other.getAxleWeight()==null) || 
             (this.axleWeight!=null &&
              this.axleWeight.equals(other.getAxleWeight()))) &&
            ((this.maximumPermittedAxleWeight==null && other.getMaximumPermittedAxleWeight()==null) || 
             (this.maximumPermittedAxleWeight!=null &&
              this.maximumPermittedAxleWeight.equals(other.getMaximumPermittedAxleWeight()))) &&
            ((this.axleWeightExtension==null && other.getAxleWeightExtension()==null) || 
             (this.axleWeightExtension!=null &&
              this.axleWeightExtension.equals(other.getAxleWeightExtension())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Starts at 1 and adds the hash of each non-null field. Example: position set, weight 1.0f,
     * maximum and extension null gives 1 + the position's hash + 1065353216. Because the terms are
     * added, swapping weight and maximum leaves the hash unchanged; equals still tells the two
     * apart.
     */
    public synchronized int hashCode() {
        // Re-entry while the flag is set means a cycle reached this object again; returning 0
        // keeps the outer sum finite.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getAxlePositionIdentifier() != null) {
            _hashCode += getAxlePositionIdentifier().hashCode();
        }
        if (getAxleWeight() != null) {
            _hashCode += getAxleWeight().hashCode();
        }
        if (getMaximumPermittedAxleWeight() != null) {
            _hashCode += getMaximumPermittedAxleWeight().hashCode();
        }
        if (getAxleWeightExtension() != null) {
            _hashCode += getAxleWeightExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    static {
        // Runs once at class load and lists the four elements in the order they appear in XML.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "AxleWeight"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("axlePositionIdentifier");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axlePositionIdentifier"));
        // The position uses the built-in XML Schema nonNegativeInteger, while the two weights
        // below use the schema's own Float type name.
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("axleWeight");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axleWeight"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        // Weight, maximum and extension are all minOccurs 0 and may be absent from the XML; only
        // the position identifier keeps the default minimum of one. None may be written as
        // xsi:nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maximumPermittedAxleWeight");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maximumPermittedAxleWeight"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("axleWeightExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axleWeightExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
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
