/*
 * Builds user-agent text from name/version pairs. The text is computed once from the given set and
 * extended on each call with the GenericHolder's set.
 */
package versioning;

import java.util.Iterator;
import java.util.Set;

public class VersionStringProvider implements UserAgentProvider {

	public final String versionString;

	public final GenericHolder heartBeatInfo;

	/**
	 * Pairs are separated by single spaces with no trailing space. For example, {a 1, b 2} gives
	 * "a/1 b/2" in set order, and an empty set gives an empty string.
	 */
	public static String joinVersions(Set<LibraryVersion> versions) {

		StringBuilder sb = new StringBuilder();
		Iterator<LibraryVersion> iterator = versions.iterator();
		while (iterator.hasNext()) {

			LibraryVersion version = iterator.next();
			sb.append(version.getLibraryName());
			sb.append('/');
			sb.append(version.getVersion());
			if (iterator.hasNext())
				sb.append(' ');
		}
		return sb.toString();
	}

	public VersionStringProvider(Set<LibraryVersion> versions, GenericHolder heartBeatInfo) {

		this.versionString = joinVersions(versions);

		this.heartBeatInfo = heartBeatInfo;
	}

	@Override
	public String getUserAgent() {
		// When the held set is empty, the stored text is returned alone with no trailing space.
		if (heartBeatInfo.snapshot()
				 .isEmpty())
			return versionString;
		else
			return (versionString + ' ' + joinVersions(heartBeatInfo.snapshot()));
	}
}
