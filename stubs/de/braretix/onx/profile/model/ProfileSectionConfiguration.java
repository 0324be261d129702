// Stand-in: the onx platform's section configuration.
package de.braretix.onx.profile.model;

import com.google.common.collect.ImmutableList;

public record ProfileSectionConfiguration(String name, ImmutableList<ProfileAttributeConfiguration> attributes) {

	public ImmutableList<ProfileAttributeConfiguration> getAttributes() {
		return attributes;
	}
}
