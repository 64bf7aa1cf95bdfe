/*
 * Models the argument-free initSession GraphQL mutation as an Apollo operation. It sends
 * QUERY_DOCUMENT with the library's empty variables. parse passes the response to
 * SimpleOperationResponseParser, which uses InitSessionDataMapper and then InitSessionResultMapper
 * to build an InitSessionData. That object holds an optional InitSessionResult with a required
 * __typename and an optional id. Both data classes can write themselves back out through the same
 * RESPONSE_FIELDS indexes, and each computes its toString and hashCode once on first use.
 */
package app.mutation;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

public final class InitSessionMutation implements Mutation<InitSessionMutation.InitSessionData,
    InitSessionMutation.InitSessionData, Operation.Variables> {
  /**
   * Minified once, when the class loads. The selected __typename and id fields must line up with
   * InitSessionResult.RESPONSE_FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation InitSession {\n"
      + "  initSession {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InitSession";
    }
  };

  /**
   * The mutation takes no arguments, so every instance shares the library's empty variables
   * object.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  // Hash identifying this operation
  @Override
  public String operationId() {
    return "f1387cda5b8732ffd77faca6711f4600ae887d4bfd835b373955b5fa58592dc9";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public InitSessionData wrapData(InitSessionData data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InitSessionData> responseFieldMapper() {
    // Returns a new mapper on each call, and each mapper has its own nested result mapper.
    return new InitSessionData.InitSessionDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<InitSessionMutation.InitSessionData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parsing is delegated to the library parser, which builds the data with this operation's
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InitSessionMutation.InitSessionData> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters; the mappers here read only strings and one object.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static InitSessionBuilder builder() {
    return new InitSessionBuilder();
  }

  /**
   * Has no setters because there is nothing to configure; build just calls the no-argument
   * constructor.
   */
  public static final class InitSessionBuilder {
    InitSessionBuilder() {
    }

    public InitSessionMutation build() {
      return new InitSessionMutation();
    }
  }

  public static class InitSessionData implements Operation.Data {
    /**
     * The arguments are null because initSession takes none. The true flag marks the field as
     * nullable, so getInitSession may return null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("initSession", "initSession", null, true, Collections.emptyList())
    };

    final InitSessionResult initSession;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mark the "not yet computed"
     * state.
     */
    private transient volatile boolean hashCodeComputed;

    public InitSessionData(InitSessionResult initSession) {
      this.initSession = initSession;
    }

    public InitSessionResult getInitSession() {
      return initSession;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as null rather than marshalled.
          writer.writeObject(RESPONSE_FIELDS[0], initSession != null ? initSession.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Built on the first call. Concurrent first calls may each build an equal string.
        toStringCache = "Data{"
          + "initSession=" + initSession
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitSessionData) {
        InitSessionData that = (InitSessionData) o;
        return ((this.initSession == null) ? (that.initSession == null) : this.initSession.equals(that.initSession));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // For a null initSession the cached hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (initSession == null) ? 0 : initSession.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class InitSessionDataMapper implements ResponseFieldMapper<InitSessionData> {
      final InitSessionResult.InitSessionResultMapper resultMapper = new InitSessionResult.InitSessionResultMapper();

      @Override
      public InitSessionData map(ResponseReader reader) {
        final InitSessionResult initSession = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<InitSessionResult>() {
          @Override
          public InitSessionResult read(ResponseReader reader) {
            // Hands the nested object's reader to the shared resultMapper.
            return resultMapper.map(reader);
          }
        });
        return new InitSessionData(initSession);
      }
    }
  }

  public static class InitSessionResult {
    /**
     * Index 0, __typename, is non-nullable; index 1, id, is nullable. The mapper and the
     * marshaller both look up fields by these indexes.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public InitSessionResult(String typename, String id) {
      // Rejects a missing __typename; id may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
    }

    public String getId() {
      return id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "InitSession{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitSessionResult) {
        InitSessionResult that = (InitSessionResult) o;
        // typename is compared directly because the constructor guarantees it is non-null. id uses
        // null-aware comparison.
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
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
        // Example: with a null id, the result is ((1000003 ^ typename.hashCode()) * 1000003) ^ 0.
        h ^= (id == null) ? 0 : id.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class InitSessionResultMapper implements ResponseFieldMapper<InitSessionResult> {
      @Override
      public InitSessionResult map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String id = reader.readString(RESPONSE_FIELDS[1]);
        // Values are passed through as read; a null typename fails in the constructor.
        return new InitSessionResult(typename, id);
      }
    }
  }
}
