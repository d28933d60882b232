package stubserver;

import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's web service, which cannot be reached from here: an HTTPS server that
 * answers every call the app makes (papp.taxiapi.example, apigw.taxiapi.example, the TCP ping of
 * status-host.example), computing each answer from the request and its own in-memory state.
 * It runs as its own JVM process:
 * <pre>
 * java -cp target/classes:&lt;gson jar&gt; stubserver.Main [options]
 *   --dir DIR            files it makes and writes (default target/stubserver)
 *   --places FILE        its data: places, vehicles, prices, preferences (default stubs/stubserver/places.json)
 *   --speed N            bookings and cars move N times faster than real time (default 1)
 *   --demo               starts with the user demo@example.com, password demo1234
 *   --pref NAME=VALUE    sends this value for an app preference (JSON for List and Object ones),
 *                        e.g. TelephoneNumberValidationType=none or CreditCardProvider=Custom
 *   --min-app-version V  tells an app older than V to update at sign-in
 * </pre>
 * At start it makes, once, DIR/server.p12 (a self-signed key whose names cover the three hosts),
 * DIR/trust.p12 and DIR/cert.pem (its certificate, for clients), listens on port 443 of the first
 * free address of 127.0.0.1 to 127.0.0.20, and then writes DIR/hosts (the three names on that
 * address, for the client JVM's -Djdk.net.hosts.file). Each request is logged to standard output.
 * Validation codes and password e-mails go to DIR/outbox.txt (emptied at start) as
 * "to PHONE-OR-EMAIL: TEXT" lines. HTTP is read by hand over JDK TLS sockets: the app's query
 * strings keep characters such as '|' that com.sun.net.httpserver refuses.
 */
public final class Main {

    static final String[] HOSTS = {"papp.taxiapi.example", "apigw.taxiapi.example", "status-host.example"};
    private static final String PASSWORD = "stubserver";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path dir = Paths.get("target", "stubserver");
        Path places = Paths.get("stubs", "stubserver", "places.json");
        double speed = 1;
        boolean demo = false;
        String minVersion = null;
        Map<String, String> prefs = new LinkedHashMap<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--dir": dir = Paths.get(args[++i]); break;
                case "--places": places = Paths.get(args[++i]); break;
                case "--speed": speed = Double.parseDouble(args[++i]); break;
                case "--demo": demo = true; break;
                case "--min-app-version": minVersion = args[++i]; break;
                case "--pref":
                    String[] pref = args[++i].split("=", 2);
                    prefs.put(pref[0], pref[1]);
                    break;
                default: throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        Files.createDirectories(dir);
        Files.deleteIfExists(dir.resolve("outbox.txt"));
        Service service = new Service(JsonParser.parseString(Files.readString(places)).getAsJsonObject(),
                speed, prefs, minVersion, dir.resolve("outbox.txt"));
        if (demo) {
            service.seedDemo();
        }

        SSLContext tls = tls(dir);
        ServerSocket server = null;
        String ip = null;
        for (int n = 1; server == null; n++) {
            ip = "127.0.0." + n;
            try {
                server = tls.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName(ip));
            } catch (BindException e) {
                if (n == 20) {
                    throw e;
                }
            }
        }
        // Replaced in one step, so a client never reads a missing or half-written file.
        Files.writeString(dir.resolve("hosts.tmp"), String.format("127.0.0.1 localhost %s%n%s %s%n",
                InetAddress.getLocalHost().getHostName(), ip, String.join(" ", HOSTS)));
        Files.move(dir.resolve("hosts.tmp"), dir.resolve("hosts"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        System.out.println("stubserver listening on " + ip + ":443");
        ExecutorService threads = Executors.newCachedThreadPool();
        while (true) {
            Socket socket = server.accept();
            threads.execute(() -> serve(service, socket));
        }
    }

    /**
     * Makes the key on first start, writes the certificate for clients beside it, and returns the
     * server's TLS context.
     */
    private static SSLContext tls(Path dir) throws Exception {
        Path key = dir.resolve("server.p12"), trust = dir.resolve("trust.p12");
        boolean made = false;
        if (!Files.exists(key)) {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOSTS[0], "-ext", "SAN=dns:" + String.join(",dns:", HOSTS) + ",ip:127.0.0.1",
                    "-keystore", key.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            made = true;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(key)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        if (made || !Files.exists(trust)) {
            Certificate cert = keys.getCertificate("stubserver");
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("stubserver", cert);
            try (OutputStream out = Files.newOutputStream(trust)) {
                store.store(out, PASSWORD.toCharArray());
            }
            Files.writeString(dir.resolve("cert.pem"), "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(cert.getEncoded())
                    + "\n-----END CERTIFICATE-----\n");
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Answers the HTTP/1.1 requests of one connection (bodies sent with Content-Length); the request
     * line is taken as it comes.
     */
    private static void serve(Service service, Socket socket) {
        try (socket) {
            socket.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                    int colon = header.indexOf(':');
                    headers.put(header.substring(0, Math.max(0, colon)).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                Service.Reply reply;
                try {
                    reply = service.answer(request[0], request[1], headers.get("token"), body);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new Service.Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                String type = headers.getOrDefault("content-type", "");
                String text = type.contains("json") ? new String(body, StandardCharsets.UTF_8) : body.length > 0 ? body.length + " bytes" : "";
                System.out.printf("%s %s %s -> %d%n", request[0], request[1], text.length() > 600 ? text.substring(0, 600) + "..." : text, reply.code);
                out.write(String.format("HTTP/1.1 %d %s\r\nContent-Type: %s\r\nContent-Length: %d\r\n\r\n", reply.code,
                        reply.code == 200 ? "OK" : "Error", reply.type, reply.body.length).getBytes(StandardCharsets.US_ASCII));
                out.write(reply.body);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away, or only checked that the port is open (the app's ping)
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return line.length() == 0 ? null : line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
