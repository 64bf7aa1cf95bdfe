/*
 * Defines the SignInWithPassword GraphQL mutation, which sends an optional phone-or-email, an
 * optional password and a required session id to loginPassword and reads back an AuthenInfo.
 * Optional values are wrapped in Input, and a value left absent is left out of both the variables
 * map and the request JSON, while one set to null is sent as an explicit null. parse() feeds the
 * reply to SimpleOperationResponseParser, which runs SignInWithPasswordDataMapper,
 * LoginPasswordMapper and LoginPasswordFragmentsMapper in turn, ending in
 * AuthenInfo.AuthenInfoMapper. Result objects are immutable and cache hashCode and toString.
 */
package app.mutation;

import app.model2.AuthenInfo;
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * The same data class fills the raw and wrapped result slots, so wrapData returns its argument as
 * is.
 */
public final class SignInWithPasswordMutation
        implements Mutation
        <SignInWithPasswordMutation.SignInWithPasswordData, SignInWithPasswordMutation.SignInWithPasswordData, SignInWithPasswordMutation.SignInWithPasswordVariables> {

    /**
     * The three $-variables here must keep the same names as the keys written by
     * SignInWithPasswordVariables and listed in the FIELDS argument map; only $sessionId is
     * declared non-null.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SignInWithPassword($phoneOrEmail: String, $password: String, $sessionId: String!) {\n" +
            "  loginPassword(phoneOrEmail: $phoneOrEmail, password: $password, sessionId: $sessionId) {\n" +
            "    __typename\n" +
            "    ...AuthenInfoModel\n" +
            "  }\n" +
            "}\n" +
            "fragment AuthenInfoModel on AuthenInfo {\n" +
            "  __typename\n" +
            "  firstName\n" +
            "  lastName\n" +
            "  email\n" +
            "  phone\n" +
            "  token\n" +
            "  refreshToken\n" +
            "  avatarUrl\n" +
            "  coverPhotoUrl\n" +
            "  gender\n" +
            "  birthday\n" +
            "  customer: customerInfo {\n" +
            "    __typename\n" +
            "    id\n" +
            "    code: referralCode\n" +
            "    provider\n" +
            "  }\n" +
            "}");

    /**
     * Shared by every instance through name().
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "SignInWithPassword";
        }
    };

    /**
     * Built once in the constructor from the checked Input wrappers and session id.
     */
    private final SignInWithPasswordVariables variables;

    public SignInWithPasswordMutation(Input<String> phoneOrEmail, Input<String> password, String sessionId) {
        // The Input wrappers themselves must be non-null even when their values are absent; pass
        // Input.absent() to leave a value out.
        Utils.checkNotNull(phoneOrEmail, "phoneOrEmail == null");
        Utils.checkNotNull(password, "password == null");
        Utils.checkNotNull(sessionId, "sessionId == null");
        variables = new SignInWithPasswordVariables(phoneOrEmail, password, sessionId);
    }

    @Override
    public String operationId() {
        // Returned unchanged for every instance, whatever the variables hold.
        return "cf1718db84a8661156642156deb9257aefc5e583be102022d5723bc286d17019";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public SignInWithPasswordVariables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<SignInWithPasswordData> responseFieldMapper() {
        // A new mapper on each call; it owns fresh nested mappers down to AuthenInfo.
        return new SignInWithPasswordData.SignInWithPasswordDataMapper();
    }

    @Override
    public SignInWithPasswordData wrapData(SignInWithPasswordData data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<SignInWithPasswordMutation.SignInWithPasswordData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Passing this gives the parser this operation's mapper and variables.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SignInWithPasswordMutation.SignInWithPasswordData> parse(BufferedSource source) throws IOException {
        // Uses the library's default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps the variables as a map for lookup and as a marshaller that writes them into the
     * request body; the two must apply the same defined checks so they agree.
     */
    public static final class SignInWithPasswordVariables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so defined keys appear as phoneOrEmail, password,
         * sessionId.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final Input<String> phoneOrEmail;

        private final Input<String> password;

        private final String sessionId;

        SignInWithPasswordVariables(Input<String> phoneOrEmail, Input<String> password, String sessionId) {
            this.phoneOrEmail = phoneOrEmail;
            this.password = password;
            this.sessionId = sessionId;
            // Only defined inputs get a key; for example, a Builder on which setPhoneOrEmail was
            // never called leaves phoneOrEmail absent, and the map then holds just password (if
            // set) and sessionId.
            if (phoneOrEmail.defined) {
                // value may be null when the Input was made from a null string; that null is
                // stored and later sent.
                this.valueMap.put("phoneOrEmail", phoneOrEmail.value);
            }
            if (password.defined) {
                this.valueMap.put("password", password.value);
            }
            // Always present because sessionId is a required variable and was checked non-null.
            this.valueMap.put("sessionId", sessionId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Mirrors the constructor: absent values are skipped entirely, and a defined
                    // null is written as JSON null.
                    if (phoneOrEmail.defined) {
                        writer.writeString("phoneOrEmail", phoneOrEmail.value);
                    }
                    if (password.defined) {
                        writer.writeString("password", password.value);
                    }
                    // Written without a defined check, so the request always carries sessionId.
                    writer.writeString("sessionId", sessionId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the internal map; callers cannot change the variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class SignInWithPasswordData implements Operation.Data {
        /**
         * The single loginPassword object field, whose three arguments each point at the operation
         * variable of the same name; optional (true) allows a null reply.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("loginPassword", "loginPassword", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("phoneOrEmail", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "phoneOrEmail")
                                .build())
                        .put("password", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "password")
                                .build())
                        .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "sessionId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server answers loginPassword with null.
         */
        final LoginPassword loginPassword;
        /**
         * Filled on the first toString() call and reused afterwards.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * Separates a cached hash of 0 from a hash that has not yet been computed.
         */
        private transient volatile boolean hashCodeComputed;

        public SignInWithPasswordData(LoginPassword loginPassword) {
            this.loginPassword = loginPassword;
        }

        public LoginPassword getLoginPassword() {
            return this.loginPassword;
        }

        public LoginPassword loginPassword() {
            return this.loginPassword;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null payload is passed on as a null marshaller, so the field is written as
                    // JSON null.
                    writer.writeObject(FIELDS[0], loginPassword != null ? loginPassword.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SignInWithPasswordData) {
                SignInWithPasswordData that = (SignInWithPasswordData) o;
                // Two replies that both carry a null loginPassword compare equal.
                return ((this.loginPassword == null) ? (that.loginPassword == null) : this.loginPassword.equals(that.loginPassword));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once: a null payload gives 1 * 1000003 ^ 0 = 1000003, otherwise 1000003 XOR
            // the payload's hash.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (loginPassword == null) ? 0 : loginPassword.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "loginPassword=" + loginPassword
                        + "}";
            }
            return cachedToString;
        }

        public static final class SignInWithPasswordDataMapper implements ResponseFieldMapper<SignInWithPasswordData> {
            final LoginPassword.LoginPasswordMapper loginPasswordMapper = new LoginPassword.LoginPasswordMapper();

            @Override
            public SignInWithPasswordData map(ResponseReader reader) {
                // The ObjectReader runs only for a non-null JSON object; a null field leaves
                // loginPassword null.
                final LoginPassword loginPassword = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<LoginPassword>() {
                    @Override
                    public LoginPassword read(ResponseReader reader) {
                        return loginPasswordMapper.map(reader);
                    }
                });
                return new SignInWithPasswordData(loginPassword);
            }
        }
    }

    public static class LoginPassword {
        /**
         * Index 0 is the required __typename; index 1 is the fragment entry for type AuthenInfo,
         * read with that typename.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("AuthenInfo"))
        };

        final String typename;

        private final LoginPasswordFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * A reply missing __typename or fragment data fails here with a NullPointerException.
         */
        public LoginPassword(String typename, LoginPasswordFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public LoginPasswordFragments getFragments() {
            return this.fragments;
        }

        public LoginPasswordFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Fragment fields are written flat into the same object as __typename, not
                    // under a separate key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LoginPassword) {
                LoginPassword that = (LoginPassword) o;
                // Plain equals calls are fine here because the constructor rejects null for both
                // fields.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ fragments.hashCode(), with int
            // overflow wrapping; computed on the first call only.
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
                cachedToString = "LoginPassword{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static final class LoginPasswordMapper implements ResponseFieldMapper<LoginPassword> {
            final LoginPasswordFragments.LoginPasswordFragmentsMapper fragmentsMapper = new LoginPasswordFragments.LoginPasswordFragmentsMapper();

            @Override
            public LoginPassword map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readConditional passes the __typename value as conditionalType and the current
                // reader into the callback.
                final LoginPasswordFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<LoginPasswordFragments>() {
                    @Override
                    public LoginPasswordFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.mapFragments(reader, conditionalType);
                    }
                });
                // A null __typename from readString makes this constructor throw.
                return new LoginPassword(__typename, fragments);
            }
        }

        public static class LoginPasswordFragments {
            /**
             * The AuthenInfo built from the AuthenInfoModel fragment's fields, including the
             * nested customer selection.
             */
            final AuthenInfo authenInfoModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public LoginPasswordFragments(AuthenInfo authenInfoModel) {
                this.authenInfoModel = Utils.checkNotNull(authenInfoModel, "authenInfoModel == null");
            }

            public AuthenInfo getAuthenInfoModel() {
                return this.authenInfoModel;
            }

            public AuthenInfo authenInfoModel() {
                return this.authenInfoModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AuthenInfo $authenInfoModel = authenInfoModel;
                        // AuthenInfo writes its own fields into the current object level of the
                        // writer.
                        if ($authenInfoModel != null) {
                            $authenInfoModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof LoginPasswordFragments) {
                    LoginPasswordFragments that = (LoginPasswordFragments) o;
                    // authenInfoModel is non-null by the constructor, so no null branch is needed.
                    return this.authenInfoModel.equals(that.authenInfoModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Same one-field scheme: 1000003 XOR authenInfoModel.hashCode(), stored after the
                // first call.
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= authenInfoModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "authenInfoModel=" + authenInfoModel
                            + "}";
                }
                return cachedToString;
            }

            public static final class LoginPasswordFragmentsMapper {
                final AuthenInfo.AuthenInfoMapper authenInfoModelMapper = new AuthenInfo.AuthenInfoMapper();

                public LoginPasswordFragments mapFragments(ResponseReader reader, String conditionalType) {
                    // conditionalType is not used; AuthenInfo fields are always read from the
                    // current reader beside __typename.
                    final AuthenInfo authenInfoModel = authenInfoModelMapper.map(reader);
                    return new LoginPasswordFragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
                }
            }
        }
    }

    public static final class Builder {
        /**
         * Starts absent, so an unset value is left out of the request rather than sent as null.
         */
        private Input<String> phoneOrEmail = Input.absent();

        private Input<String> password = Input.absent();

        private String sessionId;

        Builder() {
        }

        public Builder setPassword(String password) {
            // fromNullable yields a defined Input even for null, so passing null sends an explicit
            // null password instead of leaving it out.
            this.password = Input.fromNullable(password);
            return this;
        }

        public Builder setPhoneOrEmail(String phoneOrEmail) {
            // As with password, null here sends an explicit null rather than leaving the field
            // out.
            this.phoneOrEmail = Input.fromNullable(phoneOrEmail);
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public SignInWithPasswordMutation build() {
            // Only sessionId is required; the two optional inputs may stay absent.
            Utils.checkNotNull(sessionId, "sessionId == null");
            return new SignInWithPasswordMutation(phoneOrEmail, password, sessionId);
        }
    }
}
