/*
 * Extends the DataValue bean with a vehicle concentration count and its own extension, mapped to
 * the ConcentrationOfVehiclesValue XML type. The full constructor forwards the ten inherited
 * values to DataValue and keeps the last two. equals and hashCode first defer to the superclass
 * and then add the two local fields. The static metadata describes only the two fields declared
 * here, and the serializer factories pass it to Axis bean serializers.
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

public class ConcentrationOfVehiclesValue extends eu.melvato.schema._2._2_0.DataValue  implements Serializable {
    /**
     * The Axis NonNegativeInteger type. The XML mapping below marks it required, though it stays
     * null until set.
     */
    private NonNegativeInteger concentrationOfVehicles;

    private _ExtensionType concentrationOfVehiclesValueExtension;

    public ConcentrationOfVehiclesValue() {
    }

    /**
     * The argument order matters. The first ten go to DataValue in the order of the super call and
     * the last two are kept here. Several parameters share a type, such as the four Floats and
     * three NonNegativeIntegers, so swapped arguments still compile and silently land in the wrong
     * field.
     */
    public ConcentrationOfVehiclesValue(
           java.lang.Float accuracy,
           ComputationMethodEnum computationalMethod,
           NonNegativeInteger numberOfIncompleteInputs,
           NonNegativeInteger numberOfInputValuesUsed,
           java.lang.Float smoothingFactor,
           java.lang.Float standardDeviation,
           java.lang.Float supplierCalculatedDataQuality,
           java.lang.Boolean dataError,
           MultilingualString reasonForDataError,
           eu.melvato.schema._2._2_0._ExtensionType dataValueExtension,
           NonNegativeInteger concentrationOfVehicles,
           eu.melvato.schema._2._2_0._ExtensionType concentrationOfVehiclesValueExtension) {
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
        this.concentrationOfVehicles = concentrationOfVehicles;
        this.concentrationOfVehiclesValueExtension = concentrationOfVehiclesValueExtension;
    }


    /**
     * Gets the concentrationOfVehicles value for this ConcentrationOfVehiclesValue.
     * 
     * @return concentrationOfVehicles
     */
    public NonNegativeInteger getConcentrationOfVehicles() {
        return concentrationOfVehicles;
    }


    /**
     * Sets the concentrationOfVehicles value for this ConcentrationOfVehiclesValue.
     * 
     * @param concentrationOfVehicles
     */
    public void setConcentrationOfVehicles(NonNegativeInteger concentrationOfVehicles) {
        this.concentrationOfVehicles = concentrationOfVehicles;
    }


    /**
     * Gets the concentrationOfVehiclesValueExtension value for this ConcentrationOfVehiclesValue.
     * 
     * @return concentrationOfVehiclesValueExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getConcentrationOfVehiclesValueExtension() {
        return concentrationOfVehiclesValueExtension;
    }


    /**
     * Sets the concentrationOfVehiclesValueExtension value for this ConcentrationOfVehiclesValue.
     * 
     * @param concentrationOfVehiclesValueExtension
     */
    public void setConcentrationOfVehiclesValueExtension(eu.melvato.schema._2._2_0._ExtensionType concentrationOfVehiclesValueExtension) {
        this.concentrationOfVehiclesValueExtension = concentrationOfVehiclesValueExtension;
    }

    /**
     * This class's own re-entrancy marker, separate from any state the superclass keeps.
     */
    private Object __equalsCalc = null;

	public synchronized boolean equals(Object obj) {
        if (!(obj instanceof ConcentrationOfVehiclesValue)) return false;
        ConcentrationOfVehiclesValue other = (ConcentrationOfVehiclesValue) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested call during an ongoing comparison returns true only when it sees the same
        // object as the outer call, which ends cycles.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first, so if it returns false the local fields are never compared. The
        // local fields then match only when both are null or when equals holds.
        _equals = super.equals(obj) && 
            ((this.concentrationOfVehicles==null && other.getConcentrationOfVehicles()==null) || 
             (this.concentrationOfVehicles!=null &&
              this.concentrationOfVehicles.equals(other.getConcentrationOfVehicles()))) &&
            ((this.concentrationOfVehiclesValueExtension==null && other.getConcentrationOfVehiclesValueExtension()==null) || 
             (this.concentrationOfVehiclesValueExtension!=null &&
              this.concentrationOfVehiclesValueExtension.equals(other.getConcentrationOfVehiclesValueExtension())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        // Returns 0 on re-entry so that self-referencing graphs terminate.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each non-null local field. With both local
        // fields null, the result equals super.hashCode().
        int _hashCode = super.hashCode();
        if (getConcentrationOfVehicles() != null) {
            _hashCode += getConcentrationOfVehicles().hashCode();
        }
        if (getConcentrationOfVehiclesValueExtension() != null) {
            _hashCode += getConcentrationOfVehiclesValueExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(ConcentrationOfVehiclesValue.class, true);

    static {
        // Describes only the two fields declared in this class.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "ConcentrationOfVehiclesValue"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("concentrationOfVehicles");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "concentrationOfVehicles"));
        // No setMinOccurs(0) here, so the count element keeps the default minimum and is required.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("concentrationOfVehiclesValueExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "concentrationOfVehiclesValueExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // The extension is optional, and nillable false means null is shown by leaving the element
        // out.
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
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Returns a new serializer per call, bound to the shared static metadata; mechType is
        // unused.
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
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer: a new deserializer per call, using the same typeDesc.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
