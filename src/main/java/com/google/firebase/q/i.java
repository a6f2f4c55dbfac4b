package com.google.firebase.q;

/**
 * Serves the user-agent string.
 */
public interface i {
   /**
    * The test splits this on spaces into name/version parts.
    */
   String a();
}
