/*
 * Turns one GraphQL "Asset" response object into an immutable Java value and writes it back out.
 * The value has two nested objects, Origin and File2, and each of them carries a FileInfo
 * fragment. Reading starts at AssetsModelMapper, which reads the fields in array order and passes
 * the origin and file sub-objects to OriginMapper and FileMapper. Those two delegate to their
 * fragment mappers and then to FileInfo.FileInfoMapper. Writing runs the same path in reverse
 * through the marshaller() methods, each nested object writing itself into the same
 * ResponseWriter. Each value class computes its hash code and string form on first use and caches
 * them.
 */
package app.model2;

import com.sylatra.data.type.AssetType;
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

/**
 * Holds typename and id as required non-null values, while assetType, origin and file may each be
 * null when the response leaves them out.
 */
public class AssetsModel {

    /**
     * The marshaller and the mapper both address these descriptors by index, so the order here
     * fixes both read and write order. Index 1 must stay a custom-type field because both sides
     * cast it to ResponseField.CustomTypeField. The fourth argument marks a field optional:
     * __typename and id are required and the other three may be null.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("assetType", "assetType", null, true, Collections.emptyList()),
            ResponseField.forObject("origin", "origin", null, true, Collections.emptyList()),
            ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    /**
     * GraphQL type names this model can stand for; here that is only "Asset".
     */
    public static final List<String> possibleTypes =
            Collections.unmodifiableList(Arrays.asList("Asset"));

    final String typename;
    final String id;
    final AssetType assetType;
    final Origin origin;
    final File2 file;
    /**
     * Lazily filled caches for toString and hashCode, marked transient so Java serialization skips
     * them. hashCodeComputed is a separate flag because 0 is a legal hash value and cannot mean
     * "not yet computed".
     */
    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Utils.checkNotNull throws with the given message when typename or id is null. The other
     * three arguments are stored as given, null included.
     */
    public AssetsModel(String typename, String id, AssetType assetType, Origin origin, File2 file) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.assetType = assetType;
        this.origin = origin;
        this.file = file;
    }

    public File2 getFile() {
        return this.file;
    }

    public Origin getOrigin() {
        return this.origin;
    }

    /**
     * Each call returns a new marshaller that writes the five fields in array order. Null members
     * are written as null rather than skipped, and nested objects are written through their own
     * marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(fields[0], AssetsModel.this.typename);
                writer.writeCustom((ResponseField.CustomTypeField) fields[1], AssetsModel.this.id);
                // The enum is written as its rawValue() string, the same string form the mapper
                // reads back at index 2.
                writer.writeString(fields[2], AssetsModel.this.assetType != null ? AssetsModel.this.assetType.rawValue() : null);
                writer.writeObject(fields[3], AssetsModel.this.origin != null ? AssetsModel.this.origin.marshaller() : null);
                writer.writeObject(fields[4], AssetsModel.this.file != null ? AssetsModel.this.file.marshaller() : null);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AssetsModel) {
            AssetsModel that = (AssetsModel) o;
            // typename and id cannot be null after construction, so they are compared directly.
            // For the nullable members, two nulls count as equal and null against non-null as
            // unequal.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && (this.assetType == null ? that.assetType == null : this.assetType.equals(that.assetType))
                    && (this.origin == null ? that.origin == null : this.origin.equals(that.origin))
                    && (this.file == null ? that.file == null : this.file.equals(that.file));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Each field is mixed in by multiplying by 1000003 and then xor-ing its hash, with int
            // overflow wrapping silently. A null member contributes 0. Because the steps run in
            // field order, swapping two fields changes the result.
            int h$ = 1;
            h$ *= 1000003;
            h$ ^= typename.hashCode();
            h$ *= 1000003;
            h$ ^= id.hashCode();
            h$ *= 1000003;
            h$ ^= (assetType == null) ? 0 : assetType.hashCode();
            h$ *= 1000003;
            h$ ^= (origin == null) ? 0 : origin.hashCode();
            h$ *= 1000003;
            h$ ^= (file == null) ? 0 : file.hashCode();
            // The value is stored before the volatile flag is set, so a thread that sees
            // hashCodeComputed true also sees the stored value. A thread that gets in before the
            // flag is set computes the same number again.
            cachedHashCode = h$;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        // The string is built once on first call. Every field is final, so the cached text stays
        // accurate, and nested objects contribute their own toString output.
        if (cachedString == null) {
            cachedString = "AssetsModel{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "assetType=" + assetType + ", "
                    + "origin=" + origin + ", "
                    + "file=" + file
                    + "}";
        }
        return cachedString;
    }

    /**
     * Builds an AssetsModel from a ResponseReader over an Asset object. The two sub-mappers are
     * created once per mapper instance and reused on every map call.
     */
    public static final class AssetsModelMapper implements ResponseFieldMapper<AssetsModel> {
        final Origin.OriginMapper originMapper = new Origin.OriginMapper();

        final File2.FileMapper fileMapper = new File2.FileMapper();

        @Override
        public AssetsModel map(ResponseReader reader) {
            final String __typename = reader.readString(fields[0]);
            // readCustomType returns Object, so the value produced for the ID custom type must be
            // a String or this cast throws ClassCastException.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
            final String assetTypeStr = reader.readString(fields[2]);
            // A missing assetType stays null instead of being passed to AssetType.safeValueOf.
            final AssetType assetType = assetTypeStr != null ? AssetType.safeValueOf(assetTypeStr) : null;
            // The anonymous ObjectReader adapts OriginMapper to the callback form readObject
            // expects, reading from the reader it is given for the nested object.
            final Origin origin = reader.readObject(fields[3], new ResponseReader.ObjectReader<Origin>() {
                @Override
                public Origin read(ResponseReader reader) {
                    return originMapper.map(reader);
                }
            });
            final File2 file = reader.readObject(fields[4], new ResponseReader.ObjectReader<File2>() {
                @Override
                public File2 read(ResponseReader reader) {
                    return fileMapper.map(reader);
                }
            });
            // The constructor re-checks __typename and id, so a response missing either one fails
            // here rather than later.
            return new AssetsModel(__typename, id, assetType, origin, file);
        }
    }

    /**
     * The nested origin object has only __typename and a FileInfo fragment holder, and the
     * constructor requires both.
     */
    public static class Origin {
        /**
         * Inside Origin this array shadows the outer AssetsModel.fields, so indices 0 and 1 in
         * Origin and OriginMapper refer to this two-entry array. Entry 1 is a fragment descriptor
         * conditioned on the type name FileInfo and is read with readConditional.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("FileInfo"))
        };
        final String typename;
        private final Origin.OriginFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;


        public Origin(String typename, OriginFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public OriginFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Origin.this.typename);
                    // The fragment writes its fields into the same writer right after __typename,
                    // so they are not nested under a separate key.
                    Origin.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Origin) {
                Origin that = (Origin) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For two fields the result is ((1 * 1000003) ^ t) * 1000003 ^ f. For example, with t
            // = 0 and f = 0 it is 1000003 * 1000003, which wraps to -721379959.
            if (!hashCodeComputed) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                h$ ^= fragments.hashCode();
                cachedHashCode = h$;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Origin{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedString;
        }

        /**
         * Reads __typename first. readConditional then passes the conditional type string and a
         * reader to the anonymous callback, which forwards both to OriginFragmentsMapper.
         */
        public static final class OriginMapper implements ResponseFieldMapper<Origin> {

            final OriginFragments.OriginFragmentsMapper originFragmentsMapper = new OriginFragments.OriginFragmentsMapper();

            @Override
            public Origin map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final OriginFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<OriginFragments>() {
                    @Override
                    public OriginFragments read(String conditionalType, ResponseReader reader) {
                        return originFragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new Origin(__typename, fragments);
            }
        }

        /**
         * Holder for the fragment data spread into Origin: one FileInfo that the constructor
         * requires to be non-null.
         */
        public static class OriginFragments {
            final FileInfo fileInfo;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;


            public OriginFragments(FileInfo fileInfo) {
                this.fileInfo = Utils.checkNotNull(fileInfo, "fileInfo == null");
            }

            public FileInfo getFileInfo() {
                return this.fileInfo;
            }

            /**
             * Delegates straight to FileInfo's marshaller, so the fragment's fields go into the
             * writer Origin is already using.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final FileInfo $fileInfo = OriginFragments.this.fileInfo;
                        if ($fileInfo != null) {
                            $fileInfo.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof OriginFragments) {
                    OriginFragments that = (OriginFragments) o;
                    return this.fileInfo.equals(that.fileInfo);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h$ = 1;
                    h$ *= 1000003;
                    // With one field the hash is 1000003 ^ fileInfo.hashCode(). For example, a
                    // fileInfo hash of 3 gives 1000003 ^ 3 = 1000000.
                    h$ ^= fileInfo.hashCode();
                    cachedHashCode = h$;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedString == null) {
                    cachedString = "Fragments{"
                            + "fileInfo=" + fileInfo
                            + "}";
                }
                return cachedString;
            }

            /**
             * Builds the fragment holder by mapping FileInfo from the reader. A null mapping
             * result fails in checkNotNull before the holder is constructed.
             */
            public static final class OriginFragmentsMapper {

                final FileInfo.FileInfoMapper fileInfoMapper = new FileInfo.FileInfoMapper();

                public OriginFragments read(ResponseReader reader, String conditionalType) {
                    FileInfo fileInfo = fileInfoMapper.map(reader);
                    return new OriginFragments(
                            Utils.checkNotNull(fileInfo, "fileInfo == null")
                    );
                }
            }
        }
    }

    /**
     * Same shape and behaviour as Origin, used for the asset's file member. Its own fields array
     * shadows the outer one in the same way, so indices inside File2 and FileMapper refer to this
     * array.
     */
    public static class File2 {
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("FileInfo"))
        };
        final String typename;
        private final FileFragments fragments;

        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;


        public File2(String typename, FileFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public FileFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], File2.this.typename);
                    File2.this.fragments.marshaller().marshal(writer);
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
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                h$ ^= fragments.hashCode();
                cachedHashCode = h$;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                // The log label is "File{", not the class name File2.
                cachedString = "File{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedString;
        }

        /**
         * Works like OriginMapper: it reads __typename first, then the FileInfo fragment through
         * readConditional and FileFragmentsMapper.
         */
        public static final class FileMapper implements ResponseFieldMapper<File2> {

            final FileFragments.FileFragmentsMapper fileFragmentsMapper = new FileFragments.FileFragmentsMapper();

            @Override
            public File2 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final FileFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<FileFragments>() {
                    @Override
                    public FileFragments read(String conditionalType, ResponseReader reader) {
                        return fileFragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new File2(__typename, fragments);
            }
        }

        /**
         * Holds the FileInfo fragment of File2. Equality, hash code and string form depend on
         * fileInfo alone.
         */
        public static class FileFragments {

            final FileInfo fileInfo;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public FileFragments(FileInfo fileInfo) {
                this.fileInfo = Utils.checkNotNull(fileInfo, "fileInfo == null");
            }

            public FileInfo getFileInfo() {
                return this.fileInfo;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final FileInfo $fileInfo = FileFragments.this.fileInfo;
                        if ($fileInfo != null) {
                            $fileInfo.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof FileFragments) {
                    FileFragments that = (FileFragments) o;
                    return this.fileInfo.equals(that.fileInfo);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h$ = 1;
                    h$ *= 1000003;
                    // Uses the same one-field formula as OriginFragments, so equal FileInfo values
                    // give the same hash in both holder types.
                    h$ ^= fileInfo.hashCode();
                    cachedHashCode = h$;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedString == null) {
                    // The "Fragments{" label is shared with OriginFragments, so the two holders
                    // print identically.
                    cachedString = "Fragments{"
                            + "fileInfo=" + fileInfo
                            + "}";
                }
                return cachedString;
            }

            public static final class FileFragmentsMapper {

                final FileInfo.FileInfoMapper fileInfoMapper = new FileInfo.FileInfoMapper();

                public FileFragments read(ResponseReader reader, String conditionalType) {
                    // A null FileInfo from the mapper throws here with the "fileInfo == null"
                    // message.
                    FileInfo fileInfo = fileInfoMapper.map(reader);
                    return new FileFragments(Utils.checkNotNull(fileInfo, "fileInfo == null")
                    );
                }
            }
        }
    }
}
