/*
 * Holds one status report for a parking facility as a mutable bean that Apache Axis maps to and
 * from the ParkingFacilityStatus XML type. Callers fill it through the all-field constructor or
 * the setters. The three repeated elements (faults, status values and assigned-space statuses) are
 * plain arrays, and each has extra indexed accessors that read or replace one slot. A static type
 * descriptor, built once at class load, records each field's XML element name, XML type and
 * occurrence rules, and the serializer and deserializer factories hand that single descriptor to
 * the Axis bean serializer and deserializer. equals and hashCode walk every field under the
 * object's lock, and each keeps a per-instance marker so that a chain of references leading back
 * into the same call returns at once instead of recursing.
 */
package eu.melvato.schema._2._2_0;

/**
 * Because the class is Serializable and none of its instance fields is transient, the serialized
 * form includes every data field as well as the two bookkeeping fields that equals and hashCode
 * use.
 */
public class ParkingFacilityStatus implements java.io.Serializable {
    /**
     * A null value means the element is absent. The descriptor below marks this element as
     * optional (minOccurs 0) and not nillable, so Axis leaves it out rather than writing an empty
     * nil element.
     */
    private eu.melvato.schema._2._2_0.ParkAndRideStatusEnum parkAndRideStatus;

    /**
     * An Axis integer type that holds only values of zero or more. Its XML type is set to
     * NonNegativeInteger in the schema's own namespace, unlike the total counts below, which use
     * the XMLSchema nonNegativeInteger type.
     */
    private org.apache.axis.types.NonNegativeInteger parkingFacilityExitRate;

    /**
     * This is a repeated element, held as an array. A null array and an empty array are different
     * states: equals treats null and a zero-length array as unequal, while hashCode adds nothing
     * for either.
     */
    private eu.melvato.schema._2._2_0.ParkingFacilityFaultEnum[] parkingFacilityFault;

    private org.apache.axis.types.NonNegativeInteger parkingFacilityFillRate;

    /**
     * The value is boxed, so null stands for "not reported". Calling code that unboxes it to a
     * primitive float without a null check will throw a NullPointerException.
     */
    private java.lang.Float parkingFacilityOccupancy;

    private eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum parkingFacilityOccupancyTrend;

    private java.lang.Float parkingFacilityQueuingTime;

    /**
     * This is one of only two elements (the other is parkingFacilityStatusTime) whose descriptor
     * does not set minOccurs to 0. They therefore keep the library's default occurrence rule,
     * while every other element is declared optional.
     */
    private eu.melvato.schema._2._2_0._ParkingFacilityVersionedReference parkingFacilityReference;

    private eu.melvato.schema._2._2_0.ParkingFacilityStatusEnum[] parkingFacilityStatus;

    /**
     * A mutable Calendar that is kept by reference. If it is changed after it is set, this
     * object's equals and hashCode results change as well.
     */
    private java.util.Calendar parkingFacilityStatusTime;

    private org.apache.axis.types.NonNegativeInteger totalNumberOfOccupiedParkingSpaces;

    private org.apache.axis.types.NonNegativeInteger totalNumberOfVacantParkingSpaces;

    private org.apache.axis.types.NonNegativeInteger totalParkingCapacityLongTermOverride;

    private org.apache.axis.types.NonNegativeInteger totalParkingCapacityOverride;

    private org.apache.axis.types.NonNegativeInteger totalParkingCapacityShortTermOverride;

    /**
     * This is a repeated element of assigned-space status entries, with the same array rules as
     * parkingFacilityFault: it is kept by reference, has no fixed length, and null is distinct
     * from empty.
     */
    private eu.melvato.schema._2._2_0._ParkingFacilityStatusIndexAssignedParkingSpacesStatus[] assignedParkingSpacesStatus;

    /**
     * Holds optional extension content in its own type, compared and hashed through that type's
     * own equals and hashCode.
     */
    private eu.melvato.schema._2._2_0._ExtensionType parkingFacilityStatusExtension;

    /**
     * Leaves every field null. Bean-style deserialization relies on this constructor: it creates
     * an empty instance and then fills it through the setters.
     */
    public ParkingFacilityStatus() {
    }

    /**
     * Assigns each argument straight to the matching field, with no validation. Nulls are
     * accepted, and arrays and the Calendar are stored by reference, so later changes made by the
     * caller through those objects show up in this instance.
     */
    public ParkingFacilityStatus(
           eu.melvato.schema._2._2_0.ParkAndRideStatusEnum parkAndRideStatus,
           org.apache.axis.types.NonNegativeInteger parkingFacilityExitRate,
           eu.melvato.schema._2._2_0.ParkingFacilityFaultEnum[] parkingFacilityFault,
           org.apache.axis.types.NonNegativeInteger parkingFacilityFillRate,
           java.lang.Float parkingFacilityOccupancy,
           eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum parkingFacilityOccupancyTrend,
           java.lang.Float parkingFacilityQueuingTime,
           eu.melvato.schema._2._2_0._ParkingFacilityVersionedReference parkingFacilityReference,
           eu.melvato.schema._2._2_0.ParkingFacilityStatusEnum[] parkingFacilityStatus,
           java.util.Calendar parkingFacilityStatusTime,
           org.apache.axis.types.NonNegativeInteger totalNumberOfOccupiedParkingSpaces,
           org.apache.axis.types.NonNegativeInteger totalNumberOfVacantParkingSpaces,
           org.apache.axis.types.NonNegativeInteger totalParkingCapacityLongTermOverride,
           org.apache.axis.types.NonNegativeInteger totalParkingCapacityOverride,
           org.apache.axis.types.NonNegativeInteger totalParkingCapacityShortTermOverride,
           eu.melvato.schema._2._2_0._ParkingFacilityStatusIndexAssignedParkingSpacesStatus[] assignedParkingSpacesStatus,
           eu.melvato.schema._2._2_0._ExtensionType parkingFacilityStatusExtension) {
           this.parkAndRideStatus = parkAndRideStatus;
           this.parkingFacilityExitRate = parkingFacilityExitRate;
           this.parkingFacilityFault = parkingFacilityFault;
           this.parkingFacilityFillRate = parkingFacilityFillRate;
           this.parkingFacilityOccupancy = parkingFacilityOccupancy;
           this.parkingFacilityOccupancyTrend = parkingFacilityOccupancyTrend;
           this.parkingFacilityQueuingTime = parkingFacilityQueuingTime;
           this.parkingFacilityReference = parkingFacilityReference;
           this.parkingFacilityStatus = parkingFacilityStatus;
           this.parkingFacilityStatusTime = parkingFacilityStatusTime;
           this.totalNumberOfOccupiedParkingSpaces = totalNumberOfOccupiedParkingSpaces;
           this.totalNumberOfVacantParkingSpaces = totalNumberOfVacantParkingSpaces;
           this.totalParkingCapacityLongTermOverride = totalParkingCapacityLongTermOverride;
           this.totalParkingCapacityOverride = totalParkingCapacityOverride;
           this.totalParkingCapacityShortTermOverride = totalParkingCapacityShortTermOverride;
           this.assignedParkingSpacesStatus = assignedParkingSpacesStatus;
           this.parkingFacilityStatusExtension = parkingFacilityStatusExtension;
    }


    /**
     * Gets the parkAndRideStatus value for this ParkingFacilityStatus.
     * 
     * @return parkAndRideStatus
     */
    public eu.melvato.schema._2._2_0.ParkAndRideStatusEnum getParkAndRideStatus() {
        return parkAndRideStatus;
    }


    /**
     * Sets the parkAndRideStatus value for this ParkingFacilityStatus.
     * 
     * @param parkAndRideStatus
     */
    public void setParkAndRideStatus(eu.melvato.schema._2._2_0.ParkAndRideStatusEnum parkAndRideStatus) {
        this.parkAndRideStatus = parkAndRideStatus;
    }


    /**
     * Gets the parkingFacilityExitRate value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityExitRate
     */
    public org.apache.axis.types.NonNegativeInteger getParkingFacilityExitRate() {
        return parkingFacilityExitRate;
    }


    /**
     * Sets the parkingFacilityExitRate value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityExitRate
     */
    public void setParkingFacilityExitRate(org.apache.axis.types.NonNegativeInteger parkingFacilityExitRate) {
        this.parkingFacilityExitRate = parkingFacilityExitRate;
    }


    /**
     * Gets the parkingFacilityFault value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityFault
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityFaultEnum[] getParkingFacilityFault() {
        // Returns the stored array itself, not a copy. Writing into the returned array changes
        // this object, including its equals and hashCode results.
        return parkingFacilityFault;
    }


    /**
     * Sets the parkingFacilityFault value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityFault
     */
    public void setParkingFacilityFault(eu.melvato.schema._2._2_0.ParkingFacilityFaultEnum[] parkingFacilityFault) {
        this.parkingFacilityFault = parkingFacilityFault;
    }

    /**
     * Reads one slot of the fault array. It throws NullPointerException if the array was never
     * set, and ArrayIndexOutOfBoundsException if i is negative or is equal to or greater than the
     * length.
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityFaultEnum getParkingFacilityFault(int i) {
        return this.parkingFacilityFault[i];
    }

    /**
     * Replaces one slot in place and never grows the array. For example, with an array of length
     * 2, i = 1 replaces the last element, while i = 2 throws ArrayIndexOutOfBoundsException. To
     * add an entry, pass a longer array to setParkingFacilityFault.
     */
    public void setParkingFacilityFault(int i, eu.melvato.schema._2._2_0.ParkingFacilityFaultEnum _value) {
        this.parkingFacilityFault[i] = _value;
    }


    /**
     * Gets the parkingFacilityFillRate value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityFillRate
     */
    public org.apache.axis.types.NonNegativeInteger getParkingFacilityFillRate() {
        return parkingFacilityFillRate;
    }


    /**
     * Sets the parkingFacilityFillRate value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityFillRate
     */
    public void setParkingFacilityFillRate(org.apache.axis.types.NonNegativeInteger parkingFacilityFillRate) {
        this.parkingFacilityFillRate = parkingFacilityFillRate;
    }


    /**
     * Gets the parkingFacilityOccupancy value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityOccupancy
     */
    public java.lang.Float getParkingFacilityOccupancy() {
        // Can return null when occupancy was not supplied. Callers must check for null before
        // unboxing.
        return parkingFacilityOccupancy;
    }


    /**
     * Sets the parkingFacilityOccupancy value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityOccupancy
     */
    public void setParkingFacilityOccupancy(java.lang.Float parkingFacilityOccupancy) {
        this.parkingFacilityOccupancy = parkingFacilityOccupancy;
    }


    /**
     * Gets the parkingFacilityOccupancyTrend value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityOccupancyTrend
     */
    public eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum getParkingFacilityOccupancyTrend() {
        return parkingFacilityOccupancyTrend;
    }


    /**
     * Sets the parkingFacilityOccupancyTrend value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityOccupancyTrend
     */
    public void setParkingFacilityOccupancyTrend(eu.melvato.schema._2._2_0.ParkingOccupancyTrendEnum parkingFacilityOccupancyTrend) {
        this.parkingFacilityOccupancyTrend = parkingFacilityOccupancyTrend;
    }


    /**
     * Gets the parkingFacilityQueuingTime value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityQueuingTime
     */
    public java.lang.Float getParkingFacilityQueuingTime() {
        return parkingFacilityQueuingTime;
    }


    /**
     * Sets the parkingFacilityQueuingTime value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityQueuingTime
     */
    public void setParkingFacilityQueuingTime(java.lang.Float parkingFacilityQueuingTime) {
        this.parkingFacilityQueuingTime = parkingFacilityQueuingTime;
    }


    /**
     * Gets the parkingFacilityReference value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityReference
     */
    public eu.melvato.schema._2._2_0._ParkingFacilityVersionedReference getParkingFacilityReference() {
        return parkingFacilityReference;
    }


    /**
     * Sets the parkingFacilityReference value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityReference
     */
    public void setParkingFacilityReference(eu.melvato.schema._2._2_0._ParkingFacilityVersionedReference parkingFacilityReference) {
        this.parkingFacilityReference = parkingFacilityReference;
    }


    /**
     * Gets the parkingFacilityStatus value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityStatus
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityStatusEnum[] getParkingFacilityStatus() {
        // Returns the live status array, so the sharing rules of getParkingFacilityFault apply
        // here too.
        return parkingFacilityStatus;
    }


    /**
     * Sets the parkingFacilityStatus value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityStatus
     */
    public void setParkingFacilityStatus(eu.melvato.schema._2._2_0.ParkingFacilityStatusEnum[] parkingFacilityStatus) {
        this.parkingFacilityStatus = parkingFacilityStatus;
    }

    /**
     * Same rules as the indexed fault getter. It fails with NullPointerException if no status
     * array is set, and with ArrayIndexOutOfBoundsException outside 0 to length minus 1.
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityStatusEnum getParkingFacilityStatus(int i) {
        return this.parkingFacilityStatus[i];
    }

    /**
     * Overwrites one existing status slot. The array length is fixed by whatever array was last
     * passed to setParkingFacilityStatus or to the constructor.
     */
    public void setParkingFacilityStatus(int i, eu.melvato.schema._2._2_0.ParkingFacilityStatusEnum _value) {
        this.parkingFacilityStatus[i] = _value;
    }


    /**
     * Gets the parkingFacilityStatusTime value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityStatusTime
     */
    public java.util.Calendar getParkingFacilityStatusTime() {
        // Hands out the stored Calendar instance. Changing it through a setter such as
        // Calendar.set changes this object's status time directly.
        return parkingFacilityStatusTime;
    }


    /**
     * Sets the parkingFacilityStatusTime value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityStatusTime
     */
    public void setParkingFacilityStatusTime(java.util.Calendar parkingFacilityStatusTime) {
        this.parkingFacilityStatusTime = parkingFacilityStatusTime;
    }


    /**
     * Gets the totalNumberOfOccupiedParkingSpaces value for this ParkingFacilityStatus.
     * 
     * @return totalNumberOfOccupiedParkingSpaces
     */
    public org.apache.axis.types.NonNegativeInteger getTotalNumberOfOccupiedParkingSpaces() {
        return totalNumberOfOccupiedParkingSpaces;
    }


    /**
     * Sets the totalNumberOfOccupiedParkingSpaces value for this ParkingFacilityStatus.
     * 
     * @param totalNumberOfOccupiedParkingSpaces
     */
    public void setTotalNumberOfOccupiedParkingSpaces(org.apache.axis.types.NonNegativeInteger totalNumberOfOccupiedParkingSpaces) {
        this.totalNumberOfOccupiedParkingSpaces = totalNumberOfOccupiedParkingSpaces;
    }


    /**
     * Gets the totalNumberOfVacantParkingSpaces value for this ParkingFacilityStatus.
     * 
     * @return totalNumberOfVacantParkingSpaces
     */
    public org.apache.axis.types.NonNegativeInteger getTotalNumberOfVacantParkingSpaces() {
        return totalNumberOfVacantParkingSpaces;
    }


    /**
     * Sets the totalNumberOfVacantParkingSpaces value for this ParkingFacilityStatus.
     * 
     * @param totalNumberOfVacantParkingSpaces
     */
    public void setTotalNumberOfVacantParkingSpaces(org.apache.axis.types.NonNegativeInteger totalNumberOfVacantParkingSpaces) {
        this.totalNumberOfVacantParkingSpaces = totalNumberOfVacantParkingSpaces;
    }


    /**
     * Gets the totalParkingCapacityLongTermOverride value for this ParkingFacilityStatus.
     * 
     * @return totalParkingCapacityLongTermOverride
     */
    public org.apache.axis.types.NonNegativeInteger getTotalParkingCapacityLongTermOverride() {
        return totalParkingCapacityLongTermOverride;
    }


    /**
     * Sets the totalParkingCapacityLongTermOverride value for this ParkingFacilityStatus.
     * 
     * @param totalParkingCapacityLongTermOverride
     */
    public void setTotalParkingCapacityLongTermOverride(org.apache.axis.types.NonNegativeInteger totalParkingCapacityLongTermOverride) {
        this.totalParkingCapacityLongTermOverride = totalParkingCapacityLongTermOverride;
    }


    /**
     * Gets the totalParkingCapacityOverride value for this ParkingFacilityStatus.
     * 
     * @return totalParkingCapacityOverride
     */
    public org.apache.axis.types.NonNegativeInteger getTotalParkingCapacityOverride() {
        return totalParkingCapacityOverride;
    }


    /**
     * Sets the totalParkingCapacityOverride value for this ParkingFacilityStatus.
     * 
     * @param totalParkingCapacityOverride
     */
    public void setTotalParkingCapacityOverride(org.apache.axis.types.NonNegativeInteger totalParkingCapacityOverride) {
        this.totalParkingCapacityOverride = totalParkingCapacityOverride;
    }


    /**
     * Gets the totalParkingCapacityShortTermOverride value for this ParkingFacilityStatus.
     * 
     * @return totalParkingCapacityShortTermOverride
     */
    public org.apache.axis.types.NonNegativeInteger getTotalParkingCapacityShortTermOverride() {
        return totalParkingCapacityShortTermOverride;
    }


    /**
     * Sets the totalParkingCapacityShortTermOverride value for this ParkingFacilityStatus.
     * 
     * @param totalParkingCapacityShortTermOverride
     */
    public void setTotalParkingCapacityShortTermOverride(org.apache.axis.types.NonNegativeInteger totalParkingCapacityShortTermOverride) {
        this.totalParkingCapacityShortTermOverride = totalParkingCapacityShortTermOverride;
    }


    /**
     * Gets the assignedParkingSpacesStatus value for this ParkingFacilityStatus.
     * 
     * @return assignedParkingSpacesStatus
     */
    public eu.melvato.schema._2._2_0._ParkingFacilityStatusIndexAssignedParkingSpacesStatus[] getAssignedParkingSpacesStatus() {
        // Returns the live array of assigned-space statuses. Changes to its elements are seen by
        // equals and hashCode.
        return assignedParkingSpacesStatus;
    }


    /**
     * Sets the assignedParkingSpacesStatus value for this ParkingFacilityStatus.
     * 
     * @param assignedParkingSpacesStatus
     */
    public void setAssignedParkingSpacesStatus(eu.melvato.schema._2._2_0._ParkingFacilityStatusIndexAssignedParkingSpacesStatus[] assignedParkingSpacesStatus) {
        this.assignedParkingSpacesStatus = assignedParkingSpacesStatus;
    }

    /**
     * Fails with NullPointerException when no array is set, and with
     * ArrayIndexOutOfBoundsException for an index outside the array.
     */
    public eu.melvato.schema._2._2_0._ParkingFacilityStatusIndexAssignedParkingSpacesStatus getAssignedParkingSpacesStatus(int i) {
        return this.assignedParkingSpacesStatus[i];
    }

    /**
     * Writes into an existing slot only. Changing the number of entries requires setting a new
     * array.
     */
    public void setAssignedParkingSpacesStatus(int i, eu.melvato.schema._2._2_0._ParkingFacilityStatusIndexAssignedParkingSpacesStatus _value) {
        this.assignedParkingSpacesStatus[i] = _value;
    }


    /**
     * Gets the parkingFacilityStatusExtension value for this ParkingFacilityStatus.
     * 
     * @return parkingFacilityStatusExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getParkingFacilityStatusExtension() {
        return parkingFacilityStatusExtension;
    }


    /**
     * Sets the parkingFacilityStatusExtension value for this ParkingFacilityStatus.
     * 
     * @param parkingFacilityStatusExtension
     */
    public void setParkingFacilityStatusExtension(eu.melvato.schema._2._2_0._ExtensionType parkingFacilityStatusExtension) {
        this.parkingFacilityStatusExtension = parkingFacilityStatusExtension;
    }

    /**
     * Holds the object currently being compared by an equals call that is still in progress on
     * this instance, and null when no comparison is running. It lets a nested call that comes back
     * to this instance stop early.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance only. The other object's fields are read through its getters
     * without taking its lock.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Also rejects null, because instanceof is false for a null reference. Subclass instances
        // pass this check.
        if (!(obj instanceof ParkingFacilityStatus)) return false;
        ParkingFacilityStatus other = (ParkingFacilityStatus) obj;
        if (obj == null) return false;
        // Identity shortcut: an object always equals itself without any field being compared.
        if (this == obj) return true;
        // Reached only when this thread has re-entered equals on this instance during a comparison
        // that is still running. It answers true only if it is asked about the same object again,
        // which ends a reference cycle, and false for any other object.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Records the object before the field checks run, so that a nested equals call reaching
        // this instance is caught by the check above.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause passes when both sides are null, or when this side is non-null and equal to
        // the other side's value. A null on this side with a non-null value on the other fails.
        // Arrays are compared element by element with Arrays.equals, so the lengths must match and
        // order matters. Float.equals treats NaN as equal to NaN but 0.0f as unequal to -0.0f.
        // Calendar.equals requires the same instant and the same calendar settings, such as time
        // zone.
        _equals = true && 
            ((this.parkAndRideStatus==null && other.getParkAndRideStatus()==null) || 
             (this.parkAndRideStatus!=null &&
              this.parkAndRideStatus.equals(other.getParkAndRideStatus()))) &&
            ((this.parkingFacilityExitRate==null && other.getParkingFacilityExitRate()==null) || 
             (this.parkingFacilityExitRate!=null &&
              this.parkingFacilityExitRate.equals(other.getParkingFacilityExitRate()))) &&
            ((this.parkingFacilityFault==null && other.getParkingFacilityFault()==null) || 
             (this.parkingFacilityFault!=null &&
              java.util.Arrays.equals(this.parkingFacilityFault, other.getParkingFacilityFault()))) &&
            ((this.parkingFacilityFillRate==null && other.getParkingFacilityFillRate()==null) || 
             (this.parkingFacilityFillRate!=null &&
              this.parkingFacilityFillRate.equals(other.getParkingFacilityFillRate()))) &&
            ((this.parkingFacilityOccupancy==null && other.getParkingFacilityOccupancy()==null) || 
             (this.parkingFacilityOccupancy!=null &&
              this.parkingFacilityOccupancy.equals(other.getParkingFacilityOccupancy()))) &&
            ((this.parkingFacilityOccupancyTrend==null && other.getParkingFacilityOccupancyTrend()==null) || 
             (this.parkingFacilityOccupancyTrend!=null &&
              this.parkingFacilityOccupancyTrend.equals(other.getParkingFacilityOccupancyTrend()))) &&
            ((this.parkingFacilityQueuingTime==null && other.getParkingFacilityQueuingTime()==null) || 
             (this.parkingFacilityQueuingTime!=null &&
              this.parkingFacilityQueuingTime.equals(other.getParkingFacilityQueuingTime()))) &&
            ((this.parkingFacilityReference==null && other.getParkingFacilityReference()==null) || 
             (this.parkingFacilityReference!=null &&
              this.parkingFacilityReference.equals(other.getParkingFacilityReference()))) &&
            ((this.parkingFacilityStatus==null && other.getParkingFacilityStatus()==null) || 
             (this.parkingFacilityStatus!=null &&
              java.util.Arrays.equals(this.parkingFacilityStatus, other.getParkingFacilityStatus()))) &&
            ((this.parkingFacilityStatusTime==null && other.getParkingFacilityStatusTime()==null) || 
             (this.parkingFacilityStatusTime!=null &&
              this.parkingFacilityStatusTime.equals(other.getParkingFacilityStatusTime()))) &&
            ((this.totalNumberOfOccupiedParkingSpaces==null && other.getTotalNumberOfOccupiedParkingSpaces()==null) || 
             (this.totalNumberOfOccupiedParkingSpaces!=null &&
              this.totalNumberOfOccupiedParkingSpaces.equals(other.getTotalNumberOfOccupiedParkingSpaces()))) &&
            ((this.totalNumberOfVacantParkingSpaces==null && other.getTotalNumberOfVacantParkingSpaces()==null) || 
             (this.totalNumberOfVacantParkingSpaces!=null &&
              this.totalNumberOfVacantParkingSpaces.equals(other.getTotalNumberOfVacantParkingSpaces()))) &&
            ((this.totalParkingCapacityLongTermOverride==null && other.getTotalParkingCapacityLongTermOverride()==null) || 
             (this.totalParkingCapacityLongTermOverride!=null &&
              this.totalParkingCapacityLongTermOverride.equals(other.getTotalParkingCapacityLongTermOverride()))) &&
            ((this.totalParkingCapacityOverride==null && other.getTotalParkingCapacityOverride()==null) || 
             (this.totalParkingCapacityOverride!=null &&
              this.totalParkingCapacityOverride.equals(other.getTotalParkingCapacityOverride()))) &&
            ((this.totalParkingCapacityShortTermOverride==null && other.getTotalParkingCapacityShortTermOverride()==null) || 
             (this.totalParkingCapacityShortTermOverride!=null &&
              this.totalParkingCapacityShortTermOverride.equals(other.getTotalParkingCapacityShortTermOverride()))) &&
            ((this.assignedParkingSpacesStatus==null && other.getAssignedParkingSpacesStatus()==null) || 
             (this.assignedParkingSpacesStatus!=null &&
              java.util.Arrays.equals(this.assignedParkingSpacesStatus, other.getAssignedParkingSpacesStatus()))) &&
            ((this.parkingFacilityStatusExtension==null && other.getParkingFacilityStatusExtension()==null) || 
             (this.parkingFacilityStatusExtension!=null &&
              this.parkingFacilityStatusExtension.equals(other.getParkingFacilityStatusExtension())));
        // Clears the marker so the next comparison starts fresh. If one of the field comparisons
        // throws, this line is skipped and the marker keeps the earlier object.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance. A re-entrant call then takes the
     * early-return path instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call that comes back to this instance while its hash is still being computed
        // contributes 0 to the outer sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1, and each non-null field adds its own hash code, with int overflow
        // wrapping silently. For example, if only occupancy is set, to 0.5f, the result is 1 +
        // Float.hashCode(0.5f) = 1 + 1056964608 = 1056964609.
        int _hashCode = 1;
        if (getParkAndRideStatus() != null) {
            _hashCode += getParkAndRideStatus().hashCode();
        }
        if (getParkingFacilityExitRate() != null) {
            _hashCode += getParkingFacilityExitRate().hashCode();
        }
        // An array field adds the sum of its elements' hashes. Because addition ignores order,
        // arrays [A, B] and [B, A] hash the same even though equals tells them apart, which still
        // keeps the equals and hashCode contract.
        if (getParkingFacilityFault() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getParkingFacilityFault());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getParkingFacilityFault(), i);
                // Null elements add nothing, so [A, null] and [A] produce the same hash. Elements
                // that are themselves arrays are also skipped.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getParkingFacilityFillRate() != null) {
            _hashCode += getParkingFacilityFillRate().hashCode();
        }
        if (getParkingFacilityOccupancy() != null) {
            // Float.hashCode uses the float's bit pattern, matching Float.equals: 0.0f and -0.0f
            // give different hashes, and every NaN gives the same hash.
            _hashCode += getParkingFacilityOccupancy().hashCode();
        }
        if (getParkingFacilityOccupancyTrend() != null) {
            _hashCode += getParkingFacilityOccupancyTrend().hashCode();
        }
        if (getParkingFacilityQueuingTime() != null) {
            _hashCode += getParkingFacilityQueuingTime().hashCode();
        }
        if (getParkingFacilityReference() != null) {
            _hashCode += getParkingFacilityReference().hashCode();
        }
        if (getParkingFacilityStatus() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getParkingFacilityStatus());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getParkingFacilityStatus(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getParkingFacilityStatusTime() != null) {
            // Calendar.hashCode mixes the instant with calendar settings. Two calendars for the
            // same instant in different time zones therefore usually hash differently, consistent
            // with their being unequal.
            _hashCode += getParkingFacilityStatusTime().hashCode();
        }
        if (getTotalNumberOfOccupiedParkingSpaces() != null) {
            _hashCode += getTotalNumberOfOccupiedParkingSpaces().hashCode();
        }
        if (getTotalNumberOfVacantParkingSpaces() != null) {
            _hashCode += getTotalNumberOfVacantParkingSpaces().hashCode();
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
        if (getAssignedParkingSpacesStatus() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAssignedParkingSpacesStatus());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAssignedParkingSpacesStatus(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getParkingFacilityStatusExtension() != null) {
            _hashCode += getParkingFacilityStatusExtension().hashCode();
        }
        // Clears the flag before returning. If a field's hashCode throws, this line is skipped,
        // and later calls on this instance keep returning 0 until the flag is cleared.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ParkingFacilityStatus.class, true);

    static {
        // Binds this class to the ParkingFacilityStatus complex type in the schema namespace. This
        // qualified name is what Axis matches against the XML.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityStatus"));
        // A single descriptor variable is reused: each block configures a new ElementDesc and
        // registers it before the variable is reassigned. Fields are registered in the same order
        // as they are declared.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match the Java bean property name exactly, because the bean
        // serializer pairs each element with its getter and setter through this name.
        elemField.setFieldName("parkAndRideStatus");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkAndRideStatus"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkAndRideStatusEnum"));
        // minOccurs 0 marks the element as optional, which matches a null field value.
        elemField.setMinOccurs(0);
        // Not nillable: a null field is represented by leaving the element out rather than writing
        // an explicit nil marker.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityExitRate");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityExitRate"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityFault");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityFault"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityFaultEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // An unbounded maximum occurrence lets the element repeat, and the repeated elements are
        // collected into the parkingFacilityFault array.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityFillRate");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityFillRate"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityOccupancy");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityOccupancy"));
        // The occupancy and queuing-time elements are typed as Float in the schema's own
        // namespace, and the Java side holds them as java.lang.Float.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityOccupancyTrend");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityOccupancyTrend"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingOccupancyTrendEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityQueuingTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityQueuingTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityReference");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityReference"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ParkingFacilityVersionedReference"));
        // No setMinOccurs call here, so this reference keeps the descriptor's default occurrence
        // rule rather than being marked optional.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityStatus");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityStatus"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityStatusEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityStatusTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityStatusTime"));
        // An XMLSchema dateTime, which this bean carries as a java.util.Calendar. Like the
        // reference above, no minimum occurrence is set for it.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalNumberOfOccupiedParkingSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalNumberOfOccupiedParkingSpaces"));
        // The total counts use the standard XMLSchema nonNegativeInteger type, unlike the exit and
        // fill rates, which use the schema's own NonNegativeInteger type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalNumberOfVacantParkingSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalNumberOfVacantParkingSpaces"));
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
        elemField.setFieldName("assignedParkingSpacesStatus");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "assignedParkingSpacesStatus"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ParkingFacilityStatusIndexAssignedParkingSpacesStatus"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded, so any number of assigned-space status elements fill the array in the order
        // they appear.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityStatusExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityStatusExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared descriptor built in the static block. Changing it affects every
        // serializer and deserializer created below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new bean serializer on every call. It is configured only by the given Java
        // class, the XML type and the shared descriptor, and mechType is not consulted.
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
        // Builds a new bean deserializer on every call, using the same shared descriptor, so
        // element names and occurrence rules match on both reading and writing.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
