package greybox.impromptu.server.yancees.filter.peerpublisher;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.filter.AbstractFilter;

import greybox.impromptu.server.yancees.service.jmdns.YanceesJmDNSService;

/**
 * Input filter placed after the DuplicateEventsFilter: it hands every published event that did not
 * come from a peer, and whose PUBLISH_TO_PEERS attribute is not FALSE, to the jmdns service, which
 * forwards it to the known peers. Every event is passed on for local dispatch.
 */
public class YanceesFilterWithPublishToPeersSwitch extends AbstractFilter
{
	public static final String PUBLISH_TO_PEERS = "PUBLISH_TO_PEERS";
	public static final String TRUE = "true";
	public static final String FALSE = "false";

	/** Set by the peerpublish protocol on the events it receives from peers. */
	private static final String RECEIVED_FROM_PEER = "RECEIVED_FROM_PEER";

	protected EventInterface[] doFilterEvent(EventInterface evt)
	{
		if (evt instanceof YanceesEvent && toBeForwarded((YanceesEvent) evt))
		{
			getService().publishToPeers(evt);
		}
		return new EventInterface[] {evt};
	}

	protected EventInterface[] doFilterEventList(EventInterface[] evtList)
	{
		for (int i = 0; i < evtList.length; i++)
		{
			doFilterEvent(evtList[i]);
		}
		return evtList;
	}

	/**
	 * An event without the attribute is forwarded too.
	 */
	private boolean toBeForwarded(YanceesEvent evt)
	{
		return !evt.containsAttribute(RECEIVED_FROM_PEER) && !FALSE.equals(evt.getObject(PUBLISH_TO_PEERS));
	}

	private YanceesJmDNSService getService()
	{
		return (YanceesJmDNSService) ArchitectureManager.getInstance().getServiceManager()
			.getServiceByName(YanceesJmDNSService.SERVICE_NAME);
	}
}
