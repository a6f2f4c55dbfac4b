/*
 * Returns the Kotlin runtime's version text, or null when the Kotlin standard library is missing
 * at runtime.
 */
package com.google.firebase.q;

import kotlin.KotlinVersion;

public final class f_2 {
   public static String a() {
      try {
         return KotlinVersion.CURRENT.toString();
      } catch (NoClassDefFoundError error) {
         return null;
      }
   }
}
