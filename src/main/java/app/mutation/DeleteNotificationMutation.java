/*
 * Sends a GraphQL mutation that deletes one notification by messageId, and maps the reply into
 * typed, immutable objects. The messageId is passed to the constructor or the Builder and held in
 * Variables, which writes it as the $messageId input. parse feeds the reply through
 * SimpleOperationResponseParser into Data.DataMapper, which reads the optional deleteNotification
 * object. DeleteNotificationMapper then reads its five fields in FIELDS order and converts the
 * status string into a NotificationStatus. Each value class memoizes its hashCode and toString and
 * can be written back out through its marshaller.
 */
package app.mutation;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.NotificationStatus;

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

@SuppressWarnings({"WeakerAccess", "Unused", "NullableProblems"})
public final class DeleteNotificationMutation implements Mutation<DeleteNotificationMutation.Data, DeleteNotificationMutation.Data, DeleteNotificationMutation.Variables> {
  /**
   * Delete 1 notification
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation DeleteNotification($messageId: String!) {\n"
      + "  deleteNotification(messageId: $messageId) {\n"
      + "    __typename\n"
      + "    ... on NotificationTracking {\n"
      + "      id\n"
      + "      messageId\n"
      + "      deleted\n"
      + "      notificationStatus\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  // Returned by name(); it matches the operation name written in OPERATION_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "DeleteNotification";
    }
  };

  private final Variables variables;

  // A null messageId fails here, because the document declares $messageId as String! and Variables
  // does not check it.
  public DeleteNotificationMutation(String messageId) {
    Utils.checkNotNull(messageId, "messageId == null");
    variables = new Variables(messageId);
  }

  @Override
  public String operationId() {
    return "2451fdcf07ba39e9e31775d7bc1f174f4338f2c8b5a622f22ff27f809eda146b";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public DeleteNotificationMutation.Data wrapData(DeleteNotificationMutation.Data data) {
    // Data is both the raw and the wrapped result type, so the parsed data is handed back
    // unchanged.
    return data;
  }

  @Override
  public DeleteNotificationMutation.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<DeleteNotificationMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parses the JSON reply into Data through responseFieldMapper(), decoding the ID scalar with
    // the given adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DeleteNotificationMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the library's default scalar adapters when the caller supplies none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  // Carries the single $messageId input in two forms: a map view and an input marshaller.
  public static final class Variables extends Operation.Variables {
    private final String messageId;
    /**
     * Transient and insertion-ordered. It is filled once in the constructor and exposed only
     * through a read-only view.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    Variables(String messageId) {
      this.messageId = messageId;
      this.valuesMap.put("messageId", messageId);
    }

    @Override public Map<String, Object> valueMap() {
      // Callers get an unmodifiable view, so the variable set cannot be changed after
      // construction.
      return Collections.unmodifiableMap(valuesMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same value that valueMap exposes, under the name used in the document.
          writer.writeString("messageId", messageId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Binds the messageId argument to the operation variable of the same name. The true flag marks
     * the result optional, so Data may hold null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("deleteNotification", "deleteNotification",
        new UnmodifiableMapBuilder<String, Object>(1)
          .put("messageId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "messageId")
            .build())
          .build(), true, Collections.emptyList())
    };

    /**
     * Delete 1 notification
     */
    final DeleteNotification deleteNotification;

    /**
     * Lazily filled caches. All printed and hashed fields are final, so recomputation by racing
     * threads gives equal results.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * No null check: the top-level field is optional in FIELDS.
     */
    public Data(DeleteNotification deleteNotification) {
      this.deleteNotification = deleteNotification;
    }

    /**
     * @return Delete 1 notification
     */
    public DeleteNotification deleteNotification() {
      return this.deleteNotification;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object instead of calling marshaller on it.
          writer.writeObject(FIELDS[0], deleteNotification != null ? deleteNotification.marshaller() : null);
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
        // Equal when both children are null, or when the children are equal.
        return ((this.deleteNotification == null) ? (that.deleteNotification == null) : this.deleteNotification.equals(that.deleteNotification));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized on first call. For a null child the result is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteNotification == null) ? 0 : deleteNotification.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // With a null child the cached text is "Data{deleteNotification=null}".
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deleteNotification=" + deleteNotification
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final DeleteNotification.DeleteNotificationMapper deleteNotificationFieldMapper = new DeleteNotification.DeleteNotificationMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Delegates the nested object to the shared child mapper; a null object in the reply
        // leaves deleteNotification null.
        final DeleteNotification deleteNotification = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DeleteNotification>() {
          @Override
          public DeleteNotification read(ResponseReader reader) {
            return deleteNotificationFieldMapper.map(reader);
          }
        });
        return new Data(deleteNotification);
      }
    }
  }

  /**
   * Delete 1 notification
   */
  public static class DeleteNotification {
    /**
     * Indexes 0 to 4 are used by both the marshaller and the mapper, so reordering entries breaks
     * both. __typename, id and deleted are non-null; messageId and notificationStatus may be null.
     * The status travels as a plain string here and is converted to an enum only in the mapper.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("messageId", "messageId", null, true, Collections.emptyList()),
      ResponseField.forBoolean("deleted", "deleted", null, false, Collections.emptyList()),
      ResponseField.forString("notificationStatus", "notificationStatus", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String messageId;

    /**
     * A primitive, so unlike the nullable fields it always has a value.
     */
    final boolean deleted;

    /**
     * Built from the reply's string by the mapper; null when the reply has no status.
     */
    final NotificationStatus notificationStatus;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Only typename and id are checked. messageId and notificationStatus may be null, matching
     * their nullable entries in FIELDS.
     */
    public DeleteNotification(String typename, String id, String messageId, boolean deleted, NotificationStatus notificationStatus) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.messageId = messageId;
      this.deleted = deleted;
      this.notificationStatus = notificationStatus;
    }

    public boolean deleted() {
      return this.deleted;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], messageId);
          writer.writeBoolean(FIELDS[3], deleted);
          // The enum goes back out as its raw string, the reverse of the mapper's conversion; null
          // stays null.
          writer.writeString(FIELDS[4], notificationStatus != null ? notificationStatus.rawValue() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteNotification) {
        DeleteNotification that = (DeleteNotification) o;
        // Compares all five fields. The nullable ones (messageId and notificationStatus) match
        // when both sides are null.
        return ((this.typename.equals(that.typename)))
          && ((this.id.equals(that.id)))
          && ((this.messageId == null) ? (that.messageId == null) : this.messageId.equals(that.messageId))
          && ((this.deleted == that.deleted))
          && ((this.notificationStatus == null) ? (that.notificationStatus == null) : this.notificationStatus.equals(that.notificationStatus));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the five fields is folded in as h = h * 1000003 ^ fieldHash, with int overflow
      // wrapping. Null fields contribute 0.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (messageId == null) ? 0 : messageId.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the deleted flag always
        // changes the hash.
        h ^= Boolean.valueOf(deleted).hashCode();
        h *= 1000003;
        h ^= (notificationStatus == null) ? 0 : notificationStatus.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Caches the text on first call. A null messageId or status prints as "null".
        cachedToString = "DeleteNotification{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "messageId=" + messageId + ", "
          + "deleted=" + deleted + ", "
          + "notificationStatus=" + notificationStatus
          + "}";
      }
      return cachedToString;
    }

    public static final class DeleteNotificationMapper implements ResponseFieldMapper<DeleteNotification> {
      @Override
      public DeleteNotification map(ResponseReader reader) {
        // Reads fields in FIELDS order, matching the keys selected inside the NotificationTracking
        // inline fragment.
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String messageId = reader.readString(FIELDS[2]);
        final boolean deleted = reader.readBoolean(FIELDS[3]);
        final NotificationStatus notificationStatus;
        {
          // The status is read as a string and converted through NotificationStatus.safeValueOf
          // only when present; a missing value stays null.
          String value = reader.readString(FIELDS[4]);
          notificationStatus = value != null ? NotificationStatus.safeValueOf(value) : null;
        }
        return new DeleteNotification(typename, id, messageId, deleted, notificationStatus);
      }
    }
  }

  // A mutable staging object; messageId can be left unset until build() checks it.
  public static final class Builder {
    private String messageId;

    Builder() {
    }

    public Builder messageId(String messageId) {
      this.messageId = messageId;
      return this;
    }

    public DeleteNotificationMutation build() {
      // Fails with the same message as the constructor when messageId was never set.
      Utils.checkNotNull(messageId, "messageId == null");
      return new DeleteNotificationMutation(messageId);
    }
  }
}
