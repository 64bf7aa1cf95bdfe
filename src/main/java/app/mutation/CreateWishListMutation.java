/*
 * Builds and parses the GraphQL mutation that creates a wish list from an optional name and
 * description and returns the created list through the WishListModel fragment. A Builder or the
 * public constructor wraps four Input values into Variables. Variables keeps only the defined
 * inputs, both in its value map and in what its marshaller writes. On the way back,
 * Data.DataMapper reads the createWishList object, and CreateWishListMapper reads its __typename
 * and passes the same reader to Fragments.FragmentsMapper, which delegates to WishListModel's own
 * mapper. The nested types hold only final fields and cache their toString and hashCode results in
 * transient volatile fields.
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

import app.model2.WishListModel;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class CreateWishListMutation implements Mutation<CreateWishListMutation.Data, CreateWishListMutation.Data, CreateWishListMutation.Variables> {
    /**
     * The document declares limitItems and offsetItems with a default of 0 and uses them only
     * inside the fragment to page wishListItems, so leaving them absent lets that default apply.
     * minify collapses the whitespace before the text is returned by queryDocument().
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation createWishList($name: String, $description: String, $limitItems: Int = 0, $offsetItems: Int = 0) {\n  createWishList(name: $name, description: $description) {\n    __typename\n    ...WishListModel\n  }\n}\nfragment WishListModel on WishList {\n  __typename\n  id\n  name\n  description\n  totalProductVariant\n  wishListItems(limit: $limitItems, offset: $offsetItems) {\n    __typename\n    id\n    recommendId\n    productVariant {\n      __typename\n      id\n      thumbnails {\n        __typename\n        file {\n          __typename\n          url\n        }\n      }\n      product {\n        __typename\n        thumbnails {\n          __typename\n          file {\n            __typename\n            url\n          }\n        }\n      }\n    }\n  }\n}");
    /**
     * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "createWishList";
        }
    };
    /**
     * Created once in the constructor and returned unchanged by every call to variables().
     */
    private final Variables variables;

    /**
     * Every input starts absent. Only name and description have setters, so build() always passes
     * limitItems and offsetItems as absent and the document's defaults of 0 take effect.
     */
    public static final class Builder {
        private Input<String> description = Input.absent();
        private Input<Integer> limitItems = Input.absent();
        private Input<String> name = Input.absent();
        private Input<Integer> offsetItems = Input.absent();

        /**
         * Package-private; callers get a Builder through builder().
         */
        Builder() {
        }

        public Builder name(String name) {
            // fromNullable marks the input as defined even for null, so name(null) sends an
            // explicit null, while never calling this setter leaves the variable out entirely.
            this.name = Input.fromNullable(name);
            return this;
        }

        public Builder description(String description) {
            this.description = Input.fromNullable(description);
            return this;
        }

        /**
         * No required value is checked here because every variable of this mutation is optional;
         * the constructor still rejects null Input wrappers.
         */
        public CreateWishListMutation build() {
            return new CreateWishListMutation(this.name, this.description, this.limitItems, this.offsetItems);
        }
    }

    /**
     * The createWishList result: its __typename plus the WishListModel fragment fields, which sit
     * in the same JSON object.
     */
    public static class CreateWishList {
        /**
         * FIELDS[0] reads __typename as a non-optional string. FIELDS[1] is a fragment entry keyed
         * by __typename whose type condition lists WishList. The mapper and the marshaller refer
         * to these entries by index, so their order must not change.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"WishList"}))};
        /**
         * These fields cache the toString and hashCode results. They are transient so they are not
         * serialized, and volatile so a value cached by one thread is seen by others.
         * $hashCodeMemoized is needed because 0 is a valid hash and cannot mean "not yet
         * computed".
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String typename;
        private final Fragments fragments;

        public static final class CreateWishListMapper implements ResponseFieldMapper<CreateWishList> {
            /**
             * Created once per mapper and reused for every object it maps.
             */
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            @Override
            public CreateWishList map(ResponseReader responseReader) {
                // __typename is read before the fragment so it can be passed to the constructor,
                // which rejects a null value.
                String typename = responseReader.readString(CreateWishList.FIELDS[0]);
                // readConditional calls the anonymous reader with the conditional type name and
                // the current reader, so the fragment fields are read from the same object as
                // __typename rather than from a nested one.
                return new CreateWishList(typename, responseReader.readConditional(CreateWishList.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader responseReader) {
                        return CreateWishListMapper.this.fragmentsFieldMapper.map(responseReader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Wraps the fragments spread into CreateWishList; here there is only WishListModel, which
         * the constructor requires to be non-null.
         */
        public static class Fragments {
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            final WishListModel wishListModel;

            public static final class FragmentsMapper {
                final WishListModel.WishListModelMapper wishListModelMapper = new WishListModel.WishListModelMapper();

                public Fragments map(ResponseReader responseReader, String conditionalType) {
                    // conditionalType is not consulted. The WishListModel mapper reads directly
                    // from the shared reader, and a null result fails the check here.
                    return new Fragments(Utils.checkNotNull(this.wishListModelMapper.map(responseReader), "wishListModel == null"));
                }
            }

            public Fragments(WishListModel wishListModel) {
                this.wishListModel = Utils.checkNotNull(wishListModel, "wishListModel == null");
            }

            public WishListModel getWishListModel() {
                return this.wishListModel;
            }

            /**
             * Writes the fragment's fields into the same writer through WishListModel's own
             * marshaller, matching how they were read at the enclosing object's level.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        if (Fragments.this.wishListModel != null) {
                            Fragments.this.wishListModel.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                // Built lazily on the first call; concurrent first calls may each build the
                // string, but they produce the same text.
                if (this.$toString == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Fragments{wishListModel=");
                    sb.append(this.wishListModel);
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
                    // wishListModel is never null after construction, so it is dereferenced
                    // without a check.
                    return this.wishListModel.equals(((Fragments) obj).wishListModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // For example, if wishListModel.hashCode() were 0, the result would be 0 ^
                    // 1000003 = 1000003.
                    this.$hashCode = this.wishListModel.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
        }

        /**
         * Both arguments are required. checkNotNull throws with the given message on null, so a
         * missing __typename or fragment fails the mapping instead of producing a half-filled
         * object.
         */
        public CreateWishList(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // __typename is written first and then the fragment fields go into the same
                    // writer, mirroring the read order in CreateWishListMapper.
                    responseWriter.writeString(CreateWishList.FIELDS[0], CreateWishList.this.typename);
                    CreateWishList.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("CreateWishList{__typename=");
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
            if (obj instanceof CreateWishList) {
                CreateWishList createWishList = (CreateWishList) obj;
                // Both fields are non-null by construction, so equals is called on them directly.
                if (!this.typename.equals(createWishList.typename) || !this.fragments.equals(createWishList.fragments)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Int overflow wraps silently. For example, a typename hash of 1 and a fragments
                // hash of 0 give 1 ^ 1000003 = 1000002; times 1000003 this wraps to -722379962,
                // and ^ 0 leaves that value as the result.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The single field is the createWishList object, whose name and description arguments are
         * bound to the variables of the same names. The true flag marks it optional, which is why
         * Data accepts a null createWishList.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("createWishList", "createWishList", new UnmodifiableMapBuilder<String, Object>(2).put("name", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "name").build()).put("description", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "description").build()).build(), true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final CreateWishList createWishList;

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final CreateWishList.CreateWishListMapper createWishListFieldMapper = new CreateWishList.CreateWishListMapper();

            @Override
            public Data map(ResponseReader responseReader) {
                // readObject hands the anonymous ObjectReader a nested reader for the
                // createWishList object, and the reader delegates to the shared
                // CreateWishListMapper; a JSON null yields a null result.
                return new Data(responseReader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<CreateWishList>() {
                    @Override
                    public CreateWishList read(ResponseReader responseReader) {
                        return DataMapper.this.createWishListFieldMapper.map(responseReader);
                    }
                }));
            }
        }

        /**
         * No null check: a null createWishList is allowed, matching the optional field.
         */
        public Data(CreateWishList createWishList) {
            this.createWishList = createWishList;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // A missing result is written as a null object rather than skipped.
                    responseWriter.writeObject(Data.FIELDS[0], Data.this.createWishList != null ? Data.this.createWishList.marshaller() : null);
                }
            };
        }

        public CreateWishList getCreateWishList() {
            return this.createWishList;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{createWishList=");
                sb.append(this.createWishList);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            // z starts true so that two Data with null results compare equal; otherwise the
            // results' own equals decides.
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                CreateWishList createWishList2 = this.createWishList;
                CreateWishList createWishList3 = ((Data) obj).createWishList;
                if (createWishList2 != null) {
                    z = createWishList2.equals(createWishList3);
                } else if (createWishList3 != null) {
                    z = false;
                }
                return z;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                CreateWishList createWishList2 = this.createWishList;
                // With no result, the hash is 0 ^ 1000003 = 1000003.
                this.$hashCode = (createWishList2 == null ? 0 : createWishList2.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Holds the four inputs. valueMap is filled once in the constructor, in insertion order
     * because it is a LinkedHashMap, and leaves out any input that is absent.
     */
    public static final class Variables extends Operation.Variables {
        private final Input<String> description;
        private final Input<Integer> limitItems;
        private final Input<String> name;
        private final Input<Integer> offsetItems;
        /**
         * Transient, so only the Input fields take part in serialization; only the constructor
         * writes to it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(Input<String> name, Input<String> description, Input<Integer> limitItems, Input<Integer> offsetItems) {
            this.name = name;
            this.description = description;
            this.limitItems = limitItems;
            this.offsetItems = offsetItems;
            // For example, with only name set, the map holds just name; limitItems and offsetItems
            // are omitted, so the document's default of 0 applies.
            if (name.defined) {
                this.valueMap.put("name", name.value);
            }
            if (description.defined) {
                this.valueMap.put("description", description.value);
            }
            if (limitItems.defined) {
                this.valueMap.put("limitItems", limitItems.value);
            }
            if (offsetItems.defined) {
                this.valueMap.put("offsetItems", offsetItems.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // Writes the same defined-only subset as valueMap, in the same order.
                    if (Variables.this.name.defined) {
                        inputFieldWriter.writeString("name", Variables.this.name.value);
                    }
                    if (Variables.this.description.defined) {
                        inputFieldWriter.writeString("description", Variables.this.description.value);
                    }
                    if (Variables.this.limitItems.defined) {
                        inputFieldWriter.writeInt("limitItems", Variables.this.limitItems.value);
                    }
                    if (Variables.this.offsetItems.defined) {
                        inputFieldWriter.writeInt("offsetItems", Variables.this.offsetItems.value);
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
        return "c7af2869396f008748ca33bf3d99642a9f4fd632cee5ab12867f5e2b3543ab70";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is already the wrapped type, so it is returned unchanged.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Each Input wrapper must be non-null; an omitted value is expressed with Input.absent(), not
     * with null.
     */
    public CreateWishListMutation(Input<String> name, Input<String> description, Input<Integer> limitItems, Input<Integer> offsetItems) {
        Utils.checkNotNull(name, "name == null");
        Utils.checkNotNull(description, "description == null");
        Utils.checkNotNull(limitItems, "limitItems == null");
        Utils.checkNotNull(offsetItems, "offsetItems == null");
        this.variables = new Variables(name, description, limitItems, offsetItems);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<CreateWishListMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Parses the response JSON in source, mapping its data part through responseFieldMapper()
        // with the given scalar adapters.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<CreateWishListMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses the default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        // Every input of the new Builder starts absent.
        return new Builder();
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh DataMapper on each call; each one carries its own nested mapper
        // instances.
        return new Data.DataMapper();
    }
}
