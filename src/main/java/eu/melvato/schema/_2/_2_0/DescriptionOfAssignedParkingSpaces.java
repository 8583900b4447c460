/*
 * Holds the optional facts about a set of assigned parking spaces (duration, person type, yes/no
 * flags, floor level, vehicle and hazardous-material lists, extension) in a mutable Serializable
 * bean that Apache Axis converts to and from XML. Callers fill it either through the all-field
 * constructor or through the no-argument constructor plus setters, and Axis's BeanSerializer reads
 * the values back through the getters. The static block builds one TypeDesc that every instance
 * shares, and getSerializer and getDeserializer hand that metadata to each serializer or
 * deserializer they create. equals and hashCode cover all thirteen fields and use per-instance
 * flags to stop endless recursion when fields lead back to the same object.
 */
package eu.melvato.schema._2._2_0;

public class DescriptionOfAssignedParkingSpaces  implements java.io.Serializable {
    /**
     * Every field has an object type and starts as null; null stands for an element that is
     * absent, since the metadata below gives each element minOccurs 0.
     */
    private eu.melvato.schema._2._2_0.ParkingDurationEnum parkingDuration;

    private eu.melvato.schema._2._2_0.ParkingPersonTypeEnum personTypeForWhichSpacesAssigned;

    /**
     * Boolean rather than boolean, so there are three states: true, false and not given (null);
     * the metadata maps it to xsd:boolean.
     */
    private java.lang.Boolean spacesAssignedForAnyHazardousMaterialLoads;

    private java.lang.Boolean parkingCameraObservation;

    private java.lang.Boolean driveThroughPossible;

    /**
     * BigInteger because the metadata maps this field to xsd:integer, which has no fixed bound;
     * negative values can be represented.
     */
    private java.math.BigInteger parkingFloorOrLevel;

    private java.lang.Boolean disabledAccessToParkingSpaces;

    private java.lang.Boolean parkingNearbyEntrance;

    private java.lang.Boolean assignedParkingReservationServiceAvailable;

    /**
     * Arrays are held by reference: the constructor, the setters and the getters all pass the very
     * same array object, so a caller that edits an array after handing it in or reading it out
     * changes this bean, including its hash code.
     */
    private eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfVehiclesForWhichSpacesAssigned;

    /**
     * Spelled as written; the field, its getter and setter, and the field name registered in the
     * metadata must all keep exactly this spelling, or the property and its registered element no
     * longer match.
     */
    private eu.melvato.schema._2._2_0.HazardousMaterials[] hazadousMaterialsForWhichSpacesAssigned;

    private eu.melvato.schema._2._2_0.HazardousMaterials[] prohibitedHazardousMaterialsOnAssignedSpaces;

    /**
     * Open extension slot of type _ExtensionType; equals and hashCode delegate to that type's own
     * methods.
     */
    private eu.melvato.schema._2._2_0._ExtensionType descriptionOfAssignedParkingSpacesExtension;

    /**
     * Leaves every field null; Axis's BeanDeserializer needs this public no-argument constructor
     * to create an empty instance before it calls a setter for each element it reads.
     */
    public DescriptionOfAssignedParkingSpaces() {
    }

    /**
     * Stores each argument as given, with no checks or copies, and any argument may be null;
     * parameters follow the field order, so swapping two Boolean arguments still compiles and
     * silently sets the wrong flags.
     */
    public DescriptionOfAssignedParkingSpaces(
           eu.melvato.schema._2._2_0.ParkingDurationEnum parkingDuration,
           eu.melvato.schema._2._2_0.ParkingPersonTypeEnum personTypeForWhichSpacesAssigned,
           java.lang.Boolean spacesAssignedForAnyHazardousMaterialLoads,
           java.lang.Boolean parkingCameraObservation,
           java.lang.Boolean driveThroughPossible,
           java.math.BigInteger parkingFloorOrLevel,
           java.lang.Boolean disabledAccessToParkingSpaces,
           java.lang.Boolean parkingNearbyEntrance,
           java.lang.Boolean assignedParkingReservationServiceAvailable,
           eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfVehiclesForWhichSpacesAssigned,
           eu.melvato.schema._2._2_0.HazardousMaterials[] hazadousMaterialsForWhichSpacesAssigned,
           eu.melvato.schema._2._2_0.HazardousMaterials[] prohibitedHazardousMaterialsOnAssignedSpaces,
           eu.melvato.schema._2._2_0._ExtensionType descriptionOfAssignedParkingSpacesExtension) {
           this.parkingDuration = parkingDuration;
           this.personTypeForWhichSpacesAssigned = personTypeForWhichSpacesAssigned;
           this.spacesAssignedForAnyHazardousMaterialLoads = spacesAssignedForAnyHazardousMaterialLoads;
           this.parkingCameraObservation = parkingCameraObservation;
           this.driveThroughPossible = driveThroughPossible;
           this.parkingFloorOrLevel = parkingFloorOrLevel;
           this.disabledAccessToParkingSpaces = disabledAccessToParkingSpaces;
           this.parkingNearbyEntrance = parkingNearbyEntrance;
           this.assignedParkingReservationServiceAvailable = assignedParkingReservationServiceAvailable;
           this.characteristicsOfVehiclesForWhichSpacesAssigned = characteristicsOfVehiclesForWhichSpacesAssigned;
           this.hazadousMaterialsForWhichSpacesAssigned = hazadousMaterialsForWhichSpacesAssigned;
           this.prohibitedHazardousMaterialsOnAssignedSpaces = prohibitedHazardousMaterialsOnAssignedSpaces;
           this.descriptionOfAssignedParkingSpacesExtension = descriptionOfAssignedParkingSpacesExtension;
    }


    /**
     * Gets the parkingDuration value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return parkingDuration
     */
    public eu.melvato.schema._2._2_0.ParkingDurationEnum getParkingDuration() {
        // May return null when no duration was given.
        return parkingDuration;
    }


    /**
     * Sets the parkingDuration value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param parkingDuration
     */
    public void setParkingDuration(eu.melvato.schema._2._2_0.ParkingDurationEnum parkingDuration) {
        this.parkingDuration = parkingDuration;
    }


    /**
     * Gets the personTypeForWhichSpacesAssigned value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return personTypeForWhichSpacesAssigned
     */
    public eu.melvato.schema._2._2_0.ParkingPersonTypeEnum getPersonTypeForWhichSpacesAssigned() {
        return personTypeForWhichSpacesAssigned;
    }


    /**
     * Sets the personTypeForWhichSpacesAssigned value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param personTypeForWhichSpacesAssigned
     */
    public void setPersonTypeForWhichSpacesAssigned(eu.melvato.schema._2._2_0.ParkingPersonTypeEnum personTypeForWhichSpacesAssigned) {
        this.personTypeForWhichSpacesAssigned = personTypeForWhichSpacesAssigned;
    }


    /**
     * Gets the spacesAssignedForAnyHazardousMaterialLoads value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return spacesAssignedForAnyHazardousMaterialLoads
     */
    public java.lang.Boolean getSpacesAssignedForAnyHazardousMaterialLoads() {
        // May return null, meaning the value was not given; unboxing the result straight to
        // boolean would then throw NullPointerException.
        return spacesAssignedForAnyHazardousMaterialLoads;
    }


    /**
     * Sets the spacesAssignedForAnyHazardousMaterialLoads value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param spacesAssignedForAnyHazardousMaterialLoads
     */
    public void setSpacesAssignedForAnyHazardousMaterialLoads(java.lang.Boolean spacesAssignedForAnyHazardousMaterialLoads) {
        this.spacesAssignedForAnyHazardousMaterialLoads = spacesAssignedForAnyHazardousMaterialLoads;
    }


    /**
     * Gets the parkingCameraObservation value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return parkingCameraObservation
     */
    public java.lang.Boolean getParkingCameraObservation() {
        return parkingCameraObservation;
    }


    /**
     * Sets the parkingCameraObservation value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param parkingCameraObservation
     */
    public void setParkingCameraObservation(java.lang.Boolean parkingCameraObservation) {
        this.parkingCameraObservation = parkingCameraObservation;
    }


    /**
     * Gets the driveThroughPossible value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return driveThroughPossible
     */
    public java.lang.Boolean getDriveThroughPossible() {
        return driveThroughPossible;
    }


    /**
     * Sets the driveThroughPossible value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param driveThroughPossible
     */
    public void setDriveThroughPossible(java.lang.Boolean driveThroughPossible) {
        this.driveThroughPossible = driveThroughPossible;
    }


    /**
     * Gets the parkingFloorOrLevel value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return parkingFloorOrLevel
     */
    public java.math.BigInteger getParkingFloorOrLevel() {
        // May return null; a caller that needs an int must also check that the value fits, since
        // BigInteger has no fixed size.
        return parkingFloorOrLevel;
    }


    /**
     * Sets the parkingFloorOrLevel value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param parkingFloorOrLevel
     */
    public void setParkingFloorOrLevel(java.math.BigInteger parkingFloorOrLevel) {
        // Any BigInteger is accepted, including negative values; no range check is made here.
        this.parkingFloorOrLevel = parkingFloorOrLevel;
    }


    /**
     * Gets the disabledAccessToParkingSpaces value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return disabledAccessToParkingSpaces
     */
    public java.lang.Boolean getDisabledAccessToParkingSpaces() {
        return disabledAccessToParkingSpaces;
    }


    /**
     * Sets the disabledAccessToParkingSpaces value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param disabledAccessToParkingSpaces
     */
    public void setDisabledAccessToParkingSpaces(java.lang.Boolean disabledAccessToParkingSpaces) {
        this.disabledAccessToParkingSpaces = disabledAccessToParkingSpaces;
    }


    /**
     * Gets the parkingNearbyEntrance value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return parkingNearbyEntrance
     */
    public java.lang.Boolean getParkingNearbyEntrance() {
        return parkingNearbyEntrance;
    }


    /**
     * Sets the parkingNearbyEntrance value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param parkingNearbyEntrance
     */
    public void setParkingNearbyEntrance(java.lang.Boolean parkingNearbyEntrance) {
        this.parkingNearbyEntrance = parkingNearbyEntrance;
    }


    /**
     * Gets the assignedParkingReservationServiceAvailable value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return assignedParkingReservationServiceAvailable
     */
    public java.lang.Boolean getAssignedParkingReservationServiceAvailable() {
        return assignedParkingReservationServiceAvailable;
    }


    /**
     * Sets the assignedParkingReservationServiceAvailable value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param assignedParkingReservationServiceAvailable
     */
    public void setAssignedParkingReservationServiceAvailable(java.lang.Boolean assignedParkingReservationServiceAvailable) {
        this.assignedParkingReservationServiceAvailable = assignedParkingReservationServiceAvailable;
    }


    /**
     * Gets the characteristicsOfVehiclesForWhichSpacesAssigned value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return characteristicsOfVehiclesForWhichSpacesAssigned
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics[] getCharacteristicsOfVehiclesForWhichSpacesAssigned() {
        // Returns the stored array itself, not a copy, so writing into the result changes this
        // bean; the result may be null.
        return characteristicsOfVehiclesForWhichSpacesAssigned;
    }


    /**
     * Sets the characteristicsOfVehiclesForWhichSpacesAssigned value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param characteristicsOfVehiclesForWhichSpacesAssigned
     */
    public void setCharacteristicsOfVehiclesForWhichSpacesAssigned(eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfVehiclesForWhichSpacesAssigned) {
        // Stores the reference only; null clears the list, and equals treats null as different
        // from an empty array.
        this.characteristicsOfVehiclesForWhichSpacesAssigned = characteristicsOfVehiclesForWhichSpacesAssigned;
    }

    /**
     * Reads straight from the stored array: throws NullPointerException when the array is null and
     * ArrayIndexOutOfBoundsException when i is negative or not below the length, for example i = 2
     * on a two-element array.
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics getCharacteristicsOfVehiclesForWhichSpacesAssigned(int i) {
        return this.characteristicsOfVehiclesForWhichSpacesAssigned[i];
    }

    /**
     * Replaces one slot in place and never grows the array; to add an element, build a longer
     * array and pass it to the array setter. The same null and bounds exceptions apply as for the
     * indexed getter.
     */
    public void setCharacteristicsOfVehiclesForWhichSpacesAssigned(int i, eu.melvato.schema._2._2_0.VehicleCharacteristics _value) {
        this.characteristicsOfVehiclesForWhichSpacesAssigned[i] = _value;
    }


    /**
     * Gets the hazadousMaterialsForWhichSpacesAssigned value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return hazadousMaterialsForWhichSpacesAssigned
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials[] getHazadousMaterialsForWhichSpacesAssigned() {
        // Returns the stored array itself, so edits to the result reach this bean.
        return hazadousMaterialsForWhichSpacesAssigned;
    }


    /**
     * Sets the hazadousMaterialsForWhichSpacesAssigned value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param hazadousMaterialsForWhichSpacesAssigned
     */
    public void setHazadousMaterialsForWhichSpacesAssigned(eu.melvato.schema._2._2_0.HazardousMaterials[] hazadousMaterialsForWhichSpacesAssigned) {
        // Stores the reference only; null and an empty array hash the same but are not equal.
        this.hazadousMaterialsForWhichSpacesAssigned = hazadousMaterialsForWhichSpacesAssigned;
    }

    /**
     * Same null and bounds behaviour as the other indexed getters.
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials getHazadousMaterialsForWhichSpacesAssigned(int i) {
        return this.hazadousMaterialsForWhichSpacesAssigned[i];
    }

    /**
     * Overwrites one existing slot; it cannot extend the array.
     */
    public void setHazadousMaterialsForWhichSpacesAssigned(int i, eu.melvato.schema._2._2_0.HazardousMaterials _value) {
        this.hazadousMaterialsForWhichSpacesAssigned[i] = _value;
    }


    /**
     * Gets the prohibitedHazardousMaterialsOnAssignedSpaces value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return prohibitedHazardousMaterialsOnAssignedSpaces
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials[] getProhibitedHazardousMaterialsOnAssignedSpaces() {
        return prohibitedHazardousMaterialsOnAssignedSpaces;
    }


    /**
     * Sets the prohibitedHazardousMaterialsOnAssignedSpaces value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param prohibitedHazardousMaterialsOnAssignedSpaces
     */
    public void setProhibitedHazardousMaterialsOnAssignedSpaces(eu.melvato.schema._2._2_0.HazardousMaterials[] prohibitedHazardousMaterialsOnAssignedSpaces) {
        // Nothing here checks this list against hazadousMaterialsForWhichSpacesAssigned, so the
        // same material may appear in both.
        this.prohibitedHazardousMaterialsOnAssignedSpaces = prohibitedHazardousMaterialsOnAssignedSpaces;
    }

    /**
     * Throws NullPointerException when no array is set and ArrayIndexOutOfBoundsException for an
     * index outside it.
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials getProhibitedHazardousMaterialsOnAssignedSpaces(int i) {
        return this.prohibitedHazardousMaterialsOnAssignedSpaces[i];
    }

    /**
     * Writes into the shared array, so any other holder of that array sees the change.
     */
    public void setProhibitedHazardousMaterialsOnAssignedSpaces(int i, eu.melvato.schema._2._2_0.HazardousMaterials _value) {
        this.prohibitedHazardousMaterialsOnAssignedSpaces[i] = _value;
    }


    /**
     * Gets the descriptionOfAssignedParkingSpacesExtension value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @return descriptionOfAssignedParkingSpacesExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getDescriptionOfAssignedParkingSpacesExtension() {
        return descriptionOfAssignedParkingSpacesExtension;
    }


    /**
     * Sets the descriptionOfAssignedParkingSpacesExtension value for this DescriptionOfAssignedParkingSpaces.
     * 
     * @param descriptionOfAssignedParkingSpacesExtension
     */
    public void setDescriptionOfAssignedParkingSpacesExtension(eu.melvato.schema._2._2_0._ExtensionType descriptionOfAssignedParkingSpacesExtension) {
        this.descriptionOfAssignedParkingSpacesExtension = descriptionOfAssignedParkingSpacesExtension;
    }

    /**
     * Holds the object under comparison while equals runs; a non-null value marks a comparison in
     * progress on this instance.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance, so two threads cannot interleave their use of __equalsCalc.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false here; subclass instances
        // pass this check.
        if (!(obj instanceof DescriptionOfAssignedParkingSpaces)) return false;
        DescriptionOfAssignedParkingSpaces other = (DescriptionOfAssignedParkingSpaces) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entry guard: if equals is called again on this instance while a comparison is still
        // running, as happens when the fields lead back to this object, it answers by identity
        // with the object already under comparison instead of recursing forever.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is examined, so that nested calls see the marker.
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null, or when this side is non-null and equal to the
        // other side; this side null with the other side set gives false. Arrays go through
        // Arrays.equals, so they need the same length and equal elements in the same order: {a, b}
        // and {b, a} differ, and null differs from an empty array. Evaluation stops at the first
        // mismatch.
        _equals = true && 
            ((this.parkingDuration==null && other.getParkingDuration()==null) || 
             (this.parkingDuration!=null &&
              this.parkingDuration.equals(other.getParkingDuration()))) &&
            ((this.personTypeForWhichSpacesAssigned==null && other.getPersonTypeForWhichSpacesAssigned()==null) || 
             (this.personTypeForWhichSpacesAssigned!=null &&
              this.personTypeForWhichSpacesAssigned.equals(other.getPersonTypeForWhichSpacesAssigned()))) &&
            ((this.spacesAssignedForAnyHazardousMaterialLoads==null && other.getSpacesAssignedForAnyHazardousMaterialLoads()==null) || 
             (this.spacesAssignedForAnyHazardousMaterialLoads!=null &&
              this.spacesAssignedForAnyHazardousMaterialLoads.equals(other.getSpacesAssignedForAnyHazardousMaterialLoads()))) &&
            ((this.parkingCameraObservation==null && other.getParkingCameraObservation()==null) || 
             (this.parkingCameraObservation!=null &&
              this.parkingCameraObservation.equals(other.getParkingCameraObservation()))) &&
            ((this.driveThroughPossible==null && other.getDriveThroughPossible()==null) || 
             (this.driveThroughPossible!=null &&
              this.driveThroughPossible.equals(other.getDriveThroughPossible()))) &&
            ((this.parkingFloorOrLevel==null && other.getParkingFloorOrLevel()==null) || 
             (this.parkingFloorOrLevel!=null &&
              this.parkingFloorOrLevel.equals(other.getParkingFloorOrLevel()))) &&
            ((this.disabledAccessToParkingSpaces==null && other.getDisabledAccessToParkingSpaces()==null) || 
             (this.disabledAccessToParkingSpaces!=null &&
              this.disabledAccessToParkingSpaces.equals(other.getDisabledAccessToParkingSpaces()))) &&
            ((this.parkingNearbyEntrance==null && other.getParkingNearbyEntrance()==null) || 
             (this.parkingNearbyEntrance!=null &&
              this.parkingNearbyEntrance.equals(other.getParkingNearbyEntrance()))) &&
            ((this.assignedParkingReservationServiceAvailable==null && other.getAssignedParkingReservationServiceAvailable()==null) || 
             (this.assignedParkingReservationServiceAvailable!=null &&
              this.assignedParkingReservationServiceAvailable.equals(other.getAssignedParkingReservationServiceAvailable()))) &&
            ((this.characteristicsOfVehiclesForWhichSpacesAssigned==null && other.getCharacteristicsOfVehiclesForWhichSpacesAssigned()==null) || 
             (this.characteristicsOfVehiclesForWhichSpacesAssigned!=null &&
              java.util.Arrays.equals(this.characteristicsOfVehiclesForWhichSpacesAssigned, other.getCharacteristicsOfVehiclesForWhichSpacesAssigned()))) &&
            ((this.hazadousMaterialsForWhichSpacesAssigned==null && other.getHazadousMaterialsForWhichSpacesAssigned()==null) || 
             (this.hazadousMaterialsForWhichSpacesAssigned!=null &&
              java.util.Arrays.equals(this.hazadousMaterialsForWhichSpacesAssigned, other.getHazadousMaterialsForWhichSpacesAssigned()))) &&
            ((this.prohibitedHazardousMaterialsOnAssignedSpaces==null && other.getProhibitedHazardousMaterialsOnAssignedSpaces()==null) || 
             (this.prohibitedHazardousMaterialsOnAssignedSpaces!=null &&
              java.util.Arrays.equals(this.prohibitedHazardousMaterialsOnAssignedSpaces, other.getProhibitedHazardousMaterialsOnAssignedSpaces()))) &&
            ((this.descriptionOfAssignedParkingSpacesExtension==null && other.getDescriptionOfAssignedParkingSpacesExtension()==null) || 
             (this.descriptionOfAssignedParkingSpacesExtension!=null &&
              this.descriptionOfAssignedParkingSpacesExtension.equals(other.getDescriptionOfAssignedParkingSpacesExtension())));
        // Clears the marker so that the next, unrelated comparison starts fresh.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is computing on this instance; guards against endless recursion through
     * fields that lead back here.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call contributes 0 instead of recursing, so a cycle still yields a finite
        // sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field; int addition wraps silently on
        // overflow. With only driveThroughPossible = TRUE (Boolean hash 1231) and
        // parkingFloorOrLevel = 3 (BigInteger hash 3) set, the result is 1 + 1231 + 3 = 1235. A
        // bean whose fields are all null hashes to 1.
        int _hashCode = 1;
        if (getParkingDuration() != null) {
            _hashCode += getParkingDuration().hashCode();
        }
        if (getPersonTypeForWhichSpacesAssigned() != null) {
            _hashCode += getPersonTypeForWhichSpacesAssigned().hashCode();
        }
        if (getSpacesAssignedForAnyHazardousMaterialLoads() != null) {
            _hashCode += getSpacesAssignedForAnyHazardousMaterialLoads().hashCode();
        }
        if (getParkingCameraObservation() != null) {
            _hashCode += getParkingCameraObservation().hashCode();
        }
        if (getDriveThroughPossible() != null) {
            _hashCode += getDriveThroughPossible().hashCode();
        }
        if (getParkingFloorOrLevel() != null) {
            _hashCode += getParkingFloorOrLevel().hashCode();
        }
        if (getDisabledAccessToParkingSpaces() != null) {
            _hashCode += getDisabledAccessToParkingSpaces().hashCode();
        }
        if (getParkingNearbyEntrance() != null) {
            _hashCode += getParkingNearbyEntrance().hashCode();
        }
        if (getAssignedParkingReservationServiceAvailable() != null) {
            _hashCode += getAssignedParkingReservationServiceAvailable().hashCode();
        }
        // Arrays are hashed element by element, reading through the getter on each step: null
        // elements and elements that are themselves arrays are skipped, and because the hashes are
        // summed, order does not matter. Equal arrays therefore give equal sums, as equals
        // requires, while reordered arrays may collide.
        if (getCharacteristicsOfVehiclesForWhichSpacesAssigned() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCharacteristicsOfVehiclesForWhichSpacesAssigned());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCharacteristicsOfVehiclesForWhichSpacesAssigned(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element-wise sum as above; an empty array adds nothing, so it hashes the same as
        // null even though equals tells them apart.
        if (getHazadousMaterialsForWhichSpacesAssigned() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHazadousMaterialsForWhichSpacesAssigned());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHazadousMaterialsForWhichSpacesAssigned(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same summing for the prohibited list; a material present in both hazardous lists is
        // counted once for each list.
        if (getProhibitedHazardousMaterialsOnAssignedSpaces() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProhibitedHazardousMaterialsOnAssignedSpaces());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProhibitedHazardousMaterialsOnAssignedSpaces(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDescriptionOfAssignedParkingSpacesExtension() != null) {
            _hashCode += getDescriptionOfAssignedParkingSpacesExtension().hashCode();
        }
        // Resets the guard for the next call.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DescriptionOfAssignedParkingSpaces.class, true);

    static {
        // Runs once when the class loads and fills the shared typeDesc: first the XML type name of
        // the whole bean, then one ElementDesc per field, in the same order as the field
        // declarations and constructor parameters.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DescriptionOfAssignedParkingSpaces"));
        // A fresh ElementDesc is created before each field, because addFieldDesc keeps the
        // descriptor object, and reusing one object would change entries already registered.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name is the bean property Axis looks up on this class, and the XML name is the
        // element written and expected; here both use the same text.
        elemField.setFieldName("parkingDuration");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingDuration"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingDurationEnum"));
        // minOccurs 0 makes the element optional, matching a null field; nillable false means the
        // element is not declared to accept an explicit nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("personTypeForWhichSpacesAssigned");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "personTypeForWhichSpacesAssigned"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingPersonTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("spacesAssignedForAnyHazardousMaterialLoads");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "spacesAssignedForAnyHazardousMaterialLoads"));
        // Simple values use XML Schema built-in types: xsd:boolean for the Boolean fields and,
        // further down, xsd:integer for the BigInteger level.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingCameraObservation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingCameraObservation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("driveThroughPossible");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "driveThroughPossible"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFloorOrLevel");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFloorOrLevel"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "integer"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("disabledAccessToParkingSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "disabledAccessToParkingSpaces"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingNearbyEntrance");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingNearbyEntrance"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("assignedParkingReservationServiceAvailable");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "assignedParkingReservationServiceAvailable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("characteristicsOfVehiclesForWhichSpacesAssigned");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "characteristicsOfVehiclesForWhichSpacesAssigned"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // maxOccursUnbounded lets the element repeat any number of times, and each occurrence
        // corresponds to one array entry.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("hazadousMaterialsForWhichSpacesAssigned");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "hazadousMaterialsForWhichSpacesAssigned"));
        // The two hazardous-material lists share the HazardousMaterials XML type and differ only
        // in field and element name.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HazardousMaterials"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("prohibitedHazardousMaterialsOnAssignedSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "prohibitedHazardousMaterialsOnAssignedSpaces"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HazardousMaterials"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("descriptionOfAssignedParkingSpacesExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "descriptionOfAssignedParkingSpacesExtension"));
        // The extension element uses the _ExtensionType XML type, matching the Java field's type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared instance, not a copy, so any change made to it affects every
        // serializer built from it afterwards.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; each call builds a new BeanSerializer from the given Java and XML
        // types plus the shared typeDesc, which supplies the element names, types and occurrence
        // rules.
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
        // Mirror of getSerializer: mechType is ignored, and each call builds a new
        // BeanDeserializer that uses typeDesc to match incoming elements to bean properties and
        // fill them through the setters.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
