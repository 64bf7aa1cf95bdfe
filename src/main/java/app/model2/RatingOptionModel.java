/*
 * Holds one rating option from a GraphQL response: a required __typename, id and images list, plus
 * an optional title, description and backgroundColor. RatingOptionMapper reads each FIELDS entry
 * and turns every images element into an Image through ImageMapper. ImageMapper in turn reads an
 * optional nested File through FileMapper. marshaller() writes the same tree back out, each level
 * calling the next level's marshaller. Each level keeps final fields, compares optional ones
 * null-safely in equals, and caches hashCode and toString after the first call.
 */
package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class RatingOptionModel {
    /**
     * The mapper and the marshaller refer to these entries by index. Entries 1 to 3 are custom
     * scalars, cast to CustomTypeField on both sides; 4 is images and 5 is backgroundColor. The
     * entries with optional=false (__typename, id, images) are the ones the constructor rejects as
     * null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forCustomType("title", "title", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forList("images", "images", null, false, Collections.emptyList()),
            ResponseField.forString("backgroundColor", "backgroundColor", null, true, Collections.emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "RatingOption"
    ));

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * Written after hashCodeCache, and both are volatile, so a thread that sees true sees the
     * stored hash. A race only recomputes the same value.
     */
    private transient volatile boolean hashCodeComputed;

    final String typename;

    final String id;

    final String title;

    final String description;

    /**
     * equals is order-sensitive here, since List.equals compares element by element.
     */
    final List<Image> images;

    final String backgroundColor;

    /**
     * typename, id and images are required, and an empty images list is allowed. title,
     * description and backgroundColor may be null.
     */
    public RatingOptionModel(String typename, String id, String title, String description, List<Image> images, String backgroundColor) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.title = title;
        this.description = description;
        this.images = Utils.checkNotNull(images, "images == null");
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public List<Image> getImages() {
        return this.images;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RatingOptionModel) {
            RatingOptionModel that = (RatingOptionModel) o;
            // Required fields are compared directly. Optional ones match when both are null or
            // when equals() agrees.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                    && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                    && this.images.equals(that.images)
                    && ((this.backgroundColor == null) ? (that.backgroundColor == null) : this.backgroundColor.equals(that.backgroundColor));
        }
        return false;
    }


    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {

            @Override
            public void marshal(ResponseWriter responseWriter) {
                responseWriter.writeString(FIELDS[0], typename);
                responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[2], title);
                responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[3], description);
                // Each Image is written as a nested object by its own marshaller. The raw list
                // handed back to the ListWriter is images, hence the unchecked cast below.
                responseWriter.writeList(FIELDS[4], images, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Image item : (List<Image>) items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
                responseWriter.writeString(FIELDS[5], backgroundColor);
            }
        };
    }

    @Override
    public int hashCode() {
        // In FIELDS order: multiply by 1000003, then XOR the field's hash, using 0 for null.
        // images.hashCode() reaches each Image hash and its File hash, each cached on its own
        // object.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (title == null) ? 0 : title.hashCode();
            h *= 1000003;
            h ^= (description == null) ? 0 : description.hashCode();
            h *= 1000003;
            h ^= images.hashCode();
            h *= 1000003;
            h ^= (backgroundColor == null) ? 0 : backgroundColor.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    @Override public String toString() {
        if (toStringCache == null) {
            // Built once from final fields; a race only builds the same string twice.
            toStringCache = "RatingOption{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "title=" + title + ", "
                    + "description=" + description + ", "
                    + "images=" + images + ", "
                    + "backgroundColor=" + backgroundColor
                    + "}";
        }
        return toStringCache;
    }


    public static final class RatingOptionMapper implements ResponseFieldMapper<RatingOptionModel> {

        /**
         * Shared by every image in every map call on this mapper.
         */
        final Image.ImageMapper imageMapper = new Image.ImageMapper();
        @Override
        public RatingOptionModel map(ResponseReader reader) {
            final String typename = reader.readString(FIELDS[0]);
            // These casts assume the adapters for ID and I18NSTRING produce String; any other
            // mapping throws ClassCastException.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String title = (String) reader.readCustomType((ResponseField.CustomTypeField)FIELDS[2]);
            final String description = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
            // Each list item is read as an object and handed to imageMapper.
            final List<Image> images = reader.readList(FIELDS[4], new ResponseReader.ListReader<Image>() {
                @Override
                public  Image read(ResponseReader.ListItemReader reader) {
                    return reader.readObject(new ResponseReader.ObjectReader<Image>() {
                        @Override
                        public Image read(ResponseReader reader) {
                            return imageMapper.map(reader);
                        }
                    });
                }
            });
            final String backgroundColor = reader.readString(FIELDS[5]);
            // A response missing typename, id or images makes the constructor throw here.
            return new RatingOptionModel(typename, id, title, description, images, backgroundColor);
        }
    }



    public static class Image {
        /**
         * file is an optional nested object (optional=true), so Image accepts a null file and
         * writes it as null.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        final String typename;

        final File file;

        /**
         * Only typename is required; file may be null when the response leaves it out.
         */
        public Image(String typename, File file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public File getFile() {
            return this.file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(FIELDS[0], typename);
                    // A null file is written as a null object; otherwise File's marshaller fills
                    // in the nested object.
                    responseWriter.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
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
                        && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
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
                // A null file contributes 0. With a typename hash of T, the result is (1000003 ^
                // T) * 1000003, with int wrap-around.
                h ^= (file == null) ? 0 : file.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Image{"
                        + "__typename=" + typename + ", "
                        + "file=" + file
                        + "}";
            }
            return toStringCache;
        }

        public static final class ImageMapper implements ResponseFieldMapper<Image> {
            final File.FileMapper fileMapper = new File.FileMapper();

            @Override
            public Image map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The file field is optional, so the Image constructor accepts whatever this
                // yields, including null.
                final File file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File>() {
                    @Override
                    public File read(ResponseReader reader) {
                        return fileMapper.map(reader);
                    }
                });
                return new Image(typename, file);
            }
        }
    }

    /**
     * File model for the RatingOption images
     */
    public static class File {
        /**
         * url is optional; only __typename must be present.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        final String typename;

        final String url;

        /**
         * url is stored as given and may be null; typename may not.
         */
        public File(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(FIELDS[0], typename);
                    responseWriter.writeString(FIELDS[1], url);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof File) {
                File that = (File) o;
                // url is compared null-safely, so two Files with a null url and the same typename
                // are equal.
                return this.typename.equals(that.typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
                h ^= (url == null) ? 0 : url.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "File{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return toStringCache;
        }

        /**
         * Has no fields, so one instance can serve every Image that an ImageMapper reads.
         */
        public static final class FileMapper implements ResponseFieldMapper<File> {
            @Override
            public File map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                // Throws from the constructor if the response lacks __typename.
                return new File(typename, url);
            }
        }
    }
}
