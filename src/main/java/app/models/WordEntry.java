package app.models;

/**
 * One definition of a word as DictionaryDatabase reads it from an english row. The first entry of
 * a word also carries its antonyms and synonyms. The no-argument entry is a placeholder.
 */
public class WordEntry {
    private final String id;
    private String word;
    private final String definition;
    private final String example;
    private final String brPronunciation;
    private final String usPronunciation;
    private String type;
    private final boolean saved;
    private final boolean placeholder;
    private String antonyms = "";
    private String synonyms = "";

    public WordEntry() {
        this("", "", "", "", "", "", "", "", "", false, true);
    }

    /**
     * ipaBr and ipaUs (english fields 3 and 4) are not shown anywhere, so they are not kept.
     */
    public WordEntry(String id, String word, String definition, String example, String ipaBr, String ipaUs,
                     String brPronunciation, String usPronunciation, String type, boolean saved, boolean placeholder) {
        this.id = id;
        this.word = word;
        this.definition = definition;
        this.example = example;
        this.brPronunciation = brPronunciation;
        this.usPronunciation = usPronunciation;
        this.type = type;
        this.saved = saved;
        this.placeholder = placeholder;
    }

    public String getId() {
        return id;
    }

    /**
     * syns rows are keyed by the english entry id, as ants rows are.
     */
    public String getSynonymId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDefinition() {
        return definition;
    }

    public String getExample() {
        return example;
    }

    public String getBrPronunciation() {
        return brPronunciation;
    }

    public String getUsPronunciation() {
        return usPronunciation;
    }

    public String getPartOfSpeech() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public String getAntonyms() {
        return antonyms;
    }

    public void setAntonyms(String antonyms) {
        this.antonyms = antonyms;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }
}
