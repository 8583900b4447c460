/*
 * Holds optional vehicle attributes as a mutable bean that Apache Axis reads from and writes to
 * XML: fuel, load, equipment and usage, a list of vehicle types, lists of gross weight, height,
 * length, width, heaviest axle weight and axle count characteristics, and an extension. Callers
 * fill it through the constructor or the setters. Arrays are held by reference, so the whole-array
 * and indexed accessors all work on the caller's arrays. equals and hashCode cover every data
 * field, arrays element by element, and both guard against re-entry. A static block builds one
 * TypeDesc at class load, and the serializer and deserializer factories pass it to Axis's bean
 * codecs.
 */
package eu.melvato.schema._2._2_0;

/**
 * Any field may stay null. A null field stands for an element that the metadata below declares
 * optional with minOccurs 0.
 */
public class VehicleCharacteristics  implements java.io.Serializable {
    /**
     * A single optional value; equals treats a null here as matching only another null.
     */
    private FuelTypeEnum fuelType;

    private LoadTypeEnum loadType;

    private VehicleEquipmentEnum vehicleEquipment;

    /**
     * Holds zero or more vehicle types. A null array and an empty array are different states for
     * equals, because null matches only null.
     */
    private VehicleTypeEnum[] vehicleType;

    private VehicleUsageEnum vehicleUsage;

    /**
     * Each characteristic array is stored and returned by reference, so writing an element through
     * an indexed setter changes the array the caller passed in.
     */
    private GrossWeightCharacteristic[] grossWeightCharacteristic;

    private HeightCharacteristic[] heightCharacteristic;

    private LengthCharacteristic[] lengthCharacteristic;

    private WidthCharacteristic[] widthCharacteristic;

    private HeaviestAxleWeightCharacteristic[] heaviestAxleWeightCharacteristic;

    private NumberOfAxlesCharacteristic[] numberOfAxlesCharacteristic;

    private _ExtensionType vehicleCharacteristicsExtension;

    /**
     * Leaves every field null. Axis's bean deserializer creates the object this way and then fills
     * it through the setters.
     */
    public VehicleCharacteristics() {
    }

    public VehicleCharacteristics(
           FuelTypeEnum fuelType,
           LoadTypeEnum loadType,
           VehicleEquipmentEnum vehicleEquipment,
           VehicleTypeEnum[] vehicleType,
           VehicleUsageEnum vehicleUsage,
           GrossWeightCharacteristic[] grossWeightCharacteristic,
           HeightCharacteristic[] heightCharacteristic,
           LengthCharacteristic[] lengthCharacteristic,
           WidthCharacteristic[] widthCharacteristic,
           HeaviestAxleWeightCharacteristic[] heaviestAxleWeightCharacteristic,
           NumberOfAxlesCharacteristic[] numberOfAxlesCharacteristic,
           _ExtensionType vehicleCharacteristicsExtension) {
           // Assigns each argument directly, with no copying or validation, so null is accepted
           // for every field and arrays stay shared with the caller.
           this.fuelType = fuelType;
           this.loadType = loadType;
           this.vehicleEquipment = vehicleEquipment;
           this.vehicleType = vehicleType;
           this.vehicleUsage = vehicleUsage;
           this.grossWeightCharacteristic = grossWeightCharacteristic;
           this.heightCharacteristic = heightCharacteristic;
           this.lengthCharacteristic = lengthCharacteristic;
           this.widthCharacteristic = widthCharacteristic;
           this.heaviestAxleWeightCharacteristic = heaviestAxleWeightCharacteristic;
           this.numberOfAxlesCharacteristic = numberOfAxlesCharacteristic;
           this.vehicleCharacteristicsExtension = vehicleCharacteristicsExtension;
    }


    /**
     * Gets the fuelType value for this VehicleCharacteristics.
     * 
     * @return fuelType
     */
    public FuelTypeEnum getFuelType() {
        return fuelType;
    }


    /**
     * Sets the fuelType value for this VehicleCharacteristics.
     * 
     * @param fuelType
     */
    public void setFuelType(FuelTypeEnum fuelType) {
        this.fuelType = fuelType;
    }


    /**
     * Gets the loadType value for this VehicleCharacteristics.
     * 
     * @return loadType
     */
    public LoadTypeEnum getLoadType() {
        return loadType;
    }


    /**
     * Sets the loadType value for this VehicleCharacteristics.
     * 
     * @param loadType
     */
    public void setLoadType(LoadTypeEnum loadType) {
        this.loadType = loadType;
    }


    /**
     * Gets the vehicleEquipment value for this VehicleCharacteristics.
     * 
     * @return vehicleEquipment
     */
    public VehicleEquipmentEnum getVehicleEquipment() {
        return vehicleEquipment;
    }


    /**
     * Sets the vehicleEquipment value for this VehicleCharacteristics.
     * 
     * @param vehicleEquipment
     */
    public void setVehicleEquipment(VehicleEquipmentEnum vehicleEquipment) {
        this.vehicleEquipment = vehicleEquipment;
    }


    /**
     * Gets the vehicleType value for this VehicleCharacteristics.
     * 
     * @return vehicleType
     */
    public VehicleTypeEnum[] getVehicleType() {
        // Returns the internal array itself, not a copy, so later changes made by the caller are
        // seen by this object and by equals and hashCode.
        return vehicleType;
    }


    /**
     * Sets the vehicleType value for this VehicleCharacteristics.
     * 
     * @param vehicleType
     */
    public void setVehicleType(VehicleTypeEnum[] vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Reads one element of the current array. It throws NullPointerException when no array has
     * been set, and ArrayIndexOutOfBoundsException when i is outside 0 to length-1.
     */
    public VehicleTypeEnum getVehicleType(int i) {
        return this.vehicleType[i];
    }

    /**
     * Replaces one element in place and cannot grow the array. Adding a type needs setVehicleType
     * with a new, longer array.
     */
    public void setVehicleType(int i, VehicleTypeEnum _value) {
        this.vehicleType[i] = _value;
    }


    /**
     * Gets the vehicleUsage value for this VehicleCharacteristics.
     * 
     * @return vehicleUsage
     */
    public VehicleUsageEnum getVehicleUsage() {
        return vehicleUsage;
    }


    /**
     * Sets the vehicleUsage value for this VehicleCharacteristics.
     * 
     * @param vehicleUsage
     */
    public void setVehicleUsage(VehicleUsageEnum vehicleUsage) {
        this.vehicleUsage = vehicleUsage;
    }


    /**
     * Gets the grossWeightCharacteristic value for this VehicleCharacteristics.
     * 
     * @return grossWeightCharacteristic
     */
    public GrossWeightCharacteristic[] getGrossWeightCharacteristic() {
        return grossWeightCharacteristic;
    }


    /**
     * Sets the grossWeightCharacteristic value for this VehicleCharacteristics.
     * 
     * @param grossWeightCharacteristic
     */
    public void setGrossWeightCharacteristic(GrossWeightCharacteristic[] grossWeightCharacteristic) {
        this.grossWeightCharacteristic = grossWeightCharacteristic;
    }

    /**
     * Same indexed access as for vehicleType: a null array or an out-of-range i throws instead of
     * returning null.
     */
    public GrossWeightCharacteristic getGrossWeightCharacteristic(int i) {
        return this.grossWeightCharacteristic[i];
    }

    /**
     * Overwrites an existing slot only; the array length fixes how many characteristics can be
     * stored.
     */
    public void setGrossWeightCharacteristic(int i, GrossWeightCharacteristic _value) {
        this.grossWeightCharacteristic[i] = _value;
    }


    /**
     * Gets the heightCharacteristic value for this VehicleCharacteristics.
     * 
     * @return heightCharacteristic
     */
    public HeightCharacteristic[] getHeightCharacteristic() {
        return heightCharacteristic;
    }


    /**
     * Sets the heightCharacteristic value for this VehicleCharacteristics.
     * 
     * @param heightCharacteristic
     */
    public void setHeightCharacteristic(HeightCharacteristic[] heightCharacteristic) {
        this.heightCharacteristic = heightCharacteristic;
    }

    public HeightCharacteristic getHeightCharacteristic(int i) {
        return this.heightCharacteristic[i];
    }

    public void setHeightCharacteristic(int i, HeightCharacteristic _value) {
        this.heightCharacteristic[i] = _value;
    }


    /**
     * Gets the lengthCharacteristic value for this VehicleCharacteristics.
     * 
     * @return lengthCharacteristic
     */
    public LengthCharacteristic[] getLengthCharacteristic() {
        return lengthCharacteristic;
    }


    /**
     * Sets the lengthCharacteristic value for this VehicleCharacteristics.
     * 
     * @param lengthCharacteristic
     */
    public void setLengthCharacteristic(LengthCharacteristic[] lengthCharacteristic) {
        this.lengthCharacteristic = lengthCharacteristic;
    }

    public LengthCharacteristic getLengthCharacteristic(int i) {
        return this.lengthCharacteristic[i];
    }

    public void setLengthCharacteristic(int i, LengthCharacteristic _value) {
        this.lengthCharacteristic[i] = _value;
    }


    /**
     * Gets the widthCharacteristic value for this VehicleCharacteristics.
     * 
     * @return widthCharacteristic
     */
    public WidthCharacteristic[] getWidthCharacteristic() {
        return widthCharacteristic;
    }


    /**
     * Sets the widthCharacteristic value for this VehicleCharacteristics.
     * 
     * @param widthCharacteristic
     */
    public void setWidthCharacteristic(WidthCharacteristic[] widthCharacteristic) {
        this.widthCharacteristic = widthCharacteristic;
    }

    public WidthCharacteristic getWidthCharacteristic(int i) {
        return this.widthCharacteristic[i];
    }

    public void setWidthCharacteristic(int i, WidthCharacteristic _value) {
        this.widthCharacteristic[i] = _value;
    }


    /**
     * Gets the heaviestAxleWeightCharacteristic value for this VehicleCharacteristics.
     * 
     * @return heaviestAxleWeightCharacteristic
     */
    public HeaviestAxleWeightCharacteristic[] getHeaviestAxleWeightCharacteristic() {
        return heaviestAxleWeightCharacteristic;
    }


    /**
     * Sets the heaviestAxleWeightCharacteristic value for this VehicleCharacteristics.
     * 
     * @param heaviestAxleWeightCharacteristic
     */
    public void setHeaviestAxleWeightCharacteristic(HeaviestAxleWeightCharacteristic[] heaviestAxleWeightCharacteristic) {
        this.heaviestAxleWeightCharacteristic = heaviestAxleWeightCharacteristic;
    }

    public HeaviestAxleWeightCharacteristic getHeaviestAxleWeightCharacteristic(int i) {
        return this.heaviestAxleWeightCharacteristic[i];
    }

    public void setHeaviestAxleWeightCharacteristic(int i, HeaviestAxleWeightCharacteristic _value) {
        this.heaviestAxleWeightCharacteristic[i] = _value;
    }


    /**
     * Gets the numberOfAxlesCharacteristic value for this VehicleCharacteristics.
     * 
     * @return numberOfAxlesCharacteristic
     */
    public NumberOfAxlesCharacteristic[] getNumberOfAxlesCharacteristic() {
        return numberOfAxlesCharacteristic;
    }


    /**
     * Sets the numberOfAxlesCharacteristic value for this VehicleCharacteristics.
     * 
     * @param numberOfAxlesCharacteristic
     */
    public void setNumberOfAxlesCharacteristic(NumberOfAxlesCharacteristic[] numberOfAxlesCharacteristic) {
        this.numberOfAxlesCharacteristic = numberOfAxlesCharacteristic;
    }

    public NumberOfAxlesCharacteristic getNumberOfAxlesCharacteristic(int i) {
        return this.numberOfAxlesCharacteristic[i];
    }

    public void setNumberOfAxlesCharacteristic(int i, NumberOfAxlesCharacteristic _value) {
        this.numberOfAxlesCharacteristic[i] = _value;
    }


    /**
     * Gets the vehicleCharacteristicsExtension value for this VehicleCharacteristics.
     * 
     * @return vehicleCharacteristicsExtension
     */
    public _ExtensionType getVehicleCharacteristicsExtension() {
        return vehicleCharacteristicsExtension;
    }


    /**
     * Sets the vehicleCharacteristicsExtension value for this VehicleCharacteristics.
     * 
     * @param vehicleCharacteristicsExtension
     */
    public void setVehicleCharacteristicsExtension(_ExtensionType vehicleCharacteristicsExtension) {
        this.vehicleCharacteristicsExtension = vehicleCharacteristicsExtension;
    }

    /**
     * Holds the object being compared while equals runs and is null otherwise. It stops endless
     * recursion if comparing fields leads back into this method on the same instance.
     */
    private Object __equalsCalc = null;
    /**
     * synchronized keeps the guard field consistent, since two threads comparing the same instance
     * would otherwise see each other's in-progress value.
     */
    public synchronized boolean equals(Object obj) {
        // Null and objects that are not VehicleCharacteristics return false here, while subclasses
        // pass the check.
        if (!(obj instanceof VehicleCharacteristics)) return false;
        VehicleCharacteristics other = (VehicleCharacteristics) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entry case: while this instance is already in a comparison, the answer uses identity
        // only, so a cycle in the object graph ends instead of overflowing the stack.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A scalar field matches when both sides are null or when this side's equals accepts the
        // other. An array matches when both are null or Arrays.equals finds the same length and
        // pairwise equal elements in the same order. The && chain stops at the first mismatch.
        // Example: vehicleType [A,B] against [B,A] is unequal, and [] against null is unequal.
        _equals = true && 
            ((this.fuelType==null && other.getFuelType()==null) || 
             (this.fuelType!=null &&
              this.fuelType.equals(other.getFuelType()))) &&
            ((this.loadType==null && other.getLoadType()==null) || 
             (this.loadType!=null &&
              this.loadType.equals(other.getLoadType()))) &&
            ((this.vehicleEquipment==null && other.getVehicleEquipment()==null) || 
             (this.vehicleEquipment!=null &&
              this.vehicleEquipment.equals(other.getVehicleEquipment()))) &&
            ((this.vehicleType==null && other.getVehicleType()==null) || 
             (this.vehicleType!=null &&
              java.util.Arrays.equals(this.vehicleType, other.getVehicleType()))) &&
            ((this.vehicleUsage==null && other.getVehicleUsage()==null) || 
             (this.vehicleUsage!=null &&
              this.vehicleUsage.equals(other.getVehicleUsage()))) &&
            ((this.grossWeightCharacteristic==null && other.getGrossWeightCharacteristic()==null) || 
             (this.grossWeightCharacteristic!=null &&
              java.util.Arrays.equals(this.grossWeightCharacteristic, other.getGrossWeightCharacteristic()))) &&
            ((this.heightCharacteristic==null && other.getHeightCharacteristic()==null) || 
             (this.heightCharacteristic!=null &&
              java.util.Arrays.equals(this.heightCharacteristic, other.getHeightCharacteristic()))) &&
            ((this.lengthCharacteristic==null && other.getLengthCharacteristic()==null) || 
             (this.lengthCharacteristic!=null &&
              java.util.Arrays.equals(this.lengthCharacteristic, other.getLengthCharacteristic()))) &&
            ((this.widthCharacteristic==null && other.getWidthCharacteristic()==null) || 
             (this.widthCharacteristic!=null &&
              java.util.Arrays.equals(this.widthCharacteristic, other.getWidthCharacteristic()))) &&
            ((this.heaviestAxleWeightCharacteristic==null && other.getHeaviestAxleWeightCharacteristic()==null) || 
             (this.heaviestAxleWeightCharacteristic!=null &&
              java.util.Arrays.equals(this.heaviestAxleWeightCharacteristic, other.getHeaviestAxleWeightCharacteristic()))) &&
            ((this.numberOfAxlesCharacteristic==null && other.getNumberOfAxlesCharacteristic()==null) || 
             (this.numberOfAxlesCharacteristic!=null &&
              java.util.Arrays.equals(this.numberOfAxlesCharacteristic, other.getNumberOfAxlesCharacteristic()))) &&
            ((this.vehicleCharacteristicsExtension==null && other.getVehicleCharacteristicsExtension()==null) || 
             (this.vehicleCharacteristicsExtension!=null &&
              this.vehicleCharacteristicsExtension.equals(other.getVehicleCharacteristicsExtension())));
        // Clears the guard so the next, unrelated comparison takes the full path rather than the
        // identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a re-entrant call then contributes 0
     * instead of recursing forever.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from 1 and adds the hash of each non-null field, with addition wrapping on int
        // overflow. Example: fuelType hashing to 10, vehicleType elements hashing to 3 and 4, all
        // else null gives 1 + 10 + 3 + 4 = 18.
        int _hashCode = 1;
        if (getFuelType() != null) {
            _hashCode += getFuelType().hashCode();
        }
        if (getLoadType() != null) {
            _hashCode += getLoadType().hashCode();
        }
        if (getVehicleEquipment() != null) {
            _hashCode += getVehicleEquipment().hashCode();
        }
        if (getVehicleType() != null) {
            // Each array adds the hash of every non-null, non-array element, and null elements add
            // nothing. Because addition ignores order, [A,B] and [B,A] hash alike even though
            // equals tells them apart, which the equals/hashCode contract allows.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVehicleType());
                 i++) {
                // Reads elements reflectively and calls the getter again on each pass, so the
                // array must not be replaced by another thread during the loop.
                Object obj = java.lang.reflect.Array.get(getVehicleType(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVehicleUsage() != null) {
            _hashCode += getVehicleUsage().hashCode();
        }
        if (getGrossWeightCharacteristic() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getGrossWeightCharacteristic());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getGrossWeightCharacteristic(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHeightCharacteristic() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHeightCharacteristic());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getHeightCharacteristic(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLengthCharacteristic() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLengthCharacteristic());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getLengthCharacteristic(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getWidthCharacteristic() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getWidthCharacteristic());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getWidthCharacteristic(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHeaviestAxleWeightCharacteristic() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHeaviestAxleWeightCharacteristic());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getHeaviestAxleWeightCharacteristic(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNumberOfAxlesCharacteristic() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNumberOfAxlesCharacteristic());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getNumberOfAxlesCharacteristic(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVehicleCharacteristicsExtension() != null) {
            _hashCode += getVehicleCharacteristicsExtension().hashCode();
        }
        // Resets the guard so later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VehicleCharacteristics.class, true);

    static {
        // Runs once at class load, after typeDesc is created. It names the XML type for this
        // class, then registers one ElementDesc for each data field in the order the fields are
        // declared.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleCharacteristics"));
        // The single elemField variable is reused. Each block creates a fresh ElementDesc, sets
        // the Java field name, the XML element name and the XML type, and registers it before the
        // variable is replaced.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("fuelType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "fuelType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "FuelTypeEnum"));
        // minOccurs 0 makes the element optional, matching a null field. Nillable false means a
        // null field is left out rather than written as a nil element.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("loadType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "loadType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LoadTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vehicleEquipment");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vehicleEquipment"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleEquipmentEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vehicleType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vehicleType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Only vehicleType sets maxOccursUnbounded, which lets repeated vehicleType elements map
        // onto the array.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vehicleUsage");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vehicleUsage"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleUsageEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("grossWeightCharacteristic");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "grossWeightCharacteristic"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GrossWeightCharacteristic"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("heightCharacteristic");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "heightCharacteristic"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HeightCharacteristic"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lengthCharacteristic");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "lengthCharacteristic"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LengthCharacteristic"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("widthCharacteristic");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "widthCharacteristic"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "WidthCharacteristic"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("heaviestAxleWeightCharacteristic");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "heaviestAxleWeightCharacteristic"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HeaviestAxleWeightCharacteristic"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("numberOfAxlesCharacteristic");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "numberOfAxlesCharacteristic"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NumberOfAxlesCharacteristic"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // The extension is mapped like the other elements, as a single optional element of its own
        // XML type.
        elemField.setFieldName("vehicleCharacteristicsExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vehicleCharacteristicsExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the shared static descriptor itself, so any change made to it affects every
        // serializer and deserializer created afterwards.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Creates a new BeanSerializer on each call, bound to the requested Java and XML types and
        // to this class's field metadata. It reads field values through the getters listed in
        // typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Creates a new BeanDeserializer on each call. It builds the object with the no-argument
        // constructor and fills fields from matching XML elements using typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
