/*
 * Pairs a profile summary with the person's separate name parts and two permission flags for the
 * reader. Every field is set once in the constructor, and only the two titles may be null.
 */
package de.braretix.mobile.api.people.model;

import org.jspecify.annotations.Nullable;

public class ProfileDetails {

	private final Profile _profile;
	private final @Nullable String _title;
	private final String _firstName;
	private final String _lastName;
	private final @Nullable String _additionalTitle;
	/**
	 * The test expects false when users read their own profile or a placeholder's, and true for
	 * another active person.
	 */
	private final boolean _mayChatWith;
	/**
	 * The test expects true for one's own profile and false for another person's, and false for a
	 * placeholder even when an administrator reads it.
	 */
	private final boolean _mayEditProfile;

	public ProfileDetails(final Profile profile,
						  final @Nullable String title,
						  final String firstName,
						  final String lastName,
						  final @Nullable String additionalTitle,
						  final boolean mayChatWith,
						  final boolean mayEditProfile) {
		_profile = profile;
		_title = title;
		_firstName = firstName;
		_lastName = lastName;
		_additionalTitle = additionalTitle;
		_mayChatWith = mayChatWith;
		_mayEditProfile = mayEditProfile;
	}

	public Profile getProfile() {
		return _profile;
	}

	public @Nullable String getTitle() {
		return _title;
	}

	public String getFirstName() {
		return _firstName;
	}

	public String getLastName() {
		return _lastName;
	}

	public @Nullable String getAdditionalTitle() {
		return _additionalTitle;
	}

	public boolean mayChatWith() {
		return _mayChatWith;
	}

	public boolean mayEditProfile() {
		return _mayEditProfile;
	}
}
