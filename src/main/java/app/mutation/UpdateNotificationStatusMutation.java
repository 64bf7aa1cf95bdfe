/*
 * Builds and decodes the updateNotificationStatus GraphQL mutation for Apollo Android. Builder
 * setters fill Input wrappers, the constructor freezes them into a Variables object, and
 * Variables.marshaller writes the defined ones into the request. parse hands the response stream
 * to SimpleOperationResponseParser, which uses Data.Mapper and then
 * UpdateNotificationStatus.Mapper to rebuild an immutable result tree. Each FIELDS array is shared
 * by its class's mapper and marshaller, so reading and writing use the same response names,
 * argument bindings and nullability flags. Result objects cache their hash code and string form,
 * and the fields they are built from are final.
 */
package app.mutation;

import com.apollographql.apollo.api.Input;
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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.NotificationStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class UpdateNotificationStatusMutation implements Mutation<UpdateNotificationStatusMutation.Data, UpdateNotificationStatusMutation.Data,UpdateNotificationStatusMutation.Variables> {
  /**
   * Minified once at class load and returned unchanged by queryDocument. The server argument is
   * called notificationStatus, while the operation's variable is named status; Data.FIELDS records
   * the same binding.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation updateNotificationStatus($messageId: String, $status: NotificationStatus) {\n"
        + "  updateNotificationStatus(messageId: $messageId, notificationStatus: $status) {\n"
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
  /**
   * Single shared instance returned by name(), carrying the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateNotificationStatus";
    }
  };

  private final Variables variables;

  /**
   * Both wrappers must be non-null, or Utils.checkNotNull throws NullPointerException. To leave a
   * variable out, pass Input.absent() rather than null.
   */
  public UpdateNotificationStatusMutation(Input<String> messageId, Input<NotificationStatus> status) {
    Utils.checkNotNull(messageId, "messageId == null");
    Utils.checkNotNull(status, "status == null");
    variables = new Variables(messageId,status);
  }

  /**
   * Every setter left uncalled stays Input.absent(), so a mutation made through the builder never
   * trips the constructor's null checks.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override public String operationId() {
        return "9b7116461b67aecbf7f028e065837f97e160b11e08f0e771373525f254232212";
            }

  @Override public String queryDocument() {
        return QUERY_DOCUMENT;
            }

  @Override public UpdateNotificationStatusMutation.Variables variables() {
        return variables;
            }

  @Override public ResponseFieldMapper<UpdateNotificationStatusMutation.Data> responseFieldMapper() {
        return new UpdateNotificationStatusMutation.Data.Mapper();
            }

  /**
   * The raw and wrapped data types are both Data, so the parsed object is returned as is.
   */
  @Override public UpdateNotificationStatusMutation.Data wrapData(UpdateNotificationStatusMutation.Data data) {
        return data;
            }

  @Override public OperationName name() { 
        return OPERATION_NAME; 
            }

  @Override
  public Response<UpdateNotificationStatusMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Decodes with ScalarTypeAdapters.DEFAULT; use the two-argument overload when custom scalar
   * adapters are configured.
   */
  @Override
  public Response<UpdateNotificationStatusMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    private  Input<String> messageId = Input.absent();

    private Input<NotificationStatus> status = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the variable as defined even for a null argument, so
     * messageId(null) sends an explicit null. Never calling this setter leaves the variable absent
     * and out of the request.
     */
    public Builder messageId(String messageId) {
      this.messageId =  Input.fromNullable(messageId);
          return this;
        }
      
        /**
         * Same rule as messageId: status(null) sends an explicit null rather than leaving the
         * variable out.
         */
        public Builder status(NotificationStatus status) {
      this.status =  Input.fromNullable(status);
      return this;
    }

    /**
     * Each call creates a new mutation from the current values, so one Builder can produce several
     * mutations.
     */
    public UpdateNotificationStatusMutation build() {
      return new UpdateNotificationStatusMutation(messageId,status);
    }
  }

  /**
   * Keeps the variables in two forms: as Input wrappers for marshaller and as plain values in
   * valueMap. Both check defined in the same order, so absent inputs appear in neither.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> messageId;
    private final Input<NotificationStatus> status;

    /**
     * LinkedHashMap keeps insertion order, so messageId comes before status; transient keeps the
     * map out of Java serialisation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> messageId, Input<NotificationStatus> status) {
      this.messageId = messageId;
      this.status = status;
      // Absent inputs get no entry, while a defined null gets an entry mapped to null. For
      // example, builder().messageId("m1").build() yields {messageId=m1} with no status key.
      if (messageId.defined) {
        this.valueMap.put("messageId", messageId.value);
                }
      if (status.defined) {
        // Stored here as the enum constant itself, whereas marshaller writes its rawValue string.
        this.valueMap.put("status",status.value);
                }
            }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
                if (messageId.defined) {
            writer.writeString("messageId", messageId.value);
                    }
                if (status.defined) {
        // Enums go over the wire as their raw string. A defined null status is written as an
        // explicit null instead of calling rawValue on it.
        writer.writeString("status", status.value != null ? status.value.rawValue() : null);
                    }
                }
              };
            }

    @Override public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
            }
          }

  /**
   * Result object for the mutation's field. marshaller and Mapper both address FIELDS by index, so
   * reordering its entries means updating both.
   */
  public static class UpdateNotificationStatus {
    /**
     * The boolean argument of each entry is its optional flag. __typename, id and deleted must be
     * present, while messageId and notificationStatus may be null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forString("messageId", "messageId", null, true, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forBoolean("deleted", "deleted", null, false, Collections.<ResponseField.Condition>emptyList()), 
            ResponseField.forString("notificationStatus", "notificationStatus", null, true, Collections.<ResponseField.Condition>emptyList())
          };

      final String typename;

      final String id;

      final String messageId;

      final boolean deleted;

      final NotificationStatus notificationStatus;

      /**
       * The three cache fields are volatile so a value computed by one thread is visible to
       * others; a race at worst computes the same result twice.
       */
      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public UpdateNotificationStatus(
                String typename, 
              String id, 
              String messageId,
               boolean deleted, 
              NotificationStatus notificationStatus) {
      // Only the two required strings are null-checked. deleted is primitive, and the optional
      // fields may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.messageId = messageId;
      this.deleted = deleted;
      this.notificationStatus = notificationStatus;
    }

    public String getId() {
      return this.id;
          }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
            writer.writeString(FIELDS[0], typename);
                        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                        writer.writeString(FIELDS[2], messageId);
                        writer.writeBoolean(FIELDS[3], deleted);
                        // Writes the enum back as its raw string, or null when it is absent,
                        // mirroring how Mapper reads it.
                        writer.writeString(FIELDS[4], notificationStatus != null ? notificationStatus.rawValue() : null);
                    }
                  };
                }

    @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof UpdateNotificationStatus) {
          UpdateNotificationStatus that = (UpdateNotificationStatus) o;
          return this.typename.equals(that.typename) &&
                this.id.equals(that.id) &&
                (this.messageId == null ? that.messageId == null : this.messageId.equals(that.messageId)) &&
                this.deleted == that.deleted &&
                (this.notificationStatus == null ? that.notificationStatus == null : this.notificationStatus.equals(that.notificationStatus));
                    }
                return false;
              }

    /**
     * Folds each field by multiplying by 1000003 and then XORing, letting int overflow wrap. A
     * null optional field contributes 0, and deleted contributes Boolean's hash: 1231 for true,
     * 1237 for false.
     */
    @Override public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= typename.hashCode();
          h *= 1000003;
          h ^= id.hashCode();
          h *= 1000003;
          h ^= (messageId == null) ? 0 : messageId.hashCode();
          h *= 1000003;
          h ^= Boolean.valueOf(deleted).hashCode();
          h *= 1000003;
          h ^= (notificationStatus == null) ? 0 : notificationStatus.hashCode();
          // cachedHashCode is written before the volatile flag, so any thread that sees
          // hashCodeComputed as true also sees the value.
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
              }

    @Override public String toString() {
        // All fields are final, so the cached string can never go stale.
        if (cachedToString == null) {
          StringBuilder builder = new StringBuilder();
          builder.append("UpdateNotificationStatus{")
            .append("__typename=").append(typename).append(", ")
            .append("id=").append(id).append(", ")
            .append("messageId=").append(messageId).append(", ")
            .append("deleted=").append(deleted).append(", ")
            .append("notificationStatus=").append(notificationStatus)
            .append("}");
          cachedToString = builder.toString();
        }
        return cachedToString;
              }

    public static final class Mapper implements ResponseFieldMapper<UpdateNotificationStatus> {
      @Override public UpdateNotificationStatus map(ResponseReader reader) {
          final String typename = reader.readString(FIELDS[0]);
                      // The id arrives through the custom-type reader for CustomType.ID and is
                      // kept as a String.
                      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                      final String messageId = reader.readString(FIELDS[2]);
                      final boolean deleted = reader.readBoolean(FIELDS[3]);
                      final String notificationStatus = reader.readString(FIELDS[4]);
                      // NotificationStatus.safeValueOf is called only for a non-null string; a
                      // missing status stays null.
                      return new UpdateNotificationStatus(typename, id, messageId, deleted, notificationStatus != null ? NotificationStatus.safeValueOf(notificationStatus) : null);
                      }
                    }
                  }

  public static class Data implements Operation.Data {
    /**
     * One optional object field whose arguments are variable references. Its notificationStatus
     * argument resolves to the variable status, matching QUERY_DOCUMENT; binding a different name
     * here would point at a variable the operation never defines.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("updateNotificationStatus", "updateNotificationStatus",new UnmodifiableMapBuilder<String, Object>(2)
                  .put("messageId", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "messageId")
                    .build())
                  .put("notificationStatus", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "status")
                    .build())
                  .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

      /**
       * Null when the server returns null for the mutation field. The constructor, marshaller,
       * equals, hashCode and toString all accept that.
       */
      final UpdateNotificationStatus updateNotificationStatus;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Data(UpdateNotificationStatus updateNotificationStatus) {
      this.updateNotificationStatus = updateNotificationStatus;
    }

    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
            writer.writeObject(FIELDS[0], updateNotificationStatus != null ? updateNotificationStatus.marshaller() : null);
                    }
                  };
                }

    public UpdateNotificationStatus getUpdateNotificationStatus() {
      return this.updateNotificationStatus;
          }

          @Override public boolean equals(Object o) {
            if (o == this) {
              return true;
            }
            if (o instanceof Data) {
              Data that = (Data) o;
              return (this.updateNotificationStatus == null ? that.updateNotificationStatus == null : this.updateNotificationStatus.equals(that.updateNotificationStatus));
          }
          return false;
            }

          /**
           * Example: with a null child the hash is 1 * 1000003 ^ 0 = 1000003; otherwise the
           * child's hash is XORed into 1000003.
           */
          @Override public int hashCode() {
            if (!hashCodeComputed) {
              int h = 1;
              h *= 1000003;
              h ^= (updateNotificationStatus == null) ? 0 : updateNotificationStatus.hashCode();
              cachedHashCode = h;
              hashCodeComputed = true;
            }
            return cachedHashCode;
          }

          @Override public String toString() {
            if (cachedToString == null) {
              StringBuilder builder = new StringBuilder();
              builder.append("Data{")
                .append("updateNotificationStatus=").append(updateNotificationStatus)
                .append("}");
              cachedToString = builder.toString();
            }
            return cachedToString;
          }

          public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per Data.Mapper and reused for every object it reads.
             */
            final UpdateNotificationStatus.Mapper updateNotificationStatusFieldMapper = new UpdateNotificationStatus.Mapper();

            @Override public Data map(ResponseReader reader) {
              // The ObjectReader receives a reader scoped to the fields of the
              // updateNotificationStatus object.
              final UpdateNotificationStatus updateNotificationStatus = reader.<UpdateNotificationStatus>readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateNotificationStatus>() {
                @Override
                public UpdateNotificationStatus read(final ResponseReader reader) {
                  return updateNotificationStatusFieldMapper.map(reader);
                }
              });
              return new Data(updateNotificationStatus);
            }
          }
        }
}
