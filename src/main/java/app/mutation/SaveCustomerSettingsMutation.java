/*
 * Declares the saveCustomerSettings mutation, which sends one AppSettingsInput object as
 * $customerSettingsInput and gets back a nullable Boolean. The constructor or Builder null-checks
 * the input and stores it in Variables. The request body is produced by handing the input's own
 * marshaller to writeObject, so the encoding of its nested fields is done by AppSettingsInput. On
 * the reply side, Data.Mapper reads the single Boolean, and Data caches its hash code and string
 * form.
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
import com.sylatra.data.type.AppSettingsInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class SaveCustomerSettingsMutation implements Mutation<SaveCustomerSettingsMutation.Data, SaveCustomerSettingsMutation.Data, SaveCustomerSettingsMutation.Variables> {
    /**
     * The root field returns a scalar, so there is no selection set, and Data holds the Boolean
     * itself.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation saveCustomerSettings($customerSettingsInput: CustomerSettingsInput!) {\n  saveCustomerSettings(customerSettingsInput: $customerSettingsInput)\n}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "saveCustomerSettings";
        }
    };

    private final Variables variables;

    /**
     * A null input is rejected before Variables exists, so every Variables built in this file
     * holds a non-null object.
     */
    public SaveCustomerSettingsMutation(AppSettingsInput customerSettingsInput) {
        Utils.checkNotNull(customerSettingsInput, "customerSettingsInput == null");
        this.variables = new Variables(customerSettingsInput);
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string, the same for every instance whatever the input.
        return "81127c5f0b6fc289c709d3972c39de2865017bb4e1b10eb58aa120d763f08e7d";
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
    public Response<SaveCustomerSettingsMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SaveCustomerSettingsMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static final class Builder {
        private AppSettingsInput customerSettingsInput;

        Builder() {
        }

        /**
         * Stores the value unchecked, including null; build performs the null check.
         */
        public Builder setCustomerSettingsInput(AppSettingsInput customerSettingsInput) {
            this.customerSettingsInput = customerSettingsInput;
            return this;
        }

        public SaveCustomerSettingsMutation build() {
            // Throws if setCustomerSettingsInput was never called or was given null.
            Utils.checkNotNull(this.customerSettingsInput, "customerSettingsInput == null");
            return new SaveCustomerSettingsMutation(this.customerSettingsInput);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final AppSettingsInput customerSettingsInput;

        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        Variables(AppSettingsInput customerSettingsInput) {
            this.customerSettingsInput = customerSettingsInput;
            // put stores the reference passed in, so valueMap yields the same AppSettingsInput
            // object the caller supplied.
            this.variablesMap.put("customerSettingsInput", customerSettingsInput);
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
                    // customerSettingsInput is dereferenced without a check; every Variables built
                    // in this file is created only after the constructor's null check.
                    writer.writeObject("customerSettingsInput", SaveCustomerSettingsMutation.Variables.this.customerSettingsInput.marshaller());
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The customerSettingsInput argument is bound to the operation variable of that name, and
         * the true flag makes the Boolean result optional.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forBoolean("saveCustomerSettings", "saveCustomerSettings", new UnmodifiableMapBuilder(1)
                        .put("customerSettingsInput", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "customerSettingsInput")
                                .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final Boolean saveCustomerSettings;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(Boolean saveCustomerSettings) {
            this.saveCustomerSettings = saveCustomerSettings;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The boxed result is passed to writeBoolean as it is, null included.
                    writer.writeBoolean(SaveCustomerSettingsMutation.Data.RESPONSE_FIELDS[0], SaveCustomerSettingsMutation.Data.this.saveCustomerSettings);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-aware: two null results are equal; otherwise Boolean.equals decides.
                return ((this.saveCustomerSettings == null) ? (that.saveCustomerSettings == null) : this.saveCustomerSettings.equals(that.saveCustomerSettings));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: Boolean.FALSE.hashCode() is 1237, giving h = 1000003 ^ 1237; a null
                // result leaves h at 1000003.
                h ^= (this.saveCustomerSettings == null) ? 0 : this.saveCustomerSettings.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            // Built once and reused; a FALSE result gives the text
            // Data{saveCustomerSettings=false}.
            if (this.$toString == null)
                this.$toString = "Data{saveCustomerSettings=" + this.saveCustomerSettings + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<SaveCustomerSettingsMutation.Data> {
            @Override
            public SaveCustomerSettingsMutation.Data map(ResponseReader reader) {
                // A JSON null becomes a null Boolean rather than false, which the optional flag on
                // the field allows.
                Boolean saveCustomerSettings = reader.readBoolean(SaveCustomerSettingsMutation.Data.RESPONSE_FIELDS[0]);
                return new SaveCustomerSettingsMutation.Data(saveCustomerSettings);
            }
        }
    }
}
