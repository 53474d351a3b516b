package app.models;

/**
 * A word of the search list or of the selected-text lookup: the entry id (empty for suggestions)
 * and the word.
 */
public class RecentItem {
    private final String id;
    private final String word;

    public RecentItem(String id, String word) {
        this.id = id;
        this.word = word;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
