/*
 * Builds the request for a GraphQL mutation that cancels one schedule and turns its JSON response
 * into typed objects through Apollo's operation interfaces. The constructor and the Builder both
 * refuse a null scheduleId, then store it in a Variables object that gives a name-to-value map and
 * a marshaller writing the single string input. On a response, parse passes the source to
 * SimpleOperationResponseParser, which uses the mapper from responseFieldMapper.
 * CancelBrivinixBoxScheduleDataMapper reads the nullable result object, the item mapper reads
 * __typename and then the conditional fragment, and the fragments mapper passes the same reader to
 * CancelBrivinixBoxResult's mapper. Each marshaller writes that same tree back out, and the data
 * classes compute hashCode and toString once and then reuse them.
 */
package app.query;

import app.model2.CancelBrivinixBoxResult;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
 * This mutation cancels one schedule by its id. The result is optional: the server may return null
 * for cancelBrivinixBoxSchedule.
 */
public final class CancelBrivinixBoxScheduleAllMutation
  implements Mutation<CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleData, CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleData, CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleVariables> {
    /**
     * The mutation is named CancelBrivinixBoxScheduleAll, but it calls cancelBrivinixBoxSchedule with
     * the single scheduleId variable.
     */
    public static final String OPERATION_DOCUMENT =
            QueryDocumentMinifier.minify("mutation CancelBrivinixBoxScheduleAll($scheduleId: String!) {\n" +
                    "  cancelBrivinixBoxSchedule(scheduleId: $scheduleId) {\n" +
                    "    __typename\n" +
                    "    ...CancelBrivinixBoxResult\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment CancelBrivinixBoxResult on BrivinixBoxSchedule {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  scheduleType\n" +
                    "  scheduleStatus\n" +
                    "  cancelNextDeliveryTime\n" +
                    "  productVariant {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "  }\n" +
                    "}");

    /**
     * name() returns one shared constant, the same name given after the mutation keyword in
     * OPERATION_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CancelBrivinixBoxScheduleAll";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() returns the same object for
     * the life of the mutation.
     */
    private final CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleVariables variables;

    /**
     * The null check runs before the Variables object exists, so no mutation is built without an
     * id. An empty string passes the check and is sent as given.
     */
    public CancelBrivinixBoxScheduleAllMutation(String scheduleId) {
        Utils.checkNotNull(scheduleId, "scheduleId == null");
        variables = new CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleVariables(scheduleId);
    }

    /**
     * Returns the same fixed id string for every instance, whatever scheduleId holds.
     */
    @Override
    public String operationId() {
        return "9de9e28d690d831fd61146e77c80fb1484645bec8933c08ee41c868ab3b5b8e2";
    }

    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public CancelBrivinixBoxScheduleVariables variables() {
        return variables;
    }

    /**
     * A new mapper chain is built on every call, because each mapper creates its nested mapper in
     * a field initializer.
     */
    @Override
    public ResponseFieldMapper<CancelBrivinixBoxScheduleData> responseFieldMapper() {
        return new CancelBrivinixBoxScheduleData.CancelBrivinixBoxScheduleDataMapper();
    }

    /**
     * Identity, because the raw data type and the wrapped type are both
     * CancelBrivinixBoxScheduleData.
     */
    @Override
    public CancelBrivinixBoxScheduleData wrapData(CancelBrivinixBoxScheduleData data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Passing this lets the parser reach this operation's responseFieldMapper and variables while
     * it reads the source.
     */
    @Override
    public Response<CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapters are applied on this path.
     */
    @Override
    public Response<CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Root of the response tree, holding the one top-level field that the mutation returns.
     */
    public static class CancelBrivinixBoxScheduleData implements Operation.Data {

        /**
         * The scheduleId argument is stored as a variable reference (kind Variable, variableName
         * scheduleId), not as a literal, so the value comes from the operation's variables at run
         * time. The true argument marks the field as optional, which is why the field below may
         * hold null.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("cancelBrivinixBoxSchedule", "cancelBrivinixBoxSchedule",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("scheduleId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "scheduleId")
                                        .build())
                                .build(), true, Collections.emptyList())
        };

        /**
         * Null when the server returns null for the field, so callers of the getter must handle
         * null.
         */
        final CancelBrivinixBoxScheduleItem cancelBrivinixBoxSchedule;
        /**
         * The three cache fields are transient and volatile. If two threads race, both compute the
         * same value, so the race only costs repeated work.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public CancelBrivinixBoxScheduleData(CancelBrivinixBoxScheduleItem cancelBrivinixBoxSchedule) {
            this.cancelBrivinixBoxSchedule = cancelBrivinixBoxSchedule;
        }

        public CancelBrivinixBoxScheduleItem getCancelBrivinixBoxSchedule() {
            return this.cancelBrivinixBoxSchedule;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When the result is absent, a null object is written under the field name,
                    // not skipped, so the marshalled output keeps the key.
                    writer.writeObject(RESPONSE_FIELDS[0], cancelBrivinixBoxSchedule != null ? cancelBrivinixBoxSchedule.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CancelBrivinixBoxScheduleData) {
                CancelBrivinixBoxScheduleData that = (CancelBrivinixBoxScheduleData) o;
                // Treats two null results as equal and otherwise defers to the item's equals.
                return (this.cancelBrivinixBoxSchedule == null) ? (that.cancelBrivinixBoxSchedule == null) : this.cancelBrivinixBoxSchedule.equals(that.cancelBrivinixBoxSchedule);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once and cached. For a null result, h is 1 × 1000003 = 1000003, XOR 0 stays
            // 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (cancelBrivinixBoxSchedule == null) ? 0 : cancelBrivinixBoxSchedule.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first use and cached, so later calls return the same String instance.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "cancelBrivinixBoxSchedule=" + cancelBrivinixBoxSchedule
                        + "}";
            }
            return cachedToString;
        }

        public static final class CancelBrivinixBoxScheduleDataMapper implements ResponseFieldMapper<CancelBrivinixBoxScheduleData> {
            /**
             * One item mapper is created per data mapper and reused for every read it makes.
             */
            final CancelBrivinixBoxScheduleItem.CancelBrivinixBoxScheduleItemMapper cancelBrivinixBoxScheduleItemMapper = new CancelBrivinixBoxScheduleItem.CancelBrivinixBoxScheduleItemMapper();

            @Override
            public CancelBrivinixBoxScheduleData map(ResponseReader reader) {
                // The object reader hands the nested reader for the field's JSON object to the
                // item mapper, and whatever readObject returns, including null, goes straight into
                // the constructor.
                final CancelBrivinixBoxScheduleItem cancelBrivinixBoxSchedule = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<CancelBrivinixBoxScheduleItem>() {
                    @Override
                    public CancelBrivinixBoxScheduleItem read(ResponseReader reader) {
                        return cancelBrivinixBoxScheduleItemMapper.map(reader);
                    }
                });
                return new CancelBrivinixBoxScheduleData(cancelBrivinixBoxSchedule);
            }
        }
    }

    /**
     * One returned schedule: its __typename plus the fields gathered from the
     * CancelBrivinixBoxResult fragment.
     */
    public static class CancelBrivinixBoxScheduleItem {

        /**
         * Index 1 applies the fragment condition only to BrivinixBoxSchedule, the type named by the
         * CancelBrivinixBoxResult fragment.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("BrivinixBoxSchedule"))
        };

        final String typename;
        /**
         * Never null. The constructor enforces this, so equals, hashCode and the marshaller use it
         * without null checks.
         */
        private final CancelBrivinixBoxScheduleFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public CancelBrivinixBoxScheduleItem(String typename, CancelBrivinixBoxScheduleFragments fragments) {
            // Utils.checkNotNull throws a NullPointerException with the given message, so a
            // response that lacks __typename or the fragment fails here and not later.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public CancelBrivinixBoxScheduleFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename is written first, then the fragment's fields go into the same
                    // writer. The fragment's fields are flattened into this object and not nested
                    // under a key of their own.
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CancelBrivinixBoxScheduleItem) {
                CancelBrivinixBoxScheduleItem that = (CancelBrivinixBoxScheduleItem) o;
                // No null guards are needed, because the constructor has already rejected null for
                // both fields.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two fields are mixed in turn: h = (1 × 1000003) ^ typename.hashCode(), then h = (h ×
            // 1000003) ^ fragments.hashCode(), with int overflow wrapping.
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
                cachedToString = "CancelBrivinixBoxSchedule{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static final class CancelBrivinixBoxScheduleItemMapper implements ResponseFieldMapper<CancelBrivinixBoxScheduleItem> {
            final CancelBrivinixBoxScheduleFragments.CancelBrivinixBoxScheduleFragmentsMapper fragmentsMapper = new CancelBrivinixBoxScheduleFragments.CancelBrivinixBoxScheduleFragmentsMapper();

            @Override
            public CancelBrivinixBoxScheduleItem map(ResponseReader reader) {
                // __typename is read before the conditional field, and RESPONSE_FIELDS[1] limits
                // the fragment to the BrivinixBoxSchedule type. If readConditional yields null,
                // the constructor's check throws.
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                final CancelBrivinixBoxScheduleFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<CancelBrivinixBoxScheduleFragments>() {
                    @Override
                    public CancelBrivinixBoxScheduleFragments read(String conditionalType, ResponseReader reader) {
                        // conditionalType is ignored, and every item is read as
                        // CancelBrivinixBoxResult.
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new CancelBrivinixBoxScheduleItem(typename, fragments);
            }
        }

        /**
         * Holds the typed view of the one fragment spread on the returned object.
         */
        public static class CancelBrivinixBoxScheduleFragments {

            final CancelBrivinixBoxResult cancelBrivinixBoxResult;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public CancelBrivinixBoxScheduleFragments(CancelBrivinixBoxResult cancelBrivinixBoxResult) {
                // Required, so a fragment mapper that produces null makes construction throw.
                this.cancelBrivinixBoxResult = Utils.checkNotNull(cancelBrivinixBoxResult, "cancelBrivinixBoxResult == null");
            }

            public CancelBrivinixBoxResult getCancelBrivinixBoxResult() {
                return this.cancelBrivinixBoxResult;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (cancelBrivinixBoxResult != null) {
                            cancelBrivinixBoxResult.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CancelBrivinixBoxScheduleFragments) {
                    CancelBrivinixBoxScheduleFragments that = (CancelBrivinixBoxScheduleFragments) o;
                    // Equality depends only on the fragment model, so CancelBrivinixBoxResult's
                    // equals decides it.
                    return this.cancelBrivinixBoxResult.equals(that.cancelBrivinixBoxResult);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // One field: h = (1 × 1000003) ^ cancelBrivinixBoxResult.hashCode(), computed once
                // and cached.
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= cancelBrivinixBoxResult.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "cancelBrivinixBoxResult=" + cancelBrivinixBoxResult
                            + "}";
                }
                return cachedToString;
            }

            public static final class CancelBrivinixBoxScheduleFragmentsMapper {
                /**
                 * Created once per fragments mapper and reused for every item that mapper reads.
                 */
                final CancelBrivinixBoxResult.CancelBrivinixBoxResultMapper cancelBrivinixBoxResultMapper = new CancelBrivinixBoxResult.CancelBrivinixBoxResultMapper();

                public CancelBrivinixBoxScheduleFragments map(ResponseReader reader, String conditionalType) {
                    // The fragment is read from the same reader as __typename, because fragment
                    // fields sit at the same level as the item's own fields in the response JSON.
                    final CancelBrivinixBoxResult cancelBrivinixBoxResult = cancelBrivinixBoxResultMapper.map(reader);
                    // The result is checked for null here, and the constructor checks it again.
                    return new CancelBrivinixBoxScheduleFragments(Utils.checkNotNull(cancelBrivinixBoxResult, "cancelBrivinixBoxResult == null"));
                }
            }
        }
    }

    /**
     * Collects scheduleId through a setter and defers all validation to build().
     */
    public static final class Builder {

        private String scheduleId;

        Builder() {

        }

        /**
         * Stores any value, null included. Nothing is checked until build().
         */
        public Builder setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }

        public CancelBrivinixBoxScheduleAllMutation build() {
            // Throws a NullPointerException if setScheduleId was never called or was given null.
            Utils.checkNotNull(scheduleId, "scheduleId == null");

            return new CancelBrivinixBoxScheduleAllMutation(scheduleId);
        }
    }

    /**
     * Carries the one input value, both as a map for lookups and as a marshaller for writing the
     * request variables.
     */
    public static final class CancelBrivinixBoxScheduleVariables extends Operation.Variables {

        /**
         * Marked transient, so Java serialization skips it. It is filled only in the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String scheduleId;

        CancelBrivinixBoxScheduleVariables(String scheduleId) {
            this.scheduleId = scheduleId;
            // The key must match the $scheduleId variable in OPERATION_DOCUMENT and the
            // variableName in the Data field's argument map, or the argument reference will not
            // resolve.
            this.valueMap.put("scheduleId", scheduleId);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view: callers can't change it, but it reads the same entries the
            // constructor put in.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {

                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the value under the same variable name the document declares as
                    // String!.
                    writer.writeString("scheduleId", scheduleId);
                }
            };
        }
    }
}
