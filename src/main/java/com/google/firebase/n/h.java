package com.google.firebase.n;

/**
 * A heartbeat consumer. g_2 records heartbeats only while at least one is registered.
 */
public interface h {
}
