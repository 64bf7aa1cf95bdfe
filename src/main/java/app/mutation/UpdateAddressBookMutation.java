/*
 * Describes the updateAddressBook mutation, which sends one required input object as the variable
 * addressBookInput and receives the updated record through the AddressBookModel fragment. The
 * document passes that variable to the server's updateRecipientBook field as recipientBookInput.
 * The response is read in three layers: UpdateAddressBookDataMapper reads the optional
 * updateRecipientBook object, and UpdateRecipientBook.Mapper reads its __typename. It then calls
 * readConditional, which reaches Fragments.Mapper, and that mapper reads the fragment's fields
 * with AddressBook.AddressBookMapper from the same JSON object. Marshalling reverses this, writing
 * __typename and then the fragment's fields into one object, while the builder and the constructor
 * both reject a null input.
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
import app.model2.AddressBook;
import com.sylatra.data.type.LocationInput;
import java.io.IOException;
import java.util.Arrays;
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
 * call updateAddressBook mutation on the server.
 */
public final class UpdateAddressBookMutation implements Mutation<UpdateAddressBookMutation.UpdateAddressBookData, UpdateAddressBookMutation.UpdateAddressBookData, UpdateAddressBookMutation.UpdateAddressBookVariables> {
    /**
     * Operation document
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation updateAddressBook($addressBookInput: RecipientBookInput!) {\n" +
        "  updateRecipientBook(recipientBookInput: $addressBookInput) {\n" +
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
        "}"
    );
    /**
     * Operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "updateAddressBook";
        }
    };
    /**
     * Built once in the constructor from the checked input and returned by variables().
     */
    private final UpdateAddressBookMutation.UpdateAddressBookVariables variables;

    public UpdateAddressBookMutation(LocationInput addressBookInput) {
        // The document declares the variable as non-null (RecipientBookInput!), so null is
        // rejected here with a NullPointerException.
        Utils.checkNotNull(addressBookInput, "addressBookInput == null");
        variables = new UpdateAddressBookMutation.UpdateAddressBookVariables(addressBookInput);
    }

    public static UpdateAddressBookMutation.UpdateAddressBookBuilder builder() {
        return new UpdateAddressBookMutation.UpdateAddressBookBuilder();
    }

    @Override
    public String operationId() {
        // Constant identifier for this operation; it is not recomputed when OPERATION_DOCUMENT
        // changes.
        return "c4d539834ac83ff90921bd2820990d71a4a5de04c6da6af6832536df9b649ae1";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<UpdateAddressBookMutation.UpdateAddressBookData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The adapters given here are passed to the reader that the mapper layers read from,
        // including AddressBook.AddressBookMapper.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<UpdateAddressBookMutation.UpdateAddressBookData> parse(BufferedSource source) throws IOException {
        // Falls back to the default adapter set when the caller supplies none.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public UpdateAddressBookData wrapData(UpdateAddressBookData data) {
        // Returns the parsed data unchanged, so the result type equals the data type.
        return data;
    }

    @Override
    public ResponseFieldMapper<UpdateAddressBookData> responseFieldMapper() {
        // Creates a new mapper on each call; each mapper builds its nested mappers once in its
        // field initializers and reuses them for every object it reads.
        return new UpdateAddressBookData.UpdateAddressBookDataMapper();
    }

    @Override
    public UpdateAddressBookMutation.UpdateAddressBookVariables variables() {
        return variables;
    }

    /**
     * Object returned by updateRecipientBook.
     */
    public static class UpdateRecipientBook {
        /**
         * Entry 0 reads __typename and is not optional (false), so the reader requires a type
         * name. Entry 1 is a fragment field whose type condition lists RecipientBook, and it is
         * read through readConditional. The mapper and the marshaller refer to these entries by
         * index, so their order matters.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList("RecipientBook"))
        };

        final String typename;

        /**
         * Holds the fragment data read from the same JSON object as typename; it is never null
         * after construction.
         */
        private final UpdateAddressBookMutation.UpdateRecipientBook.Fragments fragments;

        /**
         * The string and hash are cached after the first call, which works because typename and
         * fragments are final and never reassigned.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public UpdateRecipientBook(String typename, UpdateAddressBookMutation.UpdateRecipientBook.Fragments fragments) {
            // checkNotNull returns its argument, so each line checks and assigns in one step; a
            // null in either argument aborts construction.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The type name is written first, then the fragment's fields go through the
                    // same writer. This puts everything in one flat object, the shape the mapper
                    // reads.
                    writer.writeString(FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateAddressBookMutation.UpdateRecipientBook) {
                UpdateAddressBookMutation.UpdateRecipientBook that = (UpdateAddressBookMutation.UpdateRecipientBook) o;
                // No null checks are needed here because the constructor rejects null for both
                // fields.
                return this.typename.equals(that.typename)
                  && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Combines the two fields as ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
                // fragments.hashCode(), with int overflow wrapping silently.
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
                // Nests the fragment's text, e.g. UpdateRecipientBook{__typename=RecipientBook,
                // fragments=Fragments{addressBookModel=...}}, where the inner part is
                // AddressBook's own toString.
                cachedToString = "UpdateRecipientBook{"
                  + "__typename=" + typename + ", "
                  + "fragments=" + fragments
                  + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper<UpdateAddressBookMutation.UpdateRecipientBook> {
            /**
             * Created once per Mapper and reused for every object this mapper reads.
             */
            final UpdateAddressBookMutation.UpdateRecipientBook.Fragments.Mapper fragmentsFieldMapper = new UpdateAddressBookMutation.UpdateRecipientBook.Fragments.Mapper();

            @Override
            public UpdateAddressBookMutation.UpdateRecipientBook map(ResponseReader reader) {
                // Read first as a required field, then passed to the constructor, which rejects
                // null.
                final String __typename = reader.readString(FIELDS[0]);
                // readConditional on the fragment entry calls back with the same reader and a type
                // name. Fragments.Mapper therefore reads the fragment's fields from this object,
                // not from a nested one.
                final UpdateAddressBookMutation.UpdateRecipientBook.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<UpdateAddressBookMutation.UpdateRecipientBook.Fragments>() {
                    @Override
                    public UpdateAddressBookMutation.UpdateRecipientBook.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.readFragments(reader, conditionalType);
                    }
                });
                return new UpdateAddressBookMutation.UpdateRecipientBook(__typename, fragments);
            }
        }

        /**
         * Contains snapshots of the selected GraphQL fragments.
         */
        public static class Fragments {
            /**
             * The fragment's fields mapped into AddressBook; the constructor makes it required.
             */
            final AddressBook addressBookModel;

            /**
             * Uses the same one-time caching as the enclosing class, relying on addressBookModel
             * being final.
             */
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public Fragments(AddressBook addressBookModel) {
                this.addressBookModel = Utils.checkNotNull(addressBookModel, "addressBookModel == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Delegates to AddressBook's marshaller with the same writer, so its
                        // fields are written beside __typename in the enclosing object.
                        final AddressBook $addressBookModel = addressBookModel;
                        if ($addressBookModel != null) {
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
                if (o instanceof UpdateAddressBookMutation.UpdateRecipientBook.Fragments) {
                    UpdateAddressBookMutation.UpdateRecipientBook.Fragments that = (UpdateAddressBookMutation.UpdateRecipientBook.Fragments) o;
                    // Compares through AddressBook.equals; addressBookModel is non-null, so no
                    // null guard is used.
                    return this.addressBookModel.equals(that.addressBookModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // Gives 1000003 XOR the AddressBook hash; an AddressBook hash of 0 leaves the
                    // result at 1000003.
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

            public static final class Mapper {
                /**
                 * Created once per Fragments.Mapper and reused for each read.
                 */
                final AddressBook.AddressBookMapper addressBookModelFieldMapper = new AddressBook.AddressBookMapper();

                public UpdateAddressBookMutation.UpdateRecipientBook.Fragments readFragments(ResponseReader reader, String conditionalType) {
                    // Maps the fragment from the reader it was given, which is positioned on the
                    // updateRecipientBook object itself. A null result fails the check below with
                    // the message addressBookModel == null.
                    AddressBook addressBookModel = addressBookModelFieldMapper.map(reader);
                    return new UpdateAddressBookMutation.UpdateRecipientBook.Fragments(Utils.checkNotNull(addressBookModel, "addressBookModel == null"));
                }
            }
        }
    }

    /**
     * Data class, which is a hierarchy of response object fields.
     */
    public static class UpdateAddressBookData implements Query.Data {
        /**
         * Binds the server argument recipientBookInput to the variable addressBookInput. The two
         * names differ, so renaming either means editing this map, the document and the valueMap
         * key together. The true flag marks updateRecipientBook optional, so a null object is
         * accepted.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forObject("updateRecipientBook", "updateRecipientBook", new UnmodifiableMapBuilder<String, Object>(1).put("recipientBookInput", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "addressBookInput").build()).build(), true, Collections.emptyList())
        };

        final UpdateAddressBookMutation.UpdateRecipientBook updateRecipientBook;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public UpdateAddressBookData(UpdateAddressBookMutation.UpdateRecipientBook updateRecipientBook) {
            // May be null when the server returns no object for the field.
            this.updateRecipientBook = updateRecipientBook;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Passes null when there is no object, so the field is written as null instead
                    // of calling a marshaller.
                    writer.writeObject(FIELDS[0], updateRecipientBook != null
                      ? updateRecipientBook.marshaller()
                      : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateAddressBookMutation.UpdateAddressBookData) {
                UpdateAddressBookMutation.UpdateAddressBookData that = (UpdateAddressBookMutation.UpdateAddressBookData) o;
                // Null equals only null; otherwise UpdateRecipientBook.equals compares the type
                // name and the fragment.
                return ((this.updateRecipientBook == null) ? (that.updateRecipientBook == null) : this.updateRecipientBook.equals(that.updateRecipientBook));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // A null object leaves h at 1000003; otherwise h is 1000003 XOR the nested
                // object's cached hash.
                h ^= ((updateRecipientBook == null) ? 0 : updateRecipientBook.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Prints the nested object's cached string, or updateRecipientBook=null.
                cachedToString = "Data{"
                  + "updateRecipientBook=" + updateRecipientBook
                  + "}";
            }
            return cachedToString;
        }

        public static final class UpdateAddressBookDataMapper implements ResponseFieldMapper<UpdateAddressBookMutation.UpdateAddressBookData> {
            /**
             * One nested mapper per data mapper, reused for each response it maps.
             */
            final UpdateAddressBookMutation.UpdateRecipientBook.Mapper updateRecipientBookFieldMapper = new UpdateAddressBookMutation.UpdateRecipientBook.Mapper();

            @Override
            public UpdateAddressBookMutation.UpdateAddressBookData map(ResponseReader reader) {
                // readObject hands the ObjectReader a reader for the nested object; a null object
                // in the response comes back as null and is stored as such.
                final UpdateAddressBookMutation.UpdateRecipientBook updateRecipientBook = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateAddressBookMutation.UpdateRecipientBook>() {
                    @Override
                    public UpdateAddressBookMutation.UpdateRecipientBook read(ResponseReader reader) {
                        return updateRecipientBookFieldMapper.map(reader);
                    }
                });
                return new UpdateAddressBookMutation.UpdateAddressBookData(updateRecipientBook);
            }
        }
    }

        /**
     * Variables.
     */
    public static final class UpdateAddressBookVariables extends Query.Variables {
        /**
         * An ordered map holding the single variable; transient keeps it out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final LocationInput addressBookInput;

        UpdateAddressBookVariables(LocationInput addressBookInput) {
            this.addressBookInput = addressBookInput;
            // The key must equal the document's variable name, addressBookInput, not the server
            // argument name recipientBookInput.
            this.valueMap.put("addressBookInput", addressBookInput);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the input as a nested object through LocationInput's own marshaller;
                    // addressBookInput is non-null because the outer constructor checks it before
                    // creating these variables.
                    writer.writeObject("addressBookInput", addressBookInput.marshaller());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the same map.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Builder class instance.
     */
    public static final class UpdateAddressBookBuilder {
        /**
         * Stays null until setAddressBookInput is called; build() refuses to proceed while it is
         * null.
         */
        private LocationInput addressBookInput;

        UpdateAddressBookBuilder() {
        }

        public UpdateAddressBookMutation.UpdateAddressBookBuilder setAddressBookInput(LocationInput addressBookInput) {
            // Returns this so calls chain, e.g. builder().setAddressBookInput(input).build(); a
            // later call replaces an earlier value.
            this.addressBookInput = addressBookInput;
            return this;
        }

        public UpdateAddressBookMutation build() {
            // Rejects a missing input here, with the same message the constructor uses.
            Utils.checkNotNull(addressBookInput, "addressBookInput == null");
            return new UpdateAddressBookMutation(addressBookInput);
        }
    }
}
