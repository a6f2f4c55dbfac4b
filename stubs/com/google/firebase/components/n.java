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
    private final Set<Class<? super T>> types;
    private final Set<u> dependencies;
    private final r<T> factory;
    private final boolean intoSet;

    private n(Set<Class<? super T>> types, Set<u> dependencies, r<T> factory, boolean intoSet) {
        this.types = types;
        this.dependencies = dependencies;
        this.factory = factory;
        this.intoSet = intoSet;
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<>(type, false);
    }

    @SafeVarargs
    public static <T> a_2<T> b(Class<T> type, Class<? super T>... more) {
        a_2<T> builder = new a_2<>(type, false);
        builder.types.addAll(Arrays.asList(more));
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
        return types;
    }

    public Set<u> e() {
        return dependencies;
    }

    public r<T> f() {
        return factory;
    }

    public boolean i() {
        return intoSet;
    }

    public static final class a_2<T> {
        private final Set<Class<? super T>> types = new HashSet<>();
        private final Set<u> dependencies = new HashSet<>();
        private final boolean intoSet;
        private r<T> factory;

        private a_2(Class<T> type, boolean intoSet) {
            types.add(type);
            this.intoSet = intoSet;
        }

        public a_2<T> b(u dependency) {
            dependencies.add(dependency);
            return this;
        }

        public a_2<T> e(r<T> factory) {
            this.factory = factory;
            return this;
        }

        public n<T> c() {
            return new n<>(types, dependencies, factory, intoSet);
        }
    }
}
