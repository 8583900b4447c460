/*
 * A data bean for an area identified only by names. It adds an array of area descriptors and an
 * optional extension to the fields inherited from TpegAreaLocation. Axis builds and reads it
 * through the no-argument constructor, getters and setters, guided by the static TypeDesc that
 * lists both fields as XML elements. equals and hashCode combine the parent's result with these
 * two fields. They use per-instance guard flags so a cyclic object graph does not recurse forever.
 */
package eu.melvato.schema._2._2_0;

public class TpegNamedOnlyArea  extends eu.melvato.schema._2._2_0.TpegAreaLocation  implements java.io.Serializable {
    private TpegAreaDescriptor[] name;

    private _ExtensionType tpegNamedOnlyAreaExtension;

    public TpegNamedOnlyArea() {
    }

    public TpegNamedOnlyArea(
           eu.melvato.schema._2._2_0.TpegLoc01AreaLocationSubtypeEnum tpegAreaLocationType,
           eu.melvato.schema._2._2_0.TpegHeight tpegHeight,
           eu.melvato.schema._2._2_0._ExtensionType tpegAreaLocationExtension,
           TpegAreaDescriptor[] name,
           _ExtensionType tpegNamedOnlyAreaExtension) {
        super(
            tpegAreaLocationType,
            tpegHeight,
            tpegAreaLocationExtension);
        // Stores the caller's array reference as is, so later writes through that array are
        // visible here.
        this.name = name;
        this.tpegNamedOnlyAreaExtension = tpegNamedOnlyAreaExtension;
    }


    /**
     * Gets the name value for this TpegNamedOnlyArea.
     * 
     * @return name
     */
    public TpegAreaDescriptor[] getName() {
        return name;
    }


    /**
     * Sets the name value for this TpegNamedOnlyArea.
     * 
     * @param name
     */
    public void setName(TpegAreaDescriptor[] name) {
        this.name = name;
    }

    /**
     * Reads straight from the stored array: a null array gives NullPointerException, and an index
     * outside 0 to length-1 gives ArrayIndexOutOfBoundsException.
     */
    public TpegAreaDescriptor getName(int i) {
        return this.name[i];
    }

    /**
     * Replaces one slot in place and never grows the array, so an array of the needed length must
     * be set through setName(TpegAreaDescriptor[]) first.
     */
    public void setName(int i, TpegAreaDescriptor _value) {
        this.name[i] = _value;
    }


    /**
     * Gets the tpegNamedOnlyAreaExtension value for this TpegNamedOnlyArea.
     * 
     * @return tpegNamedOnlyAreaExtension
     */
    public _ExtensionType getTpegNamedOnlyAreaExtension() {
        return tpegNamedOnlyAreaExtension;
    }


    /**
     * Sets the tpegNamedOnlyAreaExtension value for this TpegNamedOnlyArea.
     * 
     * @param tpegNamedOnlyAreaExtension
     */
    public void setTpegNamedOnlyAreaExtension(_ExtensionType tpegNamedOnlyAreaExtension) {
        this.tpegNamedOnlyAreaExtension = tpegNamedOnlyAreaExtension;
    }

    /**
     * Holds the object currently being compared while equals runs. If the comparison re-enters
     * with that same argument, the nested call answers true instead of recursing.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TpegNamedOnlyArea)) return false;
        TpegNamedOnlyArea other = (TpegNamedOnlyArea) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field must be null on both sides or equal. Arrays.equals compares the descriptor
        // arrays element by element with each element's equals, so same-length arrays with equal
        // entries in the same order match.
        _equals = super.equals(obj) && 
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              java.util.Arrays.equals(this.name, other.getName()))) &&
            ((this.tpegNamedOnlyAreaExtension==null && other.getTpegNamedOnlyAreaExtension()==null) || 
             (this.tpegNamedOnlyAreaExtension!=null &&
              this.tpegNamedOnlyAreaExtension.equals(other.getTpegNamedOnlyAreaExtension())));
        // Cleared so the next top-level comparison starts fresh. Both methods are synchronized on
        // the instance, so only one thread at a time uses these guard fields.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while a hash is being computed; a re-entrant call returns 0 instead of looping.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getName() != null) {
            // Adds each descriptor's hash, skipping nulls and nested arrays. Addition ignores
            // order, so descriptors with hashes 3 and 5 add 8 in either order.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getName());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getName(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTpegNamedOnlyAreaExtension() != null) {
            _hashCode += getTpegNamedOnlyAreaExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TpegNamedOnlyArea.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegNamedOnlyArea"));
        // Field metadata for Axis: name is a repeatable, non-nillable TpegAreaDescriptor element,
        // and the extension is an optional element with minOccurs 0.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegAreaDescriptor"));
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("tpegNamedOnlyAreaExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "tpegNamedOnlyAreaExtension"));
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
        // The bean serializer pair handles the fields listed in typeDesc, so a new property must
        // also be added to the static block above to appear in XML.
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
