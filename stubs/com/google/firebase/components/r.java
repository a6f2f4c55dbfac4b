package com.google.firebase.components;

/**
 * Stand-in for the factory of a Firebase component: makes the instance from the container that
 * the runtime hands it.
 */
public interface r<T> {
    T a(e container);
}
