/*
 * Abstract serializable bean for a situation record, mapped to and from XML by Apache Axis. It
 * holds an id and a version, four timestamps, three classification enums, several nested detail
 * objects and three repeatable comment or link arrays. A static initializer builds one shared
 * TypeDesc that maps id and version to XML attributes and every other field to a namespaced
 * element, in a fixed order. getSerializer and getDeserializer pass that descriptor to Axis bean
 * (de)serializers, which reach the fields through the getters and setters. equals and hashCode
 * cover every field and use per-instance flags under synchronization so that object graphs
 * pointing back to this record do not recurse forever.
 */
package eu.melvato.schema._2._2_0;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.description.AttributeDesc;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

/**
 * The rawtypes suppression covers the raw Class parameters of getSerializer and getDeserializer.
 */
@SuppressWarnings({"unused", "rawtypes"})
public abstract class SituationRecord implements Serializable {
    // Written as an unqualified XML attribute rather than as a child element, as the static
    // initializer declares.
    private String id;
    // Also an unqualified XML attribute. It is compared and hashed like every other field, so two
    // records that differ only in version are not equal.
    private String version;
    private String situationRecordCreationReference;
    // Creation time and version time get no setMinOccurs(0) call in the descriptor, so they stay
    // required elements. Observation time and first-supplier version time are declared optional.
    private Calendar situationRecordCreationTime;
    private Calendar situationRecordObservationTime;
    private Calendar situationRecordVersionTime;
    private Calendar situationRecordFirstSupplierVersionTime;
    // Optional element. probabilityOfOccurrence below is declared without minOccurs 0, so it keeps
    // the element's default occurrence.
    private ConfidentialityValueEnum confidentialityOverride;
    private ProbabilityOfOccurrenceEnum probabilityOfOccurrence;
    private SeverityEnum severity;
    private Source source;
    // validity and groupOfLocations are the only nested-object fields whose descriptors omit
    // setMinOccurs(0).
    private Validity validity;
    private Impact impact;
    private Cause cause;
    // Each of the three arrays may be null, meaning no elements. The indexed accessors never
    // allocate or grow them.
    private Comment[] generalPublicComment;
    private Comment[] nonGeneralPublicComment;
    private UrlLink[] urlLink;
    private GroupOfLocations groupOfLocations;
    private Management management;
    private _ExtensionType situationRecordExtension;
    // Guards against infinite recursion on cyclic object graphs in equals/hashCode
    private Object __equalsCalc;
    // Set to true only while hashCode runs on this instance. A reentrant call during that time
    // returns 0 instead of recursing.
    private boolean __hashCodeCalc;
    // One descriptor shared by all instances and both static factory methods. It is filled exactly
    // once in the static block at the end of the class.
    private static final TypeDesc typeDesc;

    // Every field stays null until a setter runs. A deserializer that creates the bean first and
    // then fills it property by property depends on this no-argument path.
    public SituationRecord() {
        this.__equalsCalc = null;
        this.__hashCodeCalc = false;
    }

    // Stores each argument reference directly, with no validation or defensive copies. Arrays
    // passed in stay shared with the caller, so later changes to them show through this record and
    // alter equals and hashCode results.
    public SituationRecord(final String id, final String version, final String situationRecordCreationReference, final Calendar situationRecordCreationTime, final Calendar situationRecordObservationTime, final Calendar situationRecordVersionTime, final Calendar situationRecordFirstSupplierVersionTime, final ConfidentialityValueEnum confidentialityOverride, final ProbabilityOfOccurrenceEnum probabilityOfOccurrence, final SeverityEnum severity, final Source source, final Validity validity, final Impact impact, final Cause cause, final Comment[] generalPublicComment, final Comment[] nonGeneralPublicComment, final UrlLink[] urlLink, final GroupOfLocations groupOfLocations, final Management management, final _ExtensionType situationRecordExtension) {
        this.__equalsCalc = null;
        this.__hashCodeCalc = false;
        this.situationRecordCreationReference = situationRecordCreationReference;
        this.situationRecordCreationTime = situationRecordCreationTime;
        this.situationRecordObservationTime = situationRecordObservationTime;
        this.situationRecordVersionTime = situationRecordVersionTime;
        this.situationRecordFirstSupplierVersionTime = situationRecordFirstSupplierVersionTime;
        this.confidentialityOverride = confidentialityOverride;
        this.probabilityOfOccurrence = probabilityOfOccurrence;
        this.severity = severity;
        this.source = source;
        this.validity = validity;
        this.impact = impact;
        this.cause = cause;
        this.generalPublicComment = generalPublicComment;
        this.nonGeneralPublicComment = nonGeneralPublicComment;
        this.urlLink = urlLink;
        this.groupOfLocations = groupOfLocations;
        this.management = management;
        this.situationRecordExtension = situationRecordExtension;
        this.id = id;
        this.version = version;
    }

    public String getSituationRecordCreationReference() {
        return this.situationRecordCreationReference;
    }

    public void setSituationRecordCreationReference(final String situationRecordCreationReference) {
        this.situationRecordCreationReference = situationRecordCreationReference;
    }

    public Calendar getSituationRecordCreationTime() {
        return this.situationRecordCreationTime;
    }

    public void setSituationRecordCreationTime(final Calendar situationRecordCreationTime) {
        this.situationRecordCreationTime = situationRecordCreationTime;
    }

    public Calendar getSituationRecordObservationTime() {
        return this.situationRecordObservationTime;
    }

    public void setSituationRecordObservationTime(final Calendar situationRecordObservationTime) {
        this.situationRecordObservationTime = situationRecordObservationTime;
    }

    public Calendar getSituationRecordVersionTime() {
        return this.situationRecordVersionTime;
    }

    public void setSituationRecordVersionTime(final Calendar situationRecordVersionTime) {
        this.situationRecordVersionTime = situationRecordVersionTime;
    }

    public Calendar getSituationRecordFirstSupplierVersionTime() {
        return this.situationRecordFirstSupplierVersionTime;
    }

    public void setSituationRecordFirstSupplierVersionTime(final Calendar situationRecordFirstSupplierVersionTime) {
        this.situationRecordFirstSupplierVersionTime = situationRecordFirstSupplierVersionTime;
    }

    public ConfidentialityValueEnum getConfidentialityOverride() {
        return this.confidentialityOverride;
    }

    public void setConfidentialityOverride(final ConfidentialityValueEnum confidentialityOverride) {
        this.confidentialityOverride = confidentialityOverride;
    }

    public ProbabilityOfOccurrenceEnum getProbabilityOfOccurrence() {
        return this.probabilityOfOccurrence;
    }

    public void setProbabilityOfOccurrence(final ProbabilityOfOccurrenceEnum probabilityOfOccurrence) {
        this.probabilityOfOccurrence = probabilityOfOccurrence;
    }

    public SeverityEnum getSeverity() {
        return this.severity;
    }

    public void setSeverity(final SeverityEnum severity) {
        this.severity = severity;
    }

    public Source getSource() {
        return this.source;
    }

    public void setSource(final Source source) {
        this.source = source;
    }

    public Validity getValidity() {
        return this.validity;
    }

    public void setValidity(final Validity validity) {
        this.validity = validity;
    }

    public Impact getImpact() {
        return this.impact;
    }

    public void setImpact(final Impact impact) {
        this.impact = impact;
    }

    public Cause getCause() {
        return this.cause;
    }

    public void setCause(final Cause cause) {
        this.cause = cause;
    }

    public Comment[] getGeneralPublicComment() {
        return this.generalPublicComment;
    }

    public void setGeneralPublicComment(final Comment[] generalPublicComment) {
        this.generalPublicComment = generalPublicComment;
    }

    // Reads one slot of the current array. It throws NullPointerException when the array is null
    // and ArrayIndexOutOfBoundsException when i is outside 0..length-1.
    public Comment getGeneralPublicComment(final int i) {
        return this.generalPublicComment[i];
    }

    // Overwrites a slot in place and cannot lengthen the array. To add comments, build a longer
    // array and pass it to the array setter.
    public void setGeneralPublicComment(final int i, final Comment value) {
        this.generalPublicComment[i] = value;
    }

    public Comment[] getNonGeneralPublicComment() {
        return this.nonGeneralPublicComment;
    }

    public void setNonGeneralPublicComment(final Comment[] nonGeneralPublicComment) {
        this.nonGeneralPublicComment = nonGeneralPublicComment;
    }

    // Same contract as the indexed general-public accessor: no null check and no bounds check
    // beyond Java's own.
    public Comment getNonGeneralPublicComment(final int i) {
        return this.nonGeneralPublicComment[i];
    }

    // Replaces an existing slot only. A null array or an out-of-range index throws.
    public void setNonGeneralPublicComment(final int i, final Comment value) {
        this.nonGeneralPublicComment[i] = value;
    }

    public UrlLink[] getUrlLink() {
        return this.urlLink;
    }

    public void setUrlLink(final UrlLink[] urlLink) {
        this.urlLink = urlLink;
    }

    // Indexed read with no allocation. For a three-element array only indices 0, 1 and 2 are
    // valid.
    public UrlLink getUrlLink(final int i) {
        return this.urlLink[i];
    }

    // Overwrites an existing slot. Growing the list requires replacing the whole array through
    // setUrlLink(UrlLink[]).
    public void setUrlLink(final int i, final UrlLink value) {
        this.urlLink[i] = value;
    }

    public GroupOfLocations getGroupOfLocations() {
        return this.groupOfLocations;
    }

    public void setGroupOfLocations(final GroupOfLocations groupOfLocations) {
        this.groupOfLocations = groupOfLocations;
    }

    public Management getManagement() {
        return this.management;
    }

    public void setManagement(final Management management) {
        this.management = management;
    }

    public _ExtensionType getSituationRecordExtension() {
        return this.situationRecordExtension;
    }

    public void setSituationRecordExtension(final _ExtensionType situationRecordExtension) {
        this.situationRecordExtension = situationRecordExtension;
    }

    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }


    // Synchronized so that two threads comparing the same instance cannot disturb each other's
    // __equalsCalc marker. A null argument fails the instanceof test and returns false before the
    // cast, and the identity shortcut returns true without touching the marker.
    public synchronized boolean equals(final Object obj) {
        if (!(obj instanceof SituationRecord)) {
            return false;
        }
        final SituationRecord other = (SituationRecord) obj;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // A non-null marker means this equals call was re-entered through a nested field's equals.
        // It then answers by identity with the object already under comparison, which stops a
        // cycle A→B→A from looping forever.
        if (this.__equalsCalc != null) {
            return this.__equalsCalc == obj;
        }
        // The marker must be set before any field comparison, because those comparisons are what
        // can lead back into this method.
        this.__equalsCalc = obj;
        // A field pair matches when both are null, or when this side is non-null and equals the
        // other's value. The other side is read through its getters, so subclass overrides take
        // part. Arrays use Arrays.equals, which checks length and then each element in order.
        // Example: this.id "A" and other id null gives "A".equals(null), which is false, so the
        // whole expression is false. Evaluation stops at the first mismatching field.
        final boolean res = ((this.situationRecordCreationReference == null && other.getSituationRecordCreationReference() == null) || (this.situationRecordCreationReference != null && this.situationRecordCreationReference.equals(other.getSituationRecordCreationReference()))) && ((this.situationRecordCreationTime == null && other.getSituationRecordCreationTime() == null) || (this.situationRecordCreationTime != null && this.situationRecordCreationTime.equals(other.getSituationRecordCreationTime()))) && ((this.situationRecordObservationTime == null && other.getSituationRecordObservationTime() == null) || (this.situationRecordObservationTime != null && this.situationRecordObservationTime.equals(other.getSituationRecordObservationTime()))) && ((this.situationRecordVersionTime == null && other.getSituationRecordVersionTime() == null) || (this.situationRecordVersionTime != null && this.situationRecordVersionTime.equals(other.getSituationRecordVersionTime()))) && ((this.situationRecordFirstSupplierVersionTime == null && other.getSituationRecordFirstSupplierVersionTime() == null) || (this.situationRecordFirstSupplierVersionTime != null && this.situationRecordFirstSupplierVersionTime.equals(other.getSituationRecordFirstSupplierVersionTime()))) && ((this.confidentialityOverride == null && other.getConfidentialityOverride() == null) || (this.confidentialityOverride != null && this.confidentialityOverride.equals(other.getConfidentialityOverride()))) && ((this.probabilityOfOccurrence == null && other.getProbabilityOfOccurrence() == null) || (this.probabilityOfOccurrence != null && this.probabilityOfOccurrence.equals(other.getProbabilityOfOccurrence()))) && ((this.severity == null && other.getSeverity() == null) || (this.severity != null && this.severity.equals(other.getSeverity()))) && ((this.source == null && other.getSource() == null) || (this.source != null && this.source.equals(other.getSource()))) && ((this.validity == null && other.getValidity() == null) || (this.validity != null && this.validity.equals(other.getValidity()))) && ((this.impact == null && other.getImpact() == null) || (this.impact != null && this.impact.equals(other.getImpact()))) && ((this.cause == null && other.getCause() == null) || (this.cause != null && this.cause.equals(other.getCause()))) && ((this.generalPublicComment == null && other.getGeneralPublicComment() == null) || (this.generalPublicComment != null && Arrays.equals(this.generalPublicComment, other.getGeneralPublicComment()))) && ((this.nonGeneralPublicComment == null && other.getNonGeneralPublicComment() == null) || (this.nonGeneralPublicComment != null && Arrays.equals(this.nonGeneralPublicComment, other.getNonGeneralPublicComment()))) && ((this.urlLink == null && other.getUrlLink() == null) || (this.urlLink != null && Arrays.equals(this.urlLink, other.getUrlLink()))) && ((this.groupOfLocations == null && other.getGroupOfLocations() == null) || (this.groupOfLocations != null && this.groupOfLocations.equals(other.getGroupOfLocations()))) && ((this.management == null && other.getManagement() == null) || (this.management != null && this.management.equals(other.getManagement()))) && ((this.situationRecordExtension == null && other.getSituationRecordExtension() == null) || (this.situationRecordExtension != null && this.situationRecordExtension.equals(other.getSituationRecordExtension()))) && ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId()))) && ((this.version == null && other.getVersion() == null) || (this.version != null && this.version.equals(other.getVersion())));
        // Clearing the marker lets the next comparison start fresh. Otherwise later calls would
        // fall into the identity-only branch above.
        this.__equalsCalc = null;
        return res;
    }

    // Synchronized for the same reason as equals, so the __hashCodeCalc flag is not shared across
    // concurrent calls on one instance.
    public synchronized int hashCode() {
        // A call that re-enters while this record is already hashing contributes 0, so a cyclic
        // graph still ends.
        if (this.__hashCodeCalc) {
            return 0;
        }
        this.__hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field. Field order therefore has no
        // effect, and int overflow simply wraps. Example: with only id set to "a" (hash 97) the
        // result is 98, and a record with every field null hashes to 1.
        int _hashCode = 1;
        if (this.getSituationRecordCreationReference() != null) {
            _hashCode += this.getSituationRecordCreationReference().hashCode();
        }
        if (this.getSituationRecordCreationTime() != null) {
            _hashCode += this.getSituationRecordCreationTime().hashCode();
        }
        if (this.getSituationRecordObservationTime() != null) {
            _hashCode += this.getSituationRecordObservationTime().hashCode();
        }
        if (this.getSituationRecordVersionTime() != null) {
            _hashCode += this.getSituationRecordVersionTime().hashCode();
        }
        if (this.getSituationRecordFirstSupplierVersionTime() != null) {
            _hashCode += this.getSituationRecordFirstSupplierVersionTime().hashCode();
        }
        if (this.getConfidentialityOverride() != null) {
            _hashCode += this.getConfidentialityOverride().hashCode();
        }
        if (this.getProbabilityOfOccurrence() != null) {
            _hashCode += this.getProbabilityOfOccurrence().hashCode();
        }
        if (this.getSeverity() != null) {
            _hashCode += this.getSeverity().hashCode();
        }
        if (this.getSource() != null) {
            _hashCode += this.getSource().hashCode();
        }
        if (this.getValidity() != null) {
            _hashCode += this.getValidity().hashCode();
        }
        if (this.getImpact() != null) {
            _hashCode += this.getImpact().hashCode();
        }
        if (this.getCause() != null) {
            _hashCode += this.getCause().hashCode();
        }
        if (this.getGeneralPublicComment() != null) {
            // Adds the hashes of the array's elements, skipping null elements and nested arrays. A
            // sum ignores element order, so two arrays holding the same comments in a different
            // order hash alike. They are still unequal under Arrays.equals, which keeps equal
            // records hashing the same.
            for (int i = 0; i < Array.getLength(this.getGeneralPublicComment()); ++i) {
                final Object obj = Array.get(this.getGeneralPublicComment(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (this.getNonGeneralPublicComment() != null) {
            // Same element summation as above, applied to the non-general-public comments.
            for (int i = 0; i < Array.getLength(this.getNonGeneralPublicComment()); ++i) {
                final Object obj = Array.get(this.getNonGeneralPublicComment(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (this.getUrlLink() != null) {
            // Same element summation, applied to the url links.
            for (int i = 0; i < Array.getLength(this.getUrlLink()); ++i) {
                final Object obj = Array.get(this.getUrlLink(), i);
                if (obj != null && !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (this.getGroupOfLocations() != null) {
            _hashCode += this.getGroupOfLocations().hashCode();
        }
        if (this.getManagement() != null) {
            _hashCode += this.getManagement().hashCode();
        }
        if (this.getSituationRecordExtension() != null) {
            _hashCode += this.getSituationRecordExtension().hashCode();
        }
        if (this.getId() != null) {
            _hashCode += this.getId().hashCode();
        }
        if (this.getVersion() != null) {
            _hashCode += this.getVersion().hashCode();
        }
        // Clearing the flag lets later calls compute the full hash again rather than returning 0.
        this.__hashCodeCalc = false;
        return _hashCode;
    }

    // Returns the shared descriptor that Axis uses to find this type's XML name and field
    // mappings.
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    // mechType is not used. Each call makes a new BeanSerializer, and all of them share the static
    // typeDesc, so changes to the descriptor affect every serializer.
    public static Serializer getSerializer(final String mechType, final Class _javaType, final QName _xmlType) {
        return new BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    // Works the same way as getSerializer. The returned deserializer fills a bean through the
    // setters named by the descriptor's field names.
    public static Deserializer getDeserializer(final String mechType, final Class _javaType, final QName _xmlType) {
        return new BeanDeserializer(_javaType, _xmlType, typeDesc);
    }

    static {
        // Runs once when the class loads, before any serializer or deserializer can be obtained.
        typeDesc = new TypeDesc(SituationRecord.class, true);
        // The XML type name lives in the schema namespace that every element below also uses.
        SituationRecord.typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "SituationRecord"));
        AttributeDesc field;
        // AttributeDesc entries become XML attributes. The empty namespace makes id and version
        // unqualified. Each field name must match a bean property (getId/setId), so renaming a
        // property means changing the string here as well.
        field = new AttributeDesc();
        field.setFieldName("id");
        field.setXmlName(new QName("", "id"));
        field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        SituationRecord.typeDesc.addFieldDesc(field);
        field = new AttributeDesc();
        field.setFieldName("version");
        field.setXmlName(new QName("", "version"));
        field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        SituationRecord.typeDesc.addFieldDesc(field);
        ElementDesc elemField;
        // ElementDesc entries become child elements. They are added in the order the serializer
        // writes them, so reordering these blocks changes the XML element order.
        elemField = new ElementDesc();
        elemField.setFieldName("situationRecordCreationReference");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "situationRecordCreationReference"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        // minOccurs 0 marks the element as optional. Nillable false means a null value is not
        // written as an xsi:nil element.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        // No setMinOccurs call here, so creation time keeps the default minimum and is treated as
        // required.
        elemField.setFieldName("situationRecordCreationTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "situationRecordCreationTime"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("situationRecordObservationTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "situationRecordObservationTime"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        // Version time is also left with the default minimum occurrence and is therefore required.
        elemField.setFieldName("situationRecordVersionTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "situationRecordVersionTime"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("situationRecordFirstSupplierVersionTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "situationRecordFirstSupplierVersionTime"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("confidentialityOverride");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "confidentialityOverride"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "ConfidentialityValueEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        // Probability of occurrence has no minOccurs override, which makes it a required element.
        elemField.setFieldName("probabilityOfOccurrence");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "probabilityOfOccurrence"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "ProbabilityOfOccurrenceEnum"));
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("severity");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "severity"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "SeverityEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("source");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "source"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Source"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        // Validity is required, since setMinOccurs(0) is not called.
        elemField.setFieldName("validity");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "validity"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Validity"));
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("impact");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "impact"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Impact"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("cause");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "cause"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Cause"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        // Unbounded maxOccurs maps repeated generalPublicComment elements onto the Comment[]
        // field, and minOccurs 0 allows none at all.
        elemField = new ElementDesc();
        elemField.setFieldName("generalPublicComment");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "generalPublicComment"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Comment"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        // Both comment arrays share the Comment XML type and differ only in element name.
        elemField = new ElementDesc();
        elemField.setFieldName("nonGeneralPublicComment");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "nonGeneralPublicComment"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Comment"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        // Repeated urlLink elements map onto the UrlLink[] array, from zero upward with no upper
        // limit.
        elemField = new ElementDesc();
        elemField.setFieldName("urlLink");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "urlLink"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "UrlLink"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        // groupOfLocations is a required element because no minimum occurrence of 0 is set.
        elemField.setFieldName("groupOfLocations");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "groupOfLocations"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "GroupOfLocations"));
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("management");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "management"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Management"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        // The extension element is optional and comes last in the serialized element sequence.
        elemField.setFieldName("situationRecordExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "situationRecordExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        SituationRecord.typeDesc.addFieldDesc(elemField);
    }
}
