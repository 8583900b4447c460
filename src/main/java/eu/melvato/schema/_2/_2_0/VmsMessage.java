/*
 * Holds one message record as a mutable bean of 17 nullable fields, each with a getter and setter,
 * and the three array fields also have per-index accessors. equals and hashCode compare and hash
 * every field, and both use a per-instance flag so a reference cycle back to the same object does
 * not recurse forever. A static Apache Axis TypeDesc maps each field to an XML element of the
 * VmsMessage type in the schema namespace. The bean serializer and deserializer returned by the
 * static factories read and write instances through that descriptor and the public accessors.
 */
package eu.melvato.schema._2._2_0;

/**
 * Instances are mutable and unguarded; only equals and hashCode synchronize, and they lock on this
 * instance alone.
 */
public class VmsMessage  implements java.io.Serializable {
    /**
     * Mapped to an xsd:string element and held as a plain String.
     */
    private java.lang.String associatedManagementOrDiversionPlan;

    /**
     * messageSetBy, reasonForSetting and requestedBy all share the MultilingualString type, so
     * equality for them depends on that class's equals.
     */
    private eu.melvato.schema._2._2_0.MultilingualString messageSetBy;

    /**
     * A Boolean wrapper, so null (not given) stays distinct from FALSE, and equals treats a null
     * here and a FALSE on the other side as a mismatch.
     */
    private java.lang.Boolean setBySystem;

    private eu.melvato.schema._2._2_0.MultilingualString reasonForSetting;

    /**
     * Compared with the enum class's own equals and hashed with its hashCode.
     */
    private eu.melvato.schema._2._2_0.CodedReasonForSettingMessageEnum codedReasonForSetting;

    /**
     * Null and an empty array are not equal under equals, because Arrays.equals(empty, null) is
     * false, yet both add 0 to hashCode.
     */
    private eu.melvato.schema._2._2_0.VmsMessageInformationTypeEnum[] vmsMessageInformationType;

    private java.lang.Boolean primarySetting;

    private java.lang.Boolean mareNostrumCompliant;

    /**
     * Compared with Calendar.equals, which checks the calendar's settings such as time zone as
     * well as the instant, so the same moment held in two zones makes two messages unequal.
     */
    private java.util.Calendar timeLastSet;

    private eu.melvato.schema._2._2_0.MultilingualString requestedBy;

    /**
     * The two VersionedReference fields are compared and hashed independently, so swapping them
     * changes equality but not the hash sum.
     */
    private eu.melvato.schema._2._2_0.VersionedReference situationToWhichMessageIsRelated;

    private eu.melvato.schema._2._2_0.VersionedReference situationRecordToWhichMessageIsRelated;

    /**
     * Float.equals compares bit patterns, so NaN equals NaN here while 0.0f and -0.0f do not
     * match.
     */
    private java.lang.Float distanceFromSituationRecord;

    private java.lang.Float textPictogramSequencingInterval;

    /**
     * Element order matters for equals, because Arrays.equals compares index by index.
     */
    private eu.melvato.schema._2._2_0._TextPage[] textPage;

    /**
     * Handled like the other arrays: per-index accessors, order-sensitive equals and an order-free
     * hash sum.
     */
    private eu.melvato.schema._2._2_0._VmsMessagePictogramDisplayAreaIndexVmsPictogramDisplayArea[] vmsPictogramDisplayArea;

    /**
     * Held as a single _ExtensionType value and compared with that class's equals.
     */
    private eu.melvato.schema._2._2_0._ExtensionType vmsMessageExtension;

    /**
     * Leaves every field null. The bean deserializer needs a public no-argument constructor so it
     * can create the object before filling it through the setters.
     */
    public VmsMessage() {
    }

    /**
     * The parameters follow the field order and the descriptor order. Any new field must be added
     * to all three places, and to equals and hashCode.
     */
    public VmsMessage(
           java.lang.String associatedManagementOrDiversionPlan,
           eu.melvato.schema._2._2_0.MultilingualString messageSetBy,
           java.lang.Boolean setBySystem,
           eu.melvato.schema._2._2_0.MultilingualString reasonForSetting,
           eu.melvato.schema._2._2_0.CodedReasonForSettingMessageEnum codedReasonForSetting,
           eu.melvato.schema._2._2_0.VmsMessageInformationTypeEnum[] vmsMessageInformationType,
           java.lang.Boolean primarySetting,
           java.lang.Boolean mareNostrumCompliant,
           java.util.Calendar timeLastSet,
           eu.melvato.schema._2._2_0.MultilingualString requestedBy,
           eu.melvato.schema._2._2_0.VersionedReference situationToWhichMessageIsRelated,
           eu.melvato.schema._2._2_0.VersionedReference situationRecordToWhichMessageIsRelated,
           java.lang.Float distanceFromSituationRecord,
           java.lang.Float textPictogramSequencingInterval,
           eu.melvato.schema._2._2_0._TextPage[] textPage,
           eu.melvato.schema._2._2_0._VmsMessagePictogramDisplayAreaIndexVmsPictogramDisplayArea[] vmsPictogramDisplayArea,
           eu.melvato.schema._2._2_0._ExtensionType vmsMessageExtension) {
           // The assignments store each reference as given, with no null check or copy. Arrays and
           // the Calendar stay shared with the caller, so later changes the caller makes show up
           // in this message.
           this.associatedManagementOrDiversionPlan = associatedManagementOrDiversionPlan;
           this.messageSetBy = messageSetBy;
           this.setBySystem = setBySystem;
           this.reasonForSetting = reasonForSetting;
           this.codedReasonForSetting = codedReasonForSetting;
           this.vmsMessageInformationType = vmsMessageInformationType;
           this.primarySetting = primarySetting;
           this.mareNostrumCompliant = mareNostrumCompliant;
           this.timeLastSet = timeLastSet;
           this.requestedBy = requestedBy;
           this.situationToWhichMessageIsRelated = situationToWhichMessageIsRelated;
           this.situationRecordToWhichMessageIsRelated = situationRecordToWhichMessageIsRelated;
           this.distanceFromSituationRecord = distanceFromSituationRecord;
           this.textPictogramSequencingInterval = textPictogramSequencingInterval;
           this.textPage = textPage;
           this.vmsPictogramDisplayArea = vmsPictogramDisplayArea;
           this.vmsMessageExtension = vmsMessageExtension;
    }


    /**
     * Gets the associatedManagementOrDiversionPlan value for this VmsMessage.
     * 
     * @return associatedManagementOrDiversionPlan
     */
    public java.lang.String getAssociatedManagementOrDiversionPlan() {
        return associatedManagementOrDiversionPlan;
    }


    /**
     * Sets the associatedManagementOrDiversionPlan value for this VmsMessage.
     * 
     * @param associatedManagementOrDiversionPlan
     */
    public void setAssociatedManagementOrDiversionPlan(java.lang.String associatedManagementOrDiversionPlan) {
        this.associatedManagementOrDiversionPlan = associatedManagementOrDiversionPlan;
    }


    /**
     * Gets the messageSetBy value for this VmsMessage.
     * 
     * @return messageSetBy
     */
    public eu.melvato.schema._2._2_0.MultilingualString getMessageSetBy() {
        return messageSetBy;
    }


    /**
     * Sets the messageSetBy value for this VmsMessage.
     * 
     * @param messageSetBy
     */
    public void setMessageSetBy(eu.melvato.schema._2._2_0.MultilingualString messageSetBy) {
        this.messageSetBy = messageSetBy;
    }


    /**
     * Gets the setBySystem value for this VmsMessage.
     * 
     * @return setBySystem
     */
    public java.lang.Boolean getSetBySystem() {
        return setBySystem;
    }


    /**
     * Sets the setBySystem value for this VmsMessage.
     * 
     * @param setBySystem
     */
    public void setSetBySystem(java.lang.Boolean setBySystem) {
        this.setBySystem = setBySystem;
    }


    /**
     * Gets the reasonForSetting value for this VmsMessage.
     * 
     * @return reasonForSetting
     */
    public eu.melvato.schema._2._2_0.MultilingualString getReasonForSetting() {
        return reasonForSetting;
    }


    /**
     * Sets the reasonForSetting value for this VmsMessage.
     * 
     * @param reasonForSetting
     */
    public void setReasonForSetting(eu.melvato.schema._2._2_0.MultilingualString reasonForSetting) {
        this.reasonForSetting = reasonForSetting;
    }


    /**
     * Gets the codedReasonForSetting value for this VmsMessage.
     * 
     * @return codedReasonForSetting
     */
    public eu.melvato.schema._2._2_0.CodedReasonForSettingMessageEnum getCodedReasonForSetting() {
        return codedReasonForSetting;
    }


    /**
     * Sets the codedReasonForSetting value for this VmsMessage.
     * 
     * @param codedReasonForSetting
     */
    public void setCodedReasonForSetting(eu.melvato.schema._2._2_0.CodedReasonForSettingMessageEnum codedReasonForSetting) {
        this.codedReasonForSetting = codedReasonForSetting;
    }


    /**
     * Gets the vmsMessageInformationType value for this VmsMessage.
     * 
     * @return vmsMessageInformationType
     */
    public eu.melvato.schema._2._2_0.VmsMessageInformationTypeEnum[] getVmsMessageInformationType() {
        // Returns the stored array itself, so writing an element through the result changes this
        // message and its hash.
        return vmsMessageInformationType;
    }


    /**
     * Sets the vmsMessageInformationType value for this VmsMessage.
     * 
     * @param vmsMessageInformationType
     */
    public void setVmsMessageInformationType(eu.melvato.schema._2._2_0.VmsMessageInformationTypeEnum[] vmsMessageInformationType) {
        // Replacing the whole array is the only way to change its length; the indexed setter can
        // only overwrite existing slots.
        this.vmsMessageInformationType = vmsMessageInformationType;
    }

    /**
     * The array must be non-null and i must lie in 0..length-1. Otherwise the access throws
     * NullPointerException or ArrayIndexOutOfBoundsException.
     */
    public eu.melvato.schema._2._2_0.VmsMessageInformationTypeEnum getVmsMessageInformationType(int i) {
        return this.vmsMessageInformationType[i];
    }

    /**
     * Overwrites slot i in place. For example, on a 2-element array, i = 2 throws rather than
     * growing the array.
     */
    public void setVmsMessageInformationType(int i, eu.melvato.schema._2._2_0.VmsMessageInformationTypeEnum _value) {
        this.vmsMessageInformationType[i] = _value;
    }


    /**
     * Gets the primarySetting value for this VmsMessage.
     * 
     * @return primarySetting
     */
    public java.lang.Boolean getPrimarySetting() {
        return primarySetting;
    }


    /**
     * Sets the primarySetting value for this VmsMessage.
     * 
     * @param primarySetting
     */
    public void setPrimarySetting(java.lang.Boolean primarySetting) {
        this.primarySetting = primarySetting;
    }


    /**
     * Gets the mareNostrumCompliant value for this VmsMessage.
     * 
     * @return mareNostrumCompliant
     */
    public java.lang.Boolean getMareNostrumCompliant() {
        return mareNostrumCompliant;
    }


    /**
     * Sets the mareNostrumCompliant value for this VmsMessage.
     * 
     * @param mareNostrumCompliant
     */
    public void setMareNostrumCompliant(java.lang.Boolean mareNostrumCompliant) {
        this.mareNostrumCompliant = mareNostrumCompliant;
    }


    /**
     * Gets the timeLastSet value for this VmsMessage.
     * 
     * @return timeLastSet
     */
    public java.util.Calendar getTimeLastSet() {
        // The returned Calendar is the stored instance, so mutating it changes this message's
        // equality and hash.
        return timeLastSet;
    }


    /**
     * Sets the timeLastSet value for this VmsMessage.
     * 
     * @param timeLastSet
     */
    public void setTimeLastSet(java.util.Calendar timeLastSet) {
        this.timeLastSet = timeLastSet;
    }


    /**
     * Gets the requestedBy value for this VmsMessage.
     * 
     * @return requestedBy
     */
    public eu.melvato.schema._2._2_0.MultilingualString getRequestedBy() {
        return requestedBy;
    }


    /**
     * Sets the requestedBy value for this VmsMessage.
     * 
     * @param requestedBy
     */
    public void setRequestedBy(eu.melvato.schema._2._2_0.MultilingualString requestedBy) {
        this.requestedBy = requestedBy;
    }


    /**
     * Gets the situationToWhichMessageIsRelated value for this VmsMessage.
     * 
     * @return situationToWhichMessageIsRelated
     */
    public eu.melvato.schema._2._2_0.VersionedReference getSituationToWhichMessageIsRelated() {
        return situationToWhichMessageIsRelated;
    }


    /**
     * Sets the situationToWhichMessageIsRelated value for this VmsMessage.
     * 
     * @param situationToWhichMessageIsRelated
     */
    public void setSituationToWhichMessageIsRelated(eu.melvato.schema._2._2_0.VersionedReference situationToWhichMessageIsRelated) {
        this.situationToWhichMessageIsRelated = situationToWhichMessageIsRelated;
    }


    /**
     * Gets the situationRecordToWhichMessageIsRelated value for this VmsMessage.
     * 
     * @return situationRecordToWhichMessageIsRelated
     */
    public eu.melvato.schema._2._2_0.VersionedReference getSituationRecordToWhichMessageIsRelated() {
        return situationRecordToWhichMessageIsRelated;
    }


    /**
     * Sets the situationRecordToWhichMessageIsRelated value for this VmsMessage.
     * 
     * @param situationRecordToWhichMessageIsRelated
     */
    public void setSituationRecordToWhichMessageIsRelated(eu.melvato.schema._2._2_0.VersionedReference situationRecordToWhichMessageIsRelated) {
        this.situationRecordToWhichMessageIsRelated = situationRecordToWhichMessageIsRelated;
    }


    /**
     * Gets the distanceFromSituationRecord value for this VmsMessage.
     * 
     * @return distanceFromSituationRecord
     */
    public java.lang.Float getDistanceFromSituationRecord() {
        return distanceFromSituationRecord;
    }


    /**
     * Sets the distanceFromSituationRecord value for this VmsMessage.
     * 
     * @param distanceFromSituationRecord
     */
    public void setDistanceFromSituationRecord(java.lang.Float distanceFromSituationRecord) {
        this.distanceFromSituationRecord = distanceFromSituationRecord;
    }


    /**
     * Gets the textPictogramSequencingInterval value for this VmsMessage.
     * 
     * @return textPictogramSequencingInterval
     */
    public java.lang.Float getTextPictogramSequencingInterval() {
        return textPictogramSequencingInterval;
    }


    /**
     * Sets the textPictogramSequencingInterval value for this VmsMessage.
     * 
     * @param textPictogramSequencingInterval
     */
    public void setTextPictogramSequencingInterval(java.lang.Float textPictogramSequencingInterval) {
        this.textPictogramSequencingInterval = textPictogramSequencingInterval;
    }


    /**
     * Gets the textPage value for this VmsMessage.
     * 
     * @return textPage
     */
    public eu.melvato.schema._2._2_0._TextPage[] getTextPage() {
        // Returns the live array, not a copy.
        return textPage;
    }


    /**
     * Sets the textPage value for this VmsMessage.
     * 
     * @param textPage
     */
    public void setTextPage(eu.melvato.schema._2._2_0._TextPage[] textPage) {
        this.textPage = textPage;
    }

    /**
     * Fails in the same way as the other indexed getters on a null array or an index out of range.
     */
    public eu.melvato.schema._2._2_0._TextPage getTextPage(int i) {
        return this.textPage[i];
    }

    /**
     * Can only replace an existing page. To add a page, call setTextPage with a longer array.
     */
    public void setTextPage(int i, eu.melvato.schema._2._2_0._TextPage _value) {
        this.textPage[i] = _value;
    }


    /**
     * Gets the vmsPictogramDisplayArea value for this VmsMessage.
     * 
     * @return vmsPictogramDisplayArea
     */
    public eu.melvato.schema._2._2_0._VmsMessagePictogramDisplayAreaIndexVmsPictogramDisplayArea[] getVmsPictogramDisplayArea() {
        // Returns the live array, not a copy.
        return vmsPictogramDisplayArea;
    }


    /**
     * Sets the vmsPictogramDisplayArea value for this VmsMessage.
     * 
     * @param vmsPictogramDisplayArea
     */
    public void setVmsPictogramDisplayArea(eu.melvato.schema._2._2_0._VmsMessagePictogramDisplayAreaIndexVmsPictogramDisplayArea[] vmsPictogramDisplayArea) {
        this.vmsPictogramDisplayArea = vmsPictogramDisplayArea;
    }

    public eu.melvato.schema._2._2_0._VmsMessagePictogramDisplayAreaIndexVmsPictogramDisplayArea getVmsPictogramDisplayArea(int i) {
        // The index must fall inside the current array.
        return this.vmsPictogramDisplayArea[i];
    }

    public void setVmsPictogramDisplayArea(int i, eu.melvato.schema._2._2_0._VmsMessagePictogramDisplayAreaIndexVmsPictogramDisplayArea _value) {
        // Writes into the shared array, so any holder of the same array reference sees the change.
        this.vmsPictogramDisplayArea[i] = _value;
    }


    /**
     * Gets the vmsMessageExtension value for this VmsMessage.
     * 
     * @return vmsMessageExtension
     */
    public eu.melvato.schema._2._2_0._ExtensionType getVmsMessageExtension() {
        return vmsMessageExtension;
    }


    /**
     * Sets the vmsMessageExtension value for this VmsMessage.
     * 
     * @param vmsMessageExtension
     */
    public void setVmsMessageExtension(eu.melvato.schema._2._2_0._ExtensionType vmsMessageExtension) {
        this.vmsMessageExtension = vmsMessageExtension;
    }

    /**
     * Holds the object this instance is currently being compared with, and is null whenever no
     * equals call is in progress on it.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so two threads comparing the same instance cannot overwrite each other's
     * __equalsCalc marker.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof also returns false for null, and it accepts subclasses of VmsMessage.
        if (!(obj instanceof VmsMessage)) return false;
        VmsMessage other = (VmsMessage) obj;
        if (obj == null) return false;
        // The identity shortcut returns true before any field comparison or marker change.
        if (this == obj) return true;
        // A re-entrant call arrives here when a field's equals leads back to this object while the
        // outer comparison is still running. It answers by identity with the recorded object, so a
        // cycle A→B→A ends with true instead of overflowing the stack.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker must be set before the field comparisons start, because those comparisons are
        // what can re-enter this method.
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null, or when this side is non-null and equals the
        // other. && stops at the first mismatch, so later fields are not visited. Arrays need the
        // same length and equal elements at each index.
        _equals = true && 
            ((this.associatedManagementOrDiversionPlan==null && other.getAssociatedManagementOrDiversionPlan()==null) || 
             (this.associatedManagementOrDiversionPlan!=null &&
              this.associatedManagementOrDiversionPlan.equals(other.getAssociatedManagementOrDiversionPlan()))) &&
            ((this.messageSetBy==null && other.getMessageSetBy()==null) || 
             (this.messageSetBy!=null &&
              this.messageSetBy.equals(other.getMessageSetBy()))) &&
            ((this.setBySystem==null && other.getSetBySystem()==null) || 
             (this.setBySystem!=null &&
              this.setBySystem.equals(other.getSetBySystem()))) &&
            ((this.reasonForSetting==null && other.getReasonForSetting()==null) || 
             (this.reasonForSetting!=null &&
              this.reasonForSetting.equals(other.getReasonForSetting()))) &&
            ((this.codedReasonForSetting==null && other.getCodedReasonForSetting()==null) || 
             (this.codedReasonForSetting!=null &&
              this.codedReasonForSetting.equals(other.getCodedReasonForSetting()))) &&
            ((this.vmsMessageInformationType==null && other.getVmsMessageInformationType()==null) || 
             (this.vmsMessageInformationType!=null &&
              java.util.Arrays.equals(this.vmsMessageInformationType, other.getVmsMessageInformationType()))) &&
            ((this.primarySetting==null && other.getPrimarySetting()==null) || 
             (this.primarySetting!=null &&
              this.primarySetting.equals(other.getPrimarySetting()))) &&
            ((this.mareNostrumCompliant==null && other.getMareNostrumCompliant()==null) || 
             (this.mareNostrumCompliant!=null &&
              this.mareNostrumCompliant.equals(other.getMareNostrumCompliant()))) &&
            ((this.timeLastSet==null && other.getTimeLastSet()==null) || 
             (this.timeLastSet!=null &&
              this.timeLastSet.equals(other.getTimeLastSet()))) &&
            ((this.requestedBy==null && other.getRequestedBy()==null) || 
             (this.requestedBy!=null &&
              this.requestedBy.equals(other.getRequestedBy()))) &&
            ((this.situationToWhichMessageIsRelated==null && other.getSituationToWhichMessageIsRelated()==null) || 
             (this.situationToWhichMessageIsRelated!=null &&
              this.situationToWhichMessageIsRelated.equals(other.getSituationToWhichMessageIsRelated()))) &&
            ((this.situationRecordToWhichMessageIsRelated==null && other.getSituationRecordToWhichMessageIsRelated()==null) || 
             (this.situationRecordToWhichMessageIsRelated!=null &&
              this.situationRecordToWhichMessageIsRelated.equals(other.getSituationRecordToWhichMessageIsRelated()))) &&
            ((this.distanceFromSituationRecord==null && other.getDistanceFromSituationRecord()==null) || 
             (this.distanceFromSituationRecord!=null &&
              this.distanceFromSituationRecord.equals(other.getDistanceFromSituationRecord()))) &&
            ((this.textPictogramSequencingInterval==null && other.getTextPictogramSequencingInterval()==null) || 
             (this.textPictogramSequencingInterval!=null &&
              this.textPictogramSequencingInterval.equals(other.getTextPictogramSequencingInterval()))) &&
            ((this.textPage==null && other.getTextPage()==null) || 
             (this.textPage!=null &&
              java.util.Arrays.equals(this.textPage, other.getTextPage()))) &&
            ((this.vmsPictogramDisplayArea==null && other.getVmsPictogramDisplayArea()==null) || 
             (this.vmsPictogramDisplayArea!=null &&
              java.util.Arrays.equals(this.vmsPictogramDisplayArea, other.getVmsPictogramDisplayArea()))) &&
            ((this.vmsMessageExtension==null && other.getVmsMessageExtension()==null) || 
             (this.vmsMessageExtension!=null &&
              this.vmsMessageExtension.equals(other.getVmsMessageExtension())));
        // Clearing the marker lets the next comparison of this instance do the full field check
        // instead of the identity answer.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set only while hashCode is running, so a cycle leading back to this instance is detected.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call adds 0, so a cyclic graph still yields a finite hash.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds each non-null field's hash. With every field null the
        // result is 1. With only setBySystem = TRUE it is 1 + 1231 = 1232. int overflow simply
        // wraps around.
        int _hashCode = 1;
        if (getAssociatedManagementOrDiversionPlan() != null) {
            _hashCode += getAssociatedManagementOrDiversionPlan().hashCode();
        }
        if (getMessageSetBy() != null) {
            _hashCode += getMessageSetBy().hashCode();
        }
        if (getSetBySystem() != null) {
            _hashCode += getSetBySystem().hashCode();
        }
        if (getReasonForSetting() != null) {
            _hashCode += getReasonForSetting().hashCode();
        }
        if (getCodedReasonForSetting() != null) {
            _hashCode += getCodedReasonForSetting().hashCode();
        }
        // The elements are summed, so [a, b] and [b, a] hash the same even though equals tells
        // them apart. Null elements and elements that are themselves arrays add nothing.
        if (getVmsMessageInformationType() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVmsMessageInformationType());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVmsMessageInformationType(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrimarySetting() != null) {
            _hashCode += getPrimarySetting().hashCode();
        }
        if (getMareNostrumCompliant() != null) {
            _hashCode += getMareNostrumCompliant().hashCode();
        }
        if (getTimeLastSet() != null) {
            _hashCode += getTimeLastSet().hashCode();
        }
        if (getRequestedBy() != null) {
            _hashCode += getRequestedBy().hashCode();
        }
        if (getSituationToWhichMessageIsRelated() != null) {
            _hashCode += getSituationToWhichMessageIsRelated().hashCode();
        }
        if (getSituationRecordToWhichMessageIsRelated() != null) {
            _hashCode += getSituationRecordToWhichMessageIsRelated().hashCode();
        }
        if (getDistanceFromSituationRecord() != null) {
            _hashCode += getDistanceFromSituationRecord().hashCode();
        }
        if (getTextPictogramSequencingInterval() != null) {
            _hashCode += getTextPictogramSequencingInterval().hashCode();
        }
        // The text pages follow the same summing rule, so page order does not affect the hash.
        if (getTextPage() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTextPage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTextPage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Display-area elements are summed in the same order-free way, and nulls are skipped.
        if (getVmsPictogramDisplayArea() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVmsPictogramDisplayArea());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVmsPictogramDisplayArea(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The extension is the last field hashed. Equal messages still get equal hashes, because
        // each element and field here is also compared by equals.
        if (getVmsMessageExtension() != null) {
            _hashCode += getVmsMessageExtension().hashCode();
        }
        // Resetting the flag lets later calls compute the hash fully again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VmsMessage.class, true);

    static {
        // Binds this class to the complex type VmsMessage in the schema namespace. The element
        // descriptors below are added in field order.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsMessage"));
        // A single ElementDesc variable is reused. Each block sets the bean property name, which
        // must match a getter and setter, then the XML element name and XML type, before adding it
        // with addFieldDesc.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("associatedManagementOrDiversionPlan");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "associatedManagementOrDiversionPlan"));
        // The plain-string field uses the XML Schema namespace, unlike the schema's own types
        // below.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("messageSetBy");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "messageSetBy"));
        // Refers to MultilingualString in the schema namespace, matching the Java type of the
        // field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("setBySystem");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "setBySystem"));
        // Boolean fields map to xsd:boolean; three fields (setBySystem, primarySetting,
        // mareNostrumCompliant) use this type.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("reasonForSetting");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "reasonForSetting"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("codedReasonForSetting");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "codedReasonForSetting"));
        // The enum maps to a type of the same name in the schema namespace.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "CodedReasonForSettingMessageEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsMessageInformationType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsMessageInformationType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VmsMessageInformationTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Marks the element as repeatable, which fits its array field. Only the three array fields
        // set maxOccursUnbounded.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("primarySetting");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "primarySetting"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mareNostrumCompliant");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "mareNostrumCompliant"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("timeLastSet");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "timeLastSet"));
        // timeLastSet is the only element with no setMinOccurs(0) call, so it keeps the
        // descriptor's default minimum. Every other element here is set to minOccurs 0.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("requestedBy");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "requestedBy"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("situationToWhichMessageIsRelated");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "situationToWhichMessageIsRelated"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VersionedReference"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("situationRecordToWhichMessageIsRelated");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "situationRecordToWhichMessageIsRelated"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "VersionedReference"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("distanceFromSituationRecord");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "distanceFromSituationRecord"));
        // Uses the schema namespace's own Float type rather than xsd:float, while the Java field
        // is java.lang.Float.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("textPictogramSequencingInterval");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "textPictogramSequencingInterval"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "Float"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("textPage");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "textPage"));
        // The repeated element's type is _TextPage, matching the element class of the textPage
        // array.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_TextPage"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsPictogramDisplayArea");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsPictogramDisplayArea"));
        // The XML type name repeats the Java element class name of the vmsPictogramDisplayArea
        // array.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_VmsMessagePictogramDisplayAreaIndexVmsPictogramDisplayArea"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vmsMessageExtension");
        elemField.setXmlName(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "vmsMessageExtension"));
        // The extension element is optional and non-nillable like the others, and it is the last
        // descriptor added.
        elemField.setXmlType(new javax.xml.namespace.QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one static descriptor shared by every instance and by both factory methods,
        // so a change made to it affects all of them.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored. A new BeanSerializer is built on each call, always from the shared
        // typeDesc.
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
        // Mirrors getSerializer. The deserializer relies on the no-argument constructor and the
        // public setters to rebuild an instance.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
