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

public final class GetNotificationDetailsQuery implements x1.j_2<GetNotificationDetailsQuery.Data, GetNotificationDetailsQuery.Data, GetNotificationDetailsQuery.Variables> {
  /**
   * The query text and the FIELDS arrays below describe the same shape. A field added here needs a
   * matching FIELDS entry, reader call and marshaller line in the class that holds it, or it is
   * fetched but never read.
   */
  public static final String QUERY_DOCUMENT = e2.d_2.a("query GetNotificationDetails($id: ID!) {\n"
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

  public static final x1.i_2 OPERATION = new x1.i_2() {
    @Override
    public String name() {
      return "GetNotificationDetails";
    }
  };

  private final Variables variables;

  public GetNotificationDetailsQuery(String id) {
    // Id is the only variable and is required. A null id throws here, before any Variables object
    // exists.
    z1.g_2.b(id, "id == null");
    variables = new Variables(id);
  }

  // operation id
  @Override
  public String a() {
    // This fixed string is returned as the operation id, next to the document returned by c().
    return "0d280344ede8deb15edbc654bfa5a05762e4d842c4e70ab6433bf9916f39b399";
  }

  // query document
  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  // wraps the parsed data
  @Override
  public Data d(Data data) {
    // Parsed data is returned unchanged, so the wrapped and parsed types are both Data.
    return data;
  }

  // variables of this query
  @Override
  public Variables e() {
    return variables;
  }

  // mapper for the response data
  @Override
  public x1.m_2<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public x1.i_2 name() {
    // Every instance shares the same operation name object.
    return OPERATION;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public GetNotificationDetailsQuery build() {
      // Build checks id itself, so a Builder with no setId call fails at build time rather than
      // later.
      z1.g_2.b(id, "id == null");
      return new GetNotificationDetailsQuery(id);
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final String id;

    /**
     * LinkedHashMap keeps insertion order, so the value map lists variables in the order they were
     * put. Being transient, the map is not part of serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view. Writes through it throw, and later puts to valueMap stay
      // visible through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          // The id is written as the ID custom scalar, matching the $id: ID! declaration in the
          // query.
          writer.e("id", CustomType.ID, Variables.this.id);
        }
      };
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The node field's "id" argument is a variable reference, not a literal. It takes its value
     * from the "id" entry that Variables puts in its value map, so the two names must stay equal.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {x1.l_2
        .j("node", "node", new z1.f_2<String, Object>(1)
        .b("id", new z1.f_2<String, Object>(2)
        .b("kind", "Variable")
        .b("variableName", "id").a())
        .a(), true, Collections.emptyList())};

    public Data(Node node) {
      this.node = node;
    }

    public Node node2() {
      return this.node;
    }

    final Node node;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A missing node is written as null instead of calling marshaller on it.
          writer.f(FIELDS[0], node != null ? node.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
        // Node may be null when the server finds nothing for the id, so equality treats two null
        // nodes as equal.
        return ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null node the hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements x1.m_2<Data> {
      final Node.NodeMapper nodeFieldMapper = new Node.NodeMapper();

      @Override
      public Data a(x1.o_2 reader) {
        // The nested reader is passed only when the node object is present. Otherwise node stays
        // null and Data still builds.
        final Node node = reader.a(FIELDS[0], new x1.o_2.d_2<Node>() {
          @Override
          public Node a(x1.o_2 reader) {
            return nodeFieldMapper.a(reader);
          }
        });
        return new Data(node);
      }
    }
  }

  public interface Node {
    x1.n_2 marshaller();

    final class NodeMapper implements x1.m_2<Node> {
      /**
       * Both mappers are created once per NodeMapper and reused for every read.
       */
      final AsNotificationTracking.AsNotificationTrackingMapper asNotificationTrackingFieldMapper = new AsNotificationTracking.AsNotificationTrackingMapper();

      final AsNode.AsNodeMapper asNodeFieldMapper = new AsNode.AsNodeMapper();

      @Override
      public Node a(x1.o_2 reader) {
        // read the NotificationTracking inline fragment, fall back to a plain node
        final AsNotificationTracking asNotificationTracking = reader.c(
            x1.l_2.h("__typename", "__typename", Arrays.asList("NotificationTracking")),
            new x1.o_2.a_2<AsNotificationTracking>() {
              @Override
              public AsNotificationTracking a(String conditionalType, x1.o_2 reader) {
                return asNotificationTrackingFieldMapper.a(reader);
              }
            });
        // The NotificationTracking fragment is tried first. A node of any other __typename yields
        // null here and falls through to AsNode, so callers must check the runtime type before
        // reading tracking fields.
        if (asNotificationTracking != null) {
          return asNotificationTracking;
        }
        // AsNode keeps only __typename. For a non-tracking node every other field in the response
        // is dropped.
        return asNodeFieldMapper.a(reader);
      }
    }
  }

  public static class AsNotificationTracking implements Node {
    /**
     * The index of each entry is used directly by the mapper and the marshaller
     * (FIELDS[0]..FIELDS[5]). Reordering this array without updating both silently swaps fields.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {x1.l_2
        .k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2
        .e("id", "id", null, false, CustomType.ID, Collections.emptyList()), x1.l_2
        .k("messageId", "messageId", null, true, Collections.emptyList()), x1.l_2
        .k("notificationStatus", "notificationStatus", null, true, Collections.emptyList()), x1.l_2
        .e("createdAt", "createdAt", null, true, CustomType.DATETIME, Collections.emptyList()), x1.l_2
        .j("notificationEvent", "notificationEvent", null, true, Collections.emptyList())};

    public AsNotificationTracking(String typename, String id,
        String messageId, NotificationStatus notificationStatus,
        String createdAt, NotificationEvent notificationEvent) {
      // Typename and id are required here and throw with the given message when null. All other
      // arguments may be null.
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.id = z1.g_2.b(id, "id == null");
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
    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // Entries built with .e carry a custom scalar type and must be cast to the custom-type
          // field class to be written. Entries built with .k are plain strings and use writer.a.
          writer.d((x1.l_2.c_2) FIELDS[1], id);
          writer.a(FIELDS[2], messageId);
          // The enum is written back as its raw value, not its Java name. A null status is written
          // as null.
          writer.a(FIELDS[3], notificationStatus != null ? notificationStatus.rawValue() : null);
          writer.d((x1.l_2.c_2) FIELDS[4], createdAt);
          writer.f(FIELDS[5], notificationEvent != null ? notificationEvent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and cached, which stays correct because all fields are final. A
      // nested object's text is captured at that moment.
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
        // Typename and id are compared without null checks because the constructor rejects null
        // for both. Optional fields are compared null-safely.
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
      // The hash is cached after the first call. This relies on every field being final. A race
      // between two threads only computes the same value twice.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in one field, so field order matters. Null
        // fields contribute 0. For example, with a single field whose hash is 5: h = 1 * 1000003 ^
        // 5 = 1000006.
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

    public static final class AsNotificationTrackingMapper implements x1.m_2<AsNotificationTracking> {
      final NotificationEvent.NotificationEventMapper notificationEventFieldMapper = new NotificationEvent.NotificationEventMapper();

      @Override
      public AsNotificationTracking a(x1.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        final String id = reader.f((x1.l_2.c_2) FIELDS[1]);
        final String messageId = reader.b(FIELDS[2]);
        final String notificationStatusStr = reader.b(FIELDS[3]);
        // A null status stays null and is never passed to safeValueOf. A non-null string is
        // converted by safeValueOf, so the value the server sent decides which NotificationStatus
        // constant results.
        final NotificationStatus notificationStatus = notificationStatusStr != null ? NotificationStatus.safeValueOf(notificationStatusStr) : null;
        final String createdAt = reader.f((x1.l_2.c_2) FIELDS[4]);
        // NotificationEvent is optional. The callback runs only for a non-null object, so a
        // missing event leaves the field null.
        final NotificationEvent notificationEvent = reader.a(FIELDS[5], new x1.o_2.d_2<NotificationEvent>() {
          @Override
          public NotificationEvent a(x1.o_2 reader) {
            return notificationEventFieldMapper.a(reader);
          }
        });
        return new AsNotificationTracking(__typename, id, messageId, notificationStatus, createdAt, notificationEvent);
      }
    }
  }

  /**
   * AsNode is the fallback for any node that is not a NotificationTracking.
   */
  public static class AsNode implements Node {
    static final x1.l_2[] FIELDS = new x1.l_2[] {x1.l_2
        .k("__typename", "__typename", null, false, Collections.emptyList())};

    public AsNode(String typename) {
      this.typename = z1.g_2.b(typename, "__typename == null");
    }

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsNodeMapper implements x1.m_2<AsNode> {
      @Override
      public AsNode a(x1.o_2 reader) {
        // Only __typename is read, and it must be non-null for the constructor.
        final String __typename = reader.b(FIELDS[0]);
        return new AsNode(__typename);
      }
    }
  }

  /**
   * The event has a required __typename and id, plus an optional message.
   */
  public static class NotificationEvent {
    static final x1.l_2[] FIELDS = new x1.l_2[] {x1.l_2
        .k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2
        .e("id", "id", null, false, CustomType.ID, Collections.emptyList()), x1.l_2
        .j("notificationMessage", "notificationMessage", null, true, Collections.emptyList())};

    public NotificationEvent(String typename, String id,
        NotificationMessage notificationMessage) {
      // A null typename or id throws with the quoted message. A null notificationMessage is
      // allowed.
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.id = z1.g_2.b(id, "id == null");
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

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.d((x1.l_2.c_2) FIELDS[1], id);
          writer.f(FIELDS[2], notificationMessage != null ? notificationMessage.marshaller() : null);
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
        h ^= (notificationMessage == null) ? 0 : notificationMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class NotificationEventMapper implements x1.m_2<NotificationEvent> {
      final NotificationMessage.NotificationMessageMapper notificationMessageFieldMapper = new NotificationMessage.NotificationMessageMapper();

      @Override
      public NotificationEvent a(x1.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        final String id = reader.f((x1.l_2.c_2) FIELDS[1]);
        // A missing message yields null, which the constructor accepts.
        final NotificationMessage notificationMessage = reader.a(FIELDS[2], new x1.o_2.d_2<NotificationMessage>() {
          @Override
          public NotificationMessage a(x1.o_2 reader) {
            return notificationMessageFieldMapper.a(reader);
          }
        });
        return new NotificationEvent(__typename, id, notificationMessage);
      }
    }
  }

  /**
   * Title, content and universalLink are I18NSTRING custom scalars held as plain strings. Payload
   * is a plain string field.
   */
  public static class NotificationMessage {
    static final x1.l_2[] FIELDS = new x1.l_2[] {x1.l_2
        .k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2
        .e("id", "id", null, false, CustomType.ID, Collections.emptyList()), x1.l_2
        .e("title", "title", null, true, CustomType.I18NSTRING, Collections.emptyList()), x1.l_2
        .e("content", "content", null, true, CustomType.I18NSTRING, Collections.emptyList()), x1.l_2
        .i("images", "images", null, false, Collections.emptyList()), x1.l_2
        .e("universalLink", "universalLink", null, true, CustomType.I18NSTRING, Collections.emptyList()), x1.l_2
        .k("payload", "payload", null, true, Collections.emptyList())};

    public NotificationMessage(String typename, String id,
        String title, String content, List<Image> images,
        String universalLink, String payload) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.id = z1.g_2.b(id, "id == null");
      this.title = title;
      this.content = content;
      // Images is the one required list in this model. An empty list is accepted, but a null one
      // throws, so the mapper relies on the response always carrying the field.
      this.images = z1.g_2.b(images, "images == null");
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

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.d((x1.l_2.c_2) FIELDS[1], id);
          writer.d((x1.l_2.c_2) FIELDS[2], title);
          writer.d((x1.l_2.c_2) FIELDS[3], content);
          // Each image is written through its own marshaller, in list order. An empty list writes
          // an empty array.
          writer.e(FIELDS[4], images, new x1.p_2.b_2() {
            @Override
            public void a(List items, x1.p_2.a_2 listItemWriter) {
              for (Image item : (List<Image>) items) {
                listItemWriter.c(item.marshaller());
              }
            }
          });
          writer.d((x1.l_2.c_2) FIELDS[5], universalLink);
          writer.a(FIELDS[6], payload);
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
        // Images is compared with List.equals, so element order matters for equality.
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

    public static final class NotificationMessageMapper implements x1.m_2<NotificationMessage> {
      final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();

      @Override
      public NotificationMessage a(x1.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        final String id = reader.f((x1.l_2.c_2) FIELDS[1]);
        final String title = reader.f((x1.l_2.c_2) FIELDS[2]);
        final String content = reader.f((x1.l_2.c_2) FIELDS[3]);
        // Each list item is mapped through the shared ImageMapper. The resulting list order
        // follows the response.
        final List<Image> images = reader.e(FIELDS[4], new x1.o_2.c_2<Image>() {
          @Override
          public Image a(x1.o_2.b_2 listItemReader) {
            return listItemReader.c(new x1.o_2.d_2<Image>() {
              @Override
              public Image a(x1.o_2 reader) {
                return imageFieldMapper.a(reader);
              }
            });
          }
        });
        final String universalLink = reader.f((x1.l_2.c_2) FIELDS[5]);
        final String payload = reader.b(FIELDS[6]);
        return new NotificationMessage(__typename, id, title, content, images, universalLink, payload);
      }
    }
  }

  /**
   * An image holds its __typename plus the AssetsModel fragment. The fragment carries the asset
   * data.
   */
  public static class Image {
    static final x1.l_2[] FIELDS = new x1.l_2[] {x1.l_2
        .k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2
        .g("__typename", "__typename", Arrays.asList("Asset"))};

    /**
     * Both arguments are required. A null value throws with the quoted message.
     */
    public Image(String typename, Fragments fragments) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    final String typename;

    final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // The fragment's fields are written into the same writer as typename, not as a nested
          // object, mirroring the inline spread in the query.
          fragments.marshaller().a(writer);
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

    public static final class ImageMapper implements x1.m_2<Image> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Image a(x1.o_2 reader) {
        final String __typename = reader.b(FIELDS[0]);
        // Fragments are read only when __typename matches one of the listed types (Asset). The
        // result feeds a constructor that rejects null, so a non-Asset image makes mapping fail
        // rather than produce an Image without fragments.
        final Fragments fragments = reader.c(FIELDS[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(final String conditionalType, x1.o_2 reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Image(__typename, fragments);
      }
    }

    /**
     * Fragments wraps exactly one AssetsModel, which is required at construction.
     */
    public static class Fragments {
      public Fragments(AssetsModel assetsModel) {
        this.assetsModel = z1.g_2.b(assetsModel, "assetsModel == null");
      }

      public AssetsModel assetsModel() {
        return this.assetsModel;
      }

      final AssetsModel assetsModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override
          public void a(x1.p_2 writer) {
            final AssetsModel $assetsModel = assetsModel;
            if ($assetsModel != null) {
              $assetsModel.marshaller().a(writer);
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
          // No null check is needed here because the constructor forbids a null assetsModel.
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
        final AssetsModel.AssetsModelMapper assetsModelFieldMapper = new AssetsModel.AssetsModelMapper();

        public Fragments map(x1.o_2 reader, String conditionalType) {
          AssetsModel assetsModel = assetsModelFieldMapper.a(reader);
          // The null check runs before the Fragments constructor checks again. A null AssetsModel
          // therefore fails with the same message at either point.
          return new Fragments(z1.g_2.b(assetsModel, "assetsModel == null"));
        }
      }
    }
  }
}
