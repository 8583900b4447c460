/*
 * Holds the optional properties of a pictogram display as a mutable bean that Apache Axis maps to
 * and from the XML type VmsPictogramDisplayCharacteristics in the schema's own namespace. Callers
 * fill its sixteen fields through the constructors or setters. The static TypeDesc, built once at
 * class initialization, lists each field with its XML element name and type. The BeanSerializer
 * and BeanDeserializer returned by the static factory methods read and write the bean through that
 * description and the getters and setters. equals and hashCode compare and hash all sixteen fields
 * with null-aware logic, and each keeps a per-instance re-entry flag so that object graphs
 * pointing back to this instance stop instead of recursing without bound.
 */
package eu.melvato.schema._2._2_0;

/**
 * The class declares no serialVersionUID, so Java serialization derives one from the class shape;
 * adding, removing or retyping members can make previously serialized instances unreadable.
 */
@SuppressWarnings("serial")
public class VmsPictogramDisplayCharacteristics implements java.io.Serializable {
    /**
     * Every field has an object type, so null stands for an element absent from the XML; the
     * static block maps each of them with minOccurs 0.
     */
    private java.lang.Boolean pictogramLanternsPresent;

    private java.lang.Boolean pictogramSequencingCapable;

    /**
     * NonNegativeInteger is the Axis type for xsd:nonNegativeInteger; the setters here do no range
     * check of their own and store whatever instance they are given.
     */
    private org.apache.axis.types.NonNegativeInteger pictogramPixelsAcross;

    private org.apache.axis.types.NonNegativeInteger pictogramPixelsDown;

    /**
     * Float fields are compared with Float.equals, which compares bit patterns: 0.0f and -0.0f are
     * unequal, while NaN equals NaN, matching how Float.hashCode treats them.
     */
    private java.lang.Float pictogramDisplayHeight;

    private java.lang.Float pictogramDisplayWidth;

    /**
     * Compared with String.equals, so the match is exact and case-sensitive; an empty string and
     * null are different values.
     */
    private java.lang.String pictogramCodeListIdentifier;

    private org.apache.axis.types.NonNegativeInteger maxPictogramLuminanceLevel;

    private org.apache.axis.types.NonNegativeInteger pictogramNumberOfColours;

    private org.apache.axis.types.NonNegativeInteger maxNumberOfSequentialPictograms;

    /**
     * PositionAbsoluteEnum, PositionRelativeEnum, VmsSupplementaryPanelCharacteristics and
     * _ExtensionType values are held by reference and compared and hashed through their own equals
     * and hashCode.
     */
    private PositionAbsoluteEnum pictogramPositionAbsolute;

    private java.lang.Float pictogramPositionX;

    private java.lang.Float pictogramPositionY;

    private PositionRelativeEnum pictogramPositionRelativeToText;

    private VmsSupplementaryPanelCharacteristics vmsSupplementaryPanelCharacteristics;

    private _ExtensionType vmsPictogramDisplayCharacteristicsExtension;

    /**
     * Leaves every field null. The Axis BeanDeserializer needs this public no-argument
     * constructor, because it creates the bean first and then calls a setter for each element it
     * reads.
     */
    public VmsPictogramDisplayCharacteristics() {
    }

    /**
     * Stores each argument as given, with no copying, null check or range check. The parameter
     * order follows the field order, and several neighbouring parameters share a type, such as
     * pictogramPositionX and pictogramPositionY (both Float) or the four NonNegativeInteger
     * counts. Passing two of them in swapped order still compiles, so callers must keep to this
     * order.
     */
    public VmsPictogramDisplayCharacteristics(java.lang.Boolean pictogramLanternsPresent,
                                              java.lang.Boolean pictogramSequencingCapable,
                                              org.apache.axis.types.NonNegativeInteger pictogramPixelsAcross,
                                              org.apache.axis.types.NonNegativeInteger pictogramPixelsDown,
                                              java.lang.Float pictogramDisplayHeight,
                                              java.lang.Float pictogramDisplayWidth,
                                              java.lang.String pictogramCodeListIdentifier,
                                              org.apache.axis.types.NonNegativeInteger maxPictogramLuminanceLevel,
                                              org.apache.axis.types.NonNegativeInteger pictogramNumberOfColours,
                                              org.apache.axis.types.NonNegativeInteger maxNumberOfSequentialPictograms,
                                              PositionAbsoluteEnum pictogramPositionAbsolute,
                                              java.lang.Float pictogramPositionX, java.lang.Float pictogramPositionY,
                                              PositionRelativeEnum pictogramPositionRelativeToText,
                                              VmsSupplementaryPanelCharacteristics vmsSupplementaryPanelCharacteristics,
                                              _ExtensionType vmsPictogramDisplayCharacteristicsExtension) {
        // Plain reference assignments; a caller that later changes a mutable argument, such as the
        // nested supplementary panel bean, changes this bean too.
        this.pictogramLanternsPresent = pictogramLanternsPresent;
        this.pictogramSequencingCapable = pictogramSequencingCapable;
        this.pictogramPixelsAcross = pictogramPixelsAcross;
        this.pictogramPixelsDown = pictogramPixelsDown;
        this.pictogramDisplayHeight = pictogramDisplayHeight;
        this.pictogramDisplayWidth = pictogramDisplayWidth;
        this.pictogramCodeListIdentifier = pictogramCodeListIdentifier;
        this.maxPictogramLuminanceLevel = maxPictogramLuminanceLevel;
        this.pictogramNumberOfColours = pictogramNumberOfColours;
        this.maxNumberOfSequentialPictograms = maxNumberOfSequentialPictograms;
        this.pictogramPositionAbsolute = pictogramPositionAbsolute;
        this.pictogramPositionX = pictogramPositionX;
        this.pictogramPositionY = pictogramPositionY;
        this.pictogramPositionRelativeToText = pictogramPositionRelativeToText;
        this.vmsSupplementaryPanelCharacteristics = vmsSupplementaryPanelCharacteristics;
        this.vmsPictogramDisplayCharacteristicsExtension = vmsPictogramDisplayCharacteristicsExtension;
    }

    /**
     * Gets the pictogramLanternsPresent value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public java.lang.Boolean getPictogramLanternsPresent() {
        return pictogramLanternsPresent;
    }

    /**
     * Sets the pictogramLanternsPresent value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramLanternsPresent(java.lang.Boolean pictogramLanternsPresent) {
        this.pictogramLanternsPresent = pictogramLanternsPresent;
    }

    /**
     * Gets the pictogramSequencingCapable value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public java.lang.Boolean getPictogramSequencingCapable() {
        return pictogramSequencingCapable;
    }

    /**
     * Sets the pictogramSequencingCapable value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramSequencingCapable(java.lang.Boolean pictogramSequencingCapable) {
        this.pictogramSequencingCapable = pictogramSequencingCapable;
    }

    /**
     * Gets the pictogramPixelsAcross value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public org.apache.axis.types.NonNegativeInteger getPictogramPixelsAcross() {
        return pictogramPixelsAcross;
    }

    /**
     * Sets the pictogramPixelsAcross value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramPixelsAcross(org.apache.axis.types.NonNegativeInteger pictogramPixelsAcross) {
        // A null value here, as in every setter, makes the element optional on output, since its
        // ElementDesc has minOccurs 0.
        this.pictogramPixelsAcross = pictogramPixelsAcross;
    }

    /**
     * Gets the pictogramPixelsDown value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public org.apache.axis.types.NonNegativeInteger getPictogramPixelsDown() {
        return pictogramPixelsDown;
    }

    /**
     * Sets the pictogramPixelsDown value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramPixelsDown(org.apache.axis.types.NonNegativeInteger pictogramPixelsDown) {
        this.pictogramPixelsDown = pictogramPixelsDown;
    }

    /**
     * Gets the pictogramDisplayHeight value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public java.lang.Float getPictogramDisplayHeight() {
        return pictogramDisplayHeight;
    }

    /**
     * Sets the pictogramDisplayHeight value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramDisplayHeight(java.lang.Float pictogramDisplayHeight) {
        this.pictogramDisplayHeight = pictogramDisplayHeight;
    }

    /**
     * Gets the pictogramDisplayWidth value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public java.lang.Float getPictogramDisplayWidth() {
        return pictogramDisplayWidth;
    }

    /**
     * Sets the pictogramDisplayWidth value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramDisplayWidth(java.lang.Float pictogramDisplayWidth) {
        this.pictogramDisplayWidth = pictogramDisplayWidth;
    }

    /**
     * Gets the pictogramCodeListIdentifier value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public java.lang.String getPictogramCodeListIdentifier() {
        return pictogramCodeListIdentifier;
    }

    /**
     * Sets the pictogramCodeListIdentifier value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramCodeListIdentifier(java.lang.String pictogramCodeListIdentifier) {
        // No format check is made on the identifier; whatever string is set is written as the
        // element's text.
        this.pictogramCodeListIdentifier = pictogramCodeListIdentifier;
    }

    /**
     * Gets the maxPictogramLuminanceLevel value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public org.apache.axis.types.NonNegativeInteger getMaxPictogramLuminanceLevel() {
        return maxPictogramLuminanceLevel;
    }

    /**
     * Sets the maxPictogramLuminanceLevel value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setMaxPictogramLuminanceLevel(org.apache.axis.types.NonNegativeInteger maxPictogramLuminanceLevel) {
        this.maxPictogramLuminanceLevel = maxPictogramLuminanceLevel;
    }

    /**
     * Gets the pictogramNumberOfColours value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public org.apache.axis.types.NonNegativeInteger getPictogramNumberOfColours() {
        return pictogramNumberOfColours;
    }

    /**
     * Sets the pictogramNumberOfColours value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramNumberOfColours(org.apache.axis.types.NonNegativeInteger pictogramNumberOfColours) {
        this.pictogramNumberOfColours = pictogramNumberOfColours;
    }

    /**
     * Gets the maxNumberOfSequentialPictograms value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public org.apache.axis.types.NonNegativeInteger getMaxNumberOfSequentialPictograms() {
        return maxNumberOfSequentialPictograms;
    }

    /**
     * Sets the maxNumberOfSequentialPictograms value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setMaxNumberOfSequentialPictograms(org.apache.axis.types.NonNegativeInteger maxNumberOfSequentialPictograms) {
        this.maxNumberOfSequentialPictograms = maxNumberOfSequentialPictograms;
    }

    /**
     * Gets the pictogramPositionAbsolute value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public PositionAbsoluteEnum getPictogramPositionAbsolute() {
        return pictogramPositionAbsolute;
    }

    /**
     * Sets the pictogramPositionAbsolute value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramPositionAbsolute(PositionAbsoluteEnum pictogramPositionAbsolute) {
        // Absolute and relative positioning are kept in separate fields, and neither setter clears
        // the other, so both can be set at once.
        this.pictogramPositionAbsolute = pictogramPositionAbsolute;
    }

    /**
     * Gets the pictogramPositionX value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public java.lang.Float getPictogramPositionX() {
        return pictogramPositionX;
    }

    /**
     * Sets the pictogramPositionX value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramPositionX(java.lang.Float pictogramPositionX) {
        this.pictogramPositionX = pictogramPositionX;
    }

    /**
     * Gets the pictogramPositionY value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public java.lang.Float getPictogramPositionY() {
        return pictogramPositionY;
    }

    /**
     * Sets the pictogramPositionY value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramPositionY(java.lang.Float pictogramPositionY) {
        this.pictogramPositionY = pictogramPositionY;
    }

    /**
     * Gets the pictogramPositionRelativeToText value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public PositionRelativeEnum getPictogramPositionRelativeToText() {
        return pictogramPositionRelativeToText;
    }

    /**
     * Sets the pictogramPositionRelativeToText value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setPictogramPositionRelativeToText(PositionRelativeEnum pictogramPositionRelativeToText) {
        this.pictogramPositionRelativeToText = pictogramPositionRelativeToText;
    }

    /**
     * Gets the vmsSupplementaryPanelCharacteristics value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public VmsSupplementaryPanelCharacteristics getVmsSupplementaryPanelCharacteristics() {
        return vmsSupplementaryPanelCharacteristics;
    }

    /**
     * Sets the vmsSupplementaryPanelCharacteristics value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setVmsSupplementaryPanelCharacteristics(VmsSupplementaryPanelCharacteristics vmsSupplementaryPanelCharacteristics) {
        // The nested bean takes part in this bean's equals and hashCode, so a nested object that
        // refers back to this bean relies on the re-entry guards below.
        this.vmsSupplementaryPanelCharacteristics = vmsSupplementaryPanelCharacteristics;
    }

    /**
     * Gets the vmsPictogramDisplayCharacteristicsExtension value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public _ExtensionType getVmsPictogramDisplayCharacteristicsExtension() {
        return vmsPictogramDisplayCharacteristicsExtension;
    }

    /**
     * Sets the vmsPictogramDisplayCharacteristicsExtension value for this
     * VmsPictogramDisplayCharacteristics.
     */
    public void setVmsPictogramDisplayCharacteristicsExtension(_ExtensionType vmsPictogramDisplayCharacteristicsExtension) {
        // The extension object is compared and hashed like any other field, so its equals and
        // hashCode decide whether two beans with extensions match.
        this.vmsPictogramDisplayCharacteristicsExtension = vmsPictogramDisplayCharacteristicsExtension;
    }

    /**
     * Holds the argument of an equals call that is still running on this instance, or null when
     * none is running. A nested call that reaches this instance again uses it to answer without
     * recursing.
     */
    private java.lang.Object __equalsCalc = null;

    /**
     * Synchronized because the guard field is per-instance state: without the lock, two threads
     * calling equals on the same instance could overwrite each other's marker and get wrong
     * answers.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument fails the instanceof test and returns false here. Instances of
        // subclasses pass the test and are compared field by field.
        if (!(obj instanceof VmsPictogramDisplayCharacteristics)) return false;
        VmsPictogramDisplayCharacteristics other = (VmsPictogramDisplayCharacteristics) obj;
        if (obj == null) return false;
        // Identity shortcut: an object always equals itself, and no fields are read.
        if (this == obj) return true;
        // A non-null marker means an equals call on this instance is already running higher on the
        // stack. Example: a.equals(b) compares a nested bean whose equals calls a.equals(b) again;
        // the inner call sees __equalsCalc == b and returns true, so the outer call decides the
        // result from the remaining fields.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so that nested calls reaching this instance see the
        // marker.
        __equalsCalc = obj;
        boolean _equals;
        // Starts at true and ANDs one null-aware test per field: both null is a match, null on one
        // side only is a mismatch, and otherwise the field's own equals decides. && stops at the
        // first mismatch, so later fields are not compared. This side's fields are read directly,
        // while the other side is read through its getters, so a subclass that overrides a getter
        // changes what this bean is compared against.
        _equals = true &&
                ((this.pictogramLanternsPresent == null && other.getPictogramLanternsPresent() == null) ||
                        (this.pictogramLanternsPresent != null &&
                                this.pictogramLanternsPresent.equals(other.getPictogramLanternsPresent()))) &&
                ((this.pictogramSequencingCapable == null && other.getPictogramSequencingCapable() == null) ||
                        (this.pictogramSequencingCapable != null &&
                                this.pictogramSequencingCapable.equals(other.getPictogramSequencingCapable()))) &&
                ((this.pictogramPixelsAcross == null && other.getPictogramPixelsAcross() == null) ||
                        (this.pictogramPixelsAcross != null &&
                                this.pictogramPixelsAcross.equals(other.getPictogramPixelsAcross()))) &&
                ((this.pictogramPixelsDown == null && other.getPictogramPixelsDown() == null) ||
                        (this.pictogramPixelsDown != null &&
                                this.pictogramPixelsDown.equals(other.getPictogramPixelsDown()))) &&
                ((this.pictogramDisplayHeight == null && other.getPictogramDisplayHeight() == null) ||
                        (this.pictogramDisplayHeight != null &&
                                this.pictogramDisplayHeight.equals(other.getPictogramDisplayHeight()))) &&
                ((this.pictogramDisplayWidth == null && other.getPictogramDisplayWidth() == null) ||
                        (this.pictogramDisplayWidth != null &&
                                this.pictogramDisplayWidth.equals(other.getPictogramDisplayWidth()))) &&
                ((this.pictogramCodeListIdentifier == null && other.getPictogramCodeListIdentifier() == null) ||
                        (this.pictogramCodeListIdentifier != null &&
                                this.pictogramCodeListIdentifier.equals(other.getPictogramCodeListIdentifier()))) &&
                ((this.maxPictogramLuminanceLevel == null && other.getMaxPictogramLuminanceLevel() == null) ||
                        (this.maxPictogramLuminanceLevel != null &&
                                this.maxPictogramLuminanceLevel.equals(other.getMaxPictogramLuminanceLevel()))) &&
                ((this.pictogramNumberOfColours == null && other.getPictogramNumberOfColours() == null) ||
                        (this.pictogramNumberOfColours != null &&
                                this.pictogramNumberOfColours.equals(other.getPictogramNumberOfColours()))) &&
                ((this.maxNumberOfSequentialPictograms == null && other.getMaxNumberOfSequentialPictograms() == null) ||
                        (this.maxNumberOfSequentialPictograms != null &&
                                this.maxNumberOfSequentialPictograms.equals(other.getMaxNumberOfSequentialPictograms()))) &&
                ((this.pictogramPositionAbsolute == null && other.getPictogramPositionAbsolute() == null) ||
                        (this.pictogramPositionAbsolute != null &&
                                this.pictogramPositionAbsolute.equals(other.getPictogramPositionAbsolute()))) &&
                ((this.pictogramPositionX == null && other.getPictogramPositionX() == null) ||
                        (this.pictogramPositionX != null &&
                                this.pictogramPositionX.equals(other.getPictogramPositionX()))) &&
                ((this.pictogramPositionY == null && other.getPictogramPositionY() == null) ||
                        (this.pictogramPositionY != null &&
                                this.pictogramPositionY.equals(other.getPictogramPositionY()))) &&
                ((this.pictogramPositionRelativeToText == null && other.getPictogramPositionRelativeToText() == null) ||
                        (this.pictogramPositionRelativeToText != null &&
                                this.pictogramPositionRelativeToText.equals(other.getPictogramPositionRelativeToText()))) &&
                ((this.vmsSupplementaryPanelCharacteristics == null && other.getVmsSupplementaryPanelCharacteristics() == null) ||
                        (this.vmsSupplementaryPanelCharacteristics != null &&
                                this.vmsSupplementaryPanelCharacteristics.equals(other.getVmsSupplementaryPanelCharacteristics()))) &&
                ((this.vmsPictogramDisplayCharacteristicsExtension == null && other.getVmsPictogramDisplayCharacteristicsExtension() == null) ||
                        (this.vmsPictogramDisplayCharacteristicsExtension != null &&
                                this.vmsPictogramDisplayCharacteristicsExtension.equals(other.getVmsPictogramDisplayCharacteristicsExtension())));
        // Clears the marker so that the next, independent equals call on this instance compares
        // fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance; a nested call that reaches this instance
     * again sees it and returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Synchronized for the same reason as equals: the re-entry flag is shared instance state.
     */
    public synchronized int hashCode() {
        // Inside a cycle, this instance adds 0 to the enclosing hash, which keeps hashCode finite
        // for object graphs that point back to it.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field hash is taken, so that nested beans reaching this instance take the
        // early return.
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, so an all-null bean hashes to 1.
        // Example: with only pictogramLanternsPresent set to Boolean.TRUE (hash 1231), the result
        // is 1232; adding Boolean.FALSE (hash 1237) for sequencing gives 2469. int overflow wraps
        // silently.
        int _hashCode = 1;
        // Fields are read through getters here, unlike equals, which reads this side's fields
        // directly; a subclass overriding a getter changes the hash.
        if (getPictogramLanternsPresent() != null) {
            _hashCode += getPictogramLanternsPresent().hashCode();
        }
        if (getPictogramSequencingCapable() != null) {
            _hashCode += getPictogramSequencingCapable().hashCode();
        }
        // Hashes only the same sixteen fields that equals compares, so equal beans always produce
        // equal hashes.
        if (getPictogramPixelsAcross() != null) {
            _hashCode += getPictogramPixelsAcross().hashCode();
        }
        if (getPictogramPixelsDown() != null) {
            _hashCode += getPictogramPixelsDown().hashCode();
        }
        if (getPictogramDisplayHeight() != null) {
            // Float.hashCode derives the hash from the bit pattern, which keeps it consistent with
            // Float.equals for -0.0f and NaN.
            _hashCode += getPictogramDisplayHeight().hashCode();
        }
        if (getPictogramDisplayWidth() != null) {
            _hashCode += getPictogramDisplayWidth().hashCode();
        }
        if (getPictogramCodeListIdentifier() != null) {
            _hashCode += getPictogramCodeListIdentifier().hashCode();
        }
        if (getMaxPictogramLuminanceLevel() != null) {
            _hashCode += getMaxPictogramLuminanceLevel().hashCode();
        }
        if (getPictogramNumberOfColours() != null) {
            _hashCode += getPictogramNumberOfColours().hashCode();
        }
        if (getMaxNumberOfSequentialPictograms() != null) {
            _hashCode += getMaxNumberOfSequentialPictograms().hashCode();
        }
        if (getPictogramPositionAbsolute() != null) {
            _hashCode += getPictogramPositionAbsolute().hashCode();
        }
        if (getPictogramPositionX() != null) {
            _hashCode += getPictogramPositionX().hashCode();
        }
        if (getPictogramPositionY() != null) {
            _hashCode += getPictogramPositionY().hashCode();
        }
        if (getPictogramPositionRelativeToText() != null) {
            _hashCode += getPictogramPositionRelativeToText().hashCode();
        }
        if (getVmsSupplementaryPanelCharacteristics() != null) {
            // Recurses into the nested bean's hashCode. If that bean leads back here, the guard
            // above supplies 0.
            _hashCode += getVmsSupplementaryPanelCharacteristics().hashCode();
        }
        if (getVmsPictogramDisplayCharacteristicsExtension() != null) {
            _hashCode += getVmsPictogramDisplayCharacteristicsExtension().hashCode();
        }
        // Resets the flag so that the next top-level call computes a full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
            new org.apache.axis.description.TypeDesc(VmsPictogramDisplayCharacteristics.class, true);

    static {
        // Runs once when the class is initialized. The typeDesc field initializer comes first in
        // text order, so the object exists before this block fills it. The QName set here is the
        // XML type that the serializer and deserializer bind to this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsPictogramDisplayCharacteristics"));
        // A single variable is reassigned to a new ElementDesc for each field, and each one is
        // added before the next is created, so no two fields share a description.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match a bean property reached through the getter and setter pair
        // above. Renaming an accessor without changing this string breaks the mapping for that
        // element.
        elemField.setFieldName("pictogramLanternsPresent");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramLanternsPresent"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // minOccurs 0 lets the element be absent, leaving the field null after deserialization.
        // Nillable false means a null value is left out of the output instead of being written
        // with xsi:nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Axis writes child elements in the order the descriptions are added, so this sequence of
        // addFieldDesc calls must follow the element order the schema type expects.
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramSequencingCapable");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramSequencingCapable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramPixelsAcross");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramPixelsAcross"));
        // xsd:nonNegativeInteger lines up with the Axis NonNegativeInteger type of the field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramPixelsDown");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramPixelsDown"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramDisplayHeight");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramDisplayHeight"));
        // The height, width and position X/Y elements use the schema's own Float type rather than
        // the XML Schema float, and the Java fields are java.lang.Float.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramDisplayWidth");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramDisplayWidth"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramCodeListIdentifier");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramCodeListIdentifier"));
        // xsd:string maps directly onto the String field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("maxPictogramLuminanceLevel");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "maxPictogramLuminanceLevel"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramNumberOfColours");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramNumberOfColours"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("maxNumberOfSequentialPictograms");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "maxNumberOfSequentialPictograms"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramPositionAbsolute");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramPositionAbsolute"));
        // The enumeration type is named in the schema namespace and paired with the
        // PositionAbsoluteEnum field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PositionAbsoluteEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramPositionX");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramPositionX"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramPositionY");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramPositionY"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pictogramPositionRelativeToText");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pictogramPositionRelativeToText"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PositionRelativeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsSupplementaryPanelCharacteristics");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsSupplementaryPanelCharacteristics"));
        // A nested complex type; its own class supplies the element description for its children.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsSupplementaryPanelCharacteristics"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsPictogramDisplayCharacteristicsExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsPictogramDisplayCharacteristicsExtension"));
        // The extension element takes the schema's _ExtensionType, paired with the field of the
        // same Java type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // The last description added, so this element is written last among this bean's children.
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single shared static instance rather than a copy, so any change made to it
        // affects every serializer and deserializer built from it.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
            java.lang.String mechType,
            java.lang.Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // The mechanism type is ignored. Each call builds a new BeanSerializer for the given Java
        // and XML types, and all of them share the static typeDesc.
        return
                new org.apache.axis.encoding.ser.BeanSerializer(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
            java.lang.String mechType,
            java.lang.Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // The mechanism type is ignored. The BeanDeserializer built here creates the bean through
        // the public no-argument constructor and fills it through the setters named in typeDesc.
        return
                new org.apache.axis.encoding.ser.BeanDeserializer(
                        _javaType, _xmlType, typeDesc);
    }

}
