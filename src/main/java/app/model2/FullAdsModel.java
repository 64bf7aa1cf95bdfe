/*
 * Holds one advertisement read from a GraphQL response and converts it in both directions with the
 * Apollo runtime. FullAdsModelMapper pulls each field from a ResponseReader and builds an
 * immutable FullAdsModel, and marshaller() writes the same fields back to a ResponseWriter. Both
 * directions walk the static FIELDS array by index, so the order of that array is the contract
 * they share. The nested Image and File2 types repeat the pattern one level down: the images list
 * holds Image objects, each with an optional File2, and each level's mapper delegates to the next
 * level's mapper. Every class caches its hash code and string form after first use.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.AdsDisplayType;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FullAdsModel {
    /**
     * Describes the response fields in the order the mapper reads them and the marshaller writes
     * them, and both address them by index (0 is __typename, 4 is images, 9 is available), so
     * inserting or reordering an entry shifts every index. The boolean argument marks a field as
     * optional: only __typename, id and images pass false, matching the three values the
     * constructor requires. The CustomType entries tie a field to a custom scalar type, which is
     * why those fields are cast to CustomTypeField at each use.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forCustomType("action", "action", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forList("images", "images", null, false, Collections.emptyList()), ResponseField.forString("displayType", "displayType", null, true, Collections.emptyList()), ResponseField.forCustomType("displayLimit", "displayLimit", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.DATETIME, Collections.emptyList()), ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.DATETIME, Collections.emptyList()), ResponseField.forBoolean("available", "available", null, true, Collections.emptyList())};
    /**
     * GraphQL type names this model may be built from; the list is unmodifiable, so callers can
     * read it, but adding or removing entries throws.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Advertisement"}));
    final String id;
    final String typename;
    final Long displayLimit;
    final String name;
    final Boolean available;
    final AdsDisplayType displayType;
    final String action;
    final String endTime;
    final String startTime;
    final List<Image> images;
    /**
     * Lazily filled caches for hashCode and toString; transient keeps them out of Java
     * serialization, and volatile makes a value stored by one thread visible to other threads.
     */
    private transient volatile boolean hashCodeComputed;
    private transient volatile int hashCodeCache;
    private transient volatile String stringCache;

    /**
     * Only __typename, id and images are required and go through Utils.checkNotNull; every other
     * argument may be null and is stored as given.
     */
    public FullAdsModel(String __typename, String id, String name, String action, List<Image> images, AdsDisplayType displayType, Long displayLimit, String startTime, String endTime, Boolean available) { this.typename = (String)Utils.checkNotNull(__typename, "__typename == null"); this.id = (String)Utils.checkNotNull(id, "id == null"); this.name = name; this.action = action; this.images = (List)Utils.checkNotNull(images, "images == null"); this.displayType = displayType; this.displayLimit = displayLimit; this.startTime = startTime; this.endTime = endTime; this.available = available; }

    public String getAction() {
        return action;
    }

    public Boolean getAvailable() {
        return available;
    }

    public Long getDisplayLimit() {
        return displayLimit;
    }

    public AdsDisplayType getDisplayType() {
        return displayType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return this.id;
    }

    public List<Image> getImages() {
        return this.images;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                // Writes fields in FIELDS order, and each call pairs a value with the descriptor
                // at the same index the mapper reads from, so the two sides must change together.
                writer.writeString(FIELDS[0], typename);
                writer.writeCustom((ResponseField.CustomTypeField)FIELDS[1], id);
                writer.writeCustom((ResponseField.CustomTypeField)FIELDS[2], name);
                writer.writeCustom((ResponseField.CustomTypeField)FIELDS[3], action);
                // The list writer hands each Image to its own marshaller, so nested objects are
                // written recursively through the same writer; an empty list writes zero items.
                writer.writeList(FIELDS[4], images, new ResponseWriter.ListWriter() {
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // The raw List is cast back to Image one item at a time, so an element of
                        // any other type fails here with a ClassCastException.
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            FullAdsModel.Image item = (FullAdsModel.Image)iterator.next();
                            listItemWriter.writeObject(item.marshaller());
                        }

                    }
                });
                // The enum is written as its raw string; a null displayType is written as null
                // instead of calling rawValue on it.
                writer.writeString(FIELDS[5], displayType != null?displayType.rawValue():null);
                writer.writeCustom((ResponseField.CustomTypeField)FIELDS[6], displayLimit);
                writer.writeCustom((ResponseField.CustomTypeField)FIELDS[7], startTime);
                writer.writeCustom((ResponseField.CustomTypeField)FIELDS[8], endTime);
                writer.writeBoolean(FIELDS[9], available);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FullAdsModel) {
            FullAdsModel that = (FullAdsModel) o;
            // Required fields (typename, id, images) are compared directly because the constructor
            // keeps them non-null; optional ones use a null-aware check in which two nulls count
            // as equal. Images are compared with List.equals, so both the order and element-wise
            // Image.equals matter.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && (this.name == null ? that.name == null : this.name.equals(that.name))
                    && (this.action == null ? that.action == null : this.action.equals(that.action))
                    && this.images.equals(that.images)
                    && (this.displayType == null ? that.displayType == null : this.displayType.equals(that.displayType))
                    && (this.displayLimit == null ? that.displayLimit == null : this.displayLimit.equals(that.displayLimit))
                    && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime))
                    && (this.endTime == null ? that.endTime == null : this.endTime.equals(that.endTime))
                    && (this.available == null ? that.available == null : this.available.equals(that.available));
        }
        // Any other type, and null, is unequal, because instanceof is false for null.
        return false;
    }

    @Override
    public int hashCode() {
        // computed once, then cached
        if (!hashCodeComputed) {
            // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs
            // in that field's hash, with null fields contributing 0. After the first two steps h
            // is 1000003 ^ typename.hashCode(). Later multiplications wrap on int overflow as Java
            // arithmetic does. Because each step multiplies the running value, swapping two field
            // lines changes the result.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            h *= 1000003;
            h ^= (action == null) ? 0 : action.hashCode();
            h *= 1000003;
            h ^= images.hashCode();
            h *= 1000003;
            h ^= (displayType == null) ? 0 : displayType.hashCode();
            h *= 1000003;
            h ^= (displayLimit == null) ? 0 : displayLimit.hashCode();
            h *= 1000003;
            h ^= (startTime == null) ? 0 : startTime.hashCode();
            h *= 1000003;
            h ^= (endTime == null) ? 0 : endTime.hashCode();
            h *= 1000003;
            h ^= (available == null) ? 0 : available.hashCode();
            // The value is stored before the flag is set; because hashCodeComputed is volatile, a
            // thread that reads it as true also sees the stored hashCodeCache.
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    @Override
    public String toString() {
        // Built on the first call and returned as-is afterward, giving text such as
        // FullAdsModel{__typename=Advertisement, id=..., name=..., ...}.
        if (stringCache == null) {
            stringCache = "FullAdsModel{__typename=" + typename + ", id=" + id + ", name=" + name + ", action=" + action + ", images=" + images
                    + ", displayType=" + displayType + ", displayLimit=" + displayLimit + ", startTime=" + startTime + ", endTime=" + endTime
                    + ", available=" + available + "}";
        }
        return stringCache;
    }

    public static final class FullAdsModelMapper implements ResponseFieldMapper<FullAdsModel> {
        /**
         * One ImageMapper is created per FullAdsModelMapper and reused for every image in every
         * response this mapper reads.
         */
        final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();

        public FullAdsModelMapper() {
        }

        public FullAdsModel map(ResponseReader reader) {
            // Reads fields in FIELDS order. Each custom-typed read returns Object and is cast to
            // the Java type this model stores: String for ID, I18NSTRING and DATETIME, and Long
            // for LONG.
            String __typename = reader.readString(FullAdsModel.FIELDS[0]);
            String id = (String)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.FIELDS[1]);
            String name = (String)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.FIELDS[2]);
            String action = (String)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.FIELDS[3]);
            // Each list entry is read as a nested object and handed to imageFieldMapper, whose
            // ImageMapper in turn parses that image's file.
            List<Image> images = reader.readList(FullAdsModel.FIELDS[4], new ResponseReader.ListReader<Image>() {
                public Image read(ResponseReader.ListItemReader listItemReader) {
                    return (Image)listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
                        public Image read(ResponseReader reader) {
                            return FullAdsModel.FullAdsModelMapper.this.imageFieldMapper.map(reader);
                        }
                    });
                }
            });
            String displayTypeRaw = reader.readString(FullAdsModel.FIELDS[5]);
            // A missing displayType stays null; a present raw string is turned into the enum
            // through AdsDisplayType.safeValueOf.
            AdsDisplayType displayType = displayTypeRaw != null ? AdsDisplayType.safeValueOf(displayTypeRaw) : null;
            Long displayLimit = (Long)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.FIELDS[6]);
            String startTime = (String)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.FIELDS[7]);
            String endTime = (String)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.FIELDS[8]);
            Boolean available = reader.readBoolean(FullAdsModel.FIELDS[9]);
            // If the response lacks __typename, id or images, the constructor's null checks fail
            // here, so no partial model is returned.
            return new FullAdsModel(__typename, id, name, action, images, displayType, displayLimit, startTime, endTime, available);
        }
    }

    /**
     * One entry of the images list, holding a __typename and an optional file; it follows the same
     * marshal, map, equality and caching scheme as the outer class.
     */
    public static class Image {
        /**
         * Index 0 is the required __typename and index 1 is the optional nested file object; the
         * marshaller and ImageMapper both rely on these positions.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("file", "file", null, true, Collections.emptyList())};
        final String typename;
        final File2 file;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;
        private transient volatile String stringCache;

        /**
         * Only __typename is checked; file may be null when the response has no file object.
         */
        public Image(String __typename, File2 file) { this.typename = (String)Utils.checkNotNull(__typename, "__typename == null"); this.file = file; }

        public File2 getFile() {
            return file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FullAdsModel.Image.FIELDS[0], FullAdsModel.Image.this.typename);
                    // A missing file is written as a null object; otherwise File2's marshaller
                    // writes its fields inside the nested object.
                    writer.writeObject(FullAdsModel.Image.FIELDS[1], FullAdsModel.Image.this.file != null?FullAdsModel.Image.this.file.marshaller():null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Image) {
                Image that = (Image) o;
                return this.typename.equals(that.typename)
                        && (this.file == null ? that.file == null : this.file.equals(that.file));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Uses the same scheme as the outer hash: 1 * 1000003 = 1000003, XOR typename's
                // hash, multiply by 1000003 again, then XOR the file's hash, or 0 when there is no
                // file.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : file.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Image{__typename=" + typename + ", file=" + file + "}";
            }
            return stringCache;
        }

        public static final class ImageMapper implements ResponseFieldMapper<FullAdsModel.Image> {
            final File2.FileMapper fileFieldMapper = new File2.FileMapper();

            public ImageMapper() {
            }

            public FullAdsModel.Image map(ResponseReader reader) {
                String __typename = reader.readString(FullAdsModel.Image.FIELDS[0]);
                // The nested file object is parsed by the shared fileFieldMapper through the
                // ObjectReader callback.
                File2 file = (File2)reader.readObject(FullAdsModel.Image.FIELDS[1], new ResponseReader.ObjectReader<File2>() {
                    public File2 read(ResponseReader reader) {
                        return FullAdsModel.Image.ImageMapper.this.fileFieldMapper.map(reader);
                    }
                });
                return new FullAdsModel.Image(__typename, file);
            }
        }
    }

    /**
     * Image file metadata: a required __typename, optional width and height read as Long from LONG
     * custom scalars, and an optional url string.
     */
    public static class File2 {
        /**
         * Positions 1 and 2 are custom LONG fields and position 3 is a plain string, which is why
         * the marshaller uses writeCustom for width and height but writeString for url.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        final String typename;
        final Long width;
        final String url;
        final Long height;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;
        private transient volatile String stringCache;

        /**
         * Only __typename is required; width, height and url may be null. The parameter order
         * width, height, url matches the order the mapper reads them in.
         */
        public File2(String __typename, Long width, Long height, String url) { this.typename = (String)Utils.checkNotNull(__typename, "__typename == null"); this.width = width; this.height = height; this.url = url; }

        public Long getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public Long getWidth() {
            return width;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FullAdsModel.File2.FIELDS[0], FullAdsModel.File2.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField)FullAdsModel.File2.FIELDS[1], FullAdsModel.File2.this.width);
                    writer.writeCustom((ResponseField.CustomTypeField)FullAdsModel.File2.FIELDS[2], FullAdsModel.File2.this.height);
                    writer.writeString(FullAdsModel.File2.FIELDS[3], FullAdsModel.File2.this.url);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof File2) {
                File2 that = (File2) o;
                // typename is compared directly; width, height and url use null-aware checks, so
                // two instances with null urls and equal other fields are equal.
                return this.typename.equals(that.typename)
                        && (this.width == null ? that.width == null : this.width.equals(that.width))
                        && (this.height == null ? that.height == null : this.height.equals(that.height))
                        && (this.url == null ? that.url == null : this.url.equals(that.url));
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
                h ^= (width == null) ? 0 : width.hashCode();
                h *= 1000003;
                h ^= (height == null) ? 0 : height.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                // The text begins with File rather than File2, as in File{__typename=...,
                // width=..., height=..., url=...}.
                stringCache = "File{__typename=" + typename + ", width=" + width + ", height=" + height + ", url=" + url + "}";
            }
            return stringCache;
        }

        public static final class FileMapper implements ResponseFieldMapper<FullAdsModel.File2> {
            public FileMapper() {
            }

            public FullAdsModel.File2 map(ResponseReader reader) {
                // Java evaluates arguments left to right, so the reader consumes __typename,
                // width, height and url in FIELDS order, which is also the constructor's parameter
                // order.
                return new FullAdsModel.File2(reader.readString(FullAdsModel.File2.FIELDS[0]), (Long)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.File2.FIELDS[1]), (Long)reader.readCustomType((ResponseField.CustomTypeField)FullAdsModel.File2.FIELDS[2]), reader.readString(FullAdsModel.File2.FIELDS[3]));
            }
        }
    }
}
