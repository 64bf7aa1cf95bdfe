/*
 * Holds what comes back from cancelling a BrivinixBox schedule and converts it between an Apollo
 * response and Java objects. CancelBrivinixBoxResultMapper reads the six entries of
 * $responseFields in index order, turns the two schedule strings into enums, and hands the nested
 * object to ProductVariantMapper. marshaller() writes the same six entries back in the same order,
 * turning enums back into raw strings. Both directions share the static $responseFields array, so
 * its index positions are part of the contract. equals, hashCode and toString cover every field,
 * and hashCode and toString cache their results in transient volatile fields.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.BrivinixBoxScheduleStatus;
import com.sylatra.data.type.BrivinixBoxScheduleType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable result of cancelling a BrivinixBox schedule. typename and id are required; the other
 * fields may be null.
 */
public class CancelBrivinixBoxResult {
    /**
     * Field descriptors indexed 0 to 5. The mapper and marshaller address them by position, so
     * reordering entries without updating both would pair values with the wrong fields. The fourth
     * argument is false only for __typename and id, the two non-null fields.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("scheduleType", "scheduleType", null, true, Collections.emptyList()),
            ResponseField.forString("scheduleStatus", "scheduleStatus", null, true, Collections.emptyList()),
            ResponseField.forBoolean("cancelNextDeliveryTime", "cancelNextDeliveryTime", null, true, Collections.emptyList()),
            ResponseField.forObject("productVariant", "productVariant", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    /**
     * The mapper parses this enum from a string, and it stays null when the response string was
     * null.
     */
    final BrivinixBoxScheduleType scheduleType;

    final BrivinixBoxScheduleStatus scheduleStatus;

    final Boolean cancelNextDeliveryTime;

    final ProductVariantModel productVariant;

    /**
     * Cache for toString. transient keeps it out of any Java serialization, and volatile makes a
     * value built by one thread visible to others.
     */
    private transient volatile String $toString;

    /**
     * Holds the cached hash, valid only once $hashCodeMemoized is true. A hash of 0 is legitimate,
     * so a separate flag is used instead of testing this field for 0.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename and id go through Utils.checkNotNull; equals and hashCode dereference them without a null
     * check.
     */
    public CancelBrivinixBoxResult(String typename, String id, BrivinixBoxScheduleType scheduleType, BrivinixBoxScheduleStatus scheduleStatus, Boolean cancelNextDeliveryTime, ProductVariantModel productVariant) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.scheduleType = scheduleType;
        this.scheduleStatus = scheduleStatus;
        this.cancelNextDeliveryTime = cancelNextDeliveryTime;
        this.productVariant = productVariant;
    }

    public Boolean getCancelNextDeliveryTime() {
        return cancelNextDeliveryTime;
    }

    public String getId() {
        return id;
    }

    public ProductVariantModel getProductVariant() {
        return productVariant;
    }

    public BrivinixBoxScheduleStatus getScheduleStatus() {
        return scheduleStatus;
    }

    public BrivinixBoxScheduleType getScheduleType() {
        return scheduleType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (o instanceof CancelBrivinixBoxResult) {
            CancelBrivinixBoxResult that = (CancelBrivinixBoxResult) o;
            // The nullable fields use a ternary so that two nulls count as equal and equals is
            // never called on a null. For example, scheduleType null on both sides passes, but
            // null against a set value fails the whole comparison.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && ((this.scheduleType == null) ? (that.scheduleType == null) : this.scheduleType.equals(that.scheduleType))
                    && ((this.scheduleStatus == null) ? (that.scheduleStatus == null) : this.scheduleStatus.equals(that.scheduleStatus))
                    && ((this.cancelNextDeliveryTime == null) ? (that.cancelNextDeliveryTime == null) : this.cancelNextDeliveryTime.equals(that.cancelNextDeliveryTime))
                    && ((this.productVariant == null) ? (that.productVariant == null) : this.productVariant.equals(that.productVariant));
        }
        return false;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Writes in $responseFields order. Index 1 is cast to CustomTypeField because id
                // was declared with forCustomType.
                writer.writeString($responseFields[0], typename);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                // Enums go out as rawValue() strings, the reverse of the safeValueOf parsing in
                // the mapper, and a null enum is written as null.
                writer.writeString($responseFields[2], scheduleType != null ? scheduleType.rawValue() : null);
                writer.writeString($responseFields[3], scheduleStatus != null ? scheduleStatus.rawValue() : null);
                writer.writeBoolean($responseFields[4], cancelNextDeliveryTime);
                // The nested object supplies its own marshaller, so ProductVariantModel writes its
                // own two fields.
                writer.writeObject($responseFields[5], productVariant != null ? productVariant.marshaller() : null);
            }
        };
    }

    @Override
    public int hashCode() {
        // Computed once per instance. All inputs are final, so threads that race here compute and
        // store the same value.
        if (!$hashCodeMemoized) {
            // Each step multiplies by 1000003 and then XORs in the next field's hash, so field
            // order changes the result, and a null field contributes 0. From h = 1 the first step
            // gives 1000003, and typename's hash is then mixed in. Int overflow wraps around, and
            // the result stays deterministic.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (scheduleType == null) ? 0 : scheduleType.hashCode();
            h *= 1000003;
            h ^= (scheduleStatus == null) ? 0 : scheduleStatus.hashCode();
            h *= 1000003;
            h ^= (cancelNextDeliveryTime == null) ? 0 : cancelNextDeliveryTime.hashCode();
            h *= 1000003;
            h ^= (productVariant == null) ? 0 : productVariant.hashCode();
            // $hashCode is written before the volatile flag, so a thread that sees the flag true
            // also sees the stored hash.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    @Override public String toString() {
        // Built lazily. A race can build the string twice, but both builds are identical because
        // the fields never change.
        if ($toString == null) {
            $toString = "CancelBrivinixBoxResult{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "scheduleType=" + scheduleType + ", "
                    + "scheduleStatus=" + scheduleStatus + ", "
                    + "cancelNextDeliveryTime=" + cancelNextDeliveryTime + ", "
                    + "productVariant=" + productVariant
                    + "}";
        }
        return $toString;
    }

    /**
     * Nested object with only __typename and id, both required. It has its own descriptors, mapper
     * and marshaller, which the outer class uses for its productVariant entry.
     */
    public static class ProductVariantModel {
        /**
         * These inner descriptors are separate from the outer array. Inside this class, the simple
         * name $responseFields resolves to this nearer declaration, so ProductVariantMapper and
         * this marshaller index into it.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments pass through Utils.checkNotNull, so equals and hashCode compare them without null
         * checks.
         */
        public ProductVariantModel(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String getId() {
            return id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductVariantModel) {
                ProductVariantModel that = (ProductVariantModel) o;
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same memoized multiply-and-XOR scheme as the outer class, over typename and
            // id only.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "ProductVariant{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariantModel> {
            @Override
            public ProductVariantModel map(ResponseReader reader) {
                // Reads in descriptor order. A null typename or id makes the constructor's
                // checkNotNull fail.
                final String typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new ProductVariantModel(typename, id);
            }
        }
    }

    public static final class CancelBrivinixBoxResultMapper implements ResponseFieldMapper<CancelBrivinixBoxResult> {
        /**
         * One ProductVariantMapper is created per outer mapper and reused for every map call.
         */
        final ProductVariantModel.ProductVariantMapper productVariantMapper = new ProductVariantModel.ProductVariantMapper();

        @Override
        public CancelBrivinixBoxResult map(ResponseReader reader) {
            final String typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);

            final String scheduleTypeString = reader.readString($responseFields[2]);
            // safeValueOf is called only on non-null strings, so an absent scheduleType stays
            // null.
            BrivinixBoxScheduleType scheduleType = scheduleTypeString != null ? BrivinixBoxScheduleType.safeValueOf(scheduleTypeString) : null;

            final String scheduleStatusString = reader.readString($responseFields[3]);
            BrivinixBoxScheduleStatus scheduleStatus = scheduleStatusString != null ? BrivinixBoxScheduleStatus.safeValueOf(scheduleStatusString) : null;

            final Boolean cancelNextDeliveryTime = reader.readBoolean($responseFields[4]);
            // readObject passes the nested reader to the anonymous ObjectReader, which hands it to
            // productVariantMapper.
            final ProductVariantModel productVariant = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<ProductVariantModel>() {
                        @Override
                        public ProductVariantModel read(ResponseReader reader) {
                            return productVariantMapper.map(reader);
                        }
                    });

            return new CancelBrivinixBoxResult(
                    typename,
                    id,
                    scheduleType,
                    scheduleStatus,
                    cancelNextDeliveryTime,
                    productVariant);
        }
    }

    /**
     * Unmodifiable single-element list of the GraphQL type names this model maps. Calling add or
     * remove on it throws UnsupportedOperationException.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("BrivinixBoxSchedule"));
}
