/*
 * Builds the ChangePassword GraphQL mutation for the Apollo client. A constructor or Builder
 * collects the two password strings into Variables, which the client serializes through their
 * marshaller, and QUERY_DOCUMENT plus operationId identify the request. On the way back, parse
 * hands the response to SimpleOperationResponseParser, which drives Data.Mapper, then
 * UpdatePassword.Mapper, then Fragments.Mapper, all reading from the same ResponseReader, so the
 * nested objects are built bottom-up into one Data. The marshallers walk the same path in reverse,
 * writing Data, UpdatePassword and the AuthenInfo fragment back out in the same shape. Every
 * response class is immutable apart from its lazily cached toString and hashCode.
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

/**
 * Changes the signed-in customer's password, given the old one, and maps the result through the AuthenInfoModel fragment
 * into an AuthenInfo object.
 */
public final class ChangePasswordMutation implements Mutation<ChangePasswordMutation.Data, ChangePasswordMutation.Data, ChangePasswordMutation.Variables> {
    /**
     * The fragment aliases customerInfo as customer and referralCode as code, so the response keys
     * are the alias names. The AuthenInfo mapper has to read those aliases.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation ChangePassword($newPassword: String!, $oldPassword: String!) {\n  updatePassword(newPassword: $newPassword, oldPassword: $oldPassword) {\n    __typename\n    ...AuthenInfoModel\n  }\n}\nfragment AuthenInfoModel on AuthenInfo {\n  __typename\n  firstName\n  lastName\n  email\n  phone\n  token\n  refreshToken\n  avatarUrl\n  coverPhotoUrl\n  gender\n  birthday\n  customer: customerInfo {\n    __typename\n    id\n    code: referralCode\n    provider\n  }\n}");

    /**
     * Shared by every instance; the name it returns matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ChangePassword";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every call to variables() returns the
     * same object.
     */
    private final Variables variables;

    public ChangePasswordMutation(String newPassword, String oldPassword) {
        // Both variables are declared String!. Each is checked separately so the exception message
        // names whichever one is missing.
        Utils.checkNotNull(newPassword, "newPassword == null");
        Utils.checkNotNull(oldPassword, "oldPassword == null");
        this.variables = new Variables(newPassword, oldPassword);
    }

    @Override
    public String operationId() {
        // Fixed identifier for this document text, including the fragment; editing either means
        // this id no longer matches.
        return "aebe8a0066b67af74a7afa05ba1aff152690694ca0785efd2b413f7ecb155a61";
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
        // A fresh mapper is made on each call; Data.Mapper itself keeps only its nested field
        // mapper.
        return new Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Data wrapData(Data data) {
        // Data serves as both the wire data and the wrapped result, so no conversion happens.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<ChangePasswordMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Any IOException from reading source goes straight to the caller.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<ChangePasswordMutation.Data> parse(BufferedSource source) throws IOException {
        // Delegates to the two-argument parse with ScalarTypeAdapters.DEFAULT, so no custom scalar
        // adapters are registered.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Both setters must be called before build(); a missing one throws when build() runs, not when
     * the value is set.
     */
    public static final class Builder {
        /**
         * Stays null until setNewPassword is called; build() rejects it if it is still null.
         */
        private String newPassword;

        private String oldPassword;

        Builder() {
        }

        /**
         * Returns this so calls can be chained. A null argument is accepted here and only fails
         * later, in build().
         */
        public Builder setNewPassword(String newPassword) {
            this.newPassword = newPassword;
            return this;
        }

        public Builder setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
            return this;
        }

        /**
         * These checks match the constructor's, so a missing value gives the same message whether
         * it is caught here or there; newPassword is checked first.
         */
        public ChangePasswordMutation build() {
            Utils.checkNotNull(this.newPassword, "newPassword == null");
            Utils.checkNotNull(this.oldPassword, "oldPassword == null");
            return new ChangePasswordMutation(this.newPassword, this.oldPassword);
        }
    }

    /**
     * Holds the two passwords both as fields, for the marshaller, and in variablesMap, for
     * valueMap(). Both are set only in the constructor, so the two views cannot disagree.
     */
    public static final class Variables extends Operation.Variables {
        private final String newPassword;

        private final String oldPassword;

        /**
         * Insertion order is kept, so valueMap lists newPassword before oldPassword, in the same
         * order the marshaller writes them.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        Variables(String newPassword, String oldPassword) {
            this.newPassword = newPassword;
            this.oldPassword = oldPassword;
            // The keys must match the $newPassword and $oldPassword names in QUERY_DOCUMENT,
            // because variables are bound by name.
            this.variablesMap.put("newPassword", newPassword);
            this.variablesMap.put("oldPassword", oldPassword);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or change variables after
            // construction.
            return Collections.unmodifiableMap(this.variablesMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Makes a new marshaller on each call. It reads only final fields, so repeated
            // marshalling writes the same values.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The new and old passwords are written as plain string variables. Whatever
                    // the client logs about variables will include them.
                    writer.writeString("newPassword", ChangePasswordMutation.Variables.this.newPassword);
                    writer.writeString("oldPassword", ChangePasswordMutation.Variables.this.oldPassword);
                }
            };
        }
    }

    /**
     * Root of the response: holds the single updatePassword object, which is null when the server
     * returns null for that field.
     */
    public static class Data implements Operation.Data {
        /**
         * One argument map holds two entries, each pointing at its own variable, so both values
         * form part of this field's cache key.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("updatePassword", "updatePassword", new UnmodifiableMapBuilder(2)
                        .put("newPassword", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "newPassword")
                                .build())
                        .put("oldPassword", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "oldPassword")
                                .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Nullable, matching the optional flag true in RESPONSE_FIELDS[0]; every method in Data
         * tests it for null before using it.
         */
        final ChangePasswordMutation.UpdatePassword updatePassword;

        /**
         * Caches filled on first use. They are transient, so they are left out of serialization,
         * and volatile, so a value written by one thread is visible to others.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Set only after $hashCode has been written. Because both fields are volatile, a thread
         * that sees true also sees the stored hash.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(ChangePasswordMutation.UpdatePassword updatePassword) {
            this.updatePassword = updatePassword;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null updatePassword, for example when the server rejects the old password,
                    // is written as null instead of calling a marshaller.
                    writer.writeObject(ChangePasswordMutation.Data.RESPONSE_FIELDS[0], (ChangePasswordMutation.Data.this.updatePassword != null) ? ChangePasswordMutation.Data.this.updatePassword.marshaller() : null);
                }
            };
        }

        public ChangePasswordMutation.UpdatePassword getUpdatePassword() {
            return this.updatePassword;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ChangePasswordMutation.Data) {
                ChangePasswordMutation.Data that = (ChangePasswordMutation.Data) o;
                // Two Data objects are equal when both updatePassword values are null, or when
                // they are equal by UpdatePassword.equals.
                return ((this.updatePassword == null) ? (that.updatePassword == null) : this.updatePassword.equals(that.updatePassword));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once and then reused. Example with a null updatePassword: h = 1 * 1000003 =
            // 1000003, then 1000003 ^ 0 = 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.updatePassword == null) ? 0 : this.updatePassword.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            // Cached on first call; the string embeds updatePassword.toString() as it was at that
            // moment.
            if (this.$toString == null)
                this.$toString = "Data{updatePassword=" + this.updatePassword + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<ChangePasswordMutation.Data> {
            final ChangePasswordMutation.UpdatePassword.Mapper updatePasswordFieldMapper = new ChangePasswordMutation.UpdatePassword.Mapper();

            @Override
            public ChangePasswordMutation.Data map(ResponseReader reader) {
                // Reading of the updatePassword object is delegated to the field mapper built once
                // per Data.Mapper; the result may be null because the field is optional.
                ChangePasswordMutation.UpdatePassword updatePassword = reader.readObject(ChangePasswordMutation.Data.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ChangePasswordMutation.UpdatePassword>() {
                    @Override
                    public ChangePasswordMutation.UpdatePassword read(ResponseReader reader) {
                        return ChangePasswordMutation.Data.Mapper.this.updatePasswordFieldMapper.map(reader);
                    }
                });
                return new ChangePasswordMutation.Data(updatePassword);
            }
        }
    }

    /**
     * One updatePassword object: its __typename plus the AuthenInfo fragment data, wrapped in
     * Fragments.
     */
    public static class UpdatePassword {
        /**
         * The second entry is a fragment marker keyed on __typename. It is only applied when the
         * type is "AuthenInfo", which is the type the fragment is declared on.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"AuthenInfo"}))
        };

        /**
         * Required: the constructor rejects null, and equals and hashCode call methods on it
         * without a null test.
         */
        final String typename;

        private final ChangePasswordMutation.UpdatePassword.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public UpdatePassword(String typename, ChangePasswordMutation.UpdatePassword.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Fragments is required here, so a parent object always carries one, even though the
            // parent field itself may be null.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ChangePasswordMutation.UpdatePassword.Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, in the same order the mapper reads it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ChangePasswordMutation.UpdatePassword.RESPONSE_FIELDS[0], ChangePasswordMutation.UpdatePassword.this.typename);
                    // The fragment's fields are written onto the same writer after __typename,
                    // which flattens them into one object as the response has them.
                    ChangePasswordMutation.UpdatePassword.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ChangePasswordMutation.UpdatePassword) {
                ChangePasswordMutation.UpdatePassword that = (ChangePasswordMutation.UpdatePassword) o;
                // The constructor makes both fields non-null, so equals is called on them
                // directly.
                return (this.typename.equals(that.typename) && this.fragments
                        .equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes two fields: h = 1000003 ^ typename hash, then h is multiplied by 1000003 again
            // before the fragments hash is xored in. Int multiplication wraps on overflow, which
            // only changes the hash value.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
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
                this.$toString = "UpdatePassword{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<ChangePasswordMutation.UpdatePassword> {
            /**
             * Built once per UpdatePassword.Mapper and reused on every map call.
             */
            final ChangePasswordMutation.UpdatePassword.Fragments.Mapper fragmentsFieldMapper = new ChangePasswordMutation.UpdatePassword.Fragments.Mapper();

            @Override
            public ChangePasswordMutation.UpdatePassword map(ResponseReader reader) {
                // __typename is read first because readConditional needs it to decide whether the
                // AuthenInfo fragment applies.
                final String typename = reader.readString(ChangePasswordMutation.UpdatePassword.RESPONSE_FIELDS[0]);
                ChangePasswordMutation.UpdatePassword.Fragments fragments = reader.readConditional(ChangePasswordMutation.UpdatePassword.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ChangePasswordMutation.UpdatePassword.Fragments>() {
                    @Override
                    public ChangePasswordMutation.UpdatePassword.Fragments read(String conditionalType, ResponseReader reader) {
                        // conditionalType is the __typename just read; the fragments mapper takes
                        // it but does not branch on it.
                        return ChangePasswordMutation.UpdatePassword.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                // The constructor throws if typename or fragments is null, so a response missing
                // either one fails here, during mapping.
                return new ChangePasswordMutation.UpdatePassword(typename, fragments);
            }
        }

        /**
         * Wraps the AuthenInfo object parsed from the AuthenInfoModel fragment, which is the only
         * fragment this selection spreads.
         */
        public static class Fragments {
            final AuthenInfo authenInfoModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AuthenInfo authenInfoModel) {
                // The null check makes the later null test in the marshaller never true for an
                // object built through this constructor.
                this.authenInfoModel = Utils.checkNotNull(authenInfoModel, "authenInfoModel == null");
            }

            public AuthenInfo getAuthenInfoModel() {
                return this.authenInfoModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Writes nothing when the model is null; otherwise AuthenInfo's own
                        // marshaller writes its fields onto the parent's writer.
                        if (ChangePasswordMutation.UpdatePassword.Fragments.this.authenInfoModel != null)
                            ChangePasswordMutation.UpdatePassword.Fragments.this.authenInfoModel.marshaller().marshal(writer);
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof Fragments) {
                    final ChangePasswordMutation.UpdatePassword.Fragments that = (ChangePasswordMutation.UpdatePassword.Fragments) o;
                    // Equality is delegated to AuthenInfo, so two Fragments are equal only as far
                    // as AuthenInfo.equals says.
                    return this.authenInfoModel.equals(that.authenInfoModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With a single field the result is h = 1000003 ^ authenInfoModel.hashCode(),
                // computed once and then cached.
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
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
                 * Created once per Fragments.Mapper, so the same AuthenInfoMapper is reused across
                 * calls.
                 */
                final AuthenInfo.AuthenInfoMapper authenInfoModelFieldMapper = new AuthenInfo.AuthenInfoMapper();

                public ChangePasswordMutation.UpdatePassword.Fragments map(ResponseReader reader, String __typename) {
                    // The whole fragment is read from the same reader as the parent, because
                    // fragment fields sit at the parent's level.
                    AuthenInfo authenInfoModel = this.authenInfoModelFieldMapper.map(reader);
                    // A null result from the AuthenInfo mapper throws here, with the same message
                    // the Fragments constructor would give.
                    return new ChangePasswordMutation.UpdatePassword.Fragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
                }
            }
        }
    }
}
