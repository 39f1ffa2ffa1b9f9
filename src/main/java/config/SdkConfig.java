package config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.Flag;

/**
 * The SDK's shared config: flagReader gives the value set for a flag, else its default.
 */
public final class SdkConfig {
   public static final SdkConfig instance = new SdkConfig();
   public final FlagReader flagReader = new FlagReader();

   private SdkConfig() {
   }

   public static final class FlagReader {
      private final Map<Flag, Object> values = new ConcurrentHashMap<>();

      public Object getValue(Flag flag) {
         return this.values.getOrDefault(flag, flag.defaultValue);
      }

      public void setValue(Flag flag, Object value) {
         this.values.put(flag, value);
      }
   }
}
