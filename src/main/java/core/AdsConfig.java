package core;

import config.SdkConfig;

/**
 * The shared ads configuration; its component is the SDK's config.
 */
public final class AdsConfig {
   public static final AdsConfig instance = new AdsConfig();
   public final SdkConfig component = SdkConfig.instance;

   private AdsConfig() {
   }
}
