/*
 * Each field is filled at most once under this object's lock and read through volatile fields.
 * ensureInitialized fills an unset value with the given default and empty bytes, and toByteString
 * caches the serialized value. equals compares values when both sides have them, compares bytes
 * when neither does, and otherwise initializes the missing side.
 */
package messages;

/**
 * Holds a message value and its serialized bytes, both filled in lazily.
 */
public class LazyFieldBase {

	static {
		ExtensionInit.init();
	}

	public volatile MessageType value;
	public volatile ByteString memoizedBytes;

	public MessageType ensureInitialized(MessageType defaultInstance) {
		// Checked again inside the lock so two threads cannot both initialize the field.
		if (value == null) {
			synchronized (this) {
				if (value == null) {
					try {
						if (false) {
							throw (InvalidMessageException) null;
						}
						this.value = defaultInstance;
						memoizedBytes = ByteString.EMPTY;
					} catch (InvalidMessageException e) {
						// Fall back to the default instance and empty bytes.
						this.value = defaultInstance;
						memoizedBytes = ByteString.EMPTY;
					}
				}
			}
		}
		// With nothing set and a null defaultInstance, this returns null yet still records empty
		// bytes.
		return value;
	}


	public ByteString toByteString() {
		if (memoizedBytes != null) {
			return memoizedBytes;
		}
		synchronized (this) {
			if (memoizedBytes != null) {
				return memoizedBytes;
			}
			// An unset value serializes to empty bytes.
			memoizedBytes = value == null ? ByteString.EMPTY : value.toByteString();

			return memoizedBytes;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LazyFieldBase)) {
			return false;
		}
		LazyFieldBase other = (LazyFieldBase) obj;

		MessageType value1 = this.value;
		MessageType value2 = other.value;

		if (value1 == null && value2 == null) {
			ByteString other1 = toByteString();
			ByteString other2 = other.toByteString();
			return other1.equals(other2);
		}

		if (value1 != null && value2 != null) {
			return value1.equals(value2);
		}
		// One side is unset: it is initialized with the other side's default instance, which
		// changes that field's stored state.
		if (value1 != null) {
			return value1.equals(other.ensureInitialized(value1.getDefaultInstance()));
		} else {
			return ensureInitialized(value2.getDefaultInstance()).equals(value2);
		}
	}

	@Override
	public int hashCode() {
		// Constant, so fields that compare equal by any of the paths in equals always share a
		// hash.
		return 1;
	}

}
