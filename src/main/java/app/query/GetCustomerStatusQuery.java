/*
 * Defines a GraphQL query that fetches one node by ID and, when that node is a Customer, reads
 * only its status. The id passes through the constructor or Builder into Variables, which supplies
 * it both as a map and as an ID custom scalar for the $id variable. On the response side,
 * DataMapper reads the node field, and NodeMapper returns AsCustomer when __typename is Customer
 * and AsNode otherwise. The response classes are immutable, cache their hash code and string form
 * after first use, and write themselves back through marshaller() using the same FIELDS indexes
 * their mappers read.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.CustomerStatus;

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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Data serves as both the parsed type and the wrapped type, so a parse result needs no further
 * conversion.
 */
public final class GetCustomerStatusQuery implements Query<GetCustomerStatusQuery.Data, GetCustomerStatusQuery.Data, GetCustomerStatusQuery.Variables> {
  /**
   * The text is passed through QueryDocumentMinifier.minify before use. Only "status" is requested on Customer.
   */
  public static final String QUERY_DOCUMENT =
      QueryDocumentMinifier.minify("query getCustomerStatus($id: ID!) {\n"
      + "  node(id: $id) {\n"
      + "    __typename\n"
      + "    ... on Customer {\n"
      + "      status\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A fixed literal that matches the operation name "getCustomerStatus" in the query text; the two
   * are not linked at runtime.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getCustomerStatus";
    }
  };

  private final Variables variables;

  /**
   * The only input is the node id, which is checked for null before it is stored.
   */
  public GetCustomerStatusQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  public static GetCustomerStatusQuery.Builder builder() {
    return new GetCustomerStatusQuery.Builder();
  }

  @Override
  public String operationId() {
    // Returned unchanged; nothing derives it from QUERY_DOCUMENT, so editing the query text does
    // not update it.
    return "a152a300e879f4242ea5877567b1b9d0e9526f52c81cae89fa78a868040a03ee";
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Fresh mappers are created per call; they carry no state from one parse to the next.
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

  @Override
  public Data wrapData(Data data) {
    // Identity: the parsed Data is already the value handed to callers.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetCustomerStatusQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parses the body in source and maps its data field through DataMapper, applying the given
    // scalar adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetCustomerStatusQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * A node is either AsCustomer, which adds status, or AsNode, which holds only the type name.
   */
  public interface Node {
    @NotNull
    ResponseFieldMarshaller marshaller();

    final class NodeMapper implements ResponseFieldMapper<Node> {
      final AsCustomer.AsCustomerMapper asCustomerMapper = new AsCustomer.AsCustomerMapper();

      final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

      @Override
      public Node map(@NotNull ResponseReader reader) {
        // The callback runs only when __typename is Customer, the single type listed; for other
        // types this yields null.
        AsCustomer asCustomer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Customer")), new ResponseReader.ConditionalTypeReader<AsCustomer>() {
          @Override
          public AsCustomer read(String conditionalType, ResponseReader reader) {
            return asCustomerMapper.map(reader);
          }
        });
        // The fragment result wins when present; the generic AsNode is the fallback for every
        // other type name.
        if (asCustomer != null) {
          return asCustomer;
        }
        return asNodeMapper.map(reader);
      }
    }
  }

  public static final class Builder {
    private String id;

    Builder() {
    }

    /**
     * Stores the value without checking it; a null is caught later, in build().
     */
    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Both this method and the constructor check the id, so a missing id fails before any query
     * object exists.
     */
    public GetCustomerStatusQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetCustomerStatusQuery(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull private final String id;

    /**
     * Holds one entry, "id", added in the constructor and exposed only through a read-only view.
     */
    @NotNull private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(@NotNull InputFieldWriter writer) throws IOException {

          // The name "id" must match the $id variable in QUERY_DOCUMENT; the value is written as
          // the ID custom scalar.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot add or replace variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data  implements Operation.Data {
    /**
     * The node field takes its id argument from the variable "id" and is marked optional, so a
     * response with a null node still parses.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("node", "node", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
            .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response has no node for the id.
     */
    @Nullable final Node node;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * Kept apart from hashCodeCache because a valid hash can itself be 0.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable Node node) {
      this.node = node;
    }

    /**
     * Fetches an object given its ID.
     */
    public @Nullable Node node() {
      return this.node;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          // Writes null for an absent node; otherwise it delegates to whichever shape the node is.
          writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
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
        return ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Lazily computed. With node null the value is 1 * 1000003 ^ 0 = 1000003; otherwise the
      // node's own hash is XOR-ed in.
      if (!hashCodeComputed) {
        hashCodeCache = 1;
        hashCodeCache *= 1000003;
        hashCodeCache ^= (node == null) ? 0 : node.hashCode();
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      // Built once on first call; node is final, so the cached text never goes stale.
      if (toStringCache == null) {
        StringBuilder builder = new StringBuilder("Data{");
        builder.append("node=").append(node);
        builder.append("}");
        toStringCache = builder.toString();
      }
      return toStringCache;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Data map(@NotNull ResponseReader reader) {
        // The callback is skipped for a null node value, so Data is built with node null.
        final Node node = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(@NotNull ResponseReader reader) {
            return nodeMapper.map(reader);
          }
        });
        return new Data(node);
      }
    }
  }

  /**
   * Represents any object with an ID.
   */
  public static class AsNode implements GetCustomerStatusQuery.Node {
    /**
     * Only __typename is read for nodes that are not Customers, and it is required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull final String typename;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AsNode(@NotNull String typename) {
      // A null type name is rejected with "__typename == null".
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public @NotNull ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsNode) {
        AsNode that = (AsNode) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: typename "A" hashes to 65, giving 1000003 ^ 65 = 999938.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Produces text such as "AsNode{__typename=A}" and reuses it on later calls.
        StringBuilder builder = new StringBuilder("AsNode{");
        builder.append("__typename=").append(typename);
        builder.append("}");
        toStringCache = builder.toString();
      }
      return toStringCache;
    }

    public static final class AsNodeMapper implements ResponseFieldMapper<AsNode> {
      @Override
      public AsNode map(@NotNull ResponseReader reader) {
        // The reader only needs __typename for this shape.
        final String typename = reader.readString(FIELDS[0]);
        return new AsNode(typename);
      }
    }
  }

  /**
   * The node when it is a Customer.
   */
  public static class AsCustomer implements GetCustomerStatusQuery.Node {
    /**
     * Indexes matter: FIELDS[0] is the type name and FIELDS[1] is status, in the same order the
     * mapper and marshaller use. Status is optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("status", "status", null, true, Collections.emptyList())
    };

    @NotNull final String typename;

    /**
     * Null when the response has no status; otherwise it is converted from its raw string in the
     * mapper.
     */
    @Nullable public final CustomerStatus status;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AsCustomer(@NotNull String typename, @Nullable CustomerStatus status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.status = status;
    }

    /**
     * CustomerStatus
     */
    public @Nullable CustomerStatus status() {
      return this.status;
    }

    @Override
    public @NotNull ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Converts status back to its raw string with rawValue(); a null status is written as
          // null.
          writer.writeString(FIELDS[1], status != null ? status.rawValue() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsCustomer) {
        AsCustomer that = (AsCustomer) o;
        // Both the type name and the status, compared null-safely, must match for two customers to
        // be equal.
        return this.typename.equals(that.typename)
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 before each field, then XORs that field's hash in, using 0 for a
      // null status.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        // Produces text such as "AsCustomer{__typename=Customer, status=null}" when status is
        // absent.
        StringBuilder builder = new StringBuilder("AsCustomer{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("status=").append(status);
        builder.append("}");
        toStringCache = builder.toString();
      }
      return toStringCache;
    }

    /**
     * Called only from NodeMapper after the Customer fragment has matched, so the reader is
     * positioned on a Customer node.
     */
    public static final class AsCustomerMapper implements ResponseFieldMapper<GetCustomerStatusQuery.AsCustomer> {
      @Override
      public GetCustomerStatusQuery.AsCustomer map(@NotNull ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String status = reader.readString(FIELDS[1]);
        // A null raw status stays null; any other value is converted by
        // CustomerStatus.safeValueOf.
        return new GetCustomerStatusQuery.AsCustomer(typename, status != null ? CustomerStatus.safeValueOf(status) : null);
      }
    }
  }
}
