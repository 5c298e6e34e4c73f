/*
 * Holds one placement's capping numbers, which CappingManager uses both as the configured limits
 * and as the running counters. An instance is built either from plain values, with negatives
 * clamped to 0, or from the JSON that toJson writes. The three history strings live only in
 * memory: toJson leaves them out, so every reload starts them empty.
 */
package app.ads;

import app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CappingConfig
{
  public int capping;
  public int cappingShift;
  public int cappingPeriod;
  public long cappingPeriodDelay;
  public String shiftHistory;
  public String periodHistory;
  public String cappingHistory;

  /**
   * Epoch milliseconds when the period delay began; 0 while no delay is running.
   */
  public long cappingPeriodStartDate;

  public CappingConfig(int capping, int cappingShift, int cappingPeriod, int cappingPeriodDelay)
  {
    this.shiftHistory = "";
    this.periodHistory = "";
    this.cappingHistory = "";
    this.cappingPeriodStartDate = 0;
    this.capping = capping > 0 ? capping : 0;
    this.cappingShift = cappingShift > 0 ? cappingShift : 0;
    this.cappingPeriod = cappingPeriod > 0 ? cappingPeriod : 0;
    this.cappingPeriodDelay = cappingPeriodDelay > 0 ? cappingPeriodDelay : 0;
  }

  /**
   * Reads the five keys that toJson writes and throws JSONException if the text is malformed or
   * any key is missing; unlike the other constructor, it keeps negative values.
   */
  public CappingConfig(String json) throws JSONException
  {
    shiftHistory = "";
    periodHistory = "";
    cappingHistory = "";
    cappingPeriodStartDate = 0;
    JSONObject cap = new JSONObject(json);
    this.capping = cap.getInt("capping");
    this.cappingShift = cap.getInt("cappingShift");
    this.cappingPeriod = cap.getInt("cappingPeriod");
    this.cappingPeriodDelay = cap.getInt("cappingPeriodDelay");
    this.cappingPeriodStartDate = cap.getLong("cappingPeriodStartDate");
  }

  public String toJson()
  {
    StringBuilder value = Utils.newBuilderFromString("{\"capping\":");
    value.append(capping);
    value.append(", \"cappingShift\":");
    value.append(cappingShift);
    value.append(", \"cappingPeriod\":");
    value.append(cappingPeriod);
    value.append(", \"cappingPeriodDelay\":");
    value.append(cappingPeriodDelay);
    value.append(", \"cappingPeriodStartDate\":");
    value.append(cappingPeriodStartDate);
    value.append('}');
    return value.toString();
  }
}
