/*
 * Describes the ratingOrder GraphQL mutation for the Apollo client. It holds the minified
 * operation text, the typed input variables and the mapping from the JSON reply to a Data object.
 * Callers build an instance through the constructor or the Builder, which package orderId, point,
 * comment and the optional ratingOptions list into Variables. The client serializes those with
 * Variables.marshaller and sends them along with queryDocument or operationId. The reply goes
 * through parse, which hands this operation to SimpleOperationResponseParser; that parser uses
 * responseFieldMapper to build Data from the single boolean ratingOrder field.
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
import com.sylatra.data.type.IdInput;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class RatingOrderMutation implements Mutation<RatingOrderMutation.Data, RatingOrderMutation.Data, RatingOrderMutation.Variables> {
    /**
     * Minified once at class load and returned unchanged by queryDocument, so the variable names
     * declared here must match the keys that Variables writes and puts in its value map.
     */
    public static final String operationDocument = QueryDocumentMinifier.minify("mutation ratingOrder($orderId: String!, $point: Int!, $comment: String!, $ratingOptions: [RatingOptionInput]) {\n  ratingOrder(orderId: $orderId, point: $point, comment: $comment, ratingOptions: $ratingOptions)\n}");
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "ratingOrder";
        }
    };
    private final RatingOrderMutation.Variables variables;

    /**
     * Only ratingOptions may carry no value, through an absent Input. The null checks reject a
     * null wrapper itself, so callers pass Input.absent() rather than null to leave the list out.
     */
    public RatingOrderMutation(String orderId, int point, String comment, Input<List<IdInput>> ratingOptions) {
        Utils.checkNotNull(orderId, "orderId == null");
        Utils.checkNotNull(comment, "comment == null");
        Utils.checkNotNull(ratingOptions, "ratingOptions == null");
        this.variables = new RatingOrderMutation.Variables(orderId, point, comment, ratingOptions);
    }

    @Override
    public String operationId() {
        return "176e4cd92c70cffc8f5857e3e5021bc74816857c888097f766396688ab081f13";
    }

    @Override
    public ResponseFieldMapper<RatingOrderMutation.Data> responseFieldMapper() {
        return new RatingOrderMutation.Data.Mapper();
    }

    @Override
    public String queryDocument() {
        return operationDocument;
    }

    @Override
    public RatingOrderMutation.Data wrapData(RatingOrderMutation.Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public Response<RatingOrderMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser reads the JSON body and calls responseFieldMapper to turn the data object
        // into Data; the scalar adapters convert custom scalar values on the way.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RatingOrderMutation.Data> parse(BufferedSource source) throws IOException {
        // Falls back to the default adapters, which is enough here because the reply holds only a
        // built-in boolean.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public RatingOrderMutation.Variables variables() {
        return this.variables;
    }

    public static RatingOrderMutation.Builder builder() {
        return new RatingOrderMutation.Builder();
    }

    public static class Data implements Operation.Data {
        /**
         * The single response field is the boolean ratingOrder. Each of its four arguments is a
         * Variable reference to the operation variable of the same name, so the server takes the
         * values from Variables rather than from literals. The true flag marks the field optional,
         * which is why ratingOrder is a boxed Boolean that may be null.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forBoolean("ratingOrder", "ratingOrder", (new UnmodifiableMapBuilder(4)).put("orderId", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "orderId").build()).put("point", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "point").build()).put("comment", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "comment").build()).put("ratingOptions", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "ratingOptions").build()).build(), true, Collections.emptyList())};
        final Boolean ratingOrder;
        /**
         * Lazily filled caches for toString and hashCode. They stay valid because ratingOrder is
         * final, and they are transient so serialization does not carry them.
         */
        private volatile transient String cachedToString;
        private volatile transient int cachedHashCode;
        private volatile transient boolean hashCodeComputed;

        public Data(Boolean ratingOrder) {
            this.ratingOrder = ratingOrder;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes ratingOrder under the same field descriptor that Data.Mapper reads,
                    // so a marshalled Data can be read back by the mapper.
                    writer.writeBoolean(RatingOrderMutation.Data.RESPONSE_FIELDS[0], RatingOrderMutation.Data.this.ratingOrder);
                }
            };
        }

        public Boolean getRatingOrder() {
            return this.ratingOrder;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof RatingOrderMutation.Data) {
                RatingOrderMutation.Data that = (RatingOrderMutation.Data) o;
                // Null-aware comparison, so two Data objects that both have a null ratingOrder are
                // equal.
                return this.ratingOrder == null ? that.ratingOrder == null : this.ratingOrder.equals(that.ratingOrder);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Example: a null ratingOrder gives 1 * 1000003 ^ 0 = 1000003; Boolean.TRUE, whose
                // hash is 1231, gives 1000003 ^ 1231 = 1001100.
                int h = 1;
                h *= 1000003;
                h ^= this.ratingOrder == null ? 0 : this.ratingOrder.hashCode();
                // The value is stored before the flag. Both fields are volatile, so a thread that
                // sees hashCodeComputed as true also sees the cached value; threads that race only
                // compute the same number twice.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{ratingOrder=" + this.ratingOrder + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper<RatingOrderMutation.Data> {
            public Mapper() {
            }

            @Override
            public RatingOrderMutation.Data map(ResponseReader reader) {
                // A missing or null field yields null, which the Data constructor accepts.
                Boolean ratingOrder = reader.readBoolean(RatingOrderMutation.Data.RESPONSE_FIELDS[0]);
                return new RatingOrderMutation.Data(ratingOrder);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String orderId;
        private final int point;
        private final String comment;
        private final Input<List<IdInput>> ratingOptions;
        /**
         * Insertion-ordered map of the values that are actually sent. It is transient and is
         * filled only in the constructor.
         */
        private final transient Map<String, Object> valueMap;

        Variables(String orderId, int point, String comment, Input<List<IdInput>> ratingOptions) {
            this.valueMap = new LinkedHashMap();
            this.orderId = orderId;
            this.point = point;
            this.comment = comment;
            this.ratingOptions = ratingOptions;
            // point is boxed into an Integer here, so the map always holds a number for it, even
            // 0.
            this.valueMap.put("orderId", orderId);
            this.valueMap.put("point", point);
            this.valueMap.put("comment", comment);
            // An absent ratingOptions is left out of the map entirely. The variable is then not
            // sent at all, which differs from sending an explicit null.
            if (ratingOptions.defined) {
                this.valueMap.put("ratingOptions", ratingOptions.value);
            }

        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("orderId", RatingOrderMutation.Variables.this.orderId);
                    writer.writeInt("point", RatingOrderMutation.Variables.this.point);
                    writer.writeString("comment", RatingOrderMutation.Variables.this.comment);
                    if (RatingOrderMutation.Variables.this.ratingOptions.defined) {
                        // A defined input that holds null writes an explicit null list. A non-null
                        // list gets a ListWriter that emits each item in order, writing a null
                        // entry for any null IdInput.
                        writer.writeList("ratingOptions", (RatingOrderMutation.Variables.this.ratingOptions.value != null ? new InputFieldWriter.ListWriter() {
                            @Override
                            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                                Iterator iterator = ((List) RatingOrderMutation.Variables.this.ratingOptions.value).iterator();

                                while (iterator.hasNext()) {
                                    IdInput $item = (IdInput) iterator.next();
                                    listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                                }

                            }
                        } : null));
                    }

                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or drop variables.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static final class Builder {
        private String orderId;
        /**
         * Primitive field, so a Builder whose point is never set sends 0.
         */
        private int point;
        private String comment;
        private Input<List<IdInput>> ratingOptions;

        Builder() {
            // Starts absent, so never calling ratingOptions omits the variable from the request.
            this.ratingOptions = Input.absent();
        }

        public RatingOrderMutation.Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public RatingOrderMutation.Builder point(int point) {
            this.point = point;
            return this;
        }

        public RatingOrderMutation.Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public RatingOrderMutation.Builder ratingOptions(List<IdInput> ratingOptions) {
            // fromNullable marks the input defined even for null, so ratingOptions(null) sends an
            // explicit null instead of omitting the field.
            this.ratingOptions = Input.fromNullable(ratingOptions);
            return this;
        }

        public RatingOrderMutation build() {
            // Fails early with the same messages the constructor uses. point needs no check, since
            // an int cannot be null.
            Utils.checkNotNull(this.orderId, "orderId == null");
            Utils.checkNotNull(this.comment, "comment == null");
            return new RatingOrderMutation(this.orderId, this.point, this.comment, this.ratingOptions);
        }
    }
}
