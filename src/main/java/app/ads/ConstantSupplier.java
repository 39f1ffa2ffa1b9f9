/*
 * Supplies a value chosen by kind: kind 0 yields AdsConfig's shared component, and any other kind
 * yields null.
 */
package app.ads;

import core.AdsConfig;

public final class ConstantSupplier implements ValueSupplier {
   public final int kind;
   public final Object owner;

   public ConstantSupplier(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         return AdsConfig.instance.component;
      default:
         return null;
      }
   }
}
