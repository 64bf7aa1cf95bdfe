/*
 * Describes a GraphQL mutation that takes no arguments and is answered with one nullable Boolean
 * named markAllReadNotification. An instance comes from builder().build(), and its
 * queryDocument(), operationId() and empty variables() make up the request. parse hands the
 * response body, with this operation, to SimpleOperationResponseParser, which runs the mapper from
 * responseFieldMapper() to build a MarkAllReadNotificationData. wrapData returns its argument, so
 * the parsed data type and the result type are the same class.
 */
package app.mutation;

import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import java.util.Collections;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

/**
 * Static methods for building the GraphQL request needed to
 * call MarkAllReadNotification mutation on the server.
 */
public final class MarkAllReadNotificationMutation implements Mutation<MarkAllReadNotificationMutation.MarkAllReadNotificationData, MarkAllReadNotificationMutation.MarkAllReadNotificationData, Query.Variables> {
    /**
     * Operation document
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation MarkAllReadNotification {\n" +
        "  markAllReadNotification\n" +
        "}"
    );
    /**
     * Operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "MarkAllReadNotification";
        }
    };

    /**
     * The document declares no variables, so variables() returns the shared empty instance and
     * nothing is written for them.
     */
    private final Query.Variables variables = Query.EMPTY_VARIABLES;

    public static MarkAllReadNotificationMutation.MarkAllReadNotificationBuilder builder() {
        return new MarkAllReadNotificationMutation.MarkAllReadNotificationBuilder();
    }

    @Override
    public String operationId() {
        // Returns a constant identifier for this operation; it is not derived from
        // OPERATION_DOCUMENT at run time, so editing the document does not change it.
        return "45331a6684aa87f716ee41fe491988e1b5e0d17599b4e3705a557835db8f12ce";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<MarkAllReadNotificationMutation.MarkAllReadNotificationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<MarkAllReadNotificationMutation.MarkAllReadNotificationData> parse(BufferedSource source) throws IOException {
        // Uses the default adapter set, which covers this response because its only field is a
        // built-in Boolean.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public MarkAllReadNotificationMutation.MarkAllReadNotificationData wrapData(MarkAllReadNotificationMutation.MarkAllReadNotificationData data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<MarkAllReadNotificationMutation.MarkAllReadNotificationData> responseFieldMapper() {
        return new MarkAllReadNotificationMutation.MarkAllReadNotificationData.MarkAllReadDataMapper();
    }

    @Override
    public Query.Variables variables() {
        return variables;
    }

    /**
     * Data class, which is a hierarchy of response object fields.
     */
    public static class MarkAllReadNotificationData implements Query.Data {
        /**
         * The true argument marks the field optional, so a null value in the response is accepted,
         * and the null argument map means the field takes no arguments. The marshaller and the
         * mapper both use index 0, so they stay in step only while this array keeps its order.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forBoolean("markAllReadNotification", "markAllReadNotification", null, true, Collections.emptyList())
        };

        final Boolean markAllReadNotification;
        /**
         * toString and hashCode results are computed once and then reused, which holds because the
         * only data field is final; the separate hashCodeComputed flag lets a hash of zero count
         * as cached too.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public MarkAllReadNotificationData(Boolean markAllReadNotification) {
            this.markAllReadNotification = markAllReadNotification;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean(FIELDS[0], markAllReadNotification);
                }
            };
        }

        public Boolean getMarkAllReadNotification() {
            return this.markAllReadNotification;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MarkAllReadNotificationMutation.MarkAllReadNotificationData) {
                MarkAllReadNotificationMutation.MarkAllReadNotificationData that = (MarkAllReadNotificationMutation.MarkAllReadNotificationData) o;
                // Two instances holding null are equal; a null value and a non-null value are not.
                return ((this.markAllReadNotification == null) ? (that.markAllReadNotification == null) : this.markAllReadNotification.equals(that.markAllReadNotification));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Worked: h becomes 1000003. XOR with the hash of Boolean.TRUE (1231) gives
                // 1001100, XOR with Boolean.FALSE (1237) gives 1001110, and a null field leaves
                // 1000003.
                h *= 1000003;
                h ^= ((markAllReadNotification == null) ? 0 : markAllReadNotification.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Gives, for example, Data{markAllReadNotification=true}, or =null when the field
                // was absent.
                cachedToString = "Data{"
                  + "markAllReadNotification=" + markAllReadNotification
                  + "}";
            }
            return cachedToString;
        }

        public static final class MarkAllReadDataMapper implements ResponseFieldMapper<MarkAllReadNotificationMutation.MarkAllReadNotificationData> {
            @Override
            public MarkAllReadNotificationMutation.MarkAllReadNotificationData map(ResponseReader reader) {
                // A null from the reader is passed to the constructor unchanged.
                final Boolean markAllReadNotification = reader.readBoolean(FIELDS[0]);
                return new MarkAllReadNotificationMutation.MarkAllReadNotificationData(markAllReadNotification);
            }
        }
    }

        /**
     * Builder class instance.
     */
    public static final class MarkAllReadNotificationBuilder {
        /**
         * Package-private, so code outside the package gets a builder only from builder(); build()
         * needs no settings because the mutation has no variables.
         */
        MarkAllReadNotificationBuilder() {
        }

        public MarkAllReadNotificationMutation build() {
            return new MarkAllReadNotificationMutation();
        }
    }
}
