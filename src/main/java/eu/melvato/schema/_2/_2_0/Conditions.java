/*
 * Extends TrafficElement with a driving condition type and a conditions-specific extension, mapped
 * to the Conditions XML type. The 23-argument constructor passes the first 21 values, including
 * the comment and link arrays, to TrafficElement and stores the last two here. equals and hashCode
 * combine the superclass result with the two local fields and guard against re-entrant calls.
 * Static metadata, used by the Axis bean serializer factories, describes just the two local
 * fields, and both are optional.
 */
package eu.melvato.schema._2._2_0;

import java.io.Serializable;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

public class Conditions  extends eu.melvato.schema._2._2_0.TrafficElement  implements Serializable {
    /**
     * Optional in the XML mapping, so it may be null, both after the no-argument constructor and
     * after reading XML.
     */
    private DrivingConditionTypeEnum drivingConditionType;

    private _ExtensionType conditionsExtension;

    public Conditions() {
    }

    /**
     * Order must follow the super call. The four Calendar parameters, the three String parameters
     * and the three _ExtensionType parameters each share a type, so swapped arguments compile
     * without error. The arrays are handed on as given.
     */
    public Conditions(
           java.lang.String id,
           java.lang.String version,
           java.lang.String situationRecordCreationReference,
           Calendar situationRecordCreationTime,
           Calendar situationRecordObservationTime,
           Calendar situationRecordVersionTime,
           Calendar situationRecordFirstSupplierVersionTime,
           ConfidentialityValueEnum confidentialityOverride,
           ProbabilityOfOccurrenceEnum probabilityOfOccurrence,
           SeverityEnum severity,
           Source source,
           Validity validity,
           Impact impact,
           Cause cause,
           Comment[] generalPublicComment,
           Comment[] nonGeneralPublicComment,
           UrlLink[] urlLink,
           GroupOfLocations groupOfLocations,
           Management management,
           _ExtensionType situationRecordExtension,
           _ExtensionType trafficElementExtension,
           DrivingConditionTypeEnum drivingConditionType,
           _ExtensionType conditionsExtension) {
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
            trafficElementExtension);
        this.drivingConditionType = drivingConditionType;
        this.conditionsExtension = conditionsExtension;
    }


    /**
     * Gets the drivingConditionType value for this Conditions.
     * 
     * @return drivingConditionType
     */
    public DrivingConditionTypeEnum getDrivingConditionType() {
        return drivingConditionType;
    }


    /**
     * Sets the drivingConditionType value for this Conditions.
     * 
     * @param drivingConditionType
     */
    public void setDrivingConditionType(DrivingConditionTypeEnum drivingConditionType) {
        this.drivingConditionType = drivingConditionType;
    }


    /**
     * Gets the conditionsExtension value for this Conditions.
     * 
     * @return conditionsExtension
     */
    public _ExtensionType getConditionsExtension() {
        return conditionsExtension;
    }


    /**
     * Sets the conditionsExtension value for this Conditions.
     * 
     * @param conditionsExtension
     */
    public void setConditionsExtension(_ExtensionType conditionsExtension) {
        this.conditionsExtension = conditionsExtension;
    }

    /**
     * Marks the object being compared while equals runs, and is null between calls.
     */
    private Object __equalsCalc = null;

	public synchronized boolean equals(Object obj) {
        if (!(obj instanceof Conditions)) return false;
        Conditions other = (Conditions) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call returns true only if it compares against the very object the outer
        // call is comparing, instead of recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A false result from super.equals short-circuits the check before any local field is
        // read. After that, each local field must be null on both sides or equal.
        _equals = super.equals(obj) && 
            ((this.drivingConditionType==null && other.getDrivingConditionType()==null) || 
             (this.drivingConditionType!=null &&
              this.drivingConditionType.equals(other.getDrivingConditionType()))) &&
            ((this.conditionsExtension==null && other.getConditionsExtension()==null) || 
             (this.conditionsExtension!=null &&
              this.conditionsExtension.equals(other.getConditionsExtension())));
        // Resetting the marker is required, otherwise later comparisons would stop at the re-entry
        // check.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        // Returns 0 for a nested call made while the hash is already being computed.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds each non-null local field's hash to super.hashCode(). With drivingConditionType set
        // and no extension, the result is the superclass hash plus that enum value's hash.
        int _hashCode = super.hashCode();
        if (getDrivingConditionType() != null) {
            _hashCode += getDrivingConditionType().hashCode();
        }
        if (getConditionsExtension() != null) {
            _hashCode += getConditionsExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(Conditions.class, true);

    static {
        // Both elements described here get a minimum of 0, so either may be absent from the XML.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Conditions"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("drivingConditionType");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "drivingConditionType"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "DrivingConditionTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("conditionsExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "conditionsExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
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
        // Each call builds a fresh serializer over the shared typeDesc; mechType is not consulted.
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
        // Mirrors getSerializer, giving a fresh deserializer tied to the same metadata.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
