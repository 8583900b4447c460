/*
 * Holds one parking facility record as a mutable JavaBean that Apache Axis converts to and from
 * the ParkingFacility XML type. Callers fill it either through the all-fields constructor or
 * through per-field setters. Repeated elements are held as arrays, each with extra indexed get and
 * set methods that work only on an array that already exists. equals and hashCode cover every
 * field, including array contents, and each uses a per-instance flag so that a re-entrant call on
 * the same object stops instead of recursing. A static TypeDesc is built once when the class
 * loads; it says which fields are XML attributes and which are elements, and both the serializer
 * and the deserializer factory read it.
 */
package eu.melvato.schema._2._2_0;

/**
 * Parking facility
 */
public class ParkingFacility  implements java.io.Serializable {
    /* The way parking can be paid for */
    private eu.melvato.schema._2._2_0.PaymentMethodForParkingEnum methodOfPaymentForParking;

    /* Whether overnight parking is permitted */
    private java.lang.Boolean overnightParkingPermitted;

    /* A parking facility may have an alternative identifier. */
    private java.lang.String parkingFaciIityIdentity;

    /* Multilingual alternate name of the parking facility */
    private eu.melvato.schema._2._2_0.MultilingualString parkingFacilityAlias;

    /* Description of the parking facility in free-text */
    private java.lang.String parkingFacilityDescription;

    /* Information about the layout of the facility */
    private eu.melvato.schema._2._2_0.ParkingFacilityLayoutEnum parkingFacilityLayout;

    /* Multilingual name of the parking facility */
    private eu.melvato.schema._2._2_0.MultilingualString parkingFacilityName;

    /* The date and time of creation, or latest update to, the record for this parking
     facility. */
    private java.util.Calendar parkingFacilityRecordVersionTime;

    /* The type of parking facility offered. */
    private eu.melvato.schema._2._2_0.ParkingFacilityTypeEnum parkingFacilityType;

    /* Internet link to a web page advertising the parking facility */
    private org.apache.axis.types.URI parkingFacilityUrl;

    /* Whether a parking reservation service is available */
    private java.lang.Boolean parkingReservationServiceAvailable;

    /* Whether picnicing is permitted at the parking facility */
    private java.lang.Boolean picnicPermitted;

    /**
     * Optional xsd nonNegativeInteger element; null here means no value was supplied. It is
     * compared and hashed like every other scalar field. It sits next to totalParkingCapacity and
     * the long- and short-term totals, and no code in this class checks any relation between these
     * four counts.
     */
    private org.apache.axis.types.NonNegativeInteger principalParkingCapacity;

    /**
     * Tri-state like the other Boolean fields: null means no value, and equals treats that as
     * different from an explicit false. No code here ties this flag to the
     * prohibitedHazardousMaterials or permittedHazardousMaterials arrays, so it may be true while
     * either array still holds entries.
     */
    private java.lang.Boolean prohibitedForAnyHazardousMaterialLoads;

    /**
     * Long-term share of capacity, serialized as an optional nonNegativeInteger element. No code
     * here checks that it and totalParkingCapacityShortTerm add up to totalParkingCapacity, so any
     * such rule belongs to whoever fills the record.
     */
    private org.apache.axis.types.NonNegativeInteger totalParkingCapacityLongTerm;

    /**
     * Short-term counterpart of totalParkingCapacityLongTerm, with the same optional
     * nonNegativeInteger mapping and the same lack of any cross-check against the other capacity
     * fields.
     */
    private org.apache.axis.types.NonNegativeInteger totalParkingCapacityShortTerm;

    /* The total number of normal parking spaces available. */
    private org.apache.axis.types.NonNegativeInteger totalParkingCapacity;

    /* A parking facility may be managed by a physical parking management
     system, consisting of one or more parking management units. */
    private eu.melvato.schema._2._2_0._VmsUnitRecordVersionedReference[] vmsUnitUsedToManageParkingFacility;

    /* Times when parking is allowed (eg depot opening times) */
    private eu.melvato.schema._2._2_0.OpeningTimes openingTimes;

    /**
     * Single Location value. It and parkingFacilityRecordVersionTime are the only two elements
     * whose descriptors in the static block are not given setMinOccurs(0). The Java field may
     * still be null; no code in this class checks it.
     */
    private eu.melvato.schema._2._2_0.Location facilityLocation;

    /**
     * Array form of a repeated Point element, declared with unbounded maxOccurs in the static
     * block. Null and an empty array are different states: equals treats a null array as unequal
     * to a zero-length one, while hashCode adds nothing for either, so the two states hash alike
     * but do not compare equal.
     */
    private eu.melvato.schema._2._2_0.Point[] entranceLocation;

    /**
     * Kept apart from entranceLocation even though both hold Point values. The two arrays are
     * never merged or cross-checked, and each has its own indexed accessors, which need the array
     * to be set first.
     */
    private eu.melvato.schema._2._2_0.Point[] exitLocation;

    /**
     * Permitted-vehicle list as an array of VehicleCharacteristics. It is independent of
     * characteristicsOfProhibitedVehicles, and no code here detects an entry that appears in both.
     */
    private eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfPermittedVehicles;

    /**
     * Prohibited-vehicle counterpart of the array above, with the same element type and the same
     * array, equality and hashing rules.
     */
    private eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfProhibitedVehicles;

    /**
     * Repeated HazardousMaterials element listing prohibited loads. It stays separate from
     * permittedHazardousMaterials and from the prohibitedForAnyHazardousMaterialLoads flag; no
     * code here checks the three against each other.
     */
    private eu.melvato.schema._2._2_0.HazardousMaterials[] prohibitedHazardousMaterials;

    /**
     * Permitted-materials counterpart of prohibitedHazardousMaterials. It shares that field's
     * element type, so placing a value in the wrong one of the two arrays is not caught by the
     * compiler.
     */
    private eu.melvato.schema._2._2_0.HazardousMaterials[] permittedHazardousMaterials;

    /* Facilities available for parking customers */
    private eu.melvato.schema._2._2_0.ParkingCustomerFacilities parkingCustomerFacilities;

    /* Tariff table applying to this parking facility at various times */
    private eu.melvato.schema._2._2_0.ParkingTariffTable parkingTariffTable;

    /* Physical and operational designation of parking spaces within a parking
     facility */
    private eu.melvato.schema._2._2_0.ParkingFacilityConfiguration parkingFacilityConfiguration;

    /* Services available only when the parking facility is not open 24 hours
     per day */
    private eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices additionalServicesNot24Hours;

    /* For dealing with emergencies. */
    private eu.melvato.schema._2._2_0.Contact[] emergencyContact;

    /**
     * Unlike operator, servicePartner and emergencyContact, owner holds a single Contact rather
     * than an array. It therefore has no indexed accessors and is compared with Contact.equals
     * instead of Arrays.equals.
     */
    private eu.melvato.schema._2._2_0.Contact owner;

    /* Operator during normal operating hours. */
    private eu.melvato.schema._2._2_0.Contact[] operator;

    /* Contact details for periods when service partner is organising
     operations at the parking facility. */
    private eu.melvato.schema._2._2_0.Contact[] servicePartner;

    /* A parking facility may have one or more spaces assigned for various
     purposes using some administrative or physical intervention. */
    private eu.melvato.schema._2._2_0._ParkingFacilityIndexAssignedParkingSpaces[] assignedParkingSpaces;

    /* Car park details in free-format */
    private eu.melvato.schema._2._2_0.TaggedValue[] carParkDetails;

    /**
     * Uses the same TaggedValue element type as carParkDetails but is a separate repeated element.
     * hashCode adds both arrays into one total, so moving an entry from one array to the other
     * leaves the hash unchanged while equals becomes false. That is allowed for hash codes, but it
     * makes such records collide.
     */
    private eu.melvato.schema._2._2_0.TaggedValue[] nonParkingFacilities;

    /* Services available only when the parking facility is open 24 hours per
     day */
    private eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices additionalServices24Hours;

    /**
     * Optional _ExtensionType element. It is carried through serialization, equality and hashing
     * like any other field, and no code in this class looks inside it.
     */
    private eu.melvato.schema._2._2_0._ExtensionType parkingFacilityExtension;

    /**
     * Serialized as an XML attribute rather than an element: the static block registers it with an
     * AttributeDesc under an empty namespace. It takes part in equals like every other field, so
     * two records with the same id but different content are unequal.
     */
    private java.lang.String id;

    /**
     * Plain string attribute registered next to id. No format or ordering is applied to it, and no
     * code here links it to parkingFacilityRecordVersionTime.
     */
    private java.lang.String version;

    /**
     * Leaves every field null. The BeanDeserializer returned by getDeserializer needs a public
     * no-argument constructor so it can create an empty instance and then fill it through the
     * setters.
     */
    public ParkingFacility() {
    }

    /**
     * Assigns each argument straight to its field, with no checks and no copying. Arrays and the
     * Calendar are stored by reference, so later changes the caller makes to them show through
     * this object. Many neighbouring parameters share a type, for example four NonNegativeInteger
     * counts in a row and three Contact[] arrays after owner, so swapping two arguments still
     * compiles.
     */
    public ParkingFacility(
           eu.melvato.schema._2._2_0.PaymentMethodForParkingEnum methodOfPaymentForParking,
           java.lang.Boolean overnightParkingPermitted,
           java.lang.String parkingFaciIityIdentity,
           eu.melvato.schema._2._2_0.MultilingualString parkingFacilityAlias,
           java.lang.String parkingFacilityDescription,
           eu.melvato.schema._2._2_0.ParkingFacilityLayoutEnum parkingFacilityLayout,
           eu.melvato.schema._2._2_0.MultilingualString parkingFacilityName,
           java.util.Calendar parkingFacilityRecordVersionTime,
           eu.melvato.schema._2._2_0.ParkingFacilityTypeEnum parkingFacilityType,
           org.apache.axis.types.URI parkingFacilityUrl,
           java.lang.Boolean parkingReservationServiceAvailable,
           java.lang.Boolean picnicPermitted,
           org.apache.axis.types.NonNegativeInteger principalParkingCapacity,
           java.lang.Boolean prohibitedForAnyHazardousMaterialLoads,
           org.apache.axis.types.NonNegativeInteger totalParkingCapacityLongTerm,
           org.apache.axis.types.NonNegativeInteger totalParkingCapacityShortTerm,
           org.apache.axis.types.NonNegativeInteger totalParkingCapacity,
           eu.melvato.schema._2._2_0._VmsUnitRecordVersionedReference[] vmsUnitUsedToManageParkingFacility,
           eu.melvato.schema._2._2_0.OpeningTimes openingTimes,
           eu.melvato.schema._2._2_0.Location facilityLocation,
           eu.melvato.schema._2._2_0.Point[] entranceLocation,
           eu.melvato.schema._2._2_0.Point[] exitLocation,
           eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfPermittedVehicles,
           eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfProhibitedVehicles,
           eu.melvato.schema._2._2_0.HazardousMaterials[] prohibitedHazardousMaterials,
           eu.melvato.schema._2._2_0.HazardousMaterials[] permittedHazardousMaterials,
           eu.melvato.schema._2._2_0.ParkingCustomerFacilities parkingCustomerFacilities,
           eu.melvato.schema._2._2_0.ParkingTariffTable parkingTariffTable,
           eu.melvato.schema._2._2_0.ParkingFacilityConfiguration parkingFacilityConfiguration,
           eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices additionalServicesNot24Hours,
           eu.melvato.schema._2._2_0.Contact[] emergencyContact,
           eu.melvato.schema._2._2_0.Contact owner,
           eu.melvato.schema._2._2_0.Contact[] operator,
           eu.melvato.schema._2._2_0.Contact[] servicePartner,
           eu.melvato.schema._2._2_0._ParkingFacilityIndexAssignedParkingSpaces[] assignedParkingSpaces,
           eu.melvato.schema._2._2_0.TaggedValue[] carParkDetails,
           eu.melvato.schema._2._2_0.TaggedValue[] nonParkingFacilities,
           eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices additionalServices24Hours,
           eu.melvato.schema._2._2_0._ExtensionType parkingFacilityExtension,
           java.lang.String id,
           java.lang.String version) {
           // Each assignment is a plain reference store. A null argument simply leaves that field
           // unset, the same state the no-argument constructor produces.
           this.methodOfPaymentForParking = methodOfPaymentForParking;
           this.overnightParkingPermitted = overnightParkingPermitted;
           this.parkingFaciIityIdentity = parkingFaciIityIdentity;
           this.parkingFacilityAlias = parkingFacilityAlias;
           this.parkingFacilityDescription = parkingFacilityDescription;
           this.parkingFacilityLayout = parkingFacilityLayout;
           this.parkingFacilityName = parkingFacilityName;
           this.parkingFacilityRecordVersionTime = parkingFacilityRecordVersionTime;
           this.parkingFacilityType = parkingFacilityType;
           this.parkingFacilityUrl = parkingFacilityUrl;
           this.parkingReservationServiceAvailable = parkingReservationServiceAvailable;
           this.picnicPermitted = picnicPermitted;
           this.principalParkingCapacity = principalParkingCapacity;
           this.prohibitedForAnyHazardousMaterialLoads = prohibitedForAnyHazardousMaterialLoads;
           this.totalParkingCapacityLongTerm = totalParkingCapacityLongTerm;
           this.totalParkingCapacityShortTerm = totalParkingCapacityShortTerm;
           this.totalParkingCapacity = totalParkingCapacity;
           // The array itself is kept, not a copy. The indexed setter for this field later writes
           // into this same array, so the caller's array changes as well.
           this.vmsUnitUsedToManageParkingFacility = vmsUnitUsedToManageParkingFacility;
           this.openingTimes = openingTimes;
           this.facilityLocation = facilityLocation;
           this.entranceLocation = entranceLocation;
           this.exitLocation = exitLocation;
           this.characteristicsOfPermittedVehicles = characteristicsOfPermittedVehicles;
           this.characteristicsOfProhibitedVehicles = characteristicsOfProhibitedVehicles;
           this.prohibitedHazardousMaterials = prohibitedHazardousMaterials;
           this.permittedHazardousMaterials = permittedHazardousMaterials;
           this.parkingCustomerFacilities = parkingCustomerFacilities;
           this.parkingTariffTable = parkingTariffTable;
           this.parkingFacilityConfiguration = parkingFacilityConfiguration;
           this.additionalServicesNot24Hours = additionalServicesNot24Hours;
           this.emergencyContact = emergencyContact;
           this.owner = owner;
           this.operator = operator;
           this.servicePartner = servicePartner;
           this.assignedParkingSpaces = assignedParkingSpaces;
           this.carParkDetails = carParkDetails;
           this.nonParkingFacilities = nonParkingFacilities;
           this.additionalServices24Hours = additionalServices24Hours;
           this.parkingFacilityExtension = parkingFacilityExtension;
           this.id = id;
           this.version = version;
    }


    /**
     * Gets the methodOfPaymentForParking value for this ParkingFacility.
     * 
     * @return methodOfPaymentForParking   * The way parking can be paid for
     */
    public eu.melvato.schema._2._2_0.PaymentMethodForParkingEnum getMethodOfPaymentForParking() {
        // Returns the stored reference as is; null means no value was supplied, either through the
        // constructor or through the setter below.
        return methodOfPaymentForParking;
    }


    /**
     * Sets the methodOfPaymentForParking value for this ParkingFacility.
     * 
     * @param methodOfPaymentForParking   * The way parking can be paid for
     */
    public void setMethodOfPaymentForParking(eu.melvato.schema._2._2_0.PaymentMethodForParkingEnum methodOfPaymentForParking) {
        this.methodOfPaymentForParking = methodOfPaymentForParking;
    }


    /**
     * Gets the overnightParkingPermitted value for this ParkingFacility.
     * 
     * @return overnightParkingPermitted   * Whether overnight parking is permitted
     */
    public java.lang.Boolean getOvernightParkingPermitted() {
        // The Boolean getters return the wrapper object. Unboxing a null result into a primitive
        // boolean throws NullPointerException, so callers need to handle the unset case first.
        return overnightParkingPermitted;
    }


    /**
     * Sets the overnightParkingPermitted value for this ParkingFacility.
     * 
     * @param overnightParkingPermitted   * Whether overnight parking is permitted
     */
    public void setOvernightParkingPermitted(java.lang.Boolean overnightParkingPermitted) {
        this.overnightParkingPermitted = overnightParkingPermitted;
    }


    /**
     * Gets the parkingFaciIityIdentity value for this ParkingFacility.
     * 
     * @return parkingFaciIityIdentity   * A parking facility may have an alternative identifier.
     */
    public java.lang.String getParkingFaciIityIdentity() {
        return parkingFaciIityIdentity;
    }


    /**
     * Sets the parkingFaciIityIdentity value for this ParkingFacility.
     * 
     * @param parkingFaciIityIdentity   * A parking facility may have an alternative identifier.
     */
    public void setParkingFaciIityIdentity(java.lang.String parkingFaciIityIdentity) {
        this.parkingFaciIityIdentity = parkingFaciIityIdentity;
    }


    /**
     * Gets the parkingFacilityAlias value for this ParkingFacility.
     * 
     * @return parkingFacilityAlias   * Multilingual alternate name of the parking facility
     */
    public eu.melvato.schema._2._2_0.MultilingualString getParkingFacilityAlias() {
        return parkingFacilityAlias;
    }


    /**
     * Sets the parkingFacilityAlias value for this ParkingFacility.
     * 
     * @param parkingFacilityAlias   * Multilingual alternate name of the parking facility
     */
    public void setParkingFacilityAlias(eu.melvato.schema._2._2_0.MultilingualString parkingFacilityAlias) {
        this.parkingFacilityAlias = parkingFacilityAlias;
    }


    /**
     * Gets the parkingFacilityDescription value for this ParkingFacility.
     * 
     * @return parkingFacilityDescription   * Description of the parking facility in free-text
     */
    public java.lang.String getParkingFacilityDescription() {
        return parkingFacilityDescription;
    }


    /**
     * Sets the parkingFacilityDescription value for this ParkingFacility.
     * 
     * @param parkingFacilityDescription   * Description of the parking facility in free-text
     */
    public void setParkingFacilityDescription(java.lang.String parkingFacilityDescription) {
        this.parkingFacilityDescription = parkingFacilityDescription;
    }


    /**
     * Gets the parkingFacilityLayout value for this ParkingFacility.
     * 
     * @return parkingFacilityLayout   * Information about the layout of the facility
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityLayoutEnum getParkingFacilityLayout() {
        return parkingFacilityLayout;
    }


    /**
     * Sets the parkingFacilityLayout value for this ParkingFacility.
     * 
     * @param parkingFacilityLayout   * Information about the layout of the facility
     */
    public void setParkingFacilityLayout(eu.melvato.schema._2._2_0.ParkingFacilityLayoutEnum parkingFacilityLayout) {
        this.parkingFacilityLayout = parkingFacilityLayout;
    }


    /**
     * Gets the parkingFacilityName value for this ParkingFacility.
     * 
     * @return parkingFacilityName   * Multilingual name of the parking facility
     */
    public eu.melvato.schema._2._2_0.MultilingualString getParkingFacilityName() {
        return parkingFacilityName;
    }


    /**
     * Sets the parkingFacilityName value for this ParkingFacility.
     * 
     * @param parkingFacilityName   * Multilingual name of the parking facility
     */
    public void setParkingFacilityName(eu.melvato.schema._2._2_0.MultilingualString parkingFacilityName) {
        this.parkingFacilityName = parkingFacilityName;
    }


    /**
     * Gets the parkingFacilityRecordVersionTime value for this ParkingFacility.
     * 
     * @return parkingFacilityRecordVersionTime   * The date and time of creation, or latest update to, the record for this parking
     * facility.
     */
    public java.util.Calendar getParkingFacilityRecordVersionTime() {
        // Returns the stored Calendar itself. Calendar is mutable, so changing the returned object
        // also changes this record and affects later equals and hashCode results.
        return parkingFacilityRecordVersionTime;
    }


    /**
     * Sets the parkingFacilityRecordVersionTime value for this ParkingFacility.
     * 
     * @param parkingFacilityRecordVersionTime   * The date and time of creation, or latest update to, the record for this parking
     * facility.
     */
    public void setParkingFacilityRecordVersionTime(java.util.Calendar parkingFacilityRecordVersionTime) {
        // Stores the caller's Calendar by reference, with no copy and no time zone normalisation;
        // equality later relies on Calendar.equals for this field.
        this.parkingFacilityRecordVersionTime = parkingFacilityRecordVersionTime;
    }


    /**
     * Gets the parkingFacilityType value for this ParkingFacility.
     * 
     * @return parkingFacilityType   * The type of parking facility offered.
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityTypeEnum getParkingFacilityType() {
        return parkingFacilityType;
    }


    /**
     * Sets the parkingFacilityType value for this ParkingFacility.
     * 
     * @param parkingFacilityType   * The type of parking facility offered.
     */
    public void setParkingFacilityType(eu.melvato.schema._2._2_0.ParkingFacilityTypeEnum parkingFacilityType) {
        this.parkingFacilityType = parkingFacilityType;
    }


    /**
     * Gets the parkingFacilityUrl value for this ParkingFacility.
     * 
     * @return parkingFacilityUrl   * Internet link to a web page advertising the parking facility
     */
    public org.apache.axis.types.URI getParkingFacilityUrl() {
        // Returns the Axis URI object that is mapped to xsd:anyURI in the static block; null means
        // no value was supplied.
        return parkingFacilityUrl;
    }


    /**
     * Sets the parkingFacilityUrl value for this ParkingFacility.
     * 
     * @param parkingFacilityUrl   * Internet link to a web page advertising the parking facility
     */
    public void setParkingFacilityUrl(org.apache.axis.types.URI parkingFacilityUrl) {
        this.parkingFacilityUrl = parkingFacilityUrl;
    }


    /**
     * Gets the parkingReservationServiceAvailable value for this ParkingFacility.
     * 
     * @return parkingReservationServiceAvailable   * Whether a parking reservation service is available
     */
    public java.lang.Boolean getParkingReservationServiceAvailable() {
        return parkingReservationServiceAvailable;
    }


    /**
     * Sets the parkingReservationServiceAvailable value for this ParkingFacility.
     * 
     * @param parkingReservationServiceAvailable   * Whether a parking reservation service is available
     */
    public void setParkingReservationServiceAvailable(java.lang.Boolean parkingReservationServiceAvailable) {
        this.parkingReservationServiceAvailable = parkingReservationServiceAvailable;
    }


    /**
     * Gets the picnicPermitted value for this ParkingFacility.
     * 
     * @return picnicPermitted   * Whether picnicing is permitted at the parking facility
     */
    public java.lang.Boolean getPicnicPermitted() {
        return picnicPermitted;
    }


    /**
     * Sets the picnicPermitted value for this ParkingFacility.
     * 
     * @param picnicPermitted   * Whether picnicing is permitted at the parking facility
     */
    public void setPicnicPermitted(java.lang.Boolean picnicPermitted) {
        this.picnicPermitted = picnicPermitted;
    }


    /**
     * Gets the principalParkingCapacity value for this ParkingFacility.
     * 
     * @return principalParkingCapacity
     */
    public org.apache.axis.types.NonNegativeInteger getPrincipalParkingCapacity() {
        return principalParkingCapacity;
    }


    /**
     * Sets the principalParkingCapacity value for this ParkingFacility.
     * 
     * @param principalParkingCapacity
     */
    public void setPrincipalParkingCapacity(org.apache.axis.types.NonNegativeInteger principalParkingCapacity) {
        this.principalParkingCapacity = principalParkingCapacity;
    }


    /**
     * Gets the prohibitedForAnyHazardousMaterialLoads value for this ParkingFacility.
     * 
     * @return prohibitedForAnyHazardousMaterialLoads
     */
    public java.lang.Boolean getProhibitedForAnyHazardousMaterialLoads() {
        return prohibitedForAnyHazardousMaterialLoads;
    }


    /**
     * Sets the prohibitedForAnyHazardousMaterialLoads value for this ParkingFacility.
     * 
     * @param prohibitedForAnyHazardousMaterialLoads
     */
    public void setProhibitedForAnyHazardousMaterialLoads(java.lang.Boolean prohibitedForAnyHazardousMaterialLoads) {
        this.prohibitedForAnyHazardousMaterialLoads = prohibitedForAnyHazardousMaterialLoads;
    }


    /**
     * Gets the totalParkingCapacityLongTerm value for this ParkingFacility.
     * 
     * @return totalParkingCapacityLongTerm
     */
    public org.apache.axis.types.NonNegativeInteger getTotalParkingCapacityLongTerm() {
        return totalParkingCapacityLongTerm;
    }


    /**
     * Sets the totalParkingCapacityLongTerm value for this ParkingFacility.
     * 
     * @param totalParkingCapacityLongTerm
     */
    public void setTotalParkingCapacityLongTerm(org.apache.axis.types.NonNegativeInteger totalParkingCapacityLongTerm) {
        this.totalParkingCapacityLongTerm = totalParkingCapacityLongTerm;
    }


    /**
     * Gets the totalParkingCapacityShortTerm value for this ParkingFacility.
     * 
     * @return totalParkingCapacityShortTerm
     */
    public org.apache.axis.types.NonNegativeInteger getTotalParkingCapacityShortTerm() {
        return totalParkingCapacityShortTerm;
    }


    /**
     * Sets the totalParkingCapacityShortTerm value for this ParkingFacility.
     * 
     * @param totalParkingCapacityShortTerm
     */
    public void setTotalParkingCapacityShortTerm(org.apache.axis.types.NonNegativeInteger totalParkingCapacityShortTerm) {
        this.totalParkingCapacityShortTerm = totalParkingCapacityShortTerm;
    }


    /**
     * Gets the totalParkingCapacity value for this ParkingFacility.
     * 
     * @return totalParkingCapacity   * The total number of normal parking spaces available.
     */
    public org.apache.axis.types.NonNegativeInteger getTotalParkingCapacity() {
        return totalParkingCapacity;
    }


    /**
     * Sets the totalParkingCapacity value for this ParkingFacility.
     * 
     * @param totalParkingCapacity   * The total number of normal parking spaces available.
     */
    public void setTotalParkingCapacity(org.apache.axis.types.NonNegativeInteger totalParkingCapacity) {
        this.totalParkingCapacity = totalParkingCapacity;
    }


    /**
     * Gets the vmsUnitUsedToManageParkingFacility value for this ParkingFacility.
     * 
     * @return vmsUnitUsedToManageParkingFacility   * A parking facility may be managed by a physical parking management
     * system, consisting of one or more parking management units.
     */
    public eu.melvato.schema._2._2_0._VmsUnitRecordVersionedReference[] getVmsUnitUsedToManageParkingFacility() {
        // Returns the internal array, not a copy. Writing into it changes this object and
        // therefore its equals and hashCode results.
        return vmsUnitUsedToManageParkingFacility;
    }


    /**
     * Sets the vmsUnitUsedToManageParkingFacility value for this ParkingFacility.
     * 
     * @param vmsUnitUsedToManageParkingFacility   * A parking facility may be managed by a physical parking management
     * system, consisting of one or more parking management units.
     */
    public void setVmsUnitUsedToManageParkingFacility(eu.melvato.schema._2._2_0._VmsUnitRecordVersionedReference[] vmsUnitUsedToManageParkingFacility) {
        // Replaces the whole array reference, and it is the only way to change the array's length.
        // Passing null clears the field, and the indexed accessors then throw until a new array is
        // set.
        this.vmsUnitUsedToManageParkingFacility = vmsUnitUsedToManageParkingFacility;
    }

    /**
     * Reads slot i of the current array with no checks. It throws NullPointerException when the
     * array is null and ArrayIndexOutOfBoundsException when i is negative or not below the length;
     * for example, index 2 on a two-element array throws.
     */
    public eu.melvato.schema._2._2_0._VmsUnitRecordVersionedReference getVmsUnitUsedToManageParkingFacility(int i) {
        return this.vmsUnitUsedToManageParkingFacility[i];
    }

    /**
     * Overwrites slot i in place and cannot grow the array. To add a unit, the caller first builds
     * a longer array and passes it to the array setter. A null slot is allowed: hashCode skips it,
     * while Arrays.equals in equals still compares it against the other side.
     */
    public void setVmsUnitUsedToManageParkingFacility(int i, eu.melvato.schema._2._2_0._VmsUnitRecordVersionedReference _value) {
        this.vmsUnitUsedToManageParkingFacility[i] = _value;
    }


    /**
     * Gets the openingTimes value for this ParkingFacility.
     * 
     * @return openingTimes   * Times when parking is allowed (eg depot opening times)
     */
    public eu.melvato.schema._2._2_0.OpeningTimes getOpeningTimes() {
        return openingTimes;
    }


    /**
     * Sets the openingTimes value for this ParkingFacility.
     * 
     * @param openingTimes   * Times when parking is allowed (eg depot opening times)
     */
    public void setOpeningTimes(eu.melvato.schema._2._2_0.OpeningTimes openingTimes) {
        this.openingTimes = openingTimes;
    }


    /**
     * Gets the facilityLocation value for this ParkingFacility.
     * 
     * @return facilityLocation
     */
    public eu.melvato.schema._2._2_0.Location getFacilityLocation() {
        return facilityLocation;
    }


    /**
     * Sets the facilityLocation value for this ParkingFacility.
     * 
     * @param facilityLocation
     */
    public void setFacilityLocation(eu.melvato.schema._2._2_0.Location facilityLocation) {
        this.facilityLocation = facilityLocation;
    }


    /**
     * Gets the entranceLocation value for this ParkingFacility.
     * 
     * @return entranceLocation
     */
    public eu.melvato.schema._2._2_0.Point[] getEntranceLocation() {
        // Returns the live Point array. Its order matters for equality, because Arrays.equals
        // compares the two arrays position by position.
        return entranceLocation;
    }


    /**
     * Sets the entranceLocation value for this ParkingFacility.
     * 
     * @param entranceLocation
     */
    public void setEntranceLocation(eu.melvato.schema._2._2_0.Point[] entranceLocation) {
        // Stores the array reference; a zero-length array and null behave differently in equals,
        // as noted on the field.
        this.entranceLocation = entranceLocation;
    }

    /**
     * Indexed read into entranceLocation. It relies on the array having been set and i being in
     * range, and otherwise throws the usual array exceptions.
     */
    public eu.melvato.schema._2._2_0.Point getEntranceLocation(int i) {
        return this.entranceLocation[i];
    }

    /**
     * Writes one Point into the existing entranceLocation array. Any other holder of that array
     * sees the change, because the array is shared rather than copied.
     */
    public void setEntranceLocation(int i, eu.melvato.schema._2._2_0.Point _value) {
        this.entranceLocation[i] = _value;
    }


    /**
     * Gets the exitLocation value for this ParkingFacility.
     * 
     * @return exitLocation
     */
    public eu.melvato.schema._2._2_0.Point[] getExitLocation() {
        return exitLocation;
    }


    /**
     * Sets the exitLocation value for this ParkingFacility.
     * 
     * @param exitLocation
     */
    public void setExitLocation(eu.melvato.schema._2._2_0.Point[] exitLocation) {
        this.exitLocation = exitLocation;
    }

    /**
     * Same contract as the entrance accessor: no null check, no bounds check, and index 0 on an
     * empty array throws ArrayIndexOutOfBoundsException.
     */
    public eu.melvato.schema._2._2_0.Point getExitLocation(int i) {
        return this.exitLocation[i];
    }

    /**
     * In-place write into exitLocation; its length stays fixed, so new exits need a larger array
     * passed to setExitLocation first.
     */
    public void setExitLocation(int i, eu.melvato.schema._2._2_0.Point _value) {
        this.exitLocation[i] = _value;
    }


    /**
     * Gets the characteristicsOfPermittedVehicles value for this ParkingFacility.
     * 
     * @return characteristicsOfPermittedVehicles
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics[] getCharacteristicsOfPermittedVehicles() {
        return characteristicsOfPermittedVehicles;
    }


    /**
     * Sets the characteristicsOfPermittedVehicles value for this ParkingFacility.
     * 
     * @param characteristicsOfPermittedVehicles
     */
    public void setCharacteristicsOfPermittedVehicles(eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfPermittedVehicles) {
        this.characteristicsOfPermittedVehicles = characteristicsOfPermittedVehicles;
    }

    /**
     * Returns one permitted VehicleCharacteristics entry by position; it throws if
     * characteristicsOfPermittedVehicles is null or i is out of range.
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics getCharacteristicsOfPermittedVehicles(int i) {
        return this.characteristicsOfPermittedVehicles[i];
    }

    /**
     * Replaces the entry at i in the permitted list without touching the prohibited list, even
     * when the same value is also stored there.
     */
    public void setCharacteristicsOfPermittedVehicles(int i, eu.melvato.schema._2._2_0.VehicleCharacteristics _value) {
        this.characteristicsOfPermittedVehicles[i] = _value;
    }


    /**
     * Gets the characteristicsOfProhibitedVehicles value for this ParkingFacility.
     * 
     * @return characteristicsOfProhibitedVehicles
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics[] getCharacteristicsOfProhibitedVehicles() {
        return characteristicsOfProhibitedVehicles;
    }


    /**
     * Sets the characteristicsOfProhibitedVehicles value for this ParkingFacility.
     * 
     * @param characteristicsOfProhibitedVehicles
     */
    public void setCharacteristicsOfProhibitedVehicles(eu.melvato.schema._2._2_0.VehicleCharacteristics[] characteristicsOfProhibitedVehicles) {
        this.characteristicsOfProhibitedVehicles = characteristicsOfProhibitedVehicles;
    }

    /**
     * Positional read from the prohibited-vehicle array, with the same exceptions on a null array
     * or an index outside 0 to length minus 1.
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics getCharacteristicsOfProhibitedVehicles(int i) {
        return this.characteristicsOfProhibitedVehicles[i];
    }

    /**
     * Overwrites one prohibited entry in place. Because equality is order-sensitive, moving a
     * value to another index makes the record unequal to its previous copy.
     */
    public void setCharacteristicsOfProhibitedVehicles(int i, eu.melvato.schema._2._2_0.VehicleCharacteristics _value) {
        this.characteristicsOfProhibitedVehicles[i] = _value;
    }


    /**
     * Gets the prohibitedHazardousMaterials value for this ParkingFacility.
     * 
     * @return prohibitedHazardousMaterials
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials[] getProhibitedHazardousMaterials() {
        return prohibitedHazardousMaterials;
    }


    /**
     * Sets the prohibitedHazardousMaterials value for this ParkingFacility.
     * 
     * @param prohibitedHazardousMaterials
     */
    public void setProhibitedHazardousMaterials(eu.melvato.schema._2._2_0.HazardousMaterials[] prohibitedHazardousMaterials) {
        this.prohibitedHazardousMaterials = prohibitedHazardousMaterials;
    }

    /**
     * Positional read from prohibitedHazardousMaterials; no fallback is returned for a missing
     * array or an out-of-range index.
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials getProhibitedHazardousMaterials(int i) {
        return this.prohibitedHazardousMaterials[i];
    }

    /**
     * Writes into the prohibited-materials array in place; prohibitedForAnyHazardousMaterialLoads
     * is not updated to match.
     */
    public void setProhibitedHazardousMaterials(int i, eu.melvato.schema._2._2_0.HazardousMaterials _value) {
        this.prohibitedHazardousMaterials[i] = _value;
    }


    /**
     * Gets the permittedHazardousMaterials value for this ParkingFacility.
     * 
     * @return permittedHazardousMaterials
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials[] getPermittedHazardousMaterials() {
        return permittedHazardousMaterials;
    }


    /**
     * Sets the permittedHazardousMaterials value for this ParkingFacility.
     * 
     * @param permittedHazardousMaterials
     */
    public void setPermittedHazardousMaterials(eu.melvato.schema._2._2_0.HazardousMaterials[] permittedHazardousMaterials) {
        this.permittedHazardousMaterials = permittedHazardousMaterials;
    }

    /**
     * Positional read from permittedHazardousMaterials, which throws on a null array or an index
     * outside its bounds.
     */
    public eu.melvato.schema._2._2_0.HazardousMaterials getPermittedHazardousMaterials(int i) {
        return this.permittedHazardousMaterials[i];
    }

    /**
     * Stores a value at i in the permitted-materials array; the array must already be long enough
     * to hold that index.
     */
    public void setPermittedHazardousMaterials(int i, eu.melvato.schema._2._2_0.HazardousMaterials _value) {
        this.permittedHazardousMaterials[i] = _value;
    }


    /**
     * Gets the parkingCustomerFacilities value for this ParkingFacility.
     * 
     * @return parkingCustomerFacilities   * Facilities available for parking customers
     */
    public eu.melvato.schema._2._2_0.ParkingCustomerFacilities getParkingCustomerFacilities() {
        return parkingCustomerFacilities;
    }


    /**
     * Sets the parkingCustomerFacilities value for this ParkingFacility.
     * 
     * @param parkingCustomerFacilities   * Facilities available for parking customers
     */
    public void setParkingCustomerFacilities(eu.melvato.schema._2._2_0.ParkingCustomerFacilities parkingCustomerFacilities) {
        this.parkingCustomerFacilities = parkingCustomerFacilities;
    }


    /**
     * Gets the parkingTariffTable value for this ParkingFacility.
     * 
     * @return parkingTariffTable   * Tariff table applying to this parking facility at various times
     */
    public eu.melvato.schema._2._2_0.ParkingTariffTable getParkingTariffTable() {
        return parkingTariffTable;
    }


    /**
     * Sets the parkingTariffTable value for this ParkingFacility.
     * 
     * @param parkingTariffTable   * Tariff table applying to this parking facility at various times
     */
    public void setParkingTariffTable(eu.melvato.schema._2._2_0.ParkingTariffTable parkingTariffTable) {
        this.parkingTariffTable = parkingTariffTable;
    }


    /**
     * Gets the parkingFacilityConfiguration value for this ParkingFacility.
     * 
     * @return parkingFacilityConfiguration   * Physical and operational designation of parking spaces within a parking
     * facility
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityConfiguration getParkingFacilityConfiguration() {
        return parkingFacilityConfiguration;
    }


    /**
     * Sets the parkingFacilityConfiguration value for this ParkingFacility.
     * 
     * @param parkingFacilityConfiguration   * Physical and operational designation of parking spaces within a parking
     * facility
     */
    public void setParkingFacilityConfiguration(eu.melvato.schema._2._2_0.ParkingFacilityConfiguration parkingFacilityConfiguration) {
        this.parkingFacilityConfiguration = parkingFacilityConfiguration;
    }


    /**
     * Gets the additionalServicesNot24Hours value for this ParkingFacility.
     * 
     * @return additionalServicesNot24Hours   * Services available only when the parking facility is not open 24 hours
     * per day
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices getAdditionalServicesNot24Hours() {
        return additionalServicesNot24Hours;
    }


    /**
     * Sets the additionalServicesNot24Hours value for this ParkingFacility.
     * 
     * @param additionalServicesNot24Hours   * Services available only when the parking facility is not open 24 hours
     * per day
     */
    public void setAdditionalServicesNot24Hours(eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices additionalServicesNot24Hours) {
        this.additionalServicesNot24Hours = additionalServicesNot24Hours;
    }


    /**
     * Gets the emergencyContact value for this ParkingFacility.
     * 
     * @return emergencyContact   * For dealing with emergencies.
     */
    public eu.melvato.schema._2._2_0.Contact[] getEmergencyContact() {
        // Returns the emergency contact array itself, so edits through it are edits to this
        // record.
        return emergencyContact;
    }


    /**
     * Sets the emergencyContact value for this ParkingFacility.
     * 
     * @param emergencyContact   * For dealing with emergencies.
     */
    public void setEmergencyContact(eu.melvato.schema._2._2_0.Contact[] emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    /**
     * Reads the emergency contact at position i; for example, on a one-element array only index 0
     * succeeds and index 1 throws.
     */
    public eu.melvato.schema._2._2_0.Contact getEmergencyContact(int i) {
        return this.emergencyContact[i];
    }

    /**
     * Overwrites the emergency contact at i in the existing array; setEmergencyContact with a new
     * array is needed to add or remove contacts.
     */
    public void setEmergencyContact(int i, eu.melvato.schema._2._2_0.Contact _value) {
        this.emergencyContact[i] = _value;
    }


    /**
     * Gets the owner value for this ParkingFacility.
     * 
     * @return owner
     */
    public eu.melvato.schema._2._2_0.Contact getOwner() {
        // Single Contact, returned as stored; there is no array behind it and no indexed form.
        return owner;
    }


    /**
     * Sets the owner value for this ParkingFacility.
     * 
     * @param owner
     */
    public void setOwner(eu.melvato.schema._2._2_0.Contact owner) {
        this.owner = owner;
    }


    /**
     * Gets the operator value for this ParkingFacility.
     * 
     * @return operator   * Operator during normal operating hours.
     */
    public eu.melvato.schema._2._2_0.Contact[] getOperator() {
        return operator;
    }


    /**
     * Sets the operator value for this ParkingFacility.
     * 
     * @param operator   * Operator during normal operating hours.
     */
    public void setOperator(eu.melvato.schema._2._2_0.Contact[] operator) {
        this.operator = operator;
    }

    /**
     * Positional read from the operator array; throws NullPointerException if setOperator was
     * never called with a non-null array.
     */
    public eu.melvato.schema._2._2_0.Contact getOperator(int i) {
        return this.operator[i];
    }

    /**
     * Writes one operator Contact into the shared array; the operator and servicePartner arrays
     * are never cross-checked.
     */
    public void setOperator(int i, eu.melvato.schema._2._2_0.Contact _value) {
        this.operator[i] = _value;
    }


    /**
     * Gets the servicePartner value for this ParkingFacility.
     * 
     * @return servicePartner   * Contact details for periods when service partner is organising
     * operations at the parking facility.
     */
    public eu.melvato.schema._2._2_0.Contact[] getServicePartner() {
        return servicePartner;
    }


    /**
     * Sets the servicePartner value for this ParkingFacility.
     * 
     * @param servicePartner   * Contact details for periods when service partner is organising
     * operations at the parking facility.
     */
    public void setServicePartner(eu.melvato.schema._2._2_0.Contact[] servicePartner) {
        this.servicePartner = servicePartner;
    }

    /**
     * Positional read from servicePartner, with the same null and bounds behaviour as the other
     * indexed getters.
     */
    public eu.melvato.schema._2._2_0.Contact getServicePartner(int i) {
        return this.servicePartner[i];
    }

    /**
     * In-place write into servicePartner; the array's length stays fixed.
     */
    public void setServicePartner(int i, eu.melvato.schema._2._2_0.Contact _value) {
        this.servicePartner[i] = _value;
    }


    /**
     * Gets the assignedParkingSpaces value for this ParkingFacility.
     * 
     * @return assignedParkingSpaces   * A parking facility may have one or more spaces assigned for various
     * purposes using some administrative or physical intervention.
     */
    public eu.melvato.schema._2._2_0._ParkingFacilityIndexAssignedParkingSpaces[] getAssignedParkingSpaces() {
        return assignedParkingSpaces;
    }


    /**
     * Sets the assignedParkingSpaces value for this ParkingFacility.
     * 
     * @param assignedParkingSpaces   * A parking facility may have one or more spaces assigned for various
     * purposes using some administrative or physical intervention.
     */
    public void setAssignedParkingSpaces(eu.melvato.schema._2._2_0._ParkingFacilityIndexAssignedParkingSpaces[] assignedParkingSpaces) {
        this.assignedParkingSpaces = assignedParkingSpaces;
    }

    /**
     * Returns the assigned-parking-space entry at i, using the
     * _ParkingFacilityIndexAssignedParkingSpaces type as it stands.
     */
    public eu.melvato.schema._2._2_0._ParkingFacilityIndexAssignedParkingSpaces getAssignedParkingSpaces(int i) {
        return this.assignedParkingSpaces[i];
    }

    /**
     * Replaces one assigned-space entry; entries are compared by position in equals, so reordering
     * them changes equality.
     */
    public void setAssignedParkingSpaces(int i, eu.melvato.schema._2._2_0._ParkingFacilityIndexAssignedParkingSpaces _value) {
        this.assignedParkingSpaces[i] = _value;
    }


    /**
     * Gets the carParkDetails value for this ParkingFacility.
     * 
     * @return carParkDetails   * Car park details in free-format
     */
    public eu.melvato.schema._2._2_0.TaggedValue[] getCarParkDetails() {
        return carParkDetails;
    }


    /**
     * Sets the carParkDetails value for this ParkingFacility.
     * 
     * @param carParkDetails   * Car park details in free-format
     */
    public void setCarParkDetails(eu.melvato.schema._2._2_0.TaggedValue[] carParkDetails) {
        this.carParkDetails = carParkDetails;
    }

    /**
     * Positional read from carParkDetails; throws if that array is null, even when
     * nonParkingFacilities holds values.
     */
    public eu.melvato.schema._2._2_0.TaggedValue getCarParkDetails(int i) {
        return this.carParkDetails[i];
    }

    /**
     * Writes a TaggedValue into carParkDetails only; nonParkingFacilities is a separate array and
     * is not touched.
     */
    public void setCarParkDetails(int i, eu.melvato.schema._2._2_0.TaggedValue _value) {
        this.carParkDetails[i] = _value;
    }


    /**
     * Gets the nonParkingFacilities value for this ParkingFacility.
     * 
     * @return nonParkingFacilities
     */
    public eu.melvato.schema._2._2_0.TaggedValue[] getNonParkingFacilities() {
        return nonParkingFacilities;
    }


    /**
     * Sets the nonParkingFacilities value for this ParkingFacility.
     * 
     * @param nonParkingFacilities
     */
    public void setNonParkingFacilities(eu.melvato.schema._2._2_0.TaggedValue[] nonParkingFacilities) {
        this.nonParkingFacilities = nonParkingFacilities;
    }

    /**
     * Positional read from nonParkingFacilities, with the usual exceptions on a null array or an
     * out-of-range index.
     */
    public eu.melvato.schema._2._2_0.TaggedValue getNonParkingFacilities(int i) {
        return this.nonParkingFacilities[i];
    }

    /**
     * In-place write into nonParkingFacilities; the length stays fixed and any other holder of the
     * array sees the new value.
     */
    public void setNonParkingFacilities(int i, eu.melvato.schema._2._2_0.TaggedValue _value) {
        this.nonParkingFacilities[i] = _value;
    }


    /**
     * Gets the additionalServices24Hours value for this ParkingFacility.
     * 
     * @return additionalServices24Hours   * Services available only when the parking facility is open 24 hours per
     * day
     */
    public eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices getAdditionalServices24Hours() {
        return additionalServices24Hours;
    }


    /**
     * Sets the additionalServices24Hours value for this ParkingFacility.
     * 
     * @param additionalServices24Hours   * Services available only when the parking facility is open 24 hours per
     * day
     */
    public void setAdditionalServices24Hours(eu.melvato.schema._2._2_0.ParkingFacilityAdditionalServices additionalServices24Hours) {
        this.additionalServices24Hours = additionalServices24Hours;
    }


    /**
     * Gets the parkingFacilityExtension value for this ParkingFacility.
     * 
     * @return parkingFacilityExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getParkingFacilityExtension() {
        return parkingFacilityExtension;
    }


    /**
     * Sets the parkingFacilityExtension value for this ParkingFacility.
     * 
     * @param parkingFacilityExtension
     */
    public void setParkingFacilityExtension(eu.melvato.schema._2._2_0._ExtensionType parkingFacilityExtension) {
        this.parkingFacilityExtension = parkingFacilityExtension;
    }


    /**
     * Gets the id value for this ParkingFacility.
     * 
     * @return id
     */
    public java.lang.String getId() {
        // Returns the id attribute value; null means the attribute was not supplied.
        return id;
    }


    /**
     * Sets the id value for this ParkingFacility.
     * 
     * @param id
     */
    public void setId(java.lang.String id) {
        // Changes the id, which also changes equals and hashCode, so an instance should not be
        // modified this way while it is a key in a hash-based collection.
        this.id = id;
    }


    /**
     * Gets the version value for this ParkingFacility.
     * 
     * @return version
     */
    public java.lang.String getVersion() {
        return version;
    }


    /**
     * Sets the version value for this ParkingFacility.
     * 
     * @param version
     */
    public void setVersion(java.lang.String version) {
        this.version = version;
    }

    /**
     * Holds the object this instance is currently being compared against while an equals call is
     * running, and null otherwise. If a nested field comparison leads back into equals on this
     * same instance, the method answers from this marker instead of recursing again, which stops
     * infinite recursion on cyclic object graphs.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * synchronized so that only one thread at a time uses the __equalsCalc marker; without the
     * lock, two threads comparing the same instance with different objects could read each other's
     * marker and return a wrong answer.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false here, before the cast.
        if (!(obj instanceof ParkingFacility)) return false;
        ParkingFacility other = (ParkingFacility) obj;
        if (obj == null) return false;
        // Identity short-cut taken before the marker is set, so comparing an object with itself
        // never touches __equalsCalc.
        if (this == obj) return true;
        // Re-entrant call while a comparison on this instance is already running. It returns true
        // only if obj is the partner already being compared, so a cycle back to the same pair
        // counts as equal and a different object met inside the cycle counts as unequal.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker is set before any field is compared, because the field comparisons below may
        // call back into this method.
        __equalsCalc = obj;
        boolean _equals;
        // Fields are joined with &&, so the first mismatch skips the remaining comparisons. Each
        // clause is true when both sides are null, or when this side is non-null and equals the
        // other side's value. Scalars use their own equals; arrays use Arrays.equals, which
        // compares lengths and then each pair in order, so {p, q} and {q, p} are unequal. The
        // other object is read through its getters, and this one through its fields.
        _equals = true && 
            ((this.methodOfPaymentForParking==null && other.getMethodOfPaymentForParking()==null) || 
             (this.methodOfPaymentForParking!=null &&
              this.methodOfPaymentForParking.equals(other.getMethodOfPaymentForParking()))) &&
            ((this.overnightParkingPermitted==null && other.getOvernightParkingPermitted()==null) || 
             (this.overnightParkingPermitted!=null &&
              this.overnightParkingPermitted.equals(other.getOvernightParkingPermitted()))) &&
            ((this.parkingFaciIityIdentity==null && other.getParkingFaciIityIdentity()==null) || 
             (this.parkingFaciIityIdentity!=null &&
              this.parkingFaciIityIdentity.equals(other.getParkingFaciIityIdentity()))) &&
            ((this.parkingFacilityAlias==null && other.getParkingFacilityAlias()==null) || 
             (this.parkingFacilityAlias!=null &&
              this.parkingFacilityAlias.equals(other.getParkingFacilityAlias()))) &&
            ((this.parkingFacilityDescription==null && other.getParkingFacilityDescription()==null) || 
             (this.parkingFacilityDescription!=null &&
              this.parkingFacilityDescription.equals(other.getParkingFacilityDescription()))) &&
            ((this.parkingFacilityLayout==null && other.getParkingFacilityLayout()==null) || 
             (this.parkingFacilityLayout!=null &&
              this.parkingFacilityLayout.equals(other.getParkingFacilityLayout()))) &&
            ((this.parkingFacilityName==null && other.getParkingFacilityName()==null) || 
             (this.parkingFacilityName!=null &&
              this.parkingFacilityName.equals(other.getParkingFacilityName()))) &&
            ((this.parkingFacilityRecordVersionTime==null && other.getParkingFacilityRecordVersionTime()==null) || 
             (this.parkingFacilityRecordVersionTime!=null &&
              this.parkingFacilityRecordVersionTime.equals(other.getParkingFacilityRecordVersionTime()))) &&
            ((this.parkingFacilityType==null && other.getParkingFacilityType()==null) || 
             (this.parkingFacilityType!=null &&
              this.parkingFacilityType.equals(other.getParkingFacilityType()))) &&
            ((this.parkingFacilityUrl==null && other.getParkingFacilityUrl()==null) || 
             (this.parkingFacilityUrl!=null &&
              this.parkingFacilityUrl.equals(other.getParkingFacilityUrl()))) &&
            ((this.parkingReservationServiceAvailable==null && other.getParkingReservationServiceAvailable()==null) || 
             (this.parkingReservationServiceAvailable!=null &&
              this.parkingReservationServiceAvailable.equals(other.getParkingReservationServiceAvailable()))) &&
            ((this.picnicPermitted==null && other.getPicnicPermitted()==null) || 
             (this.picnicPermitted!=null &&
              this.picnicPermitted.equals(other.getPicnicPermitted()))) &&
            ((this.principalParkingCapacity==null && other.getPrincipalParkingCapacity()==null) || 
             (this.principalParkingCapacity!=null &&
              this.principalParkingCapacity.equals(other.getPrincipalParkingCapacity()))) &&
            ((this.prohibitedForAnyHazardousMaterialLoads==null && other.getProhibitedForAnyHazardousMaterialLoads()==null) || 
             (this.prohibitedForAnyHazardousMaterialLoads!=null &&
              this.prohibitedForAnyHazardousMaterialLoads.equals(other.getProhibitedForAnyHazardousMaterialLoads()))) &&
            ((this.totalParkingCapacityLongTerm==null && other.getTotalParkingCapacityLongTerm()==null) || 
             (this.totalParkingCapacityLongTerm!=null &&
              this.totalParkingCapacityLongTerm.equals(other.getTotalParkingCapacityLongTerm()))) &&
            ((this.totalParkingCapacityShortTerm==null && other.getTotalParkingCapacityShortTerm()==null) || 
             (this.totalParkingCapacityShortTerm!=null &&
              this.totalParkingCapacityShortTerm.equals(other.getTotalParkingCapacityShortTerm()))) &&
            ((this.totalParkingCapacity==null && other.getTotalParkingCapacity()==null) || 
             (this.totalParkingCapacity!=null &&
              this.totalParkingCapacity.equals(other.getTotalParkingCapacity()))) &&
            ((this.vmsUnitUsedToManageParkingFacility==null && other.getVmsUnitUsedToManageParkingFacility()==null) || 
             (this.vmsUnitUsedToManageParkingFacility!=null &&
              java.util.Arrays.equals(this.vmsUnitUsedToManageParkingFacility, other.getVmsUnitUsedToManageParkingFacility()))) &&
            ((this.openingTimes==null && other.getOpeningTimes()==null) || 
             (this.openingTimes!=null &&
              this.openingTimes.equals(other.getOpeningTimes()))) &&
            ((this.facilityLocation==null && other.getFacilityLocation()==null) || 
             (this.facilityLocation!=null &&
              this.facilityLocation.equals(other.getFacilityLocation()))) &&
            ((this.entranceLocation==null && other.getEntranceLocation()==null) || 
             (this.entranceLocation!=null &&
              java.util.Arrays.equals(this.entranceLocation, other.getEntranceLocation()))) &&
            ((this.exitLocation==null && other.getExitLocation()==null) || 
             (this.exitLocation!=null &&
              java.util.Arrays.equals(this.exitLocation, other.getExitLocation()))) &&
            ((this.characteristicsOfPermittedVehicles==null && other.getCharacteristicsOfPermittedVehicles()==null) || 
             (this.characteristicsOfPermittedVehicles!=null &&
              java.util.Arrays.equals(this.characteristicsOfPermittedVehicles, other.getCharacteristicsOfPermittedVehicles()))) &&
            ((this.characteristicsOfProhibitedVehicles==null && other.getCharacteristicsOfProhibitedVehicles()==null) || 
             (this.characteristicsOfProhibitedVehicles!=null &&
              java.util.Arrays.equals(this.characteristicsOfProhibitedVehicles, other.getCharacteristicsOfProhibitedVehicles()))) &&
            ((this.prohibitedHazardousMaterials==null && other.getProhibitedHazardousMaterials()==null) || 
             (this.prohibitedHazardousMaterials!=null &&
              java.util.Arrays.equals(this.prohibitedHazardousMaterials, other.getProhibitedHazardousMaterials()))) &&
            ((this.permittedHazardousMaterials==null && other.getPermittedHazardousMaterials()==null) || 
             (this.permittedHazardousMaterials!=null &&
              java.util.Arrays.equals(this.permittedHazardousMaterials, other.getPermittedHazardousMaterials()))) &&
            ((this.parkingCustomerFacilities==null && other.getParkingCustomerFacilities()==null) || 
             (this.parkingCustomerFacilities!=null &&
              this.parkingCustomerFacilities.equals(other.getParkingCustomerFacilities()))) &&
            ((this.parkingTariffTable==null && other.getParkingTariffTable()==null) || 
             (this.parkingTariffTable!=null &&
              this.parkingTariffTable.equals(other.getParkingTariffTable()))) &&
            ((this.parkingFacilityConfiguration==null && other.getParkingFacilityConfiguration()==null) || 
             (this.parkingFacilityConfiguration!=null &&
              this.parkingFacilityConfiguration.equals(other.getParkingFacilityConfiguration()))) &&
            ((this.additionalServicesNot24Hours==null && other.getAdditionalServicesNot24Hours()==null) || 
             (this.additionalServicesNot24Hours!=null &&
              this.additionalServicesNot24Hours.equals(other.getAdditionalServicesNot24Hours()))) &&
            ((this.emergencyContact==null && other.getEmergencyContact()==null) || 
             (this.emergencyContact!=null &&
              java.util.Arrays.equals(this.emergencyContact, other.getEmergencyContact()))) &&
            ((this.owner==null && other.getOwner()==null) || 
             (this.owner!=null &&
              this.owner.equals(other.getOwner()))) &&
            ((this.operator==null && other.getOperator()==null) || 
             (this.operator!=null &&
              java.util.Arrays.equals(this.operator, other.getOperator()))) &&
            ((this.servicePartner==null && other.getServicePartner()==null) || 
             (this.servicePartner!=null &&
              java.util.Arrays.equals(this.servicePartner, other.getServicePartner()))) &&
            ((this.assignedParkingSpaces==null && other.getAssignedParkingSpaces()==null) || 
             (this.assignedParkingSpaces!=null &&
              java.util.Arrays.equals(this.assignedParkingSpaces, other.getAssignedParkingSpaces()))) &&
            ((this.carParkDetails==null && other.getCarParkDetails()==null) || 
             (this.carParkDetails!=null &&
              java.util.Arrays.equals(this.carParkDetails, other.getCarParkDetails()))) &&
            ((this.nonParkingFacilities==null && other.getNonParkingFacilities()==null) || 
             (this.nonParkingFacilities!=null &&
              java.util.Arrays.equals(this.nonParkingFacilities, other.getNonParkingFacilities()))) &&
            ((this.additionalServices24Hours==null && other.getAdditionalServices24Hours()==null) || 
             (this.additionalServices24Hours!=null &&
              this.additionalServices24Hours.equals(other.getAdditionalServices24Hours()))) &&
            ((this.parkingFacilityExtension==null && other.getParkingFacilityExtension()==null) || 
             (this.parkingFacilityExtension!=null &&
              this.parkingFacilityExtension.equals(other.getParkingFacilityExtension()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.version==null && other.getVersion()==null) || 
             (this.version!=null &&
              this.version.equals(other.getVersion())));
        // Clears the marker so the next top-level comparison starts fresh; the result is already
        // held in _equals, so clearing it cannot change the answer.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs on this instance, so that a cyclic reference back to this object
     * adds 0 instead of recursing forever.
     */
    private boolean __hashCodeCalc = false;
    /**
     * synchronized for the same reason as equals: the __hashCodeCalc flag is per instance and must
     * not be shared between threads hashing the same object.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Re-entrant call: returning 0 adds nothing to the outer sum that is still being
            // built.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field; int addition wraps on overflow,
        // which is harmless for a hash. Worked example: with only id set to "a", the result is 1 +
        // 97 = 98, and an instance with every field null hashes to 1.
        int _hashCode = 1;
        // Null fields are skipped. This stays consistent with equals: objects that are equal have
        // the same fields null, so they add the same terms.
        if (getMethodOfPaymentForParking() != null) {
            _hashCode += getMethodOfPaymentForParking().hashCode();
        }
        if (getOvernightParkingPermitted() != null) {
            _hashCode += getOvernightParkingPermitted().hashCode();
        }
        if (getParkingFaciIityIdentity() != null) {
            _hashCode += getParkingFaciIityIdentity().hashCode();
        }
        if (getParkingFacilityAlias() != null) {
            _hashCode += getParkingFacilityAlias().hashCode();
        }
        if (getParkingFacilityDescription() != null) {
            _hashCode += getParkingFacilityDescription().hashCode();
        }
        if (getParkingFacilityLayout() != null) {
            _hashCode += getParkingFacilityLayout().hashCode();
        }
        if (getParkingFacilityName() != null) {
            _hashCode += getParkingFacilityName().hashCode();
        }
        if (getParkingFacilityRecordVersionTime() != null) {
            _hashCode += getParkingFacilityRecordVersionTime().hashCode();
        }
        if (getParkingFacilityType() != null) {
            _hashCode += getParkingFacilityType().hashCode();
        }
        if (getParkingFacilityUrl() != null) {
            _hashCode += getParkingFacilityUrl().hashCode();
        }
        if (getParkingReservationServiceAvailable() != null) {
            _hashCode += getParkingReservationServiceAvailable().hashCode();
        }
        if (getPicnicPermitted() != null) {
            _hashCode += getPicnicPermitted().hashCode();
        }
        if (getPrincipalParkingCapacity() != null) {
            _hashCode += getPrincipalParkingCapacity().hashCode();
        }
        if (getProhibitedForAnyHazardousMaterialLoads() != null) {
            _hashCode += getProhibitedForAnyHazardousMaterialLoads().hashCode();
        }
        if (getTotalParkingCapacityLongTerm() != null) {
            _hashCode += getTotalParkingCapacityLongTerm().hashCode();
        }
        if (getTotalParkingCapacityShortTerm() != null) {
            _hashCode += getTotalParkingCapacityShortTerm().hashCode();
        }
        if (getTotalParkingCapacity() != null) {
            _hashCode += getTotalParkingCapacity().hashCode();
        }
        // Array fields add the sum of their element hashes. Addition ignores order, so {p, q} and
        // {q, p} hash alike even though equals treats them as different; equal objects still get
        // equal hashes.
        if (getVmsUnitUsedToManageParkingFacility() != null) {
            // Array.getLength and Array.get from reflection work on any array type, so the same
            // loop shape serves every array field; the getter is called again on each pass rather
            // than kept in a local.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVmsUnitUsedToManageParkingFacility());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVmsUnitUsedToManageParkingFacility(), i);
                // Null slots are skipped, and so is any slot that is itself an array, so only
                // ordinary element objects add to the sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOpeningTimes() != null) {
            _hashCode += getOpeningTimes().hashCode();
        }
        if (getFacilityLocation() != null) {
            _hashCode += getFacilityLocation().hashCode();
        }
        // Same per-element sum for the entrance points; an empty array and a null array both add
        // nothing here.
        if (getEntranceLocation() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getEntranceLocation());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEntranceLocation(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getExitLocation() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getExitLocation());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getExitLocation(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getCharacteristicsOfPermittedVehicles() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCharacteristicsOfPermittedVehicles());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCharacteristicsOfPermittedVehicles(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getCharacteristicsOfProhibitedVehicles() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCharacteristicsOfProhibitedVehicles());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCharacteristicsOfProhibitedVehicles(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getProhibitedHazardousMaterials() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProhibitedHazardousMaterials());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProhibitedHazardousMaterials(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPermittedHazardousMaterials() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPermittedHazardousMaterials());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPermittedHazardousMaterials(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getParkingCustomerFacilities() != null) {
            _hashCode += getParkingCustomerFacilities().hashCode();
        }
        if (getParkingTariffTable() != null) {
            _hashCode += getParkingTariffTable().hashCode();
        }
        if (getParkingFacilityConfiguration() != null) {
            _hashCode += getParkingFacilityConfiguration().hashCode();
        }
        if (getAdditionalServicesNot24Hours() != null) {
            _hashCode += getAdditionalServicesNot24Hours().hashCode();
        }
        if (getEmergencyContact() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getEmergencyContact());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEmergencyContact(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // owner is a single Contact and adds its own hash once, unlike the Contact arrays around
        // it, which add one term per element.
        if (getOwner() != null) {
            _hashCode += getOwner().hashCode();
        }
        if (getOperator() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getOperator());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getOperator(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getServicePartner() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getServicePartner());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getServicePartner(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAssignedParkingSpaces() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAssignedParkingSpaces());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAssignedParkingSpaces(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // carParkDetails and nonParkingFacilities add into the same total, so the hash does not
        // tell which of the two arrays a TaggedValue sits in.
        if (getCarParkDetails() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getCarParkDetails());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getCarParkDetails(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNonParkingFacilities() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNonParkingFacilities());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNonParkingFacilities(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAdditionalServices24Hours() != null) {
            _hashCode += getAdditionalServices24Hours().hashCode();
        }
        if (getParkingFacilityExtension() != null) {
            _hashCode += getParkingFacilityExtension().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getVersion() != null) {
            _hashCode += getVersion().hashCode();
        }
        // The flag is reset before returning, so later calls compute a real hash rather than the
        // re-entrant 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ParkingFacility.class, true);

    static {
        // Records the qualified XML type name, in the schema's own namespace, that this descriptor
        // describes; the serializer and deserializer factories below receive the shared typeDesc
        // together with whatever XML type their caller passes.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacility"));
        // id and version are registered as attributes, not elements. Their XML names use an empty
        // namespace, so they appear unqualified, and both map to xsd:string.
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        // The field name must match the bean property exactly, including case, because it links
        // the descriptor to the getId and setId pair.
        attrField.setFieldName("id");
        attrField.setXmlName(new javax.xml.namespace.QName("", "id"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(attrField);
        attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("version");
        attrField.setXmlName(new javax.xml.namespace.QName("", "version"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(attrField);
        // From here on each ElementDesc maps one Java property, named by setFieldName, to a
        // qualified element in the schema namespace with the XML type given by setXmlType.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("methodOfPaymentForParking");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "methodOfPaymentForParking"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PaymentMethodForParkingEnum"));
        // setMinOccurs(0) marks the element as optional; together with setNillable(false), a
        // missing value is expressed by leaving the element out rather than by a nil element.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("overnightParkingPermitted");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "overnightParkingPermitted"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // The property name is spelled exactly like the Java field, parkingFaciIityIdentity, and
        // the XML element uses the same spelling, so renaming the field or its accessors also
        // means changing this descriptor.
        elemField.setFieldName("parkingFaciIityIdentity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFaciIityIdentity"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityAlias");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityAlias"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityLayout");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityLayout"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityLayoutEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityName");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // parkingFacilityRecordVersionTime maps to xsd:dateTime and, unlike its neighbours, is not
        // given setMinOccurs(0), so its descriptor keeps the default occurrence rather than being
        // marked optional.
        elemField.setFieldName("parkingFacilityRecordVersionTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityRecordVersionTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityUrl");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityUrl"));
        // xsd:anyURI pairs with the org.apache.axis.types.URI field type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "anyURI"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingReservationServiceAvailable");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingReservationServiceAvailable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("picnicPermitted");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "picnicPermitted"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("principalParkingCapacity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "principalParkingCapacity"));
        // Each xsd:nonNegativeInteger element here pairs with a field of type
        // org.apache.axis.types.NonNegativeInteger; the capacity descriptors that follow repeat
        // this pairing.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("prohibitedForAnyHazardousMaterialLoads");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "prohibitedForAnyHazardousMaterialLoads"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalParkingCapacityLongTerm");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalParkingCapacityLongTerm"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalParkingCapacityShortTerm");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalParkingCapacityShortTerm"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalParkingCapacity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalParkingCapacity"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // First repeated element: it maps onto the array field of the same name.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsUnitUsedToManageParkingFacility");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsUnitUsedToManageParkingFacility"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_VmsUnitRecordVersionedReference"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // setMaxOccursUnbounded(true) lets the element repeat, matching the Java array. Every
        // array-valued field below sets it, and no single-valued field does.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("openingTimes");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "openingTimes"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "OpeningTimes"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // facilityLocation, like parkingFacilityRecordVersionTime, gets no setMinOccurs(0) call,
        // so it too is not marked optional in its descriptor.
        elemField.setFieldName("facilityLocation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "facilityLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Location"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("entranceLocation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "entranceLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Point"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("exitLocation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "exitLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Point"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("characteristicsOfPermittedVehicles");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "characteristicsOfPermittedVehicles"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("characteristicsOfProhibitedVehicles");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "characteristicsOfProhibitedVehicles"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("prohibitedHazardousMaterials");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "prohibitedHazardousMaterials"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HazardousMaterials"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("permittedHazardousMaterials");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "permittedHazardousMaterials"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HazardousMaterials"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingCustomerFacilities");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingCustomerFacilities"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingCustomerFacilities"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingTariffTable");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingTariffTable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingTariffTable"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityConfiguration");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityConfiguration"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityConfiguration"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // The Java property ends in "24Hours" but the XML name set just below ends in "24hours"
        // with a lower-case h. The field name must match the property and the XML name must match
        // the schema, so neither may be changed to match the other.
        elemField.setFieldName("additionalServicesNot24Hours");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "additionalServicesNot24hours"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityAdditionalServices"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("emergencyContact");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "emergencyContact"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Contact"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("owner");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "owner"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Contact"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operator");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "operator"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Contact"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("servicePartner");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "servicePartner"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Contact"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("assignedParkingSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "assignedParkingSpaces"));
        // The XML type name keeps its leading underscore, matching the Java class
        // _ParkingFacilityIndexAssignedParkingSpaces.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ParkingFacilityIndexAssignedParkingSpaces"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("carParkDetails");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "carParkDetails"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TaggedValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("nonParkingFacilities");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "nonParkingFacilities"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TaggedValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("additionalServices24Hours");
        // Same case difference as for additionalServicesNot24Hours: the XML name ends in
        // "24hours", while the Java property ends in "24Hours".
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "additionalServices24hours"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ParkingFacilityAdditionalServices"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("parkingFacilityExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "parkingFacilityExtension"));
        // The extension element is mapped like any other optional single element; no code here
        // looks inside its content.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the shared static descriptor itself, not a copy, so any change a caller makes to
        // it affects every later use of this class's metadata.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored. A new BeanSerializer is created on each call, bound to the
        // requested Java and XML types and to the shared typeDesc, which tells it which properties
        // are written as attributes and which as child elements.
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
        // Counterpart of getSerializer. The BeanDeserializer uses the same typeDesc to map
        // incoming attributes and child elements back onto this class's setters, which is why the
        // public no-argument constructor is needed.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
