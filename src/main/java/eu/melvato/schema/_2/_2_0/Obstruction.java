/*
 * Holds the obstruction-specific part of a traffic-element record as an abstract Apache Axis bean,
 * adding a count, a mobility and an extension to the state kept by TrafficElement. The full
 * constructor hands every inherited value to the superclass and then stores its own three.
 * Likewise, equals and hashCode defer to the superclass first and then fold in these fields. A
 * static TypeDesc maps the three fields to optional XML elements, and the static serializer
 * factories pass that same descriptor to Axis bean serializers, so the field names here must match
 * the descriptor.
 */
package eu.melvato.schema._2._2_0;

/**
 * Abstract, so only concrete subclasses are instantiated; Axis reaches these fields as bean
 * properties through the public getters and setters named in the type metadata below.
 */
public abstract class Obstruction  extends eu.melvato.schema._2._2_0.TrafficElement  implements java.io.Serializable {
    /**
     * Count held as an Axis NonNegativeInteger object rather than an int, so it can be null when
     * the optional element is absent.
     */
    private org.apache.axis.types.NonNegativeInteger numberOfObstructions;

    /* * Type of mobility of an obstruction. */
    private eu.melvato.schema._2._2_0.Mobility mobilityOfObstruction;

    /**
     * Extension slot for this level of the hierarchy, kept apart from the situationRecordExtension
     * and trafficElementExtension that the constructor passes to the superclass.
     */
    private eu.melvato.schema._2._2_0._ExtensionType obstructionExtension;

    /**
     * Kept for bean-style construction: subclasses chain to it and values arrive later through the
     * setters, so all three fields here start null.
     */
    public Obstruction() {
    }

    /**
     * Takes the 21 inherited values in superclass order followed by this class's three; arguments
     * are stored as given, with no null or range check.
     */
    public Obstruction(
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
           eu.melvato.schema._2._2_0._ExtensionType obstructionExtension) {
        // The argument order must match TrafficElement's constructor exactly, because several
        // parameters share a type (four Calendars, two Comment arrays, two extensions), so a
        // swapped pair would still compile.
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
        this.numberOfObstructions = numberOfObstructions;
        this.mobilityOfObstruction = mobilityOfObstruction;
        this.obstructionExtension = obstructionExtension;
    }


    /**
     * Gets the numberOfObstructions value for this Obstruction.
     * 
     * @return numberOfObstructions
     */
    public org.apache.axis.types.NonNegativeInteger getNumberOfObstructions() {
        return numberOfObstructions;
    }


    /**
     * Sets the numberOfObstructions value for this Obstruction.
     * 
     * @param numberOfObstructions
     */
    public void setNumberOfObstructions(org.apache.axis.types.NonNegativeInteger numberOfObstructions) {
        this.numberOfObstructions = numberOfObstructions;
    }


    /**
     * Gets the mobilityOfObstruction value for this Obstruction.
     * 
     * @return mobilityOfObstruction   * Type of mobility of an obstruction.
     */
    public eu.melvato.schema._2._2_0.Mobility getMobilityOfObstruction() {
        return mobilityOfObstruction;
    }


    /**
     * Sets the mobilityOfObstruction value for this Obstruction.
     * 
     * @param mobilityOfObstruction   * Type of mobility of an obstruction.
     */
    public void setMobilityOfObstruction(eu.melvato.schema._2._2_0.Mobility mobilityOfObstruction) {
        this.mobilityOfObstruction = mobilityOfObstruction;
    }


    /**
     * Gets the obstructionExtension value for this Obstruction.
     * 
     * @return obstructionExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getObstructionExtension() {
        return obstructionExtension;
    }


    /**
     * Sets the obstructionExtension value for this Obstruction.
     * 
     * @param obstructionExtension
     */
    public void setObstructionExtension(eu.melvato.schema._2._2_0._ExtensionType obstructionExtension) {
        this.obstructionExtension = obstructionExtension;
    }

    /**
     * Re-entrancy marker: holds the object currently being compared while equals runs on this
     * instance, and null otherwise.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that two threads comparing the same instance cannot overwrite each other's
     * marker.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof Obstruction)) return false;
        Obstruction other = (Obstruction) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested call on this instance during a comparison, as when object graphs refer back to
        // each other, answers by identity with the pending object instead of recursing without
        // end.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals is evaluated first and short-circuits the rest; each own field then matches
        // when both sides are null or this side's value equals the other's. For example, two
        // obstructions with equal inherited fields, both counts null and equal mobilities and
        // extensions give true.
        _equals = super.equals(obj) && 
            ((this.numberOfObstructions==null && other.getNumberOfObstructions()==null) || 
             (this.numberOfObstructions!=null &&
              this.numberOfObstructions.equals(other.getNumberOfObstructions()))) &&
            ((this.mobilityOfObstruction==null && other.getMobilityOfObstruction()==null) || 
             (this.mobilityOfObstruction!=null &&
              this.mobilityOfObstruction.equals(other.getMobilityOfObstruction()))) &&
            ((this.obstructionExtension==null && other.getObstructionExtension()==null) || 
             (this.obstructionExtension!=null &&
              this.obstructionExtension.equals(other.getObstructionExtension())));
        // Clearing the marker lets the next top-level comparison run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so a cyclic reference back to this object contributes 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the inherited hash and adds the hash of each non-null field, so null fields
        // add nothing and int overflow simply wraps.
        int _hashCode = super.hashCode();
        if (getNumberOfObstructions() != null) {
            _hashCode += getNumberOfObstructions().hashCode();
        }
        if (getMobilityOfObstruction() != null) {
            _hashCode += getMobilityOfObstruction().hashCode();
        }
        if (getObstructionExtension() != null) {
            _hashCode += getObstructionExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Obstruction.class, true);

    static {
        // Runs once at class load, after typeDesc is built; each ElementDesc ties a Java field
        // name to its XML element name and XML type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Obstruction"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("numberOfObstructions");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "numberOfObstructions"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        // minOccurs 0 marks the element optional, and nillable false means it is not declared
        // nillable; the same pair is applied to all three elements.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mobilityOfObstruction");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "mobilityOfObstruction"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Mobility"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("obstructionExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "obstructionExtension"));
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
        // mechType is not used; the bean serializer walks the object's properties, taking names
        // and XML types from typeDesc.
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
        // Same descriptor as the serializer, so elements read back map onto the same setters they
        // were written from.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
