/*
 * Holds the SharedPreferences a CappingStore works on; the constructor keeps the given instance as
 * it is.
 */
package app.ads;

import android.content.SharedPreferences;

/**
 * Keeps the capping counters in SharedPreferences.
 */
public class SharedPreferencesCappingStore implements CappingStore
{
  public SharedPreferences preferences;

  public SharedPreferencesCappingStore(SharedPreferences preferences)
  {
    this.preferences = preferences;
  }
}
