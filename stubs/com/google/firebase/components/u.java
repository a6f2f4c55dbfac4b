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

    private final Class<?> type;
    private final int kind;

    private u(Class<?> type, int kind) {
        this.type = type;
        this.kind = kind;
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
        return other instanceof u && ((u) other).type == type && ((u) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, kind);
    }
}
