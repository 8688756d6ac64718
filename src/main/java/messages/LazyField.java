package messages;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Lazy field whose equals, hashCode and toString delegate to its message value.
 */
public class LazyField extends LazyFieldBase {

	/** Returns the current value without supplying a default instance. */
	public MessageType getValue2() {
		// With null as the default, an unset field stays null and this returns null.
		return this.ensureInitialized(null);
	}

	/**
	 * These follow the message value, not the byte-based equality of LazyFieldBase. An unset value
	 * is null: it equals only null, hashes to 0 and prints as "null".
	 */
	@Override
	public boolean equals(Object obj) {
		MessageType value = getValue2();
		return Objects.equals(value, obj);
	}

	@Override
	public int hashCode() {
		MessageType value = getValue2();
		return Objects.hashCode(value);
	}

	@Override
	public String toString() {
		MessageType value = getValue2();
		return String.valueOf(value);
	}

	/**
	 * Iterator that wraps entries holding a LazyField in a LazyEntry.
	 */
	public static class LazyIterator<K> implements Iterator<Object> {
		public Iterator<Map.Entry<K, Object>> itr;

		public LazyIterator(Iterator<Map.Entry<K, Object>> itr) {
			this.itr = itr;
		}

		@Override
		public boolean hasNext() {
			return itr.hasNext();
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object next() {
			Map.Entry<K, Object> entry = itr.next();
			// Only entries holding a LazyField are wrapped. Others pass through unchanged, so
			// callers see the message rather than the holder.
			if (entry.getValue() instanceof LazyField) {
				return new LazyField.LazyEntry<K>((Map.Entry) entry);
			}
			return entry;
		}

		@Override
		public void remove() {
			// Removes through the wrapped iterator, and so from the underlying map.
			itr.remove();
		}
	}

	/**
	 * Map entry that exposes the message value of a LazyField.
	 */
	public static class LazyEntry<K> implements Map.Entry<K, Object> {
		public Map.Entry<K, LazyField> entry;

		/**
		 * Private; instances come only from LazyIterator.next.
		 */
		private LazyEntry(Map.Entry<K, LazyField> entry) {
			this.entry = entry;
		}

		@Override
		public K getKey() {
			return entry.getKey();
		}

		@Override
		public Object getValue() {
			LazyField field = entry.getValue();
			// A null field reads as a null value.
			if (field == null) {
				return null;
			}
			return field.getValue2();
		}

		@Override
		public Object setValue(Object newValue) {
			// Anything but a message throws before the field is touched.
			if (!(newValue instanceof MessageType)) {
				throw new IllegalArgumentException(
						"LazyField now only used for MessageSet, "
								+ "and the value of MessageSet must be an instance of MessageLite");
			}
			LazyField field = entry.getValue();
			MessageType newMessage = (MessageType) newValue;
			MessageType originalValue = field.value;
			// Cached bytes are dropped so toByteString re-encodes from the new value. Returns the
			// previous message, which may be null.
			field.memoizedBytes = null;
			field.value = newMessage;
			return originalValue;
		}
	}
}
