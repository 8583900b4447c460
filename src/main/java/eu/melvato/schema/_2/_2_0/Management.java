/*
 * Models an XML complex type with three optional child elements as a serializable Java bean that
 * Apache Axis reads and writes through the static type description built below. Callers fill it
 * through the constructors or setters, and Axis hands the same type description to the bean
 * serializer and deserializer returned by the two static factory methods. equals and hashCode
 * cover all three fields and follow one pattern: each is synchronized and keeps a per-instance
 * flag, so a re-entrant call during the same comparison or hash returns at once instead of
 * recursing.
 */
package eu.melvato.schema._2._2_0;

public class Management  implements java.io.Serializable {
    private eu.melvato.schema._2._2_0.LifeCycleManagement lifeCycleManagement;

    private eu.melvato.schema._2._2_0.FilterExitManagement filterExitManagement;

    private eu.melvato.schema._2._2_0._ExtensionType managementExtension;

    /**
     * Leaves all three fields null; a bean deserializer can create an empty instance this way and
     * then fill it through the setters.
     */
    public Management() {
    }

    /**
     * Stores the three references as given, without copying; any of them may be null because every
     * element is optional.
     */
    public Management(
           eu.melvato.schema._2._2_0.LifeCycleManagement lifeCycleManagement,
           eu.melvato.schema._2._2_0.FilterExitManagement filterExitManagement,
           eu.melvato.schema._2._2_0._ExtensionType managementExtension) {
           this.lifeCycleManagement = lifeCycleManagement;
           this.filterExitManagement = filterExitManagement;
           this.managementExtension = managementExtension;
    }


    /**
     * Gets the lifeCycleManagement value for this Management.
     *
     * @return lifeCycleManagement
     */
    public eu.melvato.schema._2._2_0.LifeCycleManagement getLifeCycleManagement() {
        return lifeCycleManagement;
    }


    /**
     * Sets the lifeCycleManagement value for this Management.
     *
     * @param lifeCycleManagement
     */
    public void setLifeCycleManagement(eu.melvato.schema._2._2_0.LifeCycleManagement lifeCycleManagement) {
        this.lifeCycleManagement = lifeCycleManagement;
    }


    /**
     * Gets the filterExitManagement value for this Management.
     *
     * @return filterExitManagement
     */
    public eu.melvato.schema._2._2_0.FilterExitManagement getFilterExitManagement() {
        return filterExitManagement;
    }


    /**
     * Sets the filterExitManagement value for this Management.
     *
     * @param filterExitManagement
     */
    public void setFilterExitManagement(eu.melvato.schema._2._2_0.FilterExitManagement filterExitManagement) {
        this.filterExitManagement = filterExitManagement;
    }


    /**
     * Gets the managementExtension value for this Management.
     *
     * @return managementExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getManagementExtension() {
        return managementExtension;
    }


    /**
     * Sets the managementExtension value for this Management.
     *
     * @param managementExtension
     */
    public void setManagementExtension(eu.melvato.schema._2._2_0._ExtensionType managementExtension) {
        this.managementExtension = managementExtension;
    }

    /**
     * Holds the object being compared while equals runs, and null otherwise; it is the guard that
     * lets a cycle of objects referring back to this one end instead of overflowing the stack.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof Management)) return false;
        Management other = (Management) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entry during an ongoing comparison answers true only if the nested call compares
        // against the same object as the outer one.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or when this side's value equals the
        // other's; a null on this side against a non-null on the other gives false.
        _equals = true && 
            ((this.lifeCycleManagement==null && other.getLifeCycleManagement()==null) || 
             (this.lifeCycleManagement!=null &&
              this.lifeCycleManagement.equals(other.getLifeCycleManagement()))) &&
            ((this.filterExitManagement==null && other.getFilterExitManagement()==null) || 
             (this.filterExitManagement!=null &&
              this.filterExitManagement.equals(other.getFilterExitManagement()))) &&
            ((this.managementExtension==null && other.getManagementExtension()==null) || 
             (this.managementExtension!=null &&
              this.managementExtension.equals(other.getManagementExtension())));
        // Cleared so the next, independent call compares normally; if a field's equals throws,
        // this line is skipped and the flag stays set.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs so a re-entrant call through a cyclic reference returns 0 rather
     * than recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The sum starts at 1 and adds each non-null field's hash: field hashes 5 and 7 with a
        // null extension give 1 + 5 + 7 = 13, and an all-null instance hashes to 1; int overflow
        // simply wraps.
        int _hashCode = 1;
        if (getLifeCycleManagement() != null) {
            _hashCode += getLifeCycleManagement().hashCode();
        }
        if (getFilterExitManagement() != null) {
            _hashCode += getFilterExitManagement().hashCode();
        }
        if (getManagementExtension() != null) {
            _hashCode += getManagementExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Management.class, true);

    static {
        // Maps the class to the named complex type; each descriptor below links a Java property
        // name to its element name and XML type in the same namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Management"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lifeCycleManagement");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "lifeCycleManagement"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LifeCycleManagement"));
        // minOccurs 0 lets the element be absent, leaving the field null after deserialization;
        // nillable false means no explicit nil form is described for it.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // A fresh descriptor is needed because the previous one is already stored in the type
        // description, so changing it would alter that entry.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("filterExitManagement");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "filterExitManagement"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "FilterExitManagement"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("managementExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "managementExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // One static instance shared by all objects and both factory methods, so changes to it
        // affect every Management.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; a new bean serializer is built on each call from the requested
        // Java and XML types plus this class's metadata.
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
        // Mirrors getSerializer: a new bean deserializer per call, which uses the field
        // descriptions to match incoming child elements to fields.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
