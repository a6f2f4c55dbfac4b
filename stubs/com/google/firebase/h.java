package com.google.firebase;

/**
 * Stand-in for the Firebase app (not rebuilt here): it holds only the persistence key, l().
 */
public class h {
    private final String persistenceKey;

    public h(String persistenceKey) {
        this.persistenceKey = persistenceKey;
    }

    public String l() {
        return persistenceKey;
    }
}
