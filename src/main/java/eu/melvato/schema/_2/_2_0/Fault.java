/*
 * Abstract DATEX II Fault bean with six properties: identifier, description, creation time, last
 * update time, severity and an extension. Axis maps it to the Fault type in the melvato 2_0
 * namespace. Values arrive through the all-arguments constructor or the setters and leave through
 * the getters, which equals, hashCode and the Axis bean serializers read. The static TypeDesc
 * lists one ElementDesc per property and is shared by every serializer and deserializer the
 * factories build. equals and hashCode compare field by field, and per-instance flags stop
 * recursion when an object graph leads back to the same Fault.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II Fault : panne d'un équipement.
 */
public abstract class Fault  implements java.io.Serializable {
    private java.lang.String faultIdentifier;

    private java.lang.String faultDescription;

    private java.util.Calendar faultCreationTime;

    private java.util.Calendar faultLastUpdateTime;

    /**
     * equals compares severity by identity. For a match to succeed, values need to be the
     * FaultSeverityEnum constants or results of fromValue.
     */
    private eu.melvato.schema._2._2_0.FaultSeverityEnum faultSeverity;

    /**
     * equals and hashCode delegate to the extension object's own methods.
     */
    private eu.melvato.schema._2._2_0._ExtensionType faultExtension;

    /**
     * Leaves every field null, a state that equals and hashCode handle.
     */
    public Fault() {
    }

    /**
     * Assigns all six fields as given with no checks, so any of them may be null. The Calendar and
     * extension objects are stored by reference, so later changes to them show through this Fault.
     */
    public Fault(
           java.lang.String faultIdentifier,
           java.lang.String faultDescription,
           java.util.Calendar faultCreationTime,
           java.util.Calendar faultLastUpdateTime,
           eu.melvato.schema._2._2_0.FaultSeverityEnum faultSeverity,
           eu.melvato.schema._2._2_0._ExtensionType faultExtension) {
        this.faultIdentifier = faultIdentifier;
        this.faultDescription = faultDescription;
        this.faultCreationTime = faultCreationTime;
        this.faultLastUpdateTime = faultLastUpdateTime;
        this.faultSeverity = faultSeverity;
        this.faultExtension = faultExtension;
    }


    /**
     * Gets the faultIdentifier value for this Fault.
     * 
     * @return faultIdentifier
     */
    public java.lang.String getFaultIdentifier() {
        return faultIdentifier;
    }


    /**
     * Sets the faultIdentifier value for this Fault.
     * 
     * @param faultIdentifier
     */
    public void setFaultIdentifier(java.lang.String faultIdentifier) {
        this.faultIdentifier = faultIdentifier;
    }


    /**
     * Gets the faultDescription value for this Fault.
     * 
     * @return faultDescription
     */
    public java.lang.String getFaultDescription() {
        return faultDescription;
    }


    /**
     * Sets the faultDescription value for this Fault.
     * 
     * @param faultDescription
     */
    public void setFaultDescription(java.lang.String faultDescription) {
        this.faultDescription = faultDescription;
    }


    /**
     * Gets the faultCreationTime value for this Fault.
     * 
     * @return faultCreationTime
     */
    public java.util.Calendar getFaultCreationTime() {
        return faultCreationTime;
    }


    /**
     * Sets the faultCreationTime value for this Fault.
     * 
     * @param faultCreationTime
     */
    public void setFaultCreationTime(java.util.Calendar faultCreationTime) {
        this.faultCreationTime = faultCreationTime;
    }


    /**
     * Gets the faultLastUpdateTime value for this Fault.
     * 
     * @return faultLastUpdateTime
     */
    public java.util.Calendar getFaultLastUpdateTime() {
        return faultLastUpdateTime;
    }


    /**
     * Sets the faultLastUpdateTime value for this Fault.
     * 
     * @param faultLastUpdateTime
     */
    public void setFaultLastUpdateTime(java.util.Calendar faultLastUpdateTime) {
        this.faultLastUpdateTime = faultLastUpdateTime;
    }


    /**
     * Gets the faultSeverity value for this Fault.
     * 
     * @return faultSeverity
     */
    public eu.melvato.schema._2._2_0.FaultSeverityEnum getFaultSeverity() {
        return faultSeverity;
    }


    /**
     * Sets the faultSeverity value for this Fault.
     * 
     * @param faultSeverity
     */
    public void setFaultSeverity(eu.melvato.schema._2._2_0.FaultSeverityEnum faultSeverity) {
        this.faultSeverity = faultSeverity;
    }


    /**
     * Gets the faultExtension value for this Fault.
     * 
     * @return faultExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getFaultExtension() {
        return faultExtension;
    }


    /**
     * Sets the faultExtension value for this Fault.
     * 
     * @param faultExtension
     */
    public void setFaultExtension(eu.melvato.schema._2._2_0._ExtensionType faultExtension) {
        this.faultExtension = faultExtension;
    }

    /**
     * Holds the object this Fault is being compared with while equals runs. If a field's equals
     * leads back into this Fault's equals, the nested call returns true only for that same object
     * instead of recursing again.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof Fault)) return false;
        // The cast cannot fail, because instanceof has already returned false for null and
        // non-Fault arguments.
        Fault other = (Fault) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each property matches when both sides are null or when this side's value equals the
        // other's. Strings compare by content. Calendars compare via Calendar.equals, which also
        // weighs time zone and calendar settings, so the same instant in two zones differs.
        // Because instanceof accepts subclasses, two different concrete Fault subclasses with
        // equal fields compare equal.
        _equals = true && 
            ((this.faultIdentifier==null && other.getFaultIdentifier()==null) || 
             (this.faultIdentifier!=null &&
              this.faultIdentifier.equals(other.getFaultIdentifier()))) && 
            ((this.faultDescription==null && other.getFaultDescription()==null) || 
             (this.faultDescription!=null &&
              this.faultDescription.equals(other.getFaultDescription()))) && 
            ((this.faultCreationTime==null && other.getFaultCreationTime()==null) || 
             (this.faultCreationTime!=null &&
              this.faultCreationTime.equals(other.getFaultCreationTime()))) && 
            ((this.faultLastUpdateTime==null && other.getFaultLastUpdateTime()==null) || 
             (this.faultLastUpdateTime!=null &&
              this.faultLastUpdateTime.equals(other.getFaultLastUpdateTime()))) && 
            ((this.faultSeverity==null && other.getFaultSeverity()==null) || 
             (this.faultSeverity!=null &&
              this.faultSeverity.equals(other.getFaultSeverity()))) && 
            ((this.faultExtension==null && other.getFaultExtension()==null) || 
             (this.faultExtension!=null &&
              this.faultExtension.equals(other.getFaultExtension())));
        // Cleared before returning so that the next top-level call performs a full comparison.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is summing fields; a re-entrant call on the same Fault returns 0 instead
     * of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null property; addition ignores order and
        // wraps on int overflow. Example: with only faultSeverity set to FaultSeverityEnum.low,
        // the sum is 1 + "low".hashCode() = 1 + 107348 = 107349.
        int _hashCode = 1;
        if (getFaultIdentifier() != null) {
            _hashCode += getFaultIdentifier().hashCode();
        }
        if (getFaultDescription() != null) {
            _hashCode += getFaultDescription().hashCode();
        }
        if (getFaultCreationTime() != null) {
            _hashCode += getFaultCreationTime().hashCode();
        }
        if (getFaultLastUpdateTime() != null) {
            _hashCode += getFaultLastUpdateTime().hashCode();
        }
        if (getFaultSeverity() != null) {
            _hashCode += getFaultSeverity().hashCode();
        }
        if (getFaultExtension() != null) {
            _hashCode += getFaultExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Fault.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Fault"));
        // One ElementDesc is built per property, reusing the elemField variable. Each names the
        // Java field, its element in the melvato 2_0 namespace, and its XML Schema or melvato
        // type. minOccurs 0 marks the element optional, and nillable false declares it not
        // nillable.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultIdentifier");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "faultIdentifier"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultDescription");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "faultDescription"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultCreationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "faultCreationTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // Unlike the other five properties, faultLastUpdateTime has no setMinOccurs(0) call. It
        // therefore keeps the ElementDesc default instead of being marked optional.
        elemField.setFieldName("faultLastUpdateTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "faultLastUpdateTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultSeverity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "faultSeverity"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "FaultSeverityEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("faultExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "faultExtension"));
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
        // mechType is ignored; each call returns a new BeanSerializer driven by the typeDesc
        // above, so the six element descriptions decide how the properties are written.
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
        // Same for reading: a new BeanDeserializer on each call, sharing typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
