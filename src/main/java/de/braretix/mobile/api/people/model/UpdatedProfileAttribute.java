/*
 * Holds one attribute of an update, keyed by its configured name; a TEXT attribute sent two values
 * fails validation.
 */
package de.braretix.mobile.api.people.model;

import com.google.common.collect.ImmutableList;

public class UpdatedProfileAttribute {

	private final String _key;
	private final ImmutableList<String> _values;

	public UpdatedProfileAttribute(final String key, final ImmutableList<String> values) {
		_key = key;
		_values = values;
	}

	public String getKey() {
		return _key;
	}

	public ImmutableList<String> getValues() {
		return _values;
	}
}
