/*
 * Holds one general obstruction record as a Serializable bean that adds two repeating lists and an
 * extension value to the inherited Obstruction data, with metadata so Apache Axis can map it to
 * XML. Its constructor passes the 24 inherited values to the superclass and stores its own three,
 * and each array property also has indexed accessors that read or replace one slot. equals
 * compares the arrays element by element and hashCode sums element hashes, both guarded by
 * per-instance flags against reentrant recursion. The static TypeDesc built at class load marks
 * both list elements as unbounded and feeds the bean serializer factories.
 */
package eu.melvato.schema._2._2_0;

public class GeneralObstruction extends Obstruction  implements java.io.Serializable {
    /**
     * Set to the object under comparison only while equals runs, letting a nested call on this
     * instance return an identity check instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * True only while hashCode runs; a reentrant call returns 0.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Maps to a repeating element with no minOccurs of 0, unlike the group list; equals treats
     * null and an empty array as different values.
     */
    private eu.melvato.schema._2._2_0.ObstructionTypeEnum[] obstructionType;

    /**
     * Optional repeating element; null is allowed.
     */
    private eu.melvato.schema._2._2_0.GroupOfPeopleInvolved[] groupOfPeopleInvolved;

    private eu.melvato.schema._2._2_0._ExtensionType generalObstructionExtension;

    /**
     * Leaves all three own fields null, so the indexed accessors throw NullPointerException until
     * an array is set.
     */
    public GeneralObstruction() {
    }

    public GeneralObstruction(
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
           eu.melvato.schema._2._2_0._ExtensionType trafficElementExtension,
           org.apache.axis.types.NonNegativeInteger numberOfObstructions,
           eu.melvato.schema._2._2_0.Mobility mobilityOfObstruction,
           eu.melvato.schema._2._2_0._ExtensionType obstructionExtension,
           eu.melvato.schema._2._2_0.ObstructionTypeEnum[] obstructionType,
           eu.melvato.schema._2._2_0.GroupOfPeopleInvolved[] groupOfPeopleInvolved,
           eu.melvato.schema._2._2_0._ExtensionType generalObstructionExtension) {
        // All 24 inherited values go to Obstruction positionally, in the order received; several
        // share a type, so a swapped pair would still compile.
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
            trafficElementExtension,
            numberOfObstructions,
            mobilityOfObstruction,
            obstructionExtension);
        // Arrays are stored by reference, so later changes by the caller show through the getters
        // and affect equals and hashCode.
        this.obstructionType = obstructionType;
        this.groupOfPeopleInvolved = groupOfPeopleInvolved;
        this.generalObstructionExtension = generalObstructionExtension;
    }


    /**
     * Gets the obstructionType value for this GeneralObstruction.
     * 
     * @return obstructionType
     */
    public eu.melvato.schema._2._2_0.ObstructionTypeEnum[] getObstructionType() {
        // Returns the stored array itself, so changes to it change this object.
        return obstructionType;
    }


    /**
     * Sets the obstructionType value for this GeneralObstruction.
     * 
     * @param obstructionType
     */
    public void setObstructionType(eu.melvato.schema._2._2_0.ObstructionTypeEnum[] obstructionType) {
        this.obstructionType = obstructionType;
    }

    /**
     * Throws NullPointerException when no array is set and ArrayIndexOutOfBoundsException when i
     * is outside 0 to length minus 1.
     */
    public eu.melvato.schema._2._2_0.ObstructionTypeEnum getObstructionType(int i) {
        return this.obstructionType[i];
    }

    /**
     * Replaces one slot in place and cannot grow the array; to add an element, pass a longer array
     * to the array setter.
     */
    public void setObstructionType(int i, eu.melvato.schema._2._2_0.ObstructionTypeEnum _value) {
        this.obstructionType[i] = _value;
    }


    /**
     * Gets the groupOfPeopleInvolved value for this GeneralObstruction.
     * 
     * @return groupOfPeopleInvolved
     */
    public eu.melvato.schema._2._2_0.GroupOfPeopleInvolved[] getGroupOfPeopleInvolved() {
        return groupOfPeopleInvolved;
    }


    /**
     * Sets the groupOfPeopleInvolved value for this GeneralObstruction.
     * 
     * @param groupOfPeopleInvolved
     */
    public void setGroupOfPeopleInvolved(eu.melvato.schema._2._2_0.GroupOfPeopleInvolved[] groupOfPeopleInvolved) {
        this.groupOfPeopleInvolved = groupOfPeopleInvolved;
    }

    /**
     * Same rules as the indexed obstructionType getter: needs a non-null array and an index inside
     * it.
     */
    public eu.melvato.schema._2._2_0.GroupOfPeopleInvolved getGroupOfPeopleInvolved(int i) {
        return this.groupOfPeopleInvolved[i];
    }

    /**
     * Overwrites one existing slot; the array length never changes here.
     */
    public void setGroupOfPeopleInvolved(int i, eu.melvato.schema._2._2_0.GroupOfPeopleInvolved _value) {
        this.groupOfPeopleInvolved[i] = _value;
    }


    /**
     * Gets the generalObstructionExtension value for this GeneralObstruction.
     * 
     * @return generalObstructionExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getGeneralObstructionExtension() {
        return generalObstructionExtension;
    }


    /**
     * Sets the generalObstructionExtension value for this GeneralObstruction.
     * 
     * @param generalObstructionExtension
     */
    public void setGeneralObstructionExtension(eu.melvato.schema._2._2_0._ExtensionType generalObstructionExtension) {
        this.generalObstructionExtension = generalObstructionExtension;
    }

    public boolean equals(java.lang.Object obj) {
        synchronized (this) {
            // The instanceof test also rejects null before the cast is reached.
            if (!(obj instanceof eu.melvato.schema._2._2_0.GeneralObstruction)) return false;
            eu.melvato.schema._2._2_0.GeneralObstruction other = (eu.melvato.schema._2._2_0.GeneralObstruction) obj;
            if (obj == null) return false;
            if (this == obj) return true;
            // A comparison already in progress: guards against endless recursion on cyclic graphs
            if (__equalsCalc != null) {
                // Example: if comparing a with b reaches a.equals(b) again, this returns true;
                // a.equals(c) reached in that state returns false.
                return (__equalsCalc == obj);
            }
            // Marked before the field comparisons so nested calls see it; it is cleared below.
            __equalsCalc = obj;
            
            boolean _equals;
            // Arrays.equals needs the same length and pairwise equal elements in the same order,
            // using each element's equals, so {x, y} against {y, x} is unequal. Two null arrays
            // match, while a null array never matches an empty one.
            _equals = super.equals(obj) && 
                ((this.obstructionType==null && other.getObstructionType()==null) || 
                (this.obstructionType!=null &&
                java.util.Arrays.equals(this.obstructionType, other.getObstructionType()))) &&
                ((this.groupOfPeopleInvolved==null && other.getGroupOfPeopleInvolved()==null) || 
                (this.groupOfPeopleInvolved!=null &&
                java.util.Arrays.equals(this.groupOfPeopleInvolved, other.getGroupOfPeopleInvolved()))) &&
                ((this.generalObstructionExtension==null && other.getGeneralObstructionExtension()==null) || 
                (this.generalObstructionExtension!=null &&
                this.generalObstructionExtension.equals(other.getGeneralObstructionExtension())));
            // Cleared on normal return so later comparisons run in full.
            __equalsCalc = null;
            return _equals;
        }
    }

    /**
     * Synchronized so one thread's computation owns the __hashCodeCalc flag.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums the superclass hash with element hashes; int addition wraps on overflow and ignores
        // order, so {x, y} and {y, x} hash alike although equals tells them apart, which the
        // hashCode contract permits.
        int _hashCode = super.hashCode();
        if (getObstructionType() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getObstructionType());
                 i++) {
                // Reads each slot reflectively; null slots and nested arrays add nothing. Example:
                // elements with hashes 3, null and 4 add 7.
                java.lang.Object obj = java.lang.reflect.Array.get(getObstructionType(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getGroupOfPeopleInvolved() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getGroupOfPeopleInvolved());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getGroupOfPeopleInvolved(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The extension adds its own hash only when present.
        if (getGeneralObstructionExtension() != null) {
            _hashCode += getGeneralObstructionExtension().hashCode();
        }
        // Reset so the next call computes afresh.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(GeneralObstruction.class, true);

    static {
        // Runs once at class load, after the typeDesc initializer above, since static
        // initialization follows textual order.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GeneralObstruction"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("obstructionType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "obstructionType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ObstructionTypeEnum"));
        elemField.setNillable(false);
        // Unbounded maxOccurs marks a repeating element to match the array property; this one
        // keeps the default minOccurs while the group list below gets 0.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("groupOfPeopleInvolved");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "groupOfPeopleInvolved"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GroupOfPeopleInvolved"));
        // minOccurs 0 makes the group list optional.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("generalObstructionExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "generalObstructionExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // The one static metadata instance shared by every serializer and deserializer created
        // below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // A new BeanSerializer on each call from the given types and the shared metadata; mechType
        // is not used.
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
        // Counterpart of getSerializer, reading XML back onto the properties with the same
        // metadata.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
