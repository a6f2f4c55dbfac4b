/*
 * Builds the heartbeat controller g_2 and the user-agent component d_2 by calling their factories
 * through create. create asserts that every dependency a factory asks for was declared. The tests
 * check that the heartbeat's day is stored once and served as gzipped, URL-safe base64 JSON, after
 * which the list comes back empty. They also check that a locked user or a missing consumer
 * records nothing, how the user-agent parts are ordered, and the Kotlin version.
 */
package com.google.firebase.n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.UserManager;

import com.google.firebase.components.e;
import com.google.firebase.components.n;
import com.google.firebase.components.u;
import com.google.firebase.o.b_2;
import com.google.firebase.q.d_2;
import com.google.firebase.q.f_2;
import com.google.firebase.q.i;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Does the runtime's part: the factory gets only what its component declares, the instances
     * given and the set components of the type asked for.
     */
    private static <T> T create(n<T> component, Map<Class<?>, Object> instances, n<?>... setMembers) {
        // Each lookup first checks the dependency with its kind (i for one instance, k for a set,
        // j for a provider), so a request of the wrong kind fails the test.
        return component.f().a(new e() {
            private void declared(u dependency) {
                assertTrue(component.e().contains(dependency));
            }

            @Override
            public <S> S a(Class<S> type) {
                declared(u.i(type));
                // A type not in instances yields null, since Map.get and Class.cast both pass null
                // through.
                return type.cast(instances.get(type));
            }

            @Override
            public <S> Set<S> b(Class<S> type) {
                declared(u.k(type));
                Set<S> set = new HashSet<>();
                for (n<?> member : setMembers) {
                    // Only set components registered under the asked type are included. Each is
                    // built with the same instances but with no set members of its own.
                    if (member.i() && member.d().contains(type)) {
                        set.add(type.cast(create(member, instances)));
                    }
                }
                return set;
            }

            @Override
            public <S> b_2<S> c(Class<S> type) {
                declared(u.j(type));
                // The provider looks the instance up only when get() is called.
                return () -> type.cast(instances.get(type));
            }
        });
    }

    private j controller(n<?>... consumers) {
        // The user agent is built first, with one library version as its set member. The
        // controller then receives it, along with the Context and an app whose persistence key is
        // "app".
        i userAgent = create(d_2.b(), Map.of(Context.class, context), com.google.firebase.q.h.a("fire-core", "21.0.0"));
        return (j) create(g_2.b(), Map.of(Context.class, context, com.google.firebase.h.class,
                new com.google.firebase.h("app"), i.class, userAgent), consumers);
    }

    private static String decode(String header) throws Exception {
        // Undoes the header's layers in reverse: URL-safe base64, then gzip, then UTF-8.
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.getUrlDecoder().decode(header)));
        // Android's org.json writes "/" as "\/".
        return new String(gzip.readAllBytes(), StandardCharsets.UTF_8).replace("\\/", "/");
    }

    @Test
    public void heartbeatIsRecordedThenServedOnceAsGzipBase64() throws Exception {
        j controller = controller(n.g(new h() {}, h.class));
        ((g_2) controller).j().get();
        ((g_2) controller).j().get();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The agent is rebuilt with the same library version so the expected JSON matches the key
        // the heartbeat was stored under.
        String agent = create(d_2.b(), Map.of(), com.google.firebase.q.h.a("fire-core", "21.0.0")).a();
        assertEquals("{\"heartbeats\":[{\"agent\":\"" + agent + "\",\"dates\":[\"" + day.format(new Date())
                + "\"]}],\"version\":\"2\"}", decode(controller.a().get()));
        // Once served, the stored heartbeats are gone, so a second fetch gives an empty list.
        assertEquals("{\"heartbeats\":[],\"version\":\"2\"}", decode(controller.a().get()));
    }

    @Test
    public void lockedUserOrNoConsumerRecordsNothing() throws Exception {
        UserManager users = context.getSystemService(UserManager.class);
        shadowOf(users).setUserUnlocked(false);
        j locked = controller(n.g(new h() {}, h.class));
        // While the user is locked, j() yields null and a() gives an empty string rather than
        // encoded JSON.
        assertNull(((g_2) locked).j().get());
        assertEquals("", locked.a().get());
        shadowOf(users).setUserUnlocked(true);
        // After unlocking, a() encodes an empty list, which shows nothing was stored while locked.
        assertEquals("{\"heartbeats\":[],\"version\":\"2\"}", decode(locked.a().get()));

        // Built with no h consumer, the controller records nothing even when j() runs.
        j noConsumer = controller();
        ((g_2) noConsumer).j().get();
        assertEquals("{\"heartbeats\":[],\"version\":\"2\"}", decode(noConsumer.a().get()));
    }

    @Test
    public void userAgentJoinsLibraryVersionsThenRegistrarEntries() {
        // The registrar is a single shared instance, so the added entry is cleared in finally to
        // keep it out of other tests.
        com.google.firebase.q.e_2.a().b().add(com.google.firebase.q.g_2.a("registered", "3"));
        try {
            String agent = create(d_2.b(), Map.of(Context.class, context),
                    com.google.firebase.q.h.a("fire-core", "21.0.0"),
                    com.google.firebase.q.h.b("app-package", Context::getPackageName)).a();
            List<String> parts = Arrays.asList(agent.split(" "));
            // The two component versions come first, in either order, which is why they are
            // compared as a set. Registrar entries follow them.
            assertEquals(Set.of("fire-core/21.0.0", "app-package/com.raldebex.hkmj"), new HashSet<>(parts.subList(0, 2)));
            assertEquals(List.of("registered/3"), parts.subList(2, parts.size()));
        } finally {
            com.google.firebase.q.e_2.a().b().clear();
        }
    }

    @Test
    public void kotlinVersionIsDetected() {
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), f_2.a());
    }
}
