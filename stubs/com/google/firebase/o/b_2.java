package com.google.firebase.o;

/**
 * Stand-in for Firebase's provider: get() gives the instance.
 */
public interface b_2<T> {
    T get();
}
