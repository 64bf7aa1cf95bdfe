/*
 * Holds one GraphQL FileInfo result (file metadata plus an optional nested thumbnail) as an
 * immutable value and converts it to and from Apollo response data. FileInfoMapper reads each
 * field from a ResponseReader in FIELDS order, hands the thumbnail object to
 * Thumbnail.ThumbnailMapper, and then calls the constructor. marshaller() walks the same FIELDS
 * indexes to write the value back out through a ResponseWriter. Thumbnail repeats the same layout
 * without a nested object. Both classes cache toString and hashCode lazily in volatile transient
 * fields, which works because every data field is final and set once in the constructor.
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

public class FileInfo {
  /**
   * Index order is relied on by marshaller() and FileInfoMapper, which address entries as
   * FIELDS[0] through FIELDS[9]. The three LONG entries at 4 to 6 must stay custom-typed because
   * they are cast to ResponseField.CustomTypeField.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("handle", "handle", null, true, Collections.emptyList()),
      ResponseField.forString("fileName", "fileName", null, true, Collections.emptyList()),
      ResponseField.forString("md5", "md5", null, true, Collections.emptyList()),
      ResponseField.forCustomType("size", "size", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forString("resolution", "resolution", null, true, Collections.emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", null, true, Collections.emptyList())
  };

  // GraphQL types this fragment can be applied to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"FileInfo"}));

  /**
   * Never null, because the constructor rejects null, so equals and hashCode call its methods
   * without a null check; the other nine fields may be null, matching the nullable flags in
   * FIELDS.
   */
  final String typename;

  final String handle;

  final String fileName;

  final String md5;

  /**
   * Size, width and height are boxed Longs, so a value missing from the response stays null
   * instead of becoming 0.
   */
  final Long size;

  final Long width;

  final Long height;

  final String url;

  final String resolution;

  /**
   * Nested object built by ThumbnailMapper; it is null when the reader yields no thumbnail or the
   * caller passes null, and marshaller() then writes a null object.
   */
  final Thumbnail thumbnail;

  /**
   * Cache for toString(); transient keeps it out of Java serialization, and volatile lets a string
   * built by one thread be seen by others. A race can build the string twice, but both copies are
   * equal because every input is final.
   */
  private transient volatile String cachedString;

  /**
   * Meaningful only once hashCodeComputed is true; the separate flag is needed because 0 is both
   * the default int and a possible real hash, so testing this field alone would recompute on every
   * call for objects that hash to 0.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public FileInfo(String typename, String handle, String fileName, String md5,
                  Long size, Long width, Long height, String url,
                  String resolution, Thumbnail thumbnail) {
    // checkNotNull throws with the given message when typename is null, so a FileInfo can only be
    // built with a type name.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.handle = handle;
    this.fileName = fileName;
    this.md5 = md5;
    this.size = size;
    this.width = width;
    this.height = height;
    this.url = url;
    this.resolution = resolution;
    this.thumbnail = thumbnail;
  }

  public Long getHeight() {
    return this.height;
  }

  public String getUrl() {
    return this.url;
  }

  public Long getWidth() {
    return this.width;
  }

  /**
   * Returns a new marshaller on each call; it reads this instance's fields when marshal runs, and
   * since they are final the output is the same every time.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], FileInfo.this.typename);
        writer.writeString(FIELDS[1], FileInfo.this.handle);
        writer.writeString(FIELDS[2], FileInfo.this.fileName);
        writer.writeString(FIELDS[3], FileInfo.this.md5);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], FileInfo.this.size);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], FileInfo.this.width);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], FileInfo.this.height);
        writer.writeString(FIELDS[7], FileInfo.this.url);
        writer.writeString(FIELDS[8], FileInfo.this.resolution);
        // The nested object is written through Thumbnail's own marshaller, which uses
        // Thumbnail.FIELDS rather than these; a null thumbnail is passed as a null marshaller.
        writer.writeObject(FIELDS[9], FileInfo.this.thumbnail != null ? FileInfo.this.thumbnail.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built once, on the first call; the thumbnail contributes its own cached toString through
    // concatenation, and a null field prints as "null".
    if (this.cachedString == null) {
      this.cachedString = "FileInfo{"
          + "__typename=" + this.typename + ", "
          + "handle=" + this.handle + ", "
          + "fileName=" + this.fileName + ", "
          + "md5=" + this.md5 + ", "
          + "size=" + this.size + ", "
          + "width=" + this.width + ", "
          + "height=" + this.height + ", "
          + "url=" + this.url + ", "
          + "resolution=" + this.resolution + ", "
          + "thumbnail=" + this.thumbnail
          + "}";
    }
    return this.cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FileInfo) {
      FileInfo that = (FileInfo) o;
      // typename needs no null check because the constructor guarantees it; each nullable field
      // counts as equal when both sides are null, and thumbnail is compared deeply through
      // Thumbnail.equals. The test uses instanceof, so an instance of a subclass can compare equal
      // to a FileInfo.
      return this.typename.equals(that.typename)
          && (this.handle == null ? that.handle == null : this.handle.equals(that.handle))
          && (this.fileName == null ? that.fileName == null : this.fileName.equals(that.fileName))
          && (this.md5 == null ? that.md5 == null : this.md5.equals(that.md5))
          && (this.size == null ? that.size == null : this.size.equals(that.size))
          && (this.width == null ? that.width == null : this.width.equals(that.width))
          && (this.height == null ? that.height == null : this.height.equals(that.height))
          && (this.url == null ? that.url == null : this.url.equals(that.url))
          && (this.resolution == null ? that.resolution == null : this.resolution.equals(that.resolution))
          && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, with 0 for null, so field
    // order matters: swapping the values of two fields generally changes the result even though
    // the same hashes go in. The multiplications overflow and wrap as normal int arithmetic.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (handle == null) ? 0 : handle.hashCode();
      h *= 1000003;
      h ^= (fileName == null) ? 0 : fileName.hashCode();
      h *= 1000003;
      h ^= (md5 == null) ? 0 : md5.hashCode();
      h *= 1000003;
      h ^= (size == null) ? 0 : size.hashCode();
      h *= 1000003;
      h ^= (width == null) ? 0 : width.hashCode();
      h *= 1000003;
      h ^= (height == null) ? 0 : height.hashCode();
      h *= 1000003;
      h ^= (url == null) ? 0 : url.hashCode();
      h *= 1000003;
      h ^= (resolution == null) ? 0 : resolution.hashCode();
      h *= 1000003;
      h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
      // cachedHashCode is written before the flag: because both are volatile, a thread that sees
      // hashCodeComputed as true also sees the stored hash; reversing these two lines could let
      // another thread return the default 0.
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  public static class Thumbnail {
    /**
     * Holds the first nine entries of FileInfo.FIELDS without thumbnail, so a thumbnail carries no
     * nested thumbnail; marshaller() and ThumbnailMapper index it the same way, and entries 4 to 6
     * must stay custom-typed for their casts.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("handle", "handle", null, true, Collections.emptyList()),
        ResponseField.forString("fileName", "fileName", null, true, Collections.emptyList()),
        ResponseField.forString("md5", "md5", null, true, Collections.emptyList()),
        ResponseField.forCustomType("size", "size", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList()),
        ResponseField.forString("resolution", "resolution", null, true, Collections.emptyList())
    };

    final String typename;

    final String handle;

    final String fileName;

    final String md5;

    final Long size;

    final Long width;

    final Long height;

    final String url;

    final String resolution;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Thumbnail(String typename, String handle, String fileName, String md5,
             Long size, Long width, Long height, String url,
             String resolution) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.handle = handle;
      this.fileName = fileName;
      this.md5 = md5;
      this.size = size;
      this.width = width;
      this.height = height;
      this.url = url;
      this.resolution = resolution;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Thumbnail.this.typename);
          writer.writeString(FIELDS[1], Thumbnail.this.handle);
          writer.writeString(FIELDS[2], Thumbnail.this.fileName);
          writer.writeString(FIELDS[3], Thumbnail.this.md5);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], Thumbnail.this.size);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], Thumbnail.this.width);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], Thumbnail.this.height);
          writer.writeString(FIELDS[7], Thumbnail.this.url);
          writer.writeString(FIELDS[8], Thumbnail.this.resolution);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Thumbnail{"
            + "__typename=" + this.typename + ", "
            + "handle=" + this.handle + ", "
            + "fileName=" + this.fileName + ", "
            + "md5=" + this.md5 + ", "
            + "size=" + this.size + ", "
            + "width=" + this.width + ", "
            + "height=" + this.height + ", "
            + "url=" + this.url + ", "
            + "resolution=" + this.resolution
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail) o;
        return this.typename.equals(that.typename)
            && (this.handle == null ? that.handle == null : this.handle.equals(that.handle))
            && (this.fileName == null ? that.fileName == null : this.fileName.equals(that.fileName))
            && (this.md5 == null ? that.md5 == null : this.md5.equals(that.md5))
            && (this.size == null ? that.size == null : this.size.equals(that.size))
            && (this.width == null ? that.width == null : this.width.equals(that.width))
            && (this.height == null ? that.height == null : this.height.equals(that.height))
            && (this.url == null ? that.url == null : this.url.equals(that.url))
            && (this.resolution == null ? that.resolution == null : this.resolution.equals(that.resolution));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (handle == null) ? 0 : handle.hashCode();
        h *= 1000003;
        h ^= (fileName == null) ? 0 : fileName.hashCode();
        h *= 1000003;
        h ^= (md5 == null) ? 0 : md5.hashCode();
        h *= 1000003;
        h ^= (size == null) ? 0 : size.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (resolution == null) ? 0 : resolution.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        // Fields are read in FIELDS order, the same order marshaller() writes them in; the
        // constructor below throws if __typename comes back null.
        final String typename = reader.readString(FIELDS[0]);
        final String handle = reader.readString(FIELDS[1]);
        final String fileName = reader.readString(FIELDS[2]);
        final String md5 = reader.readString(FIELDS[3]);
        // The cast expects the reader to return a Long for CustomType.LONG; a value of any other
        // type would throw ClassCastException here.
        final Long size = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Long width = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Long height = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final String url = reader.readString(FIELDS[7]);
        final String resolution = reader.readString(FIELDS[8]);
        return new Thumbnail(typename, handle, fileName, md5, size, width, height, url, resolution);
      }
    }
  }

  public static final class FileInfoMapper implements ResponseFieldMapper<FileInfo> {
    /**
     * One ThumbnailMapper per FileInfoMapper is reused for every map call; ThumbnailMapper keeps
     * no state, so sharing it does not affect results.
     */
    final Thumbnail.ThumbnailMapper thumbnailFieldMapper = new Thumbnail.ThumbnailMapper();

    @Override
    public FileInfo map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String handle = reader.readString(FIELDS[1]);
      final String fileName = reader.readString(FIELDS[2]);
      final String md5 = reader.readString(FIELDS[3]);
      final Long size = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      final Long width = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
      final Long height = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
      final String url = reader.readString(FIELDS[7]);
      final String resolution = reader.readString(FIELDS[8]);
      // readObject hands the nested reader to this callback, which delegates to ThumbnailMapper,
      // so the thumbnail is parsed with Thumbnail.FIELDS and not the outer array.
      final Thumbnail thumbnail = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<Thumbnail>() {
        @Override
        public Thumbnail read(ResponseReader reader) {
          return thumbnailFieldMapper.map(reader);
        }
      });
      // Argument order must match the constructor's parameter order; several neighbours share a
      // type (String or Long), so a swap would still compile and silently misplace values.
      return new FileInfo(typename, handle, fileName, md5, size, width, height, url, resolution, thumbnail);
    }
  }
}
