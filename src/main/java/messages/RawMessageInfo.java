package messages;

/**
 * A simple implementation of {@link MessageInfoSource} that wraps a default instance,
 * an info string and its objects.
 */
public final class RawMessageInfo implements MessageInfoSource {
  public final MessageType defaultInstance;
  public final int flags;
  public final String info;
  public final Object[] objects;

  public RawMessageInfo(MessageType defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    // Characters at or above 0xD800 carry 13 bits each of a variable-length flags value.
    int position = 0;
    // Characters at or above 0xD800 give their low 13 bits, least significant first. The first
    // character below 0xD800 supplies the top bits. Example: 0xE005 then 0x0002 gives 5 | 2 << 13
    // = 16389.
    int next = info.charAt(position++);
    if (next < 0xD800) {
      flags = next;
    } else {
      int result = next & 0x1fff;
      int shift = 13;
      while ((next = info.charAt(position++)) >= 0xD800) {
        result |= (next & 0x1fff) << shift;
        shift += 13;
      }
      flags = result | (next << shift);
    }
  }

  @Override
  public int getSyntax() {
    // Bit 0 set maps to 1, clear maps to 2.
    return (flags & 0x1) == 0x1 ? 1 : 2;
  }

  @Override
  public boolean isMessageSet() {
    return (flags & 0x2) == 0x2;
  }

  @Override
  public MessageType getDefaultInstance() {
    return defaultInstance;
  }
}
