package com.ralvirex.premiumapp3;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the stand-in web service (stubs/stubserver, main class stubserver.Main) as its own JVM
 * process, once per test JVM, and stops it when the JVM exits. Surefire's argLine points the app's
 * host names at it (-Djdk.net.hosts.file=target/stubserver/hosts, which the server writes once it
 * listens) and makes the JVM trust its certificate (target/stubserver/trust.p12). Extra server
 * options (e.g. "--speed 20 --demo") come from the system property stubserver.args.
 */
public final class StubServer {

    /** The server's files: hosts, trust.p12, cert.pem, outbox.txt (messages sent) and server.log. */
    public static final File DIR = new File("target/stubserver").getAbsoluteFile();

    static {
        // A restarted server may listen on another address (other servers on this machine hold
        // some), so this JVM must not keep the names' old address: no cache of looked-up names.
        // Nor of failed ones: the app cancels tasks by interrupting them, which can break off a
        // look-up of the hosts file, and that failure must not stand for the next requests.
        java.security.Security.setProperty("networkaddress.cache.ttl", "0");
        java.security.Security.setProperty("networkaddress.cache.negative.ttl", "0");
    }

    private StubServer() {
    }

    /**
     * Starts the server unless this JVM already did, and returns once it accepts connections. The
     * server's process id is kept in the system property stubserver.pid, which every Robolectric
     * sandbox of the JVM sees.
     */
    public static synchronized void ensureStarted() {
        String pid = System.getProperty("stubserver.pid");
        if (pid != null && ProcessHandle.of(Long.parseLong(pid)).map(ProcessHandle::isAlive).orElse(false)) {
            return;
        }
        start(System.getProperty("stubserver.args", "").trim());
    }

    /**
     * Stops the server this JVM started and starts a new one with the given options (e.g.
     * "--speed 60", "--pref CreditCardProvider=Custom"); its state starts afresh.
     */
    public static synchronized void restart(String args) {
        String pid = System.getProperty("stubserver.pid");
        if (pid != null) {
            ProcessHandle.of(Long.parseLong(pid)).ifPresent(p -> {
                p.destroy();
                p.onExit().join();
            });
            System.clearProperty("stubserver.pid");
        }
        start(args);
    }

    private static void start(String args) {
        File hosts = new File(DIR, "hosts");
        try {
            Files.createDirectories(DIR.toPath());
            // The old hosts file stays until the new server replaces it: a lookup that failed
            // meanwhile would be cached by the JVM (networkaddress.cache.negative.ttl, 10 s).
            long old = hosts.lastModified();
            List<String> command = new ArrayList<>(Arrays.asList(
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", System.getProperty("stubserver.classpath", System.getProperty("java.class.path")),
                    "stubserver.Main", "--dir", DIR.getPath(),
                    "--places", new File("stubs/stubserver/places.json").getAbsolutePath()));
            if (!args.isEmpty()) {
                command.addAll(Arrays.asList(args.split("\\s+")));
            }
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(new File(DIR, "server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            System.setProperty("stubserver.pid", String.valueOf(process.pid()));
            long end = System.currentTimeMillis() + 60000;
            while (hosts.lastModified() == old || hosts.length() == 0) {
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("The stub server did not start; see " + new File(DIR, "server.log"));
                }
                Thread.sleep(100);
            }
            String ip = Files.readAllLines(hosts.toPath()).get(1).split(" ")[0];
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, 443), 5000);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * The last validation code the server sent to the phone number or e-mail address (as the app
     * gave it), or null if none was sent.
     */
    public static String lastCode(String to) {
        Matcher code = Pattern.compile("Your PIN is (\\d+)").matcher(String.valueOf(lastMessage(to)));
        return code.find() ? code.group(1) : null;
    }

    /**
     * The text of the last message (SMS or e-mail) the server sent to the e-mail address, or to
     * the phone number (compared by its digits), or null if none was sent.
     */
    public static String lastMessage(String to) {
        String last = null, digits = to.contains("@") ? "" : to.replaceAll("\\D", "");
        try {
            File outbox = new File(DIR, "outbox.txt");
            for (String line : outbox.exists() ? Files.readAllLines(outbox.toPath()) : List.<String>of()) {
                String recipient = line.substring(3, line.indexOf(": "));
                if (recipient.equalsIgnoreCase(to) || !digits.isEmpty() && recipient.replaceAll("\\D", "").equals(digits)) {
                    last = line.substring(line.indexOf(": ") + 2);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return last;
    }

    /** The requests the server has logged whose line names this call, each with its body. */
    public static List<String> requests(String call) {
        try {
            List<String> found = new ArrayList<>();
            for (String line : Files.readAllLines(new File(DIR, "server.log").toPath())) {
                if (line.contains("/" + call + " ") || line.contains("/" + call + "?")) {
                    found.add(line);
                }
            }
            return found;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int users;

    /**
     * Registers a new rider at the server as the app's sign-up would (validation code to the phone
     * and e-mail address, confirmed, then Register) and returns the e-mail address; the password
     * is "secret12".
     */
    public static synchronized String newUser(String firstName) {
        return newUser(firstName, null);
    }

    /** As newUser(firstName), with this e-mail address (null: a new one). */
    public static synchronized String newUser(String firstName, String email) {
        users++;
        email = email != null ? email : firstName.toLowerCase() + "." + users + "." + ProcessHandle.current().pid() + "@example.com";
        String phone = String.format("+4477009%05d", (int) (ProcessHandle.current().pid() % 1000) * 100 + users);
        post("SendValidationCode", "{\"telephone\":\"" + phone + "\",\"email\":\"" + email + "\"}");
        String token = post("ConfirmValidationCode", "{\"telephone\":\"" + phone + "\",\"email\":\"" + email + "\",\"code\":\"" + lastCode(phone) + "\"}")
                .replaceAll("(?s).*\"Content\":\"([^\"]+)\".*", "$1");
        post("Register", "{\"fullName\":\"" + firstName + " Tester\",\"email\":\"" + email
                + "\",\"clearPassword\":\"secret12\",\"password\":\"" + md5("secret12")
                + "\",\"phoneNo\":\"" + phone + "\",\"countrycode\":\"GB\",\"validationToken\":\"" + token + "\"}");
        return email;
    }

    private static String post(String call, String json) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("https://papp.taxiapi.example/TaxiProApi.svc/" + call)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.parse("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
