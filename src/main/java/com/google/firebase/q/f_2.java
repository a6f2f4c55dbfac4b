package com.google.firebase.q;

public final class f_2 {
   /**
    * Returns null instead of throwing when the referenced class is absent at runtime.
    */
   public static String a() {
      try {
         String version = f.e_2.n.toString();
         return version;
      } catch (NoClassDefFoundError error) {
         return null;
      }
   }
}
