/*
 * Publishes each pattern match to listeners as an action notification carrying an event data log.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.IActionNotification;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IEventDataLog;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IPatternNotification;
import blackbox.edem.API.IPublishEventAction;

public class PublishEdemEventAction extends AbstractAction implements IPublishEventAction
{
	private static final long serialVersionUID = 1L;
	private final String NAME = "publish";
	EventDataLog eventLog;
	
	public PublishEdemEventAction(IGuard beginGuard, IGuard endGuard)
	{
		super(beginGuard, endGuard);
	}

	@Override
	protected void processPatternOrGuardNotification(IPatternNotification n, IEdemEventSource source) {
		
		// Guard notifications only move the action's state; patterns are published.
		if (!(source instanceof IPattern)) return;
		// A new log is built for every notification, so each publication carries only this match's
		// events under the fixed key patterns. This runs whatever the inherited state is.
		eventLog = new EventDataLog(IEventDataLog.DATA_TYPE.EVENT_DATA);
		eventLog.logPattern("patterns", n.getPatternContents());
		
		IActionNotification notif = new EdemNotification(eventLog, null);
		notifyListeners(notif);
	}

	@Override
	public String getName() {
		return NAME;
	}

}
