/*
 * Single-method interface; g_2 implements a() to return the encoded heartbeat header.
 */
package com.google.firebase.n;

public interface j {
   d.b.a.b.f.i<String> a();
}
