/*
 * Maps a GraphQL ProductStockInfo object to an immutable value holding stock status, cart limits
 * and available quantity, and writes it back out. ProductStockInfoModelMapper reads the six
 * entries of the fields array in order, turning the stock status string into a StockStatus and the
 * LONG custom scalars into Long. The marshaller writes the same entries in the same order. Only
 * __typename is required and every other member may be null.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.StockStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class ProductStockInfoModel {

    /**
     * Both the read and write sides address these entries by index, and they cast indices 2, 3 and
     * 5 to ResponseField.CustomTypeField. A reordering must keep custom-type fields at those
     * positions.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("stockStatus", "stockStatus", null, true, Collections.emptyList()),
            ResponseField.forCustomType("minInCart", "minInCart", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("maxInCart", "maxInCart", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forBoolean("availableStock", "availableStock", null, true, Collections.emptyList()),
            ResponseField.forCustomType("availableQuantity", "availableQuantity", null, true, CustomType.LONG, Collections.emptyList())
    };

    public static final List<String> possibleTypes =
            Collections.unmodifiableList(Arrays.asList("ProductStockInfo"));

    final String typename;
    /**
     * The public final fields are exposed alongside the accessors, and getStockStatus and
     * stockStatus return the same value.
     */
    public final StockStatus stockStatus;
    public final Long minInCart;
    public final Long maxInCart;
    public final Boolean availableStock;
    public final Long availableQuantity;
    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is null-checked. The Long and Boolean members stay null when the response
     * leaves them out, so unboxing them without a check throws NullPointerException.
     */
    public ProductStockInfoModel(String typename, StockStatus stockStatus, Long minInCart, Long maxInCart, Boolean availableStock, Long availableQuantity) {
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

    public StockStatus stockStatus() {
        return this.stockStatus;
    }

    public Boolean availableStock() {
        return this.availableStock;
    }

    public Long availableQuantity() {
        return this.availableQuantity;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(fields[0], ProductStockInfoModel.this.typename);
                // StockStatus is written as its rawValue() string, matching how the mapper reads
                // index 1.
                writer.writeString(fields[1], ProductStockInfoModel.this.stockStatus != null ? ProductStockInfoModel.this.stockStatus.rawValue() : null);
                writer.writeCustom((ResponseField.CustomTypeField) fields[2], ProductStockInfoModel.this.minInCart);
                writer.writeCustom((ResponseField.CustomTypeField) fields[3], ProductStockInfoModel.this.maxInCart);
                // availableStock is passed through as a Boolean, so null is written as null.
                writer.writeBoolean(fields[4], ProductStockInfoModel.this.availableStock);
                writer.writeCustom((ResponseField.CustomTypeField) fields[5], ProductStockInfoModel.this.availableQuantity);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProductStockInfoModel) {
            ProductStockInfoModel that = (ProductStockInfoModel) o;
            // Long.equals and Boolean.equals compare values, so two separate Long objects both
            // holding 5 are equal. Two nulls also count as equal.
            return this.typename.equals(that.typename)
                    && (this.stockStatus == null ? that.stockStatus == null : this.stockStatus.equals(that.stockStatus))
                    && (this.minInCart == null ? that.minInCart == null : this.minInCart.equals(that.minInCart))
                    && (this.maxInCart == null ? that.maxInCart == null : this.maxInCart.equals(that.maxInCart))
                    && (this.availableStock == null ? that.availableStock == null : this.availableStock.equals(that.availableStock))
                    && (this.availableQuantity == null ? that.availableQuantity == null : this.availableQuantity.equals(that.availableQuantity));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Uses the same multiply-then-xor scheme as the other models over the six members in
            // declaration order. A null member contributes 0, and so does a minInCart of 0L, since
            // Long.hashCode(0) is 0. Those two cases hash alike, and only equals tells them apart.
            int h$ = 1;
            h$ *= 1000003;
            h$ ^= typename.hashCode();
            h$ *= 1000003;
            h$ ^= (stockStatus == null) ? 0 : stockStatus.hashCode();
            h$ *= 1000003;
            h$ ^= (minInCart == null) ? 0 : minInCart.hashCode();
            h$ *= 1000003;
            h$ ^= (maxInCart == null) ? 0 : maxInCart.hashCode();
            h$ *= 1000003;
            h$ ^= (availableStock == null) ? 0 : availableStock.hashCode();
            h$ *= 1000003;
            h$ ^= (availableQuantity == null) ? 0 : availableQuantity.hashCode();
            cachedHashCode = h$;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        if (cachedString == null) {
            // The log label is "ProdStockInfoModel{", shorter than the class name.
            cachedString = "ProdStockInfoModel{"
                    + "__typename=" + typename + ", "
                    + "stockStatus=" + stockStatus + ", "
                    + "minInCart=" + minInCart + ", "
                    + "maxInCart=" + maxInCart + ", "
                    + "availableStock=" + availableStock + ", "
                    + "availableQuantity=" + availableQuantity
                    + "}";
        }
        return cachedString;
    }

    /**
     * The mapper has no fields, so one instance can serve any number of map calls.
     */
    public static final class ProductStockInfoModelMapper implements ResponseFieldMapper<ProductStockInfoModel> {
        @Override
        public ProductStockInfoModel map(ResponseReader reader) {
            final String __typename = reader.readString(fields[0]);
            final String stockStatusStr = reader.readString(fields[1]);
            // A missing stockStatus stays null instead of being passed to StockStatus.safeValueOf.
            final StockStatus stockStatus = stockStatusStr != null ? StockStatus.safeValueOf(stockStatusStr) : null;
            // readCustomType returns Object, so the value produced for the LONG custom type must
            // be a Long or these casts throw ClassCastException.
            final Long minInCart = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
            final Long maxInCart = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
            final Boolean availableStock = reader.readBoolean(fields[4]);
            final Long availableQuantity = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
            return new ProductStockInfoModel(__typename, stockStatus, minInCart, maxInCart, availableStock, availableQuantity);
        }
    }
}
