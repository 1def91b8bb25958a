package app.adapter;

/**
 * Suggestions of the address box; the browser uses only its edit-mode listener.
 */
public class SuggestionAdapter {

    /**
     * It declares no methods, so implementing it only marks the type.
     */
    public interface EditModeListener {
    }
}
