/*
 * Holds the common data carried by every publication: a language attribute, an optional
 * description and feed type, a publication time, a creator identifier and an optional extension.
 * It is abstract and is used through subclasses. Fields are read and written only through plain
 * getters and setters. equals and hashCode compare and combine all six fields, and each has a
 * guard flag to stop infinite recursion on cyclic object graphs. The static block tells the Axis
 * bean serializer which field is an XML attribute, which are child elements, and which of those
 * may be left out.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II PayloadPublication : publication portée par un D2LogicalModel.
 */
public abstract class PayloadPublication  implements java.io.Serializable {
    /**
     * Serialized as the unqualified XML attribute "lang", not as a child element, as set in the
     * static block below.
     */
    private org.apache.axis.types.Language lang;

    private eu.melvato.schema._2._2_0.MultilingualString feedDescription;

    private java.lang.String feedType;

    /**
     * The getter returns this stored Calendar itself, so changing it from outside also changes
     * this object's equals and hashCode results.
     */
    private java.util.Calendar publicationTime;

    private eu.melvato.schema._2._2_0.InternationalIdentifier publicationCreator;

    private eu.melvato.schema._2._2_0._ExtensionType payloadPublicationExtension;

    public PayloadPublication() {
    }

    /**
     * Stores each argument as given, without checks. Null is allowed for every field, including
     * the two the schema metadata does not mark as optional.
     */
    public PayloadPublication(
           org.apache.axis.types.Language lang,
           eu.melvato.schema._2._2_0.MultilingualString feedDescription,
           java.lang.String feedType,
           java.util.Calendar publicationTime,
           eu.melvato.schema._2._2_0.InternationalIdentifier publicationCreator,
           eu.melvato.schema._2._2_0._ExtensionType payloadPublicationExtension) {
        this.lang = lang;
        this.feedDescription = feedDescription;
        this.feedType = feedType;
        this.publicationTime = publicationTime;
        this.publicationCreator = publicationCreator;
        this.payloadPublicationExtension = payloadPublicationExtension;
    }


    /**
     * Gets the lang value for this PayloadPublication.
     * 
     * @return lang
     */
    public org.apache.axis.types.Language getLang() {
        return lang;
    }


    /**
     * Sets the lang value for this PayloadPublication.
     * 
     * @param lang
     */
    public void setLang(org.apache.axis.types.Language lang) {
        this.lang = lang;
    }


    /**
     * Gets the feedDescription value for this PayloadPublication.
     * 
     * @return feedDescription
     */
    public eu.melvato.schema._2._2_0.MultilingualString getFeedDescription() {
        return feedDescription;
    }


    /**
     * Sets the feedDescription value for this PayloadPublication.
     * 
     * @param feedDescription
     */
    public void setFeedDescription(eu.melvato.schema._2._2_0.MultilingualString feedDescription) {
        this.feedDescription = feedDescription;
    }


    /**
     * Gets the feedType value for this PayloadPublication.
     * 
     * @return feedType
     */
    public java.lang.String getFeedType() {
        return feedType;
    }


    /**
     * Sets the feedType value for this PayloadPublication.
     * 
     * @param feedType
     */
    public void setFeedType(java.lang.String feedType) {
        this.feedType = feedType;
    }


    /**
     * Gets the publicationTime value for this PayloadPublication.
     * 
     * @return publicationTime
     */
    public java.util.Calendar getPublicationTime() {
        return publicationTime;
    }


    /**
     * Sets the publicationTime value for this PayloadPublication.
     * 
     * @param publicationTime
     */
    public void setPublicationTime(java.util.Calendar publicationTime) {
        this.publicationTime = publicationTime;
    }


    /**
     * Gets the publicationCreator value for this PayloadPublication.
     * 
     * @return publicationCreator
     */
    public eu.melvato.schema._2._2_0.InternationalIdentifier getPublicationCreator() {
        return publicationCreator;
    }


    /**
     * Sets the publicationCreator value for this PayloadPublication.
     * 
     * @param publicationCreator
     */
    public void setPublicationCreator(eu.melvato.schema._2._2_0.InternationalIdentifier publicationCreator) {
        this.publicationCreator = publicationCreator;
    }


    /**
     * Gets the payloadPublicationExtension value for this PayloadPublication.
     * 
     * @return payloadPublicationExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getPayloadPublicationExtension() {
        return payloadPublicationExtension;
    }


    /**
     * Sets the payloadPublicationExtension value for this PayloadPublication.
     * 
     * @param payloadPublicationExtension
     */
    public void setPayloadPublicationExtension(eu.melvato.schema._2._2_0._ExtensionType payloadPublicationExtension) {
        this.payloadPublicationExtension = payloadPublicationExtension;
    }

    /**
     * Holds the object currently being compared while equals is running; at all other times it is
     * null.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof PayloadPublication)) return false;
        PayloadPublication other = (PayloadPublication) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // If a field's equals calls back into this object during a comparison, this returns an
        // identity test instead of starting the comparison again. That stops endless recursion
        // when objects refer to each other.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches if both sides are null, or if this side is non-null and equals the
        // other side. Calendar.equals also compares calendar settings such as the time zone, so
        // the same instant stored in two different zones counts as unequal.
        _equals = true && 
            ((this.lang==null && other.getLang()==null) || 
             (this.lang!=null &&
              this.lang.equals(other.getLang()))) && 
            ((this.feedDescription==null && other.getFeedDescription()==null) || 
             (this.feedDescription!=null &&
              this.feedDescription.equals(other.getFeedDescription()))) && 
            ((this.feedType==null && other.getFeedType()==null) || 
             (this.feedType!=null &&
              this.feedType.equals(other.getFeedType()))) && 
            ((this.publicationTime==null && other.getPublicationTime()==null) || 
             (this.publicationTime!=null &&
              this.publicationTime.equals(other.getPublicationTime()))) && 
            ((this.publicationCreator==null && other.getPublicationCreator()==null) || 
             (this.publicationCreator!=null &&
              this.publicationCreator.equals(other.getPublicationCreator()))) && 
            ((this.payloadPublicationExtension==null && other.getPayloadPublicationExtension()==null) || 
             (this.payloadPublicationExtension!=null &&
              this.payloadPublicationExtension.equals(other.getPayloadPublicationExtension())));
        // Resetting the guard here lets later, separate calls to equals compare fields again.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returns 0 when a field's hashCode re-enters this object, which breaks the cycle.
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds each non-null field's hash. For example, with only
        // feedType set to "ab" (hash 3105), the result is 3106. Null fields add nothing, so
        // swapping values between fields of equal hash gives the same total.
        int _hashCode = 1;
        if (getLang() != null) {
            _hashCode += getLang().hashCode();
        }
        if (getFeedDescription() != null) {
            _hashCode += getFeedDescription().hashCode();
        }
        if (getFeedType() != null) {
            _hashCode += getFeedType().hashCode();
        }
        if (getPublicationTime() != null) {
            _hashCode += getPublicationTime().hashCode();
        }
        if (getPublicationCreator() != null) {
            _hashCode += getPublicationCreator().hashCode();
        }
        if (getPayloadPublicationExtension() != null) {
            _hashCode += getPayloadPublicationExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PayloadPublication.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PayloadPublication"));
        // lang is described as an attribute with no namespace, typed as XML Schema language. The
        // remaining fields are child elements in the package's schema namespace.
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("lang");
        attrField.setXmlName(new javax.xml.namespace.QName("", "lang"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "language"));
        typeDesc.addFieldDesc(attrField);
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("feedDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "feedDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        // minOccurs 0 lets the serializer leave the element out when feedDescription is null.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("feedType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "feedType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("publicationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "publicationTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        // publicationTime and publicationCreator are not marked optional here, unlike the other
        // three elements.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("publicationCreator");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "publicationCreator"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "InternationalIdentifier"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("payloadPublicationExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "payloadPublicationExtension"));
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
        // The bean serializer writes the fields in the order they were added to typeDesc in the
        // static block, and nillable false means they are not written with an explicit xsi:nil.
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
