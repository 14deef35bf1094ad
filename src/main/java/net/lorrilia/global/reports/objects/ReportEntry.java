/*
 * A player report stored as a document in the reports collection: its type, time, server, sender,
 * reported player, comment, checked flag and staff name. Fields are filled through the setters.
 * The entry is written back with update on the calling thread, or with updateAsync on a scheduler
 * thread.
 */
package net.lorrilia.global.reports.objects;

import net.lorrilia.global.Global;
import net.lorrilia.global.reports.enums.ReportType;

import org.bson.types.ObjectId;
import org.bukkit.Bukkit;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

/**
 * A report of a player, stored in the global database until staff mark it checked.
 */
@Entity(value = "reports", noClassnameStored = true)
public class ReportEntry {

	@Id
	private ObjectId id;

	private ReportType type;
	private long timestamp;
	private String server;
	private String sender;
	private String reported;
	private String comment;
	private boolean checked;
	private String staff;

	public void setType(ReportType type) {
		this.type = type;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getReported() {
		return reported;
	}

	public void setReported(String reported) {
		this.reported = reported;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setStaff(String staff) {
		this.staff = staff;
	}

	/**
	 * The type's label, followed by the comment when there is one.
	 */
	public String getReason() {
		// Only a null comment leaves the label alone; an empty comment still adds the colon and
		// space after the label.
		return comment == null ? type.getName() : type.getName() + ": " + comment;
	}

	public void update() {
		Global.getPl().getReportManager().update(this);
	}

	public void updateAsync() {
		// The task reads the entry's fields when it runs, not when it is scheduled, so setter
		// calls made before then are saved too.
		Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> Global.getPl().getReportManager().update(this));
	}
}
