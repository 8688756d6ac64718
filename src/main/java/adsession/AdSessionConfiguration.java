/*
 * Holds an immutable set of ad-session settings: the impression owner, the media-events owner, the
 * creative and impression types, and whether verification scripts are isolated. createAdSession
 * validates the combination and then calls the public constructor. The constructor itself checks
 * nothing; it only replaces a null media-events owner with Owner.NONE.
 */
package adsession;

public class AdSessionConfiguration {

    public final CreativeType creativeType;
    public final ImpressionType impressionType;
    public final Owner owner;
    public final Owner mediaEventsOwner;
    public final boolean isolateVerificationScripts;

    /**
     * Builds an AdSessionConfiguration, rejecting owner combinations that are not allowed.
     *
     * @throws IllegalArgumentException if the impression owner is none, or a type is defined by
     *                                  JavaScript while the impression owner is native
     */
    public static AdSessionConfiguration createAdSession(CreativeType creativeType, ImpressionType impressionType, Owner owner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        // An impression owner is required, so NONE is rejected before either type is checked.
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        // Either type set to DEFINED_BY_JAVASCRIPT needs a JAVASCRIPT owner. With a NATIVE owner
        // the creative type is checked first, and both branches throw the same message.
        if ((creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) && (owner == Owner.NATIVE)) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        } else if ((impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT) && (owner == Owner.NATIVE)) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        return new AdSessionConfiguration(creativeType, impressionType, owner, mediaEventsOwner, isolateVerificationScripts);
    }

    public AdSessionConfiguration(CreativeType creativeType,
                                  ImpressionType impressionType, Owner owner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.owner = owner;
        // Null becomes NONE, so readers of mediaEventsOwner never see null; passing null gives
        // Owner.NONE.
        if (mediaEventsOwner == null) {
            this.mediaEventsOwner = Owner.NONE;
        } else {
            this.mediaEventsOwner = mediaEventsOwner;
        }
        this.isolateVerificationScripts = isolateVerificationScripts;
    }
}
