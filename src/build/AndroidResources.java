/*
 * Runs the whole resource step from main in one pass. main reads the AAR list and compares a
 * fingerprint of every input with the stamp left by the last run, returning early when nothing
 * changed. Otherwise it extracts and compiles each AAR, compiles the app's resources, links
 * everything in one aapt2 call and rewrites the generated R sources. The helpers do the file work:
 * fingerprint builds the stamp text, unzip and unzipClasses extract archives, hasFiles decides
 * whether a folder is worth compiling, deleteTree clears stale output and run executes each aapt2
 * command.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android resource step of the Maven build (run from source by exec-maven-plugin in generate-sources).
 *
 * Maven puts no AAR on a class path, so this unpacks every AAR the build resolved (target/aar/aars.txt),
 * copies the classes of its classes.jar and libs/*.jar into target/classes, compiles its res/ and the app's
 * src/main/res with Debian's aapt2, links them against framework-res.apk into target/robolectric/resources.ap_
 * (read by Robolectric) and writes R for the app. Each library package gets a small R whose inner classes
 * extend the app R's, so library bytecode finds its ids through the app's R.
 *
 * Arguments: the project folder, the build folder, framework-res.apk.
 */
public class AndroidResources {

    /**
     * Locates the app's generated R.java under genR and is kept out of the library packages that
     * get a forwarding R.
     */
    static final String APP_PACKAGE = "com.ralvirex.premiumapp3";
    /**
     * Matches the first package attribute anywhere in a manifest's text, allowing spaces around
     * the '='; group 1 is the package name.
     */
    static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        String framework = args[2];
        Path aarDir = target.resolve("aar");
        Path classes = target.resolve("classes");
        Path genR = target.resolve("generated-sources/r");
        Path apk = target.resolve("robolectric/resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");

        List<Path> aars = new ArrayList<>();
        // The list is joined with the platform path separator (':' on Unix, ';' on Windows); a
        // blank file yields no AARs, and the app's own resources are still compiled and linked.
        for (String p : Files.readString(aarDir.resolve("aars.txt")).trim().split(java.io.File.pathSeparator)) {
            if (!p.isBlank()) aars.add(Paths.get(p.trim()));
        }

        String stamp = fingerprint(aars, manifest, res, assets, Paths.get(framework));
        Path stampFile = aarDir.resolve("stamp.txt");
        // Skipping needs a matching stamp and all three outputs, so deleting the APK, the app R or
        // the extracted classes alone also forces a rebuild.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(genR.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"))
                && Files.exists(classes.resolve("androidx/databinding/ViewDataBinding.class"))) {
            System.out.println("Android resources up to date");
            return;
        }

        Files.createDirectories(classes);
        Set<String> libraryPackages = new LinkedHashSet<>();
        List<Path> compiled = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // Clearing the folder first keeps files from an earlier extraction of the same AAR out
            // of this compile.
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir);
            Path jar = dir.resolve("classes.jar");
            // A class from a later AAR or jar overwrites a same-named file copied earlier, since
            // unzipClasses replaces existing files.
            if (Files.exists(jar)) unzipClasses(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path l : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".jar"))::iterator) {
                        unzipClasses(l, classes);
                    }
                }
            }
            Path rtxt = dir.resolve("R.txt");
            Path man = dir.resolve("AndroidManifest.xml");
            // Only an AAR with a manifest and a non-empty R.txt gets a forwarding R; the set drops
            // repeated packages and keeps first-seen order.
            if (Files.exists(man) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = PACKAGE.matcher(Files.readString(man));
                if (m.find() && !m.group(1).equals(APP_PACKAGE)) libraryPackages.add(m.group(1));
            }
            Path libRes = dir.resolve("res");
            if (hasFiles(libRes)) {
                Path out = dir.resolve("res.zip");
                run(List.of("aapt2", "compile", "--dir", libRes.toString(), "-o", out.toString()));
                compiled.add(out);
            }
        }

        Path appCompiled = aarDir.resolve("app-res.zip");
        // Deleting the old archive first stops a res folder that has since been emptied from being
        // linked through a stale zip, because the link step checks only whether the file exists.
        Files.deleteIfExists(appCompiled);
        if (hasFiles(res)) {
            run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", appCompiled.toString()));
        }

        // Regenerated from scratch so R classes for packages no longer in the AAR list do not
        // survive.
        deleteTree(genR);
        Files.createDirectories(genR);
        Files.createDirectories(apk.getParent());
        // --auto-add-overlay lets an overlay given with -R define resources no earlier input
        // declares instead of failing the link; --java writes the R sources under genR.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "-I", framework,
                "--manifest", manifest.toString(), "--java", genR.toString(), "--auto-add-overlay",
                "--no-version-vectors"));
        // Overlays: the last one given wins, so the libraries go in reverse order, the app last.
        for (int i = compiled.size() - 1; i >= 0; i--) {
            // With compiled = [a.zip, b.zip] this adds -R b.zip then -R a.zip, so a's resources
            // override b's, and the app's, added after, override both.
            link.add("-R");
            link.add(compiled.get(i).toString());
        }
        if (Files.exists(appCompiled)) {
            link.add("-R");
            link.add(appCompiled.toString());
        }
        if (hasFiles(assets)) {
            link.add("-A");
            link.add(assets.toString());
        }
        run(link);

        Path appR = genR.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        // Making the app R's inner classes non-final is what lets the library R classes below
        // extend them; the rewritten text is saved before anything compiles it.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> inner = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) inner.add(m.group(1));
        for (String pkg : libraryPackages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            for (String c : inner) {
                // For package com.example.lib and inner class id this writes "public static final
                // class id extends com.ralvirex.premiumapp3.R.id {}", so com.example.lib.R.id.x
                // reaches the app's field through inheritance.
                sb.append("    public static final class ").append(c).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(c).append(" {}\n");
            }
            sb.append("}\n");
            Path out = genR.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        // Written only after every aapt2 call and file write succeeded, so an exception above
        // leaves the old stamp and the next build redoes the work.
        Files.writeString(stampFile, stamp);
        System.out.println("Android resources linked: " + aars.size() + " AARs, " + libraryPackages.size() + " library R classes");
    }

    /**
     * The stamp is plain text, not a hash: one line per AAR path, then path, size and modification
     * time in milliseconds for each regular file of each existing input; a missing input such as
     * an absent assets folder adds nothing.
     */
    static String fingerprint(List<Path> aars, Path... inputs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path a : aars) sb.append(a).append('\n');
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                // Files.walk on a single file yields that file, so the manifest and
                // framework-res.apk are covered; sorting keeps the text stable whatever order the
                // file system lists entries in.
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator) {
                    sb.append(f).append(' ').append(Files.size(f)).append(' ')
                            .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    /**
     * True only for a directory holding at least one regular file at any depth; a missing path or
     * a tree of empty folders gives false.
     */
    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Normalizing removes '..' parts before the startsWith check, so an entry named
                // ../x resolves outside `to` and is skipped.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Keeps META-INF content and module-info.class of the many jars out of
                // target/classes; directories are created on demand below.
                if (e.isDirectory() || n.startsWith("META-INF/") || n.equals("module-info.class")) continue;
                Path out = to.resolve(n).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts each child before its parent (a/b sorts after a), so every
            // folder is empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) Files.delete(p);
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // stderr is merged into stdout and read fully before waitFor, so the tool cannot stall on
        // a full pipe and its messages reach the build log in order.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (!out.isBlank()) System.out.print(out);
        // The message names only the tool and subcommand, e.g. "aapt2 link failed (1)"; the tool's
        // own output has already been printed.
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed (" + rc + ")");
    }
}
