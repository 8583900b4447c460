/*
 * Abstract bean for the XML type TrafficData. It extends BasicData with two properties: the
 * vehicle characteristics the data applies to and an extension. The long constructor passes its
 * first five values to the BasicData constructor and keeps the last two. equals and hashCode first
 * defer to BasicData and then add the two local fields. The static TypeDesc describes only the two
 * elements declared here, for use by the Axis bean serializer and deserializer.
 */
package eu.melvato.schema._2._2_0;

/**
 * Type DATEX II TrafficData : donnée de trafic mesurée ou calculée.
 */
public abstract class TrafficData  extends eu.melvato.schema._2._2_0.BasicData  implements java.io.Serializable {
    /**
     * Optional in the XML metadata. It takes part in equals and hashCode after the inherited
     * state.
     */
    private eu.melvato.schema._2._2_0.VehicleCharacteristics forVehiclesWithCharacteristicsOf;

    /**
     * Optional extension element, compared and hashed like the field above.
     */
    private eu.melvato.schema._2._2_0._ExtensionType trafficDataExtension;

    public TrafficData() {
    }

    /**
     * Argument order matters: the first five values go to super in the same order, and the last
     * two are stored here. None of them is checked for null.
     */
    public TrafficData(
           eu.melvato.schema._2._2_0.TimePrecisionEnum measurementOrCalculatedTimePrecision,
           java.lang.Float measurementOrCalculationPeriod,
           java.util.Calendar measurementOrCalculationTime,
           eu.melvato.schema._2._2_0.GroupOfLocations pertinentLocation,
           eu.melvato.schema._2._2_0._ExtensionType basicDataExtension,
           eu.melvato.schema._2._2_0.VehicleCharacteristics forVehiclesWithCharacteristicsOf,
           eu.melvato.schema._2._2_0._ExtensionType trafficDataExtension) {
        super(
            measurementOrCalculatedTimePrecision,
            measurementOrCalculationPeriod,
            measurementOrCalculationTime,
            pertinentLocation,
            basicDataExtension);
        this.forVehiclesWithCharacteristicsOf = forVehiclesWithCharacteristicsOf;
        this.trafficDataExtension = trafficDataExtension;
    }


    /**
     * Gets the forVehiclesWithCharacteristicsOf value for this TrafficData.
     * 
     * @return forVehiclesWithCharacteristicsOf
     */
    public eu.melvato.schema._2._2_0.VehicleCharacteristics getForVehiclesWithCharacteristicsOf() {
        return forVehiclesWithCharacteristicsOf;
    }


    /**
     * Sets the forVehiclesWithCharacteristicsOf value for this TrafficData.
     * 
     * @param forVehiclesWithCharacteristicsOf
     */
    public void setForVehiclesWithCharacteristicsOf(eu.melvato.schema._2._2_0.VehicleCharacteristics forVehiclesWithCharacteristicsOf) {
        this.forVehiclesWithCharacteristicsOf = forVehiclesWithCharacteristicsOf;
    }


    /**
     * Gets the trafficDataExtension value for this TrafficData.
     * 
     * @return trafficDataExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getTrafficDataExtension() {
        return trafficDataExtension;
    }


    /**
     * Sets the trafficDataExtension value for this TrafficData.
     * 
     * @param trafficDataExtension
     */
    public void setTrafficDataExtension(eu.melvato.schema._2._2_0._ExtensionType trafficDataExtension) {
        this.trafficDataExtension = trafficDataExtension;
    }

    /**
     * Guard for this class's equals only. The superclass keeps its own, so each level of the
     * hierarchy guards its own part of the comparison.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // Null fails instanceof, so the cast below is never reached with null. Any subclass
        // instance can match.
        if (!(obj instanceof TrafficData)) return false;
        TrafficData other = (TrafficData) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals and the field comparisons, so a cycle that reaches this object
        // again returns through the identity check above.
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first and short-circuits: if it returns false, the local fields are
        // not examined. Otherwise each local field matches when both sides are null, or when this
        // side is non-null and equals the other side.
        _equals = super.equals(obj) && 
            ((this.forVehiclesWithCharacteristicsOf==null && other.getForVehiclesWithCharacteristicsOf()==null) || 
             (this.forVehiclesWithCharacteristicsOf!=null &&
              this.forVehiclesWithCharacteristicsOf.equals(other.getForVehiclesWithCharacteristicsOf()))) && 
            ((this.trafficDataExtension==null && other.getTrafficDataExtension()==null) || 
             (this.trafficDataExtension!=null &&
              this.trafficDataExtension.equals(other.getTrafficDataExtension())));
        // Reset so that later comparisons are not answered by the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returned only to a nested call made while this instance's hash is in progress.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the BasicData hash instead of 1 and adds the hash of each non-null local
        // field, with int overflow wrapping. For example, if the superclass yields 5 and only the
        // extension is set with hash 3, the result is 8.
        int _hashCode = super.hashCode();
        if (getForVehiclesWithCharacteristicsOf() != null) {
            _hashCode += getForVehiclesWithCharacteristicsOf().hashCode();
        }
        if (getTrafficDataExtension() != null) {
            _hashCode += getTrafficDataExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TrafficData.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TrafficData"));
        // One ElementDesc is made for each field declared in this class, and setFieldName links
        // each to its bean property.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("forVehiclesWithCharacteristicsOf");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "forVehiclesWithCharacteristicsOf"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VehicleCharacteristics"));
        // minOccurs 0 marks both elements optional in the XML, matching the null-tolerant
        // accessors.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trafficDataExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "trafficDataExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Creates a new bean serializer from this class's descriptor on every call.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
