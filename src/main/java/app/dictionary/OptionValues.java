/*
 * Holds the fixed choices for settings. sizeNames and fontSizes match by index, so "Normal" is 18.
 * DictionaryDatabase reads defCountOptions through an index stored in preferences.
 */
package app.dictionary;

public abstract class OptionValues {
    public static final String[] defCountOptions;
    public static final int[] fontSizes;
    public static final String[] sizeNames;

    static {
        sizeNames = new String[] { "Extra Small", "Small", "Normal", "Large", "Extra Large" };
        fontSizes = new int[] { 10, 14, 18, 22, 26 };
        defCountOptions = new String[] { "1", "2", "5", "10", "15", "20", "30", "40", "All" };
    }
}
