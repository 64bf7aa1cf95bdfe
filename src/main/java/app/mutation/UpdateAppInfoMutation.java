/*
 * Describes one Apollo GraphQL mutation end to end: the minified document text and its fixed id,
 * the input variables, and the response model. The caller builds it with the constructor or the
 * Builder, and both require appVersion. Variables then supplies the same two values twice, once as
 * valueMap and once through the marshaller that writes the request body. On the way back, parse
 * hands the JSON to SimpleOperationResponseParser, which walks Data.Mapper and
 * UpdateAppInfo.Mapper through the FIELDS arrays. The marshallers walk the same arrays in reverse
 * to write a Data back out.
 */
package app.mutation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.sylatra.data.type.Platform;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Registers this Android install's app version and FCM token; the server answers with the stored
 * app-info record (the same fields as AppInfoQuery's getAppInfo).
 */
public final class UpdateAppInfoMutation implements Mutation<UpdateAppInfoMutation.Data, UpdateAppInfoMutation.Data, UpdateAppInfoMutation.Variables> {
  /**
   * Only $appVersion is declared non-null, so $fcmToken may be sent as null. The platform argument
   * is fixed to ANDROID in the text itself, so no variable can change it. The selection must stay
   * in step with UpdateAppInfo.FIELDS, since the mapper reads exactly those six keys.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation UpdateAppInfo($appVersion: String!, $fcmToken: String) {\n"
      + "  updateAppInfo(platform: ANDROID, appVersion: $appVersion, fcmToken: $fcmToken) {\n"
      + "    __typename\n"
      + "    appId\n"
      + "    platform\n"
      + "    appVersion\n"
      + "    fcmToken\n"
      + "    pushToken\n"
      + "  }\n"
      + "}");

  /**
   * The returned name has to equal the operation name inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateAppInfo";
    }
  };

  private final Variables variables;

  /**
   * fcmToken is not checked, so a null token goes into Variables and is sent as null.
   */
  public UpdateAppInfoMutation(String appVersion, String fcmToken) {
    Utils.checkNotNull(appVersion, "appVersion == null");
    this.variables = new Variables(appVersion, fcmToken);
  }

  /**
   * The returned id stands for QUERY_DOCUMENT, so any edit to the document text needs a new id
   * here, or the two describe different operations.
   */
  @Override
  public String operationId() {
    // SHA-256 of the minified QUERY_DOCUMENT.
    return "cd65312b0bca09b81d16e48d45c96c99af2535ca6c5a9988fbec3f25e6c43e07";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is also the wrapped type, so the parsed data is handed back unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the body through responseFieldMapper, so the only shape it maps is the one
    // Data.FIELDS and UpdateAppInfo.FIELDS describe.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Every field here is a plain String, so the default adapters need no custom scalar.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable counterpart of the constructor. Nothing is checked until build, so the setters can be
   * called in any order, but appVersion must be set before build.
   */
  public static final class Builder {
    private String appVersion;

    private String fcmToken;

    Builder() {
    }

    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder fcmToken(String fcmToken) {
      this.fcmToken = fcmToken;
      return this;
    }

    public UpdateAppInfoMutation build() {
      // A missing appVersion fails here with the same message as the constructor's check, which
      // then runs a second time on the same value.
      Utils.checkNotNull(appVersion, "appVersion == null");
      return new UpdateAppInfoMutation(appVersion, fcmToken);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String appVersion;

    private final String fcmToken;

    /**
     * LinkedHashMap keeps appVersion before fcmToken. transient keeps the map out of Java
     * serialization, where the two plain fields already carry the values.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String appVersion, String fcmToken) {
      this.appVersion = appVersion;
      this.fcmToken = fcmToken;
      this.valueMap.put("appVersion", appVersion);
      // A null fcmToken still gets its key, so valueMap always has both entries.
      this.valueMap.put("fcmToken", fcmToken);
    }

    public String appVersion() {
      return appVersion;
    }

    public String fcmToken() {
      return fcmToken;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and the map itself is not changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both keys are written on every call, including a null fcmToken.
          writer.writeString("appVersion", appVersion);
          writer.writeString("fcmToken", fcmToken);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments mirror the document: platform is the literal ANDROID, and the other two are
     * references that name Variables keys. Renaming a variable therefore means changing both this
     * map and valueMap. The true flag marks updateAppInfo as optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("updateAppInfo", "updateAppInfo", new UnmodifiableMapBuilder<String, Object>(3)
            .put("platform", "ANDROID")
            .put("appVersion", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "appVersion")
                .build())
            .put("fcmToken", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "fcmToken")
                .build())
            .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server answered with a null updateAppInfo, which the optional field allows.
     */
    final UpdateAppInfo updateAppInfo;

    public Data(UpdateAppInfo updateAppInfo) {
      this.updateAppInfo = updateAppInfo;
    }

    public UpdateAppInfo updateAppInfo() {
      return this.updateAppInfo;
    }

    public UpdateAppInfo getUpdateAppInfo() {
      return this.updateAppInfo;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null object is written as null, so marshalling a Data parsed from a null result does
          // not fail.
          writer.writeObject(FIELDS[0], updateAppInfo != null ? updateAppInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{updateAppInfo=" + updateAppInfo + "}";
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One mapper without state is reused for every read through this Data.Mapper.
       */
      final UpdateAppInfo.Mapper updateAppInfoFieldMapper = new UpdateAppInfo.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final UpdateAppInfo updateAppInfo = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateAppInfo>() {
          @Override
          public UpdateAppInfo read(ResponseReader reader) {
            return updateAppInfoFieldMapper.map(reader);
          }
        });
        return new Data(updateAppInfo);
      }
    }
  }

  /**
   * The stored app-info record. Only __typename is required.
   */
  public static class UpdateAppInfo {
    /**
     * The marshaller and the Mapper both address these fields by position, so adding or moving an
     * entry means changing both. Only __typename is non-optional. platform arrives as a string,
     * which the Mapper turns into a Platform.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("appId", "appId", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("platform", "platform", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("appVersion", "appVersion", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("fcmToken", "fcmToken", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("pushToken", "pushToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String appId;

    final Platform platform;

    final String appVersion;

    final String fcmToken;

    final String pushToken;

    public UpdateAppInfo(String __typename, String appId, Platform platform, String appVersion,
        String fcmToken, String pushToken) {
      // A response object lacking __typename fails here, inside the Mapper, instead of producing a
      // record.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.appId = appId;
      this.platform = platform;
      this.appVersion = appVersion;
      this.fcmToken = fcmToken;
      this.pushToken = pushToken;
    }

    public String getAppId() {
      return this.appId;
    }

    public Platform getPlatform() {
      return this.platform;
    }

    public String getAppVersion() {
      return this.appVersion;
    }

    public String getFcmToken() {
      return this.fcmToken;
    }

    public String getPushToken() {
      return this.pushToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], appId);
          // platform is written back as its raw string, the inverse of the Mapper's conversion; a
          // null platform stays null.
          writer.writeString(FIELDS[2], platform != null ? platform.rawValue() : null);
          writer.writeString(FIELDS[3], appVersion);
          writer.writeString(FIELDS[4], fcmToken);
          writer.writeString(FIELDS[5], pushToken);
        }
      };
    }

    @Override
    public String toString() {
      return "UpdateAppInfo{__typename=" + __typename + ", appId=" + appId + ", platform=" + platform
          + ", appVersion=" + appVersion + ", fcmToken=" + fcmToken + ", pushToken=" + pushToken + "}";
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateAppInfo> {
      @Override
      public UpdateAppInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String appId = reader.readString(FIELDS[1]);
        final String platformStr = reader.readString(FIELDS[2]);
        // safeValueOf is only called for a present string; an absent platform becomes null
        // directly.
        final Platform platform = platformStr != null ? Platform.safeValueOf(platformStr) : null;
        final String appVersion = reader.readString(FIELDS[3]);
        final String fcmToken = reader.readString(FIELDS[4]);
        final String pushToken = reader.readString(FIELDS[5]);
        return new UpdateAppInfo(__typename, appId, platform, appVersion, fcmToken, pushToken);
      }
    }
  }
}
