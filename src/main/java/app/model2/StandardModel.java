/*
 * Models an object with an id, an optional localized description and name, and a required list of
 * thumbnails, each of which may point at a file with a url. It converts this object to and from an
 * Apollo response. Reading runs top-down: StandardMapper reads the list with readList, each item
 * goes through readObject into ThumbnailMapper, and ThumbnailMapper reads its file through
 * FileMapper. Writing mirrors this, with each marshaller writing its own fields and nesting the
 * marshallers of its children. Each of the three classes keeps its own positional $responseFields
 * array and caches hashCode and toString, computing them on first use.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StandardModel {
    /**
     * Index 4 is the thumbnails list, declared non-optional. Indices 2 and 3 are I18NSTRING custom
     * scalars that the mapper reads as plain Strings. The mapper and marshaller address these
     * entries by position.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * Exposed as a public field, and the class has no getter for it.
     */
    public final String id;

    final String description;

    final String name;

    /**
     * Order matters here, because equals and hashCode use List equality: the same thumbnails in a
     * different order make two models unequal.
     */
    final List<ThumbnailModel> thumbnails;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename, id and thumbnails pass through Utils.checkNotNull with a null message; equals and hashCode
     * call methods on them directly, so they must never be null. description and name may be null.
     */
    public StandardModel(String typename, String id, String description, String name, List<ThumbnailModel> thumbnails) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.description = description;
        this.name = name;
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public List<ThumbnailModel> getThumbnails() {
        return thumbnails;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], typename);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                // description and name are written through writeCustom even when null, in line
                // with their nullable descriptors.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], description);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], name);
                // The ListWriter receives the raw list and casts each item to ThumbnailModel. It
                // writes one nested object per element through that thumbnail's marshaller, and an
                // empty list writes no items.
                writer.writeList($responseFields[4], thumbnails, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Object item : list) {
                            listItemWriter.writeObject(((ThumbnailModel) item).marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StandardModel) {
            StandardModel that = (StandardModel) o;
            // typename, id and thumbnails are compared without null checks because the constructor
            // rejects null for them.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                    && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                    && this.thumbnails.equals(that.thumbnails);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Memoized with the multiply-and-XOR scheme: each of the five fields is mixed in after a
        // multiply by 1000003, and a null description or name adds 0. thumbnails.hashCode() visits
        // every ThumbnailModel, which in turn hashes its FileModel, so the first call walks the
        // whole tree.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (description == null) ? 0 : description.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            h *= 1000003;
            h ^= thumbnails.hashCode();
            // The hash is stored before the volatile flag, so a reader that sees the flag also
            // sees the value.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    @Override public String toString() {
        if ($toString == null) {
            // Concatenation calls the list's toString, which calls each Thumbnail's toString and
            // through it each File's. Those results are cached as well.
            $toString = "StandardModel{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "description=" + description + ", "
                    + "name=" + name + ", "
                    + "thumbnails=" + thumbnails
                    + "}";
        }
        return $toString;
    }

    /**
     * One entry of the thumbnails list, with a required typename and an optional file.
     */
    public static class ThumbnailModel {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String typename;

        final FileModel file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename is null-checked. file may be null, and equals, hashCode, toString and the
         * marshaller all handle that case.
         */
        public ThumbnailModel(String typename, FileModel file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public FileModel getFile() {
            return file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    // A null file is written as a null object, and no marshaller is called on it.
                    writer.writeObject($responseFields[1], file != null ? file.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ThumbnailModel) {
                ThumbnailModel that = (ThumbnailModel) o;
                return this.typename.equals(that.typename)
                        && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example with file null: h becomes 1000003, is XORed with typename's hash and
            // multiplied by 1000003 again, and the final XOR with 0 leaves it unchanged.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : file.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Thumbnail{"
                        + "__typename=" + typename + ", "
                        + "file=" + file
                        + "}";
            }
            return $toString;
        }

        public static final class ThumbnailMapper implements ResponseFieldMapper<ThumbnailModel> {
            /**
             * This FileMapper is reused for every thumbnail this mapper reads.
             */
            final FileModel.FileMapper fileMapper = new FileModel.FileMapper();

            @Override
            public ThumbnailModel map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                // file is read through an ObjectReader that hands the nested reader to fileMapper.
                final FileModel file = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<FileModel>() {
                    @Override
                    public FileModel read(ResponseReader reader) {
                        return fileMapper.map(reader);
                    }
                });
                return new ThumbnailModel(typename, file);
            }
        }
    }

    /**
     * Leaf object with a required typename and an optional url, and no nested objects.
     */
    public static class FileModel {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public FileModel(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    // url is written as a plain string, including when it is null.
                    writer.writeString($responseFields[1], url);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FileModel) {
                FileModel that = (FileModel) o;
                return this.typename.equals(that.typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same memoized scheme over typename and url, where a null url adds 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "File{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return $toString;
        }

        public static final class FileMapper implements ResponseFieldMapper<FileModel> {
            @Override
            public FileModel map(ResponseReader reader) {
                // Reads typename, then url. A null typename fails the constructor's check, while a
                // null url is kept.
                final String typename = reader.readString($responseFields[0]);
                final String url = reader.readString($responseFields[1]);
                return new FileModel(typename, url);
            }
        }
    }

    public static final class StandardMapper implements ResponseFieldMapper<StandardModel> {
        /**
         * A single ThumbnailMapper is shared by every list element this mapper reads.
         */
        final ThumbnailModel.ThumbnailMapper thumbnailMapper = new ThumbnailModel.ThumbnailMapper();

        @Override
        public StandardModel map(ResponseReader reader) {
            final String typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String description = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
            final String name = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
            // readList calls the ListReader once per element. Each element is read as an object
            // and handed to thumbnailMapper, so nested files are resolved in the same pass.
            final List<ThumbnailModel> thumbnails = reader.readList($responseFields[4], new ResponseReader.ListReader<ThumbnailModel>() {
                @Override
                public ThumbnailModel read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<ThumbnailModel>() {
                        @Override
                        public ThumbnailModel read(ResponseReader reader) {
                            return thumbnailMapper.map(reader);
                        }
                    });
                }
            });
            // A null thumbnails list from the reader makes the constructor's null check fail.
            return new StandardModel(typename, id, description, name, thumbnails);
        }
    }

    /**
     * Unmodifiable one-element list of the GraphQL type names this model maps.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Standard"));
}
