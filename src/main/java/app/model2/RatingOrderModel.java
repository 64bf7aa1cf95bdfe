/*
 * Holds an order-rating GraphQL object as an immutable value and converts it to and from Apollo's
 * response reader and writer. The mapper reads the static fields array in index order to build an
 * instance, and the marshaller writes the same indices back, so the two must stay aligned with the
 * array. equals, hashCode and toString cover all five values, and the hash and string are cached
 * in volatile fields after first use.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RatingOrderModel {

    /**
     * Five descriptors addressed by index in both map and marshal. point is the only custom scalar
     * (CustomType.LONG), built with forCustomType so its CustomTypeField casts are valid, and
     * __typename is the only entry whose optional flag is false.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("customerId", "customerId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("orderId", "orderId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("point", "point", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * GraphQL type names this model accepts: a one-element unmodifiable list holding only
     * "RatingOrder".
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"RatingOrder"}));

    /**
     * Never null because the constructor rejects null, so equals and hashCode use it without a
     * null check.
     */
    final String typename;

    final String customerId;

    final String orderId;

    /**
     * Boxed so that an absent rating stays null instead of becoming 0.
     */
    final Long point;

    final String comment;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    /**
     * Written after cachedHash, so a thread reading true through this volatile also sees the
     * stored hash; a flag is needed because 0 is a valid hash.
     */
    private transient volatile boolean hashCalculated;

    /**
     * Only __typename is required; customerId, orderId, point and comment may each be null.
     */
    public RatingOrderModel(String typename, String customerId, String orderId, Long point, String comment) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.customerId = customerId;
        this.orderId = orderId;
        this.point = point;
        this.comment = comment;
    }

    /**
     * Returns null when the response had no point, so callers that unbox it must check for null
     * first.
     */
    public Long getPoint() {
        return this.point;
    }

    /**
     * Writes the five values under fields[0] to fields[4]; point goes through writeCustom and the
     * rest through writeString.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {

            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(RatingOrderModel.fields[0], RatingOrderModel.this.typename);
                writer.writeString(RatingOrderModel.fields[1], RatingOrderModel.this.customerId);
                writer.writeString(RatingOrderModel.fields[2], RatingOrderModel.this.orderId);
                writer.writeCustom((ResponseField.CustomTypeField) RatingOrderModel.fields[3], RatingOrderModel.this.point);
                writer.writeString(RatingOrderModel.fields[4], RatingOrderModel.this.comment);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares each value, with two nulls counting as equal; point uses Long.equals, so equal
        // numeric values match.
        if (o instanceof RatingOrderModel) {
            RatingOrderModel that = (RatingOrderModel) o;
            return this.typename.equals(that.typename) &&
                    (this.customerId == null ? that.customerId == null : this.customerId.equals(that.customerId)) &&
                    (this.orderId == null ? that.orderId == null : this.orderId.equals(that.orderId)) &&
                    (this.point == null ? that.point == null : this.point.equals(that.point)) &&
                    (this.comment == null ? that.comment == null : this.comment.equals(that.comment));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply by 1000003, then XOR each field's hash, with null as 0 and int overflow
        // wrapping. With all four optional fields null, the result is (1000003 ^
        // typename.hashCode()) multiplied by 1000003 four more times.
        if (!this.hashCalculated) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= (this.customerId == null) ? 0 : this.customerId.hashCode();
            h *= 1000003;
            h ^= (this.orderId == null) ? 0 : this.orderId.hashCode();
            h *= 1000003;
            h ^= (this.point == null) ? 0 : this.point.hashCode();
            h *= 1000003;
            h ^= (this.comment == null) ? 0 : this.comment.hashCode();
            this.cachedHash = h;
            this.hashCalculated = true;
        }
        return this.cachedHash;
    }

    @Override
    public String toString() {
        // Built once and then reused; null values print as "null".
        if (this.cachedString == null) {
            this.cachedString = "RatingOrderModel{" +
                    "__typename=" + this.typename + ", " +
                    "customerId=" + this.customerId + ", " +
                    "orderId=" + this.orderId + ", " +
                    "point=" + this.point + ", " +
                    "comment=" + this.comment +
                    "}";
        }
        return this.cachedString;
    }

    /**
     * Stateless mapper that reads the five fields in array order and passes them to the
     * constructor, which rejects a null __typename.
     */
    public static final class RatingOrderMapper implements ResponseFieldMapper<RatingOrderModel> {

        @Override
        public RatingOrderModel map(ResponseReader reader) {
            final String __typename = reader.readString(RatingOrderModel.fields[0]);
            final String customerId = reader.readString(RatingOrderModel.fields[1]);
            final String orderId = reader.readString(RatingOrderModel.fields[2]);
            // The custom-type value is cast to Long and throws ClassCastException if the reader
            // returns another type.
            final Long point = (Long) reader.readCustomType((ResponseField.CustomTypeField) RatingOrderModel.fields[3]);
            final String comment = reader.readString(RatingOrderModel.fields[4]);
            return new RatingOrderModel(__typename, customerId, orderId, point, comment);
        }
    }
}
