/*
 * Holds one Vms record as a serializable bean that Apache Axis converts to and from XML. Values
 * come in through the full constructor or the setters. Arrays are stored by reference, and the
 * indexed accessors read or write single slots of them. equals and hashCode cover every field, and
 * per-instance flags stop them from recursing when a call on the same object is re-entered. A
 * static block builds one TypeDesc that maps each field to an XML element, and getSerializer and
 * getDeserializer give that shared descriptor to Axis bean serializers.
 */
package eu.melvato.schema._2._2_0;

public class Vms  implements java.io.Serializable {
    /**
     * This is the only primitive field, so it can never be null. The no-arg constructor leaves it
     * false, equals compares it with ==, and hashCode always adds a term for it.
     */
    private boolean vmsWorking;

    /**
     * Boxed so that an absent value can be null; the metadata below marks the element as optional
     * with minOccurs 0.
     */
    private java.lang.Float vmsMessageSequencingInterval;

    /**
     * A null array and an empty array are different states: equals treats them as unequal, yet
     * both add nothing to hashCode.
     */
    private _VmsMessageIndexVmsMessage[] vmsMessage;

    private TextDisplayAreaSettings textDisplayAreaSettings;

    private _VmsPictogramDisplayAreaIndexPictogramDisplayAreaSettings[] pictogramDisplayAreaSettings;

    private Location vmsLocationOverride;

    private VmsManagedLogicalLocation managedLogicalLocationOverride;

    private VmsDynamicCharacteristics vmsDynamicCharacteristics;

    private VmsFault[] vmsFault;

    private _ExtensionType vmsExtension;

    /**
     * Leaves every reference field null and vmsWorking false, so a bean deserializer can create an
     * empty instance and then fill it through the setters.
     */
    public Vms() {
    }

    public Vms(
           boolean vmsWorking,
           java.lang.Float vmsMessageSequencingInterval,
           _VmsMessageIndexVmsMessage[] vmsMessage,
           TextDisplayAreaSettings textDisplayAreaSettings,
           _VmsPictogramDisplayAreaIndexPictogramDisplayAreaSettings[] pictogramDisplayAreaSettings,
           Location vmsLocationOverride,
           VmsManagedLogicalLocation managedLogicalLocationOverride,
           VmsDynamicCharacteristics vmsDynamicCharacteristics,
           VmsFault[] vmsFault,
           _ExtensionType vmsExtension) {
           // Each argument, arrays included, is assigned as given with no copying, so later
           // changes the caller makes to a passed array show through this object.
           this.vmsWorking = vmsWorking;
           this.vmsMessageSequencingInterval = vmsMessageSequencingInterval;
           this.vmsMessage = vmsMessage;
           this.textDisplayAreaSettings = textDisplayAreaSettings;
           this.pictogramDisplayAreaSettings = pictogramDisplayAreaSettings;
           this.vmsLocationOverride = vmsLocationOverride;
           this.managedLogicalLocationOverride = managedLogicalLocationOverride;
           this.vmsDynamicCharacteristics = vmsDynamicCharacteristics;
           this.vmsFault = vmsFault;
           this.vmsExtension = vmsExtension;
    }


    /**
     * Gets the vmsWorking value for this Vms.
     * 
     * @return vmsWorking
     */
    public boolean isVmsWorking() {
        return vmsWorking;
    }


    /**
     * Sets the vmsWorking value for this Vms.
     * 
     * @param vmsWorking
     */
    public void setVmsWorking(boolean vmsWorking) {
        this.vmsWorking = vmsWorking;
    }


    /**
     * Gets the vmsMessageSequencingInterval value for this Vms.
     * 
     * @return vmsMessageSequencingInterval
     */
    public java.lang.Float getVmsMessageSequencingInterval() {
        return vmsMessageSequencingInterval;
    }


    /**
     * Sets the vmsMessageSequencingInterval value for this Vms.
     * 
     * @param vmsMessageSequencingInterval
     */
    public void setVmsMessageSequencingInterval(java.lang.Float vmsMessageSequencingInterval) {
        this.vmsMessageSequencingInterval = vmsMessageSequencingInterval;
    }


    /**
     * Gets the vmsMessage value for this Vms.
     * 
     * @return vmsMessage
     */
    public _VmsMessageIndexVmsMessage[] getVmsMessage() {
        return vmsMessage;
    }


    /**
     * Sets the vmsMessage value for this Vms.
     * 
     * @param vmsMessage
     */
    public void setVmsMessage(_VmsMessageIndexVmsMessage[] vmsMessage) {
        // Stores the caller's array reference, and passing null clears the field. This is the only
        // way to change the array's length, because the indexed setter cannot grow it.
        this.vmsMessage = vmsMessage;
    }

    /**
     * Reads one slot directly. It throws NullPointerException while the array is null and
     * ArrayIndexOutOfBoundsException for an index outside 0 to length-1.
     */
    public _VmsMessageIndexVmsMessage getVmsMessage(int i) {
        return this.vmsMessage[i];
    }

    /**
     * Overwrites one slot of the existing array, which is also the caller's array if it came from
     * the constructor or a setter. To add an element, build a longer array and pass it to
     * setVmsMessage(array).
     */
    public void setVmsMessage(int i, _VmsMessageIndexVmsMessage _value) {
        this.vmsMessage[i] = _value;
    }


    /**
     * Gets the textDisplayAreaSettings value for this Vms.
     * 
     * @return textDisplayAreaSettings
     */
    public TextDisplayAreaSettings getTextDisplayAreaSettings() {
        return textDisplayAreaSettings;
    }


    /**
     * Sets the textDisplayAreaSettings value for this Vms.
     * 
     * @param textDisplayAreaSettings
     */
    public void setTextDisplayAreaSettings(TextDisplayAreaSettings textDisplayAreaSettings) {
        this.textDisplayAreaSettings = textDisplayAreaSettings;
    }


    /**
     * Gets the pictogramDisplayAreaSettings value for this Vms.
     * 
     * @return pictogramDisplayAreaSettings
     */
    public _VmsPictogramDisplayAreaIndexPictogramDisplayAreaSettings[] getPictogramDisplayAreaSettings() {
        return pictogramDisplayAreaSettings;
    }


    /**
     * Sets the pictogramDisplayAreaSettings value for this Vms.
     * 
     * @param pictogramDisplayAreaSettings
     */
    public void setPictogramDisplayAreaSettings(_VmsPictogramDisplayAreaIndexPictogramDisplayAreaSettings[] pictogramDisplayAreaSettings) {
        this.pictogramDisplayAreaSettings = pictogramDisplayAreaSettings;
    }

    /**
     * Indexed read with the same failures as the vmsMessage form: NullPointerException on a null
     * array and ArrayIndexOutOfBoundsException on a bad index.
     */
    public _VmsPictogramDisplayAreaIndexPictogramDisplayAreaSettings getPictogramDisplayAreaSettings(int i) {
        return this.pictogramDisplayAreaSettings[i];
    }

    /**
     * Writes one slot in place and cannot extend the array.
     */
    public void setPictogramDisplayAreaSettings(int i, _VmsPictogramDisplayAreaIndexPictogramDisplayAreaSettings _value) {
        this.pictogramDisplayAreaSettings[i] = _value;
    }


    /**
     * Gets the vmsLocationOverride value for this Vms.
     * 
     * @return vmsLocationOverride
     */
    public Location getVmsLocationOverride() {
        return vmsLocationOverride;
    }


    /**
     * Sets the vmsLocationOverride value for this Vms.
     * 
     * @param vmsLocationOverride
     */
    public void setVmsLocationOverride(Location vmsLocationOverride) {
        this.vmsLocationOverride = vmsLocationOverride;
    }


    /**
     * Gets the managedLogicalLocationOverride value for this Vms.
     * 
     * @return managedLogicalLocationOverride
     */
    public VmsManagedLogicalLocation getManagedLogicalLocationOverride() {
        return managedLogicalLocationOverride;
    }


    /**
     * Sets the managedLogicalLocationOverride value for this Vms.
     * 
     * @param managedLogicalLocationOverride
     */
    public void setManagedLogicalLocationOverride(VmsManagedLogicalLocation managedLogicalLocationOverride) {
        this.managedLogicalLocationOverride = managedLogicalLocationOverride;
    }


    /**
     * Gets the vmsDynamicCharacteristics value for this Vms.
     * 
     * @return vmsDynamicCharacteristics
     */
    public VmsDynamicCharacteristics getVmsDynamicCharacteristics() {
        return vmsDynamicCharacteristics;
    }


    /**
     * Sets the vmsDynamicCharacteristics value for this Vms.
     * 
     * @param vmsDynamicCharacteristics
     */
    public void setVmsDynamicCharacteristics(VmsDynamicCharacteristics vmsDynamicCharacteristics) {
        this.vmsDynamicCharacteristics = vmsDynamicCharacteristics;
    }


    /**
     * Gets the vmsFault value for this Vms.
     * 
     * @return vmsFault
     */
    public VmsFault[] getVmsFault() {
        return vmsFault;
    }


    /**
     * Sets the vmsFault value for this Vms.
     * 
     * @param vmsFault
     */
    public void setVmsFault(VmsFault[] vmsFault) {
        this.vmsFault = vmsFault;
    }

    /**
     * Indexed read of the fault array. It fails the same way when the array is null or the index
     * is out of range.
     */
    public VmsFault getVmsFault(int i) {
        return this.vmsFault[i];
    }

    /**
     * Replaces one fault in place; it cannot add one beyond the current length.
     */
    public void setVmsFault(int i, VmsFault _value) {
        this.vmsFault[i] = _value;
    }


    /**
     * Gets the vmsExtension value for this Vms.
     * 
     * @return vmsExtension
     */
    public _ExtensionType getVmsExtension() {
        return vmsExtension;
    }


    /**
     * Sets the vmsExtension value for this Vms.
     * 
     * @param vmsExtension
     */
    public void setVmsExtension(_ExtensionType vmsExtension) {
        this.vmsExtension = vmsExtension;
    }

    /**
     * Holds the object this instance is comparing itself with while equals is running, and null
     * when no comparison is in progress.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance, so concurrent equals and hashCode calls on the same object
     * take turns and do not see each other's in-progress flags.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false here before any field is
        // read.
        if (!(obj instanceof Vms)) return false;
        Vms other = (Vms) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // If equals is re-entered on this instance during a comparison, for example through a
        // nested field that leads back here, the answer is identity with the partner already in
        // progress, not another full walk. If a.equals(b) is running, a nested a.equals(b) returns
        // true and a.equals(c) returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each reference field matches when both sides are null, or when this side is non-null and
        // its equals accepts the other side. Arrays go through Arrays.equals, which needs the same
        // length and equal elements in the same order, so a null vmsFault against an empty one
        // gives false.
        _equals = true && 
            this.vmsWorking == other.isVmsWorking() &&
            ((this.vmsMessageSequencingInterval==null && other.getVmsMessageSequencingInterval()==null) || 
             (this.vmsMessageSequencingInterval!=null &&
              this.vmsMessageSequencingInterval.equals(other.getVmsMessageSequencingInterval()))) &&
            ((this.vmsMessage==null && other.getVmsMessage()==null) || 
             (this.vmsMessage!=null &&
              java.util.Arrays.equals(this.vmsMessage, other.getVmsMessage()))) &&
            ((this.textDisplayAreaSettings==null && other.getTextDisplayAreaSettings()==null) || 
             (this.textDisplayAreaSettings!=null &&
              this.textDisplayAreaSettings.equals(other.getTextDisplayAreaSettings()))) &&
            ((this.pictogramDisplayAreaSettings==null && other.getPictogramDisplayAreaSettings()==null) || 
             (this.pictogramDisplayAreaSettings!=null &&
              java.util.Arrays.equals(this.pictogramDisplayAreaSettings, other.getPictogramDisplayAreaSettings()))) &&
            ((this.vmsLocationOverride==null && other.getVmsLocationOverride()==null) || 
             (this.vmsLocationOverride!=null &&
              this.vmsLocationOverride.equals(other.getVmsLocationOverride()))) &&
            ((this.managedLogicalLocationOverride==null && other.getManagedLogicalLocationOverride()==null) || 
             (this.managedLogicalLocationOverride!=null &&
              this.managedLogicalLocationOverride.equals(other.getManagedLogicalLocationOverride()))) &&
            ((this.vmsDynamicCharacteristics==null && other.getVmsDynamicCharacteristics()==null) || 
             (this.vmsDynamicCharacteristics!=null &&
              this.vmsDynamicCharacteristics.equals(other.getVmsDynamicCharacteristics()))) &&
            ((this.vmsFault==null && other.getVmsFault()==null) || 
             (this.vmsFault!=null &&
              java.util.Arrays.equals(this.vmsFault, other.getVmsFault()))) &&
            ((this.vmsExtension==null && other.getVmsExtension()==null) || 
             (this.vmsExtension!=null &&
              this.vmsExtension.equals(other.getVmsExtension())));
        // Clearing the marker lets later calls run a full comparison again instead of the identity
        // shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is computing on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call on the same object contributes 0 instead of recursing, so a structure
        // that points back here still produces a finite hash.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and each field's hash is added to it. Int addition wraps silently
        // on overflow, which keeps the result valid.
        int _hashCode = 1;
        // Boolean hashes to 1231 for true and 1237 for false. A fresh Vms() with every other field
        // null hashes to 1 + 1237 = 1238, and after setVmsWorking(true) it hashes to 1232.
        _hashCode += (isVmsWorking() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        if (getVmsMessageSequencingInterval() != null) {
            _hashCode += getVmsMessageSequencingInterval().hashCode();
        }
        if (getVmsMessage() != null) {
            // Array elements are summed one by one, and null elements and elements that are
            // themselves arrays are skipped. Because a sum ignores order, [a, b] and [b, a] hash
            // alike even though equals rejects them, which the hashCode contract allows.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVmsMessage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVmsMessage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTextDisplayAreaSettings() != null) {
            _hashCode += getTextDisplayAreaSettings().hashCode();
        }
        if (getPictogramDisplayAreaSettings() != null) {
            // Same element-wise sum for the pictogram settings; an empty array and a null one both
            // add 0.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPictogramDisplayAreaSettings());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPictogramDisplayAreaSettings(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVmsLocationOverride() != null) {
            _hashCode += getVmsLocationOverride().hashCode();
        }
        if (getManagedLogicalLocationOverride() != null) {
            _hashCode += getManagedLogicalLocationOverride().hashCode();
        }
        if (getVmsDynamicCharacteristics() != null) {
            _hashCode += getVmsDynamicCharacteristics().hashCode();
        }
        if (getVmsFault() != null) {
            // Same element-wise sum for faults, again independent of their order.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVmsFault());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVmsFault(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVmsExtension() != null) {
            _hashCode += getVmsExtension().hashCode();
        }
        // Reset so the next call computes a real value instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Vms.class, true);

    static {
        // Runs once when the class loads, filling the shared descriptor that both the serializer
        // and the deserializer read.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Vms"));
        // A new ElementDesc is made for each field and added in this order. Each one ties a Java
        // property name to an XML element name and an XML type.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsWorking");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsWorking"));
        // This is the only element here without setMinOccurs(0), so it is not declared optional.
        // It uses the standard XML Schema boolean type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsMessageSequencingInterval");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsMessageSequencingInterval"));
        // The XML type is the schema's own Float type from the same namespace as the elements, not
        // the XML Schema float type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsMessage");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsMessage"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_VmsMessageIndexVmsMessage"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded maxOccurs lets the array appear as a repeated vmsMessage element, one per
        // entry, with no wrapper.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("textDisplayAreaSettings");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "textDisplayAreaSettings"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TextDisplayAreaSettings"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramDisplayAreaSettings");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramDisplayAreaSettings"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_VmsPictogramDisplayAreaIndexPictogramDisplayAreaSettings"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Pictogram settings are likewise written as repeated elements, one per array entry.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsLocationOverride");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsLocationOverride"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Location"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("managedLogicalLocationOverride");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "managedLogicalLocationOverride"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsManagedLogicalLocation"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsDynamicCharacteristics");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsDynamicCharacteristics"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsDynamicCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsFault");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsFault"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsFault"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Faults repeat the same way; with minOccurs 0, an absent element list leaves the field as
        // it was.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single static descriptor instance itself, so any change made through it
        // affects every serializer built from this class.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored. Each call builds a new BeanSerializer for the given Java and XML
        // types, and every such serializer shares the static typeDesc.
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
        // Builds a new BeanDeserializer on each call with the same shared descriptor, so it reads
        // elements under the names and types declared in the static block.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
