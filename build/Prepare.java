/*
 * Prepares Android library dependencies for a plain JVM build. main reads two AAR lists, unpacks
 * each listed AAR and merges its jars into the class output, then collects resource folders and R
 * packages from AARs that are also runtime dependencies. Last, it runs aapt once over the project
 * and library resources. It has to run after the list files exist and before compilation, which
 * needs the R.java sources written to generated-sources/aapt.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): puts each AAR's classes.jar and libs/*.jar on the class path
 * (target/classes, or target/test-classes for test-only AARs), then runs Debian's aapt over
 * src/main/res and every AAR's res into R.java sources and the resource apk Robolectric reads.
 * Args: project dir, build dir. Reads the AAR lists written by dependency:build-classpath.
 */
public class Prepare {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        List<String> runtime = list(target.resolve("aars-runtime.txt"));
        List<String> test = list(target.resolve("aars-test.txt"));
        List<String> resDirs = new ArrayList<>();
        // TreeSet sorts the packages and drops duplicates, so the --extra-packages value is the
        // same from build to build.
        Set<String> packages = new TreeSet<>();
        // Only AARs named in aars-test.txt are visited; being in the runtime list decides the
        // output folder and whether resources and R packages are collected.
        for (String aar : test) {
            Path out = target.resolve(runtime.contains(aar) ? "classes" : "test-classes");
            Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString());
            unzip(Paths.get(aar), dir);
            Files.createDirectories(out);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
            // Jars are merged straight into the output tree, so a class present in several jars
            // ends up as the copy made last.
            for (Path jar : jars) unzip(jar, out);
            // the old support library only serves Glide 3's class references: its resources stay out
            boolean support = aar.contains("/com/android/support/") || aar.contains("/android/arch/");
            Path res = dir.resolve("res");
            if (!support && runtime.contains(aar) && Files.isDirectory(res) && hasEntries(res)) resDirs.add(res.toString());
            Path rtxt = dir.resolve("R.txt");
            if (!support && runtime.contains(aar) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                // The manifest's package is added so aapt also writes an R class for it; an AAR
                // whose R.txt is missing or empty adds none.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m writes R.java under package folders in -J, -F writes the packaged resources, -I
        // supplies framework resources, and --auto-add-overlay admits library resources the
        // project res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        // inheritIO sends aapt's output to the build log; a non-zero exit fails the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    private static boolean hasEntries(Path dir) throws IOException {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) { return ds.iterator().hasNext(); }
    }

    /**
     * Splits on the platform path separator, so "a.aar:b.aar" gives two entries on Unix; a missing
     * or blank file gives an empty list.
     */
    static List<String> list(Path file) throws IOException {
        String s = Files.exists(file) ? Files.readString(file).trim() : "";
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    /**
     * Extracts each entry under dest, overwriting existing files. It skips entries whose
     * normalized path falls outside dest, jar manifests and signature files, so signed jars merged
     * into one class folder bring no signatures with them.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path to = dest.resolve(e.getName()).normalize();
                if (!to.startsWith(dest) || e.getName().startsWith("META-INF/MANIFEST") || e.getName().matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                if (e.isDirectory()) { Files.createDirectories(to); continue; }
                Files.createDirectories(to.getParent());
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
