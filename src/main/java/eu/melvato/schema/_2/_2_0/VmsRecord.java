/*
 * Holds the identity, physical and location data of one variable message sign as a mutable bean
 * that Apache Axis maps to and from XML. Each of the sixteen properties is a nullable reference,
 * set through the full constructor or its own setter. The static type descriptor lists every
 * property with its XML element name and type, and getSerializer and getDeserializer pass that one
 * descriptor to Axis bean serializers. equals and hashCode walk all sixteen properties, using
 * synchronized per-instance flags so that a call which loops back to the same instance returns at
 * once instead of recursing. The pictogram characteristics are held as an array with both
 * whole-array and indexed accessors.
 */
package eu.melvato.schema._2._2_0;

/**
 * Complete information necessary on identification, capability and location of
 * each variable message sign in a system.
 */
public class VmsRecord implements java.io.Serializable {
    /**
     * Multilingual free-text description; like every property here it may stay null, which equals
     * treats as matching only another null and hashCode skips.
     */
    private MultilingualString vmsDescription;

    /**
     * Owner text, stored as a multilingual string just like the description and compared through
     * its own equals.
     */
    private MultilingualString vmsOwner;

    /**
     * Mounting kind as the schema's enumeration class; null means the element was absent.
     */
    private PhysicalMountingEnum vmsPhysicalMounting;

    /**
     * Sign type as the schema's enumeration class; it is held apart from vmsTypeCode and nothing
     * here keeps the two consistent.
     */
    private VmsTypeEnum vmsType;

    /**
     * Free-form type code mapped to an XML Schema string; compared with String.equals, so case and
     * whitespace count.
     */
    private java.lang.String vmsTypeCode;

    /**
     * Axis NonNegativeInteger, the Java mapping of an XML Schema nonNegativeInteger; it is set on
     * its own and is not tied to the length of vmsPictogramDisplayCharacteristics.
     */
    private org.apache.axis.types.NonNegativeInteger numberOfPictogramDisplayAreas;

    /**
     * Boxed Boolean so an absent element stays null rather than defaulting to false.
     */
    private java.lang.Boolean dynamicallyConfigurableDisplayAreas;

    /**
     * Boxed Float so absence is null; Float.equals compares bit patterns, so in equals NaN matches
     * NaN while 0.0f and -0.0f differ.
     */
    private java.lang.Float vmsDisplayHeight;

    /**
     * Same boxed Float handling as the height, including the NaN and signed-zero behaviour of
     * Float.equals.
     */
    private java.lang.Float vmsDisplayWidth;

    /**
     * The height along the centre of the front of the faceplate of the VMS above
     * the surface of the roadway that is immediately below the sign centreline.
     */
    private java.lang.Float vmsHeightAboveRoadway;

    /**
     * Text display properties held as one nested object and compared through its own equals.
     */
    private VmsTextDisplayCharacteristics vmsTextDisplayCharacteristics;

    /**
     * Pictogram area entries; null and an empty array are different values to equals (null matches
     * only null), yet both add nothing to hashCode.
     */
    private _VmsRecordPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] vmsPictogramDisplayCharacteristics;

    /**
     * Physical location of the sign, compared and hashed as one nested object.
     */
    private Location vmsLocation;

    /**
     * Managed logical location, kept separate from vmsLocation; either may be set without the
     * other.
     */
    private VmsManagedLogicalLocation vmsManagedLogicalLocation;

    /**
     * Background image link, stored as the schema's link type rather than a plain string.
     */
    private UrlLink backgroundImageUrl;

    /**
     * Extension element, compared and hashed like every other property.
     */
    private _ExtensionType vmsRecordExtension;

    /**
     * Leaves every property null; the Axis BeanDeserializer needs a public no-argument constructor
     * to create the instance before it calls the setters.
     */
    public VmsRecord() {
    }

    /**
     * Stores each argument as given, with no checks; the array argument is kept by reference, so
     * later writes to it by the caller show up in this record.
     */
    public VmsRecord(MultilingualString vmsDescription,
            MultilingualString vmsOwner, PhysicalMountingEnum vmsPhysicalMounting,
            VmsTypeEnum vmsType, java.lang.String vmsTypeCode,
            org.apache.axis.types.NonNegativeInteger numberOfPictogramDisplayAreas,
            java.lang.Boolean dynamicallyConfigurableDisplayAreas,
            java.lang.Float vmsDisplayHeight, java.lang.Float vmsDisplayWidth,
            java.lang.Float vmsHeightAboveRoadway,
            VmsTextDisplayCharacteristics vmsTextDisplayCharacteristics,
            _VmsRecordPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] vmsPictogramDisplayCharacteristics,
            Location vmsLocation,
            VmsManagedLogicalLocation vmsManagedLogicalLocation,
            UrlLink backgroundImageUrl, _ExtensionType vmsRecordExtension) {
        this.vmsDescription = vmsDescription;
        this.vmsOwner = vmsOwner;
        this.vmsPhysicalMounting = vmsPhysicalMounting;
        this.vmsType = vmsType;
        this.vmsTypeCode = vmsTypeCode;
        this.numberOfPictogramDisplayAreas = numberOfPictogramDisplayAreas;
        this.dynamicallyConfigurableDisplayAreas = dynamicallyConfigurableDisplayAreas;
        this.vmsDisplayHeight = vmsDisplayHeight;
        this.vmsDisplayWidth = vmsDisplayWidth;
        this.vmsHeightAboveRoadway = vmsHeightAboveRoadway;
        this.vmsTextDisplayCharacteristics = vmsTextDisplayCharacteristics;
        this.vmsPictogramDisplayCharacteristics = vmsPictogramDisplayCharacteristics;
        this.vmsLocation = vmsLocation;
        this.vmsManagedLogicalLocation = vmsManagedLogicalLocation;
        this.backgroundImageUrl = backgroundImageUrl;
        this.vmsRecordExtension = vmsRecordExtension;
    }

    /**
     * Holds the object being compared while an equals call on this instance runs, and null
     * otherwise; a nested call on the same instance sees it set.
     */
    private java.lang.Object __equalsCalc = null;

    /**
     * Synchronized so that the __equalsCalc marker set by one thread's comparison is not read by
     * another thread's call on the same instance.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Any argument that is not a VmsRecord, null included, is unequal; instances of subclasses
        // pass this test.
        if (!(obj instanceof VmsRecord))
            return false;
        VmsRecord other = (VmsRecord) obj;
        if (obj == null)
            return false;
        // Identity short-cut that returns before the marker is set and before any of the sixteen
        // properties is read.
        if (this == obj)
            return true;
        // A marker already set means this call is nested inside a comparison of this same
        // instance, reached through a cycle in the object graph; it then answers true only if the
        // nested call is against the very object the outer call is comparing with, without walking
        // the properties again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker has to be set before any property's equals runs, since those calls may lead
        // back into this method.
        __equalsCalc = obj;
        boolean _equals;
        // Each property matches when both sides are null or this side's value equals the other's;
        // && stops at the first mismatch. For example, with both descriptions null and owners A
        // and B, the owner test fails and no later property is read. This side reads fields
        // directly and the other side goes through its getters.
        _equals = true
                && ((this.vmsDescription == null && other.getVmsDescription() == null) || (this.vmsDescription != null && this.vmsDescription
                        .equals(other.getVmsDescription())))
                && ((this.vmsOwner == null && other.getVmsOwner() == null) || (this.vmsOwner != null && this.vmsOwner
                        .equals(other.getVmsOwner())))
                && ((this.vmsPhysicalMounting == null && other.getVmsPhysicalMounting() == null) || (this.vmsPhysicalMounting != null && this.vmsPhysicalMounting
                        .equals(other.getVmsPhysicalMounting())))
                && ((this.vmsType == null && other.getVmsType() == null) || (this.vmsType != null && this.vmsType
                        .equals(other.getVmsType())))
                && ((this.vmsTypeCode == null && other.getVmsTypeCode() == null) || (this.vmsTypeCode != null && this.vmsTypeCode
                        .equals(other.getVmsTypeCode())))
                && ((this.numberOfPictogramDisplayAreas == null && other
                        .getNumberOfPictogramDisplayAreas() == null) || (this.numberOfPictogramDisplayAreas != null && this.numberOfPictogramDisplayAreas
                        .equals(other.getNumberOfPictogramDisplayAreas())))
                && ((this.dynamicallyConfigurableDisplayAreas == null && other
                        .getDynamicallyConfigurableDisplayAreas() == null) || (this.dynamicallyConfigurableDisplayAreas != null && this.dynamicallyConfigurableDisplayAreas
                        .equals(other.getDynamicallyConfigurableDisplayAreas())))
                && ((this.vmsDisplayHeight == null && other
                        .getVmsDisplayHeight() == null) || (this.vmsDisplayHeight != null && this.vmsDisplayHeight
                        .equals(other.getVmsDisplayHeight())))
                && ((this.vmsDisplayWidth == null && other
                        .getVmsDisplayWidth() == null) || (this.vmsDisplayWidth != null && this.vmsDisplayWidth
                        .equals(other.getVmsDisplayWidth())))
                && ((this.vmsHeightAboveRoadway == null && other
                        .getVmsHeightAboveRoadway() == null) || (this.vmsHeightAboveRoadway != null && this.vmsHeightAboveRoadway
                        .equals(other.getVmsHeightAboveRoadway())))
                && ((this.vmsTextDisplayCharacteristics == null && other
                        .getVmsTextDisplayCharacteristics() == null) || (this.vmsTextDisplayCharacteristics != null && this.vmsTextDisplayCharacteristics
                        .equals(other.getVmsTextDisplayCharacteristics())))
                && ((this.vmsPictogramDisplayCharacteristics == null && other
                        .getVmsPictogramDisplayCharacteristics() == null) || (this.vmsPictogramDisplayCharacteristics != null && java.util.Arrays
                        .equals(this.vmsPictogramDisplayCharacteristics,
                                other.getVmsPictogramDisplayCharacteristics())))
                && ((this.vmsLocation == null && other.getVmsLocation() == null) || (this.vmsLocation != null && this.vmsLocation
                        .equals(other.getVmsLocation())))
                && ((this.vmsManagedLogicalLocation == null && other
                        .getVmsManagedLogicalLocation() == null) || (this.vmsManagedLogicalLocation != null && this.vmsManagedLogicalLocation
                        .equals(other.getVmsManagedLogicalLocation())))
                && ((this.backgroundImageUrl == null && other
                        .getBackgroundImageUrl() == null) || (this.backgroundImageUrl != null && this.backgroundImageUrl
                        .equals(other.getBackgroundImageUrl())))
                && ((this.vmsRecordExtension == null && other
                        .getVmsRecordExtension() == null) || (this.vmsRecordExtension != null && this.vmsRecordExtension
                        .equals(other.getVmsRecordExtension())));
        // Clearing the marker lets later, separate calls compare fully; if a property's equals
        // throws, this line is not reached and the marker stays set, so later calls on this
        // instance answer by identity with that stored object only.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance; it lets a re-entrant call return at once.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Synchronized so that the re-entry flag of one thread's computation does not make another
     * thread's call return 0.
     */
    public synchronized int hashCode() {
        // A re-entrant call through a cyclic reference contributes 0 rather than recursing without
        // end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null property, with int addition wrapping on
        // overflow; for example, a description hashing to 10, an owner hashing to 5 and every
        // other property null give 1 + 10 + 5 = 16. Records that equals accepts hold equal
        // properties and so get the same sum.
        int _hashCode = 1;
        if (getVmsDescription() != null) {
            _hashCode += getVmsDescription().hashCode();
        }
        if (getVmsOwner() != null) {
            _hashCode += getVmsOwner().hashCode();
        }
        if (getVmsPhysicalMounting() != null) {
            _hashCode += getVmsPhysicalMounting().hashCode();
        }
        if (getVmsType() != null) {
            _hashCode += getVmsType().hashCode();
        }
        if (getVmsTypeCode() != null) {
            _hashCode += getVmsTypeCode().hashCode();
        }
        if (getNumberOfPictogramDisplayAreas() != null) {
            _hashCode += getNumberOfPictogramDisplayAreas().hashCode();
        }
        if (getDynamicallyConfigurableDisplayAreas() != null) {
            _hashCode += getDynamicallyConfigurableDisplayAreas().hashCode();
        }
        if (getVmsDisplayHeight() != null) {
            _hashCode += getVmsDisplayHeight().hashCode();
        }
        if (getVmsDisplayWidth() != null) {
            _hashCode += getVmsDisplayWidth().hashCode();
        }
        if (getVmsHeightAboveRoadway() != null) {
            _hashCode += getVmsHeightAboveRoadway().hashCode();
        }
        if (getVmsTextDisplayCharacteristics() != null) {
            _hashCode += getVmsTextDisplayCharacteristics().hashCode();
        }
        if (getVmsPictogramDisplayCharacteristics() != null) {
            // Walks the array by reflection and skips null elements and elements that are
            // themselves arrays; as a plain sum it ignores element order, so entries hashing to 3
            // and 4 add 7 in either order, while equals, through Arrays.equals, does care about
            // order.
            for (int i = 0; i < java.lang.reflect.Array
                    .getLength(getVmsPictogramDisplayCharacteristics()); i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(
                        getVmsPictogramDisplayCharacteristics(), i);
                if (obj != null
                        && !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVmsLocation() != null) {
            _hashCode += getVmsLocation().hashCode();
        }
        if (getVmsManagedLogicalLocation() != null) {
            _hashCode += getVmsManagedLogicalLocation().hashCode();
        }
        if (getBackgroundImageUrl() != null) {
            _hashCode += getBackgroundImageUrl().hashCode();
        }
        if (getVmsRecordExtension() != null) {
            _hashCode += getVmsRecordExtension().hashCode();
        }
        // Reset so the next separate call computes a full hash again; if a property's hashCode
        // throws, this line is not reached and later calls on this instance return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(
            VmsRecord.class, true);

    static {
        // Names the XML type in the schema namespace that this class maps to; the bean serializers
        // take it from this descriptor.
        typeDesc.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "VmsRecord"));
        // Each block that follows builds one ElementDesc with the Java property name, the XML
        // element name and the XML type, sets minOccurs 0 so the element may be absent and leave
        // the property null, sets nillable false, and adds the descriptor to typeDesc. The field
        // name has to match the bean property behind the getter and setter pair.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsDescription");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsOwner");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsOwner"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsPhysicalMounting");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsPhysicalMounting"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "PhysicalMountingEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsType");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsType"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "VmsTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsTypeCode");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsTypeCode"));
        // vmsTypeCode, numberOfPictogramDisplayAreas and dynamicallyConfigurableDisplayAreas map
        // to XML Schema built-in types; the other properties use types defined in the sign
        // schema's own namespace.
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("numberOfPictogramDisplayAreas");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "numberOfPictogramDisplayAreas"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("dynamicallyConfigurableDisplayAreas");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "dynamicallyConfigurableDisplayAreas"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsDisplayHeight");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsDisplayHeight"));
        // The three dimension properties use the sign schema's own Float type, not the XML Schema
        // float type.
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsDisplayWidth");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsDisplayWidth"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsHeightAboveRoadway");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsHeightAboveRoadway"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsTextDisplayCharacteristics");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsTextDisplayCharacteristics"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "VmsTextDisplayCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsPictogramDisplayCharacteristics");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsPictogramDisplayCharacteristics"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "_VmsRecordPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Only this element is marked as repeatable; its repeated occurrences map to the array
        // property.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsLocation");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "Location"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsManagedLogicalLocation");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsManagedLogicalLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "VmsManagedLogicalLocation"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("backgroundImageUrl");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "backgroundImageUrl"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "UrlLink"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsRecordExtension");
        elemField.setXmlName(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "vmsRecordExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName(
                "http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one static descriptor shared by every instance and by both bean serializers,
        // so any change made to it affects all mapping of this class.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; each call builds a new BeanSerializer around the shared typeDesc
        // and passes through the requested Java class and XML type.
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
        // Built the same way as the serializer; the deserializer relies on the no-argument
        // constructor and on a setter for each described property.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

	/**
	 * Gets the vmsDescription value for this VmsRecord.
	 * 
	 * @return vmsDescription
	 */
	public MultilingualString getVmsDescription() {
		return vmsDescription;
	}

	/**
	 * Sets the vmsDescription value for this VmsRecord.
	 * 
	 * @param vmsDescription
	 */
	public void setVmsDescription(MultilingualString vmsDescription) {
		this.vmsDescription = vmsDescription;
	}

	/**
	 * Gets the vmsOwner value for this VmsRecord.
	 * 
	 * @return vmsOwner
	 */
	public MultilingualString getVmsOwner() {
		return vmsOwner;
	}

	/**
	 * Sets the vmsOwner value for this VmsRecord.
	 * 
	 * @param vmsOwner
	 */
	public void setVmsOwner(MultilingualString vmsOwner) {
		this.vmsOwner = vmsOwner;
	}

	/**
	 * Gets the vmsPhysicalMounting value for this VmsRecord.
	 * 
	 * @return vmsPhysicalMounting
	 */
	public PhysicalMountingEnum getVmsPhysicalMounting() {
		return vmsPhysicalMounting;
	}

	/**
	 * Sets the vmsPhysicalMounting value for this VmsRecord.
	 * 
	 * @param vmsPhysicalMounting
	 */
	public void setVmsPhysicalMounting(PhysicalMountingEnum vmsPhysicalMounting) {
		this.vmsPhysicalMounting = vmsPhysicalMounting;
	}

	/**
	 * Gets the vmsType value for this VmsRecord.
	 * 
	 * @return vmsType
	 */
	public VmsTypeEnum getVmsType() {
		return vmsType;
	}

	/**
	 * Sets the vmsType value for this VmsRecord.
	 * 
	 * @param vmsType
	 */
	public void setVmsType(VmsTypeEnum vmsType) {
		this.vmsType = vmsType;
	}

	/**
	 * Gets the vmsTypeCode value for this VmsRecord.
	 * 
	 * @return vmsTypeCode
	 */
	public java.lang.String getVmsTypeCode() {
		return vmsTypeCode;
	}

	/**
	 * Sets the vmsTypeCode value for this VmsRecord.
	 * 
	 * @param vmsTypeCode
	 */
	public void setVmsTypeCode(java.lang.String vmsTypeCode) {
		this.vmsTypeCode = vmsTypeCode;
	}

	/**
	 * Gets the numberOfPictogramDisplayAreas value for this VmsRecord.
	 * 
	 * @return numberOfPictogramDisplayAreas
	 */
	public org.apache.axis.types.NonNegativeInteger getNumberOfPictogramDisplayAreas() {
		return numberOfPictogramDisplayAreas;
	}

	/**
	 * Sets the numberOfPictogramDisplayAreas value for this VmsRecord.
	 * 
	 * @param numberOfPictogramDisplayAreas
	 */
	public void setNumberOfPictogramDisplayAreas(org.apache.axis.types.NonNegativeInteger numberOfPictogramDisplayAreas) {
		// Accepts null, which clears the count; the NonNegativeInteger type is what keeps a set
		// value from being negative.
		this.numberOfPictogramDisplayAreas = numberOfPictogramDisplayAreas;
	}

	/**
	 * Gets the dynamicallyConfigurableDisplayAreas value for this VmsRecord.
	 * 
	 * @return dynamicallyConfigurableDisplayAreas
	 */
	public java.lang.Boolean getDynamicallyConfigurableDisplayAreas() {
		return dynamicallyConfigurableDisplayAreas;
	}

	/**
	 * Sets the dynamicallyConfigurableDisplayAreas value for this VmsRecord.
	 * 
	 * @param dynamicallyConfigurableDisplayAreas
	 */
	public void setDynamicallyConfigurableDisplayAreas(java.lang.Boolean dynamicallyConfigurableDisplayAreas) {
		this.dynamicallyConfigurableDisplayAreas = dynamicallyConfigurableDisplayAreas;
	}

	/**
	 * Gets the vmsDisplayHeight value for this VmsRecord.
	 * 
	 * @return vmsDisplayHeight
	 */
	public java.lang.Float getVmsDisplayHeight() {
		return vmsDisplayHeight;
	}

	/**
	 * Sets the vmsDisplayHeight value for this VmsRecord.
	 * 
	 * @param vmsDisplayHeight
	 */
	public void setVmsDisplayHeight(java.lang.Float vmsDisplayHeight) {
		this.vmsDisplayHeight = vmsDisplayHeight;
	}

	/**
	 * Gets the vmsDisplayWidth value for this VmsRecord.
	 * 
	 * @return vmsDisplayWidth
	 */
	public java.lang.Float getVmsDisplayWidth() {
		return vmsDisplayWidth;
	}

	/**
	 * Sets the vmsDisplayWidth value for this VmsRecord.
	 * 
	 * @param vmsDisplayWidth
	 */
	public void setVmsDisplayWidth(java.lang.Float vmsDisplayWidth) {
		this.vmsDisplayWidth = vmsDisplayWidth;
	}

	/**
	 * Gets the vmsHeightAboveRoadway value for this VmsRecord. The height along
	 * the centre of the front of the faceplate of the VMS above the surface of
	 * the roadway that is immediately below the sign centreline.
	 * 
	 * @return vmsHeightAboveRoadway
	 */
	public java.lang.Float getVmsHeightAboveRoadway() {
		return vmsHeightAboveRoadway;
	}

	/**
	 * Sets the vmsHeightAboveRoadway value for this VmsRecord. The height along
	 * the centre of the front of the faceplate of the VMS above the surface of
	 * the roadway that is immediately below the sign centreline.
	 * 
	 * @param vmsHeightAboveRoadway
	 */
	public void setVmsHeightAboveRoadway(java.lang.Float vmsHeightAboveRoadway) {
		this.vmsHeightAboveRoadway = vmsHeightAboveRoadway;
	}

	/**
	 * Gets the vmsTextDisplayCharacteristics value for this VmsRecord.
	 * 
	 * @return vmsTextDisplayCharacteristics
	 */
	public VmsTextDisplayCharacteristics getVmsTextDisplayCharacteristics() {
		return vmsTextDisplayCharacteristics;
	}

	/**
	 * Sets the vmsTextDisplayCharacteristics value for this VmsRecord.
	 * 
	 * @param vmsTextDisplayCharacteristics
	 */
	public void setVmsTextDisplayCharacteristics(VmsTextDisplayCharacteristics vmsTextDisplayCharacteristics) {
		this.vmsTextDisplayCharacteristics = vmsTextDisplayCharacteristics;
	}

	/**
	 * Gets the vmsPictogramDisplayCharacteristics value for this VmsRecord.
	 * 
	 * @return vmsPictogramDisplayCharacteristics
	 */
	public _VmsRecordPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] getVmsPictogramDisplayCharacteristics() {
		// Returns the stored array itself, so writes into it change what this record's equals and
		// hashCode see.
		return vmsPictogramDisplayCharacteristics;
	}

	/**
	 * Sets the vmsPictogramDisplayCharacteristics value for this VmsRecord.
	 * 
	 * @param vmsPictogramDisplayCharacteristics
	 */
	public void setVmsPictogramDisplayCharacteristics(_VmsRecordPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics[] vmsPictogramDisplayCharacteristics) {
		// Keeps the caller's array by reference; passing null clears all entries, which the
		// indexed accessors then cannot use.
		this.vmsPictogramDisplayCharacteristics = vmsPictogramDisplayCharacteristics;
	}

	public _VmsRecordPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics getVmsPictogramDisplayCharacteristics(
			int i) {
		// Throws NullPointerException when no array is set and ArrayIndexOutOfBoundsException for
		// i outside 0 to length minus 1.
		return this.vmsPictogramDisplayCharacteristics[i];
	}

	public void setVmsPictogramDisplayCharacteristics(int i, _VmsRecordPictogramDisplayAreaIndexVmsPictogramDisplayCharacteristics _vmsPictogramDisplayCharacteristics) {
		// Replaces one slot in place and never grows the array; with an array of length 2, i = 2
		// throws, so a larger array has to be installed through the whole-array setter first.
		this.vmsPictogramDisplayCharacteristics[i] = _vmsPictogramDisplayCharacteristics;
	}

	/**
	 * Gets the vmsLocation value for this VmsRecord.
	 * 
	 * @return vmsLocation
	 */
	public Location getVmsLocation() {
		// Returns the stored Location object itself, so changes made through it reach this record.
		return vmsLocation;
	}

	/**
	 * Sets the vmsLocation value for this VmsRecord.
	 * 
	 * @param vmsLocation
	 */
	public void setVmsLocation(Location vmsLocation) {
		this.vmsLocation = vmsLocation;
	}

	/**
	 * Gets the vmsManagedLogicalLocation value for this VmsRecord.
	 * 
	 * @return vmsManagedLogicalLocation
	 */
	public VmsManagedLogicalLocation getVmsManagedLogicalLocation() {
		return vmsManagedLogicalLocation;
	}

	/**
	 * Sets the vmsManagedLogicalLocation value for this VmsRecord.
	 * 
	 * @param vmsManagedLogicalLocation
	 */
	public void setVmsManagedLogicalLocation(VmsManagedLogicalLocation vmsManagedLogicalLocation) {
		this.vmsManagedLogicalLocation = vmsManagedLogicalLocation;
	}

	/**
	 * Gets the backgroundImageUrl value for this VmsRecord.
	 * 
	 * @return backgroundImageUrl
	 */
	public UrlLink getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	/**
	 * Sets the backgroundImageUrl value for this VmsRecord.
	 * 
	 * @param backgroundImageUrl
	 */
	public void setBackgroundImageUrl(UrlLink backgroundImageUrl) {
		// Accepts null, which removes the link so that the element is left out when Axis writes
		// the record.
		this.backgroundImageUrl = backgroundImageUrl;
	}

	/**
	 * Gets the vmsRecordExtension value for this VmsRecord.
	 * 
	 * @return vmsRecordExtension
	 */
	public _ExtensionType getVmsRecordExtension() {
		return vmsRecordExtension;
	}

	/**
	 * Sets the vmsRecordExtension value for this VmsRecord.
	 * 
	 * @param vmsRecordExtension
	 */
	public void setVmsRecordExtension(_ExtensionType vmsRecordExtension) {
		// Accepts null, which removes the extension; equals then matches this property only
		// against another record without one.
		this.vmsRecordExtension = vmsRecordExtension;
	}
}
