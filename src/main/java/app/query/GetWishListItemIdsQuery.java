/*
 * Fetches the id of every item in a wish list, with optional paging, and turns the response into
 * immutable value objects. Variables holds wishListId plus limit and offset wrapped in Input. Only
 * defined inputs go into valueMap or the input marshaller, so absent ones fall back to the
 * document's defaults of 10000 and 0. Parsing goes through SimpleOperationResponseParser to Data's
 * mapper, which reads the wishListItem array and maps each element with WishListItemMapper into a
 * type name and an id. Each value class caches hashCode and toString lazily in transient volatile
 * fields.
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.CustomType;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

@SuppressWarnings("all")
public final class GetWishListItemIdsQuery implements Query<GetWishListItemIdsQuery.Data, GetWishListItemIdsQuery.Data, GetWishListItemIdsQuery.Variables> {
  /**
   * $wishListId is required; $limit and $offset carry defaults that the server uses when the
   * variable is not sent.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetWishListItemIds($wishListId: String!, $limit: Int = 10000, $offset: Int = 0) {\n" +
      "  wishListItem(wishListId: $wishListId, limit: $limit, offset: $offset) {\n" +
      "    __typename\n" +
      "    id\n" +
      "  }\n" +
      "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetWishListItemIds";
    }
  };

  private final GetWishListItemIdsQuery.Variables variables;

  /**
   * All three arguments must be non-null. To leave a paging value out, pass Input.absent() rather
   * than null.
   */
  public GetWishListItemIdsQuery(@NotNull String wishListId, @NotNull Input<Integer> limit,
      @NotNull Input<Integer> offset) {
    Utils.checkNotNull(wishListId, "wishListId == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(offset, "offset == null");
    variables = new GetWishListItemIdsQuery.Variables(wishListId, limit, offset);
  }

  public static GetWishListItemIdsBuilder builder() {
    return new GetWishListItemIdsBuilder();
  }

  @Override
  public String operationId() {
    return "528971e1aa159eb79fbc65691a82413f2687ae4189aecf2e6aa0c9e22b559d4b";
  }

  @Override
  public ResponseFieldMapper<GetWishListItemIdsQuery.Data> responseFieldMapper() {
    return new GetWishListItemIdsQuery.Data.GetWishListItemIdsDataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetWishListItemIdsQuery.Variables variables() {
    return variables;
  }

  @Override
  public GetWishListItemIdsQuery.Data wrapData(GetWishListItemIdsQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetWishListItemIdsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetWishListItemIdsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the entries in the order wishListId, limit, offset.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String wishListId;

    private final @NotNull Input<Integer> limit;

    private final @NotNull Input<Integer> offset;

    Variables(@NotNull String wishListId, @NotNull Input<Integer> limit,
        @NotNull Input<Integer> offset) {
      this.wishListId = wishListId;
      this.limit = limit;
      this.offset = offset;
      this.valueMap.put("wishListId", wishListId);
      // A defined Input is included even when its value is null, while an absent one is left out
      // so the server applies the default.
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the same map, so they cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same keys as valueMap, under the same defined checks, so both views of the
          // variables agree.
          writer.writeString("wishListId", wishListId);
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
        }
      };
    }
  }

  public static final class GetWishListItemIdsBuilder {
    private @NotNull String wishListId;

    /**
     * Both start absent, and build passes them as they are. A query from this builder therefore
     * leaves limit and offset to the document's defaults of 10000 and 0.
     */
    private @NotNull Input<Integer> limit = Input.absent();

    private @NotNull Input<Integer> offset = Input.absent();

    GetWishListItemIdsBuilder() {
    }

    public GetWishListItemIdsBuilder wishListId(@NotNull String wishListId) {
      this.wishListId = wishListId;
      return this;
    }

    public GetWishListItemIdsQuery build() {
      // Fails fast with a NullPointerException if wishListId() was never called.
      Utils.checkNotNull(wishListId, "wishListId == null");
      return new GetWishListItemIdsQuery(wishListId, limit, offset);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Each argument is recorded as a reference to the operation variable of the same name, not as
     * a literal value. The false flag marks the list as non-optional.
     */
    static final ResponseField[] $responseFields = new ResponseField[] {
      ResponseField.forList("wishListItem", "wishListItem", new UnmodifiableMapBuilder<String, Object>(3)
        .put("wishListId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "wishListId")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * A null list fails the constructor check; an empty JSON array gives an empty list.
     */
    final @NotNull List<GetWishListItemIdsQuery.WishListItem> wishListItems;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull List<GetWishListItemIdsQuery.WishListItem> wishListItems) {
      this.wishListItems = Utils.checkNotNull(wishListItems, "wishListItem == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], wishListItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((WishListItem) $item).marshaller());
              }
            }
          });
        }
      };
    }

    public @NotNull List<GetWishListItemIdsQuery.WishListItem> getWishListItems() {
      return wishListItems;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Compares items pairwise in order, so the same ids in another order are not equal.
        return this.wishListItems.equals(that.wishListItems);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        // Example: for an empty list, List.hashCode is 1, so h$ = 1000003 ^ 1 = 1000002.
        h$ ^= wishListItems.hashCode();
        // The hash is stored before the volatile flag, so any thread that reads the flag as true
        // also sees the finished value.
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "wishListItem=" + wishListItems
          + "}";
      }
      return $toString;
    }

    public static final class GetWishListItemIdsDataMapper implements ResponseFieldMapper<Data> {
      final GetWishListItemIdsQuery.WishListItem.WishListItemMapper wishListItemFieldMapper = new GetWishListItemIdsQuery.WishListItem.WishListItemMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each array element is read as an object and mapped by the one shared
        // wishListItemFieldMapper.
        final List<GetWishListItemIdsQuery.WishListItem> wishListItems = reader.readList($responseFields[0], new ResponseReader.ListReader<GetWishListItemIdsQuery.WishListItem>() {
          @Override
          public GetWishListItemIdsQuery.WishListItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetWishListItemIdsQuery.WishListItem>() {
              @Override
              public GetWishListItemIdsQuery.WishListItem read(
                  ResponseReader reader) {
                return wishListItemFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(wishListItems);
      }
    }
  }

  public static class WishListItem {
    static final ResponseField[] $responseFields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    /**
     * Either field being null in the response ends in a NullPointerException from the constructor.
     */
    final @NotNull String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WishListItem(@NotNull String typename, @NotNull String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String getId() {
      return id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which is the type
          // forCustomType created for this entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WishListItem) {
        WishListItem that = (WishListItem) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        // h$ = (1000003 ^ typename.hashCode()) * 1000003 ^ id.hashCode(), and int overflow wraps
        // harmlessly.
        h$ ^= typename.hashCode();
        h$ *= 1000003;
        h$ ^= id.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WishListItem{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    public static final class WishListItemMapper implements ResponseFieldMapper<WishListItem> {
      @Override
      public WishListItem map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // The adapter value is cast to String, so the adapter used for CustomType.ID must yield a
        // String or this throws a ClassCastException.
        final String id = (String)reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new WishListItem(typename, id);
      }
    }
  }
}
