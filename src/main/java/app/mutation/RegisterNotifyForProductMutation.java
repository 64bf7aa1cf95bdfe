/*
 * Builds the RegisterNotifyForProduct GraphQL mutation for the Apollo client and maps its response
 * into typed objects. The single registInfo variable travels as an Input, which separates an
 * omitted value from an explicit null. Variables puts it into the value map and the marshalled
 * request only when it is defined. On the response side, parse hands the JSON source to
 * SimpleOperationResponseParser, DataMapper reads the nullable registerNotifyProduct object, and
 * RegisterNotifyProductMapper reads __typename, productVariantId and isUpdated from it. The
 * marshallers write the same fields back in the same order.
 */
package app.mutation;

import com.apollographql.apollo.api.Input;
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
import com.sylatra.data.type.ProductVariantInput;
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
 * GraphQL Mutation request for operation name: RegisterNotifyForProduct
 * </p>
 * <blockquote>
 *
 * <pre>
 * mutation RegisterNotifyForProduct($registInfo: ProductNotificationInput) {
 *              registerNotifyProduct(registInfo: $registInfo) {
 *                __typename
 *                ... on NotifyMeProduct {
 *                  productVariantId
 *                  isUpdated
 *                }
 *              }
 *            }
 * </pre>
 *
 * </blockquote>
 */
public final class RegisterNotifyForProductMutation implements Mutation<RegisterNotifyForProductMutation.Data, RegisterNotifyForProductMutation.Data, RegisterNotifyForProductMutation.Variables> {
	/**
	 * Minified once at class load. The inline fragment on NotifyMeProduct means productVariantId
	 * and isUpdated come back only when the returned object has that type, which is why both are
	 * nullable below.
	 */
	public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation RegisterNotifyForProduct($registInfo: ProductNotificationInput) {\n" + "  registerNotifyProduct(registInfo: $registInfo) {\n" + "    __typename\n" +
			"    ... on NotifyMeProduct {\n" + "      productVariantId\n" + "      isUpdated\n" + "    }\n" + "  }\n" + "}");

	public static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "RegisterNotifyForProduct";
		}
	};

	private final Variables variables;

	/**
	 * registInfo itself must be a non-null Input. Input.absent() sends nothing for the variable,
	 * while Input.fromNullable(null) sends an explicit null.
	 */
	public RegisterNotifyForProductMutation(Input<ProductVariantInput> registInfo) {
		Utils.checkNotNull(registInfo, "registInfo == null");
		variables = new Variables(registInfo);
	}

	@Override
	public String operationId() {
		return "485f3e5da88b785e9441d438452f2d3f9cf230c82c3304e56e668d58e1c55185";
	}

	@Override
	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * Raw and wrapped result types are both Data, so nothing is converted.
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
	 * Reads the JSON response from source and builds Data through responseFieldMapper using the
	 * given scalar adapters. The one-argument overload uses ScalarTypeAdapters.DEFAULT.
	 */
	@Override
	public Response<RegisterNotifyForProductMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	@Override
	public Response<RegisterNotifyForProductMutation.Data> parse(BufferedSource source) throws IOException {
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Starts absent, so calling build without setRegistInfo sends no registInfo variable at
		 * all.
		 */
		private Input<ProductVariantInput> registInfo = Input.absent();

		Builder() {
		}

		public Builder setRegistInfo(ProductVariantInput registInfo) {
			// fromNullable marks the Input as defined even when registInfo is null. So
			// setRegistInfo(null) sends an explicit JSON null instead of leaving the variable out.
			this.registInfo = Input.fromNullable(registInfo);
			return this;
		}

		public RegisterNotifyForProductMutation build() {
			return new RegisterNotifyForProductMutation(registInfo);
		}
	}

	/**
	 * Carries the registInfo Input. Whether the key appears, both in valueMap and in the
	 * marshalled JSON, follows its defined flag.
	 */
	public static final class Variables extends Operation.Variables {
		private final Input<ProductVariantInput> registInfo;

		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		Variables(Input<ProductVariantInput> registInfo) {
			this.registInfo = registInfo;
			// Only a defined Input goes into the map. For example, a builder without setRegistInfo
			// yields an empty map, while setRegistInfo(null) yields {registInfo=null}.
			if (registInfo.defined) {
				valueMap.put("registInfo", registInfo.value);
			}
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
					if (registInfo.defined) {
						// A defined but null value is written as null. A non-null value writes its
						// own fields through its marshaller as a nested object.
						writer.writeObject("registInfo", registInfo.value != null ? registInfo.value.marshaller() : null);
					}
				}
			};
		}
	}

	public static class RegisterNotifyProduct {
		/**
		 * Only __typename is required. productVariantId and isUpdated are nullable (the true flag)
		 * because they sit inside the inline fragment.
		 */
		static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("productVariantId", "productVariantId", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forBoolean("isUpdated", "isUpdated", null, true, Collections.<ResponseField.Condition>emptyList())};

		final String typename;

		final String productVariantId;

		final Boolean isUpdated;

		public RegisterNotifyProduct(String typename, String productVariantId, Boolean isUpdated) {
			// Rejects a missing __typename with a NullPointerException; the two fragment fields
			// may be null.
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.productVariantId = productVariantId;
			this.isUpdated = isUpdated;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
					writer.writeString(FIELDS[1], productVariantId);
					writer.writeBoolean(FIELDS[2], isUpdated);
				}
			};
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof RegisterNotifyProduct) {
				RegisterNotifyProduct that = (RegisterNotifyProduct) o;
				return this.typename.equals(that.typename) && ((this.productVariantId == null) ? (that.productVariantId == null) : this.productVariantId.equals(that.productVariantId))
						&& ((this.isUpdated == null) ? (that.isUpdated == null) : this.isUpdated.equals(that.isUpdated));
			}
			return false;
		}

		private transient volatile int hashCodeValue;

		private transient volatile boolean hashCodeComputed;

		@Override
		public int hashCode() {
			// Each step multiplies h by 1000003 and XORs in the next field's hash, with a null
			// field contributing 0. For example, with both nullable fields null, h = (1000003 ^
			// typename.hashCode()) * 1000003 * 1000003. The result is cached after the first call.
			if (!hashCodeComputed) {
				int h = 1;
				h = h * 1000003;
				h ^= typename.hashCode();
				h = h * 1000003;
				h ^= (productVariantId == null) ? 0 : productVariantId.hashCode();
				h = h * 1000003;
				h ^= (isUpdated == null) ? 0 : isUpdated.hashCode();
				hashCodeValue = h;
				hashCodeComputed = true;
			}
			return hashCodeValue;
		}

		private transient volatile String stringCache;

		@Override
		public String toString() {
			if (stringCache == null) {
				stringCache = "RegisterNotifyProduct{" + "__typename=" + typename + ", " + "productVariantId=" + productVariantId + ", " + "isUpdated=" + isUpdated + "}";
			}
			return stringCache;
		}

		public static final class RegisterNotifyProductMapper implements ResponseFieldMapper<RegisterNotifyProduct> {
			@Override
			public RegisterNotifyProduct map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				final String productVariantId = reader.readString(FIELDS[1]);
				final Boolean isUpdated = reader.readBoolean(FIELDS[2]);
				return new RegisterNotifyProduct(typename, productVariantId, isUpdated);
			}
		}
	}

	public static class Data implements Operation.Data {
		/**
		 * The argument map names registInfo as a Variable, so it is resolved against this
		 * operation's variables. The field itself is nullable (the true flag).
		 */
		static final ResponseField[] FIELDS = {ResponseField.forObject("registerNotifyProduct", "registerNotifyProduct",
				new UnmodifiableMapBuilder<String, Object>(1).put("registInfo", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "registInfo")
						.build()).build(), true, Collections.<ResponseField.Condition>emptyList())};

		final RegisterNotifyProduct registerNotifyProduct;

		public Data(RegisterNotifyProduct registerNotifyProduct) {
			// Accepts null, matching the nullable field; the marshaller, equals, hashCode and
			// toString all check for it.
			this.registerNotifyProduct = registerNotifyProduct;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeObject(FIELDS[0], registerNotifyProduct != null ? registerNotifyProduct.marshaller() : null);
				}
			};
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Data) {
				Data that = (Data) o;
				return ((this.registerNotifyProduct == null) ? (that.registerNotifyProduct == null) : this.registerNotifyProduct.equals(that.registerNotifyProduct));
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
				h ^= (registerNotifyProduct == null) ? 0 : registerNotifyProduct.hashCode();
				hashCodeValue = h;
				hashCodeComputed = true;
			}
			return hashCodeValue;
		}

		private transient volatile String stringCache;

		@Override
		public String toString() {
			if (stringCache == null) {
				stringCache = "Data{" + "registerNotifyProduct=" + registerNotifyProduct + "}";
			}
			return stringCache;
		}

		public static final class DataMapper implements ResponseFieldMapper<Data> {
			final RegisterNotifyProduct.RegisterNotifyProductMapper registerNotifyProductMapper = new RegisterNotifyProduct.RegisterNotifyProductMapper();

			@Override
			public Data map(ResponseReader reader) {
				// readObject calls the mapper only when the JSON field holds a non-null object;
				// otherwise registerNotifyProduct stays null.
				final RegisterNotifyProduct registerNotifyProduct = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<RegisterNotifyProduct>() {
					@Override
					public RegisterNotifyProduct read(ResponseReader reader) {
						return registerNotifyProductMapper.map(reader);
					}
				});
				return new Data(registerNotifyProduct);
			}
		}
	}
}
