/*
 * Holds an immutable, typed view of a GraphQL notification response and converts it in both
 * directions through the Apollo response reader and writer API. Reading starts in
 * NotificationModelMapper, which reads the root fields and hands each list item to
 * Notification2.NotificationMapper. That mapper delegates in turn to the event, message and image
 * mappers, so a response is assembled bottom-up into nested value objects. Writing runs the other
 * way through each class's marshaller(), which emits the same fields in the same order and asks
 * nested objects for their own marshallers. Each value class except Fragments ties its reads and
 * writes to a static FIELDS array by index, and every value class caches its hash code and string
 * form after first use.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.NotificationStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Root value object: typename is required, while badge and the notifications list may be null.
 */
public class NotificationModel {
  /**
   * Describes the three root fields in the order the mapper reads them and the marshaller writes
   * them. The fourth argument marks a field as optional, so __typename is required and badge and
   * notifications may be absent. Index 1 must stay a custom-type field because both sides cast it
   * to ResponseField.CustomTypeField.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("badge", "badge", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("notifications", "notifications", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Names the single concrete schema type this selection applies to; the list is wrapped
   * unmodifiable so callers cannot add or remove entries.
   */
  public final static List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CustomerNotification"
  ));

  final String typename;

  /**
   * Count carried as the LONG custom scalar; the constructor accepts null here.
   */
  final Long badge;

  final List<Notification2> notifications;

  /**
   * Built on the first toString call and reused afterwards. Fields are final and the list is
   * stored as passed in, so later changes made inside that list would not show in the cached text.
   */
  private transient volatile String cachedToString;

  /**
   * Holds the hash once it is computed. A separate flag marks it as valid because zero is a
   * legitimate hash value and cannot serve as the "not yet computed" marker.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public NotificationModel(String typename, Long badge, List<Notification2> notifications) {
    // A null __typename fails here with the given message, which is where a response missing that
    // field is rejected when the mapper builds the object. Badge and notifications are stored as
    // given, including null.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.badge = badge;
    this.notifications = notifications;
  }

  public Long getBadge() {
    return this.badge;
  }

  public List<Notification2> getNotifications() {
    return this.notifications;
  }

  public List<Notification2> notifications() {
    return this.notifications;
  }

  /**
   * Returns a writer callback instead of writing at once, so the object can be serialized into
   * whatever ResponseWriter the caller supplies. Fields are written in FIELDS order, mirroring
   * NotificationModelMapper.map.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // Badge is written through the custom-type path as the LONG scalar declared in FIELDS[1],
        // not as a plain string or number.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], badge);
        writer.writeList(FIELDS[2], notifications, new ResponseWriter.ListWriter() {
          @Override
          public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
            // Each element is cast to Notification2 and asked for its own marshaller, so nested
            // notifications serialize recursively. A null element would throw NullPointerException
            // at the marshaller() call.
            for (Object value$ : value) {
              listItemWriter.writeObject(((Notification2) value$).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison is field by field. Typename is never null after construction, so it is compared
    // directly, while badge and notifications use null-safe checks under which two nulls count as
    // equal.
    if (o instanceof NotificationModel) {
      NotificationModel that = (NotificationModel) o;
      return this.typename.equals(that.typename)
       && (this.badge == null ? that.badge == null : this.badge.equals(that.badge))
       && (this.notifications == null ? that.notifications == null : this.notifications.equals(that.notifications));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the fields by multiplying by 1000003 and xoring in each field's hash, with nulls
    // contributing 0. For example, with a typename hash of 97, the first steps give 1 * 1000003 =
    // 1000003 and then 1000003 ^ 97 = 999970 before the next multiplication, which may overflow
    // and wraps as int arithmetic does. The fields are the same ones equals compares, so equal
    // objects share a hash, and reordering these steps changes every result.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (badge == null) ? 0 : badge.hashCode();
      h *= 1000003;
      h ^= (notifications == null) ? 0 : notifications.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "NotificationModel{"
        + "__typename=" + typename + ", "
        + "badge=" + badge + ", "
        + "notifications=" + notifications
        + "}";
    }
    return cachedToString;
  }

  /**
   * Turns one response object into a NotificationModel.
   */
  public static final class NotificationModelMapper implements ResponseFieldMapper<NotificationModel> {
    /**
     * Created once per NotificationModelMapper and reused for every list item in every map call.
     */
    final Notification2.NotificationMapper notificationMapper = new Notification2.NotificationMapper();

    @Override
    public NotificationModel map(ResponseReader reader) {
      // Reads follow FIELDS index order. Typename is passed straight to the constructor, so a
      // missing value surfaces as the constructor's null check rather than here.
      final String typename = reader.readString(FIELDS[0]);
      final Long badge = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // Each list item is read as a nested object and delegated to notificationMapper, so the list
      // holds one Notification2 per response element.
      final List<Notification2> notifications = reader.readList(FIELDS[2], new ResponseReader.ListReader<Notification2>() {
        @Override
        public Notification2 read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Notification2>() {
            @Override
            public Notification2 read(ResponseReader reader) {
              return notificationMapper.map(reader);
            }
          });
        }
      });
      return new NotificationModel(typename, badge, notifications);
    }
  }

  /**
   * Value object for one notification entry: typename and id are required, the other four fields
   * are optional, and notificationEvent nests a further object.
   */
  public static class Notification2 {
    /**
     * Six fields in read and write order. Indices 1 and 4 are the ID and DATETIME custom scalars
     * and are cast as such on both sides. The notificationStatus field travels as a plain string
     * and becomes an enum only inside this class.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("messageId", "messageId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("notificationStatus", "notificationStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("notificationEvent", "notificationEvent", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    final String messageId;

    final NotificationStatus notificationStatus;

    final String createdAt;

    final NotificationEvent notificationEvent;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Notification2(String typename, String id, String messageId,
        NotificationStatus notificationStatus, String createdAt,
        NotificationEvent notificationEvent) {
      // Both typename and id must be non-null. The mapper passes them in unchecked, so a response
      // lacking either one fails here.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.messageId = messageId;
      this.notificationStatus = notificationStatus;
      this.createdAt = createdAt;
      this.notificationEvent = notificationEvent;
    }

    public String getCreatedAt() {
      return this.createdAt;
    }

    public String getId() {
      return this.id;
    }

    public String getMessageId() {
      return this.messageId;
    }

    public NotificationEvent getNotificationEvent() {
      return this.notificationEvent;
    }

    public NotificationStatus getNotificationStatus() {
      return this.notificationStatus;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], messageId);
          // The enum is written back as its rawValue string, the inverse of the conversion in
          // NotificationMapper; a null status is written as null.
          writer.writeString(FIELDS[3], notificationStatus != null ? notificationStatus.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], createdAt);
          // The nested event writes itself through its own marshaller; when it is absent, null is
          // passed so the field is written as a null object.
          writer.writeObject(FIELDS[5], notificationEvent != null ? notificationEvent.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Notification2) {
        Notification2 that = (Notification2) o;
        // Typename and id are compared directly because the constructor rejects null for both. Two
        // entries with the same id but a different status or event are unequal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.messageId == null ? that.messageId == null : this.messageId.equals(that.messageId))
         && (this.notificationStatus == null ? that.notificationStatus == null : this.notificationStatus.equals(that.notificationStatus))
         && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt))
         && (this.notificationEvent == null ? that.notificationEvent == null : this.notificationEvent.equals(that.notificationEvent));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as NotificationModel.hashCode over the six fields that equals
      // compares, folding them in declaration order.
      if (!hashCodeComputed) {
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The text is labelled Notification rather than Notification2, so log output shows that
        // name.
        cachedToString = "Notification{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "messageId=" + messageId + ", "
          + "notificationStatus=" + notificationStatus + ", "
          + "createdAt=" + createdAt + ", "
          + "notificationEvent=" + notificationEvent
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds a Notification2 from one response object, reusing one NotificationEventMapper for
     * every nested event it reads.
     */
    public static final class NotificationMapper implements ResponseFieldMapper<Notification2> {
      final NotificationEvent.NotificationEventMapper notificationEventMapper = new NotificationEvent.NotificationEventMapper();

      @Override
      public Notification2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String messageId = reader.readString(FIELDS[2]);
        final NotificationStatus notificationStatus;
        // The status arrives as a string. Only a non-null string is passed to
        // NotificationStatus.safeValueOf, so an absent field gives a null status instead of a call
        // made with null.
        String notificationStatus1 = reader.readString(FIELDS[3]);
        notificationStatus = notificationStatus1 != null ? NotificationStatus.safeValueOf(notificationStatus1) : null;
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        // The nested object is delegated to notificationEventMapper, which reads the event's own
        // FIELDS from the reader passed to the callback.
        final NotificationEvent notificationEvent = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<NotificationEvent>() {
          @Override
          public NotificationEvent read(ResponseReader reader) {
            return notificationEventMapper.map(reader);
          }
        });
        return new Notification2(typename, id, messageId, notificationStatus, createdAt, notificationEvent);
      }
    }
  }

  /**
   * Middle layer between a notification and its message: a required id and typename plus an
   * optional nested NotificationMessage.
   */
  public static class NotificationEvent {
    /**
     * Three fields in read and write order: the ID custom scalar sits at index 1 and the optional
     * nested message object at index 2.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("notificationMessage", "notificationMessage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    final NotificationMessage notificationMessage;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public NotificationEvent(String typename, String id,
        NotificationMessage notificationMessage) {
      // Rejects a null typename or id with a message naming the field, so equals and hashCode can
      // use both without null guards.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.notificationMessage = notificationMessage;
    }

    public String getId() {
      return this.id;
    }

    public NotificationMessage getNotificationMessage() {
      return this.notificationMessage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          // The nested message writes itself; null is written when there is no message.
          writer.writeObject(FIELDS[2], notificationMessage != null ? notificationMessage.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NotificationEvent) {
        NotificationEvent that = (NotificationEvent) o;
        // Message equality recurses into NotificationMessage.equals, which also compares the
        // images list, so two events differ if any nested image differs.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.notificationMessage == null ? that.notificationMessage == null : this.notificationMessage.equals(that.notificationMessage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds typename, id and the message hash in that order. The nested message's hashCode uses
      // its own cache, so repeated calls do not walk the images list again.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (notificationMessage == null) ? 0 : notificationMessage.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "NotificationEvent{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "notificationMessage=" + notificationMessage
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds a NotificationEvent, keeping one NotificationMessageMapper for all nested messages.
     */
    public static final class NotificationEventMapper implements ResponseFieldMapper<NotificationEvent> {
      final NotificationMessage.NotificationMessageMapper notificationMessageMapper = new NotificationMessage.NotificationMessageMapper();

      @Override
      public NotificationEvent map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // Delegates the nested message to notificationMessageMapper with the reader the callback
        // receives.
        final NotificationMessage notificationMessage = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<NotificationMessage>() {
          @Override
          public NotificationMessage read(ResponseReader reader) {
            return notificationMessageMapper.map(reader);
          }
        });
        return new NotificationEvent(typename, id, notificationMessage);
      }
    }
  }

  /**
   * Text and media of a notification: id, typename and the images list are required, while title,
   * content and universalLink are optional.
   */
  public static class NotificationMessage {
    /**
     * Title, content and universalLink are I18NSTRING custom scalars held as String here. Images
     * at index 4 is marked non-optional, which matches the constructor's null check on the list.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("title", "title", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("content", "content", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("universalLink", "universalLink", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    final String title;

    final String content;

    final List<Image> images;

    final String universalLink;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public NotificationMessage(String typename, String id, String title,
        String content, List<Image> images, String universalLink) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = title;
      this.content = content;
      // Unlike the root notifications list, images must be non-null; an empty list is accepted.
      this.images = Utils.checkNotNull(images, "images == null");
      this.universalLink = universalLink;
    }

    public String getContent() {
      return this.content;
    }

    public String getTitle() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], title);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], content);
          // Each image writes itself through its marshaller, which then writes its fragment data
          // into the same item writer.
          writer.writeList(FIELDS[4], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object value$ : value) {
                listItemWriter.writeObject(((Image) value$).marshaller());
              }
            }
          });
          // Written last, after the list, which keeps the FIELDS order that the mapper reads.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], universalLink);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NotificationMessage) {
        NotificationMessage that = (NotificationMessage) o;
        // Images is compared directly because the constructor rejects null. Lists compare element
        // by element, so the same images in a different order make two messages unequal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.content == null ? that.content == null : this.content.equals(that.content))
         && this.images.equals(that.images)
         && (this.universalLink == null ? that.universalLink == null : this.universalLink.equals(that.universalLink));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Images is hashed without a null guard for the same reason equals compares it directly.
      if (!hashCodeComputed) {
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "NotificationMessage{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "content=" + content + ", "
          + "images=" + images + ", "
          + "universalLink=" + universalLink
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds a NotificationMessage, reusing one ImageMapper for every image in every call.
     */
    public static final class NotificationMessageMapper implements ResponseFieldMapper<NotificationMessage> {
      final Image.ImageMapper imageMapper = new Image.ImageMapper();

      @Override
      public NotificationMessage map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // The I18NSTRING values are cast to String, so the reader must return a String for these
        // scalars or the cast throws ClassCastException.
        final String title = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String content = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        // Each image element is read as an object and passed to imageMapper. If the reader returns
        // null for the whole list, the constructor's check rejects it.
        final List<Image> images = reader.readList(FIELDS[4], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageMapper.map(reader);
              }
            });
          }
        });
        final String universalLink = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        return new NotificationMessage(typename, id, title, content, images, universalLink);
      }
    }
  }

  /**
   * List element whose payload lives in a fragment: it stores only typename and a Fragments
   * wrapper around AssetsModel.
   */
  public static class Image {
    /**
     * Index 0 reads __typename. Index 1 is a fragment entry limited to the Asset type, read
     * through readConditional by ImageMapper instead of as an ordinary field.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Asset"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Image(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Fragments is required, so an image whose fragment read yields null fails here.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Fragment fields are written into the same writer right after __typename, so they
          // appear at this object's level and not under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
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
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Image{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Wraps the Asset fragment data for one image; its only field is a required AssetsModel.
     */
    public static class Fragments {
      final AssetsModel assetsModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AssetsModel assetsModel) {
        this.assetsModel = Utils.checkNotNull(assetsModel, "assetsModel == null");
      }

      /**
       * Writes the fragment's fields directly into the writer supplied by the enclosing Image
       * marshaller, adding no field of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AssetsModel $assetsModel = Fragments.this.assetsModel;
            if ($assetsModel != null) {
              $assetsModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality and hashing rest entirely on AssetsModel, so two wrappers are equal exactly
          // when their asset models are.
          return this.assetsModel.equals(that.assetsModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= assetsModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "assetsModel=" + assetsModel
            + "}";
        }
        return cachedToString;
      }

      /**
       * Reads fragment data from the same reader the enclosing Image was read from.
       */
      public static final class FragmentsMapper {
        final AssetsModel.AssetsModelMapper assetsModelMapper = new AssetsModel.AssetsModelMapper();

        /**
         * The conditionalType argument is not consulted: the AssetsModel mapper runs on the given
         * reader, and a null result is rejected before Fragments is built.
         */
        public Fragments readFragments(ResponseReader reader, String conditionalType) {
          AssetsModel assetsModel = assetsModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(assetsModel, "assetsModel == null"));
        }
      }
    }

    /**
     * Reads __typename first and then the conditional fragment. One FragmentsMapper is created per
     * ImageMapper and reused for every image.
     */
    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Image map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback receives a type name and a reader and forwards both to readFragments. A
        // null result from readConditional would fail in the Image constructor's check.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Image(typename, fragments);
      }
    }
  }
}
