/*
 * Holds one section of a linear element for XML exchange through Apache Axis. Its eight properties
 * are filled either by the full constructor or by the setters, and read back through the getters.
 * equals and hashCode cover every property, and each carries a synchronized re-entry guard so that
 * property graphs leading back to this instance stop instead of recursing. A static block fills
 * one shared TypeDesc with an element descriptor per property. getSerializer and getDeserializer
 * hand that same descriptor to Axis bean (de)serializers, which map each field to the element of
 * the same name in the schema namespace.
 */
package eu.melvato.schema._2._2_0;

/**
 * Being Serializable means Java serialization of an instance succeeds only if every non-null
 * property object is itself serializable.
 */
public class LinearWithinLinearElement  implements java.io.Serializable {
    private eu.melvato.schema._2._2_0.MultilingualString administrativeAreaOfLinearSection;

    private eu.melvato.schema._2._2_0.DirectionEnum directionBoundOnLinearSection;

    private eu.melvato.schema._2._2_0.LinearReferencingDirectionEnum directionRelativeOnLinearSection;

    private eu.melvato.schema._2._2_0.HeightGradeEnum heightGradeOfLinearSection;

    /**
     * linearElement, fromPoint and toPoint are the three properties whose descriptors below leave
     * minOccurs unset, unlike the five others, which are given 0.
     */
    private eu.melvato.schema._2._2_0.LinearElement linearElement;

    /**
     * fromPoint and toPoint share a type, and nothing in this class checks how they relate to each
     * other or to linearElement.
     */
    private eu.melvato.schema._2._2_0.DistanceAlongLinearElement fromPoint;

    private eu.melvato.schema._2._2_0.DistanceAlongLinearElement toPoint;

    private eu.melvato.schema._2._2_0._ExtensionType linearWithinLinearElementExtension;

    /**
     * Leaves every property null; bean deserializers build instances through this constructor and
     * then fill them through the setters.
     */
    public LinearWithinLinearElement() {
    }

    /**
     * Stores each argument reference as given, with no null checks or copies, so the caller and
     * this object share the same property objects.
     */
    public LinearWithinLinearElement(
           eu.melvato.schema._2._2_0.MultilingualString administrativeAreaOfLinearSection,
           eu.melvato.schema._2._2_0.DirectionEnum directionBoundOnLinearSection,
           eu.melvato.schema._2._2_0.LinearReferencingDirectionEnum directionRelativeOnLinearSection,
           eu.melvato.schema._2._2_0.HeightGradeEnum heightGradeOfLinearSection,
           eu.melvato.schema._2._2_0.LinearElement linearElement,
           eu.melvato.schema._2._2_0.DistanceAlongLinearElement fromPoint,
           eu.melvato.schema._2._2_0.DistanceAlongLinearElement toPoint,
           eu.melvato.schema._2._2_0._ExtensionType linearWithinLinearElementExtension) {
           this.administrativeAreaOfLinearSection = administrativeAreaOfLinearSection;
           this.directionBoundOnLinearSection = directionBoundOnLinearSection;
           this.directionRelativeOnLinearSection = directionRelativeOnLinearSection;
           this.heightGradeOfLinearSection = heightGradeOfLinearSection;
           this.linearElement = linearElement;
           this.fromPoint = fromPoint;
           this.toPoint = toPoint;
           this.linearWithinLinearElementExtension = linearWithinLinearElementExtension;
    }


    /**
     * Gets the administrativeAreaOfLinearSection value for this LinearWithinLinearElement.
     * 
     * @return administrativeAreaOfLinearSection
     */
    public eu.melvato.schema._2._2_0.MultilingualString getAdministrativeAreaOfLinearSection() {
        return administrativeAreaOfLinearSection;
    }


    /**
     * Sets the administrativeAreaOfLinearSection value for this LinearWithinLinearElement.
     * 
     * @param administrativeAreaOfLinearSection
     */
    public void setAdministrativeAreaOfLinearSection(eu.melvato.schema._2._2_0.MultilingualString administrativeAreaOfLinearSection) {
        this.administrativeAreaOfLinearSection = administrativeAreaOfLinearSection;
    }


    /**
     * Gets the directionBoundOnLinearSection value for this LinearWithinLinearElement.
     * 
     * @return directionBoundOnLinearSection
     */
    public eu.melvato.schema._2._2_0.DirectionEnum getDirectionBoundOnLinearSection() {
        return directionBoundOnLinearSection;
    }


    /**
     * Sets the directionBoundOnLinearSection value for this LinearWithinLinearElement.
     * 
     * @param directionBoundOnLinearSection
     */
    public void setDirectionBoundOnLinearSection(eu.melvato.schema._2._2_0.DirectionEnum directionBoundOnLinearSection) {
        this.directionBoundOnLinearSection = directionBoundOnLinearSection;
    }


    /**
     * Gets the directionRelativeOnLinearSection value for this LinearWithinLinearElement.
     * 
     * @return directionRelativeOnLinearSection
     */
    public eu.melvato.schema._2._2_0.LinearReferencingDirectionEnum getDirectionRelativeOnLinearSection() {
        return directionRelativeOnLinearSection;
    }


    /**
     * Sets the directionRelativeOnLinearSection value for this LinearWithinLinearElement.
     * 
     * @param directionRelativeOnLinearSection
     */
    public void setDirectionRelativeOnLinearSection(eu.melvato.schema._2._2_0.LinearReferencingDirectionEnum directionRelativeOnLinearSection) {
        this.directionRelativeOnLinearSection = directionRelativeOnLinearSection;
    }


    /**
     * Gets the heightGradeOfLinearSection value for this LinearWithinLinearElement.
     * 
     * @return heightGradeOfLinearSection
     */
    public eu.melvato.schema._2._2_0.HeightGradeEnum getHeightGradeOfLinearSection() {
        return heightGradeOfLinearSection;
    }


    /**
     * Sets the heightGradeOfLinearSection value for this LinearWithinLinearElement.
     * 
     * @param heightGradeOfLinearSection
     */
    public void setHeightGradeOfLinearSection(eu.melvato.schema._2._2_0.HeightGradeEnum heightGradeOfLinearSection) {
        this.heightGradeOfLinearSection = heightGradeOfLinearSection;
    }


    /**
     * Gets the linearElement value for this LinearWithinLinearElement.
     * 
     * @return linearElement
     */
    public eu.melvato.schema._2._2_0.LinearElement getLinearElement() {
        return linearElement;
    }


    /**
     * Sets the linearElement value for this LinearWithinLinearElement.
     * 
     * @param linearElement
     */
    public void setLinearElement(eu.melvato.schema._2._2_0.LinearElement linearElement) {
        this.linearElement = linearElement;
    }


    /**
     * Gets the fromPoint value for this LinearWithinLinearElement.
     * 
     * @return fromPoint
     */
    public eu.melvato.schema._2._2_0.DistanceAlongLinearElement getFromPoint() {
        return fromPoint;
    }


    /**
     * Sets the fromPoint value for this LinearWithinLinearElement.
     * 
     * @param fromPoint
     */
    public void setFromPoint(eu.melvato.schema._2._2_0.DistanceAlongLinearElement fromPoint) {
        this.fromPoint = fromPoint;
    }


    /**
     * Gets the toPoint value for this LinearWithinLinearElement.
     * 
     * @return toPoint
     */
    public eu.melvato.schema._2._2_0.DistanceAlongLinearElement getToPoint() {
        return toPoint;
    }


    /**
     * Sets the toPoint value for this LinearWithinLinearElement.
     * 
     * @param toPoint
     */
    public void setToPoint(eu.melvato.schema._2._2_0.DistanceAlongLinearElement toPoint) {
        this.toPoint = toPoint;
    }


    /**
     * Gets the linearWithinLinearElementExtension value for this LinearWithinLinearElement.
     * 
     * @return linearWithinLinearElementExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getLinearWithinLinearElementExtension() {
        return linearWithinLinearElementExtension;
    }


    /**
     * Sets the linearWithinLinearElementExtension value for this LinearWithinLinearElement.
     * 
     * @param linearWithinLinearElementExtension
     */
    public void setLinearWithinLinearElementExtension(eu.melvato.schema._2._2_0._ExtensionType linearWithinLinearElementExtension) {
        this.linearWithinLinearElementExtension = linearWithinLinearElementExtension;
    }

    /**
     * Holds the object this instance is currently being compared against, so a nested equals call
     * reached through the properties can detect re-entry; it is null whenever no comparison is in
     * progress.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because the guard field is per-instance mutable state, and two threads
     * comparing the same instance would otherwise see each other's in-progress marker.
     */
    public synchronized boolean equals(Object obj) {
        // instanceof is false for null, so null and objects of other types return false here
        // before any property is read.
        if (!(obj instanceof LinearWithinLinearElement)) return false;
        LinearWithinLinearElement other = (LinearWithinLinearElement) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Non-null only while this method is already running on this instance, which happens when
        // a property's equals leads back here. The nested call then answers true for the same
        // partner and false for any other, instead of recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marks the comparison as started before any property equals is called, so that re-entry
        // is caught by the check above.
        __equalsCalc = obj;
        boolean _equals;
        // A property matches when both sides are null, or when this side's value equals the
        // other's; a null here against a non-null there fails. For example, if all else is equal
        // and both extensions are null, the result is true; if this.toPoint is null but the
        // other's is set, it is false. && stops at the first mismatch.
        _equals = true && 
            ((this.administrativeAreaOfLinearSection==null && other.getAdministrativeAreaOfLinearSection()==null) || 
             (this.administrativeAreaOfLinearSection!=null &&
              this.administrativeAreaOfLinearSection.equals(other.getAdministrativeAreaOfLinearSection()))) &&
            ((this.directionBoundOnLinearSection==null && other.getDirectionBoundOnLinearSection()==null) || 
             (this.directionBoundOnLinearSection!=null &&
              this.directionBoundOnLinearSection.equals(other.getDirectionBoundOnLinearSection()))) &&
            ((this.directionRelativeOnLinearSection==null && other.getDirectionRelativeOnLinearSection()==null) || 
             (this.directionRelativeOnLinearSection!=null &&
              this.directionRelativeOnLinearSection.equals(other.getDirectionRelativeOnLinearSection()))) &&
            ((this.heightGradeOfLinearSection==null && other.getHeightGradeOfLinearSection()==null) || 
             (this.heightGradeOfLinearSection!=null &&
              this.heightGradeOfLinearSection.equals(other.getHeightGradeOfLinearSection()))) &&
            ((this.linearElement==null && other.getLinearElement()==null) || 
             (this.linearElement!=null &&
              this.linearElement.equals(other.getLinearElement()))) &&
            ((this.fromPoint==null && other.getFromPoint()==null) || 
             (this.fromPoint!=null &&
              this.fromPoint.equals(other.getFromPoint()))) &&
            ((this.toPoint==null && other.getToPoint()==null) || 
             (this.toPoint!=null &&
              this.toPoint.equals(other.getToPoint()))) &&
            ((this.linearWithinLinearElementExtension==null && other.getLinearWithinLinearElementExtension()==null) || 
             (this.linearWithinLinearElementExtension!=null &&
              this.linearWithinLinearElementExtension.equals(other.getLinearWithinLinearElementExtension())));
        // Clears the marker so the next comparison starts fresh. If a property's equals throws,
        // this line is not reached and the marker stays set to that object.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; it works with the early return below
     * as a re-entry guard.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call, reached when a property's hashCode leads back here, contributes 0
        // instead of recursing until the stack overflows.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null property, wrapping on int overflow; null
        // properties add nothing. For example, if only linearElement (hash 10) and fromPoint (hash
        // 20) are set, the result is 1 + 10 + 20 = 31. Because it is a plain sum, the same values
        // placed in different properties give the same hash.
        int _hashCode = 1;
        if (getAdministrativeAreaOfLinearSection() != null) {
            _hashCode += getAdministrativeAreaOfLinearSection().hashCode();
        }
        if (getDirectionBoundOnLinearSection() != null) {
            _hashCode += getDirectionBoundOnLinearSection().hashCode();
        }
        if (getDirectionRelativeOnLinearSection() != null) {
            _hashCode += getDirectionRelativeOnLinearSection().hashCode();
        }
        if (getHeightGradeOfLinearSection() != null) {
            _hashCode += getHeightGradeOfLinearSection().hashCode();
        }
        if (getLinearElement() != null) {
            _hashCode += getLinearElement().hashCode();
        }
        if (getFromPoint() != null) {
            _hashCode += getFromPoint().hashCode();
        }
        if (getToPoint() != null) {
            _hashCode += getToPoint().hashCode();
        }
        if (getLinearWithinLinearElementExtension() != null) {
            _hashCode += getLinearWithinLinearElementExtension().hashCode();
        }
        // Reset so that later calls compute the hash again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LinearWithinLinearElement.class, true);

    static {
        // Names the XML type of the whole bean in the schema namespace; the per-property
        // descriptors below use the same namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LinearWithinLinearElement"));
        // Each block below builds one ElementDesc that ties a Java property name to an XML element
        // name and schema type, then adds it to the shared typeDesc. The field name must match a
        // getter/setter pair above.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("administrativeAreaOfLinearSection");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "administrativeAreaOfLinearSection"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        // minOccurs 0 marks the element as optional in the XML, and nillable false means the
        // element is not written as an explicit nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("directionBoundOnLinearSection");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "directionBoundOnLinearSection"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DirectionEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("directionRelativeOnLinearSection");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "directionRelativeOnLinearSection"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LinearReferencingDirectionEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("heightGradeOfLinearSection");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "heightGradeOfLinearSection"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HeightGradeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("linearElement");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "linearElement"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LinearElement"));
        // No setMinOccurs call here, so this element keeps ElementDesc's default minimum, as
        // fromPoint and toPoint do below.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("fromPoint");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "fromPoint"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DistanceAlongLinearElement"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("toPoint");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "toPoint"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DistanceAlongLinearElement"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("linearWithinLinearElementExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "linearWithinLinearElementExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single static descriptor, so any change made through it affects every use of
        // this class.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; each call makes a new BeanSerializer that reads the fields through
        // the shared typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // The counterpart of getSerializer: it uses the same typeDesc, so both directions agree on
        // element names and types.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
