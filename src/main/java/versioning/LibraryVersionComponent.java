package versioning;

import android.content.Context;

/** Component factory which creates a {@link LibraryVersion} with the version read from the context. */
public final class LibraryVersionComponent implements v7.d_2 {

	public final String libraryName;
	public final LibraryVersionComponents.ContextVersionExtractor versionExtractor;

	public LibraryVersionComponent(
			String libraryName,
			LibraryVersionComponents.ContextVersionExtractor versionExtractor) {
		this.libraryName = libraryName;
		this.versionExtractor = versionExtractor;
	}

	@Override
	public final Object b(v7.b_2 container) {

		// Context is read from the container at every call; a null version from the extractor
		// makes the AutoLibraryVersion constructor throw.
		String version = versionExtractor.extract((Context) container.a(Context.class));
		return new AutoLibraryVersion(libraryName, version);
	}
}
