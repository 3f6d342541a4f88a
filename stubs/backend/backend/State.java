package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's memory: riders and their sessions, bookmarks, cards, debts, orders and
 * corporate accounts, and the places that address search and reverse geocoding look through.
 * An order's status moves one step every {@link #stepMillis} ms (system property
 * backend.stepSeconds, 20 unless set): waiting (searching), arriving (driver assigned), arrived,
 * in-progress (on the way), finished.
 */
public final class State {

    static final String[] STEPS = {"waiting", "arriving", "arrived", "in-progress", "finished"};

    final long stepMillis = Long.getLong("backend.stepSeconds", 20L) * 1000L;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100;

    public final Map<String, String> codes = new LinkedHashMap<>();

    /** The push token a client last uploaded, or null (read by tests, like codes). */
    public String pushToken(long clientId) {
        Client c = clients.get(clientId);
        return c == null ? null : c.pushToken;
    }
    /** A client's bookmarks (read by tests, like codes). */
    public synchronized List<Map<String, Object>> bookmarks(long clientId) {
        return new ArrayList<>(clients.get(clientId).bookmarks);
    }
    /** The order a client sent last, or null (read by tests, like codes). */
    public synchronized Order lastOrder() {
        Order last = null;
        for (Order o : orders.values()) {
            last = o;
        }
        return last;
    }
    /** Each request answered, as "GET /v1/clients/101/bookmarks", in order (read by tests, like codes). */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The text of each log file the app uploaded (the entries of its zip), in order (read by tests, like codes). */
    public final List<String> logs = new ArrayList<>();
    final Map<String, Client> clientsByPhone = new LinkedHashMap<>();
    final Map<Long, Client> clients = new LinkedHashMap<>();
    final Map<String, Client> sessions = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Card> cardsByToken = new LinkedHashMap<>();
    final Map<Long, Corporate> corporates = new LinkedHashMap<>();

    /** The places that search and reverse geocoding use: name, address, lat, lon. */
    static final Object[][] PLACES = {
            {"Amir Temur Square", "Amir Temur Avenue, 1", 41.3111, 69.2797},
            {"Chorsu Bazaar", "Navoi Street, 48", 41.3264, 69.2353},
            {"Tashkent International Airport", "Kumarik Street, 13", 41.2579, 69.2812},
            {"Tashkent Railway Station", "Turkistan Street, 7", 41.2925, 69.2876},
            {"Independence Square", "Mustakillik Square, 5", 41.3130, 69.2680},
            {"Tashkent City Mall", "Furkat Street, 6", 41.3154, 69.2484},
            {"Magic City Park", "Babur Street, 174", 41.3014, 69.2475},
            {"Mega Planet", "Yunusabad, 15th Quarter", 41.3665, 69.2879},
            {"Samarkand Darvoza", "Koratosh Street, 5A", 41.3163, 69.2319},
            {"Alisher Navoi Theatre", "Zarafshon Street, 28", 41.3097, 69.2731},
    };

    synchronized long nextId() {
        return ++nextId;
    }

    synchronized String newCode(String key) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(key, code);
        return code;
    }

    /** A card processor's code: six digits, as the card confirmation screen's code field takes. */
    synchronized String newCardCode(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        return code;
    }

    /** True once: a matching code is used up. */
    synchronized boolean takeCode(String key, String code) {
        if (code != null && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    synchronized Client register(String phone) {
        return clientsByPhone.computeIfAbsent(phone, p -> {
            Client c = new Client(nextId(), p);
            clients.put(c.id, c);
            return c;
        });
    }

    synchronized String openSession(Client client) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, client);
        return token;
    }

    synchronized Client client(String id) {
        try {
            return clients.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            Client byPhone = clientsByPhone.get(id);
            return byPhone != null ? byPhone : sessions.get(id);
        }
    }

    synchronized Order order(long id) {
        return orders.get(id);
    }

    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** The length of a path through points with "lat" and "lon". */
    static double meters(List<Map<String, Object>> points) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += distanceMeters((double) points.get(i - 1).get("lat"), (double) points.get(i - 1).get("lon"),
                    (double) points.get(i).get("lat"), (double) points.get(i).get("lon"));
        }
        return total;
    }

    /** A tariff's price for a distance: a base fare and a price a kilometre. */
    static int cost(long tariffId, double meters) {
        int base = 6000 + 2000 * (int) Math.max(0, tariffId - 1);
        int perKm = 1200 + 400 * (int) Math.max(0, tariffId - 1);
        return (int) (Math.round((base + perKm * meters / 1000.0) / 100.0) * 100);
    }

    static Object[] nearestPlace(double lat, double lon) {
        Object[] best = PLACES[0];
        for (Object[] place : PLACES) {
            if (distanceMeters(lat, lon, (double) place[2], (double) place[3])
                    < distanceMeters(lat, lon, (double) best[2], (double) best[3])) {
                best = place;
            }
        }
        return best;
    }

    static final class Client {
        final long id;
        String phone;
        String firstName;
        String email;
        String gender;
        String birthDate;
        String language = "ru";
        String pushToken;
        String avatar;
        String pendingPhone;
        long corporateId;
        int bonus = 5000;
        int storyViews;
        final List<String> feedback = new ArrayList<>();
        final List<Map<String, Object>> bookmarks = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Map<String, Object>> debts = new ArrayList<>();

        Client(long id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    static final class Card {
        long id;
        String number;
        String expire;
        String token;
        boolean verified;
    }

    public static final class Order {
        final long id;
        final long clientId;
        final long created = System.currentTimeMillis();
        final long stepMillis;
        public long tariffId;
        public String payment;
        final List<Map<String, Object>> points = new ArrayList<>();
        public String comment;
        public boolean airConditioner;
        public String promoCode;
        Integer cancelReason;
        boolean cancelled;
        Integer rating;
        String ratingComment;
        Integer tip;
        int cost;
        boolean deleted;

        Order(long id, long clientId, long stepMillis) {
            this.id = id;
            this.clientId = clientId;
            this.stepMillis = stepMillis;
        }

        synchronized String status() {
            if (cancelled) {
                return "cancelled";
            }
            int step = (int) Math.min(STEPS.length - 1, (System.currentTimeMillis() - created) / Math.max(1, stepMillis));
            return STEPS[step];
        }

        boolean ended() {
            String status = status();
            return status.equals("finished") || status.equals("cancelled");
        }

        double meters() {
            return State.meters(points);
        }
    }

    static final class Corporate {
        final long id;
        String name;
        long ownerId;
        int balance = 1000000;
        final Map<Long, Map<String, Object>> employees = new LinkedHashMap<>();

        Corporate(long id) {
            this.id = id;
        }
    }
}
