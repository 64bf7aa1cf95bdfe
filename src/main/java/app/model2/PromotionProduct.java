/*
 * Holds one promotional product entry from a GraphQL response: a type name, an optional Promotion,
 * an optional ProductVariant and five optional Long quantities, with mappers that build it from
 * Apollo's ResponseReader and marshallers that write it back to a ResponseWriter. Each class
 * indexes its own static fields array by position, so the read and write paths share one field
 * order. The top-level mapper reads the two nested objects through the Promotion and
 * ProductVariant mappers, and Promotion in turn reads its whole object as a PromotionSmallModel
 * fragment. All types compare by value and cache their hash code and text on first use.
 */
package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class PromotionProduct {
  /**
   * Positions 0 to 7 are fixed: type name, promotion, product variant, then the five Long counts,
   * and both marshaller and mapper index by them. Only __typename is marked non-optional, which is
   * why the constructor checks just that argument.
   */
  static final ResponseField[] fields =
      new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("promotion", "promotion",
              null, true, Collections.emptyList()), ResponseField.forObject("productVariant", "productVariant", null, true,
          Collections.emptyList()), ResponseField.forCustomType("totalQuantityPromotionalProduct", "totalQuantityPromotionalProduct", null, true,
          CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("quantityToReceiveCoupon", "quantityToReceiveCoupon", null, true,
          CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("quantityGiftForBoGo", "quantityGiftForBoGo", null, true,
          CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("quantityCouponUsed", "quantityCouponUsed", null, true, CustomType.LONG,
          Collections.emptyList()), ResponseField.forCustomType("quantityCouponAvailable", "quantityCouponAvailable", null, true, CustomType.LONG,
          Collections.emptyList())};


  /**
   * Unmodifiable, so callers sharing this static list can read the GraphQL type names but not
   * change them.
   */
  public static final List<String> possibleTypes =
      Collections.unmodifiableList(Arrays.asList("PromotionalProduct"));
  final String typename;
  final Promotion promotion;
  final ProductVariant productVariant;
  final Long totalQuantityPromotionalProduct;
  final Long quantityToReceiveCoupon;
  final Long quantityGiftForBoGo;
  final Long quantityCouponUsed;
  final Long quantityCouponAvailable;
  /**
   * Lazily filled caches for toString and hashCode; transient keeps them out of Java serialization
   * and volatile publishes them across threads.
   */
  private transient volatile String $toString;
  private transient volatile int $hashCode;
  /**
   * Written after $hashCode, so through volatile ordering a thread that reads true also sees the
   * stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only the type name is required: Utils.checkNotNull throws a NullPointerException with the
   * message __typename == null when it is missing, while every other argument may be null.
   */
  public PromotionProduct(String typename, Promotion promotion, ProductVariant productVariant,
      Long totalQuantityPromotionalProduct, Long quantityToReceiveCoupon,
      Long quantityGiftForBoGo, Long quantityCouponUsed, Long quantityCouponAvailable) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.promotion = promotion;
    this.productVariant = productVariant;
    this.totalQuantityPromotionalProduct = totalQuantityPromotionalProduct;
    this.quantityToReceiveCoupon = quantityToReceiveCoupon;
    this.quantityGiftForBoGo = quantityGiftForBoGo;
    this.quantityCouponUsed = quantityCouponUsed;
    this.quantityCouponAvailable = quantityCouponAvailable;
  }

  /**
   * Each call builds a new callback that writes the eight fields in array order once marshal runs.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], typename);
        // Passes a null marshaller when the promotion is absent, so marshaller() is never called
        // on null; the same holds for the product variant below.
        writer.writeObject(fields[1], promotion != null ? promotion.marshaller() : null);
        writer.writeObject(fields[2], productVariant != null ? productVariant.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) fields[3], totalQuantityPromotionalProduct);
        writer.writeCustom((ResponseField.CustomTypeField) fields[4], quantityToReceiveCoupon);
        writer.writeCustom((ResponseField.CustomTypeField) fields[5], quantityGiftForBoGo);
        writer.writeCustom((ResponseField.CustomTypeField) fields[6], quantityCouponUsed);
        writer.writeCustom((ResponseField.CustomTypeField) fields[7], quantityCouponAvailable);
      }
    };
  }

  /**
   * Equal only when every field matches; each nullable field counts as equal when both sides are
   * null, and nested objects compare through their own equals.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionProduct) {
      PromotionProduct that = (PromotionProduct) o;
      return this.typename.equals(that.typename)
          && (this.promotion == null ? that.promotion == null : this.promotion.equals(that.promotion))
          && (this.productVariant == null ? that.productVariant == null : this.productVariant.equals(that.productVariant))
          && (this.totalQuantityPromotionalProduct == null ? that.totalQuantityPromotionalProduct == null : this.totalQuantityPromotionalProduct.equals(that.totalQuantityPromotionalProduct))
          && (this.quantityToReceiveCoupon == null ? that.quantityToReceiveCoupon == null : this.quantityToReceiveCoupon.equals(that.quantityToReceiveCoupon))
          && (this.quantityGiftForBoGo == null ? that.quantityGiftForBoGo == null : this.quantityGiftForBoGo.equals(that.quantityGiftForBoGo))
          && (this.quantityCouponUsed == null ? that.quantityCouponUsed == null : this.quantityCouponUsed.equals(that.quantityCouponUsed))
          && (this.quantityCouponAvailable == null ? that.quantityCouponAvailable == null : this.quantityCouponAvailable.equals(that.quantityCouponAvailable));
    }
    return false;
  }

  /**
   * Folds the eight field hashes into h, multiplying by 1000003 before each XOR and using 0 for a
   * null field. For a type-name hash of 5 and all other fields null, h starts as 1000003 ^ 5 =
   * 1000006 and is then multiplied by 1000003 seven more times, wrapping in int arithmetic.
   */
  @Override public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (promotion == null) ? 0 : promotion.hashCode();
      h *= 1000003;
      h ^= (productVariant == null) ? 0 : productVariant.hashCode();
      h *= 1000003;
      h ^= (totalQuantityPromotionalProduct == null) ? 0 : totalQuantityPromotionalProduct.hashCode();
      h *= 1000003;
      h ^= (quantityToReceiveCoupon == null) ? 0 : quantityToReceiveCoupon.hashCode();
      h *= 1000003;
      h ^= (quantityGiftForBoGo == null) ? 0 : quantityGiftForBoGo.hashCode();
      h *= 1000003;
      h ^= (quantityCouponUsed == null) ? 0 : quantityCouponUsed.hashCode();
      h *= 1000003;
      h ^= (quantityCouponAvailable == null) ? 0 : quantityCouponAvailable.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Built once on first call and reused; the text embeds the nested objects' own toString output.
   */
  @Override public String toString() {
    if ($toString == null) {
      $toString = "PromotionProductModel{"
        + "__typename=" + typename + ", "
        + "promotion=" + promotion + ", "
        + "productVariant=" + productVariant + ", "
        + "totalQuantityPromotionalProduct=" + totalQuantityPromotionalProduct + ", "
        + "quantityToReceiveCoupon=" + quantityToReceiveCoupon + ", "
        + "quantityGiftForBoGo=" + quantityGiftForBoGo + ", "
        + "quantityCouponUsed=" + quantityCouponUsed + ", "
        + "quantityCouponAvailable=" + quantityCouponAvailable
        + "}";
    }
    return $toString;
  }

  /**
   * Creates its Promotion and ProductVariant mappers once and reuses them for every object it
   * maps.
   */
  public static final class PromotionProductMapper implements ResponseFieldMapper<PromotionProduct> {
    final Promotion.PromotionMapper promotionMapper = new Promotion.PromotionMapper();

    final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

    @Override
    public PromotionProduct map(ResponseReader reader) {
      final String __typename = reader.readString(fields[0]);
      // readObject hands this callback a reader scoped to the nested promotion; promotion is
      // optional in fields, so the result may be null.
      final Promotion promotion = reader.readObject(fields[1], new ResponseReader.ObjectReader<Promotion>() {
        @Override
        public Promotion read(ResponseReader reader) {
          return promotionMapper.map(reader);
        }
      });
      final ProductVariant productVariant = reader.readObject(fields[2], new ResponseReader.ObjectReader<ProductVariant>() {
        @Override
        public ProductVariant read(ResponseReader reader) {
          return productVariantMapper.map(reader);
        }
      });
      // The casts assume the CustomType.LONG adapter yields Long values; any other type throws
      // ClassCastException, while a null result passes through as null.
      final Long totalQuantityPromotionalProduct = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
      final Long quantityToReceiveCoupon = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
      final Long quantityGiftForBoGo = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
      final Long quantityCouponUsed = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
      final Long quantityCouponAvailable = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[7]);
      // Argument order must match the constructor's parameter order; all five counts share the
      // type Long, so a swap would compile without error.
      return new PromotionProduct(__typename, promotion, productVariant, totalQuantityPromotionalProduct, quantityToReceiveCoupon, quantityGiftForBoGo, quantityCouponUsed, quantityCouponAvailable);
    }
  }

  /**
   * Pairs the promotion's type name with a Fragments holder; the promotion data itself lives in
   * the PromotionSmallModel inside.
   */
  public static class Promotion {
    /**
     * Entry 1 is a fragment entry with type condition Promotion; it is used only when reading,
     * since marshal writes the fragment's fields directly.
     */
    static final ResponseField[] fields =
        new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Promotion"))};


    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Promotion(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Promotion.this.typename);
          // Fragment fields go into the same writer as the type name, so they land in the
          // promotion object itself rather than in a nested one.
          Promotion.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Promotion) {
        Promotion that = (Promotion) o;
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Promotion{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public static final class PromotionMapper implements ResponseFieldMapper<Promotion> {
      final Fragments.PromotionSmallModelMapper fragmentsMapper = new Fragments.PromotionSmallModelMapper();

      @Override
      public Promotion map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readConditional supplies the response's type name; the fragments mapper takes it but
        // always maps a PromotionSmallModel.
        final Fragments fragments= reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Promotion(__typename, fragments);
      }
    }

    /**
     * Holds the single PromotionSmallModel; the constructor rejects null, which is why equals and
     * hashCode use it unchecked.
     */
    public static class Fragments {
      final PromotionSmallModel promotionSmallModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PromotionSmallModel promotionSmallModel) {
        this.promotionSmallModel = Utils.checkNotNull(promotionSmallModel, "promotionSmallModel == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override public void marshal(ResponseWriter writer) {
            final PromotionSmallModel $promotionSmallModel = promotionSmallModel;
            if ($promotionSmallModel != null) {
              $promotionSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.promotionSmallModel.equals(that.promotionSmallModel);
        }
        return false;
      }

      /**
       * With one field the fold is short: a model hash of 7 gives 1 * 1000003 = 1000003, then
       * 1000003 ^ 7 = 1000004.
       */
      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= promotionSmallModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "promotionSmallModel=" + promotionSmallModel
            + "}";
        }
        return $toString;
      }

      /**
       * Not a ResponseFieldMapper, because its map takes the extra conditionalType argument that
       * readConditional supplies.
       */
      public static final class PromotionSmallModelMapper {
        final PromotionSmallModel.Mapper promotionSmallModelMapper = new PromotionSmallModel.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          PromotionSmallModel promotionSmallModel = promotionSmallModelMapper.map(reader);
          // Fails fast with the message promotionSmallModel == null when the model mapper returns
          // null.
          return new Fragments(Utils.checkNotNull(promotionSmallModel, "promotionSmallModel == null"));
        }
      }
    }
  }

  /**
   * A compact product variant view with a required id and three optional Long values.
   */
  public static class ProductVariant {
    /**
     * Index 1 is the required id of CustomType.ID, and indices 2 to 4 are optional Longs; this
     * order is the order the mapper reads and the marshaller writes.
     */
    static final ResponseField[] fields =
        new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id",
                "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forCustomType("actualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList())};


    final String typename;

    final String id;

    final Long actualPrice;

    final Long originPrice;

    final Long discountPercentage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Type name and id must be non-null; the three Long values may be null, matching their
     * optional flags in fields.
     */
    public ProductVariant(String typename, String id, Long actualPrice, Long originPrice,
        Long discountPercentage) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.actualPrice = actualPrice;
      this.originPrice = originPrice;
      this.discountPercentage = discountPercentage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The id is written through the CustomType.ID adapter, like the Long fields, rather than
          // as a plain string.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], actualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], originPrice);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], discountPercentage);
        }
      };
    }

    /**
     * id is compared without a null check because the constructor guarantees it; the three Longs
     * use null-tolerant comparison.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductVariant) {
        ProductVariant that = (ProductVariant) o;
        return this.typename.equals(that.typename)
          && this.id.equals(that.id)
          && (this.actualPrice == null ? that.actualPrice == null : this.actualPrice.equals(that.actualPrice))
          && (this.originPrice == null ? that.originPrice == null : this.originPrice.equals(that.originPrice))
          && (this.discountPercentage == null ? that.discountPercentage == null : this.discountPercentage.equals(that.discountPercentage));
      }
      return false;
    }

    /**
     * Same multiply-then-XOR fold over five fields, with 0 for each null Long, cached after the
     * first call.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (actualPrice == null) ? 0 : actualPrice.hashCode();
        h *= 1000003;
        h ^= (originPrice == null) ? 0 : originPrice.hashCode();
        h *= 1000003;
        h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "ProductVariant{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "actualPrice=" + actualPrice + ", "
          + "originPrice=" + originPrice + ", "
          + "discountPercentage=" + discountPercentage
          + "}";
      }
      return $toString;
    }

    public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
      @Override
      public ProductVariant map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The id comes from the CustomType.ID adapter and is cast to String; a non-String result
        // throws ClassCastException, and a null one is rejected by the constructor.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final Long actualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final Long originPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final Long discountPercentage = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        // A response lacking the type name or id fails here with a NullPointerException rather
        // than yielding a partial variant.
        return new ProductVariant(__typename, id, actualPrice, originPrice, discountPercentage);
      }
    }
  }
}
