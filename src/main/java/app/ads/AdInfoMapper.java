/*
 * Copies an AdInfoData's id and status into a new AdInfoImpl; a null data throws
 * NullPointerException.
 */
package app.ads;

import com.google.common.base.Function;

import tasks.AdInfoData;

public enum AdInfoMapper implements Function<AdInfoData, AdInfoImpl> {
   INSTANCE;

   @Override
   public final AdInfoImpl apply(AdInfoData data) {
      return new AdInfoImpl(data.getId(), data.getStatus());
   }
}
