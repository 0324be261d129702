// Plain stand-in: the onx platform's authorization. A user may edit their own profile, an administrator any.
package de.braretix.onx.authorization.business;

import com.ellebex.toro.common.shared.model.PermissionDeniedException;

import de.braretix.onx.common.shared.model.PersonId;
import de.braretix.onx.common.shared.model.ProfileId;
import de.braretix.onx.common.shared.model.action.StaticAction;

public class AuthorizationContext {

	private final PersonId _userId;
	private final boolean _administrator;

	public AuthorizationContext(final PersonId userId, final boolean administrator) {
		_userId = userId;
		_administrator = administrator;
	}

	public PersonId getUserId() {
		return _userId;
	}

	public boolean may(final ProfileId profileId, final StaticAction action) {
		return _administrator || _userId.asProfileId().equals(profileId);
	}

	public void check(final ProfileId profileId, final StaticAction action) throws PermissionDeniedException {
		if (!may(profileId, action)) {
			throw new PermissionDeniedException();
		}
	}
}
