/*
 * Models a closed set of comment type codes as fixed singleton instances, each keyed by its string
 * value in a static map that the constructor fills. fromValue and fromString turn an XML string
 * back into the matching instance. Equality is identity, and readResolve keeps that true after
 * Java deserialization by returning the registered instance. Axis enum serializers and the type
 * metadata map the class to the CommentTypeEnum XML type.
 */
package eu.melvato.schema._2._2_0;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.EnumDeserializer;
import org.apache.axis.encoding.ser.EnumSerializer;

public class CommentTypeEnum implements Serializable {
    private String _value_;
    /**
     * Must stay declared above the constants. Static fields initialize in textual order, and each
     * constant's constructor puts itself into this map, which would still be null if declared
     * later.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected CommentTypeEnum(String value) {
        _value_ = value;
        // A second instance with an existing value replaces the earlier map entry, so fromValue
        // would then return the newer one.
        _table_.put(_value_,this);
    }

    public static final String _abnormalLoadMovementNote = "abnormalLoadMovementNote";
    public static final String _dataProcessingNote = "dataProcessingNote";
    public static final String _description = "description";
    public static final String _internalNote = "internalNote";
    public static final String _locationDescriptor = "locationDescriptor";
    public static final String _warning = "warning";
    public static final String _other = "other";
    public static final CommentTypeEnum abnormalLoadMovementNote = new CommentTypeEnum(_abnormalLoadMovementNote);
    public static final CommentTypeEnum dataProcessingNote = new CommentTypeEnum(_dataProcessingNote);
    public static final CommentTypeEnum description = new CommentTypeEnum(_description);
    public static final CommentTypeEnum internalNote = new CommentTypeEnum(_internalNote);
    public static final CommentTypeEnum locationDescriptor = new CommentTypeEnum(_locationDescriptor);
    public static final CommentTypeEnum warning = new CommentTypeEnum(_warning);
    public static final CommentTypeEnum other = new CommentTypeEnum(_other);
    public String getValue() { return _value_;}
    public static CommentTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        CommentTypeEnum enumeration = (CommentTypeEnum)
            _table_.get(value);
        // The lookup is exact and case-sensitive: "warning" returns warning, while "Warning", null
        // or any unlisted string throws.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static CommentTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hashes the value string, which fits identity equals because each value has exactly one
     * registered instance.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new EnumSerializer(
            _javaType, _xmlType);
    }
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(CommentTypeEnum.class);

    static {
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "CommentTypeEnum"));
    }
    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
