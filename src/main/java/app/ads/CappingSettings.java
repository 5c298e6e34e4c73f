package app.ads;

/**
 * A placement's capping rules as configured: capped requests, shifts before capping starts, passes
 * per period and the period's delay in seconds.
 */
public class CappingSettings
{
  public int capping;
  public int cappingShift;
  public int cappingPeriod;
  public int cappingPeriodDelay;

  /**
   * Values are stored unchecked, and the fields stay writable after construction.
   */
  public CappingSettings(int capping, int cappingShift, int cappingPeriod, int cappingPeriodDelay)
  {
    this.capping = capping;
    this.cappingShift = cappingShift;
    this.cappingPeriod = cappingPeriod;
    this.cappingPeriodDelay = cappingPeriodDelay;
  }
}
