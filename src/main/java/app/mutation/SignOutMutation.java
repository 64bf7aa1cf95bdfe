/*
 * Defines the SignOut GraphQL mutation, which sends one required session id to logout and reads
 * back a single Boolean. A caller builds it through the constructor or Builder, variables() writes
 * sessionId into the request, and parse() passes the reply to SimpleOperationResponseParser, which
 * runs SignOutDataMapper to read the logout value. The reply needs no nested mappers because the
 * field is a scalar.
 */
package app.mutation;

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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class SignOutMutation implements Mutation<SignOutMutation.SignOutData, SignOutMutation.SignOutData, SignOutMutation.SignOutVariables> {
    /**
     * The $sessionId name here must match the key used in SignOutVariables and in the FIELDS
     * argument map.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SignOut($sessionId: String!) {\n  logout(sessionId: $sessionId)\n}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "SignOut";
        }
    };
    private final SignOutVariables variables;

    public SignOutMutation(String sessionId) {
        // Rejects a null session id with this message before building the variables.
        Utils.checkNotNull(sessionId, "sessionId == null");
        this.variables = new SignOutVariables(sessionId);
    }

    public String operationId() {
        // Returned unchanged for every instance.
        return "e67ece2b05872882272fa9f11e25f135985b4d0997edc6bec059fcca410bdd64";
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public SignOutVariables variables() {
        return this.variables;
    }

    public ResponseFieldMapper<SignOutData> responseFieldMapper() {
        return new SignOutData.SignOutDataMapper();
    }

    public SignOutData wrapData(SignOutData data) {
        return data;
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<SignOutMutation.SignOutData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Passing this lets the parser use this operation's mapper and variables.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SignOutMutation.SignOutData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class SignOutVariables extends Operation.Variables {
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final String sessionId;

        SignOutVariables(String sessionId) {
            this.sessionId = sessionId;
            // The only variable; its key must equal $sessionId in QUERY_DOCUMENT.
            this.valueMap.put("sessionId", sessionId);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("sessionId", SignOutVariables.this.sessionId);
                }
            };
        }

        public Map<String, Object> valueMap() {
            // A read-only view, not a copy, of the one-entry map.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class SignOutData implements Operation.Data {
        /**
         * A single Boolean field logout whose sessionId argument points at the variable of that
         * name; optional (true) so a null reply is accepted.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forBoolean("logout", "logout", (new UnmodifiableMapBuilder(1)).put("sessionId", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "sessionId").build()).build(), true, Collections.emptyList())};
        /**
         * Null when the server returns null or omits the value, so callers must not unbox it
         * blindly.
         */
        final Boolean logout;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public SignOutData(Boolean logout) {
            this.logout = logout;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null logout is written as JSON null.
                    writer.writeBoolean(SignOutData.FIELDS[0], SignOutData.this.logout);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof SignOutData) {
                SignOutData that = (SignOutData) o;
                // Null-aware: two null results compare equal.
                return this.logout == null ? that.logout == null : this.logout.equals(that.logout);
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Computed once: a null logout gives 1000003, otherwise 1000003 XOR Boolean.hashCode()
            // of the value.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.logout == null ? 0 : this.logout.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{logout=" + this.logout + "}";
            }

            return this.cachedToString;
        }

        public static final class SignOutDataMapper implements ResponseFieldMapper<SignOutData> {
            public SignOutData map(ResponseReader reader) {
                // Reads the scalar directly from this reader; no nested mapper is involved.
                Boolean logout = reader.readBoolean(SignOutData.FIELDS[0]);
                return new SignOutData(logout);
            }
        }
    }

    public static final class Builder {
        private String sessionId;

        Builder() {
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public SignOutMutation build() {
            // Fails with this message if setSessionId was never called or was given null.
            Utils.checkNotNull(this.sessionId, "sessionId == null");
            return new SignOutMutation(this.sessionId);
        }
    }
}
