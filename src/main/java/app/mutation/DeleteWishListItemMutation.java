/*
 * Builds and runs one GraphQL mutation that deletes wish-list items by id and reads back a single
 * nullable Boolean. A caller creates it through the constructor or the Builder, and either path
 * wraps the id list in Variables. The client sends queryDocument together with what the Variables
 * marshaller writes. parse passes the response body to SimpleOperationResponseParser, which uses
 * DataMapper to read the deleteWishListItem field into a Data. Because wrapData returns its
 * argument unchanged, callers receive the same Data that the mapper built.
 */
package app.mutation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class DeleteWishListItemMutation implements Mutation<DeleteWishListItemMutation.Data, DeleteWishListItemMutation.Data, DeleteWishListItemMutation.Variables> {
  /**
   * Minified once when the class loads. The only variable is a non-null list of non-null strings,
   * and the field has no selection set, so its result is a bare scalar.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation deleteWishListItem($wishListItemIds: [String!]!) {\n"
    + "  deleteWishListItem(wishListItemIds: $wishListItemIds)\n"
    + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "deleteWishListItem";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null list but accepts an empty list or null elements. An empty list is still
   * marshalled, as a list with zero items.
   */
  public DeleteWishListItemMutation(List<String> wishListItemIds) {
    Utils.checkNotNull(wishListItemIds, "wishListItemIds == null");
    this.variables = new Variables(wishListItemIds);
  }

  @Override
  public String operationId() {
    return "fee4cd69b185da3435f3fd06869cf7f4bf5728421e8924302d5b614cf38b11f7";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped type here, so nothing needs converting.
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<DeleteWishListItemMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DeleteWishListItemMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, because the operation only deals in String and Boolean.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private List<String> wishListItemIds;

    Builder() {
    }

    /**
     * Accepts null here; the null check happens in build.
     */
    public Builder setWishListItemIds(List<String> wishListItemIds) {
      this.wishListItemIds = wishListItemIds;
      return this;
    }

    public DeleteWishListItemMutation build() {
      Utils.checkNotNull(wishListItemIds, "wishListItemIds == null");
      return new DeleteWishListItemMutation(wishListItemIds);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final List<String> wishListItemIds;
    /**
     * Filled once in the constructor and keyed in insertion order. valueMap and the marshaller
     * therefore expose the same list reference that the caller passed in.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap();

    Variables(List<String> wishListItemIds) {
      this.wishListItemIds = wishListItemIds;
      this.valueMap.put("wishListItemIds", wishListItemIds);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("wishListItemIds", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Writes the items in list order, so ["a","b"] becomes a two-item list.
              for (String $item : Variables.this.wishListItemIds) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view; callers cannot change the map, although the list inside it is not
      // copied.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field argument wishListItemIds to the variable of the same name.
     * The true flag marks the field as nullable, so a null result gives a Data that holds null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forBoolean("deleteWishListItem", "deleteWishListItem", new UnmodifiableMapBuilder<String, Object>(1)
        .put("wishListItemIds", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
        .put("variableName", "wishListItemIds").build())
      .build(), true, Collections.emptyList())
    };

    final Boolean deleteWishListItem;

    private volatile transient String toString;

    /**
     * Both fields are volatile, and hashCode is written before hashCodeMemoized. A thread that
     * sees the flag set therefore also sees the finished value, and a race only recomputes the
     * same number.
     */
    private volatile transient int hashCode;

    private volatile transient boolean hashCodeMemoized;

    public Data(Boolean deleteWishListItem) {
      this.deleteWishListItem = deleteWishListItem;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(FIELDS[0], deleteWishListItem);
        }
      };
    }

    public Boolean getDeleteWishListItem() {
      return deleteWishListItem;
    }

    @Override
    public String toString() {
      // Built lazily. Concurrent first calls may each build the string, but they all produce the
      // same text.
      if (toString == null) {
        toString = "Data{"
          + "deleteWishListItem=" + deleteWishListItem
          + "}";
      }
      return toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.deleteWishListItem == null) ? (that.deleteWishListItem == null) : this.deleteWishListItem.equals(that.deleteWishListItem));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: TRUE (hash 1231) gives 1000003 ^ 1231 = 1001100, and null gives 1000003.
        h ^= (deleteWishListItem == null) ? 0 : deleteWishListItem.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // Reads the value under the field's response name; a null value becomes a Data with a null
        // field.
        final Boolean deleteWishListItem = reader.readBoolean(FIELDS[0]);
        return new Data(deleteWishListItem);
      }
    }
  }
}
