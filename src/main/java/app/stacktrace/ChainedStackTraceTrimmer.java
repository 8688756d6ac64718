/*
 * Shortens stack traces over 1024 frames by applying the trimmers in order until one brings it to
 * 1024 or fewer, with the cache's trim as a last step; shorter traces come back unchanged.
 */
package app.stacktrace;

import internal.StackTraceCache;

public class ChainedStackTraceTrimmer implements StackTraceTrimmer {
	public final StackTraceTrimmer[] trimmers;
	public final StackTraceCache cache;

	public ChainedStackTraceTrimmer(int cacheSize, StackTraceTrimmer... trimmers) {
		this.trimmers = trimmers;
		cache = new StackTraceCache(cacheSize);
	}

	@Override
	public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
		if(stackTrace.length <= 1024) {
			return stackTrace;
		}

		StackTraceElement[] trimmed = stackTrace;
		for(StackTraceTrimmer trimmer : trimmers) {
			if(trimmed.length <= 1024) {
				break;
			}

			trimmed = trimmer.trim(trimmed);
		}

		// Example: 1500 frames cut to 900 by the first trimmer ends the loop and skips this step.
		if(trimmed.length > 1024) {
			trimmed = cache.trim(trimmed);
		}

		return trimmed;
	}
}
