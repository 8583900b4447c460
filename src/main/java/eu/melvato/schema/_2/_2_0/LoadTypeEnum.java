/*
 * Models a closed set of load type codes as a type-safe enumeration mapped to XML through Apache
 * Axis. Each of the 31 constants is built once during class initialization and registered under
 * its string in a shared static map. fromValue and fromString look instances up in that map, and
 * equality is by identity. readResolve swaps deserialized copies for the registered instance so
 * that identity comparison keeps working.
 */
package eu.melvato.schema._2._2_0;

public class LoadTypeEnum implements java.io.Serializable {
    private String _value_;
    /**
     * Must stay above the constants, because static fields initialize in textual order; placed
     * below them, it would still be null when the constructors call put.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected LoadTypeEnum(String value) {
        _value_ = value;
        // Registration happens as each constant is created, so the map is complete once class
        // initialization ends.
        _table_.put(_value_,this);
    }

    /**
     * These string forms are what getValue returns and what fromValue accepts, and as compile-time
     * constants they can be used as switch labels.
     */
    public static final String _abnormalLoad = "abnormalLoad";
    public static final String _ammunition = "ammunition";
    public static final String _chemicals = "chemicals";
    public static final String _combustibleMaterials = "combustibleMaterials";
    public static final String _corrosiveMaterials = "corrosiveMaterials";
    public static final String _debris = "debris";
    public static final String _empty = "empty";
    public static final String _explosiveMaterials = "explosiveMaterials";
    public static final String _extraHighLoad = "extraHighLoad";
    public static final String _extraLongLoad = "extraLongLoad";
    public static final String _extraWideLoad = "extraWideLoad";
    public static final String _fuel = "fuel";
    public static final String _glass = "glass";
    public static final String _goods = "goods";
    public static final String _hazardousMaterials = "hazardousMaterials";
    public static final String _liquid = "liquid";
    public static final String _livestock = "livestock";
    public static final String _materials = "materials";
    public static final String _materialsDangerousForPeople = "materialsDangerousForPeople";
    public static final String _materialsDangerousForTheEnvironment = "materialsDangerousForTheEnvironment";
    public static final String _materialsDangerousForWater = "materialsDangerousForWater";
    public static final String _oil = "oil";
    public static final String _ordinary = "ordinary";
    public static final String _other = "other";
    public static final String _perishableProducts = "perishableProducts";
    public static final String _petrol = "petrol";
    public static final String _pharmaceuticalMaterials = "pharmaceuticalMaterials";
    public static final String _radioactiveMaterials = "radioactiveMaterials";
    public static final String _refuse = "refuse";
    public static final String _toxicMaterials = "toxicMaterials";
    public static final String _vehicles = "vehicles";
    public static final LoadTypeEnum abnormalLoad = new LoadTypeEnum(_abnormalLoad);
    public static final LoadTypeEnum ammunition = new LoadTypeEnum(_ammunition);
    public static final LoadTypeEnum chemicals = new LoadTypeEnum(_chemicals);
    public static final LoadTypeEnum combustibleMaterials = new LoadTypeEnum(_combustibleMaterials);
    public static final LoadTypeEnum corrosiveMaterials = new LoadTypeEnum(_corrosiveMaterials);
    public static final LoadTypeEnum debris = new LoadTypeEnum(_debris);
    public static final LoadTypeEnum empty = new LoadTypeEnum(_empty);
    public static final LoadTypeEnum explosiveMaterials = new LoadTypeEnum(_explosiveMaterials);
    public static final LoadTypeEnum extraHighLoad = new LoadTypeEnum(_extraHighLoad);
    public static final LoadTypeEnum extraLongLoad = new LoadTypeEnum(_extraLongLoad);
    public static final LoadTypeEnum extraWideLoad = new LoadTypeEnum(_extraWideLoad);
    public static final LoadTypeEnum fuel = new LoadTypeEnum(_fuel);
    public static final LoadTypeEnum glass = new LoadTypeEnum(_glass);
    public static final LoadTypeEnum goods = new LoadTypeEnum(_goods);
    public static final LoadTypeEnum hazardousMaterials = new LoadTypeEnum(_hazardousMaterials);
    public static final LoadTypeEnum liquid = new LoadTypeEnum(_liquid);
    public static final LoadTypeEnum livestock = new LoadTypeEnum(_livestock);
    public static final LoadTypeEnum materials = new LoadTypeEnum(_materials);
    public static final LoadTypeEnum materialsDangerousForPeople = new LoadTypeEnum(_materialsDangerousForPeople);
    public static final LoadTypeEnum materialsDangerousForTheEnvironment = new LoadTypeEnum(_materialsDangerousForTheEnvironment);
    public static final LoadTypeEnum materialsDangerousForWater = new LoadTypeEnum(_materialsDangerousForWater);
    public static final LoadTypeEnum oil = new LoadTypeEnum(_oil);
    public static final LoadTypeEnum ordinary = new LoadTypeEnum(_ordinary);
    public static final LoadTypeEnum perishableProducts = new LoadTypeEnum(_perishableProducts);
    public static final LoadTypeEnum petrol = new LoadTypeEnum(_petrol);
    public static final LoadTypeEnum pharmaceuticalMaterials = new LoadTypeEnum(_pharmaceuticalMaterials);
    public static final LoadTypeEnum radioactiveMaterials = new LoadTypeEnum(_radioactiveMaterials);
    public static final LoadTypeEnum refuse = new LoadTypeEnum(_refuse);
    public static final LoadTypeEnum toxicMaterials = new LoadTypeEnum(_toxicMaterials);
    public static final LoadTypeEnum vehicles = new LoadTypeEnum(_vehicles);
    /**
     * other is created last, unlike its alphabetical place among the strings; map lookup does not
     * depend on this order.
     */
    public static final LoadTypeEnum other = new LoadTypeEnum(_other);
    public String getValue() { return _value_;}
    /**
     * Case-sensitive exact lookup: fromValue("fuel") returns fuel, while "Fuel", an empty string
     * or null finds no entry and throws IllegalArgumentException without a message.
     */
    public static LoadTypeEnum fromValue(String value)
          throws IllegalArgumentException {
        LoadTypeEnum enumeration = (LoadTypeEnum)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static LoadTypeEnum fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is valid only because each value has one registered instance, and
     * readResolve keeps deserialized objects mapped to it.
     */
    public boolean equals(Object obj) {return (obj == this);}
    /**
     * Hashes the value string; because equal objects are the same instance, they always share a
     * string, so this stays consistent with equals.
     */
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Serialization hook that replaces a freshly deserialized copy with the registered instance;
     * an unknown value throws IllegalArgumentException from fromValue.
     */
    public Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; Axis's enum serializer and deserializer handle the XML form of this
        // class.
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LoadTypeEnum.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "LoadTypeEnum"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
