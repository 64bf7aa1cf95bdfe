/*
 * Builds a GraphQL query for a customer's notifications, paged by optional limit and offset, and
 * maps the JSON reply into immutable value objects. A caller builds the query through Builder,
 * which wraps the two arguments into Variables; the Apollo client sends QUERY_DOCUMENT with those
 * variables and hands the reply to parse. Parsing runs top-down through nested mappers: DataMapper
 * reads the root field, CustomerNotificationsMapper reads __typename and the fragment, and
 * FragmentsMapper delegates to the NotificationModel mapper. Each marshaller walks the same tree
 * in reverse to write an object back out. The value classes cache toString and hashCode, which
 * holds because every field they use is final.
 */
package app.query;

import com.apollographql.apollo.api.Input;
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
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import app.model2.NotificationModel;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetNotificationListQuery implements Query<GetNotificationListQuery.Data, GetNotificationListQuery.Data, GetNotificationListQuery.Variables> {

    /**
     * The minified text is the exact query sent to the server. GraphQL requires every fragment
     * spread to be defined in the same document, so NotificationModel, the AssetsModel it spreads
     * under images, and the FileInfo that AssetsModel spreads under origin and file all travel
     * together; dropping one definition makes the server reject the whole query.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetNotificationList($limit: Int, $offset: Int) {\n" +
            "  getCustomerNotifications(limit: $limit, offset: $offset) {\n" +
            "    __typename\n" +
            "    ...NotificationModel\n" +
            "  }\n" +
            "}\n" +
            "fragment NotificationModel on CustomerNotification {\n" +
            "  __typename\n" +
            "  badge\n" +
            "  notifications {\n" +
            "    __typename\n" +
            "    id\n" +
            "    messageId\n" +
            "    notificationStatus\n" +
            "    createdAt\n" +
            "    notificationEvent {\n" +
            "      __typename\n" +
            "      id\n" +
            "      notificationMessage {\n" +
            "        __typename\n" +
            "        id\n" +
            "        title\n" +
            "        content\n" +
            "        images {\n" +
            "          __typename\n" +
            "          ...AssetsModel\n" +
            "        }\n" +
            "        universalLink\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment AssetsModel on Asset {\n" +
            "  __typename\n" +
            "  id\n" +
            "  assetType\n" +
            "  origin {\n" +
            "    __typename\n" +
            "    ...FileInfo\n" +
            "  }\n" +
            "  file {\n" +
            "    __typename\n" +
            "    ...FileInfo\n" +
            "  }\n" +
            "}\n" +
            "fragment FileInfo on FileInfo {\n" +
            "  __typename\n" +
            "  handle\n" +
            "  fileName\n" +
            "  md5\n" +
            "  size\n" +
            "  width\n" +
            "  height\n" +
            "  url\n" +
            "  resolution\n" +
            "  thumbnail {\n" +
            "    __typename\n" +
            "    handle\n" +
            "    fileName\n" +
            "    md5\n" +
            "    size\n" +
            "    width\n" +
            "    height\n" +
            "    url\n" +
            "    resolution\n" +
            "  }\n" +
            "}");

    /**
     * The name returned here matches the operation name declared inside QUERY_DOCUMENT, so the two
     * must be renamed together.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetNotificationList";
        }
    };

    private final GetNotificationListQuery.Variables variables;

    /**
     * Only the Input wrappers must be non-null; the values inside them may be absent or null.
     * builder() is the simpler entry point, since it starts both at Input.absent().
     */
    public GetNotificationListQuery(Input<Integer> limit, Input<Integer> offset) {
        Utils.checkNotNull(limit, "limit == null");
        Utils.checkNotNull(offset, "offset == null");
        variables = new GetNotificationListQuery.Variables(limit, offset);
    }

    @Override
    public String operationId() {
        return "9e8014fcb6c8d58f5e441bf4a5983d729116df041fbb6cfaeef17351c50d1a30";
    }

    @Override
    public ResponseFieldMapper<GetNotificationListQuery.Data> responseFieldMapper() {
        // A new mapper is created per call; Apollo uses it to turn the top-level response object
        // into Data.
        return new GetNotificationListQuery.Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetNotificationListQuery.Variables variables() {
        return variables;
    }

    /**
     * Data is both the raw and the wrapped result type of this query, so nothing needs wrapping
     * and the same object is returned.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetNotificationListQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The shared parser reads the JSON from source and maps it with this query's
        // responseFieldMapper, converting custom scalar values through the given adapters.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetNotificationListQuery.Data> parse(BufferedSource source) throws IOException {
        // Falls back to the default adapters, so only the built-in scalar conversions apply.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static GetNotificationListQuery.Builder builder() {
        return new GetNotificationListQuery.Builder();
    }

    public static final class Builder {
        /**
         * Both fields start absent, so a query built without calling limit or offset sends neither
         * variable.
         */
        private Input<Integer> limit = Input.absent();

        private Input<Integer> offset = Input.absent();

        Builder() {
        }

        /**
         * Input.fromNullable marks the value as defined even when it is null, so limit(null)
         * differs from never calling limit: the variable is then sent with a null value instead of
         * being left out. offset behaves the same way.
         */
        public Builder limit(Integer limit) {
            this.limit = Input.fromNullable(limit);
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = Input.fromNullable(offset);
            return this;
        }

        public GetNotificationListQuery build() {
            return new GetNotificationListQuery(limit, offset);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final Input<Integer> limit;

        private final Input<Integer> offset;

        /**
         * Transient, so it is skipped by Java serialization; the LinkedHashMap keeps limit ahead
         * of offset in insertion order.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(Input<Integer> limit, Input<Integer> offset) {
            this.limit = limit;
            this.offset = offset;
            // only variables that were explicitly set are sent
            if (limit.defined) {
                valueMap.put("limit", limit.value);
            }
            if (offset.defined) {
                valueMap.put("offset", offset.value);
            }
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot add or remove variables after
            // construction.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // The marshaller repeats the defined checks instead of reading valueMap, so both paths
            // must be changed together to keep sending the same keys. For example, a builder given
            // only offset(20) yields valueMap {offset=20} and writes only the offset int.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    if (limit.defined) {
                        writer.writeInt("limit", limit.value);
                    }
                    if (offset.defined) {
                        writer.writeInt("offset", offset.value);
                    }
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The single root field passes its arguments as references to the variables named limit
         * and offset rather than as literal values, so they take whatever this query's Variables
         * hold. The true flag marks the field as optional, which is why customerNotifications may
         * be null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("getCustomerNotifications", "getCustomerNotifications", new UnmodifiableMapBuilder<String, Object>(2).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("offset", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "offset").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        public final CustomerNotifications customerNotifications;

        /**
         * These caches are filled lazily; since customerNotifications is final, two threads racing
         * here only compute the same value twice.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Data(CustomerNotifications customerNotifications) {
            this.customerNotifications = customerNotifications;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null root field is written as null instead of calling its marshaller.
                    writer.writeObject(FIELDS[0], customerNotifications != null ? customerNotifications.marshaller() : null);
                }
            };
        }

        /**
         * Returns the same reference as the public customerNotifications field.
         */
        public CustomerNotifications getCustomerNotifications2() {
            return this.customerNotifications;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{" +
                        "getCustomerNotifications=" + customerNotifications +
                        "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // The comparison is null-aware because the root field is optional; two Data
                // objects that both hold null are equal.
                return ((this.customerNotifications == null) ? (that.customerNotifications == null) : this.customerNotifications.equals(that.customerNotifications));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hashCodeComputed flag, not a zero check, marks the cache as filled, because a
            // real hash can be 0. cachedHashCode is written before the volatile flag, so a thread
            // that sees the flag true also sees the hash. With a null root field the result is 1 *
            // 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (customerNotifications == null) ? 0 : customerNotifications.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * The nested mapper is created once per DataMapper and reused on every map call.
             */
            final CustomerNotifications.CustomerNotificationsMapper customerNotificationsMapper = new CustomerNotifications.CustomerNotificationsMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The inner reader receives a reader positioned inside getCustomerNotifications,
                // so the nested mapper sees only that object's fields.
                final CustomerNotifications customerNotifications = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CustomerNotifications>() {
                    @Override
                    public CustomerNotifications read(ResponseReader reader) {
                        return customerNotificationsMapper.map(reader);
                    }
                });
                return new Data(customerNotifications);
            }
        }
    }

    /**
     * One page of notifications as returned by getCustomerNotifications: the __typename string
     * plus the NotificationModel fragment that holds the badge and the notification list.
     */
    public static class CustomerNotifications {
        // the second field carries the NotificationModel fragment, chosen by __typename
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerNotification"))
        };

        final String typename;

        private final CustomerNotifications.Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both arguments are required, so a mapper that produces no fragment makes construction
         * throw a NullPointerException instead of yielding a partial object.
         */
        public CustomerNotifications(String typename, CustomerNotifications.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public CustomerNotifications.Fragments getFragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetCustomerNotifications{" +
                        "__typename=" + typename + ", " +
                        "fragments=" + fragments +
                        "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CustomerNotifications) {
                CustomerNotifications that = (CustomerNotifications) o;
                // Only typename and fragments are compared; the cache fields are left out, so two
                // objects compare equal whether or not either has computed its hash yet.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Fields are mixed in a fixed order, typename then fragments: h becomes ((1000003 ^
            // typename hash) * 1000003) ^ fragments hash, so swapping the steps changes every
            // hash.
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

        public static final class CustomerNotificationsMapper implements ResponseFieldMapper<CustomerNotifications> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public CustomerNotifications map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The conditional reader receives the type name from the reply together with the
                // reader for the same object, so the fragment is read from the fields beside
                // __typename rather than from a nested object.
                final CustomerNotifications.Fragments customerNotificationFragment = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new CustomerNotifications(typename, customerNotificationFragment);
            }
        }

        public static class Fragments {
            final NotificationModel notificationModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            /**
             * A null model is rejected here, so equals and hashCode can call into it without null
             * checks.
             */
            public Fragments(NotificationModel notificationModel) {
                this.notificationModel = Utils.checkNotNull(notificationModel, "notificationModel == null");
            }

            public NotificationModel getNotificationModel() {
                return notificationModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final NotificationModel $notificationModel = notificationModel;
                        if ($notificationModel != null) {
                            $notificationModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{" +
                            "notificationModel=" + notificationModel +
                            "}";
                }
                return cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.notificationModel.equals(that.notificationModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= notificationModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            public static final class FragmentsMapper {
                /**
                 * Created once and reused for every read, like the other nested mappers.
                 */
                final NotificationModel.NotificationModelMapper notificationModelMapper = new NotificationModel.NotificationModelMapper();

                /**
                 * conditionalType is not consulted: every call maps the NotificationModel fragment
                 * straight from the given reader. The extra checkNotNull turns a null mapping
                 * result into a NullPointerException with the message notificationModel == null
                 * before the constructor runs.
                 */
                public Fragments read(ResponseReader reader, String conditionalType) {
                    final NotificationModel notificationModel = notificationModelMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(notificationModel, "notificationModel == null"));
                }
            }
        }
    }
}
