package app.models;

/**
 * A row of HistoryDatabase: its row id and the word.
 */
public class FavoriteItem {
    private final int id;
    private final String word;

    public FavoriteItem(int id, String word) {
        this.id = id;
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
