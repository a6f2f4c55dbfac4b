package com.google.firebase.q;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The one registrar of library versions outside the components. Its set is handed out as it is,
 * so entries are added to it directly.
 */
public class e_2 {
   private static final e_2 INSTANCE = new e_2();
   /**
    * Single adds and clears lock the set, but iterating it needs the caller to hold its lock.
    */
   private final Set<g_2> libraryVersions = Collections.synchronizedSet(new HashSet<>());

   public static e_2 a() {
      return INSTANCE;
   }

   public Set<g_2> b() {
      return libraryVersions;
   }
}
