/*
 * Holds one profile's id, full name, state and image URL exactly as passed in, with no checks; the
 * test builds it through PeopleMapper.toProfile from a person teaser.
 */
package de.braretix.mobile.api.people.model;

import de.braretix.onx.common.shared.model.ProfileId;

public class Profile {

	private final ProfileId _id;
	private final String _fullName;
	private final ProfileState _state;
	private final String _imageUrl;

	public Profile(final ProfileId id, final String fullName, final ProfileState state, final String imageUrl) {
		_id = id;
		_fullName = fullName;
		_state = state;
		_imageUrl = imageUrl;
	}

	public ProfileId getId() {
		return _id;
	}

	public String getFullName() {
		return _fullName;
	}

	public ProfileState getState() {
		return _state;
	}

	public String getImageUrl() {
		return _imageUrl;
	}
}
