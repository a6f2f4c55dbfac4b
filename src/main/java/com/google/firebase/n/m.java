package com.google.firebase.n;

import java.util.List;

/**
 * The dates (yyyy-MM-dd) on which heartbeats were stored for one user agent.
 */
public class m {
   private final String a;
   private final List<String> b;

   m(String agent, List<String> dates) {
      this.a = agent;
      this.b = dates;
   }

   public List<String> b() {
      return b;
   }

   public String c() {
      return a;
   }
}
