/*
 * Builds a paged brand-detail GraphQL query with the Apollo client library and turns its JSON
 * response into immutable value objects. A caller sets id, limit, skip and the optional isLoadMore
 * flag through Builder or the constructor, and Variables holds them and serialises them next to
 * QUERY_DOCUMENT. On a response, parse hands the stream to Data.DataMapper, which goes through
 * PublicNodeMapper into either AsBrand or AsPublicModel, and from AsBrand into the Image, Logo and
 * Product lists. Each value class keeps a static FIELDS array that its mapper reads and its
 * marshaller writes in the same index order, which keeps the two symmetric. When isLoadMore is
 * true the server leaves out the brand's own fields and only the next product page arrives.
 */
package app.query;

import static com.apollographql.apollo.api.ResponseField.Condition.booleanCondition;
import static com.apollographql.apollo.api.ResponseField.forCustomType;
import static com.apollographql.apollo.api.ResponseField.forFragment;
import static com.apollographql.apollo.api.ResponseField.forList;
import static com.apollographql.apollo.api.ResponseField.forObject;
import static com.apollographql.apollo.api.ResponseField.forString;
import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

import app.model2.ProductSmallModel;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Data is both the raw type read from the response and the type handed to callers, because
 * wrapData returns it unchanged; Variables carries the arguments.
 */
public final class BrandDetailQuery implements Query<BrandDetailQuery.Data, BrandDetailQuery.Data, BrandDetailQuery.Variables> {
    /**
     * Holds the operation and every fragment it spreads, directly or through ProductSmallModel, in
     * one string. The server sees only this text, so any fragment named inside another fragment
     * must also be defined here.
     */
    public static final String QUERY_DOCUMENT;

    /**
     * Shared by every instance; name() returns this single object.
     */
    public static final OperationName OPERATION_NAME;

    /**
     * Fixed at construction with no setter, so fetching another page needs a new query object.
     */
    private final Variables variables;

    static {
        // Minified once in the static initializer, so the whitespace below costs nothing per
        // request. The @skip directives on name, description, images and logos drop those fields
        // when $isLoadMore is true. Products are always requested with the $limit and $skip
        // window; for example, limit 20 and skip 40 asks for the third page of twenty.
        QUERY_DOCUMENT =
        QueryDocumentMinifier.minify(
            "query getBrandDetail($id: ID!, $limit: Int!, $skip: Int!, $isLoadMore: Boolean = false) {\n"
                + "  publicNode(id: $id) {\n"
                + "    __typename\n"
                + "    ... on Brand {\n"
                + "      name @skip(if: $isLoadMore)\n"
                + "      description @skip(if: $isLoadMore)\n"
                + "      images @skip(if: $isLoadMore) {\n"
                + "        __typename\n"
                + "        file {\n"
                + "          __typename\n"
                + "          url\n"
                + "        }\n"
                + "      }\n"
                + "      logos @skip(if: $isLoadMore) {\n"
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
                + "}"
    );

    // An anonymous OperationName whose name matches the operation name written inside
    // QUERY_DOCUMENT.
    OPERATION_NAME =
        new OperationName() {
          @Override
          public String name() {
            return "getBrandDetail";
          }
        };
  }

  /**
   * Rejects a null id or a null isLoadMore wrapper through checkNotNull. limit and skip are taken
   * as given, so negative values are not caught here. Pass Input.absent() rather than null to
   * leave the flag unset.
   */
  public BrandDetailQuery(@NotNull String id, int limit, int skip,
      @NotNull Input<Boolean> isLoadMore) {
    checkNotNull(id, "id == null");
    checkNotNull(isLoadMore, "isLoadMore == null");

    variables =
        new Variables(id, limit, skip, isLoadMore);
  }

  /**
   * The returned builder starts with limit and skip at 0 and isLoadMore absent, and its build()
   * still demands an id.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    // A constant string. Nothing in this class computes it from QUERY_DOCUMENT, so the two are
    // kept in step only by hand.
    return "67019d4e26eecf01d009659a2cae96bdc8d39f60d01afc3b736db4ae24ad0a17";
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a fresh DataMapper on each call. Each mapper holds its own child mappers but no
    // per-response state.
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data mData) {
    return mData;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<BrandDetailQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Delegates to SimpleOperationResponseParser, which drives responseFieldMapper() over the
    // stream and uses the given adapters for custom scalars such as CustomType.ID and
    // CustomType.I18NSTRING.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<BrandDetailQuery.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload that uses ScalarTypeAdapters.DEFAULT; use the two-argument form when
    // custom scalar adapters must be supplied.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Common type for the publicNode result. The mapper below produces AsBrand when the node's
   * __typename is Brand and AsPublicModel otherwise, and callers tell them apart with instanceof.
   */
  public interface PublicNode {
    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the concrete node class from the __typename in the response.
     */
    final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
      /**
       * Child mappers are created once per PublicNodeMapper and reused for every node it reads.
       */
      final AsBrand.AsBrandMapper asBrandMapper = new AsBrand.AsBrandMapper();

      final AsPublicModel.AsPublicModelMapper asPublicModelMapper = new AsPublicModel.AsPublicModelMapper();

      @Override
      public PublicNode map(ResponseReader reader) {
        // readConditional compares __typename against the single listed type, Brand. On a match it
        // calls the reader with the brand fields; when the type differs it returns null without
        // reading them.
        AsBrand asBrand = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Brand")),
            new ResponseReader.ConditionalTypeReader<AsBrand>() {
              @Override
              public AsBrand read(String conditionalType, ResponseReader reader) {
                return asBrandMapper.map(reader);
              }
            });
        // A non-null result means the node was a Brand and its fields are already mapped.
        if (asBrand != null) {
          return asBrand;
        }
        // Any node that is not a Brand is read as the generic model.
        return asPublicModelMapper.map(reader);
      }
    }

  }
  /**
   * Fallback for any node whose __typename is not Brand. It keeps only that type name, so no brand
   * data can be read from it.
   */
  public static class AsPublicModel implements PublicNode {
    /**
     * Index 0 is __typename, declared non-optional; the mapper and the marshaller both refer to it
     * by this index.
     */
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
        };

    final @NotNull String typename;

    /**
     * Built on the first toString call. Every field is final, so the cached text never goes stale.
     * Concurrent first calls may each build it, which only repeats equal work.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Set after cachedHashCode is written. Both fields are volatile, so a thread that sees true
     * also sees the stored hash. A race on first use only computes the same value twice.
     */
    private transient volatile boolean hashCodeComputed;

    public AsPublicModel(@NotNull String typename) {
      this.typename = checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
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

    /**
     * Starts from 1, multiplies by 1000003 and XORs in the type name, so the result is 1000003 ^
     * typename.hashCode(). For a type name hashing to 5, that is 1000003 ^ 5 = 1000006.
     */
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

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsPublicModel{"
            + "__typename=" + typename
            + "}";
      }
      return cachedToString;
    }

    public static final class AsPublicModelMapper implements ResponseFieldMapper<AsPublicModel> {
      @Override
      public AsPublicModel map(ResponseReader reader) {
        // If the reader yields null here, the constructor's checkNotNull throws and the parse
        // fails.
        final String typename = reader.readString(AsPublicModel.FIELDS[0]);
        return new AsPublicModel(typename);
      }
    }
  }

  /**
   * The Brand branch of publicNode. On a first load it carries the brand's text and images; in
   * every case it carries the requested product page.
   */
  public static class AsBrand implements PublicNode {
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
            forCustomType("name", "name", null, true, CustomType.I18NSTRING,  Arrays.<Condition>asList(booleanCondition("isLoadMore", true))),
            forCustomType("description", "description", null, true, CustomType.I18NSTRING, Arrays.<Condition>asList(booleanCondition("isLoadMore", true))),
            forList("images", "images", null, true, Arrays.<Condition>asList(booleanCondition("isLoadMore", true))),
            forList("logos", "logos", null, true, Arrays.<Condition>asList(booleanCondition("isLoadMore", true))),
            forList("products", "products", new UnmodifiableMapBuilder<String, Object>(2).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("skip", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "skip").build()).build(), false, Collections.<Condition>emptyList())
        };

    final @NotNull String typename;

    /**
     * Null when isLoadMore skipped the field or the server returned none; the same holds for
     * description, images and logos.
     */
    final @Nullable String name;

    final @Nullable String description;

    final @Nullable List<Image> images;

    final @Nullable List<Logo> logos;

    /**
     * Required, because the query always selects products; a null list fails construction.
     */
    final @NotNull List<Product> products;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The lists are stored as passed, not copied, so a caller must not change them afterwards.
     * equals, the cached hash and the cached text all assume they stay fixed.
     */
    public AsBrand(@NotNull String typename, @Nullable String name,
        @Nullable String description, @Nullable List<Image> images,
        @Nullable List<Logo> logos, @NotNull List<Product> products) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.name = name;
      this.description = description;
      this.images = images;
      this.logos = logos;
      this.products = checkNotNull(products, "products == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // Writes the fields in FIELDS order. Nullable fields are passed through even when null,
          // as they are after a load-more request.
          writer.writeString(FIELDS[0], typename);
          // The cast holds because FIELDS[1] and FIELDS[2] were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], name);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], description);
          // Each element writes itself through its own marshaller, so Image writes its nested file
          // object.
          writer.writeList(FIELDS[3], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Image image : (List<Image>) list) {
                listItemWriter.writeObject(image.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[4], logos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Logo logo : (List<Logo>) list) {
                listItemWriter.writeObject(logo.marshaller());
              }
            }
          });
          // Each product delegates to Product, which in turn writes the fields of the
          // ProductSmallModel fragment.
          writer.writeList(FIELDS[5], products, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Product product : (List<Product>) list) {
                listItemWriter.writeObject(product.marshaller());
              }
            }
          });
        }
      };
    }

    public @Nullable String getDescription() {
      return description;
    }

    public @Nullable List<Image> getImages() {
      return images;
    }

    public @Nullable List<Logo> getLogos() {
      return logos;
    }

    public @Nullable String getName() {
      return name;
    }

    /**
     * Two nullable fields compare equal when both are null. Lists compare element by element
     * through List.equals, which uses the element classes' own equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BrandDetailQuery.AsBrand) {
        BrandDetailQuery.AsBrand that = (BrandDetailQuery.AsBrand) o;
        return this.typename.equals(that.typename)
            && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
            && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
            && ((this.images == null) ? (that.images == null) : this.images.equals(that.images))
            && ((this.logos == null) ? (that.logos == null) : this.logos.equals(that.logos))
            && this.products.equals(that.products);
      }
      return false;
    }

    public @NotNull List<Product> getProducts() {
      return products;
    }

    /**
     * Each step multiplies the running value by 1000003 and XORs in the next field's hash,
     * counting null as 0. The fields go in the order typename, name, description, images, logos,
     * products; changing this order changes every hash but not equality.
     */
    @Override
    public int hashCode() {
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
        h ^= (logos == null) ? 0 : logos.hashCode();
        h *= 1000003;
        h ^= products.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsBrand{"
            + "__typename=" + typename + ", "
            + "name=" + name + ", "
            + "description=" + description + ", "
            + "images=" + images + ", "
            + "logos=" + logos + ", "
            + "products=" + products
            + "}";
      }
      return cachedToString;
    }

    /**
     * Reads one Brand object. The three child mappers are kept and reused across every list item
     * and every node.
     */
    public static final class AsBrandMapper implements ResponseFieldMapper<AsBrand> {
      final Image.ImageMapper imageMapper = new Image.ImageMapper();

      final Logo.LogoMapper logoMapper = new Logo.LogoMapper();

      final Product.ProductMapper productMapper = new Product.ProductMapper();

      @Override
      public AsBrand map(ResponseReader reader) {
        // Reads in FIELDS order. For a load-more request the four conditional fields come back
        // null, because their conditions exclude them.
        final String typename = reader.readString(AsBrand.FIELDS[0]);
        // The CustomType.I18NSTRING value is taken as a String, so the scalar adapter in use must
        // produce one.
        final String name = reader.readCustomType((ResponseField.CustomTypeField) AsBrand.FIELDS[1]);
        final String description = reader.readCustomType((ResponseField.CustomTypeField) AsBrand.FIELDS[2]);
        // Each list item is read as an object and handed to imageMapper; the logos and products
        // blocks below have the same shape with their own mappers.
        final List<Image> images = reader.readList(AsBrand.FIELDS[3], new ResponseReader.ListReader<Image>() {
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
        final List<Logo> logos = reader.readList(AsBrand.FIELDS[4], new ResponseReader.ListReader<Logo>() {
          @Override
          public Logo read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Logo>() {
              @Override
              public Logo read(ResponseReader reader) {
                return logoMapper.map(reader);
              }
            });
          }
        });
        // This list holds the page for the skip and limit window. If it comes back null, the
        // AsBrand constructor throws.
        final List<Product> products = reader.readList(AsBrand.FIELDS[5], new ResponseReader.ListReader<Product>() {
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
        // Construction enforces a non-null typename and products list; the other fields may be
        // null.
        return new AsBrand(typename, name, description, images, logos, products);
      }
    }
  }

  /**
   * Top of the response: one optional publicNode, looked up by the id variable.
   */
  public static class Data implements Operation.Data {
    /**
     * The id argument is a variable reference filled from Variables. The field is marked optional,
     * so a response with no node parses to a null publicNode.
     */
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.<Condition>emptyList())
        };

    /**
     * Null when the server found no node for the id, so callers must check it before casting to
     * AsBrand.
     */
    final @Nullable PublicNode publicNode;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable PublicNode publicNode) {
      this.publicNode = publicNode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // A null node is written as a null object rather than left out.
          writer.writeObject(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
        }
      };
    }

    /**
     * This method and publicNode() return the same field, so either may be used.
     */
    public @Nullable BrandDetailQuery.PublicNode getPublicNode() {
      return this.publicNode;
    }

    public @Nullable BrandDetailQuery.PublicNode publicNode() {
      return this.publicNode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode));
      }
      return false;
    }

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

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "publicNode=" + publicNode
            + "}";
      }
      return cachedToString;
    }

    /**
     * Entry point returned by responseFieldMapper(). It reads publicNode and wraps it in Data,
     * even when it is null.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final PublicNode.PublicNodeMapper publicNodeMapper = new PublicNode.PublicNodeMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The object reader runs only when the field holds an object; publicNodeMapper makes the
        // choice between node types.
        final PublicNode publicNode = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<PublicNode>() {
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
   * One product in the brand's page: its __typename plus all product data, held in the
   * ProductSmallModel fragment through Fragments.
   */
  public static class Product {
    /**
     * Both entries use the key __typename. The first reads the string; the second is a fragment
     * condition on type Product that gives the fragment mapper the same object.
     */
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()), forFragment("__typename", "__typename", Arrays.asList("Product"))
        };

    final @NotNull String typename;

    /**
     * Never null, because the mapper and the constructor both reject a missing fragment.
     */
    final @NotNull Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Product(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer, so the
     * product comes out as one flat object, as it is in the response.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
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

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Product{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return cachedToString;
    }

    /**
     * Reads __typename first, then the fragment through a conditional read on FIELDS[1].
     */
    public static final class ProductMapper implements ResponseFieldMapper<Product> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Product map(ResponseReader reader) {
        final String typename = reader.readString(Product.FIELDS[0]);
        // The callback passes the matched type name and the reader on to readFragments. If the
        // conditional read yields null, the Product constructor's checkNotNull rejects it.
        final Fragments fragments = reader.readConditional(Product.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Product(typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into a product; the only one selected is ProductSmallModel from
     * app.model2.
     */
    public static class Fragments {
      final @NotNull ProductSmallModel productSmallModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(@NotNull ProductSmallModel productSmallModel) {
        this.productSmallModel = checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public @NotNull ProductSmallModel getProductSmallModel() {
        return this.productSmallModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(final ResponseWriter writer) {
            // Delegates to the fragment's own marshaller, which writes its fields at this
            // product's level.
            final ProductSmallModel $productSmallModel = productSmallModel;
            if ($productSmallModel != null) {
              $productSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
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

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "productSmallModel=" + productSmallModel
              + "}";
        }
        return cachedToString;
      }

      /**
       * Builds Fragments from a product's reader. The ProductSmallModel mapper is created once and
       * reused for each product.
       */
      public static final class FragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelFieldMapper = new ProductSmallModel.ProductSmallModelMapper();

        /**
         * Maps the fragment from the same reader that holds the product fields, then rejects a
         * null result.
         */
        public Fragments readFragments(ResponseReader reader, String conditionalType) {
          ProductSmallModel productSmallModel = productSmallModelFieldMapper.map(reader);
          return new Fragments(checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }

  /**
   * The file under a Logo. Its fields match File, but each selection path has its own class, so a
   * change to one does not reach the other.
   */
  public static class File1 {
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
            forString("url", "url", null, true, Collections.<Condition>emptyList())
        };

    final @NotNull String typename;

    /**
     * Null when the server returns no URL.
     */
    final @Nullable String url;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public File1(@NotNull String typename, @Nullable String url) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public @Nullable String getUrl() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File1) {
        File1 that = (File1) o;
        return this.typename.equals(that.typename)
            && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "File1{"
            + "__typename=" + typename + ", "
            + "url=" + url
            + "}";
      }
      return cachedToString;
    }

    /**
     * Reads __typename, then url, in FIELDS order.
     */
    public static final class File1Mapper implements ResponseFieldMapper<File1> {
      @Override
      public File1 map(ResponseReader reader) {
        final String typename = reader.readString(File1.FIELDS[0]);
        final String url = reader.readString(File1.FIELDS[1]);
        return new File1(typename, url);
      }
    }
  }

  /**
   * One entry of a brand's logos list, pointing at an optional File1.
   */
  public static class Logo {
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
            forObject("file", "file", null, true, Collections.<Condition>emptyList())
        };

    final @NotNull String typename;

    final @Nullable File1 file;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Logo(@NotNull String typename, @Nullable File1 file) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public @Nullable File1 getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A missing file is written as a null object.
          writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Logo) {
        Logo that = (Logo) o;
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

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Logo{"
            + "__typename=" + typename + ", "
            + "file=" + file
            + "}";
      }
      return cachedToString;
    }

    /**
     * Reads a logo and, when a file object is present, maps it with the shared File1Mapper.
     */
    public static final class LogoMapper implements ResponseFieldMapper<Logo> {
      final File1.File1Mapper file1Mapper = new File1.File1Mapper();

      @Override
      public Logo map(ResponseReader reader) {
        final String typename = reader.readString(Logo.FIELDS[0]);
        final File1 file = reader.readObject(Logo.FIELDS[1], new ResponseReader.ObjectReader<File1>() {
          @Override
          public File1 read(ResponseReader reader) {
            return file1Mapper.map(reader);
          }
        });
        return new Logo(typename, file);
      }
    }
  }

  /**
   * The file under an Image, shaped like File1 but kept separate for the images selection.
   */
  public static class File {
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
            forString("url", "url", null, true, Collections.<Condition>emptyList())
        };

    final @NotNull String typename;

    final @Nullable String url;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public File(@NotNull String typename, @Nullable String url) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public @Nullable String getUrl() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File) {
        File that = (File) o;
        return this.typename.equals(that.typename)
            && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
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

    public static final class FileMapper implements ResponseFieldMapper<File> {
      @Override
      public File map(ResponseReader reader) {
        final String typename = reader.readString(File.FIELDS[0]);
        final String url = reader.readString(File.FIELDS[1]);
        return new File(typename, url);
      }
    }
  }

  /**
   * One entry of a brand's images list, pointing at an optional File.
   */
  public static class Image {
    static final ResponseField[] FIELDS =
        new ResponseField[] {
            forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
            forObject("file", "file", null, true, Collections.<Condition>emptyList())
        };

    final @NotNull String typename;

    final @Nullable File file;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Image(@NotNull String typename, @Nullable File file) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public @Nullable File getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
        }
      };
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

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Image{"
            + "__typename=" + typename + ", "
            + "file=" + file
            + "}";
      }
      return cachedToString;
    }

    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final File.FileMapper fileMapper = new File.FileMapper();

      @Override
      public Image map(ResponseReader reader) {
        final String typename = reader.readString(Image.FIELDS[0]);
        // The reader calls fileMapper only for a non-null file object; otherwise file stays null.
        final File file = reader.readObject(Image.FIELDS[1], new ResponseReader.ObjectReader<File>() {
          @Override
          public File read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new Image(typename, file);
      }
    }
  }

  /**
   * Holds the query arguments in two forms: typed fields that the request marshaller writes, and
   * valueMap for code that looks them up by name.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Keeps insertion order, so it lists id, limit, skip and then isLoadMore. For id "b1", limit
     * 20, skip 40 and an absent flag it holds {id=b1, limit=20, skip=40}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String id;

    private final int limit;

    private final int skip;

    private final @NotNull Input<Boolean> isLoadMore;

    /**
     * Package-private and without null checks of its own; the BrandDetailQuery constructor checks
     * id and isLoadMore before calling it.
     */
    Variables(@NotNull String id, int limit, int skip,
        @NotNull Input<Boolean> isLoadMore) {
      this.id = id;
      this.limit = limit;
      this.skip = skip;
      this.isLoadMore = isLoadMore;
      // limit and skip are boxed to Integer when they go into the map.
      this.valueMap.put("id", id);
      this.valueMap.put("limit", limit);
      this.valueMap.put("skip", skip);
      // Only an explicitly set flag is sent; otherwise the query default applies.
      if (isLoadMore.defined) {
        this.valueMap.put("isLoadMore", isLoadMore.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id goes out through the CustomType.ID adapter, and the page window goes out as plain
          // ints.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeInt("limit", limit);
          writer.writeInt("skip", skip);
          // The same rule as valueMap: an absent flag is left out of the request, so the server
          // uses the query's default of false and returns the brand fields.
          if (isLoadMore.defined) {
            writer.writeBoolean("isLoadMore", isLoadMore.value);
          }
        }
      };
    }

    /**
     * Read-only view of the live map, so callers cannot change the variables through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Mutable; each setter returns the builder for chaining, and build() passes the current values
   * into a new query.
   */
  public static final class Builder {
    private @NotNull String id;

    /**
     * Defaults to 0 when limit() is never called; build() does not check it.
     */
    private int limit;

    private int skip;

    /**
     * Starts absent, so a query built without calling isLoadMore() sends no flag and gets the
     * first-load fields.
     */
    private @NotNull Input<Boolean> isLoadMore = Input.absent();

    Builder() {
    }

    /**
     * Only id is checked here; limit, skip and isLoadMore keep their defaults if they were never
     * set.
     */
    public BrandDetailQuery build() {
      checkNotNull(id, "id == null");
      return new BrandDetailQuery(id, limit, skip, isLoadMore);
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Replaces the absent default with Input.fromNullable(isLoadMore). Pass true for a follow-up
     * page so only products come back.
     */
    public Builder isLoadMore(@Nullable Boolean isLoadMore) {
      this.isLoadMore = Input.fromNullable(isLoadMore);
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Number of products to pass over. With pages of limit 20, page n counted from 0 uses skip 20
     * times n, so page 2 uses 40.
     */
    public Builder skip(int skip) {
      this.skip = skip;
      return this;
    }
  }
}
