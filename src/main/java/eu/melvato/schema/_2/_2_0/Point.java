/*
 * Holds the point-specific parts of a network location: four optional ways of describing a point
 * plus an extension element, on top of the fields inherited from NetworkLocation. The full
 * constructor passes the inherited values to the superclass and stores the rest here. equals and
 * hashCode combine the superclass result with each of these fields. Each uses an instance flag so
 * that a re-entrant call on the same object, as in a cyclic object graph, returns early instead of
 * recursing without end. A static TypeDesc lists the five elements for Axis, and the serializer
 * factory methods pass it to Axis bean serialization.
 */
package eu.melvato.schema._2._2_0;

public class Point  extends eu.melvato.schema._2._2_0.NetworkLocation  implements java.io.Serializable {
    /**
     * Every field here is described to Axis with minOccurs 0. A null value therefore means the
     * element is left out, and any combination may be set.
     */
    private eu.melvato.schema._2._2_0.TpegPointLocation tpegPointLocation;

    private eu.melvato.schema._2._2_0.AlertCPoint alertCPoint;

    private eu.melvato.schema._2._2_0.PointAlongLinearElement pointAlongLinearElement;

    private eu.melvato.schema._2._2_0.PointByCoordinates pointByCoordinates;

    private eu.melvato.schema._2._2_0._ExtensionType pointExtension;

    public Point() {
    }

    /**
     * The first seven arguments are inherited location data and go unchanged to the
     * NetworkLocation constructor. The last five are this class's own fields.
     */
    public Point(
           eu.melvato.schema._2._2_0._ExtensionType groupOfLocationsExtension,
           eu.melvato.schema._2._2_0.ExternalReferencing[] externalReferencing,
           eu.melvato.schema._2._2_0.PointCoordinates locationForDisplay,
           eu.melvato.schema._2._2_0._ExtensionType locationExtension,
           eu.melvato.schema._2._2_0.SupplementaryPositionalDescription supplementaryPositionalDescription,
           eu.melvato.schema._2._2_0.Destination destination,
           eu.melvato.schema._2._2_0._ExtensionType networkLocationExtension,
           eu.melvato.schema._2._2_0.TpegPointLocation tpegPointLocation,
           eu.melvato.schema._2._2_0.AlertCPoint alertCPoint,
           eu.melvato.schema._2._2_0.PointAlongLinearElement pointAlongLinearElement,
           eu.melvato.schema._2._2_0.PointByCoordinates pointByCoordinates,
           eu.melvato.schema._2._2_0._ExtensionType pointExtension) {
        super(
            groupOfLocationsExtension,
            externalReferencing,
            locationForDisplay,
            locationExtension,
            supplementaryPositionalDescription,
            destination,
            networkLocationExtension);
        // Stored as given, with no null check or copy, so the caller's objects are shared.
        this.tpegPointLocation = tpegPointLocation;
        this.alertCPoint = alertCPoint;
        this.pointAlongLinearElement = pointAlongLinearElement;
        this.pointByCoordinates = pointByCoordinates;
        this.pointExtension = pointExtension;
    }


    /**
     * Gets the tpegPointLocation value for this Point.
     * 
     * @return tpegPointLocation
     */
    public eu.melvato.schema._2._2_0.TpegPointLocation getTpegPointLocation() {
        return tpegPointLocation;
    }


    /**
     * Sets the tpegPointLocation value for this Point.
     * 
     * @param tpegPointLocation
     */
    public void setTpegPointLocation(eu.melvato.schema._2._2_0.TpegPointLocation tpegPointLocation) {
        this.tpegPointLocation = tpegPointLocation;
    }


    /**
     * Gets the alertCPoint value for this Point.
     * 
     * @return alertCPoint
     */
    public eu.melvato.schema._2._2_0.AlertCPoint getAlertCPoint() {
        return alertCPoint;
    }


    /**
     * Sets the alertCPoint value for this Point.
     * 
     * @param alertCPoint
     */
    public void setAlertCPoint(eu.melvato.schema._2._2_0.AlertCPoint alertCPoint) {
        this.alertCPoint = alertCPoint;
    }


    /**
     * Gets the pointAlongLinearElement value for this Point.
     * 
     * @return pointAlongLinearElement
     */
    public eu.melvato.schema._2._2_0.PointAlongLinearElement getPointAlongLinearElement() {
        return pointAlongLinearElement;
    }


    /**
     * Sets the pointAlongLinearElement value for this Point.
     * 
     * @param pointAlongLinearElement
     */
    public void setPointAlongLinearElement(eu.melvato.schema._2._2_0.PointAlongLinearElement pointAlongLinearElement) {
        this.pointAlongLinearElement = pointAlongLinearElement;
    }


    /**
     * Gets the pointByCoordinates value for this Point.
     * 
     * @return pointByCoordinates
     */
    public eu.melvato.schema._2._2_0.PointByCoordinates getPointByCoordinates() {
        return pointByCoordinates;
    }


    /**
     * Sets the pointByCoordinates value for this Point.
     * 
     * @param pointByCoordinates
     */
    public void setPointByCoordinates(eu.melvato.schema._2._2_0.PointByCoordinates pointByCoordinates) {
        this.pointByCoordinates = pointByCoordinates;
    }


    /**
     * Gets the pointExtension value for this Point.
     * 
     * @return pointExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getPointExtension() {
        return pointExtension;
    }


    /**
     * Sets the pointExtension value for this Point.
     * 
     * @param pointExtension
     */
    public void setPointExtension(eu.melvato.schema._2._2_0._ExtensionType pointExtension) {
        this.pointExtension = pointExtension;
    }

    /**
     * Holds the object this Point is currently being compared with. It is non-null only while an
     * equals call on this instance is in progress.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * The method is synchronized because the guard fields are per-instance state that a concurrent
     * call on the same object would otherwise see half-set.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof Point)) return false;
        Point other = (Point) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call reached while comparing nested fields does not recurse. It returns
        // true only if it is asked about the same partner already under comparison, which cuts
        // cycles such as a field that leads back to this Point.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first and short-circuits the field checks. Each field counts as equal
        // when both sides are null, or when this side is non-null and its equals accepts the
        // other's value. If this side is null but the other is not, the result is false.
        _equals = super.equals(obj) && 
            ((this.tpegPointLocation==null && other.getTpegPointLocation()==null) || 
             (this.tpegPointLocation!=null &&
              this.tpegPointLocation.equals(other.getTpegPointLocation()))) &&
            ((this.alertCPoint==null && other.getAlertCPoint()==null) || 
             (this.alertCPoint!=null &&
              this.alertCPoint.equals(other.getAlertCPoint()))) &&
            ((this.pointAlongLinearElement==null && other.getPointAlongLinearElement()==null) || 
             (this.pointAlongLinearElement!=null &&
              this.pointAlongLinearElement.equals(other.getPointAlongLinearElement()))) &&
            ((this.pointByCoordinates==null && other.getPointByCoordinates()==null) || 
             (this.pointByCoordinates!=null &&
              this.pointByCoordinates.equals(other.getPointByCoordinates()))) &&
            ((this.pointExtension==null && other.getPointExtension()==null) || 
             (this.pointExtension!=null &&
              this.pointExtension.equals(other.getPointExtension())));
        // Cleared before returning, so the next top-level call compares fully instead of taking
        // the re-entry shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode is running on this instance, marking that a nested call on the same
     * object is re-entrant.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A re-entrant call adds 0, which ends the cycle and keeps the outer sum finite.
            return 0;
        }
        __hashCodeCalc = true;
        // The result is the superclass hash plus the hash of each non-null field. For example, a
        // superclass hash of 10, tpegPointLocation hashing to 5 and all other fields null gives
        // 15. int addition wraps on overflow.
        int _hashCode = super.hashCode();
        if (getTpegPointLocation() != null) {
            _hashCode += getTpegPointLocation().hashCode();
        }
        if (getAlertCPoint() != null) {
            _hashCode += getAlertCPoint().hashCode();
        }
        if (getPointAlongLinearElement() != null) {
            _hashCode += getPointAlongLinearElement().hashCode();
        }
        if (getPointByCoordinates() != null) {
            _hashCode += getPointByCoordinates().hashCode();
        }
        if (getPointExtension() != null) {
            _hashCode += getPointExtension().hashCode();
        }
        // Reset so later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Point.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Point"));
        // One ElementDesc object is reused in turn for each element. setFieldName must match the
        // bean property name behind the getter and setter, such as getTpegPointLocation, or Axis
        // cannot bind the element.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("tpegPointLocation");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "tpegPointLocation"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "TpegPointLocation"));
        // minOccurs 0 lets the element be omitted. Nillable false means a null field is left out
        // rather than written as an explicit nil element.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("alertCPoint");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "alertCPoint"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "AlertCPoint"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pointAlongLinearElement");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pointAlongLinearElement"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PointAlongLinearElement"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pointByCoordinates");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pointByCoordinates"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "PointByCoordinates"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pointExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "pointExtension"));
        // The extension element uses the XML type _ExtensionType, which matches the Java type of
        // pointExtension.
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
        // Axis bean serialization walks the fields listed in typeDesc, so an element not
        // registered in the static block is not written.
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
        // Deserialization uses the same typeDesc to map incoming elements to setters. mechType is
        // ignored here just as it is by the serializer.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
