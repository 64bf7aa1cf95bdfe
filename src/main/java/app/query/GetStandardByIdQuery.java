/*
 * Describes a GraphQL query that looks up one node by ID and, when that node is a Standard, reads
 * its id, name and description. The constructor and Builder both reject a null id and store it in
 * Variables, which sends it as an ID scalar. parse hands the response to Apollo's parser, which
 * runs DataMapper, then NodeMapper: a __typename of Standard yields AsStandard, anything else
 * AsNode. The three Standard fields are custom scalars read as strings, with id required and name
 * and description nullable. Every result class has final fields and caches its hashCode and
 * toString after first use.
 */
package app.query;

import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class GetStandardByIdQuery implements Query<GetStandardByIdQuery.Data, GetStandardByIdQuery.Data, GetStandardByIdQuery.Variables> {
  /**
   * Minified once at class load; __typename drives the choice in NodeMapper, and id, name and
   * description are asked for only inside the Standard fragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getStandardById($id: ID!) {\n"
      + "  node(id: $id) {\n"
      + "    __typename\n"
      + "    ... on Standard {\n"
      + "      id\n"
      + "      name\n"
      + "      description\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Shared instance returned by name(); its text matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getStandardById";
    }
  };

  private final GetStandardByIdQuery.Variables variables;

  /**
   * Fails fast on a null id because $id is declared ID!, which is non-null; the id cannot change
   * after construction.
   */
  public GetStandardByIdQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new GetStandardByIdQuery.Variables(id);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Operation id.
  @Override
  public String operationId() {
    // A fixed string returned as is; nothing here derives it from QUERY_DOCUMENT at runtime.
    return "16f6ad840080f4535cd00fd5c11fc1037fdb5321093ebb27a124e556ab2954be";
  }

  // Mapper for the response data.
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new DataMapper on each call; it keeps only child mappers and no per-response state.
    return new Data.DataMapper();
  }

  // Query document.
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Variables of this query.
  @Override
  public GetStandardByIdQuery.Variables variables() {
    return variables;
  }

  // Wraps the response data; returned unchanged.
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetStandardByIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the JSON from source and runs responseFieldMapper() on the data part;
    // scalarTypeAdapters decides how the ID and I18NSTRING custom scalars are converted.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetStandardByIdQuery.Data> parse(BufferedSource source) throws IOException {
    // Overload that parses with ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fallback result for any node whose __typename is not Standard; only the type name is kept.
   */
  public static class AsNode implements GetStandardByIdQuery.Node {
    /**
     * Read and written by index, so the array order must stay as is.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    public AsNode(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes only __typename, so marshalling and mapping again yields an equal AsNode.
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

    /**
     * This field and hashCodeComputed form a lazy cache; a race only stores the same value twice,
     * since typename is final.
     */
    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // For one field the mix is 1000003 ^ typename.hashCode(); for typename "A" (hash 65) that
        // is 999938.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private transient volatile String cachedToString;

    @Override
    public String toString() {
      // Built on first call and reused; concurrent first calls may each build it, with the same
      // text.
      if (cachedToString == null) {
        cachedToString = "AsNode{"
          + "__typename=" + typename
          + "}";
      }
      return cachedToString;
    }

    public static final class AsNodeMapper implements ResponseFieldMapper<AsNode> {
      @Override
      public AsNode map(ResponseReader reader) {
        // A missing or null __typename makes the AsNode constructor throw instead of storing null.
        final String typename = reader.readString(FIELDS[0]);
        return new AsNode(typename);
      }
    }
  }

  /**
   * Result used when __typename is Standard; id is required, while name and description may be
   * null.
   */
  public static class AsStandard implements GetStandardByIdQuery.Node {
    /**
     * The nullable flag in each entry matches the constructor: false for __typename and id, true
     * for name and description; indices 1 to 3 are custom types, which is why they are cast to
     * CustomTypeField.
     */
    static final ResponseField[] FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false,
                  Collections.emptyList()),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                  Collections.emptyList()),
          ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING,
                  Collections.emptyList()),
          ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING,
                  Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    final String description;

    public AsStandard(String typename, String id, String name,
                      String description) {
      // Only typename and id are checked, so a response without an id fails here even though the
      // node matched Standard.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // name and description are stored without checks because their fields are nullable.
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.description = description;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Custom types go through writeCustom so the scalar adapter for ID or I18NSTRING formats
          // the value; the cast relies on forCustomType having built these entries.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], description);
        }
      };
    }

    public String getDescription() {
      return description;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsStandard) {
        AsStandard that = (AsStandard) o;
        // typename and id are compared directly since the constructor keeps them non-null; name
        // and description use null-safe branches.
        return this.typename.equals(that.typename)
                && this.id.equals(that.id)
                && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                && ((this.description == null) ? (that.description == null)
                : this.description.equals(that.description));
      }
      return false;
    }

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each field is folded in with multiply-then-xor; a null name or description contributes 0
        // but still passes through the multiply, so field position affects the result.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private transient volatile String cachedToString;

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built once on first call; null name or description appear as the text null.
        cachedToString = "AsStandard{"
                + "__typename=" + typename + ", "
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "description=" + description
                + "}";
      }
      return cachedToString;
    }

    public static final class AsStandardMapper implements ResponseFieldMapper<AsStandard> {
      @Override
      public AsStandard map(ResponseReader reader) {
        // Reads in the same order as FIELDS, each through the scalar adapter for its custom type.
        final String typename = reader.readString(FIELDS[0]);
        // A null id here reaches the AsStandard constructor, which rejects it.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        return new AsStandard(typename, id, name, description);
      }
    }
  }

  /**
   * Common return type for the node field; callers test for AsStandard to reach the getters.
   */
  public interface Node {
    ResponseFieldMarshaller marshaller();

    final class NodeMapper implements ResponseFieldMapper<Node> {
      final AsStandard.AsStandardMapper asStandardMapper = new AsStandard.AsStandardMapper();

      final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

      @Override
      public Node map(ResponseReader reader) {
        // readConditional runs the reader only when __typename is listed, here only Standard, and
        // returns null otherwise.
        AsStandard asStandard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename",
                Arrays.asList("Standard")), new ResponseReader.ConditionalTypeReader<AsStandard>() {
                  @Override
                  public AsStandard read(String conditionalType, ResponseReader reader) {
                    return asStandardMapper.map(reader);
                  }
                });
        if (asStandard != null) {
          return asStandard;
        }
        // Reached for every type other than Standard; __typename is read again by the fallback
        // mapper.
        return asNodeMapper.map(reader);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds node's id argument to the variable named id, not to a literal value.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("node", "node",
              new UnmodifiableMapBuilder<String, Object>(1)
                .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                  .put("kind", "Variable")
                  .put("variableName", "id")
                  .build()).build(), true, Collections.emptyList())
    };

    final Node node;

    /**
     * node may be null because the field is declared nullable.
     */
    public Data(Node node) {
      this.node = node;
    }

    // Marshaller writing this data.
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null node is written as a JSON null instead of calling a marshaller.
          writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
        }
      };
    }

    public Node getNode() {
      return node;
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

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private transient volatile String cachedToString;

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
                + "node=" + node
                + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader runs only for a non-null node object; a null node in the response
        // leaves node null.
        final Node node = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeMapper.map(reader);
          }
        });
        return new Data(node);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient and kept in step with id by the constructor; valueMap() exposes it read-only so callers
     * cannot change the sent variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    /**
     * Package-private, so instances come from the query constructor, which has already rejected a
     * null id.
     */
    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    // Marshaller writing the variables.
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom type to match the $id: ID! declaration.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }

    // Read-only view of the variable values.
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Collects the id before construction; each build() call makes a separate query.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    /**
     * Accepts null; the check happens only in build().
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public GetStandardByIdQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetStandardByIdQuery(id);
    }
  }
}
