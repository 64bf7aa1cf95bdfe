/*
 * Defines a GraphQL query that requests price, availability and stock fields for a list of node
 * ids, and turns the response into Java objects with final fields. The caller supplies the id list
 * through the constructor or the Builder. Apollo sends QUERY_DOCUMENT, and the Variables
 * marshaller writes each id as an ID scalar. parse hands the response to DataMapper, which reads
 * publicNodes as a list. PublicNodeMapper makes an AsProductVariant when __typename is
 * ProductVariant and an AsPublicModel otherwise, and the variant mapper reads its nested Product
 * and ProductStockInfo, with the latter passing its fragment fields to
 * app.model2.ProductStockInfo. Each model class pairs a FIELDS array, read by its mapper and
 * written by its marshaller by index, with value-based equals and lazily cached hashCode and
 * toString.
 */
package app.query;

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
import com.sylatra.data.type.ProductType;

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

public final class GetStockInfosQuery implements Query<GetStockInfosQuery.Data, GetStockInfosQuery.Data, GetStockInfosQuery.Variables> {
  /**
   * The query text is minified once, when the class loads, and queryDocument returns it unchanged.
   * It selects the server field actualPrice twice, under the aliases displayActualPrice and
   * serverActualPrice, so the response carries two keys filled from the same server field, and
   * AsProductVariant.FIELDS has one entry per alias. The ProductStockInfo fragment is spread under
   * productStockInfo, and its fields are read by the model2 mapper rather than by this class.
   * Every selection set asks for __typename, which each mapper reads first and each constructor
   * requires to be non-null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getStockInfos($ids: [ID!]!) {\n"
      + "  publicNodes(ids: $ids) {\n"
      + "    __typename\n"
      + "    ... on ProductVariant {\n"
      + "      id\n"
      + "      discountPercentage\n"
      + "      displayActualPrice: actualPrice\n"
      + "      serverActualPrice: actualPrice\n"
      + "      available\n"
      + "      originPrice\n"
      + "      sku\n"
      + "      product {\n"
      + "        __typename\n"
      + "        id\n"
      + "        available\n"
      + "        productType\n"
      + "      }\n"
      + "      productStockInfo {\n"
      + "        __typename\n"
      + "        ...ProductStockInfo\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment ProductStockInfo on ProductStockInfo {\n"
      + "  __typename\n"
      + "  stockStatus\n"
      + "  minInCart\n"
      + "  maxInCart\n"
      + "  availableQuantity\n"
      + "  availableStock\n"
      + "}");

  /**
   * Returns the same name that follows the query keyword in QUERY_DOCUMENT, and name() hands out
   * this one shared instance on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getStockInfos";
    }
  };

  /**
   * Created once in the constructor and returned as-is by variables(), so every call sees the same
   * Variables object and the same id list.
   */
  private final Variables variables;

  /**
   * Only the list reference is checked for null, not its elements. The list is not copied, so the
   * ids that are sent are whatever the list holds at the moment Variables marshals it.
   */
  public GetStockInfosQuery(List<String> ids) {
    Utils.checkNotNull(ids, "ids == null");
    variables = new Variables(ids);
  }

  /**
   * Alternative to the constructor: set the list with ids() on the returned Builder, then call
   * build(), which applies the same null check before calling the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    // Returns a fixed literal identifier string. It is not computed from QUERY_DOCUMENT at run
    // time, so it stays the same even if the document text is edited.
    return "96d40cae002a665fe6153e56cb9b452ee855048f7878990812c6d73770a56da4";
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call creates a new DataMapper, and with it a fresh chain of nested mappers. These
    // mappers hold only other mappers and keep no state from earlier responses.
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

  /**
   * Data is both the raw and the wrapped type in the Query signature, so the parsed Data is
   * returned unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Delegates to Apollo's SimpleOperationResponseParser, which reads the JSON from source and maps
   * the data part with responseFieldMapper(). The given adapters decide how the ID and LONG custom
   * scalars become Java values, and the mappers below expect String and Long.
   */
  @Override
  public Response<GetStockInfosQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so callers that need their own scalar adapters must call the
   * two-argument form instead.
   */
  @Override
  public Response<GetStockInfosQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Common type for the items of publicNodes: each item is either an AsProductVariant or an
   * AsPublicModel. marshaller() writes the item back in its response shape, which Data relies on
   * when it writes the list.
   */
  public static interface PublicNode {
    ResponseFieldMarshaller marshaller();



    /**
     * Holds one instance of each concrete mapper and reuses it for every list item it maps.
     */
    final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
      final AsProductVariant.AsProductVariantMapper asProductVariantMapper = new AsProductVariant.AsProductVariantMapper();

      final AsPublicModel.AsPublicModelMapper asPublicModelMapper = new AsPublicModel.AsPublicModelMapper();

      @Override
      public PublicNode map(ResponseReader reader) {
        // The inline-fragment field reads __typename and calls the callback only when that type
        // name is ProductVariant; otherwise readConditional yields null and the same reader is
        // mapped as AsPublicModel, which keeps only __typename. For example, a node with
        // __typename Product becomes AsPublicModel{__typename=Product}. The ProductVariant check
        // has to run first, because AsPublicModel would accept any node.
        final AsProductVariant asProductVariant = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ProductVariant")), new ResponseReader.ConditionalTypeReader<AsProductVariant>() {
          @Override
          public AsProductVariant read(String conditionalType, ResponseReader reader) {
            return asProductVariantMapper.map(reader);
          }
        });
        if (asProductVariant != null) {
          return asProductVariant;
        }
        return asPublicModelMapper.map(reader);
      }
    }
  }

  /**
   * Fallback node for any __typename other than ProductVariant. It carries only the type name, so
   * unmatched nodes still appear in the list as entries instead of being dropped.
   */
  public static class AsPublicModel implements PublicNode {
    /**
     * A single non-nullable __typename entry, used by both the mapper and the marshaller as
     * FIELDS[0].
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    
    final String typename;

    public AsPublicModel(String typename
    ) {
        // If the response has no __typename, mapping fails here with the NullPointerException
        // thrown by checkNotNull.
        this.typename =   Utils.checkNotNull(typename, "__typename == null");
    }
    
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                 writer.writeString(FIELDS[0], AsPublicModel.this.typename);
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
             return  this.typename.equals(that.typename)
;
        }
        return false;
    }

    /**
     * hashCode is computed once and then cached. It reads only final fields, so if two threads
     * race, a second computation yields the same value.
     */
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
        // cachedHashCode is written before the volatile flag is set, so a thread that sees
        // hashCodeCalculated as true also sees the stored hash.
        if (!hashCodeCalculated) {
             // Starts at 1 and multiplies by 1000003 before XOR-ing in each field. For typename
             // "A" (String hash 65): 1 * 1000003 = 1000003, then 1000003 ^ 65 = 999938.
             int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
            hashCodeCalculated = true;
        }
        return cachedHashCode;
    }

      private transient volatile String cachedToString;

      @Override
      public String toString() {
          // null means the string has not been built yet. If two threads race here, each builds an
          // equal string, so either result may be kept.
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
             final String typename = reader.readString(FIELDS[0]);
            return new AsPublicModel(typename
            );
        }
    }

  }

  public static class AsProductVariant implements PublicNode {
    /**
     * The marshaller and the mapper address these entries by index, from 0 (__typename) to 9
     * (productStockInfo), so adding or reordering a field means renumbering both. The fourth
     * argument marks nullability: only __typename, id and productStockInfo are non-null, which
     * matches the constructor checks. Entries 3 and 4 share the field name actualPrice but have
     * different response names, so each one reads its own alias key.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forString("sku", "sku", null, true, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.<ResponseField.Condition>emptyList())};

    
    final String typename;
    final String id;
    final Long discountPercentage;
    final Long displayActualPrice;
    final Long serverActualPrice;
    final Boolean available;
    final Long originPrice;
    final String sku;
    final Product product;
    final ProductStockInfo productStockInfo;

    public AsProductVariant(String typename,
          String id,
          Long discountPercentage,
          Long displayActualPrice,
          Long serverActualPrice,
          Boolean available,
          Long originPrice,
          String sku,
          Product product,
          ProductStockInfo productStockInfo
    ) {
        // __typename, id and productStockInfo must be non-null. The other seven values may be
        // null, since the query allows them to be missing.
        this.typename =   Utils.checkNotNull(typename, "__typename == null");
        this.id =   Utils.checkNotNull(id, "id == null");
        this.discountPercentage = discountPercentage;
        this.displayActualPrice = displayActualPrice;
        this.serverActualPrice = serverActualPrice;
        this.available = available;
        this.originPrice = originPrice;
        this.sku = sku;
        this.product = product;
        this.productStockInfo =   Utils.checkNotNull(productStockInfo, "productStockInfo == null");
    }
    
    /**
     * Writes the fields in FIELDS order. product is optional, so a null product is written as a
     * null object, while productStockInfo is written unconditionally because the constructor
     * guarantees it. Custom fields go through their CustomTypeField entries, so the writer applies
     * the ID or LONG adapter.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                 writer.writeString(FIELDS[0], AsProductVariant.this.typename);
 writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], AsProductVariant.this.id);
 writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], AsProductVariant.this.discountPercentage);
 writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], AsProductVariant.this.displayActualPrice);
 writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], AsProductVariant.this.serverActualPrice);
 writer.writeBoolean(FIELDS[5], AsProductVariant.this.available);
 writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], AsProductVariant.this.originPrice);
 writer.writeString(FIELDS[7], AsProductVariant.this.sku);
 writer.writeObject(FIELDS[8], AsProductVariant.this.product!= null?AsProductVariant.this.product.marshaller(): null);
 writer.writeObject(FIELDS[9], AsProductVariant.this.productStockInfo.marshaller());
            }
        };
    }

    /**
    * Availability
    */
    public Boolean getAvailable(){
        return this.available;
    }

    /**
    * Discount percentage
    */
    public Long getDiscountPercentage(){
        return this.discountPercentage;
    }

    /**
    * Actual price
    */
    public Long getDisplayActualPrice(){
        return this.displayActualPrice;
    }

    public String getId(){
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AsProductVariant) {
            AsProductVariant that = (AsProductVariant) o;
             // The non-null fields (typename, id, productStockInfo) are compared directly. The
             // others use a null-aware comparison, so two nulls count as equal. product and
             // productStockInfo use their own equals, which makes the comparison deep.
             return  this.typename.equals(that.typename)
            && this.id.equals(that.id)
            && ((this.discountPercentage == null) ? (that.discountPercentage == null) : this.discountPercentage.equals(that.discountPercentage))
            && ((this.displayActualPrice == null) ? (that.displayActualPrice == null) : this.displayActualPrice.equals(that.displayActualPrice))
            && ((this.serverActualPrice == null) ? (that.serverActualPrice == null) : this.serverActualPrice.equals(that.serverActualPrice))
            && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
            && ((this.originPrice == null) ? (that.originPrice == null) : this.originPrice.equals(that.originPrice))
            && ((this.sku == null) ? (that.sku == null) : this.sku.equals(that.sku))
            && ((this.product == null) ? (that.product == null) : this.product.equals(that.product))
            && this.productStockInfo.equals(that.productStockInfo)
;
        }
        return false;
    }

    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
        // Folds all ten fields in FIELDS order, with a null field contributing 0. The int
        // multiplications wrap on overflow, which keeps the result deterministic for equal
        // objects.
        if (!hashCodeCalculated) {
             int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
                h *= 1000003;
                h ^= (displayActualPrice == null) ? 0 : displayActualPrice.hashCode();
                h *= 1000003;
                h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
                h *= 1000003;
                h ^= (available == null) ? 0 : available.hashCode();
                h *= 1000003;
                h ^= (originPrice == null) ? 0 : originPrice.hashCode();
                h *= 1000003;
                h ^= (sku == null) ? 0 : sku.hashCode();
                h *= 1000003;
                h ^= (product == null) ? 0 : product.hashCode();
                h *= 1000003;
                h ^= productStockInfo.hashCode();
                cachedHashCode = h;
            hashCodeCalculated = true;
        }
        return cachedHashCode;
    }

    public Long getOriginPrice(){
        return this.originPrice;
    }

    /**
     * May be null: product is nullable in FIELDS, and the mapper passes a null read straight
     * through.
     */
    public Product getProduct(){
        return this.product;
    }

    /**
     * Never null, because the constructor rejects a null value.
     */
    public ProductStockInfo getProductStockInfo(){
        return this.productStockInfo;
    }

    /**
     * Read from the separate serverActualPrice alias key. Within one response it comes from the
     * same server field as getDisplayActualPrice.
     */
    public Long getServerActualPrice(){
        return this.serverActualPrice;
    }

    public String getSku(){
        return this.sku;
    }

      private transient volatile String cachedToString;

      @Override
      public String toString() {
          // Includes the toString output of the nested product and productStockInfo, so the cached
          // string also covers the whole subtree.
          if (cachedToString == null) {
              cachedToString = "AsProductVariant{"
                         + "__typename=" + typename + ", "
                         + "id=" + id + ", "
                         + "discountPercentage=" + discountPercentage + ", "
                         + "displayActualPrice=" + displayActualPrice + ", "
                         + "serverActualPrice=" + serverActualPrice + ", "
                         + "available=" + available + ", "
                         + "originPrice=" + originPrice + ", "
                         + "sku=" + sku + ", "
                         + "product=" + product + ", "
                         + "productStockInfo=" + productStockInfo
                        + "}";
          }
          return cachedToString;
      }

    /**
     * Holds one Product mapper and one ProductStockInfo mapper, both reused for every variant
     * node.
     */
    public static final class AsProductVariantMapper implements ResponseFieldMapper<AsProductVariant> {
      final Product.ProductMapper productMapper = new Product.ProductMapper();

      final ProductStockInfo.ProductStockInfoMapper productStockInfoMapper = new ProductStockInfo.ProductStockInfoMapper();

        @Override
        public AsProductVariant map(ResponseReader reader) {
             final String typename = reader.readString(FIELDS[0]);
             // readCustomType is generic, so the declared String or Long type is enforced only at
             // this assignment. A scalar adapter that returns a different class fails here with a
             // ClassCastException.
             final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
             final Long discountPercentage = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
             final Long displayActualPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
             final Long serverActualPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
             final Boolean available = reader.readBoolean(FIELDS[5]);
             final Long originPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
             final String sku = reader.readString(FIELDS[7]);
             // readObject calls the inner reader only when the product object is present. For a
             // JSON null it returns null without calling the reader, which the nullable product
             // accepts.
             final Product product = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Product>() {
            @Override
            public Product read(ResponseReader reader) {
                return productMapper.map(reader);
                }
            });
             // The stock object is mapped by the shared ProductStockInfoMapper. If this yields
             // null, the constructor below throws.
             final ProductStockInfo productStockInfo = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<ProductStockInfo>() {
            @Override
            public ProductStockInfo read(ResponseReader reader) {
                return productStockInfoMapper.map(reader);
                }
            });
            return new AsProductVariant(typename
            
            ,
             id
            ,
             discountPercentage
            ,
             displayActualPrice
            ,
             serverActualPrice
            ,
             available
            ,
             originPrice
            ,
             sku
            ,
             product
            ,
             productStockInfo
            
            );
        }
    }

  }

  /**
   * Root of the parsed response, holding the publicNodes list that DataMapper builds from the JSON
   * data object.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map tells Apollo that publicNodes takes its ids from the operation variable
     * named ids, not from a literal value. Apollo resolves this against variables() whenever it
     * needs the field's arguments, for example for normalized cache keys. The list is marked
     * nullable, which matches the constructor's missing check.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forList("publicNodes", "publicNodes", new UnmodifiableMapBuilder<String, Object>(1)
              .put("ids", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "ids")
              .build())
            .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    
    final List<PublicNode> publicNodes;

    public Data(List<PublicNode> publicNodes
    ) {
        // Stored with no null check and no copy, so a null here means the response had no
        // publicNodes value.
        this.publicNodes =   publicNodes;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                 // Each item is cast to PublicNode and written as an object through its own
                 // marshaller, so every item must be non-null for item.marshaller() to run.
                 writer.writeList(FIELDS[0], publicNodes, new ResponseWriter.ListWriter() {
                      @Override
                      public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Object item : items) {
                             listItemWriter.writeObject(((PublicNode) item).marshaller());
                            }
                      }
                  });
            }
        };
    }

    /**
     * May return null when the response had no publicNodes value.
     */
    public List<PublicNode> getPublicNodes(){
        return this.publicNodes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Data) {
            Data that = (Data) o;
             // List.equals compares the elements in order and uses each node's equals, so both the
             // order and the node classes affect equality.
             return  ((this.publicNodes == null) ? (that.publicNodes == null) : this.publicNodes.equals(that.publicNodes))
;
        }
        return false;
    }

    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
        if (!hashCodeCalculated) {
             int h = 1;
                h *= 1000003;
                h ^= (publicNodes == null) ? 0 : publicNodes.hashCode();
                cachedHashCode = h;
            hashCodeCalculated = true;
        }
        return cachedHashCode;
    }

      private transient volatile String cachedToString;

      @Override
      public String toString() {
          if (cachedToString == null) {
              cachedToString = "Data{"
                         + "publicNodes=" + publicNodes
                        + "}";
          }
          return cachedToString;
      }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final PublicNode.PublicNodeMapper publicNodeMapper = new PublicNode.PublicNodeMapper();

        @Override
        public Data map(ResponseReader reader) {
             // Each list element is read as an object and mapped by the shared PublicNodeMapper,
             // which chooses the node class from that element's __typename.
             final List<PublicNode> publicNodes = reader.readList(FIELDS[0], new ResponseReader.ListReader<PublicNode>() {
                @Override
                public PublicNode read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<PublicNode>() {
                      @Override
                      public PublicNode read(ResponseReader reader) {
                          return publicNodeMapper.map(reader);
                        }
                    });
                }
               });
            return new Data(publicNodes
            );
        }
    }

  }

  /**
   * The product that a variant belongs to, read from the nested product selection.
   */
  public static class Product {
    /**
     * productType is read as a plain string and turned into ProductType by the mapper. available
     * and productType may be null, but __typename and id may not.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("productType", "productType", null, true, Collections.<ResponseField.Condition>emptyList())};

    
    final String typename;
    final String id;
    final Boolean available;
    final ProductType productType;

    public Product(String typename,
          String id,
          Boolean available,
          ProductType productType
    ) {
        // __typename and id are required. A missing value throws from checkNotNull while the
        // product is being mapped.
        this.typename =   Utils.checkNotNull(typename, "__typename == null");
        this.id =   Utils.checkNotNull(id, "id == null");
        this.available = available;
        this.productType = productType;
    }
    
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                 writer.writeString(FIELDS[0], Product.this.typename);
 writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Product.this.id);
 writer.writeBoolean(FIELDS[2], Product.this.available);
 // Writes the enum back as its raw string, the same form the mapper reads. A null productType is
 // written as null.
 writer.writeString(FIELDS[3], Product.this.productType!= null?Product.this.productType.rawValue():null);
            }
        };
    }

    public Boolean getAvailable(){
        return this.available;
    }

    public ProductType getProductType(){
        return this.productType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Product) {
            Product that = (Product) o;
             return  this.typename.equals(that.typename)
            && this.id.equals(that.id)
            && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
            && ((this.productType == null) ? (that.productType == null) : this.productType.equals(that.productType))
;
        }
        return false;
    }

    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
        if (!hashCodeCalculated) {
             int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (available == null) ? 0 : available.hashCode();
                h *= 1000003;
                h ^= (productType == null) ? 0 : productType.hashCode();
                cachedHashCode = h;
            hashCodeCalculated = true;
        }
        return cachedHashCode;
    }

      private transient volatile String cachedToString;

      @Override
      public String toString() {
          if (cachedToString == null) {
              cachedToString = "Product{"
                         + "__typename=" + typename + ", "
                         + "id=" + id + ", "
                         + "available=" + available + ", "
                         + "productType=" + productType
                        + "}";
          }
          return cachedToString;
      }

    public static final class ProductMapper implements ResponseFieldMapper<Product> {
        @Override
        public Product map(ResponseReader reader) {
             final String typename = reader.readString(FIELDS[0]);
             final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
             final Boolean available = reader.readBoolean(FIELDS[2]);
             // The string is converted with ProductType.safeValueOf only when it is non-null, so a
             // missing productType stays null and never reaches safeValueOf.
             final String productTypeStr = reader.readString(FIELDS[3]);
            return new Product(typename
            ,
             id
            ,
             available
            ,
             productTypeStr != null ? ProductType.safeValueOf(productTypeStr) : null
            
            );
        }
    }

  }

  /**
   * Wrapper for the productStockInfo selection. It keeps the object's __typename, and in Fragments
   * it keeps the fields of the ProductStockInfo fragment, which are modelled by
   * app.model2.ProductStockInfo.
   */
  public static class ProductStockInfo {
    /**
     * FIELDS[1] marks the fragment spread on __typename, with type condition ProductStockInfo.
     * Only the mapper uses it; the marshaller instead lets Fragments write the fragment's fields.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductStockInfo"))};

    
    final String typename;
    private final Fragments fragments;

    public ProductStockInfo(String typename,
          Fragments fragments
    ) {
        this.typename =   Utils.checkNotNull(typename, "__typename == null");
        // Both values are required, so a stock object whose fragment could not be mapped fails
        // here.
        this.fragments =   Utils.checkNotNull(fragments, "fragments == null");
    }
    
    public Fragments getFragments() {
        return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                 writer.writeString(FIELDS[0], ProductStockInfo.this.typename);
 // The fragment's fields are written into this same writer, next to __typename, which matches the
 // flat JSON shape of a fragment spread.
 fragments.marshaller().marshal(writer);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProductStockInfo) {
            ProductStockInfo that = (ProductStockInfo) o;
             return  this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments)
;
        }
        return false;
    }

    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
        if (!hashCodeCalculated) {
             int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
            hashCodeCalculated = true;
        }
        return cachedHashCode;
    }

      private transient volatile String cachedToString;

      @Override
      public String toString() {
          if (cachedToString == null) {
              cachedToString = "ProductStockInfo{"
                         + "__typename=" + typename + ", "
                         + "fragments=" + fragments
                        + "}";
          }
          return cachedToString;
      }

    public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductStockInfo> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

        @Override
        public ProductStockInfo map(ResponseReader reader) {
             final String typename = reader.readString(FIELDS[0]);
             // readConditional passes the __typename to the callback when it meets the
             // ProductStockInfo condition. The callback maps this same reader, so the fragment's
             // fields are read from the current object, not from a nested one.
             final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                @Override
                public Fragments read(String conditionalType, ResponseReader reader) {
                    return fragmentsMapper.map(reader, conditionalType);
                }
            });
            return new ProductStockInfo(typename
            ,
             fragments
            );
        }
    }

    public static class Fragments {
        /**
         * Fully qualified because this file's own nested ProductStockInfo class hides the simple
         * name.
         */
        final app.model2.ProductStockInfo productStockInfo;
    
        public Fragments(app.model2.ProductStockInfo productStockInfo
        ) {
            this.productStockInfo =   Utils.checkNotNull(productStockInfo, "productStockInfo == null");
        }
        
        public app.model2.ProductStockInfo getProductStockInfo(){
            return this.productStockInfo;
        }
        
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                     final app.model2.ProductStockInfo $productStockInfo = productStockInfo;
                     if ($productStockInfo != null) { $productStockInfo.marshaller().marshal(writer); } ;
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
                 return  this.productStockInfo.equals(that.productStockInfo)
;
            }
            return false;
        }
    
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;
    
        @Override
        public int hashCode() {
            if (!hashCodeCalculated) {
                 int h = 1;
                    h *= 1000003;
                    h ^= productStockInfo.hashCode();
                    cachedHashCode = h;
                hashCodeCalculated = true;
            }
            return cachedHashCode;
        }
    
          private transient volatile String cachedToString;
    
          @Override
          public String toString() {
              if (cachedToString == null) {
                  cachedToString = "Fragments{"
                             + "productStockInfo=" + productStockInfo
                            + "}";
              }
              return cachedToString;
          }
    
        public static final class FragmentsMapper {
          /**
           * Created once per FragmentsMapper and reused for every stock object that mapper reads.
           */
          final app.model2.ProductStockInfo.ProductStockInfoModelMapper productStockInfoMapper = new app.model2.ProductStockInfo.ProductStockInfoModelMapper();
    
          public Fragments map(ResponseReader reader, String conditionalType) {
            // conditionalType is not used, because the fragment has a single type condition and
            // one mapper covers it. The null check below turns a null result from the model mapper
            // into a NullPointerException here.
            final app.model2.ProductStockInfo productStockInfo = productStockInfoMapper.map(reader);
            return new Fragments(Utils.checkNotNull(productStockInfo, "productStockInfo == null"));
          }
        }
    }
  }

  /**
   * Holds the ids variable in two forms: valueMap for Apollo's variable lookups, such as resolving
   * the publicNodes argument, and marshaller() for writing the request JSON.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the variables in insertion order; here there is just the single ids
     * entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final List<String> ids;

    /**
     * Package-private, so instances come from this query's constructor. The caller's list is
     * stored by reference, both in the field and in the map.
     */
    Variables(List<String> ids) {
        this.ids = ids;
        this.valueMap.put("ids", ids);
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // The list is iterated when the request is marshalled, not at construction, and
                // each id goes through the writer's ID scalar adapter. For ids ["a","b"], this
                // writes an ids list with two elements, in that order.
                writer.writeList("ids", new InputFieldWriter.ListWriter() {
                    @Override
                    public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                        for (String id : Variables.this.ids) {
                            listItemWriter.writeCustom(CustomType.ID, id);
                        }
                    }
                });
            }
        };
    }

    @Override
    public Map<String, Object> valueMap() {
        // Returns a read-only view over the internal map, so callers cannot add or replace
        // variables. The list inside the view is the same object held in ids.
        return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Collects the id list and then builds the query. Each build() creates a new query around
   * whatever list was last set.
   */
  public static final class Builder {
    private List<String> ids;

    Builder() {
    }

    public GetStockInfosQuery build() {
        // Fails here if ids() was never called or was given null.
        Utils.checkNotNull(ids, "ids == null");
        return new GetStockInfosQuery(ids);
    }

    public Builder ids(List<String> ids) {
        this.ids = ids;
        return this;
    }
  }

}
