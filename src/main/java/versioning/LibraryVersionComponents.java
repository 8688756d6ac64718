package versioning;

import android.content.Context;

import actions.DeleteReadingAction;

import v7.m_2;

/** Constructs components to return instance of {@link LibraryVersion}. */
public class LibraryVersionComponents {

	/**
	 * Creates component with given library name and version.
	 *
	 * @param libraryName name of library.
	 * @param version version of library.
	 * @return Component which always return specified {@link LibraryVersion}.
	 */
	public static v7.a_2<?> create(String libraryName, String version) {
		// Null name or version fails here, when the component is created, not when it is resolved.
		AutoLibraryVersion libraryVersion = new AutoLibraryVersion(libraryName, version);
		v7.a_2.b_2 builder = v7.a_2.a(LibraryVersion.class);
		builder.d = 1;
		builder.e = new DeleteReadingAction(libraryVersion);
		return builder.b();
	}

	/**
	 * Creates component with given library name and version extractor.
	 *
	 * @param libraryName name of library.
	 * @param versionExtractor provider of library version based on application context.
	 */
	public static v7.a_2<?> createForContext(
			String libraryName, ContextVersionExtractor<Context> versionExtractor) {
		v7.a_2.b_2 builder = v7.a_2.a(LibraryVersion.class);
		builder.d = 1;
		// Declares the Context dependency that LibraryVersionComponent reads from the container.
		// In this variant a null version fails only at resolution.
		builder.a(new m_2(Context.class, 1, 0));
		builder.e = new LibraryVersionComponent(libraryName, versionExtractor);
		return builder.b();
	}

	/** Extractor for version with knowledge about the context. */
	public interface ContextVersionExtractor<T> {
		String extract(T context);
	}
}
