// Stand-in: the onx platform's block of profile attributes.
package de.braretix.onx.profile.model;

import com.google.common.collect.ImmutableList;

public record ProfileAttributeBlock(String id, ImmutableList<ProfileAttribute> attributes) {

	public ImmutableList<ProfileAttribute> getAttributes() {
		return attributes;
	}
}
