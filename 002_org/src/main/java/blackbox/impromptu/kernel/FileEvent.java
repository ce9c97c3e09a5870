/*
 * A mutable event value for a file action. Peer, actor and timestamp are inherited fields assigned
 * directly by the constructor, and the event adds a file name, a FILE_ACTION and three long
 * coordinates: radius, angle and level. The getters and setters expose each field, and toString
 * renders all eight values in one bracketed line, which is what subscribers print.
 */
package blackbox.impromptu.kernel;

import blackbox.impromptu.API.IFileEvent;

public class FileEvent extends AbstractImpromptuEvent implements IFileEvent {
	private static final long serialVersionUID = 1L;
	/**
	 * These public attribute-name strings are not final, so any code can reassign them; nothing in
	 * this class reads them.
	 */
	public static String ATTR_FILE_NAME = "FileName";
	public static String ATTR_RADIUS = "Radius";
	public static String ATTR_ANGLE = "Angle";
	public static String ATTR_LEVEL = "Level";

	private String fileName;
	private FILE_ACTION fileAction;
	private long radius;
	private long angle;
	private long level;

	/**
	 * Values are stored exactly as given, with no validation, so a null file name or action is
	 * kept and later prints as "null".
	 */
	public FileEvent(String peer, String actor, long timestamp, String file,
			FILE_ACTION action,

			// 3D coordinates
			long radius, long angle, long level) {
		super();
		// The inherited fields are written directly after super(), which overwrites anything the
		// superclass constructor may have set for them.
		this.peerName = peer;
		this.actorName = actor;
		this.timestamp = timestamp;

		this.fileName = file;
		this.fileAction = action;
		this.radius = radius;
		this.angle = angle;
		this.level = level;
	}

	/**
	 * The output lists the inherited fields first, then the file fields, ending with "level = …]".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[ peerName = " + peerName + ", ");
		sb.append("actorName = " + actorName + ", ");
		sb.append("timestamp = " + timestamp + ", ");
		sb.append("fileName = " + fileName + ", ");
		sb.append("fileAction = " + fileAction + ", ");
		sb.append("radius = " + radius + ", ");
		sb.append("angle = " + angle + ", ");
		sb.append("level = " + level + "]");
		return sb.toString();
	}

	@Override
	public String getFileName() {
		return this.fileName;
	}

	@Override
	public void setFileName(String newFileName) {
		fileName = newFileName;
	}

	@Override
	public FILE_ACTION getAction() {
		return this.fileAction;
	}

	@Override
	public void setAction(FILE_ACTION newAction) {
		this.fileAction = newAction;
	}

	@Override
	public long getRadius() {
		return this.radius;
	}

	@Override
	public void setRadius(long radius) {
		this.radius = radius;
	}

	@Override
	public long getAngle() {
		return this.angle;
	}

	@Override
	public void setAngle(long angle) {
		this.angle = angle;
	}

	@Override
	public long getLevel() {
		return this.level;
	}

	@Override
	public void setLevel(long level) {
		this.level = level;
	}
}
