/*
 * Exposes a native initialize call, which takes a context, through one shared instance.
 */
package com.talvalia.homereach.host;

public final class HostTls {
   public static final int $stable = 0;
   public static final HostTls INSTANCE = new HostTls();

   private HostTls() {
   }

   public final native void initialize(Object context);
}
