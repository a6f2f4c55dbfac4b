package com.google.firebase.n;

import java.util.List;

/**
 * The dates (yyyy-MM-dd) on which heartbeats were stored for one user agent.
 */
public class m {
   private final String agent;
   private final List<String> dates;

   m(String agent, List<String> dates) {
      this.agent = agent;
      this.dates = dates;
   }

   /**
    * Gives the list itself, not a copy; it is sorted when built by l.c().
    */
   public List<String> b() {
      return dates;
   }

   public String c() {
      return agent;
   }
}
