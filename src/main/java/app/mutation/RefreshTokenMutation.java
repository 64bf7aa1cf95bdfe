/*
 * Builds the RefreshToken GraphQL mutation for the Apollo client and turns its JSON response back
 * into typed objects. The constructor or the Builder wraps the non-null token and sessionId in
 * Variables, whose value map and marshaller feed the request, while QUERY_DOCUMENT and operationId
 * identify the operation text. On the response side, parse hands the source to Apollo's
 * SimpleOperationResponseParser, which calls responseFieldMapper. DataMapper reads the nullable
 * refreshToken object, RefreshTokenMapper reads its __typename and the AuthenInfoModel fragment,
 * and FragmentsMapper hands the fragment's fields to AuthenInfo's own mapper. Each marshaller
 * walks the same tree in the other direction to write the objects back out.
 */
package app.mutation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import app.model2.AuthenInfo;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * <p>
 * GraphQL Mutation request for operation name: RefreshToken
 * </p>
 * <blockquote>
 * 
 * <pre>
 * mutation RefreshToken($token: String!, $sessionId: String!) {
 *              refreshToken(token: $token, sessionId: $sessionId) {
 *                __typename
 *                ...AuthenInfoModel
 *              }
 *            }
 * fragment AuthenInfoModel on AuthenInfo {
 *              __typename
 *              firstName
 *              lastName
 *              email
 *              phone
 *              token
 *              refreshToken
 *              avatarUrl
 *              coverPhotoUrl
 *              gender
 *              birthday
 *              customer: customerInfo {
 *                __typename
 *                id
 *                code: referralCode
 *                provider
 *              }
 *            }
 * </pre>
 * 
 * </blockquote>
 */
public final class RefreshTokenMutation implements Mutation<RefreshTokenMutation.Data, RefreshTokenMutation.Data, RefreshTokenMutation.Variables> {
	/**
	 * The document text is minified once at class load, so queryDocument returns the same shared
	 * string on every call. The fragment definition has to stay in this text because the selection
	 * spreads ...AuthenInfoModel.
	 */
	public static final String QUERY_DOCUMENT =
			QueryDocumentMinifier.minify("mutation RefreshToken($token: String!, $sessionId: String!) {\n" + "  refreshToken(token: $token, sessionId: $sessionId) {\n"
					+ "    __typename\n" + "    ...AuthenInfoModel\n" + "  }\n" + "}\n" + "fragment AuthenInfoModel on AuthenInfo {\n"
					+ "  __typename\n" + "  firstName\n" + "  lastName\n" + "  email\n" + "  phone\n" + "  token\n" + "  refreshToken\n"
					+ "  avatarUrl\n" + "  coverPhotoUrl\n" + "  gender\n" + "  birthday\n" + "  customer: customerInfo {\n" + "    __typename\n"
					+ "    id\n" + "    code: referralCode\n" + "    provider\n" + "  }\n" + "}");

	public static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "RefreshToken";
		}
	};

	private final Variables variables;

	/**
	 * Both arguments are required, matching the String! declarations. A null token or sessionId
	 * throws a NullPointerException with the given message before any Variables are built.
	 */
	public RefreshTokenMutation(String token, String sessionId) {
		Utils.checkNotNull(token, "token == null");
		Utils.checkNotNull(sessionId, "sessionId == null");
		variables = new Variables(token, sessionId);
	}

	@Override
	public String operationId() {
		return "58f7d1b669a48190e0d678d97d63e2e855d7258cfe571c0e2fd181fbefb12273";
	}

	@Override
	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * Data is both the raw and the wrapped result type of this Mutation, so the parsed object is
	 * returned unchanged.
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
		return new Data.DataMapper();
	}

	@Override
	public OperationName name() {
		return OPERATION_NAME;
	}

	/**
	 * Reads the whole JSON response from source and builds Data through responseFieldMapper,
	 * converting scalars with the given adapters. The one-argument overload below passes
	 * ScalarTypeAdapters.DEFAULT.
	 */
	@Override
	public Response<RefreshTokenMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	@Override
	public Response<RefreshTokenMutation.Data> parse(BufferedSource source) throws IOException {
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Mutable alternative to the constructor. Setters may be called in any order and repeated, and
	 * the last value wins. build rejects a token or sessionId that is still null at that point.
	 */
	public static final class Builder {
		private String token;

		private String sessionId;

		Builder() {}

		public Builder setToken(String token) {
			this.token = token;
			return this;
		}

		public Builder setSessionId(String sessionId) {
			this.sessionId = sessionId;
			return this;
		}

		public RefreshTokenMutation build() {
			Utils.checkNotNull(token, "token == null");
			Utils.checkNotNull(sessionId, "sessionId == null");
			return new RefreshTokenMutation(token, sessionId);
		}
	}

	/**
	 * Holds the request variables, fixed at construction. They are exposed both as a map and
	 * through the marshaller, each keyed by the names the document declares for $token and
	 * $sessionId.
	 */
	public static final class Variables extends Operation.Variables {
		private final String token;

		private final String sessionId;

		/**
		 * A LinkedHashMap keeps token before sessionId in iteration order. transient keeps the map
		 * out of Java serialization, and valueMap hands out only an unmodifiable view of it.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		Variables(String token, String sessionId) {
			this.token = token;
			this.sessionId = sessionId;
			valueMap.put("token", token);
			valueMap.put("sessionId", sessionId);
		}

		@Override
		public Map<String, Object> valueMap() {
			return Collections.unmodifiableMap(valueMap);
		}

		@Override
		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				@Override
				public void marshal(InputFieldWriter writer) throws IOException {
					writer.writeString("token", Variables.this.token);
					writer.writeString("sessionId", Variables.this.sessionId);
				}
			};
		}
	}

	public static class RefreshToken {
		/**
		 * FIELDS[0] is the required __typename. FIELDS[1] is the fragment spread conditioned on
		 * the AuthenInfo type; it is read through readConditional, so the fragment's fields are
		 * taken from this same JSON object.
		 */
		static final ResponseField[] FIELDS =
				{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
						ResponseField.forFragment("__typename", "__typename", Arrays.asList("AuthenInfo"))};

		final String typename;

		private final Fragments fragments;

		public RefreshToken(String typename, Fragments fragments) {
			// A null typename throws a NullPointerException, so a response object lacking
			// __typename cannot be turned into a RefreshToken.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public Fragments getFragments() {
			return fragments;
		}

		public Fragments fragments() {
			return fragments;
		}

		/**
		 * Writes __typename through FIELDS[0], then lets the fragment write its own fields into
		 * the same writer, so they land in one flat object just as they were read.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
					fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof RefreshToken) {
				RefreshToken that = (RefreshToken) o;
				return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
			}
			return false;
		}

		/**
		 * hashCode is computed on the first call and cached in these two fields. typename and
		 * fragments are final references, so the cached value stays valid as long as those
		 * objects' own hashes do not change.
		 */
		private transient volatile int hashCodeValue;

		private transient volatile boolean hashCodeComputed;

		@Override
		public int hashCode() {
			// Starting from h = 1, each field multiplies h by 1000003 and then XORs in its hash,
			// giving ((1000003 ^ typename.hashCode()) * 1000003) ^ fragments.hashCode(). int
			// overflow wraps silently.
			if (!hashCodeComputed) {
				int h = 1;
				h = h * 1000003;
				h ^= typename.hashCode();
				h = h * 1000003;
				h ^= fragments.hashCode();
				hashCodeValue = h;
				hashCodeComputed = true;
			}
			return hashCodeValue;
		}

		/**
		 * Built on the first toString call and reused afterwards, so it shows the fragment text as
		 * it was at that moment.
		 */
		private transient volatile String stringCache;

		@Override
		public String toString() {
			if (stringCache == null) {
				stringCache = "RefreshToken{" + "__typename=" + typename + ", " + "fragments=" + fragments + "}";
			}
			return stringCache;
		}

		public static final class RefreshTokenMapper implements ResponseFieldMapper<RefreshToken> {
			final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

			@Override
			public RefreshToken map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				// readConditional passes the object's type name to the callback. The mapper reads
				// the AuthenInfo fields from the same reader level, so they come from the
				// refreshToken object itself rather than from a nested object.
				final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
					@Override
					public Fragments read(String conditionalType, ResponseReader reader) {
						return fragmentsMapper.map(reader, conditionalType);
					}
				});
				return new RefreshToken(typename, fragments);
			}
		}

		/**
		 * Wraps the single AuthenInfoModel fragment. Its constructor rejects null, so a Fragments
		 * instance always carries an AuthenInfo.
		 */
		public static class Fragments {
			final AuthenInfo authenInfoModel;

			public Fragments(AuthenInfo authenInfoModel) {
				this.authenInfoModel = Utils.checkNotNull(authenInfoModel, "authenInfoModel == null");
			}

			public AuthenInfo getAuthenInfoModel() {
				return authenInfoModel;
			}

			public AuthenInfo authenInfoModel() {
				return authenInfoModel;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override
					public void marshal(final ResponseWriter writer) {
						if (authenInfoModel != null) {
							authenInfoModel.marshaller().marshal(writer);
						}
					}
				};
			}

			@Override
			public boolean equals(Object o) {
				if (o == this) {
					return true;
				}
				if (o instanceof Fragments) {
					Fragments that = (Fragments) o;
					return this.authenInfoModel.equals(that.authenInfoModel);
				}
				return false;
			}

			private transient volatile int hashCodeValue;

			private transient volatile boolean hashCodeComputed;

			@Override
			public int hashCode() {
				if (!hashCodeComputed) {
					int h = 1;
					h = h * 1000003;
					h ^= authenInfoModel.hashCode();
					hashCodeValue = h;
					hashCodeComputed = true;
				}
				return hashCodeValue;
			}

			private transient volatile String stringCache;

			@Override
			public String toString() {
				if (stringCache == null) {
					stringCache = "Fragments{" + "authenInfoModel=" + authenInfoModel + "}";
				}
				return stringCache;
			}

			public static final class FragmentsMapper {
				final AuthenInfo.AuthenInfoMapper authenInfoModelMapper = new AuthenInfo.AuthenInfoMapper();

				public Fragments map(ResponseReader reader, String conditionalType) {
					AuthenInfo authenInfoModel = authenInfoModelMapper.map(reader);
					// A null result from the AuthenInfo mapper throws here instead of producing an
					// empty Fragments.
					return new Fragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
				}
			}
		}
	}

	public static class Data implements Operation.Data {
		/**
		 * refreshToken is nullable (the true flag). Its two arguments are Variable references
		 * given by name, so they are resolved against this operation's Variables rather than being
		 * literal values.
		 */
		static final ResponseField[] FIELDS = {ResponseField.forObject("refreshToken", "refreshToken",
				new UnmodifiableMapBuilder<String, Object>(2).put("token", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
						.put("variableName", "token").build()).put("sessionId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
								.put("variableName", "sessionId").build()).build(),
				true, Collections.<ResponseField.Condition>emptyList())};

		final RefreshToken refreshToken;

		public Data(RefreshToken refreshToken) {
			// A null refreshToken is accepted, matching the nullable field; equals, hashCode,
			// toString and the marshaller all check for it.
			this.refreshToken = refreshToken;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeObject(FIELDS[0], refreshToken != null ? refreshToken.marshaller() : null);
				}
			};
		}

		public RefreshToken getRefreshToken() {
			return this.refreshToken;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Data) {
				Data that = (Data) o;
				return ((this.refreshToken == null) ? (that.refreshToken == null) : this.refreshToken.equals(that.refreshToken));
			}
			return false;
		}

		private transient volatile int hashCodeValue;

		private transient volatile boolean hashCodeComputed;

		@Override
		public int hashCode() {
			// With refreshToken null, the result is 1 * 1000003 ^ 0 = 1000003, the same for every
			// empty Data.
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
				hashCodeValue = h;
				hashCodeComputed = true;
			}
			return hashCodeValue;
		}

		private transient volatile String stringCache;

		@Override
		public String toString() {
			if (stringCache == null) {
				stringCache = "Data{" + "refreshToken=" + refreshToken + "}";
			}
			return stringCache;
		}

		public static final class DataMapper implements ResponseFieldMapper<Data> {
			final RefreshToken.RefreshTokenMapper refreshTokenMapper = new RefreshToken.RefreshTokenMapper();

			@Override
			public Data map(ResponseReader reader) {
				// readObject calls the inner reader only when the JSON field holds a non-null
				// object; otherwise refreshToken stays null.
				final RefreshToken refreshToken = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<RefreshToken>() {
					@Override
					public RefreshToken read(ResponseReader reader) {
						return refreshTokenMapper.map(reader);
					}
				});
				return new Data(refreshToken);
			}
		}
	}
}
