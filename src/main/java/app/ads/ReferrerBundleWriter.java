/*
 * Writes the click id into a Bundle under "gct" and adds "de" with value "1" only when the debug
 * flag is set.
 */
package app.ads;

import android.os.Bundle;

public final class ReferrerBundleWriter implements BundleWriter {
   public final String clickId;
   public final boolean debugFlag;

   public ReferrerBundleWriter(String clickId, boolean debugFlag) {
      this.clickId = clickId;
      this.debugFlag = debugFlag;
   }

   @Override
   public final void writeTo(Object target) {
      // The target must be a Bundle, otherwise this cast throws ClassCastException.
      Bundle bundle = (Bundle)target;
      bundle.putString("gct", this.clickId);
      if(this.debugFlag) {
         bundle.putString("de", "1");
      }

   }
}
