import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Build step: SmartRefreshLayout 2.1.0 was compiled against the old support library and expects the
 * build to move it to AndroidX (as Android's Gradle plugin does). This rewrites the class files
 * under the given folder to the AndroidX names of the support classes they use.
 */
public class Jetify {
    /** Old name or package, new name or package; a whole name is tried before its package. */
    static final String[][] MOVES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"}};

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] move : MOVES) {
                    String rest = name.startsWith(move[0]) ? name.substring(move[0].length()) : null;
                    if (rest != null && (move[0].endsWith("/") ? rest.indexOf('/') < 0 : rest.isEmpty() || rest.startsWith("$"))) {
                        return move[1] + rest;
                    }
                }
                return name;
            }
        };
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] bytes = Files.readAllBytes(file);
                if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    continue;
                }
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
