import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Unpacks each AAR's classes.jar and libs/*.jar into one classes folder; keeps its R.txt and res/ for the resource step. */
public class Unpack {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : dir) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unjar(new ByteArrayInputStream(zip.readAllBytes()), classes);
                        } else if (!e.isDirectory() && (n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("res/"))) {
                            copy(zip, res.resolve(name).resolve(n));
                        }
                    }
                }
            }
        }
    }

    static void unjar(InputStream in, Path out) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) || n.endsWith("module-info.class")) continue;
                copy(jar, out.resolve(n));
            }
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
