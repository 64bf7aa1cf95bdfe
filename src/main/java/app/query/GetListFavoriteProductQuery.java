/*
 * Defines the favourites-list GraphQL query with its limit and offset paging variables, plus the
 * typed tree its response maps into. Data holds a non-null list of Item, each Item holds an
 * optional Product, and each Product holds a Fragments wrapping a ProductSmallModel. Parsing runs
 * top-down: parse hands the source to SimpleOperationResponseParser, which uses the DataMapper
 * from responseFieldMapper, and each mapper calls the next one for nested objects. marshaller() on
 * each level walks the same tree back out to a ResponseWriter. Each data class builds toString and
 * hashCode lazily and caches them in transient volatile fields.
 */
package app.query;

import app.model2.ProductSmallModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetListFavoriteProductQuery implements Query<GetListFavoriteProductQuery.Data, GetListFavoriteProductQuery.Data, GetListFavoriteProductQuery.Variables> {
  /**
   * Minified once at class load. The query selects each favourite's product and spreads
   * ProductSmallModel and the fragments it nests. Every selection repeats __typename, which the
   * mappers below read first for each object. displayActualPrice and serverActualPrice alias the
   * same actualPrice field.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetListFavoriteProduct($limit: Int!, $offset: Int!) {\n"
      + "  getListFavoriteProduct(limit: $limit, offset: $offset) {\n"
      + "    __typename\n"
      + "    product {\n"
      + "      __typename\n"
      + "      ...ProductSmallModel\n"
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
   * Matches the operation name that follows the query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetListFavoriteProduct";
    }
  };

  private final Variables variables;

  /**
   * limit and offset become the $limit and $offset variables. No range check is done, so any int,
   * negative values included, is sent as given.
   */
  public GetListFavoriteProductQuery(int limit, int offset) {
    variables = new Variables(limit, offset);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string for this operation. It does not vary with limit or offset.
    return "a983238da904d6859e88b81dfeab99c678292d2e8d5a723f40646d22bbcdaf9d";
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
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh DataMapper on each call, which in turn creates its own Item, Product and Fragments
    // mappers.
    return new Data.DataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    // The raw and wrapped data types are both Data, so the parsed value passes through unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetListFavoriteProductQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // SimpleOperationResponseParser gets the mapper from responseFieldMapper(). scalarTypeAdapters
    // decide how custom scalars in the response are turned into values.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetListFavoriteProductQuery.Data> parse(BufferedSource source) throws IOException {
    // Delegates with ScalarTypeAdapters.DEFAULT. Callers holding their own adapters use the
    // two-argument form instead.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unset fields keep the int default, so builder().build() asks for limit 0 and offset 0.
   */
  public static final class Builder {
    private int limit;

    private int offset;

    Builder() {
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder offset(int offset) {
      this.offset = offset;
      return this;
    }

    public GetListFavoriteProductQuery build() {
      return new GetListFavoriteProductQuery(limit, offset);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int limit;

    private final int offset;

    /**
     * The LinkedHashMap keeps limit before offset in iteration order. transient excludes it from
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int limit, int offset) {
      this.limit = limit;
      this.offset = offset;
      // Values are boxed into the map once. The int fields are final, so the map cannot drift out
      // of step with them.
      this.valueMap.put("limit", limit);
      this.valueMap.put("offset", offset);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view: reading works, but any put on it throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes limit then offset as GraphQL Int inputs, under the names the query document
          // declares.
          writer.writeInt("limit", limit);
          writer.writeInt("offset", offset);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One field holding a list. Its argument map ties the limit and offset arguments to the
     * variables of the same names through kind Variable. The false flag marks the list itself as
     * non-nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("getListFavoriteProduct", "getListFavoriteProduct", new UnmodifiableMapBuilder<String, Object>(2)
        .put("limit", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("offset", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
        .build())
      .build(), false, Collections.emptyList())
    };

    final List<Item> getListFavoriteProduct;

    public Data(List<Item> getListFavoriteProduct) {
      // A null list is rejected, matching the non-optional field above. The list's elements are
      // not checked here.
      this.getListFavoriteProduct = Utils.checkNotNull(getListFavoriteProduct, "getListFavoriteProduct == null");
    }

    public List<Item> getGetListFavoriteProduct() {
      return getListFavoriteProduct;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list under FIELDS[0] and each element as a nested object through its own
          // marshaller. The unchecked cast depends on the list holding only Item objects.
          writer.writeList(FIELDS[0], getListFavoriteProduct, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Item item : (List<Item>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "getListFavoriteProduct=" + getListFavoriteProduct
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // List.equals compares element by element with Item.equals, so order matters: the same
        // items in another order are not equal.
        return this.getListFavoriteProduct.equals(that.getListFavoriteProduct);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With a single field the hash is 1000003 ^ list hash. For example, an empty list hashes
        // to 1, giving 1000003 ^ 1 = 1000002.
        h ^= getListFavoriteProduct.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created along with the DataMapper and reused for every element of the list.
       */
      final Item.ItemMapper itemFieldMapper = new Item.ItemMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // mapped by itemFieldMapper.
        final List<Item> getListFavoriteProduct = reader.readList(FIELDS[0], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(getListFavoriteProduct);
      }
    }
  }

  /**
   * One entry of the favourites list, holding its __typename and an optional product.
   */
  public static class Item {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("product", "product", null, true, Collections.emptyList())
    };

    final String typename;

    final Product product;

    public Item(String typename, Product product) {
      // typename is required, while product may be null, matching the optional flags in FIELDS.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.product = product;
    }

    public Product getProduct() {
      return product;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // product may be null, so its marshaller is requested only when a product is present.
          writer.writeObject(FIELDS[1], product != null ? product.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // The label is the list field's name, not the class name.
        stringCache = "GetListFavoriteProduct{"
          + "__typename=" + typename + ", "
          + "product=" + product
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item) {
        Item that = (Item) o;
        return this.typename.equals(that.typename)
         && ((this.product == null) ? (that.product == null) : this.product.equals(that.product));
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
        // For example, with a null product the last step xors in 0, leaving (1000003 ^ typename
        // hash) * 1000003, wrapped on overflow.
        h ^= (product == null) ? 0 : product.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class ItemMapper implements ResponseFieldMapper<Item> {
      final Product.ProductMapper productFieldMapper = new Product.ProductMapper();

      @Override
      public Item map(ResponseReader reader) {
        // Reads in FIELDS order: __typename first, then the nested product, whose reader may
        // return null.
        final String __typename = reader.readString(FIELDS[0]);
        final Product product = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        return new Item(__typename, product);
      }
    }
  }

  public static class Product {
    /**
     * FIELDS[1] is a fragment field with type condition Product. It carries no value of its own;
     * it is the entry through which readConditional hands this object to the fragments mapper.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    private final Fragments fragments;

    public Product(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // fragments is required, so every Product built here carries a ProductSmallModel.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // No separate fragment key is written. The fragment's marshaller writes the
          // ProductSmallModel fields straight into the same product object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Product{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return stringCache;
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static class Fragments {
      final ProductSmallModel productSmallModel;

      public Fragments(ProductSmallModel productSmallModel) {
        // Rejecting null here means every later use of productSmallModel can assume a value.
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public ProductSmallModel getProductSmallModel() {
        return productSmallModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ProductSmallModel $productSmallModel = productSmallModel;
            // The constructor has already rejected null for this final field, so this branch
            // always runs.
            if ($productSmallModel != null) {
              $productSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productSmallModel=" + productSmallModel
            + "}";
        }
        return $toString;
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
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productSmallModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Same caching scheme as the outer classes, under $-prefixed names.
       */
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public static final class FragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelFieldMapper = new ProductSmallModel.ProductSmallModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // conditionalType is not consulted. The ProductSmallModel mapper always reads from the
          // same reader as the enclosing product, and a null result is rejected.
          final ProductSmallModel productSmallModel = productSmallModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }

    public static final class ProductMapper implements ResponseFieldMapper<Product> {
      /**
       * Despite its name, this holds the FragmentsMapper that builds each Product's Fragments.
       */
      final Fragments.FragmentsMapper productFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Product map(ResponseReader reader) {
        // Reads __typename, then passes the same object and its type name to the fragments mapper
        // through readConditional.
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return productFieldMapper.map(reader, conditionalType);
          }
        });
        return new Product(__typename, fragments);
      }
    }
  }
}
