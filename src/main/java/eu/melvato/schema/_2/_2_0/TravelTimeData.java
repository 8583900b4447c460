/*
 * Carries one travel-time measurement as an Axis bean layered on BasicData: the inherited
 * constructor arguments cover timing and location, and this class adds optional enum, duration,
 * speed, vehicle-type and extension fields. A static type descriptor maps each added field to an
 * optional, non-nillable XML element. The bean serializer and deserializer factories use that
 * descriptor to convert between XML and these getters and setters. equals and hashCode combine
 * BasicData's results with every field and use per-instance flags to stop endless recursion
 * through cyclic object graphs. Both methods are synchronized so concurrent calls on one instance
 * cannot disturb each other's flag.
 */
package eu.melvato.schema._2._2_0;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

public class TravelTimeData extends BasicData implements Serializable {
    private TravelTimeTrendTypeEnum travelTimeTrendType;
    private TravelTimeTypeEnum travelTimeType;
    private VehicleTypeEnum[] vehicleType;
    private DurationValue travelTime;
    private DurationValue freeFlowTravelTime;
    private DurationValue normallyExpectedTravelTime;
    private SpeedValue freeFlowSpeed;
    private _ExtensionType travelTimeDataExtension;
    /**
     * Holds the object being compared while equals runs on this instance, and null otherwise. A
     * nested equals call on this instance reads it to detect a cycle.
     */
    private Object __equalsCalc = null;

    /**
     * True while hashCode is running on this instance, so a reentrant call through a cyclic
     * reference returns at once instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * One descriptor is shared by all instances. The static block fills it with one element
     * description per added field, in the order the fields are declared.
     */
    private static TypeDesc typeDesc = new TypeDesc(TravelTimeData.class, true);

    static {
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "TravelTimeData"));
        // Each description ties a Java field name to an XML element name and type. minOccurs 0
        // makes the element optional, and nillable false disallows an explicit nil for it.
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("travelTimeTrendType");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "travelTimeTrendType"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "TravelTimeTrendTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("travelTimeType");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "travelTimeType"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "TravelTimeTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        // vehicleType is the only repeated element: maxOccurs unbounded is what lets several
        // vehicleType elements map onto the VehicleTypeEnum array.
        elemField.setFieldName("vehicleType");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "vehicleType"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "VehicleTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("travelTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "travelTime"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("freeFlowTravelTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "freeFlowTravelTime"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("normallyExpectedTravelTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "normallyExpectedTravelTime"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("freeFlowSpeed");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "freeFlowSpeed"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "SpeedValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("travelTimeDataExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "travelTimeDataExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Leaves every field null. The bean deserializer relies on a no-argument constructor to create
     * the instance before calling setters.
     */
    public TravelTimeData() {
    }

    /**
     * The first five arguments go to BasicData and the rest are stored as given. The vehicleType
     * array is kept by reference, so later writes to the caller's array show up in this object.
     */
    public TravelTimeData(TimePrecisionEnum measurementOrCalculatedTimePrecision, Float measurementOrCalculationPeriod, Calendar measurementOrCalculationTime, GroupOfLocations pertinentLocation, _ExtensionType basicDataExtension, TravelTimeTrendTypeEnum travelTimeTrendType, TravelTimeTypeEnum travelTimeType, VehicleTypeEnum[] vehicleType, DurationValue travelTime, DurationValue freeFlowTravelTime, DurationValue normallyExpectedTravelTime, SpeedValue freeFlowSpeed, _ExtensionType travelTimeDataExtension) {
        super(measurementOrCalculatedTimePrecision,measurementOrCalculationPeriod,measurementOrCalculationTime,pertinentLocation,basicDataExtension);
        this.travelTimeTrendType = travelTimeTrendType;
        this.travelTimeType = travelTimeType;
        this.vehicleType = vehicleType;
        this.travelTime = travelTime;
        this.freeFlowTravelTime = freeFlowTravelTime;
        this.normallyExpectedTravelTime = normallyExpectedTravelTime;
        this.freeFlowSpeed = freeFlowSpeed;
        this.travelTimeDataExtension = travelTimeDataExtension;
    }

    public TravelTimeTrendTypeEnum getTravelTimeTrendType() {
        return travelTimeTrendType;
    }

    public void setTravelTimeTrendType(TravelTimeTrendTypeEnum travelTimeTrendType) {
        this.travelTimeTrendType = travelTimeTrendType;
    }

    public TravelTimeTypeEnum getTravelTimeType() {
        return travelTimeType;
    }

    public void setTravelTimeType(TravelTimeTypeEnum travelTimeType) {
        this.travelTimeType = travelTimeType;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's state and its
     * equals and hashCode results.
     */
    public VehicleTypeEnum[] getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleTypeEnum[] vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Indexed read of the repeated element. It throws NullPointerException while the array is null
     * and ArrayIndexOutOfBoundsException for an index outside 0 to length-1.
     */
    public VehicleTypeEnum getVehicleType(int i) {
        return vehicleType[i];
    }

    /**
     * Replaces one element in place but cannot grow the array. setVehicleType(VehicleTypeEnum[])
     * must first install an array of the needed length.
     */
    public void setVehicleType(int i, VehicleTypeEnum _value) {
        this.vehicleType[i] = _value;
    }

    public DurationValue getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(DurationValue travelTime) {
        this.travelTime = travelTime;
    }

    public DurationValue getFreeFlowTravelTime() {
        return freeFlowTravelTime;
    }

    public void setFreeFlowTravelTime(DurationValue freeFlowTravelTime) {
        this.freeFlowTravelTime = freeFlowTravelTime;
    }

    public DurationValue getNormallyExpectedTravelTime() {
        return normallyExpectedTravelTime;
    }

    public void setNormallyExpectedTravelTime(DurationValue normallyExpectedTravelTime) {
        this.normallyExpectedTravelTime = normallyExpectedTravelTime;
    }

    public SpeedValue getFreeFlowSpeed() {
        return freeFlowSpeed;
    }

    public void setFreeFlowSpeed(SpeedValue freeFlowSpeed) {
        this.freeFlowSpeed = freeFlowSpeed;
    }

    public _ExtensionType getTravelTimeDataExtension() {
        return travelTimeDataExtension;
    }

    public void setTravelTimeDataExtension(_ExtensionType travelTimeDataExtension) {
        this.travelTimeDataExtension = travelTimeDataExtension;
    }

    /**
     * Compares BasicData state first, then each field in turn: two nulls match, and a null against
     * a non-null does not. For example, a null vehicleType against an empty array gives false,
     * while two empty arrays give true through Arrays.equals.
     */
    public synchronized boolean equals(Object obj) {
        // instanceof also rejects null and accepts subclasses, so a subclass instance is compared
        // on BasicData's state and these fields only.
        if (!(obj instanceof TravelTimeData)) return false;
        TravelTimeData other = (TravelTimeData) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Guards against endless recursion through cyclic references
        if (__equalsCalc != null) {
            // Reached when equals re-enters during a comparison already under way. It answers true
            // only when the nested call targets the same object, treating a cycle back to the pair
            // under comparison as a match instead of looping.
            return (__equalsCalc == obj);
        }
        // Must be set before any field comparison, because those comparisons may call back into
        // this method through cyclic references.
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj) &&
            ((this.travelTimeTrendType==null && other.getTravelTimeTrendType()==null) || 
             (this.travelTimeTrendType!=null &&
              this.travelTimeTrendType.equals(other.getTravelTimeTrendType()))) &&
            ((this.travelTimeType==null && other.getTravelTimeType()==null) || 
             (this.travelTimeType!=null &&
              this.travelTimeType.equals(other.getTravelTimeType()))) &&
            ((this.vehicleType==null && other.getVehicleType()==null) || 
             (this.vehicleType!=null &&
              Arrays.equals(this.vehicleType, other.getVehicleType()))) &&
            ((this.travelTime==null && other.getTravelTime()==null) || 
             (this.travelTime!=null &&
              this.travelTime.equals(other.getTravelTime()))) &&
            ((this.freeFlowTravelTime==null && other.getFreeFlowTravelTime()==null) || 
             (this.freeFlowTravelTime!=null &&
              this.freeFlowTravelTime.equals(other.getFreeFlowTravelTime()))) &&
            ((this.normallyExpectedTravelTime==null && other.getNormallyExpectedTravelTime()==null) || 
             (this.normallyExpectedTravelTime!=null &&
              this.normallyExpectedTravelTime.equals(other.getNormallyExpectedTravelTime()))) &&
            ((this.freeFlowSpeed==null && other.getFreeFlowSpeed()==null) || 
             (this.freeFlowSpeed!=null &&
              this.freeFlowSpeed.equals(other.getFreeFlowSpeed()))) &&
            ((this.travelTimeDataExtension==null && other.getTravelTimeDataExtension()==null) || 
             (this.travelTimeDataExtension!=null &&
              this.travelTimeDataExtension.equals(other.getTravelTimeDataExtension())));
        // Cleared so that the next top-level call starts fresh rather than being treated as a
        // reentry.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Sums BasicData's hash with the hash of each non-null field; null fields add nothing, and int
     * overflow simply wraps. With only travelTimeType set, the result is super.hashCode() plus
     * travelTimeType.hashCode().
     */
    public synchronized int hashCode() {
        // Guards against endless recursion through cyclic references
        if (__hashCodeCalc) {
            // Returning 0 on reentry means a cyclic reference adds nothing to the outer sum.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getTravelTimeTrendType() != null) {
            _hashCode += getTravelTimeTrendType().hashCode();
        }
        if (getTravelTimeType() != null) {
            _hashCode += getTravelTimeType().hashCode();
        }
        if (getVehicleType() != null) {
            // Adds the hash of each element that is neither null nor itself an array. Because
            // addition ignores order, swapping two elements gives the same sum, which still agrees
            // with equals since equal arrays always hash equally.
            for (int i=0;
                 i<Array.getLength(getVehicleType());
                 i++) {
                Object obj = Array.get(getVehicleType(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTravelTime() != null) {
            _hashCode += getTravelTime().hashCode();
        }
        if (getFreeFlowTravelTime() != null) {
            _hashCode += getFreeFlowTravelTime().hashCode();
        }
        if (getNormallyExpectedTravelTime() != null) {
            _hashCode += getNormallyExpectedTravelTime().hashCode();
        }
        if (getFreeFlowSpeed() != null) {
            _hashCode += getFreeFlowSpeed().hashCode();
        }
        if (getTravelTimeDataExtension() != null) {
            _hashCode += getTravelTimeDataExtension().hashCode();
        }
        // Reset so the next call on this instance computes normally instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * mechType is ignored; the bean serializer is given typeDesc, so the XML element names and
     * types come from the static block.
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * Deserializer counterpart: it matches incoming elements to bean properties through the same
     * typeDesc.
     */
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new BeanDeserializer(_javaType, _xmlType, typeDesc);
    }
}
