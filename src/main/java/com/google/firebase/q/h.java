/*
 * Builds component registrations of g_2: a() wraps a fixed name and version as a value, while b()
 * depends on Context and computes the version string from it through the supplied a_2 extractor.
 */
package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.u;

public class h {
   public static n<?> a(String name, String version) {
      return n.g(g_2.a(name, version), g_2.class);
   }

   public static n<?> b(String name, a_2<Context> extractor) {
      return n.h(g_2.class).b(u.i(Context.class))
            .e(container -> g_2.a(name, extractor.a(container.a(Context.class)))).c();
   }

   public interface a_2<T> {
      String a(T value);
   }
}
