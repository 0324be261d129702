/*
 * Holds one block of an updated section under a string id; the test expects a block without
 * attributes not to be stored.
 */
package de.braretix.mobile.api.people.model;

import com.google.common.collect.ImmutableList;

public class UpdatedProfileBlock {

	private final String _id;
	private final ImmutableList<UpdatedProfileAttribute> _attributes;

	public UpdatedProfileBlock(final String id, final ImmutableList<UpdatedProfileAttribute> attributes) {
		_id = id;
		_attributes = attributes;
	}

	public String getId() {
		return _id;
	}

	public ImmutableList<UpdatedProfileAttribute> getAttributes() {
		return _attributes;
	}
}
