package com.google.firebase.components;

import com.google.firebase.o.b_2;

import java.util.Set;

/**
 * Stand-in for the container that Firebase's runtime hands a component factory: a(Class) one
 * instance, b(Class) the set, c(Class) a provider.
 */
public interface e {
    <T> T a(Class<T> type);

    <T> Set<T> b(Class<T> type);

    <T> b_2<T> c(Class<T> type);
}
