/*
 * Holds one section of an update by its configured key; an unknown key such as hobbies makes the
 * update fail validation.
 */
package de.braretix.mobile.api.people.model;

import com.google.common.collect.ImmutableList;

public class UpdatedProfileSection {

	private final String _key;
	private final ImmutableList<UpdatedProfileBlock> _blocks;

	public UpdatedProfileSection(final String key, final ImmutableList<UpdatedProfileBlock> blocks) {
		_key = key;
		_blocks = blocks;
	}

	public String getKey() {
		return _key;
	}

	public ImmutableList<UpdatedProfileBlock> getBlocks() {
		return _blocks;
	}
}
