package eu.melvato.schema._2._2_0;

/**
 * VMS pictogram data structure
 */
public class VmsPictogram  implements java.io.Serializable {
    /* References to other VMS enums in DATEX II. */
    private VmsDatexPictogramEnum[] pictogramDescription;

    /* The code of the pictogram in the pictogram dictionary */
    private java.lang.String pictogramCode;

    /* URL where the contents of the pictogram code can be viewed. */
    private org.apache.axis.types.URI pictogramUrl;

    /* Arbitrary description of the VMS pictogram. */
    private eu.melvato.schema._2._2_0.MultilingualString additionalPictogramDescription;

    /* Indicates whether the pictogram should be flashing or not. */
    private java.lang.Boolean pictogramFlashing;

    /* Indicates whether the pictogram should be displayed in inverse colour. */
    private java.lang.Boolean pictogramInInverseColour;

    /* Presence of a red triangle around the pictogram. */
    private boolean presenceOfRedTriangle;

    /* Pictogram complies with Vienna Convention */
    private java.lang.Boolean viennaConventionCompliant;

    /* Distance. */
    private org.apache.axis.types.NonNegativeInteger distanceAttribute;

    /* Height. */
    private java.lang.Float heightAttribute;

    /* Length. */
    private java.lang.Float lengthAttribute;

    /* Speed. */
    private java.lang.Float speedAttribute;

    /* Weight. */
    private java.lang.Float weightAttribute;

    /* Weight per axle. */
    private java.lang.Float weightPerAxleAttribute;

    /* Width. */
    private java.lang.Float widthAttribute;

    /* VMS supplementary panel. */
    private eu.melvato.schema._2._2_0.VmsSupplementaryPanel vmsSupplementaryPanel;

    private eu.melvato.schema._2._2_0._ExtensionType vmsPictogramExtension;

    /**
     * Leaves every reference field null and presenceOfRedTriangle false. The bean deserializer
     * relies on this no-argument constructor and then fills the fields through the setters.
     */
    public VmsPictogram() {
    }

    public VmsPictogram(
           VmsDatexPictogramEnum[] pictogramDescription,
           java.lang.String pictogramCode,
           org.apache.axis.types.URI pictogramUrl,
           eu.melvato.schema._2._2_0.MultilingualString additionalPictogramDescription,
           java.lang.Boolean pictogramFlashing,
           java.lang.Boolean pictogramInInverseColour,
           boolean presenceOfRedTriangle,
           java.lang.Boolean viennaConventionCompliant,
           org.apache.axis.types.NonNegativeInteger distanceAttribute,
           java.lang.Float heightAttribute,
           java.lang.Float lengthAttribute,
           java.lang.Float speedAttribute,
           java.lang.Float weightAttribute,
           java.lang.Float weightPerAxleAttribute,
           java.lang.Float widthAttribute,
           eu.melvato.schema._2._2_0.VmsSupplementaryPanel vmsSupplementaryPanel,
           eu.melvato.schema._2._2_0._ExtensionType vmsPictogramExtension) {
           // No argument is checked or copied. Any field may be null, and that null is simply left
           // out when the object is serialized.
           this.pictogramDescription = pictogramDescription;
           this.pictogramCode = pictogramCode;
           this.pictogramUrl = pictogramUrl;
           this.additionalPictogramDescription = additionalPictogramDescription;
           this.pictogramFlashing = pictogramFlashing;
           this.pictogramInInverseColour = pictogramInInverseColour;
           this.presenceOfRedTriangle = presenceOfRedTriangle;
           this.viennaConventionCompliant = viennaConventionCompliant;
           this.distanceAttribute = distanceAttribute;
           this.heightAttribute = heightAttribute;
           this.lengthAttribute = lengthAttribute;
           this.speedAttribute = speedAttribute;
           this.weightAttribute = weightAttribute;
           this.weightPerAxleAttribute = weightPerAxleAttribute;
           this.widthAttribute = widthAttribute;
           this.vmsSupplementaryPanel = vmsSupplementaryPanel;
           this.vmsPictogramExtension = vmsPictogramExtension;
    }


    /**
     * Gets the pictogramDescription value for this VmsPictogram.
     * 
     * @return pictogramDescription   * References to other VMS enums in DATEX II.
     */
    public VmsDatexPictogramEnum[] getPictogramDescription() {
        return pictogramDescription;
    }


    /**
     * Sets the pictogramDescription value for this VmsPictogram.
     * 
     * @param pictogramDescription   * References to other VMS enums in DATEX II.
     */
    public void setPictogramDescription(VmsDatexPictogramEnum[] pictogramDescription) {
        // Stores the caller's array reference itself, so later changes to that array show through
        // this object and through equals and hashCode.
        this.pictogramDescription = pictogramDescription;
    }

    /**
     * Reads straight from the stored array. A null array throws NullPointerException and an index
     * outside 0..length-1 throws ArrayIndexOutOfBoundsException.
     */
    public VmsDatexPictogramEnum getPictogramDescription(int i) {
        return this.pictogramDescription[i];
    }

    /**
     * Replaces one slot in place and never grows the array. The array must already exist with room
     * for index i, and the change is also seen by anyone holding the same array reference.
     */
    public void setPictogramDescription(int i, VmsDatexPictogramEnum _value) {
        this.pictogramDescription[i] = _value;
    }


    /**
     * Gets the pictogramCode value for this VmsPictogram.
     * 
     * @return pictogramCode   * The code of the pictogram in the pictogram dictionary
     */
    public java.lang.String getPictogramCode() {
        return pictogramCode;
    }


    /**
     * Sets the pictogramCode value for this VmsPictogram.
     * 
     * @param pictogramCode   * The code of the pictogram in the pictogram dictionary
     */
    public void setPictogramCode(java.lang.String pictogramCode) {
        this.pictogramCode = pictogramCode;
    }


    /**
     * Gets the pictogramUrl value for this VmsPictogram.
     * 
     * @return pictogramUrl   * URL where the contents of the pictogram code can be viewed.
     */
    public org.apache.axis.types.URI getPictogramUrl() {
        return pictogramUrl;
    }


    /**
     * Sets the pictogramUrl value for this VmsPictogram.
     * 
     * @param pictogramUrl   * URL where the contents of the pictogram code can be viewed.
     */
    public void setPictogramUrl(org.apache.axis.types.URI pictogramUrl) {
        this.pictogramUrl = pictogramUrl;
    }


    /**
     * Gets the additionalPictogramDescription value for this VmsPictogram.
     * 
     * @return additionalPictogramDescription   * Arbitrary description of the VMS pictogram.
     */
    public eu.melvato.schema._2._2_0.MultilingualString getAdditionalPictogramDescription() {
        return additionalPictogramDescription;
    }


    /**
     * Sets the additionalPictogramDescription value for this VmsPictogram.
     * 
     * @param additionalPictogramDescription   * Arbitrary description of the VMS pictogram.
     */
    public void setAdditionalPictogramDescription(eu.melvato.schema._2._2_0.MultilingualString additionalPictogramDescription) {
        this.additionalPictogramDescription = additionalPictogramDescription;
    }


    /**
     * Gets the pictogramFlashing value for this VmsPictogram.
     * 
     * @return pictogramFlashing   * Indicates whether the pictogram should be flashing or not.
     */
    public java.lang.Boolean getPictogramFlashing() {
        return pictogramFlashing;
    }


    /**
     * Sets the pictogramFlashing value for this VmsPictogram.
     * 
     * @param pictogramFlashing   * Indicates whether the pictogram should be flashing or not.
     */
    public void setPictogramFlashing(java.lang.Boolean pictogramFlashing) {
        this.pictogramFlashing = pictogramFlashing;
    }


    /**
     * Gets the pictogramInInverseColour value for this VmsPictogram.
     * 
     * @return pictogramInInverseColour   * Indicates whether the pictogram should be displayed in inverse colour.
     */
    public java.lang.Boolean getPictogramInInverseColour() {
        return pictogramInInverseColour;
    }


    /**
     * Sets the pictogramInInverseColour value for this VmsPictogram.
     * 
     * @param pictogramInInverseColour   * Indicates whether the pictogram should be displayed in inverse colour.
     */
    public void setPictogramInInverseColour(java.lang.Boolean pictogramInInverseColour) {
        this.pictogramInInverseColour = pictogramInInverseColour;
    }


    /**
     * Gets the presenceOfRedTriangle value for this VmsPictogram.
     * 
     * @return presenceOfRedTriangle   * Presence of a red triangle around the pictogram.
     */
    public boolean isPresenceOfRedTriangle() {
        return presenceOfRedTriangle;
    }


    /**
     * Sets the presenceOfRedTriangle value for this VmsPictogram.
     * 
     * @param presenceOfRedTriangle   * Presence of a red triangle around the pictogram.
     */
    public void setPresenceOfRedTriangle(boolean presenceOfRedTriangle) {
        this.presenceOfRedTriangle = presenceOfRedTriangle;
    }


    /**
     * Gets the viennaConventionCompliant value for this VmsPictogram.
     * 
     * @return viennaConventionCompliant   * Pictogram complies with Vienna Convention
     */
    public java.lang.Boolean getViennaConventionCompliant() {
        return viennaConventionCompliant;
    }


    /**
     * Sets the viennaConventionCompliant value for this VmsPictogram.
     * 
     * @param viennaConventionCompliant   * Pictogram complies with Vienna Convention
     */
    public void setViennaConventionCompliant(java.lang.Boolean viennaConventionCompliant) {
        this.viennaConventionCompliant = viennaConventionCompliant;
    }


    /**
     * Gets the distanceAttribute value for this VmsPictogram.
     * 
     * @return distanceAttribute   * Distance.
     */
    public org.apache.axis.types.NonNegativeInteger getDistanceAttribute() {
        return distanceAttribute;
    }


    /**
     * Sets the distanceAttribute value for this VmsPictogram.
     * 
     * @param distanceAttribute   * Distance.
     */
    public void setDistanceAttribute(org.apache.axis.types.NonNegativeInteger distanceAttribute) {
        this.distanceAttribute = distanceAttribute;
    }


    /**
     * Gets the heightAttribute value for this VmsPictogram.
     * 
     * @return heightAttribute   * Height.
     */
    public java.lang.Float getHeightAttribute() {
        return heightAttribute;
    }


    /**
     * Sets the heightAttribute value for this VmsPictogram.
     * 
     * @param heightAttribute   * Height.
     */
    public void setHeightAttribute(java.lang.Float heightAttribute) {
        this.heightAttribute = heightAttribute;
    }


    /**
     * Gets the lengthAttribute value for this VmsPictogram.
     * 
     * @return lengthAttribute   * Length.
     */
    public java.lang.Float getLengthAttribute() {
        return lengthAttribute;
    }


    /**
     * Sets the lengthAttribute value for this VmsPictogram.
     * 
     * @param lengthAttribute   * Length.
     */
    public void setLengthAttribute(java.lang.Float lengthAttribute) {
        this.lengthAttribute = lengthAttribute;
    }


    /**
     * Gets the speedAttribute value for this VmsPictogram.
     * 
     * @return speedAttribute   * Speed.
     */
    public java.lang.Float getSpeedAttribute() {
        return speedAttribute;
    }


    /**
     * Sets the speedAttribute value for this VmsPictogram.
     * 
     * @param speedAttribute   * Speed.
     */
    public void setSpeedAttribute(java.lang.Float speedAttribute) {
        this.speedAttribute = speedAttribute;
    }


    /**
     * Gets the weightAttribute value for this VmsPictogram.
     * 
     * @return weightAttribute   * Weight.
     */
    public java.lang.Float getWeightAttribute() {
        return weightAttribute;
    }


    /**
     * Sets the weightAttribute value for this VmsPictogram.
     * 
     * @param weightAttribute   * Weight.
     */
    public void setWeightAttribute(java.lang.Float weightAttribute) {
        this.weightAttribute = weightAttribute;
    }


    /**
     * Gets the weightPerAxleAttribute value for this VmsPictogram.
     * 
     * @return weightPerAxleAttribute   * Weight per axle.
     */
    public java.lang.Float getWeightPerAxleAttribute() {
        return weightPerAxleAttribute;
    }


    /**
     * Sets the weightPerAxleAttribute value for this VmsPictogram.
     * 
     * @param weightPerAxleAttribute   * Weight per axle.
     */
    public void setWeightPerAxleAttribute(java.lang.Float weightPerAxleAttribute) {
        this.weightPerAxleAttribute = weightPerAxleAttribute;
    }


    /**
     * Gets the widthAttribute value for this VmsPictogram.
     * 
     * @return widthAttribute   * Width.
     */
    public java.lang.Float getWidthAttribute() {
        return widthAttribute;
    }


    /**
     * Sets the widthAttribute value for this VmsPictogram.
     * 
     * @param widthAttribute   * Width.
     */
    public void setWidthAttribute(java.lang.Float widthAttribute) {
        this.widthAttribute = widthAttribute;
    }


    /**
     * Gets the vmsSupplementaryPanel value for this VmsPictogram.
     * 
     * @return vmsSupplementaryPanel   * VMS supplementary panel.
     */
    public eu.melvato.schema._2._2_0.VmsSupplementaryPanel getVmsSupplementaryPanel() {
        return vmsSupplementaryPanel;
    }


    /**
     * Sets the vmsSupplementaryPanel value for this VmsPictogram.
     * 
     * @param vmsSupplementaryPanel   * VMS supplementary panel.
     */
    public void setVmsSupplementaryPanel(eu.melvato.schema._2._2_0.VmsSupplementaryPanel vmsSupplementaryPanel) {
        this.vmsSupplementaryPanel = vmsSupplementaryPanel;
    }


    /**
     * Gets the vmsPictogramExtension value for this VmsPictogram.
     * 
     * @return vmsPictogramExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getVmsPictogramExtension() {
        return vmsPictogramExtension;
    }


    /**
     * Sets the vmsPictogramExtension value for this VmsPictogram.
     * 
     * @param vmsPictogramExtension
     */
    public void setVmsPictogramExtension(eu.melvato.schema._2._2_0._ExtensionType vmsPictogramExtension) {
        this.vmsPictogramExtension = vmsPictogramExtension;
    }

    /**
     * Holds the object currently being compared while equals is running. A cyclic object graph
     * that calls back into this equals then finishes on an identity check instead of recursing
     * without end.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that the re-entry marker above is never shared between two threads comparing
     * the same instance. Only this object's lock is taken, and the other object is read through
     * its getters without its own lock.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof also accepts subclasses. Because the other side is read through its getters,
        // a subclass that overrides a getter takes part in the comparison.
        if (!(obj instanceof VmsPictogram)) return false;
        VmsPictogram other = (VmsPictogram) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Reached only when equals re-enters on this instance during the comparison below. The
        // answer is then plain reference identity with the object already being compared, so a
        // cycle ends instead of overflowing the stack.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Must be set before the field comparisons run and cleared after them. Any exception
        // thrown by a nested equals leaves it set, and every later call then degrades to the
        // identity check above.
        __equalsCalc = obj;
        boolean _equals;
        // Each reference field matches only when both sides are null, or this side is non-null and
        // equal. The array uses Arrays.equals, so it compares element by element and order
        // matters; null and an empty array are not equal. The Float fields use Float.equals, so
        // NaN equals NaN while 0.0f and -0.0f differ. presenceOfRedTriangle is a primitive and is
        // compared directly.
        _equals = true && 
            ((this.pictogramDescription==null && other.getPictogramDescription()==null) || 
             (this.pictogramDescription!=null &&
              java.util.Arrays.equals(this.pictogramDescription, other.getPictogramDescription()))) &&
            ((this.pictogramCode==null && other.getPictogramCode()==null) || 
             (this.pictogramCode!=null &&
              this.pictogramCode.equals(other.getPictogramCode()))) &&
            ((this.pictogramUrl==null && other.getPictogramUrl()==null) || 
             (this.pictogramUrl!=null &&
              this.pictogramUrl.equals(other.getPictogramUrl()))) &&
            ((this.additionalPictogramDescription==null && other.getAdditionalPictogramDescription()==null) || 
             (this.additionalPictogramDescription!=null &&
              this.additionalPictogramDescription.equals(other.getAdditionalPictogramDescription()))) &&
            ((this.pictogramFlashing==null && other.getPictogramFlashing()==null) || 
             (this.pictogramFlashing!=null &&
              this.pictogramFlashing.equals(other.getPictogramFlashing()))) &&
            ((this.pictogramInInverseColour==null && other.getPictogramInInverseColour()==null) || 
             (this.pictogramInInverseColour!=null &&
              this.pictogramInInverseColour.equals(other.getPictogramInInverseColour()))) &&
            this.presenceOfRedTriangle == other.isPresenceOfRedTriangle() &&
            ((this.viennaConventionCompliant==null && other.getViennaConventionCompliant()==null) || 
             (this.viennaConventionCompliant!=null &&
              this.viennaConventionCompliant.equals(other.getViennaConventionCompliant()))) &&
            ((this.distanceAttribute==null && other.getDistanceAttribute()==null) || 
             (this.distanceAttribute!=null &&
              this.distanceAttribute.equals(other.getDistanceAttribute()))) &&
            ((this.heightAttribute==null && other.getHeightAttribute()==null) || 
             (this.heightAttribute!=null &&
              this.heightAttribute.equals(other.getHeightAttribute()))) &&
            ((this.lengthAttribute==null && other.getLengthAttribute()==null) || 
             (this.lengthAttribute!=null &&
              this.lengthAttribute.equals(other.getLengthAttribute()))) &&
            ((this.speedAttribute==null && other.getSpeedAttribute()==null) || 
             (this.speedAttribute!=null &&
              this.speedAttribute.equals(other.getSpeedAttribute()))) &&
            ((this.weightAttribute==null && other.getWeightAttribute()==null) || 
             (this.weightAttribute!=null &&
              this.weightAttribute.equals(other.getWeightAttribute()))) &&
            ((this.weightPerAxleAttribute==null && other.getWeightPerAxleAttribute()==null) || 
             (this.weightPerAxleAttribute!=null &&
              this.weightPerAxleAttribute.equals(other.getWeightPerAxleAttribute()))) &&
            ((this.widthAttribute==null && other.getWidthAttribute()==null) || 
             (this.widthAttribute!=null &&
              this.widthAttribute.equals(other.getWidthAttribute()))) &&
            ((this.vmsSupplementaryPanel==null && other.getVmsSupplementaryPanel()==null) || 
             (this.vmsSupplementaryPanel!=null &&
              this.vmsSupplementaryPanel.equals(other.getVmsSupplementaryPanel()))) &&
            ((this.vmsPictogramExtension==null && other.getVmsPictogramExtension()==null) || 
             (this.vmsPictogramExtension!=null &&
              this.vmsPictogramExtension.equals(other.getVmsPictogramExtension())));
        // Clears the marker so the next top-level call compares fields again rather than answering
        // by identity.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Re-entry marker for hashCode, serving the same cycle-breaking purpose as the equals marker.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals. The marker is per instance, so concurrent
     * hashing of one object by two threads is serialized.
     */
    public synchronized int hashCode() {
        // A cyclic reference back into this object adds 0 for itself instead of recursing. An
        // exception in a nested hashCode leaves the flag set, and this method then always returns
        // 0.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is a plain sum of field hashes starting at 1, so overflow wraps silently. For
        // example, a fresh instance has every reference null and presenceOfRedTriangle false,
        // giving 1 + 1237 = 1238. This stays consistent with equals, because equal objects
        // contribute equal terms.
        int _hashCode = 1;
        if (getPictogramDescription() != null) {
            // Array elements are summed in any order, so two arrays holding the same enums in a
            // different order hash alike but are not equal. Null elements and nested arrays add
            // nothing, and a null or empty array adds nothing either.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPictogramDescription());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPictogramDescription(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPictogramCode() != null) {
            _hashCode += getPictogramCode().hashCode();
        }
        if (getPictogramUrl() != null) {
            _hashCode += getPictogramUrl().hashCode();
        }
        if (getAdditionalPictogramDescription() != null) {
            _hashCode += getAdditionalPictogramDescription().hashCode();
        }
        if (getPictogramFlashing() != null) {
            _hashCode += getPictogramFlashing().hashCode();
        }
        if (getPictogramInInverseColour() != null) {
            _hashCode += getPictogramInInverseColour().hashCode();
        }
        // The primitive flag always contributes, even at its default: Boolean.TRUE hashes to 1231
        // and Boolean.FALSE to 1237.
        _hashCode += (isPresenceOfRedTriangle() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        if (getViennaConventionCompliant() != null) {
            _hashCode += getViennaConventionCompliant().hashCode();
        }
        if (getDistanceAttribute() != null) {
            _hashCode += getDistanceAttribute().hashCode();
        }
        if (getHeightAttribute() != null) {
            _hashCode += getHeightAttribute().hashCode();
        }
        if (getLengthAttribute() != null) {
            _hashCode += getLengthAttribute().hashCode();
        }
        if (getSpeedAttribute() != null) {
            _hashCode += getSpeedAttribute().hashCode();
        }
        if (getWeightAttribute() != null) {
            _hashCode += getWeightAttribute().hashCode();
        }
        if (getWeightPerAxleAttribute() != null) {
            _hashCode += getWeightPerAxleAttribute().hashCode();
        }
        if (getWidthAttribute() != null) {
            _hashCode += getWidthAttribute().hashCode();
        }
        if (getVmsSupplementaryPanel() != null) {
            _hashCode += getVmsSupplementaryPanel().hashCode();
        }
        if (getVmsPictogramExtension() != null) {
            _hashCode += getVmsPictogramExtension().hashCode();
        }
        // Reset before returning so the next top-level call computes the full sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VmsPictogram.class, true);

    static {
        // Binds this class to the VmsPictogram type in the DATEX II 2.2 namespace. Each field
        // descriptor below must name a bean property exactly as the getter and setter spell it, or
        // the serializer cannot match the property.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsPictogram"));
        // Descriptors are added in the element order of the schema sequence, and the bean
        // serializer follows this order when writing XML. Reordering them changes the output.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsDatexPictogramEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded maxOccurs maps the array to a repeated pictogramDescription element. minOccurs
        // 0 means a null array writes no element at all.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramCode");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramCode"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        // With minOccurs 0 and nillable false, a null value is omitted rather than written with
        // xsi:nil. The same pattern applies to every optional field that follows.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramUrl");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramUrl"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "anyURI"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("additionalPictogramDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "additionalPictogramDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramFlashing");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramFlashing"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramInInverseColour");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramInInverseColour"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("presenceOfRedTriangle");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "presenceOfRedTriangle"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // minOccurs is left at its default here, so presenceOfRedTriangle is a required element.
        // It is always written, because the primitive has no null state and defaults to false.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("viennaConventionCompliant");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "viennaConventionCompliant"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("distanceAttribute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "distanceAttribute"));
        // The Java side uses the Axis NonNegativeInteger type, so values are whole numbers of
        // arbitrary size rather than int-limited.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "NonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("heightAttribute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "heightAttribute"));
        // The five measurement fields all map to the DATEX II Float type and are held as
        // java.lang.Float, where null means absent.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("lengthAttribute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "lengthAttribute"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("speedAttribute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "speedAttribute"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("weightAttribute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "weightAttribute"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("weightPerAxleAttribute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "weightPerAxleAttribute"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("widthAttribute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "widthAttribute"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsSupplementaryPanel");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsSupplementaryPanel"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsSupplementaryPanel"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsPictogramExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsPictogramExtension"));
        // The extension element is carried as an opaque _ExtensionType. It takes part in equals
        // and hashCode only through that type's own methods.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the shared static metadata object itself, so any changes made by a caller affect
        // all serialization of this class.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored and a new serializer is built on every call. All such serializers
        // share the single static typeDesc.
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
        // Mirrors getSerializer. Each call returns a new bean deserializer that uses the
        // no-argument constructor, the setters and the shared typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
