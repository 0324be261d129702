// Stand-in: the onx platform's attribute configuration.
package de.braretix.onx.profile.model;

public record ProfileAttributeConfiguration(String name, ProfileAttributeConfiguration.Type type) {

	/** A TEXT attribute takes one value, a LIST attribute several. */
	public enum Type {
		TEXT, LIST
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}
}
