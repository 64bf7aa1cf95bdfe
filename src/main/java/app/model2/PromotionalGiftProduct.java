/*
 * Holds a GraphQL PromotionalGiftProduct result, whose only payload is an optional product variant
 * made of a type name and an id, as immutable values that convert to and from Apollo response
 * data. PromotionalGiftProductMapper reads __typename and then hands the productVariant object to
 * ProductVariantMapper. marshaller() writes the same two FIELDS entries back, nesting
 * ProductVariant's own marshaller. Both classes cache toString and hashCode lazily in volatile
 * fields, which relies on every data field being final.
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

public class PromotionalGiftProduct {
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("productVariant", "productVariant", null, true, Collections.emptyList())
  };

  // GraphQL types this fragment can be applied to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"PromotionalGiftProduct"}));

  final String typename;

  /**
   * May be null, because FIELDS[1] is nullable and the constructor does not check it; equals,
   * hashCode and marshaller() each handle the null case.
   */
  final ProductVariant productVariant;

  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public PromotionalGiftProduct(String typename, ProductVariant productVariant) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.productVariant = productVariant;
  }

  public ProductVariant getProductVariant() {
    return this.productVariant;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], PromotionalGiftProduct.this.typename);
        // writeObject receives null instead of a marshaller when there is no variant.
        writer.writeObject(FIELDS[1], PromotionalGiftProduct.this.productVariant != null ? PromotionalGiftProduct.this.productVariant.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (this.cachedString == null) {
      // Cached on the first call; it includes the variant's own string, or "null".
      this.cachedString = "PromotionalGiftProductModel{"
          + "__typename=" + this.typename + ", "
          + "productVariant=" + this.productVariant
          + "}";
    }
    return this.cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionalGiftProduct) {
      PromotionalGiftProduct that = (PromotionalGiftProduct) o;
      return this.typename.equals(that.typename)
          && (this.productVariant == null ? that.productVariant == null : this.productVariant.equals(that.productVariant));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      // A null variant XORs in 0, so h is then just the typename step multiplied once more by
      // 1000003, with int overflow wrapping.
      h ^= (productVariant == null) ? 0 : productVariant.hashCode();
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  public static class ProductVariant {
    /**
     * Both entries are non-nullable (false), matching the constructor's checkNotNull on each; id
     * uses the ID custom type and must stay a custom-typed field for the casts in marshaller() and
     * ProductVariantMapper.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    /**
     * Kept as a String even though the schema field is the ID custom type; equals and hashCode use
     * it without null checks because the constructor rejects null.
     */
    final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ProductVariant(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductVariant.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductVariant.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "ProductVariant{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductVariant) {
        ProductVariant that = (ProductVariant) o;
        return this.typename.equals(that.typename)
            && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
      @Override
      public ProductVariant map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast requires the reader to yield a String for CustomType.ID; if id comes back null,
        // the constructor below throws.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new ProductVariant(typename, id);
      }
    }
  }

  public static final class PromotionalGiftProductMapper implements ResponseFieldMapper<PromotionalGiftProduct> {
    /**
     * Created once and reused for every map call; ProductVariantMapper keeps no state.
     */
    final ProductVariant.ProductVariantMapper productVariantFieldMapper = new ProductVariant.ProductVariantMapper();

    @Override
    public PromotionalGiftProduct map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The callback parses the nested object with ProductVariant.FIELDS by way of
      // ProductVariantMapper.
      final ProductVariant productVariant = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ProductVariant>() {
        @Override
        public ProductVariant read(ResponseReader reader) {
          return productVariantFieldMapper.map(reader);
        }
      });
      return new PromotionalGiftProduct(typename, productVariant);
    }
  }
}
