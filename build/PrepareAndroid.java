/*
 * main rebuilds android-libs.jar through mergeLibraries only when some download is newer than it,
 * then runs makeResources whenever a manifest exists. The merge leaves behind what makeResources
 * reads: library res folders under target/android/res and r-packages.txt, which lists the packages
 * of libraries with resources, so a first run must merge. copyClasses serves plain jars and the
 * jars inside aars alike. It shares one set of entry names across the whole merge, so the first
 * file to hold a name keeps it.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step run by pom.xml (java PrepareAndroid.java projectDir), in place of the Android Gradle plugin:
 * 1. jetifies the libraries in target/android/download (those built on the old support library get
 *    androidx names; the others pass through) and merges their classes into target/android/android-libs.jar;
 * 2. unpacks each library's res/ and runs Debian's aapt over src/main/res and them, which writes R for the app
 *    and for every package that reads it, and the resource package that Robolectric loads;
 * 3. writes com/android/tools/test_config.properties, which tells Robolectric where those are.
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Packages of the app's own code that import R besides the manifest's package. */
    static final List<String> APP_R_PACKAGES = Arrays.asList("app", "app.base", "com.torroren.base");

    public static void main(String[] args) throws Exception {
        File project = new File(args[0]);
        File out = new File(project, "target/android");
        File download = new File(out, "download");
        File libsJar = new File(out, "android-libs.jar");
        File[] downloaded = download.listFiles();
        // Name order fixes the merge order, so of two files holding x/Y.class, a.jar and b.aar,
        // the copy from a.jar is kept.
        Arrays.sort(downloaded);
        long newest = 0;
        for (File f : downloaded) newest = Math.max(newest, f.lastModified());
        // E.g. a jar modified at 100 and a download at 150 give newest 150 and a rebuild;
        // downloads all at or before 100 skip it.
        if (!libsJar.exists() || libsJar.lastModified() < newest) mergeLibraries(downloaded, out, libsJar);
        File manifest = new File(project, "src/main/AndroidManifest.xml");
        if (manifest.exists()) makeResources(project, manifest, out);
    }

    static void mergeLibraries(File[] downloaded, File out, File libsJar) throws IOException {
        File jetified = new File(out, "jetified");
        deleteTree(jetified);
        deleteTree(new File(out, "res"));
        jetified.mkdirs();
        Set<FileMapping> mappings = new LinkedHashSet<>();
        // Each result is written into jetified under the download's own name; a download without
        // such a copy is merged as it is.
        for (File f : downloaded) mappings.add(new FileMapping(f, new File(jetified, f.getName())));
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        processor.transform2(mappings, true, false);

        Set<String> seen = new HashSet<>();
        StringBuilder packages = new StringBuilder();
        try (ZipOutputStream merged = new ZipOutputStream(new FileOutputStream(libsJar))) {
            for (File f : downloaded) {
                File lib = new File(jetified, f.getName());
                if (!lib.exists()) lib = f;
                if (f.getName().endsWith(".jar")) {
                    copyClasses(read(lib), merged, seen);
                    continue;
                }
                // E.g. the entry res/values/values.xml of foo.aar goes to
                // res/foo/values/values.xml, substring(4) dropping the leading res/.
                String name = f.getName().replaceFirst("\\.aar$", "");
                boolean hasRes = false;
                String pkg = null;
                try (ZipFile aar = new ZipFile(lib)) {
                    for (ZipEntry e : java.util.Collections.list(aar.entries())) {
                        if (e.isDirectory()) continue;
                        byte[] data = readAll(aar.getInputStream(e));
                        if (e.getName().equals("classes.jar") || e.getName().startsWith("libs/") && e.getName().endsWith(".jar")) {
                            copyClasses(data, merged, seen);
                        } else if (e.getName().startsWith("res/")) {
                            File target = new File(out, "res/" + name + "/" + e.getName().substring(4));
                            target.getParentFile().mkdirs();
                            Files.write(target.toPath(), data);
                            hasRes = true;
                        } else if (e.getName().equals("AndroidManifest.xml")) {
                            // The first package attribute in the manifest text is kept; without
                            // one pkg stays null and the library is not listed, even if it has
                            // resources.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                            if (m.find()) pkg = m.group(1);
                        } else if (e.getName().equals("R.txt") && data.length > 0) {
                            hasRes = true;
                        }
                    }
                }
                if (hasRes && pkg != null) packages.append(pkg).append('\n');
            }
        }
        // One package per line for makeResources; the jetified copies are removed once their
        // contents are merged.
        Files.write(new File(out, "r-packages.txt").toPath(), packages.toString().getBytes(StandardCharsets.UTF_8));
        deleteTree(jetified);
    }

    static void makeResources(File project, File manifest, File out) throws IOException, InterruptedException {
        File gen = new File(project, "target/generated-sources/r");
        deleteTree(gen);
        gen.mkdirs();
        // App packages come first, then library ones, with duplicates and blank lines dropped;
        // e.g. a file holding x.y gives --extra-packages app:app.base:...:x.y.
        Set<String> packages = new LinkedHashSet<>(APP_R_PACKAGES);
        packages.addAll(Files.readAllLines(new File(out, "r-packages.txt").toPath()));
        packages.remove("");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.getPath(), "-I", FRAMEWORK, "-J", gen.getPath(),
                "-F", new File(out, "resources.ap_").getPath(), "--extra-packages", String.join(":", packages),
                "-S", new File(project, "src/main/res").getPath()));
        // Library folders follow src/main/res in name order; aapt gives precedence to the first
        // directory that defines a resource, so the app's own resources win.
        File[] libRes = new File(out, "res").listFiles();
        Arrays.sort(libRes);
        for (File res : libRes) {
            cmd.add("-S");
            cmd.add(res.getPath());
        }
        // aapt's messages go to the build output, and a non-zero exit stops the build.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        File config = new File(out, "test-config/com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        // Absolute paths stay valid whatever directory the tests run in; the file lies under
        // test-config, so a classpath holding that folder finds it as
        // com/android/tools/test_config.properties.
        String text = "android_merged_manifest=" + manifest.getAbsolutePath() + "\n"
                + "android_resource_apk=" + new File(out, "resources.ap_").getAbsolutePath() + "\n"
                + "android_custom_package=com.torroren.pinkchat\n";
        Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * ZipFile reads only files, so the in-memory jar is written to a temporary file, which is
     * deleted even if reading fails.
     */
    static void copyClasses(byte[] jar, ZipOutputStream merged, Set<String> seen) throws IOException {
        File tmp = File.createTempFile("lib", ".jar");
        try {
            Files.write(tmp.toPath(), jar);
            try (ZipFile zip = new ZipFile(tmp)) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    // && binds tighter than ||, so an entry is skipped if it is a directory, or if
                    // it is under META-INF/ but is neither a services file nor a .kotlin_module
                    // file, or if it was already seen. E.g. META-INF/MANIFEST.MF is dropped, while
                    // META-INF/services/x is kept once. seen.add runs only for entries that pass
                    // the first two tests.
                    if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                            && !n.endsWith(".kotlin_module") || !seen.add(n)) continue;
                    // A fresh entry carries only the name, so the stream computes the size and
                    // checksum itself.
                    merged.putNextEntry(new ZipEntry(n));
                    merged.write(readAll(zip.getInputStream(e)));
                    merged.closeEntry();
                }
            }
        } finally {
            tmp.delete();
        }
    }

    static byte[] read(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toByteArray();
        }
    }

    static void deleteTree(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // deleting a missing path does nothing.
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
