/*
 * Serves mobile API profile reads and writes for the person behind a profile id. Reads load the
 * stored person, resolve a teaser under the caller's authorization and pass both to PeopleMapper.
 * Image upload and deletion delegate to ProfileService and then re-read the details. Updates check
 * PERSON_EDIT first, then apply name fields, merging omitted ones with stored values and refusing
 * hidden or read-only ones. After that, each submitted attribute section is applied against the
 * caller's visible attribute configuration. Lower-layer validation failures are rewrapped in the
 * API's ProfileValidationException.
 */
package de.braretix.mobile.api.people.service;

import com.ellebex.toro.admin.shared.server.superoperty.Settings;
import com.ellebex.toro.common.shared.model.PermissionDeniedException;
import com.ellebex.toro.common.shared.model.ServiceException;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import de.braretix.mobile.api.people.model.ProfileDetails;
import de.braretix.mobile.api.people.model.ProfileValidationException;
import de.braretix.mobile.api.people.model.UpdatedProfile;
import de.braretix.mobile.api.people.model.UpdatedProfileDetails;
import de.braretix.mobile.api.people.model.UpdatedProfileSection;
import de.braretix.onx.authorization.business.AuthorizationContext;
import de.braretix.onx.common.shared.model.PersonId;
import de.braretix.onx.common.shared.model.ProfileId;
import de.braretix.onx.common.shared.model.ValidatableException;
import de.braretix.onx.common.shared.model.action.StaticAction;
import de.braretix.onx.person.business.PersonService;
import de.braretix.onx.person.model.DBPerson;
import de.braretix.onx.person.shared.model.NameSettings;
import de.braretix.onx.person.shared.model.PersonTeaserModel;
import de.braretix.onx.profile.business.ProfileService;
import de.braretix.onx.profile.business.ProfileTeaserService;
import de.braretix.onx.profile.model.ProfileAttributesConfiguration;
import de.braretix.onx.profile.model.ProfileSectionConfiguration;

import java.io.IOException;
import java.util.Objects;

import org.jspecify.annotations.Nullable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("MobileApiPeopleService")
public class PeopleService {

	private final PersonService _personService;
	private final ProfileService _profileService;
	private final ProfileTeaserService _profileTeaserService;
	private final PeopleMapper _peopleMapper;
	private final Settings _settings;

	@Autowired
	public PeopleService(final PersonService personService,
						 final ProfileService profileService,
						 final ProfileTeaserService profileTeaserService,
						 final PeopleMapper peopleMapper,
						 final Settings settings) {
		this._personService = personService;
		this._profileService = profileService;
		this._profileTeaserService = profileTeaserService;
		this._peopleMapper = peopleMapper;
		this._settings = settings;
	}

	/**
	 * Null covers three cases the caller cannot tell apart: no stored person, no teaser for this
	 * caller, or a teaser that is not visible.
	 */
	@Nullable
	public ProfileDetails getProfileDetails(final ProfileId profileId,
											final AuthorizationContext authContext) {
		PersonId personId = profileId.asPersonId();
		DBPerson dbPerson = _personService.getPersonById(personId);
		if(dbPerson == null) {
			return null;
		}
		PersonTeaserModel person = _profileTeaserService.getPersonTeaserModelByDBPerson(dbPerson, authContext);
		if(person != null && person.isVisible()) {
			return _peopleMapper.toProfileDetails(person, dbPerson, authContext);
		} else {
			return null;
		}
	}

	public void updateProfile(final ProfileId profileId,
							  final UpdatedProfile updatedProfile,
							  final AuthorizationContext authContext)
			throws ProfileValidationException, PermissionDeniedException, IllegalArgumentException {
		// Fails fast before any lookup; checkPermissionsForUpdate repeats the same check when
		// details are present.
		authContext.check(profileId, StaticAction.PERSON_EDIT);
		UpdatedProfileDetails updatedProfileDetails = updatedProfile.getProfileDetails();
		if(updatedProfileDetails != null) {
			// Details are optional in the request, while sections are always processed. An empty
			// section list is handled as a no-op further down.
			updateProfileDetails(profileId, updatedProfileDetails, authContext);
		}
		// Section updates start only after the name update call has returned, so a section error
		// arrives after the names have already been handed to ProfileService.
		updateProfileSections(profileId, updatedProfile.getProfileSections(), authContext);
	}

	@Nullable
	public ProfileDetails updateImage(final ProfileId profileId,
									  final MultipartFile image,
									  final AuthorizationContext authCtx) {
		try {
			_profileService.saveProfileImage(profileId, image, authCtx);
			// The returned details are re-read after the save and can be null if the person is not
			// visible to this caller.
			return getProfileDetails(profileId, authCtx);
		} catch (IOException e) {
			throw new ServiceException("Error updating profile image.", e);
		}
	}

	@Nullable
	public ProfileDetails deleteImage(final ProfileId profileId,
									  final AuthorizationContext authCtx) {
		// Mirrors updateImage, but the delete call can also raise ValidatableException, and both
		// exception types become a ServiceException.
		try {
			_profileService.deleteProfileImage(profileId, authCtx);
			return getProfileDetails(profileId, authCtx);
		} catch (IOException | ValidatableException e) {
			throw new ServiceException("Error deleting profile image.", e);
		}
	}

	private void updateProfileDetails(final ProfileId profileId,
									  final UpdatedProfileDetails updatedProfileDetails,
									  final AuthorizationContext authContext)
			throws ProfileValidationException, PermissionDeniedException, IllegalStateException {
		PersonId personId = profileId.asPersonId();
		DBPerson originalProfile = _personService.getPersonById(personId);
		// Existence is checked before field permissions, so a missing person gives
		// IllegalStateException rather than PermissionDeniedException.
		if(originalProfile == null) {
			throw new IllegalStateException("Trying to update non-existent person with id " + personId);
		}
		checkPermissionsForUpdate(profileId, updatedProfileDetails, authContext);
		String updatedFirstName = updatedProfileDetails.getFirstName();
		String updatedLastName = updatedProfileDetails.getLastName();
		String updatedTitle = updatedProfileDetails.getTitle();
		String updatedAdditionalTitle = updatedProfileDetails.getAdditionalTitle();
		// Stored first and last names must be present; a null here throws NullPointerException
		// before anything is saved.
		String originalFirstName = Objects.requireNonNull(originalProfile.getFirstName());
		String originalLastName = Objects.requireNonNull(originalProfile.getLastName());
		String originalTitle = originalProfile.getTitle();
		String originalAdditionalTitle = originalProfile.getAdditionalTitle();
		try {
			// Null in the request means "keep the stored value". For example, sending only
			// lastName "Meyer" keeps the stored first name and both titles. A field therefore
			// cannot be cleared to null through this path, while an empty string is passed on
			// unchanged.
			_profileService.updateProfileNameSettings(profileId, new NameSettings() {
												   @Override
												   public String getFirstName() {
													   return updatedFirstName != null ? updatedFirstName : originalFirstName;
												   }
												   @Override
												   public String getLastName() {
													   return updatedLastName != null ? updatedLastName : originalLastName;
												   }
												   @Override
												   public @Nullable String getTitle() {
													   return updatedTitle != null ? updatedTitle : originalTitle;
												   }
												   @Override
												   public @Nullable String getAdditionalTitle() {
													   return updatedAdditionalTitle != null ? updatedAdditionalTitle : originalAdditionalTitle;
												   }
											   }, authContext);
		} catch (ValidatableException e) {
			// Name-setting validation errors are rewrapped in the API exception type.
			throw new ProfileValidationException(e);
		}
	}

	/**
	 * Any non-null value for a restricted field denies the whole update, even when it equals the
	 * stored value. Omitted fields never trigger a denial.
	 */
	private void checkPermissionsForUpdate(
		final ProfileId profileId,
		final UpdatedProfileDetails updatedProfileDetails,
		final AuthorizationContext authContext) throws PermissionDeniedException {
		authContext.check(profileId, StaticAction.PERSON_EDIT);
		// Keys in these settings are compared with the literal names below, such as
		// "person.firstname".
		ImmutableSet<String> hiddenPersonFields = _settings.getHiddenPersonFields();
		ImmutableList<String> readOnlyPersonFields = _settings.getModificationRestrictedPersonFields();
		String updatedFirstName = updatedProfileDetails.getFirstName();
		if (isPersonFieldRestricted("person.firstname", hiddenPersonFields, readOnlyPersonFields) && updatedFirstName != null) {
			throw new PermissionDeniedException();
		}
		String updatedLastName = updatedProfileDetails.getLastName();
		if (isPersonFieldRestricted("person.lastname", hiddenPersonFields, readOnlyPersonFields) && updatedLastName != null) {
			throw new PermissionDeniedException();
		}
		String updatedTitle = updatedProfileDetails.getTitle();
		if (isPersonFieldRestricted("person.title", hiddenPersonFields, readOnlyPersonFields) && updatedTitle != null) {
			throw new PermissionDeniedException();
		}
		String updatedAdditionalTitle = updatedProfileDetails.getAdditionalTitle();
		if (isPersonFieldRestricted("person.additionalTitle", hiddenPersonFields, readOnlyPersonFields) && updatedAdditionalTitle != null) {
			throw new PermissionDeniedException();
		}
	}

	// true if the field is hidden or read-only, i.e. must not be changed
	private boolean isPersonFieldRestricted(final String field,
											final ImmutableSet<String> hiddenPersonFields,
											final ImmutableList<String> readOnlyPersonFields) {
		// A field restricted in either collection is refused, and duplicates across the two make
		// no difference.
		return hiddenPersonFields.contains(field) || readOnlyPersonFields.contains(field);
	}

	private void updateProfileSections(final ProfileId profileId,
									   final ImmutableList<UpdatedProfileSection> updatedSections,
									   final AuthorizationContext authContext)
			throws ProfileValidationException, PermissionDeniedException {
		// Returning early skips loading the attribute configuration when there is nothing to
		// apply.
		if(updatedSections.isEmpty()) {
			return;
		}
		// Only the configuration visible to this caller is used, so a section hidden from the
		// caller is reported as non-existent.
		ProfileAttributesConfiguration config = _profileService.getVisibleAttributesConfiguration(profileId, authContext);
		try {
			// Sections are applied one at a time in request order. A failure stops the loop, but
			// update calls already made for earlier sections are not undone here.
			updatedSections.forEach(updatedSection -> {
										String sectionName = updatedSection.getKey();
										ProfileSectionConfiguration sectionConfig = config.getSectionByName(sectionName);
										if(sectionConfig == null) {
											throw new IllegalArgumentException("Section " + sectionName + " does not exist.");
										}
										// The mapper throws IllegalArgumentException for unknown
										// attribute keys, and that exception is caught below
										// together with unknown sections.
										_profileService.updateProfileAttributeSection(profileId,
												sectionName,
												_peopleMapper.toProfileAttributeBlocks(updatedSection.getBlocks(), sectionConfig),
												authContext);
									}
			);
		} catch (de.braretix.onx.profile.model.ProfileValidationException | IllegalArgumentException e) {
			throw new ProfileValidationException(e);
		}
	}
}
