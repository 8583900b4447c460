/*
 * Holds one subscription as a plain Java bean of eleven properties and tells Apache Axis how each
 * property maps to an XML element of the Subscription schema type. Callers fill it either through
 * the no-argument constructor and the setters or through the all-arguments constructor. Axis reads
 * and writes it through the getters and setters, guided by a static type description that is built
 * once when the class loads. The equals and hashCode methods cover every property and keep
 * per-instance guard fields under the object's lock, so a comparison or hash that reaches the same
 * object again while still running ends early instead of recursing.
 */
package eu.melvato.schema._2._2_0;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

public class Subscription  implements java.io.Serializable {
    /**
     * Boxed, so it may be null; the type description marks its element optional, and equals treats
     * null as different from Boolean.FALSE.
     */
    private Boolean deleteSubscription;

    /**
     * Compared with Float.equals, which compares bit patterns: two NaN intervals count as equal,
     * while 0.0f and -0.0f do not.
     */
    private Float deliveryInterval;

    private OperatingModeEnum operatingMode;

    /**
     * Calendar.equals also compares the time zone and other calendar settings, so the same instant
     * held in two zones makes two otherwise identical subscriptions unequal.
     */
    private Calendar subscriptionStartTime;

    private SubscriptionStateEnum subscriptionState;

    /**
     * Same Calendar equality rules as the start time, but unlike the start time this element is
     * declared optional in the type description.
     */
    private Calendar subscriptionStopTime;

    private UpdateMethodEnum updateMethod;

    /**
     * Written as a repeated target element; it may be null, and equals tells a null array apart
     * from an empty one.
     */
    private Target[] target;

    private FilterReference filterReference;

    private CatalogueReference catalogueReference;

    private _ExtensionType subscriptionExtension;

    /**
     * Leaves every property null, to be filled in afterwards through the setters.
     */
    public Subscription() {
    }

    /**
     * Stores each argument exactly as given, with no checks or copies; the target array and the
     * Calendar objects stay shared with the caller, so changing them later changes this
     * subscription.
     */
    public Subscription(
           Boolean deleteSubscription,
           Float deliveryInterval,
           OperatingModeEnum operatingMode,
           Calendar subscriptionStartTime,
           SubscriptionStateEnum subscriptionState,
           Calendar subscriptionStopTime,
           UpdateMethodEnum updateMethod,
           Target[] target,
           FilterReference filterReference,
           CatalogueReference catalogueReference,
           _ExtensionType subscriptionExtension) {
           this.deleteSubscription = deleteSubscription;
           this.deliveryInterval = deliveryInterval;
           this.operatingMode = operatingMode;
           this.subscriptionStartTime = subscriptionStartTime;
           this.subscriptionState = subscriptionState;
           this.subscriptionStopTime = subscriptionStopTime;
           this.updateMethod = updateMethod;
           this.target = target;
           this.filterReference = filterReference;
           this.catalogueReference = catalogueReference;
           this.subscriptionExtension = subscriptionExtension;
    }


    /**
     * Gets the deleteSubscription value for this Subscription.
     * 
     * @return deleteSubscription
     */
    public Boolean getDeleteSubscription() {
        return deleteSubscription;
    }


    /**
     * Sets the deleteSubscription value for this Subscription.
     * 
     * @param deleteSubscription
     */
    public void setDeleteSubscription(Boolean deleteSubscription) {
        this.deleteSubscription = deleteSubscription;
    }


    /**
     * Gets the deliveryInterval value for this Subscription.
     * 
     * @return deliveryInterval
     */
    public Float getDeliveryInterval() {
        return deliveryInterval;
    }


    /**
     * Sets the deliveryInterval value for this Subscription.
     * 
     * @param deliveryInterval
     */
    public void setDeliveryInterval(Float deliveryInterval) {
        this.deliveryInterval = deliveryInterval;
    }


    /**
     * Gets the operatingMode value for this Subscription.
     * 
     * @return operatingMode
     */
    public OperatingModeEnum getOperatingMode() {
        return operatingMode;
    }


    /**
     * Sets the operatingMode value for this Subscription.
     * 
     * @param operatingMode
     */
    public void setOperatingMode(OperatingModeEnum operatingMode) {
        this.operatingMode = operatingMode;
    }


    /**
     * Gets the subscriptionStartTime value for this Subscription.
     * 
     * @return subscriptionStartTime
     */
    public Calendar getSubscriptionStartTime() {
        return subscriptionStartTime;
    }


    /**
     * Sets the subscriptionStartTime value for this Subscription.
     * 
     * @param subscriptionStartTime
     */
    public void setSubscriptionStartTime(Calendar subscriptionStartTime) {
        this.subscriptionStartTime = subscriptionStartTime;
    }


    /**
     * Gets the subscriptionState value for this Subscription.
     * 
     * @return subscriptionState
     */
    public SubscriptionStateEnum getSubscriptionState() {
        return subscriptionState;
    }


    /**
     * Sets the subscriptionState value for this Subscription.
     * 
     * @param subscriptionState
     */
    public void setSubscriptionState(SubscriptionStateEnum subscriptionState) {
        this.subscriptionState = subscriptionState;
    }


    /**
     * Gets the subscriptionStopTime value for this Subscription.
     * 
     * @return subscriptionStopTime
     */
    public Calendar getSubscriptionStopTime() {
        return subscriptionStopTime;
    }


    /**
     * Sets the subscriptionStopTime value for this Subscription.
     * 
     * @param subscriptionStopTime
     */
    public void setSubscriptionStopTime(Calendar subscriptionStopTime) {
        this.subscriptionStopTime = subscriptionStopTime;
    }


    /**
     * Gets the updateMethod value for this Subscription.
     * 
     * @return updateMethod
     */
    public UpdateMethodEnum getUpdateMethod() {
        return updateMethod;
    }


    /**
     * Sets the updateMethod value for this Subscription.
     * 
     * @param updateMethod
     */
    public void setUpdateMethod(UpdateMethodEnum updateMethod) {
        this.updateMethod = updateMethod;
    }


    /**
     * Gets the target value for this Subscription.
     * 
     * @return target
     */
    public Target[] getTarget() {
        return target;
    }


    /**
     * Sets the target value for this Subscription.
     * 
     * @param target
     */
    public void setTarget(Target[] target) {
        // Keeps a reference to the caller's array rather than a copy, and accepts null.
        this.target = target;
    }

    /**
     * Reads one slot directly: a null target array raises NullPointerException, and an index
     * outside 0 to length-1 raises ArrayIndexOutOfBoundsException.
     */
    public Target getTarget(int i) {
        return this.target[i];
    }

    /**
     * Overwrites an existing slot only and never allocates or grows the array, so
     * setTarget(Target[]) must first have supplied an array at least i+1 long.
     */
    public void setTarget(int i, Target _value) {
        this.target[i] = _value;
    }


    /**
     * Gets the filterReference value for this Subscription.
     * 
     * @return filterReference
     */
    public FilterReference getFilterReference() {
        return filterReference;
    }


    /**
     * Sets the filterReference value for this Subscription.
     * 
     * @param filterReference
     */
    public void setFilterReference(FilterReference filterReference) {
        this.filterReference = filterReference;
    }


    /**
     * Gets the catalogueReference value for this Subscription.
     * 
     * @return catalogueReference
     */
    public CatalogueReference getCatalogueReference() {
        return catalogueReference;
    }


    /**
     * Sets the catalogueReference value for this Subscription.
     * 
     * @param catalogueReference
     */
    public void setCatalogueReference(CatalogueReference catalogueReference) {
        this.catalogueReference = catalogueReference;
    }


    /**
     * Gets the subscriptionExtension value for this Subscription.
     * 
     * @return subscriptionExtension
     */
    public _ExtensionType getSubscriptionExtension() {
        return subscriptionExtension;
    }


    /**
     * Sets the subscriptionExtension value for this Subscription.
     * 
     * @param subscriptionExtension
     */
    public void setSubscriptionExtension(_ExtensionType subscriptionExtension) {
        this.subscriptionExtension = subscriptionExtension;
    }

    /**
     * Holds the object currently being compared while equals runs on this instance, and is null
     * when no comparison is in progress.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized on this object only, so another thread comparing the same instance cannot see
     * the guard field half-set; the other object is not locked.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof Subscription)) return false;
        Subscription other = (Subscription) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Reached only when equals is entered again on this instance during a comparison, for
        // example when a nested property leads back here; it answers by identity with the object
        // already being compared instead of comparing the properties again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The guard must be set before the property comparisons start so that any nested call back
        // into this instance takes the shortcut above.
        __equalsCalc = obj;
        boolean _equals;
        // A property matches when both sides are null or when this side's value equals the
        // other's. Target arrays are compared element by element in order with Arrays.equals, so
        // [a, b] and [b, a] make two subscriptions unequal. The chain stops at the first mismatch.
        _equals = true && 
            ((this.deleteSubscription==null && other.getDeleteSubscription()==null) || 
             (this.deleteSubscription!=null &&
              this.deleteSubscription.equals(other.getDeleteSubscription()))) &&
            ((this.deliveryInterval==null && other.getDeliveryInterval()==null) || 
             (this.deliveryInterval!=null &&
              this.deliveryInterval.equals(other.getDeliveryInterval()))) &&
            ((this.operatingMode==null && other.getOperatingMode()==null) || 
             (this.operatingMode!=null &&
              this.operatingMode.equals(other.getOperatingMode()))) &&
            ((this.subscriptionStartTime==null && other.getSubscriptionStartTime()==null) || 
             (this.subscriptionStartTime!=null &&
              this.subscriptionStartTime.equals(other.getSubscriptionStartTime()))) &&
            ((this.subscriptionState==null && other.getSubscriptionState()==null) || 
             (this.subscriptionState!=null &&
              this.subscriptionState.equals(other.getSubscriptionState()))) &&
            ((this.subscriptionStopTime==null && other.getSubscriptionStopTime()==null) || 
             (this.subscriptionStopTime!=null &&
              this.subscriptionStopTime.equals(other.getSubscriptionStopTime()))) &&
            ((this.updateMethod==null && other.getUpdateMethod()==null) || 
             (this.updateMethod!=null &&
              this.updateMethod.equals(other.getUpdateMethod()))) &&
            ((this.target==null && other.getTarget()==null) || 
             (this.target!=null &&
              java.util.Arrays.equals(this.target, other.getTarget()))) &&
            ((this.filterReference==null && other.getFilterReference()==null) || 
             (this.filterReference!=null &&
              this.filterReference.equals(other.getFilterReference()))) &&
            ((this.catalogueReference==null && other.getCatalogueReference()==null) || 
             (this.catalogueReference!=null &&
              this.catalogueReference.equals(other.getCatalogueReference()))) &&
            ((this.subscriptionExtension==null && other.getSubscriptionExtension()==null) || 
             (this.subscriptionExtension!=null &&
              this.subscriptionExtension.equals(other.getSubscriptionExtension())));
        // Clearing the guard lets the next top-level call compare the properties normally.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Adds the hash codes of the non-null properties to a start value of 1, and int overflow
     * simply wraps. For example, with only deleteSubscription set to Boolean.TRUE (hash 1231), the
     * result is 1 + 1231 = 1232.
     */
    public synchronized int hashCode() {
        // A nested call that reaches this instance while its hash is still being computed
        // contributes 0 rather than recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getDeleteSubscription() != null) {
            _hashCode += getDeleteSubscription().hashCode();
        }
        if (getDeliveryInterval() != null) {
            _hashCode += getDeliveryInterval().hashCode();
        }
        if (getOperatingMode() != null) {
            _hashCode += getOperatingMode().hashCode();
        }
        if (getSubscriptionStartTime() != null) {
            _hashCode += getSubscriptionStartTime().hashCode();
        }
        if (getSubscriptionState() != null) {
            _hashCode += getSubscriptionState().hashCode();
        }
        if (getSubscriptionStopTime() != null) {
            _hashCode += getSubscriptionStopTime().hashCode();
        }
        if (getUpdateMethod() != null) {
            _hashCode += getUpdateMethod().hashCode();
        }
        // Adds each non-null element's hash and skips elements that are themselves arrays. The sum
        // ignores element order, so [a, b] and [b, a] hash alike even though equals tells them
        // apart; equal objects still always get equal hashes.
        if (getTarget() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTarget());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getTarget(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFilterReference() != null) {
            _hashCode += getFilterReference().hashCode();
        }
        if (getCatalogueReference() != null) {
            _hashCode += getCatalogueReference().hashCode();
        }
        if (getSubscriptionExtension() != null) {
            _hashCode += getSubscriptionExtension().hashCode();
        }
        // Reset so that later calls compute the hash again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(Subscription.class, true);

    static {
        // Runs once at class load, before getTypeDesc or either factory method can hand the
        // description out, so every serializer and deserializer sees the complete set of element
        // descriptors; they are added in the same order as the Java fields are declared.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Subscription"));
        ElementDesc elemField = new ElementDesc();
        // The field name must match the bean property name exactly, because Axis uses it to find
        // the getter and setter; renaming a property means changing this string too.
        elemField.setFieldName("deleteSubscription");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "deleteSubscription"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // minOccurs 0 lets the element be left out of the XML; descriptors that never call
        // setMinOccurs keep the ElementDesc default.
        elemField.setMinOccurs(0);
        // Every descriptor in this block is marked not nillable, so a property is either written
        // with a value or left out.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("deliveryInterval");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "deliveryInterval"));
        // Names a Float type in the schema's own namespace, not the XML Schema built-in type used
        // here for boolean and dateTime.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("operatingMode");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "operatingMode"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "OperatingModeEnum"));
        // This descriptor has no setMinOccurs(0), unlike the ones before it; the same holds for
        // subscriptionStartTime, subscriptionState, updateMethod and target.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("subscriptionStartTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "subscriptionStartTime"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("subscriptionState");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "subscriptionState"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "SubscriptionStateEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("subscriptionStopTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "subscriptionStopTime"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("updateMethod");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "updateMethod"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "UpdateMethodEnum"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("target");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "target"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Target"));
        elemField.setNillable(false);
        // Unbounded maxOccurs lets each array element be written as its own repeated target
        // element.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("filterReference");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "filterReference"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "FilterReference"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("catalogueReference");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "catalogueReference"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "CatalogueReference"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("subscriptionExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "subscriptionExtension"));
        // Keeps the leading underscore of the Java class name in the XML type name.
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // Returns the shared static description itself, so any change made through it affects
        // every serializer and deserializer built afterwards.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Ignores mechType and builds a new BeanSerializer on each call, with every instance
        // driven by the same static typeDesc.
        return 
          new  BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Mirrors getSerializer: mechType is unused, and each call returns a new BeanDeserializer
        // that reads elements according to the same typeDesc.
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
