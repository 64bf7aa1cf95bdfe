/*
 * Describes the updateWishList GraphQL mutation for the Apollo client. It changes a wish list's
 * name or description and asks for the updated list back through the WishListModel fragment. The
 * Builder or the constructor collects wishListId and four optional inputs into Variables, whose
 * marshaller and valueMap emit only the inputs that are defined. On reply, parse hands this
 * operation to SimpleOperationResponseParser, which calls Data.Mapper. That mapper reads the
 * updateWishList object with UpdateWishList.Mapper, which reads __typename and then leaves the
 * fragment fields to FragmentsMapper and WishListModel's own mapper; the marshallers walk the same
 * chain when writing.
 */
package app.mutation;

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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import app.model2.WishListModel;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class UpdateWishListMutation implements Mutation<UpdateWishListMutation.Data, UpdateWishListMutation.Data, UpdateWishListMutation.Variables> {
    /**
     * limitItems and offsetItems default to 0 and feed only the wishListItems paging inside the
     * fragment, not the mutation's arguments, so leaving them absent lets the server apply that
     * default. The fragment text ships inside this document, so the fields it selects must agree
     * with what WishListModel's mapper reads.
     */
    public static final String operationDocument = QueryDocumentMinifier.minify("mutation updateWishList($wishListId: String!, $name: String, $description: String, $limitItems: Int = 0, $offsetItems: Int = 0) {\n  updateWishList(wishListId: $wishListId, name: $name, description: $description) {\n    __typename\n    ...WishListModel\n  }\n}\nfragment WishListModel on WishList {\n  __typename\n  id\n  name\n  description\n  totalProductVariant\n  wishListItems(limit: $limitItems, offset: $offsetItems) {\n    __typename\n    id\n    recommendId\n    productVariant {\n      __typename\n      id\n      thumbnails {\n        __typename\n        file {\n          __typename\n          url\n        }\n      }\n      product {\n        __typename\n        thumbnails {\n          __typename\n          file {\n            __typename\n            url\n          }\n        }\n      }\n    }\n  }\n}");
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "updateWishList";
        }
    };
    private final UpdateWishListMutation.Variables variables;

    /**
     * Every Input wrapper must be non-null; pass Input.absent() to leave an optional variable out.
     */
    public UpdateWishListMutation(String wishListId, Input<String> name, Input<String> description, Input<Integer> limitItems, Input<Integer> offsetItems) {
        Utils.checkNotNull(wishListId, "wishListId == null");
        Utils.checkNotNull(name, "name == null");
        Utils.checkNotNull(description, "description == null");
        Utils.checkNotNull(limitItems, "limitItems == null");
        Utils.checkNotNull(offsetItems, "offsetItems == null");
        this.variables = new UpdateWishListMutation.Variables(wishListId, name, description, limitItems, offsetItems);
    }

    @Override
    public String operationId() {
        return "b466c88e83831b034d6f23b0b503338fb26fc9f7b129c1e70cf95ae0eed50a00";
    }

    @Override
    public ResponseFieldMapper<UpdateWishListMutation.Data> responseFieldMapper() {
        return new UpdateWishListMutation.Data.Mapper();
    }

    @Override
    public String queryDocument() {
        return operationDocument;
    }

    @Override
    public UpdateWishListMutation.Data wrapData(UpdateWishListMutation.Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public Response<UpdateWishListMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<UpdateWishListMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public UpdateWishListMutation.Variables variables() {
        return this.variables;
    }

    public static UpdateWishListMutation.Builder builder() {
        return new UpdateWishListMutation.Builder();
    }

    public static class Data implements Operation.Data {
        /**
         * One optional object field, updateWishList, whose three arguments are bound to the
         * variables of the same names. limitItems and offsetItems are not listed here because they
         * are used only inside the fragment.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forObject("updateWishList", "updateWishList", (new UnmodifiableMapBuilder(3)).put("wishListId", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "wishListId").build()).put("name", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "name").build()).put("description", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "description").build()).build(), true, Collections.emptyList())};
        final UpdateWishListMutation.UpdateWishList updateWishList;
        private volatile transient String cachedToString;
        private volatile transient int cachedHashCode;
        private volatile transient boolean hashCodeComputed;

        public Data(UpdateWishListMutation.UpdateWishList updateWishList) {
            this.updateWishList = updateWishList;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null updateWishList is written as a null object rather than skipped.
                    writer.writeObject(UpdateWishListMutation.Data.RESPONSE_FIELDS[0], UpdateWishListMutation.Data.this.updateWishList != null ? UpdateWishListMutation.Data.this.updateWishList.marshaller() : null);
                }
            };
        }

        public UpdateWishListMutation.UpdateWishList getUpdateWishList() {
            return this.updateWishList;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UpdateWishListMutation.Data) {
                UpdateWishListMutation.Data that = (UpdateWishListMutation.Data) o;
                return this.updateWishList == null ? that.updateWishList == null : this.updateWishList.equals(that.updateWishList);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Example: a null updateWishList gives 1000003; otherwise the nested object's own
                // cached hash is mixed in with XOR.
                h ^= this.updateWishList == null ? 0 : this.updateWishList.hashCode();
                this.cachedHashCode = h;
                // The value is written before the volatile flag, so a thread that reads the flag
                // as true also sees the stored hash.
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{updateWishList=" + this.updateWishList + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper<UpdateWishListMutation.Data> {
            /**
             * Created once per Mapper and reused for each nested read instead of being rebuilt per
             * object.
             */
            final UpdateWishListMutation.UpdateWishList.Mapper updateWishListMapper = new UpdateWishListMutation.UpdateWishList.Mapper();

            public Mapper() {
            }

            @Override
            public UpdateWishListMutation.Data map(ResponseReader reader) {
                // readObject calls the ObjectReader only when the field holds an object, so a JSON
                // null gives a null updateWishList without touching the nested mapper.
                UpdateWishListMutation.UpdateWishList updateWishList = reader.readObject(UpdateWishListMutation.Data.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<UpdateWishListMutation.UpdateWishList>() {
                    @Override
                    public UpdateWishListMutation.UpdateWishList read(ResponseReader reader) {
                        return UpdateWishListMutation.Data.Mapper.this.updateWishListMapper.map(reader);
                    }
                });
                return new UpdateWishListMutation.Data(updateWishList);
            }
        }
    }

    public static class UpdateWishList {
        /**
         * The first entry reads the required __typename string. The second is a fragment marker
         * with the type condition WishList; it reuses the __typename key to decide whether the
         * fragment applies.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"WishList"}))};
        final String typename;
        private final UpdateWishListMutation.UpdateWishList.Fragments fragments;
        private volatile transient String cachedToString;
        private volatile transient int cachedHashCode;
        private volatile transient boolean hashCodeComputed;

        public UpdateWishList(String typename, UpdateWishListMutation.UpdateWishList.Fragments fragments) {
            // Both values are required, so a reply lacking __typename or the fragment data fails
            // here with a NullPointerException.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public UpdateWishListMutation.UpdateWishList.Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UpdateWishListMutation.UpdateWishList.RESPONSE_FIELDS[0], UpdateWishListMutation.UpdateWishList.this.typename);
                    // Fragment fields go into the same writer right after __typename, so they land
                    // flattened in the parent object rather than nested under a key of their own.
                    UpdateWishListMutation.UpdateWishList.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UpdateWishListMutation.UpdateWishList) {
                UpdateWishListMutation.UpdateWishList that = (UpdateWishListMutation.UpdateWishList) o;
                // No null guard is needed, because the constructor rejects null for both fields.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // Example of the mix: h = ((1000003 ^ typename hash) * 1000003) ^ fragments hash.
                // Int multiplication wraps on overflow, which only scrambles the bits further and
                // is acceptable for a hash.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "UpdateWishList{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper<UpdateWishListMutation.UpdateWishList> {
            final UpdateWishListMutation.UpdateWishList.Fragments.FragmentsMapper fragmentsMapper = new UpdateWishListMutation.UpdateWishList.Fragments.FragmentsMapper();

            public Mapper() {
            }

            @Override
            public UpdateWishListMutation.UpdateWishList map(ResponseReader reader) {
                String typename = reader.readString(UpdateWishListMutation.UpdateWishList.RESPONSE_FIELDS[0]);
                // readConditional passes the object's __typename as conditionalType, and the
                // callback builds Fragments from the fields of that same object.
                UpdateWishListMutation.UpdateWishList.Fragments fragments = reader.readConditional(UpdateWishListMutation.UpdateWishList.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<UpdateWishListMutation.UpdateWishList.Fragments>() {
                    @Override
                    public UpdateWishListMutation.UpdateWishList.Fragments read(String conditionalType, ResponseReader reader) {
                        return UpdateWishListMutation.UpdateWishList.Mapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new UpdateWishListMutation.UpdateWishList(typename, fragments);
            }
        }

        /**
         * Holds the fragment data spread into updateWishList. WishListModel is its only fragment,
         * and it is required.
         */
        public static class Fragments {
            final WishListModel wishListModel;
            private volatile transient String cachedToString;
            private volatile transient int cachedHashCode;
            private volatile transient boolean hashCodeComputed;

            public Fragments(WishListModel wishListModel) {
                this.wishListModel = Utils.checkNotNull(wishListModel, "wishListModel == null");
            }

            public WishListModel getWishListModel() {
                return this.wishListModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        WishListModel wishListModel = UpdateWishListMutation.UpdateWishList.Fragments.this.wishListModel;
                        if (wishListModel != null) {
                            wishListModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof UpdateWishListMutation.UpdateWishList.Fragments) {
                    UpdateWishListMutation.UpdateWishList.Fragments that = (UpdateWishListMutation.UpdateWishList.Fragments) o;
                    return this.wishListModel.equals(that.wishListModel);
                } else {
                    return false;
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.wishListModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{wishListModel=" + this.wishListModel + "}";
                }

                return this.cachedToString;
            }

            public static final class FragmentsMapper {
                /**
                 * Created once per FragmentsMapper and reused for every read.
                 */
                final WishListModel.WishListModelMapper wishListModelMapper = new WishListModel.WishListModelMapper();

                public FragmentsMapper() {
                }

                /**
                 * conditionalType is not consulted: WishListModel is mapped for every reply,
                 * matching the field's single WishList type condition.
                 */
                public UpdateWishListMutation.UpdateWishList.Fragments map(ResponseReader reader, String conditionalType) {
                    WishListModel wishListModel = this.wishListModelMapper.map(reader);
                    // A null result from the fragment mapper fails here, before any Fragments
                    // object is built.
                    return new UpdateWishListMutation.UpdateWishList.Fragments(Utils.checkNotNull(wishListModel, "wishListModel == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String wishListId;
        private final Input<String> name;
        private final Input<String> description;
        private final Input<Integer> limitItems;
        private final Input<Integer> offsetItems;
        /**
         * Insertion-ordered values for the defined inputs only; wishListId is always present.
         */
        private final transient Map<String, Object> valueMap;

        Variables(String wishListId, Input<String> name, Input<String> description, Input<Integer> limitItems, Input<Integer> offsetItems) {
            this.valueMap = new LinkedHashMap();
            this.wishListId = wishListId;
            this.name = name;
            this.description = description;
            this.limitItems = limitItems;
            this.offsetItems = offsetItems;
            this.valueMap.put("wishListId", wishListId);
            // Each optional input is added only when defined. Absent ones are left out of the
            // request, while a defined null is sent as an explicit null.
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
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("wishListId", UpdateWishListMutation.Variables.this.wishListId);
                    if (UpdateWishListMutation.Variables.this.name.defined) {
                        // The cast unwraps the generic Input value; a defined input holding null
                        // passes null to the writer.
                        writer.writeString("name", (String) UpdateWishListMutation.Variables.this.name.value);
                    }

                    if (UpdateWishListMutation.Variables.this.description.defined) {
                        writer.writeString("description", (String) UpdateWishListMutation.Variables.this.description.value);
                    }

                    if (UpdateWishListMutation.Variables.this.limitItems.defined) {
                        // limitItems and offsetItems are written only when defined; otherwise the
                        // 0 default declared in the document applies.
                        writer.writeInt("limitItems", (Integer) UpdateWishListMutation.Variables.this.limitItems.value);
                    }

                    if (UpdateWishListMutation.Variables.this.offsetItems.defined) {
                        writer.writeInt("offsetItems", (Integer) UpdateWishListMutation.Variables.this.offsetItems.value);
                    }

                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot change the variables after construction.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static final class Builder {
        private String wishListId;
        /**
         * Optional inputs start absent, so any that are never set are omitted from the request.
         */
        private Input<String> name = Input.absent();
        private Input<String> description = Input.absent();
        private Input<Integer> limitItems = Input.absent();
        private Input<Integer> offsetItems = Input.absent();

        Builder() {
        }

        public UpdateWishListMutation.Builder wishListId(String wishListId) {
            this.wishListId = wishListId;
            return this;
        }

        public UpdateWishListMutation.Builder name(String name) {
            // fromNullable marks the input defined even for null, so name(null) sends an explicit
            // null, which differs from never calling name.
            this.name = Input.fromNullable(name);
            return this;
        }

        public UpdateWishListMutation.Builder description(String description) {
            // Same rule as name: passing null sends description as an explicit null.
            this.description = Input.fromNullable(description);
            return this;
        }

        public UpdateWishListMutation build() {
            // Only wishListId needs checking, because the Input fields start absent and so are
            // never null here.
            Utils.checkNotNull(this.wishListId, "wishListId == null");
            return new UpdateWishListMutation(this.wishListId, this.name, this.description, this.limitItems, this.offsetItems);
        }
    }
}
