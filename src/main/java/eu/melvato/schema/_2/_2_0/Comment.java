/*
 * Holds one comment as a bean mapped to the Comment XML type. It carries a multilingual text, an
 * optional timestamp, a type taken from CommentTypeEnum and an optional extension. Callers fill it
 * through the constructor or the setters, and Axis reads and writes it through the getters and
 * setters, guided by static type metadata that is built once when the class loads. The
 * getSerializer and getDeserializer factories hand that same metadata to Axis bean serializers.
 * equals and hashCode work field by field, and each keeps a per-instance flag that stops endless
 * recursion when objects refer back to each other.
 */
package eu.melvato.schema._2._2_0;

import java.io.Serializable;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

public class Comment  implements Serializable {
    /**
     * Required in the XML mapping below, yet the no-argument constructor leaves it null until
     * setComment is called.
     */
    private MultilingualString comment;

    /**
     * Compared with Calendar.equals, so two equal instants that carry different time zones or
     * calendar settings do not count as equal.
     */
    private Calendar commentDateTime;

    private CommentTypeEnum commentType;

    private _ExtensionType commentExtension;

    public Comment() {
    }

    public Comment(
           MultilingualString comment,
           Calendar commentDateTime,
           CommentTypeEnum commentType,
           _ExtensionType commentExtension) {
           this.comment = comment;
           this.commentDateTime = commentDateTime;
           this.commentType = commentType;
           this.commentExtension = commentExtension;
    }


    /**
     * Gets the comment value for this Comment.
     * 
     * @return comment
     */
    public MultilingualString getComment() {
        return comment;
    }


    /**
     * Sets the comment value for this Comment.
     * 
     * @param comment
     */
    public void setComment(MultilingualString comment) {
        this.comment = comment;
    }


    /**
     * Gets the commentDateTime value for this Comment.
     * 
     * @return commentDateTime
     */
    public Calendar getCommentDateTime() {
        return commentDateTime;
    }


    /**
     * Sets the commentDateTime value for this Comment.
     * 
     * @param commentDateTime
     */
    public void setCommentDateTime(Calendar commentDateTime) {
        this.commentDateTime = commentDateTime;
    }


    /**
     * Gets the commentType value for this Comment.
     * 
     * @return commentType
     */
    public CommentTypeEnum getCommentType() {
        return commentType;
    }


    /**
     * Sets the commentType value for this Comment.
     * 
     * @param commentType
     */
    public void setCommentType(CommentTypeEnum commentType) {
        this.commentType = commentType;
    }


    /**
     * Gets the commentExtension value for this Comment.
     * 
     * @return commentExtension
     */
    public _ExtensionType getCommentExtension() {
        return commentExtension;
    }


    /**
     * Sets the commentExtension value for this Comment.
     * 
     * @param commentExtension
     */
    public void setCommentExtension(_ExtensionType commentExtension) {
        this.commentExtension = commentExtension;
    }

    /**
     * Holds the object currently being compared while equals runs, and is null otherwise.
     */
    private Object __equalsCalc = null;

	public synchronized boolean equals(Object obj) {
        if (!(obj instanceof Comment)) return false;
        Comment other = (Comment) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call made during a comparison, such as one reached back through a field,
        // returns true only if it compares against the same object as the outer call, instead of
        // recursing again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null or when this side's value equals the other's,
        // so null here against a non-null value there makes the result false.
        _equals = true && 
            ((this.comment==null && other.getComment()==null) || 
             (this.comment!=null &&
              this.comment.equals(other.getComment()))) &&
            ((this.commentDateTime==null && other.getCommentDateTime()==null) || 
             (this.commentDateTime!=null &&
              this.commentDateTime.equals(other.getCommentDateTime()))) &&
            ((this.commentType==null && other.getCommentType()==null) || 
             (this.commentType!=null &&
              this.commentType.equals(other.getCommentType()))) &&
            ((this.commentExtension==null && other.getCommentExtension()==null) || 
             (this.commentExtension!=null &&
              this.commentExtension.equals(other.getCommentExtension())));
        // Clearing the marker lets the next, unrelated comparison run in full.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        // While a hash is being computed, a re-entrant call returns 0, so cyclic references end
        // instead of overflowing the stack.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Field hashes are added onto 1. With every field null the result is 1, and with only
        // commentType set to warning it is 1 plus "warning".hashCode(), since an enum instance
        // hashes as its string value.
        int _hashCode = 1;
        if (getComment() != null) {
            _hashCode += getComment().hashCode();
        }
        if (getCommentDateTime() != null) {
            _hashCode += getCommentDateTime().hashCode();
        }
        if (getCommentType() != null) {
            _hashCode += getCommentType().hashCode();
        }
        if (getCommentExtension() != null) {
            _hashCode += getCommentExtension().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(Comment.class, true);

    static {
        // Runs once at class load and gives the shared metadata the XML type name plus one element
        // description per field, in field order.
        typeDesc.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "Comment"));
        ElementDesc elemField = new ElementDesc();
        // This element gets no setMinOccurs(0), so unlike the next three it keeps the default
        // minimum and is treated as required.
        elemField.setFieldName("comment");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "comment"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "MultilingualString"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("commentDateTime");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "commentDateTime"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        // A minimum of 0 lets the element be absent, and with nillable false an absent element,
        // not a nil one, stands for a null field.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("commentType");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "commentType"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "CommentTypeEnum"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("commentExtension");
        elemField.setXmlName(new QName("http://melvato.eu/schema/2/2_0", "commentExtension"));
        elemField.setXmlType(new QName("http://melvato.eu/schema/2/2_0", "_ExtensionType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new serializer on each call, all of them sharing the one static typeDesc;
        // mechType is not used.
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
           javax.xml.namespace.QName _xmlType) {
        return 
          new  BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
