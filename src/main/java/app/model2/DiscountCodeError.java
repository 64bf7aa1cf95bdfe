/*
 * Models a GraphQL DiscountCodeError object: a required __typename plus an optional error code,
 * error message, the discount code it refers to, and old and new discount amounts.
 * DiscountCodeErrorMapper reads the six fields from a ResponseReader in FIELDS order straight into
 * the constructor. marshaller() writes them back under the same indices, so both must change
 * together if FIELDS is reordered. Instances are immutable and compute their hashCode and toString
 * once, then return the cached results.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DiscountCodeError {
    /**
     * Three of the six fields are LONG custom scalars: errorCode at index 1 and the two amounts at
     * 4 and 5. The mapper casts their values to Long and the marshaller casts these descriptors to
     * CustomTypeField, so they must stay custom-type fields.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("errorCode", "errorCode", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forString("errorMessage", "errorMessage", null, true, Collections.emptyList()),
            ResponseField.forString("discountCode", "discountCode", null, true, Collections.emptyList()),
            ResponseField.forCustomType("oldDiscountAmount", "oldDiscountAmount", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("newDiscountAmount", "newDiscountAmount", null, true, CustomType.LONG, Collections.emptyList())};
    /**
     * Names the single GraphQL type, DiscountCodeError, that this model maps.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("DiscountCodeError"));
    /**
     * Caches for toString and hashCode; they stay valid because every data field is final.
     */
    private transient volatile String toStringCache;
    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;
    final String typename;
    final Long errorCode;
    final String errorMessage;
    final String discountCode;
    final Long oldDiscountAmount;
    final Long newDiscountAmount;

    public DiscountCodeError(String typename, Long errorCode, String errorMessage, String discountCode, Long oldDiscountAmount, Long newDiscountAmount) {
        // A null __typename is rejected with NullPointerException; the other five values may be
        // null.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.discountCode = discountCode;
        this.oldDiscountAmount = oldDiscountAmount;
        this.newDiscountAmount = newDiscountAmount;
    }

    public String getDiscountCode() {
        return this.discountCode;
    }

    public Long getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(DiscountCodeError.FIELDS[0], DiscountCodeError.this.typename);
                // errorCode is written as a custom scalar, mirroring how the mapper reads
                // FIELDS[1].
                writer.writeCustom((ResponseField.CustomTypeField) DiscountCodeError.FIELDS[1], DiscountCodeError.this.errorCode);
                writer.writeString(DiscountCodeError.FIELDS[2], DiscountCodeError.this.errorMessage);
                writer.writeString(DiscountCodeError.FIELDS[3], DiscountCodeError.this.discountCode);
                writer.writeCustom((ResponseField.CustomTypeField) DiscountCodeError.FIELDS[4], DiscountCodeError.this.oldDiscountAmount);
                writer.writeCustom((ResponseField.CustomTypeField) DiscountCodeError.FIELDS[5], DiscountCodeError.this.newDiscountAmount);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DiscountCodeError) {
            DiscountCodeError discountCodeError = (DiscountCodeError) o;
            // typename is compared directly because the constructor guarantees it is non-null. The
            // four optional fields before newDiscountAmount are compared with null matching only
            // null.
            if (this.typename.equals(discountCodeError.typename) && (this.errorCode == null ? discountCodeError.errorCode == null : this.errorCode.equals(discountCodeError.errorCode)) && (this.errorMessage == null ? discountCodeError.errorMessage == null : this.errorMessage.equals(discountCodeError.errorMessage)) && (this.discountCode == null ? discountCodeError.discountCode == null : this.discountCode.equals(discountCodeError.discountCode)) && (this.oldDiscountAmount == null ? discountCodeError.oldDiscountAmount == null : this.oldDiscountAmount.equals(discountCodeError.oldDiscountAmount))) {
                // Once everything earlier matches, newDiscountAmount decides the result: both null
                // or equal gives true, and anything else gives false.
                if (this.newDiscountAmount == null) {
                    if (discountCodeError.newDiscountAmount == null) {
                        return true;
                    }
                } else if (this.newDiscountAmount.equals(discountCodeError.newDiscountAmount)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Computed once and cached
        if (!this.hashCodeComputed) {
            // Starts by folding in typename and errorCode. For a null errorCode this gives
            // (typename.hashCode() ^ 1000003) * 1000003 * 1000003, since xor with 0 changes
            // nothing. Each later field repeats the xor-then-multiply step, with null counting as
            // 0.
            int result = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.errorCode == null ? 0 : this.errorCode.hashCode())) * 1000003;
            int hashCode;
            if (this.errorMessage == null) {
                hashCode = 0;
            } else {
                hashCode = this.errorMessage.hashCode();
            }
            result = (result ^ hashCode) * 1000003;
            if (this.discountCode == null) {
                hashCode = 0;
            } else {
                hashCode = this.discountCode.hashCode();
            }
            result = (result ^ hashCode) * 1000003;
            if (this.oldDiscountAmount == null) {
                hashCode = 0;
            } else {
                hashCode = this.oldDiscountAmount.hashCode();
            }
            // The last multiply happens before newDiscountAmount is mixed in, so that field is
            // only xored into the final value and never multiplied.
            hashCode = (result ^ hashCode) * 1000003;
            if (this.newDiscountAmount != null) {
                i = this.newDiscountAmount.hashCode();
            }
            // The hash is stored before the volatile flag is raised, so a reader that sees the
            // flag also sees the hash.
            this.hashCodeCache = hashCode ^ i;
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.toStringCache == null) {
            // Prints under the label DiscountCodeErrorModel, listing all six fields in declaration
            // order.
            this.toStringCache = "DiscountCodeErrorModel{__typename=" + this.typename + ", errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ", discountCode=" + this.discountCode + ", oldDiscountAmount=" + this.oldDiscountAmount + ", newDiscountAmount=" + this.newDiscountAmount + "}";
        }
        return this.toStringCache;
    }

    public static final class DiscountCodeErrorMapper implements ResponseFieldMapper<DiscountCodeError> {
        @Override
        public DiscountCodeError map(ResponseReader reader) {
            // Reads indices 0 to 5 in order and passes the values positionally, so the
            // constructor's parameter order must match FIELDS. A custom-scalar result that is not
            // a Long would throw ClassCastException at these casts.
            return new DiscountCodeError(reader.readString(DiscountCodeError.FIELDS[0]), (Long) reader.readCustomType((ResponseField.CustomTypeField) DiscountCodeError.FIELDS[1]), reader.readString(DiscountCodeError.FIELDS[2]), reader.readString(DiscountCodeError.FIELDS[3]), (Long) reader.readCustomType((ResponseField.CustomTypeField) DiscountCodeError.FIELDS[4]), (Long) reader.readCustomType((ResponseField.CustomTypeField) DiscountCodeError.FIELDS[5]));
        }
    }
}
