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

    /** A code sent by SMS (sign-up, phone change, card): six digits, as the app's code fields take. */
    synchronized String newCode(String key) {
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

    /** Makes the rider with this phone owe an amount for an order, as the debts endpoint lists it. */
    public synchronized void addDebt(String phone, long orderId, int amount) {
        Map<String, Object> debt = new LinkedHashMap<>();
        debt.put("order_id", orderId);
        debt.put("amount", amount);
        clientsByPhone.get(phone).debts.add(debt);
    }

    /** The sum the rider with this phone owes. */
    public synchronized int debt(String phone) {
        return clientsByPhone.get(phone).debts.stream().mapToInt(d -> (int) d.get("amount")).sum();
    }

    /** The numbers of the cards the rider with this phone has saved (read by tests, like codes). */
    public synchronized List<String> cards(String phone) {
        List<String> numbers = new ArrayList<>();
        clientsByPhone.get(phone).cards.forEach(c -> numbers.add(c.number));
        return numbers;
    }

    /** The name of the company the rider with this phone is in, or null (read by tests, like codes). */
    public synchronized String company(String phone) {
        Client c = clientsByPhone.get(phone);
        Corporate corp = c == null ? null : corporates.get(c.corporateId);
        return corp == null ? null : corp.name;
    }

    /** Makes the rider with this phone the owner (the admin) and a member of a new company; returns its id. */
    public synchronized long addCompany(String ownerPhone, String name) {
        return addCompany(register(ownerPhone), name);
    }

    synchronized long addCompany(Client owner, String name) {
        Corporate corp = new Corporate(nextId());
        corp.name = name;
        corp.ownerId = owner.id;
        corporates.put(corp.id, corp);
        owner.corporateId = corp.id;
        return corp.id;
    }

    /** Makes the rider with this phone an employee (a member) of the company, as the company's clients list holds one; returns the rider's id. */
    public synchronized long addEmployee(long companyId, String phone) {
        Client c = register(phone);
        c.corporateId = companyId;
        Map<String, Object> employee = corporates.get(companyId).employees.computeIfAbsent(c.id, k -> new LinkedHashMap<>());
        employee.put("id", c.id);
        employee.put("name", c.firstName);
        employee.put("phone", c.phone);
        employee.putIfAbsent("balance", 0);
        employee.putIfAbsent("amount", 0);
        return c.id;
    }

    /** A ride the rider with this phone took from one of the places to another, paid as given; returns its id. */
    public synchronized long addRide(String phone, String payment, int from, int to) {
        Order o = new Order(nextId(), register(phone).id, stepMillis);
        o.tariffId = 1;
        o.payment = payment;
        for (Object[] place : new Object[][] {PLACES[from], PLACES[to]}) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("lat", place[2]);
            point.put("lon", place[3]);
            point.put("address", place[0]);
            o.points.add(point);
        }
        o.cost = cost(o.tariffId, o.meters());
        orders.put(o.id, o);
        return o.id;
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
        public final long id;
        final long clientId;
        final long created = System.currentTimeMillis();
        final long stepMillis;
        public long tariffId;
        public String payment;
        public final List<Map<String, Object>> points = new ArrayList<>();
        public String comment;
        public boolean airConditioner;
        public String promoCode;
        /** A delivery order's delivery_details as sent (door_to_door, sender_info, recipient_info), or null. */
        public com.google.gson.JsonObject delivery;
        Integer cancelReason;
        boolean cancelled;
        Integer rating;
        String ratingComment;
        Integer tip;
        public int cost;
        /** The rider's "I am coming out" (confirm-go-out), reported as the car's will_be_right. */
        boolean willBeRight;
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
