/*
 * Describes the updateCartTracking mutation, which sends a required session id string and a
 * required list of CartItemInput objects and is answered with one nullable Boolean. Instances come
 * from the constructor or from builder(), its setters and build(). Both paths reject a null
 * session id or list, but not null entries inside the list. UpdateCartTrackingVariables keeps the
 * two values for valueMap() and writes them at request time, the list item by item through each
 * item's own marshaller. parse hands the response body to SimpleOperationResponseParser, which
 * uses UpdateCartTrackingDataMapper to read the Boolean into UpdateCartTrackingData.
 */
package app.mutation;

import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.sylatra.data.type.CartItemInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Static methods for building the GraphQL request needed to
 * call updateCartTracking mutation on the server.
 */
public final class UpdateCartTrackingMutation implements Mutation<UpdateCartTrackingMutation.UpdateCartTrackingData, UpdateCartTrackingMutation.UpdateCartTrackingData, UpdateCartTrackingMutation.UpdateCartTrackingVariables> {
    /**
     * Operation document
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation updateCartTracking($sessionId: String!, $cartItemInputs: [CartItemInput]!) {\n" +
        "  updateCartTracking(sessionId: $sessionId, cartItemInputs: $cartItemInputs)\n" +
        "}"
    );
    /**
     * Operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "updateCartTracking";
        }
    };
    /**
     * Created once in the constructor and returned by variables().
     */
    private final UpdateCartTrackingMutation.UpdateCartTrackingVariables variables;

    public UpdateCartTrackingMutation(String sessionId, List<CartItemInput> cartItemInputs) {
        // Rejects a null session id or list with a NullPointerException; null entries inside the
        // list are not checked.
        Utils.checkNotNull(sessionId, "sessionId == null");
        Utils.checkNotNull(cartItemInputs, "cartItemInputs == null");
        variables = new UpdateCartTrackingMutation.UpdateCartTrackingVariables(sessionId, cartItemInputs);
    }

    public static UpdateCartTrackingMutation.UpdateCartTrackingBuilder builder() {
        return new UpdateCartTrackingMutation.UpdateCartTrackingBuilder();
    }

    @Override
    public String operationId() {
        // Constant identifier for this operation; it is not recomputed from OPERATION_DOCUMENT.
        return "1ecc27c384c3f35e879e100ad74ea1dbdbe423d6cc16fbf6440817581604406f";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<UpdateCartTrackingMutation.UpdateCartTrackingData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The adapter set is passed to the reader that the response mapper uses.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<UpdateCartTrackingMutation.UpdateCartTrackingData> parse(BufferedSource source) throws IOException {
        // The default adapters are enough because the result is a built-in Boolean.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public UpdateCartTrackingMutation.UpdateCartTrackingData wrapData(UpdateCartTrackingMutation.UpdateCartTrackingData data) {
        // Returns the parsed data unchanged; the data and result types are the same class.
        return data;
    }

    @Override
    public ResponseFieldMapper<UpdateCartTrackingMutation.UpdateCartTrackingData> responseFieldMapper() {
        return new UpdateCartTrackingMutation.UpdateCartTrackingData.UpdateCartTrackingDataMapper();
    }

    @Override
    public UpdateCartTrackingMutation.UpdateCartTrackingVariables variables() {
        return variables;
    }

    /**
     * Data class, which is a hierarchy of response object fields.
     */
    public static class UpdateCartTrackingData implements Query.Data {
        /**
         * Binds the server arguments sessionId and cartItemInputs to variables of the same names,
         * which must match the document and the valueMap keys. The true flag marks the Boolean
         * result optional, so null is accepted.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forBoolean("updateCartTracking", "updateCartTracking", new UnmodifiableMapBuilder<String, Object>(2).put("sessionId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "sessionId").build()).put("cartItemInputs", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "cartItemInputs").build()).build(), true, Collections.emptyList())
        };

        final Boolean updateCartTracking;
        /**
         * The string and hash are built once and reused, which relies on updateCartTracking being
         * final; the flag lets a zero hash count as cached.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public UpdateCartTrackingData(Boolean updateCartTracking) {
            this.updateCartTracking = updateCartTracking;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean(FIELDS[0], updateCartTracking);
                }
            };
        }

        /**
         * This method and updateCartTracking() return the same field, which may be null.
         */
        public Boolean getUpdateCartTracking() {
            return this.updateCartTracking;
        }

        public Boolean updateCartTracking() {
            return this.updateCartTracking;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateCartTrackingMutation.UpdateCartTrackingData) {
                UpdateCartTrackingMutation.UpdateCartTrackingData that = (UpdateCartTrackingMutation.UpdateCartTrackingData) o;
                // Null equals only null; otherwise Boolean.equals decides.
                return ((this.updateCartTracking == null) ? (that.updateCartTracking == null) : this.updateCartTracking.equals(that.updateCartTracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Worked: 1000003 XOR 1231 for true gives 1001100, 1000003 XOR 1237 for false
                // gives 1001110, and null leaves 1000003.
                h ^= ((updateCartTracking == null) ? 0 : updateCartTracking.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // For example, Data{updateCartTracking=false}.
                cachedToString = "Data{"
                  + "updateCartTracking=" + updateCartTracking
                  + "}";
            }
            return cachedToString;
        }

        public static final class UpdateCartTrackingDataMapper implements ResponseFieldMapper<UpdateCartTrackingMutation.UpdateCartTrackingData> {
            @Override
            public UpdateCartTrackingMutation.UpdateCartTrackingData map(ResponseReader reader) {
                // A null field in the response becomes a null value here.
                final Boolean updateCartTracking = reader.readBoolean(FIELDS[0]);
                return new UpdateCartTrackingMutation.UpdateCartTrackingData(updateCartTracking);
            }
        }
    }

        /**
     * Variables.
     */
    public static final class UpdateCartTrackingVariables extends Query.Variables {
        /**
         * LinkedHashMap keeps sessionId before cartItemInputs in valueMap(); transient keeps the
         * map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String sessionId;

        private final List<CartItemInput> cartItemInputs;

        UpdateCartTrackingVariables(String sessionId, List<CartItemInput> cartItemInputs) {
            this.sessionId = sessionId;
            // The list is kept as passed, not copied, so changes the caller makes to it later show
            // up both in valueMap() and in what the marshaller writes.
            this.cartItemInputs = cartItemInputs;
            this.valueMap.put("sessionId", sessionId);
            this.valueMap.put("cartItemInputs", cartItemInputs);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the session id first, then the list, matching the document's variable
                    // order.
                    writer.writeString("sessionId", sessionId);
                    writer.writeList("cartItemInputs", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            // Items are written in list order, each through its own marshaller. A
                            // null item is written as null, which the document type
                            // [CartItemInput]! allows, and an empty list writes no items.
                            for (CartItemInput $item : cartItemInputs) {
                                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the same map; the list inside it is the caller's own object.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Builder class instance.
     */
    public static final class UpdateCartTrackingBuilder {
        /**
         * Both fields start null and are checked only in build(); setters accept null and
         * overwrite earlier values.
         */
        private String sessionId;

        private List<CartItemInput> cartItemInputs;

        UpdateCartTrackingBuilder() {
        }

        public UpdateCartTrackingMutation build() {
            // Gives the same failure messages as the constructor for a missing session id or list.
            Utils.checkNotNull(sessionId, "sessionId == null");
            Utils.checkNotNull(cartItemInputs, "cartItemInputs == null");
            return new UpdateCartTrackingMutation(sessionId, cartItemInputs);
        }

        /**
         * Stores the caller's list without copying and returns this for chaining, e.g.
         * builder().setSessionId("s1").setCartItemInputs(items).build().
         */
        public UpdateCartTrackingMutation.UpdateCartTrackingBuilder setCartItemInputs(List<CartItemInput> cartItemInputs) {
            this.cartItemInputs = cartItemInputs;
            return this;
        }

        public UpdateCartTrackingMutation.UpdateCartTrackingBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
