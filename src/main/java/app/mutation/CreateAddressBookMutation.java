/*
 * Defines the createAddressBook GraphQL mutation: it holds the query text, the one required
 * LocationInput variable, and the types that turn the JSON reply back into objects. A caller
 * builds the operation through the constructor or Builder, and the client sends queryDocument()
 * with variables(), whose marshaller writes the input object. On reply, parse() hands the body to
 * SimpleOperationResponseParser, which drives CreateAddressBookDataMapper, then
 * CreateRecipientBookMapper, then RecipientBookFragmentsMapper, ending in an AddressBook read from
 * the same reader. The result objects are immutable and cache their hashCode and toString after
 * first use.
 */
package app.mutation;

import app.model2.AddressBook;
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
import com.sylatra.data.type.LocationInput;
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
 * The data type fills both the raw and the wrapped result slots of Mutation, which is why wrapData
 * can return its argument unchanged.
 */
public final class CreateAddressBookMutation
        implements Mutation
            <CreateAddressBookMutation.CreateAddressBookData, CreateAddressBookMutation.CreateAddressBookData, CreateAddressBookMutation.CreateAddressBookVariables> {

    /**
     * Minified once when the class loads; the $addressBookInput name here must match the key used
     * in CreateAddressBookVariables and in the FIELDS argument map, or the server will not bind
     * the input.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation createAddressBook($addressBookInput: RecipientBookInput!) {\n" +
            "  createRecipientBook(recipientBookInput: $addressBookInput) {\n" +
            "    __typename\n" +
            "    ...AddressBookModel\n" +
            "  }\n" +
            "}\n" +
            "fragment AddressBookModel on RecipientBook {\n" +
            "  __typename\n" +
            "  id\n" +
            "  fullName\n" +
            "  phoneNumber\n" +
            "  placeName\n" +
            "  locationType\n" +
            "  no\n" +
            "  address\n" +
            "  provinceCode\n" +
            "  districtCode\n" +
            "  wardCode\n" +
            "  latitude\n" +
            "  longitude\n" +
            "  unit\n" +
            "}");

    /**
     * name() returns this one shared instance for every mutation object.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "createAddressBook";
        }
    };

    /**
     * Set once in the constructor and never replaced, so every call to variables() sees the same
     * input.
     */
    private final CreateAddressBookVariables variables;

    public CreateAddressBookMutation(LocationInput addressBookInput) {
        // Fails with a NullPointerException carrying this message before any variables object
        // exists, so a mutation never holds a null input.
        Utils.checkNotNull(addressBookInput, "addressBookInput == null");
        variables = new CreateAddressBookVariables(addressBookInput);
    }

    @Override
    public String operationId() {
        // Returned as is for every instance; it does not vary with the input value.
        return "2979ce93c42fe1c431b62e8e9370513917aac8e498b94daf51de8f7953d42b03";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public CreateAddressBookVariables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<CreateAddressBookData> responseFieldMapper() {
        // A fresh mapper per call; each one builds its own chain of nested mappers down to
        // AddressBook.
        return new CreateAddressBookData.CreateAddressBookDataMapper();
    }

    @Override
    public CreateAddressBookData wrapData(CreateAddressBookData data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<CreateAddressBookMutation.CreateAddressBookData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Passing this lets the parser use this operation's mapper and variables while reading the
        // reply.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<CreateAddressBookMutation.CreateAddressBookData> parse(BufferedSource source) throws IOException {
        // Same as the two-argument form with the library's default scalar adapters, so no custom
        // scalar mapping applies.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the single input both as a name-to-value map and as a marshaller that writes it into
     * the request JSON.
     */
    public static final class CreateAddressBookVariables extends Operation.Variables {
        /**
         * Transient and a LinkedHashMap, so keys keep their insertion order; here there is only
         * the one entry.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final LocationInput addressBookInput;

        CreateAddressBookVariables(LocationInput addressBookInput) {
            this.addressBookInput = addressBookInput;
            // The key must equal the $addressBookInput variable name in QUERY_DOCUMENT.
            this.valueMap.put("addressBookInput", addressBookInput);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The input is written as a nested JSON object by LocationInput's own
                    // marshaller; the constructor's null check means addressBookInput is set here.
                    writer.writeObject("addressBookInput", addressBookInput.marshaller());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the internal map, not a copy; callers cannot add or remove
            // variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class CreateAddressBookData implements Operation.Data {
        /**
         * One entry: the createRecipientBook object, whose recipientBookInput argument points at
         * the variable addressBookInput instead of a literal, marked optional (true) so a null
         * reply is allowed.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("createRecipientBook", "createRecipientBook", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("recipientBookInput", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "addressBookInput")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns null for createRecipientBook, which the optional flag in
         * FIELDS permits.
         */
        final CreateRecipientBook createRecipientBook;

        /**
         * Built on the first toString() call and then reused; the volatile fields let other
         * threads see the cached value.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * Tells hashCode() whether cachedHashCode holds a real result, since 0 could itself be a
         * valid hash.
         */
        private transient volatile boolean hashCodeComputed;

        public CreateAddressBookData(CreateRecipientBook createRecipientBook) {
            this.createRecipientBook = createRecipientBook;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When the nested object is null, a null marshaller is passed so the field is
                    // written as JSON null.
                    writer.writeObject(FIELDS[0], createRecipientBook != null ? createRecipientBook.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateAddressBookData) {
                CreateAddressBookData that = (CreateAddressBookData) o;
                // Two instances with null payloads are equal; otherwise equality falls through to
                // CreateRecipientBook.equals.
                return ((this.createRecipientBook == null) ? (that.createRecipientBook == null) : this.createRecipientBook.equals(that.createRecipientBook));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once; with a null payload h is 1 * 1000003 ^ 0 = 1000003, otherwise 1000003
            // XOR the payload's hash.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (createRecipientBook == null) ? 0 : createRecipientBook.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "createRecipientBook=" + createRecipientBook
                        + "}";
            }
            return cachedToString;
        }

        public static final class CreateAddressBookDataMapper implements ResponseFieldMapper<CreateAddressBookData> {
            final CreateRecipientBook.CreateRecipientBookMapper createRecipientBookMapper = new CreateRecipientBook.CreateRecipientBookMapper();

            @Override
            public CreateAddressBookData map(ResponseReader reader) {
                // readObject calls the ObjectReader only for a non-null JSON object, so a null
                // field gives a null createRecipientBook without touching the nested mapper.
                final CreateRecipientBook createRecipientBook = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateRecipientBook>() {
                    @Override
                    public CreateRecipientBook read(ResponseReader reader) {
                        return createRecipientBookMapper.map(reader);
                    }
                });
                return new CreateAddressBookData(createRecipientBook);
            }
        }
    }

    public static class CreateRecipientBook {
        /**
         * Index 0 reads the required __typename string; index 1 is the fragment entry restricted
         * to the RecipientBook type, read with that typename.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("RecipientBook"))
        };

        final String typename;

        private final RecipientBookFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CreateRecipientBook(String typename, RecipientBookFragments fragments) {
            // Both values are required: a reply without __typename or without fragment data fails
            // here with a NullPointerException.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Fragment fields go to the same writer as __typename, so they appear flat
                    // beside it rather than under a nested key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateRecipientBook) {
                CreateRecipientBook that = (CreateRecipientBook) o;
                // No null checks are needed because the constructor rejects null for both fields.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two-field version of the same scheme: ((1 * 1000003) ^ typename.hashCode()) *
            // 1000003 ^ fragments.hashCode(), with int overflow wrapping silently.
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
                cachedToString = "CreateRecipientBook{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static final class CreateRecipientBookMapper implements ResponseFieldMapper<CreateRecipientBook> {
            final RecipientBookFragments.RecipientBookFragmentsMapper fragmentsMapper = new RecipientBookFragments.RecipientBookFragmentsMapper();

            @Override
            public CreateRecipientBook map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The reader passes the __typename value as conditionalType to the callback, which
                // hands the same reader to the fragments mapper.
                final RecipientBookFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<RecipientBookFragments>() {
                    @Override
                    public RecipientBookFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.mapFragments(reader, conditionalType);
                    }
                });
                // If the reply lacks __typename, readString yields null and this constructor
                // throws.
                return new CreateRecipientBook(__typename, fragments);
            }
        }

        public static class RecipientBookFragments {
            /**
             * Holds the AddressBook read from the fields that the AddressBookModel fragment
             * selects.
             */
            final AddressBook addressBookModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public RecipientBookFragments(AddressBook addressBookModel) {
                this.addressBookModel = Utils.checkNotNull(addressBookModel, "addressBookModel == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AddressBook $addressBookModel = addressBookModel;
                        if ($addressBookModel != null) {
                            // AddressBook writes its own fields into the writer it is given, at
                            // the current object level.
                            $addressBookModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof RecipientBookFragments) {
                    RecipientBookFragments that = (RecipientBookFragments) o;
                    return this.addressBookModel.equals(that.addressBookModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= addressBookModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "addressBookModel=" + addressBookModel
                            + "}";
                }
                return cachedToString;
            }

            public static final class RecipientBookFragmentsMapper {
                final AddressBook.AddressBookMapper addressBookModelMapper = new AddressBook.AddressBookMapper();

                public RecipientBookFragments mapFragments(ResponseReader reader, String conditionalType) {
                    // conditionalType is not used: AddressBook fields are always read from the
                    // current reader, since the fragment's fields sit beside __typename in the
                    // reply.
                    final AddressBook addressBookModel = addressBookModelMapper.map(reader);
                    return new RecipientBookFragments(Utils.checkNotNull(addressBookModel, "addressBookModel == null"));
                }
            }
        }
    }

    public static final class Builder {
        private LocationInput addressBookInput;

        Builder() {
        }

        public Builder setAddressBookInput(LocationInput addressBookInput) {
            // No null check here; a null value is only rejected when build() runs.
            this.addressBookInput = addressBookInput;
            return this;
        }

        public CreateAddressBookMutation build() {
            // Fails with this message if setAddressBookInput was never called or was given null.
            Utils.checkNotNull(addressBookInput, "addressBookInput == null");
            return new CreateAddressBookMutation(addressBookInput);
        }
    }
}
