/*
 * A serializable subscription that holds only the TOPIC_TYPE given at construction and reports it
 * through getTopic and toString.
 */
package blackbox.impromptu.kernel;

import blackbox.impromptu.API.IImpromptuTopicSubscription;

import java.io.Serializable;

public class ImpromptuSubscription implements IImpromptuTopicSubscription,
		Serializable {

	private static final long serialVersionUID = 1L;
	String myExpression = null;

	private TOPIC_TYPE myTopic;

	public ImpromptuSubscription(TOPIC_TYPE topic) {

		this.myTopic = topic;
	}

	public TOPIC_TYPE getTopic() {
		return myTopic;
	}

	public String toString() {
		// The output is formatted as, for example, "TOPIC = FILE_EVENTS".
		return new String("TOPIC = " + myTopic);
	}

}
