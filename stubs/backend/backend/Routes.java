package backend;

import backend.Backend.Request;
import backend.Backend.Response;
import backend.Backend.Route;
import backend.State.Card;
import backend.State.Client;
import backend.State.Corporate;
import backend.State.Order;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the backend stand-in, each answered from {@link State} in the JSON shape of
 * the app's model for it (keys from its @SerializedName).
 */
final class Routes {

    private static final String C = "v[12]/clients/{client_id}";

    private final Backend backend;
    private final State state;
    private final List<Route> routes;

    Routes(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        routes = Backend.table(
                // Sign-up and session.
                new Route("POST", "v1/register/{phone}", (r, g) -> register(g[0])),
                new Route("POST", "v1/token", (r, g) -> token(r)),
                new Route("GET", "v0/clients/{hash}/token", (r, g) -> apiToken(g[0])),
                // Profile.
                new Route("GET", C + "/profile", (r, g) -> profile(client(g[0]))),
                new Route("POST", C + "/profile", (r, g) -> updateProfile(client(g[0]), r.json())),
                // The signed-in rider's details, the rider named by the session's bearer token.
                new Route("GET", "v1/user/details", (r, g) -> Response.ok(map("name_surname", client(bearer(r)).firstName))),
                new Route("POST", C + "/update-client-lang", (r, g) -> { client(g[0]).language = r.header("app-language"); return Response.success(); }),
                new Route("POST", C + "/update-push-token", (r, g) -> { client(g[0]).pushToken = firstText(r.json()); return Response.success(); }),
                new Route("POST", C + "/avatar", (r, g) -> avatar(client(g[0]), r)),
                new Route("DELETE", C + "/avatar", (r, g) -> { client(g[0]).avatar = null; return Response.success(); }),
                new Route("POST", C + "/feedback", (r, g) -> { client(g[0]).feedback.add(r.text("comment")); return Response.success(); }),
                new Route("POST", C + "/mail", (r, g) -> { client(g[0]).email = firstText(r.json()); return Response.success(); }),
                new Route("POST", C + "/phone/update", (r, g) -> phoneUpdate(client(g[0]), r.json())),
                new Route("POST", C + "/phone/update-verify", (r, g) -> phoneUpdateVerify(client(g[0]), r.json())),
                // Bookmarks.
                new Route("GET", C + "/bookmarks", (r, g) -> bookmarks(client(g[0]))),
                new Route("POST", C + "/bookmarks", (r, g) -> saveBookmark(client(g[0]), r.json())),
                new Route("DELETE", C + "/bookmarks", (r, g) -> deleteBookmark(client(g[0]), r.json())),
                // Cards, debts, balances, promo codes.
                new Route("GET", "v2/paycom/clients/{client_id}/cards", (r, g) -> cards(client(g[0]))),
                new Route("POST", "v1/paycom/clients/{client_id}/cards", (r, g) -> saveCard(client(g[0]), r.json())),
                new Route("DELETE", "v2/paycom/clients/{client_id}/cards", (r, g) -> deleteCard(client(g[0]), r.json())),
                new Route("POST", "v1/paycom/cards/bind", (r, g) -> Response.ok(map("status", "pending", "pan", mask(text(r.json(), "card_number")),
                        "confirm_url", backend.baseUrl() + "cards/confirm/" + state.nextId()))),
                new Route("GET", "v1/paycom/clients/{client_id}/debts", (r, g) -> debts(client(g[0]))),
                new Route("POST", "v1/paycom/clients/{client_id}/paydebt", (r, g) -> payDebt(client(g[0]), r.json())),
                new Route("GET", C + "/bonus-balance", (r, g) -> bonus(client(g[0]))),
                new Route("GET", C + "/corp-client-balance", (r, g) -> corporateBalance(client(g[0]))),
                new Route("GET", C + "/promocode-info", (r, g) -> promocode(r.query.get("promocode"))),
                new Route("GET", C + "/payment-type", (r, g) -> paymentTypes(client(g[0]))),
                // Notifications and settings.
                new Route("GET", C + "/news", (r, g) -> Response.ok(map("news", NEWS, "results", NEWS, "count", NEWS.size()))),
                new Route("GET", C + "/news-count", (r, g) -> Response.ok(map("count", NEWS.size(), "news_count", NEWS.size()))),
                new Route("GET", C + "/news/{news_id}", (r, g) -> news(g[1])),
                new Route("GET", "v1/error-messages", (r, g) -> Response.ok(ERRORS)),
                new Route("GET", "v1/system-settings", (r, g) -> Response.ok(map("parameter", r.query.get("parameter"), "percentage", 10, "value", 10))),
                new Route("GET", C + "/update-info", (r, g) -> Response.ok(map("force_update", false, "url", ""))),
                new Route("GET", C + "/users-comments", (r, g) -> Response.ok(map("list", List.of(
                        map("id", 1, "value", "Clean car"), map("id", 2, "value", "Polite driver"), map("id", 3, "value", "Fast"))))),
                new Route("GET", C + "/tip-amounts", (r, g) -> Response.ok(map("tips", List.of(2000, 5000, 10000)))),
                new Route("GET", C + "/express", (r, g) -> Response.ok(map("icon", null, "link", null))),
                new Route("GET", C + "/geozones/lat/{lat}/lon/{lon}", (r, g) -> geozone(d(g[1]), d(g[2]))),
                new Route("POST", "v1/upload-log-file", (r, g) -> uploadLog(r.body)),
                // Map: tariffs, prices, drivers, routes, places.
                new Route("GET", C + "/tariffs/lat/{lat}/lon/{lon}", (r, g) -> tariffs()),
                new Route("GET", C + "/predicted-cost/from/lat/{a}/lon/{b}/to/lat/{c}/lon/{d}/tariffs/{t}", (r, g) -> predicted(g)),
                new Route("GET", "v2/clients/{client_id}/predicted-cost", (r, g) -> predictedAll(r.query.get("params"))),
                new Route("POST", "v1/prices", (r, g) -> prices(r.json())),
                new Route("GET", C + "/near-drivers", (r, g) -> nearDrivers(r)),
                new Route("GET", "v1/route/from/{a},{b}/to/{c},{d}", (r, g) -> route(d(g[0]), d(g[1]), d(g[2]), d(g[3]))),
                new Route("GET", "v1/route", (r, g) -> routeThrough(r.query.get("points"))),
                new Route("GET", "v1/surges/lat/{lat}/lon/{lon}", (r, g) -> Response.ok(List.of())),
                new Route("GET", C + "/stories", (r, g) -> stories(client(g[0]))),
                new Route("POST", C + "/stories/view", (r, g) -> { client(g[0]).storyViews++; return Response.success(); }),
                new Route("GET", C + "/stories/view-count", (r, g) -> Response.ok(map("count", client(g[0]).storyViews))),
                new Route("GET", C + "/top-destinations/lat/{lat}/lon/{lon}", (r, g) -> topDestinations(client(g[0]))),
                new Route("GET", "v3/smart-points", (r, g) -> smartPoints(d(r.query.get("lat")), d(r.query.get("lon")))),
                new Route("GET", "v2/search", (r, g) -> search(r.query.get("query"), d(r.query.getOrDefault("lat", "41.31")), d(r.query.getOrDefault("lng", "69.27")))),
                new Route("GET", "v1/address/lat/{lat}/lon/{lon}", (r, g) -> address(d(g[0]), d(g[1]))),
                // Orders.
                new Route("POST", "v2/clients/{client_id}/orders", (r, g) -> createOrder(client(g[0]), r.json())),
                new Route("GET", C + "/active-order", (r, g) -> activeOrder(client(g[0]))),
                new Route("GET", C + "/orders", (r, g) -> history(client(g[0]), r.query.get("status"))),
                new Route("DELETE", C + "/orders", (r, g) -> deleteHistory(client(g[0]), r.json())),
                new Route("GET", C + "/orders/{order_id}", (r, g) -> Response.ok(map("order", orderDetail(order(g[1])), "result", "success"))),
                new Route("GET", C + "/orders/{order_id}/status", (r, g) -> Response.ok(status(order(g[1])))),
                new Route("GET", C + "/orders/{order_id}/driver", (r, g) -> Response.ok(status(order(g[1])))),
                new Route("GET", C + "/orders/{order_id}/route", (r, g) -> orderRoute(order(g[1]))),
                new Route("GET", C + "/orders/{order_id}/share-ride", (r, g) -> Response.ok(map("url", backend.baseUrl() + "share/" + g[1]))),
                new Route("POST", C + "/orders/{order_id}/cancel", (r, g) -> cancel(order(g[1]))),
                new Route("POST", C + "/orders/{order_id}/cancel-reason", (r, g) -> { order(g[1]).cancelReason = r.json().get("reason").getAsInt(); return Response.success(); }),
                new Route("POST", C + "/orders/{order_id}/confirm-go-out", (r, g) -> { order(g[1]).willBeRight = true; return Response.success(); }),
                new Route("POST", C + "/orders/{order_id}/driver-rate", (r, g) -> rate(order(g[1]), r.json())),
                new Route("POST", C + "/orders/{order_id}/set_point_b", (r, g) -> setPointB(order(g[1]), r.json())),
                new Route("POST", C + "/orders/{order_id}/route-points", (r, g) -> routePoints(order(g[1]), r.json())),
                new Route("GET", C + "/air-conditioner-button", (r, g) -> airConditioner(order(r.query.get("order_id")))),
                new Route("POST", C + "/orders/{order_id}/on-air-conditioner", (r, g) -> { order(g[1]).airConditioner = true; order(g[1]).cost = price(order(g[1])); return airConditioner(order(g[1])); }),
                new Route("POST", "v1/paycom/orders/{order_id}/tips", (r, g) -> { order(g[0]).tip = r.json().get("amount").getAsInt(); return Response.ok(map("status", "success")); }),
                // Corporate accounts.
                new Route("POST", C + "/corp-client-register", (r, g) -> corporateRegister(client(g[0]), r.json())),
                new Route("GET", "v1/corporates/{corp_id}/profile", (r, g) -> corporateProfile(corporate(g[0]))),
                new Route("GET", "v1/corporates/{corp_id}/clients", (r, g) -> employees(corporate(g[0]), null)),
                new Route("GET", "v1/corporates/{corp_id}/clients/search", (r, g) -> employees(corporate(g[0]), r.query.get("query"))),
                new Route("POST", "v1/corporates/{corp_id}/clients", (r, g) -> saveEmployee(corporate(g[0]), state.addEmployee(corporate(g[0]).id, text(r.json(), "phone")), r.json())),
                new Route("GET", "v1/corporates/{corp_id}/clients/{client_id}", (r, g) -> employee(corporate(g[0]), g[1])),
                new Route("PUT", "v1/corporates/{corp_id}/clients/{client_id}", (r, g) -> saveEmployee(corporate(g[0]), Long.parseLong(g[1]), r.json())),
                new Route("DELETE", "v1/corporates/{corp_id}/clients/{client_id}", (r, g) -> { corporate(g[0]).employees.remove(Long.parseLong(g[1])); client(g[1]).corporateId = 0; return Response.success(); }),
                new Route("GET", "v1/corporates/{corp_id}/orders", (r, g) -> corporateOrders(corporate(g[0]), false)),
                new Route("GET", "v1/corporates/{corp_id}/orders/today", (r, g) -> corporateOrders(corporate(g[0]), true)),
                new Route("GET", "v1/corporates/{corp_id}/orders/{order_id}", (r, g) -> Response.ok(corporateOrder(order(g[1])))));
    }

    Response handle(Request request) {
        if ("POST".equals(request.method) && request.json().has("method")) {
            return cardsRpc(request.json());
        }
        for (Route route : routes) {
            Response response;
            try {
                response = route.tryHandle(request);
            } catch (NotFound e) {
                return Response.error(404, "not_found", e.getMessage());
            }
            if (response != null) {
                Backend.log(request.method + " /" + request.path + " -> " + response.code);
                state.requests.add(request.method + " /" + request.path);
                return response;
            }
        }
        Backend.log(request.method + " /" + request.path + " -> 404");
        return Response.error(404, "not_found", "no such endpoint");
    }

    // --- sign-up ---

    private Response register(String phone) {
        state.register(phone);
        Backend.log("sign-up code for " + phone + ": " + state.newCode(phone));
        return Response.success();
    }

    private Response token(Request r) {
        String phone = r.query.getOrDefault("phone_number", r.query.get("client_id"));
        if (phone == null || !state.takeCode(phone, r.query.get("code"))) {
            return Response.error(400, "invalid_code", "The code is wrong");
        }
        Client client = state.register(phone);
        if (r.query.get("fcm_token") != null) {
            client.pushToken = r.query.get("fcm_token");
        }
        String token = state.openSession(client);
        Map<String, Object> info = map("phone", client.phone, "first_name", client.firstName, "last_name", null,
                "email", client.email, "gender", client.gender, "born", client.birthDate, "photo", client.avatar, "rating", 5);
        return Response.ok(map("access_token", token, "auth_token", token, "id", client.id, "client_id", String.valueOf(client.id),
                "client_info", client.firstName == null ? null : info, "result", "success",
                "user", client.firstName == null ? null : map("id", client.id, "name", client.firstName, "phone", client.phone,
                        "email", client.email, "gender", client.gender, "born", client.birthDate, "email_confirmed", client.email != null)));
    }

    private Response apiToken(String hash) {
        Client client = state.client(hash);
        if (client == null) {
            return Response.error(401, "unauthorized", "Unknown client");
        }
        String token = state.openSession(client);
        return Response.ok(map("auth_token", token, "client_id", String.valueOf(client.id)));
    }

    // --- profile ---

    private Response profile(Client c) {
        return Response.ok(map("first_name", c.firstName, "phone", c.phone, "gender", c.gender, "email", c.email,
                "birth_date", c.birthDate, "is_bonus_enabled", 1, "comp_id", c.corporateId == 0 ? null : c.corporateId,
                "avatar_link", c.avatar, "fcm_token_exists", c.pushToken == null ? 0 : 1,
                "corp_id_manager", ownedCorporate(c)));
    }

    private Response updateProfile(Client c, JsonObject body) {
        if (body.has("first_name")) c.firstName = text(body, "first_name");
        if (body.has("name")) c.firstName = text(body, "name");
        if (body.has("email")) c.email = text(body, "email");
        if (body.has("gender")) c.gender = text(body, "gender");
        if (body.has("birth_date")) c.birthDate = text(body, "birth_date");
        return Response.success();
    }

    private Response avatar(Client c, Request r) {
        c.avatar = backend.baseUrl() + "avatars/" + c.id + "-" + r.body.length + ".jpg";
        return Response.ok(map("image", c.avatar, "avatar_link", c.avatar, "url", c.avatar, "photo", c.avatar, "result", "success"));
    }

    private Response phoneUpdate(Client c, JsonObject body) {
        c.pendingPhone = firstText(body);
        Backend.log("phone change code for " + c.pendingPhone + ": " + state.newCode("phone:" + c.id));
        return Response.success();
    }

    private Response phoneUpdateVerify(Client c, JsonObject body) {
        if (!state.takeCode("phone:" + c.id, text(body, body.has("sms_code") ? "sms_code" : "code"))) {
            return Response.error(400, "invalid_code", "The code is wrong");
        }
        synchronized (state) {
            state.clientsByPhone.remove(c.phone);
            c.phone = c.pendingPhone;
            state.clientsByPhone.put(c.phone, c);
        }
        return Response.ok(map("hash", String.valueOf(c.id), "result", "success"));
    }

    /** Keeps the text of each file in the uploaded zip (the multipart body's part starts with its "PK" header). */
    private Response uploadLog(byte[] body) {
        int start = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("PK\u0003\u0004");
        if (start < 0) {
            return Response.error(400, "no_file", "No log file");
        }
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(body, start, body.length - start))) {
            for (java.util.zip.ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                synchronized (state) {
                    state.logs.add(new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        } catch (java.io.IOException unreadable) {
            return Response.error(400, "bad_file", "The log file is no zip");
        }
        return Response.ok(map("status", "success", "message", "received"));
    }

    // --- bookmarks ---

    private Response bookmarks(Client c) {
        return Response.ok(map("bookmarks", c.bookmarks, "result", "success"));
    }

    private Response saveBookmark(Client c, JsonObject body) {
        Map<String, Object> bookmark = null;
        if (body.has("id") && !body.get("id").isJsonNull()) {
            long id = body.get("id").getAsLong();
            bookmark = c.bookmarks.stream().filter(b -> (long) b.get("id") == id).findFirst().orElse(null);
        }
        if (bookmark == null) {
            bookmark = map("id", state.nextId());
            c.bookmarks.add(bookmark);
        }
        for (String key : new String[] {"address", "alias", "title"}) {
            if (body.has(key)) bookmark.put(key, text(body, key));
        }
        for (String key : new String[] {"lat", "lon"}) {
            if (body.has(key)) bookmark.put(key, body.get(key).getAsDouble());
        }
        return Response.ok(map("bookmark", bookmark, "result", "success"));
    }

    private Response deleteBookmark(Client c, JsonObject body) {
        List<Long> ids = new ArrayList<>();
        body.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsLong()));
        if (!c.bookmarks.removeIf(b -> ids.contains((long) b.get("id")))) {
            return Response.error(404, "not_found", "No such bookmark");
        }
        return Response.success();
    }

    // --- cards ---

    /** The card processor's JSON-RPC: cards.create, cards.get_verify_code, cards.verify. */
    private Response cardsRpc(JsonObject body) {
        String method = text(body, "method");
        JsonObject params = body.has("params") ? body.getAsJsonObject("params") : new JsonObject();
        switch (method) {
            case "cards.create": {
                JsonObject card = params.getAsJsonObject("card");
                Card c = new Card();
                c.number = text(card, "number");
                c.expire = text(card, "expire");
                c.token = java.util.UUID.randomUUID().toString();
                state.cardsByToken.put(c.token, c);
                return Response.ok(map("result", map("card", cardJson(c))));
            }
            case "cards.get_verify_code": {
                Card c = state.cardsByToken.get(text(params, "token"));
                if (c == null) return Response.ok(map("error", map("code", -31400, "message", "Card not found")));
                Backend.log("card code for " + mask(c.number) + ": " + state.newCode("card:" + c.token));
                return Response.ok(map("result", map("sent", true, "phone", "99890*****12", "wait", 60000)));
            }
            case "cards.verify": {
                Card c = state.cardsByToken.get(text(params, "token"));
                if (c == null || !state.takeCode("card:" + c.token, text(params, "code"))) {
                    return Response.ok(map("error", map("code", -31103, "message", "The code is wrong")));
                }
                c.verified = true;
                return Response.ok(map("result", map("card", cardJson(c))));
            }
            default:
                return Response.ok(map("error", map("code", -32601, "message", "Method not found")));
        }
    }

    private Map<String, Object> cardJson(Card c) {
        return map("number", mask(c.number), "expire", c.expire, "token", c.token, "recurrent", true, "verify", c.verified);
    }

    private Response cards(Client client) {
        List<Object> cards = new ArrayList<>();
        for (Card c : client.cards) {
            String type = c.number.startsWith("8600") ? "uzcard" : c.number.startsWith("9860") ? "humo" : "visa";
            cards.add(map("id", c.id, "name", type.toUpperCase(), "number", mask(c.number), "expired_date", c.expire,
                    "expire", c.expire, "type", type, "card_status", c.verified ? "active" : "unverified"));
        }
        return Response.ok(map("cards", cards, "status", "success"));
    }

    private Response saveCard(Client client, JsonObject body) {
        Card card = state.cardsByToken.get(text(body, "token"));
        if (card == null || !card.verified) {
            return Response.error(400, "card_not_verified", "The card is not confirmed");
        }
        if (!client.cards.contains(card)) {
            card.id = state.nextId();
            client.cards.add(card);
        }
        return Response.success();
    }

    private Response deleteCard(Client client, JsonObject body) {
        long id = body.has("card_id") ? body.get("card_id").getAsLong() : body.get("id").getAsLong();
        if (!client.cards.removeIf(c -> c.id == id)) {
            return Response.error(404, "not_found", "No such card");
        }
        return Response.success();
    }

    private Response debts(Client c) {
        int total = c.debts.stream().mapToInt(d -> (int) d.get("amount")).sum();
        return Response.ok(map("debts", c.debts, "amount", total));
    }

    private Response payDebt(Client c, JsonObject body) {
        if (c.cards.isEmpty()) {
            return Response.error(400, "no_card", "Add a card to pay the debt");
        }
        if (body.has("order_id")) {
            long orderId = body.get("order_id").getAsLong();
            c.debts.removeIf(d -> ((Number) d.get("order_id")).longValue() == orderId);
        } else {
            c.debts.clear();
        }
        return Response.ok(map("result", "success", "error", null));
    }

    private Response bonus(Client c) {
        // Cashback is spent once the rider has given the bonus form's birth date and gender.
        return Response.ok(map("balance", c.bonus, "is_available", true, "is_enabled", c.birthDate != null && c.gender != null));
    }

    private Response corporateBalance(Client c) {
        Corporate corp = c.corporateId == 0 ? null : state.corporates.get(c.corporateId);
        return Response.ok(map("balance", corp == null ? 0 : corp.balance, "is_corporate", corp != null));
    }

    private Response promocode(String code) {
        Object[] promo = PROMOS.get(code == null ? "" : code.toUpperCase());
        if (promo == null) {
            return Response.error(400, "promocode_not_found", "No such promo code");
        }
        Map<String, Object> info = map("promo_code_name", code.toUpperCase(), "code", code.toUpperCase(), "type", (boolean) promo[1] ? "percent_discount" : "discount_on_amount",
                "value", promo[0], "title", promo[2], "is_active", true, "expire_time", "2027-12-31 23:59:59",
                "can_use_times", 1, "each_client_use_times", 1, "used_times", 0, "usage", 0, "total_usage", 0);
        return Response.ok(map("info", info, "result", "success"));
    }

    private Response paymentTypes(Client c) {
        List<Object> types = new ArrayList<>();
        types.add(map("alias", "cash", "balance", null, "is_verified", true, "is_available", true, "is_default", c.cards.isEmpty(), "is_service_ok", true));
        types.add(map("alias", "payme", "balance", null, "is_verified", !c.cards.isEmpty(), "is_available", !c.cards.isEmpty(),
                "is_default", !c.cards.isEmpty(), "is_service_ok", true));
        // Every rider is offered the corporate account: a member's company pays, the others are offered to join one.
        Corporate corp = c.corporateId == 0 ? null : state.corporates.get(c.corporateId);
        types.add(map("alias", "corporate_account", "balance", corp == null ? null : corp.balance, "is_verified", corp != null,
                "is_available", corp != null, "is_default", false, "is_service_ok", true));
        return Response.ok(types);
    }

    private Response news(String id) {
        for (Map<String, Object> item : NEWS) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return Response.ok(map("info", item, "news", item));
            }
        }
        return Response.error(404, "not_found", "No such news");
    }

    // --- map ---

    /** The one zone served: within 50 km of Tashkent's centre; elsewhere no zone info. */
    private Response geozone(double lat, double lon) {
        if (State.distanceMeters(lat, lon, 41.3111, 69.2797) > 50_000) {
            return Response.ok(map("is_available", false, "in_zone", false, "message", "out_of_zone"));
        }
        return Response.ok(map("is_available", true, "in_zone", true, "geozone_info", map("geozone_id", 1, "zone_name", "Tashkent",
                "country", "UZ", "timezone", "Asia/Tashkent", "currency", map("currency_name", "sum", "currency_code", "UZS"), "phone_prefix", "998")));
    }

    private Response tariffs() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < TARIFFS.length; i++) {
            // Comfort and Business have an air conditioner (off until the rider asks for it).
            list.add(map("id", i + 1, "name", TARIFFS[i], "alias", TARIFFS[i].toLowerCase(), "min_price", State.cost(i + 1, 0),
                    "base_fare", State.cost(i + 1, 0), "sort", i + 1, "is_available", true,
                    "conditioner_enabled", i == 1 || i == 2, "conditioner_enabled_by_default", false,
                    "delivery_settings", TARIFFS[i].equals("Delivery") ? map("door_to_door_price", DOOR_TO_DOOR_PRICE,
                            "fields", "apartment,floor,entrance,door_intercom,comment") : null));
        }
        List<Object> categories = List.of(map("id", 1, "title", "Economy", "sort", 1, "tariff", List.of(1, 2, 3)));
        return Response.ok(map("tariff", List.of(1, 2, 3), "tariffs", list, "items", list, "categories", categories, "result", "success"));
    }

    private Response predicted(String[] g) {
        double meters = State.distanceMeters(d(g[1]), d(g[2]), d(g[3]), d(g[4]));
        return Response.ok(map("predicted_distance", Math.round(meters), "predicted_cost", State.cost(Long.parseLong(g[5]), meters)));
    }

    /** params: "fromLat,fromLon,toLat,toLon" or a JSON object with from and to points. */
    private Response predictedAll(String params) {
        double[] p = points(params);
        double meters = p == null ? 0 : State.distanceMeters(p[0], p[1], p[2], p[3]);
        List<Object> list = new ArrayList<>();
        for (int t = 1; t <= TARIFFS.length; t++) {
            list.add(map("id", t, "price", State.cost(t, meters), "is_fixed", p != null));
        }
        return Response.ok(list);
    }

    private Response prices(JsonObject body) {
        double meters = State.meters(requestPoints(body));
        List<Object> list = new ArrayList<>();
        for (int t = 1; t <= TARIFFS.length; t++) {
            list.add(map("tariff_id", t, "id", t, "price", State.cost(t, meters), "total_price", State.cost(t, meters), "is_fixed", true));
        }
        return Response.ok(map("status", "success", "data", map("prices", list, "distance", Math.round(meters))));
    }

    private Response nearDrivers(Request r) {
        double lat = d(r.query.getOrDefault("lat", "41.31")), lon = d(r.query.getOrDefault("lon", "69.27"));
        List<Object> taxis = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            double a = Math.PI / 2 * i;
            taxis.add(map("id", 1000 + i, "lat", lat + 0.004 * Math.sin(a), "lon", lon + 0.004 * Math.cos(a),
                    "direction", i * 90, "speed", 30, "status", "free"));
        }
        Map<String, Object> eta = new LinkedHashMap<>();
        for (int t = 1; t <= TARIFFS.length; t++) {
            eta.put(String.valueOf(t), 2 + t);
        }
        return Response.ok(map("count", taxis.size(), "taxis", taxis, "eta", 3, "class_eta", eta));
    }

    /** A route through "lat,lng" points joined by "|": from the first to the last. */
    private Response routeThrough(String points) {
        String[] p = points.split("\\|");
        String[] a = p[0].split(","), b = p[p.length - 1].split(",");
        return route(d(a[0]), d(a[1]), d(b[0]), d(b[1]));
    }

    /** The rider's story pages, from the rider's own orders: the first one, how many, how far. */
    private Response stories(Client c) {
        List<Order> mine = new ArrayList<>();
        double meters = 0;
        for (Order o : state.orders.values()) {
            if (o.clientId == c.id) {
                mine.add(o);
                meters += o.meters();
            }
        }
        if (mine.isEmpty()) {
            return Response.ok(map());
        }
        return Response.ok(map("page1", map("description", "Your first ride", "first_order_date", new java.util.Date(mine.get(0).created).toString()),
                "page2", map("description", "Rides taken", "orders_count", String.valueOf(mine.size())),
                "page4", map("description", "Distance travelled", "total_distance", String.format("%.1f km", meters / 1000))));
    }

    private Response route(double lat1, double lon1, double lat2, double lon2) {
        double meters = State.distanceMeters(lat1, lon1, lat2, lon2);
        Map<String, Object> data = map("status", "success", "distance", meters, "eta_minute", (int) Math.ceil(meters / 500.0),
                "polyline", Polyline.encode(new double[][] {{lat1, lon1}, {lat2, lon2}}));
        return Response.ok(map("status", "success", "data", data));
    }

    private Response topDestinations(Client c) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : c.bookmarks) {
            list.add(map("alias", b.get("alias"), "lat", b.get("lat"), "lon", b.get("lon"), "address", b.get("address")));
        }
        for (int i = 0; i < 3; i++) {
            Object[] p = State.PLACES[i];
            list.add(map("alias", p[0], "lat", p[2], "lon", p[3], "address", p[1]));
        }
        return Response.ok(map("destination_list", list));
    }

    private Response smartPoints(double lat, double lon) {
        List<Object> points = new ArrayList<>();
        for (Object[] p : State.PLACES) {
            if (State.distanceMeters(lat, lon, (double) p[2], (double) p[3]) < 1500) {
                points.add(map("name", p[0], "address", p[1], "lat", p[2], "lon", p[3], "radius", 150, "type", "visible"));
            }
        }
        return Response.ok(map("data", map("smart_points", points), "smart_points", points, "points", points, "status", "success"));
    }

    private Response search(String query, double lat, double lon) {
        List<Object> candidates = new ArrayList<>();
        String q = query == null ? "" : query.toLowerCase();
        for (int i = 0; i < State.PLACES.length; i++) {
            Object[] p = State.PLACES[i];
            if (((String) p[0]).toLowerCase().contains(q) || ((String) p[1]).toLowerCase().contains(q)) {
                double meters = State.distanceMeters(lat, lon, (double) p[2], (double) p[3]);
                candidates.add(map("formatted_address", p[0], "address", p[1], "distance", String.valueOf(Math.round(meters)),
                        "address_id", i + 1, "destination_id", null, "location", map("lat", p[2], "lon", p[3], "lng", p[3]),
                        "lang", "en", "street_poi_id", 0));
            }
        }
        return Response.ok(map("status", "success", "data", map("candidates", candidates)));
    }

    private Response address(double lat, double lon) {
        Object[] p = State.nearestPlace(lat, lon);
        // The place's address as the app's Values reads it: the street, then the house ("address").
        String line = (String) p[1];
        int comma = line.lastIndexOf(", ");
        Map<String, Object> object = map("name", p[0], "street", line.substring(0, comma), "address", line.substring(comma + 2),
                "formatted_address", p[0] + ", " + p[1], "lat", lat, "lon", lon);
        return Response.ok(map("status", "success", "data", map("object", object, "address", p[1], "name", p[0])));
    }

    // --- orders ---

    private Response createOrder(Client c, JsonObject body) {
        for (Order o : state.orders.values()) {
            if (o.clientId == c.id && !o.ended()) {
                return Response.error(409, "active_order_exists", "An order is already running");
            }
        }
        Order o = new Order(state.nextId(), c.id, state.stepMillis);
        o.tariffId = body.has("tariff_id") && !body.get("tariff_id").isJsonNull() ? body.get("tariff_id").getAsLong() : 1;
        o.payment = text(body, "payment_type_alias");
        o.comment = text(body, "comment");
        o.promoCode = text(body, "promo_code");
        o.airConditioner = body.has("use_air_conditioner") && body.get("use_air_conditioner").getAsBoolean();
        o.delivery = body.has("delivery_details") && body.get("delivery_details").isJsonObject() ? body.getAsJsonObject("delivery_details") : null;
        o.points.addAll(requestPoints(body));
        o.cost = price(o);
        state.orders.put(o.id, o);
        Backend.log("order " + o.id + " created for client " + c.id);
        Map<String, Object> payment = map("alias", o.payment == null ? "cash" : o.payment, "balance", null, "is_verified", true,
                "is_available", true, "is_default", true, "is_service_ok", true);
        return Response.ok(map("id", o.id, "order_id", o.id, "order", map("id", o.id), "base_fare", (float) State.cost(o.tariffId, 0), "check_interval", 5,
                "included_time", 3, "payment", payment, "surge_price", 0, "tariff_name", TARIFFS[(int) Math.min(TARIFFS.length, o.tariffId) - 1],
                "result", "success"));
    }

    private Response activeOrder(Client c) {
        for (Order o : state.orders.values()) {
            if (o.clientId == c.id && !o.ended()) {
                // The active order in the shape of the app's SyncOrder: the driver's details under its
                // car, the driver's rating as all/average.
                Map<String, Object> active = orderDetail(o);
                active.put("driver", map("car", map("name", "Aziz", "photo", "", "count_rate", 5, "phone", "+998900000001",
                        "model_car", "Chevrolet Cobalt", "color_car", "white", "government_num_car", "01 A 123 BC",
                        "date_registration", "2020-01-01"), "rating", map("all", 5, "average", 4.9)));
                return Response.ok(map("active_order", active, "order_id", o.id));
            }
        }
        return Response.ok(map("active_order", null, "order_id", null));
    }

    /** The rider's orders; with a status (finished, cancelled), only those in it. */
    private Response history(Client c, String status) {
        List<Object> orders = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (o.clientId == c.id && !o.deleted && (status == null || status.equals(o.status()))) {
                orders.add(map("id", o.id, "from", point(o, 0), "to", point(o, o.points.size() - 1), "route_points", routePoints(o),
                        "status_id", o.status().equals("finished") ? 7 : o.cancelled ? 9 : 1, "status", o.status(),
                        "tariff", map("id", o.tariffId, "alias", TARIFFS[(int) Math.min(TARIFFS.length, o.tariffId) - 1].toLowerCase(),
                                "name", TARIFFS[(int) Math.min(TARIFFS.length, o.tariffId) - 1], "icon", "", "category", "economy"),
                        "time", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(o.created)), "total_cost", o.cost,
                        "cancel_reason", o.cancelReason == null ? null : String.valueOf(o.cancelReason)));
            }
        }
        return Response.ok(map("orders", orders, "orders_count", orders.size(), "page", 1, "total_pages", 1, "result", "success"));
    }

    private Response deleteHistory(Client c, JsonObject body) {
        List<Long> ids = new ArrayList<>();
        for (String key : new String[] {"order_ids", "orders", "ids"}) {
            if (body.has(key)) body.getAsJsonArray(key).forEach(e -> ids.add(e.getAsLong()));
        }
        for (Order o : state.orders.values()) {
            if (o.clientId == c.id && (ids.isEmpty() || ids.contains(o.id))) {
                o.deleted = true;
            }
        }
        return Response.success();
    }

    private Map<String, Object> point(Order o, int i) {
        if (i < 0 || i >= o.points.size()) {
            return null;
        }
        Map<String, Object> p = o.points.get(i);
        return map("lat", p.get("lat"), "lon", p.get("lon"), "address", p.get("address"), "exact_address", p.get("address"));
    }

    Map<String, Object> orderDetail(Order o) {
        Map<String, Object> a = point(o, 0), b = point(o, o.points.size() - 1);
        return map("id", o.id, "status", o.status(), "from_adres", a == null ? null : a.get("address"),
                "to_adres", b == null ? null : b.get("address"),
                "coordinates_a_x", a == null ? null : a.get("lat"), "coordinates_a_y", a == null ? null : a.get("lon"),
                "coordinates_b_x", b == null ? null : b.get("lat"), "coordinates_b_y", b == null ? null : b.get("lon"),
                "tariffID", o.tariffId, "tariff_name", TARIFFS[(int) Math.min(TARIFFS.length, o.tariffId) - 1],
                "total_cost", String.valueOf(o.cost), "distance", (float) o.meters(), "payment_type", o.payment,
                "name", "Aziz", "phone", "+998900000001", "model_car", "Chevrolet Cobalt", "color_car", "white",
                "government_num_car", "01 A 123 BC", "count_rate", 5, "driver_id", 1000L, "comment", o.comment,
                "rating", o.rating, "tips", o.tip, "air_conditioner", o.airConditioner, "cancel_reason", o.cancelReason,
                "route_points", routePoints(o), "min_sum_by_tarif", State.cost(o.tariffId, 0), "category_name", "economy",
                "time_order_start", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(o.created)), "time_order_finish", o.ended() ? new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(o.created)) : "", "time_order_finished", null,
                "car", map("model_car", "Chevrolet Cobalt", "color_car", "white", "government_num_car", "01 A 123 BC"),
                "driver", map("driver_id", 1000, "count_rate", 5, "date_registration", "2020-01-01", "name", "Aziz",
                        "phone", "+998900000001", "photo", "", "rating", 4.9),
                "details", map("distance", (int) o.meters(), "duration", 0, "total_cost", o.cost, "distance_cost", o.cost,
                        "waiting_cost", 0, "surge_price", 0, "order_rate", o.rating, "tips_amount", o.tip,
                        "condition_cost", conditionerCost(o), "payment", map("alias", o.payment == null ? "cash" : o.payment,
                                "title", o.payment == null ? "Cash" : o.payment)));
    }

    /** The points after A, keyed b..e as the app's RoutePoints reads them. */
    private static Map<String, Object> routePoints(Order o) {
        Map<String, Object> keyed = new LinkedHashMap<>();
        for (int i = 1; i < o.points.size() && i < 5; i++) {
            keyed.put(String.valueOf((char) ('a' + i)), o.points.get(i));
        }
        return keyed;
    }

    /** An order's status as the status requests and the socket give it. */
    Map<String, Object> status(Order o) {
        String status = o.status();
        boolean assigned = !status.equals("waiting") && !status.equals("cancelled");
        Map<String, Object> car = assigned ? map("model", "Chevrolet Cobalt", "color", "white", "number", "01 A 123 BC",
                "eta", status.equals("arriving") ? 3 : 0, "lost_gps", false, "will_be_right", o.willBeRight, "route", List.of()) : null;
        Map<String, Object> driver = assigned ? map("name", "Aziz", "phone", "+998900000001", "rating", 4.9, "photo", null) : null;
        Map<String, Object> a = point(o, 0);
        return map("id", o.id, "status", status, "message", null, "car", car, "driver", driver, "selected", assigned,
                "eta", status.equals("arriving") ? 3 : null, "distance", (int) o.meters(), "payment_type_changed", false,
                "finishing_chain", false, "chain_location", null,
                "chain_coordinates", a == null || !assigned ? null : map("lat", a.get("lat"), "lon", a.get("lon"), "direction", 0,
                        "status", 0, "speed", 0, "date", null));
    }

    /** The same, in the socket's words for the driver's steps (driver_arriving, driver_arrived, in_progress). */
    Map<String, Object> socketStatus(Order o) {
        Map<String, Object> status = new LinkedHashMap<>(status(o));
        status.put("status", Map.of("arriving", "driver_arriving", "arrived", "driver_arrived", "in-progress", "in_progress")
                .getOrDefault((String) status.get("status"), (String) status.get("status")));
        return status;
    }

    private Response orderRoute(Order o) {
        double[][] pts = new double[o.points.size()][];
        for (int i = 0; i < pts.length; i++) {
            pts[i] = new double[] {(double) o.points.get(i).get("lat"), (double) o.points.get(i).get("lon")};
        }
        List<Object> points = new ArrayList<>();
        for (double[] p : pts) {
            points.add(map("lat", p[0], "lon", p[1], "date", new java.util.Date(o.created).toString(), "direction", 0, "speed", 0));
        }
        return Response.ok(map("status", "success", "data", map("distance", o.meters(), "eta_minute", (int) Math.ceil(o.meters() / 500.0),
                "polyline", Polyline.encode(pts), "object", map("points", points))));
    }

    private Response cancel(Order o) {
        synchronized (o) {
            if (o.ended()) {
                return Response.error(400, "order_finished", "The order has ended");
            }
            o.cancelled = true;
        }
        return Response.success();
    }

    private Response rate(Order o, JsonObject body) {
        if (!o.status().equals("finished")) {
            return Response.error(400, "order_not_finished", "The order has not ended");
        }
        o.rating = body.get("rating").getAsInt();
        o.ratingComment = text(body, "comments");
        return Response.success();
    }

    private Response setPointB(Order o, JsonObject body) {
        Map<String, Object> b = map("lat", body.get("lat").getAsDouble(), "lon", body.get("lon").getAsDouble(), "address", text(body, "address"));
        if (o.points.size() > 1) {
            o.points.set(o.points.size() - 1, b);
        } else {
            o.points.add(b);
        }
        o.cost = price(o);
        return Response.success();
    }

    private Response routePoints(Order o, JsonObject body) {
        Map<String, Object> a = o.points.isEmpty() ? null : o.points.get(0);
        o.points.clear();
        if (a != null) {
            o.points.add(a);
        }
        body.getAsJsonArray("route_points").forEach(e -> {
            JsonObject p = e.getAsJsonObject();
            o.points.add(map("lat", p.get("lat").getAsDouble(), "lon", p.get("lon").getAsDouble(), "address", text(p, "address")));
        });
        o.cost = price(o);
        return Response.success();
    }

    private Response airConditioner(Order o) {
        return Response.ok(map("percentage", AIR_CONDITIONER_PERCENT, "is_available", o != null && !o.ended(),
                "air_conditioner_enabled", o != null && o.airConditioner, "value", AIR_CONDITIONER_PERCENT));
    }

    /**
     * An order's price from what it was sent with, as the order screen adds it up: the tariff's fare
     * for the route, the door-to-door fee of a delivery that asks for it, the air conditioner's
     * surcharge on both, less the sum of an amount promo code (in whole hundreds, down to 0; the
     * screen takes nothing off for a per cent one).
     */
    private static int price(Order o) {
        Object[] promo = PROMOS.get(o.promoCode == null ? "" : o.promoCode.toUpperCase());
        int price = State.cost(o.tariffId, o.meters()) + doorToDoorCost(o) + conditionerCost(o);
        return promo == null || (boolean) promo[1] ? price : Math.max(0, price - (int) promo[0] / 100 * 100);
    }

    private static int doorToDoorCost(Order o) {
        return o.delivery != null && o.delivery.has("door_to_door") && o.delivery.get("door_to_door").getAsBoolean() ? DOOR_TO_DOOR_PRICE : 0;
    }

    private static int conditionerCost(Order o) {
        return o.airConditioner ? (State.cost(o.tariffId, o.meters()) + doorToDoorCost(o)) * AIR_CONDITIONER_PERCENT / 100 : 0;
    }

    // --- corporate ---

    private Object ownedCorporate(Client c) {
        for (Corporate corp : state.corporates.values()) {
            if (corp.ownerId == c.id) {
                return corp.id;
            }
        }
        return null;
    }

    private Response corporateRegister(Client c, JsonObject body) {
        long id = state.addCompany(c, body.has("company_name") ? text(body, "company_name") : text(body, "name"));
        return Response.ok(map("result", "success", "corp_id", id));
    }

    private Response corporateProfile(Corporate corp) {
        return Response.ok(map("id", corp.id, "balance", corp.balance, "name", corp.name, "created_date", "2026-01-01",
                "clients_count", corp.employees.size()));
    }

    private Response employees(Corporate corp, String query) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : corp.employees.values()) {
            if (query == null || String.valueOf(e.get("name")).toLowerCase().contains(query.toLowerCase())
                    || String.valueOf(e.get("phone")).contains(query)) {
                list.add(e);
            }
        }
        return Response.ok(map("clients", list, "results", list, "count", list.size(), "next", false));
    }

    private Response employee(Corporate corp, String id) {
        Map<String, Object> e = corp.employees.get(Long.parseLong(id));
        return e == null ? Response.error(404, "not_found", "No such employee") : Response.ok(e);
    }

    private Response saveEmployee(Corporate corp, long id, JsonObject body) {
        Map<String, Object> e = corp.employees.computeIfAbsent(id, k -> map("id", k, "balance", 0, "limit", 0));
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            JsonElement v = entry.getValue();
            e.put(entry.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? (Object) (v.getAsString().contains(".") ? (Object) v.getAsDouble() : (Object) v.getAsLong()) : v.getAsString());
        }
        return Response.ok(map("result", "success", "id", id));
    }

    private Response corporateOrders(Corporate corp, boolean today) {
        List<Object> list = new ArrayList<>();
        long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86400000L;
        for (Order o : state.orders.values()) {
            Client c = state.clients.get(o.clientId);
            if (c != null && c.corporateId == corp.id && "corporate_account".equals(o.payment) && (!today || o.created >= dayStart)) {
                list.add(corporateOrder(o));
            }
        }
        return Response.ok(map("orders", list, "trips", list, "results", list, "count", list.size(), "next", false));
    }

    private Map<String, Object> corporateOrder(Order o) {
        Map<String, Object> a = point(o, 0), b = point(o, o.points.size() - 1);
        Client c = state.clients.get(o.clientId);
        return map("id", o.id, "from_address", a == null ? null : a.get("address"), "to_address", b == null ? null : b.get("address"),
                "client_name", c == null ? null : c.firstName, "client_phone", c == null ? null : c.phone,
                "tariff_name", TARIFFS[(int) Math.min(TARIFFS.length, o.tariffId) - 1], "time", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(o.created)),
                "duration", 0, "status", o.status(), "cost", map("total", o.cost, "distance", o.cost, "minimal", State.cost(o.tariffId, 0)),
                "driver", map("name", "Aziz", "rating", 4.9, "rides_count", 1200), "car", map("model", "Chevrolet Cobalt", "color", "white", "number", "01 A 123 BC"),
                "route", corporateRoute(o));
    }

    /** The ride's track as [lon, lat] pairs (the order's points in turn). */
    private List<Object> corporateRoute(Order o) {
        List<Object> route = new ArrayList<>();
        for (Map<String, Object> p : o.points) {
            route.add(java.util.Arrays.asList(p.get("lon"), p.get("lat")));
        }
        return route;
    }

    // --- helpers ---

    private static String bearer(Request r) {
        String auth = r.header("authorization");
        return auth == null ? "" : auth.replaceFirst("^Bearer ", "");
    }

    private Client client(String id) {
        Client c = state.client(id);
        if (c == null) {
            throw new NotFound("No such client");
        }
        return c;
    }

    private Order order(String id) {
        Order o = id == null ? null : state.order(Long.parseLong(id));
        if (o == null) {
            throw new NotFound("No such order");
        }
        return o;
    }

    private Corporate corporate(String id) {
        Corporate corp = state.corporates.get(Long.parseLong(id));
        if (corp == null) {
            throw new NotFound("No such company");
        }
        return corp;
    }

    private static double[] points(String params) {
        if (params == null) {
            return null;
        }
        String[] parts = params.replaceAll("[^0-9.,-]", " ").trim().split("[ ,]+");
        if (parts.length < 4) {
            return null;
        }
        return new double[] {d(parts[0]), d(parts[1]), d(parts[2]), d(parts[3])};
    }

    /**
     * The order or price request's route points a to e (route_points, or route for prices), in order;
     * an order sent without them (no destination) gives its from point, and its to point if it has one.
     */
    private static List<Map<String, Object>> requestPoints(JsonObject body) {
        List<Map<String, Object>> points = new ArrayList<>();
        String key = body.has("route_points") ? "route_points" : "route";
        if (body.has(key) && body.get(key).isJsonObject()) {
            JsonObject rp = body.getAsJsonObject(key);
            for (String k : new String[] {"a", "b", "c", "d", "e"}) {
                if (rp.has(k) && rp.get(k).isJsonObject()) {
                    JsonObject pt = rp.getAsJsonObject(k);
                    points.add(map("lat", pt.get("lat").getAsDouble(), "lon", pt.get("lon").getAsDouble(), "address", text(pt, "address")));
                }
            }
        } else {
            for (String k : new String[] {"from", "to"}) {
                JsonObject pt = body.has(k) && body.get(k).isJsonObject() ? body.getAsJsonObject(k) : null;
                if (pt != null && pt.has("lat") && !pt.get("lat").isJsonNull()) {
                    points.add(map("lat", pt.get("lat").getAsDouble(), "lon", pt.get("lon").getAsDouble(), "address", text(pt, "client_address")));
                }
            }
        }
        return points;
    }

    private static String mask(String number) {
        return number == null || number.length() < 10 ? number : number.substring(0, 6) + "******" + number.substring(number.length() - 4);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String firstText(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
        }
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    /** The taxi tariffs (the Economy category) and the door-to-door delivery tariff, outside any category. */
    private static final String[] TARIFFS = {"Start", "Comfort", "Business", "Delivery"};
    /** What the delivery tariff adds for taking the parcel from door to door (its delivery_settings). */
    private static final int DOOR_TO_DOOR_PRICE = 5000;
    /** The air conditioner's surcharge, in per cent of the price. */
    private static final int AIR_CONDITIONER_PERCENT = 10;

    /** Promo codes: amount, whether it is a percentage, title. */
    private static final Map<String, Object[]> PROMOS = Map.of(
            "WELCOME", new Object[] {5000, false, "Welcome ride"},
            "SALE10", new Object[] {10, true, "Ten per cent off"});

    private static final List<Map<String, Object>> NEWS = List.of(
            map("id", 1, "title", "Comfort for the price of Start", "text", "This week every Comfort ride costs as much as Start.",
                    "preview", "Comfort rides cost as much as Start this week.",
                    "date", "2026-12-01 09:00:00", "image_url", null, "read", 0),
            map("id", 2, "title", "Pay by card", "text", "Add a card in Payment and ride without cash.",
                    "preview", "Add a card and ride without cash.",
                    "date", "2026-11-20 18:30:00", "image_url", null, "read", 0));

    /** Error texts by code, one object of en/ru/uz texts each: the shape the app's readers take. */
    private static final Map<String, Object> ERRORS = map(
            "invalid_code", map("uz", "Kod noto'g'ri", "ru", "Неверный код", "en", "The code is wrong"),
            "promocode_not_found", map("uz", "Promokod topilmadi", "ru", "Промокод не найден", "en", "No such promo code"),
            "card_not_verified", map("uz", "Karta tasdiqlanmagan", "ru", "Карта не подтверждена", "en", "The card is not confirmed"));
}
