package callbacks;

import java.util.List;

/**
 * The screen that owns a reading's tags: told the tags chosen in the tag picker, and a tag just
 * created in the tag editor.
 */
public interface TagListener {
    void onTagsSelected(List<String> tags);

    void onTagAdded(String tag);
}
