// Rebuilds META-INF/<name>.kotlin_module for a jar whose module files were stripped (the Stripe Terminal
// AARs ship none), so that kotlinc can see the jar's top-level (file-facade) declarations. Reads each
// class's @kotlin.Metadata: k=2 file facade, k=5 multifile-class part (xs = facade). Usage:
//   java -cp kotlin-stdlib.jar:kotlin-metadata-jvm.jar KotlinModuleGen.java <in.jar> <out.kotlin_module>
import java.io.*; import java.net.*; import java.nio.file.*; import java.util.*; import java.util.jar.*;
import kotlin.Metadata; import kotlin.metadata.jvm.*;
public class KotlinModuleGen {
  public static void main(String[] a) throws Exception {
    File in = new File(a[0]);
    KmModule km = new KmModule();
    int facades = 0, parts = 0, failed = 0;
    try (URLClassLoader cl = new URLClassLoader(new URL[]{in.toURI().toURL()}, KotlinModuleGen.class.getClassLoader());
         JarFile jf = new JarFile(in)) {
      for (Enumeration<JarEntry> en = jf.entries(); en.hasMoreElements();) {
        String n = en.nextElement().getName();
        if (!n.endsWith(".class") || n.contains("$") || n.startsWith("META-INF")) continue;
        String internal = n.substring(0, n.length() - 6);
        Metadata md;
        try { md = Class.forName(internal.replace('/', '.'), false, cl).getAnnotation(Metadata.class); }
        catch (Throwable t) { failed++; continue; }
        if (md == null || (md.k() != 2 && md.k() != 5)) continue;
        String pkg = md.pn().isEmpty() ? (internal.contains("/") ? internal.substring(0, internal.lastIndexOf('/')).replace('/', '.') : "") : md.pn().replace('/', '.');
        KmPackageParts pp = km.getPackageParts().computeIfAbsent(pkg, k -> new KmPackageParts(new ArrayList<>(), new LinkedHashMap<>()));
        if (md.k() == 2) { pp.getFileFacades().add(internal); facades++; }
        else { pp.getMultiFileClassParts().put(internal, md.xs()); parts++; }
      }
    }
    Path out = Paths.get(a[1]);
    Files.createDirectories(out.getParent());
    Files.write(out, new KotlinModuleMetadata(km, new JvmMetadataVersion(2, 3, 0)).write());
    System.out.println(a[0] + ": " + km.getPackageParts().size() + " packages, " + facades + " file facades, " + parts + " multifile parts, " + failed + " classes not loadable (skipped)");
  }
}
