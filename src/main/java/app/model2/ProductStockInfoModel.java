package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.StockStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductStockInfoModel {

    /**
     * The marshaller and mapper address these descriptors by index, so the order here must match
     * fields[0] through fields[5] in both.
     */
    static final x1.l_2[] fields = {
            x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
            x1.l_2.k("stockStatus", "stockStatus", null, true, Collections.emptyList()),
            x1.l_2.e("minInCart", "minInCart", null, true, CustomType.LONG, Collections.emptyList()),
            x1.l_2.e("maxInCart", "maxInCart", null, true, CustomType.LONG, Collections.emptyList()),
            x1.l_2.d("availableStock", "availableStock", null, true, Collections.emptyList()),
            x1.l_2.e("availableQuantity", "availableQuantity", null, true, CustomType.LONG, Collections.emptyList())
    };

    public static final List<String> possibleTypes =
            Collections.unmodifiableList(Arrays.asList("ProductStockInfo"));

    final String typename;
    final StockStatus stockStatus;
    final Long minInCart;
    final Long maxInCart;
    final Boolean availableStock;
    final Long availableQuantity;
    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only __typename is required; every stock field may be null, meaning absent from the
     * response.
     */
    public ProductStockInfoModel(String typename, StockStatus stockStatus, Long minInCart, Long maxInCart, Boolean availableStock, Long availableQuantity) {
        this.typename = z1.g_2.b(typename, "__typename == null");
        this.stockStatus = stockStatus;
        this.minInCart = minInCart;
        this.maxInCart = maxInCart;
        this.availableStock = availableStock;
        this.availableQuantity = availableQuantity;
    }

    public StockStatus getStockStatus() {
        return this.stockStatus;
    }

    public x1.n_2 marshaller() {
        return new x1.n_2() {
            @Override
            public void a(x1.p_2 writer) {
                writer.a(fields[0], ProductStockInfoModel.this.typename);
                writer.a(fields[1], ProductStockInfoModel.this.stockStatus != null ? ProductStockInfoModel.this.stockStatus.rawValue() : null);
                // The Long fields are declared with a custom type, so their descriptors are cast
                // to the custom-scalar type before writing or reading.
                writer.d((x1.l_2.c_2) fields[2], ProductStockInfoModel.this.minInCart);
                writer.d((x1.l_2.c_2) fields[3], ProductStockInfoModel.this.maxInCart);
                writer.b(fields[4], ProductStockInfoModel.this.availableStock);
                writer.d((x1.l_2.c_2) fields[5], ProductStockInfoModel.this.availableQuantity);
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
        // Computed once and cached; a race may recompute it, which gives the same value because
        // all inputs are final. A null field contributes 0 so equal objects hash equally.
        if (!hashCodeComputed) {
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
        // The label here reads "ProdStockInfoModel", not the class name, so log searches must use
        // that text.
        if (cachedString == null) {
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

    public static final class ProductStockInfoModelMapper implements x1.m_2<ProductStockInfoModel> {
        @Override
        public ProductStockInfoModel a(x1.o_2 reader) {
            final String __typename = reader.b(fields[0]);
            final String stockStatusStr = reader.b(fields[1]);
            // A null string stays null rather than going through safeValueOf, keeping an absent
            // status distinct from any value safeValueOf returns for unknown input.
            final StockStatus stockStatus = stockStatusStr != null ? StockStatus.safeValueOf(stockStatusStr) : null;
            final Long minInCart = (Long) reader.f((x1.l_2.c_2) fields[2]);
            final Long maxInCart = (Long) reader.f((x1.l_2.c_2) fields[3]);
            final Boolean availableStock = reader.g(fields[4]);
            final Long availableQuantity = (Long) reader.f((x1.l_2.c_2) fields[5]);
            // The constructor throws if __typename is null; all other values pass through
            // unchanged, including nulls.
            return new ProductStockInfoModel(__typename, stockStatus, minInCart, maxInCart, availableStock, availableQuantity);
        }
    }
}
