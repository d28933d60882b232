package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Logic and in-memory state of the stand-in web service: users, sessions, validation codes,
 * payment methods, offers and bookings. A booking's status, car and events follow from the time
 * since it was made; places, routes and prices come from the data file. Request bodies are read
 * by the keys the app's feed classes send; objects whose keys are not fixed (addresses, payment
 * methods) are searched for the values needed.
 */
final class Service {

    static final Gson PAPP = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    static final Gson PLAIN = new Gson();
    /** Every car drives at 30 km/h, in metres per second (before --speed). */
    private static final double V = 30 / 3.6;
    private static final String PAPP_URL = "https://" + Main.HOSTS[0];
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.example.taxiapp";
    /** Booking statuses with the number of the event (AppEventType) that tells of each, 0 for none, and its label. */
    private static final String[][] STATUSES = {{"BookedActive", "0", "Finding a driver"}, {"Confirmed", "1", "Booking confirmed"},
            {"Dispatched", "2", "Driver on the way"}, {"VehicleArrived", "3", "Driver arrived"}, {"PassengerOnBoard", "4", "On board"},
            {"Completed", "5", "Journey complete"}, {"Cancelled", "6", "Booking cancelled"}};
    private static final List<String> STARS = List.of("NoStar", "OneStar", "TwoStar", "ThreeStar", "FourStar", "FiveStar");

    /** One answer: HTTP status, content type and body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown where a call needs a session and the request has no valid token. */
    private static final class Denied extends RuntimeException {
    }

    private static final class Place {
        String id, name, line, town, postcode, category, code;
        double[] at;
        long radius;
        JsonArray meetingPoints, airlines;

        String full() {
            StringBuilder out = new StringBuilder(name);
            if (line != null && !line.equals(name)) {
                out.append(", ").append(line);
            }
            String area = ((town == null ? "" : town) + " " + (postcode == null ? "" : postcode)).trim();
            return area.isEmpty() ? out.toString() : out.append(", ").append(area).toString();
        }
    }

    private static final class User {
        int id;
        String email, md5, first, last, phone, country;
        byte[] image;
        final Set<String> devices = new HashSet<>();
        final List<Pay> pays = new ArrayList<>();
        final Set<String> usedPromos = new HashSet<>();
    }

    private static final class Pay {
        int id, type;
        boolean inUse, isDefault, secure;
        String name, description, lastFour, brand;
    }

    private static final class Journey {
        final List<Place> stops = new ArrayList<>();
        boolean hasDest, national;
        int spec;
        long pickupAt;
        Pay pay;
        String note, promo, flight, flightMessage;
        JsonObject program;
        JsonElement answers;
    }

    private static final class Offer {
        long id;
        User user;
        Journey j;
        double price, discount;
        String promo;
    }

    private static final class Car {
        String callSign, driver, colour, reg, phone;
        int spec;
        List<double[]> loop;
        double length, phase;
        final List<Integer> ratings = new ArrayList<>();
    }

    private static final class Booking {
        int id, rating;
        User user;
        Journey j;
        JsonObject vendor;
        double price, discount;
        String promo, feedback, paReq, secure;
        long created, readyAt, dispatchAt, arriveAt, pobAt, doneAt, cancelledAt;
        long[] viaAt;
        Car car;
        double[] carStart;
        List<double[]> route;
        int emitted;
    }

    private static final class Ev {
        int id;
        Booking b;
        long time;
        String type, details;
    }

    private final JsonObject data;
    private final double speed;
    private final String minVersion;
    private final Path outbox;
    private final List<Place> places = new ArrayList<>();
    private final List<Car> fleet = new ArrayList<>();
    private final List<Dto.Preference> preferences = new ArrayList<>();
    private final String stamp;
    private final long epoch = System.currentTimeMillis();
    private final Random random = new SecureRandom();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** Phone number (digits) or lower-case e-mail address -> the last code sent to it. */
    private final Map<String, String> codes = new HashMap<>();
    /** Validation token -> the phone numbers and e-mail addresses whose code it confirmed. */
    private final Map<String, Set<String>> confirmed = new HashMap<>();
    private final Map<Long, Offer> offers = new HashMap<>();
    private final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    private final List<Ev> events = new ArrayList<>();
    private int nextUser = 1, nextPay = 101, nextBooking = 5001, nextEvent = 1;
    private long nextOffer = 90001;

    Service(JsonObject data, double speed, Map<String, String> prefs, String minVersion, Path outbox) {
        this.data = data;
        this.speed = speed;
        this.minVersion = minVersion;
        this.outbox = outbox;
        JsonObject city = data.getAsJsonObject("city");
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.id = str(o, "id");
            p.name = str(o, "name");
            p.line = str(o, "line");
            p.town = o.has("town") ? str(o, "town") : str(city, "name");
            p.postcode = str(o, "postcode");
            p.category = str(o, "category");
            p.code = str(o, "code");
            p.at = point(o.getAsJsonArray("at"));
            p.radius = (long) num(o, "radius", 0);
            p.meetingPoints = o.getAsJsonArray("meetingPoints");
            p.airlines = o.getAsJsonArray("airlines");
            places.add(p);
        }
        // Each car drives round a loop of four places of the city, starting at its own point of it.
        List<Place> town = new ArrayList<>();
        for (Place p : places) {
            if (p.code == null && Geo.distance(p.at, centre()) < 12000) {
                town.add(p);
            }
        }
        JsonArray drivers = data.getAsJsonArray("drivers"), colours = data.getAsJsonArray("colours");
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            for (int k = 0; k < num(data, "carsPerVehicle", 3); k++) {
                int n = fleet.size();
                Car c = new Car();
                c.spec = v.getAsJsonObject().get("id").getAsInt();
                c.callSign = String.valueOf(c.spec * 100 + k + 1);
                c.driver = drivers.get(n % drivers.size()).getAsString();
                c.colour = colours.get(n % colours.size()).getAsString();
                c.reg = String.format("Y%c%02d %c%c%c", 'A' + n % 26, 60 + n % 20, 'A' + n * 7 % 26, 'B' + n * 3 % 24, 'C' + n * 5 % 23);
                c.phone = String.format("+447700900%03d", 100 + n);
                c.loop = new ArrayList<>();
                for (int j = 0; j < 4; j++) {
                    c.loop.add(town.get((n * 5 + j * 7) % town.size()).at);
                }
                c.loop.add(c.loop.get(0));
                c.length = Geo.length(c.loop);
                c.phase = n * 1237 % c.length;
                fleet.add(c);
            }
        }
        JsonObject all = data.getAsJsonObject("preferences");
        JsonArray specs = new JsonArray();
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            JsonObject o = v.getAsJsonObject(), spec = new JsonObject();
            spec.add("id", o.get("id"));
            spec.add("name", o.get("name"));
            spec.add("display", o.get("display"));
            spec.add("passengerCount", o.get("passengers"));
            spec.add("luggageCount", o.get("luggage"));
            spec.add("color", o.get("color"));
            spec.addProperty("position", specs.size());
            specs.add(spec);
        }
        JsonArray vehicleSpecifications = new JsonArray();
        vehicleSpecifications.add("Object");
        vehicleSpecifications.add(specs);
        all.add("VehicleSpecifications", vehicleSpecifications);
        prefs.forEach((name, value) -> {
            if (!all.has(name)) {
                JsonArray string = new JsonArray();
                string.add("String");
                string.add(value);
                all.add(name, string);
            }
        });
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            Dto.Preference p = new Dto.Preference();
            p.name = e.getKey();
            p.valueType = e.getValue().getAsJsonArray().get(0).getAsString();
            String given = prefs.get(p.name);
            JsonElement value = given == null ? e.getValue().getAsJsonArray().get(1)
                    : p.valueType.equals("List") || p.valueType.equals("Object") ? JsonParser.parseString(given)
                    : new JsonPrimitive(given);
            switch (p.valueType) {
                case "Boolean": p.value = value.getAsBoolean(); break;
                case "Int": p.value = value.getAsInt(); break;
                case "Float": p.value = value.getAsDouble(); break;
                case "List":
                case "Object": p.value = value.toString(); break;
                default: p.value = value.getAsString().startsWith("/") ? PAPP_URL + value.getAsString() : value.getAsString();
            }
            preferences.add(p);
        }
        stamp = local(epoch);
    }

    /** Adds the demo user demo@example.com with the password demo1234. */
    void seedDemo() {
        newUser("demo@example.com", md5("demo1234"), "Demo User", "+447700900123", "1");
    }

    /**
     * The answer to one request; target is the request line's path and query as sent.
     */
    synchronized Reply answer(String method, String target, String token, byte[] body) {
        tick();
        int mark = target.indexOf('?');
        String rawPath = mark < 0 ? target : target.substring(0, mark), rawQuery = mark < 0 ? null : target.substring(mark + 1);
        List<String> path = new ArrayList<>();
        for (String segment : rawPath.split("/")) {
            if (!segment.isEmpty()) {
                path.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
            }
        }
        JsonObject in = new JsonObject();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    in.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        if (body.length > 0 && body[0] == '{') {
            try {
                JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> in.add(e.getKey(), e.getValue()));
            } catch (JsonParseException | IllegalStateException ignored) {
                // not JSON: read as no input
            }
        }
        User user = token == null ? null : sessions.get(token);
        String first = path.isEmpty() ? "" : path.get(0), name = path.size() > 1 ? path.get(1) : "";
        try {
            if (first.equals("TaxiProApi.svc")) {
                if (name.equals("GetDriverImageForBooking")) {
                    Booking b = booking(user, path.get(path.size() - 1));
                    return b == null || b.car == null ? new Reply(404, "text/plain", new byte[0]) : driverImage(b.car);
                }
                Object google = google(name, in);
                if (google != null) {
                    return json(200, PLAIN.toJsonTree(google));
                }
                JsonObject result = papp(name, in, user);
                JsonObject out = new JsonObject();
                out.add(name + "Result", result == null ? error("UnknownCall", "No call named " + name) : result);
                return json(result == null ? 404 : 200, out);
            }
            if (first.equals("passengerprofile")) {
                return apigw(name, method, user, body);
            }
            if (first.equals("blob")) {
                return blob(name);
            }
            if (first.equals("ThreeDSecure")) {
                return threeDSecure(name, body);
            }
        } catch (Denied denied) {
            JsonObject out = new JsonObject();
            out.add(name + "Result", error("InvalidToken", "Please sign in again"));
            return json(403, out);
        }
        return new Reply(404, "text/plain", new byte[0]);
    }

    // ------------------------------------------------------------------ papp calls

    private JsonObject papp(String name, JsonObject in, User user) {
        switch (name) {
            case "GetAppPreferences": {
                Dto.Preferences content = new Dto.Preferences();
                content.preferences = stamp.equals(str(in, "lastModified")) ? List.of() : preferences;
                content.lastModified = stamp;
                return ok(content);
            }
            case "GetCabXOperatorCoverage": {
                List<Dto.Coverage> areas = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("coverage")) {
                    Dto.Coverage c = new Dto.Coverage();
                    c.latitude = point(e.getAsJsonObject().getAsJsonArray("centre"))[0];
                    c.longitude = point(e.getAsJsonObject().getAsJsonArray("centre"))[1];
                    c.radius = num(e.getAsJsonObject(), "radius", 0);
                    areas.add(c);
                }
                return ok(areas);
            }
            case "Login": {
                if (minVersion != null && older(str(in, "appVersion"), minVersion)) {
                    JsonObject out = error("VersionOutOfDate", "Please update the app to carry on");
                    out.getAsJsonObject("Info").getAsJsonArray("Messages").get(0).getAsJsonObject().addProperty("Url", STORE_URL);
                    return out;
                }
                User u = byEmail(str(in, "userName"));
                String password = str(in, "password");
                if (u == null || password == null || !u.md5.equals(md5(password))) {
                    return error("error001", "The e-mail address or password is not correct");
                }
                return ok(session(u));
            }
            case "Register": {
                String email = str(in, "email"), phone = str(in, "phoneNo"), method = validation();
                String password = str(in, "password") != null ? str(in, "password") : str(in, "clearPassword");
                if (email == null || !email.contains("@") || password == null) {
                    return error("InvalidDetails", "An e-mail address and a password are needed");
                }
                if (byEmail(email) != null) {
                    return error("EmailInUse", "Email already in use");
                }
                if (phone != null && byPhone(phone) != null) {
                    return error("PhoneInUse", "Phone number already registered");
                }
                if (!method.equals("none") && !validated(str(in, "validationToken"), method.equals("email") ? email : phone)) {
                    return error("NotValidated", "The validation code has not been confirmed");
                }
                return ok(session(newUser(email, md5(password), str(in, "fullName"), phone, str(in, "countrycode"))));
            }
            case "ValidateTelephone":
                return ok(byPhone(str(in, "telephone")) != null);
            case "ValidateEmailAddress": {
                Dto.EmailCheck check = new Dto.EmailCheck();
                check.userExists = byEmail(str(in, "emailAddress")) != null;
                return ok(check);
            }
            case "SendValidationCode": {
                String code = String.format("%04d", random.nextInt(10000));
                boolean sent = false;
                for (String to : new String[]{str(in, "telephone"), str(in, "email")}) {
                    if (to != null && !to.isBlank()) {
                        codes.put(key(to), code);
                        send(to, "Your PIN is " + code);
                        sent = true;
                    }
                }
                return sent ? ok(true) : error("NoRecipient", "A telephone number or e-mail address is needed");
            }
            case "ConfirmValidationCode": {
                String code = str(in, "code"), token = null;
                for (String to : new String[]{str(in, "telephone"), str(in, "email")}) {
                    if (to != null && code != null && code.trim().equals(codes.get(key(to)))) {
                        token = token == null ? token() : token;
                        confirmed.computeIfAbsent(token, k -> new HashSet<>()).add(key(to));
                        codes.remove(key(to));
                    }
                }
                return token == null ? error("error001", "The code is not correct") : ok(token);
            }
            case "SendPasswordEmail": {
                User u = byEmail(str(in, "email"));
                if (u == null) {
                    return result("WARNING", false, "warning001", "There is no account for this e-mail address");
                }
                send(u.email, "Reset your password at " + PAPP_URL + "/reset/" + token());
                return ok(true);
            }
            case "SaveProfile":
                return saveProfile(in, me(user));
            case "GetAppBookingListForUser": {
                User u = me(user);
                int size = (int) num(in, "pageSize", 25), page = (int) num(in, "page", 1);
                boolean byDate = !"false".equals(str(in, "orderByDate"));
                List<Booking> list = new ArrayList<>();
                bookings.values().stream().filter(b -> b.user == u).forEach(list::add);
                list.sort(Comparator.comparingLong((Booking b) -> byDate ? pickupTime(b) : b.id).reversed());
                List<Dto.Booking> content = new ArrayList<>();
                for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) {
                    content.add(booking(list.get(i)));
                }
                return ok(content);
            }
            case "GetAppBookingById": {
                Booking b = booking(me(user), in);
                return b == null ? error("BookingNotFound", "There is no such booking") : ok(booking(b));
            }
            case "SearchBestOfferPapp3":
                return offer(in, me(user));
            case "AppConfirmOffer":
                return confirm(in, me(user));
            case "GetTransactionStatus": {
                Booking b = booking(me(user), in);
                return b == null ? error("BookingNotFound", "There is no such booking") : ok(b.secure == null ? "ACCEPTED" : b.secure);
            }
            case "AppCancelBooking": {
                Booking b = booking(me(user), in);
                String status = b == null ? null : status(b, now());
                if (b == null || status.equals("PassengerOnBoard") || status.equals("Completed") || status.equals("Cancelled")) {
                    return result("ERROR", false, "CannotCancel", "This booking can no longer be cancelled");
                }
                b.cancelledAt = now();
                tick();
                return ok(true);
            }
            case "ReleaseBooking": {
                Booking b = booking(me(user), in);
                if (b == null || b.cancelledAt > 0 || b.car != null) {
                    return result("ERROR", false, "CannotRelease", "This booking cannot be released");
                }
                b.readyAt = now();
                b.dispatchAt = Math.min(b.dispatchAt, now() + sim(20));
                return ok(true);
            }
            case "RateJourney": {
                Booking b = booking(me(user), in);
                int stars = STARS.indexOf(str(in, "rating"));
                if (b == null || stars < 1 || b.rating > 0 || !status(b, now()).equals("Completed")) {
                    return result("ERROR", false, "CannotRate", "This journey cannot be rated");
                }
                b.rating = stars;
                b.feedback = str(in, "feedback");
                b.car.ratings.add(stars);
                return ok(true);
            }
            case "GetCarLocation":
            case "GetCarDetails": {
                Booking b = booking(me(user), in);
                double[] pose = b == null ? null : carPose(b, now());
                return pose == null ? error("NoVehicle", "No vehicle is on its way for this booking")
                        : ok(name.equals("GetCarDetails") ? vehicle(b) : marker(b.car, pose));
            }
            case "GetBookingRoute": {
                Booking b = booking(me(user), in);
                if (b == null) {
                    return error("BookingNotFound", "There is no such booking");
                }
                JsonObject out = ok(null);
                out.addProperty("BookingRoute", Geo.encode(b.route));
                return out;
            }
            case "GetVehicleMarkers":
                return markers(in);
            case "GetPaymentMethods": {
                User u = me(user);
                List<Dto.PaymentEntry> list = new ArrayList<>();
                u.pays.forEach(p -> list.add(entry(u, p)));
                return ok(list);
            }
            case "SetAppDefaultPaymentMethod": {
                User u = me(user);
                Pay pay = pay(u, in.get("paymentMethod"));
                if (pay == null || !pay.inUse) {
                    return error("NoPaymentMethod", "There is no such payment method");
                }
                u.pays.forEach(p -> p.isDefault = p == pay);
                return ok(method(pay));
            }
            case "AppDeletePaymentMethod": {
                User u = me(user);
                Pay pay = pay(u, in.get("paymentMethod"));
                if (pay == null || !pay.inUse || pay.type < 2 || pay.type > 4) {
                    return error("CannotRemove", "This payment method cannot be removed");
                }
                u.pays.remove(pay);
                if (pay.isDefault) {
                    u.pays.get(0).isDefault = true;
                }
                return ok(method(pay));
            }
            case "SaveJudoPayCreditCardUsingToken": {
                String type = str(in, "judoType");
                return card(me(user), str(in, "creditCardNumber"), "1".equals(type) ? "VISA" : "8".equals(type) ? "AMEX" : "MASTERCARD",
                        str(in, "expirationMonth"), str(in, "expirationYear"), null);
            }
            case "SaveCreditCardUsingTransaction": {
                String number = str(in, "creditCardNumber"), type = str(in, "creditCardType");
                if (number == null || !luhn(number)) {
                    return result("ERROR", 0, "InvalidCard", "The card number is not valid");
                }
                return card(me(user), number.replaceAll("[\\s-]", ""), type == null ? "VISA" : type.toUpperCase(Locale.ROOT),
                        str(in, "expirationMonth"), str(in, "expirationYear"), str(in, "CVCCode"));
            }
            case "GetTravelPrograms": {
                User u = me(user);
                long at = date(str(in, "atDate"));
                List<Dto.TravelProgram> list = new ArrayList<>();
                for (Pay p : u.pays) {
                    for (JsonElement e : p.type == 6 && p.inUse ? data.getAsJsonArray("travelPrograms") : new JsonArray()) {
                        if (inHours(e.getAsJsonObject(), at == 0 ? now() : at)) {
                            list.add(program(u, p, e.getAsJsonObject()));
                        }
                    }
                }
                return ok(list);
            }
            case "ValidateTravelProgramQA": {
                me(user);
                JsonObject question = question(program((long) num(in, "travelProgramId", 0)), (long) num(in, "questionId", 0));
                return question == null ? error("NoQuestion", "There is no such question") : ok(valid(question, str(in, "answer")));
            }
            case "GetAirlines": {
                Place airport = airport(str(in, "searchText"));
                List<Dto.Airline> list = new ArrayList<>();
                for (JsonElement code : airport == null || airport.airlines == null ? new JsonArray() : airport.airlines) {
                    list.add(airline(code.getAsString()));
                }
                JsonObject out = ok(null);
                out.add("Airlines", PAPP.toJsonTree(list));
                return out;
            }
            case "GetFlightsByAirportAndAirline": {
                JsonObject out = ok(null);
                out.add("FlightDetails", PAPP.toJsonTree(flights(airport(str(in, "airportCode")), str(in, "airlineCode"), str(in, "dateTime"))));
                return out;
            }
            case "GetAppRecents":
                return ok(recents(me(user), null, (int) num(in, "count", 15)));
            case "GetAppRecentsForLocation":
                return ok(recents(me(user), new double[]{num(in, "latitude", 0), num(in, "longitude", 0)}, 15));
            case "AppGetAddressesByQuery": {
                List<Dto.Address> list = new ArrayList<>();
                search(str(in, "query"), new double[]{num(in, "latitude", 0), num(in, "longitude", 0)}, 10)
                        .forEach(p -> list.add(address(p)));
                return ok(list);
            }
            case "GetAppEventsForUser": {
                User u = me(user);
                long since = (long) num(in, "lastUpdate", -1), last = since;
                List<Dto.Event> content = new ArrayList<>();
                for (Ev e : events) {
                    if (e.b.user == u && e.id > since) {
                        content.add(event(e));
                        last = e.id;
                    }
                }
                JsonObject out = ok(content);
                out.addProperty("LastEvent", last);
                return out;
            }
            case "RegisterDeviceForNotifications":
                me(user).devices.add(String.valueOf(str(in, "deviceToken")));
                return ok(true);
            case "UnRegisterDeviceForNotifications":
                me(user).devices.remove(String.valueOf(str(in, "deviceToken")));
                return ok(true);
            default:
                return null;
        }
    }

    /**
     * SaveProfile, also used by the app to change the password: applies the fields the body
     * carries. A new e-mail or number already in use gives WARNING; under the matching
     * validation method it must come with the token of a confirmed code.
     */
    private JsonObject saveProfile(JsonObject in, User u) {
        String email = str(in, "userName"), phone = str(in, "telephone"), method = validation(), token = str(in, "validationToken");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            if (byEmail(email) != null) {
                return result("WARNING", false, "EmailInUse", "This e-mail address is already in use");
            }
            if (method.equals("email") && !validated(token, email)) {
                return result("ERROR", false, "NotValidated", "The new e-mail address has not been validated");
            }
            u.email = email;
        }
        if (phone != null && !key(phone).equals(key(u.phone))) {
            if (byPhone(phone) != null) {
                return result("WARNING", false, "PhoneInUse", "This telephone number is already in use");
            }
            if (method.equals("sms") && !validated(token, phone)) {
                return result("ERROR", false, "NotValidated", "The new telephone number has not been validated");
            }
            u.phone = phone;
        }
        u.first = str(in, "firstName") != null ? str(in, "firstName") : u.first;
        u.last = str(in, "lastName") != null ? str(in, "lastName") : u.last;
        u.country = str(in, "countrycode") != null ? str(in, "countrycode") : u.country;
        String password = str(in, "password") != null ? str(in, "password") : str(in, "clearPassword");
        if (password != null && !password.isEmpty()) {
            u.md5 = md5(password);
        }
        return ok(true);
    }

    // ------------------------------------------------------------------ offers and bookings

    /**
     * SearchBestOfferPapp3: the price of the journey for its vehicle type from the route length,
     * less a promotion, with the ETA of the nearest free car; the offer is kept for AppConfirmOffer.
     */
    private JsonObject offer(JsonObject in, User u) {
        Journey j = journey(in, u);
        if (j == null) {
            return error("NoPickup", "A pickup address is needed");
        }
        JsonObject pricing = data.getAsJsonObject("pricing"), vehicle = vehicle(j.spec);
        Dto.Offer o = new Dto.Offer();
        o.currency = str(pricing, "currency");
        Place pickup = j.stops.get(0);
        o.cabExchangeVendorId = str(vendorAt(pickup.at), "id");
        if (vehicle == null || Geo.distance(pickup.at, centre()) > num(data, "serviceRadius", 0)) {
            o.failureCode = "100";
            o.failureReason = vehicle == null ? "This vehicle type is not available" : "Sorry, this pickup is outside the area we serve";
            return ok(o);
        }
        o.isAvailable = true;
        double metres = Geo.length(points(j.stops));
        double fare = num(pricing, "minimum", 0);
        if (j.hasDest) {
            fare = Math.max(fare, num(pricing, "base", 0) + num(pricing, "perKm", 0) * metres / 1000
                    + num(pricing, "perMinute", 0) * metres / V / 60);
        }
        fare = money(fare * num(vehicle, "factor", 1));
        Offer offer = new Offer();
        offer.user = u;
        offer.j = j;
        offer.price = fare;
        if (j.promo != null) {
            String[] failure = promotion(j, u, fare, offer);
            if (failure != null) {
                o.failureCode = failure[0];
                o.failureReason = failure[1];
            }
        }
        if (j.program != null) {
            String failure = checkProgram(j, u, fare - offer.discount);
            if (failure != null) {
                o.failureCode = "130";
                o.failureReason = failure;
                return ok(o);
            }
        }
        Car car = nearestFree(j.spec, pickup.at, now());
        o.averageETA = car == null ? null : minutes(Geo.distance(at(car, now()), pickup.at));
        offer.id = nextOffer++;
        offers.put(offer.id, offer);
        o.offerId = offer.id;
        o.price = money(fare - offer.discount);
        o.preAuthPrice = money(o.price * num(pricing, "preAuthFactor", 1));
        o.promotionDiscount = offer.discount;
        o.isFixedPrice = j.hasDest;
        return ok(o);
    }

    /** The promotion's failure {code, reason}, or null after setting the offer's discount. */
    private String[] promotion(Journey j, User u, double fare, Offer offer) {
        JsonObject p = null;
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(j.promo)) {
                p = e.getAsJsonObject();
            }
        }
        long when = j.pickupAt > 0 ? j.pickupAt : now();
        if (p == null) {
            return new String[]{"70", "There is no promotion " + j.promo};
        }
        if (p.has("ends") && when > date(str(p, "ends")) + 86400000L) {
            return new String[]{"115", "This promotion ended on " + str(p, "ends")};
        }
        if (p.has("hours") && !inHours(p, when)) {
            return new String[]{"116", "This promotion is not valid at this time"};
        }
        if (p.has("once") && u.usedPromos.contains(str(p, "code"))) {
            return new String[]{"117", "You have already used this promotion"};
        }
        String category = str(p, "category");
        if (category != null && j.stops.stream().noneMatch(s -> category.equals(s.category))) {
            return new String[]{"118", "This promotion is not valid for this journey"};
        }
        if (p.has("noAccounts") && j.pay != null && j.pay.type >= 4) {
            return new String[]{"119", "This promotion cannot be used with account payments"};
        }
        if (p.has("localOnly") && j.national) {
            return new String[]{"120", "This promotion is only valid for local journeys"};
        }
        offer.promo = str(p, "code");
        offer.discount = p.has("percent") ? money(fare * num(p, "percent", 0) / 100) : Math.min(fare, num(p, "amount", 0));
        return null;
    }

    /** Why the travel programme does not allow the journey, or null when it does. */
    private String checkProgram(Journey j, User u, double fare) {
        if (j.pay == null || j.pay.type != 6) {
            return "The travel programme needs a travel account";
        }
        for (JsonElement q : j.program.getAsJsonArray("questions")) {
            String answer = null;
            for (JsonElement a : j.answers != null && j.answers.isJsonArray() ? j.answers.getAsJsonArray() : new JsonArray()) {
                if (q.getAsJsonObject().get("id").getAsString().equals(str(a.getAsJsonObject(), "Id"))) {
                    answer = str(a.getAsJsonObject(), "Answer");
                }
            }
            if (!valid(q.getAsJsonObject(), answer)) {
                return "The answer to \"" + str(q.getAsJsonObject(), "question") + "\" is not valid";
            }
        }
        return fare > remaining(u, j.program) ? "This journey is over the travel programme's budget" : null;
    }

    /** AppConfirmOffer: books the offer, unless the user already has a booking from that pickup at that time. */
    private JsonObject confirm(JsonObject in, User u) {
        Offer offer = offers.get((long) num(in, "offerId", 0));
        if (offer == null || offer.user != u) {
            return error("OfferNotFound", "This offer is no longer available");
        }
        if (!"false".equals(str(in, "detectDuplicateBookings"))) {
            long when = offer.j.pickupAt > 0 ? offer.j.pickupAt : now();
            for (Booking b : bookings.values()) {
                if (b.user == u && b.cancelledAt == 0 && (b.car == null || b.doneAt > now())
                        && Geo.distance(b.j.stops.get(0).at, offer.j.stops.get(0).at) < 100
                        && Math.abs(pickupTime(b) - when) < 1800000L) {
                    return error("DuplicateBooking", "You already have booking " + b.id + " from this pickup at this time");
                }
            }
        }
        Booking b = new Booking();
        b.id = nextBooking++;
        b.user = u;
        b.j = offer.j;
        b.vendor = vendorAt(b.j.stops.get(0).at);
        b.price = offer.price;
        b.discount = offer.discount;
        b.promo = offer.promo;
        b.created = now();
        b.readyAt = offer.j.pickupAt;
        b.dispatchAt = offer.j.pickupAt > 0 ? Math.max(b.created + sim(20), offer.j.pickupAt - sim(900)) : b.created + sim(20);
        b.route = b.j.hasDest ? Geo.densify(points(b.j.stops), 50) : List.of(b.j.stops.get(0).at);
        if (b.promo != null) {
            u.usedPromos.add(b.promo);
        }
        offers.remove(offer.id);
        bookings.put(b.id, b);
        tick();
        if (b.j.pay != null && b.j.pay.secure) {
            b.secure = "PENDING";
            b.paReq = token();
            return result("WARNING", booking(b), "ThreeDSecure", "The card issuer asks the cardholder to confirm this payment");
        }
        return ok(booking(b));
    }

    /**
     * The pages a WebView goes through for a booking whose card needs 3-D Secure: the booking's
     * post page sends its PaReq on to the issuer's page (AcsUrl) with the term URL; the issuer's
     * page, once the cardholder confirms, posts PaRes to the term URL, which authorises the
     * booking when PaRes answers the PaReq and declines (cancels) it otherwise.
     */
    private Reply threeDSecure(String page, byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Booking b = bookings.values().stream().filter(x -> x.paReq != null && (x.paReq.equals(form.get("PaReq"))
                || String.valueOf(x.id).equals(form.get("MD")))).findFirst().orElse(null);
        if (b == null || !"PENDING".equals(b.secure)) {
            return new Reply(404, "text/plain", new byte[0]);
        }
        String md = String.valueOf(b.id);
        switch (page) {
            case "post":
                return page("Connecting to your card issuer", true, form.get("AcsUrl"), "PaReq", b.paReq, "TermUrl", PAPP_URL + "/ThreeDSecure/termurl", "MD", md);
            case "acs":
                return page(String.format(Locale.UK, "Confirm the payment of %s%.2f to %s", str(data.getAsJsonObject("pricing"), "symbol"),
                        b.price - b.discount, str(data.getAsJsonObject("vendor"), "name")), false, form.get("TermUrl"), "PaRes", md5(b.paReq + md), "MD", md);
            case "termurl":
                b.secure = md5(b.paReq + md).equals(form.get("PaRes")) ? "ACCEPTED" : "DECLINED";
                if (b.secure.equals("ACCEPTED")) {
                    b.dispatchAt = Math.max(b.dispatchAt, now() + sim(20));
                } else {
                    b.cancelledAt = now();
                }
                tick();
                return page(b.secure.equals("ACCEPTED") ? "Payment confirmed" : "Payment declined", false, null);
            default:
                return new Reply(404, "text/plain", new byte[0]);
        }
    }

    /** An HTML page with the title and, given an action, a form posting the name/value pairs there (sent at once when auto). */
    private static Reply page(String title, boolean auto, String action, String... fields) {
        StringBuilder html = new StringBuilder("<html><body").append(auto ? " onload=\"document.forms[0].submit()\"" : "")
                .append("><p>").append(title).append("</p>");
        if (action != null) {
            html.append("<form method=\"post\" action=\"").append(action).append("\">");
            for (int i = 0; i < fields.length; i += 2) {
                html.append("<input type=\"hidden\" name=\"").append(fields[i]).append("\" value=\"").append(fields[i + 1]).append("\">");
            }
            html.append("<input type=\"submit\" value=\"Continue\"></form>");
        }
        return new Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The journey of a SearchBestOfferPapp3 body, or null without a pickup. */
    private Journey journey(JsonObject in, User u) {
        Journey j = new Journey();
        for (String key : new String[]{"pickupAddress", "via1Address", "via2Address", "destinationAddress"}) {
            Place p = place(in.get(key));
            if (p != null) {
                j.stops.add(p);
                j.hasDest = key.startsWith("dest");
            }
        }
        if (j.stops.isEmpty() || place(in.get("pickupAddress")) == null) {
            return null;
        }
        int type = (int) num(in, "bookingType", 1);
        long when = date(str(in, "pickUpDate"));
        j.national = (type & 4) != 0;
        j.pickupAt = (type & 3) == 0 && when > now() + 300000L ? when : 0;
        j.spec = (int) num(in, "vehicleSpecification", 0);
        j.pay = pay(u, in.get("paymentType"));
        j.note = str(in, "driverNote");
        j.promo = str(in, "loyaltyCardNumber") == null || str(in, "loyaltyCardNumber").isBlank() ? null : str(in, "loyaltyCardNumber").trim();
        j.program = in.has("travelProgramId") ? program((long) num(in, "travelProgramId", 0)) : null;
        j.answers = in.get("validationQuestions");
        j.flight = str(in.getAsJsonObject("pickupAddress"), "FlightNumber");
        if (j.flight != null) {
            String code = j.stops.get(0).code;
            JsonObject meet = JsonParser.parseString(String.valueOf(preference("AirportPickups"))).getAsJsonObject();
            j.flightMessage = "Flight " + j.flight + ": your driver meets you at "
                    + (code != null && meet.has(code) ? str(meet, code) : "arrivals");
        }
        return j;
    }

    /** Books a car for the booking at its dispatch time and works out when it reaches each stop. */
    private void plan(Booking b) {
        double[] pickup = b.route.get(0);
        Car best = null;
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (Car c : fleet) {
                if (c.spec == b.j.spec && (pass == 1 || busy(c, b.dispatchAt) == null)
                        && (best == null || Geo.distance(at(c, b.dispatchAt), pickup) < Geo.distance(at(best, b.dispatchAt), pickup))) {
                    best = c;
                }
            }
        }
        b.car = best != null ? best : fleet.get(0);
        b.carStart = at(b.car, b.dispatchAt);
        b.arriveAt = b.dispatchAt + sim(Math.max(60, Geo.distance(b.carStart, pickup) / V));
        b.pobAt = Math.max(b.arriveAt + sim(60), b.readyAt);
        List<double[]> stops = points(b.j.stops);
        b.viaAt = new long[b.j.hasDest ? stops.size() - 2 : 0];
        double metres = 0;
        for (int i = 1; i < stops.size() && b.j.hasDest; i++) {
            metres += Geo.distance(stops.get(i - 1), stops.get(i));
            if (i < stops.size() - 1) {
                b.viaAt[i - 1] = b.pobAt + sim(metres / V);
            }
        }
        b.doneAt = b.pobAt + sim(b.j.hasDest ? Math.max(60, metres / V) : 600);
    }

    /** The booking's status changes: {time, status, stage}. */
    private List<Object[]> transitions(Booking b) {
        List<Object[]> list = new ArrayList<>();
        list.add(new Object[]{b.created, b.j.pickupAt > 0 ? "Confirmed" : "BookedActive", null});
        if (b.car != null) {
            list.add(new Object[]{b.dispatchAt, "Dispatched", null});
            list.add(new Object[]{b.arriveAt, "VehicleArrived", null});
            list.add(new Object[]{b.pobAt, "PassengerOnBoard", "1"});
            for (int i = 0; i < b.viaAt.length; i++) {
                list.add(new Object[]{b.viaAt[i], "PassengerOnBoard", String.valueOf(i + 2)});
            }
            list.add(new Object[]{b.doneAt, "Completed", null});
        }
        if (b.cancelledAt > 0) {
            list.subList(1, list.size()).removeIf(t -> (long) t[0] >= b.cancelledAt);
            list.add(new Object[]{b.cancelledAt, "Cancelled", null});
        }
        return list;
    }

    /** Brings every booking up to now: books cars that are due and records the events of the changes that happened. */
    private void tick() {
        long now = now();
        for (Booking b : bookings.values()) {
            if (b.car == null && b.cancelledAt == 0 && now >= b.dispatchAt && !"PENDING".equals(b.secure)) {
                plan(b);
            }
            List<Object[]> list = transitions(b);
            for (; b.emitted < list.size() && (long) list.get(b.emitted)[0] <= now; b.emitted++) {
                if (list.get(b.emitted)[1].equals("BookedActive")) {
                    continue;
                }
                Ev e = new Ev();
                e.id = nextEvent++;
                e.b = b;
                e.time = (long) list.get(b.emitted)[0];
                e.type = (String) list.get(b.emitted)[1];
                e.details = (String) list.get(b.emitted)[2];
                events.add(e);
            }
        }
    }

    private Object[] last(Booking b, long t) {
        Object[] last = null;
        for (Object[] x : transitions(b)) {
            last = (long) x[0] <= t ? x : last;
        }
        return last;
    }

    private String status(Booking b, long t) {
        return (String) last(b, t)[1];
    }

    /** The booking's car {latitude, longitude, heading} at time t, or null when none is on the way. */
    private double[] carPose(Booking b, long t) {
        if (b.car == null || t < b.dispatchAt || t >= b.doneAt || b.cancelledAt > 0 && t >= b.cancelledAt) {
            return null;
        }
        if (t < b.arriveAt) {
            List<double[]> approach = List.of(b.carStart, b.route.get(0));
            return pose(approach, Geo.length(approach) * (t - b.dispatchAt) / (b.arriveAt - b.dispatchAt));
        }
        return pose(b.route, t < b.pobAt ? 0 : Geo.length(b.route) * (t - b.pobAt) / (b.doneAt - b.pobAt));
    }

    /** The booking that has the car at time t, or null. */
    private Booking busy(Car c, long t) {
        for (Booking b : bookings.values()) {
            if (b.car == c && t >= b.dispatchAt && t < b.doneAt && (b.cancelledAt == 0 || t < b.cancelledAt)) {
                return b;
            }
        }
        return null;
    }

    private double[] at(Car c, long t) {
        return pose(c.loop, (c.phase + (t - epoch) / 1000.0 * V * speed) % c.length);
    }

    private Car nearestFree(int spec, double[] p, long t) {
        Car best = null;
        for (Car c : fleet) {
            if (c.spec == spec && busy(c, t) == null && (best == null || Geo.distance(at(c, t), p) < Geo.distance(at(best, t), p))) {
                best = c;
            }
        }
        return best;
    }

    private JsonObject markers(JsonObject in) {
        double[] p = {num(in, "latitude", 0), num(in, "longitude", 0)};
        double radius = num(in, "radius", 5000);
        int spec = (int) num(in, "vehicleSpecification", 0), number = (int) num(in, "number", 10);
        long now = now();
        List<Car> near = new ArrayList<>();
        for (Car c : fleet) {
            if ((spec == 0 || c.spec == spec) && busy(c, now) == null && Geo.distance(at(c, now), p) <= radius) {
                near.add(c);
            }
        }
        near.sort(Comparator.comparingDouble(c -> Geo.distance(at(c, now), p)));
        Dto.Markers content = new Dto.Markers();
        content.vehicleMarkers = new ArrayList<>();
        for (Car c : near.subList(0, number > 0 ? Math.min(number, near.size()) : near.size())) {
            content.vehicleMarkers.add(marker(c, at(c, now)));
        }
        if ("true".equals(str(in, "includeEta"))) {
            content.etaDetails = new Dto.Eta();
            content.etaDetails.averageETA = near.isEmpty() ? 0 : minutes(Geo.distance(at(near.get(0), now), p));
        }
        return ok(content);
    }

    // ------------------------------------------------------------------ DTOs from state

    private Dto.Booking booking(Booking b) {
        long now = now();
        Object[] last = last(b, now);
        String status = (String) last[1];
        JsonObject vendor = b.vendor;
        Dto.Booking d = new Dto.Booking();
        d.bookingId = b.id;
        d.bookingReference = String.valueOf(b.id);
        // booking-vendor-rider: the app's share link is made of the first and last parts.
        d.authorizationReference = b.id + "-" + str(vendor, "id") + "-" + b.user.id;
        d.bookingStatus = status;
        d.bookingStage = last[2] == null ? null : Integer.valueOf((String) last[2]);
        d.pickupDate = local(pickupTime(b));
        d.utcPickupDate = utc(pickupTime(b));
        d.utcBookingDate = utc(b.created);
        d.isFlight = b.j.flight != null;
        d.is3dSecureAuthorised = !"PENDING".equals(b.secure);
        if (!d.is3dSecureAuthorised) {
            d.threeDSecureResult = new Dto.ThreeDSecure();
            d.threeDSecureResult.threeDSecurePostPage = PAPP_URL + "/ThreeDSecure/post";
            d.threeDSecureResult.paReq = b.paReq;
            d.threeDSecureResult.acsUrl = PAPP_URL + "/ThreeDSecure/acs";
        }
        d.fromAddress = address(b.j.stops.get(0));
        int vias = b.j.stops.size() - (b.j.hasDest ? 2 : 1);
        d.via1Address = vias > 0 ? address(b.j.stops.get(1)) : null;
        d.via2Address = vias > 1 ? address(b.j.stops.get(2)) : null;
        d.toAddress = b.j.hasDest ? address(b.j.stops.get(b.j.stops.size() - 1)) : null;
        d.vehicleSpecification = str(vehicle(b.j.spec), "name");
        d.price = money(b.price - b.discount);
        d.promoDiscount = b.discount;
        d.currency = str(data.getAsJsonObject("pricing"), "currency");
        d.paymentMethod = b.j.pay == null ? null : method(b.j.pay);
        d.paymentAccount = b.j.pay != null && b.j.pay.type >= 4 ? b.j.pay.name : null;
        d.vendorId = str(vendor, "id");
        d.vendorName = str(vendor, "name");
        d.vendorPhone = str(vendor, "phone");
        d.driverTelephoneNumber = b.car == null ? null : b.car.phone;
        d.pickupMessage = b.j.flightMessage;
        d.pickupMessageLabel = b.j.flight == null ? null : "Flight " + b.j.flight;
        d.vendorRating = b.rating;
        d.vehicleDetails = b.car != null && !status.equals("Cancelled") ? vehicle(b) : null;
        return d;
    }

    private Dto.Vehicle vehicle(Booking b) {
        Car c = b.car;
        JsonObject spec = vehicle(c.spec);
        Dto.Vehicle v = new Dto.Vehicle();
        v.vehicleCallSign = c.callSign;
        v.driverName = c.driver;
        v.driverForename = c.driver.split(" ")[0];
        v.vehicleMake = str(spec, "make");
        v.vehicleModel = str(spec, "model");
        v.vehicleColour = c.colour;
        v.vehicleRegistrationNumber = c.reg;
        v.rating = (float) Math.round((46 + c.ratings.stream().mapToInt(Integer::intValue).sum()) * 10f / (10 + c.ratings.size())) / 10f;
        double[] pose = carPose(b, now());
        v.latitude = pose == null ? null : pose[0];
        v.longitude = pose == null ? null : pose[1];
        return v;
    }

    private Dto.Marker marker(Car c, double[] pose) {
        Dto.Marker m = new Dto.Marker();
        m.vehicleCallSign = c.callSign;
        m.vehicleVendorId = str(data.getAsJsonObject("vendor"), "id");
        m.latitude = pose[0];
        m.longitude = pose[1];
        m.vehicleHeading = (float) pose[2];
        return m;
    }

    private Dto.Event event(Ev e) {
        Dto.Event d = new Dto.Event();
        Booking b = e.b;
        String stop = "";
        if (e.details != null) {
            int next = Integer.parseInt(e.details);
            stop = b.j.hasDest && next < b.j.stops.size() ? b.j.stops.get(next).name : "your destination";
        }
        d.eventId = e.id;
        d.bookingId = b.id;
        d.eventDetails = e.details;
        d.eventTime = local(e.time);
        d.displayEventToUser = true;
        for (String[] status : STATUSES) {
            if (status[0].equals(e.type)) {
                d.eventType = Integer.parseInt(status[1]);
                d.eventStatusLabel = status[2];
            }
        }
        Car c = b.car;
        switch (e.type) {
            case "Confirmed":
                d.eventMessage = "Booking " + b.id + " is confirmed for " + (b.j.pickupAt > 0 ? local(b.j.pickupAt).substring(0, 16) : "now") + ".";
                break;
            case "Dispatched":
                d.eventMessage = String.format("%s is on the way in a %s %s %s (%s).", c.driver, c.colour.toLowerCase(Locale.ROOT),
                        str(vehicle(c.spec), "make"), str(vehicle(c.spec), "model"), c.reg);
                break;
            case "VehicleArrived":
                d.eventMessage = c.driver + " has arrived at " + b.j.stops.get(0).name + ".";
                break;
            case "PassengerOnBoard":
                d.eventMessage = "On the way to " + stop + ".";
                break;
            case "Completed":
                d.eventMessage = String.format(Locale.UK, "Thank you for travelling with %s. Your fare was %s%.2f.",
                        str(b.vendor, "name"), str(data.getAsJsonObject("pricing"), "symbol"), b.price - b.discount);
                break;
            default:
                d.eventMessage = "Booking " + b.id + " has been cancelled.";
        }
        return d;
    }

    private Dto.Address address(Place p) {
        Dto.Address a = new Dto.Address();
        a.address = p.full();
        a.latitude = p.at[0];
        a.longitude = p.at[1];
        if (p.category != null) {
            Dto.Popular pop = a.enhancedPopular = new Dto.Popular();
            pop.locationCategory = category(p);
            pop.locationCode = p.code;
            if (p.radius > 0) {
                pop.latitude = p.at[0];
                pop.longitude = p.at[1];
                pop.radius = p.radius;
                List<double[]> ring = new ArrayList<>();
                for (int i = 0; i <= 24; i++) {
                    double angle = Math.PI * i / 12;
                    ring.add(new double[]{p.at[0] + p.radius / 111320.0 * Math.cos(angle),
                            p.at[1] + p.radius / (111320.0 * Math.cos(Math.toRadians(p.at[0]))) * Math.sin(angle)});
                }
                pop.polygon = Geo.encode(ring);
            }
            if (p.meetingPoints != null) {
                pop.meetingPoints = new ArrayList<>();
                for (JsonElement e : p.meetingPoints) {
                    Dto.MeetingPoint m = new Dto.MeetingPoint();
                    m.name = str(e.getAsJsonObject(), "name");
                    m.instructions = str(e.getAsJsonObject(), "instructions");
                    m.location = new Dto.Pos(point(e.getAsJsonObject().getAsJsonArray("at")));
                    pop.meetingPoints.add(m);
                }
            }
        }
        return a;
    }

    private Dto.PaymentEntry entry(User u, Pay p) {
        Dto.PaymentEntry e = new Dto.PaymentEntry();
        e.paymentMethod = method(p);
        e.name = p.name;
        e.description = p.description;
        if (p.type == 5) {
            double spent = bookings.values().stream().filter(b -> b.user == u && b.j.pay == p && b.cancelledAt == 0)
                    .mapToDouble(b -> b.price - b.discount).sum();
            e.description = String.format(Locale.UK, "Balance %s%.2f", str(data.getAsJsonObject("pricing"), "symbol"), 20 - spent);
        }
        e.isInUse = p.inUse;
        e.isDefault = p.isDefault;
        if (p.lastFour != null) {
            e.creditCardData = new Dto.CardData();
            e.creditCardData.creditCardLastFour = p.lastFour;
            e.creditCardData.cardType = p.brand;
        }
        return e;
    }

    private static Dto.PaymentMethod method(Pay p) {
        Dto.PaymentMethod m = new Dto.PaymentMethod();
        m.id = p.id;
        m.type = p.type;
        return m;
    }

    private Dto.TravelProgram program(User u, Pay account, JsonObject tp) {
        Dto.TravelProgram d = new Dto.TravelProgram();
        d.accountId = account.id;
        d.travelProgramId = tp.get("id").getAsLong();
        d.name = str(tp, "name");
        d.description = str(tp, "description");
        d.budget = new Dto.Budget();
        d.budget.amount = String.format(Locale.UK, "%s%.2f %s", str(data.getAsJsonObject("pricing"), "symbol"), remaining(u, tp),
                str(tp, "period").toLowerCase(Locale.ROOT));
        d.validationQuestions = new ArrayList<>();
        for (JsonElement e : tp.getAsJsonArray("questions")) {
            Dto.Question q = new Dto.Question();
            q.id = e.getAsJsonObject().get("id").getAsLong();
            q.question = str(e.getAsJsonObject(), "question");
            q.answerMode = str(e.getAsJsonObject(), "mode");
            if (e.getAsJsonObject().has("answers")) {
                q.answers = new ArrayList<>();
                e.getAsJsonObject().getAsJsonArray("answers").forEach(a -> q.answers.add(a.getAsString()));
            }
            d.validationQuestions.add(q);
        }
        return d;
    }

    /** The programme's budget less the fares booked on it in this week or month. */
    private double remaining(User u, JsonObject tp) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set("Weekly".equals(str(tp, "period")) ? Calendar.DAY_OF_WEEK : Calendar.DAY_OF_MONTH, 1);
        double spent = bookings.values().stream().filter(b -> b.user == u && b.j.program == tp && b.cancelledAt == 0
                && b.created >= from.getTimeInMillis()).mapToDouble(b -> b.price - b.discount).sum();
        return money(num(tp, "budget", 0) - spent);
    }

    private static boolean valid(JsonObject question, String answer) {
        if (answer == null || answer.isBlank()) {
            return false;
        }
        switch (str(question, "mode")) {
            case "Select": return question.getAsJsonArray("answers").contains(new JsonPrimitive(answer));
            case "Exact": return answer.trim().equalsIgnoreCase(str(question, "valid"));
            case "ExactHidden": return answer.equals(str(question, "valid"));
            default: return true;
        }
    }

    private Dto.Airline airline(String code) {
        for (JsonElement e : data.getAsJsonArray("airlines")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                Dto.Airline a = new Dto.Airline();
                a.code = code;
                a.name = str(e.getAsJsonObject(), "name");
                return a;
            }
        }
        return null;
    }

    /** The airline's arrivals at the airport on that day: four a day, times and numbers worked out from the day. */
    private List<Dto.Flight> flights(Place airport, String airlineCode, String day) {
        List<Dto.Flight> list = new ArrayList<>();
        Dto.Airline airline = airline(airlineCode);
        long midnight = date(day);
        if (airport == null || airline == null || midnight == 0 || airport.airlines == null
                || !airport.airlines.contains(new JsonPrimitive(airlineCode))) {
            return list;
        }
        JsonArray origins = null;
        for (JsonElement e : data.getAsJsonArray("airlines")) {
            origins = str(e.getAsJsonObject(), "code").equals(airlineCode) ? e.getAsJsonObject().getAsJsonArray("origins") : origins;
        }
        for (int i = 0; i < 4; i++) {
            int hash = Math.floorMod((Objects.hash(airlineCode, airport.code, day) + i) * 0x9E3779B1, 100000);
            String origin = origins.get(i % origins.size()).getAsString();
            JsonArray from = data.getAsJsonObject("origins").getAsJsonArray(origin);
            long arrival = midnight + (6 * 60 + i * 240 + hash % 180) * 60000L;
            Dto.Flight f = new Dto.Flight();
            f.flightNumber = String.valueOf(100 + hash % 900);
            f.flightAirline = airline;
            f.departureAirportCode = origin;
            f.arrivalAirportCode = airport.code;
            f.departureTime = local(arrival - from.get(1).getAsLong() * 60000L).substring(11, 16);
            f.arrivalTime = local(arrival).substring(11, 16);
            f.arrivalDateUtc = utc(arrival);
            list.add(f);
        }
        return list;
    }

    private List<Dto.Address> recents(User u, double[] near, int count) {
        List<Dto.Address> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        List<Booking> mine = new ArrayList<>();
        bookings.values().stream().filter(b -> b.user == u).forEach(b -> mine.add(0, b));
        for (Booking b : mine) {
            for (Place p : b.j.stops) {
                if (list.size() < count && (near == null || Geo.distance(near, p.at) < 250)
                        && seen.add(Math.round(p.at[0] * 1e4) + "," + Math.round(p.at[1] * 1e4))) {
                    list.add(address(p));
                }
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ Google-shaped proxy calls

    private Object google(String name, JsonObject in) {
        JsonObject out = new JsonObject();
        switch (name) {
            // Google's geocoding resolves any coordinate, and also looks up an address parameter.
            // This stub reads only latlng, so an address-only request gets INVALID_REQUEST. For a
            // valid latlng it returns the five places of the data file nearest in straight-line
            // distance (fewer if the file has fewer), however far away they are, each marked
            // ROOFTOP.
            case "Geocode": {
                double[] p = latLng(str(in, "latlng"));
                List<Dto.GPlace> results = new ArrayList<>();
                if (p != null) {
                    places.stream().sorted(Comparator.comparingDouble(x -> Geo.distance(p, x.at))).limit(5).forEach(x -> results.add(gplace(x)));
                }
                out.addProperty("status", p == null ? "INVALID_REQUEST" : "OK");
                out.add("results", PLAIN.toJsonTree(results));
                return out;
            }
            // Google's Autocomplete searches every place it knows; here predictions come only from
            // the data file's places through search, at most five. The location bias only orders
            // the hits and never drops one, and only the first word of the input is marked as
            // matched in each prediction.
            case "Autocomplete": {
                String q = str(in, "input") != null ? str(in, "input") : str(in, "query");
                double[] bias = latLng(str(in, "location"));
                List<Dto.GPrediction> predictions = new ArrayList<>();
                search(q, bias != null ? bias : new double[]{num(in, "latitude", 0), num(in, "longitude", 0)}, 5)
                        .forEach(p -> predictions.add(prediction(p, q)));
                out.addProperty("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
                out.add("predictions", PLAIN.toJsonTree(predictions));
                return out;
            }
            case "AddressDetail": {
                Place p = places.stream().filter(x -> x.id.equals(str(in, "placeid"))).findFirst().orElse(null);
                out.addProperty("status", p == null ? "NOT_FOUND" : "OK");
                if (p != null) {
                    out.add("result", PLAIN.toJsonTree(gplace(p)));
                }
                return out;
            }
            case "Route":
                return route(in);
            // Google's Roads API moves each point onto the nearest road; here no point moves and
            // every parsed input point comes back as sent. With interpolate=true, straight-line
            // points about 20 m apart are added between neighbours, and they carry no
            // originalIndex. For example, a 50 m gap gives n = ceil(50 / 20) = 3, so points one
            // third and two thirds of the way along are added.
            case "SnapToRoads": {
                List<Dto.GSnapped> snapped = new ArrayList<>();
                String[] path = String.valueOf(str(in, "path")).split("\\|");
                for (int i = 0; i < path.length; i++) {
                    double[] a = latLng(path[i]), b = i + 1 < path.length ? latLng(path[i + 1]) : null;
                    List<double[]> leg = a == null ? List.of() : b == null || !"true".equals(str(in, "interpolate"))
                            ? List.of(a) : Geo.densify(List.of(a, b), 20);
                    leg = leg.size() > 1 ? leg.subList(0, leg.size() - 1) : leg;
                    for (int k = 0; k < leg.size(); k++) {
                        Dto.GSnapped s = new Dto.GSnapped();
                        s.location = new Dto.GLocation();
                        s.location.latitude = leg.get(k)[0];
                        s.location.longitude = leg.get(k)[1];
                        s.originalIndex = k == 0 ? i : null;
                        snapped.add(s);
                    }
                }
                out.add("snappedPoints", PLAIN.toJsonTree(snapped));
                return out;
            }
            default:
                return null;
        }
    }

    /** A Directions answer: one straight leg between each pair of stops, driven at 30 km/h (slower at rush hours). */
    private JsonObject route(JsonObject in) {
        // Google's Directions API follows the road network. Here each leg is the great-circle line
        // between two stops, and its duration is the distance at a fixed 30 km/h.
        // duration_in_traffic, which Google sends only when the request has a departure time, is
        // always sent, using the server's local hour: 1.3 times longer from 07:00 to 10:00 and
        // from 16:00 to 19:00, 1.1 times otherwise. For example, 3 km gives 360 s ("6 mins"), and
        // 468 s in traffic at rush hour.
        List<double[]> stops = new ArrayList<>();
        stops.add(latLng(str(in, "origin")));
        for (String w : str(in, "waypoints") == null ? new String[0] : str(in, "waypoints").split("\\|")) {
            stops.add(latLng(w));
        }
        stops.add(latLng(str(in, "destination")));
        JsonObject out = new JsonObject();
        out.addProperty("status", stops.contains(null) ? "INVALID_REQUEST" : "OK");
        out.add("routes", new JsonArray());
        if (stops.contains(null)) {
            return out;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        double traffic = hour >= 7 && hour < 10 || hour >= 16 && hour < 19 ? 1.3 : 1.1;
        Dto.GRoute r = new Dto.GRoute();
        r.legs = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            double metres = Geo.distance(stops.get(i - 1), stops.get(i));
            Dto.GLeg leg = new Dto.GLeg();
            leg.distance = value(String.format(Locale.UK, "%.1f km", metres / 1000), Math.round(metres));
            leg.duration = value(minutes(metres) + " mins", Math.round(metres / V));
            leg.duration_in_traffic = value(minutes(metres * traffic) + " mins", Math.round(metres * traffic / V));
            leg.start_location = new Dto.GLatLng(stops.get(i - 1));
            leg.end_location = new Dto.GLatLng(stops.get(i));
            leg.start_address = nearest(stops.get(i - 1)).full();
            leg.end_address = nearest(stops.get(i)).full();
            r.legs.add(leg);
        }
        List<double[]> path = Geo.densify(stops, 100);
        r.bounds = new Dto.GBounds();
        r.bounds.northeast = new Dto.GLatLng(new double[]{path.stream().mapToDouble(p -> p[0]).max().orElse(0), path.stream().mapToDouble(p -> p[1]).max().orElse(0)});
        r.bounds.southwest = new Dto.GLatLng(new double[]{path.stream().mapToDouble(p -> p[0]).min().orElse(0), path.stream().mapToDouble(p -> p[1]).min().orElse(0)});
        r.overview_polyline = new Dto.GPolyline();
        r.overview_polyline.points = Geo.encode(path);
        r.summary = r.legs.get(0).start_address + " to " + r.legs.get(r.legs.size() - 1).end_address;
        out.getAsJsonArray("routes").add(PLAIN.toJsonTree(r));
        return out;
    }

    private static Dto.GValue value(String text, long value) {
        Dto.GValue v = new Dto.GValue();
        v.text = text;
        v.value = value;
        return v;
    }

    private Dto.GPlace gplace(Place p) {
        Dto.GPlace g = new Dto.GPlace();
        JsonObject city = data.getAsJsonObject("city");
        g.formatted_address = p.full() + ", " + str(city, "country");
        g.name = p.name;
        g.place_id = p.id;
        g.address_components = new ArrayList<>();
        String[][] parts = {{p.name, "point_of_interest"}, {p.line, "route"}, {p.town, "locality"}, {p.postcode, "postal_code"},
                {str(city, "country"), "country"}};
        for (String[] part : parts) {
            if (part[0] != null && !part[0].isEmpty()) {
                Dto.GComponent c = new Dto.GComponent();
                c.long_name = part[0];
                c.short_name = part[1].equals("country") ? str(city, "countryCode") : part[0];
                c.types = part[1].equals("locality") || part[1].equals("country") ? List.of(part[1], "political") : List.of(part[1]);
                g.address_components.add(c);
            }
        }
        g.geometry = new Dto.GGeometry();
        g.geometry.location = new Dto.GLatLng(p.at);
        g.geometry.location_type = "ROOFTOP";
        g.types = List.of(p.category == null ? "street_address" : p.category.toLowerCase(Locale.ROOT), "point_of_interest");
        g.location_category = category(p);
        return g;
    }

    /** The place's category as the app knows them (LocationCategory). */
    private static String category(Place p) {
        return p.category == null || List.of("ADDRESS", "AIRPORT", "STATION").contains(p.category) ? p.category : "POI";
    }

    private Dto.GPrediction prediction(Place p, String q) {
        Dto.GPrediction g = new Dto.GPrediction();
        g.description = p.full() + ", " + str(data.getAsJsonObject("city"), "country");
        g.place_id = g.id = g.reference = p.id;
        g.structured_formatting = new Dto.GFormat();
        g.structured_formatting.main_text = p.name;
        g.structured_formatting.secondary_text = g.description.substring(Math.min(g.description.length(), p.name.length() + 2));
        int at = p.name.toLowerCase(Locale.ROOT).indexOf(norm(q).split(" ")[0]);
        Dto.GMatch match = new Dto.GMatch();
        match.offset = Math.max(0, at);
        match.length = at < 0 ? 0 : norm(q).split(" ")[0].length();
        g.structured_formatting.main_text_matched_substrings = List.of(match);
        g.matched_substrings = List.of(match);
        g.terms = new ArrayList<>();
        int offset = 0;
        for (String term : g.description.split(", ")) {
            Dto.GTerm t = new Dto.GTerm();
            t.offset = offset;
            t.value = term;
            g.terms.add(t);
            offset += term.length() + 2;
        }
        g.types = List.of(p.category.toLowerCase(Locale.ROOT), "establishment");
        g.location_category = category(p);
        return g;
    }

    /** Places whose words start with every word of the text (or whose postcode starts with it), best first. */
    private List<Place> search(String text, double[] near, int max) {
        String q = text == null ? "" : norm(text), compact = q.replace(" ", "");
        List<Place> hits = new ArrayList<>();
        for (Place p : places) {
            String words = " " + norm(p.name + " " + p.line + " " + p.town + " " + p.postcode + " " + (p.code == null ? "" : p.code));
            if (!q.isEmpty() && (Arrays.stream(q.split(" ")).allMatch(w -> words.contains(" " + w))
                    || compact.length() > 1 && norm(p.postcode).replace(" ", "").startsWith(compact))) {
                hits.add(p);
            }
        }
        hits.sort(Comparator.comparing((Place p) -> !norm(p.name).startsWith(q)).thenComparingDouble(p -> Geo.distance(near, p.at)));
        return hits.subList(0, Math.min(max, hits.size()));
    }

    private Place nearest(double[] p) {
        return places.stream().min(Comparator.comparingDouble(x -> Geo.distance(p, x.at))).orElseThrow();
    }

    /** The place a PickupAddress of the app stands for: a known place within 30 m, or the point with its text. */
    private Place place(JsonElement e) {
        if (e == null || !e.isJsonObject() || num(e.getAsJsonObject(), "Latitude", 0) == 0) {
            return null;
        }
        double[] p = {num(e.getAsJsonObject(), "Latitude", 0), num(e.getAsJsonObject(), "Longitude", 0)};
        Place known = nearest(p);
        if (Geo.distance(known.at, p) < 30) {
            return known;
        }
        Place own = new Place();
        String text = str(e.getAsJsonObject(), "Address");
        own.name = text == null || text.isBlank() ? "Near " + known.name : text;
        own.at = p;
        return own;
    }

    // ------------------------------------------------------------------ apigw, blobs and images

    private Reply apigw(String name, String method, User user, byte[] body) {
        User u = me(user);
        JsonObject out = new JsonObject();
        Dto.Info info = new Dto.Info();
        info.status = "OK";
        out.add("Info", PAPP.toJsonTree(info));
        if (name.equals("rating")) {
            out.addProperty("Content", rating(u));
            return json(200, out);
        }
        if (name.equals("image") && method.equals("POST")) {
            u.image = body;
            out.addProperty("Content", body.length > 0);
            return json(200, out);
        }
        return name.equals("image") && u.image != null && u.image.length > 0 ? new Reply(200, "image/png", u.image)
                : new Reply(404, "text/plain", new byte[0]);
    }

    private Reply blob(String name) {
        switch (name) {
            case "MapStyle":
                return new Reply(200, "application/json", ("[{\"featureType\":\"poi.business\",\"stylers\":[{\"visibility\":\"off\"}]},"
                        + "{\"featureType\":\"transit\",\"elementType\":\"labels.icon\",\"stylers\":[{\"visibility\":\"off\"}]}]").getBytes(StandardCharsets.UTF_8));
            case "LoadingAnimation":
                return new Reply(200, "application/json", "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":120,\"h\":120,\"nm\":\"loading\",\"ddd\":0,\"assets\":[],\"layers\":[]}"
                        .getBytes(StandardCharsets.UTF_8));
            case "LeftLogo":
                return png(96, 96, g -> {
                    g.setColor(new Color(0x1E88E5));
                    g.fillRoundRect(0, 0, 96, 96, 24, 24);
                    g.setColor(Color.WHITE);
                    g.fillOval(24, 24, 48, 48);
                });
            case "PrimaryBGImage":
                return png(360, 640, g -> {
                    g.setPaint(new GradientPaint(0, 0, new Color(0x0D47A1), 0, 640, new Color(0x1976D2)));
                    g.fillRect(0, 0, 360, 640);
                });
            default:
                JsonArray vehicles = data.getAsJsonArray("vehicles");
                int n = name.startsWith("VehicleImage_") ? Integer.parseInt(name.substring(13)) : -1;
                if (n < 0 || n >= vehicles.size()) {
                    return new Reply(404, "text/plain", new byte[0]);
                }
                Color colour = Color.decode(str(vehicles.get(n).getAsJsonObject(), "color"));
                return png(160, 80, g -> {
                    g.setColor(colour);
                    g.fillRoundRect(6, 30, 148, 32, 16, 16);
                    g.fillRoundRect(36, 10, 80, 30, 20, 20);
                    g.setColor(new Color(0xCFE8FC));
                    g.fillRoundRect(44, 16, 30, 18, 8, 8);
                    g.fillRoundRect(78, 16, 30, 18, 8, 8);
                    g.setColor(Color.DARK_GRAY);
                    g.fillOval(26, 50, 26, 26);
                    g.fillOval(108, 50, 26, 26);
                });
        }
    }

    /** A portrait of the driver: a figure on a colour of its own. */
    private static Reply driverImage(Car c) {
        return png(128, 128, g -> {
            g.setColor(Color.getHSBColor(Math.floorMod(c.driver.hashCode(), 360) / 360f, 0.45f, 0.85f));
            g.fillOval(0, 0, 128, 128);
            g.setColor(Color.WHITE);
            g.fillOval(40, 22, 48, 48);
            g.fillArc(18, 76, 92, 90, 0, 180);
        });
    }

    private static Reply png(int w, int h, Consumer<Graphics2D> draw) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        draw.accept(g);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ users, payments, helpers

    private User newUser(String email, String md5, String fullName, String phone, String country) {
        User u = new User();
        u.id = nextUser++;
        u.email = email;
        u.md5 = md5;
        String name = fullName == null ? "" : fullName.trim();
        u.first = name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name;
        u.last = name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "";
        u.phone = phone;
        u.country = country;
        addPay(u, 1, "Cash", "Pay the driver", true).isDefault = true;
        addPay(u, 5, "Wallet", null, true);
        addPay(u, 2, "Credit or debit card", "Add a card to pay in the app", false);
        addPay(u, 6, "Business travel", "Travel account of your company", true);
        users.put(u.id, u);
        return u;
    }

    private Pay addPay(User u, int type, String name, String description, boolean inUse) {
        Pay p = new Pay();
        p.id = nextPay++;
        p.type = type;
        p.name = name;
        p.description = description;
        p.inUse = inUse;
        u.pays.add(p);
        return p;
    }

    /**
     * Adds a card (its number, or the last four digits where only those are sent) after checking
     * its expiry and security code; cards of issuers listed in threeDSecureBins need 3-D Secure.
     * The content is its payment method id.
     */
    private JsonObject card(User u, String number, String brand, String month, String year, String cv2) {
        Calendar today = Calendar.getInstance();
        int m = (int) num(month, 0), y = (int) num(year, 0);
        y = y < 100 ? 2000 + y : y;
        if (m < 1 || m > 12 || y * 12 + m < today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH) + 1) {
            return result("ERROR", 0, "CardExpired", "The card has expired");
        }
        if (cv2 != null && cv2.trim().length() != (brand.startsWith("AM") ? 4 : 3)) {
            return result("ERROR", 0, "InvalidSecurityCode", "The security code is not valid");
        }
        String type = brand.startsWith("AM") ? "AMEX" : brand.startsWith("M") ? "MASTERCARD" : brand;
        String lastFour = number.substring(Math.max(0, number.length() - 4));
        Pay p = addPay(u, 2, type + " ending " + lastFour, String.format("Expires %02d/%02d", m, y % 100), true);
        p.lastFour = lastFour;
        p.secure = number.length() > 6 && data.getAsJsonArray("threeDSecureBins").contains(new JsonPrimitive(number.substring(0, 6)));
        p.brand = type;
        if (u.pays.stream().noneMatch(x -> x != p && x.type == 2 && x.inUse)) {
            u.pays.forEach(x -> x.isDefault = x == p);
        }
        return ok(p.id);
    }

    /** The user's payment method named by a PaymentMethod of the app, or the default one without it. */
    private Pay pay(User u, JsonElement e) {
        String id = e == null || !e.isJsonObject() ? null : str(e.getAsJsonObject(), "Id");
        return u.pays.stream().filter(p -> id != null ? id.equals(String.valueOf(p.id)) : p.isDefault).findFirst().orElse(null);
    }

    private Dto.Session session(User u) {
        String token = token();
        sessions.put(token, u);
        Dto.Session s = new Dto.Session();
        s.token = token;
        s.profile = new Dto.UserProfile();
        s.profile.userId = u.id;
        s.profile.userName = u.email;
        s.profile.firstName = u.first;
        s.profile.lastName = u.last;
        s.profile.telephone = u.phone;
        s.profile.countryCode = u.country;
        s.profile.passengerRating = rating(u);
        s.profile.lastEventUpdate = events.stream().filter(e -> e.b.user == u).mapToLong(e -> e.id).max().orElse(-1);
        return s;
    }

    /** The passenger's rating: 5, less half a star for each booking cancelled after its car was sent. */
    private float rating(User u) {
        long cancelled = bookings.values().stream().filter(b -> b.user == u && b.car != null && b.cancelledAt > b.dispatchAt).count();
        return Math.max(1, 5 - 0.5f * cancelled);
    }

    private static User me(User user) {
        if (user == null) {
            throw new Denied();
        }
        return user;
    }

    private User byEmail(String email) {
        return email == null ? null : users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private User byPhone(String phone) {
        return phone == null ? null : users.values().stream().filter(u -> key(phone).equals(key(u.phone))).findFirst().orElse(null);
    }

    /** A phone number as its digits, an e-mail address in lower case. */
    private static String key(String to) {
        return to == null ? "" : to.contains("@") ? to.trim().toLowerCase(Locale.ROOT) : to.replaceAll("\\D", "");
    }

    private boolean validated(String token, String to) {
        return token != null && to != null && confirmed.getOrDefault(token, Set.of()).contains(key(to));
    }

    private String validation() {
        return String.valueOf(preference("TelephoneNumberValidationType")).toLowerCase(Locale.ROOT);
    }

    private Object preference(String name) {
        return preferences.stream().filter(p -> p.name.equals(name)).map(p -> p.value).findFirst().orElse(null);
    }

    private Booking booking(User u, JsonObject in) {
        return booking(u, str(in, "bookingId"));
    }

    private Booking booking(User u, String id) {
        Booking b = id == null || !id.matches("\\d+") ? null : bookings.get(Integer.parseInt(id));
        return b != null && b.user == me(u) ? b : null;
    }

    private JsonObject vehicle(int spec) {
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            if (e.getAsJsonObject().get("id").getAsInt() == spec) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject program(long id) {
        for (JsonElement e : data.getAsJsonArray("travelPrograms")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject question(JsonObject program, long id) {
        for (JsonElement e : program == null ? new JsonArray() : program.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The operator that serves a pickup: a partner whose area holds it, else the app's own. */
    private JsonObject vendorAt(double[] p) {
        for (JsonElement e : data.getAsJsonArray("partners")) {
            if (Geo.distance(p, point(e.getAsJsonObject().getAsJsonArray("centre"))) <= num(e.getAsJsonObject(), "radius", 0)) {
                return e.getAsJsonObject();
            }
        }
        return data.getAsJsonObject("vendor");
    }

    private Place airport(String code) {
        return places.stream().filter(p -> p.code != null && p.code.equalsIgnoreCase(String.valueOf(code))).findFirst().orElse(null);
    }

    /** True when the object has no "hours" [from, to] or the time's hour is inside them (across midnight too). */
    private static boolean inHours(JsonObject o, long t) {
        if (!o.has("hours")) {
            return true;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        int h = c.get(Calendar.HOUR_OF_DAY), from = o.getAsJsonArray("hours").get(0).getAsInt(), to = o.getAsJsonArray("hours").get(1).getAsInt();
        return from <= to ? h >= from && h < to : h >= from || h < to;
    }

    private long pickupTime(Booking b) {
        return b.j.pickupAt > 0 ? b.j.pickupAt : b.created;
    }

    private double[] centre() {
        return point(data.getAsJsonObject("city").getAsJsonArray("centre"));
    }

    private long sim(double seconds) {
        return (long) (seconds * 1000 / speed);
    }

    private static long minutes(double metres) {
        return Math.max(1, Math.round(metres / V / 60));
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private void send(String to, String text) {
        try {
            Files.writeString(outbox, "to " + to + ": " + text + System.lineSeparator(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** MD5 hex of a password, or the text itself when it already is one (as the app sends it). */
    private static String md5(String password) {
        if (password.matches("[0-9a-fA-F]{32}")) {
            return password.toLowerCase(Locale.ROOT);
        }
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean luhn(String number) {
        String digits = number.replaceAll("[\\s-]", "");
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (d < 0 || d > 9) {
                return false;
            }
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return digits.length() >= 12 && sum % 10 == 0;
    }

    private static boolean older(String version, String minimum) {
        String[] a = String.valueOf(version).split("\\."), b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? (long) num(a[i], 0) : 0, y = i < b.length ? (long) num(b[i], 0) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static JsonObject result(String status, Object content, String code, String details) {
        Dto.Info info = new Dto.Info();
        info.status = status;
        if (details != null) {
            Dto.Message m = new Dto.Message();
            m.code = code;
            m.summary = details;
            m.details = details;
            info.messages = List.of(m);
        }
        JsonObject out = new JsonObject();
        out.add("Info", PAPP.toJsonTree(info));
        if (content != null) {
            out.add("Content", PAPP.toJsonTree(content));
        }
        return out;
    }

    private static JsonObject ok(Object content) {
        return result("SUCCESS", content, null, null);
    }

    private static JsonObject error(String code, String details) {
        return result("ERROR", null, code, details);
    }

    private static Reply json(int code, JsonElement tree) {
        return new Reply(code, "application/json; charset=utf-8", tree.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The pose {latitude, longitude, heading} after the given metres along the path. */
    private static double[] pose(List<double[]> path, double metres) {
        double[] p = Geo.along(path, metres), ahead = Geo.along(path, metres + 5), behind = Geo.along(path, metres - 5);
        double heading = Geo.distance(p, ahead) > 0.5 ? Geo.bearing(p, ahead) : Geo.distance(behind, p) > 0.5 ? Geo.bearing(behind, p) : 0;
        return new double[]{p[0], p[1], heading};
    }

    private static List<double[]> points(List<Place> stops) {
        List<double[]> list = new ArrayList<>();
        stops.forEach(s -> list.add(s.at));
        return list;
    }

    private static double[] point(JsonArray a) {
        return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()};
    }

    private static double[] latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        double lat = parts.length == 2 ? num(parts[0], Double.NaN) : Double.NaN, lng = parts.length == 2 ? num(parts[1], Double.NaN) : Double.NaN;
        return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[]{lat, lng};
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key, double otherwise) {
        return num(str(o, key), otherwise);
    }

    private static double num(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String norm(String text) {
        return String.valueOf(text).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    private static String local(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK).format(new Date(t));
    }

    private static String utc(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    /** A date as the app sends it (yyyy-MM-dd HH:mm:ss.SSSZ, without the zone, or yyyy-MM-dd), or 0. */
    private static long date(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.UK).parse(text).getTime();
            } catch (ParseException | RuntimeException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }
}
