/*
 * Models a fixed set of area descriptor codes as canonical singleton objects, in the pre-Java-5
 * typesafe-enum style used for Apache Axis enumeration types. Each public constant is built once
 * during class initialisation, and its constructor registers it in a shared static table keyed by
 * its string. fromValue and fromString use that table to turn a wire string back into the same
 * object. Identity equality, readResolve and the Axis enum serializer pair all depend on the table
 * holding exactly one instance per string.
 */
package eu.melvato.schema._2._2_0;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

public class TpegLoc03AreaDescriptorSubtypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Shared lookup from value string to instance. It must be declared above the constants,
     * because static fields initialise in textual order and each constant's constructor writes
     * into it.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected TpegLoc03AreaDescriptorSubtypeEnum(String value) {
        _value_ = value;
        // Registration is a side effect of construction, so building a second instance with an
        // existing string replaces the earlier map entry.
        _table_.put(_value_,this);
    }

    public static final String _administrativeAreaName = "administrativeAreaName";
    public static final String _administrativeReferenceName = "administrativeReferenceName";
    public static final String _areaName = "areaName";
    public static final String _countyName = "countyName";
    public static final String _lakeName = "lakeName";
    public static final String _nationName = "nationName";
    public static final String _policeForceControlAreaName = "policeForceControlAreaName";
    public static final String _regionName = "regionName";
    public static final String _seaName = "seaName";
    public static final String _townName = "townName";
    public static final String _other = "other";
    public static final TpegLoc03AreaDescriptorSubtypeEnum administrativeAreaName = new TpegLoc03AreaDescriptorSubtypeEnum(_administrativeAreaName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum administrativeReferenceName = new TpegLoc03AreaDescriptorSubtypeEnum(_administrativeReferenceName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum areaName = new TpegLoc03AreaDescriptorSubtypeEnum(_areaName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum countyName = new TpegLoc03AreaDescriptorSubtypeEnum(_countyName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum lakeName = new TpegLoc03AreaDescriptorSubtypeEnum(_lakeName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum nationName = new TpegLoc03AreaDescriptorSubtypeEnum(_nationName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum policeForceControlAreaName = new TpegLoc03AreaDescriptorSubtypeEnum(_policeForceControlAreaName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum regionName = new TpegLoc03AreaDescriptorSubtypeEnum(_regionName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum seaName = new TpegLoc03AreaDescriptorSubtypeEnum(_seaName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum townName = new TpegLoc03AreaDescriptorSubtypeEnum(_townName);
    public static final TpegLoc03AreaDescriptorSubtypeEnum other = new TpegLoc03AreaDescriptorSubtypeEnum(_other);
    public String getValue() { return _value_;}
    public static TpegLoc03AreaDescriptorSubtypeEnum fromValue(String value)
          throws IllegalArgumentException {
        // Lookup is exact and case-sensitive: "townName" yields the townName constant, while
        // "TownName", an empty string or null find no entry and reach the exception below.
        TpegLoc03AreaDescriptorSubtypeEnum enumeration = (TpegLoc03AreaDescriptorSubtypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static TpegLoc03AreaDescriptorSubtypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because each string has one registered instance, and
     * readResolve maps deserialised copies back onto it.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Java serialization calls this after reading an object and swaps the fresh copy for the
     * registered constant, so == keeps working; a stored string with no match fails with
     * IllegalArgumentException.
     */
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType, 
           QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType,
           Class _javaType,  
           QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TpegLoc03AreaDescriptorSubtypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegLoc03AreaDescriptorSubtypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
