package f;

import kotlin.KotlinVersion;

/**
 * Stand-in for the Kotlin version holder under its shrunk name: n is the Kotlin standard
 * library's current version.
 */
public final class e_2 {
    public static final KotlinVersion n = KotlinVersion.CURRENT;
}
