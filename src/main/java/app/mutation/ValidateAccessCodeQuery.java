/*
 * Builds the validateAccessCode GraphQL query for the Apollo client and maps its response into
 * typed objects. The required code string is held in Variables, which supplies it both as a map
 * and through a marshaller. parse hands the JSON source to SimpleOperationResponseParser.
 * DataMapper then reads the nullable validateAccessCode object, and ValidateAccessCodeMapper reads
 * its five fields, converting value and discountInfo through the custom scalar adapters. The
 * marshallers write the same fields back in FIELDS order.
 */
package app.mutation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * <p>
 * GraphQL Query request for operation name: validateAccessCode
 * </p>
 * <blockquote>
 * 
 * <pre>
 * query validateAccessCode($code: String!) {
 *              validateAccessCode(code: $code) {
 *                __typename
 *                code
 *                discountType
 *                value
 *                discountInfo
 *              }
 *            }
 * </pre>
 * 
 * </blockquote>
 */
public final class ValidateAccessCodeQuery implements Query<ValidateAccessCodeQuery.Data, ValidateAccessCodeQuery.Data, ValidateAccessCodeQuery.Variables> {
	/**
	 * Minified once at class load and shared by every instance. Its selection must stay in step
	 * with the FIELDS arrays below, since the mapper reads exactly those names.
	 */
	public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query validateAccessCode($code: String!) {\n" + "  validateAccessCode(code: $code) {\n" + "    __typename\n"
			+ "    code\n" + "    discountType\n" + "    value\n" + "    discountInfo\n" + "  }\n" + "}");

	public static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "validateAccessCode";
		}
	};

	private final Variables variables;

	/**
	 * A null code throws a NullPointerException with the given message, matching the String!
	 * declaration.
	 */
	public ValidateAccessCodeQuery(String code) {
		Utils.checkNotNull(code, "code == null");
		variables = new Variables(code);
	}

	@Override
	public String operationId() {
		return "b2fbbe229aa99e1de77fec6461172c8b28f36e5dd7ca280f88ad6c008a2abfc9";
	}

	@Override
	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * Raw and wrapped result types are both Data, so the parsed object is returned as is.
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
	 * value and discountInfo are custom scalars, so how they are converted depends on the adapters
	 * passed here. The one-argument overload below uses ScalarTypeAdapters.DEFAULT.
	 */
	@Override
	public Response<ValidateAccessCodeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	@Override
	public Response<ValidateAccessCodeQuery.Data> parse(BufferedSource source) throws IOException {
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * build checks code again, so a builder whose setCode was never called fails at build time
	 * with the same message as the constructor.
	 */
	public static final class Builder {
		private String code;

		Builder() {}

		public ValidateAccessCodeQuery.Builder setCode(String code) {
			this.code = code;
			return this;
		}

		public ValidateAccessCodeQuery build() {
			Utils.checkNotNull(code, "code == null");
			return new ValidateAccessCodeQuery(code);
		}
	}

	public static final class Variables extends Operation.Variables {
		private final String code;

		/**
		 * Marked transient and exposed only as an unmodifiable view; it holds the single code
		 * entry.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		Variables(String code) {
			this.code = code;
			valueMap.put("code", code);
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
					writer.writeString("code", Variables.this.code);
				}
			};
		}
	}

	public static class ValidateAccessCode {
		/**
		 * The mapper and the marshaller share this FIELDS order. Index 0 is the required
		 * __typename, 1 and 2 are nullable strings, and 3 and 4 are custom scalars (LONG,
		 * I18NSTRING) that are read and written through CustomTypeField casts.
		 */
		static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("discountType", "discountType", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("value", "value", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("discountInfo", "discountInfo", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList())};

		final String typename;

		final String code;

		final String discountType;

		/**
		 * Java value of the LONG custom scalar as the mapper reads it; null when the response has
		 * no value.
		 */
		final Long value;

		/**
		 * Holds the I18NSTRING custom scalar as a plain String.
		 */
		final String discountInfo;

		public ValidateAccessCode(String typename, String code, String discountType, Long value, String discountInfo) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.code = code;
			this.discountType = discountType;
			this.value = value;
			this.discountInfo = discountInfo;
		}

		public String getDiscountType() { return discountType; }

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
					writer.writeString(FIELDS[1], code);
					writer.writeString(FIELDS[2], discountType);
					// The casts are needed because FIELDS is typed as ResponseField. Indices 3 and
					// 4 were created with forCustomType, so the casts hold.
					writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], value);
					writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], discountInfo);
				}
			};
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof ValidateAccessCode) {
				ValidateAccessCode that = (ValidateAccessCode) o;
				// Compares every field. Two nulls count as equal, and a null against a value
				// counts as different.
				return this.typename.equals(that.typename) && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
						&& ((this.discountType == null) ? (that.discountType == null) : this.discountType.equals(that.discountType))
						&& ((this.value == null) ? (that.value == null) : this.value.equals(that.value))
						&& ((this.discountInfo == null) ? (that.discountInfo == null) : this.discountInfo.equals(that.discountInfo));
			}
			return false;
		}

		private transient volatile int hashCodeValue;

		private transient volatile boolean hashCodeComputed;

		@Override
		public int hashCode() {
			// Each null field XORs in 0. For example, with only typename set, h = (1000003 ^
			// typename.hashCode()) * 1000003 * 1000003 * 1000003 * 1000003, with int overflow
			// wrapping.
			if (!hashCodeComputed) {
				int h = 1;
				h = h * 1000003;
				h ^= typename.hashCode();
				h = h * 1000003;
				h ^= (code == null) ? 0 : code.hashCode();
				h = h * 1000003;
				h ^= (discountType == null) ? 0 : discountType.hashCode();
				h = h * 1000003;
				h ^= (value == null) ? 0 : value.hashCode();
				h = h * 1000003;
				h ^= (discountInfo == null) ? 0 : discountInfo.hashCode();
				hashCodeValue = h;
				hashCodeComputed = true;
			}
			return hashCodeValue;
		}

		private transient volatile String stringCache;

		@Override
		public String toString() {
			if (stringCache == null) {
				stringCache =
						"ValidateAccessCode{" + "__typename=" + typename + ", " + "code=" + code + ", " + "discountType=" + discountType + ", " + "value=" + value + ", "
								+ "discountInfo=" + discountInfo + "}";
			}
			return stringCache;
		}

		public static final class ValidateAccessCodeMapper implements ResponseFieldMapper<ValidateAccessCode> {
			@Override
			public ValidateAccessCode map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				final String code = reader.readString(FIELDS[1]);
				final String discountType = reader.readString(FIELDS[2]);
				// readCustomType returns what the adapter for the field's scalar produces. The
				// assignments to Long and String rely on the LONG and I18NSTRING adapters yielding
				// those types.
				final Long value = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
				final String discountInfo = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
				return new ValidateAccessCode(typename, code, discountType, value, discountInfo);
			}
		}
	}

	public static class Data implements Operation.Data {
		/**
		 * validateAccessCode is nullable and takes code as a Variable reference, resolved against
		 * this query's Variables.
		 */
		static final ResponseField[] FIELDS = {ResponseField.forObject("validateAccessCode", "validateAccessCode", new UnmodifiableMapBuilder<String, Object>(1).put("code",
				new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "code").build()).build(), true, Collections.<ResponseField.Condition>emptyList())};

		final ValidateAccessCode validateAccessCode;

		public Data(ValidateAccessCode validateAccessCode) {
			// A null validateAccessCode is accepted. getValidateAccessCode then returns null,
			// which is what a JSON null for this field produces.
			this.validateAccessCode = validateAccessCode;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeObject(FIELDS[0], validateAccessCode != null ? validateAccessCode.marshaller() : null);
				}
			};
		}

		public ValidateAccessCode getValidateAccessCode() {
			return this.validateAccessCode;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Data) {
				Data that = (Data) o;
				return ((this.validateAccessCode == null) ? (that.validateAccessCode == null) : this.validateAccessCode.equals(that.validateAccessCode));
			}
			return false;
		}

		private transient volatile int hashCodeValue;

		private transient volatile boolean hashCodeComputed;

		@Override
		public int hashCode() {
			if (!hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= (validateAccessCode == null) ? 0 : validateAccessCode.hashCode();
				hashCodeValue = h;
				hashCodeComputed = true;
			}
			return hashCodeValue;
		}

		private transient volatile String stringCache;

		@Override
		public String toString() {
			if (stringCache == null) {
				stringCache = "Data{" + "validateAccessCode=" + validateAccessCode + "}";
			}
			return stringCache;
		}

		public static final class DataMapper implements ResponseFieldMapper<Data> {
			final ValidateAccessCode.ValidateAccessCodeMapper validateAccessCodeMapper = new ValidateAccessCode.ValidateAccessCodeMapper();

			@Override
			public Data map(ResponseReader reader) {
				// readObject calls the mapper only when the JSON field holds a non-null object;
				// otherwise validateAccessCode stays null.
				final ValidateAccessCode validateAccessCode = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ValidateAccessCode>() {
					@Override
					public ValidateAccessCode read(ResponseReader reader) {
						return validateAccessCodeMapper.map(reader);
					}
				});
				return new Data(validateAccessCode);
			}
		}
	}
}
