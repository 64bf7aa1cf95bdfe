/*
 * Stand-in for the shop's GraphQL back end: an in-memory store seeded from data.json and the
 * graphql-java wiring of schema.graphqls over it. Objects are plain maps read by field name; a
 * string (or list of strings) where the schema wants an object is the id of a stored object.
 * Queries read the store and mutations change it; every answer is computed from both.
 */
package stubserver;

import graphql.GraphQLContext;
import graphql.TypeResolutionEnvironment;
import graphql.execution.CoercedVariables;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLEnumType;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLOutputType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeRuntimeWiring;
import graphql.schema.idl.WiringFactory;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.UnionTypeDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings({"unchecked", "rawtypes"})
final class Shop {

    static final ZoneId ZONE = ZoneId.of("Asia/Ho_Chi_Minh");

    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> index = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, Map<String, Object>> carts = new HashMap<>();
    private final Map<String, Map<String, Object>> appInfos = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    final Map<String, Map<String, Object>> transactions = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    String baseUrl = "";
    private long seq = 1000;

    Shop() throws IOException {
        data = StubServer.GSON.fromJson(resource("data.json"), Map.class);
        for (Object value : data.values()) {
            if (value instanceof List) {
                for (Object o : (List) value) {
                    if (o instanceof Map && ((Map) o).get("id") != null) {
                        index.put(String.valueOf(((Map) o).get("id")), (Map<String, Object>) o);
                    }
                }
            }
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = Shop.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("stubserver/" + name + " is not on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- schema and wiring

    GraphQLSchema schema() throws IOException {
        TypeDefinitionRegistry registry = new SchemaParser().parse(resource("schema.graphqls"));
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring()
                .scalar(longScalar())
                .scalar(textScalar("DateTime"))
                .scalar(textScalar("I18nString"))
                .scalar(textScalar("FormattedText"))
                .wiringFactory(new WiringFactory() {
                    @Override
                    public DataFetcher getDefaultDataFetcher(FieldWiringEnvironment environment) {
                        return Shop.this::property;
                    }
                });
        for (UnionTypeDefinition u : registry.getTypes(UnionTypeDefinition.class)) {
            w.type(TypeRuntimeWiring.newTypeWiring(u.getName()).typeResolver(this::resolveType));
        }
        for (InterfaceTypeDefinition i : registry.getTypes(InterfaceTypeDefinition.class)) {
            w.type(TypeRuntimeWiring.newTypeWiring(i.getName()).typeResolver(this::resolveType));
        }
        w.type("Query", this::queries);
        w.type("Mutation", this::mutations);
        w.type("Product", b -> b
                .dataFetcher("available", e -> productAvailable(e.getSource()))
                .dataFetcher("relatedProductByBrands", e -> {
                    Map<String, Object> product = e.getSource();
                    return page(related(product, p -> Objects.equals(p.get("brand"), product.get("brand"))), e, "skip");
                })
                .dataFetcher("relatedProductsByCategory", e -> {
                    Map<String, Object> product = e.getSource();
                    return page(related(product, p -> !Collections.disjoint(list(p.get("categories")), list(product.get("categories")))), e, "skip");
                })
                .dataFetcher("relatedProductByBuyToBuy", e -> page(boughtTogether(e.getSource()), e, "skip")));
        w.type("ProductVariant", b -> b
                .dataFetcher("productStockInfo", e -> stockInfo(e.getSource()))
                .dataFetcher("available", e -> variantAvailable(e.getSource())));
        w.type("Category", b -> b.dataFetcher("products", e -> page(productsInCategory(id(e.getSource())), e, "skip")));
        w.type("Brand", b -> b.dataFetcher("products", e -> page(products(p -> Objects.equals(p.get("brand"), id(e.getSource()))), e, "skip")));
        w.type("ProductGroup", b -> b.dataFetcher("products", e -> page(objects(((Map) e.getSource()).get("productIds")), e, "skip")));
        w.type("ProductJustForYou", b -> b.dataFetcher("products", e -> page(objects(((Map) e.getSource()).get("productIds")), e, "offset")));
        w.type("Customer", b -> b
                .dataFetcher("recentViewedList", e -> page(objects(((Map) e.getSource()).get("recentViewed")).stream()
                        .map(p -> map("__typename", "ProductRecentViewed", "product", p)).collect(Collectors.toList()), e, "skip"))
                .dataFetcher("referralRewardCount", e -> {
                    Object code = ((Map) e.getSource()).get("referralCode");
                    return (long) all("customers", c -> Objects.equals(c.get("referredBy"), code)).size();
                }));
        w.type("UIBoard", b -> b.dataFetcher("pageBlocks", this::pageBlocks));
        w.type("Wallet", b -> b.dataFetcher("walletTrackings", this::walletTrackings));
        w.type("WishList", b -> b
                .dataFetcher("wishListItems", e -> page(objects(((Map) e.getSource()).get("items")), e, "offset"))
                .dataFetcher("totalProductVariant", e -> (long) list(((Map) e.getSource()).get("items")).size()));
        return new SchemaGenerator().makeExecutableSchema(registry, w.build());
    }

    private static GraphQLScalarType longScalar() {
        return GraphQLScalarType.newScalar().name("Long").description("64-bit integer").coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object o, GraphQLContext context, Locale locale) {
                return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString());
            }

            @Override
            public Object parseValue(Object o, GraphQLContext context, Locale locale) {
                return serialize(o, context, locale);
            }

            @Override
            public Object parseLiteral(Value<?> o, CoercedVariables variables, GraphQLContext context, Locale locale) {
                return o instanceof IntValue ? ((IntValue) o).getValue().longValue() : Long.parseLong(((StringValue) o).getValue());
            }
        }).build();
    }

    private static GraphQLScalarType textScalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object o, GraphQLContext context, Locale locale) {
                return "DateTime".equals(name) ? appDate(o.toString()) : o.toString();
            }

            @Override
            public Object parseValue(Object o, GraphQLContext context, Locale locale) {
                return o.toString();
            }

            @Override
            public Object parseLiteral(Value<?> o, CoercedVariables variables, GraphQLContext context, Locale locale) {
                return ((StringValue) o).getValue();
            }
        }).build();
    }

    /**
     * A stored instant ("2026-10-01T00:00:00Z") as the app reads the shop's date-times,
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ in the shop's zone; any other text is served as stored.
     */
    static String appDate(String text) {
        try {
            return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).withZone(ZONE).format(Instant.parse(text));
        } catch (DateTimeParseException e) {
            return text;
        }
    }

    private GraphQLObjectType resolveType(TypeResolutionEnvironment env) {
        Object o = env.getObject();
        Object name = o instanceof Map ? ((Map) o).get("__typename") : null;
        return name == null ? null : env.getSchema().getObjectType(name.toString());
    }

    /** Default fetcher: the map entry of the field's name; ids stand for stored objects. */
    private Object property(DataFetchingEnvironment env) {
        Object source = env.getSource();
        if (!(source instanceof Map)) {
            return null;
        }
        return link(((Map) source).get(env.getField().getName()), env.getFieldType());
    }

    private Object link(Object value, GraphQLOutputType type) {
        GraphQLType named = GraphQLTypeUtil.unwrapAll(type);
        if (value == null || named instanceof GraphQLScalarType || named instanceof GraphQLEnumType) {
            return value;
        }
        if (value instanceof String) {
            return byId((String) value);
        }
        if (value instanceof List) {
            return objects(value);
        }
        return value;
    }

    // ---------------------------------------------------------------- queries

    private TypeRuntimeWiring.Builder queries(TypeRuntimeWiring.Builder b) {
        return b
                .dataFetcher("getAppInfo", this::appInfo)
                .dataFetcher("publicNode", e -> node(e, e.getArgument("id")))
                .dataFetcher("node", e -> node(e, e.getArgument("id")))
                .dataFetcher("publicNodes", e -> objects(e.getArgument("ids")))
                .dataFetcher("checkingDiscountCode", e -> {
                    Map<String, Object> code = discountCode(e.getArgument("code"));
                    if (code != null && usable(code, customer(e))) {
                        return code;
                    }
                    // the shop refuses with the error codes the promo code screen reads: 122 unknown, 121 not usable
                    return graphql.execution.DataFetcherResult.newResult()
                            .error(new CodeError(code == null ? 122 : 121, code == null ? "Wrong code" : "This code can't be used")).build();
                })
                .dataFetcher("getDiscountCodesPerCustomer", e -> {
                    Map<String, Object> c = customer(e);
                    return all("discountCodes", d -> usable(d, c) && (d.get("customerId") == null || c != null));
                })
                .dataFetcher("checkExistedPhoneNumber", e -> map("phoneNumber", e.getArgument("phoneNumber"),
                        "isExisted", customerByPhoneOrEmail(e.getArgument("phoneNumber")) != null))
                .dataFetcher("validateAccessCode", e -> first("accessCodes", a -> a.get("code").toString().equalsIgnoreCase(e.getArgument("code"))))
                .dataFetcher("brands", e -> {
                    Map<String, Object> where = e.getArgument("where");
                    String name = where == null ? null : (String) where.get("name");
                    return page(all("brands", br -> name == null || fold(br.get("name")).contains(fold(name))), e, "skip");
                })
                .dataFetcher("search", e -> {
                    String text = fold(e.getArgument("text"));
                    return page(products(p -> fold(p.get("name")).contains(text)
                            || fold(nameOf(p.get("brand"))).contains(text)
                            || list(p.get("categories")).stream().anyMatch(c -> fold(nameOf(c)).contains(text))), e, "skip");
                })
                .dataFetcher("recommendItemsToItem", e -> {
                    Map<String, Object> p = byId(e.getArgument("productId"));
                    if (p == null) {
                        return List.of();
                    }
                    List<Map<String, Object>> out = related(p, q -> !Collections.disjoint(list(q.get("categories")), list(p.get("categories")))
                            || Objects.equals(q.get("brand"), p.get("brand")));
                    Integer limit = e.getArgument("limit");
                    return limit == null ? out : out.subList(0, Math.min(limit, out.size()));
                })
                .dataFetcher("getCart", e -> cartView(e.getArgument("sessionId")))
                .dataFetcher("configuration", e -> data.get("configuration"))
                .dataFetcher("referralTemplates", e -> {
                    Map<String, Object> c = customer(e);
                    String code = c == null ? "" : String.valueOf(c.get("referralCode"));
                    return all("referralTemplates", t -> true).stream().map(t -> map("__typename", "QueryReferralTemplates", "type", t.get("type"),
                            "title", t.get("title"), "body", String.valueOf(t.get("body")).replace("{code}", code))).collect(Collectors.toList());
                })
                .dataFetcher("salePolicy", e -> first("salePolicies", s -> s.get("code").equals(e.getArgument("code"))))
                .dataFetcher("findHelpMenu", e -> {
                    String id = e.getArgument("id");
                    if (Boolean.TRUE.equals(e.getArgument("root")) || id == null) {
                        return all("helpMenus", h -> h.get("parent") == null);
                    }
                    Map<String, Object> menu = byId(id);
                    if (menu != null && "LEAF".equals(menu.get("helpType"))) {
                        return List.of(menu);
                    }
                    return all("helpMenus", h -> id.equals(h.get("parent")));
                })
                .dataFetcher("uiBoard", e -> board(e.getArgument("boardType"), e.getArgument("nameSpace")))
                .dataFetcher("customerInfo", this::customer)
                .dataFetcher("getFavoriteProduct", e -> {
                    Map<String, Object> c = signedIn(e);
                    String id = e.getArgument("productId");
                    return list(c.get("favorites")).contains(id) ? map("__typename", "QueryGetFavoriteProduct", "id", id) : null;
                })
                .dataFetcher("getListFavoriteProduct", e -> page(objects(signedIn(e).get("favorites")).stream()
                        .map(p -> map("__typename", "QueryGetListFavoriteProduct", "product", p)).collect(Collectors.toList()), e, "offset"))
                .dataFetcher("getCustomerNotifications", e -> {
                    String cid = id(signedIn(e));
                    List<Map<String, Object>> mine = all("notifications", n -> cid.equals(n.get("customerId")) && !Boolean.TRUE.equals(n.get("deleted")));
                    mine.sort(Comparator.comparing(n -> String.valueOf(n.get("createdAt")), Comparator.reverseOrder()));
                    long badge = mine.stream().filter(n -> !"SEEN".equals(n.get("notificationStatus"))).count();
                    return map("badge", badge, "notifications", page(mine, e, "offset"));
                })
                .dataFetcher("wishList", e -> page(all("wishLists", l -> id(signedIn(e)).equals(l.get("customerId"))), e, "offset"))
                .dataFetcher("wishListItem", e -> page(objects(ownWishList(e, e.getArgument("wishListId")).get("items")), e, "offset"))
                .dataFetcher("myOrder", e -> {
                    Map<String, Object> o = byId(e.getArgument("orderId"));
                    return o != null && id(signedIn(e)).equals(o.get("customerId")) ? o : null;
                })
                .dataFetcher("myOrders", e -> page(myOrders(signedIn(e)), e, "skip"))
                .dataFetcher("getRecentOrderProducts", e -> {
                    Set<String> ids = new LinkedHashSet<>();
                    for (Map<String, Object> o : myOrders(signedIn(e))) {
                        for (Object li : list(o.get("lineItems"))) {
                            ids.add((String) ((Map) li).get("variantId"));
                        }
                    }
                    return page(objects(new ArrayList<>(ids)), e, "offset");
                })
                .dataFetcher("myWallet", e -> wallet(signedIn(e)))
                .dataFetcher("getCustomerLoyaltyProgram", e -> loyalty(signedIn(e)))
                .dataFetcher("getBrivinixBoxSchedule", e -> schedule(signedIn(e), e.getArgument("brivinixBoxId")));
    }

    /** The installation's record, kept per X-App-Id (or per session before the app has one). */
    private Map<String, Object> appInfo(DataFetchingEnvironment e) {
        Map<String, Object> ctx = ctx(e);
        String appId = (String) ctx.getOrDefault("appId", "app-" + ctx.getOrDefault("session", "guest"));
        return appInfos.computeIfAbsent(appId, k -> map("appId", k,
                "platform", String.valueOf(ctx.getOrDefault("platform", "android")).toUpperCase(Locale.ROOT),
                "appVersion", ctx.get("version"), "fcmToken", null, "pushToken", null));
    }

    private Object node(DataFetchingEnvironment e, String id) {
        Map<String, Object> o = byId(id);
        if (o == null) {
            return null;
        }
        Object type = o.get("__typename");
        if ("Customer".equals(type) || "NotificationTracking".equals(type)) {
            Map<String, Object> c = customer(e);
            // private nodes are seen only by their owner
            if (c == null || !(id.equals(id(c)) || id(c).equals(o.get("customerId")))) {
                return null;
            }
        }
        if ("Product".equals(type) && "getFullProductById".equals(e.getOperationDefinition().getName())) {
            Map<String, Object> c = customer(e);
            if (c != null) {
                List<Object> seen = mutableList(c, "recentViewed");
                seen.remove(id);
                seen.add(0, id);
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- mutations

    private TypeRuntimeWiring.Builder mutations(TypeRuntimeWiring.Builder b) {
        return b
                .dataFetcher("initSession", e -> {
                    String id = "s-" + UUID.randomUUID();
                    carts.put(id, newCart());
                    return map("id", id);
                })
                .dataFetcher("signUp", e -> signUpResult(signUpByPhone(e, e.getArgument("password"))))
                .dataFetcher("signUpWithPassword", e -> {
                    // the app's signUpAndCheckOTP (signUp) before the OTP step already made this account (with no
                    // password for an invitation)
                    Map<String, Object> existing = customerByPhoneOrEmail(e.getArgument("phoneNumber"));
                    if (existing != null && !Objects.equals(existing.get("password"), e.getArgument("password"))) {
                        throw new IllegalArgumentException("This phone number is already registered");
                    }
                    return signUpResult(signUpByPhone(e, e.getArgument("password")));
                })
                .dataFetcher("signUpPassword", e -> {
                    String login = e.getArgument("phoneOrEmail");
                    if (customerByPhoneOrEmail(login) != null) {
                        throw new IllegalArgumentException("This phone number or email is already registered");
                    }
                    Map<String, Object> c = newCustomer(login.contains("@") ? null : login, login.contains("@") ? login : null,
                            e.getArgument("firstName"), e.getArgument("lastName"), "PASSWORD");
                    c.put("password", e.getArgument("password"));
                    return authenInfo(c);
                })
                .dataFetcher("loginPassword", e -> {
                    Map<String, Object> c = customerByPhoneOrEmail(e.getArgument("phoneOrEmail"));
                    if (c == null || c.get("password") == null || !c.get("password").equals(e.getArgument("password"))) {
                        throw new IllegalArgumentException("Wrong phone number, email or password");
                    }
                    if ("BLOCK".equals(c.get("status"))) {
                        // the error code the app reads for a blocked account (BaseActivity's block dialog)
                        return graphql.execution.DataFetcherResult.newResult().error(new CodeError(161, "This account is blocked")).build();
                    }
                    return authenInfo(c);
                })
                .dataFetcher("loginOrSignUpFacebook", e -> {
                    Map<String, Object> in = e.getArgument("loginInput");
                    // The access token itself serves as the Facebook identity and is never sent to
                    // Graph; Facebook issues new tokens over time while a person's id stays the
                    // same, so a later token finds the same customer only through a matching
                    // e-mail.
                    String subject = "fb:" + in.get("accessToken");
                    Map<String, Object> c = first("customers", x -> subject.equals(x.get("socialId"))
                            || (in.get("email") != null && in.get("email").equals(x.get("email"))));
                    if (c == null) {
                        c = newCustomer((String) in.get("phone"), (String) in.get("email"), (String) in.get("firstName"), (String) in.get("lastName"), "FACEBOOK");
                        c.put("socialId", subject);
                        c.put("avatarUrl", in.get("avatarUrl"));
                        c.put("coverPhotoUrl", in.get("coverPhotoUrl"));
                        c.put("birthday", in.get("birthday"));
                    }
                    return authenInfo(c);
                })
                .dataFetcher("signInWithGoogle", e -> {
                    // The whole id token is taken as the identity and is never checked; Google
                    // signs a new ID token at each sign-in and names the user by its sub claim, so
                    // here a fresh token for the same account creates a new customer.
                    String subject = "google:" + e.getArgument("idToken");
                    Map<String, Object> c = first("customers", x -> subject.equals(x.get("socialId")));
                    if (c == null) {
                        c = newCustomer(null, null, null, null, "GOOGLE");
                        c.put("socialId", subject);
                    }
                    return authenInfo(c);
                })
                .dataFetcher("refreshToken", e -> {
                    String token = e.getArgument("token");
                    String cid = tokens.containsKey(token) ? tokens.remove(token) : refreshTokens.remove(token);
                    if (cid == null) {
                        throw new IllegalArgumentException("Session expired, please sign in again");
                    }
                    return authenInfo(byId(cid));
                })
                .dataFetcher("logout", e -> {
                    String token = (String) ctx(e).get("token");
                    boolean had = token != null && tokens.remove(token) != null;
                    carts.remove((String) e.getArgument("sessionId"));
                    return had;
                })
                .dataFetcher("forgotPassword", e -> {
                    String login = e.getArgument("phoneOrEmail");
                    Map<String, Object> c = customerByPhoneOrEmail(login);
                    if (c == null) {
                        throw new IllegalArgumentException("No account for " + login);
                    }
                    resetTokens.put("rt-" + UUID.randomUUID(), id(c));
                    return map("authChannel", login.contains("@") ? "EMAIL" : "SMS", "phoneNumber", c.get("phoneNumber"));
                })
                .dataFetcher("resetPasswordByToken", e -> {
                    String cid = resetTokens.remove((String) e.getArgument("resetToken"));
                    if (cid == null) {
                        throw new IllegalArgumentException("This reset link is no longer valid");
                    }
                    byId(cid).put("password", e.getArgument("newPassword"));
                    return authenInfo(byId(cid));
                })
                .dataFetcher("resetPassword", e -> {
                    Map<String, Object> c = signedIn(e);
                    if (c.get("email") != null && !c.get("email").toString().equalsIgnoreCase(e.getArgument("email"))) {
                        throw new IllegalArgumentException("The email does not match this account");
                    }
                    c.put("email", e.getArgument("email"));
                    c.put("password", e.getArgument("newPassword"));
                    return authenInfo(c);
                })
                .dataFetcher("updateProfile", e -> {
                    Map<String, Object> c = signedIn(e);
                    for (String k : List.of("firstName", "lastName", "email", "gender", "avatarUrl", "birthday")) {
                        if (e.containsArgument(k) && e.getArgument(k) != null) {
                            c.put(k, e.getArgument(k));
                        }
                    }
                    if (e.getArgument("phone") != null) {
                        c.put("phoneNumber", e.getArgument("phone"));
                    }
                    return authenInfoFor(c, (String) ctx(e).get("token"));
                })
                .dataFetcher("saveCustomerSettings", e -> {
                    Map<String, Object> c = customer(e);
                    Map<String, Object> target = c != null ? c : cart((String) ctx(e).getOrDefault("session", "guest"));
                    target.put("settings", new LinkedHashMap<>((Map) e.getArgument("customerSettingsInput")));
                    return true;
                })
                .dataFetcher("requestAccessCode", e -> {
                    Map<String, Object> referral = (Map) ((Map) data.get("configuration")).get("referralSetting");
                    Map<String, Object> code = map("__typename", "AccessCode", "code", "AC" + (++seq), "discountType", "INVITATION",
                            "value", referral.get("discountAmount"), "discountInfo", "Invitation discount", "phoneNumber", e.getArgument("phoneNumber"),
                            "firstName", e.getArgument("firstName"), "lastName", e.getArgument("lastName"));
                    mutableList(data, "accessCodes").add(code);
                    return map("accessCode", code.get("code"), "discountType", code.get("discountType"), "discountValue", code.get("value"));
                })
                .dataFetcher("requestInvitationCode", e -> record("invitationRequests", e))
                .dataFetcher("requestProductSendingForGuest", e -> record("productRequests", e))
                .dataFetcher("feedbackSending", e -> {
                    signedIn(e);
                    return feedback(e);
                })
                .dataFetcher("feedbackSendingForGuest", this::feedback)
                .dataFetcher("sendCustomerQuestion", e -> record("questions", e))
                .dataFetcher("syncPhoneBook", e -> {
                    signedIn(e).put("phoneBook", e.getArgument("phoneBookInput"));
                    return true;
                })
                .dataFetcher("uiBlockProductTracking", e -> record("tracking", e))
                .dataFetcher("updateCartTracking", e -> record("tracking", e))
                .dataFetcher("removeFavoriteProduct", e -> mutableList(signedIn(e), "favorites").remove((String) e.getArgument("productId")))
                .dataFetcher("requestProductSendingForCustomer", e -> {
                    signedIn(e);
                    return record("productRequests", e);
                })
                .dataFetcher("sendOtp", e -> {
                    String number = phone(e.getArgument("phoneNumber"));
                    if (number.length() < 9) {
                        throw new IllegalArgumentException("Invalid phone number");
                    }
                    otps.put(number, String.format("%06d", new Random().nextInt(1_000_000)));
                    return map("phoneNumber", e.getArgument("phoneNumber"), "expiresIn", 300L);
                })
                .dataFetcher("verifyPhone", e -> {
                    String number = phone(e.getArgument("phone"));
                    boolean ok = otps.containsKey(number) && otps.get(number).equals(e.getArgument("code"));
                    if (!ok) {
                        throw new IllegalArgumentException("Wrong verification code");
                    }
                    otps.remove(number);
                    return e.getArgument("phone");
                })
                .dataFetcher("updatePassword", e -> {
                    Map<String, Object> c = signedIn(e);
                    if (c.get("password") != null && !c.get("password").equals(e.getArgument("oldPassword"))) {
                        throw new IllegalArgumentException("The current password is wrong");
                    }
                    c.put("password", e.getArgument("newPassword"));
                    return authenInfoFor(c, (String) ctx(e).get("token"));
                })
                .dataFetcher("updateAppInfo", e -> {
                    Map<String, Object> info = appInfo(e);
                    for (String k : List.of("platform", "appVersion", "fcmToken", "pushToken")) {
                        if (e.getArgument(k) != null) {
                            info.put(k, e.getArgument(k));
                        }
                    }
                    return info;
                })
                // cart
                .dataFetcher("syncCart", e -> {
                    Map<String, Object> cart = cart(e.getArgument("sessionId"));
                    List<Object> lines = new ArrayList<>();
                    for (Map<String, Object> in : (List<Map<String, Object>>) e.getArgument("cartItemInputs")) {
                        if (byId((String) in.get("productVariantId")) != null && toLong(in.get("quantity")) > 0) {
                            lines.add(map("variantId", in.get("productVariantId"), "quantity", toLong(in.get("quantity")), "recommendId", in.get("recommendId")));
                        }
                    }
                    cart.put("lines", lines);
                    List<Object> codes = new ArrayList<>();
                    for (Map<String, Object> in : (List<Map<String, Object>>) e.getArgument("discountCodes")) {
                        Map<String, Object> code = discountCode((String) in.get("code"));
                        if (code != null && usable(code, customer(e))) {
                            codes.add(code.get("code"));
                        }
                    }
                    cart.put("codes", codes);
                    return cartView(e.getArgument("sessionId"));
                })
                .dataFetcher("updateToCart", e -> {
                    Map<String, Object> cart = cart(e.getArgument("sessionId"));
                    List<Object> lines = mutableList(cart, "lines");
                    List<Object> updated = new ArrayList<>();
                    for (Map<String, Object> in : (List<Map<String, Object>>) e.getArgument("cartItemInputs")) {
                        String vid = (String) in.get("productVariantId");
                        Map<String, Object> v = byId(vid);
                        if (v == null) {
                            throw new IllegalArgumentException("Unknown product variant " + vid);
                        }
                        long qty = Math.max(0, Math.min(toLong(in.get("quantity")), toLong(stockInfo(v).get("maxInCart"))));
                        lines.removeIf(l -> vid.equals(((Map) l).get("variantId")));
                        if (qty > 0) {
                            lines.add(map("variantId", vid, "quantity", qty, "recommendId", in.get("recommendId")));
                        }
                        updated.add(map("productVariant", vid, "quantity", qty));
                    }
                    return map("updatedItems", updated, "customerCart", cartView(e.getArgument("sessionId")));
                })
                // checkout
                .dataFetcher("checkoutCreate", e -> {
                    Map<String, Object> c = signedIn(e);
                    Map<String, Object> in = e.getArgument("cart");
                    List<Object> lines = new ArrayList<>();
                    for (Object o : in == null ? List.of() : list(in.get("lineItems"))) {
                        Map<String, Object> li = (Map) o;
                        lines.add(map("variantId", li.get("variantId"), "quantity", toLong(li.get("quantity")), "recommendId", li.get("recommendId")));
                    }
                    Map<String, Object> co = map("__typename", "Checkout", "id", "co-" + (++seq), "customerId", id(c),
                            "sessionId", ctx(e).get("session"), "status", "OPEN", "lines", lines, "codes", new ArrayList<>());
                    List<Object> codeErrors = new ArrayList<>();
                    List<Map<String, Object>> coupons = e.getArgument("coupons");
                    for (Map<String, Object> coupon : coupons == null ? List.<Map<String, Object>>of() : coupons) {
                        Map<String, Object> code = discountCode((String) coupon.get("code"));
                        if (code != null && usable(code, c)) {
                            mutableList(co, "codes").add(code.get("code"));
                        } else {
                            codeErrors.add(map("errorCode", 1L, "errorMessage", "This code can't be used", "discountCode", coupon.get("code"),
                                    "oldDiscountAmount", toLong(coupon.get("value")), "newDiscountAmount", 0L));
                        }
                    }
                    return checkoutResult(co, codeErrors, true);
                })
                .dataFetcher("checkoutLineItemsUpdate", e -> {
                    Map<String, Object> co = openCheckout(e);
                    List<Object> lines = new ArrayList<>();
                    for (Map<String, Object> li : (List<Map<String, Object>>) e.getArgument("lineItemsInput")) {
                        lines.add(map("variantId", li.get("variantId"), "quantity", toLong(li.get("quantity")), "recommendId", li.get("recommendId")));
                    }
                    co.put("lines", lines);
                    co.put("shippingTime", e.getArgument("shippingTime"));
                    return checkoutResult(co, List.of(), false);
                })
                .dataFetcher("prepareCheckoutShippingAddress", e -> {
                    Map<String, Object> place = first("places", p -> p.get("placeId").equals(e.getArgument("placeId")));
                    String checkoutId = e.getArgument("checkoutId");
                    Map<String, Object> co = checkoutId == null ? null : byId(checkoutId);
                    Map<String, Object> out = map("checkout", co);
                    if (place == null) {
                        out.put("shippingAddressError", map("errorCode", 1L));
                        return out;
                    }
                    Map<String, Object> address = map("__typename", "MailingAddress", "no", place.get("no"), "address", place.get("address"),
                            "ward", place.get("wardCode"), "district", place.get("districtCode"), "province", place.get("provinceCode"),
                            "locationType", "LANDED", "latitude", place.get("latitude"), "longitude", place.get("longitude"), "unit", null);
                    out.put("mailingAddress", address);
                    if (!served((String) place.get("provinceCode"))) {
                        out.put("shippingError", map("errorCode", 2L));
                    }
                    return out;
                })
                .dataFetcher("checkoutShippingAddressUpdate", e -> {
                    Map<String, Object> co = openCheckout(e);
                    Map<String, Object> in = e.getArgument("shippingAddress");
                    if (in != null) {
                        co.put("shippingAddress", map("__typename", "MailingAddress", "recipientName", in.get("recipientName"),
                                "recipientPhone", in.get("recipientPhone"), "no", in.get("no"), "address", in.get("address"), "note", in.get("note"),
                                "name", in.get("name"), "locationType", in.get("locationType"), "province", in.get("provinceCode"),
                                "district", in.get("districtCode"), "ward", in.get("wardCode"), "latitude", in.get("latitude"), "longitude", in.get("longitude")));
                    } else if (e.getArgument("pickUpLocation") != null) {
                        co.put("shippingAddress", map("__typename", "MailingAddress", "name", e.getArgument("pickUpLocation"), "address", e.getArgument("pickUpLocation")));
                    }
                    co.put("availableTimeBlocks", timeBlocks());
                    return checkoutResult(co, List.of(), false);
                })
                .dataFetcher("checkoutShippingTimeUpdate", e -> {
                    Map<String, Object> co = openCheckout(e);
                    co.put("shippingTime", e.getArgument("shippingTime"));
                    return checkoutResult(co, List.of(), false);
                })
                .dataFetcher("checkoutComplete", this::checkoutComplete)
                .dataFetcher("checkoutCancel", e -> {
                    Map<String, Object> co = byId(e.getArgument("checkoutId"));
                    if (co == null || !id(signedIn(e)).equals(co.get("customerId"))) {
                        throw new IllegalArgumentException("Unknown checkout");
                    }
                    co.put("status", "CANCELED");
                    Map<String, Object> order = co.get("order") == null ? null : byId((String) co.get("order"));
                    if (order != null && "CREATED".equals(order.get("orderStatus"))) {
                        order.put("orderStatus", "CANCEL");
                        if (toLong(order.get("payByCoin")) > 0) {
                            put("walletTrackings", map("__typename", "WalletTracking", "id", "wt-" + (++seq), "customerId", order.get("customerId"),
                                    "title", "Refund for a cancelled order", "icon", null, "deepLink", null, "createdAt", Instant.now().toString(),
                                    "transactionValue", order.get("payByCoin"), "transactionType", "IN"));
                        }
                        for (Object li : list(order.get("lineItems"))) {
                            Map<String, Object> v = byId((String) ((Map) li).get("variantId"));
                            v.put("stock", toLong(v.get("stock")) + toLong(((Map) li).get("quantity")));
                        }
                    }
                    return map("id", co.get("id"));
                })
                // orders
                .dataFetcher("ratingOrder", e -> {
                    Map<String, Object> o = ownOrder(e);
                    int point = e.getArgument("point");
                    if (point < 1 || point > 5) {
                        throw new IllegalArgumentException("A rating is 1 to 5");
                    }
                    o.put("ratingOrder", map("customerId", o.get("customerId"), "orderId", o.get("id"), "point", (long) point,
                            "comment", e.getArgument("comment"), "ratingOptions", e.getArgument("ratingOptions")));
                    return true;
                })
                .dataFetcher("orderFeedback", e -> {
                    ownOrder(e).put("feedback", e.getArgument("feedback"));
                    return true;
                })
                // favorites, notify-me, wish lists
                .dataFetcher("addFavoriteProduct", e -> {
                    String pid = e.getArgument("productId");
                    if (byId(pid) == null) {
                        throw new IllegalArgumentException("Unknown product " + pid);
                    }
                    List<Object> fav = mutableList(signedIn(e), "favorites");
                    return !fav.contains(pid) && fav.add(pid);
                })
                .dataFetcher("registerNotifyProduct", e -> notifyMe(e, !Boolean.FALSE.equals(((Map) e.getArgument("registInfo")).get("registered"))))
                .dataFetcher("unregisterNotifyProduct", e -> notifyMe(e, false))
                .dataFetcher("createWishList", e -> {
                    Map<String, Object> l = map("__typename", "WishList", "id", "wl-" + (++seq), "customerId", id(signedIn(e)),
                            "name", e.getArgument("name"), "description", e.getArgument("description"), "items", new ArrayList<>());
                    put("wishLists", l);
                    return l;
                })
                .dataFetcher("updateWishList", e -> {
                    Map<String, Object> l = ownWishList(e, e.getArgument("wishListId"));
                    if (e.getArgument("name") != null) {
                        l.put("name", e.getArgument("name"));
                    }
                    if (e.getArgument("description") != null) {
                        l.put("description", e.getArgument("description"));
                    }
                    return l;
                })
                .dataFetcher("deleteWishList", e -> {
                    Map<String, Object> l = ownWishList(e, e.getArgument("wishListId"));
                    remove("wishLists", l);
                    for (Object item : list(l.get("items"))) {
                        remove("wishListItems", byId((String) item));
                    }
                    return map("id", l.get("id"));
                })
                .dataFetcher("addWishListItem", e -> {
                    String vid = e.getArgument("productVariantId");
                    if (byId(vid) == null) {
                        throw new IllegalArgumentException("Unknown product variant " + vid);
                    }
                    for (String wid : (List<String>) e.getArgument("wishListIds")) {
                        Map<String, Object> l = ownWishList(e, wid);
                        if (objects(l.get("items")).stream().noneMatch(i -> vid.equals(i.get("productVariant")))) {
                            Map<String, Object> item = map("__typename", "WishListItem", "id", "wi-" + (++seq), "wishListId", wid,
                                    "productVariant", vid, "recommendId", e.getArgument("recommendId"));
                            put("wishListItems", item);
                            mutableList(l, "items").add(item.get("id"));
                        }
                    }
                    return true;
                })
                .dataFetcher("deleteWishListItem", e -> {
                    boolean any = false;
                    for (String iid : (List<String>) e.getArgument("wishListItemIds")) {
                        Map<String, Object> item = byId(iid);
                        if (item != null) {
                            Map<String, Object> l = ownWishList(e, (String) item.get("wishListId"));
                            mutableList(l, "items").remove(iid);
                            remove("wishListItems", item);
                            any = true;
                        }
                    }
                    return any;
                })
                // address book
                .dataFetcher("createRecipientBook", e -> {
                    Map<String, Object> c = signedIn(e);
                    Map<String, Object> book = new LinkedHashMap<>((Map<String, Object>) e.getArgument("recipientBookInput"));
                    book.put("__typename", "RecipientBook");
                    book.put("id", "rb-" + (++seq));
                    book.put("customerId", id(c));
                    put("recipientBooks", book);
                    mutableList(c, "recipientBooks").add(book.get("id"));
                    return book;
                })
                .dataFetcher("updateRecipientBook", e -> {
                    Map<String, Object> in = e.getArgument("recipientBookInput");
                    Map<String, Object> book = in.get("id") == null ? null : byId(in.get("id").toString());
                    if (book == null || !id(signedIn(e)).equals(book.get("customerId"))) {
                        throw new IllegalArgumentException("Unknown address");
                    }
                    in.forEach((k, v) -> {
                        if (v != null) {
                            book.put(k, v);
                        }
                    });
                    return book;
                })
                .dataFetcher("deleteRecipientBook", e -> {
                    Map<String, Object> c = signedIn(e);
                    Map<String, Object> book = byId(e.getArgument("id"));
                    if (book == null || !id(c).equals(book.get("customerId"))) {
                        throw new IllegalArgumentException("Unknown address");
                    }
                    remove("recipientBooks", book);
                    mutableList(c, "recipientBooks").remove(book.get("id"));
                    return map("id", book.get("id"));
                })
                // notifications
                .dataFetcher("deleteNotification", e -> {
                    Map<String, Object> n = ownNotification(e);
                    n.put("deleted", true);
                    return n;
                })
                .dataFetcher("updateNotificationStatus", e -> {
                    Map<String, Object> n = ownNotification(e);
                    n.put("notificationStatus", e.getArgument("notificationStatus"));
                    return n;
                })
                .dataFetcher("markAllReadNotification", e -> {
                    String cid = id(signedIn(e));
                    all("notifications", n -> cid.equals(n.get("customerId"))).forEach(n -> n.put("notificationStatus", "SEEN"));
                    return true;
                })
                // subscription box
                .dataFetcher("updateBrivinixBoxSchedule", e -> {
                    Map<String, Object> c = signedIn(e);
                    Map<String, Object> in = e.getArgument("brivinixBoxSchedule");
                    String id = String.valueOf(in.get("id"));
                    Map<String, Object> s = byId(id);
                    if (s == null || !"BrivinixBoxSchedule".equals(s.get("__typename"))) {
                        Map<String, Object> variant = byId(id);
                        if (variant == null) {
                            throw new IllegalArgumentException("Unknown box " + id);
                        }
                        s = schedule(c, id);
                        if (s == null) {
                            s = map("__typename", "BrivinixBoxSchedule", "id", "bs-" + (++seq), "customerId", id(c), "productVariant", id,
                                    "scheduleStatus", "SCHEDULING", "cancelNextDeliveryTime", false);
                            put("schedules", s);
                        }
                    }
                    if (!id(c).equals(s.get("customerId"))) {
                        throw new IllegalArgumentException("Unknown schedule");
                    }
                    if (in.get("scheduleType") != null) {
                        s.put("scheduleType", in.get("scheduleType"));
                    }
                    if (in.get("quantity") != null) {
                        s.put("quantity", toLong(in.get("quantity")));
                    }
                    if (in.get("deliveryTimeSettings") != null) {
                        List<Object> settings = new ArrayList<>();
                        for (Object o : list(in.get("deliveryTimeSettings"))) {
                            Map<String, Object> t = (Map) o;
                            settings.add(map("dayOfWeek", t.get("dayOfWeek"), "startTime", t.get("startTime"), "endTime", t.get("endTime"),
                                    "timeBlocks", List.of(map("start", t.get("startTime"), "end", t.get("endTime")))));
                        }
                        s.put("deliveryTimeSettings", settings);
                    }
                    s.put("scheduleStatus", "SCHEDULING");
                    s.put("nextDeliveryTime", nextDelivery(s));
                    return s;
                })
                .dataFetcher("cancelBrivinixBoxSchedule", e -> {
                    Map<String, Object> s = ownSchedule(e);
                    s.put("scheduleStatus", "CANCELED");
                    return s;
                })
                .dataFetcher("cancelBrivinixBoxScheduleNextTime", e -> {
                    Map<String, Object> s = ownSchedule(e);
                    s.put("cancelNextDeliveryTime", true);
                    return s;
                });
    }

    private Object checkoutComplete(DataFetchingEnvironment e) {
        Map<String, Object> c = signedIn(e);
        Map<String, Object> co = openCheckout(e);
        Map<String, Object> result = checkoutResult(co, List.of(), false);
        if (!list(result.get("lineItemErrors")).isEmpty() || result.get("shippingError") != null) {
            return result;
        }
        if (co.get("shippingAddress") == null) {
            result.put("shippingError", map("errorCode", 3L));
            return result;
        }
        Map<String, Object> payment = e.getArgument("paymentInput");
        long total = toLong(co.get("totalPrice"));
        long coins = Math.min(Math.min(toLong(payment.get("paidByCoin")), total), toLong(wallet(c).get("totalCoin")));
        if (coins > 0) {
            put("walletTrackings", map("__typename", "WalletTracking", "id", "wt-" + (++seq), "customerId", id(c), "title", "Paid for an order",
                    "icon", null, "deepLink", null, "createdAt", Instant.now().toString(), "transactionValue", coins, "transactionType", "OUT"));
        }
        List<Object> lines = new ArrayList<>();
        for (Object o : list(co.get("lineItems"))) {
            Map<String, Object> li = (Map) o;
            Map<String, Object> v = byId((String) li.get("variantId"));
            v.put("stock", toLong(v.get("stock")) - toLong(li.get("quantity")));
            Map<String, Object> copy = new LinkedHashMap<>(li);
            copy.put("__typename", "OrderLineItem");
            copy.put("appliedPromotionForOrderItems", List.of());
            lines.add(copy);
        }
        Map<String, Object> order = map("__typename", "Order", "id", String.valueOf(++seq), "token", UUID.randomUUID().toString().substring(0, 8),
                "customerId", id(c), "orderStatus", "CREATED", "createdAt", Instant.now().toString(), "shippingTime", co.get("shippingTime"),
                "lineItems", lines, "shippingAddress", co.get("shippingAddress"), "subTotalPrice", co.get("subTotalPrice"),
                "payByCoin", coins, "discount", co.get("discount"), "serviceFee", co.get("serviceFee"), "totalPrice", total,
                "paymentAmount", total - coins, "isReceiveMoneyForCod", "COD".equals(payment.get("paymentType")),
                "paymentType", payment.get("paymentType"), "paymentStatus", "UNPAID",
                "promotionalOrderDetails", List.of(), "appliedDiscountCodes", co.get("appliedDiscountCodes"));
        put("orders", order);
        if ("MOMO".equals(payment.get("paymentType"))) {
            result.put("gatewayData", map("payByMomoOutput", map("status", "UNPAID", "reference", order.get("id"))));
        }
        co.put("order", order.get("id"));
        co.put("payByCoin", coins);
        co.put("status", "COMPLETED");
        Map<String, Object> cart = co.get("sessionId") == null ? null : carts.get((String) co.get("sessionId"));
        if (cart != null) {
            Set<Object> bought = lines.stream().map(l -> ((Map) l).get("variantId")).collect(Collectors.toSet());
            mutableList(cart, "lines").removeIf(l -> bought.contains(((Map) l).get("variantId")));
            mutableList(cart, "codes").clear();
        }
        return result;
    }

    /** Recomputes a checkout's lines and totals; the result carries the errors found. */
    private Map<String, Object> checkoutResult(Map<String, Object> co, List<Object> codeErrors, boolean isNew) {
        List<Object> errors = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        long sub = 0;
        for (Object o : list(co.get("lines"))) {
            Map<String, Object> line = (Map) o;
            Map<String, Object> v = byId((String) line.get("variantId"));
            long qty = toLong(line.get("quantity"));
            if (v == null || !variantAvailable(v) || qty > toLong(v.get("stock"))) {
                errors.add(map("variantId", line.get("variantId"), "errorCode", v == null ? 1L : 2L,
                        "errorMessage", v == null ? "Unknown product" : "Not enough stock",
                        "availability", v == null ? null : String.valueOf(Math.max(0, toLong(v.get("stock")))),
                        "productVariant", v, "productStockInfo", v == null ? null : stockInfo(v)));
                continue;
            }
            long price = toLong(v.get("actualPrice"));
            long origin = v.get("originPrice") == null ? price : toLong(v.get("originPrice"));
            sub += price * qty;
            items.add(map("__typename", "CheckoutLineItem", "variantId", v.get("id"), "quantity", qty, "productVariant", v.get("id"),
                    "recommendId", line.get("recommendId"), "actualPrice", price, "totalPrice", price * qty, "savingPrice", (origin - price) * qty));
        }
        Map<String, Object> config = (Map) data.get("configuration");
        List<Object> applied = new ArrayList<>();
        long discount = 0;
        for (Object code : list(co.get("codes"))) {
            Map<String, Object> d = discountCode((String) code);
            long amount = discountAmount(d, sub);
            discount += amount;
            applied.add(map("code", d.get("code"), "value", amount, "discountInfo", ((Map) d.get("campaign")).get("discountInfo"), "type", d.get("discountType")));
        }
        discount = Math.min(discount, sub);
        long fee = sub >= toLong(config.get("freeShipAmount")) ? 0 : toLong(config.get("deliveryFee"));
        co.put("lineItems", items);
        co.put("appliedDiscountCodes", applied);
        co.put("subTotalPrice", sub);
        co.put("discount", discount);
        co.put("serviceFee", fee);
        co.putIfAbsent("payByCoin", 0L);
        co.put("totalPrice", sub - discount + fee);
        // what the customer's wallet can pay of it
        co.put("payByCoin", Math.max(0, Math.min(toLong(wallet(byId((String) co.get("customerId"))).get("totalCoin")), sub - discount + fee)));
        Object shippingError = sub < toLong(config.get("minimumOrderAmount")) ? map("errorCode", 1L)
                // a pick-up at the store has no province to check
                : co.get("shippingAddress") != null && ((Map) co.get("shippingAddress")).get("province") != null
                && !served((String) ((Map) co.get("shippingAddress")).get("province")) ? map("errorCode", 2L) : null;
        boolean ok = errors.isEmpty() && shippingError == null && !items.isEmpty();
        if (isNew && ok) {
            put("checkouts", co);
        }
        return map("checkout", ok || !isNew ? co : null, "lineItemErrors", errors, "shippingError", shippingError, "discountCodeErrors", codeErrors);
    }

    private Map<String, Object> openCheckout(DataFetchingEnvironment e) {
        Map<String, Object> co = byId(e.getArgument("checkoutId"));
        if (co == null || !"Checkout".equals(co.get("__typename")) || !id(signedIn(e)).equals(co.get("customerId"))) {
            throw new IllegalArgumentException("Unknown checkout");
        }
        if (!"OPEN".equals(co.get("status"))) {
            throw new IllegalArgumentException("This checkout is " + String.valueOf(co.get("status")).toLowerCase(Locale.ROOT));
        }
        return co;
    }

    /** The next three days, each with the delivery hours left in it (epoch millis). */
    private List<Object> timeBlocks() {
        List<Object> days = new ArrayList<>();
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now(ZONE);
        for (int d = 0; d < 3; d++) {
            LocalDate day = today.plusDays(d);
            List<Object> hours = new ArrayList<>();
            for (int[] h : new int[][]{{8, 12}, {13, 17}, {18, 21}}) {
                long start = day.atTime(h[0], 0).atZone(ZONE).toInstant().toEpochMilli();
                long end = day.atTime(h[1], 0).atZone(ZONE).toInstant().toEpochMilli();
                hours.add(map("start", start, "end", end, "available", start > now + 3_600_000L, "fullShipment", null, "lackOfProduct", null));
            }
            days.add(map("date", day.toString(), "schedule", hours));
        }
        return days;
    }

    /** A transaction for paying an order through the ZaloPay/SCB gateway; it stays unpaid. */
    Map<String, Object> createTransaction(Map<String, Object> order, String bankCode, String paymentType, String base) {
        String appTransId = LocalDate.now(ZONE).toString().replace("-", "").substring(2) + "_" + order.get("id") + "_" + (++seq);
        String token = UUID.randomUUID().toString().replace("-", "");
        transactions.put(appTransId, map("apptransid", appTransId, "orderId", order.get("id"), "bankCode", bankCode,
                "paymentType", paymentType, "amount", order.get("paymentAmount"), "paymentStatus", "UNPAID", "zptranstoken", token));
        String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(
                StubServer.toJson(map("apptransid", appTransId, "zptranstoken", token, "amount", order.get("paymentAmount"), "bankcode", bankCode), new StringBuilder()).toString()
                        .getBytes(StandardCharsets.UTF_8));
        return map("zptranstoken", token, "apptransid", appTransId, "base64urlencode", encoded);
    }

    boolean markPaid(String appTransId) {
        Map<String, Object> tx = transactions.get(appTransId);
        if (tx == null) { // by its zptranstoken
            tx = transactions.values().stream().filter(t -> appTransId.equals(t.get("zptranstoken"))).findFirst().orElse(null);
        }
        if (tx == null) {
            return false;
        }
        tx.put("paymentStatus", "SUCCESS");
        Map<String, Object> order = byId((String) tx.get("orderId"));
        if (order != null) {
            order.put("paymentStatus", "SUCCESS");
        }
        return true;
    }

    /** The code last sent to a phone by sendOtp (the stand-in's SMS inbox), or null. */
    String otpFor(String phoneNumber) {
        return otps.get(phone(phoneNumber));
    }

    /** Copies of the entries record() kept under [key], e.g. "tracking". */
    List<Object> recorded(String key) {
        return new ArrayList<>(mutableList(data, key));
    }

    String customerIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---------------------------------------------------------------- pieces

    private Map<String, Object> cart(String sessionId) {
        if (sessionId == null) {
            throw new IllegalArgumentException("No session");
        }
        return carts.computeIfAbsent(sessionId, k -> newCart());
    }

    private static Map<String, Object> newCart() {
        return map("lines", new ArrayList<>(), "codes", new ArrayList<>());
    }

    private Map<String, Object> cartView(String sessionId) {
        Map<String, Object> cart = cart(sessionId);
        Map<String, Object> config = (Map) data.get("configuration");
        List<Object> items = new ArrayList<>();
        List<Object> gifts = new ArrayList<>();
        long sub = 0;
        for (Object o : list(cart.get("lines"))) {
            Map<String, Object> line = (Map) o;
            Map<String, Object> v = byId((String) line.get("variantId"));
            long qty = toLong(line.get("quantity"));
            long price = toLong(v.get("actualPrice"));
            long origin = v.get("originPrice") == null ? price : toLong(v.get("originPrice"));
            sub += price * qty;
            // a DISCOUNT promotion of the variant is what takes its actual price below its original price
            List<Object> discounts = new ArrayList<>();
            for (Object p : list(v.get("promotionalProducts"))) {
                Map<String, Object> promotion = byId((String) ((Map) p).get("promotion"));
                if (promotion != null && "DISCOUNT".equals(promotion.get("type")) && !Boolean.FALSE.equals(((Map) p).get("available"))) {
                    discounts.add(map("promotion", promotion.get("id"), "quantityPromotionalCouponUsed", qty, "giftForLineItems", List.of()));
                }
            }
            items.add(map("productVariant", v.get("id"), "quantity", qty, "totalPrice", price * qty, "actualPrice", price,
                    "savingPrice", (origin - price) * qty, "appliedPromotionForCartItems", discounts));
            // a GIFT promotion of the variant gives its gift products for each full quantityToReceiveCoupon
            for (Object p : list(v.get("promotionalProducts"))) {
                Map<String, Object> offer = (Map) p;
                Map<String, Object> promotion = byId((String) offer.get("promotion"));
                long step = toLong(offer.get("quantityToReceiveCoupon"));
                if (promotion == null || !"GIFT".equals(promotion.get("type")) || step <= 0 || qty < step) {
                    continue;
                }
                List<Object> giftLines = new ArrayList<>();
                for (Object g : list(promotion.get("promotionalGiftProducts"))) {
                    giftLines.add(map("quantityGift", qty / step * toLong(offer.get("quantityGiftForBoGo")),
                            "giftProduct", ((Map) g).get("productVariant")));
                }
                gifts.add(map("quantityPromotionalCouponUsed", qty / step, "promotion", promotion.get("id"), "giftForCarts", giftLines));
            }
        }
        List<Object> applied = new ArrayList<>();
        long discount = 0;
        for (Object code : list(cart.get("codes"))) {
            Map<String, Object> d = discountCode((String) code);
            long amount = discountAmount(d, sub);
            discount += amount;
            applied.add(map("code", d.get("code"), "value", amount, "discountInfo", ((Map) d.get("campaign")).get("discountInfo"), "type", d.get("discountType")));
        }
        discount = Math.min(discount, sub);
        long freeShip = toLong(config.get("freeShipAmount"));
        long shipping = sub == 0 || sub >= freeShip ? 0 : toLong(config.get("deliveryFee"));
        List<Object> targets = new ArrayList<>();
        if (sub > 0 && sub < freeShip) {
            // the app reads the message as formatted text (JSON: text and its bold tokens)
            String more = String.format(Locale.ROOT, "%,d", freeShip - sub).replace(',', '.') + "đ";
            targets.add(map("icons", List.of(), "message", StubServer.toJson(map("text", "Buy " + more + " more for free delivery",
                    "formattedTokens", List.of(map("token", more))), new StringBuilder()).toString(), "targetAmount", freeShip,
                    "shortDescription", "Free delivery", "description", "Free delivery from " + freeShip));
        }
        return map("__typename", "CustomerCart", "id", sessionId, "lineItems", items, "appliedDiscountCodes", applied,
                "subTotalPrice", sub, "shippingRate", shipping, "discount", discount, "totalPrice", sub - discount + shipping,
                "targetShoppings", targets, "promotionalCartDetails", gifts);
    }

    private Map<String, Object> discountCode(String code) {
        return code == null ? null : first("discountCodes", d -> code.equalsIgnoreCase(String.valueOf(d.get("code"))));
    }

    private boolean usable(Map<String, Object> code, Map<String, Object> customer) {
        Object end = ((Map) code.get("campaign")).get("endTime");
        boolean live = end == null || Instant.parse(end.toString()).isAfter(Instant.now());
        return live && (code.get("customerId") == null || (customer != null && code.get("customerId").equals(id(customer))));
    }

    private static long discountAmount(Map<String, Object> code, long subtotal) {
        if (subtotal < toLong(code.get("minOrderAmount"))) {
            return 0;
        }
        long value = toLong(code.get("value"));
        return "PERCENT".equals(((Map) code.get("campaign")).get("discountUnit")) ? subtotal * value / 100 : Math.min(value, subtotal);
    }

    private boolean served(String provinceCode) {
        Map<String, Object> p = provinceCode == null ? null : byId(provinceCode);
        return p != null && !Boolean.FALSE.equals(p.get("available"));
    }

    Map<String, Object> stockInfo(Map<String, Object> v) {
        long stock = Math.max(0, toLong(v.get("stock")));
        long max = v.get("maxInCart") == null ? stock : Math.min(stock, toLong(v.get("maxInCart")));
        return map("__typename", "ProductStockInfo", "stockStatus", stock > 0 ? "IN_STOCK" : "OUT_OF_STOCK",
                "minInCart", v.get("minInCart") == null ? 1L : toLong(v.get("minInCart")), "maxInCart", max,
                "availableQuantity", stock, "availableStock", stock > 0);
    }

    private boolean variantAvailable(Map<String, Object> v) {
        return !Boolean.FALSE.equals(v.get("available")) && toLong(v.get("stock")) > 0;
    }

    private boolean productAvailable(Map<String, Object> p) {
        return !Boolean.FALSE.equals(p.get("available")) && objects(p.get("variants")).stream().anyMatch(this::variantAvailable);
    }

    private List<Map<String, Object>> products(Predicate<Map<String, Object>> filter) {
        return all("products", filter);
    }

    private List<Map<String, Object>> productsInCategory(String categoryId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(categoryId);
        Map<String, Object> category = byId(categoryId);
        if (category != null) {
            ids.addAll((List) list(category.get("childCategories")));
        }
        return products(p -> list(p.get("categories")).stream().anyMatch(ids::contains));
    }

    private List<Map<String, Object>> related(Map<String, Object> product, Predicate<Map<String, Object>> filter) {
        return products(p -> p != product && filter.test(p));
    }

    private List<Map<String, Object>> boughtTogether(Map<String, Object> product) {
        Set<Object> variants = new LinkedHashSet<>(list(product.get("variants")));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> o : all("orders", x -> true)) {
            List<String> productIds = list(o.get("lineItems")).stream()
                    .map(li -> byId((String) ((Map) li).get("variantId"))).filter(Objects::nonNull)
                    .map(v -> (String) v.get("product")).collect(Collectors.toList());
            if (list(o.get("lineItems")).stream().anyMatch(li -> variants.contains(((Map) li).get("variantId")))) {
                productIds.stream().filter(pid -> !pid.equals(product.get("id"))).forEach(pid -> counts.merge(pid, 1, Integer::sum));
            }
        }
        return counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .map(en -> byId(en.getKey())).collect(Collectors.toList());
    }

    private Object board(String type, String nameSpace) {
        Map<String, Object> stored = first("boards", bd -> type.equals(bd.get("boardType")) && Objects.equals(nameSpace, bd.get("nameSpace")));
        if (stored != null || nameSpace == null) {
            return stored;
        }
        // boards nobody laid out: one block listing what the category or brand holds
        Map<String, Object> owner = byId(nameSpace);
        if (owner == null) {
            return null;
        }
        List<Map<String, Object>> items = "COMPANY".equals(type)
                ? products(p -> nameSpace.equals(p.get("brand"))) : productsInCategory(nameSpace);
        List<Object> blockItems = new ArrayList<>();
        for (Map<String, Object> p : items) {
            blockItems.add(map("blockType", "PRODUCT", "layout", 1L, "titleColor", null, "backgroundColor", null, "item", p.get("id")));
        }
        Map<String, Object> block = map("__typename", "UIBlock", "id", "blk-" + nameSpace, "mainBlockType", "BODY", "blockType", "PRODUCT",
                "name", owner.get("name"), "description", owner.get("description"), "deepLink", null, "items", blockItems);
        return map("__typename", "UIBoard", "id", "board-" + type + "-" + nameSpace, "boardType", type, "nameSpace", nameSpace,
                "blockList", List.of(block));
    }

    private Object pageBlocks(DataFetchingEnvironment e) {
        Map<String, Object> board = e.getSource();
        String main = e.getArgument("mainBlockType");
        List<Map<String, Object>> blocks = board.get("blockList") != null ? (List) board.get("blockList") : objects(board.get("blocks"));
        blocks = blocks.stream().filter(bl -> main == null || main.equals(bl.getOrDefault("mainBlockType", "BODY"))).collect(Collectors.toList());
        int size = board.get("pageSize") == null ? 10 : (int) toLong(board.get("pageSize"));
        Integer page = e.getArgument("page");
        int index = page == null || page < 1 ? 1 : page;
        int from = Math.min((index - 1) * size, blocks.size());
        int to = Math.min(from + size, blocks.size());
        long pages = (blocks.size() + size - 1) / size;
        return map("totalCount", (long) blocks.size(), "pageSize", (long) size, "totalPageCount", pages, "pageOffset", (long) from,
                "pageIndex", (long) index, "hasNext", to < blocks.size(), "hasPrev", index > 1, "list", blocks.subList(from, to));
    }

    private List<Map<String, Object>> myOrders(Map<String, Object> c) {
        List<Map<String, Object>> orders = all("orders", o -> id(c).equals(o.get("customerId")));
        orders.sort(Comparator.comparing(o -> String.valueOf(o.get("createdAt")), Comparator.reverseOrder()));
        return orders;
    }

    private Map<String, Object> wallet(Map<String, Object> c) {
        List<Map<String, Object>> tracks = all("walletTrackings", t -> id(c).equals(t.get("customerId")));
        long total = 0;
        for (Map<String, Object> t : tracks) {
            total += ("OUT".equals(t.get("transactionType")) ? -1 : 1) * toLong(t.get("transactionValue"));
        }
        Map<String, Object> next = tracks.stream().filter(t -> t.get("expireDate") != null
                        && Instant.parse(t.get("expireDate").toString()).isAfter(Instant.now()))
                .min(Comparator.comparing(t -> t.get("expireDate").toString())).orElse(null);
        return map("customerId", id(c), "totalCoin", total, "nextExpireCoin", next == null ? 0L : toLong(next.get("transactionValue")),
                "nextExpireDate", next == null ? null : next.get("expireDate"));
    }

    private Object walletTrackings(DataFetchingEnvironment e) {
        Map<String, Object> filter = e.getArgument("filter");
        Object type = filter == null ? null : filter.get("transactionType");
        List<Map<String, Object>> tracks = all("walletTrackings", t -> ((Map) e.getSource()).get("customerId").equals(t.get("customerId"))
                && (type == null || type.equals(t.get("transactionType"))));
        tracks.sort(Comparator.comparing(t -> String.valueOf(t.get("createdAt")), Comparator.reverseOrder()));
        return page(tracks, e, "offset");
    }

    private Map<String, Object> loyalty(Map<String, Object> c) {
        long spend = toLong(c.get("spendBefore"));
        for (Map<String, Object> o : myOrders(c)) {
            if (!"CANCEL".equals(o.get("orderStatus")) && !"FAIL".equals(o.get("orderStatus"))) {
                spend += toLong(o.get("totalPrice"));
            }
        }
        List<Map<String, Object>> levels = all("loyaltyLevels", l -> true);
        levels.sort(Comparator.comparing(l -> toLong(l.get("annualSpendRequirement"))));
        Map<String, Object> current = levels.get(0);
        for (Map<String, Object> l : levels) {
            if (spend >= toLong(l.get("annualSpendRequirement"))) {
                current = l;
            }
        }
        Map<String, Object> byType = new LinkedHashMap<>();
        Map<String, Object> active = null;
        for (int i = 0; i < levels.size(); i++) {
            Map<String, Object> l = levels.get(i);
            long nextNeed = i + 1 < levels.size() ? Math.max(0, toLong(levels.get(i + 1).get("annualSpendRequirement")) - spend) : 0;
            Map<String, Object> details = map("isCurrentLevel", l == current, "isUnlock", spend >= toLong(l.get("annualSpendRequirement")),
                    "spendRequiredForNextLevel", nextNeed, "level", l.get("id"));
            byType.put(String.valueOf(l.get("type")).toLowerCase(Locale.ROOT), details);
            if (l == current) {
                active = details;
            }
        }
        return map("__typename", "CustomerLoyaltyLevel", "totalSpendAmount", spend, "activeLevel", active, "loyaltyLevels", byType);
    }

    private Map<String, Object> schedule(Map<String, Object> c, String variantId) {
        return first("schedules", s -> id(c).equals(s.get("customerId")) && Objects.equals(variantId, s.get("productVariant"))
                && "SCHEDULING".equals(s.get("scheduleStatus")));
    }

    private static String nextDelivery(Map<String, Object> s) {
        LocalDate best = null;
        for (Object o : list(s.get("deliveryTimeSettings"))) {
            Object day = ((Map) o).get("dayOfWeek");
            try {
                LocalDate d = LocalDate.now(ZONE).with(TemporalAdjusters.next(DayOfWeek.valueOf(String.valueOf(day).toUpperCase(Locale.ROOT))));
                best = best == null || d.isBefore(best) ? d : best;
            } catch (IllegalArgumentException ignored) {
                // not a day name
            }
        }
        return (best == null ? LocalDate.now(ZONE).plusDays(1) : best).atStartOfDay(ZONE).toInstant().toString();
    }

    private Map<String, Object> ownSchedule(DataFetchingEnvironment e) {
        Map<String, Object> s = byId(e.getArgument("scheduleId"));
        if (s == null || !id(signedIn(e)).equals(s.get("customerId"))) {
            throw new IllegalArgumentException("Unknown schedule");
        }
        return s;
    }

    private Map<String, Object> ownOrder(DataFetchingEnvironment e) {
        Map<String, Object> o = byId(e.getArgument("orderId"));
        if (o == null || !id(signedIn(e)).equals(o.get("customerId"))) {
            throw new IllegalArgumentException("Unknown order");
        }
        return o;
    }

    private Map<String, Object> ownWishList(DataFetchingEnvironment e, String id) {
        Map<String, Object> l = byId(id);
        if (l == null || !"WishList".equals(l.get("__typename")) || !id(signedIn(e)).equals(l.get("customerId"))) {
            throw new IllegalArgumentException("Unknown wish list");
        }
        return l;
    }

    private Map<String, Object> ownNotification(DataFetchingEnvironment e) {
        String cid = id(signedIn(e));
        Map<String, Object> n = first("notifications", x -> cid.equals(x.get("customerId")) && Objects.equals(x.get("messageId"), e.getArgument("messageId")));
        if (n == null) {
            throw new IllegalArgumentException("Unknown notification");
        }
        return n;
    }

    private Object notifyMe(DataFetchingEnvironment e, boolean register) {
        String vid = (String) ((Map) e.getArgument("registInfo")).get("productVariantId");
        if (byId(vid) == null) {
            throw new IllegalArgumentException("Unknown product variant " + vid);
        }
        List<Object> list = mutableList(signedIn(e), "notifyMe");
        boolean changed = register ? !list.contains(vid) && list.add(vid) : list.remove(vid);
        return map("__typename", "NotifyMeProduct", "productVariantId", vid, "isUpdated", changed);
    }

    private Object feedback(DataFetchingEnvironment e) {
        int point = e.getArgument("point");
        if (point < 1 || point > 5) {
            throw new IllegalArgumentException("A rating is 1 to 5");
        }
        return record("feedbacks", e);
    }

    private boolean record(String key, DataFetchingEnvironment e) {
        Map<String, Object> entry = new LinkedHashMap<>(e.getArguments());
        Map<String, Object> c = customer(e);
        entry.put("customerId", c == null ? null : id(c));
        entry.put("at", Instant.now().toString());
        mutableList(data, key).add(entry);
        return true;
    }

    // ---------------------------------------------------------------- customers and sign-in

    private Map<String, Object> ctx(DataFetchingEnvironment e) {
        Map<String, Object> out = new HashMap<>();
        for (String k : List.of("token", "session", "appId", "platform", "version", "language")) {
            if (e.getGraphQlContext().hasKey(k)) {
                out.put(k, e.getGraphQlContext().get(k));
            }
        }
        return out;
    }

    private Map<String, Object> customer(DataFetchingEnvironment e) {
        String cid = customerIdForToken((String) ctx(e).get("token"));
        return cid == null ? null : byId(cid);
    }

    private Map<String, Object> signedIn(DataFetchingEnvironment e) {
        Map<String, Object> c = customer(e);
        if (c == null) {
            throw new IllegalArgumentException("Unauthorized: sign in first");
        }
        return c;
    }

    private Map<String, Object> customerByPhoneOrEmail(String login) {
        if (login == null || login.isBlank()) {
            return null;
        }
        String phone = phone(login);
        return first("customers", c -> login.equalsIgnoreCase(String.valueOf(c.get("email")))
                || (!phone.isEmpty() && phone.equals(phone((String) c.get("phoneNumber")))));
    }

    /** Phone numbers compare by their national digits: +84 912... and 0912... are one number. */
    private static String phone(String s) {
        if (s == null) {
            return "";
        }
        String digits = s.replaceAll("\\D", "");
        return digits.startsWith("84") ? digits.substring(2) : digits.startsWith("0") ? digits.substring(1) : digits;
    }

    /** Sign-in or sign-up after the phone's OTP was verified (Firebase on the device). */
    private Map<String, Object> signUpByPhone(DataFetchingEnvironment e, String password) {
        String accessCode = e.getArgument("accessCode");
        if (accessCode != null && !accessCode.isEmpty()
                && first("accessCodes", a -> accessCode.equalsIgnoreCase(String.valueOf(a.get("code")))) == null) {
            throw new IllegalArgumentException("Invalid access code");
        }
        Map<String, Object> c = customerByPhoneOrEmail(e.getArgument("phoneNumber"));
        if (c == null) {
            c = newCustomer(e.getArgument("phoneNumber"), null, e.getArgument("firstName"), e.getArgument("lastName"), "PASSWORD");
            c.put("status", "VERIFIED");
            c.put("accessCode", accessCode);
        }
        if (password != null) {
            c.put("password", password);
        }
        return c;
    }

    private Map<String, Object> newCustomer(String phone, String email, String firstName, String lastName, String provider) {
        String id = "cu-" + (++seq);
        Map<String, Object> c = map("__typename", "Customer", "id", id, "phoneNumber", phone, "email", email, "firstName", firstName,
                "lastName", lastName, "avatarUrl", null, "coverPhotoUrl", null, "gender", "UNKNOWN", "birthday", null,
                "referralCode", "R" + id.substring(3), "provider", provider, "status", "INITIATED", "favorites", new ArrayList<>(),
                "notifyMe", new ArrayList<>(), "recentViewed", new ArrayList<>(), "recipientBooks", new ArrayList<>(), "spendBefore", 0L);
        put("customers", c);
        return c;
    }

    private Map<String, Object> authenInfo(Map<String, Object> c) {
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, id(c));
        return authenInfoFor(c, token);
    }

    private Map<String, Object> authenInfoFor(Map<String, Object> c, String token) {
        String refresh = "rf-" + UUID.randomUUID();
        refreshTokens.put(refresh, id(c));
        return map("__typename", "AuthenInfo", "firstName", c.get("firstName"), "lastName", c.get("lastName"), "email", c.get("email"),
                "phone", c.get("phoneNumber"), "token", token, "refreshToken", refresh, "avatarUrl", c.get("avatarUrl"),
                "coverPhotoUrl", c.get("coverPhotoUrl"), "gender", c.get("gender"), "birthday", c.get("birthday"), "customerInfo", id(c));
    }

    private Map<String, Object> signUpResult(Map<String, Object> c) {
        Map<String, Object> info = authenInfo(c);
        return map("__typename", "SignUpResult", "accessToken", info.get("token"), "refreshToken", info.get("refreshToken"), "customerInfo", id(c));
    }

    // ---------------------------------------------------------------- store helpers

    Map<String, Object> byId(String id) {
        return id == null ? null : index.get(id);
    }

    private List<Map<String, Object>> objects(Object ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(ids)) {
            Object x = o instanceof String ? byId((String) o) : o;
            if (x instanceof Map) {
                out.add((Map<String, Object>) x);
            }
        }
        return out;
    }

    private List<Map<String, Object>> all(String key, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(data.get(key))) {
            if (filter.test((Map<String, Object>) o)) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    private Map<String, Object> first(String key, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = all(key, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    private void put(String key, Map<String, Object> o) {
        mutableList(data, key).add(o);
        index.put(String.valueOf(o.get("id")), o);
    }

    private void remove(String key, Map<String, Object> o) {
        if (o != null) {
            mutableList(data, key).remove(o);
            index.remove(String.valueOf(o.get("id")));
        }
    }

    private static List<Object> mutableList(Map<String, Object> owner, String key) {
        Object v = owner.get(key);
        if (!(v instanceof ArrayList)) {
            v = new ArrayList<>(list(v));
            owner.put(key, v);
        }
        return (List<Object>) v;
    }

    private static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : List.of();
    }

    private static <T> List<T> page(List<T> items, DataFetchingEnvironment e, String skipName) {
        Integer skip = e.getArgument(skipName);
        Integer limit = e.getArgument("limit");
        int from = Math.min(skip == null ? 0 : Math.max(0, skip), items.size());
        int to = limit == null ? items.size() : Math.min(items.size(), from + Math.max(0, limit));
        return new ArrayList<>(items.subList(from, to));
    }

    private static String id(Object o) {
        return o == null ? null : String.valueOf(((Map) o).get("id"));
    }

    private String nameOf(Object id) {
        Map<String, Object> o = id instanceof String ? byId((String) id) : null;
        return o == null ? "" : String.valueOf(o.get("name"));
    }

    /** Lower case without accents, so "rau" finds "Rau cải" and "rau cai". */
    private static String fold(Object s) {
        String n = Normalizer.normalize(String.valueOf(s == null ? "" : s), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    static long toLong(Object o) {
        if (o == null) {
            return 0;
        }
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString());
    }

    /** A GraphQL error with the shop's numeric errorCode beside its message. */
    private static final class CodeError implements graphql.GraphQLError {
        private final int code;
        private final String message;

        CodeError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public List<graphql.language.SourceLocation> getLocations() {
            return null;
        }

        @Override
        public graphql.ErrorClassification getErrorType() {
            return graphql.ErrorType.DataFetchingException;
        }

        @Override
        public Map<String, Object> toSpecification() {
            Map<String, Object> out = new LinkedHashMap<>(graphql.GraphqlErrorHelper.toSpecification(this));
            out.put("errorCode", code);
            return out;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
