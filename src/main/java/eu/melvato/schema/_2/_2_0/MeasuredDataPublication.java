/*
 * Holds a measured-data payload as a serializable bean that extends the payload publication type
 * with a site table reference, header information, an array of site measurements and an optional
 * extension. The full constructor passes the six inherited values to the superclass and keeps the
 * four local ones, and Axis serializes the result through the static type description, which lists
 * the four local elements. equals and hashCode first take in the superclass result and then the
 * local fields, under per-instance re-entry guards, so a new field has to be added to both methods
 * and to the metadata block together.
 */
package eu.melvato.schema._2._2_0;

public class MeasuredDataPublication  extends eu.melvato.schema._2._2_0.PayloadPublication  implements java.io.Serializable {
    private eu.melvato.schema._2._2_0._MeasurementSiteTableVersionedReference measurementSiteTableReference;

    private eu.melvato.schema._2._2_0.HeaderInformation headerInformation;

    private eu.melvato.schema._2._2_0.SiteMeasurements[] siteMeasurements;

    private eu.melvato.schema._2._2_0._ExtensionType measuredDataPublicationExtension;

    /**
     * Empty instance with all local fields null, for bean-style creation followed by setters.
     */
    public MeasuredDataPublication() {
    }

    public MeasuredDataPublication(
           org.apache.axis.types.Language lang,
           eu.melvato.schema._2._2_0.MultilingualString feedDescription,
           java.lang.String feedType,
           java.util.Calendar publicationTime,
           eu.melvato.schema._2._2_0.InternationalIdentifier publicationCreator,
           eu.melvato.schema._2._2_0._ExtensionType payloadPublicationExtension,
           eu.melvato.schema._2._2_0._MeasurementSiteTableVersionedReference measurementSiteTableReference,
           eu.melvato.schema._2._2_0.HeaderInformation headerInformation,
           eu.melvato.schema._2._2_0.SiteMeasurements[] siteMeasurements,
           eu.melvato.schema._2._2_0._ExtensionType measuredDataPublicationExtension) {
        // Inherited values go through the superclass constructor, which must run first; the local
        // fields are assigned after it returns.
        super(
            lang,
            feedDescription,
            feedType,
            publicationTime,
            publicationCreator,
            payloadPublicationExtension);
        this.measurementSiteTableReference = measurementSiteTableReference;
        this.headerInformation = headerInformation;
        // The caller's array is kept by reference, so later writes into it through either holder
        // show up in the other.
        this.siteMeasurements = siteMeasurements;
        this.measuredDataPublicationExtension = measuredDataPublicationExtension;
    }


    /**
     * Gets the measurementSiteTableReference value for this MeasuredDataPublication.
     *
     * @return measurementSiteTableReference
     */
    public eu.melvato.schema._2._2_0._MeasurementSiteTableVersionedReference getMeasurementSiteTableReference() {
        return measurementSiteTableReference;
    }


    /**
     * Sets the measurementSiteTableReference value for this MeasuredDataPublication.
     *
     * @param measurementSiteTableReference
     */
    public void setMeasurementSiteTableReference(eu.melvato.schema._2._2_0._MeasurementSiteTableVersionedReference measurementSiteTableReference) {
        this.measurementSiteTableReference = measurementSiteTableReference;
    }


    /**
     * Gets the headerInformation value for this MeasuredDataPublication.
     *
     * @return headerInformation
     */
    public eu.melvato.schema._2._2_0.HeaderInformation getHeaderInformation() {
        return headerInformation;
    }


    /**
     * Sets the headerInformation value for this MeasuredDataPublication.
     *
     * @param headerInformation
     */
    public void setHeaderInformation(eu.melvato.schema._2._2_0.HeaderInformation headerInformation) {
        this.headerInformation = headerInformation;
    }


    /**
     * Gets the siteMeasurements value for this MeasuredDataPublication.
     *
     * @return siteMeasurements
     */
    public eu.melvato.schema._2._2_0.SiteMeasurements[] getSiteMeasurements() {
        // Returns the internal array itself, not a copy, so writing into it changes this object
        // and its hash.
        return siteMeasurements;
    }


    /**
     * Sets the siteMeasurements value for this MeasuredDataPublication.
     *
     * @param siteMeasurements
     */
    public void setSiteMeasurements(eu.melvato.schema._2._2_0.SiteMeasurements[] siteMeasurements) {
        this.siteMeasurements = siteMeasurements;
    }

    /**
     * Indexed access to the repeated element; throws NullPointerException when no array is set and
     * ArrayIndexOutOfBoundsException for an index outside 0 to length minus 1.
     */
    public eu.melvato.schema._2._2_0.SiteMeasurements getSiteMeasurements(int i) {
        return this.siteMeasurements[i];
    }

    /**
     * Replaces one slot only and never grows the array, so adding a measurement means setting a
     * new, larger array.
     */
    public void setSiteMeasurements(int i, eu.melvato.schema._2._2_0.SiteMeasurements _value) {
        this.siteMeasurements[i] = _value;
    }


    /**
     * Gets the measuredDataPublicationExtension value for this MeasuredDataPublication.
     *
     * @return measuredDataPublicationExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getMeasuredDataPublicationExtension() {
        return measuredDataPublicationExtension;
    }


    /**
     * Sets the measuredDataPublicationExtension value for this MeasuredDataPublication.
     *
     * @param measuredDataPublicationExtension
     */
    public void setMeasuredDataPublicationExtension(eu.melvato.schema._2._2_0._ExtensionType measuredDataPublicationExtension) {
        this.measuredDataPublicationExtension = measuredDataPublicationExtension;
    }

    /**
     * Re-entry guard for equals: non-null only while a comparison is in progress, and then it
     * holds the object being compared.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof MeasuredDataPublication)) return false;
        MeasuredDataPublication other = (MeasuredDataPublication) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Superclass fields are compared first and short-circuit the rest; the array is compared
        // element by element with Arrays.equals, so two distinct arrays holding equal items in the
        // same order match, while a different order or length does not.
        _equals = super.equals(obj) && 
            ((this.measurementSiteTableReference==null && other.getMeasurementSiteTableReference()==null) || 
             (this.measurementSiteTableReference!=null &&
              this.measurementSiteTableReference.equals(other.getMeasurementSiteTableReference()))) &&
            ((this.headerInformation==null && other.getHeaderInformation()==null) || 
             (this.headerInformation!=null &&
              this.headerInformation.equals(other.getHeaderInformation()))) &&
            ((this.siteMeasurements==null && other.getSiteMeasurements()==null) || 
             (this.siteMeasurements!=null &&
              java.util.Arrays.equals(this.siteMeasurements, other.getSiteMeasurements()))) &&
            ((this.measuredDataPublicationExtension==null && other.getMeasuredDataPublicationExtension()==null) || 
             (this.measuredDataPublicationExtension!=null &&
              this.measuredDataPublicationExtension.equals(other.getMeasuredDataPublicationExtension())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode runs; a re-entrant call returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each local part: a super hash of 10, a header
        // hash of 4 and measurements hashing to 3, null and 6 give 10 + 4 + 3 + 6 = 23 when the
        // other fields are null.
        int _hashCode = super.hashCode();
        if (getMeasurementSiteTableReference() != null) {
            _hashCode += getMeasurementSiteTableReference().hashCode();
        }
        if (getHeaderInformation() != null) {
            _hashCode += getHeaderInformation().hashCode();
        }
        if (getSiteMeasurements() != null) {
            // Null elements and elements that are themselves arrays add nothing, and since the sum
            // ignores order, reordered arrays hash alike even though equals tells them apart.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSiteMeasurements());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSiteMeasurements(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getMeasuredDataPublicationExtension() != null) {
            _hashCode += getMeasuredDataPublicationExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(MeasuredDataPublication.class, true);

    static {
        // Names the XML type; the field descriptors below are added in the order the elements are
        // listed.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MeasuredDataPublication"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("measurementSiteTableReference");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "measurementSiteTableReference"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_MeasurementSiteTableVersionedReference"));
        // Unlike the extension below, no minOccurs is set here, so this element keeps the
        // descriptor's default occurrence rule.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("headerInformation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "headerInformation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "HeaderInformation"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("siteMeasurements");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "siteMeasurements"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "SiteMeasurements"));
        elemField.setNillable(false);
        // Marks the element as repeatable without an upper limit, which is what maps repeated
        // siteMeasurements elements onto the Java array.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("measuredDataPublicationExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "measuredDataPublicationExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        // Of the four local elements, only the extension is declared optional with minOccurs 0.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Static metadata shared by every instance and both factory methods.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new bean serializer on each call; mechType is not used.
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
        // Builds a new bean deserializer on each call from the same metadata.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
