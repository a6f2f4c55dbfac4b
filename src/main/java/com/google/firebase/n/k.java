package com.google.firebase.n;

/**
 * The type that the heartbeat controller g_2 is also registered under.
 */
public interface k {
}
