/*
 * Describes one GraphQL mutation that deletes a wish list by id and reads back the deleted list's
 * type name and id. A caller creates the operation through the constructor or Builder, which fixes
 * the single wishListId variable. The client sends queryDocument() with those variables and passes
 * the reply to parse(), which hands a reader to Data.DataMapper. DataMapper reads the optional
 * deleteWishList object and delegates its two fields to DeleteWishList.DeleteWishListMapper. The
 * result classes do not change after construction, cache their hash code and string form, and
 * their marshallers write fields back in the order of their field tables.
 */
package app.mutation;

import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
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

public final class DeleteWishListMutation implements Mutation<DeleteWishListMutation.Data, DeleteWishListMutation.Data, DeleteWishListMutation.Variables> {
  /**
   * The text is minified once, when the class loads. Field and argument names here must match the
   * ResponseField tables in Data and DeleteWishList, because the mappers read the reply through
   * those tables.
   */
  public static final String document = QueryDocumentMinifier.minify(
    "mutation deleteWishList($wishListId: String!) {\n"
      + "  deleteWishList(wishListId: $wishListId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}");

  /**
   * Returns the name declared after the mutation keyword in the document text. The two strings are
   * separate literals, so renaming one means renaming the other.
   */
  public static final OperationName operationName = new OperationName() {
    public String name() {
      return "deleteWishList";
    }
  };

  private final DeleteWishListMutation.Variables variables;

  /**
   * wishListId is passed to Utils.checkNotNull with its "== null" message before Variables is built.
   */
  public DeleteWishListMutation(String wishListId) {
    Utils.checkNotNull(wishListId, "wishListId == null");
    variables = new DeleteWishListMutation.Variables(wishListId);
  }

  public String operationId() {
    // Fixed identifier returned by operationId(); changed together with the document text, as nothing here
    // derives it.
    return "250eda3f4ad2bf6a861e868021d001dcceeea46376ff80e8901aee9e0623c10a";
  }

  public String queryDocument() {
    return document;
  }

  public DeleteWishListMutation.Variables variables() {
    return variables;
  }

  public ResponseFieldMapper<DeleteWishListMutation.Data> responseFieldMapper() {
    return new DeleteWishListMutation.Data.DataMapper();
  }

  /**
   * Raw and returned data are the same type, so the parsed Data passes through unchanged.
   */
  public DeleteWishListMutation.Data wrapData(DeleteWishListMutation.Data data) {
    return data;
  }

  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<DeleteWishListMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DeleteWishListMutation.Data> parse(BufferedSource source) throws IOException {
    // For callers who registered no custom scalar adapters, this uses the library defaults.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects wishListId before building. build() fails on an unset or null id, the same check the
   * constructor makes.
   */
  public static final class Builder {
    private String wishListId;

    Builder() {
    }

    public Builder setWishListId(String wishListId) {
      this.wishListId = wishListId;
      return this;
    }

    public DeleteWishListMutation build() {
      Utils.checkNotNull(wishListId, "wishListId == null");
      return new DeleteWishListMutation(wishListId);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Binds the deleteWishList argument to the operation variable wishListId rather than to a
     * literal. The true flag marks the object as optional, so a null reply is allowed and Data
     * then holds null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteWishList", "deleteWishList", new UnmodifiableMapBuilder<String, Object>(1)
        .put("wishListId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "wishListId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final DeleteWishList deleteWishList;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(DeleteWishList deleteWishList) {
      this.deleteWishList = deleteWishList;
    }

    public DeleteWishList getDeleteWishList() {
      return this.deleteWishList;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object, not skipped, which mirrors the optional
          // field that DataMapper reads.
          writer.writeObject($responseFields[0], deleteWishList != null ? deleteWishList.marshaller() : null);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.deleteWishList == null ? that.deleteWishList == null : this.deleteWishList.equals(that.deleteWishList));
      }
      return false;
    }

    /**
     * Computed once and then stored. cachedHashCode is written before the volatile flag, so a
     * thread that sees the flag set also sees the value. With a null deleteWishList, h is 1 *
     * 1000003 = 1000003.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteWishList == null) ? 0 : deleteWishList.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deleteWishList=" + deleteWishList
          + "}";
      }
      return cachedToString;
    }

    /**
     * One DataMapper can map many replies, because the nested mapper it holds has no fields.
     */
    public static final class DataMapper implements ResponseFieldMapper<DeleteWishListMutation.Data> {
      final DeleteWishList.DeleteWishListMapper deleteWishListFieldMapper = new DeleteWishList.DeleteWishListMapper();

      public DeleteWishListMutation.Data map(ResponseReader reader) {
        // readObject calls the nested reader only when the object is present in the reply.
        // Otherwise deleteWishList stays null.
        final DeleteWishList deleteWishList = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteWishList>() {
          public DeleteWishList read(ResponseReader reader) {
            return deleteWishListFieldMapper.map(reader);
          }
        });
        return new DeleteWishListMutation.Data(deleteWishList);
      }
    }
  }

  public static class DeleteWishList {
    /**
     * Both fields are required (false flag). id goes through the ID custom type, so the adapters
     * passed to parse decide what raw value the mapper then casts to String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DeleteWishList(String typename, String id) {
      // Both values must be non-null. A reply missing either one makes construction fail, and
      // DeleteWishListMapper then produces no result.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteWishList) {
        DeleteWishList that = (DeleteWishList) o;
        // Fields are compared without null checks because the constructor rejects nulls.
        return (this.typename.equals(that.typename))
          && (this.id.equals(that.id));
      }
      return false;
    }

    /**
     * Mixes both fields in order with the same multiplier: h = ((1000003 ^ typename hash) *
     * 1000003) ^ id hash, wrapping on int overflow. The result is cached the same way as in Data.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DeleteWishList{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    public static final class DeleteWishListMapper implements ResponseFieldMapper<DeleteWishList> {
      public DeleteWishList map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // The cast holds only while the ID adapter yields a String. Any other type makes this line
        // throw ClassCastException.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new DeleteWishList(typename, id);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient and insertion-ordered, and exposed only as a read-only view by valueMap(). The
     * marshaller writes wishListId from the field, not from this map.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String wishListId;

    Variables(String wishListId) {
      this.wishListId = wishListId;
      this.valueMap.put("wishListId", wishListId);
    }

    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same single key the constructor put into valueMap, so both forms carry the
          // same variable.
          writer.writeString("wishListId", wishListId);
        }
      };
    }
  }
}
