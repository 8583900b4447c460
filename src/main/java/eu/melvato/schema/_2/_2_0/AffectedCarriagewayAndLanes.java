/*
 * Data bean describing an affected carriageway, its lanes, a footpath flag and an affected length,
 * with an optional extension element, mapped to XML through Axis. Fields are set by the full
 * constructor or by setters and are read back unchanged. The lane array is stored and returned by
 * reference, so callers share it with the bean. equals compares fields pairwise and the lane array
 * element by element. hashCode sums the field hashes, and both methods are guarded against
 * re-entry from cyclic graphs. The static descriptor lists the five elements, and the factories
 * hand it to the Axis bean serializer.
 */
package eu.melvato.schema._2._2_0;

public class AffectedCarriagewayAndLanes  implements java.io.Serializable {
    /**
     * The only element described without setMinOccurs(0), so unlike the others it keeps the
     * descriptor's default occurrence.
     */
    private eu.melvato.schema._2._2_0.CarriagewayEnum carriageway;

    /**
     * May be null or empty, and equals treats these differently. A null lane never equals an empty
     * LaneEnum[0] array.
     */
    private eu.melvato.schema._2._2_0.LaneEnum[] lane;

    /**
     * Boxed so that null can mean the element is absent, rather than false.
     */
    private java.lang.Boolean footpath;

    /**
     * Boxed Float, so null means no length was given.
     */
    private java.lang.Float lengthAffected;

    private eu.melvato.schema._2._2_0._ExtensionType affectedCarriagewayAndLanesExtension;

    public AffectedCarriagewayAndLanes() {
    }

    public AffectedCarriagewayAndLanes(
           eu.melvato.schema._2._2_0.CarriagewayEnum carriageway,
           eu.melvato.schema._2._2_0.LaneEnum[] lane,
           java.lang.Boolean footpath,
           java.lang.Float lengthAffected,
           eu.melvato.schema._2._2_0._ExtensionType affectedCarriagewayAndLanesExtension) {
           this.carriageway = carriageway;
           // Keeps the caller's array itself. Later changes to that array show up in this bean,
           // and in equals and hashCode.
           this.lane = lane;
           this.footpath = footpath;
           this.lengthAffected = lengthAffected;
           this.affectedCarriagewayAndLanesExtension = affectedCarriagewayAndLanesExtension;
    }


    /**
     * Gets the carriageway value for this AffectedCarriagewayAndLanes.
     * 
     * @return carriageway
     */
    public eu.melvato.schema._2._2_0.CarriagewayEnum getCarriageway() {
        return carriageway;
    }


    /**
     * Sets the carriageway value for this AffectedCarriagewayAndLanes.
     * 
     * @param carriageway
     */
    public void setCarriageway(eu.melvato.schema._2._2_0.CarriagewayEnum carriageway) {
        this.carriageway = carriageway;
    }


    /**
     * Gets the lane value for this AffectedCarriagewayAndLanes.
     * 
     * @return lane
     */
    public eu.melvato.schema._2._2_0.LaneEnum[] getLane() {
        return lane;
    }


    /**
     * Sets the lane value for this AffectedCarriagewayAndLanes.
     * 
     * @param lane
     */
    public void setLane(eu.melvato.schema._2._2_0.LaneEnum[] lane) {
        this.lane = lane;
    }

    /**
     * Indexes the stored array directly. It throws a NullPointerException when lane is null, and
     * an ArrayIndexOutOfBoundsException when i is outside 0 to length minus 1.
     */
    public eu.melvato.schema._2._2_0.LaneEnum getLane(int i) {
        return this.lane[i];
    }

    /**
     * Replaces one slot in place and never grows the array. An index at or past the current length
     * throws, and the change is visible to anyone else holding the same array.
     */
    public void setLane(int i, eu.melvato.schema._2._2_0.LaneEnum _value) {
        this.lane[i] = _value;
    }


    /**
     * Gets the footpath value for this AffectedCarriagewayAndLanes.
     * 
     * @return footpath
     */
    public java.lang.Boolean getFootpath() {
        return footpath;
    }


    /**
     * Sets the footpath value for this AffectedCarriagewayAndLanes.
     * 
     * @param footpath
     */
    public void setFootpath(java.lang.Boolean footpath) {
        this.footpath = footpath;
    }


    /**
     * Gets the lengthAffected value for this AffectedCarriagewayAndLanes.
     * 
     * @return lengthAffected
     */
    public java.lang.Float getLengthAffected() {
        return lengthAffected;
    }


    /**
     * Sets the lengthAffected value for this AffectedCarriagewayAndLanes.
     * 
     * @param lengthAffected
     */
    public void setLengthAffected(java.lang.Float lengthAffected) {
        this.lengthAffected = lengthAffected;
    }


    /**
     * Gets the affectedCarriagewayAndLanesExtension value for this AffectedCarriagewayAndLanes.
     * 
     * @return affectedCarriagewayAndLanesExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getAffectedCarriagewayAndLanesExtension() {
        return affectedCarriagewayAndLanesExtension;
    }


    /**
     * Sets the affectedCarriagewayAndLanesExtension value for this AffectedCarriagewayAndLanes.
     * 
     * @param affectedCarriagewayAndLanesExtension
     */
    public void setAffectedCarriagewayAndLanesExtension(eu.melvato.schema._2._2_0._ExtensionType affectedCarriagewayAndLanesExtension) {
        this.affectedCarriagewayAndLanesExtension = affectedCarriagewayAndLanesExtension;
    }

    /**
     * Marks the object under comparison so that a cycle back to this bean returns early instead of
     * recursing forever.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized because the guard field is per-instance state that a concurrent call would
     * otherwise disturb.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // null and foreign types fail this instanceof test and return false here.
        if (!(obj instanceof AffectedCarriagewayAndLanes)) return false;
        AffectedCarriagewayAndLanes other = (AffectedCarriagewayAndLanes) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals requires the same length and pairwise equal elements in order, so lanes
        // [a, b] and [b, a] differ. lengthAffected uses Float.equals, which compares bit patterns:
        // two NaN lengths are equal, while 0.0f and -0.0f are not.
        _equals = true && 
            ((this.carriageway==null && other.getCarriageway()==null) || 
             (this.carriageway!=null &&
              this.carriageway.equals(other.getCarriageway()))) &&
            ((this.lane==null && other.getLane()==null) || 
             (this.lane!=null &&
              java.util.Arrays.equals(this.lane, other.getLane()))) &&
            ((this.footpath==null && other.getFootpath()==null) || 
             (this.footpath!=null &&
              this.footpath.equals(other.getFootpath()))) &&
            ((this.lengthAffected==null && other.getLengthAffected()==null) || 
             (this.lengthAffected!=null &&
              this.lengthAffected.equals(other.getLengthAffected()))) &&
            ((this.affectedCarriagewayAndLanesExtension==null && other.getAffectedCarriagewayAndLanesExtension()==null) || 
             (this.affectedCarriagewayAndLanesExtension!=null &&
              this.affectedCarriagewayAndLanesExtension.equals(other.getAffectedCarriagewayAndLanesExtension())));
        // Clears the guard so later comparisons run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * A re-entrant call returns 0, so a cycle adds nothing to the outer sum.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from 1 and adds each non-null field's hash. With every field null the result is
        // 1.
        int _hashCode = 1;
        if (getCarriageway() != null) {
            _hashCode += getCarriageway().hashCode();
        }
        if (getLane() != null) {
            // Walks the lane array by reflection, skipping null slots and nested arrays. Because
            // the element hashes are summed, [a, b] and [b, a] hash the same. This stays
            // consistent with equals, since equal arrays still get equal sums.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLane());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getLane(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFootpath() != null) {
            _hashCode += getFootpath().hashCode();
        }
        if (getLengthAffected() != null) {
            // Float.hashCode uses the same bit pattern that Float.equals compares, so equal
            // lengths give equal hashes.
            _hashCode += getLengthAffected().hashCode();
        }
        if (getAffectedCarriagewayAndLanesExtension() != null) {
            _hashCode += getAffectedCarriagewayAndLanesExtension().hashCode();
        }
        // Reset so that the next call computes the full hash.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AffectedCarriagewayAndLanes.class, true);

    static {
        // Names the schema type. The element descriptions that follow give each field's XML name
        // and type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "AffectedCarriagewayAndLanes"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("carriageway");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "carriageway"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CarriagewayEnum"));
        // No setMinOccurs call here, so carriageway keeps the descriptor's default, unlike the
        // optional elements below.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lane");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "lane"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LaneEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded maxOccurs maps each array entry to one repeated lane element.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("footpath");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "footpath"));
        // footpath is typed as the standard XML Schema boolean.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lengthAffected");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "lengthAffected"));
        // lengthAffected uses the schema namespace's own Float type, not the standard XML Schema
        // float.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("affectedCarriagewayAndLanesExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "affectedCarriagewayAndLanesExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the descriptor built once in the static block.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Creates an Axis bean serializer that writes fields according to typeDesc. The mechType
        // argument is not used.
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
        // Creates the matching bean deserializer from the same descriptor, so XML read in maps
        // onto the same fields that are written out.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
