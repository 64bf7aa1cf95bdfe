/*
 * Builds and decodes one GraphQL query that fetches the products related by brand for a node
 * looked up by id, with each product shaped by the ProductSmallModel fragment. A caller creates
 * the query through the constructor or Builder, which packs id, limit and skip into Variables.
 * Apollo sends QUERY_DOCUMENT with those values and decodes the reply through responseFieldMapper.
 * Decoding runs top-down: DataMapper reads publicNode, PublicNodeMapper chooses AsProduct or
 * AsPublicModel by __typename, AsProductMapper reads the list, and each item's FragmentsMapper
 * passes its fields to ProductSmallModel. Each marshaller walks the same tree to write the values
 * back out.
 */
package app.query;

import app.model2.ProductSmallModel;
import com.sylatra.data.type.CustomType;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData returns its
 * argument unchanged.
 */
public final class GetBrandsProductByIdQuery
    implements Query<GetBrandsProductByIdQuery.Data, GetBrandsProductByIdQuery.Data, GetBrandsProductByIdQuery.Variables> {
  /**
   * The document declares id as required (ID!) and limit and skip as optional. Every fragment
   * definition is sent with the operation because the selection spreads ProductSmallModel, and
   * that fragment spreads the others. GraphQL validation rejects a spread whose definition is not
   * in the same document. Minification runs once, when the class is loaded, since the field is
   * static final.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query getBrandsProductById($id: ID!, $limit: Int, $skip: Int) {\n"
          + "  publicNode(id: $id) {\n"
          + "    __typename\n"
          + "    ... on Product {\n"
          + "      relatedProductByBrands(limit: $limit, skip: $skip) {\n"
          + "        __typename\n"
          + "        ...ProductSmallModel\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}\n"
          + "fragment ProductSmallModel on Product {\n"
          + "  __typename\n"
          + "  id\n"
          + "  name\n"
          + "  origin\n"
          + "  available\n"
          + "  productType\n"
          + "  recommendId\n"
          + "  policy: alcoholPolicy {\n"
          + "    __typename\n"
          + "    ... PolicyModel\n"
          + "  }\n"
          + "  saleTags {\n"
          + "    __typename\n"
          + "    ... SaleTagModel\n"
          + "  }\n"
          + "  thumbnails {\n"
          + "    __typename\n"
          + "    file {\n"
          + "      __typename\n"
          + "      url\n"
          + "    }\n"
          + "  }\n"
          + "  defaultVariant {\n"
          + "    __typename\n"
          + "    id\n"
          + "    discountPercentage\n"
          + "    displayActualPrice: actualPrice\n"
          + "    serverActualPrice: actualPrice\n"
          + "    originPrice\n"
          + "    displayPackaging\n"
          + "    available\n"
          + "    servings\n"
          + "    thumbnails {\n"
          + "      __typename\n"
          + "      file {\n"
          + "        __typename\n"
          + "        url\n"
          + "      }\n"
          + "    }\n"
          + "    sku\n"
          + "    productStockInfo {\n"
          + "      __typename\n"
          + "      ...ProductStockInfo\n"
          + "    }\n"
          + "    promotionalProducts {\n"
          + "      __typename\n"
          + "      ...PromotionalProductModel\n"
          + "    }\n"
          + "  }\n"
          + "  categories {\n"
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
          + "}"
  );

  /**
   * One shared instance is returned by name() for every query built from this class, and it
   * matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getBrandsProductById";
    }
  };

  /**
   * Built once in the constructor and returned as is by variables(); the query object holds no
   * other per-call state.
   */
  private final GetBrandsProductByIdQuery.Variables variables;

  /**
   * Every argument is checked for null. Leaving limit or skip unset is expressed through the Input
   * wrapper, not by passing null.
   */
  public GetBrandsProductByIdQuery(String id, Input<Integer> limit, Input<Integer> skip) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(skip, "skip == null");
    // The checks above run first, so Variables can rely on all three wrappers being non-null and
    // reads limit.defined and skip.defined without guards.
    variables = new GetBrandsProductByIdQuery.Variables(id, limit, skip);
  }

  /**
   * Returns a fixed string that does not depend on the variables, so every instance reports the
   * same value.
   */
  @Override
  public String operationId() {
    return "5059841c7b50f41e7258c824e2726bb31c75e50e4cbbd9edab8263f1c62b2916";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetBrandsProductByIdQuery.Data wrapData(GetBrandsProductByIdQuery.Data data) {
    return data;
  }

  @Override
  public GetBrandsProductByIdQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh DataMapper on each call, and each mapper builds its own chain of child
   * mappers, so no mapper is shared between calls.
   */
  @Override
  public ResponseFieldMapper<GetBrandsProductByIdQuery.Data> responseFieldMapper() {
    return new GetBrandsProductByIdQuery.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads the whole response body from source and decodes its data with this operation's mapper,
   * using the given adapters for custom scalar types.
   */
  @Override
  public Response<GetBrandsProductByIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so a custom scalar that needs a registered adapter must go
   * through the two-argument overload.
   */
  @Override
  public Response<GetBrandsProductByIdQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keeps the three inputs in two forms. The typed fields feed marshaller(), which writes the
   * request variables, and valueMap feeds valueMap(). Both leave out an optional input whose Input
   * is not defined, so the two forms stay in step.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    private final Input<Integer> limit;

    private final Input<Integer> skip;

    /**
     * LinkedHashMap keeps insertion order, so keys come out as id, then limit, then skip. For
     * example, with limit set to 20 and skip absent the map holds id and limit=20. The field is
     * transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, Input<Integer> limit, Input<Integer> skip) {
      this.id = id;
      this.limit = limit;
      this.skip = skip;
      this.valueMap.put("id", id);
      // Optional inputs only enter the map when they were set
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (skip.defined) {
        this.valueMap.put("skip", skip.value);
      }
    }

    /**
     * Returns a read-only view over the live map, so callers cannot change the variables through
     * it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is written as the ID custom scalar rather than as a plain string, so the adapter
          // for CustomType.ID decides its JSON form.
          writer.writeCustom("id", CustomType.ID, GetBrandsProductByIdQuery.Variables.this.id);
          // An input that was set to null still counts as defined, so writeInt sends an explicit
          // null. Only an absent input is left out of the JSON.
          if (GetBrandsProductByIdQuery.Variables.this.limit.defined) {
            writer.writeInt("limit", (Integer) GetBrandsProductByIdQuery.Variables.this.limit.value);
          }
          if (GetBrandsProductByIdQuery.Variables.this.skip.defined) {
            writer.writeInt("skip", (Integer) GetBrandsProductByIdQuery.Variables.this.skip.value);
          }
        }
      };
    }
  }

  /**
   * Mutable helper that collects the inputs. limit and skip start as absent, so an input that is
   * never set is left out of the request instead of being sent as null.
   */
  public static final class Builder {
    private String id;

    private Input<Integer> limit = Input.absent();

    private Input<Integer> skip = Input.absent();

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when the value is null. So limit(null)
     * sends an explicit null, while never calling this method sends nothing.
     */
    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder skip(Integer skip) {
      this.skip = Input.fromNullable(skip);
      return this;
    }

    /**
     * Only id can be missing at this point. limit and skip start as absent() and fromNullable
     * never returns null, so the constructor's checks on them always pass.
     */
    public GetBrandsProductByIdQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetBrandsProductByIdQuery(id, limit, skip);
    }
  }

  /**
   * Root of the decoded result. publicNode is null when the server returns null for it, which
   * FIELDS allows by marking the field optional.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map tells Apollo that the id argument comes from the operation variable named
     * id, not from a literal value. The true flag marks publicNode as nullable.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build(), true, Collections.emptyList())
    };

    final GetBrandsProductByIdQuery.PublicNode publicNode;

    /**
     * Lazy caches for toString and hashCode. They are transient, so they are not serialized, and
     * volatile, so a value stored by one thread is visible to others. Because publicNode is final,
     * a race between threads only repeats the work and stores the same result.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(GetBrandsProductByIdQuery.PublicNode publicNode) {
      this.publicNode = publicNode;
    }

    public GetBrandsProductByIdQuery.PublicNode publicNode() {
      return this.publicNode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null publicNode is written as a null object, so no marshaller is called on a missing
          // node.
          writer.writeObject(GetBrandsProductByIdQuery.Data.FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
        }
      };
    }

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
      if (o instanceof GetBrandsProductByIdQuery.Data) {
        GetBrandsProductByIdQuery.Data that = (GetBrandsProductByIdQuery.Data) o;
        return (this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode);
      }
      return false;
    }

    /**
     * h starts at 1, is multiplied by 1000003, then XORed with the field's hash. With a null
     * publicNode the result is 1 * 1000003 ^ 0 = 1000003. hashCodeComputed is set after
     * cachedHashCode, so a thread that sees the flag also sees the stored value.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (publicNode == null) ? 0 : publicNode.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Owns one PublicNodeMapper that is reused every time this mapper reads a node.
     */
    public static final class DataMapper implements ResponseFieldMapper<GetBrandsProductByIdQuery.Data> {
      final GetBrandsProductByIdQuery.PublicNode.PublicNodeMapper publicNodeMapper = new GetBrandsProductByIdQuery.PublicNode.PublicNodeMapper();

      @Override
      public GetBrandsProductByIdQuery.Data map(ResponseReader reader) {
        // The inner reader runs only when the field holds an object. A JSON null comes back as
        // null, which the Data constructor accepts.
        final GetBrandsProductByIdQuery.PublicNode publicNode = reader.readObject(GetBrandsProductByIdQuery.Data.FIELDS[0], new ResponseReader.ObjectReader<GetBrandsProductByIdQuery.PublicNode>() {
          @Override
          public GetBrandsProductByIdQuery.PublicNode read(ResponseReader reader) {
            return DataMapper.this.publicNodeMapper.map(reader);
          }
        });
        return new GetBrandsProductByIdQuery.Data(publicNode);
      }
    }
  }

  /**
   * Common type for the two shapes the node can take. The only behaviour they share is writing
   * themselves back through marshaller().
   */
  public interface PublicNode {
    ResponseFieldMarshaller marshaller();

    public static final class PublicNodeMapper implements ResponseFieldMapper<GetBrandsProductByIdQuery.PublicNode> {
      final GetBrandsProductByIdQuery.AsProduct.AsProductMapper asProductFieldMapper = new GetBrandsProductByIdQuery.AsProduct.AsProductMapper();

      final GetBrandsProductByIdQuery.AsPublicModel.AsPublicModelMapper asPublicModelFieldMapper = new GetBrandsProductByIdQuery.AsPublicModel.AsPublicModelMapper();

      @Override
      public GetBrandsProductByIdQuery.PublicNode map(ResponseReader reader) {
        // The inline-fragment field lists Product as its only type condition. The reader therefore
        // builds an AsProduct only when __typename is Product and returns null for any other type.
        final GetBrandsProductByIdQuery.AsProduct asProduct = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Product")), new ResponseReader.ConditionalTypeReader<GetBrandsProductByIdQuery.AsProduct>() {
          @Override
          public GetBrandsProductByIdQuery.AsProduct read(String conditionalType, ResponseReader reader) {
            return asProductFieldMapper.map(reader);
          }
        });
        if (asProduct != null) {
          return asProduct;
        }
        // Nodes that are not a Product are read as the plain public model
        GetBrandsProductByIdQuery.AsPublicModel publicModel = asPublicModelFieldMapper.map(reader);
        return publicModel;
      }
    }
  }

  /**
   * Shape used when the node is a Product. It carries the related list, which the query requests
   * only on that type.
   */
  public static class AsProduct implements PublicNode {
    /**
     * relatedProductByBrands takes limit and skip from the variables of the same names. The false
     * flag marks the list itself as non-null, which matches the constructor's check.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("relatedProductByBrands", "relatedProductByBrands", new UnmodifiableMapBuilder<String, Object>(2)
          .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "limit")
          .build())
          .put("skip", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "skip")
          .build())
        .build(), false, Collections.emptyList())
    };

    final String typename;

    public final List<RelatedProductByBrand> relatedProductByBrands;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AsProduct(String typename, List<RelatedProductByBrand> relatedProductByBrands) {
      // Both values must be present. A missing __typename or list fails here, at construction,
      // because equals and hashCode later use both fields without null checks.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.relatedProductByBrands = Utils.checkNotNull(relatedProductByBrands, "relatedProductByBrands == null");
    }

    /**
     * Returns the same list that the public field exposes.
     */
    public List<RelatedProductByBrand> relatedProductByBrands2() {
      return this.relatedProductByBrands;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(GetBrandsProductByIdQuery.AsProduct.FIELDS[0], typename);
          // Each item writes its own object through its marshaller. The cast is needed because
          // ListWriter receives a raw List.
          writer.writeList(AsProduct.FIELDS[1], relatedProductByBrands, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetBrandsProductByIdQuery.RelatedProductByBrand $item : (List<GetBrandsProductByIdQuery.RelatedProductByBrand>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsProduct{"
          + "__typename=" + typename + ", "
          + "relatedProductByBrands=" + relatedProductByBrands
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
        // Both fields are non-null after construction, so the comparison needs no null guards.
        return this.typename.equals(that.typename)
         && this.relatedProductByBrands.equals(that.relatedProductByBrands);
      }
      return false;
    }

    /**
     * Mixes the two fields in order: h = ((1 * 1000003) ^ typename hash) * 1000003 ^ list hash.
     * The multiply between the two steps means swapping the field values changes the result.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= relatedProductByBrands.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads __typename, then the related list, and builds the AsProduct from them.
     */
    public static final class AsProductMapper implements ResponseFieldMapper<GetBrandsProductByIdQuery.AsProduct> {
      final GetBrandsProductByIdQuery.RelatedProductByBrand.RelatedProductByBrandMapper relatedProductByBrandFieldMapper = new GetBrandsProductByIdQuery.RelatedProductByBrand.RelatedProductByBrandMapper();

      @Override
      public GetBrandsProductByIdQuery.AsProduct map(ResponseReader reader) {
        final String typename = reader.readString(GetBrandsProductByIdQuery.AsProduct.FIELDS[0]);
        // Each element is read as a nested object and decoded by relatedProductByBrandFieldMapper.
        // That mapper is held in a field, so one instance serves every element.
        final List<GetBrandsProductByIdQuery.RelatedProductByBrand> relatedProductByBrands = reader.readList(AsProduct.FIELDS[1], new ResponseReader.ListReader<GetBrandsProductByIdQuery.RelatedProductByBrand>() {
          @Override
          public GetBrandsProductByIdQuery.RelatedProductByBrand read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetBrandsProductByIdQuery.RelatedProductByBrand>() {
              @Override
              public GetBrandsProductByIdQuery.RelatedProductByBrand read(ResponseReader reader) {
                return relatedProductByBrandFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetBrandsProductByIdQuery.AsProduct(typename, relatedProductByBrands);
      }
    }
  }

  /**
   * Fallback shape for any node that is not a Product. It keeps only __typename, so a caller can
   * still see which type came back.
   */
  public static class AsPublicModel implements PublicNode {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AsPublicModel(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(GetBrandsProductByIdQuery.AsPublicModel.FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsPublicModel{"
          + "__typename=" + typename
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
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class AsPublicModelMapper implements ResponseFieldMapper<GetBrandsProductByIdQuery.AsPublicModel> {
      @Override
      public GetBrandsProductByIdQuery.AsPublicModel map(ResponseReader reader) {
        // __typename is the only field read; any other data on the node is ignored.
        final String typename = reader.readString(GetBrandsProductByIdQuery.AsPublicModel.FIELDS[0]);
        return new GetBrandsProductByIdQuery.AsPublicModel(typename);
      }
    }
  }

  /**
   * One related product, made of its __typename plus the ProductSmallModel data wrapped in
   * Fragments.
   */
  public static class RelatedProductByBrand {
    /**
     * The second entry is not a field of its own. It marks a fragment with the type condition
     * Product, and readConditional uses it to hand this same object's fields to the fragment
     * mapper.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    public final GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both values are required. fragments must be non-null, so an item whose fragment mapping
     * yields nothing cannot be built.
     */
    public RelatedProductByBrand(String typename,
        GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, then has the fragment write its fields into the same writer,
          // so they appear as siblings in this object rather than as a nested object.
          writer.writeString(GetBrandsProductByIdQuery.RelatedProductByBrand.FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "RelatedProductByBrand{"
          + "__typename=" + typename + ", "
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
      if (o instanceof GetBrandsProductByIdQuery.RelatedProductByBrand) {
        GetBrandsProductByIdQuery.RelatedProductByBrand that = (GetBrandsProductByIdQuery.RelatedProductByBrand) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class RelatedProductByBrandMapper implements ResponseFieldMapper<GetBrandsProductByIdQuery.RelatedProductByBrand> {
      final GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments.FragmentsMapper fragmentsFieldMapper = new GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments.FragmentsMapper();

      @Override
      public GetBrandsProductByIdQuery.RelatedProductByBrand map(ResponseReader reader) {
        final String typename = reader.readString(GetBrandsProductByIdQuery.RelatedProductByBrand.FIELDS[0]);
        // conditionalType is the item's __typename, and it is passed on to FragmentsMapper.
        final Fragments fragments = reader.readConditional(GetBrandsProductByIdQuery.RelatedProductByBrand.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetBrandsProductByIdQuery.RelatedProductByBrand(typename, fragments);
      }
    }

    /**
     * Holds the named fragments spread into this item; ProductSmallModel is the only one.
     */
    public static class Fragments {
      public final ProductSmallModel productSmallModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Rejects a null model, so equals and hashCode below can call productSmallModel directly.
       */
      public Fragments(ProductSmallModel productSmallModel) {
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public ProductSmallModel productSmallModel() {
        return this.productSmallModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ProductSmallModel productSmallModel = Fragments.this.productSmallModel;
            if (productSmallModel != null) {
              productSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "productSmallModel=" + productSmallModel
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments) {
          GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments that = (GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments) o;
          return this.productSmallModel.equals(that.productSmallModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= productSmallModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Ignores conditionalType and always maps ProductSmallModel from the item's own fields,
       * since the query spreads that fragment only on Product items.
       */
      public static final class FragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelFieldMapper = new ProductSmallModel.ProductSmallModelMapper();

        public GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments map(ResponseReader reader,
            String conditionalType) {
          ProductSmallModel productSmallModel = productSmallModelFieldMapper.map(reader);
          return new GetBrandsProductByIdQuery.RelatedProductByBrand.Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }
}
