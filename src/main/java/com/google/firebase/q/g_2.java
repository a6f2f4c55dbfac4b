package com.google.firebase.q;

/**
 * One library's name and version, as joined into the user agent by d_2.
 */
public final class g_2 {
   private final String name;
   private final String version;

   private g_2(String name, String version) {
      this.name = name;
      this.version = version;
   }

   /**
    * Keeps name and version as given, nulls included; with no equals, equal pairs stay distinct in
    * a set.
    */
   public static g_2 a(String name, String version) {
      return new g_2(name, version);
   }

   public String b() {
      return name;
   }

   public String c() {
      return version;
   }
}
