/*
 * Defines an Apollo GraphQL query that fetches one public node by id and, when that node is a
 * ProductGroup, also fetches its name, description, images and a page of products chosen by limit
 * and skip. The caller builds the query through the constructor or the Builder, and both fill a
 * Variables object; Apollo writes those variables out through its marshaller and sends
 * QUERY_DOCUMENT. The response is read from the top down by mappers: Data.Mapper reads publicNode,
 * and PublicNode.Mapper picks AsProductGroup or AsPublicModel by __typename. AsProductGroup.Mapper
 * then reads Image, File2 and Product, and each Product's Fragments passes its fields to the
 * ProductSmallModel mapper. Each response type keeps only final fields, and its marshaller writes
 * them back in the order of its FIELDS array.
 */
package app.query;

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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;
import app.model2.ProductSmallModel;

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

public final class GetProductGroupByIdQuery implements Query<GetProductGroupByIdQuery.Data, GetProductGroupByIdQuery.Data, GetProductGroupByIdQuery.Variables> {
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getProductGroupById($id: ID!, $limit: Int!, $skip: Int!, $isLoadMore: Boolean = false) {\n"
      + "  publicNode(id: $id) {\n"
      + "    __typename\n"
      + "    ... on ProductGroup {\n"
      + "      name @skip(if: $isLoadMore)\n"
      + "      description @skip(if: $isLoadMore)\n"
      + "      images @skip(if: $isLoadMore) {\n"
      + "        __typename\n"
      + "        file {\n"
      + "          __typename\n"
      + "          url\n"
      + "        }\n"
      + "      }\n"
      + "      products(limit: $limit, skip: $skip) {\n"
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
      + "}");

  /**
   * A single shared instance; name() returns the same operation name that follows the word query
   * in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getProductGroupById";
    }
  };

  /**
   * Built once in the constructor and returned by variables(); the query keeps no other
   * per-request state.
   */
  private final GetProductGroupByIdQuery.Variables variables;

  /**
   * id and isLoadMore must be non-null, and checkNotNull throws otherwise; pass Input.absent()
   * instead of null to leave isLoadMore unset. limit and skip are passed through with no range
   * check.
   */
  public GetProductGroupByIdQuery(String id, int limit, int skip, Input<Boolean> isLoadMore) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(isLoadMore, "isLoadMore == null");
    variables = new GetProductGroupByIdQuery.Variables(id, limit, skip, isLoadMore);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string for this operation; it is the same for every set of
    // variables.
    return "f3d2d28f6ecfd1e3b3a07416347778d5eaa3cfca4bc8f0a93c24ae4134d1f24b";
  }

  @Override
  public String queryDocument() {
    // Returns the shared minified document, not a copy built per instance.
    return QUERY_DOCUMENT;
  }

  @Override
  public GetProductGroupByIdQuery.Data wrapData(GetProductGroupByIdQuery.Data data) {
    return data;
  }

  @Override
  public GetProductGroupByIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetProductGroupByIdQuery.Data> responseFieldMapper() {
    return new GetProductGroupByIdQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetProductGroupByIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passes this operation and the given scalar adapters to Apollo's parser, which reads the
    // response through the mappers of this query.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetProductGroupByIdQuery.Data> parse(BufferedSource source) throws IOException {
    // Supplies ScalarTypeAdapters.DEFAULT, the library's default adapter set, when the caller
    // gives none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * An alternative to the constructor that lets isLoadMore be given as a plain Boolean instead of
   * an Input.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the variables one at a time before build(). isLoadMore starts as absent, so unless
   * its setter is called the variable is left out of the request and the document's default of
   * false applies.
   */
  public static final class Builder {
    private String id;

    /**
     * This is a primitive, so a limit that is never set is 0 rather than an error; skip behaves
     * the same way.
     */
    private int limit;

    private int skip;

    private Input<Boolean> isLoadMore = Input.absent();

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

    public Builder isLoadMore(Boolean isLoadMore) {
      // Wraps the value with Input.optional, replacing the absent default set on the field.
      this.isLoadMore = Input.optional(isLoadMore);
      return this;
    }

    public GetProductGroupByIdQuery build() {
      // Only id is checked here. isLoadMore is never null at this point, because it starts as
      // Input.absent() and is only ever replaced by the result of Input.optional.
      Utils.checkNotNull(id, "id == null");
      return new GetProductGroupByIdQuery(id, limit, skip, isLoadMore);
    }
  }

  /**
   * The common type for whatever publicNode resolves to, so Data can hold either AsProductGroup or
   * AsPublicModel and marshal it without knowing which.
   */
  public interface PublicNode {
    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<PublicNode> {
      /**
       * Both sub-mappers are created once per PublicNode.Mapper and reused on every call to map.
       */
      final GetProductGroupByIdQuery.AsProductGroup.Mapper asProductGroupMapper = new GetProductGroupByIdQuery.AsProductGroup.Mapper();

      final GetProductGroupByIdQuery.AsPublicModel.Mapper asPublicModelMapper = new GetProductGroupByIdQuery.AsPublicModel.Mapper();

      @Override
      public PublicNode map(ResponseReader reader) {
        // readConditional calls the inner reader only when the response's __typename is one of the
        // listed types, here only ProductGroup; otherwise it returns null and control falls
        // through to the fallback below. For example, __typename "Product" gives null here and
        // then an AsPublicModel whose typename is "Product".
        final GetProductGroupByIdQuery.AsProductGroup asProductGroup = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ProductGroup")), new ResponseReader.ConditionalTypeReader<GetProductGroupByIdQuery.AsProductGroup>() {
          @Override
          public GetProductGroupByIdQuery.AsProductGroup read(String conditionalType, ResponseReader reader) {
            return asProductGroupMapper.map(reader);
          }
        });
        if (asProductGroup != null) {
          return asProductGroup;
        }
        // Not a ProductGroup: only the type name is read
        return asPublicModelMapper.map(reader);
      }
    }
  }

  /**
   * Holds the four variables twice: as typed fields, which marshaller() uses, and as valueMap,
   * which keeps the order id, limit, skip, isLoadMore. Both views leave isLoadMore out when its
   * Input is not defined.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    private final int limit;

    private final int skip;

    private final Input<Boolean> isLoadMore;

    /**
     * Marked transient, so it is left out of Java serialization; LinkedHashMap keeps the keys in
     * the order they are inserted.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, int limit, int skip, Input<Boolean> isLoadMore) {
      this.id = id;
      this.limit = limit;
      this.skip = skip;
      this.isLoadMore = isLoadMore;
      this.valueMap.put("id", id);
      this.valueMap.put("limit", limit);
      this.valueMap.put("skip", skip);
      // An absent input is left out rather than stored as null, so the server falls back to the
      // document's default of false instead of receiving an explicit value.
      if (isLoadMore.defined) {
        this.valueMap.put("isLoadMore", isLoadMore.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is written through the ID custom type so that the scalar adapter for ID formats it;
          // limit and skip go out as plain ints.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeInt("limit", limit);
          writer.writeInt("skip", skip);
          // This follows the same rule as the constructor: an undefined isLoadMore writes no key
          // at all.
          if (isLoadMore.defined) {
            writer.writeBoolean("isLoadMore", isLoadMore.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map; callers cannot change it through this view.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * The fallback node for any publicNode whose __typename is not ProductGroup. It keeps only the
   * type name, so its marshaller writes back nothing but __typename.
   */
  public static class AsPublicModel implements PublicNode {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Filled in on the first call to toString and reused afterwards, which stays correct because
     * typename is final.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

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
      // Computed once and then cached. A separate flag is needed because a real hash can be 0, the
      // same as the field's default. Trace for typename "A": h = 1 * 1000003 = 1000003, then
      // 1000003 ^ 65 = 999938.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Set only after cachedHashCode has been stored; because both fields are volatile, a thread
     * that sees true also sees the stored hash.
     */
    private volatile boolean hashCodeComputed;

    public static final class Mapper implements ResponseFieldMapper<AsPublicModel> {
      @Override
      public AsPublicModel map(ResponseReader reader) {
        // Reads only __typename; the constructor rejects a null value.
        final String typename = reader.readString(FIELDS[0]);
        return new AsPublicModel(typename);
      }
    }
  }

  /**
   * The root of the response. publicNode is declared nullable in FIELDS, so a missing node gives a
   * Data holding null rather than an error.
   */
  public static class Data implements Operation.Data {
    /**
     * publicNode takes its id argument from the operation variable named id, written as a Variable
     * reference rather than a literal value; the true flag marks the field as nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final GetProductGroupByIdQuery.PublicNode publicNode;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    public Data(GetProductGroupByIdQuery.PublicNode publicNode) {
      this.publicNode = publicNode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null node is written as an explicit null object; otherwise the node's own marshaller
          // writes its fields, whichever concrete type it is.
          writer.writeObject(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
        }
      };
    }

    /**
     * This and publicNode() return the same field.
     */
    public GetProductGroupByIdQuery.PublicNode getPublicNode() {
      return this.publicNode;
    }

    public GetProductGroupByIdQuery.PublicNode publicNode() {
      return this.publicNode;
    }

    @Override
    public String toString() {
      // The node's own toString is embedded, so this text shows the whole node.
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
        // The comparison is null-safe because publicNode may be null; each concrete node type
        // compares itself through its own equals.
        return ((this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // A null node adds 0, so Data(null) hashes to 1 * 1000003 ^ 0 = 1000003.
        h ^= (publicNode == null) ? 0 : publicNode.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private volatile boolean hashCodeComputed;

    /**
     * The entry point of the mapper tree that responseFieldMapper() returns.
     */
    public static final class Mapper implements ResponseFieldMapper<GetProductGroupByIdQuery.Data> {
      final GetProductGroupByIdQuery.PublicNode.Mapper publicNodeMapper = new GetProductGroupByIdQuery.PublicNode.Mapper();

      @Override
      public GetProductGroupByIdQuery.Data map(ResponseReader reader) {
        // The nested reader is scoped to the publicNode object, so PublicNode.Mapper sees that
        // object's fields and not the root's.
        final GetProductGroupByIdQuery.PublicNode publicNode = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetProductGroupByIdQuery.PublicNode>() {
          @Override
          public GetProductGroupByIdQuery.PublicNode read(ResponseReader reader) {
            return publicNodeMapper.map(reader);
          }
        });
        return new GetProductGroupByIdQuery.Data(publicNode);
      }
    }
  }

  /**
   * The node variant for ProductGroup. name, description and images are nullable and stay null
   * when isLoadMore has skipped them; __typename and products are required.
   */
  public static class AsProductGroup implements GetProductGroupByIdQuery.PublicNode {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>singletonList(ResponseField.Condition.booleanCondition("isLoadMore", true))),
      ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>singletonList(ResponseField.Condition.booleanCondition("isLoadMore", true))),
      ResponseField.forList("images", "images", null, true, Collections.<ResponseField.Condition>singletonList(ResponseField.Condition.booleanCondition("isLoadMore", true))),
      ResponseField.forList("products", "products", new UnmodifiableMapBuilder<String, Object>(2)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
          .build())
        .put("skip", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "skip")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String name;

    final String description;

    final List<Image> images;

    final List<Product> products;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    public AsProductGroup(String typename, String name, String description, List<Image> images,
        List<Product> products) {
      // Only typename and products are checked; passing null for either throws.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.description = description;
      this.images = images;
      this.products = Utils.checkNotNull(products, "products == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Indices 1 and 2 are the forCustomType entries, so these casts hold only while FIELDS
          // keeps that order.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], name);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], description);
          // Each image is written as a nested object through its own marshaller.
          writer.writeList(FIELDS[3], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Image $item : (List<Image>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Each product writes its __typename followed by the ProductSmallModel fields, through
          // Product's marshaller.
          writer.writeList(FIELDS[4], products, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Product $item : (List<Product>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public String getDescription() {
      return this.description;
    }

    public List<Image> getImages() {
      return this.images;
    }

    public String getName() {
      return this.name;
    }

    public List<Product> getProducts() {
      return this.products;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The images and products lists are embedded through their own toString, so the first call
        // formats every item.
        cachedToString = "AsProductGroup{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "images=" + images + ", "
          + "products=" + products
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsProductGroup) {
        AsProductGroup that = (AsProductGroup) o;
        // typename and products are compared directly, because the constructor guarantees they are
        // non-null; the three skippable fields are compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.images == null) ? (that.images == null) : this.images.equals(that.images))
         && this.products.equals(that.products);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the five fields is folded in by multiplying by 1000003 and then XOR-ing the
      // field's hash, using 0 for null, with int overflow wrapping around. Because the steps run
      // in field order, swapping two field values generally changes the result.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (images == null) ? 0 : images.hashCode();
        h *= 1000003;
        h ^= products.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private volatile boolean hashCodeComputed;

    /**
     * Reads the fields in FIELDS order to build one AsProductGroup per node; the child mappers are
     * shared across all list items.
     */
    public static final class Mapper implements ResponseFieldMapper<GetProductGroupByIdQuery.AsProductGroup> {
      final GetProductGroupByIdQuery.Image.Mapper imageMapper = new GetProductGroupByIdQuery.Image.Mapper();

      final GetProductGroupByIdQuery.Product.Mapper productMapper = new GetProductGroupByIdQuery.Product.Mapper();

      @Override
      public GetProductGroupByIdQuery.AsProductGroup map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // I18NSTRING values are read as Strings through the custom type's adapter.
        final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // Each list item is read as an object and handed to imageMapper with a reader scoped to
        // that item.
        final List<Image> images = reader.readList(FIELDS[3], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageMapper.map(reader);
              }
            });
          }
        });
        // products is read the same way; the constructor then rejects a null list.
        final List<Product> products = reader.readList(FIELDS[4], new ResponseReader.ListReader<Product>() {
          @Override
          public Product read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Product>() {
              @Override
              public Product read(ResponseReader reader) {
                return productMapper.map(reader);
              }
            });
          }
        });
        return new GetProductGroupByIdQuery.AsProductGroup(typename, name, description, images, products);
      }
    }
  }

  /**
   * A single group image. file is nullable, so an image with no file keeps null and marshals it as
   * a null object.
   */
  public static class Image {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final File2 file;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    public Image(String typename, File2 file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
        }
      };
    }

    public File2 getFile() {
      return this.file;
    }

    @Override
    public String toString() {
      // file's own toString is embedded in this text.
      if (cachedToString == null) {
        cachedToString = "Image{"
          + "__typename=" + typename + ", "
          + "file=" + file
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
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
        h ^= (file == null) ? 0 : file.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private volatile boolean hashCodeComputed;

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final File2.Mapper fileMapper = new File2.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // fileMapper is created once per Image.Mapper and reused for every image it reads.
        final File2 file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File2>() {
          @Override
          public File2 read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new Image(typename, file);
      }
    }
  }

  /**
   * The file object under an image, which carries only its url, and url may be null. Its toString
   * label is "File" rather than the class name.
   */
  public static class File2 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String url;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    public File2(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], url);
        }
      };
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "File{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File2) {
        File2 that = (File2) o;
        // typename is non-null by construction, while url is compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Trace with a null url: h = 1000003 ^ typename.hashCode(), then h * 1000003 ^ 0, so every
      // null url adds the same final step.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private volatile boolean hashCodeComputed;

    public static final class Mapper implements ResponseFieldMapper<File2> {
      @Override
      public File2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new File2(typename, url);
      }
    }
  }

  /**
   * One entry of the products page. Its own field is only __typename; the product data lives in
   * fragments, which is read from the same JSON object.
   */
  public static class Product {
    /**
     * FIELDS[1] is a fragment spread limited to type Product and shares the __typename key with
     * FIELDS[0]; readConditional hands the matched type name to the fragments mapper.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    final Product.Fragments fragments;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    public Product(String typename, Product.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The fragment's fields are written into the same writer after __typename, which
          // flattens them into the product object instead of nesting them.
          writer.writeString(FIELDS[0], typename);
          final ResponseFieldMarshaller $fragmentsMarshaller = fragments.marshaller();
          $fragmentsMarshaller.marshal(writer);
        }
      };
    }

    public Product.Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      // Embeds the Fragments text, and with it the ProductSmallModel's own toString.
      if (cachedToString == null) {
        cachedToString = "Product{"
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
      if (o instanceof Product) {
        Product that = (Product) o;
        // Both fields are non-null by construction, so they are compared directly.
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

    private volatile boolean hashCodeComputed;

    public static final class Mapper implements ResponseFieldMapper<Product> {
      final Product.Fragments.Mapper fragmentsMapper = new Product.Fragments.Mapper();

      @Override
      public Product map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The conditional reader receives the matched type name, which Fragments.Mapper accepts
        // but does not use; a null result is rejected by the Product constructor.
        final Product.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Product.Fragments>() {
          @Override
          public Product.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Product(typename, fragments);
      }
    }

    /**
     * Holds the ProductSmallModel fragment data, which is required, so every Product carries it.
     */
    public static class Fragments {
      final ProductSmallModel productSmallModel;

      private volatile String cachedToString;

      private volatile int cachedHashCode;

      public Fragments(ProductSmallModel productSmallModel) {
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      /**
       * Writes the fragment's fields straight into the caller's writer, which is why Product calls
       * marshal on it rather than writeObject.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ProductSmallModel $productSmallModel = productSmallModel;
            if ($productSmallModel != null) {
              $productSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      public ProductSmallModel getProductSmallModel() {
        return this.productSmallModel;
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
        if (o instanceof Product.Fragments) {
          Product.Fragments that = (Product.Fragments) o;
          return this.productSmallModel.equals(that.productSmallModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // productSmallModel is never null here, so its hash is used without a null check.
          h ^= productSmallModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      private volatile boolean hashCodeComputed;

      public static final class Mapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

        /**
         * Reads the fragment's fields from the same reader that Product.Mapper used for
         * __typename. conditionalType plays no part in the result because this path has only one
         * fragment.
         */
        public Product.Fragments map(ResponseReader reader, String conditionalType) {
          ProductSmallModel productSmallModel = productSmallModelMapper.map(reader);
          // A null fragment throws here, before a Fragments object is built.
          return new Product.Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }
}
