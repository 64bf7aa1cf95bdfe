/*
 * Second model of the GraphQL ProductStockInfo type. It holds the same six values as
 * ProductStockInfo, but availableStock comes before availableQuantity in FIELDS, the constructor
 * and the marshaller. ProductStockInfoV2Mapper reads each field by index and passes the values
 * positionally to the constructor, and marshaller() writes them back under the same indices.
 * FIELDS, the mapper, the constructor and the marshaller must therefore agree on that order.
 * Instances are immutable; equality compares all six values, and the hash and string forms are
 * cached after the first call.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.StockStatus;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductStockInfoV2 {
    /**
     * Index 4 is the Boolean availableStock and index 5 is the LONG custom scalar
     * availableQuantity; the mapper's and the marshaller's read, write and cast calls depend on
     * exactly this placement.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("stockStatus", "stockStatus", null, true, Collections.emptyList()), ResponseField.forCustomType("minInCart", "minInCart", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("maxInCart", "maxInCart", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forBoolean("availableStock", "availableStock", null, true, Collections.emptyList()), ResponseField.forCustomType("availableQuantity", "availableQuantity", null, true, CustomType.LONG, Collections.emptyList())};
    /**
     * Names the ProductStockInfo GraphQL type, the same list that ProductStockInfo declares.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ProductStockInfo"));
    /**
     * Caches for toString and hashCode; they stay valid because every data field is final.
     */
    private transient volatile String toStringCache;
    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;
    final Long availableQuantity;
    final Boolean availableStock;
    final Long maxInCart;
    final Long minInCart;
    final StockStatus stockStatus;
    final String typename;

    public static final class ProductStockInfoV2Mapper implements ResponseFieldMapper<ProductStockInfoV2> {
        @Override
        public ProductStockInfoV2 map(ResponseReader reader) {
            String typename = reader.readString(ProductStockInfoV2.FIELDS[0]);
            // The status arrives as a string: null stays null, and any other value goes through
            // StockStatus.safeValueOf.
            String stockStatusValue = reader.readString(ProductStockInfoV2.FIELDS[1]);
            // Values are passed positionally, so index 4 goes to availableStock and index 5 to
            // availableQuantity. The cast at index 5 expects the LONG scalar adapter to yield a
            // Long.
            return new ProductStockInfoV2(typename, stockStatusValue != null ? StockStatus.safeValueOf(stockStatusValue) : null, (Long) reader.readCustomType((ResponseField.CustomTypeField) ProductStockInfoV2.FIELDS[2]), (Long) reader.readCustomType((ResponseField.CustomTypeField) ProductStockInfoV2.FIELDS[3]), reader.readBoolean(ProductStockInfoV2.FIELDS[4]), (Long) reader.readCustomType((ResponseField.CustomTypeField) ProductStockInfoV2.FIELDS[5]));
        }
    }

    public ProductStockInfoV2(String typename, StockStatus stockStatus, Long minInCart, Long maxInCart, Boolean availableStock, Long availableQuantity) {
        // A null __typename throws NullPointerException with this message; all other values may be
        // null.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.stockStatus = stockStatus;
        this.minInCart = minInCart;
        this.maxInCart = maxInCart;
        this.availableStock = availableStock;
        this.availableQuantity = availableQuantity;
    }

    public StockStatus getStockStatus() {
        return this.stockStatus;
    }

    /**
     * Mirrors getStockStatus; availableStock() and availableQuantity() likewise return the same
     * fields as their getters.
     */
    public StockStatus stockStatus() {
        return this.stockStatus;
    }

    public Boolean getAvailableStock() {
        return this.availableStock;
    }

    public Boolean availableStock() {
        return this.availableStock;
    }

    public Long getAvailableQuantity() {
        return this.availableQuantity;
    }

    public Long availableQuantity() {
        return this.availableQuantity;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ProductStockInfoV2.FIELDS[0], ProductStockInfoV2.this.typename);
                // The status is written as its raw string for the mapper to convert back; a null
                // status is written as null.
                writer.writeString(ProductStockInfoV2.FIELDS[1], ProductStockInfoV2.this.stockStatus != null ? ProductStockInfoV2.this.stockStatus.rawValue() : null);
                writer.writeCustom((ResponseField.CustomTypeField) ProductStockInfoV2.FIELDS[2], ProductStockInfoV2.this.minInCart);
                writer.writeCustom((ResponseField.CustomTypeField) ProductStockInfoV2.FIELDS[3], ProductStockInfoV2.this.maxInCart);
                // Writes availableStock before availableQuantity, the same order in which the
                // mapper reads them.
                writer.writeBoolean(ProductStockInfoV2.FIELDS[4], ProductStockInfoV2.this.availableStock);
                writer.writeCustom((ResponseField.CustomTypeField) ProductStockInfoV2.FIELDS[5], ProductStockInfoV2.this.availableQuantity);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (o instanceof ProductStockInfoV2) {
            ProductStockInfoV2 productStockInfoV2 = (ProductStockInfoV2) o;
            // typename is compared first and is never null; each optional field after it must be
            // either null on both sides or equal.
            if (!this.typename.equals(productStockInfoV2.typename)) {
                return false;
            }
            if (this.stockStatus == null ? productStockInfoV2.stockStatus != null : !this.stockStatus.equals(productStockInfoV2.stockStatus)) {
                return false;
            }
            if (this.minInCart == null ? productStockInfoV2.minInCart != null : !this.minInCart.equals(productStockInfoV2.minInCart)) {
                return false;
            }
            if (this.maxInCart == null ? productStockInfoV2.maxInCart != null : !this.maxInCart.equals(productStockInfoV2.maxInCart)) {
                return false;
            }
            if (this.availableStock == null ? productStockInfoV2.availableStock != null : !this.availableStock.equals(productStockInfoV2.availableStock)) {
                return false;
            }
            // The final field decides through z: null matches only null, and a non-null value must
            // be equal.
            if (this.availableQuantity == null) {
                if (productStockInfoV2.availableQuantity != null) {
                    z = false;
                }
            } else if (!this.availableQuantity.equals(productStockInfoV2.availableQuantity)) {
                return false;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Computed once and cached
        if (!this.hashCodeComputed) {
            // Uses the same xor-then-multiply fold as ProductStockInfo, but in V2 order, so
            // availableStock is multiplied in and availableQuantity is only xored at the end. A
            // Long's hash is its value when it fits in 32 bits, so a quantity of 5 simply xors 5
            // into the result.
            int result = (this.typename.hashCode() ^ 1000003) * 1000003;
            int hashCode = this.stockStatus == null ? 0 : this.stockStatus.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.minInCart == null ? 0 : this.minInCart.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.maxInCart == null ? 0 : this.maxInCart.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.availableStock == null ? 0 : this.availableStock.hashCode();
            hashCode = (result ^ hashCode) * 1000003;
            if (this.availableQuantity != null) {
                i = this.availableQuantity.hashCode();
            }
            // The hash is stored before the volatile flag is set, so a reader that sees the flag
            // also sees the hash.
            this.hashCodeCache = hashCode ^ i;
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.toStringCache == null) {
            // Printed label is ProductStockInfoModel, with fields in V2 order; the text is built
            // once and reused.
            this.toStringCache = "ProductStockInfoModel{__typename=" + this.typename + ", stockStatus=" + this.stockStatus + ", minInCart=" + this.minInCart + ", maxInCart=" + this.maxInCart + ", availableStock=" + this.availableStock + ", availableQuantity=" + this.availableQuantity + "}";
        }
        return this.toStringCache;
    }
}
