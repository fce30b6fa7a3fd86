package unnamed;

/**
 * An edit an input method makes to a text field. `kind` says which; `text` is the text it commits
 * or composes, and `first` and `second` are its numbers: the new cursor position, the start and
 * end of the region or selection, or the lengths to delete before and after the cursor.
 */
public final class EditCommand {
    public static final int COMMIT_TEXT = 0;
    public static final int SET_COMPOSING_TEXT = 1;
    public static final int SET_COMPOSING_REGION = 2;
    public static final int DELETE_SURROUNDING_TEXT = 3;
    public static final int SET_SELECTION = 4;
    public static final int FINISH_COMPOSING_TEXT = 5;

    public final int kind;
    public final String text;
    public final int first;
    public final int second;

    public EditCommand(int kind, String text, int first, int second) {
        this.kind = kind;
        this.text = text;
        this.first = first;
        this.second = second;
    }
}
