/*
 * Keeps heartbeat records and turns them into a compressed header string, and is registered as one
 * component serving both j and k. h() stores the current time with the user-agent, j() submits an
 * e_2 built on this instance to the background executor, and a() has the executor run buildHeader.
 * Storing and building synchronize on the instance, and both a() and j() return an
 * already-completed result without touching storage while the user is locked.
 */
package com.google.firebase.n;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.firebase.components.n;
import com.google.firebase.components.u;
import com.google.firebase.o.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class g_2 implements j, k {
   /**
    * Names the executor's thread so heartbeat work is identifiable in thread dumps.
    */
   private static final ThreadFactory THREAD_FACTORY = runnable -> new Thread(runnable, "heartbeat-information-executor");
   private final Context applicationContext;
   private final Set<h> consumers;
   private final Executor backgroundExecutor;
   private final b_2<l> storageProvider;
   private final b_2<com.google.firebase.q.i> userAgentProvider;

   private g_2(Context context, String key, Set<h> components, b_2<com.google.firebase.q.i> userAgentProvider) {
      // Core size 0, max 1, 30 s keep-alive and an unbounded queue: tasks run one at a time in
      // submission order, and the thread exits after 30 idle seconds.
      this(() -> new l(context, key), components,
            new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY), userAgentProvider, context);
   }

   g_2(b_2<l> storageProvider, Set<h> components, Executor executor, b_2<com.google.firebase.q.i> userAgentProvider, Context context) {
      this.storageProvider = storageProvider;
      this.consumers = components;
      this.backgroundExecutor = executor;
      this.userAgentProvider = userAgentProvider;
      this.applicationContext = context;
   }

   public static n<g_2> b() {
      return n.b(g_2.class, j.class, k.class).b(u.i(Context.class)).b(u.i(com.google.firebase.h.class))
            .b(u.k(h.class)).b(u.j(com.google.firebase.q.i.class))
            .e(container -> new g_2(container.a(Context.class), container.a(com.google.firebase.h.class).l(),
                  container.b(h.class), container.c(com.google.firebase.q.i.class))).c();
   }

   /**
    * Builds {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}, gzips it and Base64-encodes
    * the result. The instance lock is shared with storeHeartBeat(), so a record cannot be added
    * between these storage calls.
    */
   private String buildHeader() throws IOException, JSONException {
      synchronized (this) {
         l storage = storageProvider.get();
         List<m> results = storage.c();
         storage.b();
         JSONArray array = new JSONArray();
         for (int index = 0; index < results.size(); index++) {
            m result = results.get(index);
            JSONObject entry = new JSONObject();
            entry.put("agent", result.c());
            entry.put("dates", new JSONArray(result.b()));
            array.put(entry);
         }
         JSONObject output = new JSONObject();
         output.put("heartbeats", array);
         output.put("version", "2");
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         // Gzip writes into the Base64 stream, so bytes are compressed first and then encoded
         // URL-safe with no padding or line breaks; closing both before toString flushes the gzip
         // trailer and the final Base64 characters.
         try (Base64OutputStream base64Stream = new Base64OutputStream(stream,
               Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
              GZIPOutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
            gzipStream.write(output.toString().getBytes("UTF-8"));
         }
         return stream.toString("UTF-8");
      }
   }

   private Void storeHeartBeat() {
      synchronized (this) {
         // Stores the current time in milliseconds with the current user-agent string, under the
         // same lock as buildHeader().
         storageProvider.get().e(System.currentTimeMillis(), userAgentProvider.get().a());
         return null;
      }
   }

   @Override
   public d.b.a.b.f.i<String> a() {
      if (!UserManagerCompat.isUserUnlocked(applicationContext)) {
         // Before unlock there is no header; an empty string is returned as a completed result.
         return d.b.a.b.f.l.e("");
      }
      return d.b.a.b.f.l.c(backgroundExecutor, () -> buildHeader());
   }

   public Void h() {
      storeHeartBeat();
      return null;
   }

   public d.b.a.b.f.i<Void> j() {
      // With no consumers, or before the user unlocks, nothing is submitted and a completed null
      // result comes back.
      if (consumers.size() <= 0) {
         return d.b.a.b.f.l.e(null);
      }
      if (!UserManagerCompat.isUserUnlocked(applicationContext)) {
         return d.b.a.b.f.l.e(null);
      }
      return d.b.a.b.f.l.c(backgroundExecutor, new e_2(this));
   }
}
