/*
 * Models a disruption to roadside services as an Axis bean that extends NonRoadEventInformation
 * with a repeatable list of disruption types and an optional extension. The full constructor
 * passes the inherited values to the superclass and stores the array reference exactly as given.
 * Both the whole-array accessors and the indexed accessors work on that same array. equals
 * compares the array element by element, and hashCode sums the element hashes. The static typeDesc
 * marks the type element as unbounded, so Axis maps the array to repeated XML elements.
 */
package eu.melvato.schema._2._2_0;

public class RoadsideServiceDisruption  extends eu.melvato.schema._2._2_0.NonRoadEventInformation  implements java.io.Serializable {
    /**
     * Stored by reference, not copied, by both the constructor and the setter, so later changes to
     * the caller's array show up here and the reverse. It may be null.
     */
    private eu.melvato.schema._2._2_0.RoadsideServiceDisruptionTypeEnum[] roadsideServiceDisruptionType;

    private eu.melvato.schema._2._2_0._ExtensionType roadsideServiceDisruptionExtension;

    /**
     * Leaves both fields null so Axis can create the bean and fill it through the setters.
     */
    public RoadsideServiceDisruption() {
    }

    public RoadsideServiceDisruption(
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
           eu.melvato.schema._2._2_0.RoadsideServiceDisruptionTypeEnum[] roadsideServiceDisruptionType,
           eu.melvato.schema._2._2_0._ExtensionType roadsideServiceDisruptionExtension) {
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
        // The array is kept as passed in; null and an empty array are different states for equals.
        this.roadsideServiceDisruptionType = roadsideServiceDisruptionType;
        this.roadsideServiceDisruptionExtension = roadsideServiceDisruptionExtension;
    }


    /**
     * Gets the roadsideServiceDisruptionType value for this RoadsideServiceDisruption.
     * 
     * @return roadsideServiceDisruptionType
     */
    public eu.melvato.schema._2._2_0.RoadsideServiceDisruptionTypeEnum[] getRoadsideServiceDisruptionType() {
        return roadsideServiceDisruptionType;
    }


    /**
     * Sets the roadsideServiceDisruptionType value for this RoadsideServiceDisruption.
     * 
     * @param roadsideServiceDisruptionType
     */
    public void setRoadsideServiceDisruptionType(eu.melvato.schema._2._2_0.RoadsideServiceDisruptionTypeEnum[] roadsideServiceDisruptionType) {
        this.roadsideServiceDisruptionType = roadsideServiceDisruptionType;
    }

    /**
     * Reads one element of the current array. It throws NullPointerException when the array is
     * null and ArrayIndexOutOfBoundsException when i is outside 0 to length minus 1.
     */
    public eu.melvato.schema._2._2_0.RoadsideServiceDisruptionTypeEnum getRoadsideServiceDisruptionType(int i) {
        return this.roadsideServiceDisruptionType[i];
    }

    /**
     * Overwrites one slot in place and cannot grow the array, so adding a type means passing a
     * longer array to the array setter. The same index and null rules as the indexed getter apply.
     */
    public void setRoadsideServiceDisruptionType(int i, eu.melvato.schema._2._2_0.RoadsideServiceDisruptionTypeEnum _value) {
        this.roadsideServiceDisruptionType[i] = _value;
    }


    /**
     * Gets the roadsideServiceDisruptionExtension value for this RoadsideServiceDisruption.
     * 
     * @return roadsideServiceDisruptionExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getRoadsideServiceDisruptionExtension() {
        return roadsideServiceDisruptionExtension;
    }


    /**
     * Sets the roadsideServiceDisruptionExtension value for this RoadsideServiceDisruption.
     * 
     * @param roadsideServiceDisruptionExtension
     */
    public void setRoadsideServiceDisruptionExtension(eu.melvato.schema._2._2_0._ExtensionType roadsideServiceDisruptionExtension) {
        this.roadsideServiceDisruptionExtension = roadsideServiceDisruptionExtension;
    }

    /**
     * Holds the object being compared while equals runs, so re-entry through a reference cycle
     * falls back to an identity check instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is already false for null, so null and unrelated types return false before
        // the cast.
        if (!(obj instanceof RoadsideServiceDisruption) || obj == null) return false;
        RoadsideServiceDisruption other = (RoadsideServiceDisruption) obj;
        if (this == obj) return true;
        // On re-entry, the result is true only if the nested call compares against the same object
        // as the outer call.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals needs the same length and pairwise equal elements in the same order, so
        // {A, B} and {B, A} differ. A null array matches only null, and an empty array does not
        // match null.
        _equals = super.equals(obj) && 
            ((this.roadsideServiceDisruptionType==null && other.getRoadsideServiceDisruptionType()==null) || 
             (this.roadsideServiceDisruptionType!=null &&
              java.util.Arrays.equals(this.roadsideServiceDisruptionType, other.getRoadsideServiceDisruptionType()))) &&
            ((this.roadsideServiceDisruptionExtension==null && other.getRoadsideServiceDisruptionExtension()==null) || 
             (this.roadsideServiceDisruptionExtension!=null &&
              this.roadsideServiceDisruptionExtension.equals(other.getRoadsideServiceDisruptionExtension())));
        // Cleared so later comparisons run in full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Returns 0 when re-entered during its own computation, which cuts a reference cycle.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds each element's hash to the superclass hash. Because addition ignores order, {A, B}
        // and {B, A} hash alike even though equals tells them apart, which the hashCode contract
        // allows.
        int _hashCode = super.hashCode();
        if (getRoadsideServiceDisruptionType() != null) {
            // A null array skips the loop entirely. The getter and the reflective length are read
            // again on every pass.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRoadsideServiceDisruptionType());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRoadsideServiceDisruptionType(), i);
                // Null elements and nested arrays are skipped, so they add nothing to the sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRoadsideServiceDisruptionExtension() != null) {
            _hashCode += getRoadsideServiceDisruptionExtension().hashCode();
        }
        // Reset so the next call computes the hash normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(RoadsideServiceDisruption.class, true);

    static {
        // Runs once at class load, before any serializer factory can use typeDesc.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RoadsideServiceDisruption"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("roadsideServiceDisruptionType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "roadsideServiceDisruptionType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "RoadsideServiceDisruptionTypeEnum"));
        elemField.setNillable(false);
        // Unbounded maxOccurs lets the array map to any number of repeated XML elements, one per
        // array entry.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("roadsideServiceDisruptionExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "roadsideServiceDisruptionExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 lets the extension element be left out of the XML.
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
        // Each call builds a new serializer around the shared static typeDesc, so both field
        // descriptions above govern every instance written.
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
        // Deserializer counterpart; it rebuilds the array from the repeated elements that typeDesc
        // declares unbounded.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
