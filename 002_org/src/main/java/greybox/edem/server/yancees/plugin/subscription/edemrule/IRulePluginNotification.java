/*
 * Event type that hands consumers a rule's recorded event log together with a state data log.
 */
package greybox.edem.server.yancees.plugin.subscription.edemrule;

import blackbox.edem.API.IStateDataLog;

import edu.uci.isr.yancees.EventInterface;

public interface IRulePluginNotification extends EventInterface
{

	public YanceesEventDataLog getEventDataLog();
	
	public IStateDataLog getStateDataLog();
	
	
	
}
