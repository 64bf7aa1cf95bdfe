/*
 * Defines a parameterless GraphQL query that fetches one app-info record and turns the JSON reply
 * into immutable Java objects. The query object supplies the minified document, the operation name
 * and identifier, and empty variables. parse hands a response source to
 * SimpleOperationResponseParser, which drives AppInfoDataMapper. That mapper reads the single
 * getAppInfo object and passes its six scalar fields to AppInfoMapper, and each data class can
 * write itself back out through a marshaller. The read side and the write side both index the same
 * static fields arrays, so the order of entries in those arrays is what ties them together.
 */
package app.query;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.Platform;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

/**
 * The response data type and the wrapped type are both AppInfoData, so wrapData can return its
 * argument unchanged. The variables type is plain Operation.Variables because the query declares
 * no arguments.
 */
public final class AppInfoQuery
  implements Query<AppInfoQuery.AppInfoData, AppInfoQuery.AppInfoData, Operation.Variables> {
  /**
   * Minified once, when the class loads, and shared by every instance. The selection of __typename
   * plus five fields is mirrored one entry per field in AppInfo.fields.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query AppInfoGet {\n  getAppInfo {\n    __typename\n    appId\n    platform\n    appVersion\n    fcmToken\n    pushToken\n  }\n}");
  
  /**
   * A single shared instance, returned by name(). Its string matches the operation name written in
   * queryDocument.
   */
  public static final OperationName operationName = new OperationName() {
      @Override
      public String name() {
        return "AppInfoGet";
      }
    };
  
  @NotNull
  @Override
  public String operationId() {
    // A fixed identifier string, returned unchanged on every call. Nothing in this class derives
    // it from queryDocument or recomputes it.
    return "e9a42f6d54cfd55702ae8f7efeb5b03eb8cf897149712c68cf2a13b54759f8c8";
  }
  
  @NotNull
  @Override
  public String queryDocument() {
    return queryDocument;
  }
  
  /**
   * The shared empty variables instance, since the query text declares no $ arguments.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;
  
  @Override
  public Operation.Variables variables() {
    return this.variables;
  }
  
  @NotNull
  @Override
  public ResponseFieldMapper<AppInfoData> responseFieldMapper() {
    // Returns a new mapper on each call. Each mapper builds its own AppInfoMapper in a field, so
    // separate parses share no mapper state.
    return new AppInfoData.AppInfoDataMapper();
  }
  
  @NotNull
  @Override
  public AppInfoData wrapData(@NotNull AppInfoData data) {
    return data;
  }
  
  @NotNull
  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<AppInfoQuery.AppInfoData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parses the whole response body and runs responseFieldMapper on its data part. The adapters
    // decide how custom scalars are decoded, though this query reads only plain strings.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<AppInfoQuery.AppInfoData> parse(BufferedSource source) throws IOException {
    // Falls back to the default scalar adapters, which is enough here because AppInfo has no
    // custom-typed field.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  @NotNull
  public static AppInfoBuilder builder() {
    return new AppInfoBuilder();
  }
  
  /**
   * Holds no settings, so build() returns a new AppInfoQuery with the shared empty variables each
   * time.
   */
  public static final class AppInfoBuilder {
    /**
     * Package-private, so outside callers get a builder through AppInfoQuery.builder().
     */
    AppInfoBuilder() {}
    
    @NotNull
    public AppInfoQuery build() {
      return new AppInfoQuery();
    }
  }
  
  public static class AppInfoData implements Operation.Data {
    /**
     * A single entry: getAppInfo read as an object with no arguments (null) and marked nullable
     * (true). A null value in the response is accepted and becomes a null appInfo.
     */
    static final ResponseField[] fields = new ResponseField[] { ResponseField.forObject("getAppInfo", "getAppInfo", null, true, Collections.<ResponseField.Condition>emptyList()) };
    
    @Nullable
    final AppInfo appInfo;
    
    /**
     * Filled lazily by toString. It is volatile so a value written by one thread is seen by
     * others, and transient so it stays out of Java serialization. Two threads may both build the
     * string, which is harmless because appInfo is final and both produce equal text.
     */
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    /**
     * Kept apart from cachedHashCode because a real hash may be 0. hashCode writes the hash first
     * and the flag second, so a thread that sees the flag as true through the volatile read also
     * sees the stored hash.
     */
    private volatile transient boolean hashCodeComputed;
    
    public AppInfoData(@Nullable AppInfo appInfo) {
      this.appInfo = appInfo;
    }
    
    @NotNull
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the nested object through its own marshaller under the same fields[0] the
            // mapper reads, or writes null when appInfo is null.
            writer.writeObject(AppInfoQuery.AppInfoData.fields[0], (AppInfoQuery.AppInfoData.this.appInfo != null) ? AppInfoQuery.AppInfoData.this.appInfo.marshaller() : null);
          }
        };
    }
    
    @Nullable
    public AppInfo getAppInfo() {
      return this.appInfo;
    }
    
    @Override
    public String toString() {
      // Built only on the first call; later calls return the cached string, which embeds AppInfo's
      // own cached text.
      if (this.cachedToString == null)
        this
          
          .cachedToString = "Data{getAppInfo=" + this.appInfo + "}"; 
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof AppInfoData) {
        AppInfoData that = (AppInfoData)o;
        // Null-safe comparison: two instances are equal when both have a null appInfo, or when
        // their AppInfo objects are equal field by field.
        return (this.appInfo == null) ? ((that.appInfo == null)) : this.appInfo.equals(that.appInfo);
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Worked case with a null appInfo: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
        // Every instance without data therefore hashes to 1000003; otherwise the AppInfo hash is
        // XORed in.
        int h = 1;
        h *= 1000003;
        h ^= ((this.appInfo == null) ? 0 : this.appInfo.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    public static final class AppInfoDataMapper implements ResponseFieldMapper<AppInfoData> {
      /**
       * Created once per mapper and reused for every nested object that this mapper reads.
       */
      final AppInfoQuery.AppInfo.AppInfoMapper appInfoMapper = new AppInfoQuery.AppInfo.AppInfoMapper();
      
      @NotNull
      @Override
      public AppInfoQuery.AppInfoData map(@NotNull ResponseReader reader) {
        // readObject hands a reader for the nested object to this callback, which passes the
        // parsing of its fields to appInfoMapper. The field is nullable, so the result may be
        // null.
        AppInfoQuery.AppInfo appInfo = reader.readObject(AppInfoQuery.AppInfoData.fields[0], new ResponseReader.ObjectReader<AppInfoQuery.AppInfo>() {
              @Override
              public AppInfoQuery.AppInfo read(@NotNull ResponseReader reader) {
                return AppInfoQuery.AppInfoData.AppInfoDataMapper.this.appInfoMapper.map(reader);
              }
            });
        return new AppInfoQuery.AppInfoData(appInfo);
      }
    }
  }
  
  public static class AppInfo {
    /**
     * Six scalar entries in the order of the query selection; only __typename is non-nullable
     * (false). platform is declared as a plain string and becomes a Platform only in the mapper.
     */
    static final ResponseField[] fields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("appId", "appId", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("platform", "platform", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("appVersion", "appVersion", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("fcmToken", "fcmToken", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("pushToken", "pushToken", null, true, Collections.<ResponseField.Condition>emptyList()) };
    
    @NotNull
    final String typename;
    
    @Nullable
    final String appId;
    
    @Nullable
    final Platform platform;
    
    @Nullable
    final String appVersion;
    
    @Nullable
    final String fcmToken;
    
    @Nullable
    final String pushToken;
    
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    private volatile transient boolean hashCodeComputed;
    
    public AppInfo(@NotNull String typename, @Nullable String appId, @Nullable Platform platform, @Nullable String appVersion, @Nullable String fcmToken, @Nullable String pushToken) {
      // Fails on a null typename with the message "__typename == null"; the other five values may
      // be null.
      this.typename = (String)Utils.checkNotNull(typename, "__typename == null");
      this.appId = appId;
      this.platform = platform;
      this.appVersion = appVersion;
      this.fcmToken = fcmToken;
      this.pushToken = pushToken;
    }
    
    @Nullable
    public String getAppId() {
      return this.appId;
    }
    
    @Nullable
    public String getAppVersion() {
      return this.appVersion;
    }
    
    @Nullable
    public String getFcmToken() {
      return this.fcmToken;
    }
    
    @Nullable
    public Platform getPlatform() {
      return this.platform;
    }
    
    @Nullable
    public String getPushToken() {
      return this.pushToken;
    }
    
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(AppInfoQuery.AppInfo.fields[0], AppInfoQuery.AppInfo.this.typename);
            writer.writeString(AppInfoQuery.AppInfo.fields[1], AppInfoQuery.AppInfo.this.appId);
            // Turns the Platform back into its raw string, the same form the mapper read; a null
            // platform is written as null.
            writer.writeString(AppInfoQuery.AppInfo.fields[2], (AppInfoQuery.AppInfo.this.platform != null) ? AppInfoQuery.AppInfo.this.platform.rawValue() : null);
            writer.writeString(AppInfoQuery.AppInfo.fields[3], AppInfoQuery.AppInfo.this.appVersion);
            writer.writeString(AppInfoQuery.AppInfo.fields[4], AppInfoQuery.AppInfo.this.fcmToken);
            writer.writeString(AppInfoQuery.AppInfo.fields[5], AppInfoQuery.AppInfo.this.pushToken);
          }
        };
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "GetAppInfo{__typename=" + this.typename + ", appId=" + this.appId + ", platform=" + this.platform + ", appVersion=" + this.appVersion + ", fcmToken=" + this.fcmToken + ", pushToken=" + this.pushToken + "}"; 
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof AppInfo) {
        AppInfo that = (AppInfo)o;
        // typename is compared without a null check because the constructor forbids null; every
        // other field uses a null-safe comparison.
        return (this.typename.equals(that.typename) && ((this.appId == null) ? (that.appId == null) : this.appId.equals(that.appId)) && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform)) && ((this.appVersion == null) ? (that.appVersion == null) : this.appVersion.equals(that.appVersion)) && ((this.fcmToken == null) ? (that.fcmToken == null) : this.fcmToken.equals(that.fcmToken)) && ((this.pushToken == null) ? (that.pushToken == null) : this.pushToken.equals(that.pushToken)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Same scheme over six fields: start at 1, and for each field multiply by 1000003 and XOR
        // in its hash, using 0 for null. The first step gives 1000003 ^ typename.hashCode().
        // Overflow wraps silently, which only changes the hash value.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.appId == null) ? 0 : this.appId.hashCode());
        h *= 1000003;
        h ^= ((this.platform == null) ? 0 : this.platform.hashCode());
        h *= 1000003;
        h ^= ((this.appVersion == null) ? 0 : this.appVersion.hashCode());
        h *= 1000003;
        h ^= ((this.fcmToken == null) ? 0 : this.fcmToken.hashCode());
        h *= 1000003;
        h ^= ((this.pushToken == null) ? 0 : this.pushToken.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    public static final class AppInfoMapper implements ResponseFieldMapper<AppInfo> {
      @NotNull
      @Override
      public AppInfoQuery.AppInfo map(@NotNull ResponseReader reader) {
        // Each value is read through its fields[] entry, in the same index order that the
        // marshaller writes.
        String __typename = reader.readString(AppInfoQuery.AppInfo.fields[0]);
        String appId = reader.readString(AppInfoQuery.AppInfo.fields[1]);
        String platform = reader.readString(AppInfoQuery.AppInfo.fields[2]);
        // A null platform string stays null and is never passed to Platform.safeValueOf.
        Platform platform1 = (platform != null) ? Platform.safeValueOf(platform) : null;
        String appVersion = reader.readString(AppInfoQuery.AppInfo.fields[3]);
        String fcmToken = reader.readString(AppInfoQuery.AppInfo.fields[4]);
        String pushToken = reader.readString(AppInfoQuery.AppInfo.fields[5]);
        // The constructor enforces the non-null __typename on the value just read.
        return new AppInfoQuery.AppInfo(__typename, appId, platform1, appVersion, fcmToken, pushToken);
      }
    }
  }
}
