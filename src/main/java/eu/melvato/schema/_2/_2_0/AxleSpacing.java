/*
 * Describes one spacing between axles: a primitive float distance, a sequence identifier and an
 * optional extension. It also carries the Apache Axis metadata and the bean serializer factories
 * that map it to XML. It extends nothing but Object, so equals and hashCode cover only these three
 * fields and start from no inherited state. The static block builds the shared TypeDesc that the
 * factories hand to Axis. Per-instance flags in equals and hashCode stop recursion through cyclic
 * references.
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

public class AxleSpacing  implements Serializable {
    /**
     * Primitive float, so it is 0.0 after the no-argument constructor and can never be null,
     * unlike the boxed Float fields in the other classes.
     */
    private float axleSpacing;
    private NonNegativeInteger axleSpacingSequenceIdentifier;
    private _ExtensionType axleSpacingExtension;
    /**
     * Set to the object under comparison for the duration of an equals call and reset to null
     * afterwards. A nested call on this instance then returns whether it was given that same
     * object, instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;

    /**
     * Marks a hashCode computation in progress on this instance so that a cyclic path back here
     * yields 0.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Class-wide descriptor shared by all instances and by every serializer and deserializer
     * created below.
     */
    private static TypeDesc typeDesc = new TypeDesc(AxleSpacing.class, true);
    public AxleSpacing() {
    }

    /**
     * Sets all three fields directly. The sequence identifier and extension may be passed as null,
     * and equals and hashCode handle null for both.
     */
    public AxleSpacing(
           float axleSpacing,
           NonNegativeInteger axleSpacingSequenceIdentifier,
           _ExtensionType axleSpacingExtension) {
        this.axleSpacing = axleSpacing;
        this.axleSpacingSequenceIdentifier = axleSpacingSequenceIdentifier;
        this.axleSpacingExtension = axleSpacingExtension;
    }


    /**
     * Gets the axleSpacing value for this AxleSpacing.
     * 
     * @return axleSpacing
     */
    public float getAxleSpacing() {
        return axleSpacing;
    }


    /**
     * Sets the axleSpacing value for this AxleSpacing.
     * 
     * @param axleSpacing
     */
    public void setAxleSpacing(float axleSpacing) {
        this.axleSpacing = axleSpacing;
    }


    /**
     * Gets the axleSpacingSequenceIdentifier value for this AxleSpacing.
     * 
     * @return axleSpacingSequenceIdentifier
     */
    public NonNegativeInteger getAxleSpacingSequenceIdentifier() {
        return axleSpacingSequenceIdentifier;
    }


    /**
     * Sets the axleSpacingSequenceIdentifier value for this AxleSpacing.
     * 
     * @param axleSpacingSequenceIdentifier
     */
    public void setAxleSpacingSequenceIdentifier(NonNegativeInteger axleSpacingSequenceIdentifier) {
        this.axleSpacingSequenceIdentifier = axleSpacingSequenceIdentifier;
    }


    /**
     * Gets the axleSpacingExtension value for this AxleSpacing.
     * 
     * @return axleSpacingExtension
     */
    public _ExtensionType getAxleSpacingExtension() {
        return axleSpacingExtension;
    }


    /**
     * Sets the axleSpacingExtension value for this AxleSpacing.
     * 
     * @param axleSpacingExtension
     */
    public void setAxleSpacingExtension(_ExtensionType axleSpacingExtension) {
        this.axleSpacingExtension = axleSpacingExtension;
    }

    /**
     * Synchronized so that the __equalsCalc marker belongs to one comparison at a time. The this
     * == obj check comes before any field test, so an instance always equals itself.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof AxleSpacing)) return false;
        AxleSpacing other = (AxleSpacing) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The spacing is compared with primitive ==, so an instance holding NaN never equals a
        // different instance, even one holding NaN too. The two reference fields are null-aware:
        // both null, or equal by equals.
        _equals = 
            this.axleSpacing == other.getAxleSpacing() &&
            ((this.axleSpacingSequenceIdentifier==null && other.getAxleSpacingSequenceIdentifier()==null) || 
             (this.axleSpacingSequenceIdentifier!=null &&
              this.axleSpacingSequenceIdentifier.equals(other.getAxleSpacingSequenceIdentifier()))) &&
            ((this.axleSpacingExtension==null && other.getAxleSpacingExtension()==null) || 
             (this.axleSpacingExtension!=null &&
              this.axleSpacingExtension.equals(other.getAxleSpacingExtension())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Starts at 1 rather than from a superclass hash, then adds the spacing's hash and the hashes
     * of the non-null reference fields. Example: spacing 1.0f with both references null gives 1 +
     * 0x3F800000 = 1065353217.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        // Boxing is needed because a primitive has no hashCode method. The value added is the
        // float's bit pattern read as an int.
        _hashCode += new Float(getAxleSpacing()).hashCode();
        if (getAxleSpacingSequenceIdentifier() != null) {
            _hashCode += getAxleSpacingSequenceIdentifier().hashCode();
        }
        if (getAxleSpacingExtension() != null) {
            _hashCode += getAxleSpacingExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    static {
        // Runs once at class load and registers the three elements in the order they appear in
        // XML.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "AxleSpacing"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("axleSpacing");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axleSpacing"));
        // The spacing uses the schema's own Float type name, while the sequence identifier below
        // uses the built-in XML Schema nonNegativeInteger.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("axleSpacingSequenceIdentifier");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axleSpacingSequenceIdentifier"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("axleSpacingExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "axleSpacingExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // Only the extension may be omitted; the spacing and sequence identifier keep the default
        // minimum of one.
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
        // Each call builds a new BeanSerializer tied to the shared typeDesc; mechType is ignored.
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
        // Each call builds a new BeanDeserializer tied to the shared typeDesc; mechType is
        // ignored.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
