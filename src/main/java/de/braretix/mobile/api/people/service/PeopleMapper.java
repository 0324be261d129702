/*
 * Converts person teaser models and stored person records into the mobile API's profile views, and
 * turns client-submitted profile blocks into attribute blocks checked against a section
 * configuration. toProfile builds the summary that toProfileDetails wraps, and the state and image
 * URL come from private helpers. toProfileAttributeBlocks maps each block and each attribute in
 * turn, drops blocks that end up with no attributes, and rejects attribute keys the section does
 * not define. The mapper holds no state, so calls may come in any order.
 */
package de.braretix.mobile.api.people.service;

import com.ellebex.toro.common.shared.util.ImageSize;
import com.ellebex.toro.common.shared.util.ImageType;
import com.ellebex.toro.common.shared.util.ImageUrlUtil;
import com.google.common.collect.ImmutableList;

import de.braretix.mobile.api.people.model.Profile;
import de.braretix.mobile.api.people.model.ProfileDetails;
import de.braretix.mobile.api.people.model.ProfileState;
import de.braretix.mobile.api.people.model.UpdatedProfileAttribute;
import de.braretix.mobile.api.people.model.UpdatedProfileBlock;
import de.braretix.onx.authorization.business.AuthorizationContext;
import de.braretix.onx.common.shared.model.action.StaticAction;
import de.braretix.onx.person.model.DBPerson;
import de.braretix.onx.person.shared.model.PersonPlaceholderTeaserModel;
import de.braretix.onx.person.shared.model.PersonTeaserModel;
import de.braretix.onx.profile.model.ProfileAttribute;
import de.braretix.onx.profile.model.ProfileAttributeBlock;
import de.braretix.onx.profile.model.ProfileAttributeConfiguration;
import de.braretix.onx.profile.model.ProfileSectionConfiguration;

import java.util.Objects;

import org.jspecify.annotations.Nullable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("MobileApiPeopleMapper")
public class PeopleMapper {

	@Autowired
	public PeopleMapper() {
		// empty
	}

	/**
	 * Null-tolerant wrapper for callers whose teaser lookup may find nothing; a non-null teaser
	 * goes straight through toProfile.
	 */
	public @Nullable Profile toProfileNullable(final @Nullable PersonTeaserModel teaser) {
		return teaser == null ? null : toProfile(teaser);
	}

	public Profile toProfile(final PersonTeaserModel teaser) {
		return new Profile(teaser.getId().asProfileId(),
				teaser.getFullName(),
				getProfileState(teaser),
				getUserImageUrl(teaser.getLogo()));
	}

	/**
	 * Placeholder teasers get neither title nor additional title, and both chat and edit flags are
	 * false whatever the authorization context says. The title values are read from dbPerson first
	 * but used only for real persons.
	 */
	public ProfileDetails toProfileDetails(final PersonTeaserModel teaser,
										   final DBPerson dbPerson,
										   final AuthorizationContext authContext) {
		Profile profile = toProfile(teaser);
		String firstName = teaser.getFirstname();
		String lastName = teaser.getLastname();
		String title = dbPerson.getTitle();
		String additionalTitle = dbPerson.getAdditionalTitle();
		if (teaser instanceof PersonPlaceholderTeaserModel) {
			return new ProfileDetails(profile, null, firstName, lastName, null, false, false);
		} else {
			// The edit flag comes from a PERSON_EDIT check on the target profile, so the client
			// learns it without attempting an edit.
			boolean mayEditProfile = authContext.may(teaser.getId().asProfileId(), StaticAction.PERSON_EDIT);
			// Chatting is offered with anyone except the current user, compared by id.
			boolean mayChatWith = !authContext.getUserId().equals(teaser.getId());
			return new ProfileDetails(profile, title, firstName, lastName, additionalTitle, mayChatWith, mayEditProfile);
		}
	}

	/**
	 * Block order is kept, and the nulls returned for attribute-less blocks are filtered out. An
	 * unknown attribute key throws IllegalArgumentException and aborts the whole list, not just
	 * the one block.
	 */
	public ImmutableList<ProfileAttributeBlock> toProfileAttributeBlocks(final ImmutableList<UpdatedProfileBlock> updatedBlocks,
																		 final ProfileSectionConfiguration sectionConfig) {
		return updatedBlocks.stream().map(
				updatedBlock -> toProfileAttributeBlock(updatedBlock, sectionConfig)
		).filter(Objects::nonNull).collect(ImmutableList.toImmutableList());
	}

	/**
	 * Two flags give four states: blocked and active is BLOCKED, blocked and inactive is
	 * DEACTIVATED_BLOCKED, unblocked and active is ACTIVE, and unblocked and inactive is
	 * DEACTIVATED.
	 */
	private static ProfileState getProfileState(final boolean isActive, final boolean isBlocked) {
		if (isBlocked) {
			return isActive ? ProfileState.BLOCKED : ProfileState.DEACTIVATED_BLOCKED;
		} else {
			return isActive ? ProfileState.ACTIVE : ProfileState.DEACTIVATED;
		}
	}

	private static ProfileState getProfileState(final PersonTeaserModel teaser) {
		// Deletion outranks the active and blocked flags, so a deleted person is DELETED whatever
		// those flags hold.
		if (teaser.isDeleted()) {
			return ProfileState.DELETED;
		} else {
			return getProfileState(teaser.isActive(), teaser.isBlocked());
		}
	}

	/**
	 * Builds the original-size user-image path, appends the file name chosen by
	 * ImageUrlUtil.imageOrDefault for the possibly null logo name, and prefixes the server part.
	 */
	private static String getUserImageUrl(final @Nullable String imageName) {
		String imagePath = ImageUrlUtil.getImagePath(ImageSize.ORIGINAL, ImageType.USER_IMAGE.getPath());
		String imageFileName = ImageUrlUtil.imageOrDefault(imageName);
		return ImageUrlUtil.appendServer(imagePath + imageFileName);
	}

	private @Nullable ProfileAttributeBlock toProfileAttributeBlock(final UpdatedProfileBlock updatedBlock,
															 final ProfileSectionConfiguration sectionConfig) {
		ImmutableList<ProfileAttribute> updatedAttributes = updatedBlock.getAttributes().stream().map(
				updatedAttribute -> toProfileAttribute(updatedAttribute, sectionConfig)
			).collect(ImmutableList.toImmutableList());
		// Null here only means the submitted block had no attributes at all. An attribute whose
		// values were all blank still counts, so such a block is kept.
		return updatedAttributes.isEmpty() ? null :
			new ProfileAttributeBlock(updatedBlock.getId(), updatedAttributes);
	}

	private ProfileAttribute toProfileAttribute(final UpdatedProfileAttribute updatedAttribute,
														   final ProfileSectionConfiguration sectionConfig) {
		String attributeName = updatedAttribute.getKey();
		// First configuration entry whose name equals the key wins, found by linear search over
		// the section's attributes.
		ProfileAttributeConfiguration attributeConfig = sectionConfig.getAttributes().stream().filter(
				attribute -> attribute.getName().equals(attributeName)
		).findFirst().orElse(null);
		if(attributeConfig == null) {
			throw new IllegalArgumentException("Attribute " + attributeName + " does not exist.");
		}
		// Blank values are stripped, for example ["a", " ", ""] becomes ["a"]. The attribute is
		// still emitted with an empty list when nothing remains, and its type comes from the
		// configuration, not from the client.
		ImmutableList<String> nonEmptyValues = updatedAttribute.getValues().stream().filter(
				value -> !value.isBlank()
		).collect(ImmutableList.toImmutableList());
		return new ProfileAttribute(attributeName, attributeConfig.getType(), nonEmptyValues);
	}
}
