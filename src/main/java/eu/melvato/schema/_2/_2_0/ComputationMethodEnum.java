/*
 * Represents the allowed computation methods as five singleton instances, each registered by its
 * string value in a static map as it is constructed. Lookups by string go through fromValue, which
 * fromString simply delegates to. Identity equality holds across Java serialization because
 * readResolve swaps each incoming copy for the registered constant. The static type metadata and
 * the Axis enum serializer factories bind the class to the ComputationMethodEnum XML type.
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

public class ComputationMethodEnum implements Serializable {
    private String _value_;
    /**
     * Has to precede the five constants. Their constructors run in declaration order and write
     * into this map, so it must already exist.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected ComputationMethodEnum(String value) {
        _value_ = value;
        // The map keeps one instance per string, and a repeated value overwrites the earlier
        // entry.
        _table_.put(_value_,this);
    }

    public static final String _arithmeticAverageOfSamplesBasedOnAFixedNumberOfSamples = "arithmeticAverageOfSamplesBasedOnAFixedNumberOfSamples";
    public static final String _arithmeticAverageOfSamplesInATimePeriod = "arithmeticAverageOfSamplesInATimePeriod";
    public static final String _harmonicAverageOfSamplesInATimePeriod = "harmonicAverageOfSamplesInATimePeriod";
    public static final String _medianOfSamplesInATimePeriod = "medianOfSamplesInATimePeriod";
    public static final String _movingAverageOfSamples = "movingAverageOfSamples";
    public static final ComputationMethodEnum arithmeticAverageOfSamplesBasedOnAFixedNumberOfSamples = new ComputationMethodEnum(_arithmeticAverageOfSamplesBasedOnAFixedNumberOfSamples);
    public static final ComputationMethodEnum arithmeticAverageOfSamplesInATimePeriod = new ComputationMethodEnum(_arithmeticAverageOfSamplesInATimePeriod);
    public static final ComputationMethodEnum harmonicAverageOfSamplesInATimePeriod = new ComputationMethodEnum(_harmonicAverageOfSamplesInATimePeriod);
    public static final ComputationMethodEnum medianOfSamplesInATimePeriod = new ComputationMethodEnum(_medianOfSamplesInATimePeriod);
    public static final ComputationMethodEnum movingAverageOfSamples = new ComputationMethodEnum(_movingAverageOfSamples);
    public String getValue() { return _value_;}
    public static ComputationMethodEnum fromValue(String value)
          throws IllegalArgumentException {
        ComputationMethodEnum enumeration = (ComputationMethodEnum)
            _table_.get(value);
        // For example, "movingAverageOfSamples" returns movingAverageOfSamples, while a misspelt,
        // differently cased or null value throws an IllegalArgumentException with no message.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static ComputationMethodEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Returns the registered constant for the stored value, so a deserialized copy collapses onto
     * the existing instance and identity equals still works. It throws if the value has no entry
     * in the map.
     */
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is ignored, and the serializer receives only the Java and XML types, without
        // the typeDesc.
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
        new TypeDesc(ComputationMethodEnum.class);

    static {
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "ComputationMethodEnum"));
    }
    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
