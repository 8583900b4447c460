/*
 * Fixed set of five week-of-month codes, each a single registered instance looked up by its text
 * through fromValue or fromString. It uses identity equality, readResolve keeps deserialized
 * copies canonical, and static hooks give Axis an enum serializer, deserializer and XML type name.
 */
package eu.melvato.schema._2._2_0;

public class WeekOfMonthEnum implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Must be declared before the constants below, since each constant's constructor adds itself
     * to this map during static initialisation.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected WeekOfMonthEnum(java.lang.String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _fifthWeekOfMonth = "fifthWeekOfMonth";
    public static final String _firstWeekOfMonth = "firstWeekOfMonth";
    public static final String _fourthWeekOfMonth = "fourthWeekOfMonth";
    public static final String _secondWeekOfMonth = "secondWeekOfMonth";
    public static final String _thirdWeekOfMonth = "thirdWeekOfMonth";
    /**
     * Created in week order, though the strings above are alphabetical. Only the text codes matter
     * for lookups.
     */
    public static final WeekOfMonthEnum firstWeekOfMonth = new WeekOfMonthEnum(_firstWeekOfMonth);
    public static final WeekOfMonthEnum secondWeekOfMonth = new WeekOfMonthEnum(_secondWeekOfMonth);
    public static final WeekOfMonthEnum thirdWeekOfMonth = new WeekOfMonthEnum(_thirdWeekOfMonth);
    public static final WeekOfMonthEnum fourthWeekOfMonth = new WeekOfMonthEnum(_fourthWeekOfMonth);
    public static final WeekOfMonthEnum fifthWeekOfMonth = new WeekOfMonthEnum(_fifthWeekOfMonth);
    public String getValue() { return _value_;}
    /**
     * Exact, case-sensitive lookup: "thirdWeekOfMonth" returns thirdWeekOfMonth, while
     * "ThirdWeekOfMonth", "sixthWeekOfMonth" or null throw IllegalArgumentException.
     */
    public static WeekOfMonthEnum fromValue(String value)
          throws java.lang.IllegalArgumentException {
        WeekOfMonthEnum enumeration = (WeekOfMonthEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static WeekOfMonthEnum fromString(String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison works because fromValue and readResolve both return the registered
     * instance.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashes the text code, so identical instances always hash alike.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Replaces a deserialized copy with the registered instance for the same code, so identity
     * equality still holds.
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
        new org.apache.axis.description.TypeDesc(WeekOfMonthEnum.class);

    static {
        // Records the XML qualified name for this type in the description that getTypeDesc
        // returns.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "WeekOfMonthEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
