/*
 * Defines one GraphQL query for the Apollo client that looks up a favorite product by productId
 * and turns the response into immutable value objects. A caller creates the query through the
 * constructor or Builder. The client reads queryDocument() and variables() to send the request,
 * then calls parse(), which hands the JSON to responseFieldMapper(). DataMapper reads the nullable
 * getFavoriteProduct object and passes it to FavoriteProductMapper, and each marshaller() writes
 * the same tree back out in the same order.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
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
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

@SuppressWarnings("all")
public final class GetFavoriteProductQuery implements Query<GetFavoriteProductQuery.Data, GetFavoriteProductQuery.Data, GetFavoriteProductQuery.Variables> {
  /**
   * Built once in the constructor; variables() returns this same instance on every call, so the
   * query's inputs never change afterwards.
   */
  private final Variables variables;
  /**
   * Rejects a null productId at once, since the query text declares it as a required String!
   * variable.
   */
  public GetFavoriteProductQuery(String productId) {
    Utils.checkNotNull(productId, "productId == null");
    variables = new Variables(productId);
  }

  public static Builder builder() {
    return new Builder();
  }


  @Override
  public String operationId() {
    // Constant identifier for this query text; it is the same for every productId.
    return "a360dfa14716ea38d9002c6e528cc69b19a013e7aeeac074d8f66429d1bf7700";
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data source) {
    return source;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<GetFavoriteProductQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the JSON body and builds Data through responseFieldMapper(); the
    // adapters convert custom scalars such as the ID field.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetFavoriteProductQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map behind valueMap(); transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String productId;

    Variables(String productId) {
      this.productId = productId;
      this.valueMap.put("productId", productId);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same single value that valueMap() reports, under the variable name used in
          // queryDocument.
          writer.writeString("productId", productId);
        }
      };
    }
  }

  public static class FavoriteProduct {
    /**
     * Index 0 is the non-null __typename string and index 1 the non-null id read as the ID custom
     * scalar; marshaller() and FavoriteProductMapper both address fields by these indexes, so
     * reordering the array breaks both.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedString;

    private transient volatile int hashValue;

    private transient volatile boolean hashComputed;

    public FavoriteProduct(String typename, String id) {
      // Both fields are declared non-null above, so a response missing either one fails here with
      // a message naming the field.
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
          writer.writeString(RESPONSE_FIELDS[0], FavoriteProduct.this.typename);
          // The cast is needed because writeCustom takes the CustomTypeField subtype that
          // forCustomType created.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], FavoriteProduct.this.id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FavoriteProduct) {
        FavoriteProduct that = (FavoriteProduct) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and cached. hashValue is stored before the volatile hashComputed flag, so a
      // thread that sees the flag set also sees the value, and threads racing here compute the
      // same number. Each field is folded in as h = (h * 1000003) ^ field.hashCode(), starting
      // from h = 1.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        hashValue = h;
        hashComputed = true;
      }
      return hashValue;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "GetFavoriteProduct{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedString;
    }

    public static final class FavoriteProductMapper implements ResponseFieldMapper<FavoriteProduct> {
      @Override
      public FavoriteProduct map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        return new FavoriteProduct(__typename, id);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single nullable field whose productId argument is recorded as a reference to the productId
     * variable, not as a literal; the true flag marks it optional, so the server may return null
     * for it.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("getFavoriteProduct", "getFavoriteProduct", new UnmodifiableMapBuilder<String, Object>(1)
          .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "productId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final FavoriteProduct favoriteProduct;

    private transient volatile String cachedString;

    private transient volatile int hashValue;

    private transient volatile boolean hashComputed;

    /**
     * favoriteProduct may be null because its response field is optional; the methods below each
     * test for that case.
     */
    public Data(FavoriteProduct favoriteProduct) {
      this.favoriteProduct = favoriteProduct;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null product is written as a null object rather than asking a missing instance for
          // its marshaller.
          writer.writeObject(RESPONSE_FIELDS[0], favoriteProduct != null ? favoriteProduct.marshaller() : null);
        }
      };
    }

    public FavoriteProduct getFavoriteProduct() {
      return this.favoriteProduct;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "getFavoriteProduct=" + favoriteProduct
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.favoriteProduct == null) ? (that.favoriteProduct == null) : this.favoriteProduct.equals(that.favoriteProduct));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same caching scheme as FavoriteProduct; with a null product the result is 1 * 1000003 ^ 0
      // = 1000003.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (favoriteProduct == null) ? 0 : favoriteProduct.hashCode();
        hashValue = h;
        hashComputed = true;
      }
      return hashValue;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final FavoriteProduct.FavoriteProductMapper favoriteProductMapper = new FavoriteProduct.FavoriteProductMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback runs only for a JSON object; a null getFavoriteProduct yields null without
        // calling FavoriteProductMapper.
        final FavoriteProduct favoriteProduct = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<FavoriteProduct>() {
          @Override
          public FavoriteProduct read(ResponseReader reader) {
            return favoriteProductMapper.map(reader);
          }
        });
        return new Data(favoriteProduct);
      }
    }
  }

  public static final class Builder {
    /**
     * Stays null until setProductId is called; build() rejects that case before the constructor
     * runs.
     */
    private String productId;

    Builder() {
    }

    public Builder setProductId(String productId) {
      this.productId = productId;
      return this;
    }

    public GetFavoriteProductQuery build() {
      Utils.checkNotNull(productId, "productId == null");
      return new GetFavoriteProductQuery(productId);
    }
  }

  /**
   * Query text sent to the server, with its whitespace compacted by the minifier. Field and
   * variable names here must match RESPONSE_FIELDS and Variables, or the parsing and the variable
   * binding will not line up.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query GetFavoriteProduct($productId: String!) {\n"
    + "  getFavoriteProduct(productId: $productId) {\n"
    + "    __typename\n"
    + "    id\n"
    + "  }\n"
    + "}");

  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "GetFavoriteProduct";
    }
  };
}
