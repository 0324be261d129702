/*
 * Carries a profile update: optional new name parts, plus the attribute sections to write, each
 * split into blocks of keyed value lists.
 */
package de.braretix.mobile.api.people.model;

import com.google.common.collect.ImmutableList;

import org.jspecify.annotations.Nullable;

public class UpdatedProfile {

	/**
	 * Null when only sections are sent; sections may instead be an empty list.
	 */
	private final @Nullable UpdatedProfileDetails _profileDetails;
	private final ImmutableList<UpdatedProfileSection> _profileSections;

	public UpdatedProfile(final @Nullable UpdatedProfileDetails profileDetails,
						  final ImmutableList<UpdatedProfileSection> profileSections) {
		_profileDetails = profileDetails;
		_profileSections = profileSections;
	}

	public @Nullable UpdatedProfileDetails getProfileDetails() {
		return _profileDetails;
	}

	public ImmutableList<UpdatedProfileSection> getProfileSections() {
		return _profileSections;
	}
}
