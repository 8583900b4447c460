/*
 * Defines a closed set of four dangerous-goods regulation values as shared constant instances for
 * Apache Axis enumeration mapping. Each constructor call registers its instance in a static map
 * keyed by the value string. fromValue and fromString look instances up there, and readResolve
 * swaps a Java-deserialized copy for the registered one, so identity equality holds. The Axis
 * EnumSerializer and EnumDeserializer carry the value string for the XML type named in the static
 * TypeDesc.
 */
package eu.melvato.schema._2._2_0;

public class DangerousGoodsRegulationsEnum implements java.io.Serializable {
	public static final java.lang.String _adr = "adr";
	public static final java.lang.String _iataIcao = "iataIcao";
	public static final java.lang.String _imoImdg = "imoImdg";
	public static final java.lang.String _railroadDangerousGoodsBook = "railroadDangerousGoodsBook";
	// must be initialized before the constants below, whose constructors register themselves here
	private static java.util.HashMap _table_ = new java.util.HashMap();
	public static final DangerousGoodsRegulationsEnum adr = new DangerousGoodsRegulationsEnum(_adr);
	public static final DangerousGoodsRegulationsEnum iataIcao = new DangerousGoodsRegulationsEnum(_iataIcao);
	public static final DangerousGoodsRegulationsEnum imoImdg = new DangerousGoodsRegulationsEnum(_imoImdg);
	public static final DangerousGoodsRegulationsEnum railroadDangerousGoodsBook = new DangerousGoodsRegulationsEnum(_railroadDangerousGoodsBook);
	public java.lang.String getValue() { return _value_;}
	public static DangerousGoodsRegulationsEnum fromValue(java.lang.String value) throws IllegalArgumentException {
		DangerousGoodsRegulationsEnum enumeration =
				(DangerousGoodsRegulationsEnum) _table_.get(value);
		// Any string not registered, including null (the map holds no null key), raises an
		// IllegalArgumentException with no message.
		if (enumeration==null) throw new IllegalArgumentException();
		return enumeration;
	}
	public static DangerousGoodsRegulationsEnum fromString(java.lang.String value) throws IllegalArgumentException {
		return fromValue(value);
	}
	/**
	 * Identity is enough because fromValue and readResolve both hand back the single registered
	 * instance for each value.
	 */
	public boolean equals(java.lang.Object obj) {return (obj == this);}
	/**
	 * Derived from the value string, so equal instances, which are the same object, always hash
	 * alike.
	 */
	public int hashCode() { return toString().hashCode();}
	public java.lang.String toString() { return _value_;}
	/**
	 * Called by Java serialization. It replaces the freshly read copy with the canonical constant,
	 * or throws if the stream holds an unregistered value.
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

	private java.lang.String _value_;

	/**
	 * Protected, so only this class or a subclass can add values. A second instance with an
	 * existing value replaces the earlier map entry, and fromValue then returns the newer one.
	 */
	protected DangerousGoodsRegulationsEnum(java.lang.String value) {
		_value_ = value;
		_table_.put(_value_,this);
	}

	private static org.apache.axis.description.TypeDesc typeDesc =
			new org.apache.axis.description.TypeDesc(DangerousGoodsRegulationsEnum.class);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DangerousGoodsRegulationsEnum"));
	}
	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
