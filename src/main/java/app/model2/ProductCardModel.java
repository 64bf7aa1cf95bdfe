/*
 * Turns a GraphQL response object of type ProductCard into an immutable value object, and writes
 * such an object back out. The nested ProductCardModelMapper reads each field through its entry in
 * FIELDS and passes the results to the constructor, while marshaller() writes the same fields
 * through the same entries. DeepLinkType, DeepLinkSource, Thumbnail and File2 follow the same
 * pattern, each with its own FIELDS, mapper and marshaller. Reading therefore descends from the
 * card through its thumbnails to each File2. equals and hashCode cover every field, and the hash
 * and the toString text are built on first use and then kept per instance.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.internal.Utils;

public class ProductCardModel {
    /**
     * Array position is the contract, because the marshaller and the mapper both look fields up as
     * FIELDS[0] to FIELDS[6]; reordering the array silently swaps fields on both paths. The
     * optional flag is false only for __typename, id and thumbnails, which are the three values
     * the constructor null-checks. Entries 1, 2 and 5 are built with forCustomType, so the casts
     * to ResponseField.CustomTypeField succeed; rebuilding any of them with forString would make
     * those casts throw ClassCastException.
     */
    static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forObject("deepLinkType", "deepLinkType", null, true, Collections.emptyList()), ResponseField.forObject("deepLinkSource", "deepLinkSource", null, true, Collections.emptyList()), ResponseField.forCustomType("deepLinkData", "deepLinkData", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()) };
    /**
     * Holds the single typename "ProductCard" in a list that cannot be modified.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ProductCard"));

    /**
     * After construction typename, id and thumbnails are non-null; name, deepLinkType,
     * deepLinkSource and deepLinkData may be null.
     */
    final String deepLinkData;
    final DeepLinkSource deepLinkSource;
    final DeepLinkType deepLinkType;
    final String id;
    final String name;
    final List<Thumbnail> thumbnails;
    final String typename;

    /**
     * A separate flag is needed because 0 is a valid hash value and cannot mark "not computed";
     * toString can use null as its marker because the built string is never null.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile String $toString;

    /**
     * Throws NullPointerException with the given message when typename, id or thumbnails is null;
     * the other four arguments are stored as passed, null included.
     */
    public ProductCardModel(final String typename, final String id, final String name, final DeepLinkType deepLinkType, final DeepLinkSource deepLinkSource, final String deepLinkData, final List<Thumbnail> thumbnails) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.deepLinkType = deepLinkType;
        this.deepLinkSource = deepLinkSource;
        this.deepLinkData = deepLinkData;
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
    }

    public String getDeepLinkData() {
        return this.deepLinkData;
    }

    public DeepLinkSource getDeepLinkSource() {
        return this.deepLinkSource;
    }

    public DeepLinkType getDeepLinkType() {
        return this.deepLinkType;
    }

    public String getName() {
        return this.name;
    }

    public List<Thumbnail> getThumbnails() {
        return this.thumbnails;
    }

    /**
     * Nullable fields are compared null-safely, so two nulls count as equal. typename takes part
     * in the comparison, so equal ids with different typenames are unequal. thumbnails uses
     * List.equals, which compares element by element in order.
     */
    @Override
    public boolean equals(final Object o) {
        if(o == this) {
            return true;
        }
        if(o instanceof ProductCardModel) {
            final ProductCardModel that = (ProductCardModel)o;
            return this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.name == null)?(that.name == null):this.name.equals(that.name)) && ((this.deepLinkType == null)?(that.deepLinkType == null):this.deepLinkType.equals(that.deepLinkType)) && ((this.deepLinkSource == null)?(that.deepLinkSource == null):this.deepLinkSource.equals(that.deepLinkSource)) && ((this.deepLinkData == null)?(that.deepLinkData == null):this.deepLinkData.equals(that.deepLinkData)) && this.thumbnails.equals(that.thumbnails);
        }
        return false;
    }

    /**
     * Each call returns a new marshaller bound to this instance; nothing is written until marshal
     * is called.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(final ResponseWriter writer) {
                // Writes follow FIELDS order, and each value goes with the entry for its own
                // field.
                writer.writeString(ProductCardModel.FIELDS[0], ProductCardModel.this.typename);
                writer.writeCustom((ResponseField.CustomTypeField) ProductCardModel.FIELDS[1], ProductCardModel.this.id);
                writer.writeCustom((ResponseField.CustomTypeField) ProductCardModel.FIELDS[2], ProductCardModel.this.name);
                // The null check is needed because calling marshaller() on an absent nested object
                // would throw; null is passed in place of a marshaller.
                writer.writeObject(ProductCardModel.FIELDS[3], (ProductCardModel.this.deepLinkType != null) ? ProductCardModel.this.deepLinkType.marshaller() : null);
                writer.writeObject(ProductCardModel.FIELDS[4], (ProductCardModel.this.deepLinkSource != null) ? ProductCardModel.this.deepLinkSource.marshaller() : null);
                writer.writeCustom((ResponseField.CustomTypeField) ProductCardModel.FIELDS[5], ProductCardModel.this.deepLinkData);
                // thumbnails is never null here because of the constructor check, so it goes to
                // writeList without a guard; each element is written as an object through its own
                // marshaller.
                writer.writeList(ProductCardModel.FIELDS[6], ProductCardModel.this.thumbnails, new ResponseWriter.ListWriter() {

                    @Override
                    public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                        // The raw list the writer hands back is the thumbnails list passed in
                        // above, which is why the cast to List<Thumbnail> matches.
                        for(final Thumbnail item : (List<Thumbnail>)items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * Example: h starts at 1 and becomes 1000003 after the first multiply; it is then XORed with
     * typename's hash, multiplied again, XORed with id's hash, and so on for all seven fields,
     * with a null field adding 0. int overflow wraps around, which mixes the bits. Equal objects
     * give equal hashes because the same fields go in.
     */
    @Override
    public int hashCode() {
        if(!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= ((this.name == null)?0:this.name.hashCode());
            h *= 1000003;
            h ^= ((this.deepLinkType == null)?0:this.deepLinkType.hashCode());
            h *= 1000003;
            h ^= ((this.deepLinkSource == null)?0:this.deepLinkSource.hashCode());
            h *= 1000003;
            h ^= ((this.deepLinkData == null)?0:this.deepLinkData.hashCode());
            h *= 1000003;
            h ^= this.thumbnails.hashCode();
            // The value is stored before the volatile flag is set, so any thread that reads the
            // flag as true also sees the stored hash.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    @Override
    public String toString() {
        // The string is built once; later calls return the kept text.
        if($toString == null) {
            $toString = "ProductCardModel{" +
                    "__typename=" + typename + ", " +
                    "id=" + id + ", " +
                    "name=" + name + ", " +
                    "deepLinkType=" + deepLinkType + ", " +
                    "deepLinkSource=" + deepLinkSource + ", " +
                    "deepLinkData=" + deepLinkData + ", " +
                    "thumbnails=" + thumbnails +
                    "}";
        }
        return $toString;
    }

    /**
     * Holds one child mapper for each nested object type. They are created once here and reused
     * for every map call and for every thumbnail in a list.
     */
    public static final class ProductCardModelMapper implements ResponseFieldMapper<ProductCardModel> {
        final DeepLinkType.DeepLinkTypeMapper deepLinkTypeMapper;
        final DeepLinkSource.DeepLinkSourceMapper deepLinkSourceMapper;
        final Thumbnail.ThumbnailMapper thumbnailMapper;

        public ProductCardModelMapper() {
            this.deepLinkTypeMapper =  new DeepLinkType.DeepLinkTypeMapper();
            this.deepLinkSourceMapper = new DeepLinkSource.DeepLinkSourceMapper();
            this.thumbnailMapper = new Thumbnail.ThumbnailMapper();
        }

        @Override
        public ProductCardModel map(final ResponseReader reader) {
            final String __typename = reader.readString(ProductCardModel.FIELDS[0]);
            // readCustomType returns Object, so these String casts expect the adapters for ID and
            // I18NSTRING to produce String; any other type throws ClassCastException here.
            final String id = (String)reader.readCustomType((ResponseField.CustomTypeField) ProductCardModel.FIELDS[1]);
            final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) ProductCardModel.FIELDS[2]);
            // The anonymous ObjectReader only forwards the nested reader to the shared
            // deepLinkTypeMapper.
            final DeepLinkType deepLinkType = reader.readObject(ProductCardModel.FIELDS[3], new ResponseReader.ObjectReader<DeepLinkType>() {
                @Override
                public DeepLinkType read(final ResponseReader reader) {
                    return ProductCardModelMapper.this.deepLinkTypeMapper.map(reader);
                }
            });
            final DeepLinkSource deepLinkSource = reader.readObject(ProductCardModel.FIELDS[4], new ResponseReader.ObjectReader<DeepLinkSource>() {
                @Override
                public DeepLinkSource read(final ResponseReader reader) {
                    return ProductCardModelMapper.this.deepLinkSourceMapper.map(reader);
                }
            });
            final String deepLinkData = (String) reader.readCustomType( (ResponseField.CustomTypeField) ProductCardModel.FIELDS[5]);
            // Each list item is read as an object and mapped by the shared thumbnailMapper; the
            // returned list is cast to List<Thumbnail>.
            final List<Thumbnail> thumbnails = (List<Thumbnail>)reader.readList(ProductCardModel.FIELDS[6], new ResponseReader.ListReader<Thumbnail>() {
                @Override
                public Thumbnail read(final ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Thumbnail>() {
                        @Override
                        public Thumbnail read(final ResponseReader reader) {
                            return ProductCardModelMapper.this.thumbnailMapper.map(reader);
                        }
                    });
                }
            });
            return new ProductCardModel(__typename, id, name, deepLinkType, deepLinkSource, deepLinkData, thumbnails);
        }
    }

    /**
     * Holds a required typename and an optional code. FIELDS is set in the static block below,
     * with index 0 for __typename and index 1 for code, and both the marshaller and the mapper use
     * those indexes.
     */
    public static class DeepLinkType {
        static final ResponseField[] FIELDS;
        final String code;

        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        private transient volatile String $toString;
        final String typename;

        /**
         * Throws NullPointerException when typename is null; code may be null.
         */
        public DeepLinkType(final String typename, final String code) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(DeepLinkType.FIELDS[0], DeepLinkType.this.typename);
                    writer.writeString(DeepLinkType.FIELDS[1], DeepLinkType.this.code);
                }
            };
        }

        /**
         * Same scheme as the outer class: typename must be equal, and code is compared
         * null-safely.
         */
        @Override
        public boolean equals(final Object o) {
            if(o == this) {
                return true;
            }
            if(o instanceof DeepLinkType) {
                final DeepLinkType that = (DeepLinkType)o;
                return this.typename.equals(that.typename) && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with code null, h is 1000003 ^ typename.hashCode() after the first XOR, and
            // the final result is that value multiplied by 1000003, since XOR with 0 leaves it
            // unchanged.
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.code == null) ? 0 : this.code.hashCode());
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if($toString == null) {
                $toString = "DeepLinkType{__typename=" + this.typename + ", code=" + this.code + "}";
            }
            return $toString;
        }

        static {
            // The static block runs when the class is initialized, which is before any marshaller
            // or mapper of this class can index FIELDS.
            FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("code", "code", null, true, Collections.emptyList()) };
        }

        /**
         * Has no state, so one instance can map any number of objects.
         */
        public static final class DeepLinkTypeMapper implements ResponseFieldMapper<DeepLinkType> {

            public DeepLinkTypeMapper() {
            }

            @Override
            public DeepLinkType map(final ResponseReader reader) {
                final String __typename = reader.readString(DeepLinkType.FIELDS[0]);
                final String code = reader.readString(DeepLinkType.FIELDS[1]);
                return new DeepLinkType(__typename, code);
            }
        }
    }

    /**
     * Same shape and FIELDS as DeepLinkType, but a separate class. Because equals checks
     * instanceof, a DeepLinkSource never equals a DeepLinkType, even when typename and code match.
     */
    public static class DeepLinkSource {
        static final ResponseField[] FIELDS;
        final String code;

        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        private transient volatile String $toString;
        final String typename;

        /**
         * Throws NullPointerException when typename is null; code may be null.
         */
        public DeepLinkSource(final String typename, final String code) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {

                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(DeepLinkSource.FIELDS[0], DeepLinkSource.this.typename);
                    writer.writeString(DeepLinkSource.FIELDS[1], DeepLinkSource.this.code);
                }
            };
        }

        @Override
        public boolean equals(final Object o) {
            if(o == this) {
                return true;
            }
            if(o instanceof DeepLinkSource) {
                final DeepLinkSource that = (DeepLinkSource)o;
                // Equal only when typename matches and code matches, with two nulls counting as
                // equal.
                return this.typename.equals(that.typename) && ((this.code == null)?(that.code == null):this.code.equals(that.code));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.code == null)?0:this.code.hashCode());
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if($toString == null) {
                $toString = "DeepLinkSource{__typename=" + typename + ", code=" + code + "}";
            }
            return $toString;
        }

        static {
            FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("code", "code", null, true, Collections.emptyList()) };
        }

        /**
         * Has no state; it reads the two string fields and builds a new instance.
         */
        public static final class DeepLinkSourceMapper implements ResponseFieldMapper<DeepLinkSource> {
            public DeepLinkSourceMapper() {
            }

            @Override
            public DeepLinkSource map(final ResponseReader reader) {
                final String __typename = reader.readString(DeepLinkSource.FIELDS[0]);
                final String code = reader.readString(DeepLinkSource.FIELDS[1]);
                return new DeepLinkSource(__typename, code);
            }
        }
    }

    /**
     * Holds a required typename and an optional nested File2. Index 0 of FIELDS is __typename and
     * index 1 is file.
     */
    public static class Thumbnail {
        static final ResponseField[] FIELDS;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        private transient volatile String $toString;
        final File2 file;
        final String typename;

        /**
         * Throws NullPointerException when typename is null; file may be null.
         */
        public Thumbnail(final String typename, final File2 file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public File2 getFile() {
            return this.file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(Thumbnail.FIELDS[0], Thumbnail.this.typename);
                    // The guard avoids calling marshaller() on a missing file and passes null
                    // instead.
                    writer.writeObject(Thumbnail.FIELDS[1], (Thumbnail.this.file != null) ? Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(final Object o) {
            if(o == this) {
                return true;
            }
            if(o instanceof Thumbnail) {
                final Thumbnail that = (Thumbnail)o;
                // The file comparison delegates to File2.equals, so two thumbnails are equal when
                // their typename and their File2 typename and url all match.
                return this.typename.equals(that.typename) && ((this.file == null)?(that.file == null):this.file.equals(that.file));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // A null file adds 0 after the last multiply, just as a null code does in
                // DeepLinkType.
                h ^= ((this.file == null)?0:this.file.hashCode());
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if($toString == null) {
                $toString = "Thumbnail{__typename=" + typename + ", file=" + file + "}";
            }
            return $toString;
        }

        static {
            // file is declared as a nullable object field, which matches the reader.readObject call in
            // ThumbnailMapper.
            FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("file", "file", null, true, Collections.emptyList()) };
        }

        /**
         * Holds one File2Mapper, created with the thumbnail mapper and reused for every thumbnail
         * it maps.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
            final File2.File2Mapper file2Mapper;
            public ThumbnailMapper() {
                this.file2Mapper = new File2.File2Mapper();
            }
            @Override
            public Thumbnail map(final ResponseReader reader) {
                // __typename is required, so a null here makes the constructor below throw.
                final String typename = reader.readString(Thumbnail.FIELDS[0]);
                final File2 file = reader.readObject(Thumbnail.FIELDS[1], new ResponseReader.ObjectReader<File2>() {
                    @Override
                    public File2 read(final ResponseReader reader) {
                        return ThumbnailMapper.this.file2Mapper.map(reader);
                    }
                });
                return new Thumbnail(typename, file);
            }
        }
    }

    /**
     * Holds a required typename and an optional url. Index 0 of FIELDS is __typename and index 1
     * is url.
     */
    public static class File2 {
        static final ResponseField[] FIELDS;
        final String typename;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String url;

        private transient volatile String $toString;

        /**
         * Throws NullPointerException when typename is null; url may be null.
         */
        public File2(final String typename, final String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(File2.FIELDS[0], File2.this.typename);
                    writer.writeString(File2.FIELDS[1], File2.this.url);
                }
            };
        }

        @Override
        public boolean equals(final Object o) {
            if(o == this) {
                return true;
            }
            if(o instanceof File2) {
                final File2 that = (File2)o;
                // url is compared null-safely, and typename must also be equal.
                return this.typename.equals(that.typename) && ((this.url == null)?(that.url == null):this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.url == null)?0:this.url.hashCode());
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if($toString == null) {
                // The text is labelled File rather than File2, so log output shows
                // File{__typename=..., url=...}.
                $toString = "File{__typename=" + typename + ", url=" + url + "}";
            }
            return $toString;
        }

        static {
            FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList()) };
        }

        /**
         * Has no fields and uses the default constructor; it reads two strings and builds a File2.
         */
        public static final class File2Mapper implements ResponseFieldMapper<File2> {
            @Override
            public File2 map(final ResponseReader reader) {
                final String typename = reader.readString(File2.FIELDS[0]);
                final String url = reader.readString(File2.FIELDS[1]);
                return new File2(typename, url);
            }
        }
    }
}
