package eu.melvato.schema._2._2_0;

/**
 * Bean for the CarParks XML type of the DATEX II 2.2 namespace, serialized and deserialized by
 * Axis through the static typeDesc below. It adds eleven car-park fields to the record data held
 * by NonRoadEventInformation. Every field may be null, and nothing here checks ranges or
 * cross-field consistency, such as occupied plus vacant against totalCapacity.
 */
public class CarParks  extends eu.melvato.schema._2._2_0.NonRoadEventInformation  implements java.io.Serializable {
    /* This element indicates the exact structural configuration of the carpark. */
    private eu.melvato.schema._2._2_0.CarParkConfigurationEnum carParkConfiguration;
    /* Identification of car park */
    private java.lang.String carParkIdentity;
    /* The actual occupancy of the car park. */
    private java.lang.Float carParkOccupancy;
    /* The current status or mode of operation of the car park. */
    private eu.melvato.schema._2._2_0.CarParkStatusEnum carParkStatus;
    private org.apache.axis.types.NonNegativeInteger exitRate;
    private org.apache.axis.types.NonNegativeInteger fillRate;
    /* The number of vacant parking spaces at the car park. */
    private org.apache.axis.types.NonNegativeInteger numberOfVacantParkingSpaces;
    /* The number of occupied spaces at the car park. */
    private org.apache.axis.types.NonNegativeInteger occupiedSpaces;
    /* The current queuing or waiting time to get into the car park. */
    private java.lang.Float queuingTime;
    /* The actual total number of spaces in the car park for which the data is relevant. */
    private org.apache.axis.types.NonNegativeInteger totalCapacity;
    /* Extension element of the car park record. */
    private eu.melvato.schema._2._2_0._ExtensionType carParksExtension;

    public CarParks() {
    }

    /**
     * The first twenty-one arguments go unchanged, in the same order, to the superclass
     * constructor. The last eleven are stored as given, with no validation and no defensive
     * copies.
     */
    public CarParks(
           java.lang.String id,
           java.lang.String version,
           java.lang.String situationRecordCreationReference,
           java.util.Calendar situationRecordCreationTime,
           java.util.Calendar situationRecordObservationTime,
           java.util.Calendar situationRecordVersionTime,
           java.util.Calendar situationRecordFirstSupplierVersionTime,
           eu.melvato.schema._2._2_0.ConfidentialityValueEnum confidentialityOverride,
           eu.melvato.schema._2._2_0.ProbabilityOfOccurrenceEnum probabilityOfOccurrence,
           eu.melvato.schema._2._2_0.SeverityEnum severity,
           eu.melvato.schema._2._2_0.Source source,
           eu.melvato.schema._2._2_0.Validity validity,
           eu.melvato.schema._2._2_0.Impact impact,
           eu.melvato.schema._2._2_0.Cause cause,
           eu.melvato.schema._2._2_0.Comment[] generalPublicComment,
           eu.melvato.schema._2._2_0.Comment[] nonGeneralPublicComment,
           eu.melvato.schema._2._2_0.UrlLink[] urlLink,
           eu.melvato.schema._2._2_0.GroupOfLocations groupOfLocations,
           eu.melvato.schema._2._2_0.Management management,
           eu.melvato.schema._2._2_0._ExtensionType situationRecordExtension,
           eu.melvato.schema._2._2_0._ExtensionType nonRoadEventInformationExtension,
           eu.melvato.schema._2._2_0.CarParkConfigurationEnum carParkConfiguration,
           java.lang.String carParkIdentity,
           java.lang.Float carParkOccupancy,
           eu.melvato.schema._2._2_0.CarParkStatusEnum carParkStatus,
           org.apache.axis.types.NonNegativeInteger exitRate,
           org.apache.axis.types.NonNegativeInteger fillRate,
           org.apache.axis.types.NonNegativeInteger numberOfVacantParkingSpaces,
           org.apache.axis.types.NonNegativeInteger occupiedSpaces,
           java.lang.Float queuingTime,
           org.apache.axis.types.NonNegativeInteger totalCapacity,
           eu.melvato.schema._2._2_0._ExtensionType carParksExtension) {
        // This call must come first in the constructor. Swapping two adjacent arguments of the
        // same type, such as the Calendar or _ExtensionType ones, still compiles but fills the
        // wrong superclass field.
        super(
            id,
            version,
            situationRecordCreationReference,
            situationRecordCreationTime,
            situationRecordObservationTime,
            situationRecordVersionTime,
            situationRecordFirstSupplierVersionTime,
            confidentialityOverride,
            probabilityOfOccurrence,
            severity,
            source,
            validity,
            impact,
            cause,
            generalPublicComment,
            nonGeneralPublicComment,
            urlLink,
            groupOfLocations,
            management,
            situationRecordExtension,
            nonRoadEventInformationExtension);
        this.carParkConfiguration = carParkConfiguration;
        this.carParkIdentity = carParkIdentity;
        this.carParkOccupancy = carParkOccupancy;
        this.carParkStatus = carParkStatus;
        this.exitRate = exitRate;
        this.fillRate = fillRate;
        this.numberOfVacantParkingSpaces = numberOfVacantParkingSpaces;
        this.occupiedSpaces = occupiedSpaces;
        this.queuingTime = queuingTime;
        this.totalCapacity = totalCapacity;
        this.carParksExtension = carParksExtension;
    }


    /**
     * Gets the carParkConfiguration value for this CarParks.
     * 
     * @return carParkConfiguration   * This element indicates the exact structural configuration of the carpark.
     */
    public eu.melvato.schema._2._2_0.CarParkConfigurationEnum getCarParkConfiguration() {
        return carParkConfiguration;
    }


    /**
     * Sets the carParkConfiguration value for this CarParks.
     * 
     * @param carParkConfiguration   * This element indicates the exact structural configuration of the carpark.
     */
    public void setCarParkConfiguration(eu.melvato.schema._2._2_0.CarParkConfigurationEnum carParkConfiguration) {
        this.carParkConfiguration = carParkConfiguration;
    }


    /**
     * Gets the carParkIdentity value for this CarParks.
     * 
     * @return carParkIdentity   * Identification of car park
     */
    public java.lang.String getCarParkIdentity() {
        return carParkIdentity;
    }


    /**
     * Sets the carParkIdentity value for this CarParks.
     * 
     * @param carParkIdentity   * Identification of car park
     */
    public void setCarParkIdentity(java.lang.String carParkIdentity) {
        this.carParkIdentity = carParkIdentity;
    }


    /**
     * Gets the carParkOccupancy value for this CarParks.
     * 
     * @return carParkOccupancy   * The actual occupancy of the car park.
     */
    public java.lang.Float getCarParkOccupancy() {
        return carParkOccupancy;
    }


    /**
     * Sets the carParkOccupancy value for this CarParks.
     * 
     * @param carParkOccupancy   * The actual occupancy of the car park.
     */
    public void setCarParkOccupancy(java.lang.Float carParkOccupancy) {
        this.carParkOccupancy = carParkOccupancy;
    }


    /**
     * Gets the carParkStatus value for this CarParks.
     * 
     * @return carParkStatus   * The current status or mode of operation of the car park.
     */
    public eu.melvato.schema._2._2_0.CarParkStatusEnum getCarParkStatus() {
        return carParkStatus;
    }


    /**
     * Sets the carParkStatus value for this CarParks.
     * 
     * @param carParkStatus   * The current status or mode of operation of the car park.
     */
    public void setCarParkStatus(eu.melvato.schema._2._2_0.CarParkStatusEnum carParkStatus) {
        this.carParkStatus = carParkStatus;
    }


    /**
     * Gets the exitRate value for this CarParks.
     * 
     * @return exitRate
     */
    public org.apache.axis.types.NonNegativeInteger getExitRate() {
        return exitRate;
    }


    /**
     * Sets the exitRate value for this CarParks.
     * 
     * @param exitRate
     */
    public void setExitRate(org.apache.axis.types.NonNegativeInteger exitRate) {
        this.exitRate = exitRate;
    }


    /**
     * Gets the fillRate value for this CarParks.
     * 
     * @return fillRate
     */
    public org.apache.axis.types.NonNegativeInteger getFillRate() {
        return fillRate;
    }


    /**
     * Sets the fillRate value for this CarParks.
     * 
     * @param fillRate
     */
    public void setFillRate(org.apache.axis.types.NonNegativeInteger fillRate) {
        this.fillRate = fillRate;
    }


    /**
     * Gets the numberOfVacantParkingSpaces value for this CarParks.
     * 
     * @return numberOfVacantParkingSpaces   * The number of vacant parking spaces at the car park.
     */
    public org.apache.axis.types.NonNegativeInteger getNumberOfVacantParkingSpaces() {
        return numberOfVacantParkingSpaces;
    }


    /**
     * Sets the numberOfVacantParkingSpaces value for this CarParks.
     * 
     * @param numberOfVacantParkingSpaces   * The number of vacant parking spaces at the car park.
     */
    public void setNumberOfVacantParkingSpaces(org.apache.axis.types.NonNegativeInteger numberOfVacantParkingSpaces) {
        this.numberOfVacantParkingSpaces = numberOfVacantParkingSpaces;
    }


    /**
     * Gets the occupiedSpaces value for this CarParks.
     * 
     * @return occupiedSpaces   * The number of occupied spaces at the car park.
     */
    public org.apache.axis.types.NonNegativeInteger getOccupiedSpaces() {
        return occupiedSpaces;
    }


    /**
     * Sets the occupiedSpaces value for this CarParks.
     * 
     * @param occupiedSpaces   * The number of occupied spaces at the car park.
     */
    public void setOccupiedSpaces(org.apache.axis.types.NonNegativeInteger occupiedSpaces) {
        this.occupiedSpaces = occupiedSpaces;
    }


    /**
     * Gets the queuingTime value for this CarParks.
     * 
     * @return queuingTime   * The current queuing or waiting time to get into the car park.
     */
    public java.lang.Float getQueuingTime() {
        return queuingTime;
    }


    /**
     * Sets the queuingTime value for this CarParks.
     * 
     * @param queuingTime   * The current queuing or waiting time to get into the car park.
     */
    public void setQueuingTime(java.lang.Float queuingTime) {
        this.queuingTime = queuingTime;
    }


    /**
     * Gets the totalCapacity value for this CarParks.
     * 
     * @return totalCapacity   * The actual total number of spaces in the car park for which the data is relevant.
     */
    public org.apache.axis.types.NonNegativeInteger getTotalCapacity() {
        return totalCapacity;
    }


    /**
     * Sets the totalCapacity value for this CarParks.
     * 
     * @param totalCapacity   * The actual total number of spaces in the car park for which the data is relevant.
     */
    public void setTotalCapacity(org.apache.axis.types.NonNegativeInteger totalCapacity) {
        this.totalCapacity = totalCapacity;
    }


    /**
     * Gets the carParksExtension value for this CarParks.
     * 
     * @return carParksExtension   * Extension element of the car park record.
     */
    public eu.melvato.schema._2._2_0._ExtensionType getCarParksExtension() {
        return carParksExtension;
    }


    /**
     * Sets the carParksExtension value for this CarParks.
     * 
     * @param carParksExtension   * Extension element of the car park record.
     */
    public void setCarParksExtension(eu.melvato.schema._2._2_0._ExtensionType carParksExtension) {
        this.carParksExtension = carParksExtension;
    }

    /**
     * Re-entrancy guard for equals. It holds the object currently being compared against, so a
     * cycle in the object graph that leads back here ends instead of recursing without limit.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized because the guard is per-instance state. Two threads comparing the same
     * instance at once would otherwise see each other's guard value.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // The instanceof test also rejects null, so a null argument returns false here.
        if (!(obj instanceof CarParks)) return false;
        CarParks other = (CarParks) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested call made while this comparison is still in progress is answered by identity
        // with the object already being compared, not by a second field-by-field walk.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Fields count as equal when both are null, or when this side is non-null and equals the
        // other's getter value. The superclass part is checked first and short-circuits the rest.
        // Float.equals treats two NaN values as equal and 0.0f and -0.0f as different.
        _equals = super.equals(obj) && 
            ((this.carParkConfiguration==null && other.getCarParkConfiguration()==null) || 
             (this.carParkConfiguration!=null &&
              this.carParkConfiguration.equals(other.getCarParkConfiguration()))) &&
            ((this.carParkIdentity==null && other.getCarParkIdentity()==null) || 
             (this.carParkIdentity!=null &&
              this.carParkIdentity.equals(other.getCarParkIdentity()))) &&
            ((this.carParkOccupancy==null && other.getCarParkOccupancy()==null) || 
             (this.carParkOccupancy!=null &&
              this.carParkOccupancy.equals(other.getCarParkOccupancy()))) &&
            ((this.carParkStatus==null && other.getCarParkStatus()==null) || 
             (this.carParkStatus!=null &&
              this.carParkStatus.equals(other.getCarParkStatus()))) &&
            ((this.exitRate==null && other.getExitRate()==null) || 
             (this.exitRate!=null &&
              this.exitRate.equals(other.getExitRate()))) &&
            ((this.fillRate==null && other.getFillRate()==null) || 
             (this.fillRate!=null &&
              this.fillRate.equals(other.getFillRate()))) &&
            ((this.numberOfVacantParkingSpaces==null && other.getNumberOfVacantParkingSpaces()==null) || 
             (this.numberOfVacantParkingSpaces!=null &&
              this.numberOfVacantParkingSpaces.equals(other.getNumberOfVacantParkingSpaces()))) &&
            ((this.occupiedSpaces==null && other.getOccupiedSpaces()==null) || 
             (this.occupiedSpaces!=null &&
              this.occupiedSpaces.equals(other.getOccupiedSpaces()))) &&
            ((this.queuingTime==null && other.getQueuingTime()==null) || 
             (this.queuingTime!=null &&
              this.queuingTime.equals(other.getQueuingTime()))) &&
            ((this.totalCapacity==null && other.getTotalCapacity()==null) || 
             (this.totalCapacity!=null &&
              this.totalCapacity.equals(other.getTotalCapacity()))) &&
            ((this.carParksExtension==null && other.getCarParksExtension()==null) || 
             (this.carParksExtension!=null &&
              this.carParksExtension.equals(other.getCarParksExtension())));
        // Clearing the guard lets later, unrelated comparisons run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Re-entrancy guard for hashCode, so a cycle that returns to this object ends instead of
     * overflowing the stack.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call during an ongoing computation contributes 0, which keeps the outer sum
        // finite.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The total is the superclass hash plus the hash of each non-null field; null fields add
        // nothing. Addition wraps on int overflow, and field order does not change the result.
        // Equal objects get equal sums because equals compares the same fields by the same equals
        // methods.
        int _hashCode = super.hashCode();
        if (getCarParkConfiguration() != null) {
            _hashCode += getCarParkConfiguration().hashCode();
        }
        if (getCarParkIdentity() != null) {
            _hashCode += getCarParkIdentity().hashCode();
        }
        if (getCarParkOccupancy() != null) {
            _hashCode += getCarParkOccupancy().hashCode();
        }
        if (getCarParkStatus() != null) {
            _hashCode += getCarParkStatus().hashCode();
        }
        if (getExitRate() != null) {
            _hashCode += getExitRate().hashCode();
        }
        if (getFillRate() != null) {
            _hashCode += getFillRate().hashCode();
        }
        if (getNumberOfVacantParkingSpaces() != null) {
            _hashCode += getNumberOfVacantParkingSpaces().hashCode();
        }
        if (getOccupiedSpaces() != null) {
            _hashCode += getOccupiedSpaces().hashCode();
        }
        if (getQueuingTime() != null) {
            _hashCode += getQueuingTime().hashCode();
        }
        if (getTotalCapacity() != null) {
            _hashCode += getTotalCapacity().hashCode();
        }
        if (getCarParksExtension() != null) {
            _hashCode += getCarParksExtension().hashCode();
        }
        // Reset so the next top-level call computes the hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CarParks.class, true);

    static {
        // The field descriptors below bind each Java property name to its XML element. The field
        // name must match the bean property, or the BeanSerializer cannot read or set it. The
        // serialized element order follows the order in which the descriptors are added.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CarParks"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("carParkConfiguration");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "carParkConfiguration"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CarParkConfigurationEnum"));
        // minOccurs 0 lets the element be absent. With nillable false, a null field is left out
        // rather than written as a nil element.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // carParkIdentity is the only element here without setMinOccurs(0), so it keeps the
        // ElementDesc default minimum, unlike its siblings.
        elemField.setFieldName("carParkIdentity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "carParkIdentity"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("carParkOccupancy");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "carParkOccupancy"));
        // The Float XML type here, and for queuingTime, is the DATEX II namespace type, not the
        // XML Schema float.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("carParkStatus");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "carParkStatus"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CarParkStatusEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("exitRate");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "exitRate"));
        // exitRate and fillRate use the NonNegativeInteger type of the DATEX II namespace. The
        // three space counts below use the XML Schema nonNegativeInteger instead.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("fillRate");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "fillRate"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("numberOfVacantParkingSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "numberOfVacantParkingSpaces"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("occupiedSpaces");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "occupiedSpaces"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("queuingTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "queuingTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("totalCapacity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "totalCapacity"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("carParksExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "carParksExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // A new serializer is built on every call, all sharing the one static typeDesc. The
        // mechType argument is not used.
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
        // A new deserializer is built on every call, using the same static typeDesc as the
        // serializer, so both directions see the same element mapping.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
