/*
 * Uploads a list of phone book entries in one syncPhoneBook mutation and reads back the single
 * Boolean the server returns. The constructor or Builder fixes the list in Variables, which
 * supplies it both as a value map and as writer calls. parse() runs the reply through
 * Data.DataMapper, which reads that one scalar. Data does not change after construction and caches
 * its hash code and string form.
 */
package app.mutation;

import com.sylatra.data.type.PhoneBookInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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

public final class SyncPhoneBookMutation implements Mutation<SyncPhoneBookMutation.Data, SyncPhoneBookMutation.Data, SyncPhoneBookMutation.Variables> {
  /**
   * The mutation field has no selection set because it returns a scalar. Data's field table reads
   * that scalar as a Boolean.
   */
  public static final String document = QueryDocumentMinifier.minify(
    "mutation syncPhoneBook($phoneBookInput: [PhoneBookInput!]!) {\n"
      + "  syncPhoneBook(phoneBookInput: $phoneBookInput)\n"
      + "}");

  public static final OperationName operationName = new OperationName() {
    public String name() {
      return "syncPhoneBook";
    }
  };

  private final SyncPhoneBookMutation.Variables variables;

  /**
   * phoneBookInput is passed to Utils.checkNotNull with its "== null" message; the list is stored by
   * reference, so later edits to it show up in what is sent.
   */
  public SyncPhoneBookMutation(List<PhoneBookInput> phoneBookInput) {
    Utils.checkNotNull(phoneBookInput, "phoneBookInput == null");
    variables = new SyncPhoneBookMutation.Variables(phoneBookInput);
  }

  public String operationId() {
    // A constant identifier tied to the document text. Nothing here computes it, so it does not
    // change when document is edited.
    return "1e238f261d457eb98dfd276f48959c811ed6381a2a849beaaceb0572fa0ddbcf";
  }

  public String queryDocument() {
    return document;
  }

  public SyncPhoneBookMutation.Variables variables() {
    return variables;
  }

  public ResponseFieldMapper<SyncPhoneBookMutation.Data> responseFieldMapper() {
    return new SyncPhoneBookMutation.Data.DataMapper();
  }

  public SyncPhoneBookMutation.Data wrapData(SyncPhoneBookMutation.Data data) {
    // Raw and returned data are the same type, so the parsed Data passes through unchanged.
    return data;
  }

  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<SyncPhoneBookMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Hands the raw reply to the library parser together with this operation, so Data.DataMapper
    // reads the Boolean.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SyncPhoneBookMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * setPhoneBookInput stores the reference unchecked. build() fails if the list was never set or
   * was set to null.
   */
  public static final class Builder {
    private List<PhoneBookInput> phoneBookInput;

    Builder() {
    }

    public Builder setPhoneBookInput(List<PhoneBookInput> phoneBookInput) {
      this.phoneBookInput = phoneBookInput;
      return this;
    }

    public SyncPhoneBookMutation build() {
      Utils.checkNotNull(phoneBookInput, "phoneBookInput == null");
      return new SyncPhoneBookMutation(phoneBookInput);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Binds the argument to the operation variable of the same name. The true flag marks the
     * Boolean as optional, so syncPhoneBook may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("syncPhoneBook", "syncPhoneBook", new UnmodifiableMapBuilder<String, Object>(1)
        .put("phoneBookInput", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "phoneBookInput")
          .build())
        .build(), true, Collections.emptyList())
    };

    final Boolean syncPhoneBook;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(Boolean syncPhoneBook) {
      this.syncPhoneBook = syncPhoneBook;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // A null value is written as is, matching the optional field.
          writer.writeBoolean($responseFields[0], syncPhoneBook);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.syncPhoneBook == null ? that.syncPhoneBook == null : this.syncPhoneBook.equals(that.syncPhoneBook));
      }
      return false;
    }

    public int hashCode() {
      // With true, Boolean.hashCode is 1231 and h = 1000003 ^ 1231 = 1001100. With false (1237), h
      // = 1001110. With null, h stays 1000003. The value is cached after the first call, behind
      // the volatile flag.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (syncPhoneBook == null) ? 0 : syncPhoneBook.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "syncPhoneBook=" + syncPhoneBook
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<SyncPhoneBookMutation.Data> {
      public SyncPhoneBookMutation.Data map(ResponseReader reader) {
        // Data accepts a null value here, in line with the field's optional flag.
        final Boolean syncPhoneBook = reader.readBoolean($responseFields[0]);
        return new SyncPhoneBookMutation.Data(syncPhoneBook);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient, insertion-ordered, and exposed only as a read-only view. The marshaller writes
     * from the phoneBookInput field instead.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<PhoneBookInput> phoneBookInput;

    Variables(List<PhoneBookInput> phoneBookInput) {
      this.phoneBookInput = phoneBookInput;
      this.valueMap.put("phoneBookInput", phoneBookInput);
    }

    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("phoneBookInput", new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Runs in list order, so entries reach the server in the order given. A null entry
              // is written as a null object, which keeps the list length.
              for (PhoneBookInput $item : phoneBookInput) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }
}
