// Stand-in: the toro admin settings (in memory).
package com.ellebex.toro.admin.shared.server.superoperty;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import org.springframework.stereotype.Component;

@Component
public class Settings {

	private ImmutableSet<String> _hiddenPersonFields = ImmutableSet.of();
	private ImmutableList<String> _modificationRestrictedPersonFields = ImmutableList.of();

	public ImmutableSet<String> getHiddenPersonFields() {
		return _hiddenPersonFields;
	}

	public void setHiddenPersonFields(final ImmutableSet<String> hiddenPersonFields) {
		_hiddenPersonFields = hiddenPersonFields;
	}

	public ImmutableList<String> getModificationRestrictedPersonFields() {
		return _modificationRestrictedPersonFields;
	}

	public void setModificationRestrictedPersonFields(final ImmutableList<String> fields) {
		_modificationRestrictedPersonFields = fields;
	}
}
