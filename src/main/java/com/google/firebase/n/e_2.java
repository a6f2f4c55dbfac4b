package com.google.firebase.n;

import java.util.concurrent.Callable;

/**
 * Records one heartbeat through g_2.h() when it is called.
 */
final class e_2 implements Callable<Void> {
   /**
    * A null controller is accepted here and fails only when call() runs.
    */
   private final g_2 controller;

   e_2(g_2 controller) {
      this.controller = controller;
   }

   @Override
   public Void call() {
      return controller.h();
   }
}
