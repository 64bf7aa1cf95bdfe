/*
 * Builds the GraphQL request that fetches a public node by id and, when that node is a Product,
 * its related products by category with optional limit and skip paging. It also parses the JSON
 * reply into immutable value objects. Callers build the query through Builder or the constructor,
 * which packs the inputs into Variables. parse hands the reply to Data.DataMapper, which passes it
 * down through PublicNodeMapper, AsProductMapper, RelatedProductsByCategoryMapper and
 * FragmentsMapper to the ProductSmallModel mapper. Each value class has a marshaller that writes
 * the same shape back out, and each caches its toString and hashCode lazily.
 */
package app.query;

import app.model2.ProductSmallModel;
import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Input;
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

public final class GetRelatedProductByIdQuery implements Query<GetRelatedProductByIdQuery.Data, GetRelatedProductByIdQuery.Data, GetRelatedProductByIdQuery.Variables> {
  /**
   * Minified once at class load. Every fragment spread by the operation, including those spread by
   * other fragments, is defined in this one document because GraphQL requires each spread fragment
   * to be defined in the request. actualPrice is aliased twice, so the same server value arrives
   * under two response keys.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getRelatedProductById($id: ID!, $limit: Int, $skip: Int) {\n" +
      "  publicNode(id: $id) {\n" +
      "    __typename\n" +
      "    ... on Product {\n" +
      "      relatedProductsByCategory(limit: $limit, skip: $skip) {\n" +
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
   * Shared stateless instance; the returned name matches the operation name written in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getRelatedProductById";
    }
  };

  /**
   * Set once in the constructor and returned unchanged by variables(), so a query instance always
   * sends the same inputs.
   */
  private final Variables variables;

  /**
   * id is required. limit and skip must be non-null Input wrappers, but a wrapper may be absent,
   * which keeps that variable out of the request. Each failed check throws with the message shown.
   */
  public GetRelatedProductByIdQuery(String id,
      Input<Integer> limit, Input<Integer> skip) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(skip, "skip == null");
    variables = new GetRelatedProductByIdQuery.Variables(id, limit, skip);
  }

  @Override
  public String operationId() {
    // A constant, so every instance reports the same identifier whatever its variables.
    return "1a129d36c9005792f360cc177885844b0cc81c27ba2f0af9fe7de69f8fa9d288";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because this query uses Data both as the parsed type and as the type handed to
   * callers.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a new mapper on each call. That mapper holds its nested mappers as fields, so one
    // DataMapper can map the whole response tree.
    return new Data.DataMapper();
  }

  @Override
  public GetRelatedProductByIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetRelatedProductByIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // SimpleOperationResponseParser reads the JSON from source and maps it with this query's
    // responseFieldMapper; scalarTypeAdapters convert custom scalars such as the ID type.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetRelatedProductByIdQuery.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload that relies on the library's default scalar conversions.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector for the three inputs. id must be set before build(); limit and skip may be
   * left untouched.
   */
  public static final class Builder {
    private String idValue;

    /**
     * Defaults to an absent input, so a builder without limit(...) sends no limit variable.
     */
    private Input<Integer> limitValue = Input.absent();

    /**
     * Same default as limitValue: the skip variable is left out unless skip(...) is called.
     */
    private Input<Integer> skipValue = Input.absent();

    Builder() {
    }

    public Builder id(String id) {
      idValue = id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even for null. So limit(null) sends an
     * explicit null "limit" variable, while never calling limit(...) sends no "limit" key at all.
     */
    public Builder limit(Integer limit) {
      limitValue = Input.fromNullable(limit);
      return this;
    }

    public Builder skip(Integer skip) {
      skipValue = Input.fromNullable(skip);
      return this;
    }

    /**
     * Checks id here so a missing id fails at build time with a clear message; the constructor
     * repeats the check for direct callers.
     */
    public GetRelatedProductByIdQuery build() {
      Utils.checkNotNull(idValue, "id == null");
      return new GetRelatedProductByIdQuery(idValue, limitValue, skipValue);
    }
  }

  /**
   * Immutable holder of the request variables, exposed two ways: as a key/value map and as a
   * marshaller that writes the JSON variables object. Both leave out any input that is not
   * defined.
   */
  public static final class Variables extends Operation.Variables {
    private final String idValue;

    private final Input<Integer> limitValue;

    private final Input<Integer> skipValue;

    /**
     * LinkedHashMap keeps insertion order, so keys come out as id, then limit, then skip. The map
     * is filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, Input<Integer> limit,
        Input<Integer> skip) {
      this.idValue = id;
      this.limitValue = limit;
      this.skipValue = skip;
      // id is always present because both the constructor and build() reject null.
      this.valueMap.put("id", id);
      // defined separates "not given" from "given as null". For example, limit =
      // Input.fromNullable(10) puts limit→10, Input.fromNullable(null) puts limit→null, and
      // Input.absent() adds no key.
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (skip.defined) {
        this.valueMap.put("skip", skip.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the map, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // id is written as a custom scalar through CustomType.ID, so its JSON form depends on the
      // scalar adapters in use. limit and skip follow the same defined rule as valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("id", CustomType.ID, idValue);
          if (limitValue.defined) {
            writer.writeInt("limit", limitValue.value);
          }
          if (skipValue.defined) {
            writer.writeInt("skip", skipValue.value);
          }
        }
      };
    }
  }

  /**
   * This represents the whole data payload returned from querying fields and fragments of an
   * object.
   */
  public static class Data implements Operation.Data {
    /**
     * Single top-level field. Its id argument is a variable reference, shown by kind "Variable"
     * and variableName "id", so the server fills in the id variable. The true flag marks the field
     * as nullable in the response.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder(1)
        .put("id", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns no node for the id.
     */
    final PublicNode publicNode;

    /**
     * The three memo fields are transient and volatile. Each is computed on first use; if two
     * threads race, both compute the same value. A separate flag is kept for the hash so that a
     * computed hash of 0 is still treated as cached.
     */
    private transient volatile String dataToStringVar;

    private transient volatile int dataHashCodeVar;

    private transient volatile boolean dataHashCodeMemoized;

    public Data(PublicNode publicNode) {
      this.publicNode = publicNode;
    }

    public PublicNode getPublicNode() {
      return publicNode;
    }

    public PublicNode publicNode() {
      return publicNode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null publicNode is written as a null object instead of calling a marshaller.
          writer.writeObject(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Caching the string is consistent only because publicNode is final and never reassigned.
      if (dataToStringVar == null) {
        dataToStringVar = "Data{"
          + "publicNode=" + publicNode
          + "}";
      }
      return dataToStringVar;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both nodes are null or the nodes are equal.
        return ((this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case: with a null publicNode, h = 1 × 1000003 = 1000003, and that value is cached
      // for later calls.
      if (!dataHashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (publicNode == null) ? 0 : publicNode.hashCode();
        dataHashCodeVar = h;
        dataHashCodeMemoized = true;
      }
      return dataHashCodeVar;
    }

    /**
     * Turns the top-level JSON object into Data. Its PublicNodeMapper is created once per
     * DataMapper and reused for each read.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final PublicNode.PublicNodeMapper publicNodeMapper = new PublicNode.PublicNodeMapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null publicNode produced by this read is accepted by the Data constructor.
        final PublicNode publicNode = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PublicNode>() {
          @Override
          public PublicNode read(ResponseReader reader) {
            return publicNodeMapper.map(reader);
          }
        });
        return new Data(publicNode);
      }
    }
  }

  /**
   * Common type for the two shapes the node can take, AsProduct or AsPublicModel. Only the
   * marshaller is shared.
   */
  public interface PublicNode {
    ResponseFieldMarshaller marshaller();

    final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
      final AsProduct.AsProductMapper asProductMapper = new AsProduct.AsProductMapper();

      final AsPublicModel.AsPublicModelMapper asPublicModelMapper = new AsPublicModel.AsPublicModelMapper();

      @Override
      public PublicNode map(ResponseReader reader) {
        // The inline-fragment condition lists only "Product". The Product mapper is therefore used
        // only when the node's __typename matches Product, and otherwise asProduct stays null.
        AsProduct asProduct = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Product")), new ResponseReader.ConditionalTypeReader<AsProduct>() {
          @Override
          public AsProduct read(String conditionalType, ResponseReader reader) {
            return asProductMapper.map(reader);
          }
        });
        if (asProduct != null) {
          return asProduct;
        }
        // Fallback for any other typename: only __typename is read and the remaining fields are
        // ignored.
        return asPublicModelMapper.map(reader);
      }
    }
  }

  public static class AsProduct implements PublicNode {
    /**
     * __typename is a required string. relatedProductsByCategory is a required list whose limit
     * and skip arguments point at the query variables of the same names.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("relatedProductsByCategory", "relatedProductsByCategory", new UnmodifiableMapBuilder(2)
        .put("limit", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("skip", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "skip")
        .build())
      .build(), false, Collections.emptyList())
    };

    final String typename;

    final List<RelatedProductsByCategory> relatedProductsByCategory;

    private transient volatile String asProductToStringVar;

    private transient volatile int asProductHashCodeVar;

    private transient volatile boolean asProductHashCodeMemoized;

    public AsProduct(String typename,
        List<RelatedProductsByCategory> relatedProductsByCategory) {
      // A null typename or list from the response fails here, when the object is built.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.relatedProductsByCategory = Utils.checkNotNull(relatedProductsByCategory, "relatedProductsByCategory == null");
    }

    public List<RelatedProductsByCategory> getRelatedProductsByCategory() {
      return this.relatedProductsByCategory;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], AsProduct.this.typename);
          // Each element is cast back to RelatedProductsByCategory and written through its own
          // marshaller, which keeps the list order.
          writer.writeList(FIELDS[1], relatedProductsByCategory, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((RelatedProductsByCategory) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (asProductToStringVar == null) {
        asProductToStringVar = "AsProduct{"
          + "__typename=" + typename + ", "
          + "relatedProductsByCategory=" + relatedProductsByCategory
          + "}";
      }
      return asProductToStringVar;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsProduct) {
        AsProduct that = (AsProduct) o;
        // List equality is element by element and in order, so the same products in a different
        // order are not equal.
        return this.typename.equals(that.typename)
         && this.relatedProductsByCategory.equals(that.relatedProductsByCategory);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!asProductHashCodeMemoized) {
        // Combines both fields in a fixed order: ((1 × 1000003) ^ typename.hashCode()) × 1000003 ^
        // list.hashCode(). Overflow wraps as in any Java int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= relatedProductsByCategory.hashCode();
        asProductHashCodeVar = h;
        asProductHashCodeMemoized = true;
      }
      return asProductHashCodeVar;
    }

    /**
     * Reads __typename, then the list. Every element goes through the one shared
     * RelatedProductsByCategoryMapper.
     */
    public static final class AsProductMapper implements ResponseFieldMapper<AsProduct> {
      final RelatedProductsByCategory.RelatedProductsByCategoryMapper relatedProductsByCategoryMapper = new RelatedProductsByCategory.RelatedProductsByCategoryMapper();

      @Override
      public AsProduct map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final List<RelatedProductsByCategory> relatedProductsByCategory = reader.readList(FIELDS[1], new ResponseReader.ListReader<RelatedProductsByCategory>() {
          @Override
          public RelatedProductsByCategory read(ResponseReader.ListItemReader listItemReader) {
            // Each list item is a JSON object, read with the same mapper instance.
            return listItemReader.readObject(new ResponseReader.ObjectReader<RelatedProductsByCategory>() {
              @Override
              public RelatedProductsByCategory read(ResponseReader reader) {
                return relatedProductsByCategoryMapper.map(reader);
              }
            });
          }
        });
        return new AsProduct(typename, relatedProductsByCategory);
      }
    }
  }

  /**
   * One related product: its __typename plus Fragments, which holds the ProductSmallModel view of
   * the same JSON object.
   */
  public static class RelatedProductsByCategory {
    /**
     * FIELDS[1] is a fragment marker rather than a nested key. Its reader works on the same JSON
     * object, because fragment fields sit beside __typename instead of under a child key.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    /**
     * Required and read only through getFragments().
     */
    private final Fragments fragments;

    private transient volatile String relatedProductsByCategoryToStringVar;

    private transient volatile int relatedProductsByCategoryHashCodeVar;

    private transient volatile boolean relatedProductsByCategoryHashCodeMemoized;

    public RelatedProductsByCategory(String typename,
        Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], RelatedProductsByCategory.this.typename);
          // Fragment fields go into the same writer, so they are written flat next to __typename,
          // matching how they were read.
          RelatedProductsByCategory.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (relatedProductsByCategoryToStringVar == null) {
        relatedProductsByCategoryToStringVar = "RelatedProductsByCategory{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return relatedProductsByCategoryToStringVar;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RelatedProductsByCategory) {
        RelatedProductsByCategory that = (RelatedProductsByCategory) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!relatedProductsByCategoryHashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        relatedProductsByCategoryHashCodeVar = h;
        relatedProductsByCategoryHashCodeMemoized = true;
      }
      return relatedProductsByCategoryHashCodeVar;
    }

    public static final class RelatedProductsByCategoryMapper implements ResponseFieldMapper<RelatedProductsByCategory> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public RelatedProductsByCategory map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // If this read yields null, the constructor's null check throws. An item that does not
        // match the Product condition therefore ends parsing with an error instead of producing a
        // partial object.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new RelatedProductsByCategory(typename, fragments);
      }
    }

    /**
     * Holds the ProductSmallModel view of one related product; the constructor rejects a null
     * model.
     */
    public static class Fragments {
      final ProductSmallModel productSmallModel;

      private transient volatile String fragmentsToStringVar;

      private transient volatile int fragmentsHashCodeVar;

      private transient volatile boolean fragmentsHashCodeMemoized;

      public Fragments(ProductSmallModel productSmallModel) {
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public ProductSmallModel getProductSmallModel() {
        return this.productSmallModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copied into a local before the null check, so the same reference is both tested and
            // marshalled.
            final ProductSmallModel $productSmallModel = productSmallModel;
            if ($productSmallModel != null) {
              $productSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (fragmentsToStringVar == null) {
          fragmentsToStringVar = "Fragments{"
            + "productSmallModel=" + productSmallModel
            + "}";
        }
        return fragmentsToStringVar;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality and hashing depend only on the wrapped model, and the constructor guarantees
          // it is non-null.
          return this.productSmallModel.equals(that.productSmallModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!fragmentsHashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Worked form: h = 1000003 ^ productSmallModel.hashCode(), cached after the first call.
          h ^= productSmallModel.hashCode();
          fragmentsHashCodeVar = h;
          fragmentsHashCodeMemoized = true;
        }
        return fragmentsHashCodeVar;
      }

      public static final class FragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

        /**
         * Runs the ProductSmallModel mapper over the same reader the item uses, then rejects a
         * null result.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          ProductSmallModel productSmallModel = productSmallModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }

  /**
   * Fallback for a public node that is not a Product; carries only its __typename.
   */
  public static class AsPublicModel implements PublicNode {
    /**
     * Only __typename is declared, so a non-Product node carries no other data.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String asPublicModelToStringVar;

    private transient volatile int asPublicModelHashCodeVar;

    private transient volatile boolean asPublicModelHashCodeMemoized;

    public AsPublicModel(String typename) {
      // A missing __typename fails here, the same as in AsProduct.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], AsPublicModel.this.typename);
        }
      };
    }

    @Override
    public String toString() {
      if (asPublicModelToStringVar == null) {
        asPublicModelToStringVar = "AsPublicModel{"
          + "__typename=" + typename
          + "}";
      }
      return asPublicModelToStringVar;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPublicModel) {
        AsPublicModel that = (AsPublicModel) o;
        // Two fallback nodes are equal exactly when their typenames are equal.
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!asPublicModelHashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked form: h = 1000003 ^ typename.hashCode().
        h ^= typename.hashCode();
        asPublicModelHashCodeVar = h;
        asPublicModelHashCodeMemoized = true;
      }
      return asPublicModelHashCodeVar;
    }

    public static final class AsPublicModelMapper implements ResponseFieldMapper<AsPublicModel> {
      @Override
      public AsPublicModel map(ResponseReader reader) {
        // Reads only __typename, so any other field in the node's JSON is skipped.
        final String typename = reader.readString(FIELDS[0]);
        return new AsPublicModel(typename);
      }
    }
  }
}
