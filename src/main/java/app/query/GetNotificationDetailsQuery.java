/*
 * Builds a GraphQL query that looks up one node by its id and, when that node is a
 * NotificationTracking, reads its tracking fields, its event, the event's message and the
 * message's image assets. It then parses the JSON response into a tree of immutable value classes.
 * The tree runs Data, then Node (either AsNotificationTracking or AsNode), then NotificationEvent,
 * NotificationMessage, Image, Fragments and finally the external AssetsModel. Each value class
 * keeps a static FIELDS array that its mapper uses when reading and its marshaller uses when
 * writing back, so array positions must stay in step with both. DataMapper creates the child
 * mappers once and chains them down the tree, and the only input state is the id held in
 * Variables.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.NotificationStatus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.AssetsModel;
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

/**
 * Data appears as both the parsed and the wrapped type because wrapData hands back the parsed
 * object unchanged.
 */
public final class GetNotificationDetailsQuery implements Query<GetNotificationDetailsQuery.Data, GetNotificationDetailsQuery.Data, GetNotificationDetailsQuery.Variables> {
  /**
   * Minified once, when the class loads. The AssetsModel and FileInfo fragment definitions travel
   * inside the same document, so the AssetsModel mapper can rely on those fields being present.
   * Any change to the selections here needs matching changes to the FIELDS arrays below.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetNotificationDetails($id: ID!) {\n"
      + "  node(id: $id) {\n"
      + "    __typename\n"
      + "    ... on NotificationTracking {\n"
      + "      id\n"
      + "      messageId\n"
      + "      notificationStatus\n"
      + "      createdAt\n"
      + "      notificationEvent {\n"
      + "        __typename\n"
      + "        id\n"
      + "        notificationMessage {\n"
      + "          __typename\n"
      + "          id\n"
      + "          title\n"
      + "          content\n"
      + "          images {\n"
      + "            __typename\n"
      + "            ...AssetsModel\n"
      + "          }\n"
      + "          universalLink\n"
      + "          payload\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment AssetsModel on Asset {\n"
      + "  __typename\n"
      + "  id\n"
      + "  assetType\n"
      + "  origin {\n"
      + "    __typename\n"
      + "    ...FileInfo\n"
      + "  }\n"
      + "  file {\n"
      + "    __typename\n"
      + "    ...FileInfo\n"
      + "  }\n"
      + "}\n"
      + "fragment FileInfo on FileInfo {\n"
      + "  __typename\n"
      + "  handle\n"
      + "  fileName\n"
      + "  md5\n"
      + "  size\n"
      + "  width\n"
      + "  height\n"
      + "  url\n"
      + "  resolution\n"
      + "  thumbnail {\n"
      + "    __typename\n"
      + "    handle\n"
      + "    fileName\n"
      + "    md5\n"
      + "    size\n"
      + "    width\n"
      + "    height\n"
      + "    url\n"
      + "    resolution\n"
      + "  }\n"
      + "}");

  /**
   * One shared anonymous instance, returned by name() for every query object.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "GetNotificationDetails";
    }
  };

  private final Variables variables;

  /**
   * A null id fails here at once with "id == null", so every instance holds a non-null id.
   * Builder.build runs the same check before it calls this constructor.
   */
  public GetNotificationDetailsQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  // operation id
  @Override
  public String operationId() {
    // This fixed string is returned as the operation id, next to the document returned by queryDocument().
    return "0d280344ede8deb15edbc654bfa5a05762e4d842c4e70ab6433bf9916f39b399";
  }

  // query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // wraps the parsed data
  @Override
  public Data wrapData(Data data) {
    // Identity: the mapped Data is already the type callers receive, so there is nothing to wrap.
    return data;
  }

  // variables of this query
  @Override
  public Variables variables() {
    return variables;
  }

  // mapper for the response data
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh DataMapper on each call, and each one builds its own chain of child mappers.
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  @Override
  public Response<GetNotificationDetailsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the response body and builds Data through responseFieldMapper(), using
    // the given adapters for the ID, DATETIME and I18NSTRING custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetNotificationDetailsQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters of its own.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable helper whose id stays null until setId is called, so calling build() without setId
   * throws.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    /**
     * Accepts null without complaint; the null check happens later, in build().
     */
    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public GetNotificationDetailsQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetNotificationDetailsQuery(id);
    }
  }

  /**
   * Carries the single query variable in two forms: valueMap for callers that read variables by
   * name, and marshaller for writing them into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    /**
     * A LinkedHashMap keeps the variables in insertion order, and transient keeps the map out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id) {
      this.id = id;
      // Stored under the key "id", the same name the document declares as $id and that Data.FIELDS
      // refers to.
      this.valueMap.put("id", id);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the live map, so callers can't add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom scalar, so the registered adapter for ID decides how the
          // value is encoded.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
        }
      };
    }
  }

  /**
   * Root of the parsed response, holding the one possibly-null node found by the lookup.
   */
  public static class Data implements Operation.Data {
    /**
     * A single nullable object field, "node". Its id argument is a reference of kind Variable
     * named "id", which is resolved against Variables at run time rather than holding a fixed
     * value.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField
        .forObject("node", "node", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "id").build())
        .build(), true, Collections.emptyList())};

    public Data(Node node) {
      this.node = node;
    }

    /**
     * Returns the node as parsed. It is null when the response has no node for the id.
     */
    public Node node2() {
      return this.node;
    }

    final Node node;

    /**
     * These three fields cache toString and hashCode. They are volatile, so a thread that sees
     * $hashCodeMemoized as true also sees the $hashCode written just before it.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null node is written as a JSON null rather than skipped.
          writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on first use and reused afterwards, which works because node never changes after
        // construction.
        $toString = "Data{"
          + "node=" + node
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both nodes are null or when the nodes are equal.
        return ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null node the cached hash is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every node it reads.
       */
      final Node.NodeMapper nodeFieldMapper = new Node.NodeMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject returns null when the node field is null, and Data then keeps that null.
        final Node node = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        return new Data(node);
      }
    }
  }

  /**
   * Common type for the two possible shapes of the node. Callers tell them apart with instanceof.
   */
  public interface Node {
    ResponseFieldMarshaller marshaller();

    final class NodeMapper implements ResponseFieldMapper<Node> {
      /**
       * Both child mappers are built once per NodeMapper and reused for every map call.
       */
      final AsNotificationTracking.AsNotificationTrackingMapper asNotificationTrackingFieldMapper = new AsNotificationTracking.AsNotificationTrackingMapper();

      final AsNode.AsNodeMapper asNodeFieldMapper = new AsNode.AsNodeMapper();

      @Override
      public Node map(ResponseReader reader) {
        // read the NotificationTracking inline fragment, fall back to a plain node
        final AsNotificationTracking asNotificationTracking = reader.readConditional(
            ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("NotificationTracking")),
            new ResponseReader.ConditionalTypeReader<AsNotificationTracking>() {
              @Override
              public AsNotificationTracking read(String conditionalType, ResponseReader reader) {
                return asNotificationTrackingFieldMapper.map(reader);
              }
            });
        // A non-null result means __typename matched NotificationTracking, so the full tracking
        // object is returned.
        if (asNotificationTracking != null) {
          return asNotificationTracking;
        }
        // Any other typename gets only its __typename read, wrapped in AsNode. The conditional
        // read must run first, or tracking nodes would lose their fields.
        return asNodeFieldMapper.map(reader);
      }
    }
  }

  /**
   * The node when its __typename is NotificationTracking. __typename and id are required here,
   * while the other four fields may be null.
   */
  public static class AsNotificationTracking implements Node {
    /**
     * Position matters: the mapper reads and the marshaller writes by index 0 to 5, so reordering
     * entries changes which value goes to which field.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField
        .forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField
        .forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField
        .forString("messageId", "messageId", null, true, Collections.emptyList()), ResponseField
        .forString("notificationStatus", "notificationStatus", null, true, Collections.emptyList()), ResponseField
        .forCustomType("createdAt", "createdAt", null, true, CustomType.DATETIME, Collections.emptyList()), ResponseField
        .forObject("notificationEvent", "notificationEvent", null, true, Collections.emptyList())};

    public AsNotificationTracking(String typename, String id,
        String messageId, NotificationStatus notificationStatus,
        String createdAt, NotificationEvent notificationEvent) {
      // A null __typename or id throws at construction, which is why equals and hashCode call
      // these two without null checks.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.messageId = messageId;
      this.notificationStatus = notificationStatus;
      this.createdAt = createdAt;
      this.notificationEvent = notificationEvent;
    }

    public String id() {
      return this.id;
    }

    public String messageId() {
      return this.messageId;
    }

    public NotificationStatus notificationStatus() {
      return this.notificationStatus;
    }

    public String createdAt() {
      return this.createdAt;
    }

    public NotificationEvent notificationEvent() {
      return this.notificationEvent;
    }

    final String typename;

    final String id;

    final String messageId;

    final NotificationStatus notificationStatus;

    final String createdAt;

    final NotificationEvent notificationEvent;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Entries built with .e carry a custom scalar type and must be cast to the custom-type
          // field class to be written. Entries built with .forString are plain strings and use writer.writeString.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], messageId);
          // The enum is written back through rawValue(), the same kind of string the mapper read,
          // and a null status stays null.
          writer.writeString(FIELDS[3], notificationStatus != null ? notificationStatus.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], createdAt);
          writer.writeObject(FIELDS[5], notificationEvent != null ? notificationEvent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsNotificationTracking{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "messageId=" + messageId + ", "
          + "notificationStatus=" + notificationStatus + ", "
          + "createdAt=" + createdAt + ", "
          + "notificationEvent=" + notificationEvent
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsNotificationTracking) {
        AsNotificationTracking that = (AsNotificationTracking) o;
        // __typename and id are compared directly; each of the nullable fields counts as equal
        // when both sides are null.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.messageId == null) ? (that.messageId == null) : this.messageId.equals(that.messageId))
         && ((this.notificationStatus == null) ? (that.notificationStatus == null) : this.notificationStatus.equals(that.notificationStatus))
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.notificationEvent == null) ? (that.notificationEvent == null) : this.notificationEvent.equals(that.notificationEvent));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with a null
        // field adding 0. That makes the result depend on field order as well as on the values.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (messageId == null) ? 0 : messageId.hashCode();
        h *= 1000003;
        h ^= (notificationStatus == null) ? 0 : notificationStatus.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (notificationEvent == null) ? 0 : notificationEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsNotificationTrackingMapper implements ResponseFieldMapper<AsNotificationTracking> {
      /**
       * Reused for each notificationEvent read by this mapper.
       */
      final NotificationEvent.NotificationEventMapper notificationEventFieldMapper = new NotificationEvent.NotificationEventMapper();

      @Override
      public AsNotificationTracking map(ResponseReader reader) {
        // Fields are read in FIELDS order. id and createdAt go through the custom scalar adapters
        // and come back as Strings.
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String messageId = reader.readString(FIELDS[2]);
        final String notificationStatusStr = reader.readString(FIELDS[3]);
        // The status string goes through NotificationStatus.safeValueOf only when present; a
        // missing status stays null and does not reach safeValueOf.
        final NotificationStatus notificationStatus = notificationStatusStr != null ? NotificationStatus.safeValueOf(notificationStatusStr) : null;
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        // A null notificationEvent in the response leaves the field null; otherwise the nested
        // mapper builds it.
        final NotificationEvent notificationEvent = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<NotificationEvent>() {
          @Override
          public NotificationEvent read(ResponseReader reader) {
            return notificationEventFieldMapper.map(reader);
          }
        });
        return new AsNotificationTracking(__typename, id, messageId, notificationStatus, createdAt, notificationEvent);
      }
    }
  }

  /**
   * Fallback node for any typename other than NotificationTracking, holding only that typename.
   */
  public static class AsNode implements Node {
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField
        .forString("__typename", "__typename", null, false, Collections.emptyList())};

    /**
     * Throws if __typename is null, so equals and hashCode can call typename without a check.
     */
    public AsNode(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes only __typename, which mirrors the single field the mapper reads.
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsNode{"
          + "__typename=" + typename
          + "}";
      }
      return $toString;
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For the typename "A", whose hashCode is 65, the result is 1000003 ^ 65 = 999938.
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsNodeMapper implements ResponseFieldMapper<AsNode> {
      @Override
      public AsNode map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        return new AsNode(__typename);
      }
    }
  }

  /**
   * The event linked to a tracking node. Its __typename and id are required, and its message may
   * be null.
   */
  public static class NotificationEvent {
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField
        .forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField
        .forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField
        .forObject("notificationMessage", "notificationMessage", null, true, Collections.emptyList())};

    public NotificationEvent(String typename, String id,
        NotificationMessage notificationMessage) {
      // Null __typename or id throws here, matching the non-optional FIELDS entries at indexes 0
      // and 1.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.notificationMessage = notificationMessage;
    }

    public String id() {
      return this.id;
    }

    public NotificationMessage notificationMessage() {
      return this.notificationMessage;
    }

    final String typename;

    final String id;

    final NotificationMessage notificationMessage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          // A null message is written as a JSON null, while a present one writes its own nested
          // fields.
          writer.writeObject(FIELDS[2], notificationMessage != null ? notificationMessage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "NotificationEvent{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "notificationMessage=" + notificationMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NotificationEvent) {
        NotificationEvent that = (NotificationEvent) o;
        // The message is compared with null on both sides counting as equal; __typename and id are
        // compared directly.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.notificationMessage == null) ? (that.notificationMessage == null) : this.notificationMessage.equals(that.notificationMessage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // A null message adds 0 to the hash, so an event with no message still gets a stable
        // value.
        h ^= (notificationMessage == null) ? 0 : notificationMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class NotificationEventMapper implements ResponseFieldMapper<NotificationEvent> {
      /**
       * Created once per NotificationEventMapper and shared by all its reads.
       */
      final NotificationMessage.NotificationMessageMapper notificationMessageFieldMapper = new NotificationMessage.NotificationMessageMapper();

      @Override
      public NotificationEvent map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // Delegates the nested object to the message mapper, or yields null when the field is
        // null.
        final NotificationMessage notificationMessage = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<NotificationMessage>() {
          @Override
          public NotificationMessage read(ResponseReader reader) {
            return notificationMessageFieldMapper.map(reader);
          }
        });
        return new NotificationEvent(__typename, id, notificationMessage);
      }
    }
  }

  /**
   * The message content. title, content and universalLink are I18NSTRING custom scalars held as
   * Strings, payload is a plain string, and images is a required list.
   */
  public static class NotificationMessage {
    /**
     * images is declared with optional false, and the constructor also rejects null. An empty list
     * is accepted.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField
        .forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField
        .forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField
        .forCustomType("title", "title", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField
        .forCustomType("content", "content", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField
        .forList("images", "images", null, false, Collections.emptyList()), ResponseField
        .forCustomType("universalLink", "universalLink", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField
        .forString("payload", "payload", null, true, Collections.emptyList())};

    public NotificationMessage(String typename, String id,
        String title, String content, List<Image> images,
        String universalLink, String payload) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = title;
      this.content = content;
      // Only the list itself must be non-null; the code does not check its elements here.
      this.images = Utils.checkNotNull(images, "images == null");
      this.universalLink = universalLink;
      this.payload = payload;
    }

    public String title() {
      return this.title;
    }

    public String content() {
      return this.content;
    }

    public List<Image> images() {
      return this.images;
    }

    public String universalLink() {
      return this.universalLink;
    }

    final String typename;

    final String id;

    final String title;

    final String content;

    final List<Image> images;

    final String universalLink;

    final String payload;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], title);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], content);
          // Each Image writes its own object through its marshaller, in list order.
          writer.writeList(FIELDS[4], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Image item : (List<Image>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], universalLink);
          writer.writeString(FIELDS[6], payload);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "NotificationMessage{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "content=" + content + ", "
          + "images=" + images + ", "
          + "universalLink=" + universalLink + ", "
          + "payload=" + payload
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NotificationMessage) {
        NotificationMessage that = (NotificationMessage) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
         && this.images.equals(that.images)
         && ((this.universalLink == null) ? (that.universalLink == null) : this.universalLink.equals(that.universalLink))
         && ((this.payload == null) ? (that.payload == null) : this.payload.equals(that.payload));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        h *= 1000003;
        // The list hash depends on element order, which matches the order-sensitive equals.
        h ^= images.hashCode();
        h *= 1000003;
        h ^= (universalLink == null) ? 0 : universalLink.hashCode();
        h *= 1000003;
        h ^= (payload == null) ? 0 : payload.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class NotificationMessageMapper implements ResponseFieldMapper<NotificationMessage> {
      /**
       * Reused for every element of every images list read by this mapper.
       */
      final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();

      @Override
      public NotificationMessage map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String title = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String content = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        // Each list element is read as an object and mapped by imageFieldMapper. A null images
        // list in the response makes the constructor throw at the end of this method.
        final List<Image> images = reader.readList(FIELDS[4], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageFieldMapper.map(reader);
              }
            });
          }
        });
        // The three I18NSTRING fields are converted by the custom scalar adapter, while payload is
        // read as plain text.
        final String universalLink = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String payload = reader.readString(FIELDS[6]);
        return new NotificationMessage(__typename, id, title, content, images, universalLink, payload);
      }
    }
  }

  /**
   * One image entry: its __typename plus the AssetsModel fields read from the same JSON object.
   */
  public static class Image {
    /**
     * Index 1 is a fragment entry, not a real field. It applies only when __typename is Asset and
     * holds no value of its own.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {ResponseField
        .forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField
        .forFragment("__typename", "__typename", Arrays.asList("Asset"))};

    public Image(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both values are required, so an Image always carries a Fragments.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    final String typename;

    final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment writes into the same writer, so the AssetsModel fields appear beside
          // __typename at the same level, not in a nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The conditional read hands the matched typename to the fragments mapper. If it yields
        // null, the Image constructor throws on fragments.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(final String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Image(__typename, fragments);
      }
    }

    /**
     * Holds the AssetsModel fragment parsed from the same image object.
     */
    public static class Fragments {
      public Fragments(AssetsModel assetsModel) {
        // The null check here makes equals and hashCode safe to call assetsModel directly.
        this.assetsModel = Utils.checkNotNull(assetsModel, "assetsModel == null");
      }

      public AssetsModel assetsModel() {
        return this.assetsModel;
      }

      final AssetsModel assetsModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AssetsModel $assetsModel = assetsModel;
            if ($assetsModel != null) {
              $assetsModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "assetsModel=" + assetsModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality depends entirely on AssetsModel.equals.
          return this.assetsModel.equals(that.assetsModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= assetsModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class FragmentsMapper {
        /**
         * Reused for each image handled by the owning ImageMapper.
         */
        final AssetsModel.AssetsModelMapper assetsModelFieldMapper = new AssetsModel.AssetsModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Reads the AssetsModel fields from the same reader, which points at the image object,
          // rather than from a nested child.
          AssetsModel assetsModel = assetsModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(assetsModel, "assetsModel == null"));
        }
      }
    }
  }
}
