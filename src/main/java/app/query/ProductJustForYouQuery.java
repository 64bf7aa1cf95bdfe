/*
 * Describes one GraphQL query that fetches a page of products from the node with the given id and
 * maps the reply into typed objects. The constructor or the Builder stores id, limit and skip in
 * ProductJustForYouVariables, and QUERY_DOCUMENT binds limit and skip to the products field's
 * limit and offset arguments. On reply, parse() runs ProductJustForYouDataMapper, which reads the
 * optional publicNode. PublicNodeMapper then picks AsProductJustForYou when __typename is
 * ProductJustForYou and AsPublicModel for any other type. Each product is read by ProductMapper,
 * which hands the product's fields to ProductSmallModel's mapper through the Fragments wrapper,
 * and every result object can be written back through its marshaller.
 */
package app.query;

import app.model2.ProductSmallModel;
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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.CustomType;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class ProductJustForYouQuery implements Query<ProductJustForYouQuery.ProductJustForYouData, ProductJustForYouQuery.ProductJustForYouData, ProductJustForYouQuery.ProductJustForYouVariables> {
  /**
   * Every fragment the operation spreads, directly or through ProductSmallModel and the fragments
   * that one uses, is defined after it, because GraphQL requires each spread fragment to be
   * defined in the same document. The aliases displayActualPrice and serverActualPrice both select
   * actualPrice, so both keys carry the same value in the reply. Minified once at class load.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getProductJustForYou($id: ID!, $limit: Int!, $skip: Int!) {\n" +
      "  publicNode(id: $id) {\n" +
      "    __typename\n" +
      "    ... on ProductJustForYou {\n" +
      "      products(limit: $limit, offset: $skip) {\n" +
      "        __typename\n" +
      "        ...ProductSmallModel\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment ProductSmallModel on Product {\n" +
      "  __typename\n" +
      "  id\n" +
      "  name\n" +
      "  origin\n" +
      "  available\n" +
      "  productType\n" +
      "  recommendId\n" +
      "  policy: alcoholPolicy {\n" +
      "    __typename\n" +
      "    ... PolicyModel\n" +
      "  }\n" +
      "  saleTags {\n" +
      "    __typename\n" +
      "    ... SaleTagModel\n" +
      "  }\n" +
      "  thumbnails {\n" +
      "    __typename\n" +
      "    file {\n" +
      "      __typename\n" +
      "      url\n" +
      "    }\n" +
      "  }\n" +
      "  defaultVariant {\n" +
      "    __typename\n" +
      "    id\n" +
      "    discountPercentage\n" +
      "    displayActualPrice: actualPrice\n" +
      "    serverActualPrice: actualPrice\n" +
      "    originPrice\n" +
      "    displayPackaging\n" +
      "    available\n" +
      "    servings\n" +
      "    thumbnails {\n" +
      "      __typename\n" +
      "      file {\n" +
      "        __typename\n" +
      "        url\n" +
      "      }\n" +
      "    }\n" +
      "    sku\n" +
      "    productStockInfo {\n" +
      "      __typename\n" +
      "      ...ProductStockInfo\n" +
      "    }\n" +
      "    promotionalProducts {\n" +
      "      __typename\n" +
      "      ...PromotionalProductModel\n" +
      "    }\n" +
      "  }\n" +
      "  categories {\n" +
      "    __typename\n" +
      "    id\n" +
      "  }\n" +
      "}\n" +
      "fragment PolicyModel on AlcoholPolicy {\n" +
      "  __typename\n" +
      "  name\n" +
      "  attention\n" +
      "  policyDetailUrl\n" +
      "  requireAgeOver\n" +
      "}\n" +
      "fragment SaleTagModel on SaleTag {\n" +
      "  __typename\n" +
      "  name\n" +
      "  backgroundColor\n" +
      "}\n" +
      "fragment ProductStockInfo on ProductStockInfo {\n" +
      "  __typename\n" +
      "  stockStatus\n" +
      "  minInCart\n" +
      "  maxInCart\n" +
      "  availableQuantity\n" +
      "  availableStock\n" +
      "}\n" +
      "fragment PromotionalProductModel on PromotionalProduct {\n" +
      "  __typename\n" +
      "  available\n" +
      "  totalQuantityPromotionalProduct\n" +
      "  quantityToReceiveCoupon\n" +
      "  quantityGiftForBoGo\n" +
      "  quantityCouponAvailable\n" +
      "  quantityCouponUsed\n" +
      "  promotion {\n" +
      "    __typename\n" +
      "    ... PromotionModel\n" +
      "  }\n" +
      "}\n" +
      "fragment PromotionModel on Promotion {\n" +
      "  __typename\n" +
      "  id\n" +
      "  type\n" +
      "  valueUnit\n" +
      "  promotionValue\n" +
      "  minOrderAmount\n" +
      "  maxCouponLimitPerCustomer\n" +
      "  available\n" +
      "  name\n" +
      "  description\n" +
      "  promotionalGiftProducts {\n" +
      "    __typename\n" +
      "    ...PromotionalGiftProductModel\n" +
      "  }\n" +
      "}\n" +
      "fragment PromotionalGiftProductModel on PromotionalGiftProduct {\n" +
      "  __typename\n" +
      "  productVariant {\n" +
      "    __typename\n" +
      "    id\n" +
      "  }\n" +
      "}");

  /**
   * Matches the operation name declared in QUERY_DOCUMENT, not the class name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getProductJustForYou";
    }
  };

  private final ProductJustForYouQuery.ProductJustForYouVariables variables;

  /**
   * Only id is checked. limit and skip are primitives and pass through unchanged, so zero or
   * negative values are sent exactly as given.
   */
  public ProductJustForYouQuery(String id, int limit, int skip) {
    Utils.checkNotNull(id, "id == null");
    variables = new ProductJustForYouQuery.ProductJustForYouVariables(id, limit, skip);
  }

  @Override
  public String operationId() {
    // A fixed string returned as is; editing QUERY_DOCUMENT does not change it.
    return "24bb7d957358cd364c4a32cf1c025cecaea490ff1fe56ad307aef40dde394323";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ProductJustForYouQuery.ProductJustForYouVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ProductJustForYouQuery.ProductJustForYouData> responseFieldMapper() {
    return new ProductJustForYouQuery.ProductJustForYouData.ProductJustForYouDataMapper();
  }

  @Override
  public ProductJustForYouQuery.ProductJustForYouData wrapData(
      ProductJustForYouQuery.ProductJustForYouData data) {
    // Data is its own wrapped type, so it is returned unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ProductJustForYouQuery.ProductJustForYouData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // SimpleOperationResponseParser reads the JSON from source and builds the data through
    // responseFieldMapper(); scalarTypeAdapters convert custom scalars while parsing.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ProductJustForYouQuery.ProductJustForYouData> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static ProductJustForYouQuery.Builder builder() {
    return new ProductJustForYouQuery.Builder();
  }

  /**
   * Only id is checked in build(). limit and skip that are never set stay at the int default 0, so
   * such a query is sent with limit 0 and skip 0.
   */
  public static final class Builder {
    private String id;

    private int limit;

    private int skip;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder skip(int skip) {
      this.skip = skip;
      return this;
    }

    public ProductJustForYouQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new ProductJustForYouQuery(id, limit, skip);
    }
  }

  public static class ProductJustForYouData implements Operation.Data {
    /**
     * publicNode is declared optional (true), so a null node in the reply is accepted. Its id
     * argument is bound to the id variable rather than to a literal.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id",
            new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "id")
            .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final ProductJustForYouQuery.PublicNode publicNode;

    public ProductJustForYouData(ProductJustForYouQuery.PublicNode publicNode) {
      // Not null-checked, matching the optional field; callers of publicNode2() must handle null.
      this.publicNode = publicNode;
    }

    public ProductJustForYouQuery.PublicNode publicNode2() {
      return this.publicNode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null node is written as null instead of calling marshaller() on it.
          writer.writeObject(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof ProductJustForYouQuery.ProductJustForYouData) {
        ProductJustForYouQuery.ProductJustForYouData that = (ProductJustForYouQuery.ProductJustForYouData) o;
        // Compares null-safely, so two data objects that both have no node are equal.
        return (this.publicNode == null ? that.publicNode == null : this.publicNode.equals(that.publicNode));
      }
      return false;
    }

    /**
     * Caches the hash after the first call; transient keeps the cache out of Java serialization,
     * and caching is sound because publicNode is final.
     */
    private transient volatile int hashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        hashCode = 1000003;
        // A null node contributes 0, so data with no node hashes to exactly 1000003.
        hashCode ^= (publicNode == null) ? 0 : publicNode.hashCode();
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    /**
     * Built once on first use; the fields are final, so the cached text never goes stale.
     */
    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
          + "publicNode=" + publicNode
          + "}";
      }
      return toString;
    }

    public static final class ProductJustForYouDataMapper implements ResponseFieldMapper<ProductJustForYouQuery.ProductJustForYouData> {
      /**
       * One PublicNodeMapper per data mapper, reused for the single node read.
       */
      final ProductJustForYouQuery.PublicNode.PublicNodeMapper publicNodeMapper = new ProductJustForYouQuery.PublicNode.PublicNodeMapper();

      @Override
      public ProductJustForYouQuery.ProductJustForYouData map(ResponseReader reader) {
        final ProductJustForYouQuery.PublicNode publicNode = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ProductJustForYouQuery.PublicNode>() {
          @Override
          public ProductJustForYouQuery.PublicNode read(ResponseReader reader) {
            return publicNodeMapper.map(reader);
          }
        });
        return new ProductJustForYouQuery.ProductJustForYouData(publicNode);
      }
    }
  }

  /**
   * Common type for whatever the node turns out to be. Callers tell the variants apart with
   * instanceof, and only AsProductJustForYou carries products.
   */
  public static interface PublicNode {
    ResponseFieldMarshaller marshaller();

    public static final class PublicNodeMapper implements ResponseFieldMapper<ProductJustForYouQuery.PublicNode> {
      /**
       * Both variant mappers are created once per PublicNodeMapper and reused on every map call.
       */
      final ProductJustForYouQuery.AsProductJustForYou.AsProductJustForYouMapper asProductJustForYouMapper = new ProductJustForYouQuery.AsProductJustForYou.AsProductJustForYouMapper();

      final ProductJustForYouQuery.AsPublicModel.AsPublicModelMapper asPublicModelMapper = new ProductJustForYouQuery.AsPublicModel.AsPublicModelMapper();

      @Override
      public ProductJustForYouQuery.PublicNode map(ResponseReader reader) {
        // readConditional checks __typename against the listed types, here only ProductJustForYou,
        // and runs the reader on a match; otherwise it yields null. For example, __typename
        // ProductJustForYou gives an AsProductJustForYou with its products, while any other name
        // falls through to AsPublicModel.
        final ProductJustForYouQuery.AsProductJustForYou asProductJustForYou = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ProductJustForYou")), new ResponseReader.ConditionalTypeReader<ProductJustForYouQuery.AsProductJustForYou>() {
          @Override
          public ProductJustForYouQuery.AsProductJustForYou read(String conditionalType,
              ResponseReader reader) {
            return asProductJustForYouMapper.map(reader);
          }
        });
        if (asProductJustForYou != null) {
          return asProductJustForYou;
        }
        // Fallback for every other type, so an existing node is always mapped to some PublicNode.
        return asPublicModelMapper.map(reader);
      }
    }
  }

  public static class AsProductJustForYou implements ProductJustForYouQuery.PublicNode {
    /**
     * products is non-optional, so the list must be present in the reply. Its limit argument
     * resolves from the limit variable and its offset argument from the skip variable.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("products", "products", new UnmodifiableMapBuilder<String, Object>(2)
          .put("limit",
            new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "limit")
            .build())
          .put("offset",
            new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "skip")
            .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final List<ProductJustForYouQuery.Product> products;

    public AsProductJustForYou(String typename,
        List<ProductJustForYouQuery.Product> products) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both are required, so a missing products list is rejected here rather than turned into an
      // empty list.
      this.products = Utils.checkNotNull(products, "products == null");
    }

    public List<ProductJustForYouQuery.Product> products2() {
      return this.products;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes each element as a nested object through its own marshaller, keeping list order.
          writer.writeList(FIELDS[1], products, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ProductJustForYouQuery.Product $item : (List<ProductJustForYouQuery.Product>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof ProductJustForYouQuery.AsProductJustForYou) {
        ProductJustForYouQuery.AsProductJustForYou that = (ProductJustForYouQuery.AsProductJustForYou) o;
        return this.typename.equals(that.typename)
         && this.products.equals(that.products);
      }
      return false;
    }

    private transient volatile int hashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        hashCode = 1000003;
        // Same fold as elsewhere: (1000003 ^ typename hash) * 1000003, then XOR the list's hash;
        // List.hashCode depends on element order, so a reordered list hashes differently.
        hashCode ^= typename.hashCode();
        hashCode *= 1000003;
        hashCode ^= products.hashCode();
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "AsProductJustForYou{"
          + "__typename=" + typename + ", "
          + "products=" + products
          + "}";
      }
      return toString;
    }

    public static final class AsProductJustForYouMapper implements ResponseFieldMapper<ProductJustForYouQuery.AsProductJustForYou> {
      /**
       * Built once and shared by every element of the products list.
       */
      final ProductJustForYouQuery.Product.ProductMapper productsMapper = new ProductJustForYouQuery.Product.ProductMapper();

      @Override
      public ProductJustForYouQuery.AsProductJustForYou map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readList calls the ListReader once per element. Each element is an object, so readObject
        // scopes the reader to it before the shared productsMapper runs.
        final List<ProductJustForYouQuery.Product> products = reader.readList(FIELDS[1], new ResponseReader.ListReader<ProductJustForYouQuery.Product>() {
          @Override
          public ProductJustForYouQuery.Product read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ProductJustForYouQuery.Product>() {
              @Override
              public ProductJustForYouQuery.Product read(ResponseReader reader) {
                return productsMapper.map(reader);
              }
            });
          }
        });
        return new ProductJustForYouQuery.AsProductJustForYou(__typename, products);
      }
    }
  }

  /**
   * Variant for nodes that are not ProductJustForYou. It keeps only __typename because the query
   * selects nothing else for such nodes.
   */
  public static class AsPublicModel implements ProductJustForYouQuery.PublicNode {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public AsPublicModel(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof ProductJustForYouQuery.AsPublicModel) {
        ProductJustForYouQuery.AsPublicModel that = (ProductJustForYouQuery.AsPublicModel) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    private transient volatile int hashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        hashCode = 1000003;
        hashCode ^= typename.hashCode();
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "AsPublicModel{"
          + "__typename=" + typename
          + "}";
      }
      return toString;
    }

    public static final class AsPublicModelMapper implements ResponseFieldMapper<ProductJustForYouQuery.AsPublicModel> {
      @Override
      public ProductJustForYouQuery.AsPublicModel map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        return new ProductJustForYouQuery.AsPublicModel(__typename);
      }
    }
  }

  public static class Product {
    /**
     * FIELDS[1] is not a separate JSON key; it makes readConditional match __typename against
     * Product before the fragment's fields are read from the same object.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    private final ProductJustForYouQuery.Product.Fragments fragments;

    public Product(String typename, ProductJustForYouQuery.Product.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // fragments is required, so a product whose conditional read produced null is rejected here.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ProductJustForYouQuery.Product.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written into the same object right after __typename, not
          // nested under a key, mirroring how they were read.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof ProductJustForYouQuery.Product) {
        ProductJustForYouQuery.Product that = (ProductJustForYouQuery.Product) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    private transient volatile int hashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        hashCode = 1000003;
        // Folds typename then fragments with the same 1000003 seed and multiplier; int overflow
        // wraps.
        hashCode ^= typename.hashCode();
        hashCode *= 1000003;
        hashCode ^= fragments.hashCode();
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Product{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toString;
    }

    public static final class ProductMapper implements ResponseFieldMapper<ProductJustForYouQuery.Product> {
      /**
       * One fragments mapper per ProductMapper, reused for every product in the list.
       */
      final ProductJustForYouQuery.Product.Fragments.ProductFragmentsMapper productFragmentsMapper = new ProductJustForYouQuery.Product.Fragments.ProductFragmentsMapper();

      @Override
      public ProductJustForYouQuery.Product map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The reader passed to the callback still points at the product object itself, so the
        // fragment mapper sees the product's own fields; conditionalType carries the matched type
        // name.
        final ProductJustForYouQuery.Product.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductJustForYouQuery.Product.Fragments>() {
          @Override
          public ProductJustForYouQuery.Product.Fragments read(String conditionalType,
              ResponseReader reader) {
            return productFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ProductJustForYouQuery.Product(__typename, fragments);
      }
    }

    /**
     * Groups the fragment views of one product; here it holds only ProductSmallModel, reached as
     * fragments().productSmallModel().
     */
    public static class Fragments {
      final ProductSmallModel productSmallModel;

      public Fragments(ProductSmallModel productSmallModel) {
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public ProductSmallModel productSmallModel() {
        return this.productSmallModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          // Writes the fragment's fields straight into the enclosing product object rather than
          // under a separate key.
          @Override
          public void marshal(ResponseWriter writer) {
            final ProductSmallModel $productSmallModel = productSmallModel;
            if ($productSmallModel != null) {
              $productSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ProductJustForYouQuery.Product.Fragments) {
          ProductJustForYouQuery.Product.Fragments that = (ProductJustForYouQuery.Product.Fragments) o;
          return this.productSmallModel.equals(that.productSmallModel);
        }
        return false;
      }

      private transient volatile int hashCode;
      private transient volatile boolean hashCodeCalculated;

      @Override
      public int hashCode() {
        if (!hashCodeCalculated) {
          hashCode = 1000003;
          hashCode ^= productSmallModel.hashCode();
          hashCodeCalculated = true;
        }
        return hashCode;
      }

      private transient volatile String toString;

      @Override
      public String toString() {
        if (toString == null) {
          toString = "Fragments{"
            + "productSmallModel=" + productSmallModel
            + "}";
        }
        return toString;
      }

      public static final class ProductFragmentsMapper {
        /**
         * Built once per ProductFragmentsMapper and reused for every product read.
         */
        final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Every field of the product is mapped by the fragment's own mapper; the result must not
          // be null.
          final ProductSmallModel productSmallModel = productSmallModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }

  /**
   * Carries the variables in two forms: valueMap, keyed by the names the FIELDS argument maps
   * refer to, and marshaller() for the JSON variables object sent with the request.
   */
  public static final class ProductJustForYouVariables extends Operation.Variables {
    private final String id;

    private final int limit;

    private final int skip;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come only from the query constructor, after the id null check.
     */
    ProductJustForYouVariables(String id, int limit, int skip) {
      this.id = id;
      this.limit = limit;
      this.skip = skip;
      // The LinkedHashMap keeps the keys in the order id, limit, skip; limit and skip are boxed to
      // Integer when stored.
      this.valueMap.put("id", id);
      this.valueMap.put("limit", limit);
      this.valueMap.put("skip", skip);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view of the map filled in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is declared ID! in the query, so it goes through the CustomType.ID scalar adapter
          // rather than as a plain string, while limit and skip are written as ints.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeInt("limit", limit);
          writer.writeInt("skip", skip);
        }
      };
    }
  }
}
