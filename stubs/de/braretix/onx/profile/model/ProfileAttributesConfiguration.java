// Stand-in: the onx platform's configuration of all profile sections.
package de.braretix.onx.profile.model;

import com.google.common.collect.ImmutableList;

import org.jspecify.annotations.Nullable;

public record ProfileAttributesConfiguration(ImmutableList<ProfileSectionConfiguration> sections) {

	public @Nullable ProfileSectionConfiguration getSectionByName(final String name) {
		return sections.stream().filter(section -> section.name().equals(name)).findFirst().orElse(null);
	}
}
