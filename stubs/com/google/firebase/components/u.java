package com.google.firebase.components;

import java.util.Objects;

/**
 * Stand-in for a dependency of a Firebase component (not served under this name): the class
 * asked for, and whether it is wanted as one instance, as a set, or through a provider.
 */
public final class u {
    private static final int ONE = 0;
    private static final int SET = 1;
    private static final int PROVIDER = 2;

    private final Class<?> a;
    private final int b;

    private u(Class<?> type, int kind) {
        this.a = type;
        this.b = kind;
    }

    public static u i(Class<?> type) {
        return new u(type, ONE);
    }

    public static u k(Class<?> type) {
        return new u(type, SET);
    }

    public static u j(Class<?> type) {
        return new u(type, PROVIDER);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof u && ((u) other).a == a && ((u) other).b == b;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
