/*
 * Fault record that adds a fault code of type VmsFaultEnum and an optional extension to the
 * general fields of its Fault superclass. The full constructor hands the six shared fields to the
 * superclass and keeps its own two here. The static block describes only the two added elements to
 * Axis, and equals and hashCode combine the superclass result with these fields, using
 * per-instance re-entry guards to stop reference cycles.
 */
package eu.melvato.schema._2._2_0;

public class VmsFault extends eu.melvato.schema._2._2_0.Fault  implements java.io.Serializable {
    private static org.apache.axis.description.TypeDesc typeDesc =
            new org.apache.axis.description.TypeDesc(VmsFault.class, true);

    /**
     * Required in the XML: unlike the extension, its element description sets no minimum
     * occurrence of zero.
     */
    private VmsFaultEnum vmsFault;

    private _ExtensionType vmsFaultExtension;

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsFault"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsFault");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsFault"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsFaultEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsFaultExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsFaultExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    public VmsFault() {
    }

    /**
     * The first six parameters follow the superclass constructor's order and are passed straight
     * to it; the last two belong to this class.
     */
    public VmsFault(
            java.lang.String faultIdentifier,
            java.lang.String faultDescription,
            java.util.Calendar faultCreationTime,
            java.util.Calendar faultLastUpdateTime,
            eu.melvato.schema._2._2_0.FaultSeverityEnum faultSeverity,
            eu.melvato.schema._2._2_0._ExtensionType faultExtension,
            VmsFaultEnum vmsFault,
            _ExtensionType vmsFaultExtension) {
        super(
                faultIdentifier,
                faultDescription,
                faultCreationTime,
                faultLastUpdateTime,
                faultSeverity,
                faultExtension);
        this.vmsFault = vmsFault;
        this.vmsFaultExtension = vmsFaultExtension;
    }


    /**
     * Gets the vmsFault value for this VmsFault.
     *
     * @return vmsFault
     */
    public VmsFaultEnum getVmsFault() {
        return vmsFault;
    }


    /**
     * Sets the vmsFault value for this VmsFault.
     *
     * @param vmsFault
     */
    public void setVmsFault(VmsFaultEnum vmsFault) {
        this.vmsFault = vmsFault;
    }


    /**
     * Gets the vmsFaultExtension value for this VmsFault.
     *
     * @return vmsFaultExtension
     */
    public _ExtensionType getVmsFaultExtension() {
        return vmsFaultExtension;
    }


    /**
     * Sets the vmsFaultExtension value for this VmsFault.
     *
     * @param vmsFaultExtension
     */
    public void setVmsFaultExtension(_ExtensionType vmsFaultExtension) {
        this.vmsFaultExtension = vmsFaultExtension;
    }

    /**
     * Marker of the object under comparison, used to cut off re-entrant calls during cyclic
     * comparisons.
     */
    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        // Both objects must be VmsFault instances; a plain Fault argument returns false here
        // whatever its superclass fields hold.
        if (!(obj instanceof VmsFault)) return false;
        VmsFault other = (VmsFault) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker is set before super.equals runs, so a cycle reached through the superclass
        // fields also ends at the identity check above.
        __equalsCalc = obj;
        boolean _equals;
        // Superclass fields are compared first, and the short-circuit skips this class's fields
        // when they already differ; each own field is equal when both are null or equals accepts
        // the other value.
        _equals = super.equals(obj) &&
                ((this.vmsFault == null && other.getVmsFault() == null) ||
                        (this.vmsFault != null &&
                                this.vmsFault.equals(other.getVmsFault()))) &&
                ((this.vmsFaultExtension == null && other.getVmsFaultExtension() == null) ||
                        (this.vmsFaultExtension != null &&
                                this.vmsFaultExtension.equals(other.getVmsFaultExtension())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        // A re-entrant call returns 0 to break reference cycles.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash rather than 1, so the six shared fields feed into the
        // result; the two own fields are then added with wrapping int addition.
        int _hashCode = super.hashCode();
        if (getVmsFault() != null) {
            _hashCode += getVmsFault().hashCode();
        }
        if (getVmsFaultExtension() != null) {
            _hashCode += getVmsFaultExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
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
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // Bean serializer driven by this class's typeDesc, so only the two added elements are
        // described here.
        return
                new org.apache.axis.encoding.ser.BeanSerializer(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        return
                new org.apache.axis.encoding.ser.BeanDeserializer(
                        _javaType, _xmlType, typeDesc);
    }

}
