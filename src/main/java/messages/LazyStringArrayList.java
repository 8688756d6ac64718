/*
 * String list whose elements may be held raw as String, ByteString or byte[] and are decoded as
 * UTF-8 only when read. get stores the decoded String back into the slot only when the bytes are
 * valid UTF-8, so invalid input keeps its raw bytes. remove and set decode the element they
 * return. Mutators call ensureMutable, and copies between such lists move raw elements without
 * decoding.
 */
package messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * An implementation of {@link LazyStringList} on top of {@link ArrayList}.
 * <p>
 * This list implementation is not thread-safe for write operations.
 */
public class LazyStringArrayList extends AbstractProtoList<String> implements LazyStringList, RandomAccess {

	static {
		new LazyStringArrayList(10).mutable = false;
	}

	public final List<Object> list;

	public LazyStringArrayList(int initialCapacity) {
		this(new ArrayList<Object>(initialCapacity));
	}

	public LazyStringArrayList(ArrayList<Object> list) {
		this.list = list;
	}

	@Override
	public void add(int index, String element) {
		ensureMutable();
		list.add(index, element);
		modCount++;
	}

	@Override
	public boolean addAll(int index, Collection<? extends String> c) {
		ensureMutable();
		// When copying from another LazyStringList, directly copy the underlying
		// elements.
		Collection<?> collection = c;
		// Raw elements of another lazy list are copied as they are, skipping decoding.
		if (c instanceof LazyStringList) {
			collection = ((LazyStringList) c).getUnmodifiableList();
		}
		boolean ret = list.addAll(index, collection);
		modCount++;
		return ret;
	}

	@Override
	public boolean addAll(Collection<? extends String> c) {
		// Appends through addAll(int, Collection) so the elements of another
		// LazyStringList are copied directly.
		return addAll(size(), c);
	}

	@Override
	public void clear() {
		ensureMutable();
		list.clear();
		modCount++;
	}

	@Override
	public String get(int index) {
		Object o = list.get(index);
		if (o instanceof String) {
			return (String) o;
		}
		if (o instanceof ByteString) {
			ByteString bs = (ByteString) o;
			// An empty ByteString maps straight to the empty string.
			String s = bs.size() == 0 ? "" : bs.toStringInternal(Internal.UTF_8);
			// Only valid bytes are replaced by the String; invalid ones stay raw, so getRaw still
			// yields the exact bytes.
			if (bs.isValidUtf8()) {
				list.set(index, s);
			}
			return s;
		} else {
			byte[] ba = (byte[]) o;
			String s = new String(ba, Internal.UTF_8);
			// A zero result is taken to mean the whole array is valid UTF-8.
			if (Utf8.processor.partialIsValidUtf8(0, ba, 0, ba.length) == 0) {
				list.set(index, s);
			}
			return s;
		}
	}

	@Override
	public Object getRaw(int index) {
		return list.get(index);
	}

	@Override
	public void addByteString(ByteString element) {
		ensureMutable();
		list.add(element);
		modCount++;
	}

	@Override
	public Internal.ProtoList<String> mutableCopyWithCapacity(int capacity) {
		if (capacity < size()) {
			throw new IllegalArgumentException();
		}
		ArrayList<Object> newList = new ArrayList<Object>(capacity);
		// Raw elements are copied without decoding; a capacity below size was rejected above.
		newList.addAll(list);
		return new LazyStringArrayList(newList);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public String remove(int index) {
		ensureMutable();
		Object o = list.remove(index);
		modCount++;
		return decodeString(o);
	}

	@Override
	public String set(int index, String s) {
		ensureMutable();
		return decodeString(list.set(index, s));
	}

	/**
	 * Decodes without caching anything. An element that is neither a String nor a ByteString is
	 * cast to byte[], so any other type throws ClassCastException.
	 */
	public static String decodeString(Object o) {
		if (o instanceof String) {
			return (String) o;
		}
		if (o instanceof ByteString) {
			ByteString bs = (ByteString) o;
			return bs.size() == 0 ? "" : bs.toStringInternal(Internal.UTF_8);
		} else {
			return new String((byte[]) o, Internal.UTF_8);
		}
	}

	@Override
	public List<?> getUnmodifiableList() {
		return Collections.unmodifiableList(list);
	}

	@Override
	public LazyStringList getUnmodifiableView() {
		// An immutable list serves as its own view; a mutable one is wrapped.
		return mutable ? new UnmodifiableLazyStringList(this) : this;
	}

}
