/*
 * Build step: packages src/main/res, src/main/assets and the manifest into target/resources.ap_ with the ids of
 * R.java from the first commit, which Debian's aapt cannot give. Run by Maven with ARSCLib on the
 * class path: java PackResources.java <basedir> <target>.
 */
import com.reandroid.apk.ApkModuleXmlEncoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class PackResources {

    public static void main(String[] args) throws IOException {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path work = target.resolve("resources-work");
        // Files.copy without options throws on any file left from an earlier run, so the old tree
        // is removed first; this also keeps stale files out of the archive.
        if (Files.exists(work)) {
            try (Stream<Path> old = Files.walk(work)) {
                // Reverse order puts every path after its children, so each directory is already
                // empty when File.delete reaches it.
                old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Path packageDir = work.resolve("resources/package_1");
        Path res = packageDir.resolve("res");
        // copyTree also creates res/values, which the write of public.xml below needs.
        copyTree(base.resolve("src/main/res"), res);
        copyTree(base.resolve("src/main/assets"), work.resolve("root/assets"));
        Files.copy(base.resolve("src/main/AndroidManifest.xml"), work.resolve("AndroidManifest.xml"));
        Files.writeString(packageDir.resolve("package.json"),
                "{\"package_id\":127,\"package_name\":\"com.calrolin.padajatham\"}");
        // Written after the copy, so it replaces any public.xml copied from src/main/res.
        Files.writeString(res.resolve("values/public.xml"),
                publicXml(base.resolve("src/main/java/com/calrolin/padajatham/R.java")));

        ApkModuleXmlEncoder encoder = new ApkModuleXmlEncoder();
        // Everything under the work directory goes into the module, so the layout built above
        // decides what the archive holds.
        encoder.scanDirectory(work.toFile());
        encoder.getApkModule().writeApk(target.resolve("resources.ap_").toFile());
    }

    /** One public entry for each id of R.java, under the type of its enclosing class. */
    private static String publicXml(Path rJava) throws IOException {
        Pattern typeLine = Pattern.compile("class (\\w+) \\{");
        Pattern idLine = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String type = null;
        for (String line : Files.readAllLines(rJava, StandardCharsets.UTF_8)) {
            Matcher typeMatch = typeLine.matcher(line);
            Matcher idMatch = idLine.matcher(line);
            // The outer class R line also matches typeLine and is skipped; an id above every
            // nested class would get the type null.
            if (typeMatch.find() && !line.contains("class R ")) {
                type = typeMatch.group(1);
            } else if (idMatch.find()) {
                // Example: in class drawable, int lesson1 = 0x7f020010; gives an entry with type
                // drawable, name lesson1 and that id; int[] arrays and decimal fields never match
                // idLine.
                xml.append("  <public type=\"").append(type).append("\" name=\"").append(idMatch.group(1))
                        .append("\" id=\"").append(idMatch.group(2)).append("\"/>\n");
            }
        }
        return xml.append("</resources>\n").toString();
    }

    private static void copyTree(Path from, Path to) throws IOException {
        // Files.walk yields from first and each directory before its contents, so directories
        // exist before files are copied into them; a missing source directory throws
        // NoSuchFileException.
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path copy = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(path, copy);
                }
            }
        }
    }
}
