/*
 * Turns a GraphQL ProductGroup object into immutable Java values and writes those values back out.
 * ProductGroupMapper reads the scalar fields and then two lists. The images list goes through
 * ImageMapper, which passes its optional file to FileMapper. The products list goes through
 * ProductMapper, which hands the same object's reader to FragmentsMapper so the ProductSmallModel
 * fields are parsed from it. Each marshaller() walks the same tree in the other direction and
 * writes every FIELDS entry in index order. Every value class checks its required fields with
 * checkNotNull in the constructor and caches its toString and hashCode results in transient
 * volatile fields.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Value for one product group: typename, id, images and products must be present, while name and
 * description may be null.
 */
public class ProductGroup {
    // "products" takes its limit and skip arguments from the query variables of the same names
    static final ResponseField[] FIELDS = new ResponseField[]{
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forList("images", "images", null, false, Collections.emptyList()), ResponseField.forList("products", "products", (new UnmodifiableMapBuilder(2)).put("limit", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "limit").build()).put("skip", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "skip").build()).build(), false, Collections.emptyList())
    };
    /**
     * The one GraphQL type name, ProductGroup, whose objects this shape describes; the list cannot
     * be modified.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"ProductGroup"}));
    /**
     * Cached toString and hashCode results; transient keeps them out of serialized form, and
     * volatile makes a value cached by one thread visible to the others.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    final String typename;
    final String id;
    final String name;
    final String description;
    /**
     * Element order is kept as read, and equals and hashCode compare these lists element by
     * element through List.equals and List.hashCode.
     */
    final List<Image> images;
    final List<Product> products;

    public ProductGroup(String typename, String id, String name, String description, List<Image> images, List<Product> products) {
        // An empty images or products list is accepted; only a null one is rejected, with the
        // field name in the message.
        this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
        this.id = Utils.<String>checkNotNull(id, "id == null");
        this.name = name;
        this.description = description;
        this.images = Utils.<List<Image>>checkNotNull(images, "images == null");
        this.products = Utils.<List<Product>>checkNotNull(products, "products == null");
    }

    public String id() {
        return this.id;
    }

    public String name() {
        return this.name;
    }

    public String description() {
        return this.description;
    }

    public List<Product> products() {
        return this.products;
    }

    /**
     * Writes each FIELDS entry by its index, matching the order in which ProductGroupMapper reads
     * them; id, name and description go through writeCustom so their ID and I18NSTRING scalar
     * types from FIELDS apply.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ProductGroup.FIELDS[0], ProductGroup.this.typename);
                writer.writeCustom((ResponseField.CustomTypeField)ProductGroup.FIELDS[1], ProductGroup.this.id);
                writer.writeCustom((ResponseField.CustomTypeField)ProductGroup.FIELDS[2], ProductGroup.this.name);
                writer.writeCustom((ResponseField.CustomTypeField)ProductGroup.FIELDS[3], ProductGroup.this.description);
                writer.writeList(ProductGroup.FIELDS[4], ProductGroup.this.images, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // Items are written in list order, each through its own marshaller(), so
                        // an Image's nested file is in turn written by the Image marshaller.
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            ProductGroup.Image image = (ProductGroup.Image)iterator.next();
                            listItemWriter.writeObject(image.marshaller());
                        }

                    }
                });
                writer.writeList(ProductGroup.FIELDS[5], ProductGroup.this.products, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            // Each Product's marshaller writes its typename and then its fragment
                            // fields into the item's object.
                            ProductGroup.Product product = (ProductGroup.Product)iterator.next();
                            listItemWriter.writeObject(product.marshaller());
                        }

                    }
                });
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(other instanceof ProductGroup) {
            ProductGroup that = (ProductGroup)other;
            // typename, id and both lists compare directly since the constructor guarantees they
            // are non-null; name and description compare null-safely, with two nulls counting as
            // equal.
            return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.name == null?that.name == null:this.name.equals(that.name)) && (this.description == null?that.description == null:this.description.equals(that.description)) && this.images.equals(that.images) && this.products.equals(that.products);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if(!this.$hashCodeMemoized) {
            // Same mixing as the other models: multiply by 1000003, then XOR in the next field's
            // hash, with null adding 0. The two list hashes depend on every element, so the first
            // call here also computes and caches the hash of each Image and Product.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.name == null?0:this.name.hashCode();
            h *= 1000003;
            h ^= this.description == null?0:this.description.hashCode();
            h *= 1000003;
            h ^= this.images.hashCode();
            h *= 1000003;
            h ^= this.products.hashCode();
            // The hash is written before the flag, so a thread that sees the flag set never
            // returns the default 0.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }

        return this.$hashCode;
    }

    @Override
    public String toString() {
        // Built once from the lists' toString, which calls each element's own cached toString;
        // later calls return the same string.
        if(this.$toString == null) {
            this.$toString = "ProductGroupModel{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", images=" + this.images + ", products=" + this.products + "}";
        }

        return this.$toString;
    }

    public static final class ProductGroupMapper implements ResponseFieldMapper<ProductGroup> {
        /**
         * Created once per ProductGroupMapper and reused for every list element instead of one
         * mapper per item.
         */
        final ProductGroup.Image.ImageMapper imageFieldMapper = new ProductGroup.Image.ImageMapper();
        final ProductGroup.Product.ProductMapper productFieldMapper = new ProductGroup.Product.ProductMapper();

        public ProductGroupMapper() {
        }

        @Override
        public ProductGroup map(ResponseReader reader) {
            String typename = reader.readString(ProductGroup.FIELDS[0]);
            // The casts assume the ID and I18NSTRING scalars are read as String; any other result
            // type would throw ClassCastException here.
            String id = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductGroup.FIELDS[1]);
            String name = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductGroup.FIELDS[2]);
            String description = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductGroup.FIELDS[3]);
            // readList calls this ListReader once per element; each element is read as a nested
            // object and mapped by the shared ImageMapper.
            List images = reader.readList(ProductGroup.FIELDS[4], new ResponseReader.ListReader<ProductGroup.Image>() {
                @Override
                public ProductGroup.Image read(ResponseReader.ListItemReader listItemReader) {
                    return (ProductGroup.Image)listItemReader.readObject(new ResponseReader.ObjectReader<ProductGroup.Image>() {
                        @Override
                        public ProductGroup.Image read(ResponseReader objectReader) {
                            return ProductGroup.ProductGroupMapper.this.imageFieldMapper.map(objectReader);
                        }
                    });
                }
            });
            // Read the same way as images, with each element mapped by the shared ProductMapper
            // into a Product that carries its fragments.
            List products = reader.readList(ProductGroup.FIELDS[5], new ResponseReader.ListReader<ProductGroup.Product>() {
                @Override
                public ProductGroup.Product read(ResponseReader.ListItemReader listItemReader) {
                    return (ProductGroup.Product)listItemReader.readObject(new ResponseReader.ObjectReader<ProductGroup.Product>() {
                        @Override
                        public ProductGroup.Product read(ResponseReader objectReader) {
                            return ProductGroup.ProductGroupMapper.this.productFieldMapper.map(objectReader);
                        }
                    });
                }
            });
            // A null typename, id, images or products from the reader makes the constructor fail
            // here.
            return new ProductGroup(typename, id, name, description, images, products);
        }
    }

    /**
     * One image entry of the group; only its file may be null.
     */
    public static class Image {
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String typename;
        /**
         * May be null; equals, hashCode, toString and marshaller each handle the absent case.
         */
        final ProductGroup.File2 file;

        public Image(String typename, ProductGroup.File2 file) {
            this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductGroup.Image.FIELDS[0], ProductGroup.Image.this.typename);
                    // A null file is written as a null object rather than by calling marshaller()
                    // on it.
                    writer.writeObject(ProductGroup.Image.FIELDS[1], ProductGroup.Image.this.file != null?ProductGroup.Image.this.file.marshaller():null);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(other instanceof ProductGroup.Image) {
                ProductGroup.Image that = (ProductGroup.Image)other;
                // file compares null-safely, with two absent files counting as equal.
                return this.typename.equals(that.typename) && (this.file == null?that.file == null:this.file.equals(that.file));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Mixes typename and then file, with an absent file adding 0: for a null file the
            // result is (1000003 ^ typename hash) * 1000003.
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.file == null?0:this.file.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        @Override
        public String toString() {
            if(this.$toString == null) {
                this.$toString = "Image{__typename=" + this.typename + ", file=" + this.file + "}";
            }

            return this.$toString;
        }

        public static final class ImageMapper implements ResponseFieldMapper<ProductGroup.Image> {
            /**
             * Shared by every Image this mapper reads.
             */
            final ProductGroup.File2.FileMapper fileFieldMapper = new ProductGroup.File2.FileMapper();

            public ImageMapper() {
            }

            @Override
            public ProductGroup.Image map(ResponseReader reader) {
                String typename = reader.readString(ProductGroup.Image.FIELDS[0]);
                // Whatever readObject returns, null included, goes to the constructor, since file
                // is optional.
                ProductGroup.File2 file = (ProductGroup.File2)reader.readObject(ProductGroup.Image.FIELDS[1], new ResponseReader.ObjectReader<ProductGroup.File2>() {
                    @Override
                    public ProductGroup.File2 read(ResponseReader objectReader) {
                        return ImageMapper.this.fileFieldMapper.map(objectReader);
                    }
                });
                return new ProductGroup.Image(typename, file);
            }
        }
    }

    /**
     * Holds a file's url, which may be null; only __typename is required.
     */
    public static class File2 {
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String typename;
        final String url;

        public File2(String typename, String url) {
            this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductGroup.File2.FIELDS[0], ProductGroup.File2.this.typename);
                    // url is written as a plain string, matching forString in FIELDS, so no custom
                    // scalar type is involved.
                    writer.writeString(ProductGroup.File2.FIELDS[1], ProductGroup.File2.this.url);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(other instanceof ProductGroup.File2) {
                ProductGroup.File2 that = (ProductGroup.File2)other;
                return this.typename.equals(that.typename) && (this.url == null?that.url == null:this.url.equals(that.url));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Same scheme as Image with url in place of file; a null url adds 0 after the final
            // multiply.
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.url == null?0:this.url.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        @Override
        public String toString() {
            if(this.$toString == null) {
                this.$toString = "File{__typename=" + this.typename + ", url=" + this.url + "}";
            }

            return this.$toString;
        }

        public static final class FileMapper implements ResponseFieldMapper<ProductGroup.File2> {
            public FileMapper() {
            }

            @Override
            public ProductGroup.File2 map(ResponseReader reader) {
                // Both values are read as plain strings in FIELDS order.
                String typename = reader.readString(ProductGroup.File2.FIELDS[0]);
                // url is optional in FIELDS, so a null value is stored as it is.
                String url = reader.readString(ProductGroup.File2.FIELDS[1]);
                return new ProductGroup.File2(typename, url);
            }
        }
    }

    /**
     * A product entry whose data lives in its fragments; only __typename is held as a field of its
     * own.
     */
    public static class Product {
        /**
         * Index 1 uses ResponseField.forFragment with the type list Product. The mapper passes it to
         * readConditional to obtain the fragments.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Product"}))
        };
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String typename;
        private final ProductGroup.Product.Fragments fragments;

        public Product(String typename, ProductGroup.Product.Fragments fragments) {
            this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
            this.fragments = Utils.<ProductGroup.Product.Fragments>checkNotNull(fragments, "fragments == null");
        }

        public ProductGroup.Product.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductGroup.Product.FIELDS[0], ProductGroup.Product.this.typename);
                    // The fragment marshaller writes into the same writer, so the
                    // ProductSmallModel fields land in this product's object beside __typename
                    // rather than in a nested object.
                    ProductGroup.Product.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(other instanceof ProductGroup.Product) {
                ProductGroup.Product that = (ProductGroup.Product)other;
                // Both fields are non-null by construction, so they compare directly; equality of
                // fragments comes down to ProductSmallModel.equals.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Mixes typename with the fragments hash, which Fragments computes from
                // ProductSmallModel.hashCode and caches.
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        @Override
        public String toString() {
            if(this.$toString == null) {
                // Includes the fragments' own toString, which in turn caches the ProductSmallModel
                // text.
                this.$toString = "Product{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public static final class ProductMapper implements ResponseFieldMapper<ProductGroup.Product> {
            /**
             * One FragmentsMapper reused for every product this mapper reads.
             */
            final ProductGroup.Product.Fragments.FragmentsMapper fragmentsFieldMapper = new ProductGroup.Product.Fragments.FragmentsMapper();

            public ProductMapper() {
            }

            @Override
            public ProductGroup.Product map(ResponseReader reader) {
                String typename = reader.readString(ProductGroup.Product.FIELDS[0]);
                // __typename is read first. readConditional then takes the fragment entry from
                // FIELDS and supplies a reader over the same object, so FragmentsMapper parses the
                // ProductSmallModel fields from this product's own data.
                ProductGroup.Product.Fragments fragments = (ProductGroup.Product.Fragments)reader.readConditional(ProductGroup.Product.FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductGroup.Product.Fragments>() {
                    @Override
                    public ProductGroup.Product.Fragments read(String conditionalType, ResponseReader conditionalReader) {
                        return ProductMapper.this.fragmentsFieldMapper.map(conditionalReader, conditionalType);
                    }
                });
                // A null fragments result fails the constructor's check.
                return new ProductGroup.Product(typename, fragments);
            }
        }

        /**
         * Holds the ProductSmallModel fragment of one product; the constructor rejects null.
         */
        public static class Fragments {
            final ProductSmallModel productSmallModel;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ProductSmallModel productSmallModel) {
                this.productSmallModel = Utils.<ProductSmallModel>checkNotNull(productSmallModel, "productSmallModel == null");
            }

            public ProductSmallModel productSmallModel() {
                return this.productSmallModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if(ProductGroup.Product.Fragments.this.productSmallModel != null) {
                            // Writes the fragment's fields through ProductSmallModel's own
                            // marshaller into the writer it was given.
                            ProductGroup.Product.Fragments.this.productSmallModel.marshaller().marshal(writer);
                        }

                    }
                };
            }

            @Override
            public boolean equals(Object other) {
                if(other == this) {
                    return true;
                } else if(other instanceof ProductGroup.Product.Fragments) {
                    ProductGroup.Product.Fragments that = (ProductGroup.Product.Fragments)other;
                    // Fragments are equal when their ProductSmallModel values are equal.
                    return this.productSmallModel.equals(that.productSmallModel);
                } else {
                    return false;
                }
            }

            @Override
            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // The result is 1000003 XOR the ProductSmallModel hash, computed once and
                    // cached.
                    h ^= this.productSmallModel.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            @Override
            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{productSmallModel=" + this.productSmallModel + "}";
                }

                return this.$toString;
            }

            public static final class FragmentsMapper {
                /**
                 * One ProductSmallModelMapper reused for every product's fragment.
                 */
                final ProductSmallModel.ProductSmallModelMapper productSmallModelFieldMapper = new ProductSmallModel.ProductSmallModelMapper();

                public FragmentsMapper() {
                }

                public ProductGroup.Product.Fragments map(ResponseReader reader, String conditionalType) {
                    // The fragment is mapped from the given reader, and a null result is rejected
                    // before construction, so a Fragments is never built without its
                    // ProductSmallModel.
                    ProductSmallModel productSmallModel = this.productSmallModelFieldMapper.map(reader);
                    return new ProductGroup.Product.Fragments(Utils.<ProductSmallModel>checkNotNull(productSmallModel, "productSmallModel == null"));
                }
            }
        }
    }
}
