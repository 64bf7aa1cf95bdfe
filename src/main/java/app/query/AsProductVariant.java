/*
 * Holds one product variant's scalar values and lists in FIELDS the response fields a variant
 * carries, then builds equality, hashing and a printable form from those values. The fields are
 * package-private and have no setters here, so code in the same package fills them directly.
 * toString and hashCode cache their first result, so every field must be set before either is
 * first called. getProduct always yields null, so the product never changes equality or the hash.
 */
package app.query;

import com.sylatra.data.type.CustomType;

import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;

public class AsProductVariant {
    /**
     * Each entry pairs a response name with a schema field, followed by arguments (none), an
     * optional flag and conditions. Only __typename, id and productStockInfo are marked
     * non-optional. displayActualPrice and serverActualPrice are two aliases of the one
     * actualPrice field, so a response carries the same value under both names.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forString("sku", "sku", null, true, Collections.emptyList()),
            ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forObject("product", "product", null, true, Collections.emptyList()),
            ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList())
    };

    /**
     * typename and id must be non-null before equals or hashCode runs, since both call methods on
     * them directly. The other six fields may be null.
     */
    String typename;
    String id;
    Boolean available;
    String sku;
    Long discountPercentage;
    Long displayActualPrice;
    Long serverActualPrice;
    Long originPrice;

    public RelatedProductByBuyToBuyQuery getProduct() {
        return null;
    }

    /**
     * Filled by the first toString call. Fields changed after that call do not show up in the
     * returned text.
     */
    private transient volatile String stringCache;

    private transient volatile int hashCode;

    /**
     * The flag is needed because 0 is a valid hash, so the int field alone cannot mark "not yet
     * computed".
     */
    private transient volatile boolean hashCodeComputed;

    @Override
    public String toString() {
        if (stringCache == null) {
            stringCache = "AsProductVariant{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "available=" + available + ", "
                    + "sku=" + sku + ", "
                    + "discountPercentage=" + discountPercentage + ", "
                    + "displayActualPrice=" + displayActualPrice + ", "
                    + "serverActualPrice=" + serverActualPrice + ", "
                    + "originPrice=" + originPrice + ", "
                    + "product=" + getProduct() + ", "
                    + "productStockInfo=" + null
                    + "}";
        }
        return stringCache;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AsProductVariant) {
            AsProductVariant that = (AsProductVariant) o;
            // Nullable fields go through the null-check ternary so that two nulls count as equal.
            // typename and id are compared with equals directly.
            if (this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
                    && ((this.sku == null) ? (that.sku == null) : this.sku.equals(that.sku))
                    && ((this.discountPercentage == null) ? (that.discountPercentage == null) : this.discountPercentage.equals(that.discountPercentage))
                    && ((this.displayActualPrice == null) ? (that.displayActualPrice == null) : this.displayActualPrice.equals(that.displayActualPrice))
                    && ((this.serverActualPrice == null) ? (that.serverActualPrice == null) : this.serverActualPrice.equals(that.serverActualPrice))
                    && ((this.originPrice == null) ? (that.originPrice == null) : this.originPrice.equals(that.originPrice))) {
                // the product stock info is never set, so it is null on both and compares equal
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Each field is folded in by multiplying the running value by 1000003 and then xoring
            // in the field's hash, with null counting as 0. Int overflow wraps. Because a multiply
            // comes before each xor, swapping two equal-typed field values generally changes the
            // result.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (available == null) ? 0 : available.hashCode();
            h *= 1000003;
            h ^= (sku == null) ? 0 : sku.hashCode();
            h *= 1000003;
            h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
            h *= 1000003;
            h ^= (displayActualPrice == null) ? 0 : displayActualPrice.hashCode();
            h *= 1000003;
            h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
            h *= 1000003;
            h ^= (originPrice == null) ? 0 : originPrice.hashCode();
            // the product stock info is never set, so it folds in as a null field
            h *= 1000003;
            // The hash is written before the flag, and both are volatile. A thread that reads the
            // flag as true therefore also sees the stored hash.
            hashCode = h;
            hashCodeComputed = true;
        }
        return hashCode;
    }
}
