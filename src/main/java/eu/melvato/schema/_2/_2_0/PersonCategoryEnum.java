/*
 * Models the DATEX II person categories as a closed set of singleton objects, each keyed by its
 * XML string. Each constructor call registers the new instance in the shared _table_. fromValue
 * and fromString look strings up in that table, and readResolve sends Java deserialization back
 * through it, so identity comparison keeps working. Axis reaches the type through getTypeDesc and
 * converts it with EnumSerializer and EnumDeserializer.
 */
package eu.melvato.schema._2._2_0;

/**
 * Énumération DATEX II PersonCategoryEnum : une instance par valeur, comparée par identité.
 */
public class PersonCategoryEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Maps each value string to its instance. It must stay declared above the instance constants,
     * because static initializers run in source order. If it were declared below them, the
     * constructor would write into a null map and class initialization would fail.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected PersonCategoryEnum(java.lang.String value) {
        _value_ = value;
        // Registration happens in the constructor, so every instance built here, including one
        // built by a subclass, becomes reachable from fromValue. A second instance with a string
        // already in use replaces the earlier mapping.
        _table_.put(_value_,this);
    }

    public static final java.lang.String _adult = "adult";
    public static final java.lang.String _child = "child";
    public static final java.lang.String _emergencyServicesPerson = "emergencyServicesPerson";
    public static final java.lang.String _firefighter = "firefighter";
    public static final java.lang.String _infant = "infant";
    public static final java.lang.String _medicalStaff = "medicalStaff";
    public static final java.lang.String _memberOfPublic = "memberOfPublic";
    public static final java.lang.String _policeOfficer = "policeOfficer";
    public static final java.lang.String _politician = "politician";
    public static final java.lang.String _publicTransportPassenger = "publicTransportPassenger";
    public static final java.lang.String _sickPerson = "sickPerson";
    public static final java.lang.String _trafficOfficer = "trafficOfficer";
    public static final java.lang.String _veryImportantPerson = "veryImportantPerson";
    public static final PersonCategoryEnum adult = new PersonCategoryEnum(_adult);
    public static final PersonCategoryEnum child = new PersonCategoryEnum(_child);
    public static final PersonCategoryEnum emergencyServicesPerson = new PersonCategoryEnum(_emergencyServicesPerson);
    public static final PersonCategoryEnum firefighter = new PersonCategoryEnum(_firefighter);
    public static final PersonCategoryEnum infant = new PersonCategoryEnum(_infant);
    public static final PersonCategoryEnum medicalStaff = new PersonCategoryEnum(_medicalStaff);
    public static final PersonCategoryEnum memberOfPublic = new PersonCategoryEnum(_memberOfPublic);
    public static final PersonCategoryEnum policeOfficer = new PersonCategoryEnum(_policeOfficer);
    public static final PersonCategoryEnum politician = new PersonCategoryEnum(_politician);
    public static final PersonCategoryEnum publicTransportPassenger = new PersonCategoryEnum(_publicTransportPassenger);
    public static final PersonCategoryEnum sickPerson = new PersonCategoryEnum(_sickPerson);
    public static final PersonCategoryEnum trafficOfficer = new PersonCategoryEnum(_trafficOfficer);
    public static final PersonCategoryEnum veryImportantPerson = new PersonCategoryEnum(_veryImportantPerson);
    public java.lang.String getValue() { return _value_;}
    /**
     * The lookup is exact and case-sensitive. fromValue("child") returns child, while "Child", an
     * unknown string or null finds no entry and raises IllegalArgumentException with no message.
     */
    public static PersonCategoryEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        PersonCategoryEnum enumeration = (PersonCategoryEnum)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static PersonCategoryEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is sound only because each value has one instance, kept so by the table
     * and by readResolve. hashCode derives from the value string, so equal objects always share a
     * hash.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Replaces a freshly deserialized copy with the registered constant for the same string, so
     * the result compares equal under the identity-based equals. A string missing from the table
     * makes this throw IllegalArgumentException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PersonCategoryEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PersonCategoryEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
