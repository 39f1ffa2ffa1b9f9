// Stand-in for the Play services advertising-ID client (the service is not served here): it
// answers with an ID made once for this app and kept in its preferences, with status 0.
package adid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import tasks.AdInfoData;

public class AdIdClient {
   private final Context context;

   public AdIdClient(Context context) {
      this.context = context;
   }

   public AdInfoData getInfo() {
      SharedPreferences preferences = context.getSharedPreferences("adid", Context.MODE_PRIVATE);
      String id = preferences.getString("id", null);
      if(id == null) {
         id = UUID.randomUUID().toString();
         preferences.edit().putString("id", id).apply();
      }
      AdInfoData data = new AdInfoData();
      data.setResult(id, 0);
      return data;
   }
}
