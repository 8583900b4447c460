/*
 * NetworkLocation is an abstract bean that adds three optional members to the fields inherited
 * from Location: a supplementary positional description, a destination and an extension element.
 * The full constructor forwards its first four arguments to the Location constructor and keeps the
 * last three. The no-argument form leaves all three null so that Axis can fill them through the
 * setters. equals and hashCode defer to the superclass first and then fold in the three fields,
 * each guarded against re-entry while a call on the same instance is running. The static block
 * registers the three members as optional XML elements in the descriptor shared by both bean
 * factories.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II NetworkLocation : localisation sur le réseau routier.
 */
public abstract class NetworkLocation  extends eu.melvato.schema._2._2_0.Location  implements java.io.Serializable {
    /**
     * Null means the element is absent; its descriptor sets minOccurs to 0. The same holds for the
     * two fields below.
     */
    private eu.melvato.schema._2._2_0.SupplementaryPositionalDescription supplementaryPositionalDescription;

    private eu.melvato.schema._2._2_0.Destination destination;

    private eu.melvato.schema._2._2_0._ExtensionType networkLocationExtension;

    public NetworkLocation() {
    }

    /**
     * The order of arguments matters. The first four go, in that order, to the Location
     * constructor, and only the last three are stored by this class.
     */
    public NetworkLocation(
           eu.melvato.schema._2._2_0._ExtensionType groupOfLocationsExtension,
           eu.melvato.schema._2._2_0.ExternalReferencing[] externalReferencing,
           eu.melvato.schema._2._2_0.PointCoordinates locationForDisplay,
           eu.melvato.schema._2._2_0._ExtensionType locationExtension,
           eu.melvato.schema._2._2_0.SupplementaryPositionalDescription supplementaryPositionalDescription,
           eu.melvato.schema._2._2_0.Destination destination,
           eu.melvato.schema._2._2_0._ExtensionType networkLocationExtension) {
        super(
            groupOfLocationsExtension,
            externalReferencing,
            locationForDisplay,
            locationExtension);
        this.supplementaryPositionalDescription = supplementaryPositionalDescription;
        this.destination = destination;
        this.networkLocationExtension = networkLocationExtension;
    }


    /**
     * Gets the supplementaryPositionalDescription value for this NetworkLocation.
     * 
     * @return supplementaryPositionalDescription
     */
    public eu.melvato.schema._2._2_0.SupplementaryPositionalDescription getSupplementaryPositionalDescription() {
        return supplementaryPositionalDescription;
    }


    /**
     * Sets the supplementaryPositionalDescription value for this NetworkLocation.
     * 
     * @param supplementaryPositionalDescription
     */
    public void setSupplementaryPositionalDescription(eu.melvato.schema._2._2_0.SupplementaryPositionalDescription supplementaryPositionalDescription) {
        this.supplementaryPositionalDescription = supplementaryPositionalDescription;
    }


    /**
     * Gets the destination value for this NetworkLocation.
     * 
     * @return destination
     */
    public eu.melvato.schema._2._2_0.Destination getDestination() {
        return destination;
    }


    /**
     * Sets the destination value for this NetworkLocation.
     * 
     * @param destination
     */
    public void setDestination(eu.melvato.schema._2._2_0.Destination destination) {
        this.destination = destination;
    }


    /**
     * Gets the networkLocationExtension value for this NetworkLocation.
     * 
     * @return networkLocationExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getNetworkLocationExtension() {
        return networkLocationExtension;
    }


    /**
     * Sets the networkLocationExtension value for this NetworkLocation.
     * 
     * @param networkLocationExtension
     */
    public void setNetworkLocationExtension(eu.melvato.schema._2._2_0._ExtensionType networkLocationExtension) {
        this.networkLocationExtension = networkLocationExtension;
    }

    /**
     * Holds the object under comparison while equals runs on this instance. A re-entrant call, as
     * in a cyclic object graph, then gets an identity check instead of recursing forever. The slot
     * is reset to null before returning.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof NetworkLocation)) return false;
        NetworkLocation other = (NetworkLocation) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first and short-circuits the field checks. For each field, both null
        // counts as a match; otherwise this side's value must be non-null and equal to the
        // other's, so one null against one non-null makes the objects unequal.
        _equals = super.equals(obj) && 
            ((this.supplementaryPositionalDescription==null && other.getSupplementaryPositionalDescription()==null) || 
             (this.supplementaryPositionalDescription!=null &&
              this.supplementaryPositionalDescription.equals(other.getSupplementaryPositionalDescription()))) && 
            ((this.destination==null && other.getDestination()==null) || 
             (this.destination!=null &&
              this.destination.equals(other.getDestination()))) && 
            ((this.networkLocationExtension==null && other.getNetworkLocationExtension()==null) || 
             (this.networkLocationExtension!=null &&
              this.networkLocationExtension.equals(other.getNetworkLocationExtension())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so a re-entrant call returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result is the superclass hash plus each non-null field's hash, wrapping on int
        // overflow. Null fields add nothing. For example, a superclass hash of 5 and a destination
        // hash of 10, with the other two fields null, gives 15.
        int _hashCode = super.hashCode();
        if (getSupplementaryPositionalDescription() != null) {
            _hashCode += getSupplementaryPositionalDescription().hashCode();
        }
        if (getDestination() != null) {
            _hashCode += getDestination().hashCode();
        }
        if (getNetworkLocationExtension() != null) {
            _hashCode += getNetworkLocationExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NetworkLocation.class, true);

    static {
        // TypeDesc was created with its second argument true, which lets Axis look up the
        // inherited Location fields in the parent descriptors.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NetworkLocation"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name links this entry to the bean property behind
        // getSupplementaryPositionalDescription and setSupplementaryPositionalDescription.
        elemField.setFieldName("supplementaryPositionalDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "supplementaryPositionalDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "SupplementaryPositionalDescription"));
        // minOccurs 0 makes the element optional, and nillable false keeps it from being sent as
        // an explicit nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // The variable is reused, but each entry is a new ElementDesc, so the entries already
        // added are left unchanged.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("destination");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "destination"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Destination"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("networkLocationExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "networkLocationExtension"));
        // The extension element uses the shared _ExtensionType XML type rather than a type
        // specific to this class.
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
        // Each call builds a new bean serializer from the given types and this class's descriptor,
        // which includes the three optional elements.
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
        // The returned bean deserializer fills the fields through the setters above.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
