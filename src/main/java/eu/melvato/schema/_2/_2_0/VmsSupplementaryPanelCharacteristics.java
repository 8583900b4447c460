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

/**
 * Characteristics of the supplementary panel that can be combined with a pictogram.
 */
public class VmsSupplementaryPanelCharacteristics  implements Serializable {
    /* Coded list identifier for supplementary pictograms. */
    private String supplementaryPictogramCodeListIdentifier;

    /* Number of pixels across the supplementary panel. */
    private NonNegativeInteger supplementaryPanelPixelsAcross;

    /* Number of pixels down the supplementary panel. */
    private NonNegativeInteger supplementaryPanelPixelsDown;

    /* Height of the supplementary panel. */
    private Float supplementaryPanelDisplayHeight;

    /* Width of the supplementary panel. */
    private Float supplementaryPanelDisplayWidth;

    /* The x-coordinate of the position of the supplementary panel. */
    private Float supplementaryPanelPositionX;

    /* The y-coordinate of the position of the supplementary panel. */
    private Float supplementaryPanelPositionY;

    /* Position of the supplementary panel relative to the pictogram area. */
    private PositionRelativeEnum relativePositionToPictogramArea;

    private _ExtensionType vmsSupplementaryPanelCharacteristicsExtension;

    /**
     * The bean deserializer needs this no-argument constructor. It creates an empty instance and
     * then fills it through the setters, so every field starts null.
     */
    public VmsSupplementaryPanelCharacteristics() {
    }

    /**
     * Each argument is stored as given, with no check and no copy. Any of them may be null, which
     * means the matching element is absent.
     */
    public VmsSupplementaryPanelCharacteristics(
           String supplementaryPictogramCodeListIdentifier,
           NonNegativeInteger supplementaryPanelPixelsAcross,
           NonNegativeInteger supplementaryPanelPixelsDown,
           Float supplementaryPanelDisplayHeight,
           Float supplementaryPanelDisplayWidth,
           Float supplementaryPanelPositionX,
           Float supplementaryPanelPositionY,
           PositionRelativeEnum relativePositionToPictogramArea,
           _ExtensionType vmsSupplementaryPanelCharacteristicsExtension) {
           this.supplementaryPictogramCodeListIdentifier = supplementaryPictogramCodeListIdentifier;
           this.supplementaryPanelPixelsAcross = supplementaryPanelPixelsAcross;
           this.supplementaryPanelPixelsDown = supplementaryPanelPixelsDown;
           this.supplementaryPanelDisplayHeight = supplementaryPanelDisplayHeight;
           this.supplementaryPanelDisplayWidth = supplementaryPanelDisplayWidth;
           this.supplementaryPanelPositionX = supplementaryPanelPositionX;
           this.supplementaryPanelPositionY = supplementaryPanelPositionY;
           this.relativePositionToPictogramArea = relativePositionToPictogramArea;
           this.vmsSupplementaryPanelCharacteristicsExtension = vmsSupplementaryPanelCharacteristicsExtension;
    }


    /**
     * Gets the supplementaryPictogramCodeListIdentifier value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return supplementaryPictogramCodeListIdentifier   * Coded list identifier for supplementary pictograms.
     */
    public String getSupplementaryPictogramCodeListIdentifier() {
        return supplementaryPictogramCodeListIdentifier;
    }


    /**
     * Sets the supplementaryPictogramCodeListIdentifier value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param supplementaryPictogramCodeListIdentifier   * Coded list identifier for supplementary pictograms.
     */
    public void setSupplementaryPictogramCodeListIdentifier(String supplementaryPictogramCodeListIdentifier) {
        this.supplementaryPictogramCodeListIdentifier = supplementaryPictogramCodeListIdentifier;
    }


    /**
     * Gets the supplementaryPanelPixelsAcross value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return supplementaryPanelPixelsAcross   * Number of pixels across the supplementary panel.
     */
    public NonNegativeInteger getSupplementaryPanelPixelsAcross() {
        return supplementaryPanelPixelsAcross;
    }


    /**
     * Sets the supplementaryPanelPixelsAcross value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param supplementaryPanelPixelsAcross   * Number of pixels across the supplementary panel.
     */
    public void setSupplementaryPanelPixelsAcross(NonNegativeInteger supplementaryPanelPixelsAcross) {
        this.supplementaryPanelPixelsAcross = supplementaryPanelPixelsAcross;
    }


    /**
     * Gets the supplementaryPanelPixelsDown value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return supplementaryPanelPixelsDown   * Number of pixels down the supplementary panel.
     */
    public NonNegativeInteger getSupplementaryPanelPixelsDown() {
        return supplementaryPanelPixelsDown;
    }


    /**
     * Sets the supplementaryPanelPixelsDown value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param supplementaryPanelPixelsDown   * Number of pixels down the supplementary panel.
     */
    public void setSupplementaryPanelPixelsDown(NonNegativeInteger supplementaryPanelPixelsDown) {
        this.supplementaryPanelPixelsDown = supplementaryPanelPixelsDown;
    }


    /**
     * Gets the supplementaryPanelDisplayHeight value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return supplementaryPanelDisplayHeight   * Height of the supplementary panel.
     */
    public Float getSupplementaryPanelDisplayHeight() {
        return supplementaryPanelDisplayHeight;
    }


    /**
     * Sets the supplementaryPanelDisplayHeight value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param supplementaryPanelDisplayHeight   * Height of the supplementary panel.
     */
    public void setSupplementaryPanelDisplayHeight(Float supplementaryPanelDisplayHeight) {
        this.supplementaryPanelDisplayHeight = supplementaryPanelDisplayHeight;
    }


    /**
     * Gets the supplementaryPanelDisplayWidth value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return supplementaryPanelDisplayWidth   * Width of the supplementary panel.
     */
    public Float getSupplementaryPanelDisplayWidth() {
        return supplementaryPanelDisplayWidth;
    }


    /**
     * Sets the supplementaryPanelDisplayWidth value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param supplementaryPanelDisplayWidth   * Width of the supplementary panel.
     */
    public void setSupplementaryPanelDisplayWidth(Float supplementaryPanelDisplayWidth) {
        this.supplementaryPanelDisplayWidth = supplementaryPanelDisplayWidth;
    }


    /**
     * Gets the supplementaryPanelPositionX value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return supplementaryPanelPositionX   * The x-coordinate of the position of the supplementary panel.
     */
    public Float getSupplementaryPanelPositionX() {
        return supplementaryPanelPositionX;
    }


    /**
     * Sets the supplementaryPanelPositionX value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param supplementaryPanelPositionX   * The x-coordinate of the position of the supplementary panel.
     */
    public void setSupplementaryPanelPositionX(Float supplementaryPanelPositionX) {
        this.supplementaryPanelPositionX = supplementaryPanelPositionX;
    }


    /**
     * Gets the supplementaryPanelPositionY value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return supplementaryPanelPositionY   * The y-coordinate of the position of the supplementary panel.
     */
    public Float getSupplementaryPanelPositionY() {
        return supplementaryPanelPositionY;
    }


    /**
     * Sets the supplementaryPanelPositionY value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param supplementaryPanelPositionY   * The y-coordinate of the position of the supplementary panel.
     */
    public void setSupplementaryPanelPositionY(Float supplementaryPanelPositionY) {
        this.supplementaryPanelPositionY = supplementaryPanelPositionY;
    }


    /**
     * Gets the relativePositionToPictogramArea value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return relativePositionToPictogramArea   * Position of the supplementary panel relative to the pictogram area.
     */
    public PositionRelativeEnum getRelativePositionToPictogramArea() {
        return relativePositionToPictogramArea;
    }


    /**
     * Sets the relativePositionToPictogramArea value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param relativePositionToPictogramArea   * Position of the supplementary panel relative to the pictogram area.
     */
    public void setRelativePositionToPictogramArea(PositionRelativeEnum relativePositionToPictogramArea) {
        this.relativePositionToPictogramArea = relativePositionToPictogramArea;
    }


    /**
     * Gets the vmsSupplementaryPanelCharacteristicsExtension value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @return vmsSupplementaryPanelCharacteristicsExtension
     */
    public _ExtensionType getVmsSupplementaryPanelCharacteristicsExtension() {
        return vmsSupplementaryPanelCharacteristicsExtension;
    }


    /**
     * Sets the vmsSupplementaryPanelCharacteristicsExtension value for this VmsSupplementaryPanelCharacteristics.
     * 
     * @param vmsSupplementaryPanelCharacteristicsExtension
     */
    public void setVmsSupplementaryPanelCharacteristicsExtension(_ExtensionType vmsSupplementaryPanelCharacteristicsExtension) {
        this.vmsSupplementaryPanelCharacteristicsExtension = vmsSupplementaryPanelCharacteristicsExtension;
    }

    private Object __equalsCalc = null;
    /**
     * While a comparison is running, this field holds the object being compared against. If a
     * field's equals leads back into this method on the same instance, the nested call answers by
     * identity with that object instead of recursing without end. The method is synchronized so
     * two threads comparing the same instance do not share one marker.
     */
    public synchronized boolean equals(Object obj) {
        // instanceof also rejects null, and it accepts subclasses of this type.
        if (!(obj instanceof VmsSupplementaryPanelCharacteristics)) return false;
        VmsSupplementaryPanelCharacteristics other = (VmsSupplementaryPanelCharacteristics) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Two fields match when both are null or when this side's equals accepts the other's
        // value, so a null never equals a set value. The Float fields use Float.equals, which
        // compares bit patterns: NaN equals NaN, but 0.0f and -0.0f are different.
        _equals = true && 
            ((this.supplementaryPictogramCodeListIdentifier==null && other.getSupplementaryPictogramCodeListIdentifier()==null) || 
             (this.supplementaryPictogramCodeListIdentifier!=null &&
              this.supplementaryPictogramCodeListIdentifier.equals(other.getSupplementaryPictogramCodeListIdentifier()))) &&
            ((this.supplementaryPanelPixelsAcross==null && other.getSupplementaryPanelPixelsAcross()==null) || 
             (this.supplementaryPanelPixelsAcross!=null &&
              this.supplementaryPanelPixelsAcross.equals(other.getSupplementaryPanelPixelsAcross()))) &&
            ((this.supplementaryPanelPixelsDown==null && other.getSupplementaryPanelPixelsDown()==null) || 
             (this.supplementaryPanelPixelsDown!=null &&
              this.supplementaryPanelPixelsDown.equals(other.getSupplementaryPanelPixelsDown()))) &&
            ((this.supplementaryPanelDisplayHeight==null && other.getSupplementaryPanelDisplayHeight()==null) || 
             (this.supplementaryPanelDisplayHeight!=null &&
              this.supplementaryPanelDisplayHeight.equals(other.getSupplementaryPanelDisplayHeight()))) &&
            ((this.supplementaryPanelDisplayWidth==null && other.getSupplementaryPanelDisplayWidth()==null) || 
             (this.supplementaryPanelDisplayWidth!=null &&
              this.supplementaryPanelDisplayWidth.equals(other.getSupplementaryPanelDisplayWidth()))) &&
            ((this.supplementaryPanelPositionX==null && other.getSupplementaryPanelPositionX()==null) || 
             (this.supplementaryPanelPositionX!=null &&
              this.supplementaryPanelPositionX.equals(other.getSupplementaryPanelPositionX()))) &&
            ((this.supplementaryPanelPositionY==null && other.getSupplementaryPanelPositionY()==null) || 
             (this.supplementaryPanelPositionY!=null &&
              this.supplementaryPanelPositionY.equals(other.getSupplementaryPanelPositionY()))) &&
            ((this.relativePositionToPictogramArea==null && other.getRelativePositionToPictogramArea()==null) || 
             (this.relativePositionToPictogramArea!=null &&
              this.relativePositionToPictogramArea.equals(other.getRelativePositionToPictogramArea()))) &&
            ((this.vmsSupplementaryPanelCharacteristicsExtension==null && other.getVmsSupplementaryPanelCharacteristicsExtension()==null) || 
             (this.vmsSupplementaryPanelCharacteristicsExtension!=null &&
              this.vmsSupplementaryPanelCharacteristicsExtension.equals(other.getVmsSupplementaryPanelCharacteristicsExtension())));
        // Clearing the marker lets the next call do a full comparison. If a field's equals throws,
        // this line is not reached, the marker stays set, and later calls on this instance compare
        // by identity with that object only.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * A nested call on the same instance while a hash is in progress contributes 0, so a reference
     * chain that leads back here ends instead of overflowing the stack. Like equals, it is
     * synchronized so the flag belongs to one computation at a time.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the sum of the non-null field hashes, so an instance with every field
        // null hashes to 1. The sum wraps silently on int overflow, and it ignores which field a
        // value sits in: position X 1.0 with Y 2.0 hashes the same as X 2.0 with Y 1.0.
        int _hashCode = 1;
        if (getSupplementaryPictogramCodeListIdentifier() != null) {
            _hashCode += getSupplementaryPictogramCodeListIdentifier().hashCode();
        }
        if (getSupplementaryPanelPixelsAcross() != null) {
            _hashCode += getSupplementaryPanelPixelsAcross().hashCode();
        }
        if (getSupplementaryPanelPixelsDown() != null) {
            _hashCode += getSupplementaryPanelPixelsDown().hashCode();
        }
        if (getSupplementaryPanelDisplayHeight() != null) {
            _hashCode += getSupplementaryPanelDisplayHeight().hashCode();
        }
        if (getSupplementaryPanelDisplayWidth() != null) {
            _hashCode += getSupplementaryPanelDisplayWidth().hashCode();
        }
        if (getSupplementaryPanelPositionX() != null) {
            _hashCode += getSupplementaryPanelPositionX().hashCode();
        }
        if (getSupplementaryPanelPositionY() != null) {
            _hashCode += getSupplementaryPanelPositionY().hashCode();
        }
        if (getRelativePositionToPictogramArea() != null) {
            _hashCode += getRelativePositionToPictogramArea().hashCode();
        }
        if (getVmsSupplementaryPanelCharacteristicsExtension() != null) {
            _hashCode += getVmsSupplementaryPanelCharacteristicsExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(VmsSupplementaryPanelCharacteristics.class, true);

    static {
        // This qualified name ties the class to its schema type. It must match the name under
        // which the type mapping is registered, or the class will not be matched during
        // serialization.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "VmsSupplementaryPanelCharacteristics"));
        ElementDesc elemField = new ElementDesc();
        // The field name must match the bean property behind the getter and setter pair, because
        // the bean serializer finds the accessors by this name.
        elemField.setFieldName("supplementaryPictogramCodeListIdentifier");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "supplementaryPictogramCodeListIdentifier"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        // A minimum occurrence of 0 together with non-nillable means a null field is left out of
        // the XML rather than written as a nil element. Every element of this type follows that
        // rule, so any field may stay null.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Fields are registered in the same order as the declarations and constructor parameters.
        // Keep that order when adding a field.
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("supplementaryPanelPixelsAcross");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "supplementaryPanelPixelsAcross"));
        // The pixel counts map to the XML Schema nonNegativeInteger type, which matches the
        // NonNegativeInteger field type rather than a Java int.
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("supplementaryPanelPixelsDown");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "supplementaryPanelPixelsDown"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("supplementaryPanelDisplayHeight");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "supplementaryPanelDisplayHeight"));
        // The dimension and position values map to the DATEX II Float type in the schema
        // namespace, not to the XML Schema float type.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("supplementaryPanelDisplayWidth");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "supplementaryPanelDisplayWidth"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("supplementaryPanelPositionX");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "supplementaryPanelPositionX"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("supplementaryPanelPositionY");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "supplementaryPanelPositionY"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("relativePositionToPictogramArea");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "relativePositionToPictogramArea"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "PositionRelativeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("vmsSupplementaryPanelCharacteristicsExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "vmsSupplementaryPanelCharacteristicsExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // The same static instance is returned on every call, so any change made through it
        // affects every serializer and deserializer of this type.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,
           QName _xmlType) {
        // mechType is not used. Each call builds a new serializer that shares the one static type
        // description.
        return 
          new BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,
           QName _xmlType) {
        // Each call builds a new deserializer around the shared static type description. The
        // deserializer fills fields through the setters named in that description.
        return 
          new BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
