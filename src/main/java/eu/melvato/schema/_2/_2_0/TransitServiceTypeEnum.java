/*
 * Models the seven kinds of transit service with the same type-safe enumeration pattern. Each code
 * string gets one shared instance, which its constructor records in a static map. fromValue,
 * fromString and readResolve all hand back those shared instances, while the Axis enum serializer
 * factories and the type descriptor link the class to its XML type.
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

public class TransitServiceTypeEnum implements Serializable {
    public static final String _air = "air";
    public static final String _bus = "bus";
    public static final String _ferry = "ferry";
    public static final String _hydrofoil = "hydrofoil";
    public static final String _rail = "rail";
    public static final String _tram = "tram";
    public static final String _undergroundMetro = "undergroundMetro";
    /**
     * Declared before the constants because each constructor call stores into it during class
     * initialization; declared after them, it would still be null.
     */
    private static HashMap _table_ = new HashMap();
    public static final TransitServiceTypeEnum air = new TransitServiceTypeEnum(_air);
    public static final TransitServiceTypeEnum bus = new TransitServiceTypeEnum(_bus);
    public static final TransitServiceTypeEnum ferry = new TransitServiceTypeEnum(_ferry);
    public static final TransitServiceTypeEnum hydrofoil = new TransitServiceTypeEnum(_hydrofoil);
    public static final TransitServiceTypeEnum rail = new TransitServiceTypeEnum(_rail);
    public static final TransitServiceTypeEnum tram = new TransitServiceTypeEnum(_tram);
    public static final TransitServiceTypeEnum undergroundMetro = new TransitServiceTypeEnum(_undergroundMetro);
    /**
     * The code string, used as map key and returned by getValue and toString.
     */
    private String _value_;
    private static TypeDesc typeDesc = new TypeDesc(TransitServiceTypeEnum.class);

    static {
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "TransitServiceTypeEnum"));
    }

    protected TransitServiceTypeEnum(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public String getValue() {
        return _value_;
    }

    /**
     * Unknown, miscased or null codes throw an IllegalArgumentException without a message: "bus"
     * returns bus, while "Bus" fails.
     */
    public static TransitServiceTypeEnum fromValue(String value) throws IllegalArgumentException {
        TransitServiceTypeEnum enumeration = (TransitServiceTypeEnum)_table_.get(value);
        if (enumeration == null) {
            throw new IllegalArgumentException();
        } else {
            return enumeration;
        }
    }

    public static TransitServiceTypeEnum fromString(String value) throws IllegalArgumentException {
        return fromValue(value);
    }

    /**
     * Identity is enough since the constructor and readResolve keep one instance per code.
     */
    public boolean equals(Object obj) {
        return obj == this;
    }

    /**
     * Derived from the code string: bus hashes to "bus".hashCode(), which is 98*31*31 + 117*31 +
     * 115 = 97920.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return _value_;
    }

    /**
     * Swaps a deserialized copy for the registered instance so identity equality still holds; an
     * unregistered code throws instead.
     */
    public Object readResolve() throws ObjectStreamException {
        return fromValue(_value_);
    }

    /**
     * mechType is ignored; the Axis enum serializer is built for the given Java class and XML
     * type.
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new EnumSerializer(_javaType, _xmlType);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new EnumDeserializer(_javaType, _xmlType);
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
