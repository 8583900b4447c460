/*
 * Holds the status data of one parking area: occupancy, trend, area reference, vacant spaces,
 * three capacity overrides, a list of facility statuses and an extension, as a JavaBean that
 * Apache Axis can turn into XML and back. The static block builds one shared TypeDesc that maps
 * each bean property to an element in the schema namespace, and getSerializer and getDeserializer
 * pass that descriptor to Axis's BeanSerializer and BeanDeserializer. equals and hashCode cover
 * all nine fields and use per-instance flags to stop runaway recursion when object graphs loop
 * back. Setters and the full constructor store the references they are given without copying or
 * checking them.
 */
package eu.melvato.schema._2._2_0;

import org.apache.axis.types.NonNegativeInteger;

/**
 * Serializable, so the bean can also travel through standard Java serialization; its fields are
 * all object types, so null marks any value that was not supplied.
 */
public class ParkingAreaStatus  implements java.io.Serializable {
    /**
     * Optional in XML (minOccurs 0 in the static block), so it stays null when the element is
     * absent from a deserialized message.
     */
    private java.lang.Float parkingAreaOccupancy;

    private eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum parkingAreaOccupancyTrend;

    /**
     * The only element descriptor below that does not set minOccurs to 0, so the type metadata
     * treats this reference as the one element the XML form expects.
     */
    private eu.melvato.schema._2._2_0._ParkingAreaVersionedReference parkingAreaReference;

    /**
     * Axis's NonNegativeInteger wraps an arbitrary-size integer and rejects negative values when
     * it is built, so the range check happens before a value can reach this field; the metadata
     * maps it to the XML Schema nonNegativeInteger type.
     */
    private NonNegativeInteger parkingAreaTotalNumberOfVacantParkingSpaces;

    private NonNegativeInteger totalParkingCapacityLongTermOverride;

    private NonNegativeInteger totalParkingCapacityOverride;

    private NonNegativeInteger totalParkingCapacityShortTermOverride;

    /**
     * Maps to a repeated element with unbounded maxOccurs; null and a zero-length array both mean
     * no facility entries, but equals treats them as different.
     */
    private eu.melvato.schema._2._2_0.ParkingFacilityStatus[] parkingFacilityStatus;

    private eu.melvato.schema._2._2_0._ExtensionType parkingAreaStatusExtension;

    /**
     * Needed by BeanDeserializer, which creates an empty instance and then fills each property
     * through its setter as matching elements are read.
     */
    public ParkingAreaStatus() {
    }

    /**
     * Takes all nine values in field order; any of them may be null, and the array is kept as the
     * same object the caller passed.
     */
    public ParkingAreaStatus(
           java.lang.Float parkingAreaOccupancy,
           eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum parkingAreaOccupancyTrend,
           eu.melvato.schema._2._2_0._ParkingAreaVersionedReference parkingAreaReference,
           NonNegativeInteger parkingAreaTotalNumberOfVacantParkingSpaces,
           NonNegativeInteger totalParkingCapacityLongTermOverride,
           NonNegativeInteger totalParkingCapacityOverride,
           NonNegativeInteger totalParkingCapacityShortTermOverride,
           eu.melvato.schema._2._2_0.ParkingFacilityStatus[] parkingFacilityStatus,
           eu.melvato.schema._2._2_0._ExtensionType parkingAreaStatusExtension) {
           this.parkingAreaOccupancy = parkingAreaOccupancy;
           this.parkingAreaOccupancyTrend = parkingAreaOccupancyTrend;
           this.parkingAreaReference = parkingAreaReference;
           this.parkingAreaTotalNumberOfVacantParkingSpaces = parkingAreaTotalNumberOfVacantParkingSpaces;
           this.totalParkingCapacityLongTermOverride = totalParkingCapacityLongTermOverride;
           this.totalParkingCapacityOverride = totalParkingCapacityOverride;
           this.totalParkingCapacityShortTermOverride = totalParkingCapacityShortTermOverride;
           this.parkingFacilityStatus = parkingFacilityStatus;
           this.parkingAreaStatusExtension = parkingAreaStatusExtension;
    }


    /**
     * Gets the parkingAreaOccupancy value for this ParkingAreaStatus.
     * 
     * @return parkingAreaOccupancy
     */
    public java.lang.Float getParkingAreaOccupancy() {
        return parkingAreaOccupancy;
    }


    /**
     * Sets the parkingAreaOccupancy value for this ParkingAreaStatus.
     * 
     * @param parkingAreaOccupancy
     */
    public void setParkingAreaOccupancy(java.lang.Float parkingAreaOccupancy) {
        this.parkingAreaOccupancy = parkingAreaOccupancy;
    }


    /**
     * Gets the parkingAreaOccupancyTrend value for this ParkingAreaStatus.
     * 
     * @return parkingAreaOccupancyTrend
     */
    public eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum getParkingAreaOccupancyTrend() {
        return parkingAreaOccupancyTrend;
    }


    /**
     * Sets the parkingAreaOccupancyTrend value for this ParkingAreaStatus.
     * 
     * @param parkingAreaOccupancyTrend
     */
    public void setParkingAreaOccupancyTrend(eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum parkingAreaOccupancyTrend) {
        this.parkingAreaOccupancyTrend = parkingAreaOccupancyTrend;
    }


    /**
     * Gets the parkingAreaReference value for this ParkingAreaStatus.
     * 
     * @return parkingAreaReference
     */
    public eu.melvato.schema._2._2_0._ParkingAreaVersionedReference getParkingAreaReference() {
        return parkingAreaReference;
    }


    /**
     * Sets the parkingAreaReference value for this ParkingAreaStatus.
     * 
     * @param parkingAreaReference
     */
    public void setParkingAreaReference(eu.melvato.schema._2._2_0._ParkingAreaVersionedReference parkingAreaReference) {
        this.parkingAreaReference = parkingAreaReference;
    }


    /**
     * Gets the parkingAreaTotalNumberOfVacantParkingSpaces value for this ParkingAreaStatus.
     * 
     * @return parkingAreaTotalNumberOfVacantParkingSpaces
     */
    public NonNegativeInteger getParkingAreaTotalNumberOfVacantParkingSpaces() {
        return parkingAreaTotalNumberOfVacantParkingSpaces;
    }


    /**
     * Sets the parkingAreaTotalNumberOfVacantParkingSpaces value for this ParkingAreaStatus.
     * 
     * @param parkingAreaTotalNumberOfVacantParkingSpaces
     */
    public void setParkingAreaTotalNumberOfVacantParkingSpaces(NonNegativeInteger parkingAreaTotalNumberOfVacantParkingSpaces) {
        this.parkingAreaTotalNumberOfVacantParkingSpaces = parkingAreaTotalNumberOfVacantParkingSpaces;
    }


    /**
     * Gets the totalParkingCapacityLongTermOverride value for this ParkingAreaStatus.
     * 
     * @return totalParkingCapacityLongTermOverride
     */
    public NonNegativeInteger getTotalParkingCapacityLongTermOverride() {
        return totalParkingCapacityLongTermOverride;
    }


    /**
     * Sets the totalParkingCapacityLongTermOverride value for this ParkingAreaStatus.
     * 
     * @param totalParkingCapacityLongTermOverride
     */
    public void setTotalParkingCapacityLongTermOverride(NonNegativeInteger totalParkingCapacityLongTermOverride) {
        this.totalParkingCapacityLongTermOverride = totalParkingCapacityLongTermOverride;
    }


    /**
     * Gets the totalParkingCapacityOverride value for this ParkingAreaStatus.
     * 
     * @return totalParkingCapacityOverride
     */
    public NonNegativeInteger getTotalParkingCapacityOverride() {
        return totalParkingCapacityOverride;
    }


    /**
     * Sets the totalParkingCapacityOverride value for this ParkingAreaStatus.
     * 
     * @param totalParkingCapacityOverride
     */
    public void setTotalParkingCapacityOverride(NonNegativeInteger totalParkingCapacityOverride) {
        this.totalParkingCapacityOverride = totalParkingCapacityOverride;
    }


    /**
     * Gets the totalParkingCapacityShortTermOverride value for this ParkingAreaStatus.
     * 
     * @return totalParkingCapacityShortTermOverride
     */
    public NonNegativeInteger getTotalParkingCapacityShortTermOverride() {
        return totalParkingCapacityShortTermOverride;
    }


    /**
     * Sets the totalParkingCapacityShortTermOverride value for this ParkingAreaStatus.
     * 
     * @param totalParkingCapacityShortTermOverride
     */
    public void setTotalParkingCapacityShortTermOverride(NonNegativeInteger totalParkingCapacityShortTermOverride) {
        this.totalParkingCapacityShortTermOverride = totalParkingCapacityShortTermOverride;
    }


    /**
     * Gets the parkingFacilityStatus value for this ParkingAreaStatus.
     * 
     * @return parkingFacilityStatus
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityStatus[] getParkingFacilityStatus() {
        // Returns the stored array itself, so changes made to its elements by a caller show up in
        // this bean's equals and hashCode.
        return parkingFacilityStatus;
    }


    /**
     * Sets the parkingFacilityStatus value for this ParkingAreaStatus.
     * 
     * @param parkingFacilityStatus
     */
    public void setParkingFacilityStatus(eu.melvato.schema._2._2_0.ParkingFacilityStatus[] parkingFacilityStatus) {
        // Replaces the whole array reference; this is the only way to change the number of
        // facility entries, since the indexed setter cannot grow the array.
        this.parkingFacilityStatus = parkingFacilityStatus;
    }

    public eu.melvato.schema._2._2_0.ParkingFacilityStatus getParkingFacilityStatus(int i) {
        // Throws NullPointerException when no array is set and ArrayIndexOutOfBoundsException when
        // i is outside 0 to length minus 1.
        return this.parkingFacilityStatus[i];
    }

    public void setParkingFacilityStatus(int i, eu.melvato.schema._2._2_0.ParkingFacilityStatus _value) {
        // Overwrites one existing slot in place, with the same exceptions as the indexed getter:
        // null array or an index outside the current length.
        this.parkingFacilityStatus[i] = _value;
    }


    /**
     * Gets the parkingAreaStatusExtension value for this ParkingAreaStatus.
     * 
     * @return parkingAreaStatusExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getParkingAreaStatusExtension() {
        return parkingAreaStatusExtension;
    }


    /**
     * Sets the parkingAreaStatusExtension value for this ParkingAreaStatus.
     * 
     * @param parkingAreaStatusExtension
     */
    public void setParkingAreaStatusExtension(eu.melvato.schema._2._2_0._ExtensionType parkingAreaStatusExtension) {
        this.parkingAreaStatusExtension = parkingAreaStatusExtension;
    }

    /**
     * Holds the object this instance is currently being compared with, so that a nested equals
     * call reached through a cycle can tell it is already running.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized because __equalsCalc is shared state on this instance; two threads comparing
     * the same object at once would otherwise see each other's marker.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null and for unrelated types, so those cases return false before
        // the cast is reached.
        if (!(obj instanceof ParkingAreaStatus)) return false;
        ParkingAreaStatus other = (ParkingAreaStatus) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A comparison is already under way on this instance, so recursing again could loop
        // forever; the answer falls back to whether obj is the very object being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marks the comparison as in progress before any field equals is called, since those calls
        // may lead back into this method.
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or when this side is non-null and equals the
        // other's; for example occupancy null here and 0.5 on the other gives false, and the &&
        // chain stops at the first mismatch.
        _equals = true && 
            ((this.parkingAreaOccupancy==null && other.getParkingAreaOccupancy()==null) || 
             (this.parkingAreaOccupancy!=null &&
              this.parkingAreaOccupancy.equals(other.getParkingAreaOccupancy()))) &&
            ((this.parkingAreaOccupancyTrend==null && other.getParkingAreaOccupancyTrend()==null) || 
             (this.parkingAreaOccupancyTrend!=null &&
              this.parkingAreaOccupancyTrend.equals(other.getParkingAreaOccupancyTrend()))) &&
            ((this.parkingAreaReference==null && other.getParkingAreaReference()==null) || 
             (this.parkingAreaReference!=null &&
              this.parkingAreaReference.equals(other.getParkingAreaReference()))) &&
            ((this.parkingAreaTotalNumberOfVacantParkingSpaces==null && other.getParkingAreaTotalNumberOfVacantParkingSpaces()==null) || 
             (this.parkingAreaTotalNumberOfVacantParkingSpaces!=null &&
              this.parkingAreaTotalNumberOfVacantParkingSpaces.equals(other.getParkingAreaTotalNumberOfVacantParkingSpaces()))) &&
            ((this.totalParkingCapacityLongTermOverride==null && other.getTotalParkingCapacityLongTermOverride()==null) || 
             (this.totalParkingCapacityLongTermOverride!=null &&
              this.totalParkingCapacityLongTermOverride.equals(other.getTotalParkingCapacityLongTermOverride()))) &&
            ((this.totalParkingCapacityOverride==null && other.getTotalParkingCapacityOverride()==null) || 
             (this.totalParkingCapacityOverride!=null &&
              this.totalParkingCapacityOverride.equals(other.getTotalParkingCapacityOverride()))) &&
            ((this.totalParkingCapacityShortTermOverride==null && other.getTotalParkingCapacityShortTermOverride()==null) || 
             (this.totalParkingCapacityShortTermOverride!=null &&
              this.totalParkingCapacityShortTermOverride.equals(other.getTotalParkingCapacityShortTermOverride()))) &&
            ((this.parkingFacilityStatus==null && other.getParkingFacilityStatus()==null) || 
             (this.parkingFacilityStatus!=null &&
              java.util.Arrays.equals(this.parkingFacilityStatus, other.getParkingFacilityStatus()))) &&
            ((this.parkingAreaStatusExtension==null && other.getParkingAreaStatusExtension()==null) || 
             (this.parkingAreaStatusExtension!=null &&
              this.parkingAreaStatusExtension.equals(other.getParkingAreaStatusExtension())));
        // Clears the marker so later comparisons on this instance run the full field check again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance, so a cycle that leads back here gets a
     * fixed result instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Re-entry through a cycle contributes 0 to the outer sum rather than overflowing the
        // stack.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, so a bean with every field null hashes
        // to 1; plain addition means swapping values between two same-typed fields gives the same
        // result.
        int _hashCode = 1;
        if (getParkingAreaOccupancy() != null) {
            _hashCode += getParkingAreaOccupancy().hashCode();
        }
        if (getParkingAreaOccupancyTrend() != null) {
            _hashCode += getParkingAreaOccupancyTrend().hashCode();
        }
        if (getParkingAreaReference() != null) {
            _hashCode += getParkingAreaReference().hashCode();
        }
        if (getParkingAreaTotalNumberOfVacantParkingSpaces() != null) {
            _hashCode += getParkingAreaTotalNumberOfVacantParkingSpaces().hashCode();
        }
        if (getTotalParkingCapacityLongTermOverride() != null) {
            _hashCode += getTotalParkingCapacityLongTermOverride().hashCode();
        }
        if (getTotalParkingCapacityOverride() != null) {
            _hashCode += getTotalParkingCapacityOverride().hashCode();
        }
        if (getTotalParkingCapacityShortTermOverride() != null) {
            _hashCode += getTotalParkingCapacityShortTermOverride().hashCode();
        }
        if (getParkingFacilityStatus() != null) {
            // Walks the array through java.lang.reflect.Array, counting each element in turn; a
            // null array and a zero-length array both add nothing.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getParkingFacilityStatus());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getParkingFacilityStatus(), i);
                // Skips null slots, and also skips elements that are themselves arrays, whose
                // default hash would not reflect their contents.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // int addition wraps on overflow, so large sums simply wrap around and the
                    // result stays a valid hash.
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getParkingAreaStatusExtension() != null) {
            _hashCode += getParkingAreaStatusExtension().hashCode();
        }
        // Clears the re-entry flag so the next call on this instance computes the sum in full.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ParkingAreaStatus.class, true);

    static {
        // Names the XML type this class maps to; the element descriptors added below tell Axis
        // which bean property corresponds to which XML element.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingAreaStatus"));
        // Each ElementDesc links a field name, which must match a bean property with getter and
        // setter, to its XML element name and type; nillable false means the element is never
        // written as xsi:nil.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingAreaOccupancy");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingAreaOccupancy"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingAreaOccupancyTrend");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingAreaOccupancyTrend"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingOccupancyTrendEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingAreaReference");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingAreaReference"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ParkingAreaVersionedReference"));
        // minOccurs is left at the descriptor default here, unlike every other element in this
        // block, which is set to 0.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingAreaTotalNumberOfVacantParkingSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingAreaTotalNumberOfVacantParkingSpaces"));
        // The three override fields and the vacant-spaces count all use the XML Schema
        // nonNegativeInteger type, matching their NonNegativeInteger Java type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalParkingCapacityLongTermOverride");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalParkingCapacityLongTermOverride"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalParkingCapacityOverride");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalParkingCapacityOverride"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalParkingCapacityShortTermOverride");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalParkingCapacityShortTermOverride"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityStatus");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityStatus"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityStatus"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded maxOccurs lets the element repeat, which is how it maps to the
        // ParkingFacilityStatus array.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingAreaStatusExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingAreaStatusExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single static descriptor shared by all instances and by every serializer and
        // deserializer this class creates.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Creates a new BeanSerializer on each call, driven by the shared typeDesc; mechType is
        // not used.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Creates a new BeanDeserializer on each call, which relies on the public no-argument
        // constructor and the setters to rebuild an instance from XML.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
