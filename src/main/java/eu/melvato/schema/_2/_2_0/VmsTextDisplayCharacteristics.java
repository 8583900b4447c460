/*
 * Holds the optional properties of a text display as a mutable JavaBean that Apache Axis can write
 * to XML and read back. Each of the twenty-one private fields has a getter and a setter, and
 * either constructor can fill them. A static block builds one shared TypeDesc that gives each
 * property its XML element name and XML type, and marks every element as optional and not
 * nillable. getSerializer and getDeserializer wrap that TypeDesc in Axis bean serializers, so the
 * XML mapping depends on the registered field names matching the bean's getters and setters.
 * equals and hashCode both go over all twenty-one fields, and each has a per-instance guard
 * against re-entry.
 */
package eu.melvato.schema._2._2_0;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.types.NonNegativeInteger;

/**
 * Nothing in this class checks ranges or relations between values, such as a minimum font height
 * being at most the maximum. Setters and constructors store exactly what they receive, null
 * included, so any checks of that kind have to happen in calling code.
 */
@SuppressWarnings("serial")
public class VmsTextDisplayCharacteristics  implements Serializable {
    /**
     * Boxed Boolean so that null can stand for an absent element; equals and hashCode treat null
     * as a separate value from false.
     */
    private Boolean textLanternsPresent;
    private Boolean textPageSequencingCapable;
    /**
     * Pixel and character counts use the Axis NonNegativeInteger class, which matches the xsd
     * nonNegativeInteger type registered for these elements in the static block.
     */
    private NonNegativeInteger textPixelsAcross;
    private NonNegativeInteger textPixelsDown;
    /**
     * Boxed Float, registered in the static block with the schema's own Float type rather than xsd
     * float. equals compares through Float.equals, so NaN matches NaN but 0.0f does not match
     * -0.0f.
     */
    private Float textDisplayHeight;
    private Float textDisplayWidth;
    /**
     * The count limits are stored independently; no relation between characters and rows is
     * enforced here.
     */
    private NonNegativeInteger maxNumberOfCharacters;
    private NonNegativeInteger maxNumberOfRows;
    /**
     * The only String field, registered with the xsd string type.
     */
    private String legendCodeListIdentifier;
    /**
     * Minimum and maximum pairs for font height, width and spacing. Each bound is stored, compared
     * and hashed on its own, so a bean whose minimum exceeds its maximum is still accepted.
     */
    private NonNegativeInteger maxFontHeight;
    private NonNegativeInteger minFontHeight;
    private NonNegativeInteger maxFontWidth;
    private NonNegativeInteger minFontWidth;
    private NonNegativeInteger maxFontSpacing;
    private NonNegativeInteger minFontSpacing;
    /**
     * Like the other counts, this may be null when the element was absent from the XML.
     */
    private NonNegativeInteger maxTextLuminanceLevel;
    private NonNegativeInteger maxNumberOfSequentialPages;
    /**
     * Enum-typed value; equals depends on PositionAbsoluteEnum's own equals and hashCode on its
     * own hashCode.
     */
    private PositionAbsoluteEnum textPositionAbsolute;
    /**
     * Position coordinates are optional like every other field, so X may be set while Y stays
     * null.
     */
    private Float textPositionX;
    private Float textPositionY;
    /**
     * Extension content, compared and hashed through _ExtensionType's own equals and hashCode.
     */
    private _ExtensionType vmsTextDisplayCharacteristicsExtension;

    /**
     * Leaves every field null. BeanDeserializer creates the bean through this public no-argument
     * constructor and then fills it through the setters.
     */
    public VmsTextDisplayCharacteristics() {
    }

    /**
     * Positional constructor whose parameter order matches the field order and the registration
     * order in the static block. Several neighbouring parameters share a type, for example
     * minFontHeight and maxFontHeight. Swapping two of them still compiles and stores each value
     * in the wrong field.
     */
    public VmsTextDisplayCharacteristics(
           Boolean textLanternsPresent,
           Boolean textPageSequencingCapable,
           NonNegativeInteger textPixelsAcross,
           NonNegativeInteger textPixelsDown,
           Float textDisplayHeight,
           Float textDisplayWidth,
           NonNegativeInteger maxNumberOfCharacters,
           NonNegativeInteger maxNumberOfRows,
           String legendCodeListIdentifier,
           NonNegativeInteger maxFontHeight,
           NonNegativeInteger minFontHeight,
           NonNegativeInteger maxFontWidth,
           NonNegativeInteger minFontWidth,
           NonNegativeInteger maxFontSpacing,
           NonNegativeInteger minFontSpacing,
           NonNegativeInteger maxTextLuminanceLevel,
           NonNegativeInteger maxNumberOfSequentialPages,
           PositionAbsoluteEnum textPositionAbsolute,
           Float textPositionX,
           Float textPositionY,
           _ExtensionType vmsTextDisplayCharacteristicsExtension) {
           // Stores the references as given, with no null checks and no copying, so the caller's
           // objects become shared with this bean.
           this.textLanternsPresent = textLanternsPresent;
           this.textPageSequencingCapable = textPageSequencingCapable;
           this.textPixelsAcross = textPixelsAcross;
           this.textPixelsDown = textPixelsDown;
           this.textDisplayHeight = textDisplayHeight;
           this.textDisplayWidth = textDisplayWidth;
           this.maxNumberOfCharacters = maxNumberOfCharacters;
           this.maxNumberOfRows = maxNumberOfRows;
           this.legendCodeListIdentifier = legendCodeListIdentifier;
           this.maxFontHeight = maxFontHeight;
           this.minFontHeight = minFontHeight;
           this.maxFontWidth = maxFontWidth;
           this.minFontWidth = minFontWidth;
           this.maxFontSpacing = maxFontSpacing;
           this.minFontSpacing = minFontSpacing;
           this.maxTextLuminanceLevel = maxTextLuminanceLevel;
           this.maxNumberOfSequentialPages = maxNumberOfSequentialPages;
           this.textPositionAbsolute = textPositionAbsolute;
           this.textPositionX = textPositionX;
           this.textPositionY = textPositionY;
           this.vmsTextDisplayCharacteristicsExtension = vmsTextDisplayCharacteristicsExtension;
    }


    /**
     * Gets the textLanternsPresent value for this VmsTextDisplayCharacteristics.
     * 
     * @return textLanternsPresent
     */
    public Boolean getTextLanternsPresent() {
        // Returns the stored reference, which may be null. equals reads this bean's fields
        // directly but reads the other bean through these getters, and hashCode reads this bean
        // through them as well, so a subclass that overrides a getter changes both results.
        return textLanternsPresent;
    }


    /**
     * Sets the textLanternsPresent value for this VmsTextDisplayCharacteristics.
     * 
     * @param textLanternsPresent
     */
    public void setTextLanternsPresent(Boolean textLanternsPresent) {
        // A setter accepts null to clear a value. Because every element is registered with
        // minOccurs 0 and nillable false, a null field corresponds to an element that is left out
        // of the XML.
        this.textLanternsPresent = textLanternsPresent;
    }


    /**
     * Gets the textPageSequencingCapable value for this VmsTextDisplayCharacteristics.
     * 
     * @return textPageSequencingCapable
     */
    public Boolean getTextPageSequencingCapable() {
        return textPageSequencingCapable;
    }


    /**
     * Sets the textPageSequencingCapable value for this VmsTextDisplayCharacteristics.
     * 
     * @param textPageSequencingCapable
     */
    public void setTextPageSequencingCapable(Boolean textPageSequencingCapable) {
        this.textPageSequencingCapable = textPageSequencingCapable;
    }


    /**
     * Gets the textPixelsAcross value for this VmsTextDisplayCharacteristics.
     * 
     * @return textPixelsAcross
     */
    public NonNegativeInteger getTextPixelsAcross() {
        return textPixelsAcross;
    }


    /**
     * Sets the textPixelsAcross value for this VmsTextDisplayCharacteristics.
     * 
     * @param textPixelsAcross
     */
    public void setTextPixelsAcross(NonNegativeInteger textPixelsAcross) {
        // Every setter changes the values that equals and hashCode use. A bean mutated while it is
        // a key in a hash-based collection can no longer be found under its old hash.
        this.textPixelsAcross = textPixelsAcross;
    }


    /**
     * Gets the textPixelsDown value for this VmsTextDisplayCharacteristics.
     * 
     * @return textPixelsDown
     */
    public NonNegativeInteger getTextPixelsDown() {
        return textPixelsDown;
    }


    /**
     * Sets the textPixelsDown value for this VmsTextDisplayCharacteristics.
     * 
     * @param textPixelsDown
     */
    public void setTextPixelsDown(NonNegativeInteger textPixelsDown) {
        this.textPixelsDown = textPixelsDown;
    }


    /**
     * Gets the textDisplayHeight value for this VmsTextDisplayCharacteristics.
     * 
     * @return textDisplayHeight
     */
    public Float getTextDisplayHeight() {
        return textDisplayHeight;
    }


    /**
     * Sets the textDisplayHeight value for this VmsTextDisplayCharacteristics.
     * 
     * @param textDisplayHeight
     */
    public void setTextDisplayHeight(Float textDisplayHeight) {
        this.textDisplayHeight = textDisplayHeight;
    }


    /**
     * Gets the textDisplayWidth value for this VmsTextDisplayCharacteristics.
     * 
     * @return textDisplayWidth
     */
    public Float getTextDisplayWidth() {
        return textDisplayWidth;
    }


    /**
     * Sets the textDisplayWidth value for this VmsTextDisplayCharacteristics.
     * 
     * @param textDisplayWidth
     */
    public void setTextDisplayWidth(Float textDisplayWidth) {
        this.textDisplayWidth = textDisplayWidth;
    }


    /**
     * Gets the maxNumberOfCharacters value for this VmsTextDisplayCharacteristics.
     * 
     * @return maxNumberOfCharacters
     */
    public NonNegativeInteger getMaxNumberOfCharacters() {
        return maxNumberOfCharacters;
    }


    /**
     * Sets the maxNumberOfCharacters value for this VmsTextDisplayCharacteristics.
     * 
     * @param maxNumberOfCharacters
     */
    public void setMaxNumberOfCharacters(NonNegativeInteger maxNumberOfCharacters) {
        this.maxNumberOfCharacters = maxNumberOfCharacters;
    }


    /**
     * Gets the maxNumberOfRows value for this VmsTextDisplayCharacteristics.
     * 
     * @return maxNumberOfRows
     */
    public NonNegativeInteger getMaxNumberOfRows() {
        return maxNumberOfRows;
    }


    /**
     * Sets the maxNumberOfRows value for this VmsTextDisplayCharacteristics.
     * 
     * @param maxNumberOfRows
     */
    public void setMaxNumberOfRows(NonNegativeInteger maxNumberOfRows) {
        this.maxNumberOfRows = maxNumberOfRows;
    }


    /**
     * Gets the legendCodeListIdentifier value for this VmsTextDisplayCharacteristics.
     * 
     * @return legendCodeListIdentifier
     */
    public String getLegendCodeListIdentifier() {
        return legendCodeListIdentifier;
    }


    /**
     * Sets the legendCodeListIdentifier value for this VmsTextDisplayCharacteristics.
     * 
     * @param legendCodeListIdentifier
     */
    public void setLegendCodeListIdentifier(String legendCodeListIdentifier) {
        this.legendCodeListIdentifier = legendCodeListIdentifier;
    }


    /**
     * Gets the maxFontHeight value for this VmsTextDisplayCharacteristics.
     * 
     * @return maxFontHeight
     */
    public NonNegativeInteger getMaxFontHeight() {
        return maxFontHeight;
    }


    /**
     * Sets the maxFontHeight value for this VmsTextDisplayCharacteristics.
     * 
     * @param maxFontHeight
     */
    public void setMaxFontHeight(NonNegativeInteger maxFontHeight) {
        this.maxFontHeight = maxFontHeight;
    }


    /**
     * Gets the minFontHeight value for this VmsTextDisplayCharacteristics.
     * 
     * @return minFontHeight
     */
    public NonNegativeInteger getMinFontHeight() {
        return minFontHeight;
    }


    /**
     * Sets the minFontHeight value for this VmsTextDisplayCharacteristics.
     * 
     * @param minFontHeight
     */
    public void setMinFontHeight(NonNegativeInteger minFontHeight) {
        this.minFontHeight = minFontHeight;
    }


    /**
     * Gets the maxFontWidth value for this VmsTextDisplayCharacteristics.
     * 
     * @return maxFontWidth
     */
    public NonNegativeInteger getMaxFontWidth() {
        return maxFontWidth;
    }


    /**
     * Sets the maxFontWidth value for this VmsTextDisplayCharacteristics.
     * 
     * @param maxFontWidth
     */
    public void setMaxFontWidth(NonNegativeInteger maxFontWidth) {
        this.maxFontWidth = maxFontWidth;
    }


    /**
     * Gets the minFontWidth value for this VmsTextDisplayCharacteristics.
     * 
     * @return minFontWidth
     */
    public NonNegativeInteger getMinFontWidth() {
        return minFontWidth;
    }


    /**
     * Sets the minFontWidth value for this VmsTextDisplayCharacteristics.
     * 
     * @param minFontWidth
     */
    public void setMinFontWidth(NonNegativeInteger minFontWidth) {
        this.minFontWidth = minFontWidth;
    }


    /**
     * Gets the maxFontSpacing value for this VmsTextDisplayCharacteristics.
     * 
     * @return maxFontSpacing
     */
    public NonNegativeInteger getMaxFontSpacing() {
        return maxFontSpacing;
    }


    /**
     * Sets the maxFontSpacing value for this VmsTextDisplayCharacteristics.
     * 
     * @param maxFontSpacing
     */
    public void setMaxFontSpacing(NonNegativeInteger maxFontSpacing) {
        this.maxFontSpacing = maxFontSpacing;
    }


    /**
     * Gets the minFontSpacing value for this VmsTextDisplayCharacteristics.
     * 
     * @return minFontSpacing
     */
    public NonNegativeInteger getMinFontSpacing() {
        return minFontSpacing;
    }


    /**
     * Sets the minFontSpacing value for this VmsTextDisplayCharacteristics.
     * 
     * @param minFontSpacing
     */
    public void setMinFontSpacing(NonNegativeInteger minFontSpacing) {
        this.minFontSpacing = minFontSpacing;
    }


    /**
     * Gets the maxTextLuminanceLevel value for this VmsTextDisplayCharacteristics.
     * 
     * @return maxTextLuminanceLevel
     */
    public NonNegativeInteger getMaxTextLuminanceLevel() {
        return maxTextLuminanceLevel;
    }


    /**
     * Sets the maxTextLuminanceLevel value for this VmsTextDisplayCharacteristics.
     * 
     * @param maxTextLuminanceLevel
     */
    public void setMaxTextLuminanceLevel(NonNegativeInteger maxTextLuminanceLevel) {
        this.maxTextLuminanceLevel = maxTextLuminanceLevel;
    }


    /**
     * Gets the maxNumberOfSequentialPages value for this VmsTextDisplayCharacteristics.
     * 
     * @return maxNumberOfSequentialPages
     */
    public NonNegativeInteger getMaxNumberOfSequentialPages() {
        return maxNumberOfSequentialPages;
    }


    /**
     * Sets the maxNumberOfSequentialPages value for this VmsTextDisplayCharacteristics.
     * 
     * @param maxNumberOfSequentialPages
     */
    public void setMaxNumberOfSequentialPages(NonNegativeInteger maxNumberOfSequentialPages) {
        // Stores the count as given. An existing NonNegativeInteger object is by its type not
        // negative, but null is still accepted.
        this.maxNumberOfSequentialPages = maxNumberOfSequentialPages;
    }


    /**
     * Gets the textPositionAbsolute value for this VmsTextDisplayCharacteristics.
     * 
     * @return textPositionAbsolute
     */
    public PositionAbsoluteEnum getTextPositionAbsolute() {
        // Returns the enum object itself; on output the serializer writes it using the
        // PositionAbsoluteEnum XML type registered in the static block.
        return textPositionAbsolute;
    }


    /**
     * Sets the textPositionAbsolute value for this VmsTextDisplayCharacteristics.
     * 
     * @param textPositionAbsolute
     */
    public void setTextPositionAbsolute(PositionAbsoluteEnum textPositionAbsolute) {
        this.textPositionAbsolute = textPositionAbsolute;
    }


    /**
     * Gets the textPositionX value for this VmsTextDisplayCharacteristics.
     * 
     * @return textPositionX
     */
    public Float getTextPositionX() {
        return textPositionX;
    }


    /**
     * Sets the textPositionX value for this VmsTextDisplayCharacteristics.
     * 
     * @param textPositionX
     */
    public void setTextPositionX(Float textPositionX) {
        this.textPositionX = textPositionX;
    }


    /**
     * Gets the textPositionY value for this VmsTextDisplayCharacteristics.
     * 
     * @return textPositionY
     */
    public Float getTextPositionY() {
        return textPositionY;
    }


    /**
     * Sets the textPositionY value for this VmsTextDisplayCharacteristics.
     * 
     * @param textPositionY
     */
    public void setTextPositionY(Float textPositionY) {
        this.textPositionY = textPositionY;
    }


    /**
     * Gets the vmsTextDisplayCharacteristicsExtension value for this VmsTextDisplayCharacteristics.
     * 
     * @return vmsTextDisplayCharacteristicsExtension
     */
    public _ExtensionType getVmsTextDisplayCharacteristicsExtension() {
        return vmsTextDisplayCharacteristicsExtension;
    }


    /**
     * Sets the vmsTextDisplayCharacteristicsExtension value for this VmsTextDisplayCharacteristics.
     * 
     * @param vmsTextDisplayCharacteristicsExtension
     */
    public void setVmsTextDisplayCharacteristicsExtension(_ExtensionType vmsTextDisplayCharacteristicsExtension) {
        // Replacing the extension object changes both equals and hashCode for this bean.
        this.vmsTextDisplayCharacteristicsExtension = vmsTextDisplayCharacteristicsExtension;
    }

    /**
     * Re-entry guard for equals. It holds the object being compared while the field comparisons
     * run, so a chain of references that leads back into equals on this same bean stops instead of
     * recursing. The guard is per instance and is read and written only inside the synchronized
     * equals.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because __equalsCalc is shared instance state. Two threads comparing the same
     * bean take turns rather than seeing each other's guard value.
     */
    public synchronized boolean equals(Object obj) {
        // instanceof is false for null, so null and unrelated types return false here. Subclass
        // instances pass this test.
        if (!(obj instanceof VmsTextDisplayCharacteristics)) return false;
        VmsTextDisplayCharacteristics other = (VmsTextDisplayCharacteristics) obj;
        if (obj == null) return false;
        // An identity check that returns true before the guard is touched.
        if (this == obj) return true;
        // A non-null guard means this call is nested inside an outer equals on the same bean. The
        // answer is then just whether obj is, by reference, the object from the outer call. For
        // example, if a.equals(b) leads back to a.equals(b) through a cycle, the inner call
        // returns true, while a nested a.equals(c) returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared so that nested calls see it. It has to be cleared
        // afterward, or every later equals on this bean would take the short path above.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause is true when both sides are null, or when this side is non-null and its
        // equals accepts the other side's value. Because && stops at the first false clause, a
        // mismatch in an early field skips the rest. A new field needs a clause here, a term in
        // hashCode, a constructor parameter and a registration in the static block, all in the
        // same order.
        _equals = true && 
            ((this.textLanternsPresent==null && other.getTextLanternsPresent()==null) || 
             (this.textLanternsPresent!=null &&
              this.textLanternsPresent.equals(other.getTextLanternsPresent()))) &&
            ((this.textPageSequencingCapable==null && other.getTextPageSequencingCapable()==null) || 
             (this.textPageSequencingCapable!=null &&
              this.textPageSequencingCapable.equals(other.getTextPageSequencingCapable()))) &&
            ((this.textPixelsAcross==null && other.getTextPixelsAcross()==null) || 
             (this.textPixelsAcross!=null &&
              this.textPixelsAcross.equals(other.getTextPixelsAcross()))) &&
            ((this.textPixelsDown==null && other.getTextPixelsDown()==null) || 
             (this.textPixelsDown!=null &&
              this.textPixelsDown.equals(other.getTextPixelsDown()))) &&
            ((this.textDisplayHeight==null && other.getTextDisplayHeight()==null) || 
             (this.textDisplayHeight!=null &&
              this.textDisplayHeight.equals(other.getTextDisplayHeight()))) &&
            ((this.textDisplayWidth==null && other.getTextDisplayWidth()==null) || 
             (this.textDisplayWidth!=null &&
              this.textDisplayWidth.equals(other.getTextDisplayWidth()))) &&
            ((this.maxNumberOfCharacters==null && other.getMaxNumberOfCharacters()==null) || 
             (this.maxNumberOfCharacters!=null &&
              this.maxNumberOfCharacters.equals(other.getMaxNumberOfCharacters()))) &&
            ((this.maxNumberOfRows==null && other.getMaxNumberOfRows()==null) || 
             (this.maxNumberOfRows!=null &&
              this.maxNumberOfRows.equals(other.getMaxNumberOfRows()))) &&
            ((this.legendCodeListIdentifier==null && other.getLegendCodeListIdentifier()==null) || 
             (this.legendCodeListIdentifier!=null &&
              this.legendCodeListIdentifier.equals(other.getLegendCodeListIdentifier()))) &&
            ((this.maxFontHeight==null && other.getMaxFontHeight()==null) || 
             (this.maxFontHeight!=null &&
              this.maxFontHeight.equals(other.getMaxFontHeight()))) &&
            ((this.minFontHeight==null && other.getMinFontHeight()==null) || 
             (this.minFontHeight!=null &&
              this.minFontHeight.equals(other.getMinFontHeight()))) &&
            ((this.maxFontWidth==null && other.getMaxFontWidth()==null) || 
             (this.maxFontWidth!=null &&
              this.maxFontWidth.equals(other.getMaxFontWidth()))) &&
            ((this.minFontWidth==null && other.getMinFontWidth()==null) || 
             (this.minFontWidth!=null &&
              this.minFontWidth.equals(other.getMinFontWidth()))) &&
            ((this.maxFontSpacing==null && other.getMaxFontSpacing()==null) || 
             (this.maxFontSpacing!=null &&
              this.maxFontSpacing.equals(other.getMaxFontSpacing()))) &&
            ((this.minFontSpacing==null && other.getMinFontSpacing()==null) || 
             (this.minFontSpacing!=null &&
              this.minFontSpacing.equals(other.getMinFontSpacing()))) &&
            ((this.maxTextLuminanceLevel==null && other.getMaxTextLuminanceLevel()==null) || 
             (this.maxTextLuminanceLevel!=null &&
              this.maxTextLuminanceLevel.equals(other.getMaxTextLuminanceLevel()))) &&
            ((this.maxNumberOfSequentialPages==null && other.getMaxNumberOfSequentialPages()==null) || 
             (this.maxNumberOfSequentialPages!=null &&
              this.maxNumberOfSequentialPages.equals(other.getMaxNumberOfSequentialPages()))) &&
            ((this.textPositionAbsolute==null && other.getTextPositionAbsolute()==null) || 
             (this.textPositionAbsolute!=null &&
              this.textPositionAbsolute.equals(other.getTextPositionAbsolute()))) &&
            ((this.textPositionX==null && other.getTextPositionX()==null) || 
             (this.textPositionX!=null &&
              this.textPositionX.equals(other.getTextPositionX()))) &&
            ((this.textPositionY==null && other.getTextPositionY()==null) || 
             (this.textPositionY!=null &&
              this.textPositionY.equals(other.getTextPositionY()))) &&
            ((this.vmsTextDisplayCharacteristicsExtension==null && other.getVmsTextDisplayCharacteristicsExtension()==null) || 
             (this.vmsTextDisplayCharacteristicsExtension!=null &&
              this.vmsTextDisplayCharacteristicsExtension.equals(other.getVmsTextDisplayCharacteristicsExtension())));
        // Clearing the guard lets the next top-level equals compare fields again instead of taking
        // the short path.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Re-entry guard for hashCode, true only while the sum below is being built.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals: the guard flag is instance state shared by every
     * caller.
     */
    public synchronized int hashCode() {
        // A nested call on the same bean during its own hash computation returns 0 instead of
        // recursing, and that 0 is added into the outer sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hashCode of each non-null field; null fields add nothing, so a
        // bean with every field null hashes to 1. For example, setting only textLanternsPresent to
        // Boolean.TRUE, whose hashCode is 1231, gives 1232. The int sum wraps on overflow without
        // error.
        int _hashCode = 1;
        // Uses the same twenty-one fields and the same null rule as equals, so two beans that are
        // equal always produce the same hash.
        if (getTextLanternsPresent() != null) {
            _hashCode += getTextLanternsPresent().hashCode();
        }
        if (getTextPageSequencingCapable() != null) {
            _hashCode += getTextPageSequencingCapable().hashCode();
        }
        if (getTextPixelsAcross() != null) {
            _hashCode += getTextPixelsAcross().hashCode();
        }
        if (getTextPixelsDown() != null) {
            _hashCode += getTextPixelsDown().hashCode();
        }
        if (getTextDisplayHeight() != null) {
            _hashCode += getTextDisplayHeight().hashCode();
        }
        if (getTextDisplayWidth() != null) {
            _hashCode += getTextDisplayWidth().hashCode();
        }
        if (getMaxNumberOfCharacters() != null) {
            _hashCode += getMaxNumberOfCharacters().hashCode();
        }
        if (getMaxNumberOfRows() != null) {
            _hashCode += getMaxNumberOfRows().hashCode();
        }
        if (getLegendCodeListIdentifier() != null) {
            _hashCode += getLegendCodeListIdentifier().hashCode();
        }
        if (getMaxFontHeight() != null) {
            _hashCode += getMaxFontHeight().hashCode();
        }
        if (getMinFontHeight() != null) {
            _hashCode += getMinFontHeight().hashCode();
        }
        if (getMaxFontWidth() != null) {
            _hashCode += getMaxFontWidth().hashCode();
        }
        if (getMinFontWidth() != null) {
            _hashCode += getMinFontWidth().hashCode();
        }
        if (getMaxFontSpacing() != null) {
            _hashCode += getMaxFontSpacing().hashCode();
        }
        if (getMinFontSpacing() != null) {
            _hashCode += getMinFontSpacing().hashCode();
        }
        if (getMaxTextLuminanceLevel() != null) {
            _hashCode += getMaxTextLuminanceLevel().hashCode();
        }
        if (getMaxNumberOfSequentialPages() != null) {
            _hashCode += getMaxNumberOfSequentialPages().hashCode();
        }
        if (getTextPositionAbsolute() != null) {
            _hashCode += getTextPositionAbsolute().hashCode();
        }
        if (getTextPositionX() != null) {
            _hashCode += getTextPositionX().hashCode();
        }
        if (getTextPositionY() != null) {
            _hashCode += getTextPositionY().hashCode();
        }
        if (getVmsTextDisplayCharacteristicsExtension() != null) {
            _hashCode += getVmsTextDisplayCharacteristicsExtension().hashCode();
        }
        // Clears the flag so the next call computes the sum again; the result is not cached.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(VmsTextDisplayCharacteristics.class, true);

    static {
        // Runs once, when the class is loaded, and fills the shared typeDesc before either
        // serializer method can return anything built on it. This line sets the qualified XML type
        // name of the whole bean.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "VmsTextDisplayCharacteristics"));
        // Each registration follows the same pattern. The field name must equal the bean property
        // name behind the getter and setter, the XML name gives the element, and the XML type
        // selects how the value is converted.
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("textLanternsPresent");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textLanternsPresent"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // minOccurs 0 makes the element optional. Together with nillable false, a null property is
        // left out of the XML rather than written as nil, and an absent element leaves the field
        // null after reading.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textPageSequencingCapable");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textPageSequencingCapable"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textPixelsAcross");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textPixelsAcross"));
        // Count elements use xsd nonNegativeInteger, the XML type that matches the
        // NonNegativeInteger field class.
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textPixelsDown");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textPixelsDown"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textDisplayHeight");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textDisplayHeight"));
        // Dimensions and positions use the schema's own Float type in this namespace rather than
        // xsd float; the Java field is still java.lang.Float.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textDisplayWidth");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textDisplayWidth"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maxNumberOfCharacters");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maxNumberOfCharacters"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maxNumberOfRows");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maxNumberOfRows"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("legendCodeListIdentifier");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "legendCodeListIdentifier"));
        // The single xsd string element.
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maxFontHeight");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maxFontHeight"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("minFontHeight");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "minFontHeight"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maxFontWidth");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maxFontWidth"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("minFontWidth");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "minFontWidth"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maxFontSpacing");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maxFontSpacing"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("minFontSpacing");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "minFontSpacing"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maxTextLuminanceLevel");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maxTextLuminanceLevel"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("maxNumberOfSequentialPages");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "maxNumberOfSequentialPages"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textPositionAbsolute");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textPositionAbsolute"));
        // The enum element is typed by the PositionAbsoluteEnum XML type in the bean's own
        // namespace.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "PositionAbsoluteEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textPositionX");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textPositionX"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("textPositionY");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "textPositionY"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("vmsTextDisplayCharacteristicsExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "vmsTextDisplayCharacteristicsExtension"));
        // The last registration, for the extension element typed _ExtensionType. Registration
        // order matches the field order from textLanternsPresent onward.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // Returns the single shared instance, not a copy. A change to it would affect every
        // serializer and deserializer built by the two methods below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Builds a new BeanSerializer on each call. The Java and XML types come from the caller,
        // while field names, element names and optionality come from typeDesc.
        return 
          new  BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // The reading counterpart builds a BeanDeserializer from the same typeDesc. Element names
        // are therefore matched to properties through exactly the registrations in the static
        // block.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
