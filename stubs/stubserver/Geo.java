package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry on the sphere for the stand-in server: points are {latitude, longitude} in degrees,
 * legs are great circles, distances are metres.
 */
final class Geo {

    private static final double EARTH = 6371000;

    private Geo() {
    }

    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Initial bearing from a to b, 0..360 degrees clockwise from north.
     */
    static double bearing(double[] a, double[] b) {
        double f1 = Math.toRadians(a[0]), f2 = Math.toRadians(b[0]), dl = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dl) * Math.cos(f2);
        double x = Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * The point at fraction f of the great circle from a to b.
     */
    static double[] between(double[] a, double[] b, double f) {
        double d = distance(a, b) / EARTH;
        if (d < 1e-12) {
            return a.clone();
        }
        double p1 = Math.toRadians(a[0]), l1 = Math.toRadians(a[1]), p2 = Math.toRadians(b[0]), l2 = Math.toRadians(b[1]);
        double wa = Math.sin((1 - f) * d) / Math.sin(d), wb = Math.sin(f * d) / Math.sin(d);
        double x = wa * Math.cos(p1) * Math.cos(l1) + wb * Math.cos(p2) * Math.cos(l2);
        double y = wa * Math.cos(p1) * Math.sin(l1) + wb * Math.cos(p2) * Math.sin(l2);
        double z = wa * Math.sin(p1) + wb * Math.sin(p2);
        return new double[]{Math.toDegrees(Math.atan2(z, Math.hypot(x, y))), Math.toDegrees(Math.atan2(y, x))};
    }

    static double length(List<double[]> path) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) {
            total += distance(path.get(i - 1), path.get(i));
        }
        return total;
    }

    /**
     * The path with points added so that no two neighbours are more than step metres apart.
     */
    static List<double[]> densify(List<double[]> path, double step) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            if (i > 0) {
                int n = (int) Math.ceil(distance(path.get(i - 1), path.get(i)) / step);
                for (int k = 1; k < n; k++) {
                    out.add(between(path.get(i - 1), path.get(i), (double) k / n));
                }
            }
            out.add(path.get(i));
        }
        return out;
    }

    /**
     * The point reached after travelling the given metres along the path (its ends beyond it).
     */
    static double[] along(List<double[]> path, double metres) {
        for (int i = 1; i < path.size(); i++) {
            double leg = distance(path.get(i - 1), path.get(i));
            if (metres <= leg) {
                return between(path.get(i - 1), path.get(i), leg == 0 ? 0 : Math.max(0, metres) / leg);
            }
            metres -= leg;
        }
        return path.get(path.size() - 1).clone();
    }

    /**
     * Google's encoded polyline of the path.
     */
    static String encode(List<double[]> path) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : path) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
