/*
 * Defines one GraphQL query that looks up a public node by id and, when the node is a Product,
 * reads the full field set of its default variant, turning the JSON response into immutable Java
 * objects. A caller builds the query with an id, either directly or through Builder, and Variables
 * writes that id as the $id variable. When parsing, the Apollo parser calls responseFieldMapper().
 * Data.Builder_ reads publicNode, PublicNode.Builder_ picks AsProduct or AsPublicModel by
 * __typename, and AsProduct reads DefaultVariant, whose Fragments hand the variant's fields to the
 * ProductCellModel mapper. Each response class can write itself back out through its marshaller,
 * and it caches toString and hashCode after the first call.
 */
package app.query;

import app.model2.ProductCellModel;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Uses Data as both the raw and the wrapped result type, so wrapData has nothing to convert.
 */
public final class CheckProductModelQuery implements Query<CheckProductModelQuery.Data, CheckProductModelQuery.Data, CheckProductModelQuery.Variables> {
  /**
   * Opaque identifier, returned unchanged by operationId().
   */
  public static final String OPERATION_ID = "8f0433d2a89df5d1066cef195e75c93fbde2ce7bf91862a7be2fcffba8c93c67";

  /**
   * The document has to contain every fragment that is spread, directly or through another
   * fragment, because GraphQL resolves fragment names only within the same document. The aliases
   * displayActualPrice and serverActualPrice both select actualPrice, so the variant carries the
   * same value under two keys. This class reads only publicNode, __typename and defaultVariant
   * itself. The variant's fields are read by ProductCellModel's mapper.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier
      .minify("query checkProductModel($id: ID!) {\n"
          + "  publicNode(id: $id) {\n"
          + "    __typename\n"
          + "    ... on Product {\n"
          + "      defaultVariant {\n"
          + "        __typename\n"
          + "        ... ProductCellModel\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}\n"
          + "fragment ProductCellModel on ProductVariant {\n"
          + "  __typename\n"
          + "  id\n"
          + "  name\n"
          + "  scheduleActualPrice\n"
          + "  brivinixBoxPrice\n"
          + "  discountPercentage\n"
          + "  displayActualPrice: actualPrice\n"
          + "  serverActualPrice: actualPrice\n"
          + "  originPrice\n"
          + "  displayPackaging\n"
          + "  available\n"
          + "  sku\n"
          + "  servings\n"
          + "  thumbnails {\n"
          + "    __typename\n"
          + "    file {\n"
          + "      __typename\n"
          + "      url\n"
          + "    }\n"
          + "  }\n"
          + "  images {\n"
          + "    __typename\n"
          + "    file {\n"
          + "      __typename\n"
          + "      url\n"
          + "    }\n"
          + "  }\n"
          + "  productStockInfo {\n"
          + "    __typename\n"
          + "    ...ProductStockInfo\n"
          + "  }\n"
          + "  product {\n"
          + "    __typename\n"
          + "    id\n"
          + "    name\n"
          + "    recommendId\n"
          + "    available\n"
          + "    productType\n"
          + "    policy: alcoholPolicy {\n"
          + "      __typename\n"
          + "      ...PolicyModel\n"
          + "    }\n"
          + "    saleTags {\n"
          + "      __typename\n"
          + "      ... SaleTagModel\n"
          + "    }\n"
          + "    thumbnails {\n"
          + "      __typename\n"
          + "      file {\n"
          + "        __typename\n"
          + "        url\n"
          + "      }\n"
          + "    }\n"
          + "    categories {\n"
          + "      __typename\n"
          + "      id\n"
          + "    }\n"
          + "    variants {\n"
          + "      __typename\n"
          + "      id\n"
          + "    }\n"
          + "  }\n"
          + "  promotionalProducts {\n"
          + "    __typename\n"
          + "    ...PromotionalProductModel\n"
          + "  }\n"
          + "}\n"
          + "fragment ProductStockInfo on ProductStockInfo {\n"
          + "  __typename\n"
          + "  stockStatus\n"
          + "  minInCart\n"
          + "  maxInCart\n"
          + "  availableQuantity\n"
          + "  availableStock\n"
          + "}\n"
          + "fragment PromotionalProductModel on PromotionalProduct {\n"
          + "  __typename\n"
          + "  available\n"
          + "  totalQuantityPromotionalProduct\n"
          + "  quantityToReceiveCoupon\n"
          + "  quantityGiftForBoGo\n"
          + "  quantityCouponAvailable\n"
          + "  quantityCouponUsed\n"
          + "  promotion {\n"
          + "    __typename\n"
          + "    ... PromotionModel\n"
          + "  }\n"
          + "}\n"
          + "fragment PromotionModel on Promotion {\n"
          + "  __typename\n"
          + "  id\n"
          + "  type\n"
          + "  valueUnit\n"
          + "  promotionValue\n"
          + "  minOrderAmount\n"
          + "  maxCouponLimitPerCustomer\n"
          + "  available\n"
          + "  name\n"
          + "  description\n"
          + "  promotionalGiftProducts {\n"
          + "    __typename\n"
          + "    ...PromotionalGiftProductModel\n"
          + "  }\n"
          + "}\n"
          + "fragment PromotionalGiftProductModel on PromotionalGiftProduct {\n"
          + "  __typename\n"
          + "  productVariant {\n"
          + "    __typename\n"
          + "    id\n"
          + "  }\n"
          + "}\n"
          + "fragment PolicyModel on AlcoholPolicy {\n"
          + "  __typename\n"
          + "  name\n"
          + "  attention\n"
          + "  policyDetailUrl\n"
          + "  requireAgeOver\n"
          + "}\n"
          + "fragment SaleTagModel on SaleTag {\n"
          + "  __typename\n"
          + "  name\n"
          + "  backgroundColor\n"
          + "}");

  /**
   * Returns the same name that follows the query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "checkProductModel";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null id before Variables is built, so variables() never carries a null id.
   */
  public CheckProductModelQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call. Because each mapper creates its child mappers as fields,
   * this one call builds the whole mapper tree down to ProductCellModel.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Builder_();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Delegates to Apollo's parser. It reads the response body and builds Data through this query's
   * responseFieldMapper, and uses the given adapters to convert custom scalars such as ID.
   */
  @Override
  public Response<CheckProductModelQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses Apollo's default scalar adapters when the caller supplies none.
   */
  @Override
  public Response<CheckProductModelQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the id step by step. Calling id() again replaces the earlier value, and build()
   * throws if the id is still null.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public CheckProductModelQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new CheckProductModelQuery(id);
    }
  }

  /**
   * Holds the single required variable. The same id is both kept in a field for the marshaller and
   * stored in valueMap for callers that inspect variables.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists variables in the order the
     * constructor puts them. Here that is just "id".
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Hands out a read-only view, so callers cannot add or remove variables behind the
      // marshaller's back.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id as the ID custom scalar, so the adapter chosen for that type converts it
          // when the request body is built.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  /**
   * Root of the response. It holds only publicNode, which may be null.
   */
  public static class Data implements Operation.Data {

    /**
     * May be null, because $responseFields marks publicNode as nullable.
     */
    final PublicNode publicNode;

    /**
     * Filled on the first toString() call. It is volatile so other threads see the finished
     * string. If two threads race, both build the same text, since publicNode is final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag lets a genuine hash of 0 still count as cached, instead of being recomputed
     * on every call.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(PublicNode publicNode) {
      this.publicNode = publicNode;
    }

    public PublicNode getPublicNode() {
      return publicNode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes a null marshaller when there is no node, so the field is written as null rather
          // than dereferencing a missing object.
          writer.writeObject($responseFields[0], publicNode != null ? publicNode.marshaller() : null);
        }
      };
    }

    /**
     * The argument map binds the publicNode field's id argument to the operation variable $id
     * instead of a literal, so the value comes from Variables when the request is sent. The true
     * flag marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "publicNode=" + publicNode
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Compares null-safely because publicNode is the only field in Data that may be null.
        return ((this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked example for a null publicNode: h becomes 1 * 1000003 = 1000003, then 1000003 ^ 0
        // = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (publicNode == null) ? 0 : publicNode.hashCode();
        // The hash is stored before the volatile flag is set, so a thread that reads
        // hashCodeComputed as true also sees the stored value.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the root object. Its one child mapper is created once and reused on every map call.
     */
    public static final class Builder_ implements ResponseFieldMapper<Data> {
      final PublicNode.Builder_ publicNodeFieldMapper = new PublicNode.Builder_();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only when the publicNode value is an object. A null value in the
        // response leaves publicNode null.
        final PublicNode publicNode = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PublicNode>() {
          @Override
          public PublicNode read(ResponseReader reader) {
            return publicNodeFieldMapper.map(reader);
          }
        });
        return new Data(publicNode);
      }
    }
  }

  /**
   * Common type for the two shapes a node can take. Code that needs product fields must check for
   * AsProduct.
   */
  public interface PublicNode {

    ResponseFieldMarshaller marshaller();

    final class Builder_ implements ResponseFieldMapper<PublicNode> {
      final AsProduct.Builder_ asProductFieldMapper = new AsProduct.Builder_();

      final AsPublicModel.Builder_ asPublicModelFieldMapper = new AsPublicModel.Builder_();

      @Override
      public PublicNode map(ResponseReader reader) {
        // The inline-fragment field tests the node's __typename against "Product". The AsProduct
        // branch runs only on a match, and otherwise asProduct stays null.
        AsProduct asProduct = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Product")), new ResponseReader.ConditionalTypeReader<AsProduct>() {
          @Override
          public AsProduct read(String conditionalType, ResponseReader reader) {
            return asProductFieldMapper.map(reader);
          }
        });
        if (asProduct != null) {
          return asProduct;
        }
        // Nodes that are not products only carry their type name
        return asPublicModelFieldMapper.map(reader);
      }
    }
  }

  /**
   * Fallback shape for a node whose type is not Product. It keeps only the type name.
   */
  public static class AsPublicModel implements PublicNode {

    final String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AsPublicModel(String __typename) {
      // A missing __typename fails here, so every AsPublicModel has a non-null type name.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
        }
      };
    }

    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsPublicModel{"
          + "__typename=" + __typename
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPublicModel) {
        AsPublicModel that = (AsPublicModel) o;
        // No null check is needed, because the constructor already rejected a null __typename.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Builder_ implements ResponseFieldMapper<AsPublicModel> {
      @Override
      public AsPublicModel map(ResponseReader reader) {
        // Reads from the same reader that PublicNode.Builder_ received, so the node's own
        // __typename is what gets stored.
        final String __typename = reader.readString($responseFields[0]);
        return new AsPublicModel(__typename);
      }
    }
  }

  /**
   * Shape used when the node's __typename is Product. It carries the type name and the default
   * variant.
   */
  public static class AsProduct implements PublicNode {

    final String __typename;

    final DefaultVariant defaultVariant;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AsProduct(String __typename, DefaultVariant defaultVariant) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // defaultVariant is declared non-null in $responseFields, so a response with a null default
      // variant makes mapping throw here.
      this.defaultVariant = Utils.checkNotNull(defaultVariant, "defaultVariant == null");
    }

    public DefaultVariant getDefaultVariant() {
      return defaultVariant;
    }

    /**
     * Returns the same field as getDefaultVariant().
     */
    public DefaultVariant defaultVariant() {
      return defaultVariant;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the variant as a nested object under the defaultVariant key, using the
          // variant's own marshaller.
          writer.writeObject($responseFields[1], defaultVariant.marshaller());
        }
      };
    }

    /**
     * The marshaller and Builder_ both address these entries by index: 0 is __typename and 1 is
     * defaultVariant. Reordering the array changes which field each one uses.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("defaultVariant", "defaultVariant", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsProduct{"
          + "__typename=" + __typename + ", "
          + "defaultVariant=" + defaultVariant
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsProduct) {
        AsProduct that = (AsProduct) o;
        return this.__typename.equals(that.__typename)
         && this.defaultVariant.equals(that.defaultVariant);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // With two fields the result is ((1000003 ^ typeHash) * 1000003) ^ variantHash, so
        // swapping the two values usually gives a different hash.
        h ^= defaultVariant.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Builder_ implements ResponseFieldMapper<AsProduct> {
      /**
       * Created once with this mapper and reused for every product it maps.
       */
      final DefaultVariant.Builder_ defaultVariantFieldMapper = new DefaultVariant.Builder_();

      @Override
      public AsProduct map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final DefaultVariant defaultVariant = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<DefaultVariant>() {
          @Override
          public DefaultVariant read(ResponseReader reader) {
            return defaultVariantFieldMapper.map(reader);
          }
        });
        return new AsProduct(__typename, defaultVariant);
      }
    }
  }

  /**
   * The product's default variant. Its own data is only __typename, and all the variant fields
   * live in the ProductCellModel fragment inside Fragments.
   */
  public static class DefaultVariant {

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DefaultVariant(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Fragments is required, so every DefaultVariant can reach a ProductCellModel.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public Fragments fragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes into the same writer, not into a nested object. Its fields
          // therefore sit at the same level as __typename, matching how the fragment was spread in
          // the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * The second entry is a fragment field keyed on __typename with the type condition
     * ProductVariant. It drives readConditional in Builder_ rather than naming a JSON key of its
     * own.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
    };

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DefaultVariant{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DefaultVariant) {
        DefaultVariant that = (DefaultVariant) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Builder_ implements ResponseFieldMapper<DefaultVariant> {
      final Fragments.Builder_ fragmentsFieldMapper = new Fragments.Builder_();

      @Override
      public DefaultVariant map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the resolved type name to the callback, which forwards it to
        // readFragments.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(final String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.readFragments(reader, conditionalType);
          }
        });
        return new DefaultVariant(__typename, fragments);
      }
    }

    /**
     * Groups the named fragments spread into the variant. Here that is only ProductCellModel.
     */
    public static class Fragments {

      final ProductCellModel productCellModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ProductCellModel productCellModel) {
        // Fails on a null model, so every accessor and equals/hashCode below can use
        // productCellModel without a check.
        this.productCellModel = Utils.checkNotNull(productCellModel, "productCellModel == null");
      }

      public ProductCellModel getProductCellModel() {
        return productCellModel;
      }

      public ProductCellModel productCellModel() {
        return productCellModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copies the field into a local before testing and using it.
            final ProductCellModel $productCellModel = productCellModel;
            if ($productCellModel != null) {
              $productCellModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "productCellModel=" + productCellModel
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.productCellModel.equals(that.productCellModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          // Worked form: h = 1000003 ^ productCellModel.hashCode(), so equal models give equal
          // Fragments hashes.
          int h = 1;
          h *= 1000003;
          h ^= productCellModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Not a ResponseFieldMapper, because it is called through readConditional with the reader
       * and the resolved type name rather than as a field mapper.
       */
      public static final class Builder_ {
        final ProductCellModel.ProductCellModelMapper productCellModelFieldMapper = new ProductCellModel.ProductCellModelMapper();

        public Fragments readFragments(ResponseReader reader, String conditionalType) {
          // Maps the model from the same reader that holds the variant's fields, since the
          // fragment's fields are stored at the variant's level.
          final ProductCellModel productCellModel = productCellModelFieldMapper.map(reader);
          // Rejects a null result from the model mapper before building Fragments.
          return new Fragments(Utils.checkNotNull(productCellModel, "productCellModel == null"));
        }
      }
    }
  }
}
