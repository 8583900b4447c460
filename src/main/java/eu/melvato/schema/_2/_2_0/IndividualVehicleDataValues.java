/*
 * Holds ten optional per-vehicle values on top of the fields inherited from TrafficData: a speed,
 * two date-times, four durations, two distances and an extension slot. It is a serializable bean
 * for Apache Axis. Values arrive either through the full constructor, which passes its first seven
 * arguments to the superclass, or through the no-argument constructor and the setters. equals and
 * hashCode combine the superclass result with every local field and guard against re-entry when a
 * field's comparison leads back to the same object. A static TypeDesc is filled once when the
 * class loads and is handed to the bean serializer and deserializer built here.
 */
package eu.melvato.schema._2._2_0;

/**
 * Extends TrafficData, which holds the seven values passed to its constructor; those values enter
 * equality and hashing only through super.equals and super.hashCode.
 */
public class IndividualVehicleDataValues  extends eu.melvato.schema._2._2_0.TrafficData  implements java.io.Serializable {
    /**
     * Every field below may be null, and the type metadata declares each matching element optional
     * (minOccurs 0) and non-nillable.
     */
    private eu.melvato.schema._2._2_0.SpeedValue individualVehicleSpeed;

    private eu.melvato.schema._2._2_0.DateTimeValue arrivalTime;

    private eu.melvato.schema._2._2_0.DateTimeValue exitTime;

    private eu.melvato.schema._2._2_0.DurationValue passageDurationTime;

    private eu.melvato.schema._2._2_0.DurationValue presenceDurationTime;

    private eu.melvato.schema._2._2_0.DurationValue timeGap;

    private eu.melvato.schema._2._2_0.DurationValue timeHeadway;

    private eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue distanceGap;

    private eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue distanceHeadway;

    private eu.melvato.schema._2._2_0._ExtensionType individualVehicleDataValuesExtension;

    /**
     * Leaves every local field null; the Axis bean deserializer needs a public no-argument
     * constructor and then fills the object through the setters.
     */
    public IndividualVehicleDataValues() {
    }

    /**
     * Sets all seventeen values in one step: the first seven go to the TrafficData constructor and
     * the last ten are stored in this class. The local values are neither validated nor copied,
     * and any of them may be null.
     */
    public IndividualVehicleDataValues(
           eu.melvato.schema._2._2_0.TimePrecisionEnum measurementOrCalculatedTimePrecision,
           java.lang.Float measurementOrCalculationPeriod,
           java.util.Calendar measurementOrCalculationTime,
           eu.melvato.schema._2._2_0.GroupOfLocations pertinentLocation,
           eu.melvato.schema._2._2_0._ExtensionType basicDataextension,
           eu.melvato.schema._2._2_0.VehicleCharacteristics forVehiclesWithCharacteristicsOf,
           eu.melvato.schema._2._2_0._ExtensionType trafficDataextension,
           eu.melvato.schema._2._2_0.SpeedValue individualVehicleSpeed,
           eu.melvato.schema._2._2_0.DateTimeValue arrivalTime,
           eu.melvato.schema._2._2_0.DateTimeValue exitTime,
           eu.melvato.schema._2._2_0.DurationValue passageDurationTime,
           eu.melvato.schema._2._2_0.DurationValue presenceDurationTime,
           eu.melvato.schema._2._2_0.DurationValue timeGap,
           eu.melvato.schema._2._2_0.DurationValue timeHeadway,
           eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue distanceGap,
           eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue distanceHeadway,
           eu.melvato.schema._2._2_0._ExtensionType individualVehicleDataValuesExtension) {
        // The argument order must match the TrafficData constructor exactly, because
        // basicDataextension and trafficDataextension share the _ExtensionType type; swapping them
        // would compile but would store each extension in the wrong slot.
        super(
            measurementOrCalculatedTimePrecision,
            measurementOrCalculationPeriod,
            measurementOrCalculationTime,
            pertinentLocation,
            basicDataextension,
            forVehiclesWithCharacteristicsOf,
            trafficDataextension);
        // Plain reference assignment: a later change to the SpeedValue object passed in also shows
        // through getIndividualVehicleSpeed and alters the equals and hashCode results.
        this.individualVehicleSpeed = individualVehicleSpeed;
        this.arrivalTime = arrivalTime;
        this.exitTime = exitTime;
        this.passageDurationTime = passageDurationTime;
        this.presenceDurationTime = presenceDurationTime;
        this.timeGap = timeGap;
        this.timeHeadway = timeHeadway;
        this.distanceGap = distanceGap;
        this.distanceHeadway = distanceHeadway;
        this.individualVehicleDataValuesExtension = individualVehicleDataValuesExtension;
    }


    /**
     * Gets the individualVehicleSpeed value for this IndividualVehicleDataValues.
     * 
     * @return individualVehicleSpeed
     */
    public eu.melvato.schema._2._2_0.SpeedValue getIndividualVehicleSpeed() {
        // Returns the stored reference, or null when no speed has been set; every getter in this
        // class behaves the same way.
        return individualVehicleSpeed;
    }


    /**
     * Sets the individualVehicleSpeed value for this IndividualVehicleDataValues.
     * 
     * @param individualVehicleSpeed
     */
    public void setIndividualVehicleSpeed(eu.melvato.schema._2._2_0.SpeedValue individualVehicleSpeed) {
        // Accepts null, which clears the value; no setter in this class checks or copies its
        // argument.
        this.individualVehicleSpeed = individualVehicleSpeed;
    }


    /**
     * Gets the arrivalTime value for this IndividualVehicleDataValues.
     * 
     * @return arrivalTime
     */
    public eu.melvato.schema._2._2_0.DateTimeValue getArrivalTime() {
        return arrivalTime;
    }


    /**
     * Sets the arrivalTime value for this IndividualVehicleDataValues.
     * 
     * @param arrivalTime
     */
    public void setArrivalTime(eu.melvato.schema._2._2_0.DateTimeValue arrivalTime) {
        this.arrivalTime = arrivalTime;
    }


    /**
     * Gets the exitTime value for this IndividualVehicleDataValues.
     * 
     * @return exitTime
     */
    public eu.melvato.schema._2._2_0.DateTimeValue getExitTime() {
        return exitTime;
    }


    /**
     * Sets the exitTime value for this IndividualVehicleDataValues.
     * 
     * @param exitTime
     */
    public void setExitTime(eu.melvato.schema._2._2_0.DateTimeValue exitTime) {
        this.exitTime = exitTime;
    }


    /**
     * Gets the passageDurationTime value for this IndividualVehicleDataValues.
     * 
     * @return passageDurationTime
     */
    public eu.melvato.schema._2._2_0.DurationValue getPassageDurationTime() {
        return passageDurationTime;
    }


    /**
     * Sets the passageDurationTime value for this IndividualVehicleDataValues.
     * 
     * @param passageDurationTime
     */
    public void setPassageDurationTime(eu.melvato.schema._2._2_0.DurationValue passageDurationTime) {
        this.passageDurationTime = passageDurationTime;
    }


    /**
     * Gets the presenceDurationTime value for this IndividualVehicleDataValues.
     * 
     * @return presenceDurationTime
     */
    public eu.melvato.schema._2._2_0.DurationValue getPresenceDurationTime() {
        return presenceDurationTime;
    }


    /**
     * Sets the presenceDurationTime value for this IndividualVehicleDataValues.
     * 
     * @param presenceDurationTime
     */
    public void setPresenceDurationTime(eu.melvato.schema._2._2_0.DurationValue presenceDurationTime) {
        this.presenceDurationTime = presenceDurationTime;
    }


    /**
     * Gets the timeGap value for this IndividualVehicleDataValues.
     * 
     * @return timeGap
     */
    public eu.melvato.schema._2._2_0.DurationValue getTimeGap() {
        return timeGap;
    }


    /**
     * Sets the timeGap value for this IndividualVehicleDataValues.
     * 
     * @param timeGap
     */
    public void setTimeGap(eu.melvato.schema._2._2_0.DurationValue timeGap) {
        // timeGap, timeHeadway and the passage and presence durations all share the DurationValue
        // type, so the compiler cannot catch a value passed to the wrong one of these setters.
        this.timeGap = timeGap;
    }


    /**
     * Gets the timeHeadway value for this IndividualVehicleDataValues.
     * 
     * @return timeHeadway
     */
    public eu.melvato.schema._2._2_0.DurationValue getTimeHeadway() {
        return timeHeadway;
    }


    /**
     * Sets the timeHeadway value for this IndividualVehicleDataValues.
     * 
     * @param timeHeadway
     */
    public void setTimeHeadway(eu.melvato.schema._2._2_0.DurationValue timeHeadway) {
        this.timeHeadway = timeHeadway;
    }


    /**
     * Gets the distanceGap value for this IndividualVehicleDataValues.
     * 
     * @return distanceGap
     */
    public eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue getDistanceGap() {
        return distanceGap;
    }


    /**
     * Sets the distanceGap value for this IndividualVehicleDataValues.
     * 
     * @param distanceGap
     */
    public void setDistanceGap(eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue distanceGap) {
        // distanceGap and distanceHeadway are both FloatingPointMetreDistanceValue, so, as with
        // the duration setters, the compiler cannot catch a swapped pair.
        this.distanceGap = distanceGap;
    }


    /**
     * Gets the distanceHeadway value for this IndividualVehicleDataValues.
     * 
     * @return distanceHeadway
     */
    public eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue getDistanceHeadway() {
        return distanceHeadway;
    }


    /**
     * Sets the distanceHeadway value for this IndividualVehicleDataValues.
     * 
     * @param distanceHeadway
     */
    public void setDistanceHeadway(eu.melvato.schema._2._2_0.FloatingPointMetreDistanceValue distanceHeadway) {
        this.distanceHeadway = distanceHeadway;
    }


    /**
     * Gets the individualVehicleDataValuesExtension value for this IndividualVehicleDataValues.
     * 
     * @return individualVehicleDataValuesExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getIndividualVehicleDataValuesExtension() {
        return individualVehicleDataValuesExtension;
    }


    /**
     * Sets the individualVehicleDataValuesExtension value for this IndividualVehicleDataValues.
     * 
     * @param individualVehicleDataValuesExtension
     */
    public void setIndividualVehicleDataValuesExtension(eu.melvato.schema._2._2_0._ExtensionType individualVehicleDataValuesExtension) {
        this.individualVehicleDataValuesExtension = individualVehicleDataValuesExtension;
    }

    /**
     * Holds the object currently being compared while equals runs, and is null otherwise; it is
     * per instance and is read only inside the synchronized equals.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Two instances are equal when super.equals agrees and each of the ten local fields is either
     * null on both sides or equal by its own equals. Synchronizing on this instance keeps two
     * threads from sharing the __equalsCalc guard.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof IndividualVehicleDataValues)) return false;
        IndividualVehicleDataValues other = (IndividualVehicleDataValues) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A non-null guard means this call is nested inside an equals already running on this
        // object, reached through a chain of field comparisons. Instead of recursing forever, it
        // answers true only when the nested call compares against the same object as the outer
        // call.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before any field is compared, so that nested calls reaching this object see the
        // guard.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause reads "both null, or this side non-null and equal", and the && chain stops
        // at the first mismatch. For example, if this.arrivalTime is null but the other object's
        // is set, that clause is false and so is the whole result.
        _equals = super.equals(obj) && 
            ((this.individualVehicleSpeed==null && other.getIndividualVehicleSpeed()==null) || 
             (this.individualVehicleSpeed!=null &&
              this.individualVehicleSpeed.equals(other.getIndividualVehicleSpeed()))) &&
            ((this.arrivalTime==null && other.getArrivalTime()==null) || 
             (this.arrivalTime!=null &&
              this.arrivalTime.equals(other.getArrivalTime()))) &&
            ((this.exitTime==null && other.getExitTime()==null) || 
             (this.exitTime!=null &&
              this.exitTime.equals(other.getExitTime()))) &&
            ((this.passageDurationTime==null && other.getPassageDurationTime()==null) || 
             (this.passageDurationTime!=null &&
              this.passageDurationTime.equals(other.getPassageDurationTime()))) &&
            ((this.presenceDurationTime==null && other.getPresenceDurationTime()==null) || 
             (this.presenceDurationTime!=null &&
              this.presenceDurationTime.equals(other.getPresenceDurationTime()))) &&
            ((this.timeGap==null && other.getTimeGap()==null) || 
             (this.timeGap!=null &&
              this.timeGap.equals(other.getTimeGap()))) &&
            ((this.timeHeadway==null && other.getTimeHeadway()==null) || 
             (this.timeHeadway!=null &&
              this.timeHeadway.equals(other.getTimeHeadway()))) &&
            ((this.distanceGap==null && other.getDistanceGap()==null) || 
             (this.distanceGap!=null &&
              this.distanceGap.equals(other.getDistanceGap()))) &&
            ((this.distanceHeadway==null && other.getDistanceHeadway()==null) || 
             (this.distanceHeadway!=null &&
              this.distanceHeadway.equals(other.getDistanceHeadway()))) &&
            ((this.individualVehicleDataValuesExtension==null && other.getIndividualVehicleDataValuesExtension()==null) || 
             (this.individualVehicleDataValuesExtension!=null &&
              this.individualVehicleDataValuesExtension.equals(other.getIndividualVehicleDataValuesExtension())));
        // Cleared once the comparison is done, so the next top-level call starts without a guard.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; it marks re-entry the same way
     * __equalsCalc does for equals.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call through a cyclic reference contributes 0 instead of recursing, so the
        // outer sum still finishes.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds the hash of each non-null field, letting int
        // overflow wrap. For instance, a superclass hash of 100 plus field hashes of 7 and 20,
        // with every other field null, gives 127. Because addition ignores order, swapping the
        // values of two same-typed fields such as timeGap and timeHeadway leaves the hash
        // unchanged.
        int _hashCode = super.hashCode();
        if (getIndividualVehicleSpeed() != null) {
            _hashCode += getIndividualVehicleSpeed().hashCode();
        }
        if (getArrivalTime() != null) {
            _hashCode += getArrivalTime().hashCode();
        }
        if (getExitTime() != null) {
            _hashCode += getExitTime().hashCode();
        }
        if (getPassageDurationTime() != null) {
            _hashCode += getPassageDurationTime().hashCode();
        }
        if (getPresenceDurationTime() != null) {
            _hashCode += getPresenceDurationTime().hashCode();
        }
        if (getTimeGap() != null) {
            _hashCode += getTimeGap().hashCode();
        }
        if (getTimeHeadway() != null) {
            _hashCode += getTimeHeadway().hashCode();
        }
        if (getDistanceGap() != null) {
            _hashCode += getDistanceGap().hashCode();
        }
        if (getDistanceHeadway() != null) {
            _hashCode += getDistanceHeadway().hashCode();
        }
        if (getIndividualVehicleDataValuesExtension() != null) {
            _hashCode += getIndividualVehicleDataValuesExtension().hashCode();
        }
        // Reset before returning, so later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(IndividualVehicleDataValues.class, true);

    static {
        // Runs once when the class is initialised, after typeDesc is created above, so the
        // descriptor is complete before any static method can hand it out.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "IndividualVehicleDataValues"));
        // One ElementDesc is added per local field, in declaration order. The field name ties each
        // element to the bean property behind its getter and setter, and the XML name and type
        // place the element in the schema namespace.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("individualVehicleSpeed");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "individualVehicleSpeed"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "SpeedValue"));
        // minOccurs 0 makes the element optional, matching a field that may be null;
        // setNillable(false) declares that the element may not carry an explicit nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("arrivalTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "arrivalTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DateTimeValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("exitTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "exitTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DateTimeValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("passageDurationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "passageDurationTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("presenceDurationTime");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "presenceDurationTime"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("timeGap");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "timeGap"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("timeHeadway");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "timeHeadway"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "DurationValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("distanceGap");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "distanceGap"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "FloatingPointMetreDistanceValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("distanceHeadway");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "distanceHeadway"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "FloatingPointMetreDistanceValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // The extension element uses the shared _ExtensionType XML type and is optional, like the
        // measurement elements.
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("individualVehicleDataValuesExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "individualVehicleDataValuesExtension"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the shared static descriptor itself, so any change a caller makes to it affects
        // every serializer and deserializer built here afterwards.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new BeanSerializer on each call around the shared typeDesc; mechType is not
        // used, and the Java and XML types come from the caller.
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
        // Mirrors getSerializer with a new BeanDeserializer per call, driven by the same typeDesc,
        // so element names and optionality agree between reading and writing.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
