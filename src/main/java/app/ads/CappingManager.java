/*
 * Decides, per placement, whether an ad request is capped, and keeps the running counters in
 * shared preferences between launches. Each placement maps to a pair: first holds the configured
 * limits, second the counters that checkCapping decrements. loadCapping builds that pair from the
 * saved JSON or from the settings and caches it. getCapping and checkCapping load only when the
 * placement is not yet cached, so settings passed on later calls are ignored. checkCapping then
 * applies a shift-and-count rule and a period-and-delay rule, blocks the request if either rule
 * says no, and writes the counters back.
 */
package app.ads;

import android.content.SharedPreferences;

import androidx.core.util.Pair;

import app.utils.Utils;

import d.a0.AdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CappingManager
{
  public CappingStore storage;
  public Map<String, Pair<CappingConfig, CappingConfig>> cappingMap = new HashMap<>();

  public final Pair<CappingConfig, CappingConfig> loadCapping(String placement, int capp, int cappShift, int cappPeriod, int cappPeriodDelay)
  {
    // The store must be a SharedPreferencesCappingStore; any other CappingStore makes this cast
    // throw ClassCastException.
    SharedPreferencesCappingStore store = (SharedPreferencesCappingStore) storage;
    String key = "madvertise_current_capping".concat(placement);
    SharedPreferences preferences = store.preferences;
    Pair<CappingConfig, CappingConfig> cap = null;
    String previous = preferences.getString(key, null);
    if (previous != null)
    {
      try
      {
        // The limits always come from the arguments, while the counters resume from the saved
        // JSON; if parsing fails, cap stays null and both are rebuilt below from the arguments.
        CappingConfig newCap = new CappingConfig(capp, cappShift, cappPeriod, cappPeriodDelay);
        CappingConfig oldCap = new CappingConfig(previous);
        cap = new Pair<>(newCap, oldCap);

      }
      catch (JSONException e)
      {
        AdLog.log(2, "MNGCappingManagerTAG",
                 Utils.newBuilderFromString("An error occurred while parsing saved capping: ").append(e.getMessage()).toString());
      }

    }
    if (cap != null)
    {
      AdLog.log(2, "MNGCappingManagerTAG",
               Utils.newBuilderFromString("Got capping from cache: ").append(cap.second.toJson()).toString());
    }
    else
    {
      AdLog.log(2, "MNGCappingManagerTAG", "No capping in cache, creating capping.");
      CappingConfig newCap = new CappingConfig(capp, cappShift, cappPeriod, cappPeriodDelay);
      CappingConfig oldCap = new CappingConfig(capp, cappShift, cappPeriod, cappPeriodDelay);
      cap = new Pair<>(newCap, oldCap);
    }
    cappingMap.put(placement, cap);
    return cap;
  }

  public CappingConfig getCapping(String placement, CappingSettings capping)
  {
    Pair<CappingConfig, CappingConfig> cap = this.cappingMap.get(placement);



    if (cap != null)
    {
      // Returns the running counters, not the configured limits.
      return cap.second;
    }
    else
    {
      Pair<CappingConfig, CappingConfig> result = loadCapping(placement, capping.capping, capping.cappingShift, capping.cappingPeriod, capping.cappingPeriodDelay);

      return result.second;
    }
  }

  public boolean checkCapping(String placement, CappingSettings capping)
  {

    int capp = capping.capping;
      int cappShift = capping.cappingShift;
      int cappPeriod = capping.cappingPeriod;
      int cappPeriodDelay = capping.cappingPeriodDelay;
    AdLog.log(2, "MNGCappingManagerTAG", Utils.newBuilderFromString("checking capping on placement: ").append(placement).toString());
    // Both flags start true, so a rule whose limit is 0 never blocks.
    boolean isCapAndShift = true;
    boolean isCapAndPeriod = true;
    Pair<CappingConfig, CappingConfig> cap = this.cappingMap.get(placement);
    if (cap == null)
    {
      cap = loadCapping(placement, capp, cappShift, cappPeriod, cappPeriodDelay);
    }
    CappingConfig cappingConfig = cap.first;
    CappingConfig cappingConfigOld = cap.second;
    // With capping 2 and shift 1 the results are: pass (shift 1 to 0), block (counter 2 to 1),
    // block (1 to 0), pass (counter reset to 2), then block, block, pass. The shift counter is
    // never refilled here, so the shift only delays the first block.
    if (cappingConfig.capping != 0)
    {
      if (cappingConfigOld.cappingShift != 0)
      {
        cappingConfigOld.cappingShift--;

        StringBuilder sb = Utils.newBuilderFromString("isCapAndShift: capping is shifted. remaining shifts: ");
        sb.append(cappingConfigOld.cappingShift);
        AdLog.log(2, "MNGCappingManagerTAG", sb.toString());
      }
      else if (cappingConfigOld.capping != 0)
      {
        isCapAndShift = false;

        cappingConfigOld.capping--;

        StringBuilder sb = Utils.newBuilderFromString("isCapAndShift: request is capped, remaining capped requests: ");
        sb.append(cappingConfigOld.capping);
        AdLog.log(2, "MNGCappingManagerTAG", sb.toString());
      }
      else
      {
        // Example: capping 2 with no shifts gives block, block, pass, block, block, pass and so
        // on.
        cappingConfigOld.capping = cappingConfig.capping;

        StringBuilder sb = Utils.newBuilderFromString("isCapAndShift: request is not capped, max capping: ");
        sb.append(cappingConfig.capping);
        AdLog.log(2, "MNGCappingManagerTAG", sb.toString());
      }
    }
    cappingConfigOld.shiftHistory += isCapAndShift ? "_Y_" : "_N_";

    // Example with period 3 and delay 60: three requests pass while the counter drops 3, 2, 1, 0,
    // and the third one stamps the start time. Requests within 60 seconds of that are blocked. The
    // first request after that passes and restarts the counter at 2, so it and two more form the
    // next period of three.
    if (cappingConfig.cappingPeriod != 0)
    {
      if (cappingConfigOld.cappingPeriod != 0)
      {
        cappingConfigOld.cappingPeriod--;
        AdLog.log(2, "MNGCappingManagerTAG", Utils.newBuilderFromString("capAndPeriod: remaining capping period: ").append(cappingConfigOld.cappingPeriod).toString());
        if (cappingConfigOld.cappingPeriod == 0)
        {
          cappingConfigOld.cappingPeriodStartDate = System.currentTimeMillis();
          AdLog.log(2, "MNGCappingManagerTAG", "started capping period delay.");
        }
      }
      else
      {
        // Whole seconds since the delay began; the delay is compared in seconds as well.
        long periodDelaySpentSeconds = (System.currentTimeMillis() - cappingConfigOld.cappingPeriodStartDate) / 1000L;
        if( periodDelaySpentSeconds < cappingConfigOld.cappingPeriodDelay )
        {
          AdLog.log(2, "MNGCappingManagerTAG", "isCapAndPeriod: time spent since capping started is: " + periodDelaySpentSeconds + ". Capping still enabled.");
          isCapAndPeriod = false;
        }
        else
        {
          AdLog.log(2, "MNGCappingManagerTAG", "isCapAndPeriod: time spent since capping started is: " + periodDelaySpentSeconds + ". Disabling capping.");
          cappingConfigOld.cappingPeriodStartDate = 0;
          cappingConfigOld.cappingPeriod = cappingConfig.cappingPeriod - 1;
          // A period of 1 ends with this request, so its delay starts now.
          if (cappingConfigOld.cappingPeriod == 0)
          {
            cappingConfigOld.cappingPeriodStartDate = System.currentTimeMillis();
          }
        }
      }
    }
    cappingConfigOld.periodHistory += isCapAndPeriod ? "_Y_" : "_N_";

    // True means blocked: a request passes only when both rules allow it, and the capping history
    // records _Y_ for a served request.
    boolean capped = !(isCapAndShift && isCapAndPeriod);
    cappingConfigOld.cappingHistory += capped ? "_N_" : "_Y_";
    this.cappingMap.put(placement, new Pair<>(cap.first, cappingConfigOld));

    // Only the counters are saved, under the same key that loadCapping reads; apply writes
    // asynchronously, and the history strings are not part of the JSON.
    String json = cappingConfigOld.toJson();
    SharedPreferencesCappingStore store = (SharedPreferencesCappingStore) this.storage;
    SharedPreferences.Editor editor = store.preferences.edit();
    editor.putString("madvertise_current_capping".concat(placement), json);
    editor.apply();
    AdLog.log(2, "CappingTAG", placement + ": capping And Shift History: " + cappingConfigOld.shiftHistory);
    AdLog.log(2, "CappingTAG", placement + ": capping And Period History: " + cappingConfigOld.periodHistory);
    AdLog.log(2, "CappingTAG", placement + ": capping History: " + cappingConfigOld.cappingHistory);

    return capped;
  }

  public static CappingManager instance;
  /**
   * Only the first call uses the storage argument; later calls return the existing instance and
   * ignore it.
   */
  public static CappingManager getInstance(CappingStore storage)
  {
    if (instance == null)
    {
      instance = new CappingManager(storage);
    }
    return instance;
  }
  public CappingManager(CappingStore storage)
  {
    this.storage = storage;
  }
}
