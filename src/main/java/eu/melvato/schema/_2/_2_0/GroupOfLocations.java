/*
 * Abstract base bean holding one optional extension element on behalf of its subclasses. The
 * getter and setter expose that element, equals and hashCode derive solely from it, and the static
 * block describes it to Apache Axis. From that description, the bean serializer and deserializer
 * built below map the property to an optional, non-nillable XML element. A subclass with its own
 * fields would have to extend this metadata and these methods.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II GroupOfLocations : groupe de localisations, racine des localisations.
 */
public abstract class GroupOfLocations  implements java.io.Serializable {
    /**
     * May stay null, which stands for the element being absent.
     */
    private eu.melvato.schema._2._2_0._ExtensionType groupOfLocationsExtension;

    public GroupOfLocations() {
    }

    public GroupOfLocations(
           eu.melvato.schema._2._2_0._ExtensionType groupOfLocationsExtension) {
        this.groupOfLocationsExtension = groupOfLocationsExtension;
    }


    /**
     * Gets the groupOfLocationsExtension value for this GroupOfLocations.
     * 
     * @return groupOfLocationsExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getGroupOfLocationsExtension() {
        return groupOfLocationsExtension;
    }


    /**
     * Sets the groupOfLocationsExtension value for this GroupOfLocations.
     * 
     * @param groupOfLocationsExtension
     */
    public void setGroupOfLocationsExtension(eu.melvato.schema._2._2_0._ExtensionType groupOfLocationsExtension) {
        this.groupOfLocationsExtension = groupOfLocationsExtension;
    }

    /**
     * Set to the argument before the extension comparison runs. If that comparison leads back into
     * equals on this instance, the nested call answers by identity instead of recursing without
     * end.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // Any subclass instance passes this test. At this level, therefore, instances of two
        // different subclasses are equal when their extensions match.
        if (!(obj instanceof GroupOfLocations)) return false;
        GroupOfLocations other = (GroupOfLocations) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // If both extensions are null, the result is true. If this side is null and the other is
        // set, the result is false. Otherwise the extension's own equals decides.
        _equals = true && 
            ((this.groupOfLocationsExtension==null && other.getGroupOfLocationsExtension()==null) || 
             (this.groupOfLocationsExtension!=null &&
              this.groupOfLocationsExtension.equals(other.getGroupOfLocationsExtension())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the extension's hash when one is present. With no extension the
        // result is 1; an extension hashing to 42 gives 43. A re-entrant call during this
        // computation returns 0.
        int _hashCode = 1;
        if (getGroupOfLocationsExtension() != null) {
            _hashCode += getGroupOfLocationsExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(GroupOfLocations.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "GroupOfLocations"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // This field name must match the groupOfLocationsExtension bean property served by the
        // getter and setter above.
        elemField.setFieldName("groupOfLocationsExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "groupOfLocationsExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // minOccurs 0 marks the element as optional, matching a field that may be null. Nillable
        // false declares that the element cannot carry an explicit nil.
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
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
