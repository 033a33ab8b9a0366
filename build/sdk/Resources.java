import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Links the app's resources over those of the Android libraries with Debian's aapt2 and writes the R classes:
 * com.netflix.nfgsdk.R with every symbol, and one R a library package with the symbols of its own R.txt.
 * Args: aar-res folder (one folder an AAR: res/, R.txt, AndroidManifest.xml), app res, manifest, android-all jar
 * (its resources.arsc is the framework that aapt2 links against), output folder, R source folder.
 */
public class Resources {
    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]), appRes = Paths.get(args[1]), manifest = Paths.get(args[2]);
        Path androidJar = Paths.get(args[3]), out = Paths.get(args[4]), rDir = Paths.get(args[5]);
        Path flat = out.resolve("flat"), fixed = out.resolve("aar-res");
        Files.createDirectories(flat);
        Path framework = out.resolve("android.zip");
        frameworkTable(androidJar, framework);

        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", framework.toString(), "--manifest", manifest.toString(),
                "-o", out.resolve("resources.ap_").toString(), "--output-text-symbols", out.resolve("R.txt").toString(), "--auto-add-overlay"));
        Map<String, Path> libraries = new TreeMap<>();
        for (Path aar : list(aars)) {
            Path res = aar.resolve("res");
            String pkg = packageOf(aar.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(aar.resolve("R.txt"))) libraries.put(pkg, aar.resolve("R.txt"));
            if (!Files.isDirectory(res)) continue;
            Path copy = fixed.resolve(aar.getFileName()).resolve("res");
            copyInliningMacros(res, copy);
            Path zip = flat.resolve(aar.getFileName() + ".zip");
            run("aapt2", "compile", "--dir", copy.toString(), "-o", zip.toString());
            link.add("-R");
            link.add(zip.toString());
        }
        Path app = flat.resolve("app.zip");
        run("aapt2", "compile", "--dir", appRes.toString(), "-o", app.toString());
        link.add("-R");
        link.add(app.toString());
        run(link.toArray(new String[0]));

        List<String> symbols = Files.readAllLines(out.resolve("R.txt"));
        writeR(rDir, packageOf(manifest), symbols, null, true);
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            Set<String> names = new HashSet<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ");
                if (p.length >= 3) names.add(p[1] + " " + p[2]);
            }
            if (!lib.getKey().equals(packageOf(manifest))) writeR(rDir, lib.getKey(), symbols, names, false);
        }
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void frameworkTable(Path jar, Path zip) throws IOException {
        try (ZipFile in = new ZipFile(jar.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            for (String name : List.of("resources.arsc", "AndroidManifest.xml")) {
                out.putNextEntry(new ZipEntry(name));
                in.getInputStream(in.getEntry(name)).transferTo(out);
                out.closeEntry();
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** This aapt2 predates <macro>: each macro's value is put where @macro/name stands, and the macros dropped. */
    static void copyInliningMacros(Path from, Path to) throws IOException {
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        for (Path f : files) {
            Path target = to.resolve(from.relativize(f).toString());
            Files.createDirectories(target.getParent());
            if (macros.isEmpty() || !f.toString().endsWith(".xml")) {
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = macro.matcher(Files.readString(f, StandardCharsets.UTF_8)).replaceAll("");
            Matcher use = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (use.find()) use.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(use.group(1), use.group())));
            use.appendTail(sb);
            Files.writeString(target, sb.toString(), StandardCharsets.UTF_8);
        }
    }

    /** R.txt lines: "int type name value" or "int[] styleable name { v, v }". */
    static void writeR(Path rDir, String pkg, List<String> symbols, Set<String> only, boolean constants) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] p = line.split(" ", 4);
            if (p.length < 4 || (only != null && !only.contains(p[1] + " " + p[2]))) continue;
            StringBuilder type = types.computeIfAbsent(p[1], k -> new StringBuilder());
            if (p[0].equals("int[]")) {
                String values = p[3].replaceAll("[{}\\s]", "");
                type.append("    public static ").append(constants ? "final " : "").append("int[] ").append(p[2])
                        .append(" = a(\"").append(values).append("\");\n");
            } else {
                type.append("    public static ").append(constants ? "final " : "").append("int ").append(p[2])
                        .append(" = ").append(p[3]).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
            src.append("  public static final class ").append(type.getKey()).append(" {\n").append(type.getValue());
            if (type.getKey().equals("styleable")) {
                src.append("    private static int[] a(String s) {\n")
                   .append("      if (s.isEmpty()) return new int[0];\n")
                   .append("      String[] p = s.split(\",\"); int[] r = new int[p.length];\n")
                   .append("      for (int i = 0; i < p.length; i++) r[i] = Integer.decode(p[i]);\n")
                   .append("      return r;\n    }\n");
            }
            src.append("  }\n");
        }
        src.append("}\n");
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString(), StandardCharsets.UTF_8);
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            String line = String.join(" ", cmd);
            throw new IOException("failed: " + line.substring(0, Math.min(line.length(), 200)));
        }
    }
}
