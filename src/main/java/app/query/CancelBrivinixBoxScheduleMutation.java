/*
 * Sends a GraphQL mutation that passes one schedule id to cancelBrivinixBoxScheduleNextTime and
 * turns the reply into Data, which holds the schedule as a CancelBrivinixBoxResult fragment. The
 * Builder or the constructor wraps the id in Variables. queryDocument and variables supply the
 * request, and parse or responseFieldMapper map the reply. Mapping runs top down: DataMapper reads
 * the nullable root object, CancelScheduleNextTimeMapper reads its __typename and then passes the
 * same reader to CancelFragmentsMapper, which hands it to the fragment's own mapper. Marshalling
 * walks the same chain the other way. Each response class caches its toString and hashCode after
 * the first call.
 */
package app.query;

import app.model2.CancelBrivinixBoxResult;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Apollo mutation that cancels the next delivery of one BrivinixBox schedule, identified by a
 * non-null scheduleId, and maps the reply into CancelBrivinixBoxResult.
 */
public final class CancelBrivinixBoxScheduleMutation implements Mutation<CancelBrivinixBoxScheduleMutation.Data, CancelBrivinixBoxScheduleMutation.Data, CancelBrivinixBoxScheduleMutation.Variables> {
    /**
     * The document is passed through QueryDocumentMinifier.minify before it is stored; queryDocument returns that
     * result, so the text sent must stay in step with FIELDS and the fragment mapper below.
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("mutation CancelBrivinixBoxScheduleOne($scheduleId: String!) {\n  cancelBrivinixBoxScheduleNextTime(scheduleId: $scheduleId) {\n    __typename\n    ...CancelBrivinixBoxResult\n  }\n}\nfragment CancelBrivinixBoxResult on BrivinixBoxSchedule {\n  __typename\n  id\n  scheduleType\n  scheduleStatus\n  cancelNextDeliveryTime\n  productVariant {\n    __typename\n    id\n  }\n}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // This name differs from the root field cancelBrivinixBoxScheduleNextTime; it must equal
            // the operation name inside OPERATION_DOCUMENT.
            return "CancelBrivinixBoxScheduleOne";
        }
    };

    /**
     * Set once in the constructor and never replaced; variables() returns this same instance on
     * every call.
     */
    private final Variables variables;

    /**
     * Returns an empty Builder; setScheduleId must be called before build, because build rejects a
     * null id.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Checks for null before wrapping the id, so every instance holds a scheduleId;
     * Utils.checkNotNull throws with the given message when the id is null.
     */
    public CancelBrivinixBoxScheduleMutation(String scheduleId) {
        Utils.checkNotNull(scheduleId, "scheduleId == null");
        variables = new Variables(scheduleId);
    }

    @Override
    public String operationId() {
        // Returned as is; nothing in this class computes it from OPERATION_DOCUMENT or checks it
        // against that document, so editing the document text leaves this value unchanged.
        return "141b552535f63dd2b09c653b1bda51813634f83625268ea15a2bbcc82d02e4b9";
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new DataMapper is made on each call, and building it also builds the nested mapper
        // chain down to the fragment mapper.
        return new Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public Data wrapData(Data data) {
        // The operation's data type and its wrapped type are both Data, so the value passes
        // through unchanged.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<CancelBrivinixBoxScheduleMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates to Apollo's parser, which reads the JSON from source and builds Data through
        // this operation's responseFieldMapper with the given scalar adapters.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<CancelBrivinixBoxScheduleMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT, so a caller that needs custom scalar adapters must call
        // the two-argument overload.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Mutable holder for the single input; it is only read when build is called.
     */
    public static final class Builder {
        private String scheduleId;

        Builder() {
        }

        /**
         * Stores the value without checking it; a null is caught only when build is called.
         */
        public Builder setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }


        /**
         * Rejects a missing id with the message "scheduleId == null" before the constructor runs.
         */
        public CancelBrivinixBoxScheduleMutation build() {
            Utils.checkNotNull(scheduleId, "scheduleId == null");
            return new CancelBrivinixBoxScheduleMutation(scheduleId);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String scheduleId;

        /**
         * Insertion-ordered map that holds one entry, scheduleId; it is transient, so Java
         * serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();

        Variables(String scheduleId) {
            this.scheduleId = scheduleId;
            this.valueMap.put("scheduleId", scheduleId);
        }


        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as a plain string, which matches the String! type declared for
                    // $scheduleId in OPERATION_DOCUMENT.
                    writer.writeString("scheduleId", scheduleId);
                }
            };

        }


        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over valueMap, so callers cannot add or remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Holds one field, the root object. Its scheduleId argument is bound to the $scheduleId
         * variable, and the true flag marks it optional, so the reply may carry null for it.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("cancelBrivinixBoxScheduleNextTime", "cancelBrivinixBoxScheduleNextTime",
                        new UnmodifiableMapBuilder(1).put("scheduleId", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "scheduleId").build()).build(), true, Collections.emptyList())};
        /**
         * Null when the server returns null for the root field;
         * getCancelBrivinixBoxScheduleNextTime then returns null too.
         */
        final CancelScheduleNextTime cancelBrivinixBoxScheduleNextTime;
        /**
         * The three caches are filled on first use from final fields, so a filled value stays
         * valid. volatile makes a filled cache visible to other threads, and two threads that race
         * just compute the same value.
         */
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Data(CancelScheduleNextTime cancelBrivinixBoxScheduleNextTime) {
            this.cancelBrivinixBoxScheduleNextTime = cancelBrivinixBoxScheduleNextTime;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Passes a null marshaller when the root object is null, so nothing is called
                    // on the missing object.
                    writer.writeObject(Data.FIELDS[0], Data.this.cancelBrivinixBoxScheduleNextTime != null ? Data.this.cancelBrivinixBoxScheduleNextTime.marshaller() : null);
                }

            };
        }

        public CancelScheduleNextTime getCancelBrivinixBoxScheduleNextTime() {
            return cancelBrivinixBoxScheduleNextTime;
        }

        @Override
        public String toString() {
            // Built from the nested object's toString the first time, then returned unchanged on
            // later calls.
            if (this.stringCache == null) {
                this.stringCache = "Data{cancelBrivinixBoxScheduleNextTime=" + this.cancelBrivinixBoxScheduleNextTime + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Compared null-safely because the root object is nullable; two Data with null
                // roots are equal.
                return this.cancelBrivinixBoxScheduleNextTime == null ? that.cancelBrivinixBoxScheduleNextTime == null : this.cancelBrivinixBoxScheduleNextTime.equals(that.cancelBrivinixBoxScheduleNextTime);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // A null root hashes as 0, so the result is 0 ^ 1000003 = 1000003; otherwise the
                // nested hash is XORed with the same constant.
                this.hashCodeCache = (this.cancelBrivinixBoxScheduleNextTime == null ? 0 : this.cancelBrivinixBoxScheduleNextTime.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Built once with the DataMapper and reused by every map call on it.
             */
            final CancelScheduleNextTime.CancelScheduleNextTimeMapper scheduleNextTimeMapper = new CancelScheduleNextTime.CancelScheduleNextTimeMapper();

            @Override
            public Data map(ResponseReader reader) {
                ResponseReader.ObjectReader<CancelScheduleNextTime> cancelBrivinixBoxScheduleNextTimeObjectReader = new ResponseReader.ObjectReader<CancelScheduleNextTime>() {
                    @Override
                    public CancelScheduleNextTime read(ResponseReader reader) {
                        return scheduleNextTimeMapper.map(reader);
                    }
                };
                // The ObjectReader runs only when the field holds an object; a null root field
                // gives null here, and Data keeps it.
                final CancelScheduleNextTime cancelBrivinixBoxScheduleNextTime = reader.readObject(Data.FIELDS[0], cancelBrivinixBoxScheduleNextTimeObjectReader);

                return new Data(cancelBrivinixBoxScheduleNextTime);
            }
        }
    }

    public static class CancelScheduleNextTime {
        /**
         * The first entry reads the required __typename string. The second is a fragment spread
         * keyed on __typename with BrivinixBoxSchedule as its possible type, which matches the
         * type condition of the fragment in the document.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("BrivinixBoxSchedule"))};
        final String typename;
        private final CancelScheduleNextTimeFragments fragments;
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both arguments are required, so a reply without __typename or without fragment data
         * fails here instead of giving a half-built object.
         */
        public CancelScheduleNextTime(String typename, CancelScheduleNextTimeFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public CancelScheduleNextTimeFragments getFragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(CancelScheduleNextTime.FIELDS[0], CancelScheduleNextTime.this.typename);
                    // Fragment fields go into the same writer right after __typename, so they
                    // appear flat in this object rather than under their own key.
                    CancelScheduleNextTime.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "CancelBrivinixBoxScheduleNextTime{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CancelScheduleNextTime) {
                CancelScheduleNextTime that = (CancelScheduleNextTime) o;
                // No null guards are needed, because the constructor rejects null for both fields.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }

        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Takes the typename hash XOR 1000003, multiplies it by 1000003 with int overflow
                // wrapping, and XORs the fragments hash into the result.
                this.hashCodeCache = (this.typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class CancelScheduleNextTimeMapper implements ResponseFieldMapper<CancelScheduleNextTime> {
            /**
             * Built once per CancelScheduleNextTimeMapper and reused for every object it maps.
             */
            final CancelScheduleNextTime.CancelScheduleNextTimeFragments.CancelFragmentsMapper fragmentsMapper = new CancelScheduleNextTime.CancelScheduleNextTimeFragments.CancelFragmentsMapper();

            @Override
            public CancelScheduleNextTime map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The reader passes the object's __typename as conditionalType and hands on the
                // same reader, so fragment fields are read at this object's level.
                final CancelScheduleNextTime.CancelScheduleNextTimeFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<CancelScheduleNextTime.CancelScheduleNextTimeFragments>() {
                    @Override
                    public CancelScheduleNextTime.CancelScheduleNextTimeFragments read(final String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new CancelScheduleNextTime(__typename, fragments);
            }
        }

        public static class CancelScheduleNextTimeFragments {
            final CancelBrivinixBoxResult cancelBrivinixBoxResult;
            private transient volatile String stringCache;
            private transient volatile int hashCodeCache;
            private transient volatile boolean hashCodeComputed;

            public CancelScheduleNextTimeFragments(CancelBrivinixBoxResult cancelBrivinixBoxResult) {
                // The fragment is required; a Fragments object always wraps a non-null result.
                this.cancelBrivinixBoxResult = Utils.checkNotNull(cancelBrivinixBoxResult, "cancelBrivinixBoxResult == null");
            }

            public CancelBrivinixBoxResult getCancelBrivinixBoxResult() {
                return cancelBrivinixBoxResult;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (CancelScheduleNextTimeFragments.this.cancelBrivinixBoxResult != null) {
                            CancelScheduleNextTimeFragments.this.cancelBrivinixBoxResult.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.stringCache == null) {
                    this.stringCache = "Fragments{cancelBrivinixBoxResult=" + this.cancelBrivinixBoxResult + "}";
                }
                return this.stringCache;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CancelScheduleNextTimeFragments) {
                    CancelScheduleNextTimeFragments that = (CancelScheduleNextTimeFragments) o;
                    // No null guard is needed, because the constructor rejects a null result.
                    return this.cancelBrivinixBoxResult.equals(that.cancelBrivinixBoxResult);
                } else {
                    return false;
                }

            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The result's hash XORed with 1000003, computed once and then cached.
                    this.hashCodeCache = this.cancelBrivinixBoxResult.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.hashCodeCache;
            }

            public static final class CancelFragmentsMapper {
                final CancelBrivinixBoxResult.CancelBrivinixBoxResultMapper cancelBrivinixBoxResultMapper = new CancelBrivinixBoxResult.CancelBrivinixBoxResultMapper();

                /**
                 * conditionalType is not used, so the fragment is mapped whatever type the server
                 * returned, and a null result is rejected just below.
                 */
                public CancelScheduleNextTimeFragments read(final ResponseReader reader, final String conditionalType) {
                    final CancelBrivinixBoxResult cancelBrivinixBoxResult = cancelBrivinixBoxResultMapper.map(reader);
                    return new CancelScheduleNextTimeFragments(Utils.checkNotNull(cancelBrivinixBoxResult, "cancelBrivinixBoxResult == null"));
                }
            }
        }

    }
}
