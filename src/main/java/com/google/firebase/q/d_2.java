/*
 * Builds the user-agent string: entries of a set of g_2 become b()/c() pairs joined by spaces,
 * fixed once at construction, and a() appends the same form built from registrar.b() on each call
 * when that set is non-empty.
 */
package com.google.firebase.q;

import com.google.firebase.components.n;
import com.google.firebase.components.u;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i {
   private final String libraryUserAgent;
   private final e_2 registrar;

   d_2(Set<g_2> libraryVersions, e_2 registrar) {
      this.libraryUserAgent = toUserAgent(libraryVersions);
      this.registrar = registrar;
   }

   public static n<i> b() {
      return n.a(i.class).b(u.k(g_2.class)).e(container -> new d_2(container.b(g_2.class), e_2.a())).c();
   }

   private static String toUserAgent(Set<g_2> libraryVersions) {
      StringBuilder builder = new StringBuilder();
      Iterator<g_2> iterator = libraryVersions.iterator();

      while(iterator.hasNext()) {
         g_2 version = iterator.next();
         builder.append(version.b());
         builder.append('/');
         builder.append(version.c());
         // A space goes only between entries: entries x with 1 and y with 2 give x/1 y/2, in the
         // set's iteration order.
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   @Override
   public String a() {
      if (this.registrar.b().isEmpty()) {
         return this.libraryUserAgent;
      }
      return this.libraryUserAgent + " " + toUserAgent(this.registrar.b());
   }
}
