// Stand-in: the onx platform's profile attribute.
package de.braretix.onx.profile.model;

import com.google.common.collect.ImmutableList;

public record ProfileAttribute(String name, ProfileAttributeConfiguration.Type type, ImmutableList<String> values) {

	public String getName() {
		return name;
	}

	public ProfileAttributeConfiguration.Type getType() {
		return type;
	}

	public ImmutableList<String> getValues() {
		return values;
	}
}
