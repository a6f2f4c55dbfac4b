package com.google.firebase.components;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for a component of Firebase's component runtime (not served under this name): the
 * types it is registered under, its dependencies, its factory, and whether it goes into a set.
 * The runtime that creates components from these is Firebase's and is not rebuilt here.
 */
public final class n<T> {
    private final Set<Class<? super T>> a;
    private final Set<u> b;
    private final r<T> c;
    private final boolean d;

    private n(Set<Class<? super T>> types, Set<u> dependencies, r<T> factory, boolean intoSet) {
        this.a = types;
        this.b = dependencies;
        this.c = factory;
        this.d = intoSet;
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<>(type, false);
    }

    @SafeVarargs
    public static <T> a_2<T> b(Class<T> type, Class<? super T>... more) {
        a_2<T> builder = new a_2<>(type, false);
        builder.a.addAll(Arrays.asList(more));
        return builder;
    }

    /** A ready instance that goes into the set of its type. */
    public static <T> n<T> g(T instance, Class<T> type) {
        return h(type).e(container -> instance).c();
    }

    /** A builder for a component that goes into the set of its type. */
    public static <T> a_2<T> h(Class<T> type) {
        return new a_2<>(type, true);
    }

    public Set<Class<? super T>> d() {
        return a;
    }

    public Set<u> e() {
        return b;
    }

    public r<T> f() {
        return c;
    }

    public boolean i() {
        return d;
    }

    public static final class a_2<T> {
        private final Set<Class<? super T>> a = new HashSet<>();
        private final Set<u> b = new HashSet<>();
        private final boolean c;
        private r<T> d;

        private a_2(Class<T> type, boolean intoSet) {
            a.add(type);
            c = intoSet;
        }

        public a_2<T> b(u dependency) {
            b.add(dependency);
            return this;
        }

        public a_2<T> e(r<T> factory) {
            d = factory;
            return this;
        }

        public n<T> c() {
            return new n<>(a, b, d, c);
        }
    }
}
