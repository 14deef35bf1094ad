/*
 * A mutable holder of two settings; the setters change the object in place, so every holder of the
 * same instance sees the new values.
 */
package net.lorrilia.global.automessage.objects;

/**
 * Auto-message settings: minutes between messages and whether they run.
 */
public class AMSettings {

	private int minutes;
	private boolean enabled;

	public AMSettings(int minutes, boolean enabled) {
		this.minutes = minutes;
		this.enabled = enabled;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
