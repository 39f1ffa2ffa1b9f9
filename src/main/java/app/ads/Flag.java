package app.ads;

/**
 * A named setting, read through SdkConfig's flagReader, with the value it has when none is set.
 */
public class Flag {
   public final String name;
   public final Object defaultValue;

   public Flag(String name, Object defaultValue) {
      this.name = name;
      this.defaultValue = defaultValue;
   }
}
