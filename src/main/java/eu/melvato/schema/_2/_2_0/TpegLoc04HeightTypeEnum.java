/*
 * Holds the allowed height reference codes as singleton objects, such as above, at or below, each
 * relative to sea or street level. Every constant registers itself in a static string-keyed table
 * while the class initialises. fromValue and fromString map text back to the registered instance.
 * Identity equality and readResolve keep exactly one object per code across Java serialization and
 * Axis XML conversion.
 */
package eu.melvato.schema._2._2_0;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

public class TpegLoc04HeightTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Code string to instance map. It must come before the constants below, since static fields
     * initialise in order and the constructor writes to this map.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected TpegLoc04HeightTypeEnum(String value) {
        _value_ = value;
        // A later instance built with the same string would overwrite this entry in the map.
        _table_.put(_value_,this);
    }

    public static final String _above = "above";
    public static final String _aboveSeaLevel = "aboveSeaLevel";
    public static final String _aboveStreetLevel = "aboveStreetLevel";
    public static final String _at = "at";
    public static final String _atSeaLevel = "atSeaLevel";
    public static final String _atStreetLevel = "atStreetLevel";
    public static final String _below = "below";
    public static final String _belowSeaLevel = "belowSeaLevel";
    public static final String _belowStreetLevel = "belowStreetLevel";
    public static final String _undefined = "undefined";
    public static final String _unknown = "unknown";
    public static final String _other = "other";
    /**
     * Twelve instances, one per string above, including the catch-all codes undefined, unknown and
     * other. All are registered before any lookup can run.
     */
    public static final TpegLoc04HeightTypeEnum above = new TpegLoc04HeightTypeEnum(_above);
    public static final TpegLoc04HeightTypeEnum aboveSeaLevel = new TpegLoc04HeightTypeEnum(_aboveSeaLevel);
    public static final TpegLoc04HeightTypeEnum aboveStreetLevel = new TpegLoc04HeightTypeEnum(_aboveStreetLevel);
    public static final TpegLoc04HeightTypeEnum at = new TpegLoc04HeightTypeEnum(_at);
    public static final TpegLoc04HeightTypeEnum atSeaLevel = new TpegLoc04HeightTypeEnum(_atSeaLevel);
    public static final TpegLoc04HeightTypeEnum atStreetLevel = new TpegLoc04HeightTypeEnum(_atStreetLevel);
    public static final TpegLoc04HeightTypeEnum below = new TpegLoc04HeightTypeEnum(_below);
    public static final TpegLoc04HeightTypeEnum belowSeaLevel = new TpegLoc04HeightTypeEnum(_belowSeaLevel);
    public static final TpegLoc04HeightTypeEnum belowStreetLevel = new TpegLoc04HeightTypeEnum(_belowStreetLevel);
    public static final TpegLoc04HeightTypeEnum undefined = new TpegLoc04HeightTypeEnum(_undefined);
    public static final TpegLoc04HeightTypeEnum unknown = new TpegLoc04HeightTypeEnum(_unknown);
    public static final TpegLoc04HeightTypeEnum other = new TpegLoc04HeightTypeEnum(_other);
    public String getValue() { return _value_;}
    public static TpegLoc04HeightTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        // Matching is exact: "belowSeaLevel" returns belowSeaLevel, while "BelowSeaLevel", "" or
        // null find no entry and cause IllegalArgumentException.
        TpegLoc04HeightTypeEnum enumeration = (TpegLoc04HeightTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static TpegLoc04HeightTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity equality works because each code has one instance; the hash comes from the code
     * string, so it agrees with equals.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Replaces a deserialised copy with the registered constant so identity checks still hold; an
     * unknown stored code throws IllegalArgumentException.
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
        new org.apache.axis.description.TypeDesc(TpegLoc04HeightTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegLoc04HeightTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
