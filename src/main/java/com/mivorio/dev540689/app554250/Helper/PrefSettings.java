/*
 * Saves and reads int values in the private "SettingsPref" preferences file, keyed by seven name
 * strings joined with the GGRV number. The setter stores GGRV itself as the value, and the getter
 * returns -1 when no such key exists.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefSettings {

  private final SharedPreferences sharedPreferences;
  private final SharedPreferences.Editor editor;

  public PrefSettings(Context context) {

    sharedPreferences = context.getSharedPreferences("SettingsPref" , Context.MODE_PRIVATE);
    editor = sharedPreferences.edit();
  }

  public void setAudioRewardVideo(String audioName, String audioName1, String audioName2, String audioName3, String audioName4, String audioName5, String audioName6, int GGRV){
    // Example: names "a" through "g" with GGRV 3 give key "abcdefg3", and the stored value is 3.
    editor.putInt(audioName+audioName1+audioName2+audioName3+audioName4+audioName5+audioName6+GGRV,GGRV);
    // apply writes to disk in the background, but the in-memory value is visible to
    // getAudioRewardVideo right away.
    editor.apply();
  }

  public int getAudioRewardVideo(String audioName, String audioName1, String audioName2, String audioName3, String audioName4, String audioName5, String audioName6, int GGRV){
    // The key includes GGRV, so a lookup only finds an entry saved with the same number; otherwise
    // it returns -1.
    return sharedPreferences.getInt(audioName+audioName1+audioName2+audioName3+audioName4+audioName5+audioName6+GGRV,-1);
  }

}
