/*
 * Describes the orderFeedback GraphQL mutation, which sends two required strings, orderId and
 * feedback, and is answered with one nullable Boolean. Callers either pass both strings to the
 * constructor or set them on the builder from builder() and call build(); both paths reject null
 * before OrderFeedbackVariables is created. When the request is sent, the variables' marshaller
 * writes the two strings under the names the document declares. parse hands the response to
 * SimpleOperationResponseParser, which uses OrderFeedbackDataMapper to read the Boolean into
 * OrderFeedbackData.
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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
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
 * call orderFeedback mutation on the server.
 */
public final class OrderFeedbackMutation implements Mutation<OrderFeedbackMutation.OrderFeedbackData, OrderFeedbackMutation.OrderFeedbackData, OrderFeedbackMutation.OrderFeedbackVariables> {
    /**
     * Operation document
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation orderFeedback($orderId: String!, $feedback: String!) {\n" +
        "  orderFeedback(orderId: $orderId, feedback: $feedback)\n" +
        "}"
    );
    /**
     * Operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "orderFeedback";
        }
    };
    /**
     * Built once in the constructor and returned by variables(); it does not change afterwards.
     */
    private final OrderFeedbackMutation.OrderFeedbackVariables variables;

    public OrderFeedbackMutation(String orderId, String feedback) {
        // Both variables are declared String! in the document, so null is rejected here with a
        // NullPointerException carrying the message shown.
        Utils.checkNotNull(orderId, "orderId == null");
        Utils.checkNotNull(feedback, "feedback == null");
        variables = new OrderFeedbackMutation.OrderFeedbackVariables(orderId, feedback);
    }

    public static OrderFeedbackMutation.OrderFeedbackBuilder builder() {
        return new OrderFeedbackMutation.OrderFeedbackBuilder();
    }

    @Override
    public String operationId() {
        // Constant identifier for this operation; it is not recomputed from OPERATION_DOCUMENT, so
        // editing the document leaves it as it is.
        return "89442f5fd2556b173b2455cc23d64f7b525d4ee8c9ae09007192c24ac518d930";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<OrderFeedbackMutation.OrderFeedbackData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<OrderFeedbackMutation.OrderFeedbackData> parse(BufferedSource source) throws IOException {
        // The default adapters are enough because the result is a built-in Boolean.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public OrderFeedbackMutation.OrderFeedbackData wrapData(OrderFeedbackMutation.OrderFeedbackData data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<OrderFeedbackMutation.OrderFeedbackData> responseFieldMapper() {
        return new OrderFeedbackMutation.OrderFeedbackData.OrderFeedbackDataMapper();
    }

    @Override
    public OrderFeedbackMutation.OrderFeedbackVariables variables() {
        return variables;
    }

    /**
     * Data class, which is a hierarchy of response object fields.
     */
    public static class OrderFeedbackData implements Query.Data {
        /**
         * The argument map binds the server argument orderId to the variable orderId and feedback
         * to the variable feedback, each as a map with kind Variable. These variable names must
         * match the document's dollar-prefixed names and the keys put into valueMap. The true flag
         * marks the result optional, so a null result is accepted.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forBoolean("orderFeedback", "orderFeedback", new UnmodifiableMapBuilder<String, Object>(2).put("orderId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "orderId").build()).put("feedback", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "feedback").build()).build(), true, Collections.emptyList())
        };

        final Boolean orderFeedback;
        /**
         * Cached once and then reused, which works because orderFeedback is final; the flag lets a
         * zero hash count as cached.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public OrderFeedbackData(Boolean orderFeedback) {
            this.orderFeedback = orderFeedback;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean(FIELDS[0], orderFeedback);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof OrderFeedbackMutation.OrderFeedbackData) {
                OrderFeedbackMutation.OrderFeedbackData that = (OrderFeedbackMutation.OrderFeedbackData) o;
                // Null equals only null; otherwise Boolean.equals decides.
                return ((this.orderFeedback == null) ? (that.orderFeedback == null) : this.orderFeedback.equals(that.orderFeedback));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Example: 1 times 1000003 is 1000003. XOR with the Boolean.FALSE hash 1237 gives
                // 1001110, XOR with TRUE's 1231 gives 1001100, and null leaves 1000003.
                h *= 1000003;
                h ^= ((orderFeedback == null) ? 0 : orderFeedback.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                  + "orderFeedback=" + orderFeedback
                  + "}";
            }
            return cachedToString;
        }

        public static final class OrderFeedbackDataMapper implements ResponseFieldMapper<OrderFeedbackMutation.OrderFeedbackData> {
            @Override
            public OrderFeedbackMutation.OrderFeedbackData map(ResponseReader reader) {
                // A null result in the response becomes a null field; nothing here rejects it.
                final Boolean orderFeedback = reader.readBoolean(FIELDS[0]);
                return new OrderFeedbackMutation.OrderFeedbackData(orderFeedback);
            }
        }
    }

        /**
     * Variables.
     */
    public static final class OrderFeedbackVariables extends Query.Variables {
        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists orderId before feedback; the
         * transient modifier keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String orderId;

        private final String feedback;

        OrderFeedbackVariables(String orderId, String feedback) {
            this.orderId = orderId;
            this.feedback = feedback;
            // Each key must equal the document's variable name without the dollar sign.
            this.valueMap.put("orderId", orderId);
            this.valueMap.put("feedback", feedback);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written in the document's declaration order; the outer constructor checks
                    // both values for null before it creates this object.
                    writer.writeString("orderId", orderId);
                    writer.writeString("feedback", feedback);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the same map, so callers cannot add or remove
            // variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Builder class instance.
     */
    public static final class OrderFeedbackBuilder {
        /**
         * Builder fields start as null. Setters accept any value, including null, and a later call
         * overwrites an earlier one; the null check is left to build().
         */
        private String orderId;

        private String feedback;

        OrderFeedbackBuilder() {
        }

        public OrderFeedbackMutation build() {
            // Fails here with the same messages the constructor would give, before any mutation is
            // created.
            Utils.checkNotNull(orderId, "orderId == null");
            Utils.checkNotNull(feedback, "feedback == null");
            return new OrderFeedbackMutation(orderId, feedback);
        }

        /**
         * Returns this so calls can be chained, e.g. builder().setOrderId("A1").setFeedback("Fast
         * delivery").build().
         */
        public OrderFeedbackMutation.OrderFeedbackBuilder setFeedback(String feedback) {
            this.feedback = feedback;
            return this;
        }

        public OrderFeedbackMutation.OrderFeedbackBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }
    }
}
