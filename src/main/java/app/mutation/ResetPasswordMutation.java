/*
 * Declares the ResetPassword mutation, which sends a new password and a reset token and reads back
 * the resetPasswordByToken object, whose fields come from the AuthenInfoModel fragment. The
 * constructor or Builder.build null-checks both strings, which are then held in Variables;
 * Variables fills the request map and the input marshaller in the same order. Parsing runs
 * Data.Mapper, which reads the nullable resetPasswordByToken object with
 * ResetPasswordByToken.Mapper. That mapper reads __typename and then hands the same reader to
 * Fragments.Mapper, which delegates to AuthenInfo's own mapper. Each level is immutable and caches
 * its hash code and string form, and marshalling walks the same tree back out to a ResponseWriter.
 */
package app.mutation;

import app.model2.AuthenInfo;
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

public final class ResetPasswordMutation implements Mutation<ResetPasswordMutation.Data, ResetPasswordMutation.Data, ResetPasswordMutation.Variables> {
    /**
     * The fragment definition is appended to the same document because the server needs it to
     * expand ...AuthenInfoModel. Inside it, customerInfo is aliased as customer and referralCode
     * as code, so responses carry those alias keys.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation ResetPassword($newPassword: String!, $resetToken: String!) {\n  resetPasswordByToken(newPassword: $newPassword, resetToken: $resetToken) {\n    __typename\n    ...AuthenInfoModel\n  }\n}\nfragment AuthenInfoModel on AuthenInfo {\n  __typename\n  firstName\n  lastName\n  email\n  phone\n  token\n  refreshToken\n  avatarUrl\n  coverPhotoUrl\n  gender\n  birthday\n  customer: customerInfo {\n    __typename\n    id\n    code: referralCode\n    provider\n  }\n}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ResetPassword";
        }
    };

    private final Variables variables;

    /**
     * Both values are checked before Variables is built, so no instance exists with a null
     * password or token.
     */
    public ResetPasswordMutation(String newPassword, String resetToken) {
        Utils.checkNotNull(newPassword, "newPassword == null");
        Utils.checkNotNull(resetToken, "resetToken == null");
        this.variables = new Variables(newPassword, resetToken);
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string that is the same for every instance, whatever the
        // password or token.
        return "07582231a3a715b8bfcb93f5e180f826757a9c0dbd55ff9c8f2f1837fc9c3733";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<ResetPasswordMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<ResetPasswordMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static final class Builder {
        private String newPassword;

        private String resetToken;

        Builder() {
        }

        /**
         * The two setters may be called in either order and accept null; build checks both values.
         */
        public Builder setNewPassword(String newPassword) {
            this.newPassword = newPassword;
            return this;
        }

        public Builder setResetToken(String resetToken) {
            this.resetToken = resetToken;
            return this;
        }

        public ResetPasswordMutation build() {
            // newPassword is checked first, so when both are missing the error names newPassword.
            Utils.checkNotNull(this.newPassword, "newPassword == null");
            Utils.checkNotNull(this.resetToken, "resetToken == null");
            return new ResetPasswordMutation(this.newPassword, this.resetToken);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String newPassword;

        private final String resetToken;

        /**
         * Holds newPassword, then resetToken, in insertion order; valueMap returns only a
         * read-only view of it.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        Variables(String newPassword, String resetToken) {
            this.newPassword = newPassword;
            this.resetToken = resetToken;
            this.variablesMap.put("newPassword", newPassword);
            this.variablesMap.put("resetToken", resetToken);
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.variablesMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written in the order the map is filled and the document declares the
                    // variables.
                    writer.writeString("newPassword", ResetPasswordMutation.Variables.this.newPassword);
                    writer.writeString("resetToken", ResetPasswordMutation.Variables.this.resetToken);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Both arguments of resetPasswordByToken are bound to operation variables of the same
         * names. The object is marked optional, so Data may hold null.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("resetPasswordByToken", "resetPasswordByToken", new UnmodifiableMapBuilder(2)
                        .put("newPassword", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "newPassword")
                                .build())
                        .put("resetToken", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "resetToken")
                                .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final ResetPasswordMutation.ResetPasswordByToken resetPasswordByToken;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(ResetPasswordMutation.ResetPasswordByToken resetPasswordByToken) {
            this.resetPasswordByToken = resetPasswordByToken;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null resetPasswordByToken is written as null rather than dereferenced.
                    writer.writeObject(ResetPasswordMutation.Data.RESPONSE_FIELDS[0], (ResetPasswordMutation.Data.this.resetPasswordByToken != null) ? ResetPasswordMutation.Data.this.resetPasswordByToken.marshaller() : null);
                }
            };
        }

        /**
         * This getter and resetPasswordByToken() return the same field, and either may return
         * null.
         */
        public ResetPasswordMutation.ResetPasswordByToken getResetPasswordByToken() {
            return this.resetPasswordByToken;
        }

        public ResetPasswordMutation.ResetPasswordByToken resetPasswordByToken() {
            return this.resetPasswordByToken;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ResetPasswordMutation.Data) {
                ResetPasswordMutation.Data that = (ResetPasswordMutation.Data) o;
                // Null-aware: two Data with null payloads are equal; otherwise
                // ResetPasswordByToken.equals decides.
                return ((this.resetPasswordByToken == null) ? (that.resetPasswordByToken == null) : this.resetPasswordByToken.equals(that.resetPasswordByToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: a null payload leaves h at 1 * 1000003 = 1000003.
                h ^= (this.resetPasswordByToken == null) ? 0 : this.resetPasswordByToken.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Data{resetPasswordByToken=" + this.resetPasswordByToken + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<ResetPasswordMutation.Data> {
            final ResetPasswordMutation.ResetPasswordByToken.Mapper resetPasswordByTokenFieldMapper = new ResetPasswordMutation.ResetPasswordByToken.Mapper();

            @Override
            public ResetPasswordMutation.Data map(ResponseReader reader) {
                // A JSON null for the object yields null without running the child mapper;
                // otherwise the nested reader is handed to ResetPasswordByToken.Mapper.
                ResetPasswordMutation.ResetPasswordByToken resetPasswordByToken = reader.readObject(ResetPasswordMutation.Data.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ResetPasswordMutation.ResetPasswordByToken>() {
                    @Override
                    public ResetPasswordMutation.ResetPasswordByToken read(ResponseReader reader) {
                        return ResetPasswordMutation.Data.Mapper.this.resetPasswordByTokenFieldMapper.map(reader);
                    }
                });
                return new ResetPasswordMutation.Data(resetPasswordByToken);
            }
        }
    }

    public static class ResetPasswordByToken {
        /**
         * Index 0 reads __typename as a required string. Index 1 is a fragment entry whose type
         * conditions list only AuthenInfo, and the mapper passes it to readConditional rather than
         * readString.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"AuthenInfo"}))
        };

        final String typename;

        private final ResetPasswordMutation.ResetPasswordByToken.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ResetPasswordByToken(String typename, ResetPasswordMutation.ResetPasswordByToken.Fragments fragments) {
            // Both fields are required: a missing __typename, or a null Fragments from
            // readConditional, throws here, so every ResetPasswordByToken holds both.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResetPasswordMutation.ResetPasswordByToken.Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ResetPasswordMutation.ResetPasswordByToken.RESPONSE_FIELDS[0], ResetPasswordMutation.ResetPasswordByToken.this.typename);
                    // Writes __typename first, then lets Fragments write the AuthenInfo fields
                    // into the same writer, so those fields sit beside __typename in one object
                    // rather than under a nested key.
                    ResetPasswordMutation.ResetPasswordByToken.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ResetPasswordMutation.ResetPasswordByToken) {
                ResetPasswordMutation.ResetPasswordByToken that = (ResetPasswordMutation.ResetPasswordByToken) o;
                // No null checks are needed because the constructor forbids null for both fields.
                return (this.typename.equals(that.typename) && this.fragments
                        .equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: typename hash t and fragments hash f give ((1000003 ^ t) * 1000003) ^
                // f, with int overflow wrapping.
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null)
                this.$toString = "ResetPasswordByToken{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<ResetPasswordMutation.ResetPasswordByToken> {
            final ResetPasswordMutation.ResetPasswordByToken.Fragments.Mapper fragmentsFieldMapper = new ResetPasswordMutation.ResetPasswordByToken.Fragments.Mapper();

            @Override
            public ResetPasswordMutation.ResetPasswordByToken map(ResponseReader reader) {
                // __typename is read first, in RESPONSE_FIELDS order; readConditional then gives
                // the resolved type name and the same reader to the anonymous
                // ConditionalTypeReader.
                final String typename = reader.readString(ResetPasswordMutation.ResetPasswordByToken.RESPONSE_FIELDS[0]);
                ResetPasswordMutation.ResetPasswordByToken.Fragments fragments = reader.readConditional(ResetPasswordMutation.ResetPasswordByToken.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ResetPasswordMutation.ResetPasswordByToken.Fragments>() {
                    @Override
                    public ResetPasswordMutation.ResetPasswordByToken.Fragments read(String conditionalType, ResponseReader reader) {
                        // The fragment mapper reads from the current object's reader, not from a
                        // nested one, because fragment fields are merged into the parent object.
                        return ResetPasswordMutation.ResetPasswordByToken.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ResetPasswordMutation.ResetPasswordByToken(typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Never null, because of the constructor check; getAuthenInfoModel and authenInfoModel
             * both return it.
             */
            final AuthenInfo authenInfoModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AuthenInfo authenInfoModel) {
                // Throws NullPointerException with the given message if no AuthenInfo was parsed.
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
                        if (ResetPasswordMutation.ResetPasswordByToken.Fragments.this.authenInfoModel != null)
                            ResetPasswordMutation.ResetPasswordByToken.Fragments.this.authenInfoModel.marshaller().marshal(writer);
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof Fragments) {
                    final ResetPasswordMutation.ResetPasswordByToken.Fragments that = (ResetPasswordMutation.ResetPasswordByToken.Fragments) o;
                    // Delegates entirely to AuthenInfo.equals, so fragment equality depends on how
                    // that class compares.
                    return this.authenInfoModel.equals(that.authenInfoModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // The result is 1000003 ^ AuthenInfo.hashCode(), so it is only as stable as
                    // that hash.
                    h ^= this.authenInfoModel.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{authenInfoModel=" + this.authenInfoModel + "}";
                return this.$toString;
            }

            public static final class Mapper {
                /**
                 * One AuthenInfo mapper is made per Fragments.Mapper and reused for every map
                 * call.
                 */
                final AuthenInfo.AuthenInfoMapper authenInfoModelFieldMapper = new AuthenInfo.AuthenInfoMapper();

                public ResetPasswordMutation.ResetPasswordByToken.Fragments map(ResponseReader reader, String __typename) {
                    // AuthenInfo's mapper reads its fields from the same reader that already
                    // produced __typename; a null result is rejected on the next line.
                    AuthenInfo authenInfoModel = this.authenInfoModelFieldMapper.map(reader);
                    return new ResetPasswordMutation.ResetPasswordByToken.Fragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
                }
            }
        }
    }
}
