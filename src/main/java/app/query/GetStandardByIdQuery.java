package app.query;

import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query for a single node by id, mapping it to AsStandard when its __typename is Standard and to
 * AsNode for any other type.
 */
public final class GetStandardByIdQuery implements x1.j_2<GetStandardByIdQuery.Data, GetStandardByIdQuery.Data, GetStandardByIdQuery.Variables> {
  public static final String QUERY_DOCUMENT = e2.d_2.a("query getStandardById($id: ID!) {\n"
      + "  node(id: $id) {\n"
      + "    __typename\n"
      + "    ... on Standard {\n"
      + "      id\n"
      + "      name\n"
      + "      description\n"
      + "    }\n"
      + "  }\n"
      + "}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "getStandardById";
    }
  };

  private final GetStandardByIdQuery.Variables variables;

  public GetStandardByIdQuery(String id) {
    // Rejects a null id here, so Variables never holds a null id; the Builder path checks the same
    // thing before reaching this constructor.
    z1.g_2.b(id, "id == null");
    variables = new GetStandardByIdQuery.Variables(id);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Operation id.
  @Override
  public String a() {
    // Fixed operation id for this query; if it is kept apart from QUERY_DOCUMENT, it must change
    // whenever the document text changes.
    return "16f6ad840080f4535cd00fd5c11fc1037fdb5321093ebb27a124e556ab2954be";
  }

  // Mapper for the response data.
  @Override
  public x1.m_2<Data> b() {
    return new Data.DataMapper();
  }

  // Query document.
  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  // Variables of this query.
  @Override
  public GetStandardByIdQuery.Variables e() {
    return variables;
  }

  // Wraps the response data; returned unchanged.
  @Override
  public Data d(Data data) {
    // Data is both the response type and the wrapped type, so no conversion is needed.
    return data;
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  /**
   * Fallback for any node whose __typename is not Standard; only __typename is read and kept.
   */
  public static class AsNode implements GetStandardByIdQuery.Node {
    static final x1.l_2[] FIELDS = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    public AsNode(String typename) {
      // __typename is required, so a response without it fails here instead of producing a
      // half-built node.
      this.typename = z1.g_2.b(typename, "__typename == null");
    }

    @Override
    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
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
     * hashCode is cached lazily; a race between threads only repeats the same computation, because
     * the fields are final.
     */
    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Same multiply-then-xor scheme as the other classes; with one field the result is 1000003
        // ^ typename.hashCode().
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
      if (cachedToString == null) {
        cachedToString = "AsNode{"
          + "__typename=" + typename
          + "}";
      }
      return cachedToString;
    }

    public static final class AsNodeMapper implements x1.m_2<AsNode> {
      @Override
      public AsNode a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        return new AsNode(typename);
      }
    }
  }

  /**
   * Standard node; id is required, while name and description may be null.
   */
  public static class AsStandard implements GetStandardByIdQuery.Node {
    /**
     * The order of FIELDS is fixed: the marshaller and the mapper both address entries by index,
     * so reordering or inserting means updating every FIELDS[n] use.
     */
    static final x1.l_2[] FIELDS = {
          x1.l_2.k("__typename", "__typename", null, false,
                  Collections.emptyList()),
          x1.l_2.e("id", "id", null, false, CustomType.ID,
                  Collections.emptyList()),
          x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING,
                  Collections.emptyList()),
          x1.l_2.e("description", "description", null, true, CustomType.I18NSTRING,
                  Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    final String description;

    public AsStandard(String typename, String id, String name,
                      String description) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      // name and description are not checked, matching their nullable flag in FIELDS.
      this.id = z1.g_2.b(id, "id == null");
      this.name = name;
      this.description = description;
    }

    @Override
    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.d((x1.l_2.c_2) FIELDS[1], id);
          writer.d((x1.l_2.c_2) FIELDS[2], name);
          writer.d((x1.l_2.c_2) FIELDS[3], description);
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
        // name and description are compared null-safely because both may be absent in the
        // response.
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
        int h = 1;
        // Each field folds in as h = (h * 1000003) ^ field hash, with a null field adding 0, which
        // keeps this consistent with equals.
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
        cachedToString = "AsStandard{"
                + "__typename=" + typename + ", "
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "description=" + description
                + "}";
      }
      return cachedToString;
    }

    public static final class AsStandardMapper implements x1.m_2<AsStandard> {
      @Override
      public AsStandard a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String id = reader.f((x1.l_2.c_2) FIELDS[1]);
        final String name = reader.f((x1.l_2.c_2) FIELDS[2]);
        final String description = reader.f((x1.l_2.c_2) FIELDS[3]);
        return new AsStandard(typename, id, name, description);
      }
    }
  }

  public interface Node {
    x1.n_2 marshaller();

    final class NodeMapper implements x1.m_2<Node> {
      final AsStandard.AsStandardMapper asStandardMapper = new AsStandard.AsStandardMapper();

      final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

      @Override
      public Node a(x1.o_2 reader) {
        // Runs the Standard mapper only when __typename is in the listed types; otherwise it
        // yields null and the generic AsNode mapper reads the same record.
        AsStandard asStandard = reader.c(x1.l_2.h("__typename", "__typename",
                Arrays.asList("Standard")), new x1.o_2.a_2<AsStandard>() {
                  @Override
                  public AsStandard a(String conditionalType, x1.o_2 reader) {
                    return asStandardMapper.a(reader);
                  }
                });
        if (asStandard != null) {
          return asStandard;
        }
        return asNodeMapper.a(reader);
      }
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The node field takes its id argument from the query variable named "id", not a literal
     * value, so renaming the variable means changing both this map and the document.
     */
    static final x1.l_2[] FIELDS = {
      x1.l_2.j("node", "node",
              new z1.f_2<String, Object>(1)
                .b("id", new z1.f_2<String, Object>(2)
                  .b("kind", "Variable")
                  .b("variableName", "id")
                  .a()).a(), true, Collections.emptyList())
    };

    /**
     * null when the server finds no node for the id.
     */
    final Node node;

    public Data(Node node) {
      this.node = node;
    }

    // Marshaller writing this data.
    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A null node is written as null instead of calling a marshaller on it.
          writer.f(FIELDS[0], node != null ? node.marshaller() : null);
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

    public static final class DataMapper implements x1.m_2<Data> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Data a(x1.o_2 reader) {
        final Node node = reader.a(FIELDS[0], new x1.o_2.d_2<Node>() {
          @Override
          public Node a(x1.o_2 reader) {
            return nodeMapper.a(reader);
          }
        });
        return new Data(node);
      }
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    /**
     * Transient and kept in step with id by the constructor; b() exposes it read-only so callers
     * cannot change the sent variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    // Marshaller writing the variables.
    @Override
    public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          writer.e("id", CustomType.ID, id);
        }
      };
    }

    // Read-only view of the variable values.
    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public GetStandardByIdQuery build() {
      // Fails fast when id() was never called or was given null.
      z1.g_2.b(id, "id == null");
      return new GetStandardByIdQuery(id);
    }
  }
}
