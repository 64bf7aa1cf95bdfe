/*
 * Defines a GraphQL query that fetches a customer's recipient books by node id and turns the JSON
 * reply into immutable value objects. The customer id, given to the constructor or the builder,
 * becomes the query's single variable, and a client reads QUERY_DOCUMENT, variables() and
 * responseFieldMapper() to send it and decode the reply. Decoding starts in
 * CustomerBooksDataMapper and passes to NodeMapper, which picks AsCustomer or AsNode by type. From
 * there it goes through RecipientBookMapper to the AddressBook mapper. Each value class also has a
 * marshaller that writes its fields back in FIELDS order, and each caches its hashCode and
 * toString on first use.
 */
package app.query;

import app.model2.AddressBook;
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetCustomerBooksQuery implements
        Query<GetCustomerBooksQuery.CustomerBooksData, GetCustomerBooksQuery.CustomerBooksData, GetCustomerBooksQuery.CustomerBooksVariables> {
    /**
     * The node field takes the customerId variable, and only its Customer inline fragment selects
     * recipientBooks. Each book's selection comes from the AddressBookModel fragment defined after
     * the query. The text is minified once, when the class loads. The names node, recipientBooks
     * and __typename here must match the keys in the FIELDS arrays below, or the readers will look
     * for keys the reply does not contain.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getCustomerBooks($customerId: ID!) {\n" +
            "  node(id: $customerId) {\n" +
            "    __typename\n" +
            "    ... on Customer {\n" +
            "      recipientBooks {\n" +
            "        __typename\n" +
            "        ...AddressBookModel\n" +
            "      }\n" +
            "    }\n" +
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
     * Shared instance returned by name(), so every query object reports the same operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getCustomerBooks";
        }
    };

    private final CustomerBooksVariables variables;

    /**
     * Rejects a null id before wrapping it, so the variables object is never built around null.
     */
    public GetCustomerBooksQuery(String customerId) {
        Utils.checkNotNull(customerId, "customerId == null");
        variables = new CustomerBooksVariables(customerId);
    }

    /**
     * Returns an empty builder; setCustomerId must be called before build(), or build() throws.
     */
    public static CustomerBooksBuilder builder() {
        return new CustomerBooksBuilder();
    }

    @Override
    public String operationId() {
        // A fixed identifier for the operation, returned as-is; it does not depend on the
        // variables.
        return "7104727ea51f92f1ca9d7781dc19b587d482380690aba88e4ef05b6b61f620c5";
    }

    @Override
    public ResponseFieldMapper<CustomerBooksData> responseFieldMapper() {
        // A new mapper is returned on each call; it starts decoding at the data root, and the
        // nested mappers it holds handle node and the books.
        return new CustomerBooksData.CustomerBooksDataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public CustomerBooksVariables variables() {
        return variables;
    }

    @Override
    public CustomerBooksData wrapData(CustomerBooksData data) {
        // The data type and the wrapped type are the same class, so the parsed data is returned
        // unchanged.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetCustomerBooksQuery.CustomerBooksData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates to the library parser, which drives this operation's mapper and uses the given
        // adapters to decode custom scalars such as ID.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetCustomerBooksQuery.CustomerBooksData> parse(BufferedSource source) throws IOException {
        // Same as the two-argument form, but with the library's default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Fallback node for any __typename other than Customer. It keeps only the type name, so its
     * marshaller writes that single field.
     */
    public static class AsNode implements Node {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        /**
         * Lazy caches for toString and hashCode. They are transient, so serialization skips them,
         * and volatile, so a value stored by one thread is visible to others. Every field they
         * derive from is final.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * A separate flag is kept because a computed hash of 0 could not otherwise be told apart
         * from one not yet computed.
         */
        private transient volatile boolean hashCodeComputed;

        public AsNode(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsNode) {
                AsNode that = (AsNode) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked on first call: h starts at 1, is multiplied by 1000003 to give 1000003, then
            // XORed with typename's hash. Two threads may both compute it, but both get the same
            // value.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsNode{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
        }

        public static final class AsNodeMapper implements ResponseFieldMapper<AsNode> {
            @Override
            public AsNode map(ResponseReader reader) {
                // A missing __typename arrives as null and is rejected by the constructor.
                String typename = reader.readString(FIELDS[0]);
                return new AsNode(typename);
            }
        }
    }

    /**
     * One entry of recipientBooks: its __typename plus the AddressBookModel fragment fields, which
     * are held in RecipientBookFragments.
     */
    public static class RecipientBook {
        /**
         * Index 0 reads the type name. Index 1 is a fragment condition on RecipientBook that
         * reuses the __typename key. The mapper and the marshaller address both by index, so their
         * order must stay fixed.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename",
                        Arrays.asList("RecipientBook"))
        };

        final String typename;

        private final RecipientBookFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public RecipientBook(String typename,
                             RecipientBookFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public RecipientBookFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment writes its own fields into the same writer, so the book comes
                    // out as one flat object holding __typename and the AddressBook fields side by
                    // side.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RecipientBook) {
                RecipientBook that = (RecipientBook) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // With two fields, h = (1000003 ^ typename.hashCode()) * 1000003, wrapping on int
                // overflow, and then XORed with the fragments' hash. The multiply between the
                // steps makes swapped field values hash differently.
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
                cachedToString = "RecipientBook{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static final class RecipientBookMapper implements ResponseFieldMapper<RecipientBook> {
            /**
             * One mapper instance is reused for every book in the list.
             */
            final RecipientBookFragments.RecipientBookFragmentsMapper fragmentsMapper = new RecipientBookFragments.RecipientBookFragmentsMapper();

            @Override
            public RecipientBook map(ResponseReader reader) {
                String typename = reader.readString(FIELDS[0]);
                // The callback receives the matched type name and builds the fragments from the
                // same reader. If this yields null, the constructor below rejects it, so every
                // RecipientBook carries fragments.
                RecipientBookFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<RecipientBookFragments>() {
                    @Override
                    public RecipientBookFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new RecipientBook(typename, fragments);
            }
        }

        /**
         * Holds the AddressBook model decoded from the book's own fields; equality and hashing go
         * through that model alone.
         */
        public static class RecipientBookFragments {
            final AddressBook addressBookModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public RecipientBookFragments(AddressBook addressBookModel) {
                this.addressBookModel = Utils.checkNotNull(addressBookModel, "addressBookModel == null");
            }

            public AddressBook getAddressBookModel() {
                return this.addressBookModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (addressBookModel != null) {
                            addressBookModel.marshaller().marshal(writer);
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

                public RecipientBookFragments read(ResponseReader reader,
                                                   String conditionalType) {
                    // conditionalType is not consulted. The AddressBook mapper reads straight from
                    // the book's reader because the fragment's fields sit at the same level as
                    // __typename. A null result is rejected before the wrapper is built.
                    AddressBook addressBookModel = addressBookModelMapper.map(reader);
                    return new RecipientBookFragments(Utils.checkNotNull(addressBookModel, "addressBookModel == null"));
                }
            }
        }
    }

    /**
     * Node branch used when __typename is Customer; it holds the type name and the books in reply
     * order.
     */
    public static class AsCustomer implements Node {
        /**
         * recipientBooks is declared non-optional, and the constructor also rejects a null list,
         * though an empty list is accepted.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("recipientBooks", "recipientBooks", null, false, Collections.emptyList())
        };

        final String typename;

        final List<RecipientBook> recipientBooks;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public AsCustomer(String typename,
                          List<RecipientBook> recipientBooks) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.recipientBooks = Utils.checkNotNull(recipientBooks, "recipientBooks == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeList(FIELDS[1], recipientBooks, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each item is cast back to RecipientBook and written as a nested
                            // object through its own marshaller, keeping list order.
                            for (Object $item : items) {
                                RecipientBook item = (RecipientBook) $item;
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<RecipientBook> getRecipientBooks() {
            return this.recipientBooks;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsCustomer) {
                AsCustomer that = (AsCustomer) o;
                return this.typename.equals(that.typename)
                        && this.recipientBooks.equals(that.recipientBooks);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= recipientBooks.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsCustomer{"
                        + "__typename=" + typename + ", "
                        + "recipientBooks=" + recipientBooks
                        + "}";
            }
            return cachedToString;
        }

        public static final class AsCustomerMapper implements ResponseFieldMapper<AsCustomer> {
            final RecipientBook.RecipientBookMapper recipientBookMapper = new RecipientBook.RecipientBookMapper();

            @Override
            public AsCustomer map(ResponseReader reader) {
                String typename = reader.readString(FIELDS[0]);
                // Each list item is read as an object and decoded by the shared
                // recipientBookMapper, so the books come back in the order the reply lists them.
                List<RecipientBook> recipientBooks = reader.readList(FIELDS[1], new ResponseReader.ListReader<RecipientBook>() {
                    @Override
                    public RecipientBook read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<RecipientBook>() {
                            @Override
                            public RecipientBook read(ResponseReader reader) {
                                return recipientBookMapper.map(reader);
                            }
                        });
                    }
                });
                return new AsCustomer(typename, recipientBooks);
            }
        }
    }

    /**
     * Common type for whatever node returns, either AsCustomer or AsNode. Node exposes only
     * marshaller(), so reaching the books requires testing for AsCustomer.
     */
    public interface Node {
        ResponseFieldMarshaller marshaller();

        final class NodeMapper implements ResponseFieldMapper<Node> {
            final AsCustomer.AsCustomerMapper asCustomerMapper = new AsCustomer.AsCustomerMapper();

            final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

            @Override
            public Node map(ResponseReader reader) {
                // A Customer node gets its recipient books; any other type falls back to a plain node.
                AsCustomer asCustomer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename",
                        Arrays.asList("Customer")), new ResponseReader.ConditionalTypeReader<AsCustomer>() {
                    @Override
                    public AsCustomer read(String conditionalType, ResponseReader reader) {
                        return asCustomerMapper.map(reader);
                    }
                });
                // A non-null result means the Customer branch matched. Otherwise the same reader
                // is read again as a plain node, which needs only __typename.
                if (asCustomer != null) {
                    return asCustomer;
                }
                return asNodeMapper.map(reader);
            }
        }
    }

    /**
     * Root of the decoded reply. node may be null, because it is optional in FIELDS and the
     * constructor accepts null; equals, hashCode and the marshaller each handle that case.
     */
    public static class CustomerBooksData implements Operation.Data {
        /**
         * The argument map tells the reader that node's id argument is bound to the customerId
         * variable rather than a literal. The true flag marks node as optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("node", "node",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "customerId")
                                        .build())
                                .build(), true, Collections.emptyList())
        };

        final Node node;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CustomerBooksData(Node node) {
            this.node = node;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null node is written as an explicit null under the node key instead of
                    // being left out.
                    writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
                }
            };
        }

        public Node getNode() {
            return this.node;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CustomerBooksData) {
                CustomerBooksData that = (CustomerBooksData) o;
                return ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // A null node counts as 0, so data without a node hashes to 1000003 ^ 0 = 1000003.
                h ^= (node == null) ? 0 : node.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "node=" + node
                        + "}";
            }
            return cachedToString;
        }

        public static final class CustomerBooksDataMapper implements ResponseFieldMapper<CustomerBooksData> {
            final Node.NodeMapper nodeMapper = new Node.NodeMapper();

            @Override
            public CustomerBooksData map(ResponseReader reader) {
                // The nested reader is positioned on the node object, and NodeMapper decides which
                // subtype to build from it.
                final Node node = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Node>() {
                    @Override
                    public Node read(ResponseReader reader) {
                        return nodeMapper.map(reader);
                    }
                });
                return new CustomerBooksData(node);
            }
        }
    }

    /**
     * Holds the single customerId variable, both for the input marshaller and as a name-to-value
     * map.
     */
    public static final class CustomerBooksVariables extends Operation.Variables {
        private final String customerId;

        /**
         * LinkedHashMap keeps insertion order. The map is filled once, in the constructor, and is
         * transient, so serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        CustomerBooksVariables(String customerId) {
            this.customerId = customerId;
            this.valueMap.put("customerId", customerId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the custom ID scalar to match $customerId: ID! in the document,
                    // so the ID adapter decides how it is encoded.
                    writer.writeCustom("customerId", CustomType.ID, customerId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view; callers can neither add entries nor change the stored id.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Mutable and unchecked until build(). setCustomerId(null) is accepted, but build() then
     * throws.
     */
    public static final class CustomerBooksBuilder {
        private String customerId;

        CustomerBooksBuilder() {
        }

        public GetCustomerBooksQuery build() {
            Utils.checkNotNull(customerId, "customerId == null");
            return new GetCustomerBooksQuery(customerId);
        }

        public CustomerBooksBuilder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }
    }
}
