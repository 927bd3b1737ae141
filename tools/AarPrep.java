// The build's own helper, run by exec-maven-plugin in generate-sources:  java tools/AarPrep.java <basedir>
// 1. unpacks each AAR that maven-dependency-plugin copied to target/aar-files into target/aars/<name>/,
//    and its classes.jar (+ libs/*.jar) into target/classes, so that the compilers and surefire see them;
// 2. rewrites the aapt2-only syntax of the library resources into what Debian's aapt (v1) reads;
// 3. runs aapt against framework-res.apk: the app's R.java, target/app-res.ap_ (resources + assets);
// 4. gives each library package an R whose nested classes extend the app's (ids are inherited statics).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * sanitize deletes library folders qualified above this level, for example values-v31 or
     * drawable-night-v30, since aapt links against a framework of this level.
     */
    static final int MAX_API = 29; // Debian's framework-res.apk

    public static void main(String[] args) throws Exception {
        // With no argument the current directory is the base; making it absolute keeps the paths
        // given to aapt independent of where aapt runs.
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        try {
            run(base);
        } finally {
            deleteTree(base.resolve("target/aar-files")); // copy-dependencies only adds: never keep an old AAR
        }
    }

    static void run(Path base) throws Exception {
        Path target = base.resolve("target"), aars = target.resolve("aars"), classes = target.resolve("classes");
        Path gen = target.resolve("generated-sources/aapt");
        // Old unpacked AARs and generated sources are wiped first, so a library dropped from the
        // dependencies leaves no R or resources behind.
        deleteTree(aars);
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(classes);
        List<Path> aarList;
        // The aar-files folder must exist or Files.list throws; the sort puts material, preference
        // and appcompat first, then the rest by path.
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            aarList = s.filter(p -> p.toString().endsWith(".aar")).sorted(AarPrep::libOrder).collect(Collectors.toList());
        }
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : aarList) {
            // Each AAR unpacks into a folder named after its file without .aar, for example
            // core.aar into target/aars/core.
            Path dir = aars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir, e -> true);
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            // Only class files go to target/classes, and a jar that is absent is skipped; with
            // REPLACE_EXISTING a class from a later jar overwrites a same-named one from an
            // earlier jar, so the sort order also decides which copy stays.
            for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classes, e -> e.endsWith(".class"));
            Path res = dir.resolve("res");
            // An empty res folder is not counted, so it is never passed to aapt as a -S folder.
            boolean hasRes = Files.isDirectory(res) && Files.list(res).findAny().isPresent();
            if (hasRes) resDirs.add(res);
            Path rtxt = dir.resolve("R.txt");
            // A library gets its own R only if it brings resources or a non-empty R.txt; its
            // manifest must then exist or read throws, a manifest without a package attribute adds
            // nothing, and the set drops a package seen twice while keeping first-seen order.
            if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // The res files are edited in place before aapt reads them; the returned names feed the
        // lStar aliases below.
        Set<String> lStarStyleables = sanitize(resDirs);

        // -m writes R.java into package folders under -J, --auto-add-overlay lets the library
        // folders add resources the app lacks, and -Daapt=path picks another aapt binary.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", target.resolve("app-res.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString())); // the app's -S first: it wins on a duplicate
        // The assets folder is passed only when it exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // Errors are merged into the output, which is read to the end before waitFor, so a full
        // pipe cannot stall aapt.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Output mentioning "error" is printed even on exit code 0, but only a nonzero exit stops
        // the build.
        if (p.waitFor() != 0 || out.contains("error")) {
            System.err.println(String.join(" ", cmd) + "\n" + out);
            if (p.exitValue() != 0) throw new IllegalStateException("aapt failed with exit code " + p.exitValue());
        }
        Path appR;
        // gen was emptied at the start, so any R.java here comes from this aapt run; orElseThrow
        // fails the build if aapt wrote none.
        try (Stream<Path> s = Files.walk(gen)) {
            appR = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow();
        }
        String src = read(appR);
        Matcher pk = Pattern.compile("package ([\\w.]+);").matcher(src);
        // If no package line matched, group(1) throws IllegalStateException.
        pk.find();
        String appPkg = pk.group(1);
        // android:lStar (API 31) left the styleables; library code still reads X_android_lStar: give it X_lStar's index
        StringBuilder alias = new StringBuilder();
        // For example Foo_lStar = 3 yields Foo_android_lStar = 3; a styleable with no Foo_lStar
        // field, or one that already has the android name, gets no alias.
        for (String st : lStarStyleables) {
            Matcher v = Pattern.compile("int " + st + "_lStar\\s*=\\s*(\\d+);").matcher(src);
            if (v.find() && !src.contains(" " + st + "_android_lStar"))
                alias.append("        public static final int ").append(st).append("_android_lStar = ").append(v.group(1)).append(";\n");
        }
        // The aliases go right after the line opening the styleable class; without that class
        // indexOf gives -1, the newline search starts at 0 and they land after the first line.
        int at = src.indexOf('\n', src.indexOf("public static final class styleable {")) + 1;
        // Dropping final from every nested class lets the library R classes extend them; the outer
        // R keeps its final, as its declaration does not match.
        src = (src.substring(0, at) + alias + src.substring(at)).replace("public static final class ", "public static class ");
        Files.writeString(appR, src);
        List<String> types = new ArrayList<>();
        // The nested class names (attr, id, styleable and so on) are taken from the rewritten
        // source, the same set for every library.
        Matcher t = Pattern.compile("public static class (\\w+) \\{").matcher(src);
        while (t.find()) types.add(t.group(1));
        // A library whose package equals the app's is skipped, because aapt already wrote that R;
        // each other package gets gen/<package path>/R.java with one empty subclass per nested
        // class, for example class id extends the app's R.id.
        for (String pkg : packages) {
            if (pkg.equals(appPkg)) continue;
            StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String ty : types)
                r.append("    public static final class ").append(ty).append(" extends ").append(appPkg).append(".R.").append(ty).append(" {}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, r.append("}\n").toString());
        }
        // The +1 counts the app's own R.
        System.out.println("[AarPrep] " + aarList.size() + " AARs, " + resDirs.size() + " res dirs, R for " + (packages.size() + 1) + " packages");
    }

    // material, preference and appcompat first: aapt keeps the first library's copy of a duplicate name
    static int libOrder(Path a, Path b) {
        // Ties, including every library outside the three names, fall back to path order, so the
        // order is the same on every build.
        int c = Integer.compare(rank(a), rank(b));
        return c != 0 ? c : a.compareTo(b);
    }

    static int rank(Path p) {
        String n = p.getFileName().toString();
        String[] order = {"material-", "preference-", "appcompat-"};
        // Matching is by file-name prefix: material-x.aar ranks 0, appcompat-resources-x.aar also
        // ranks 2, and core-x.aar ranks 3.
        for (int i = 0; i < order.length; i++) if (n.startsWith(order[i])) return i;
        return order.length;
    }

    /** aapt2-only syntax of the library resources -> aapt v1; returns the styleables that lost android:lStar. */
    static Set<String> sanitize(List<Path> resDirs) throws IOException {
        // A TreeSet keeps the aliases in a sorted, repeatable order.
        Set<String> lStar = new TreeSet<>();
        List<Path> files = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.list(res)) { // folders above the framework's API need what it lacks
                for (Path d : s.collect(Collectors.toList())) {
                    // The version qualifier may sit anywhere after a dash: values-v31 and
                    // drawable-night-v31 go (31 > 29), values-v29 stays.
                    Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) deleteTree(d);
                }
            }
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        // Macros from all values files are gathered before any file is rewritten, so a reference
        // can use a macro from another library; a name defined twice keeps the last definition
        // read.
        Map<String, String> macros = new HashMap<>();
        Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            if (!isValues(f)) continue;
            Matcher m = macroDef.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        Pattern styleable = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
        Pattern attrRef = Pattern.compile("<attr name=\"([^\"]+)\"\\s*/>");
        for (Path f : files) {
            String s = read(f), o = s;
            // Up to five rounds expand macros whose bodies name other macros; an unknown name is
            // left as written, and the cap ends a cycle.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                s = macroRef.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            if (isValues(f)) {
                s = s.replaceAll("\\s*<macro name=\"[^\"]+\">.*?</macro>", "")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // android attributes can't be redefined with a format
                s = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*/>").matcher(s)
                        .replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
                s = styleable.matcher(s).replaceAll(m -> { // a duplicate <attr/> in one styleable; android:lStar
                    Set<String> seen = new HashSet<>();
                    // Only the first self-closing reference to a name survives in one styleable;
                    // an attr with a body is never removed.
                    String block = attrRef.matcher(m.group()).replaceAll(a -> seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
                    if (block.contains("<attr name=\"android:lStar\"/>")) {
                        // The styleable's name is the first name attribute in the block, with dots
                        // made underscores as in R field names, so Foo.Bar is recorded as Foo_Bar.
                        Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(block);
                        if (n.find()) lStar.add(n.group(1).replace('.', '_'));
                        block = block.replaceAll("\\s*<attr name=\"android:lStar\"/>", "");
                    }
                    // quoteReplacement keeps a $ or backslash inside the block from being read as
                    // a group reference.
                    return Matcher.quoteReplacement(block);
                });
                // A percent dimen becomes a fraction item: <dimen name="w">50%</dimen> turns into
                // <item name="w" type="dimen" format="fraction">50%</item>; plain numbers without
                // % are untouched.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // In layouts and other non-values files every "@id/ becomes "@+id/, which declares
                // the id if no values file does, and android:lStar attributes are removed.
                s = s.replace("\"@id/", "\"@+id/").replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            // Only files that changed are written back.
            if (!s.equals(o)) Files.writeString(f, s);
        }
        return lStar;
    }

    static boolean isValues(Path f) {
        // The test looks only at the parent folder's name, so values-night or values-v21 count as
        // values files too.
        return f.getParent().getFileName().toString().startsWith("values");
    }

    interface Filter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directories and META-INF entries are never written; the filter sees the entry's
                // full name inside the archive.
                if (e.isDirectory() || !filter.accept(e.getName()) || e.getName().startsWith("META-INF/")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as ../x, is skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads the stream only to the end of the current entry, and an
                // existing file is replaced.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String read(Path p) throws IOException {
        return Files.readString(p, StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parents, so each folder is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
