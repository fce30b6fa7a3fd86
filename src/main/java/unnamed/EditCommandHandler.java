package unnamed;

import java.util.List;

/**
 * Receives the edits an input method makes to a text field.
 */
public interface EditCommandHandler {
    void onEditCommands(List<EditCommand> commands);
}
