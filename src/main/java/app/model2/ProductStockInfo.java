/*
 * Models a GraphQL ProductStockInfo object: a required __typename, an optional stock status,
 * minimum and maximum cart quantities, an available quantity and an available-stock flag.
 * ProductStockInfoModelMapper reads these from a ResponseReader by FIELDS index and converts the
 * status string to StockStatus. marshaller() writes them back under the same indices, with the
 * status in raw string form. Three of the values also have a bare-named accessor alongside the
 * get-prefixed one. Equality covers every field, and hashCode and toString are computed once and
 * cached.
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

public class ProductStockInfo {
    /**
     * Order here is stockStatus, minInCart, maxInCart, availableQuantity, availableStock.
     * ProductStockInfoV2 uses the same names with the last two swapped, so indices cannot be
     * carried over between the two classes.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("stockStatus", "stockStatus", null, true, Collections.emptyList()), ResponseField.forCustomType("minInCart", "minInCart", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("maxInCart", "maxInCart", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("availableQuantity", "availableQuantity", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forBoolean("availableStock", "availableStock", null, true, Collections.emptyList())};
    /**
     * Only the ProductStockInfo GraphQL type maps to this model.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"ProductStockInfo"}));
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

    public static final class ProductStockInfoModelMapper implements ResponseFieldMapper<ProductStockInfo> {
        @Override
        public ProductStockInfo map(ResponseReader reader) {
            String typename = reader.readString(ProductStockInfo.FIELDS[0]);
            // stockStatus arrives as a string: null stays null, and any other value goes through
            // StockStatus.safeValueOf.
            String stockStatusValue = reader.readString(ProductStockInfo.FIELDS[1]);
            // Arguments are passed positionally in FIELDS order: indices 2 to 4 as Long custom
            // scalars and index 5 as a Boolean, matching the constructor's parameter order.
            return new ProductStockInfo(typename, stockStatusValue != null ? StockStatus.safeValueOf(stockStatusValue) : null, (Long) reader.readCustomType((ResponseField.CustomTypeField) ProductStockInfo.FIELDS[2]), (Long) reader.readCustomType((ResponseField.CustomTypeField) ProductStockInfo.FIELDS[3]), (Long) reader.readCustomType((ResponseField.CustomTypeField) ProductStockInfo.FIELDS[4]), reader.readBoolean(ProductStockInfo.FIELDS[5]));
        }
    }

    public ProductStockInfo(String typename, StockStatus stockStatus, Long minInCart, Long maxInCart, Long availableQuantity, Boolean availableStock) {
        // A null __typename throws NullPointerException with this message; all other values may be
        // null.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.stockStatus = stockStatus;
        this.minInCart = minInCart;
        this.maxInCart = maxInCart;
        this.availableQuantity = availableQuantity;
        this.availableStock = availableStock;
    }

    public StockStatus getStockStatus() {
        return this.stockStatus;
    }

    /**
     * Returns the same value as getStockStatus; availableQuantity() and availableStock() below
     * likewise mirror their getters.
     */
    public StockStatus stockStatus() {
        return this.stockStatus;
    }

    public Long getMinInCart() {
        return this.minInCart;
    }

    public Long getMaxInCart() {
        return this.maxInCart;
    }

    public Long getAvailableQuantity() {
        return this.availableQuantity;
    }

    public Long availableQuantity() {
        return this.availableQuantity;
    }

    public Boolean getAvailableStock() {
        return this.availableStock;
    }

    public Boolean availableStock() {
        return this.availableStock;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ProductStockInfo.FIELDS[0], ProductStockInfo.this.typename);
                // The status is written as its raw string so the mapper can rebuild it; a null
                // status is written as null.
                writer.writeString(ProductStockInfo.FIELDS[1], ProductStockInfo.this.stockStatus != null ? ProductStockInfo.this.stockStatus.rawValue() : null);
                writer.writeCustom((ResponseField.CustomTypeField) ProductStockInfo.FIELDS[2], ProductStockInfo.this.minInCart);
                writer.writeCustom((ResponseField.CustomTypeField) ProductStockInfo.FIELDS[3], ProductStockInfo.this.maxInCart);
                writer.writeCustom((ResponseField.CustomTypeField) ProductStockInfo.FIELDS[4], ProductStockInfo.this.availableQuantity);
                // availableStock is a plain GraphQL Boolean, so it is written with writeBoolean
                // rather than as a custom scalar.
                writer.writeBoolean(ProductStockInfo.FIELDS[5], ProductStockInfo.this.availableStock);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (o instanceof ProductStockInfo) {
            ProductStockInfo productStockInfo = (ProductStockInfo) o;
            // typename is compared first and is never null; each optional field after it must be
            // either null on both sides or equal.
            if (!this.typename.equals(productStockInfo.typename)) {
                return false;
            }
            if (this.stockStatus == null ? productStockInfo.stockStatus != null : !this.stockStatus.equals(productStockInfo.stockStatus)) {
                return false;
            }
            if (this.minInCart == null ? productStockInfo.minInCart != null : !this.minInCart.equals(productStockInfo.minInCart)) {
                return false;
            }
            if (this.maxInCart == null ? productStockInfo.maxInCart != null : !this.maxInCart.equals(productStockInfo.maxInCart)) {
                return false;
            }
            if (this.availableQuantity == null ? productStockInfo.availableQuantity != null : !this.availableQuantity.equals(productStockInfo.availableQuantity)) {
                return false;
            }
            // The last field sets the result through z: null matches only null, and a non-null
            // value must be equal.
            if (this.availableStock == null) {
                if (productStockInfo.availableStock != null) {
                    z = false;
                }
            } else if (!this.availableStock.equals(productStockInfo.availableStock)) {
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
            // Mixes the fields in declaration order by xor, then multiply by 1000003, with null
            // counting as 0 and int overflow wrapping.
            int result = (this.typename.hashCode() ^ 1000003) * 1000003;
            int hashCode = this.stockStatus == null ? 0 : this.stockStatus.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.minInCart == null ? 0 : this.minInCart.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.maxInCart == null ? 0 : this.maxInCart.hashCode();
            result = (result ^ hashCode) * 1000003;
            hashCode = this.availableQuantity == null ? 0 : this.availableQuantity.hashCode();
            hashCode = (result ^ hashCode) * 1000003;
            // availableStock enters only through the final xor. Boolean.TRUE contributes 1231 and
            // Boolean.FALSE 1237, so two objects that differ only in this flag have hashes that
            // differ by xor 26.
            if (this.availableStock != null) {
                i = this.availableStock.hashCode();
            }
            this.hashCodeCache = hashCode ^ i;
            // The cache is written before the volatile flag, so a caller that sees the flag set
            // also reads the finished hash.
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.toStringCache == null) {
            // Prints under the label ProductStockInfo with fields in declaration order; the text
            // is built once.
            this.toStringCache = "ProductStockInfo{__typename=" + this.typename + ", stockStatus=" + this.stockStatus + ", minInCart=" + this.minInCart + ", maxInCart=" + this.maxInCart + ", availableQuantity=" + this.availableQuantity + ", availableStock=" + this.availableStock + "}";
        }
        return this.toStringCache;
    }
}
