/*
 * Builds and parses the GraphQL signUp mutation. It sends first name, last name, phone number and
 * session id as required strings, plus an optional access code and password, and reads back a
 * SignUpResult fragment. Builder checks the four required strings in build(), and the constructor
 * checks them again, along with the two Input wrappers, before creating Variables. Variables
 * records required values unconditionally and optional ones only when they are defined, both in
 * its value map and in its marshaller. Responses go from Data.DataMapper to SignUpMapper, which
 * reads __typename and passes the same reader to Fragments.FragmentsMapper and on to
 * SignUpResult's mapper.
 */
package app.mutation;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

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

import app.model2.SignUpResult;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class SignUpAndCheckOTPMutation implements Mutation<SignUpAndCheckOTPMutation.Data, SignUpAndCheckOTPMutation.Data, SignUpAndCheckOTPMutation.Variables> {
    /**
     * The operation is named signUpAndCheckOTP but calls the signUp field, which is why the
     * response key and Data.FIELDS use signUp. Four variables are declared String!, while
     * accessCode and password may be null. minify collapses the whitespace before the text is
     * used.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation signUpAndCheckOTP($firstName: String!, $lastName: String!, $phoneNumber: String!, $accessCode: String, $sessionId: String!, $password: String) {\n  signUp(firstName: $firstName, lastName: $lastName, phoneNumber: $phoneNumber, sessionId: $sessionId, accessCode: $accessCode, password: $password) {\n    __typename\n    ... SignUpResultModel\n  }\n}\nfragment SignUpResultModel on SignUpResult {\n  __typename\n  accessToken\n  refreshToken\n  customerInfo {\n    __typename\n    id\n    referralCode\n    firstName\n    lastName\n    email\n    phoneNumber\n    avatarUrl\n    coverPhotoUrl\n    gender\n    birthday\n    provider\n  }\n}");
    /**
     * Returned by name(); it matches the operation name in QUERY_DOCUMENT, not the signUp field.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "signUpAndCheckOTP";
        }
    };
    /**
     * Created once in the constructor and returned by variables().
     */
    private final Variables variables;

    /**
     * Required values are held as plain Strings and stay null until set; optional values start
     * absent.
     */
    public static final class Builder {
        private Input<String> accessCode = Input.absent();
        private String firstName;
        private String lastName;
        private Input<String> password = Input.absent();
        private String phoneNumber;
        private String sessionId;

        /**
         * Package-private; callers get a Builder through builder().
         */
        Builder() {
        }

        public Builder firstName(String firstName) {
            // No check here; a missing or null value is caught in build().
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder accessCode(String accessCode) {
            // fromNullable marks the input as defined even for null, so accessCode(null) sends an
            // explicit null, while never calling this setter omits the variable.
            this.accessCode = Input.fromNullable(accessCode);
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder password(String password) {
            // As with accessCode, password(null) sends an explicit null, while never calling this
            // setter leaves password out of the variables.
            this.password = Input.fromNullable(password);
            return this;
        }

        /**
         * Checks the required values in the order firstName, lastName, phoneNumber, sessionId, and
         * throws with a message naming the first one that is null.
         */
        public SignUpAndCheckOTPMutation build() {
            Utils.checkNotNull(this.firstName, "firstName == null");
            Utils.checkNotNull(this.lastName, "lastName == null");
            Utils.checkNotNull(this.phoneNumber, "phoneNumber == null");
            Utils.checkNotNull(this.sessionId, "sessionId == null");
            // The arguments follow the constructor's order, which puts accessCode between
            // phoneNumber and sessionId.
            SignUpAndCheckOTPMutation signUpAndCheckOTPMutation = new SignUpAndCheckOTPMutation(this.firstName, this.lastName, this.phoneNumber, this.accessCode, this.sessionId, this.password);
            return signUpAndCheckOTPMutation;
        }
    }

    /**
     * Root of the response; it holds the signUp result, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * The single field is signUp, with six arguments, each bound to the variable of the same
         * name. The true flag marks it optional, so a null signUp is accepted.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("signUp", "signUp", new UnmodifiableMapBuilder<String, Object>(6).put("firstName", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "firstName").build()).put("lastName", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "lastName").build()).put("phoneNumber", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "phoneNumber").build()).put("sessionId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "sessionId").build()).put("accessCode", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "accessCode").build()).put("password", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "password").build()).build(), true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final SignUp signUp;

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final SignUp.SignUpMapper signUpFieldMapper = new SignUp.SignUpMapper();

            @Override
            public Data map(ResponseReader responseReader) {
                // readObject gives the anonymous reader a nested reader for the signUp object,
                // which the shared SignUpMapper turns into a SignUp; a JSON null yields null.
                return new Data(responseReader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<SignUp>() {
                    @Override
                    public SignUp read(ResponseReader responseReader) {
                        return DataMapper.this.signUpFieldMapper.map(responseReader);
                    }
                }));
            }
        }

        /**
         * No null check, matching the optional field.
         */
        public Data(SignUp signUp) {
            this.signUp = signUp;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // Writes a null object when there is no result.
                    responseWriter.writeObject(Data.FIELDS[0], Data.this.signUp != null ? Data.this.signUp.marshaller() : null);
                }
            };
        }

        public SignUp getSignUp() {
            return this.signUp;
        }

        /**
         * Returns the same field as getSignUp().
         */
        public SignUp signUp() {
            return this.signUp;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{signUp=");
                sb.append(this.signUp);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            // z starts true so that two Data with null results compare equal; otherwise the
            // results' equals decides.
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                SignUp signUp2 = this.signUp;
                SignUp signUp3 = ((Data) obj).signUp;
                if (signUp2 != null) {
                    z = signUp2.equals(signUp3);
                } else if (signUp3 != null) {
                    z = false;
                }
                return z;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                SignUp signUp2 = this.signUp;
                // For example, a null result hashes to 0 ^ 1000003 = 1000003.
                this.$hashCode = (signUp2 == null ? 0 : signUp2.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * The signUp result: its __typename plus the SignUpResult fragment fields, read from the same
     * object.
     */
    public static class SignUp {
        /**
         * Index 0 is the required __typename string, and index 1 is the fragment entry whose type
         * condition lists SignUpResult. The mapper and the marshaller use these indexes, so their
         * order must not change.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"SignUpResult"}))};
        /**
         * These fields cache toString and hashCode. They are transient to stay out of
         * serialization and volatile so other threads see a cached value. A separate flag marks
         * the hash as computed, since 0 is a valid hash.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String typename;
        private final Fragments fragments;

        public static final class SignUpMapper implements ResponseFieldMapper<SignUp> {
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            @Override
            public SignUp map(ResponseReader responseReader) {
                // __typename is read first; the constructor rejects a null value.
                String typename = responseReader.readString(SignUp.FIELDS[0]);
                // readConditional calls the anonymous reader with the type name and the current
                // reader, so the fragment fields are read at this object's level.
                return new SignUp(typename, responseReader.readConditional(SignUp.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader responseReader) {
                        return SignUpMapper.this.fragmentsFieldMapper.map(responseReader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Holds the single SignUpResult fragment, which is required to be non-null.
         */
        public static class Fragments {
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            final SignUpResult signUpResultModel;

            public static final class FragmentsMapper {
                final SignUpResult.SignUpResultMapper signUpResultModelMapper = new SignUpResult.SignUpResultMapper();

                public Fragments map(ResponseReader responseReader, String conditionalType) {
                    // conditionalType is ignored. The SignUpResult mapper reads from the shared
                    // reader, and a null result fails the check here.
                    return new Fragments(Utils.checkNotNull(this.signUpResultModelMapper.map(responseReader), "signUpResultModel == null"));
                }
            }

            public Fragments(SignUpResult signUpResult) {
                this.signUpResultModel = Utils.checkNotNull(signUpResult, "signUpResultModel == null");
            }

            public SignUpResult getSignUpResultModel() {
                return this.signUpResultModel;
            }

            /**
             * Returns the same field as getSignUpResultModel().
             */
            public SignUpResult signUpResultModel() {
                return this.signUpResultModel;
            }

            /**
             * Writes the fragment's fields into the same writer through SignUpResult's own
             * marshaller.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        if (Fragments.this.signUpResultModel != null) {
                            Fragments.this.signUpResultModel.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                // Built once; concurrent first calls each produce the same text.
                if (this.$toString == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Fragments{signUpResultModel=");
                    sb.append(this.signUpResultModel);
                    sb.append("}");
                    this.$toString = sb.toString();
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof Fragments) {
                    // signUpResultModel is non-null after construction, so no null check is
                    // needed.
                    return this.signUpResultModel.equals(((Fragments) obj).signUpResultModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // For example, if the fragment's hash were 0, the cached result would be 0 ^
                    // 1000003 = 1000003.
                    this.$hashCode = this.signUpResultModel.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
        }

        /**
         * Both arguments are required; checkNotNull throws with the given message on null.
         */
        public SignUp(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // Uses the same order in which SignUpMapper reads: __typename first, then the
                    // fragment fields.
                    responseWriter.writeString(SignUp.FIELDS[0], SignUp.this.typename);
                    SignUp.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("SignUp{__typename=");
                sb.append(this.typename);
                sb.append(", fragments=");
                sb.append(this.fragments);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SignUp) {
                SignUp signUp = (SignUp) obj;
                // Equal when both __typename and fragments match; both are non-null by
                // construction.
                if (!this.typename.equals(signUp.typename) || !this.fragments.equals(signUp.fragments)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Int overflow wraps silently. For example, a typename hash of 0 gives 0 ^ 1000003
                // = 1000003; squaring that wraps to -721379959, which is then xored with the
                // fragments hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Holds the six inputs, with the four required ones as plain Strings that the constructor has
     * already checked for null.
     */
    public static final class Variables extends Operation.Variables {
        private final Input<String> accessCode;
        private final String firstName;
        private final String lastName;
        private final Input<String> password;
        private final String phoneNumber;
        private final String sessionId;
        /**
         * A LinkedHashMap, so keys keep the insertion order used below. It is transient and
         * written only by the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String firstName, String lastName, String phoneNumber, Input<String> accessCode, String sessionId, Input<String> password) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = phoneNumber;
            this.accessCode = accessCode;
            this.sessionId = sessionId;
            this.password = password;
            // Required values are stored without a defined check because they are plain Strings
            // already checked non-null.
            this.valueMap.put("firstName", firstName);
            this.valueMap.put("lastName", lastName);
            this.valueMap.put("phoneNumber", phoneNumber);
            // For example, built without accessCode and with password(null), the keys are
            // firstName, lastName, phoneNumber, sessionId and password, with password mapped to
            // null.
            if (accessCode.defined) {
                this.valueMap.put("accessCode", accessCode.value);
            }
            this.valueMap.put("sessionId", sessionId);
            if (password.defined) {
                this.valueMap.put("password", password.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // Mirrors valueMap: the required strings are always written and the optional
                    // ones only when defined, in the same order.
                    inputFieldWriter.writeString("firstName", Variables.this.firstName);
                    inputFieldWriter.writeString("lastName", Variables.this.lastName);
                    inputFieldWriter.writeString("phoneNumber", Variables.this.phoneNumber);
                    if (Variables.this.accessCode.defined) {
                        inputFieldWriter.writeString("accessCode", Variables.this.accessCode.value);
                    }
                    inputFieldWriter.writeString("sessionId", Variables.this.sessionId);
                    if (Variables.this.password.defined) {
                        inputFieldWriter.writeString("password", Variables.this.password.value);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the live map, so callers cannot change the variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    @Override
    public String operationId() {
        // A fixed identifier for this operation that does not depend on the variable values.
        return "310ae4f9017438b702f67c7f0bfcf52a0453942bbed3674e91de8464e87e5cc7";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        // Data is already the wrapped type, so it is returned as is.
        return data;
    }

    /**
     * Unlike Builder.build(), this also requires the two Input wrappers to be non-null; pass
     * Input.absent() to omit an optional value.
     */
    public SignUpAndCheckOTPMutation(String firstName, String lastName, String phoneNumber, Input<String> accessCode, String sessionId, Input<String> password) {
        Utils.checkNotNull(firstName, "firstName == null");
        Utils.checkNotNull(lastName, "lastName == null");
        Utils.checkNotNull(phoneNumber, "phoneNumber == null");
        Utils.checkNotNull(accessCode, "accessCode == null");
        Utils.checkNotNull(sessionId, "sessionId == null");
        Utils.checkNotNull(password, "password == null");
        this.variables = new Variables(firstName, lastName, phoneNumber, accessCode, sessionId, password);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<SignUpAndCheckOTPMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Parses the response JSON in source, mapping its data part through responseFieldMapper()
        // with the given adapters.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SignUpAndCheckOTPMutation.Data> parse(BufferedSource source) throws IOException {
        // Falls back to the default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        // The new Builder has its required values unset and its optional inputs absent.
        return new Builder();
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh DataMapper on each call, with its own nested mappers.
        return new Data.DataMapper();
    }
}
