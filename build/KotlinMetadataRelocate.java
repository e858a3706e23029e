// The Stripe Terminal AARs bundle BBPOS, sqldelight, atomicfu, kotlinx-datetime and Sentry relocated in bytecode
// (com.stripe.bbpos.*, com.stripe.stripeterminal.<original package>.*) but their @kotlin.Metadata still names the
// original packages, so kotlinc can't resolve those types. Rewrites the names in the metadata strings (d2) of every
// class in <dir> to the relocated ones, as the bytecode has them. Usage:
//   java -cp asm.jar KotlinMetadataRelocate.java <classes dir>
import java.nio.file.*; import java.util.*; import java.util.regex.*; import org.objectweb.asm.*;
public class KotlinMetadataRelocate {
  static final Pattern BBPOS = Pattern.compile("(?<![a-z0-9_/])com/bbpos/"),
      SHADED = Pattern.compile("(?<![a-z0-9_/])(app/cash/sqldelight|kotlinx/atomicfu|kotlinx/datetime|io/sentry)/");
  static String relocate(String s) {
    s = BBPOS.matcher(s).replaceAll("com/stripe/bbpos/");
    return SHADED.matcher(s).replaceAll("com/stripe/stripeterminal/$1/");
  }
  public static void main(String[] a) throws Exception {
    List<Path> files;
    try (var w = Files.walk(Paths.get(a[0]))) { files = w.filter(p -> p.toString().endsWith(".class")).toList(); }
    int n = 0;
    for (Path p : files) {
      byte[] in = Files.readAllBytes(p);
      String text = new String(in, java.nio.charset.StandardCharsets.ISO_8859_1);
      if (!text.contains("Lkotlin/Metadata;") || !BBPOS.matcher(text).find() && !SHADED.matcher(text).find()) continue;
      boolean[] changed = {false};
      ClassWriter cw = new ClassWriter(0);
      new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9, cw) {
        @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
          AnnotationVisitor av = super.visitAnnotation(desc, visible);
          if (!desc.equals("Lkotlin/Metadata;")) return av;
          return new AnnotationVisitor(Opcodes.ASM9, av) {
            @Override public AnnotationVisitor visitArray(String name) {
              AnnotationVisitor arr = super.visitArray(name);
              if (!name.equals("d2")) return arr;
              return new AnnotationVisitor(Opcodes.ASM9, arr) {
                @Override public void visit(String n2, Object v) {
                  String r = relocate((String) v);
                  if (!r.equals(v)) changed[0] = true;
                  super.visit(n2, r);
                }
              };
            }
          };
        }
      }, 0);
      if (changed[0]) { Files.write(p, cw.toByteArray()); n++; }
    }
    System.out.println(a[0] + ": relocated the bundled libraries' names in the Kotlin metadata of " + n + " classes");
  }
}
