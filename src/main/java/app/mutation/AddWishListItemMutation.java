/*
 * Defines a GraphQL mutation that adds one product variant to a list of wish lists, with an
 * optional recommendId, and reads back a nullable boolean. Builder or the public constructor
 * null-checks the inputs and passes them to Variables. Variables fills an ordered map and supplies
 * a marshaller that writes the same keys to request JSON, the list as an array. parse gives the
 * response stream to Apollo's SimpleOperationResponseParser, which uses the Data.Mapper from
 * responseFieldMapper to build Data. Data exposes the result through getAddWishListItem and caches
 * its hash code and string form.
 */
package app.mutation;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

public final class AddWishListItemMutation implements Mutation<AddWishListItemMutation.Data, AddWishListItemMutation.Data, AddWishListItemMutation.Variables> {
  /**
   * wishListIds is declared as a non-null list of non-null strings, which is why the list is
   * null-checked and its items are written as plain strings.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation addWishListItem($wishListIds: [String!]!, $productVariantId: String!, $recommendId: String) {\n" +
      "  addWishListItem(wishListIds: $wishListIds, productVariantId: $productVariantId, recommendId: $recommendId)\n" +
      "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "addWishListItem";
    }
  };

  private final AddWishListItemMutation.Variables variables;

  /**
   * All three arguments must be non-null; a missing recommendId is passed as Input.absent(), not
   * null.
   */
  public AddWishListItemMutation(List<String> wishListIds,
      String productVariantId, Input<String> recommendId) {
    Utils.checkNotNull(wishListIds, "wishListIds == null");
    Utils.checkNotNull(productVariantId, "productVariantId == null");
    Utils.checkNotNull(recommendId, "recommendId == null");
    variables = new AddWishListItemMutation.Variables(wishListIds, productVariantId, recommendId);
  }

  @Override
  public String operationId() {
    // Returned as a fixed string; it is not computed from QUERY_DOCUMENT, so editing the query
    // text leaves it unchanged.
    return "978aeed2cc65cd0e0c37c94d684ec76a71d3c24210954f7d7cdf3c0f513a9b31";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AddWishListItemMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AddWishListItemMutation.Data> responseFieldMapper() {
    // A fresh stateless mapper per call that turns the response reader into Data.
    return new AddWishListItemMutation.Data.Mapper();
  }

  @Override
  public AddWishListItemMutation.Data wrapData(AddWishListItemMutation.Data data) {
    // Data is both the data type and the wrapped type, so nothing is converted.
    return data;
  }

  public static AddWishListItemMutation.Builder builder() {
    return new AddWishListItemMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<AddWishListItemMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<AddWishListItemMutation.Data> parse(BufferedSource source) throws IOException {
    // Delegates with the default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    private List<String> wishListIds;

    private String productVariantId;

    /**
     * Starts absent, so skipping recommendId(...) leaves the key out of valueMap() and the JSON.
     */
    private Input<String> recommendId = Input.absent();

    Builder() {
    }

    public AddWishListItemMutation.Builder wishListIds(List<String> wishListIds) {
      this.wishListIds = wishListIds;
      return this;
    }

    public AddWishListItemMutation.Builder productVariantId(String productVariantId) {
      this.productVariantId = productVariantId;
      return this;
    }

    public AddWishListItemMutation.Builder recommendId(String recommendId) {
      // Input.fromNullable marks even a null value as defined, so recommendId(null) sends an
      // explicit null rather than omitting the key.
      this.recommendId = Input.fromNullable(recommendId);
      return this;
    }

    /**
     * Build the request model.
     */
    public AddWishListItemMutation build() {
      // Only null is rejected; an empty wishListIds list passes this check and is sent as is.
      Utils.checkNotNull(wishListIds, "wishListIds == null");
      Utils.checkNotNull(productVariantId, "productVariantId == null");
      return new AddWishListItemMutation(wishListIds, productVariantId, recommendId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final List<String> wishListIds;

    private final String productVariantId;

    private final Input<String> recommendId;

    /**
     * Order follows the constructor: wishListIds, productVariantId, then recommendId only when
     * defined, e.g. ["a","b"] and "v1" with no recommendId give {wishListIds=[a, b],
     * productVariantId=v1}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(List<String> wishListIds, String productVariantId,
        Input<String> recommendId) {
      this.wishListIds = wishListIds;
      this.productVariantId = productVariantId;
      this.recommendId = recommendId;
      // The list is stored by reference, so changes the caller makes after building show up in
      // both valueMap() and the written JSON.
      this.valueMap.put("wishListIds", wishListIds);
      this.valueMap.put("productVariantId", productVariantId);
      // An undefined Input leaves the key out entirely rather than mapping it to null.
      if (recommendId.defined) {
        this.valueMap.put("recommendId", recommendId.value);
      }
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
          // The list goes out through a callback that writes each string in list order, so
          // ["a","b"] becomes an array holding "a" then "b", and an empty list writes no items.
          writer.writeList("wishListIds", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Iterates wishListIds when marshal runs, not when Variables was built.
              for (String $item : wishListIds) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeString("productVariantId", productVariantId);
          // Kept in step with the constructor so the written JSON and valueMap() agree on whether
          // recommendId appears.
          if (recommendId.defined) {
            writer.writeString("recommendId", recommendId.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Descriptor for the optional boolean result, with three arguments each pointing at the
     * variable of the same name; index 0 is shared by the marshaller and Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("addWishListItem", "addWishListItem", new UnmodifiableMapBuilder<String, Object>(3)
        .put("wishListIds", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "wishListIds")
          .build())
        .put("productVariantId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "productVariantId")
          .build())
        .put("recommendId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "recommendId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final Boolean addWishListItem;

    public Data(Boolean addWishListItem) {
      this.addWishListItem = addWishListItem;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], addWishListItem);
        }
      };
    }

    /**
     * May return null, since the field is optional and the server can send null.
     */
    public Boolean getAddWishListItem() {
      return this.addWishListItem;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddWishListItemMutation.Data) {
        AddWishListItemMutation.Data that = (AddWishListItemMutation.Data) o;
        // Equality rests only on the boolean result; two null results count as equal.
        return ((this.addWishListItem == null) ? (that.addWishListItem == null) : this.addWishListItem.equals(that.addWishListItem));
      }
      return false;
    }

    /**
     * Cached hash; volatile so a stored value is visible to other threads, and a race only
     * recomputes the same number.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Worked example: 1 times 1000003 is 1000003, XOR Boolean.TRUE's hash 1231 gives 1001100;
      // null leaves 1000003. The flag is set after the value, so seeing the flag guarantees seeing
      // the hash.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (addWishListItem == null) ? 0 : addWishListItem.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      // Built once on first call; the result is never null, so it is reused afterwards.
      if (toString == null) {
        toString = "Data{"
          + "addWishListItem=" + addWishListItem
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<AddWishListItemMutation.Data> {
      @Override
      public AddWishListItemMutation.Data map(ResponseReader reader) {
        // A null response value gives a null Boolean because the field is optional.
        final Boolean addWishListItem = reader.readBoolean($responseFields[0]);
        return new AddWishListItemMutation.Data(addWishListItem);
      }
    }
  }
}
