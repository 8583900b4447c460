/*
 * Holds one parking charge band (amount, optional currency and maximum duration, repeatable
 * periods and vehicle characteristics, and an extension) as an Axis bean, with an XML mapping for
 * serializing it. The static block runs at class load and fills typeDesc, so the descriptor is
 * complete before getSerializer or getDeserializer builds a BeanSerializer or BeanDeserializer
 * around it. equals and hashCode walk the same six fields and are synchronized, because each uses
 * a per-instance flag to catch re-entry during nested comparisons.
 */
package eu.melvato.schema._2._2_0;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

/**
 * The bean makes no defensive copies: the constructor, setters and getters store and return arrays
 * by reference, so a caller changing a returned array changes this bean.
 */
public class ParkingChargeBand  implements java.io.Serializable {
    /**
     * In the type descriptor this is the only element left without setMinOccurs(0), so it keeps
     * the ElementDesc default.
     */
    private BigDecimal parkingCharge;

    private java.lang.String parkingChargeCurrency;

    /**
     * Boxed so that null can stand for an omitted element.
     */
    private Float maximumParkingDuration;

    /**
     * Null and an empty array are different states here: equals treats null against a zero-length
     * array as unequal.
     */
    private Period[] periodDuringWhichChargeApplicable;

    private eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfVehiclesForWhichChargeApplicable;

    private _ExtensionType parkingChargeBandExtension;

    /**
     * Leaves every field null, ready for the setters to fill it.
     */
    public ParkingChargeBand() {
    }

    /**
     * Each argument is stored as given, with no null checks, so arrays stay shared with the
     * caller.
     */
    public ParkingChargeBand(
           BigDecimal parkingCharge,
           java.lang.String parkingChargeCurrency,
           Float maximumParkingDuration,
           Period[] periodDuringWhichChargeApplicable,
           eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfVehiclesForWhichChargeApplicable,
           _ExtensionType parkingChargeBandExtension) {
           this.parkingCharge = parkingCharge;
           this.parkingChargeCurrency = parkingChargeCurrency;
           this.maximumParkingDuration = maximumParkingDuration;
           this.periodDuringWhichChargeApplicable = periodDuringWhichChargeApplicable;
           this.characteristicsOfVehiclesForWhichChargeApplicable = characteristicsOfVehiclesForWhichChargeApplicable;
           this.parkingChargeBandExtension = parkingChargeBandExtension;
    }


    /**
     * Gets the parkingCharge value for this ParkingChargeBand.
     * 
     * @return parkingCharge
     */
    public BigDecimal getParkingCharge() {
        return parkingCharge;
    }


    /**
     * Sets the parkingCharge value for this ParkingChargeBand.
     * 
     * @param parkingCharge
     */
    public void setParkingCharge(BigDecimal parkingCharge) {
        this.parkingCharge = parkingCharge;
    }


    /**
     * Gets the parkingChargeCurrency value for this ParkingChargeBand.
     * 
     * @return parkingChargeCurrency
     */
    public java.lang.String getParkingChargeCurrency() {
        return parkingChargeCurrency;
    }


    /**
     * Sets the parkingChargeCurrency value for this ParkingChargeBand.
     * 
     * @param parkingChargeCurrency
     */
    public void setParkingChargeCurrency(java.lang.String parkingChargeCurrency) {
        this.parkingChargeCurrency = parkingChargeCurrency;
    }


    /**
     * Gets the maximumParkingDuration value for this ParkingChargeBand.
     * 
     * @return maximumParkingDuration
     */
    public Float getMaximumParkingDuration() {
        return maximumParkingDuration;
    }


    /**
     * Sets the maximumParkingDuration value for this ParkingChargeBand.
     * 
     * @param maximumParkingDuration
     */
    public void setMaximumParkingDuration(Float maximumParkingDuration) {
        this.maximumParkingDuration = maximumParkingDuration;
    }


    /**
     * Gets the periodDuringWhichChargeApplicable value for this ParkingChargeBand.
     * 
     * @return periodDuringWhichChargeApplicable
     */
    public Period[] getPeriodDuringWhichChargeApplicable() {
        return periodDuringWhichChargeApplicable;
    }


    /**
     * Sets the periodDuringWhichChargeApplicable value for this ParkingChargeBand.
     * 
     * @param periodDuringWhichChargeApplicable
     */
    public void setPeriodDuringWhichChargeApplicable(Period[] periodDuringWhichChargeApplicable) {
        this.periodDuringWhichChargeApplicable = periodDuringWhichChargeApplicable;
    }

    /**
     * Reads straight from the array. It throws NullPointerException while the array is null and
     * ArrayIndexOutOfBoundsException when i is outside 0..length-1. It never grows the array.
     */
    public Period getPeriodDuringWhichChargeApplicable(int i) {
        return this.periodDuringWhichChargeApplicable[i];
    }

    /**
     * Replaces one slot in place, which anyone holding the same array also sees. Same null and
     * bounds failures as the indexed getter.
     */
    public void setPeriodDuringWhichChargeApplicable(int i, Period _value) {
        this.periodDuringWhichChargeApplicable[i] = _value;
    }


    /**
     * Gets the characteristicsOfVehiclesForWhichChargeApplicable value for this ParkingChargeBand.
     * 
     * @return characteristicsOfVehiclesForWhichChargeApplicable
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics[] getCharacteristicsOfVehiclesForWhichChargeApplicable() {
        return characteristicsOfVehiclesForWhichChargeApplicable;
    }


    /**
     * Sets the characteristicsOfVehiclesForWhichChargeApplicable value for this ParkingChargeBand.
     * 
     * @param characteristicsOfVehiclesForWhichChargeApplicable
     */
    public void setCharacteristicsOfVehiclesForWhichChargeApplicable(eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfVehiclesForWhichChargeApplicable) {
        this.characteristicsOfVehiclesForWhichChargeApplicable = characteristicsOfVehiclesForWhichChargeApplicable;
    }

    /**
     * Same indexed access and failures as the period getter, on the vehicle characteristics array.
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics getCharacteristicsOfVehiclesForWhichChargeApplicable(int i) {
        return this.characteristicsOfVehiclesForWhichChargeApplicable[i];
    }

    /**
     * Writes into the existing array, which must already be long enough to hold index i.
     */
    public void setCharacteristicsOfVehiclesForWhichChargeApplicable(int i, eu.melvato.schema._2._2_0.VehicleCharacteristics _value) {
        this.characteristicsOfVehiclesForWhichChargeApplicable[i] = _value;
    }


    /**
     * Gets the parkingChargeBandExtension value for this ParkingChargeBand.
     * 
     * @return parkingChargeBandExtension
     */
    public _ExtensionType getParkingChargeBandExtension() {
        return parkingChargeBandExtension;
    }


    /**
     * Sets the parkingChargeBandExtension value for this ParkingChargeBand.
     * 
     * @param parkingChargeBandExtension
     */
    public void setParkingChargeBandExtension(_ExtensionType parkingChargeBandExtension) {
        this.parkingChargeBandExtension = parkingChargeBandExtension;
    }

    // Guards against endless recursion through cyclic object graphs
    private java.lang.Object __equalsCalc = null;
    /**
     * Two bands are equal when all six fields match under the null-aware rule below. Arrays
     * compare element by element, so equal contents in distinct arrays still match.
     */
    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof ParkingChargeBand)) return false;
        ParkingChargeBand other = (ParkingChargeBand) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call made while this instance is already comparing only checks identity
        // with the object under comparison. A cycle that returns to the same pair counts as equal,
        // while any other object counts as unequal.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so nested equals calls reaching this instance see it.
        __equalsCalc = obj;
        boolean _equals;
        // A field pair matches if both are null, or this side is non-null and equal to the other.
        // BigDecimal.equals is scale-sensitive, so 2.0 and 2.00 differ. Float.equals treats NaN as
        // equal to NaN and 0.0 as unequal to -0.0.
        _equals = true && 
            ((this.parkingCharge==null && other.getParkingCharge()==null) || 
             (this.parkingCharge!=null &&
              this.parkingCharge.equals(other.getParkingCharge()))) &&
            ((this.parkingChargeCurrency==null && other.getParkingChargeCurrency()==null) || 
             (this.parkingChargeCurrency!=null &&
              this.parkingChargeCurrency.equals(other.getParkingChargeCurrency()))) &&
            ((this.maximumParkingDuration==null && other.getMaximumParkingDuration()==null) || 
             (this.maximumParkingDuration!=null &&
              this.maximumParkingDuration.equals(other.getMaximumParkingDuration()))) &&
            ((this.periodDuringWhichChargeApplicable==null && other.getPeriodDuringWhichChargeApplicable()==null) || 
             (this.periodDuringWhichChargeApplicable!=null &&
              Arrays.equals(this.periodDuringWhichChargeApplicable, other.getPeriodDuringWhichChargeApplicable()))) &&
            ((this.characteristicsOfVehiclesForWhichChargeApplicable==null && other.getCharacteristicsOfVehiclesForWhichChargeApplicable()==null) || 
             (this.characteristicsOfVehiclesForWhichChargeApplicable!=null &&
              Arrays.equals(this.characteristicsOfVehiclesForWhichChargeApplicable, other.getCharacteristicsOfVehiclesForWhichChargeApplicable()))) &&
            ((this.parkingChargeBandExtension==null && other.getParkingChargeBandExtension()==null) || 
             (this.parkingChargeBandExtension!=null &&
              this.parkingChargeBandExtension.equals(other.getParkingChargeBandExtension())));
        // Cleared so the next top-level comparison starts fresh.
        __equalsCalc = null;
        return _equals;
    }

    // Guards against endless recursion through cyclic object graphs
    private boolean __hashCodeCalc = false;
    /**
     * Sums field hashes, so it agrees with equals: BigDecimal and Float hashes follow the same
     * scale and NaN rules.
     */
    @Override
    public synchronized int hashCode() {
        // A re-entrant call adds 0, which stops a cycle from recursing forever.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, wrapping on int overflow. Example:
        // charge hash 5, currency hash 7, the rest null gives 1 + 5 + 7 = 13.
        int _hashCode = 1;
        if (getParkingCharge() != null) {
            _hashCode += getParkingCharge().hashCode();
        }
        if (getParkingChargeCurrency() != null) {
            _hashCode += getParkingChargeCurrency().hashCode();
        }
        if (getMaximumParkingDuration() != null) {
            _hashCode += getMaximumParkingDuration().hashCode();
        }
        // Adds each element's hash and skips null elements and elements that are themselves
        // arrays. Because addition ignores order, [a, b] and [b, a] hash the same while equals
        // finds them unequal, which is allowed.
        if (getPeriodDuringWhichChargeApplicable() != null) {
            for (int i=0;
                 i<Array.getLength(getPeriodDuringWhichChargeApplicable());
                 i++) {
                java.lang.Object obj = Array.get(getPeriodDuringWhichChargeApplicable(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getCharacteristicsOfVehiclesForWhichChargeApplicable() != null) {
            for (int i=0;
                 i<Array.getLength(getCharacteristicsOfVehiclesForWhichChargeApplicable());
                 i++) {
                java.lang.Object obj = Array.get(getCharacteristicsOfVehiclesForWhichChargeApplicable(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getParkingChargeBandExtension() != null) {
            _hashCode += getParkingChargeBandExtension().hashCode();
        }
        // Reset before returning so later calls hash normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

    /**
     * One descriptor per class, shared by every serializer and deserializer the factory methods
     * create.
     */
    private static TypeDesc typeDesc =
        new TypeDesc(ParkingChargeBand.class, true);

    static {
        // Every element name and most element types use this one schema namespace.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "ParkingChargeBand"));
        // One ElementDesc per field, added in the same order as the fields are declared. Each
        // links a bean property name to its XML element.
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("parkingCharge");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "parkingCharge"));
        // Mapped to the schema's own Decimal type, not xsd:decimal.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Decimal"));
        // Not nillable, and with no minOccurs override here, unlike each later element.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("parkingChargeCurrency");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "parkingChargeCurrency"));
        // The only element typed with a built-in XML Schema type, xsd:string.
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        // minOccurs 0 makes the element optional.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maximumParkingDuration");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maximumParkingDuration"));
        // Uses the schema's Float type, matching the boxed Float field.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("periodDuringWhichChargeApplicable");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "periodDuringWhichChargeApplicable"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Period"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded occurrences let the element repeat, and the repeats are gathered into the
        // Period array.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("characteristicsOfVehiclesForWhichChargeApplicable");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "characteristicsOfVehiclesForWhichChargeApplicable"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "VehicleCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Repeated vehicle characteristics elements likewise map to the array.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("parkingChargeBandExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "parkingChargeBandExtension"));
        // The extension element reuses the shared _ExtensionType XML type.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // Returns the shared static instance itself, so changes made through it affect all later
        // serialization.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is not used. Each call builds a new BeanSerializer over the caller's Java and
        // XML types, using this class's descriptor for element names and order.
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
        // Mirrors getSerializer: a new BeanDeserializer each call, sharing the same descriptor and
        // ignoring mechType.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
