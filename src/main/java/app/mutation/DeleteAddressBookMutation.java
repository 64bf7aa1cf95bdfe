/*
 * Sends a GraphQL mutation that deletes one recipient address book by id, and turns the server's
 * JSON reply into typed, immutable objects. The id given to the constructor or the Builder is
 * stored once in Variables, which exposes it as a map and writes it as the $id input. When a reply
 * arrives, parse hands the stream to SimpleOperationResponseParser, which drives Data.DataMapper.
 * That mapper reads the deleteRecipientBook object and passes its fields to
 * DeleteRecipientBookMapper. Both value classes cache their hashCode and toString after first use,
 * and each can be written back out through its marshaller.
 */
package app.mutation;

import com.sylatra.data.type.CustomType;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * 删除地址
 */
@SuppressWarnings({"WeakerAccess", "Unused", "NullableProblems"})
public final class DeleteAddressBookMutation implements Mutation<DeleteAddressBookMutation.Data, DeleteAddressBookMutation.Data, DeleteAddressBookMutation.Variables> {
  // Minified once at class load, so queryDocument returns compact text. The selected fields
  // (__typename and id) must stay in step with DeleteRecipientBook.FIELDS, because the mapper
  // reads exactly those response keys.
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation deleteAddressBook($id: String!) {\n"
      + "  deleteRecipientBook(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}"
  );

  // Returned by name(); it matches the operation name written in OPERATION_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "deleteAddressBook";
    }
  };

  private final Variables variables;

  // A null id fails here with the message "id == null". Variables does not check again, and the
  // document declares $id as String!.
  public DeleteAddressBookMutation(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String operationId() {
    return "a887ba7e146a055d515626073d90a74f556c212fa30f89f86a1dd0c069e5f517";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public DeleteAddressBookMutation.Data wrapData(DeleteAddressBookMutation.Data data) {
    return data;
  }

  @Override
  public DeleteAddressBookMutation.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<DeleteAddressBookMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the JSON reply and builds Data through responseFieldMapper(). Custom scalars such as
    // the ID field are decoded with the supplied adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DeleteAddressBookMutation.Data> parse(BufferedSource source) throws IOException {
    // Falls back to the library's default scalar adapters when the caller supplies none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh mapper is built on each call; it holds only its child mapper.
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  // Holds the single $id input for the request in two forms: the valueMap view and the marshaller
  // that writes the input.
  public static final class Variables extends Operation.Variables {
    private final String id;
    /**
     * Keeps insertion order and is transient, so it is skipped by Java serialization. It is filled
     * only in the constructor.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    Variables(String id) {
      this.id = id;
      this.valuesMap.put("id", id);
    }

    @Override public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valuesMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same id that valueMap exposes, under the input name the document uses.
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * xóa 1 sổ địa chỉ
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the one top-level response field. Its argument map binds the id argument to the
     * operation variable named id rather than to a literal. The true flag marks the field
     * optional, so the result object may be null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("deleteRecipientBook", "deleteRecipientBook", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
        .build(),true, Collections.emptyList())
    };

    /**
     * xóa 1 sổ địa chỉ
     */
    final DeleteRecipientBook deleteRecipientBook;

    /**
     * Filled lazily by toString. The fields it prints are final, so a racing thread that
     * recomputes it gets an equal string.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Set only after cachedHashCode is written. Both are volatile, so a reader that sees true also
     * sees the stored hash.
     */
    private transient volatile boolean hashCodeMemoized;

    public Data(DeleteRecipientBook deleteRecipientBook) {
      this.deleteRecipientBook = deleteRecipientBook;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null deleteRecipientBook is written as a null object instead of calling marshaller
          // on it.
          writer.writeObject(FIELDS[0], deleteRecipientBook != null ? deleteRecipientBook.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both children are null or the children are equal.
        return ((this.deleteRecipientBook == null) ? (that.deleteRecipientBook == null) : this.deleteRecipientBook.equals(that.deleteRecipientBook));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then memoized. With a null child, h = 1 * 1000003 = 1000003, XOR 0, so
      // the hash is 1000003.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteRecipientBook == null) ? 0 : deleteRecipientBook.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // With a null child the cached text is "Data{deleteRecipientBook=null}".
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deleteRecipientBook=" + deleteRecipientBook
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final DeleteRecipientBook.DeleteRecipientBookMapper deleteRecipientBookFieldMapper = new DeleteRecipientBook.DeleteRecipientBookMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The field is declared optional, so a null object in the reply leaves deleteRecipientBook
        // null and Data is still built.
        final DeleteRecipientBook deleteRecipientBook = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DeleteRecipientBook>() {
          @Override
          public DeleteRecipientBook read(ResponseReader reader) {
            return deleteRecipientBookFieldMapper.map(reader);
          }
        });
        return new Data(deleteRecipientBook);
      }
    }
  }

  /**
   * xóa 1 sổ địa chỉ
   */
  public static class DeleteRecipientBook {
    /**
     * Field order matters: the marshaller and the mapper both address these entries by index (0
     * for __typename, 1 for id). Both fields are non-null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Both values are required, so a reply missing either one fails here rather than producing a
     * half-filled object.
     */
    public DeleteRecipientBook(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast is valid because FIELDS[1] is built with forCustomType. The id is written
          // through the adapter for the ID scalar.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteRecipientBook) {
        DeleteRecipientBook that = (DeleteRecipientBook) o;
        // No null checks are needed, since the constructor guarantees typename and id are
        // non-null.
        return ((this.typename.equals(that.typename)))
          && ((this.id.equals(that.id)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ id.hashCode(), with int
      // overflow wrapping silently.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DeleteRecipientBook{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    public static final class DeleteRecipientBookMapper implements ResponseFieldMapper<DeleteRecipientBook> {
      @Override
      public DeleteRecipientBook map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast assumes the adapter for the ID scalar yields a String; any other type would
        // throw ClassCastException.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new DeleteRecipientBook(typename, id);
      }
    }
  }

  // A mutable staging object. id may stay unset until build(), which is where null is rejected.
  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public DeleteAddressBookMutation build() {
      // Checks before constructing, so a missing id fails with the same message as the
      // constructor's check.
      Utils.checkNotNull(id, "id == null");
      return new DeleteAddressBookMutation(id);
    }
  }
}
