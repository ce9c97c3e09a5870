/*
 * Carries a file event as a JavaSpaces entry so it can be written to a peer's queue, and its null
 * fields act as wildcards when an instance serves as a match template.
 */
package blackbox.impromptu.server.javaspaces;

import blackbox.impromptu.API.IFileEvent;

import net.jini.core.entry.Entry;

public class JSFileEvent implements Entry {

	private static final long serialVersionUID = 1L;

	 public String queueName = null;
	 public String peerName = null;
	 public String actorName = null;
     public Long timestamp = null;
    
     public String fileName = null;
     public IFileEvent.FILE_ACTION fileAction = null;
     /**
      * Stored as Long, though createFileEvent turns each back into an int with intValue.
      */
     public Long radius = null;
     public Long angle = null;
     public Long level = null;
     
	@Override
	public String toString() {
		return "[" + queueName + " | " + peerName + " | " + actorName + " | " + timestamp + " | "
				+ fileName + " | " + fileAction + " | " + radius
				+ " | " + angle + " | " + level + " ]";
	} 
     
}
