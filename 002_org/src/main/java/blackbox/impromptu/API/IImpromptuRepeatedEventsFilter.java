package blackbox.impromptu.API;

/**
 * Interface which defines how we filter duplicate events.
 */
public interface IImpromptuRepeatedEventsFilter
{
	/**
	 * Set the period to filter duplicate events.
	 * @param intervalInMS period to filter duplicate events.
	 */
	public void setInterval(long intervalInMS);
	
	/**
	 * Get the period to filter duplicate events.
	 * @return The period to filter duplicate events.
	 */
	public long getInterval();

} // End of IImpromptuRepeatedEventsFilter
