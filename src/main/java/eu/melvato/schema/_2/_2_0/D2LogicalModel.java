/*
 * Holds the content of a D2LogicalModel as a Java bean and tells Apache Axis how to map it to and
 * from XML. Three string-or-any fields (modelBaseVersion, extensionName, extensionVersion) become
 * XML attributes, and three object fields become child elements in the melvato namespace, as
 * recorded in a static TypeDesc built once when the class loads. getSerializer and getDeserializer
 * pass that one TypeDesc to Axis bean (de)serializers, which move data through the getters and
 * setters. equals and hashCode cover all six fields and use per-instance flags to cut off
 * recursion when the object graph leads back to this instance.
 */
package eu.melvato.schema._2._2_0;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.AttributeDesc;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

public class D2LogicalModel implements Serializable {

	public D2LogicalModel() {
	}

	/**
	 * Arguments follow the field order below, not the attribute-then-element order of the
	 * TypeDesc, so callers must pass the element objects first.
	 */
	public D2LogicalModel(Exchange exchange, PayloadPublication payloadPublication,
			_ExtensionType d2LogicalModelExtension, String modelBaseVersion, Object extensionName,
			Object extensionVersion) {
		this.exchange = exchange;
		this.payloadPublication = payloadPublication;
		this.d2LogicalModelExtension = d2LogicalModelExtension;
		this.modelBaseVersion = modelBaseVersion;
		this.extensionName = extensionName;
		this.extensionVersion = extensionVersion;
	}

	private Exchange exchange;
	private PayloadPublication payloadPublication;
	private _ExtensionType d2LogicalModelExtension;
	private java.lang.String modelBaseVersion;
	/**
	 * Typed Object because the TypeDesc maps it to xsd:anyType, so any value the deserializer
	 * produces can land here.
	 */
	private Object extensionName;
	private Object extensionVersion;

	public Exchange getExchange() {
		return exchange;
	}

	public void setExchange(Exchange exchange) {
		this.exchange = exchange;
	}

	public PayloadPublication getPayloadPublication() {
		return payloadPublication;
	}

	public void setPayloadPublication(PayloadPublication payloadPublication) {
		this.payloadPublication = payloadPublication;
	}

	public _ExtensionType getD2LogicalModelExtension() {
		return d2LogicalModelExtension;
	}

	public void setD2LogicalModelExtension(_ExtensionType d2LogicalModelExtension) {
		this.d2LogicalModelExtension = d2LogicalModelExtension;
	}

	public java.lang.String getModelBaseVersion() {
		return modelBaseVersion;
	}

	public void setModelBaseVersion(java.lang.String modelBaseVersion) {
		this.modelBaseVersion = modelBaseVersion;
	}

	public Object getExtensionName() {
		return extensionName;
	}

	public void setExtensionName(Object extensionName) {
		this.extensionName = extensionName;
	}

	public Object getExtensionVersion() {
		return extensionVersion;
	}

	public void setExtensionVersion(Object extensionVersion) {
		this.extensionVersion = extensionVersion;
	}

	/**
	 * Holds the object currently being compared while equals runs, and is null otherwise.
	 */
	private Object __equalsCalc = null;

	/**
	 * Synchronized so two threads cannot interleave use of __equalsCalc on the same instance.
	 */
	public synchronized boolean equals(Object obj) {
		if (! (obj instanceof D2LogicalModel)) return false;
		D2LogicalModel other = (D2LogicalModel) obj;
		if (obj == null) return false;
		if (this == obj) return true;
		// A nested call made while this comparison is still running falls back to identity, so a
		// cycle ends instead of recursing forever.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Each field pair matches when both are null or the field's own equals accepts the other's
		// value. The && chain stops at the first mismatch.
		_equals = true &&
				((this.exchange==null && other.getExchange()==null) ||
						(this.exchange!=null &&
								this.exchange.equals(other.getExchange()))) &&
				((this.payloadPublication==null && other.getPayloadPublication()==null) ||
						(this.payloadPublication!=null &&
								this.payloadPublication.equals(other.getPayloadPublication()))) &&
				((this.d2LogicalModelExtension==null && other.getD2LogicalModelExtension()==null) ||
						(this.d2LogicalModelExtension!=null &&
								this.d2LogicalModelExtension.equals(other.getD2LogicalModelExtension()))) &&
				((this.modelBaseVersion==null && other.getModelBaseVersion()==null) ||
						(this.modelBaseVersion!=null &&
								this.modelBaseVersion.equals(other.getModelBaseVersion()))) &&
				((this.extensionName==null && other.getExtensionName()==null) ||
						(this.extensionName!=null &&
								this.extensionName.equals(other.getExtensionName()))) &&
				((this.extensionVersion==null && other.getExtensionVersion()==null) ||
						(this.extensionVersion!=null &&
								this.extensionVersion.equals(other.getExtensionVersion())));
		// The marker is cleared so the next top-level call does a full comparison again.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;

	/**
	 * Starts at 1 and adds each non-null field's hash. For example, with only modelBaseVersion set
	 * to "a", the result is 1 + 97 = 98. This stays consistent with equals because both use the
	 * same six fields.
	 */
	public synchronized int hashCode() {
		// A re-entrant call during hashing contributes 0, which keeps cyclic graphs from
		// overflowing the stack.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = 1;
		if (getExchange() != null) {
			_hashCode += getExchange().hashCode();
		}
		if (getPayloadPublication() != null) {
			_hashCode += getPayloadPublication().hashCode();
		}
		if (getD2LogicalModelExtension() != null) {
			_hashCode += getD2LogicalModelExtension().hashCode();
		}
		if (getModelBaseVersion() != null) {
			_hashCode += getModelBaseVersion().hashCode();
		}
		if (getExtensionName() != null) {
			_hashCode += getExtensionName().hashCode();
		}
		if (getExtensionVersion() != null) {
			_hashCode += getExtensionVersion().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}

	private static TypeDesc typeDesc = new TypeDesc(D2LogicalModel.class, true);

	static {
		typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "D2LogicalModel"));
		// Attributes and elements are registered separately because Axis writes AttributeDesc
		// fields on the start tag and ElementDesc fields as child elements.
		AttributeDesc attrField = new AttributeDesc();
		attrField.setFieldName("modelBaseVersion");
		attrField.setXmlName(new QName("", "modelBaseVersion"));
		attrField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(attrField);
		attrField = new AttributeDesc();
		attrField.setFieldName("extensionName");
		attrField.setXmlName(new QName("", "extensionName"));
		attrField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "anyType"));
		typeDesc.addFieldDesc(attrField);
		attrField = new AttributeDesc();
		attrField.setFieldName("extensionVersion");
		attrField.setXmlName(new QName("", "extensionVersion"));
		attrField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "anyType"));
		typeDesc.addFieldDesc(attrField);
		ElementDesc elemField = new ElementDesc();
		elemField.setFieldName("exchange");
		elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "exchange"));
		elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Exchange"));
		// No setMinOccurs(0) here, unlike the two elements below, so exchange keeps the default
		// required occurrence.
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("payloadPublication");
		elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "payloadPublication"));
		elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "PayloadPublication"));
		// minOccurs 0 lets the element be omitted, leaving the field null. Because nillable is
		// false, a null value is left out rather than written as xsi:nil.
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("d2LogicalModelExtension");
		elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "d2LogicalModelExtension"));
		elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * Builds a new BeanSerializer on each call, sharing the static typeDesc. mechType is not
	 * consulted.
	 */
	public static Serializer getSerializer(
			String mechType,
			Class _javaType,
			QName _xmlType) {
		return
				new BeanSerializer(
						_javaType, _xmlType, typeDesc);
	}

	public static Deserializer getDeserializer(
			String mechType,
			Class _javaType,
			QName _xmlType) {
		return
				new BeanDeserializer(
						_javaType, _xmlType, typeDesc);
	}

}
