package app.query;

import app.model2.AddressBook;
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetCustomerBooksQuery implements
        x1.j_2<GetCustomerBooksQuery.CustomerBooksData, GetCustomerBooksQuery.CustomerBooksData, GetCustomerBooksQuery.CustomerBooksVariables> {
    /**
     * The document requests __typename at every level because the mappers branch on it; the
     * fragment must list every field the AddressBook mapper reads, or those reads find nothing.
     */
    public static final String QUERY_DOCUMENT = e2.d_2.a("query getCustomerBooks($customerId: ID!) {\n" +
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
     * Operation name reported for this query; it matches the name declared in QUERY_DOCUMENT.
     */
    public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
        @Override
        public String name() {
            return "getCustomerBooks";
        }
    };

    private final CustomerBooksVariables variables;

    public GetCustomerBooksQuery(String customerId) {
        // The constructor rejects a null id up front, so the variables never carry a null
        // customerId.
        z1.g_2.b(customerId, "customerId == null");
        variables = new CustomerBooksVariables(customerId);
    }

    public static CustomerBooksBuilder builder() {
        return new CustomerBooksBuilder();
    }

    @Override
    public String a() {
        // Fixed identifier string for this operation; it goes with QUERY_DOCUMENT, so it belongs
        // to this exact document text.
        return "7104727ea51f92f1ca9d7781dc19b587d482380690aba88e4ef05b6b61f620c5";
    }

    @Override
    public x1.m_2<CustomerBooksData> b() {
        return new CustomerBooksData.CustomerBooksDataMapper();
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public CustomerBooksVariables e() {
        return variables;
    }

    /**
     * Response data is passed through unchanged, so the raw and wrapped data types are the same
     * class.
     */
    @Override
    public CustomerBooksData d(CustomerBooksData data) {
        return data;
    }

    @Override
    public x1.i_2 name() {
        return OPERATION_NAME;
    }

    /**
     * Fallback for a node whose type is not Customer: only its __typename is kept.
     */
    public static class AsNode implements Node {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        /**
         * The hash and string caches are transient and volatile; fields are final, so a value
         * computed twice by racing threads is identical and caching is harmless.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public AsNode(String typename) {
            this.typename = z1.g_2.b(typename, "__typename == null");
        }

        @Override
        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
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
            // The flag, not a zero check, marks the cache as filled, since a real hash can be 0.
            if (!hashCodeComputed) {
                int h = 1;
                // Hash step: start at 1, multiply by 1000003, then XOR in each field, e.g. one
                // field gives 1000003 ^ typename.hashCode().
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

        public static final class AsNodeMapper implements x1.m_2<AsNode> {
            @Override
            public AsNode a(x1.o_2 reader) {
                String typename = reader.b(FIELDS[0]);
                return new AsNode(typename);
            }
        }
    }

    /**
     * One entry of recipientBooks; its data comes entirely from the AddressBookModel fragment.
     */
    public static class RecipientBook {
        /**
         * The second field is a conditional entry matched only when __typename is RecipientBook;
         * the reader uses it to decide whether to read the fragment.
         */
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false,
                        Collections.emptyList()),
                x1.l_2.g("__typename", "__typename",
                        Arrays.asList("RecipientBook"))
        };

        final String typename;

        private final RecipientBookFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public RecipientBook(String typename,
                             RecipientBookFragments fragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public RecipientBookFragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // Fragment fields are written into the same object as __typename, not nested
                    // under a key.
                    fragments.marshaller().a(writer);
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

        public static final class RecipientBookMapper implements x1.m_2<RecipientBook> {
            final RecipientBookFragments.RecipientBookFragmentsMapper fragmentsMapper = new RecipientBookFragments.RecipientBookFragmentsMapper();

            @Override
            public RecipientBook a(x1.o_2 reader) {
                String typename = reader.b(FIELDS[0]);
                // The callback runs only when the type condition matches; a null result is then
                // rejected by the constructor.
                RecipientBookFragments fragments = reader.c(FIELDS[1], new x1.o_2.a_2<RecipientBookFragments>() {
                    @Override
                    public RecipientBookFragments a(String conditionalType, x1.o_2 reader) {
                        return fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new RecipientBook(typename, fragments);
            }
        }

        public static class RecipientBookFragments {
            final AddressBook addressBookModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public RecipientBookFragments(AddressBook addressBookModel) {
                this.addressBookModel = z1.g_2.b(addressBookModel, "addressBookModel == null");
            }

            public AddressBook getAddressBookModel() {
                return this.addressBookModel;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        // This null check never fails, since the constructor already refuses a
                        // null model.
                        if (addressBookModel != null) {
                            addressBookModel.marshaller().a(writer);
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

                public RecipientBookFragments read(x1.o_2 reader,
                                                   String conditionalType) {
                    // The fragment is read from the same reader as the enclosing object, since
                    // fragment fields sit beside __typename.
                    AddressBook addressBookModel = addressBookModelMapper.a(reader);
                    return new RecipientBookFragments(z1.g_2.b(addressBookModel, "addressBookModel == null"));
                }
            }
        }
    }

    /**
     * Customer node carrying its recipient books; the list field is required in the document, so a
     * null list is refused.
     */
    public static class AsCustomer implements Node {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.i("recipientBooks", "recipientBooks", null, false, Collections.emptyList())
        };

        final String typename;

        final List<RecipientBook> recipientBooks;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public AsCustomer(String typename,
                          List<RecipientBook> recipientBooks) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.recipientBooks = z1.g_2.b(recipientBooks, "recipientBooks == null");
        }

        @Override
        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // Each book writes its own fields through its marshaller, keeping list order.
                    writer.e(FIELDS[1], recipientBooks, new x1.p_2.b_2() {
                        @Override
                        public void a(List items, x1.p_2.a_2 listItemWriter) {
                            for (Object $item : items) {
                                RecipientBook item = (RecipientBook) $item;
                                listItemWriter.c(item.marshaller());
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

        public static final class AsCustomerMapper implements x1.m_2<AsCustomer> {
            final RecipientBook.RecipientBookMapper recipientBookMapper = new RecipientBook.RecipientBookMapper();

            @Override
            public AsCustomer a(x1.o_2 reader) {
                String typename = reader.b(FIELDS[0]);
                // Each list item is read as an object by the book mapper; items keep server order.
                List<RecipientBook> recipientBooks = reader.e(FIELDS[1], new x1.o_2.c_2<RecipientBook>() {
                    @Override
                    public RecipientBook a(x1.o_2.b_2 listItemReader) {
                        return listItemReader.c(new x1.o_2.d_2<RecipientBook>() {
                            @Override
                            public RecipientBook a(x1.o_2 reader) {
                                return recipientBookMapper.a(reader);
                            }
                        });
                    }
                });
                return new AsCustomer(typename, recipientBooks);
            }
        }
    }

    public interface Node {
        x1.n_2 marshaller();

        final class NodeMapper implements x1.m_2<Node> {
            final AsCustomer.AsCustomerMapper asCustomerMapper = new AsCustomer.AsCustomerMapper();

            final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

            @Override
            public Node a(x1.o_2 reader) {
                // A Customer node gets its recipient books; any other type falls back to a plain node.
                AsCustomer asCustomer = reader.c(x1.l_2.h("__typename", "__typename",
                        Arrays.asList("Customer")), new x1.o_2.a_2<AsCustomer>() {
                    @Override
                    public AsCustomer a(String conditionalType, x1.o_2 reader) {
                        return asCustomerMapper.a(reader);
                    }
                });
                // A non-null result means __typename matched Customer; otherwise the same reader
                // is reused for the plain node.
                if (asCustomer != null) {
                    return asCustomer;
                }
                return asNodeMapper.a(reader);
            }
        }
    }

    /**
     * Top-level data; node is nullable, so an unknown id gives null rather than an error.
     */
    public static class CustomerBooksData implements x1.h_2.a_2 {
        /**
         * The node argument is bound to the customerId variable, not to a literal value.
         */
        static final x1.l_2[] FIELDS = {
                x1.l_2.j("node", "node",
                        new z1.f_2<String, Object>(1)
                                .b("id", new z1.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "customerId")
                                        .a())
                                .a(), true, Collections.emptyList())
        };

        final Node node;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public CustomerBooksData(Node node) {
            this.node = node;
        }

        @Override
        public x1.n_2 a() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    // A null node writes an explicit null for the field.
                    writer.f(FIELDS[0], node != null ? node.marshaller() : null);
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
                // Two results with no node are equal.
                return ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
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

        public static final class CustomerBooksDataMapper implements x1.m_2<CustomerBooksData> {
            final Node.NodeMapper nodeMapper = new Node.NodeMapper();

            @Override
            public CustomerBooksData a(x1.o_2 reader) {
                final Node node = reader.a(FIELDS[0], new x1.o_2.d_2<Node>() {
                    @Override
                    public Node a(x1.o_2 reader) {
                        return nodeMapper.a(reader);
                    }
                });
                return new CustomerBooksData(node);
            }
        }
    }

    /**
     * Holds the single variable; valueMap keeps it for the read-only map view and the writer sends
     * it with the ID custom type.
     */
    public static final class CustomerBooksVariables extends x1.h_2.b_2 {
        private final String customerId;

        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        CustomerBooksVariables(String customerId) {
            this.customerId = customerId;
            this.valueMap.put("customerId", customerId);
        }

        @Override
        public x1.d_2 a() {
            return new x1.d_2() {
                @Override
                public void a(x1.e_2 writer) throws IOException {
                    writer.e("customerId", CustomType.ID, customerId);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Callers get a read-only view, so the variables cannot change after construction.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Builder with no defaults; build fails if setCustomerId was never called or got null.
     */
    public static final class CustomerBooksBuilder {
        private String customerId;

        CustomerBooksBuilder() {
        }

        public GetCustomerBooksQuery build() {
            // The check is repeated here so a missing id fails at build, before a query exists.
            z1.g_2.b(customerId, "customerId == null");
            return new GetCustomerBooksQuery(customerId);
        }

        public CustomerBooksBuilder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }
    }
}
