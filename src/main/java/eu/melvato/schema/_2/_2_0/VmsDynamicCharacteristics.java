/*
 * Data holder for dynamic display characteristics: an optional count of pictogram display areas,
 * optional text display characteristics, a repeatable list of per-area pictogram characteristics
 * and an optional extension. The static block describes each field to Axis as an XML element, and
 * the bean serializer and deserializer returned at the end use that description to map between the
 * fields and XML through the getters and setters. equals and hashCode compare and hash every field
 * and keep per-instance flags so that a cycle of references back to this object ends instead of
 * recursing without limit; both are synchronized because those flags are instance state.
 */
package eu.melvato.schema._2._2_0;

public class VmsDynamicCharacteristics  implements java.io.Serializable {
    /**
     * Type metadata filled in by the static block below and shared by the serializer, the
     * deserializer and getTypeDesc.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
            new org.apache.axis.description.TypeDesc(VmsDynamicCharacteristics.class, true);

    /**
     * Axis integer type limited to zero or more; nothing in this class checks it against the
     * length of the pictogram array.
     */
    private org.apache.axis.types.NonNegativeInteger numberOfPictogramDisplayAreas;

    private VmsTextDisplayCharacteristics vmsTextDisplayCharacteristics;

    /**
     * Kept by reference: the array passed to the constructor or setter is the one stored, so later
     * changes the caller makes to it show through here.
     */
    private _VmsDynamicCharacteristicsPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] vmsPictogramDisplayCharacteristics;

    private _ExtensionType vmsDynamicCharacteristicsExtension;

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsDynamicCharacteristics"));
        // One ElementDesc per field, all in the project namespace; setMinOccurs(0) marks an
        // element optional, so a null field may be absent from the XML.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("numberOfPictogramDisplayAreas");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "numberOfPictogramDisplayAreas"));
        // Typed as the XML Schema nonNegativeInteger built-in, matching the Axis type of the
        // field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsTextDisplayCharacteristics");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsTextDisplayCharacteristics"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsTextDisplayCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsPictogramDisplayCharacteristics");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsPictogramDisplayCharacteristics"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_VmsDynamicCharacteristicsPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded maximum lets the element repeat, one occurrence per array entry, which is how
        // the array field is carried.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsDynamicCharacteristicsExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsDynamicCharacteristicsExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Leaves every field null; the bean deserializer needs this no-argument form to create an
     * instance before filling it through the setters.
     */
    public VmsDynamicCharacteristics() {
    }

    public VmsDynamicCharacteristics(
            org.apache.axis.types.NonNegativeInteger numberOfPictogramDisplayAreas,
            VmsTextDisplayCharacteristics vmsTextDisplayCharacteristics,
            _VmsDynamicCharacteristicsPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] vmsPictogramDisplayCharacteristics,
            _ExtensionType vmsDynamicCharacteristicsExtension) {
        this.numberOfPictogramDisplayAreas = numberOfPictogramDisplayAreas;
        this.vmsTextDisplayCharacteristics = vmsTextDisplayCharacteristics;
        this.vmsPictogramDisplayCharacteristics = vmsPictogramDisplayCharacteristics;
        this.vmsDynamicCharacteristicsExtension = vmsDynamicCharacteristicsExtension;
    }


    /**
     * Gets the numberOfPictogramDisplayAreas value for this VmsDynamicCharacteristics.
     *
     * @return numberOfPictogramDisplayAreas
     */
    public org.apache.axis.types.NonNegativeInteger getNumberOfPictogramDisplayAreas() {
        return numberOfPictogramDisplayAreas;
    }


    /**
     * Sets the numberOfPictogramDisplayAreas value for this VmsDynamicCharacteristics.
     *
     * @param numberOfPictogramDisplayAreas
     */
    public void setNumberOfPictogramDisplayAreas(org.apache.axis.types.NonNegativeInteger numberOfPictogramDisplayAreas) {
        this.numberOfPictogramDisplayAreas = numberOfPictogramDisplayAreas;
    }


    /**
     * Gets the vmsTextDisplayCharacteristics value for this VmsDynamicCharacteristics.
     *
     * @return vmsTextDisplayCharacteristics
     */
    public VmsTextDisplayCharacteristics getVmsTextDisplayCharacteristics() {
        return vmsTextDisplayCharacteristics;
    }


    /**
     * Sets the vmsTextDisplayCharacteristics value for this VmsDynamicCharacteristics.
     *
     * @param vmsTextDisplayCharacteristics
     */
    public void setVmsTextDisplayCharacteristics(VmsTextDisplayCharacteristics vmsTextDisplayCharacteristics) {
        this.vmsTextDisplayCharacteristics = vmsTextDisplayCharacteristics;
    }


    /**
     * Gets the vmsPictogramDisplayCharacteristics value for this VmsDynamicCharacteristics.
     *
     * @return vmsPictogramDisplayCharacteristics
     */
    public _VmsDynamicCharacteristicsPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] getVmsPictogramDisplayCharacteristics() {
        return vmsPictogramDisplayCharacteristics;
    }


    /**
     * Sets the vmsPictogramDisplayCharacteristics value for this VmsDynamicCharacteristics.
     *
     * @param vmsPictogramDisplayCharacteristics
     */
    public void setVmsPictogramDisplayCharacteristics(_VmsDynamicCharacteristicsPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] vmsPictogramDisplayCharacteristics) {
        this.vmsPictogramDisplayCharacteristics = vmsPictogramDisplayCharacteristics;
    }

    /**
     * Indexed access into the stored array; throws NullPointerException while the array is unset
     * and ArrayIndexOutOfBoundsException outside 0 to length minus 1. The indexed setter only
     * replaces an existing slot and never grows the array, so set a whole array first.
     */
    public _VmsDynamicCharacteristicsPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics getVmsPictogramDisplayCharacteristics(int i) {
        return this.vmsPictogramDisplayCharacteristics[i];
    }

    public void setVmsPictogramDisplayCharacteristics(int i, _VmsDynamicCharacteristicsPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics _value) {
        this.vmsPictogramDisplayCharacteristics[i] = _value;
    }


    /**
     * Gets the vmsDynamicCharacteristicsExtension value for this VmsDynamicCharacteristics.
     *
     * @return vmsDynamicCharacteristicsExtension
     */
    public _ExtensionType getVmsDynamicCharacteristicsExtension() {
        return vmsDynamicCharacteristicsExtension;
    }


    /**
     * Sets the vmsDynamicCharacteristicsExtension value for this VmsDynamicCharacteristics.
     *
     * @param vmsDynamicCharacteristicsExtension
     */
    public void setVmsDynamicCharacteristicsExtension(_ExtensionType vmsDynamicCharacteristicsExtension) {
        this.vmsDynamicCharacteristicsExtension = vmsDynamicCharacteristicsExtension;
    }

    /**
     * Object currently being compared with this one, or null when no comparison is running.
     */
    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof VmsDynamicCharacteristics)) return false;
        VmsDynamicCharacteristics other = (VmsDynamicCharacteristics) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested call during a running comparison, such as a field that leads back to this
        // object, answers by identity with the object already under comparison instead of
        // comparing fields again, which stops the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field counts as equal when both sides are null or this side's equals accepts the
        // other's value; the array uses Arrays.equals, which is order-sensitive and compares
        // elements with their own equals.
        _equals = true &&
                ((this.numberOfPictogramDisplayAreas == null && other.getNumberOfPictogramDisplayAreas() == null) ||
                        (this.numberOfPictogramDisplayAreas != null &&
                                this.numberOfPictogramDisplayAreas.equals(other.getNumberOfPictogramDisplayAreas()))) &&
                ((this.vmsTextDisplayCharacteristics == null && other.getVmsTextDisplayCharacteristics() == null) ||
                        (this.vmsTextDisplayCharacteristics != null &&
                                this.vmsTextDisplayCharacteristics.equals(other.getVmsTextDisplayCharacteristics()))) &&
                ((this.vmsPictogramDisplayCharacteristics == null && other.getVmsPictogramDisplayCharacteristics() == null) ||
                        (this.vmsPictogramDisplayCharacteristics != null &&
                                java.util.Arrays.equals(this.vmsPictogramDisplayCharacteristics, other.getVmsPictogramDisplayCharacteristics()))) &&
                ((this.vmsDynamicCharacteristicsExtension == null && other.getVmsDynamicCharacteristicsExtension() == null) ||
                        (this.vmsDynamicCharacteristicsExtension != null &&
                                this.vmsDynamicCharacteristicsExtension.equals(other.getVmsDynamicCharacteristicsExtension())));
        // Clears the marker so the next top-level comparison starts fresh.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode runs on this object; a re-entrant call returns 0 so a reference cycle
     * adds nothing instead of recursing.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash with plain int addition, which wraps on
        // overflow; with only the count set to a value whose hash is 5, the result is 6.
        int _hashCode = 1;
        if (getNumberOfPictogramDisplayAreas() != null) {
            _hashCode += getNumberOfPictogramDisplayAreas().hashCode();
        }
        if (getVmsTextDisplayCharacteristics() != null) {
            _hashCode += getVmsTextDisplayCharacteristics().hashCode();
        }
        if (getVmsPictogramDisplayCharacteristics() != null) {
            // Array elements are summed one by one, skipping null entries and nested arrays; since
            // addition ignores order, the same elements in another order hash alike, which is
            // allowed because equals still tells them apart.
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getVmsPictogramDisplayCharacteristics());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVmsPictogramDisplayCharacteristics(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVmsDynamicCharacteristicsExtension() != null) {
            _hashCode += getVmsDynamicCharacteristicsExtension().hashCode();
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
        // Axis's generic bean serializer, driven by the typeDesc built above, writes the fields as
        // the described XML elements.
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
        // Matching bean deserializer that reads the described elements back into a new instance
        // through the setters.
        return
                new org.apache.axis.encoding.ser.BeanDeserializer(
                        _javaType, _xmlType, typeDesc);
    }

}
