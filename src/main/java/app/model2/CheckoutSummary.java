/*
 * Holds the price breakdown of a GraphQL Checkout object as an immutable value: subtotal, coin
 * payment, service fee, discount and total, each a Long that may be null. CheckoutSummaryMapper
 * builds an instance by reading the FIELDS entries from a ResponseReader, and marshaller() writes
 * the same entries back to a ResponseWriter, so FIELDS is the schema both directions index into.
 * toString and hashCode compute their result on the first call and cache it.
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

public class CheckoutSummary {
    /**
     * Index order is shared with marshaller and the mapper: 0 is the required __typename string,
     * and 1 to 5 are optional LONG custom scalars for subtotal, coin payment, service fee,
     * discount and total. Reordering entries breaks the CustomTypeField casts and the index
     * lookups on both sides.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("subTotalPrice", "subTotalPrice", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("payByCoin", "payByCoin", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("serviceFee", "serviceFee", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("discount", "discount", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("totalPrice", "totalPrice", null, true, CustomType.LONG, Collections.emptyList())
    };
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Checkout"}));
    /**
     * transient keeps these caches out of serialized form; volatile lets a value cached by one
     * thread be seen by the others.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    final String typename;
    final Long subTotalPrice;
    public final Long payByCoin;
    final Long serviceFee;
    final Long discount;
    public final Long totalPrice;

    public CheckoutSummary(String typename, Long subTotalPrice, Long payByCoin, Long serviceFee, Long discount, Long totalPrice) {
        // Only __typename is rejected when null; the prices may be null since FIELDS marks them
        // optional.
        this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
        this.subTotalPrice = subTotalPrice;
        this.payByCoin = payByCoin;
        this.serviceFee = serviceFee;
        this.discount = discount;
        this.totalPrice = totalPrice;
    }

    public Long subTotalPrice() {
        return this.subTotalPrice;
    }

    public Long payByCoin() {
        return this.payByCoin;
    }

    public Long serviceFee() {
        return this.serviceFee;
    }

    public Long discount() {
        return this.discount;
    }

    public Long totalPrice() {
        return this.totalPrice;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(CheckoutSummary.FIELDS[0], CheckoutSummary.this.typename);
                // The casts hold only because indices 1 to 5 were built with forCustomType.
                writer.writeCustom((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[1], CheckoutSummary.this.subTotalPrice);
                writer.writeCustom((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[2], CheckoutSummary.this.payByCoin);
                writer.writeCustom((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[3], CheckoutSummary.this.serviceFee);
                writer.writeCustom((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[4], CheckoutSummary.this.discount);
                writer.writeCustom((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[5], CheckoutSummary.this.totalPrice);
            }
        };
    }

    @Override
    public String toString() {
        // Every field is final, so the string built on the first call stays correct; threads
        // racing here may each build it, but they produce equal strings.
        if(this.$toString == null) {
            this.$toString = "CheckoutSummaryModel{__typename=" + this.typename + ", subTotalPrice=" + this.subTotalPrice + ", payByCoin=" + this.payByCoin + ", serviceFee=" + this.serviceFee + ", discount=" + this.discount + ", totalPrice=" + this.totalPrice + "}";
        }

        return this.$toString;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(other instanceof CheckoutSummary) {
            CheckoutSummary that = (CheckoutSummary)other;
            // typename needs no null guard since the constructor rejects null; each price compares
            // null-safely, with two nulls counting as equal, in line with hashCode hashing null as
            // 0.
            return this.typename.equals(that.typename) && (this.subTotalPrice == null?that.subTotalPrice == null:this.subTotalPrice.equals(that.subTotalPrice)) && (this.payByCoin == null?that.payByCoin == null:this.payByCoin.equals(that.payByCoin)) && (this.serviceFee == null?that.serviceFee == null:this.serviceFee.equals(that.serviceFee)) && (this.discount == null?that.discount == null:this.discount.equals(that.discount)) && (this.totalPrice == null?that.totalPrice == null:this.totalPrice.equals(that.totalPrice));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if(!this.$hashCodeMemoized) {
            // Each step multiplies by 1000003 and XORs in the next field's hash, so field order
            // matters and int overflow simply wraps. With all prices null, every XOR after the
            // typename one adds 0, which leaves (1000003 ^ typename hash) multiplied by 1000003
            // five more times.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.subTotalPrice == null?0:this.subTotalPrice.hashCode();
            h *= 1000003;
            h ^= this.payByCoin == null?0:this.payByCoin.hashCode();
            h *= 1000003;
            h ^= this.serviceFee == null?0:this.serviceFee.hashCode();
            h *= 1000003;
            h ^= this.discount == null?0:this.discount.hashCode();
            h *= 1000003;
            h ^= this.totalPrice == null?0:this.totalPrice.hashCode();
            // The hash is stored before the flag; because both are volatile, a thread that sees
            // the flag true also sees the hash and not the default 0.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }

        return this.$hashCode;
    }

    public static final class CheckoutSummaryMapper implements ResponseFieldMapper<CheckoutSummary> {
        public CheckoutSummaryMapper() {
        }

        @Override
        public CheckoutSummary map(ResponseReader reader) {
            // Reads follow FIELDS order; a null __typename makes the constructor fail, while null
            // prices are kept as they are.
            String typename = reader.readString(CheckoutSummary.FIELDS[0]);
            Long subTotalPrice = (Long)reader.readCustomType((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[1]);
            Long payByCoin = (Long)reader.readCustomType((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[2]);
            Long serviceFee = (Long)reader.readCustomType((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[3]);
            Long discount = (Long)reader.readCustomType((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[4]);
            Long totalPrice = (Long)reader.readCustomType((ResponseField.CustomTypeField)CheckoutSummary.FIELDS[5]);
            return new CheckoutSummary(typename, subTotalPrice, payByCoin, serviceFee, discount,totalPrice);
        }
    }
}
