/*
 * Holds one traffic view record as a JavaBean that Apache Axis maps to and from the
 * TrafficViewRecord XML type. Callers fill the seven fields through the constructor or the
 * setters. When the class loads, the static block tells Axis through the shared typeDesc that id
 * is an attribute and the other six fields are elements. getSerializer and getDeserializer pass
 * that same descriptor to Axis bean serializers. equals and hashCode compare and hash every field,
 * and each uses a per-instance guard so that a nested call on the same record ends instead of
 * recursing without limit.
 */
package eu.melvato.schema._2._2_0;

@SuppressWarnings({
    "serial",
    "unchecked",
    "unused"
})
public class TrafficViewRecord implements java.io.Serializable {
    // Shared by every instance and by every serializer and deserializer built below. The static
    // block fills it once at class load, so its field list is fixed before any mapping runs.
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(TrafficViewRecord.class, true);
    // Holds the object being compared while equals runs on this instance and is null otherwise. A
    // nested equals call on this same instance reads it to stop recursion.
    private Object __equalsCalc = null;
    // True only while hashCode is running on this instance, so a nested hashCode call on it
    // returns 0 instead of recursing.
    private boolean __hashCodeCalc = false;
    private org.apache.axis.types.NonNegativeInteger recordSequenceNumber;
    private TrafficElement trafficElement;
    private OperatorAction operatorAction;
    private ElaboratedData elaboratedData;
    // Holds the repeated urlLink elements, and null means no links. The array is stored as passed,
    // so the indexed accessors read and write the caller's array.
    private UrlLink[] urlLink;
    private _ExtensionType trafficViewRecordExtension;
    // Mapped to the XML attribute id rather than to a child element.
    private java.lang.String id;

    // Lets the Axis bean deserializer create an empty instance and then fill it through the
    // setters.
    public TrafficViewRecord() {
    }

    // Stores each argument as given with no checks, so any of them may be null, and the urlLink
    // array stays shared with the caller.
    public TrafficViewRecord(
            org.apache.axis.types.NonNegativeInteger recordSequenceNumber,
            TrafficElement trafficElement,
            OperatorAction operatorAction,
            ElaboratedData elaboratedData,
            UrlLink[] urlLink,
            _ExtensionType trafficViewRecordExtension,
            java.lang.String id) {
        this.recordSequenceNumber = recordSequenceNumber;
        this.trafficElement = trafficElement;
        this.operatorAction = operatorAction;
        this.elaboratedData = elaboratedData;
        this.urlLink = urlLink;
        this.trafficViewRecordExtension = trafficViewRecordExtension;
        this.id = id;
    }


    /**
     * Gets the recordSequenceNumber value for this TrafficViewRecord.
     * 
     * @return recordSequenceNumber
     */
    public org.apache.axis.types.NonNegativeInteger getRecordSequenceNumber() {
        return recordSequenceNumber;
    }


    /**
     * Sets the recordSequenceNumber value for this TrafficViewRecord.
     * 
     * @param recordSequenceNumber
     */
    public void setRecordSequenceNumber(org.apache.axis.types.NonNegativeInteger recordSequenceNumber) {
        this.recordSequenceNumber = recordSequenceNumber;
    }


    /**
     * Gets the trafficElement value for this TrafficViewRecord.
     * 
     * @return trafficElement
     */
    public TrafficElement getTrafficElement() {
        return trafficElement;
    }


    /**
     * Sets the trafficElement value for this TrafficViewRecord.
     * 
     * @param trafficElement
     */
    public void setTrafficElement(TrafficElement trafficElement) {
        this.trafficElement = trafficElement;
    }


    /**
     * Gets the operatorAction value for this TrafficViewRecord.
     * 
     * @return operatorAction
     */
    public OperatorAction getOperatorAction() {
        return operatorAction;
    }


    /**
     * Sets the operatorAction value for this TrafficViewRecord.
     * 
     * @param operatorAction
     */
    public void setOperatorAction(OperatorAction operatorAction) {
        this.operatorAction = operatorAction;
    }


    /**
     * Gets the elaboratedData value for this TrafficViewRecord.
     * 
     * @return elaboratedData
     */
    public ElaboratedData getElaboratedData() {
        return elaboratedData;
    }


    /**
     * Sets the elaboratedData value for this TrafficViewRecord.
     * 
     * @param elaboratedData
     */
    public void setElaboratedData(ElaboratedData elaboratedData) {
        this.elaboratedData = elaboratedData;
    }


    /**
     * Gets the urlLink value for this TrafficViewRecord.
     * 
     * @return urlLink
     */
    public UrlLink[] getUrlLink() {
        return urlLink;
    }


    /**
     * Sets the urlLink value for this TrafficViewRecord.
     * 
     * @param urlLink
     */
    public void setUrlLink(UrlLink[] urlLink) {
        this.urlLink = urlLink;
    }

    // Throws NullPointerException when no array is set, and ArrayIndexOutOfBoundsException when i
    // is outside 0 to length minus 1.
    public UrlLink getUrlLink(int i) {
        return this.urlLink[i];
    }

    // Replaces one slot of the existing array in place and never grows or creates the array, so
    // set the whole array first with setUrlLink(UrlLink[]). For example, with a two-element array
    // only i = 0 or 1 works.
    public void setUrlLink(int i, UrlLink _value) {
        this.urlLink[i] = _value;
    }


    /**
     * Gets the trafficViewRecordExtension value for this TrafficViewRecord.
     * 
     * @return trafficViewRecordExtension
     */
    public _ExtensionType getTrafficViewRecordExtension() {
        return trafficViewRecordExtension;
    }


    /**
     * Sets the trafficViewRecordExtension value for this TrafficViewRecord.
     * 
     * @param trafficViewRecordExtension
     */
    public void setTrafficViewRecordExtension(_ExtensionType trafficViewRecordExtension) {
        this.trafficViewRecordExtension = trafficViewRecordExtension;
    }


    /**
     * Gets the id value for this TrafficViewRecord.
     * 
     * @return id
     */
    public java.lang.String getId() {
        return id;
    }


    /**
     * Sets the id value for this TrafficViewRecord.
     * 
     * @param id
     */
    public void setId(java.lang.String id) {
        this.id = id;
    }

    // Synchronized so the __equalsCalc guard serves one comparison at a time. A field matches when
    // both sides are null, or when this side is non-null and equals the other side; this side null
    // against a non-null other fails. urlLink is compared element by element and in order through
    // Arrays.equals.
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TrafficViewRecord)) return false;
        TrafficViewRecord other = (TrafficViewRecord) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entered while a comparison on this instance is already running. It answers true only
        // if the nested call compares against the same object as the outer call, which ends a
        // cycle without walking it again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the field comparisons, which may call back into this method, and cleared
        // after them.
        __equalsCalc = obj;
        boolean _equals;
        // The && chain stops at the first field that differs, so equals is not called on the
        // fields after it.
        _equals = ((this.recordSequenceNumber == null && other.getRecordSequenceNumber() == null) ||
                (this.recordSequenceNumber != null &&
                        this.recordSequenceNumber.equals(other.getRecordSequenceNumber())))
                &&
                ((this.trafficElement == null && other.getTrafficElement() == null) ||
                        (this.trafficElement != null &&
                                this.trafficElement.equals(other.getTrafficElement())))
                        &&
                        ((this.operatorAction == null && other.getOperatorAction() == null) ||
                                (this.operatorAction != null &&
                                        this.operatorAction.equals(other.getOperatorAction())))
                                &&
                                ((this.elaboratedData == null && other.getElaboratedData() == null) ||
                                        (this.elaboratedData != null &&
                                                this.elaboratedData.equals(other.getElaboratedData())))
                                        &&
                                        ((this.urlLink == null && other.getUrlLink() == null) ||
                                                (this.urlLink != null &&
                                                        java.util.Arrays.equals(this.urlLink, other.getUrlLink())))
                                        &&
                                        ((this.trafficViewRecordExtension == null && other.getTrafficViewRecordExtension() == null) ||
                                                (this.trafficViewRecordExtension != null &&
                                                        this.trafficViewRecordExtension.equals(other.getTrafficViewRecordExtension())))
                                        &&
                                        ((this.id == null && other.getId() == null) ||
                                                (this.id != null &&
                                                        this.id.equals(other.getId())));
        // Clearing the guard lets the next comparison on this instance run in full.
        __equalsCalc = null;
        return _equals;
    }

    // Starts at 1 and adds the hash of each non-null field, wrapping on int overflow, so an
    // instance with every field null hashes to 1. Equal instances get equal sums because equals
    // checks the same fields.
    public synchronized int hashCode() {
        // A nested call on this instance while a hash is in progress contributes 0, which ends
        // recursion through references that lead back here.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getRecordSequenceNumber() != null) {
            _hashCode += getRecordSequenceNumber().hashCode();
        }
        if (getTrafficElement() != null) {
            _hashCode += getTrafficElement().hashCode();
        }
        if (getOperatorAction() != null) {
            _hashCode += getOperatorAction().hashCode();
        }
        if (getElaboratedData() != null) {
            _hashCode += getElaboratedData().hashCode();
        }
        // Adds each link's hash and skips null entries and entries that are themselves arrays.
        // Because the terms are summed, the links [a, b] and [b, a] hash alike, even though equals
        // treats that different order as unequal.
        if (getUrlLink() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getUrlLink());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getUrlLink(), i);
                if (obj != null &&
                        !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTrafficViewRecordExtension() != null) {
            _hashCode += getTrafficViewRecordExtension().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the descriptor that the static block filled. Axis reads it to map each field to
        // its XML name and type.
        return typeDesc;
    }

    /**
     * Get custom serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
            java.lang.String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // mechType is not used. Each call builds a new BeanSerializer over the shared typeDesc,
        // using the Java and XML types the caller supplies.
        return
                new org.apache.axis.encoding.ser.BeanSerializer(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * Get custom deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
            java.lang.String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // Same pattern as getSerializer: each call returns a fresh BeanDeserializer driven by the
        // shared typeDesc.
        return
                new org.apache.axis.encoding.ser.BeanDeserializer(
                        _javaType, _xmlType, typeDesc);
    }

    static {
        // Names the schema type this class maps to, in the schema's own namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TrafficViewRecord"));
        // id is registered as an AttributeDesc with an empty namespace, so it is an unqualified
        // attribute on the record element rather than a child element.
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("id");
        attrField.setXmlName(new javax.xml.namespace.QName("", "id"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(attrField);
        // Unlike every element after it, recordSequenceNumber never gets setMinOccurs(0). It keeps
        // the ElementDesc default occurrence and is the one element here not marked optional.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("recordSequenceNumber");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "recordSequenceNumber"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "nonNegativeInteger"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // Each remaining element gets a fresh ElementDesc assigned to elemField, with minOccurs 0
        // and nillable false.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trafficElement");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "trafficElement"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TrafficElement"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("operatorAction");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "operatorAction"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "OperatorAction"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("elaboratedData");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "elaboratedData"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "ElaboratedData"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("urlLink");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "urlLink"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "UrlLink"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Unbounded maxOccurs maps the repeated urlLink elements onto the UrlLink[] field.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trafficViewRecordExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "trafficViewRecordExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

}
