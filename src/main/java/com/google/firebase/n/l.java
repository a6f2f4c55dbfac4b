package com.google.firebase.n;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Heartbeat storage: for each user agent, the set of days (yyyy-MM-dd, UTC) on which a heartbeat
 * was stored, kept in SharedPreferences named after the key.
 */
public class l {
   private final SharedPreferences preferences;

   l(Context context, String key) {
      // A separate preferences file per key keeps the stores of different keys apart.
      this.preferences = context.getSharedPreferences("heartbeat." + key, Context.MODE_PRIVATE);
   }

   /**
    * Stores the day of millis for the agent. A day already stored for it is not added again.
    */
   void e(long millis, String agent) {
      // A new format per call, since SimpleDateFormat is not thread-safe; the US locale keeps the
      // digits ASCII.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      // UTC makes the day independent of the device time zone; for example, 0 millis formats as
      // 1970-01-01.
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      // Copied because the set returned by getStringSet must not be modified.
      Set<String> dates = new HashSet<>(preferences.getStringSet(agent, Collections.emptySet()));
      // Writes only when the day is new, so a second call on the same day changes nothing.
      if (dates.add(format.format(new Date(millis)))) {
         preferences.edit().putStringSet(agent, dates).commit();
      }
   }

   List<m> c() {
      List<m> results = new ArrayList<>();
      for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
         // Every value must be a string set, as e() writes; any other type throws
         // ClassCastException.
         List<String> dates = new ArrayList<>((Set<String>) entry.getValue());
         // Zero-padded yyyy-MM-dd sorts as text in day order.
         Collections.sort(dates);
         results.add(new m(entry.getKey(), dates));
      }
      return results;
   }

   void b() {
      // Drops every agent at once; commit writes before returning.
      preferences.edit().clear().commit();
   }
}
